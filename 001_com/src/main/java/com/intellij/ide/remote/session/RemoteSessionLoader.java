package com.intellij.ide.remote.session;

import com.intellij.ide.remote.AgreementService;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Connection;
import com.intellij.ide.remote.ConnectionInfo;
import com.intellij.ide.remote.ConnectionRegistry;
import com.intellij.ide.remote.dialogs.ApplicationCallback;
import com.intellij.ide.dialogs.ErrorDialogPresenter;
import com.intellij.ide.remote.session3.MessageChannel;
import com.intellij.ide.remote.session3.ProjectEntry;
import com.intellij.ide.remote.session3.SessionStorage;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public class RemoteSessionLoader extends Flags {
    private final ChannelInfo handle;
    private final String projectName;
    private final Collection<ProjectEntry> projects;
    private final File file;
    private final String token;

    private volatile boolean started;
    private final Future<? extends Project> projectFuture;
    private final Connection descriptor;
    private final AgreementService projectState;
    private final ConnectionRegistry registry;
    private final BiConsumer<? super Project, ? super LicensingFacade> onLicense;
    private final BiConsumer<? super Project, Boolean> onProjectReady;
    private static final String[] strings;
    private static final String[] decodedCache;

    // unpacks the encrypted string table
    static {
        String[] decoded = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0015';
        int position = -1;
        int seed = 80;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 42;
                        break;
                    case 1:
                        mask = 87;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 43;
                        break;
                    case 4:
                        mask = 77;
                        break;
                    case 5:
                        mask = 77;
                        break;
                    default:
                        mask = 68;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (seed ^ mask));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\u0006';
            position = -1;
            seed = 87;
            lastBlock = true;
        }
        strings = decoded;
        decodedCache = new String[13];
    }

    public RemoteSessionLoader(ChannelInfo handle, int index, String token, Collection projects, String projectName, Future projectFuture, BiConsumer onProjectReady, long key, @NotNull BiConsumer onLicense, @NotNull File file) {
        super(new ResultProvider(() -> null), key ^ 0x7d2866a96dbeL);
        long proxyKey = key ^ 0x1af4746ea063L;
        long proxyHigh = proxyKey >>> 16;
        int proxyLow = (int) (proxyKey << 48 >>> 48);
        long stateKey = key ^ 0x6afb3bb61ecfL;
        long stateHigh = stateKey >>> 16;
        int stateLow = (int) (stateKey << 48 >>> 48);
        long nameKey = key ^ 0x64617851fd61L;
        long nameHigh = nameKey >>> 16;
        int nameLow = (int) (nameKey << 48 >>> 48);
        long channelKey = key ^ 0x72fb6f70812L;
        long channelHigh = channelKey >>> 16;
        int channelLow = (int) (channelKey << 48 >>> 48);
        long presenterKey = key ^ 0x259c2846c69dL;
        long presenterHigh = presenterKey >>> 16;
        int presenterLow = (int) (presenterKey << 48 >>> 48);
        try {
            ReflectionBridge.field(2138868439607637728L, key).setBoolean(this, true);
            this.handle = handle;
            this.projectName = projectName;
            Object[] copyArgs = ReflectionBridge.args(projects);
            Method copyMethod = ReflectionBridge.method(2229975881067655481L, key);
            Collection copied;
            try {
                copied = (Collection) copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.projects = copied;
            this.projectFuture = projectFuture;
            this.token = token;
            this.file = file;
            this.registry = new ProxyHandler(proxyHigh, handle, token, (char) proxyLow, index);
            this.projectState = new AgreementService(handle, stateHigh, (char) stateLow);
            Object[] nameArgs = ReflectionBridge.args(nameHigh, (char) nameLow);
            Method nameMethod = ReflectionBridge.method(2199054104251915331L, key);
            String channelName;
            try {
                channelName = (String) nameMethod.invoke(handle, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.descriptor = new ErrorDialogPresenter(presenterHigh, new MessageChannel(channelHigh, channelName, (char) channelLow), (char) presenterLow);
            this.onProjectReady = onProjectReady;
            this.onLicense = onLicense;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected boolean isStarted(long key) {
        try {
            return ReflectionBridge.field(-6730942639789585960L, key).getBoolean(this);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Connection getDescriptor(long keyHigh, char keyLow) {
        try {
            return (Connection) ReflectionBridge.field(-2802492396361008440L, keyHigh << 16 | (long) keyLow << 48 >>> 48).get(this);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    @NotNull
    public AgreementService getConnection(long key) {
        try {
            return (AgreementService) ReflectionBridge.field(-7097209204119667626L, key).get(this);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getHostName(long key) {
        try {
            Object[] formatArgs = ReflectionBridge.args(decodeString(-1194047700 - 29398, 1194047700 + 28292, (int) key), key ^ 0x2bc222895d87L, new Object[]{});
            Method formatMethod = ReflectionBridge.method(3892488217542000329L, key);
            try {
                return (String) formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    @NotNull
    public ConnectionRegistry getRegistry(long key) {
        try {
            return (ConnectionRegistry) ReflectionBridge.field(-3185411350031370517L, key).get(this);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected final boolean canReload(long key) {
        return false;
    }

    @Override
    public void openProject(@NotNull ConnectionInfo connectionInfo, long keyHigh, char keyLow) {
        try {
            long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
            long nodesKey = key ^ 0x63ad12af4363L;
            long collectKey = key ^ 0x47001827af41L;
            long collectHigh = collectKey >>> 16;
            int collectLow = (int) (collectKey << 48 >>> 48);
            long emptyKey = key ^ 0x1ba65f5f0529L;
            long emptyHigh = emptyKey >>> 16;
            int emptyLow = (int) (emptyKey << 48 >>> 48);
            long delayKey = key ^ 0x30d4f3966d40L;
            long scheduleKey = key ^ 0x5359b28a6e2bL;
            long nodeKey = key ^ 0x7f38a0db68beL;
            long dispatchKey = key ^ 0x75642ea12036L;
            boolean fastPath = FeatureFlags.isFastPath();
            // a failure of this call is rethrown once the rest of the setup has run
            Throwable failure = null;
            try {
                Object[] connectArgs = ReflectionBridge.noArgs();
                Method connectMethod = ReflectionBridge.method(9170936872658094279L, key);
                try {
                    connectMethod.invoke(connectionInfo, connectArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable e) {
                failure = e;
            }
            Object[] nodeArgs = ReflectionBridge.args(nodesKey, (Iterable<Object>) () -> {
                try {
                    long lambdaKey = 138061972239046L;
                    Object entries = ReflectionBridge.field(-1123016729575194649L, lambdaKey).get(this);
                    Object[] iteratorArgs = ReflectionBridge.noArgs();
                    Method iteratorMethod = ReflectionBridge.method(-893066908469617650L, lambdaKey);
                    Object entryIterator;
                    try {
                        entryIterator = iteratorMethod.invoke(entries, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] mappingArgs = ReflectionBridge.args(entryIterator, (Function<ProjectEntry, Node2>) entry -> {
                        try {
                            long entryKey = 111373552584311L;
                            return new Node2(this, entry, entryKey ^ 0x133b9a85023fL, new SessionStorage(entry, (String) ReflectionBridge.field(349546637702721669L, entryKey).get(this), entryKey ^ 0x2e495e9f67a3L, (File) ReflectionBridge.field(349463755373554811L, entryKey).get(this)));
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    });
                    Method mappingMethod = ReflectionBridge.method(-923589575656157029L, lambdaKey);
                    try {
                        return (Iterator) mappingMethod.invoke(null, mappingArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            });
            Method registerMethod = ReflectionBridge.method(8975954448187707924L, key);
            try {
                registerMethod.invoke(this, nodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] collectArgs = ReflectionBridge.args(collectHigh, true, null, (char) collectLow);
            Method collectMethod = ReflectionBridge.method(9185770480862652303L, key);
            Collection collection;
            try {
                collection = (Collection) collectMethod.invoke(this, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ReflectionBridge.field(9171001344358192633L, key).setBoolean(this, true);
            Object result = collection;
            if (!(failure == null ? keyLow <= '\0' : keyHigh <= 0L)) {
                if (!fastPath) {
                    Object[] emptyCheckArgs = ReflectionBridge.noArgs();
                    Method emptyCheckMethod = ReflectionBridge.method(9171690306430400284L, key);
                    boolean empty;
                    try {
                        empty = (Boolean) emptyCheckMethod.invoke(result, emptyCheckArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (empty) {
                        Object[] emptyArgs = ReflectionBridge.args(emptyHigh, (char) emptyLow, ReflectionBridge.field(9169588981460066296L, key).get(null));
                        Method emptyMethod = ReflectionBridge.method(8975845564019728408L, key);
                        try {
                            emptyMethod.invoke(this, emptyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (failure != null) {
                            throw failure;
                        }
                        return;
                    }
                    Object scheduler = ReflectionBridge.field(9185670480597063426L, key).get(this);
                    Object[] delayArgs = ReflectionBridge.args(delayKey);
                    Method delayMethod = ReflectionBridge.method(9185911456304505928L, key);
                    long delay;
                    try {
                        delay = (Long) delayMethod.invoke(null, delayArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] scheduleArgs = ReflectionBridge.args(Math.min(Math.max(5000L, delay), 900000L), scheduleKey, this);
                    Method scheduleMethod = ReflectionBridge.method(9177670456925018175L, key);
                    try {
                        scheduleMethod.invoke(scheduler, scheduleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] iteratorArgs = ReflectionBridge.noArgs();
                    Method iteratorMethod = ReflectionBridge.method(9207346049259180114L, key);
                    Object iterator;
                    try {
                        iterator = iteratorMethod.invoke(collection, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] nextArgs = ReflectionBridge.noArgs();
                    Method nextMethod = ReflectionBridge.method(9207217263807488733L, key);
                    try {
                        result = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Node2 node = (Node2) result;
                Object[] resolveArgs = ReflectionBridge.args(nodeKey);
                Method resolveMethod = ReflectionBridge.method(9169487900044669285L, key);
                try {
                    result = resolveMethod.invoke(node, resolveArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ChannelInfo channel = (ChannelInfo) result;
            Object[] dispatchArgs = ReflectionBridge.args(ReflectionBridge.field(8950479331833768780L, key).get(this), (ApplicationCallback) application -> {
                try {
                    long callbackKey = 91495516309874L;
                    Object[] callbackArgs = ReflectionBridge.args(callbackKey ^ 0x5dc1ed53ec1cL, application, channel, null);
                    Method callbackMethod = ReflectionBridge.method(-8403683695775416416L, callbackKey);
                    try {
                        callbackMethod.invoke(this, callbackArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }, dispatchKey);
            Method dispatchMethod = ReflectionBridge.method(8988922763352218436L, key);
            try {
                dispatchMethod.invoke(null, dispatchArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (failure != null) {
                throw failure;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected final void setBusy(long key) {
        try {
            Object[] closeArgs = ReflectionBridge.args(false, key ^ 0x5231fbb62d7L);
            Method closeMethod = ReflectionBridge.method(-72853383377875267L, key);
            try {
                closeMethod.invoke(this, closeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected final void markDone(long key) {
        try {
            Object[] closeArgs = ReflectionBridge.args(true, key ^ 0x404981ce125dL);
            Method closeMethod = ReflectionBridge.method(-8180954400317571529L, key);
            try {
                closeMethod.invoke(this, closeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void closeProject(boolean shouldWaitForSave, long key) {
        boolean fastPath = FeatureFlags.isFastPath();
        try {
            Object future = ReflectionBridge.field(-7194377761934308526L, key).get(this);
            Object[] getArgs = ReflectionBridge.args(10L, TimeUnit.MILLISECONDS);
            Method getMethod = ReflectionBridge.method(-6983396829343873825L, key);
            Object value;
            try {
                value = getMethod.invoke(future, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Project project = (Project) value;
            if (!fastPath && project == null) {
                return;
            }
            if (!project.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                if (key <= 0L) {
                    return;
                }
                if (!fastPath && application == null) {
                    return;
                }
                Object[] laterArgs = ReflectionBridge.args((Runnable) () -> {
                    try {
                        long callbackKey = 17447559468134L;
                        if (!project.isDisposed()) {
                            Object listener = ReflectionBridge.field(-7580871599167109944L, callbackKey).get(this);
                            Object[] acceptArgs = ReflectionBridge.args(project, Boolean.valueOf(shouldWaitForSave));
                            Method acceptMethod = ReflectionBridge.method(-7644226882107205218L, callbackKey);
                            try {
                                acceptMethod.invoke(listener, acceptArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }, ModalityState.nonModal());
                Method laterMethod = ReflectionBridge.method(-6960640207361076683L, key);
                try {
                    laterMethod.invoke(application, laterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    @NotNull
    public Deferred requestProjectAsync(long keyHigh, char keyLow) {
        try {
            long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
            long superKey = key ^ 0L;
            long superHigh = superKey >>> 16;
            int superLow = (int) (superKey << 48 >>> 48);
            long mapKey = key ^ 0x42fbb8e6e629L;
            boolean altPath = FeatureFlags.isAltPath();
            Deferred deferred = super.requestProjectAsync(superHigh, (char) superLow);
            Object future = ReflectionBridge.field(-6080105696258442011L, key).get(this);
            Object[] doneArgs = ReflectionBridge.noArgs();
            Method doneMethod = ReflectionBridge.method(-6302400359574065041L, key);
            boolean done;
            try {
                done = (Boolean) doneMethod.invoke(future, doneArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean useBase;
            if (!altPath) {
                useBase = done;
            } else if (!done) {
                useBase = true;
            } else {
                Object sameFuture = ReflectionBridge.field(-6080105696258442011L, key).get(this);
                Object[] stateArgs = ReflectionBridge.noArgs();
                Method stateMethod = ReflectionBridge.method(-6117223755999165649L, key);
                try {
                    useBase = (Boolean) stateMethod.invoke(sameFuture, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (!useBase) {
                Object[] mapArgs = ReflectionBridge.args(GlobalScope.INSTANCE, mapKey, deferred, (Function<Object, Object>) value -> {
                    try {
                        long valueKey = 64660316421577L;
                        boolean fastPath = FeatureFlags.isFastPath();
                        if (fastPath) {
                            return value;
                        }
                        if (value instanceof LicensingFacade) {
                            try {
                                Object source = ReflectionBridge.field(-43599165956954081L, valueKey).get(this);
                                Object[] getArgs = ReflectionBridge.noArgs();
                                Method getMethod = ReflectionBridge.method(-4718816980570439L, valueKey);
                                Object loaded;
                                try {
                                    loaded = getMethod.invoke(source, getArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Project project = (Project) loaded;
                                Application application = ApplicationManager.getApplication();
                                Object[] laterArgs = ReflectionBridge.args((Runnable) () -> {
                                    try {
                                        long listenerKey = 45817646387674L;
                                        Object listener = ReflectionBridge.field(-7820718547966043559L, listenerKey).get(this);
                                        Object[] acceptArgs = ReflectionBridge.args(project, (LicensingFacade) value);
                                        Method acceptMethod = ReflectionBridge.method(-8046131175995073502L, listenerKey);
                                        try {
                                            acceptMethod.invoke(listener, acceptArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (Throwable e) {
                                        throw sneakyThrow(e);
                                    }
                                }, ModalityState.any());
                                Method laterMethod = ReflectionBridge.method(-275946784285560456L, valueKey);
                                try {
                                    laterMethod.invoke(application, laterArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        return value;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                });
                Method mapMethod = ReflectionBridge.method(-6117151758081306796L, key);
                try {
                    return (Deferred) mapMethod.invoke(null, mapArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return deferred;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected void stopSession(long key) {
        try {
            long clearKey = key ^ 0x5924c4120992L;
            long superKey = key ^ 0L;
            try {
                ReflectionBridge.field(5621481662148453709L, key).setBoolean(this, false);
                Object[] clearArgs = ReflectionBridge.args(ReflectionBridge.field(5580099322583052631L, key).get(this), clearKey);
                Method clearMethod = ReflectionBridge.method(5668516005622607571L, key);
                try {
                    clearMethod.invoke(null, clearArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } finally {
                super.stopSession(superKey);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // decrypts an entry of the string table and caches it
    private static String decodeString(int x, int y, int z) {
        int index = (x ^ z ^ 0xffffe331) & 0xffff;
        if (decodedCache[index] == null) {
            char[] array = strings[index].toCharArray();
            int offset;
            switch (array[0] & 255) {
                case 0:
                    offset = 114;
                    break;
                case 1:
                    offset = 252;
                    break;
                case 2:
                    offset = 92;
                    break;
                case 3:
                    offset = 226;
                    break;
                case 4:
                    offset = 78;
                    break;
                case 5:
                    offset = 12;
                    break;
                case 6:
                    offset = 244;
                    break;
                case 7:
                    offset = 164;
                    break;
                case 8:
                    offset = 194;
                    break;
                case 9:
                    offset = 133;
                    break;
                case 10:
                    offset = 49;
                    break;
                case 11:
                    offset = 67;
                    break;
                case 12:
                    offset = 119;
                    break;
                case 13:
                    offset = 81;
                    break;
                case 14:
                    offset = 62;
                    break;
                case 15:
                    offset = 236;
                    break;
                case 16:
                    offset = 173;
                    break;
                case 17:
                    offset = 134;
                    break;
                case 18:
                    offset = 25;
                    break;
                case 19:
                    offset = 159;
                    break;
                case 20:
                    offset = 220;
                    break;
                case 21:
                    offset = 199;
                    break;
                case 22:
                    offset = 32;
                    break;
                case 23:
                    offset = 108;
                    break;
                case 24:
                    offset = 148;
                    break;
                case 25:
                    offset = 129;
                    break;
                case 26:
                    offset = 160;
                    break;
                case 27:
                    offset = 121;
                    break;
                case 28:
                    offset = 45;
                    break;
                case 29:
                    offset = 237;
                    break;
                case 30:
                    offset = 46;
                    break;
                case 31:
                    offset = 239;
                    break;
                case 32:
                    offset = 61;
                    break;
                case 33:
                    offset = 255;
                    break;
                case 34:
                    offset = 109;
                    break;
                case 35:
                    offset = 71;
                    break;
                case 36:
                    offset = 246;
                    break;
                case 37:
                    offset = 250;
                    break;
                case 38:
                    offset = 47;
                    break;
                case 39:
                    offset = 31;
                    break;
                case 40:
                    offset = 35;
                    break;
                case 41:
                    offset = 43;
                    break;
                case 42:
                    offset = 20;
                    break;
                case 43:
                    offset = 150;
                    break;
                case 44:
                    offset = 170;
                    break;
                case 45:
                    offset = 141;
                    break;
                case 46:
                    offset = 38;
                    break;
                case 47:
                    offset = 72;
                    break;
                case 48:
                    offset = 103;
                    break;
                case 49:
                    offset = 142;
                    break;
                case 50:
                    offset = 112;
                    break;
                case 51:
                    offset = 242;
                    break;
                case 52:
                    offset = 210;
                    break;
                case 53:
                    offset = 101;
                    break;
                case 54:
                    offset = 169;
                    break;
                case 55:
                    offset = 80;
                    break;
                case 56:
                    offset = 102;
                    break;
                case 57:
                    offset = 211;
                    break;
                case 58:
                    offset = 95;
                    break;
                case 59:
                    offset = 151;
                    break;
                case 60:
                    offset = 146;
                    break;
                case 61:
                    offset = 241;
                    break;
                case 62:
                    offset = 29;
                    break;
                case 63:
                    offset = 248;
                    break;
                case 64:
                    offset = 66;
                    break;
                case 65:
                    offset = 10;
                    break;
                case 66:
                    offset = 13;
                    break;
                case 67:
                    offset = 97;
                    break;
                case 68:
                    offset = 44;
                    break;
                case 69:
                    offset = 171;
                    break;
                case 70:
                    offset = 131;
                    break;
                case 71:
                    offset = 156;
                    break;
                case 72:
                    offset = 172;
                    break;
                case 73:
                    offset = 186;
                    break;
                case 74:
                    offset = 18;
                    break;
                case 75:
                    offset = 208;
                    break;
                case 76:
                    offset = 149;
                    break;
                case 77:
                    offset = 183;
                    break;
                case 78:
                    offset = 135;
                    break;
                case 79:
                    offset = 245;
                    break;
                case 80:
                    offset = 132;
                    break;
                case 81:
                    offset = 86;
                    break;
                case 82:
                    offset = 202;
                    break;
                case 83:
                    offset = 30;
                    break;
                case 84:
                    offset = 64;
                    break;
                case 85:
                    offset = 39;
                    break;
                case 86:
                    offset = 11;
                    break;
                case 87:
                    offset = 88;
                    break;
                case 88:
                    offset = 225;
                    break;
                case 89:
                    offset = 234;
                    break;
                case 90:
                    offset = 254;
                    break;
                case 91:
                    offset = 181;
                    break;
                case 92:
                    offset = 63;
                    break;
                case 93:
                    offset = 28;
                    break;
                case 94:
                    offset = 243;
                    break;
                case 95:
                    offset = 136;
                    break;
                case 96:
                    offset = 161;
                    break;
                case 97:
                    offset = 96;
                    break;
                case 98:
                    offset = 15;
                    break;
                case 99:
                    offset = 106;
                    break;
                case 100:
                    offset = 104;
                    break;
                case 101:
                    offset = 40;
                    break;
                case 102:
                    offset = 212;
                    break;
                case 103:
                    offset = 74;
                    break;
                case 104:
                    offset = 118;
                    break;
                case 105:
                    offset = 127;
                    break;
                case 106:
                    offset = 193;
                    break;
                case 107:
                    offset = 147;
                    break;
                case 108:
                    offset = 23;
                    break;
                case 109:
                    offset = 122;
                    break;
                case 110:
                    offset = 42;
                    break;
                case 111:
                    offset = 204;
                    break;
                case 112:
                    offset = 58;
                    break;
                case 113:
                    offset = 53;
                    break;
                case 114:
                    offset = 57;
                    break;
                case 115:
                    offset = 138;
                    break;
                case 116:
                    offset = 162;
                    break;
                case 117:
                    offset = 240;
                    break;
                case 118:
                    offset = 60;
                    break;
                case 119:
                    offset = 1;
                    break;
                case 120:
                    offset = 229;
                    break;
                case 121:
                    offset = 116;
                    break;
                case 122:
                    offset = 113;
                    break;
                case 123:
                    offset = 124;
                    break;
                case 124:
                    offset = 83;
                    break;
                case 125:
                    offset = 216;
                    break;
                case 126:
                    offset = 166;
                    break;
                case 127:
                    offset = 128;
                    break;
                case 128:
                    offset = 51;
                    break;
                case 129:
                    offset = 195;
                    break;
                case 130:
                    offset = 54;
                    break;
                case 131:
                    offset = 176;
                    break;
                case 132:
                    offset = 85;
                    break;
                case 133:
                    offset = 185;
                    break;
                case 134:
                    offset = 217;
                    break;
                case 135:
                    offset = 209;
                    break;
                case 136:
                    offset = 82;
                    break;
                case 137:
                    offset = 143;
                    break;
                case 138:
                    offset = 89;
                    break;
                case 139:
                    offset = 198;
                    break;
                case 140:
                    offset = 8;
                    break;
                case 141:
                    offset = 115;
                    break;
                case 142:
                    offset = 90;
                    break;
                case 143:
                    offset = 26;
                    break;
                case 144:
                    offset = 222;
                    break;
                case 145:
                    offset = 231;
                    break;
                case 146:
                    offset = 24;
                    break;
                case 147:
                    offset = 214;
                    break;
                case 148:
                    offset = 70;
                    break;
                case 149:
                    offset = 145;
                    break;
                case 150:
                    offset = 188;
                    break;
                case 151:
                    offset = 50;
                    break;
                case 152:
                    offset = 165;
                    break;
                case 153:
                    offset = 215;
                    break;
                case 154:
                    offset = 93;
                    break;
                case 155:
                    offset = 34;
                    break;
                case 156:
                    offset = 33;
                    break;
                case 157:
                    offset = 52;
                    break;
                case 158:
                    offset = 19;
                    break;
                case 159:
                    offset = 21;
                    break;
                case 160:
                    offset = 98;
                    break;
                case 161:
                    offset = 5;
                    break;
                case 162:
                    offset = 253;
                    break;
                case 163:
                    offset = 249;
                    break;
                case 164:
                    offset = 144;
                    break;
                case 165:
                    offset = 94;
                    break;
                case 166:
                    offset = 84;
                    break;
                case 167:
                    offset = 218;
                    break;
                case 168:
                    offset = 251;
                    break;
                case 169:
                    offset = 232;
                    break;
                case 170:
                    offset = 139;
                    break;
                case 171:
                    offset = 190;
                    break;
                case 172:
                    offset = 158;
                    break;
                case 173:
                    offset = 154;
                    break;
                case 174:
                    offset = 187;
                    break;
                case 175:
                    offset = 126;
                    break;
                case 176:
                    offset = 69;
                    break;
                case 177:
                    offset = 197;
                    break;
                case 178:
                    offset = 56;
                    break;
                case 179:
                    offset = 157;
                    break;
                case 180:
                    offset = 76;
                    break;
                case 181:
                    offset = 179;
                    break;
                case 182:
                    offset = 100;
                    break;
                case 183:
                    offset = 0;
                    break;
                case 184:
                    offset = 180;
                    break;
                case 185:
                    offset = 68;
                    break;
                case 186:
                    offset = 105;
                    break;
                case 187:
                    offset = 27;
                    break;
                case 188:
                    offset = 227;
                    break;
                case 189:
                    offset = 9;
                    break;
                case 190:
                    offset = 230;
                    break;
                case 191:
                    offset = 168;
                    break;
                case 192:
                    offset = 167;
                    break;
                case 193:
                    offset = 73;
                    break;
                case 194:
                    offset = 206;
                    break;
                case 195:
                    offset = 182;
                    break;
                case 196:
                    offset = 6;
                    break;
                case 197:
                    offset = 207;
                    break;
                case 198:
                    offset = 152;
                    break;
                case 199:
                    offset = 91;
                    break;
                case 200:
                    offset = 228;
                    break;
                case 201:
                    offset = 155;
                    break;
                case 202:
                    offset = 196;
                    break;
                case 203:
                    offset = 14;
                    break;
                case 204:
                    offset = 59;
                    break;
                case 205:
                    offset = 111;
                    break;
                case 206:
                    offset = 2;
                    break;
                case 207:
                    offset = 117;
                    break;
                case 208:
                    offset = 87;
                    break;
                case 209:
                    offset = 7;
                    break;
                case 210:
                    offset = 123;
                    break;
                case 211:
                    offset = 110;
                    break;
                case 212:
                    offset = 223;
                    break;
                case 213:
                    offset = 174;
                    break;
                case 214:
                    offset = 163;
                    break;
                case 215:
                    offset = 233;
                    break;
                case 216:
                    offset = 200;
                    break;
                case 217:
                    offset = 247;
                    break;
                case 218:
                    offset = 191;
                    break;
                case 219:
                    offset = 224;
                    break;
                case 220:
                    offset = 4;
                    break;
                case 221:
                    offset = 17;
                    break;
                case 222:
                    offset = 55;
                    break;
                case 223:
                    offset = 75;
                    break;
                case 224:
                    offset = 65;
                    break;
                case 225:
                    offset = 99;
                    break;
                case 226:
                    offset = 205;
                    break;
                case 227:
                    offset = 79;
                    break;
                case 228:
                    offset = 213;
                    break;
                case 229:
                    offset = 189;
                    break;
                case 230:
                    offset = 48;
                    break;
                case 231:
                    offset = 3;
                    break;
                case 232:
                    offset = 36;
                    break;
                case 233:
                    offset = 137;
                    break;
                case 234:
                    offset = 153;
                    break;
                case 235:
                    offset = 203;
                    break;
                case 236:
                    offset = 77;
                    break;
                case 237:
                    offset = 178;
                    break;
                case 238:
                    offset = 221;
                    break;
                case 239:
                    offset = 107;
                    break;
                case 240:
                    offset = 22;
                    break;
                case 241:
                    offset = 41;
                    break;
                case 242:
                    offset = 175;
                    break;
                case 243:
                    offset = 201;
                    break;
                case 244:
                    offset = 120;
                    break;
                case 245:
                    offset = 192;
                    break;
                case 246:
                    offset = 219;
                    break;
                case 247:
                    offset = 238;
                    break;
                case 248:
                    offset = 37;
                    break;
                case 249:
                    offset = 235;
                    break;
                case 250:
                    offset = 130;
                    break;
                case 251:
                    offset = 140;
                    break;
                case 252:
                    offset = 184;
                    break;
                case 253:
                    offset = 177;
                    break;
                case 254:
                    offset = 125;
                    break;
                default:
                    offset = 16;
                    break;
            }
            int mixed = y ^ z;
            int dec1 = (mixed & 0xff) - offset;
            if (dec1 < 0) {
                dec1 += 256;
            }
            int dec2 = ((mixed & 0xffff) >>> 8) - offset;
            if (dec2 < 0) {
                dec2 += 256;
            }
            for (int i = 0; i < array.length; i++) {
                if (i % 2 == 0) {
                    array[i] = (char) (array[i] ^ dec1);
                    dec1 = ((dec1 >>> 3 | dec1 << 5) ^ array[i]) & 0xff;
                } else {
                    array[i] = (char) (array[i] ^ dec2);
                    dec2 = ((dec2 >>> 3 | dec2 << 5) ^ array[i]) & 0xff;
                }
            }
            decodedCache[index] = new String(array).intern();
        }
        return decodedCache[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
