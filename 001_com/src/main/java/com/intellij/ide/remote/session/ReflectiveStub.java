/*
 * Implements Connection by routing each interface call through ReflectionBridge rather than
 * calling collaborators directly. Most public methods run two reflective steps. First, a method
 * resolved from a numeric id and the caller's key is invoked on this object to produce a delegate.
 * Second, another resolved method is invoked on that delegate with the caller's arguments. A few
 * methods instead read the delegate from a field of this, resolved the same way. The caller's key
 * feeds every lookup, and a copy mixed with a per-method constant goes to the first step; the
 * require methods add a null check that invokes a static method with a small integer code.
 * Exceptions raised inside any reflective target reach the caller unwrapped through rethrow, and
 * the static decodeString and initializer produce the text that throwFormatted formats into its
 * exception messages.
 */
package com.intellij.ide.remote.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import com.intellij.ide.remote.ChannelEntry;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;
import com.intellij.ide.remote.Connection;
import com.intellij.ide.remote.ReportResult;
import com.intellij.ide.dialogs.ErrorContext;
import com.intellij.ide.dialogs.ErrorDialogPresenter;
import com.intellij.routing.format.TimeFormatter;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Package-private Connection implementation that keeps a host Context and an ErrorDialogPresenter;
 * beyond storing them, its behaviour is driven by reflective lookups keyed by the long each caller
 * supplies.
 */
class ReflectiveStub implements Connection {
    /**
     * Final and assigned only in the constructor. No method here reads it by name; fields of this
     * are reached through ReflectionBridge.findField with numeric ids and the caller's key.
     */
    final ErrorDialogPresenter defaultMessages;
    /**
     * Final and set once by the constructor, like defaultMessages.
     */
    final Context host;

    /**
     * Stores both references exactly as given, with no null checks and no copying.
     */
    ReflectiveStub(Context host, ErrorDialogPresenter defaultMessages) {
        this.host = host;
        this.defaultMessages = defaultMessages;
    }

