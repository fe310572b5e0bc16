package com.intellij.ide.r.r.r;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.jbaaccount.K.r;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class rH extends n implements u {
    private static final Logger E;
    @NotNull
    private final com.intellij.ide.remote.Context J;
    private final Map<com.intellij.ide.r.d, rZ> g;
    private final com.intellij.ide.r.r.g Y;
    private final com.intellij.ide.r.K.t M;
    private final Executor V = AppExecutorUtil.getAppExecutorService();
    // Encoded string table and the cache of its decoded entries, see a(int, int, int)
    private static final String[] a;
    private static final String[] b;

    // Decodes the string table in two parts, each made of length-prefixed chunks
    static {
        String[] decoded = new String[10];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = '+';
        int position = -1;
        int xorKey = 93;
        boolean firstPart = true;
        int[] mask = {72, 127, 40, 84, 6, 14, 94};
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (!firstPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            xorKey = 39;
            firstPart = false;
        }
        a = decoded;
        b = new String[10];
        E = Logger.getInstance(rH.class);
    }

    rH(@NotNull com.intellij.ide.remote.Context session, @NotNull com.intellij.ide.r.K.t pageLocator,
            @NotNull com.intellij.ide.r.r.g modelSource, @NotNull Map handlers, long key) throws IllegalAccessException {
        super((com.intellij.ide.dialogs.Y) com.jetbrains.codeWithMe.model.s.c(6625511750989270238L, key).get(null),
                key ^ 0x27318d207021L);
        long initKey = key ^ 0x2f397c5afe82L;
        long setupKey = key ^ 0x37b9a002444fL;
        J = session;
        g = handlers;
        Y = modelSource;
        M = pageLocator;
        try {
            Object[] args = com.jetbrains.codeWithMe.model.s.a(initKey);
            Method method = com.jetbrains.codeWithMe.model.s.d(6507592801195066677L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.s.a(setupKey);
            method = com.jetbrains.codeWithMe.model.s.d(6506671554769943647L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void x(long key, char keySuffix) {
        try {
            long fullKey = key << 16 | (long) keySuffix << 48 >>> 48;
            long callKey = fullKey ^ 0xbb6f2298b81L;
            Object target = com.jetbrains.codeWithMe.model.s.c(8149258791712231245L, fullKey).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.s.a(null, callKey);
            Method method = com.jetbrains.codeWithMe.model.s.d(8336678064369475425L, fullKey);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void D(long key) {
        try {
            long callKey = key ^ 0x3a5143e683b7L;
            Object[] args = com.jetbrains.codeWithMe.model.s.a(com.jetbrains.codeWithMe.model.s.c(-4974075485543775070L,
                    key).get(this), true, null, callKey >>> 16, (char) (int) (callKey << 48 >>> 48));
            Method method = com.jetbrains.codeWithMe.model.s.d(-5162122045464457281L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void b(long key) {
        try {
            long checkKey = key ^ 0x70f3724c0fa2L;
            long refreshKey = key ^ 0x5d5af4ecfbfL;
            long updateKey = key ^ 0x49ae1a905bd3L;
            long updateKeyHigh = updateKey >>> 16;
            int updateKeyLow = (int) (updateKey << 48 >>> 48);
            int[] flowFlags = C.r();
            com.intellij.ide.r.r.g model =
                    (com.intellij.ide.r.r.g) com.jetbrains.codeWithMe.model.s.c(5480538963668911542L, key).get(this);
            if (flowFlags != null) {
                Object[] args = com.jetbrains.codeWithMe.model.s.a(checkKey);
                Method method = com.jetbrains.codeWithMe.model.s.d(5479275464519979546L, key);
                boolean ready;
                try {
                    ready = (Boolean) method.invoke(model, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!ready) {
                    return;
                }
                Object refresher = com.jetbrains.codeWithMe.model.s.c(5480482255113335380L, key).get(this);
                args = com.jetbrains.codeWithMe.model.s.a(refreshKey);
                method = com.jetbrains.codeWithMe.model.s.d(5669808519078538736L, key);
                try {
                    method.invoke(refresher, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                model = (com.intellij.ide.r.r.g) com.jetbrains.codeWithMe.model.s.c(5480538963668911542L, key).get(this);
            }
            Object[] args = com.jetbrains.codeWithMe.model.s.a(updateKeyHigh, (char) updateKeyLow);
            Method method = com.jetbrains.codeWithMe.model.s.d(5479355593235113236L, key);
            try {
                method.invoke(model, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void f(long key) {
        try {
            Object launcher = com.jetbrains.codeWithMe.model.s.c(-5761824734888918152L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.s.a((Runnable) () -> {
                try {
                    long lambdaKey = 125044120184257L;
                    long urlKey = lambdaKey ^ 0x5214bba87077L;
                    try {
                        Object[] urlArgs = com.jetbrains.codeWithMe.model.s.a(urlKey);
                        Method urlMethod = com.jetbrains.codeWithMe.model.s.d(7230711633967118535L, lambdaKey);
                        String url;
                        try {
                            url = (String) urlMethod.invoke(null, urlArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        BrowserUtil.browse(url);
                    } catch (Exception e) {
                        ((Logger) com.jetbrains.codeWithMe.model.s.c(7418622815061725934L, lambdaKey).get(null)).error(e);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            });
            Method method = com.jetbrains.codeWithMe.model.s.d(-5674341054893105624L, key);
            try {
                method.invoke(launcher, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void r_3(long key) {
        try {
            long pageKey = key ^ 0x652c093c20feL;
            Object source = com.jetbrains.codeWithMe.model.s.c(-6572289300544049806L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.s.a(pageKey);
            Method method = com.jetbrains.codeWithMe.model.s.d(-6445059525542278923L, key);
            com.intellij.ide.r.d page;
            try {
                page = (com.intellij.ide.r.d) method.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = page;
            if (key > 0L) {
                if (result == null) {
                    return;
                }
                Object registry = com.jetbrains.codeWithMe.model.s.c(-6572023975182307962L, key).get(this);
                Object[] lookupArgs = com.jetbrains.codeWithMe.model.s.a(page);
                Method lookup = com.jetbrains.codeWithMe.model.s.d(-6469690716389165591L, key);
                try {
                    result = lookup.invoke(registry, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if ((Boolean) result) {
                return;
            }
            throw new IllegalStateException(a(1651744140 + 24508, -1651744140 - 12400, (int) key));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void R(long key) {
        try {
            long firstValueKey = key ^ 0x3ec73a2dc61aL;
            long propertyKey = key ^ 0x5f6fa778996fL;
            long secondValueKey = key ^ 0x5634c082b14aL;
            long handlerFactoryKey = key ^ 0x5bf51ed79e69L;
            long currentPageKey = key ^ 0x7dacd5649a33L;
            long listenerKey = key ^ 0x5dba395433a9L;
            long listenerKeyHigh = listenerKey >>> 16;
            int listenerKeyLow = (int) (listenerKey << 48 >>> 48);
            long resultListenerKey = key ^ 0x6ccb6879818aL;
            long selectedPageKey = key ^ 0x34570d6414f3L;
            long selectedPageKeyHigh = selectedPageKey >>> 16;
            int selectedPageKeyLow = (int) (selectedPageKey << 48 >>> 48);
            long stateKey = key ^ 0x6d66f29b2ef4L;
            long handlerKey = key ^ 0x2c912f82650cL;
            long handlerStateKey = key ^ 0x5f6fa778996fL;
            long updateListenerKey = key ^ 0x6ccb6879818aL;
            long finishKey = key ^ 0x5b347d305896L;
            int[] flowFlags = C.r();

            Object firstProperty = com.jetbrains.codeWithMe.model.s.c(2255092772793303167L, key).get(null);
            Object model = com.jetbrains.codeWithMe.model.s.c(2163924127915761757L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.s.a(firstValueKey);
            Method method = com.jetbrains.codeWithMe.model.s.d(2070294510583102608L, key);
            Object rawValue;
            try {
                rawValue = method.invoke(model, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.s.a(rawValue);
            method = com.jetbrains.codeWithMe.model.s.d(2253089422322616003L, key);
            Object value;
            try {
                value = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.s.a(firstProperty, value, propertyKey);
            method = com.jetbrains.codeWithMe.model.s.d(2040877542106437123L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object secondProperty = com.jetbrains.codeWithMe.model.s.c(2253032274481304740L, key).get(null);
            model = com.jetbrains.codeWithMe.model.s.c(2163924127915761757L, key).get(this);
            args = com.jetbrains.codeWithMe.model.s.a(secondValueKey);
            method = com.jetbrains.codeWithMe.model.s.d(2040823947716733535L, key);
            try {
                rawValue = method.invoke(model, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.s.a(rawValue);
            method = com.jetbrains.codeWithMe.model.s.d(2253089422322616003L, key);
            try {
                value = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.s.a(secondProperty, value, propertyKey);
            method = com.jetbrains.codeWithMe.model.s.d(2040877542106437123L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = com.jetbrains.codeWithMe.model.s.a(com.jetbrains.codeWithMe.model.s.c(2163424142702283332L,
                    key).get(null), com.jetbrains.codeWithMe.model.s.c(2163648461685694638L, key).get(null),
                    (Function<com.intellij.ide.r.d, rZ>) page -> {
                try {
                    long factoryKey = 5083687592646L;
                    long activateKey = factoryKey ^ 0x1462d914fa28L;
                    int[] factoryFlags = C.r();
                    Object factory = com.jetbrains.codeWithMe.model.s.c(-6776460979292116808L, factoryKey).get(this);
                    Object[] factoryArgs = com.jetbrains.codeWithMe.model.s.a(page);
                    Method create = com.jetbrains.codeWithMe.model.s.d(-6668674989801101787L, factoryKey);
                    Object created;
                    try {
                        created = create.invoke(factory, factoryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    rZ createdHandler = (rZ) created;
                    if (factoryFlags == null) {
                        return createdHandler;
                    }
                    if (createdHandler instanceof rQ) {
                        rQ activatable = (rQ) createdHandler;
                        Object[] activateArgs = com.jetbrains.codeWithMe.model.s.a(activateKey);
                        Method activate = com.jetbrains.codeWithMe.model.s.d(-6777165769228987324L, factoryKey);
                        try {
                            activate.invoke(activatable, activateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return createdHandler;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }, handlerFactoryKey);
            method = com.jetbrains.codeWithMe.model.s.d(2279365538551756456L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object pages = com.jetbrains.codeWithMe.model.s.c(2163857794264995775L, key).get(this);
            args = com.jetbrains.codeWithMe.model.s.a(currentPageKey);
            method = com.jetbrains.codeWithMe.model.s.d(2036634195422786104L, key);
            com.intellij.ide.r.d currentPage;
            try {
                currentPage = (com.intellij.ide.r.d) method.invoke(pages, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            boolean hasPage = flowFlags == null || currentPage != null;
            Object listSource = null;
            if (hasPage) {
                Object pageHandler = currentPage;
                if (flowFlags != null) {
                    Object handlers = com.jetbrains.codeWithMe.model.s.c(2163526086962501451L, key).get(this);
                    args = com.jetbrains.codeWithMe.model.s.a(currentPage);
                    method = com.jetbrains.codeWithMe.model.s.d(2055704435263281622L, key);
                    try {
                        pageHandler = method.invoke(handlers, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                rQ handler = (rQ) pageHandler;
                args = com.jetbrains.codeWithMe.model.s.a(com.jetbrains.codeWithMe.model.s.c(2253484296019884675L,
                        key).get(null), com.jetbrains.codeWithMe.model.s.c(2255842783477770064L, key).get(null),
                        (Consumer<Pair>) pair -> {
                    try {
                        long enabledKey = 38879651763071L;
                        long stateCheckKey = enabledKey ^ 0x19bdb5a27ed6L;
                        long stateCheckKeyHigh = stateCheckKey >>> 16;
                        int stateCheckKeyLow = (int) (stateCheckKey << 48 >>> 48);
                        long firstValueLookupKey = enabledKey ^ 0x703a455a4bbeL;
                        long enabledUpdateKey = enabledKey ^ 0x378b46869725L;
                        int[] pairFlags = C.r();
                        W first = (W) pair.first;
                        r second = (r) pair.second;
                        C property = (C) com.jetbrains.codeWithMe.model.s.c(1232055597011617005L, enabledKey).get(null);
                        Object firstValue = first;
                        boolean skipFirstValue = false;
                        if (pairFlags != null) {
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.s.a(stateCheckKeyHigh,
                                    (char) stateCheckKeyLow);
                            Method check = com.jetbrains.codeWithMe.model.s.d(1228786322742874355L, enabledKey);
                            boolean checked;
                            try {
                                checked = (Boolean) check.invoke(firstValue, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (checked) {
                                skipFirstValue = true;
                            } else {
                                Object[] valueArgs = com.jetbrains.codeWithMe.model.s.a(firstValueLookupKey);
                                Method getValue = com.jetbrains.codeWithMe.model.s.d(1229441921916750484L, enabledKey);
                                try {
                                    firstValue = getValue.invoke(first, valueArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        boolean enabled = !skipFirstValue && firstValue != null || second != null;
                        Object[] updateArgs = com.jetbrains.codeWithMe.model.s.a(property, Boolean.valueOf(enabled),
                                enabledUpdateKey);
                        Method setEnabled = com.jetbrains.codeWithMe.model.s.d(1304020427058550857L, enabledKey);
                        try {
                            setEnabled.invoke(this, updateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                }, listenerKeyHigh, (char) listenerKeyLow);
                method = com.jetbrains.codeWithMe.model.s.d(2283246181320001297L, key);
                try {
                    method.invoke(handler, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = com.jetbrains.codeWithMe.model.s.a(resultListenerKey,
                        com.jetbrains.codeWithMe.model.s.c(2257154634290714249L, key).get(null),
                        (Consumer<com.intellij.ide.r.R.R>) result -> {
                    try {
                        long resultKey = 102648366435329L;
                        Object[] resultArgs = com.jetbrains.codeWithMe.model.s.a(com.jetbrains.codeWithMe.model.s.c(
                                1037816712948762557L, resultKey).get(null), result, resultKey ^ 0x498cb638885bL);
                        Method apply = com.jetbrains.codeWithMe.model.s.d(965654525330556727L, resultKey);
                        try {
                            apply.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                });
                method = com.jetbrains.codeWithMe.model.s.d(2260082429670234988L, key);
                try {
                    method.invoke(handler, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                listSource = flowFlags;
            }
            if (!hasPage || key >= 0L) {
                if (!hasPage || listSource == null) {
                    args = com.jetbrains.codeWithMe.model.s.a(com.jetbrains.codeWithMe.model.s.c(2257232420285106855L,
                            key).get(null), Boolean.valueOf(true), propertyKey);
                    method = com.jetbrains.codeWithMe.model.s.d(2040877542106437123L, key);
                    try {
                        method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object handlers = com.jetbrains.codeWithMe.model.s.c(2163526086962501451L, key).get(this);
                args = com.jetbrains.codeWithMe.model.s.d();
                method = com.jetbrains.codeWithMe.model.s.d(2073192188971451050L, key);
                try {
                    listSource = method.invoke(handlers, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            args = com.jetbrains.codeWithMe.model.s.a(listSource);
            method = com.jetbrains.codeWithMe.model.s.d(2163591461278250010L, key);
            List pageList;
            try {
                pageList = (List) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.s.a(com.jetbrains.codeWithMe.model.s.c(2162102438791499495L,
                    key).get(null), pageList, propertyKey);
            method = com.jetbrains.codeWithMe.model.s.d(2040877542106437123L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            pages = com.jetbrains.codeWithMe.model.s.c(2163857794264995775L, key).get(this);
            args = com.jetbrains.codeWithMe.model.s.a(selectedPageKeyHigh, (char) selectedPageKeyLow);
            method = com.jetbrains.codeWithMe.model.s.d(2264452157346463963L, key);
            com.intellij.ide.r.d selectedPage;
            try {
                selectedPage = (com.intellij.ide.r.d) method.invoke(pages, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.r.d resolvedPage = selectedPage;
            if (key >= 0L && flowFlags != null) {
                if (resolvedPage == null) {
                    selectedPage = currentPage;
                }
                resolvedPage = selectedPage;
            }
            if (key >= 0L) {
                if (resolvedPage == null) {
                    Object firstPage = pageList;
                    boolean found = true;
                    if (flowFlags != null) {
                        args = com.jetbrains.codeWithMe.model.s.d();
                        method = com.jetbrains.codeWithMe.model.s.d(2046962146765284089L, key);
                        boolean empty;
                        try {
                            empty = (Boolean) method.invoke(firstPage, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (empty) {
                            found = false;
                        } else {
                            args = com.jetbrains.codeWithMe.model.s.a(0);
                            method = com.jetbrains.codeWithMe.model.s.d(2040269133344888194L, key);
                            try {
                                firstPage = method.invoke(pageList, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                    if (found) {
                        selectedPage = (com.intellij.ide.r.d) firstPage;
                    }
                }
                args = com.jetbrains.codeWithMe.model.s.a(com.jetbrains.codeWithMe.model.s.c(2163648461685694638L,
                        key).get(null), selectedPage, propertyKey);
                method = com.jetbrains.codeWithMe.model.s.d(2040877542106437123L, key);
                try {
                    method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            pages = com.jetbrains.codeWithMe.model.s.c(2163857794264995775L, key).get(this);
            args = com.jetbrains.codeWithMe.model.s.a(stateKey);
            method = com.jetbrains.codeWithMe.model.s.d(2162054123203527474L, key);
            com.intellij.ide.dialogs.U state;
            try {
                state = (com.intellij.ide.dialogs.U) method.invoke(pages, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.s.a(handlerKey,
                    com.jetbrains.codeWithMe.model.s.c(2163424142702283332L, key).get(null));
            method = com.jetbrains.codeWithMe.model.s.d(2069405014551204070L, key);
            Object handlerObject;
            try {
                handlerObject = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            rZ currentHandler = (rZ) handlerObject;
            if (flowFlags == null) {
                return;
            }
            if (key >= 0L) {
                if (currentHandler instanceof rQ) {
                    rQ pageHandler = (rQ) currentHandler;
                    args = com.jetbrains.codeWithMe.model.s.a(com.jetbrains.codeWithMe.model.s.c(2279484871851878618L,
                            key).get(null), state, handlerStateKey);
                    method = com.jetbrains.codeWithMe.model.s.d(2259946162929454242L, key);
                    try {
                        method.invoke(pageHandler, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                args = com.jetbrains.codeWithMe.model.s.a(updateListenerKey,
                        com.jetbrains.codeWithMe.model.s.c(2257349496779005054L, key).get(null),
                        (Consumer<com.intellij.ide.dialogs.V>) change -> {
                    try {
                        long changeKey = 11314785366337L;
                        Object[] changeArgs = com.jetbrains.codeWithMe.model.s.a(changeKey ^ 0x1d36f10ece24L,
                                com.jetbrains.codeWithMe.model.s.c(3730767234441799729L, changeKey).get(null),
                                (Supplier<com.intellij.ide.dialogs.Y>) () -> {
                            try {
                                return (com.intellij.ide.dialogs.Y) com.jetbrains.codeWithMe.model.s.c(30276499881465671L,
                                        113818490831587L).get(null);
                            } catch (Throwable thrown) {
                                throw rethrow$(thrown);
                            }
                        });
                        Method register = com.jetbrains.codeWithMe.model.s.d(3685767514972696838L, changeKey);
                        try {
                            register.invoke(change, changeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object handlerSource = com.jetbrains.codeWithMe.model.s.c(3635005720926681919L, changeKey).get(this);
                        Object[] valuesArgs = com.jetbrains.codeWithMe.model.s.d();
                        Method values = com.jetbrains.codeWithMe.model.s.d(3523140630836443575L, changeKey);
                        Collection registered;
                        try {
                            registered = (Collection) values.invoke(handlerSource, valuesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        registered.forEach((Consumer<rZ>) registeredHandler -> {
                            try {
                                long notifyKey = 103887798055156L;
                                Object[] notifyArgs = com.jetbrains.codeWithMe.model.s.a(com.jetbrains.codeWithMe.model.s.c(
                                        -5579218125719801409L, notifyKey).get(null), change, notifyKey ^ 0x4aab5a1f34aeL);
                                Method notifyMethod = com.jetbrains.codeWithMe.model.s.d(-5576049201985527453L, notifyKey);
                                try {
                                    notifyMethod.invoke(registeredHandler, notifyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw rethrow$(thrown);
                            }
                        });
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                });
                method = com.jetbrains.codeWithMe.model.s.d(2067550437700578242L, key);
                try {
                    method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            args = com.jetbrains.codeWithMe.model.s.a(this, finishKey,
                    com.jetbrains.codeWithMe.model.s.c(2163924127915761757L, key).get(this));
            method = com.jetbrains.codeWithMe.model.s.d(2163723087257619637L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void P(long key) {
        try {
            long builderKey = key ^ 0xd4ad77358dfL;
            long builderKeyHigh = builderKey >>> 16;
            int builderKeyLow = (int) (builderKey << 48 >>> 48);
            long pageKey = key ^ 0x6599f954fb50L;
            long currentCheckKey = key ^ 0x6ca44b9da9beL;
            long urlKey = key ^ 0x21eeedbdafdaL;
            int[] flowFlags = C.r();
            Object locator = com.jetbrains.codeWithMe.model.s.c(-9196962542402436811L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.s.a(builderKeyHigh, (char) builderKeyLow);
            Method method = com.jetbrains.codeWithMe.model.s.d(-9071315077716298899L, key);
            com.intellij.ide.r.l urlBuilder;
            try {
                urlBuilder = (com.intellij.ide.r.l) method.invoke(locator, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = com.jetbrains.codeWithMe.model.s.a(pageKey,
                    com.jetbrains.codeWithMe.model.s.c(-9197868009156362510L, key).get(null));
            method = com.jetbrains.codeWithMe.model.s.d(-9014999270450131270L, key);
            Object pageObject;
            try {
                pageObject = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.r.d page = (com.intellij.ide.r.d) pageObject;
            args = com.jetbrains.codeWithMe.model.s.a(currentCheckKey, page);
            method = com.jetbrains.codeWithMe.model.s.d(-9197414712522042174L, key);
            boolean current;
            try {
                current = (Boolean) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flowFlags != null) {
                current = !current;
            }
            args = com.jetbrains.codeWithMe.model.s.a(page, current, urlKey);
            method = com.jetbrains.codeWithMe.model.s.d(-9071265796890810739L, key);
            String url;
            try {
                url = (String) method.invoke(urlBuilder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private boolean r(@NotNull long key, @NotNull com.intellij.ide.r.d page) {
        try {
            long currentKey = key ^ 0x5800482fadd1L;
            Object source = com.jetbrains.codeWithMe.model.s.c(3019017722880794717L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.s.a(currentKey);
            Method method = com.jetbrains.codeWithMe.model.s.d(3143989375878923738L, key);
            com.intellij.ide.r.d current;
            try {
                current = (com.intellij.ide.r.d) method.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return page.equals(current);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Decodes entry (id ^ key) of the string table once and caches it
    private static String a(int id, int seed, int key) {
        int slot = (id ^ key ^ 0x5ab0) & 0xffff;
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int[] shifts = {
                    4, 230, 232, 149, 6, 133, 84, 55, 56, 110,
                    52, 209, 178, 9, 11, 215, 247, 248, 93, 107,
                    206, 141, 218, 86, 168, 167, 144, 251, 156, 57,
                    106, 60, 160, 191, 153, 231, 24, 18, 104, 226,
                    221, 131, 26, 70, 98, 253, 165, 43, 173, 28,
                    255, 64, 101, 25, 233, 63, 95, 184, 208, 211,
                    113, 249, 102, 254, 48, 103, 123, 115, 46, 117,
                    238, 241, 80, 166, 27, 201, 182, 203, 85, 114,
                    111, 140, 162, 71, 74, 108, 190, 116, 0, 83,
                    7, 38, 61, 210, 119, 244, 164, 235, 120, 246,
                    154, 202, 142, 240, 172, 13, 89, 8, 67, 76,
                    91, 121, 88, 19, 112, 45, 99, 185, 177, 237,
                    222, 174, 62, 196, 44, 223, 130, 163, 50, 145,
                    171, 179, 219, 15, 126, 21, 78, 97, 33, 81,
                    23, 148, 40, 161, 128, 1, 31, 194, 176, 124,
                    198, 200, 125, 132, 122, 252, 205, 137, 105, 30,
                    37, 214, 186, 36, 77, 118, 87, 90, 41, 245,
                    135, 224, 127, 220, 169, 239, 159, 197, 212, 242,
                    75, 170, 59, 10, 157, 227, 181, 42, 143, 199,
                    69, 49, 79, 22, 207, 216, 187, 134, 139, 29,
                    16, 96, 39, 250, 68, 5, 158, 17, 54, 236,
                    225, 12, 2, 243, 47, 73, 66, 150, 3, 94,
                    228, 100, 192, 92, 14, 35, 147, 109, 136, 189,
                    183, 138, 146, 65, 204, 229, 195, 53, 72, 175,
                    82, 20, 188, 51, 180, 155, 193, 151, 129, 234,
                    34, 152, 213, 32, 217, 58
            };
            int shift = shifts[chars[0] & 0xff];
            int mixed = seed ^ key;
            int evenMask = (mixed & 0xff) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
                }
            }
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
