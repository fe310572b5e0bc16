package com.intellij.ide.dialogs;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.remote.Context;
import com.intellij.ide.remote.session.NotificationActionProvider;
import com.intellij.ide.remote.session.NotificationFactory;
import com.intellij.ide.remote.session.NotificationProvider;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.routing.format.TimeFormatter;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.crypto.codec.RevocationList;

public final class NotificationUtil {
    private static Context[] states;
    private static final String[] strings;
    private static final String[] cache;

    // Decodes the encrypted string table.
    static {
        String[] decoded = new String[21];
        Context[] initialStates = new Context[4];
        int count = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        setStates(initialStates);
        char chunkLength = '\u000b';
        int offset = -1;
        decode: while (true) {
            int seed = 92;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int previousMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int chunkSeed = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int savedLimit = limit;
                        char[] savedBuffer = buffer;
                        int savedSeed = chunkSeed;
                        limit = savedLimit;
                        if (savedLimit <= position) {
                            String value = new String(buffer).intern();
                            int lastLimit = limit;
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        break;
                                    }
                                    strings = decoded;
                                    cache = new String[21];
                                    break decode;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        continue decode;
                                    }
                                    encoded = "";
                                    encodedLength = ""
                                            .length();
                                    chunkLength = '\u0018';
                                    offset = -1;
                                    break;
                            }
                            seed = 23;
                            offset++;
                            chunk = encoded.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int xorBase = chunkSeed;
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        char[] output = target;
                        int outputIndex = targetIndex;
                        int base = xorBase;
                        char original = target[targetIndex];
                        int mask;
                        switch (position % 7) {
                            case 0:
                                mask = 119;
                                break;
                            case 1:
                                mask = 32;
                                break;
                            case 2:
                                mask = 78;
                                break;
                            case 3:
                                mask = 10;
                                break;
                            case 4:
                                mask = 48;
                                break;
                            case 5:
                                mask = 30;
                                break;
                            default:
                                mask = 38;
                                break;
                        }
                        output[outputIndex] = (char) (original ^ (base ^ mask));
                        position++;
                        if (chunkSeed != 0) {
                            pending = 1;
                            break;
                        }
                        xorBase = chunkSeed;
                        target = buffer;
                        targetIndex = chunkSeed;
                    }
                }
            }
        }
    }

    public static void setFocusTraversalKeys(JTextArea area, long key) {
        try {
            Object[] forwardArgs = ReflectionBridge.argsFor(KeyStroke.getKeyStroke(lookupString(-1356181290 - -9098,
                    1356181290 + 1749, (int) key)));
            Method forwardMethod = ReflectionBridge.lookupMethod(-3309155083031254761L, key);
            Set forwardKeys;
            try {
                forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            area.setFocusTraversalKeys(0, forwardKeys);
            Object[] backwardArgs = ReflectionBridge.argsFor(KeyStroke.getKeyStroke(lookupString(-1356181290 - -9099,
                    -1356181290 - -9834, (int) key)));
            Method backwardMethod = ReflectionBridge.lookupMethod(-3309155083031254761L, key);
            Set backwardKeys;
            try {
                backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            area.setFocusTraversalKeys(1, backwardKeys);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void showNotification(@NlsContexts.NotificationTitle String title,
            @NlsContexts.NotificationContent String content, long key, NotificationType type) {
        try {
            long loadKey = key ^ 0x7c0d3cf1237aL;
            long notifyKey = key ^ 0x1e5c62a7ee58L;
            long providerKey = key ^ 0x488b5da01de3L;
            long providerKeyHigh = providerKey >>> 16;
            int providerKeyLow = (int) (providerKey << 48 >>> 48);
            long titleKey = key ^ 0x28369b25086eL;
            long contentKey = key ^ 0x361c1fb712adL;
            long typeKey = key ^ 0x3ea5b59e5cfL;
            long typeKeyHigh = typeKey >>> 16;
            int typeKeyLow = (int) (typeKey << 48 >>> 48);
            Context[] contexts = getStates();
            Object[] loadArgs = ReflectionBridge.argsFor(title, loadKey, content);
            Method loadMethod = ReflectionBridge.lookupMethod(-1793347249512584163L, key);
            NotificationFactory data;
            Context[] checked;
            try {
                data = (NotificationFactory) loadMethod.invoke(null, loadArgs);
                checked = contexts;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            NotificationFactory target;
            Object[] providerArgs;
            resolved: {
                keyed: {
                    IllegalArgumentException failure;
                    loaded: {
                        IllegalArgumentException error;
                        failed: {
                            try {
                                target = data;
                                providerArgs = checked;
                                if (key < 0L) {
                                    break resolved;
                                }
                                if (providerArgs == null) {
                                    break keyed;
                                }
                                if (target != null) {
                                    break loaded;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw checkThrowable(e);
                                } catch (IllegalArgumentException rethrown) {
                                    error = rethrown;
                                    break failed;
                                }
                            }
                            try {
                                try {
                                    // Not parseable: show the raw title and content as they are
                                    Object[] fallbackArgs = ReflectionBridge.argsFor(title, content, type,
                                            (Function<Notification, Notification>) notification -> notification,
                                            notifyKey);
                                    Method notifyMethod = ReflectionBridge.lookupMethod(-1791804455893957798L, key);
                                    try {
                                        notifyMethod.invoke(null, fallbackArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (checked == null) {
                                        break loaded;
                                    }
                                    return;
                                } catch (IllegalArgumentException e) {
                                    error = e;
                                }
                            } catch (IllegalArgumentException e) {
                                failure = e;
                                throw checkThrowable(failure);
                            }
                        }
                        try {
                            throw checkThrowable(error);
                        } catch (IllegalArgumentException e) {
                            failure = e;
                            throw checkThrowable(failure);
                        }
                    }
                    try {
                        target = data;
                        break keyed;
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw checkThrowable(failure);
                }
                providerArgs = ReflectionBridge.argsFor(providerKeyHigh, (char) providerKeyLow);
            }
            Method providerMethod = ReflectionBridge.lookupMethod(-1791655277285686496L, key);
            NotificationFactory receiver = target;
            Object[] invokeArgs = providerArgs;
            NotificationProvider provider;
            try {
                provider = (NotificationProvider) providerMethod.invoke(receiver, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String notificationTitle;
            String notificationContent;
            NotificationType notificationType;
            typed: {
                NotificationProvider typeProvider;
                Object[] typeArgs;
                lookup: {
                    stateless: {
                        present: {
                            IllegalArgumentException failure;
                            try {
                                Object[] titleArgs = ReflectionBridge.argsFor(titleKey);
                                Method titleMethod = ReflectionBridge.lookupMethod(-1791701504536711358L, key);
                                try {
                                    notificationTitle = (String) titleMethod.invoke(data, titleArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] contentArgs = ReflectionBridge.argsFor(contentKey);
                                Method contentMethod = ReflectionBridge.lookupMethod(-1791467726207914836L, key);
                                try {
                                    notificationContent = (String) contentMethod.invoke(data, contentArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                typeProvider = provider;
                                typeArgs = checked;
                                if (key < 0L) {
                                    break lookup;
                                }
                                if (typeArgs == null) {
                                    break stateless;
                                }
                                if (typeProvider != null) {
                                    break present;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw checkThrowable(e);
                                } catch (IllegalArgumentException rethrown) {
                                    failure = rethrown;
                                    throw checkThrowable(failure);
                                }
                            }
                            try {
                                notificationType = type;
                                break typed;
                            } catch (IllegalArgumentException e) {
                                failure = e;
                            }
                            throw checkThrowable(failure);
                        }
                        typeProvider = provider;
                    }
                    typeArgs = ReflectionBridge.argsFor(typeKeyHigh, (char) typeKeyLow);
                }
                Method typeMethod = ReflectionBridge.lookupMethod(-1791527702579399980L, key);
                NotificationProvider typeReceiver = typeProvider;
                Object[] typeInvokeArgs = typeArgs;
                try {
                    notificationType = (NotificationType) typeMethod.invoke(typeReceiver, typeInvokeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] notifyArgs = ReflectionBridge.argsFor(notificationTitle, notificationContent, notificationType,
                    (Function<Notification, Notification>) notification -> {
                try {
                    long actionSeed = 42835637051780L;
                    long actionsKey = actionSeed ^ 0x30018c816280L;
                    long actionsKeyHigh = actionsKey >>> 16;
                    int actionsKeyLow = (int) (actionsKey << 48 >>> 48);
                    long actionKey = actionSeed ^ 0x37039ae4ce54L;
                    Context[] actionContexts = getStates();
                    Object[] actionsArgs = ReflectionBridge.argsFor(actionsKeyHigh, (char) actionsKeyLow);
                    Method actionsMethod = ReflectionBridge.lookupMethod(2583177399063906559L, actionSeed);
                    Object actions;
                    try {
                        actions = actionsMethod.invoke(data, actionsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] iteratorArgs = ReflectionBridge.noArgs();
                    Method iteratorMethod = ReflectionBridge.lookupMethod(2367040746703474508L, actionSeed);
                    Iterator iterator;
                    Context[] iterationContexts;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                        iterationContexts = actionContexts;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Notification result;
                    while (true) {
                        Object[] hasNextArgs = ReflectionBridge.noArgs();
                        Method hasNextMethod = ReflectionBridge.lookupMethod(2366822080216130479L, actionSeed);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasNext) {
                            break;
                        }
                        Object[] nextArgs = ReflectionBridge.noArgs();
                        Method nextMethod = ReflectionBridge.lookupMethod(2366888065127202243L, actionSeed);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        NotificationActionProvider actionProvider = (NotificationActionProvider) next;
                        try {
                            Object[] createArgs = ReflectionBridge.argsFor(actionKey);
                            Method createMethod = ReflectionBridge.lookupMethod(2583270186134394354L, actionSeed);
                            NotificationAction action;
                            try {
                                action = (NotificationAction) createMethod.invoke(actionProvider, createArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            result = notification.addAction(action);
                            if (iterationContexts == null) {
                                return result;
                            }
                            if (iterationContexts != null) {
                                continue;
                            }
                        } catch (IllegalArgumentException e) {
                            throw checkThrowable(e);
                        }
                        break;
                    }
                    result = notification;
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, notifyKey);
            Method notifyMethod = ReflectionBridge.lookupMethod(-1791804455893957798L, key);
            try {
                notifyMethod.invoke(null, notifyArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static NotificationFactory loadNotification(@NlsContexts.NotificationTitle String title, long key,
            String xml) {
        Context[] contexts = getStates();
        try {
            @NlsSafe Element root = JDOMUtil.load(xml);
            if (lookupString(714069360 - 29480, 714069360 - 24859, (int) key).equals(root.getName())) {
                Namespace namespace = root.getNamespace();
                String message = root.getChildText(lookupString(714069360 - 29479, 714069360 - 23490, (int) key),
                        namespace);
                String detailsText;
                resolved: {
                    try {
                        detailsText = message;
                        if (contexts == null) {
                            break resolved;
                        }
                        if (detailsText == null) {
                            return null;
                        }
                    } catch (Throwable e) {
                        throw checkThrowable(e);
                    }
                    detailsText = root.getChildText(lookupString(714069360 - 29474, 714069360 - 28761, (int) key),
                            namespace);
                }
                String details = detailsText;
                String typeName = root.getChildText(lookupString(714069360 - 29473, 714069360 - 23551, (int) key),
                        namespace);
                NotificationProvider provider;
                selected: {
                    boolean matches;
                    Context[] checked;
                    Throwable failure;
                    checkState: {
                        secondType: {
                            Throwable error;
                            firstType: {
                                try {
                                    matches = lookupString(714069360 - 29476, -714069360 - -(char) -27303, (int) key)
                                            .equals(typeName);
                                    checked = contexts;
                                    if (key <= 0L) {
                                        break checkState;
                                    }
                                    if (checked == null) {
                                        break secondType;
                                    }
                                    if (!matches) {
                                        break firstType;
                                    }
                                } catch (Throwable e) {
                                    throw checkThrowable(e);
                                }
                                provider = (NotificationProvider) ReflectionBridge.fieldFor(-4297779003261248074L,
                                        key).get(null);
                                try {
                                    if (contexts != null) {
                                        break selected;
                                    }
                                } catch (Throwable e) {
                                    error = e;
                                    throw checkThrowable(error);
                                }
                            }
                            try {
                                matches = lookupString(714069360 - 29475, -714069360 - -(char) -12565, (int) key)
                                        .equals(typeName);
                                break secondType;
                            } catch (Throwable e) {
                                error = e;
                            }
                            throw checkThrowable(error);
                        }
                        try {
                            checked = contexts;
                        } catch (Throwable e) {
                            failure = e;
                            throw checkThrowable(failure);
                        }
                    }
                    thirdType: {
                        Throwable error;
                        secondMatch: {
                            try {
                                if (checked == null) {
                                    break thirdType;
                                }
                                if (!matches) {
                                    break secondMatch;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                throw checkThrowable(failure);
                            }
                            provider = (NotificationProvider) ReflectionBridge.fieldFor(-4297847930311381095L, key)
                                    .get(null);
                            try {
                                if (contexts != null) {
                                    break selected;
                                }
                            } catch (Throwable e) {
                                error = e;
                                throw checkThrowable(error);
                            }
                        }
                        try {
                            matches = lookupString(714069360 - 29486, 714069360 - (char) -13782, (int) key)
                                    .equals(typeName);
                            break thirdType;
                        } catch (Throwable e) {
                            error = e;
                        }
                        throw checkThrowable(error);
                    }
                    if (matches) {
                        provider = (NotificationProvider) ReflectionBridge.fieldFor(-4297920517353620115L, key)
                                .get(null);
                        if (contexts != null) {
                            break selected;
                        }
                    }
                    provider = null;
                }
                Element listElement = root.getChild(lookupString(714069360 - 29485, -714069360 - -23428, (int) key),
                        namespace);
                Object current = listElement;
                List pairs;
                collected: {
                    InvocationTargetException invokeFailure;
                    fallback: {
                        if (key >= 0L) {
                            if (current != null) {
                                pairs = new ArrayList<>();
                                List items = listElement.getChildren(lookupString(714069360 - 29488,
                                        714069360 - 29337, (int) key), namespace);
                                Object[] iteratorArgs = ReflectionBridge.noArgs();
                                Method iteratorMethod = ReflectionBridge.lookupMethod(-4079127665293229778L, key);
                                Iterator iterator;
                                try {
                                    iterator = (Iterator) iteratorMethod.invoke(items, iteratorArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                scan: while (true) {
                                    Object[] hasNextArgs = ReflectionBridge.noArgs();
                                    Method hasNextMethod = ReflectionBridge.lookupMethod(-4081807068400745427L, key);
                                    boolean hasNext;
                                    try {
                                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    int done;
                                    if (hasNext) {
                                        Object[] nextArgs = ReflectionBridge.noArgs();
                                        Method nextMethod = ReflectionBridge.lookupMethod(-4081732292746519999L, key);
                                        try {
                                            current = nextMethod.invoke(iterator, nextArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        done = 0;
                                    } else {
                                        done = 1;
                                    }
                                    while (true) {
                                        if (done == 0) {
                                            Element item = (Element) current;
                                            String itemName = item.getChildText(lookupString(714069360 - 29487,
                                                    714069360 - (char) -26077, (int) key), namespace);
                                            added: {
                                                String valueText;
                                                valued: {
                                                    Throwable error;
                                                    failedItem: {
                                                        Throwable cause;
                                                        try {
                                                            if (contexts == null) {
                                                                break collected;
                                                            }
                                                            try {
                                                                valueText = itemName;
                                                                if (contexts != null) {
                                                                    try {
                                                                        if (valueText == null) {
                                                                            break added;
                                                                        }
                                                                        valueText = item.getChildText(lookupString(
                                                                                714069360 - 29482,
                                                                                714069360 - (char) -31219, (int) key),
                                                                                namespace);
                                                                    } catch (Throwable e) {
                                                                        error = e;
                                                                        break failedItem;
                                                                    }
                                                                }
                                                                break valued;
                                                            } catch (Throwable e) {
                                                                cause = e;
                                                            }
                                                        } catch (Throwable e) {
                                                            try {
                                                                throw checkThrowable(e);
                                                            } catch (Throwable rethrown) {
                                                                cause = rethrown;
                                                            }
                                                        }
                                                        try {
                                                            throw checkThrowable(cause);
                                                        } catch (Throwable e) {
                                                            error = e;
                                                        }
                                                    }
                                                    throw checkThrowable(error);
                                                }
                                                String value = valueText;
                                                try {
                                                    if (key >= 0L && value != null) {
                                                        List targetList = pairs;
                                                        Object[] addArgs = ReflectionBridge.argsFor(new TextPair(itemName,
                                                                value));
                                                        Method addMethod = ReflectionBridge.lookupMethod(
                                                                -4077862804066699825L, key);
                                                        try {
                                                            addMethod.invoke(targetList, addArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    }
                                                } catch (Throwable e) {
                                                    throw checkThrowable(e);
                                                }
                                            }
                                            if (contexts == null) {
                                                done = 1;
                                                continue;
                                            }
                                            break;
                                        }
                                        current = contexts;
                                        if (key >= 0L) {
                                            if (key > 0L) {
                                                if (current == null) {
                                                    break scan;
                                                }
                                                break collected;
                                            }
                                            break fallback;
                                        }
                                        done = 0;
                                    }
                                }
                            }
                            Object[] emptyArgs = ReflectionBridge.noArgs();
                            Method emptyMethod = ReflectionBridge.lookupMethod(-4068433342330767200L, key);
                            try {
                                current = emptyMethod.invoke(null, emptyArgs);
                            } catch (InvocationTargetException e) {
                                invokeFailure = e;
                                throw invokeFailure.getTargetException();
                            }
                        }
                    }
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        pairs = (List) current;
                        break collected;
                    } catch (InvocationTargetException e) {
                        invokeFailure = e;
                    }
                    throw invokeFailure.getTargetException();
                }
                return new NotificationData(provider, details, title, message, pairs);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static void showInProductDialog(TimeFormatter formatter, long key, NotificationFactory data) {
        try {
            long enabledKey = key ^ 0x287a1d403d50L;
            long countKey = key ^ 0x7b64fa207e83L;
            long countKeyHigh = countKey >>> 16;
            int countKeyLow = (int) (countKey << 48 >>> 48);
            long titleKey = key ^ 0x67ce3fe17fdcL;
            long contentKey = key ^ 0x79e4bb73651fL;
            long providerKey = key ^ 0x773f9646a51L;
            long providerKeyHigh = providerKey >>> 16;
            int providerKeyLow = (int) (providerKey << 48 >>> 48);
            long typeKey = key ^ 0x4c12ff9d927dL;
            long typeKeyHigh = typeKey >>> 16;
            int typeKeyLow = (int) (typeKey << 48 >>> 48);
            long notifyKey = key ^ 0x51a4c66399eaL;
            Context[] contexts = getStates();
            NotificationFactory target;
            Object[] titleArgs;
            withArgs: {
                keyed: {
                    IllegalArgumentException failure;
                    balloon: {
                        int enabled;
                        counted: {
                            IllegalArgumentException error;
                            IllegalArgumentException cause;
                            failed: {
                                try {
                                    Object[] enabledArgs = ReflectionBridge.argsFor(enabledKey);
                                    Method enabledMethod = ReflectionBridge.lookupMethod(-8034047744581015908L, key);
                                    try {
                                        enabled = ((Boolean) enabledMethod.invoke(formatter, enabledArgs)).booleanValue()
                                                ? 1 : 0;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (contexts == null) {
                                        break counted;
                                    }
                                    if (enabled == 0) {
                                        break balloon;
                                    }
                                } catch (IllegalArgumentException e) {
                                    try {
                                        throw checkThrowable(e);
                                    } catch (IllegalArgumentException rethrown) {
                                        error = rethrown;
                                        break failed;
                                    }
                                }
                                try {
                                    try {
                                        target = data;
                                        titleArgs = contexts;
                                        if (key <= 0L) {
                                            break withArgs;
                                        }
                                        if (titleArgs == null) {
                                            break keyed;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        error = e;
                                        break failed;
                                    }
                                    Object[] countArgs = ReflectionBridge.argsFor(countKeyHigh, (char) countKeyLow);
                                    Method countMethod = ReflectionBridge.lookupMethod(-8029875821861099065L, key);
                                    NotificationFactory countReceiver = target;
                                    try {
                                        enabled = (Integer) countMethod.invoke(countReceiver, countArgs);
                                        break counted;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (IllegalArgumentException e) {
                                    cause = e;
                                    throw checkThrowable(cause);
                                }
                            }
                            try {
                                throw checkThrowable(error);
                            } catch (IllegalArgumentException e) {
                                cause = e;
                            }
                            throw checkThrowable(cause);
                        }
                        IllegalArgumentException error;
                        shown: {
                            try {
                                if (key > 0L) {
                                    if (enabled < 0) {
                                        break balloon;
                                    }
                                    enabled = InProductNotificationDialog.enabled() ? 1 : 0;
                                }
                                if (enabled == 0) {
                                    break balloon;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw checkThrowable(e);
                                } catch (IllegalArgumentException rethrown) {
                                    error = rethrown;
                                    break shown;
                                }
                            }
                            try {
                                try {
                                    Application application = ApplicationManager.getApplication();
                                    Object[] showArgs = ReflectionBridge.argsFor((Runnable) () -> {
                                        try {
                                            long dialogSeed = 84633141951573L;
                                            long dialogKey = dialogSeed ^ 0x4a187395018L;
                                            Object[] countArgs = ReflectionBridge.argsFor(dialogKey >>> 16,
                                                    (char) (int) (dialogKey << 48 >>> 48));
                                            Method countMethod = ReflectionBridge.lookupMethod(-4752606306724903076L,
                                                    dialogSeed);
                                            int count;
                                            try {
                                                count = (Integer) countMethod.invoke(data, countArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] timeArgs = ReflectionBridge.noArgs();
                                            Method timeMethod = ReflectionBridge.lookupMethod(-4791291803810175434L,
                                                    dialogSeed);
                                            long timestamp;
                                            try {
                                                timestamp = (Long) timeMethod.invoke(null, timeArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            InProductNotificationDialog dialog = new InProductNotificationDialog(null,
                                                    count, timestamp);
                                            dialog.show();
                                            dialog.handleAction();
                                        } catch (Throwable thrown) {
                                            throw rethrow(thrown);
                                        }
                                    }, ModalityState.nonModal());
                                    Method showMethod = ReflectionBridge.lookupMethod(-7841705735744774529L, key);
                                    try {
                                        showMethod.invoke(application, showArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (contexts == null) {
                                        break balloon;
                                    }
                                    return;
                                } catch (IllegalArgumentException e) {
                                    error = e;
                                }
                            } catch (IllegalArgumentException e) {
                                failure = e;
                                throw checkThrowable(failure);
                            }
                        }
                        try {
                            throw checkThrowable(error);
                        } catch (IllegalArgumentException e) {
                            failure = e;
                            throw checkThrowable(failure);
                        }
                    }
                    try {
                        target = data;
                        break keyed;
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw checkThrowable(failure);
                }
                titleArgs = ReflectionBridge.argsFor(titleKey);
            }
            Method titleMethod = ReflectionBridge.lookupMethod(-8029681732778583824L, key);
            NotificationFactory titleReceiver = target;
            Object[] titleInvokeArgs = titleArgs;
            Object notificationTitle;
            try {
                notificationTitle = titleMethod.invoke(titleReceiver, titleInvokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] contentArgs = ReflectionBridge.argsFor(contentKey);
            Method contentMethod = ReflectionBridge.lookupMethod(-8029598862294869218L, key);
            Object notificationContent;
            try {
                notificationContent = contentMethod.invoke(data, contentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] providerArgs = ReflectionBridge.argsFor(providerKeyHigh, (char) providerKeyLow);
            Method providerMethod = ReflectionBridge.lookupMethod(-8029763120808676206L, key);
            Object provider;
            try {
                provider = providerMethod.invoke(data, providerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] typeArgs = ReflectionBridge.argsFor(typeKeyHigh, (char) typeKeyLow);
            Method typeMethod = ReflectionBridge.lookupMethod(-8029503674365524634L, key);
            Object notificationType;
            try {
                notificationType = typeMethod.invoke(provider, typeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] notifyArgs = ReflectionBridge.argsFor(notificationTitle, notificationContent, notificationType,
                    (Function<Notification, Notification>) notification -> {
                try {
                    long actionSeed = 104271237977968L;
                    long actionsKey = actionSeed ^ 0x48217476d474L;
                    long actionsKeyHigh = actionsKey >>> 16;
                    int actionsKeyLow = (int) (actionsKey << 48 >>> 48);
                    long actionKey = actionSeed ^ 0x4f23621378a0L;
                    Context[] actionContexts = getStates();
                    Object[] actionsArgs = ReflectionBridge.argsFor(actionsKeyHigh, (char) actionsKeyLow);
                    Method actionsMethod = ReflectionBridge.lookupMethod(-7697441175884382709L, actionSeed);
                    Object actions;
                    try {
                        actions = actionsMethod.invoke(data, actionsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] iteratorArgs = ReflectionBridge.noArgs();
                    Method iteratorMethod = ReflectionBridge.lookupMethod(-7625417547036919368L, actionSeed);
                    Iterator iterator;
                    Context[] iterationContexts;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                        iterationContexts = actionContexts;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Notification result;
                    while (true) {
                        Object[] hasNextArgs = ReflectionBridge.noArgs();
                        Method hasNextMethod = ReflectionBridge.lookupMethod(-7625478156603697829L, actionSeed);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasNext) {
                            break;
                        }
                        Object[] nextArgs = ReflectionBridge.noArgs();
                        Method nextMethod = ReflectionBridge.lookupMethod(-7625552911838016713L, actionSeed);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        NotificationActionProvider actionProvider = (NotificationActionProvider) next;
                        try {
                            Object[] createArgs = ReflectionBridge.argsFor(actionKey);
                            Method createMethod = ReflectionBridge.lookupMethod(-7697242558147960058L, actionSeed);
                            NotificationAction action;
                            try {
                                action = (NotificationAction) createMethod.invoke(actionProvider, createArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            result = notification.addAction(action);
                            if (iterationContexts == null) {
                                return result;
                            }
                            if (iterationContexts != null) {
                                continue;
                            }
                        } catch (IllegalArgumentException e) {
                            throw checkThrowable(e);
                        }
                        break;
                    }
                    result = notification;
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, notifyKey);
            Method notifyMethod = ReflectionBridge.lookupMethod(-8029789837953403672L, key);
            try {
                notifyMethod.invoke(null, notifyArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void notifyWithFilter(@NlsContexts.NotificationTitle String title,
            @NlsContexts.NotificationContent String content, NotificationType type, Function function, long key) {
        try {
            Object[] readyArgs = ReflectionBridge.argsFor(key ^ 0x2203954df15fL, (ApplicationAction) application -> {
                try {
                    long filterSeed = 116411863813404L;
                    long expireKey = filterSeed ^ 0x2a48cedb6083L;
                    long expireKeyHigh = expireKey >>> 16;
                    int expireKeyLow = (int) (expireKey << 48 >>> 48);
                    long notificationKey = filterSeed ^ 0x4f11d58fa76fL;
                    // Expires earlier notifications with the same type, title and content
                    Object[] expireArgs = ReflectionBridge.argsFor((Predicate<Notification>) notification -> {
                        try {
                            long compareSeed = 45744612456568L;
                            Context[] contexts = getStates();
                            boolean matches;
                            rejected: {
                                typeChecked: {
                                    IllegalArgumentException failure;
                                    try {
                                        Object[] compareArgs = ReflectionBridge.argsFor(type, notification.getType());
                                        Method equalsMethod = ReflectionBridge.lookupMethod(4172620898100301080L,
                                                compareSeed);
                                        try {
                                            matches = (Boolean) equalsMethod.invoke(null, compareArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (contexts == null) {
                                            break typeChecked;
                                        }
                                        if (!matches) {
                                            break rejected;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        try {
                                            throw checkThrowable(e);
                                        } catch (IllegalArgumentException rethrown) {
                                            failure = rethrown;
                                            throw checkThrowable(failure);
                                        }
                                    }
                                    try {
                                        Object[] compareArgs = ReflectionBridge.argsFor(title, notification.getTitle());
                                        Method equalsMethod = ReflectionBridge.lookupMethod(4172620898100301080L,
                                                compareSeed);
                                        try {
                                            matches = (Boolean) equalsMethod.invoke(null, compareArgs);
                                            break typeChecked;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (IllegalArgumentException e) {
                                        failure = e;
                                    }
                                    throw checkThrowable(failure);
                                }
                                titleChecked: {
                                    IllegalArgumentException failure;
                                    try {
                                        if (contexts == null) {
                                            break titleChecked;
                                        }
                                        if (!matches) {
                                            break rejected;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        try {
                                            throw checkThrowable(e);
                                        } catch (IllegalArgumentException rethrown) {
                                            failure = rethrown;
                                            throw checkThrowable(failure);
                                        }
                                    }
                                    try {
                                        Object[] compareArgs = ReflectionBridge.argsFor(content,
                                                notification.getContent());
                                        Method equalsMethod = ReflectionBridge.lookupMethod(4172620898100301080L,
                                                compareSeed);
                                        try {
                                            matches = (Boolean) equalsMethod.invoke(null, compareArgs);
                                            break titleChecked;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (IllegalArgumentException e) {
                                        failure = e;
                                    }
                                    throw checkThrowable(failure);
                                }
                                try {
                                    if (contexts == null) {
                                        return matches;
                                    }
                                    if (matches) {
                                        return true;
                                    }
                                } catch (IllegalArgumentException e) {
                                    throw checkThrowable(e);
                                }
                            }
                            matches = false;
                            return matches;
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }, expireKeyHigh, (char) expireKeyLow);
                    Method expireMethod = ReflectionBridge.lookupMethod(5711643517508777621L, filterSeed);
                    try {
                        expireMethod.invoke(null, expireArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] createArgs = ReflectionBridge.argsFor(new ExpirableNotification(title, content,
                            notificationKey, type));
                    Method applyMethod = ReflectionBridge.lookupMethod(5542615868662786689L, filterSeed);
                    Object created;
                    try {
                        created = applyMethod.invoke(function, createArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Notifications.Bus.notify((Notification) created);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method readyMethod = ReflectionBridge.lookupMethod(775896330560101918L, key);
            try {
                readyMethod.invoke(null, readyArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void expireNotifications(Predicate predicate, long key, char keyLow) {
        try {
            long fullKey = key << 16 | (long) keyLow << 48 >>> 48;
            ExpirableNotification[] notifications = NotificationsManager.getNotificationsManager()
                    .getNotificationsOfType(ExpirableNotification.class, null);
            int length = notifications.length;
            Context[] contexts = getStates();
            int index = 0;
            Context[] checked = contexts;
            while (index < length) {
                ExpirableNotification notification = notifications[index];
                Context[] current;
                checkedState: {
                    advanced: {
                        handled: {
                            IllegalArgumentException failure;
                            try {
                                current = checked;
                                if (keyLow < '\0') {
                                    break checkedState;
                                }
                                if (current == null) {
                                    break advanced;
                                }
                                Object[] testArgs = ReflectionBridge.argsFor(notification);
                                Method testMethod = ReflectionBridge.lookupMethod(3201997319875946783L, fullKey);
                                boolean matches;
                                try {
                                    matches = (Boolean) testMethod.invoke(predicate, testArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!matches) {
                                    break handled;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw checkThrowable(e);
                                } catch (IllegalArgumentException rethrown) {
                                    failure = rethrown;
                                    throw checkThrowable(failure);
                                }
                            }
                            try {
                                notification.expire();
                                break handled;
                            } catch (IllegalArgumentException e) {
                                failure = e;
                            }
                            throw checkThrowable(failure);
                        }
                        index++;
                    }
                    current = checked;
                }
                if (current == null) {
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void addListener(Consumer consumer, long key, Runnable runnable) {
        try {
            Object[] registerArgs = ReflectionBridge.argsFor(key ^ 0x3fb68b214f58L, new ConsumerTask(consumer, runnable));
            Method registerMethod = ReflectionBridge.lookupMethod(-5421326596504231911L, key);
            try {
                registerMethod.invoke(null, registerArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void invokeOnReady(@NotNull long key, @NotNull ApplicationAction action) {
        try {
            Context[] contexts = getStates();
            ApplicationAction resolved;
            assigned: {
                checkedAction: {
                    IllegalArgumentException failure;
                    try {
                        if (key < 0L) {
                            return;
                        }
                        resolved = action;
                        if (contexts == null) {
                            break assigned;
                        }
                        if (resolved != null) {
                            break checkedAction;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw checkThrowable(e);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw checkThrowable(failure);
                        }
                    }
                    try {
                        Object[] errorArgs = ReflectionBridge.argsFor(0);
                        Method errorMethod = ReflectionBridge.lookupMethod(-565566963861502001L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                            break checkedAction;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw checkThrowable(failure);
                }
                resolved = action;
            }
            final ApplicationAction target = resolved;
            SwingUtilities.invokeLater(() -> {
                try {
                    long retrySeed = 32807596990527L;
                    long scheduleKey = retrySeed ^ 0x17431920c8ddL;
                    long disposedKey = retrySeed ^ 0x74f707b47dc8L;
                    long disposedKeyHigh = disposedKey >>> 16;
                    int disposedKeyLow = (int) (disposedKey << 48 >>> 48);
                    Context[] retryContexts = getStates();
                    Application application = ApplicationManager.getApplication();
                    Context[] checked = retryContexts;
                    boolean occurred;
                    decided: {
                        IllegalArgumentException fault;
                        ready: {
                            Application currentApp;
                            retry: {
                                notReady: {
                                    IllegalArgumentException error;
                                    IllegalArgumentException cause;
                                    failed: {
                                        try {
                                            currentApp = application;
                                            if (checked == null) {
                                                break retry;
                                            }
                                            if (currentApp == null) {
                                                break notReady;
                                            }
                                        } catch (IllegalArgumentException e) {
                                            try {
                                                throw checkThrowable(e);
                                            } catch (IllegalArgumentException rethrown) {
                                                error = rethrown;
                                                break failed;
                                            }
                                        }
                                        try {
                                            try {
                                                occurred = LoadingState.APP_READY.isOccurred();
                                                if (checked == null) {
                                                    break decided;
                                                }
                                            } catch (IllegalArgumentException e) {
                                                error = e;
                                                break failed;
                                            }
                                            if (!occurred) {
                                                break notReady;
                                            }
                                            break ready;
                                        } catch (IllegalArgumentException e) {
                                            cause = e;
                                            throw checkThrowable(cause);
                                        }
                                    }
                                    try {
                                        throw checkThrowable(error);
                                    } catch (IllegalArgumentException e) {
                                        cause = e;
                                    }
                                    throw checkThrowable(cause);
                                }
                                currentApp = application;
                            }
                            try {
                                // Not ready yet: try again later
                                Object[] scheduleArgs = ReflectionBridge.argsFor(currentApp == null ? 3000L : 100L,
                                        scheduleKey, (Runnable) () -> {
                                    try {
                                        long invokeSeed = 99452605308586L;
                                        Object[] invokeArgs = ReflectionBridge.argsFor(invokeSeed ^ 0x1ae8835de4d1L,
                                                target);
                                        Method invokeMethod = ReflectionBridge.lookupMethod(2254809662803168144L,
                                                invokeSeed);
                                        try {
                                            invokeMethod.invoke(null, invokeArgs);
                                            return;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (Throwable thrown) {
                                        throw rethrow(thrown);
                                    }
                                });
                                Method scheduleMethod = ReflectionBridge.lookupMethod(2476709198901435335L, retrySeed);
                                try {
                                    scheduleMethod.invoke(null, scheduleArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (checked != null) {
                                    return;
                                }
                            } catch (IllegalArgumentException e) {
                                fault = e;
                                throw checkThrowable(fault);
                            }
                        }
                        try {
                            occurred = application.isDisposed();
                            break decided;
                        } catch (IllegalArgumentException e) {
                            fault = e;
                        }
                        throw checkThrowable(fault);
                    }
                    IllegalArgumentException fault;
                    try {
                        if (occurred) {
                            Object[] disposedArgs = ReflectionBridge.argsFor(disposedKeyHigh, (char) disposedKeyLow);
                            Method disposedMethod = ReflectionBridge.lookupMethod(2476808546053977072L, retrySeed);
                            try {
                                disposedMethod.invoke(target, disposedArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (checked != null) {
                                return;
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw checkThrowable(e);
                        } catch (IllegalArgumentException rethrown) {
                            fault = rethrown;
                            throw checkThrowable(fault);
                        }
                    }
                    try {
                        Object[] runArgs = ReflectionBridge.argsFor(application);
                        Method runMethod = ReflectionBridge.lookupMethod(2462810849881779803L, retrySeed);
                        try {
                            runMethod.invoke(target, runArgs);
                            return;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        fault = e;
                    }
                    throw checkThrowable(fault);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void executeWhenReady(@NotNull long key, @NotNull Runnable runnable) {
        try {
            try {
                if (key >= 0L && runnable == null) {
                    Object[] errorArgs = ReflectionBridge.argsFor(1);
                    Method errorMethod = ReflectionBridge.lookupMethod(-3140230135726740606L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw checkThrowable(e);
            }
            IllegalArgumentException failure;
            scheduled: {
                try {
                    LoadingState state = LoadingState.APP_READY;
                    if (key <= 0L) {
                        return;
                    }
                    if (!state.isOccurred()) {
                        break scheduled;
                    }
                    Application application = ApplicationManager.getApplication();
                    if (key <= 0L) {
                        return;
                    }
                    if (application == null) {
                        break scheduled;
                    }
                } catch (IllegalArgumentException e) {
                    try {
                        throw checkThrowable(e);
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw checkThrowable(failure);
                    }
                }
                ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
                Object[] executeArgs = ReflectionBridge.argsFor(runnable);
                Method executeMethod = ReflectionBridge.lookupMethod(-2926609462048552250L, key);
                try {
                    executeMethod.invoke(appExecutorService, executeArgs);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                ScheduledExecutorService appScheduledExecutorService = AppExecutorUtil.getAppScheduledExecutorService();
                Object[] scheduleArgs = ReflectionBridge.argsFor((Runnable) () -> {
                    try {
                        long retrySeed = 131130997927462L;
                        Object[] retryArgs = ReflectionBridge.argsFor(retrySeed ^ 0x2d5bcfb63810L, runnable);
                        Method retryMethod = ReflectionBridge.lookupMethod(-1406942743563840188L, retrySeed);
                        try {
                            retryMethod.invoke(null, retryArgs);
                            return;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }, 3000L, TimeUnit.MILLISECONDS);
                Method scheduleMethod = ReflectionBridge.lookupMethod(-2914693847280840289L, key);
                try {
                    scheduleMethod.invoke(appScheduledExecutorService, scheduleArgs);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IllegalArgumentException e) {
                failure = e;
            }
            throw checkThrowable(failure);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void runWhenReady(@NotNull Runnable runnable, long key) {
        try {
            long retryKey = key ^ 0x3568c2bb207aL;
            try {
                if (runnable == null) {
                    Object[] errorArgs = ReflectionBridge.argsFor(2);
                    Method errorMethod = ReflectionBridge.lookupMethod(-3835434444394793684L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw checkThrowable(e);
            }
            IllegalArgumentException failure;
            done: {
                retry: {
                    Application application;
                    fetched: {
                        try {
                            LoadingState state = LoadingState.APP_READY;
                            if (key < 0L) {
                                break done;
                            }
                            if (!state.isOccurred()) {
                                break retry;
                            }
                            application = ApplicationManager.getApplication();
                            if (key <= 0L) {
                                break fetched;
                            }
                            if (application == null) {
                                break retry;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw checkThrowable(e);
                            } catch (IllegalArgumentException rethrown) {
                                failure = rethrown;
                                throw checkThrowable(failure);
                            }
                        }
                        application = ApplicationManager.getApplication();
                    }
                    Application readyApp = application;
                    Application target;
                    try {
                        target = readyApp;
                        if (key > 0L) {
                            if (target.isDisposed()) {
                                runnable.run();
                                return;
                            }
                            target = readyApp;
                        }
                    } catch (IllegalArgumentException e) {
                        throw checkThrowable(e);
                    }
                    target.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC,
                            new NotificationUtilListener(runnable));
                    return;
                }
                try {
                    Object[] scheduleArgs = ReflectionBridge.argsFor(3000L, retryKey, (Runnable) () -> {
                        try {
                            long retrySeed = 70993180623241L;
                            Object[] retryArgs = ReflectionBridge.argsFor(runnable, retrySeed ^ 0x7f6c25e1c911L);
                            Method retryMethod = ReflectionBridge.lookupMethod(20934985689692923L, retrySeed);
                            try {
                                retryMethod.invoke(null, retryArgs);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    });
                    Method scheduleMethod = ReflectionBridge.lookupMethod(-3821256114827316384L, key);
                    try {
                        scheduleMethod.invoke(null, scheduleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    failure = e;
                    throw checkThrowable(failure);
                }
            }
            try {
                return;
            } catch (IllegalArgumentException e) {
                failure = e;
            }
            throw checkThrowable(failure);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean invokeLaterNonModal(Runnable runnable, long key) {
        try {
            Object[] invokeArgs = ReflectionBridge.argsFor(key ^ 0x2e09c3999f08L, runnable, ModalityState.nonModal());
            Method invokeMethod = ReflectionBridge.lookupMethod(-7603815815242726864L, key);
            try {
                return (Boolean) invokeMethod.invoke(null, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean invokeAndWait(long key, @NotNull Runnable runnable, @NotNull ModalityState state) {
        try {
            long resultKey = key ^ 0x7bd53b59a501L;
            long readKey = key ^ 0x70e8895a4675L;
            try {
                if (state == null) {
                    Object[] errorArgs = ReflectionBridge.argsFor(3);
                    Method errorMethod = ReflectionBridge.lookupMethod(658623200150173386L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw checkThrowable(e);
            }
            RevocationList valid = new RevocationList<>(Boolean.TRUE, resultKey);
            EdtInvocationManager.invokeAndWaitIfNeeded((Runnable) () -> {
                try {
                    long runSeed = 94689375031144L;
                    long flagKey = runSeed ^ 0x70ca46b6f0bdL;
                    long flagKeyHigh = flagKey >>> 16;
                    int flagKeyLow = (int) (flagKey << 48 >>> 48);
                    Context[] contexts = getStates();
                    Application application = ApplicationManager.getApplication();
                    Context[] checked = contexts;
                    IllegalArgumentException failure;
                    run: {
                        try {
                            try {
                                if (application == null || ModalityState.current().accepts(state)) {
                                    break run;
                                }
                            } catch (IllegalArgumentException e) {
                                throw checkThrowable(e);
                            }
                            // The current modality does not allow running: report false
                            Object[] flagArgs = ReflectionBridge.argsFor(Boolean.FALSE, flagKeyHigh, (char) flagKeyLow);
                            Method flagMethod = ReflectionBridge.lookupMethod(948637892120874597L, runSeed);
                            try {
                                flagMethod.invoke(valid, flagArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (checked != null) {
                                return;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw checkThrowable(e);
                            } catch (IllegalArgumentException rethrown) {
                                failure = rethrown;
                                throw checkThrowable(failure);
                            }
                        }
                    }
                    try {
                        runnable.run();
                        return;
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw checkThrowable(failure);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Object[] readArgs = ReflectionBridge.argsFor(readKey);
            Method readMethod = ReflectionBridge.lookupMethod(665434746270709751L, key);
            Object value;
            try {
                value = readMethod.invoke(valid, readArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Boolean) value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds the message for the given case and throws it as an IllegalArgumentException.
    private static void throwFormatError(int parameterIndex) {
        try {
            long key = 32706135978552L;
            String format;
            Object[] formatArgs;
            prefixed: {
                try {
                    format = lookupString(39976350 + 22747, -39976350 - 15818, (int) key);
                    formatArgs = new Object[3];
                    switch (parameterIndex) {
                        case 3:
                            break;
                        default:
                            formatArgs[0] = lookupString(39976350 + 22748, 39976350 + 28821, (int) key);
                            break prefixed;
                    }
                } catch (IllegalArgumentException e) {
                    throw checkThrowable(e);
                }
                formatArgs[0] = lookupString(39976350 + 22749, 39976350 + 6774, (int) key);
            }
            filled: {
                caseOne: {
                    caseTwo: {
                        try {
                            formatArgs[1] = lookupString(39976350 + 22726, 39976350 + 19845, (int) key);
                            switch (parameterIndex) {
                                case 1:
                                    break caseOne;
                                case 2:
                                    break caseTwo;
                                case 3:
                                    break;
                                default:
                                    formatArgs[2] = lookupString(39976350 + 22727, -39976350 - 14328, (int) key);
                                    break filled;
                            }
                        } catch (IllegalArgumentException e) {
                            throw checkThrowable(e);
                        }
                        formatArgs[2] = lookupString(39976350 + 22722, 39976350 + 9925, (int) key);
                        break filled;
                    }
                    formatArgs[2] = lookupString(39976350 + 22729, 39976350 + 16227, (int) key);
                    break filled;
                }
                formatArgs[2] = lookupString(39976350 + 22728, 39976350 + 5268, (int) key);
            }
            String message = String.format(format, formatArgs);
            throw new IllegalArgumentException(message);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void setStates(Context[] newStates) {
        states = newStates;
    }

    public static Context[] getStates() {
        return states;
    }

    private static Throwable checkThrowable(Throwable e) {
        return e;
    }

    // Decrypts the string at the computed index once and caches it.
    private static String lookupString(int id, int salt, int key) {
        int index = (id ^ key ^ 0xffffa44c) & 0xffff;
        if (cache[index] == null) {
            char[] chars = strings[index].toCharArray();
            int tableValue = switch (chars[0] & 0xff) {
                case 0 -> 126;
                case 1 -> 106;
                case 2 -> 121;
                case 3 -> 9;
                case 4 -> 59;
                case 5 -> 13;
                case 6 -> 215;
                case 7 -> 154;
                case 8 -> 0;
                case 9 -> 89;
                case 10 -> 32;
                case 11 -> 209;
                case 12 -> 227;
                case 13 -> 84;
                case 14 -> 132;
                case 15 -> 200;
                case 16 -> 34;
                case 17 -> 217;
                case 18 -> 185;
                case 19 -> 81;
                case 20 -> 224;
                case 21 -> 57;
                case 22 -> 211;
                case 23 -> 30;
                case 24 -> 55;
                case 25 -> 223;
                case 26 -> 242;
                case 27 -> 218;
                case 28 -> 162;
                case 29 -> 117;
                case 30 -> 104;
                case 31 -> 174;
                case 32 -> 43;
                case 33 -> 183;
                case 34 -> 122;
                case 35 -> 168;
                case 36 -> 237;
                case 37 -> 157;
                case 38 -> 180;
                case 39 -> 195;
                case 40 -> 123;
                case 41 -> 222;
                case 42 -> 23;
                case 43 -> 48;
                case 44 -> 42;
                case 45 -> 120;
                case 46 -> 87;
                case 47 -> 254;
                case 48 -> 190;
                case 49 -> 194;
                case 50 -> 112;
                case 51 -> 94;
                case 52 -> 113;
                case 53 -> 54;
                case 54 -> 171;
                case 55 -> 169;
                case 56 -> 105;
                case 57 -> 41;
                case 58 -> 11;
                case 59 -> 39;
                case 60 -> 164;
                case 61 -> 187;
                case 62 -> 244;
                case 63 -> 97;
                case 64 -> 109;
                case 65 -> 107;
                case 66 -> 207;
                case 67 -> 53;
                case 68 -> 213;
                case 69 -> 165;
                case 70 -> 35;
                case 71 -> 50;
                case 72 -> 148;
                case 73 -> 65;
                case 74 -> 252;
                case 75 -> 90;
                case 76 -> 60;
                case 77 -> 129;
                case 78 -> 184;
                case 79 -> 219;
                case 80 -> 134;
                case 81 -> 38;
                case 82 -> 110;
                case 83 -> 151;
                case 84 -> 221;
                case 85 -> 31;
                case 86 -> 170;
                case 87 -> 133;
                case 88 -> 234;
                case 89 -> 1;
                case 90 -> 85;
                case 91 -> 51;
                case 92 -> 63;
                case 93 -> 172;
                case 94 -> 142;
                case 95 -> 33;
                case 96 -> 250;
                case 97 -> 156;
                case 98 -> 147;
                case 99 -> 28;
                case 100 -> 143;
                case 101 -> 21;
                case 102 -> 88;
                case 103 -> 10;
                case 104 -> 72;
                case 105 -> 92;
                case 106 -> 100;
                case 107 -> 25;
                case 108 -> 178;
                case 109 -> 6;
                case 110 -> 229;
                case 111 -> 26;
                case 112 -> 95;
                case 113 -> 141;
                case 114 -> 193;
                case 115 -> 79;
                case 116 -> 119;
                case 117 -> 22;
                case 118 -> 149;
                case 119 -> 76;
                case 120 -> 202;
                case 121 -> 29;
                case 122 -> 138;
                case 123 -> 153;
                case 124 -> 179;
                case 125 -> 27;
                case 126 -> 4;
                case 127 -> 108;
                case 128 -> 45;
                case 129 -> 75;
                case 130 -> 235;
                case 131 -> 8;
                case 132 -> 188;
                case 133 -> 36;
                case 134 -> 226;
                case 135 -> 248;
                case 136 -> 166;
                case 137 -> 102;
                case 138 -> 186;
                case 139 -> 208;
                case 140 -> 12;
                case 141 -> 124;
                case 142 -> 68;
                case 143 -> 37;
                case 144 -> 140;
                case 145 -> 7;
                case 146 -> 17;
                case 147 -> 127;
                case 148 -> 44;
                case 149 -> 77;
                case 150 -> 125;
                case 151 -> 210;
                case 152 -> 206;
                case 153 -> 130;
                case 154 -> 199;
                case 155 -> 62;
                case 156 -> 161;
                case 157 -> 249;
                case 158 -> 205;
                case 159 -> 241;
                case 160 -> 247;
                case 161 -> 115;
                case 162 -> 191;
                case 163 -> 150;
                case 164 -> 114;
                case 165 -> 177;
                case 166 -> 67;
                case 167 -> 159;
                case 168 -> 214;
                case 169 -> 80;
                case 170 -> 137;
                case 171 -> 78;
                case 172 -> 82;
                case 173 -> 173;
                case 174 -> 212;
                case 175 -> 167;
                case 176 -> 24;
                case 177 -> 103;
                case 178 -> 56;
                case 179 -> 240;
                case 180 -> 19;
                case 181 -> 236;
                case 182 -> 5;
                case 183 -> 145;
                case 184 -> 232;
                case 185 -> 96;
                case 186 -> 246;
                case 187 -> 86;
                case 188 -> 131;
                case 189 -> 52;
                case 190 -> 49;
                case 191 -> 204;
                case 192 -> 116;
                case 193 -> 16;
                case 194 -> 160;
                case 195 -> 58;
                case 196 -> 175;
                case 197 -> 70;
                case 198 -> 3;
                case 199 -> 20;
                case 200 -> 136;
                case 201 -> 198;
                case 202 -> 83;
                case 203 -> 61;
                case 204 -> 99;
                case 205 -> 203;
                case 206 -> 233;
                case 207 -> 14;
                case 208 -> 216;
                case 209 -> 192;
                case 210 -> 47;
                case 211 -> 118;
                case 212 -> 155;
                case 213 -> 163;
                case 214 -> 101;
                case 215 -> 111;
                case 216 -> 201;
                case 217 -> 196;
                case 218 -> 46;
                case 219 -> 245;
                case 220 -> 18;
                case 221 -> 220;
                case 222 -> 15;
                case 223 -> 2;
                case 224 -> 146;
                case 225 -> 128;
                case 226 -> 98;
                case 227 -> 176;
                case 228 -> 182;
                case 229 -> 74;
                case 230 -> 152;
                case 231 -> 253;
                case 232 -> 69;
                case 233 -> 40;
                case 234 -> 239;
                case 235 -> 251;
                case 236 -> 139;
                case 237 -> 135;
                case 238 -> 238;
                case 239 -> 230;
                case 240 -> 197;
                case 241 -> 228;
                case 242 -> 243;
                case 243 -> 189;
                case 244 -> 231;
                case 245 -> 144;
                case 246 -> 181;
                case 247 -> 255;
                case 248 -> 225;
                case 249 -> 64;
                case 250 -> 93;
                case 251 -> 158;
                case 252 -> 71;
                case 253 -> 73;
                case 254 -> 66;
                default -> 91;
            };
            int shift = tableValue;
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int current = position;
                char original = chars[current];
                if (parity == 0) {
                    chars[current] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[current] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            cache[index] = new String(chars).intern();
        }
        return cache[index];
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