    /**
     * Two-step dispatch returning a ReportResult. The key and keyLow are merged into packed, which
     * selects both methods. The first step receives channel, flag and packed mixed with a
     * constant. The second step receives the original parts, unpacked again, with extraFlag placed
     * before the char.
     */
    @Override
    public ReportResult invokeHandle(ChannelInfo channel, boolean flag, long key, boolean extraFlag, char keyLow) {
        // Every failure, including the target exceptions unwrapped in the inner catches, lands in
        // the outer catch. That catch passes the same Throwable on through rethrow, so callers see
        // the original exception rather than a wrapper.
        try {
            // the long key and the char are packed into one value
            long packed = key << 16 | (long) keyLow << 48 >>> 48;
            // Only the first step sees this mixed value; both method lookups below use packed
            // itself. XOR is its own inverse, so packed equals lookupKey ^ 0x54e6be471a50L for any
            // receiver that needs it back.
            long lookupKey = packed ^ 0x54e6be471a50L;
            // Recovers the caller's key. Example: key 5 and keyLow 3 give packed = 5 << 16 | 3 =
            // 327683, so highPart is 5 and lowPart is 3. Only the low 48 bits of key survive the
            // left shift, so a key of -1 comes back here as 0xFFFFFFFFFFFF.
            long highPart = packed >>> 16;
            // Shifting left and then unsigned right by 48 keeps exactly the low 16 bits, which is
            // keyLow, always in the range 0 to 65535. The same idiom in the packing line confines
            // the char to those 16 bits so it cannot overlap the shifted key.
            int lowPart = (int) (packed << 48 >>> 48);
            // The first step's arguments are built by ReflectionBridge.args in the order channel,
            // flag, lookupKey; the extraFlag parameter is not among them.
            Object[] firstArgs = ReflectionBridge.args(channel, flag, lookupKey);
            // The method is resolved on each call from the fixed id and packed, not from the raw
            // key.
            Method firstMethod = ReflectionBridge.findMethod(6537942287136476344L, packed);
            Object delegate;
            try {
                // Invoked with this as receiver, so Method.invoke throws IllegalArgumentException
                // unless the resolved method applies to ReflectiveStub. Its return value becomes
                // the receiver of the second step.
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping here means the outer catch sees the exception the target itself
                // threw. As a result, a caller's catch clauses behave as if the call had been made
                // directly.
                throw e.getTargetException();
            }
            // The second step gets the key parts back separately: highPart as a long and lowPart
            // narrowed back to char, with extraFlag between them.
            Object[] secondArgs = ReflectionBridge.args(channel, flag, highPart, extraFlag, (char) lowPart);
            // A different id from the first lookup, but the same packed value, so both lookups in
            // one call share the caller's key.
            Method secondMethod = ReflectionBridge.findMethod(6448538323484995928L, packed);
            try {
                // A null from the target is returned as null. Any other non-ReportResult value
                // throws ClassCastException, which the outer catch passes on unchanged.
                return (ReportResult) secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // The throw keyword is there only for the compiler. rethrow never returns, but its
            // RuntimeException return type lets this line end the catch without a return statement
            // after it.
            throw rethrow(thrown);
        }
    }

    /**
     * Two-step dispatch for a boolean answer. With no char part, key is used directly for both
     * lookups. The first step gets commRole, flag and key XOR a constant. The second gets key
     * first, then commRole, flag and extraFlag.
     */
    @Override
    public boolean invokeFlag(long key, ChannelInfo commRole, boolean flag, boolean extraFlag) {
        try {
            long lookupKey = key ^ 0x6b145e719fc6L;
            Object[] firstArgs = ReflectionBridge.args(commRole, flag, lookupKey);
            // The lookup key here is the raw key, since invokeFlag has no packed value.
            Method firstMethod = ReflectionBridge.findMethod(-2365146079341524690L, key);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Argument order for the second step follows this method's own signature, key first,
            // not the first step's order.
            Object[] secondArgs = ReflectionBridge.args(key, commRole, flag, extraFlag);
            Method secondMethod = ReflectionBridge.findMethod(-2531091198825650513L, key);
            try {
                // The Boolean returned by the target is unboxed, so its value becomes the method's
                // answer directly.
                return (Boolean) secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same two-step shape but with no result; any value the second target returns is discarded.
     * key comes last both in the signature and in the second step's arguments. The first step sees
     * commRole, flag and the XOR-mixed key.
     */
    @Override
    public void invokeSimpleVoid(ChannelInfo commRole, boolean flag, boolean extraFlag, long key) {
        try {
            long lookupKey = key ^ 0x22e434599f02L;
            Object[] firstArgs = ReflectionBridge.args(commRole, flag, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(-2312288499235501590L, key);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // extraFlag reaches only the second step; the delegate is resolved without it.
            Object[] secondArgs = ReflectionBridge.args(commRole, flag, extraFlag, key);
            Method secondMethod = ReflectionBridge.findMethod(-2586567654053765004L, key);
            try {
                secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Void two-step dispatch that takes a char alongside the key and so packs them like
     * invokeHandle. Neither step receives a boolean. The first gets commRole and the mixed packed
     * value; the second gets highPart, commRole and the recovered char, in that order.
     */
    @Override
    public void invokeCharVoid(long key, ChannelInfo commRole, char keyLow) {
        try {
            // Example: key 2 and keyLow 'A' (65) give packed = 2 << 16 | 65 = 131137, which the
            // lines below split back into 2 and 65.
            long packed = key << 16 | (long) keyLow << 48 >>> 48;
            long lookupKey = packed ^ 0x31d97fd11d41L;
            long highPart = packed >>> 16;
            int lowPart = (int) (packed << 48 >>> 48);
            // Unlike invokeHandle, the first step here gets only two arguments, commRole and
            // lookupKey.
            Object[] firstArgs = ReflectionBridge.args(commRole, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(-3473300097814307479L, packed);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The char goes last and commRole sits between the two key parts, matching the order
            // of this method's parameters.
            Object[] secondArgs = ReflectionBridge.args(highPart, commRole, (char) lowPart);
            Method secondMethod = ReflectionBridge.findMethod(-3744069789066068780L, packed);
            try {
                secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes modelQuery untouched to the second step only. The first step, which produces the
     * delegate, is called with just commRole and key XOR 0x36e58615595L.
     */
    @Override
    public void invokeWithRecord(ChannelInfo commRole, AssetException modelQuery, long key) {
        try {
            long lookupKey = key ^ 0x36e58615595L;
            Object[] firstArgs = ReflectionBridge.args(commRole, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(-8712097748154673731L, key);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Arguments for the second step mirror the signature exactly: commRole, modelQuery,
            // key.
            Object[] secondArgs = ReflectionBridge.args(commRole, modelQuery, key);
            Method secondMethod = ReflectionBridge.findMethod(-8708876910769168153L, key);
            try {
                secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns whatever List the second target produces, as a raw unchecked List. decorator goes
     * only to the second step, after key and commRole.
     */
    @Override
    public List invokeListQuery(long key, ChannelInfo commRole, TimeFormatter decorator) {
        try {
            long lookupKey = key ^ 0x7ec33632b199L;
            Object[] firstArgs = ReflectionBridge.args(commRole, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(7139354316733772209L, key);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ReflectionBridge.args(key, commRole, decorator);
            Method secondMethod = ReflectionBridge.findMethod(6980069617343707094L, key);
            try {
                // The cast checks only that the result is a List; element types are not inspected.
                return (List) secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Packs key and keyLow like invokeHandle and resolves the delegate from commRole and the mixed
     * packed value. It then asks the delegate for a String, passing highPart, the char, commRole
     * and flag. flag reaches only the second step here, whereas queryLabel passes it to both.
     */
    @Override
    public String resolveText(long key, char keyLow, ChannelInfo commRole, boolean flag) {
        try {
            long packed = key << 16 | (long) keyLow << 48 >>> 48;
            long lookupKey = packed ^ 0x69d107457f98L;
            long highPart = packed >>> 16;
            int lowPart = (int) (packed << 48 >>> 48);
            Object[] firstArgs = ReflectionBridge.args(commRole, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(-5974864937289859152L, packed);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The recovered key part and char lead the argument list, followed by commRole and
            // flag.
            Object[] secondArgs = ReflectionBridge.args(highPart, (char) lowPart, commRole, flag);
            Method secondMethod = ReflectionBridge.findMethod(-5849171897181813379L, packed);
            try {
                return (String) secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Two-step String lookup with key last. Both steps receive commRole and flag: the first with
     * the mixed key, the second with the raw key in the final position.
     */
    @Override
    public String queryLabel(ChannelInfo commRole, boolean flag, long key) {
        try {
            long lookupKey = key ^ 0x232724d46e7aL;
            Object[] firstArgs = ReflectionBridge.args(commRole, flag, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(3355489720809633938L, key);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ReflectionBridge.args(commRole, flag, key);
            Method secondMethod = ReflectionBridge.findMethod(3298396616193575255L, key);
            try {
                // A null from the target is returned as is; unlike the require methods, there is
                // no null check here.
                return (String) secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Both steps get the same commRole and flag. The only difference between their inputs is that
     * the first sees key XOR 0x24221728a91L and the second sees the raw key, placed first.
     */
    @Override
    public String queryTitle(long key, ChannelInfo commRole, boolean flag) {
        try {
            long lookupKey = key ^ 0x24221728a91L;
            Object[] firstArgs = ReflectionBridge.args(commRole, flag, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(-3856706932627481479L, key);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The raw key goes first here, matching this method's parameter order rather than
            // queryLabel's.
            Object[] secondArgs = ReflectionBridge.args(key, commRole, flag);
            Method secondMethod = ReflectionBridge.findMethod(-3856621459902123033L, key);
            try {
                return (String) secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Single-step variant. The delegate is the value of a field of this, resolved from an id and
     * key, instead of the result of a first reflective call. That value then receives one resolved
     * method taking key, commRole and flag.
     */
    @Override
    public String fetchName(long key, ChannelInfo commRole, boolean flag) {
        try {
            // Field.get throws IllegalArgumentException when this is not an instance of the
            // field's declaring class. Like any other failure, it leaves through the outer catch
            // unchanged.
            Object delegate = ReflectionBridge.findField(-5735661278759925822L, key).get(this);
            Object[] callArgs = ReflectionBridge.args(key, commRole, flag);
            Method method = ReflectionBridge.findMethod(-5736659406976327841L, key);
            try {
                return (String) method.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same field-then-method shape as fetchName, with arguments in commRole, flag, key order both
     * in the signature and in the call.
     */
    @Override
    public String fetchValue(ChannelInfo commRole, boolean flag, long key) {
        try {
            // No XOR-mixed key is built, because there is no first reflective step to receive one.
            Object delegate = ReflectionBridge.findField(-439235597596488125L, key).get(this);
            Object[] callArgs = ReflectionBridge.args(commRole, flag, key);
            Method method = ReflectionBridge.findMethod(-440685849643715783L, key);
            try {
                return (String) method.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Field-based dispatch with packing. packed selects both the field and the method, and the
     * delegate receives only the recovered key part and char, with no channel argument.
     */
    @Override
    public ErrorContext fetchEntry(long key, char keyLow) {
        try {
            long packed = key << 16 | (long) keyLow << 48 >>> 48;
            long highPart = packed >>> 16;
            int lowPart = (int) (packed << 48 >>> 48);
            // The field id is combined with packed, so keyLow affects this lookup as well as the
            // arguments.
            Object delegate = ReflectionBridge.findField(4937338567385854752L, packed).get(this);
            Object[] callArgs = ReflectionBridge.args(highPart, (char) lowPart);
            Method method = ReflectionBridge.findMethod(4936449459938597144L, packed);
            try {
                // The result is cast to ErrorContext; a target returning another type causes
                // ClassCastException.
                return (ErrorContext) method.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public String requireEntry(@Nullable ChannelInfo commRole, long key) {
        try {
            long lookupKey = key ^ 0x5d36e9a57a1L;
            Object[] firstArgs = ReflectionBridge.args(commRole, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(-8850576037181286519L, key);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The second step receives commRole and the raw key, in the same order as the
            // signature.
            Object[] secondArgs = ReflectionBridge.args(commRole, key);
            Method secondMethod = ReflectionBridge.findMethod(-8850446354100058750L, key);
            String result;
            try {
                result = (String) secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // When this check fires, a static method resolved from its own id is invoked with the
            // integer code 0. If that method returns normally, execution continues and the null is
            // returned.
            if (key > 0L && result == null) {
                // signal a null result
                Object[] errorArgs = ReflectionBridge.args(0);
                Method errorMethod = ReflectionBridge.findMethod(-8850414743266634497L, key);
                try {
                    // invoke is given null as its target, which Method.invoke accepts only for
                    // static methods; for an instance method it throws NullPointerException.
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Mirrors requireEntry with key first and code 1 for the null case. Both steps still receive
     * commRole, the first with the mixed key and the second with the raw key ahead of it.
     */
    @Override
    @NotNull
    public String requireLabel(@Nullable long key, @Nullable ChannelInfo commRole) {
        try {
            long lookupKey = key ^ 0x53ef9247c2e9L;
            Object[] firstArgs = ReflectionBridge.args(commRole, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(1181132501001962177L, key);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ReflectionBridge.args(key, commRole);
            Method secondMethod = ReflectionBridge.findMethod(1181383640243417427L, key);
            String result;
            try {
                result = (String) secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key > 0L && result == null) {
                // Code 1 distinguishes this call site from requireEntry's 0 and requireTitle's 2.
                // The resolved static method id also differs per method.
                Object[] errorArgs = ReflectionBridge.args(1);
                Method errorMethod = ReflectionBridge.findMethod(1181443464444494263L, key);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same as requireLabel apart from its constants and the null-case code 2. The raw key goes
     * first to the second step and commRole second.
     */
    @Override
    @NotNull
    public String requireTitle(@Nullable long key, @Nullable ChannelInfo commRole) {
        try {
            long lookupKey = key ^ 0xe3ec08edb6fL;
            Object[] firstArgs = ReflectionBridge.args(commRole, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(712241715795008327L, key);
            Object delegate;
            try {
                delegate = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ReflectionBridge.args(key, commRole);
            Method secondMethod = ReflectionBridge.findMethod(712602304545710467L, key);
            String result;
            try {
                result = (String) secondMethod.invoke(delegate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key > 0L && result == null) {
                // Code 2 belongs to this method; the check is again skipped for a key of zero or
                // below.
                Object[] errorArgs = ReflectionBridge.args(2);
                Method errorMethod = ReflectionBridge.findMethod(712423349801900081L, key);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Validates and transforms str. When FeatureFlags.isActive() is true, both reflective steps
     * are skipped and str itself is the result. Otherwise a null str first triggers the static
     * error method with code 3, then the delegate is resolved and its String replaces str. A final
     * check with code 4 applies whichever branch ran.
     */
    @Override
    @NotNull
    public String requireMessage(@Nullable ChannelInfo commRole, @NotNull long key, @NotNull String str) {
        try {
            long lookupKey = key ^ 0x2bfd6e602ff4L;
            boolean active = FeatureFlags.isActive();
            // result starts as str so that the active branch, which skips the block below, still
            // has a value to check and return.
            String result = str;
            if (!active) {
                // This check runs whatever the sign of key, unlike the final check below, and uses
                // the same static method id as that check with a different code.
                if (result == null) {
                    Object[] errorArgs = ReflectionBridge.args(3);
                    Method errorMethod = ReflectionBridge.findMethod(-182346853549069142L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] firstArgs = ReflectionBridge.args(commRole, lookupKey);
                Method firstMethod = ReflectionBridge.findMethod(-182041937337651236L, key);
                Object delegate;
                try {
                    delegate = firstMethod.invoke(this, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // str is passed through unchanged as the last argument, even when null, if the
                // error call above returned normally.
                Object[] secondArgs = ReflectionBridge.args(commRole, key, str);
                Method secondMethod = ReflectionBridge.findMethod(-182141843907620897L, key);
                try {
                    result = (String) secondMethod.invoke(delegate, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The bound here is key >= 0, so a key of 0 is checked too. The other require methods
            // test key > 0 and skip zero.
            if (key >= 0L && result == null) {
                Object[] errorArgs = ReflectionBridge.args(4);
                Method errorMethod = ReflectionBridge.findMethod(-182346853549069142L, key);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Field-based String lookup with a null check. The delegate comes from a resolved field of
     * this, the call receives str and then key, and a null result with a positive key triggers
     * code 5.
     */
    @Override
    @NotNull
    public String requireKey(String str, long key) {
        try {
            Object delegate = ReflectionBridge.findField(4716846840210437841L, key).get(this);
            Object[] callArgs = ReflectionBridge.args(str, key);
            Method method = ReflectionBridge.findMethod(4715530884534874529L, key);
            String result;
            try {
                result = (String) method.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // As in requireEntry, a non-positive key lets a null result through to the caller.
            if (key > 0L && result == null) {
                Object[] errorArgs = ReflectionBridge.args(5);
                Method errorMethod = ReflectionBridge.findMethod(4717258484426051749L, key);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resolves a Connection by invoking a resolved method on this with commRole, false and a mixed
     * key. When FeatureFlags.isEnabled() is false, that answer is returned unchanged. Otherwise,
     * if the answer is the very object held in a resolved field, the same method runs again with
     * true in place of false, and its result is returned.
     */
    private Connection resolveTarget(ChannelInfo commRole, long key) {
        try {
            long lookupKey = key ^ 0x375015249266L;
            // The flag is read once, before the reflective call, so its value at entry decides
            // whether a retry can happen.
            boolean enabled = FeatureFlags.isEnabled();
            Object[] firstArgs = ReflectionBridge.args(commRole, false, lookupKey);
            Method firstMethod = ReflectionBridge.findMethod(-3274947711976749938L, key);
            Connection resolved;
            try {
                resolved = (Connection) firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!enabled) {
                return resolved;
            }
            // The comparison is by reference, so only the identical instance triggers the retry;
            // an equal but distinct object does not. The field value is cast to
            // ErrorDialogPresenter first, which throws ClassCastException if the field holds
            // another type.
            if (resolved != (ErrorDialogPresenter) ReflectionBridge.findField(-3274523949434723030L, key).get(this)) {
                return resolved;
            }
            // the default connection came back, so retry with the second flag set
            Object[] secondArgs = ReflectionBridge.args(commRole, true, lookupKey);
            // The retry resolves the same method id as the first call; only the boolean argument
            // differs, and the mixed key is reused.
            Method secondMethod = ReflectionBridge.findMethod(-3274947711976749938L, key);
            try {
                return (Connection) secondMethod.invoke(this, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Searches a registry for an entry whose channel equals commRole and returns the Connection
     * that entry creates, or else a fallback object held in a field of this. It walks the registry
     * with a reflectively obtained iterator. For each entry, flag chooses between checking every
     * channel in the entry's list and checking only its primary channel. Every return after the
     * null check requires key > 0.
     */
    private Connection findRoot(ChannelInfo commRole, boolean flag, long key) {
        try {
            // Four derived keys are made by XOR with distinct constants. listKey goes to the list
            // lookup, channelKey to each channel lookup, primaryKey to the primary lookup, and
            // createKey is split into a long and a char the way packed is split in the public
            // methods.
            long listKey = key ^ 0x42111785904dL;
            long channelKey = key ^ 0x6ef9e12b817dL;
            long createKey = key ^ 0xf831e1a997fL;
            // Example: a createKey of 0x30004 gives createHigh = 3 and createLow = 4.
            long createHigh = createKey >>> 16;
            int createLow = (int) (createKey << 48 >>> 48);
            long primaryKey = key ^ 0x45ced7e3dde5L;
            // Read once for the whole search. When true, no channel is compared, and a positive
            // key resolves from flag alone on the first entry: create from it if flag is set,
            // otherwise return the fallback.
            boolean active = FeatureFlags.isActive();
            // A null commRole returns the fallback at once, before any registry access and without
            // a key check. This also guarantees commRole is non-null for the equals calls below.
            if (commRole == null) {
                return (ErrorDialogPresenter) ReflectionBridge.findField(4677193276846749516L, key).get(this);
            }
            // The registry is reached in two hops: a field of this yields an owner object, and a
            // field of that owner yields the registry, whose resolved no-argument method produces
            // the entries.
            Object owner = ReflectionBridge.findField(4677265811068419813L, key).get(this);
            Object registry = ReflectionBridge.findField(4671399789469745146L, key).get(owner);
            Object[] entriesArgs = ReflectionBridge.noArgs();
            Method entriesMethod = ReflectionBridge.findMethod(4671568482165219774L, key);
            Object entries;
            try {
                entries = entriesMethod.invoke(registry, entriesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionBridge.noArgs();
            Method iteratorMethod = ReflectionBridge.findMethod(4869602344936451073L, key);
            Iterator iterator;
            try {
                // The entries object is asked for an Iterator through a resolved no-argument
                // method. The cast throws ClassCastException if anything else comes back.
                iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // scan is the per-entry loop. Each pass invokes a resolved no-argument method on the
            // registry iterator, and its Boolean result, stored in matched, decides whether
            // another entry is fetched. continue scan moves on to the next entry.
            scan:
            while (true) {
                Object[] hasNextArgs = ReflectionBridge.noArgs();
                Method hasNextMethod = ReflectionBridge.findMethod(4869942232463900898L, key);
                boolean matched;
                try {
                    matched = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // advance fetches the next entry while matched is true. Once the iterator reports
                // nothing more, it sets useFallback so that the candidate loop returns the
                // fallback.
                advance:
                while (true) {
                    Object current = null;
                    boolean useFallback;
                    if (matched) {
                        Object[] nextArgs = ReflectionBridge.noArgs();
                        Method nextMethod = ReflectionBridge.findMethod(4870017011867901582L, key);
                        try {
                            current = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        useFallback = false;
                    } else {
                        useFallback = true;
                    }
                    candidate:
                    while (true) {
                        // The fallback path returns the field value when key is positive. With any
                        // other key, it clears useFallback and re-enters the loop with that value
                        // as the current entry.
                        if (useFallback) {
                            current = (ErrorDialogPresenter) ReflectionBridge.findField(4677193276846749516L, key)
                                    .get(this);
                            if (key > 0L) {
                                return (Connection) current;
                            }
                            useFallback = false;
                            continue;
                        }
                        // From here current is treated as a registry entry. matched is reset to
                        // flag, so on entry to the labelled blocks it says whether to walk the
                        // channel list, not what the iterator reported.
                        FeatureFlags entry = (FeatureFlags) current;
                        matched = flag;
                        check:
                        while (true) {
                            // The nested labels act as exits. break evaluate skips all channel
                            // comparison; break byList skips the list walk and goes to the
                            // primary-channel check; break settle skips creation and sets matched
                            // to active; break decide skips that assignment too. After decide, a
                            // true matched sends control to the fallback and a false one to the
                            // next entry.
                            decide:
                            {
                                settle:
                                {
                                    evaluate:
                                    {
                                        byList:
                                        {
                                            // With a negative key or active set, no channel is
                                            // compared, and control goes straight to the decision
                                            // that follows evaluate with matched still equal to
                                            // flag.
                                            if (key < 0L || active) {
                                                break evaluate;
                                            }
                                            // A false flag means only the primary channel counts,
                                            // so the list walk is skipped.
                                            if (!matched) {
                                                break byList;
                                            }
                                            // look through every channel of the entry
                                            Object[] listArgs = ReflectionBridge.args(listKey);
                                            // The list comes from the entry using listKey, and its
                                            // own Iterable.iterator() is used. The per-step calls
                                            // on that iterator still go through the same resolved
                                            // ids as the registry walk (4869942232463900898 and
                                            // 4870017011867901582).
                                            Method listMethod = ReflectionBridge.findMethod(4827868866599988373L, key);
                                            Iterable channels;
                                            try {
                                                channels = (Iterable) listMethod.invoke(entry, listArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Iterator channelIterator = channels.iterator();
                                            while (true) {
                                                Object[] hasMoreArgs = ReflectionBridge.noArgs();
                                                Method hasMoreMethod = ReflectionBridge.findMethod(4869942232463900898L,
                                                        key);
                                                boolean hasMore;
                                                try {
                                                    hasMore = (Boolean) hasMoreMethod.invoke(channelIterator, hasMoreArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                if (hasMore) {
                                                    Object[] nextArgs = ReflectionBridge.noArgs();
                                                    Method nextMethod = ReflectionBridge.findMethod(4870017011867901582L,
                                                            key);
                                                    Object next;
                                                    try {
                                                        next = nextMethod.invoke(channelIterator, nextArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // Each list element is cast to ChannelEntry and
                                                    // asked for its ChannelInfo with channelKey; an
                                                    // element of another type throws ClassCastException.
                                                    ChannelEntry channelEntry = (ChannelEntry) next;
                                                    Object[] channelArgs = ReflectionBridge.args(channelKey);
                                                    Method channelMethod = ReflectionBridge.findMethod(4832008018257732066L,
                                                            key);
                                                    ChannelInfo channel;
                                                    try {
                                                        channel = (ChannelInfo) channelMethod.invoke(channelEntry,
                                                                channelArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // equals is called on commRole, which the null check
                                                    // at the top keeps non-null. A null channel simply
                                                    // fails to match.
                                                    matched = commRole.equals(channel);
                                                    if (active) {
                                                        continue advance;
                                                    }
                                                    // For a positive key, a match below returns the
                                                    // entry's created Connection at once, and a mismatch
                                                    // moves to the next list element. With key 0,
                                                    // control goes back to check after each comparison
                                                    // instead.
                                                    if (key <= 0L) {
                                                        continue check;
                                                    }
                                                    if (matched) {
                                                        // createHigh and createLow, derived once from key at
                                                        // the top, are the arguments to the create call,
                                                        // whose result is cast to Connection.
                                                        Object[] createArgs = ReflectionBridge.args(createHigh,
                                                                (char) createLow);
                                                        Method createMethod = ReflectionBridge.findMethod(4880833504347878093L,
                                                                key);
                                                        try {
                                                            return (Connection) createMethod.invoke(entry, createArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    }
                                                    if (!active) {
                                                        continue;
                                                    }
                                                }
                                                // Reached when the list has no more elements.
                                                // matched takes active's value: with key positive
                                                // and matched false, break settle leaves the entry
                                                // unmatched; with key 0, break decide does the same.
                                                // The search then continues with the next registry
                                                // entry.
                                                matched = active;
                                                if (key >= 0L) {
                                                    if (key > 0L) {
                                                        if (matched) {
                                                            break;
                                                        }
                                                        break settle;
                                                    }
                                                    break decide;
                                                }
                                                continue advance;
                                            }
                                        }
                                        // compare against the entry's primary channel
                                        Object[] primaryArgs = ReflectionBridge.args(primaryKey);
                                        // The primary object is fetched from the entry with
                                        // primaryKey and then asked for its channel using the same
                                        // method id and channelKey as list elements. Primary
                                        // objects and ChannelEntry items must therefore both
                                        // accept that call.
                                        Method primaryMethod = ReflectionBridge.findMethod(4831906012162214483L, key);
                                        Object primary;
                                        try {
                                            primary = primaryMethod.invoke(entry, primaryArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] channelArgs = ReflectionBridge.args(channelKey);
                                        Method channelMethod = ReflectionBridge.findMethod(4832008018257732066L, key);
                                        ChannelInfo channel;
                                        try {
                                            channel = (ChannelInfo) channelMethod.invoke(primary, channelArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // On this path, the primary channel's equality alone
                                        // decides the match.
                                        matched = commRole.equals(channel);
                                    }
                                    // A non-positive key never creates. It jumps past settle, so
                                    // matched keeps its current value for the test after decide.
                                    if (key <= 0L) {
                                        break decide;
                                    }
                                    // Reached with matched equal to either the primary comparison
                                    // or, when evaluate was broken out of, the raw flag; either
                                    // way a true value creates from the current entry.
                                    if (matched) {
                                        Object[] createArgs = ReflectionBridge.args(createHigh, (char) createLow);
                                        Method createMethod = ReflectionBridge.findMethod(4880833504347878093L, key);
                                        try {
                                            return (Connection) createMethod.invoke(entry, createArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                }
                                // Reached when settle ends without returning. matched becomes
                                // active, so with active true the search falls back at once, and
                                // with active false it moves to the next entry.
                                matched = active;
                            }
                            // A true matched sends control to candidate's fallback branch, which
                            // returns the fallback field for positive keys. A false matched
                            // continues scan with the next registry entry.
                            if (matched) {
                                useFallback = true;
                                continue candidate;
                            }
                            continue scan;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a message with String.format from strings produced by decodeString and throws it.
     * Kind 3 selects its own format string and IllegalArgumentException; every other kind uses a
     * shared format and IllegalStateException. With FeatureFlags.isEnabled() true, slot 0 depends
     * on whether kind is 3, slot 1 comes from the switch on kind, and slot 2 is filled only for
     * kind 3.
     */
    private static void throwFormatted(int kind) {
        // Every decodeString call here passes this constant narrowed to int, which keeps only its
        // low 32 bits.
        long key = 8681028831443L;
        boolean enabled = FeatureFlags.isEnabled();
        String format;
        if (kind == 3) {
            format = decodeString(899926620 - 2305, 899926620 + 5986, (int) key);
        } else {
            format = decodeString(899926620 - 2306, 899926620 + 5492, (int) key);
        }
        // The array size depends on the flag. When enabled, it is 3 for kind 3 and 2 otherwise;
        // when disabled, it equals kind itself.
        Object[] formatArgs = new Object[!enabled ? kind : (kind == 3 ? 3 : 2)];
        // Slot 0 is written only when the flag is enabled, and its text depends solely on whether
        // kind is 3.
        if (enabled) {
            if (kind == 3) {
                formatArgs[0] = decodeString(899926620 - 2307, 899926620 + 11230, (int) key);
            } else {
                formatArgs[0] = decodeString(899926620 - 2308, -899926620 - -15473, (int) key);
            }
        }
        // without the flag every following case runs and the last one wins
        switch (kind) {
            // With the flag, each case stores its own text in slot 1 and breaks. Kinds without a
            // case of their own, including 0, land on default. Example: kind 4 stores case 4's
            // text and stops there.
            default:
                formatArgs[1] = decodeString(899926620 - 2302, -899926620 - -11857, (int) key);
                if (enabled) {
                    break;
                }
            case 1:
                formatArgs[1] = decodeString(899926620 - 2301, 899926620 + 4475, (int) key);
                if (enabled) {
                    break;
                }
            case 2:
                formatArgs[1] = decodeString(899926620 - 2304, -899926620 - -10789, (int) key);
                if (enabled) {
                    break;
                }
            case 3:
                formatArgs[1] = decodeString(899926620 - 2303, -899926620 - -4315, (int) key);
                if (enabled) {
                    break;
                }
            case 4:
                formatArgs[1] = decodeString(899926620 - 2314, -899926620 - -5459, (int) key);
                if (enabled) {
                    break;
                }
            case 5:
                formatArgs[1] = decodeString(899926620 - 2313, -899926620 - 10536, (int) key);
        }
        // Slot 2 is filled for kind 3 and whenever the flag is off, matching the three-slot array
        // the enabled branch allocates for kind 3.
        if (kind == 3 || !enabled) {
            formatArgs[2] = decodeString(899926620 - 2316, 899926620 - 4962, (int) key);
        }
        // String.format receives the array as its varargs, so the format's specifiers take the
        // slots in order, and extra unused arguments are ignored.
        String message = String.format(format, formatArgs);
        // The throw is unconditional, so the method never returns normally. The exception type
        // depends only on kind, not on the flag.
        throw (kind == 3) ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * Returns the string at a slot derived from seed1, decoding it on first use and caching the
     * interned result. seed1 only picks the slot; seed2 and key together seed the two running keys
     * that undo the per-character XOR.
     */
    private static String decodeString(int seed1, int seed2, int key) {
        // The slot is seed1 XOR key XOR 0x989, masked below to 16 bits, so the same seed1 and key
        // always select the same slot.
        int idx = ((seed1 ^ key ^ 0x989));
        idx = ((idx & 0xFFFF));
        // Decoding runs only while the cache slot is null. Later calls for that slot return the
        // cached interned string without reading decodedStrings again.
        if ((internCache[idx] == null)) {
            // toCharArray gives a fresh array, so the in-place XOR below leaves decodedStrings
            // unchanged.
            char[] chars = decodedStrings[idx].toCharArray();
            int dk = 0xFF;
            // The low byte of the first stored character selects dk from a fixed 256-entry
            // substitution table; the default branch covers the value 255.
            switch ((chars[0] & dk)) {
                case 0: {
                    dk = 100;
                    break;
                }
                case 1: {
                    dk = 238;
                    break;
                }
                case 2: {
                    dk = 169;
                    break;
                }
                case 3: {
                    dk = 130;
                    break;
                }
                case 4: {
                    dk = 193;
                    break;
                }
                case 5: {
                    dk = 45;
                    break;
                }
                case 6: {
                    dk = 85;
                    break;
                }
                case 7: {
                    dk = 149;
                    break;
                }
                case 8: {
                    dk = 99;
                    break;
                }
                case 9: {
                    dk = 227;
                    break;
                }
                case 10: {
                    dk = 60;
                    break;
                }
                case 11: {
                    dk = 35;
                    break;
                }
                case 12: {
                    dk = 139;
                    break;
                }
                case 13: {
                    dk = 104;
                    break;
                }
                case 14: {
                    dk = 121;
                    break;
                }
                case 15: {
                    dk = 181;
                    break;
                }
                case 16: {
                    dk = 196;
                    break;
                }
                case 17: {
                    dk = 202;
                    break;
                }
                case 18: {
                    dk = 177;
                    break;
                }
                case 19: {
                    dk = 25;
                    break;
                }
                case 20: {
                    dk = 188;
                    break;
                }
                case 21: {
                    dk = 204;
                    break;
                }
                case 22: {
                    dk = 37;
                    break;
                }
                case 23: {
                    dk = 219;
                    break;
                }
                case 24: {
                    dk = 221;
                    break;
                }
                case 25: {
                    dk = 76;
                    break;
                }
                case 26: {
                    dk = 180;
                    break;
                }
                case 27: {
                    dk = 111;
                    break;
                }
                case 28: {
                    dk = 83;
                    break;
                }
                case 29: {
                    dk = 53;
                    break;
                }
                case 30: {
                    dk = 10;
                    break;
                }
                case 31: {
                    dk = 101;
                    break;
                }
                case 32: {
                    dk = 147;
                    break;
                }
                case 33: {
                    dk = 242;
                    break;
                }
                case 34: {
                    dk = 185;
                    break;
                }
                case 35: {
                    dk = 228;
                    break;
                }
                case 36: {
                    dk = 22;
                    break;
                }
                case 37: {
                    dk = 216;
                    break;
                }
                case 38: {
                    dk = 213;
                    break;
                }
                case 39: {
                    dk = 86;
                    break;
                }
                case 40: {
                    dk = 252;
                    break;
                }
                case 41: {
                    dk = 230;
                    break;
                }
                case 42: {
                    dk = 199;
                    break;
                }
                case 43: {
                    dk = 41;
                    break;
                }
                case 44: {
                    dk = 78;
                    break;
                }
                case 45: {
                    dk = 1;
                    break;
                }
                case 46: {
                    dk = 73;
                    break;
                }
                case 47: {
                    dk = 66;
                    break;
                }
                case 48: {
                    dk = 28;
                    break;
                }
                case 49: {
                    dk = 34;
                    break;
                }
                case 50: {
                    dk = 203;
                    break;
                }
                case 51: {
                    dk = 150;
                    break;
                }
                case 52: {
                    dk = 67;
                    break;
                }
                case 53: {
                    dk = 65;
                    break;
                }
                case 54: {
                    dk = 176;
                    break;
                }
                case 55: {
                    dk = 210;
                    break;
                }
                case 56: {
                    dk = 226;
                    break;
                }
                case 57: {
                    dk = 120;
                    break;
                }
                case 58: {
                    dk = 84;
                    break;
                }
                case 59: {
                    dk = 215;
                    break;
                }
                case 60: {
                    dk = 146;
                    break;
                }
                case 61: {
                    dk = 55;
                    break;
                }
                case 62: {
                    dk = 251;
                    break;
                }
                case 63: {
                    dk = 89;
                    break;
                }
                case 64: {
                    dk = 11;
                    break;
                }
                case 65: {
                    dk = 95;
                    break;
                }
                case 66: {
                    dk = 206;
                    break;
                }
                case 67: {
                    dk = 72;
                    break;
                }
                case 68: {
                    dk = 57;
                    break;
                }
                case 69: {
                    dk = 26;
                    break;
                }
                case 70: {
                    dk = 16;
                    break;
                }
                case 71: {
                    dk = 136;
                    break;
                }
                case 72: {
                    dk = 142;
                    break;
                }
                case 73: {
                    dk = 90;
                    break;
                }
                case 74: {
                    dk = 175;
                    break;
                }
                case 75: {
                    dk = 239;
                    break;
                }
                case 76: {
                    dk = 106;
                    break;
                }
                case 77: {
                    dk = 56;
                    break;
                }
                case 78: {
                    dk = 122;
                    break;
                }
                case 79: {
                    dk = 184;
                    break;
                }
                case 80: {
                    dk = 81;
                    break;
                }
                case 81: {
                    dk = 32;
                    break;
                }
                case 82: {
                    dk = 88;
                    break;
                }
                case 83: {
                    dk = 128;
                    break;
                }
                case 84: {
                    dk = 110;
                    break;
                }
                case 85: {
                    dk = 255;
                    break;
                }
                case 86: {
                    dk = 141;
                    break;
                }
                case 87: {
                    dk = 232;
                    break;
                }
                case 88: {
                    dk = 3;
                    break;
                }
                case 89: {
                    dk = 160;
                    break;
                }
                case 90: {
                    dk = 112;
                    break;
                }
                case 91: {
                    dk = 44;
                    break;
                }
                case 92: {
                    dk = 225;
                    break;
                }
                case 93: {
                    dk = 80;
                    break;
                }
                case 94: {
                    dk = 103;
                    break;
                }
                case 95: {
                    dk = 8;
                    break;
                }
                case 96: {
                    dk = 198;
                    break;
                }
                case 97: {
                    dk = 182;
                    break;
                }
                case 98: {
                    dk = 9;
                    break;
                }
                case 99: {
                    dk = 14;
                    break;
                }
                case 100: {
                    dk = 71;
                    break;
                }
                case 101: {
                    dk = 70;
                    break;
                }
                case 102: {
                    dk = 205;
                    break;
                }
                case 103: {
                    dk = 48;
                    break;
                }
                case 104: {
                    dk = 15;
                    break;
                }
                case 105: {
                    dk = 170;
                    break;
                }
                case 106: {
                    dk = 159;
                    break;
                }
                case 107: {
                    dk = 2;
                    break;
                }
                case 108: {
                    dk = 91;
                    break;
                }
                case 109: {
                    dk = 64;
                    break;
                }
                case 110: {
                    dk = 23;
                    break;
                }
                case 111: {
                    dk = 200;
                    break;
                }
                case 112: {
                    dk = 179;
                    break;
                }
                case 113: {
                    dk = 116;
                    break;
                }
                case 114: {
                    dk = 97;
                    break;
                }
                case 115: {
                    dk = 134;
                    break;
                }
                case 116: {
                    dk = 151;
                    break;
                }
                case 117: {
                    dk = 165;
                    break;
                }
                case 118: {
                    dk = 118;
                    break;
                }
                case 119: {
                    dk = 244;
                    break;
                }
                case 120: {
                    dk = 187;
                    break;
                }
                case 121: {
                    dk = 220;
                    break;
                }
                case 122: {
                    dk = 51;
                    break;
                }
                case 123: {
                    dk = 132;
                    break;
                }
                case 124: {
                    dk = 191;
                    break;
                }
                case 125: {
                    dk = 253;
                    break;
                }
                case 126: {
                    dk = 102;
                    break;
                }
                case 127: {
                    dk = 173;
                    break;
                }
                case 128: {
                    dk = 144;
                    break;
                }
                case 129: {
                    dk = 154;
                    break;
                }
                case 130: {
                    dk = 50;
                    break;
                }
                case 131: {
                    dk = 156;
                    break;
                }
                case 132: {
                    dk = 107;
                    break;
                }
                case 133: {
                    dk = 254;
                    break;
                }
                case 134: {
                    dk = 245;
                    break;
                }
                case 135: {
                    dk = 126;
                    break;
                }
                case 136: {
                    dk = 241;
                    break;
                }
                case 137: {
                    dk = 117;
                    break;
                }
                case 138: {
                    dk = 211;
                    break;
                }
                case 139: {
                    dk = 33;
                    break;
                }
                case 140: {
                    dk = 237;
                    break;
                }
                case 141: {
                    dk = 63;
                    break;
                }
                case 142: {
                    dk = 249;
                    break;
                }
                case 143: {
                    dk = 168;
                    break;
                }
                case 144: {
                    dk = 148;
                    break;
                }
                case 145: {
                    dk = 186;
                    break;
                }
                case 146: {
                    dk = 183;
                    break;
                }
                case 147: {
                    dk = 69;
                    break;
                }
                case 148: {
                    dk = 61;
                    break;
                }
                case 149: {
                    dk = 123;
                    break;
                }
                case 150: {
                    dk = 29;
                    break;
                }
                case 151: {
                    dk = 0;
                    break;
                }
                case 152: {
                    dk = 108;
                    break;
                }
                case 153: {
                    dk = 54;
                    break;
                }
                case 154: {
                    dk = 127;
                    break;
                }
                case 155: {
                    dk = 158;
                    break;
                }
                case 156: {
                    dk = 77;
                    break;
                }
                case 157: {
                    dk = 145;
                    break;
                }
                case 158: {
                    dk = 38;
                    break;
                }
                case 159: {
                    dk = 138;
                    break;
                }
                case 160: {
                    dk = 157;
                    break;
                }
                case 161: {
                    dk = 24;
                    break;
                }
                case 162: {
                    dk = 174;
                    break;
                }
                case 163: {
                    dk = 74;
                    break;
                }
                case 164: {
                    dk = 161;
                    break;
                }
                case 165: {
                    dk = 98;
                    break;
                }
                case 166: {
                    dk = 46;
                    break;
                }
                case 167: {
                    dk = 131;
                    break;
                }
                case 168: {
                    dk = 20;
                    break;
                }
                case 169: {
                    dk = 197;
                    break;
                }
                case 170: {
                    dk = 178;
                    break;
                }
                case 171: {
                    dk = 234;
                    break;
                }
                case 172: {
                    dk = 140;
                    break;
                }
                case 173: {
                    dk = 113;
                    break;
                }
                case 174: {
                    dk = 39;
                    break;
                }
                case 175: {
                    dk = 247;
                    break;
                }
                case 176: {
                    dk = 12;
                    break;
                }
                case 177: {
                    dk = 214;
                    break;
                }
                case 178: {
                    dk = 93;
                    break;
                }
                case 179: {
                    dk = 92;
                    break;
                }
                case 180: {
                    dk = 47;
                    break;
                }
                case 181: {
                    dk = 171;
                    break;
                }
                case 182: {
                    dk = 7;
                    break;
                }
                case 183: {
                    dk = 155;
                    break;
                }
                case 184: {
                    dk = 163;
                    break;
                }
                case 185: {
                    dk = 58;
                    break;
                }
                case 186: {
                    dk = 246;
                    break;
                }
                case 187: {
                    dk = 250;
                    break;
                }
                case 188: {
                    dk = 235;
                    break;
                }
                case 189: {
                    dk = 75;
                    break;
                }
                case 190: {
                    dk = 79;
                    break;
                }
                case 191: {
                    dk = 87;
                    break;
                }
                case 192: {
                    dk = 229;
                    break;
                }
                case 193: {
                    dk = 233;
                    break;
                }
                case 194: {
                    dk = 62;
                    break;
                }
                case 195: {
                    dk = 194;
                    break;
                }
                case 196: {
                    dk = 124;
                    break;
                }
                case 197: {
                    dk = 201;
                    break;
                }
                case 198: {
                    dk = 217;
                    break;
                }
                case 199: {
                    dk = 19;
                    break;
                }
                case 200: {
                    dk = 6;
                    break;
                }
                case 201: {
                    dk = 68;
                    break;
                }
                case 202: {
                    dk = 189;
                    break;
                }
                case 203: {
                    dk = 18;
                    break;
                }
                case 204: {
                    dk = 115;
                    break;
                }
                case 205: {
                    dk = 5;
                    break;
                }
                case 206: {
                    dk = 36;
                    break;
                }
                case 207: {
                    dk = 4;
                    break;
                }
                case 208: {
                    dk = 224;
                    break;
                }
                case 209: {
                    dk = 209;
                    break;
                }
                case 210: {
                    dk = 218;
                    break;
                }
                case 211: {
                    dk = 13;
                    break;
                }
                case 212: {
                    dk = 49;
                    break;
                }
                case 213: {
                    dk = 223;
                    break;
                }
                case 214: {
                    dk = 152;
                    break;
                }
                case 215: {
                    dk = 135;
                    break;
                }
                case 216: {
                    dk = 195;
                    break;
                }
                case 217: {
                    dk = 172;
                    break;
                }
                case 218: {
                    dk = 43;
                    break;
                }
                case 219: {
                    dk = 208;
                    break;
                }
                case 220: {
                    dk = 164;
                    break;
                }
                case 221: {
                    dk = 105;
                    break;
                }
                case 222: {
                    dk = 133;
                    break;
                }
                case 223: {
                    dk = 59;
                    break;
                }
                case 224: {
                    dk = 231;
                    break;
                }
                case 225: {
                    dk = 31;
                    break;
                }
                case 226: {
                    dk = 96;
                    break;
                }
                case 227: {
                    dk = 42;
                    break;
                }
                case 228: {
                    dk = 166;
                    break;
                }
                case 229: {
                    dk = 119;
                    break;
                }
                case 230: {
                    dk = 125;
                    break;
                }
                case 231: {
                    dk = 162;
                    break;
                }
                case 232: {
                    dk = 52;
                    break;
                }
                case 233: {
                    dk = 207;
                    break;
                }
                case 234: {
                    dk = 27;
                    break;
                }
                case 235: {
                    dk = 212;
                    break;
                }
                case 236: {
                    dk = 240;
                    break;
                }
                case 237: {
                    dk = 21;
                    break;
                }
                case 238: {
                    dk = 236;
                    break;
                }
                case 239: {
                    dk = 248;
                    break;
                }
                case 240: {
                    dk = 109;
                    break;
                }
                case 241: {
                    dk = 192;
                    break;
                }
                case 242: {
                    dk = 129;
                    break;
                }
                case 243: {
                    dk = 190;
                    break;
                }
                case 244: {
                    dk = 82;
                    break;
                }
                case 245: {
                    dk = 137;
                    break;
                }
                case 246: {
                    dk = 30;
                    break;
                }
                case 247: {
                    dk = 143;
                    break;
                }
                case 248: {
                    dk = 94;
                    break;
                }
                case 249: {
                    dk = 114;
                    break;
                }
                case 250: {
                    dk = 153;
                    break;
                }
                case 251: {
                    dk = 167;
                    break;
                }
                case 252: {
                    dk = 40;
                    break;
                }
                case 253: {
                    dk = 243;
                    break;
                }
                case 254: {
                    dk = 17;
                    break;
                }
                default: {
                    dk = 222;
                    break;
                }
            }
            // k2 is the low byte of seed2 XOR key minus dk, wrapped into 0 to 255. Example: a low
            // byte of 10 and a dk of 40 give 10 - 40 = -30, which becomes 226 after adding 256.
            int k2 = ((seed2 ^ key) & 255) - dk;
            if (k2 < 0)
                k2 += 256;
            // Masking with 65535 and shifting right by 8 isolates bits 8 to 15 of seed2 XOR key.
            // k1 is that byte minus dk, wrapped the same way.
            int k1 = ((((seed2 ^ key) & 65535) >>> 8) - dk);
            if (k1 < 0)
                k1 += 256;
            // Even indices use k2 and odd indices use k1, so the two streams interleave. Each key
            // is updated from the byte just decoded, so characters must be processed in order from
            // 0, and changing one decoded byte alters every later one in the same stream.
            for (int j = 0; j < chars.length; ++j) {
                if (j % 2 == 0) {
                    chars[j] ^= k2;
                    int state = chars[j] & 255;
                    // (k2 << 5 | k2 >>> 3) & 255 rotates the 8-bit key left by 5: 129 (10000001)
                    // becomes 48 (00110000), and the new k2 is the decoded low byte XOR 48.
                    // Because k2 stays within 0 to 255, each XOR changes only the low byte of a
                    // char.
                    k2 = state ^ ((k2 << 5 | k2 >>> 3) & 255);
                } else {
                    chars[j] ^= k1;
                    int state = chars[j] & 255;
                    // The odd-index stream is updated by the same rotate-and-XOR rule,
                    // independently of k2.
                    k1 = state ^ ((k1 << 5 | k1 >>> 3) & 255);
                }
            }
            // intern() makes the cached value the JVM's canonical instance, so equal strings from
            // different slots share one object.
            internCache[idx] = new String(chars).intern();
        }
        return internCache[idx];
    }

    /**
     * Throws any Throwable, checked or not, without declaring or wrapping it. The cast to T is
     * erased, so nothing is checked at runtime, and at call sites T is inferred as an unchecked
     * type. The RuntimeException return type is never produced; it lets callers write throw
     * rethrow(x) as a terminating statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the strings as left by the static initializer; decodeString applies a second, per-slot
     * decoding to them before they are used.
     */
    private static final String[] decodedStrings;
    /**
     * Per-slot cache of decodeString results, the same length as decodedStrings and filled lazily;
     * null means the slot has not been decoded yet.
     */
    private static final String[] internCache;

    static {
        // Fills decodedStrings by walking two blocks of data in variable-length chunks,
        // XOR-decoding each chunk and storing it in the next of eleven slots. The first chunk of
        // each block has a fixed length, 42 and then 20; every later chunk's length is the
        // character just before it.
        String[] decoded = new String[11];
        int offset = 0;
        String data = "";
        int dataLen = data.length();
        int chunkLength = 42;
        // lastPos starts at -1 because the loop increments it before reading. For the first chunk
        // that lands on index 0, and for later chunks it steps past the length character.
        int lastPos = -1;
        int key = 83;
        boolean lastBlock = false;
        while (true) {
            lastPos++;
            // Example: with a first length of 42, the first chunk is characters 0 to 41, the
            // character at 42 holds the next length L, and the next chunk spans 43 to 42 + L.
            char[] chars = data.substring(lastPos, lastPos + chunkLength).toCharArray();
            int counter = 0;
            do {
                int mask;
                // The mask cycles through seven positions by counter % 7 and is combined with the
                // block key, so each character is XORed with key ^ mask for its position. The
                // cycle restarts at 0 for every chunk.
                switch (counter % 7) {
                    case 0:
                        mask = 96;
                        break;
                    case 1:
                        mask = 29;
                        break;
                    case 2:
                        mask = 91;
                        break;
                    case 3:
                        mask = 19;
                        break;
                    case 4:
                        mask = 60;
                        break;
                    case 5:
                        mask = 119;
                        break;
                    default:
                        mask = 60;
                        break;
                }
                // Applying the same XOR twice restores the input, so this step is its own inverse
                // for a given key and position.
                chars[counter] = (char) (chars[counter] ^ (key ^ mask));
                counter++;
            } while (counter < chars.length);
            // offset advances once per chunk, so the total number of chunks across both blocks
            // must not exceed the eleven slots.
            decoded[offset++] = new String(chars).intern();
            lastPos += chunkLength;
            // While data remains, the next length is read from the character's numeric value.
            // Reaching the end of the data ends the current block.
            if (lastPos < dataLen) {
                // each further chunk is prefixed by its length
                chunkLength = data.charAt(lastPos);
                continue;
            }
            // lastBlock separates the first end of data from the second, so exactly two blocks are
            // processed before the loop exits.
            if (lastBlock) {
                break;
            }
            // the second block uses its own data and key
            data = "";
            dataLen = data.length();
            // Resetting chunkLength, lastPos and key puts the second block in the same starting
            // state as the first, with its own fixed first length of 20 and key 2.
            chunkLength = 20;
            lastPos = -1;
            key = 2;
            lastBlock = true;
        }
        decodedStrings = decoded;
        // Created empty with the same eleven slots; decodeString fills each slot on demand.
        internCache = new String[11];
    }
}
