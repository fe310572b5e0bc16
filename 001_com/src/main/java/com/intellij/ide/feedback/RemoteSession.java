package com.intellij.ide.feedback;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.remote.Context;
import com.intellij.ide.dialogs.AccountState;
import com.intellij.ide.remote.session.ConsentResponse;
import com.intellij.ide.remote.session.LookupResult;
import com.intellij.ide.remote.session.PendingRequest;
import com.intellij.ide.remote.session.RemoteException;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteSession extends RemoteNodeBase {
    @NotNull
    private final PendingRequest<AccountState> handler;
    private final boolean flag;
    @Nullable
    private final String title;
    private boolean connected;
    private Future<?> pending;

    public RemoteSession(long id, @NotNull ConsentHandler handler, @NotNull final PendingRequest pRequest, @Nullable boolean connected, @Nullable String title) {
        super(handler);
        if (pRequest == null) {
            throwError(0);
        }
        this.handler = pRequest;
        this.flag = connected;
        this.title = title;
    }

    @Nullable
    public String getLabel(long id) {
        try {
            long argSeed = id ^ 0x5cf86b51df4aL;
            Object target = ReflectionBridge.field(1443330361939717650L, id).get(this);
            Object[] args = ReflectionBridge.args(argSeed);
            Method method = ReflectionBridge.method(1474945450348070900L, id);
            try {
                return (String) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void attach(@NotNull long sessionId, @NotNull ConsentResponse response, char active) {
        try {
            long seed = sessionId << 16 | (long) active << 48 >>> 48;
            long dispatchSeed = seed ^ 0x36a3d3b434acL;
            try {
                if (response == null) {
                    Object[] args = ReflectionBridge.args(1);
                    Method method = ReflectionBridge.method(-1390907073052670327L, seed);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrap(e);
            }
            Object[] args = ReflectionBridge.args(response, false, dispatchSeed);
            Method method = ReflectionBridge.method(-1390062482518891073L, seed);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void dispatchChange(@NotNull ConsentResponse response, boolean finished, long currentId) {
        try {
            long stateSeed = currentId ^ 0x16fb4931e149L;
            Context[] contexts = ContextRegistry.getContexts();
            if (contexts != null && response == null) {
                Object[] errorArgs = ReflectionBridge.args(2);
                Method errorMethod = ReflectionBridge.method(-2873657471708548571L, currentId);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] stateArgs = ReflectionBridge.args(stateSeed);
            Method stateMethod = ReflectionBridge.method(-2437308696179708763L, currentId);
            boolean hasState;
            try {
                hasState = (Boolean) stateMethod.invoke(response, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object listeners = contexts;
            if (contexts != null) {
                if (!hasState) {
                    ((Collection) ReflectionBridge.field(-2511359804427011938L, currentId).get(this)).forEach((Consumer<SessionConnection>) connection -> {
                        try {
                            long connectionSeed = 108726958092382L;
                            long valueSeed = connectionSeed ^ 0x179d73b02b71L;
                            Object source = ReflectionBridge.field(-847990268564243246L, connectionSeed).get(this);
                            Object[] valueArgs = ReflectionBridge.args(valueSeed);
                            Method valueMethod = ReflectionBridge.method(-1022316319868792325L, connectionSeed);
                            Object value;
                            try {
                                value = valueMethod.invoke(source, valueArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] notifyArgs = ReflectionBridge.args(value);
                            Method notifyMethod = ReflectionBridge.method(-1079404757316639562L, connectionSeed);
                            try {
                                notifyMethod.invoke(connection, notifyArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
                }
                ((Collection) ReflectionBridge.field(-2511574147604686186L, currentId).get(this)).forEach((Consumer<SessionListener>) listener -> {
                    try {
                        long listenerSeed = 11532220686638L;
                        long changeSeed = listenerSeed ^ 0x1d8421e56179L;
                        Object[] changeArgs = ReflectionBridge.args(changeSeed >>> 16, (char) (int) (changeSeed << 48 >>> 48), response);
                        Method changeMethod = ReflectionBridge.method(-1925041299908226453L, listenerSeed);
                        try {
                            changeMethod.invoke(listener, changeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                if (currentId > 0L) {
                    Object[] recheckArgs = ReflectionBridge.args(stateSeed);
                    Method recheckMethod = ReflectionBridge.method(-2437308696179708763L, currentId);
                    try {
                        hasState = (Boolean) recheckMethod.invoke(response, recheckArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            if (contexts == null || currentId > 0L) {
                if (hasState) {
                    return;
                }
                ReflectionBridge.field(-2875027823063390098L, currentId).setBoolean(this, true);
                listeners = ReflectionBridge.field(-2511574147604686186L, currentId).get(this);
            }
            ((Collection) listeners).forEach((Consumer<SessionListener>) listener -> {
                try {
                    long finishSeed = 41524698725639L;
                    Object[] finishArgs = ReflectionBridge.args(finishSeed ^ 0x5c6c27db30bfL, finished);
                    Method finishMethod = ReflectionBridge.method(-5088585888889228200L, finishSeed);
                    try {
                        finishMethod.invoke(listener, finishArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    @Nls
    public String getDisplayText(long agentId, char active) {
        try {
            long seed = agentId << 16 | (long) active << 48 >>> 48;
            long textSeed = seed ^ 0x3712ef6d8453L;
            long checkSeed = seed ^ 0x58612535b339L;
            Context[] contexts = ContextRegistry.getContexts();
            Object[] textArgs = ReflectionBridge.args(textSeed);
            Method textMethod = ReflectionBridge.method(-8047295611465500017L, seed);
            String text;
            try {
                text = (String) textMethod.invoke(this, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String result = null;
            if (agentId <= 0L || contexts == null || text == null) {
                String key = text;
                Object[] keyArgs = contexts;
                if (agentId > 0L && contexts != null) {
                    key = (String) ReflectionBridge.field(-8047184509308984651L, seed).get(this);
                }
                String label;
                if (agentId <= 0L) {
                    label = IdeBundle.message(key, keyArgs);
                } else if (keyArgs == null) {
                    label = IdeBundle.message(key, new Object[0]);
                } else if (key == null) {
                    key = decodeString(465560640 + 10192, 465560640 + 7946, (int) seed);
                    label = IdeBundle.message(key, new Object[0]);
                } else {
                    label = (String) ReflectionBridge.field(-8047184509308984651L, seed).get(this);
                }
                result = IdeBundle.message(decodeString(465560640 + 10193, -465560640 - 27846, (int) seed),
                        new Object[]{label, decodeString(465560640 + 10194, 465560640 + 31484, (int) seed),
                        decodeString(465560640 + 10195, -465560640 - 16091, (int) seed)});
            }
            if (agentId > 0L && (contexts == null || text != null)) {
                Object[] checkArgs = ReflectionBridge.args(checkSeed);
                Method checkMethod = ReflectionBridge.method(-8047145963749140402L, seed);
                boolean external;
                try {
                    external = (Boolean) checkMethod.invoke(this, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                boolean done = false;
                if (external) {
                    result = IdeBundle.message(decodeString(465560640 + 10196, -465560640 - 21334, (int) seed), new Object[]{text});
                    done = active < '\0' || contexts != null;
                }
                if (!done) {
                    result = IdeBundle.message(decodeString(465560640 + 10197, -465560640 - 21445, (int) seed), new Object[]{text});
                }
            }
            if (active > '\0' && result == null) {
                Object[] errorArgs = ReflectionBridge.args(3);
                Method errorMethod = ReflectionBridge.method(-8046593037918963089L, seed);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isActive(long agentId) {
        try {
            long argSeed = agentId ^ 0x47dc27d297b0L;
            Object target = ReflectionBridge.field(-4567220210942854520L, agentId).get(this);
            Object[] args = ReflectionBridge.args(argSeed);
            Method method = ReflectionBridge.method(-4045288293052427551L, agentId);
            try {
                return (Boolean) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void rename(@NotNull String name, long contextId) {
        try {
            long lookupSeed = contextId ^ 0x2f08b6926e7L;
            long wrapSeed = contextId ^ 0x3099f16c4506L;
            long wrapKey = wrapSeed >>> 16;
            int wrapChar = (int) (wrapSeed << 48 >>> 48);
            long errorSeed = contextId ^ 0x2e06d84ec8ffL;
            long reportSeed = contextId ^ 0xce0c81865fL;
            long reportKey = reportSeed >>> 16;
            int reportChar = (int) (reportSeed << 48 >>> 48);
            Context[] contexts = ContextRegistry.getContexts();
            try {
                if (name == null) {
                    Object[] args = ReflectionBridge.args(4);
                    Method method = ReflectionBridge.method(7704957117121134806L, contextId);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (RemoteException ex) {
                throw wrap(ex);
            }
            // Cancels the previous request if it has not finished yet.
            Object[] lookupArgs = null;
            boolean argsReady = false;
            if (contextId < 0L || contexts != null) {
                Object pendingTask = this;
                if (contextId >= 0L) {
                    pendingTask = ReflectionBridge.field(7704088542087517903L, contextId).get(this);
                }
                if ((Future) pendingTask != null) {
                    if (contextId <= 0L) {
                        lookupArgs = contexts;
                        argsReady = true;
                    } else if (contexts != null) {
                        Object task = ReflectionBridge.field(7704088542087517903L, contextId).get(this);
                        Object[] doneArgs = ReflectionBridge.emptyArgs();
                        Method doneMethod = ReflectionBridge.method(8013044703482148818L, contextId);
                        boolean done;
                        try {
                            done = (Boolean) doneMethod.invoke(task, doneArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!done) {
                            Object runningTask = ReflectionBridge.field(7704088542087517903L, contextId).get(this);
                            Object[] cancelArgs = ReflectionBridge.args(true);
                            Method cancelMethod = ReflectionBridge.method(8007139886596573042L, contextId);
                            try {
                                cancelMethod.invoke(runningTask, cancelArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                }
            }
            RemoteException error;
            try {
                Object requestTarget = this;
                if (!argsReady) {
                    requestTarget = ReflectionBridge.field(7705036281942937848L, contextId).get(this);
                    lookupArgs = ReflectionBridge.args(name, lookupSeed);
                }
                Method lookupMethod = ReflectionBridge.method(7894912532130162142L, contextId);
                LookupResult result;
                try {
                    result = (LookupResult) lookupMethod.invoke(requestTarget, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] wrapArgs = ReflectionBridge.args(wrapKey, (char) wrapChar, result);
                Method wrapMethod = ReflectionBridge.method(7704814845872644609L, contextId);
                Object task;
                try {
                    task = wrapMethod.invoke(this, wrapArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ReflectionBridge.field(7704088542087517903L, contextId).set(this, task);
                return;
            } catch (RemoteException ex) {
                error = ex;
            }
            Object[] errorArgs = ReflectionBridge.args(errorSeed, error);
            Method errorMethod = ReflectionBridge.method(7903272249868251295L, contextId);
            Object message;
            try {
                message = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] reportArgs = ReflectionBridge.args(reportKey, message, (char) reportChar);
            Method reportMethod = ReflectionBridge.method(7704012455681615352L, contextId);
            try {
                reportMethod.invoke(this, reportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isSelected(long args) {
        try {
            return ReflectionBridge.field(2551400377408531080L, args).getBoolean(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isSet(long agentId) {
        try {
            return ReflectionBridge.field(-5715189286632865576L, agentId).getBoolean(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void refresh(long agentId) {
        try {
            long requestSeed = agentId ^ 0x4f21f0c56cd5L;
            Context[] contexts = ContextRegistry.getContexts();
            Object source = null;
            boolean haveSource = false;
            if (contexts != null && (Future) ReflectionBridge.field(-5418935385965704983L, agentId).get(this) != null) {
                if (agentId <= 0L) {
                    source = contexts;
                    haveSource = true;
                } else {
                    Object task = ReflectionBridge.field(-5418935385965704983L, agentId).get(this);
                    Object[] doneArgs = ReflectionBridge.emptyArgs();
                    Method doneMethod = ReflectionBridge.method(-5687354737099265548L, agentId);
                    boolean done;
                    try {
                        done = (Boolean) doneMethod.invoke(task, doneArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!done) {
                        Object pendingTask = ReflectionBridge.field(-5418935385965704983L, agentId).get(this);
                        Object[] cancelArgs = ReflectionBridge.args(true);
                        Method cancelMethod = ReflectionBridge.method(-5676389299834873516L, agentId);
                        try {
                            cancelMethod.invoke(pendingTask, cancelArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
            }
            if (!haveSource) {
                Object[] sourceArgs = ReflectionBridge.emptyArgs();
                Method sourceMethod = ReflectionBridge.method(-5613014415103878430L, agentId);
                try {
                    source = sourceMethod.invoke(null, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = ReflectionBridge.args(source, true, requestSeed);
            Method method = ReflectionBridge.method(-5418683523983966778L, agentId);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    void fireEvents(long active) {
        try {
            ((Collection) ReflectionBridge.field(7080048570880845298L, active).get(this)).forEach((Consumer<SessionListener>) listener -> {
                try {
                    long seed = 15715382106468L;
                    long argSeed = seed ^ 0x32057b6244ccL;
                    Object[] args = ReflectionBridge.args(argSeed >>> 16, (char) (int) (argSeed << 48 >>> 48), this);
                    Method method = ReflectionBridge.method(-7133045565502923748L, seed);
                    try {
                        method.invoke(listener, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void throwError(int id) {
        long bHash = 35750456146301L;
        Context[] contexts = ContextRegistry.getContexts();
        String message = switch (id) {
            case 3 -> decodeString(851561790 + (char) -11233, 851561790 + (char) -4715, (int) bHash);
            default -> decodeString(851561790 + (char) -11234, 851692860 - (char) -1684, (int) bHash);
        };
        int size = id;
        if (contexts != null) {
            size = switch (id) {
                case 3 -> 2;
                default -> 3;
            };
        }
        Object[] args = new Object[size];
        if (contexts != null) {
            args[0] = switch (id) {
                case 1, 2 -> decodeString(851561790 + (char) -11243, -851561790 + -(char) -4933, (int) bHash);
                case 3 -> decodeString(851561790 + (char) -11246, -851561790 + -(char) -1646, (int) bHash);
                case 4 -> decodeString(851561790 + (char) -11245, 851692860 - (char) -1270, (int) bHash);
                default -> decodeString(851561790 + (char) -11244, -851692860 - -(char) -4888, (int) bHash);
            };
        }
        switch (id) {
            default:
                args[1] = decodeString(851561790 + (char) -11240, -851561790 + -(char) -1749, (int) bHash);
                if (contexts != null) {
                    break;
                }
            case 3:
                args[1] = decodeString(851561790 + (char) -11239, -851692860 - -(char) -11676, (int) bHash);
        }
        switch (id) {
            default:
                args[2] = decodeString(851561790 + (char) -11242, -851561790 + -(char) -218, (int) bHash);
                if (contexts != null) {
                    break;
                }
            case 1:
                args[2] = decodeString(851561790 + (char) -11241, -851692860 - -(char) -2834, (int) bHash);
                if (contexts != null) {
                    break;
                }
            case 2:
                args[2] = decodeString(851561790 + (char) -11252, -851561790 + -(char) -14917, (int) bHash);
                if (contexts != null) {
                    break;
                }
            case 3:
                if (contexts != null) {
                    break;
                }
            case 4:
                args[2] = decodeString(851561790 + (char) -11251, -851561790 + -(char) -9579, (int) bHash);
        }
        String formatted = String.format(message, args);
        throw switch (id) {
            case 3 -> new IllegalStateException(formatted);
            default -> new IllegalArgumentException(formatted);
        };
    }

    private static Exception wrap(Exception ex) {
        return ex;
    }

    // Decodes an entry of the string table and caches the result.
    private static String decodeString(int tag, int k, int k2) {
        int slot = (tag ^ k2 ^ 0xffff9827) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int header = chars[0] & 255;
            int offset = switch (header) {
                case 0 -> 79;
                case 1 -> 72;
                case 2 -> 155;
                case 3 -> 26;
                case 4 -> 40;
                case 5 -> 99;
                case 6 -> 116;
                case 7 -> 122;
                case 8 -> 115;
                case 9 -> 216;
                case 10 -> 19;
                case 11 -> 249;
                case 12 -> 90;
                case 13 -> 215;
                case 14 -> 164;
                case 15 -> 182;
                case 16 -> 124;
                case 17 -> 178;
                case 18 -> 117;
                case 19 -> 67;
                case 20 -> 175;
                case 21 -> 251;
                case 22 -> 75;
                case 23 -> 160;
                case 24 -> 125;
                case 25 -> 2;
                case 26 -> 211;
                case 27 -> 25;
                case 28 -> 23;
                case 29 -> 48;
                case 30 -> 176;
                case 31 -> 61;
                case 32 -> 254;
                case 33 -> 145;
                case 34 -> 34;
                case 35 -> 3;
                case 36 -> 50;
                case 37 -> 107;
                case 38 -> 49;
                case 39 -> 0;
                case 40 -> 70;
                case 41 -> 12;
                case 42 -> 239;
                case 43 -> 84;
                case 44 -> 250;
                case 45 -> 104;
                case 46 -> 156;
                case 47 -> 232;
                case 48 -> 57;
                case 49 -> 39;
                case 50 -> 173;
                case 51 -> 166;
                case 52 -> 228;
                case 53 -> 240;
                case 54 -> 16;
                case 55 -> 221;
                case 56 -> 114;
                case 57 -> 153;
                case 58 -> 229;
                case 59 -> 172;
                case 60 -> 201;
                case 61 -> 121;
                case 62 -> 86;
                case 63 -> 82;
                case 64 -> 144;
                case 65 -> 236;
                case 66 -> 88;
                case 67 -> 46;
                case 68 -> 55;
                case 69 -> 7;
                case 70 -> 71;
                case 71 -> 45;
                case 72 -> 101;
                case 73 -> 163;
                case 74 -> 118;
                case 75 -> 183;
                case 76 -> 13;
                case 77 -> 108;
                case 78 -> 76;
                case 79 -> 31;
                case 80 -> 9;
                case 81 -> 27;
                case 82 -> 202;
                case 83 -> 199;
                case 84 -> 161;
                case 85 -> 189;
                case 86 -> 77;
                case 87 -> 190;
                case 88 -> 1;
                case 89 -> 111;
                case 90 -> 142;
                case 91 -> 165;
                case 92 -> 109;
                case 93 -> 226;
                case 94 -> 60;
                case 95 -> 174;
                case 96 -> 198;
                case 97 -> 191;
                case 98 -> 132;
                case 99 -> 95;
                case 100 -> 204;
                case 101 -> 150;
                case 102 -> 66;
                case 103 -> 120;
                case 104 -> 222;
                case 105 -> 130;
                case 106 -> 8;
                case 107 -> 188;
                case 108 -> 214;
                case 109 -> 44;
                case 110 -> 135;
                case 111 -> 255;
                case 112 -> 87;
                case 113 -> 243;
                case 114 -> 247;
                case 115 -> 252;
                case 116 -> 159;
                case 117 -> 196;
                case 118 -> 180;
                case 119 -> 244;
                case 120 -> 233;
                case 121 -> 68;
                case 122 -> 181;
                case 123 -> 139;
                case 124 -> 151;
                case 125 -> 136;
                case 126 -> 112;
                case 127 -> 138;
                case 128 -> 225;
                case 129 -> 81;
                case 130 -> 167;
                case 131 -> 246;
                case 132 -> 154;
                case 133 -> 62;
                case 134 -> 41;
                case 135 -> 158;
                case 136 -> 94;
                case 137 -> 83;
                case 138 -> 42;
                case 139 -> 218;
                case 140 -> 210;
                case 141 -> 162;
                case 142 -> 47;
                case 143 -> 237;
                case 144 -> 129;
                case 145 -> 30;
                case 146 -> 245;
                case 147 -> 143;
                case 148 -> 213;
                case 149 -> 33;
                case 150 -> 208;
                case 151 -> 193;
                case 152 -> 32;
                case 153 -> 56;
                case 154 -> 51;
                case 155 -> 52;
                case 156 -> 197;
                case 157 -> 220;
                case 158 -> 242;
                case 159 -> 119;
                case 160 -> 149;
                case 161 -> 92;
                case 162 -> 170;
                case 163 -> 18;
                case 164 -> 203;
                case 165 -> 54;
                case 166 -> 195;
                case 167 -> 64;
                case 168 -> 147;
                case 169 -> 110;
                case 170 -> 100;
                case 171 -> 85;
                case 172 -> 171;
                case 173 -> 4;
                case 174 -> 98;
                case 175 -> 65;
                case 176 -> 14;
                case 177 -> 205;
                case 178 -> 17;
                case 179 -> 187;
                case 180 -> 126;
                case 181 -> 133;
                case 182 -> 63;
                case 183 -> 185;
                case 184 -> 207;
                case 185 -> 58;
                case 186 -> 123;
                case 187 -> 169;
                case 188 -> 74;
                case 189 -> 73;
                case 190 -> 35;
                case 191 -> 137;
                case 192 -> 128;
                case 193 -> 5;
                case 194 -> 194;
                case 195 -> 93;
                case 196 -> 227;
                case 197 -> 179;
                case 198 -> 131;
                case 199 -> 186;
                case 200 -> 224;
                case 201 -> 141;
                case 202 -> 212;
                case 203 -> 231;
                case 204 -> 148;
                case 205 -> 96;
                case 206 -> 6;
                case 207 -> 102;
                case 208 -> 168;
                case 209 -> 234;
                case 210 -> 91;
                case 211 -> 15;
                case 212 -> 38;
                case 213 -> 248;
                case 214 -> 103;
                case 215 -> 219;
                case 216 -> 230;
                case 217 -> 21;
                case 218 -> 127;
                case 219 -> 53;
                case 220 -> 223;
                case 221 -> 192;
                case 222 -> 184;
                case 223 -> 235;
                case 224 -> 43;
                case 225 -> 157;
                case 226 -> 24;
                case 227 -> 106;
                case 228 -> 20;
                case 229 -> 37;
                case 230 -> 152;
                case 231 -> 200;
                case 232 -> 253;
                case 233 -> 146;
                case 234 -> 11;
                case 235 -> 140;
                case 236 -> 209;
                case 237 -> 134;
                case 238 -> 69;
                case 239 -> 177;
                case 240 -> 10;
                case 241 -> 206;
                case 242 -> 217;
                case 243 -> 105;
                case 244 -> 97;
                case 245 -> 238;
                case 246 -> 78;
                case 247 -> 89;
                case 248 -> 241;
                case 249 -> 36;
                case 250 -> 59;
                case 251 -> 80;
                case 252 -> 29;
                case 253 -> 28;
                case 254 -> 22;
                default -> 113;
            };
            int mixed = k ^ k2;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; ++i) {
                switch (i % 2) {
                    case 0 -> {
                        chars[i] = (char) (chars[i] ^ evenKey);
                        evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                    }
                    default -> {
                        chars[i] = (char) (chars[i] ^ oddKey);
                        oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                    }
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Builds the string table from two packed blobs of length-prefixed chunks.
    static {
        String[] strings = new String[18];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '$';
        int offset = -1;
        int key = 43;
        boolean lastBlob = false;
        while (true) {
            offset++;
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 61;
                    case 1 -> 17;
                    case 2 -> 63;
                    case 3 -> 57;
                    case 4 -> 2;
                    case 5 -> 10;
                    default -> 63;
                };
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0011';
            offset = -1;
            key = 83;
            lastBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[18];
    }

}
