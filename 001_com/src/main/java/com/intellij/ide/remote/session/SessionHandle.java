/*
 * Holds a client id, token, creation and expiry dates and an Invocation built from the client id,
 * and checks them in the constructor before the object can be used. Each method and field it
 * touches is resolved through ReflectionBridge from a numeric id and a long key, and each method
 * derives further keys by XORing its key argument with fixed constants. The constructor runs
 * seeded random draws, queries on Invocation objects, an encode-to-character step and a signature
 * check, and throws MissingAssetException as soon as one fails. The accessors and predicates read
 * fields or call resolved methods the same way, and several compare a returned character against a
 * constant. Strings come from a table built once in the static initializer and decoded on demand
 * by decodeString; every Throwable leaves through rethrow unchecked.
 */
package com.intellij.ide.remote.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.intellij.ide.remote.MissingAssetException;
import com.intellij.routing.format.BaseTimeFormatter;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import org.jetbrains.annotations.NotNull;

/**
 * All instance fields are final and set only in the constructor, so a constructed handle never
 * changes. Every overridden method follows one shape: derive keys from its arguments, resolve a
 * Field or Method through ReflectionBridge, call it, and send any Throwable through rethrow.
 */
public final class SessionHandle extends BaseTimeFormatter implements NodeHolder {

    /**
     * Client id as given to the constructor. It is passed through the resolved Function, wrapped
     * in an Invocation for queries, and it is the value behind the stored call field.
     */
    @NotNull
    private final String     clientId;


    /**
     * Token stored exactly as passed. The shown code never reads it by name; any reads of it go
     * through reflective field lookups.
     */
    @NotNull
    private final String     token;




    /**
     * Creation date stored as passed. It is assigned before the checks run because the Payload
     * built during the signature check receives this.
     */
    @NotNull
    private final Date createdAt;

    /**
     * Expiry date stored as passed, with no check of its own in the constructor.
     */
    @NotNull
    private final Date       expiresAt;








    /**
     * Invocation over the raw client id. It is assigned last, so it is set only when every check
     * has passed; if any check throws, no instance is produced.
     */
    private final Invocation call;

    /**
     * Validates the inputs, and the constructor either returns with all fields set or throws. The
     * key parameter selects every reflective member and also chooses branches by its sign: checks
     * differ when key is negative, zero or positive. Derived keys are passed on rather than key
     * itself, except where key is the lookup key for ReflectionBridge.
     */
    public SessionHandle(@NotNull String clientId, @NotNull String token, @NotNull long key, @NotNull Date createdAt, Date expiresAt) throws MissingAssetException {
        super();
        // Each derived key is key XORed with its own constant, so one caller key gives distinct
        // values for the call wrapper, lookups, errors, encoding, the character step, the payload,
        // the signed text and verification.
        long callKey = key ^ 0x3a992016ee91L;
        long lookupKey = key ^ 0x340f2a118238L;
        long errorKey = key ^ 0x64f6001928aaL;
        long encodeKey = key ^ 0x6cebae2c32ecL;
        // encodeKey is split into the 48 bits above its low 16 and the low 16 bits, which later
        // travel as a long and a char. For example, 0x123456789ABC gives high 0x12345678 and low
        // 0x9ABC, and the accessors rebuild the same value with high << 16 | low.
        long encodeHigh = encodeKey >>> 16;
        int encodeLow = (int) (encodeKey << 48 >>> 48);
        long charKey = key ^ 0x51c000a49707L;
        long payloadKey = key ^ 0x2430ae7db56aL;
        long textKey = key ^ 0x619e1d57bfccL;
        long verifyKey = key ^ 0x52ca123b4d2fL;
        // Read once so every later branch in the constructor sees the same primary value.
        boolean primary = Flags.primary();
        // The whole body sits in one try so that reflective failures, casts and
        // MissingAssetException all leave through rethrow.
        try {
            // Fields are assigned before any check because the Payload created in the signature
            // step is built from this and may read them.
            this.clientId = clientId;
            this.token = token;


            this.expiresAt = expiresAt;
            this.createdAt = createdAt;

            // The seed comes from a static method that takes no arguments; it is cast to Long and
            // unboxed, so a null result would fail here.
            Object[] seedArgs = ReflectionBridge.noArgs();
            Method seedMethod = ReflectionBridge.findMethod(2152901116274748584L, key);
            long seed;
            try {
                seed = (Long) seedMethod.invoke(null, seedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A java.util.Random built from a given seed always produces the same sequence, so the
            // draw below depends only on the seed.
            Random random = new Random(seed);
            Object[] drawArgs = ReflectionBridge.noArgs();
            // The draw method is invoked on the Random with no arguments and must return a
            // Boolean; randomCheck later decides both rejection and the final state.
            Method drawMethod = ReflectionBridge.findMethod(2265273932308011507L, key);
            boolean randomCheck;
            try {
                randomCheck = (Boolean) drawMethod.invoke(random, drawArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The mapped client id is only looked up when the random draw asks for it.
            boolean rejected = randomCheck;
            // The mapped lookup runs only when key is non-negative, primary is set and the draw
            // was true. On any other path rejected keeps the draw itself, so for example key = -1
            // with a true draw goes straight to rejection.
            if (key >= 0L && primary && randomCheck) {
                // Factory arguments are null, an empty Class array and the value of a field read
                // with get(null), which works only for a static field.
                Object[] factoryArgs = ReflectionBridge.args(null, new Class[]{},
                        ReflectionBridge.findField(2265231683913665815L, key).get(null));
                Method factoryMethod = ReflectionBridge.findMethod(2199441796555634176L, key);
                Object factory;
                try {
                    factory = factoryMethod.invoke(null, factoryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Class.cast throws ClassCastException when the factory result is not a Function;
                // that exception reaches rethrow like any other failure.
                Function function = Function.class.cast(factory);
                // The client id is passed through the Function, and the mapped result is wrapped
                // in a new Invocation under callKey.
                Object[] applyArgs = ReflectionBridge.args(clientId);
                Method applyMethod = ReflectionBridge.findMethod(2136755312713333709L, key);
                Object mapped;
                try {
                    mapped = applyMethod.invoke(function, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Invocation mappedCall = new Invocation(callKey, mapped);
                // The mapped call is queried with a fresh ClientKey and lookupKey; a result of
                // TRUE marks the client as rejected.
                Object[] checkArgs = ReflectionBridge.args(new ClientKey(), lookupKey);
                Method checkMethod = ReflectionBridge.findMethod(2105886206318811305L, key);
                Object checkResult;
                try {
                    checkResult = checkMethod.invoke(mappedCall, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Boolean.TRUE.equals treats null and any non-Boolean result as false, so a
                // missing answer does not reject.
                rejected = Boolean.TRUE.equals(checkResult);
            }
            // Rejection uses an empty message plus errorKey, the same form used by every other
            // failure in the constructor.
            if (rejected) {
                throw new MissingAssetException("", errorKey);
            }

            // The unmapped client id gets its own Invocation; this is the object stored in the
            // call field when the constructor ends.
            Invocation call = new Invocation(callKey, clientId);
            Object[] keyArgs = ReflectionBridge.args(new ClientKey(), lookupKey);
            // Same method id as the mapped query, so the same ClientKey question is now asked
            // about the raw client id.
            Method keyMethod = ReflectionBridge.findMethod(2105886206318811305L, key);
            Object value;
            try {
                value = keyMethod.invoke(call, keyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (primary) {
                // The comparison is by reference against Boolean.TRUE, so only that exact instance
                // passes; a Boolean true created some other way would be rejected.
                if (value != Boolean.TRUE) {
                    throw new MissingAssetException("", errorKey);
                }
                // Under primary, value is replaced by the result of the ListWrapper query on the
                // same call, and that result is what gets encoded.
                Object[] listArgs = ReflectionBridge.args(new ListWrapper(), lookupKey);
                Method listMethod = ReflectionBridge.findMethod(2105886206318811305L, key);
                try {
                    value = listMethod.invoke(call, listArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // String.valueOf turns a null value into the text "null", so the encoder always
            // receives a string. The split encodeKey travels as a long and a char.
            Object[] encodeArgs = ReflectionBridge.args(String.valueOf(value), encodeHigh, (char) encodeLow);
            Method encodeMethod = ReflectionBridge.findMethod(2238360379224850637L, key);
            Object encoded;
            try {
                encoded = encodeMethod.invoke(null, encodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The encoded result and charKey go to a static method that returns one character;
            // that character is the expected value for the state checks that follow.
            Object[] charArgs = ReflectionBridge.args(encoded, charKey);
            Method charMethod = ReflectionBridge.findMethod(2238312535217039787L, key);
            char expected;
            try {
                expected = (Character) charMethod.invoke(null, charArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // state is an int compared numerically with the expected character. Only a mismatch
            // under primary and a non-negative key sends control into the signature check.
            int state = "".charAt(0);
            if (key >= 0L && primary) {
                if (state != expected) {
                    // Signature check: "<prefix>...:" followed by encoded bytes that must verify.
                    int signatureState = "".charAt(0);
                    // The presence query runs only for a strictly positive key. With key equal to
                    // zero, signatureState keeps its character value and only the zero test below
                    // applies to it.
                    if (key > 0L && primary) {
                        if (signatureState != expected) {
                            throw new MissingAssetException("", errorKey);
                        }
                        // A SignatureFlag query on the stored call turns into 1 or 0, and a null
                        // or non-Boolean answer counts as 0.
                        Object[] presenceArgs = ReflectionBridge.args(new SignatureFlag(), lookupKey);
                        Method presenceMethod = ReflectionBridge.findMethod(2105886206318811305L, key);
                        Object presence;
                        try {
                            presence = presenceMethod.invoke(call, presenceArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        signatureState = Boolean.TRUE.equals(presence) ? 1 : 0;
                    }
                    // A zero signatureState means no signature is present, so construction fails.
                    if (signatureState == 0) {
                        throw new MissingAssetException("", errorKey);
                    }
                    // The signature text comes from a SignatureText query; String.valueOf maps a
                    // null result to "null", which then has to pass the prefix test.
                    Object[] signatureArgs = ReflectionBridge.args(new SignatureText(), lookupKey);
                    Method signatureMethod = ReflectionBridge.findMethod(2105886206318811305L, key);
                    Object signature;
                    try {
                        signature = signatureMethod.invoke(call, signatureArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    String signatureText = String.valueOf(signature);
                    boolean hasPrefix = signatureText.startsWith(decodeString(806866920 + 10666,
                            806866920 + 9899, (int) key));
                    int end;
                    // Under primary, a missing prefix rejects, and end becomes the index of the
                    // first ':' searched from the length of the decoded prefix string. Without
                    // primary, end is only 0 or 1.
                    if (primary) {
                        if (!hasPrefix) {
                            throw new MissingAssetException("", errorKey);
                        }
                        end = signatureText.indexOf(':',
                                decodeString(806866920 + 10667, 806866920 - 10443, (int) key).length());
                    } else {
                        end = hasPrefix ? 1 : 0;
                    }
                    // This test rejects both a missing colon, where indexOf gives -1, and an empty
                    // body. With a prefix length of 5: a colon at index 5 gives end = 5, which is
                    // not greater than 5, so it rejects; a colon at index 9 gives a four-character
                    // body.
                    if (end <= decodeString(806866920 + 10667, 806866920 - 10443, (int) key).length()) {
                        throw new MissingAssetException("", errorKey);
                    }
                    // The decoder comes from a static method with no arguments; the text between
                    // the prefix and the colon goes to it as UTF-8 bytes and comes back as a byte
                    // array.
                    Object[] decoderArgs = ReflectionBridge.noArgs();
                    Method decoderMethod = ReflectionBridge.findMethod(2238560584949583902L, key);
                    Object decoder;
                    try {
                        decoder = decoderMethod.invoke(null, decoderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] bytesArgs = ReflectionBridge.args(signatureText.substring(
                            decodeString(806866920 + 10667, 806866920 - 10443, (int) key).length(), end)
                            .getBytes(StandardCharsets.UTF_8));
                    Method bytesMethod = ReflectionBridge.findMethod(2156621578603003999L, key);
                    byte[] signatureBytes;
                    try {
                        signatureBytes = (byte[]) bytesMethod.invoke(decoder, bytesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The Payload ties this handle to the decoded bytes under payloadKey; it is
                    // the first argument of the verification call.
                    Payload payload = new Payload(this, signatureBytes, payloadKey);
                    // The text that was signed comes from a static method using textKey, and its
                    // UTF-8 bytes are what the payload is verified against.
                    Object[] textArgs = ReflectionBridge.args(textKey);
                    Method textMethod = ReflectionBridge.findMethod(2238496525791060426L, key);
                    String signedText;
                    try {
                        signedText = (String) textMethod.invoke(null, textArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] verifyArgs = ReflectionBridge.args(payload,
                            signedText.getBytes(StandardCharsets.UTF_8), verifyKey);
                    Method verifyMethod = ReflectionBridge.findMethod(2238642317458673613L, key);
                    boolean verified;
                    try {
                        verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // For a positive key a failed verification rejects at once. verified is then
                    // set to primary, which is true here because this block runs only under
                    // primary.
                    if (key > 0L) {
                        if (!verified) {
                            throw new MissingAssetException("", errorKey);
                        }
                        verified = primary;
                    }
                    if (!verified) {
                        throw new MissingAssetException("", errorKey);
                    }
                }
                // Once the mismatch path has passed, or been skipped, state becomes the earlier
                // draw result as 1 or 0.
                state = randomCheck ? 1 : 0;
            }
            boolean passed = false;
            // passed becomes true only with a non-zero key, primary set and a non-zero state.
            // Otherwise the mapped client id is queried again and its answer replaces state.
            if (key != 0L && primary) {
                if (state != 0) {
                    passed = true;
                } else {
                    Object[] factoryArgs = ReflectionBridge.args(null, new Class[]{},
                            ReflectionBridge.findField(2265231683913665815L, key).get(null));
                    Method factoryMethod = ReflectionBridge.findMethod(2199441796555634176L, key);
                    Object factory;
                    try {
                        factory = factoryMethod.invoke(null, factoryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function function = Function.class.cast(factory);
                    Object[] applyArgs = ReflectionBridge.args(clientId);
                    Method applyMethod = ReflectionBridge.findMethod(2136755312713333709L, key);
                    Object mapped;
                    try {
                        mapped = applyMethod.invoke(function, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Invocation mappedCall = new Invocation(callKey, mapped);
                    Object[] checkArgs = ReflectionBridge.args(new ClientKey(), lookupKey);
                    Method checkMethod = ReflectionBridge.findMethod(2105886206318811305L, key);
                    Object checkResult;
                    try {
                        checkResult = checkMethod.invoke(mappedCall, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A TRUE answer here sets state to 1 while passed stays false, so the test
                    // below rejects the client.
                    state = Boolean.TRUE.equals(checkResult) ? 1 : 0;
                }
            }
            // Traces: a positive key, primary and a true draw give state 1 and passed true, so no
            // error. A false draw whose mapped query returns TRUE gives state 1 and passed false,
            // so it throws. Without primary, state keeps its earlier value and throws whenever it
            // is non-zero.
            if (!passed && state != 0) {
                throw new MissingAssetException("", errorKey);
            }

            // The final field is written only on the single path that survives every check.
            this.call = call;
        } catch (Throwable t) {
            // rethrow throws t itself, so this throw never runs; it only lets the catch block end
            // in a throw statement.
            throw rethrow(t);
        }
    }

    /**
     * Reads a String field from this. The field is found from a fixed id and a key rebuilt from
     * key and suffix.
     */
    @Override
    @NotNull
    public String formatUnit(long key, char suffix) {
        try {
            // key fills the bits above 16 and suffix fills the low 16, since a char is 16 bits and
            // converts to a non-negative long. For example, key 0x1234 with suffix 0x0041 gives
            // 0x12340041.
            long combined = key << 16 | (long) suffix << 48 >>> 48;
            return (String) ReflectionBridge.findField(-6280290977290744067L, combined).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns an Invocation read from a field of this, using the same key << 16 | suffix packing
     * as the other accessors.
     */
    @Override
    @NotNull
    public Invocation getCall(long key, char suffix) {
        try {
            long combined = key << 16 | (long) suffix << 48 >>> 48;
            return (Invocation) ReflectionBridge.findField(6083070718026706408L, combined).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns a String field of this. The field is found from scale and kind packed as scale << 16
     * | kind.
     */
    @Override
    @NotNull
    public String readToken(long scale, char kind) {
        try {
            long combined = scale << 16 | (long) kind << 48 >>> 48;
            return (String) ReflectionBridge.findField(7364927077124468938L, combined).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unlike the other field accessors, key is passed straight to the lookup with no char packing.
     */
    @Override
    @NotNull
    public Date getCreatedAt(long key) {
        try {
            return (Date) ReflectionBridge.findField(-3047325221868879613L, key).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Packs flag and step, then calls a method resolved on this with the arguments true and the
     * packed key XORed with a constant. The Boolean result is unboxed, so a null result fails and
     * goes through rethrow.
     */
    @Override
    public boolean isUnitStart(long flag, char step) {
        try {
            long combined = flag << 16 | (long) step << 48 >>> 48;
            Object[] callArgs = ReflectionBridge.args(true, combined ^ 0x1722cb3cdbd8L);
            Method method = ReflectionBridge.findMethod(-3664284080693328963L, combined);
            try {
                return (Boolean) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds a Credentials object from a name, two Date fields, a derived key and digit, then asks
     * a field-held target to check it. The result's meaning is flipped when secondary is off.
     */
    @Override
    public boolean dispatch(boolean digit, long flag) {
        try {
            long nameKey = flag ^ 0x40b611fd70c8L;
            // nameKey is split into its upper bits and low 16 bits, which match the (long, char)
            // parameter pairs of the packed accessors.
            long nameHigh = nameKey >>> 16;
            int nameLow = (int) (nameKey << 48 >>> 48);
            long credentialsKey = flag ^ 0x7b3c8e0f00cdL;
            long checkKey = flag ^ 0xc75e6cb8bd6L;
            boolean secondary = Flags.secondary();
            // The target is a field of this, read before the name method is called.
            Object target = ReflectionBridge.findField(1657057042439647100L, flag).get(this);
            Object[] nameArgs = ReflectionBridge.args(nameHigh, (char) nameLow);
            Method nameMethod = ReflectionBridge.findMethod(1657202570212293641L, flag);
            String name;
            try {
                name = (String) nameMethod.invoke(this, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Both dates are field values of this read by id, and credentialsKey and digit pass
            // straight into the Credentials constructor.
            Object[] checkArgs = ReflectionBridge.args(new Credentials(name,
                    (Date) ReflectionBridge.findField(1657263964135031369L, flag).get(this),
                    (Date) ReflectionBridge.findField(1656335272670995355L, flag).get(this), credentialsKey, digit),
                    checkKey);
            Method checkMethod = ReflectionBridge.findMethod(1501849467456655687L, flag);
            Object result;
            try {
                result = checkMethod.invoke(target, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A null or non-Boolean check result counts as false before the secondary flip.
            // Without secondary, a TRUE result returns false and anything else returns true.
            boolean accepted = Boolean.TRUE.equals(result);
            if (!secondary) {
                accepted = !accepted;
            }
            return accepted;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Looks up a Date by building a DateKey from a split key and a name, then querying a
     * field-held target with it.
     */
    @Override
    public Date getDate(long flag) {
        try {
            long nameKey = flag ^ 0x2ddc95423fc1L;
            long nameHigh = nameKey >>> 16;
            // Two separate derived keys are split into high and low parts: one goes to the name
            // call, the other into the DateKey.
            int nameLow = (int) (nameKey << 48 >>> 48);
            long dateKey = flag ^ 0x24b358138cf5L;
            long dateHigh = dateKey >>> 16;
            int dateLow = (int) (dateKey << 48 >>> 48);
            long lookupKey = flag ^ 0x611f6274c4dfL;
            Object target = ReflectionBridge.findField(6482476411152228469L, flag).get(this);
            Object[] nameArgs = ReflectionBridge.args(nameHigh, (char) nameLow);
            Method nameMethod = ReflectionBridge.findMethod(6482647575452283648L, flag);
            String name;
            try {
                name = (String) nameMethod.invoke(this, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] lookupArgs = ReflectionBridge.args(new DateKey(dateHigh, (char) dateLow, name), lookupKey);
            Method lookupMethod = ReflectionBridge.findMethod(6619949816197832270L, flag);
            Object result;
            try {
                result = lookupMethod.invoke(target, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The cast allows null, so this method may return null when the lookup yields nothing.
            return (Date) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Delegates to a method resolved on this, passing key XORed with a constant, and returns its
     * String result unchanged.
     */
    @Override
    public String formatTime(long key) {
        try {
            Object[] callArgs = ReflectionBridge.args(key ^ 0x36ba6417c16fL);
            Method method = ReflectionBridge.findMethod(-6203809097994931313L, key);
            try {
                return (String) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Produces one character through a fixed chain: a resolved method on this gives a target, a
     * ListWrapper query on that target gives a value, its text is encoded with a split key, and a
     * static method turns the encoded result into a char. The encode and char steps are the same
     * pair the constructor uses to get its expected character.
     */
    private char nextSeparator(long flag) {
        try {
            long callKey = flag ^ 0x7447f9f42960L;
            long callHigh = callKey >>> 16;
            int callLow = (int) (callKey << 48 >>> 48);
            long listKey = flag ^ 0x1c3d779ce022L;
            long encodeKey = flag ^ 0x44d9f3a150f6L;
            long encodeHigh = encodeKey >>> 16;
            int encodeLow = (int) (encodeKey << 48 >>> 48);
            long charKey = flag ^ 0x4fa1995cdc0eL;
            Object[] callArgs = ReflectionBridge.args(callHigh, (char) callLow);
            Method callMethod = ReflectionBridge.findMethod(9029273504915300269L, flag);
            Object target;
            try {
                target = callMethod.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] listArgs = ReflectionBridge.args(new ListWrapper(), listKey);
            Method listMethod = ReflectionBridge.findMethod(9161364437524445875L, flag);
            Object listed;
            try {
                listed = listMethod.invoke(target, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // String.valueOf maps a null listing result to "null", so the encode step always
            // receives a string.
            Object[] encodeArgs = ReflectionBridge.args(String.valueOf(listed), encodeHigh, (char) encodeLow);
            Method encodeMethod = ReflectionBridge.findMethod(9010129270937019095L, flag);
            Object encoded;
            try {
                encoded = encodeMethod.invoke(null, encodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] charArgs = ReflectionBridge.args(encoded, charKey);
            Method charMethod = ReflectionBridge.findMethod(9009459127729832788L, flag);
            try {
                // The Character result is unboxed, so a null result fails and goes through
                // rethrow.
                return (Character) charMethod.invoke(null, charArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Compares a character from a resolved one-key method against a value chosen by the key's sign
     * and primary. For key >= 0: without primary it returns the character's low bit; with primary
     * it returns whether the character equals 69. For a negative key it compares with 1 under
     * primary and 0 otherwise.
     */
    @Override
    public boolean isExpired(long key) {
        try {
            long separatorKey = key ^ 0x4ef2c260d1d4L;
            boolean primary = Flags.primary();
            Object[] callArgs = ReflectionBridge.args(separatorKey);
            Method method = ReflectionBridge.findMethod(-5991438791805586446L, key);
            char value;
            try {
                value = (Character) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int expected = primary ? 1 : 0;
            if (key >= 0L) {
                if (!primary) {
                    // Only the low bit counts here, so for example 69 returns true and 70 returns
                    // false.
                    return (value & 1) != 0;
                }
                expected = 69;
            }
            return value == expected;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same pattern as isExpired, but the branch needs a strictly positive scale and the primary
     * target is 70; a zero or negative scale compares the character with 1 or 0.
     */
    @Override
    public boolean isSeparator(long scale, char suffix) {
        try {
            long combined = scale << 16 | (long) suffix << 48 >>> 48;
            long separatorKey = combined ^ 0x46b2a91f10efL;
            boolean primary = Flags.primary();
            Object[] callArgs = ReflectionBridge.args(separatorKey);
            Method method = ReflectionBridge.findMethod(7917656254037717705L, combined);
            char value;
            try {
                value = (Character) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int expected = primary ? 1 : 0;
            if (scale > 0L) {
                if (!primary) {
                    return (value & 1) != 0;
                }
                expected = 70;
            }
            return value == expected;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Asks a field-held target about a new Serializer using a key derived from the packed key and
     * suffix; only a result equal to TRUE gives true.
     */
    @Override
    public boolean isSerialized(long key, char suffix) {
        try {
            long combined = key << 16 | (long) suffix << 48 >>> 48;
            long serializerKey = combined ^ 0x730c82aa2737L;
            Object target = ReflectionBridge.findField(-5035459924636925027L, combined).get(this);
            Object[] callArgs = ReflectionBridge.args(new Serializer(), serializerKey);
            Method method = ReflectionBridge.findMethod(-5172705936862823002L, combined);
            Object result;
            try {
                result = method.invoke(target, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return Boolean.TRUE.equals(result);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Uses secondary instead of primary, and the low-bit shortcut applies when secondary is on. A
     * char is never below '\0', so this branch is always taken: the result is either the low bit
     * or a comparison with 80.
     */
    @Override
    public boolean isDelimiter(long node, char suffix) {
        try {
            long combined = node << 16 | (long) suffix << 48 >>> 48;
            long separatorKey = combined ^ 0x7c2028f06c95L;
            boolean secondary = Flags.secondary();
            Object[] callArgs = ReflectionBridge.args(separatorKey);
            Method method = ReflectionBridge.findMethod(1268626391775973043L, combined);
            char value;
            try {
                value = (Character) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int expected = secondary ? 1 : 0;
            if (suffix >= '\0') {
                if (secondary) {
                    return (value & 1) != 0;
                }
                expected = 80;
            }
            return value == expected;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * isExpired's pattern with a strictly positive flag and 76 as the primary target; a flag of
     * zero or below compares the character with 1 or 0.
     */
    @Override
    public boolean isEmpty(long flag) {
        try {
            long separatorKey = flag ^ 0x20c7a94a86feL;
            boolean primary = Flags.primary();
            Object[] callArgs = ReflectionBridge.args(separatorKey);
            Method method = ReflectionBridge.findMethod(-292650288949173032L, flag);
            char value;
            try {
                value = (Character) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int expected = primary ? 1 : 0;
            if (flag > 0L) {
                if (!primary) {
                    return (value & 1) != 0;
                }
                expected = 76;
            }
            return value == expected;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The branch depends on suffix being non-zero rather than on the key's sign; a zero suffix
     * falls through to the comparison with 1 or 0, and the primary target is 79.
     */
    @Override
    public boolean isPrefix(long key, char suffix) {
        try {
            long combined = key << 16 | (long) suffix << 48 >>> 48;
            long separatorKey = combined ^ 0x7a11c4ebc173L;
            boolean primary = Flags.primary();
            Object[] callArgs = ReflectionBridge.args(separatorKey);
            Method method = ReflectionBridge.findMethod(-4864706962590948523L, combined);
            char value;
            try {
                value = (Character) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int expected = primary ? 1 : 0;
            if (suffix > '\0') {
                if (!primary) {
                    return (value & 1) != 0;
                }
                expected = 79;
            }
            return value == expected;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns 0 for every input and touches no state.
     */
    @Override
    public int countUnits(long key, char marker) {
        return 0;
    }

    /**
     * Reads a listing from a field-held target, turns its text into a Date through a static parse
     * method, and under primary replaces a null result with the current time.
     */
    @Override
    public Date nextDate(long dispatch) {
        try {
            long listKey = dispatch ^ 0x1d2e130e59bcL;
            long parseKey = dispatch ^ 0x5fce86459c6eL;
            boolean primary = Flags.primary();
            Object target = ReflectionBridge.findField(-4281483150763655914L, dispatch).get(this);
            Object[] listArgs = ReflectionBridge.args(new ListWrapper(), listKey);
            Method listMethod = ReflectionBridge.findMethod(-4125942148680334547L, dispatch);
            Object listed;
            try {
                listed = listMethod.invoke(target, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // String.valueOf gives "null" for a null listing, and that text still goes to the
            // parse method.
            Object[] parseArgs = ReflectionBridge.args(String.valueOf(listed), parseKey);
            Method parseMethod = ReflectionBridge.findMethod(-4280986996477042047L, dispatch);
            Date date;
            try {
                date = (Date) parseMethod.invoke(null, parseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Without primary the parsed value is returned as is, so null can come back; with
            // primary the caller always gets a Date.
            if (!primary) {
                return date;
            }
            return date != null ? date : new Date();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes and caches an entry of the string table.
    private static String decodeString(final int seed, int keySeed, int key) {
        // The slot is the low 16 bits of seed ^ key ^ constant and indexes both 14-entry tables,
        // so seed and key must combine to a slot below 14. The decoded string is cached per slot,
        // and later calls for that slot skip decoding.
        final int slot = (seed ^ key ^ 0xFFFFE5C2) & 0xFFFF;
        if (decodedStrings[slot] == null) {
            char[] data = encodedStrings[slot].toCharArray();
            // mixed keeps the caller key combined with keySeed before key is reused below to hold
            // the substitution value.
            final int mixed = keySeed ^ key;
            // key now holds the substitution for the first character
            switch (data[0] & 0xFF) {
                case 0:
                    key = 170;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 249;
                    break;
                case 3:
                    key = 10;
                    break;
                case 4:
                    key = 7;
                    break;
                case 5:
                    key = 253;
                    break;
                case 6:
                    key = 150;
                    break;
                case 7:
                    key = 195;
                    break;
                case 8:
                    key = 64;
                    break;
                case 9:
                    key = 181;
                    break;
                case 10:
                    key = 22;
                    break;
                case 11:
                    key = 57;
                    break;
                case 12:
                    key = 21;
                    break;
                case 13:
                    key = 254;
                    break;
                case 14:
                    key = 42;
                    break;
                case 15:
                    key = 41;
                    break;
                case 16:
                    key = 223;
                    break;
                case 17:
                    key = 164;
                    break;
                case 18:
                    key = 131;
                    break;
                case 19:
                    key = 237;
                    break;
                case 20:
                    key = 238;
                    break;
                case 21:
                    key = 51;
                    break;
                case 22:
                    key = 85;
                    break;
                case 23:
                    key = 251;
                    break;
                case 24:
                    key = 143;
                    break;
                case 25:
                    key = 54;
                    break;
                case 26:
                    key = 17;
                    break;
                case 27:
                    key = 215;
                    break;
                case 28:
                    key = 180;
                    break;
                case 29:
                    key = 137;
                    break;
                case 30:
                    key = 55;
                    break;
                case 31:
                    key = 69;
                    break;
                case 32:
                    key = 156;
                    break;
                case 33:
                    key = 34;
                    break;
                case 34:
                    key = 109;
                    break;
                case 35:
                    key = 46;
                    break;
                case 36:
                    key = 169;
                    break;
                case 37:
                    key = 15;
                    break;
                case 38:
                    key = 3;
                    break;
                case 39:
                    key = 140;
                    break;
                case 40:
                    key = 144;
                    break;
                case 41:
                    key = 160;
                    break;
                case 42:
                    key = 26;
                    break;
                case 43:
                    key = 146;
                    break;
                case 44:
                    key = 70;
                    break;
                case 45:
                    key = 134;
                    break;
                case 46:
                    key = 72;
                    break;
                case 47:
                    key = 214;
                    break;
                case 48:
                    key = 187;
                    break;
                case 49:
                    key = 234;
                    break;
                case 50:
                    key = 102;
                    break;
                case 51:
                    key = 152;
                    break;
                case 52:
                    key = 111;
                    break;
                case 53:
                    key = 192;
                    break;
                case 54:
                    key = 142;
                    break;
                case 55:
                    key = 106;
                    break;
                case 56:
                    key = 29;
                    break;
                case 57:
                    key = 2;
                    break;
                case 58:
                    key = 117;
                    break;
                case 59:
                    key = 209;
                    break;
                case 60:
                    key = 240;
                    break;
                case 61:
                    key = 123;
                    break;
                case 62:
                    key = 31;
                    break;
                case 63:
                    key = 176;
                    break;
                case 64:
                    key = 210;
                    break;
                case 65:
                    key = 229;
                    break;
                case 66:
                    key = 89;
                    break;
                case 67:
                    key = 200;
                    break;
                case 68:
                    key = 103;
                    break;
                case 69:
                    key = 179;
                    break;
                case 70:
                    key = 32;
                    break;
                case 71:
                    key = 202;
                    break;
                case 72:
                    key = 133;
                    break;
                case 73:
                    key = 121;
                    break;
                case 74:
                    key = 79;
                    break;
                case 75:
                    key = 212;
                    break;
                case 76:
                    key = 124;
                    break;
                case 77:
                    key = 132;
                    break;
                case 78:
                    key = 88;
                    break;
                case 79:
                    key = 13;
                    break;
                case 80:
                    key = 248;
                    break;
                case 81:
                    key = 194;
                    break;
                case 82:
                    key = 23;
                    break;
                case 83:
                    key = 8;
                    break;
                case 84:
                    key = 107;
                    break;
                case 85:
                    key = 116;
                    break;
                case 86:
                    key = 235;
                    break;
                case 87:
                    key = 148;
                    break;
                case 88:
                    key = 114;
                    break;
                case 89:
                    key = 203;
                    break;
                case 90:
                    key = 246;
                    break;
                case 91:
                    key = 182;
                    break;
                case 92:
                    key = 138;
                    break;
                case 93:
                    key = 207;
                    break;
                case 94:
                    key = 96;
                    break;
                case 95:
                    key = 92;
                    break;
                case 96:
                    key = 100;
                    break;
                case 97:
                    key = 216;
                    break;
                case 98:
                    key = 243;
                    break;
                case 99:
                    key = 247;
                    break;
                case 100:
                    key = 38;
                    break;
                case 101:
                    key = 113;
                    break;
                case 102:
                    key = 62;
                    break;
                case 103:
                    key = 252;
                    break;
                case 104:
                    key = 90;
                    break;
                case 105:
                    key = 74;
                    break;
                case 106:
                    key = 25;
                    break;
                case 107:
                    key = 175;
                    break;
                case 108:
                    key = 222;
                    break;
                case 109:
                    key = 189;
                    break;
                case 110:
                    key = 5;
                    break;
                case 111:
                    key = 77;
                    break;
                case 112:
                    key = 171;
                    break;
                case 113:
                    key = 242;
                    break;
                case 114:
                    key = 61;
                    break;
                case 115:
                    key = 67;
                    break;
                case 116:
                    key = 56;
                    break;
                case 117:
                    key = 16;
                    break;
                case 118:
                    key = 135;
                    break;
                case 119:
                    key = 136;
                    break;
                case 120:
                    key = 52;
                    break;
                case 121:
                    key = 239;
                    break;
                case 122:
                    key = 78;
                    break;
                case 123:
                    key = 59;
                    break;
                case 124:
                    key = 39;
                    break;
                case 125:
                    key = 50;
                    break;
                case 126:
                    key = 53;
                    break;
                case 127:
                    key = 166;
                    break;
                case 128:
                    key = 35;
                    break;
                case 129:
                    key = 128;
                    break;
                case 130:
                    key = 91;
                    break;
                case 131:
                    key = 63;
                    break;
                case 132:
                    key = 228;
                    break;
                case 133:
                    key = 221;
                    break;
                case 134:
                    key = 147;
                    break;
                case 135:
                    key = 219;
                    break;
                case 136:
                    key = 36;
                    break;
                case 137:
                    key = 101;
                    break;
                case 138:
                    key = 48;
                    break;
                case 139:
                    key = 227;
                    break;
                case 140:
                    key = 58;
                    break;
                case 141:
                    key = 218;
                    break;
                case 142:
                    key = 119;
                    break;
                case 143:
                    key = 24;
                    break;
                case 144:
                    key = 95;
                    break;
                case 145:
                    key = 230;
                    break;
                case 146:
                    key = 161;
                    break;
                case 147:
                    key = 0;
                    break;
                case 148:
                    key = 47;
                    break;
                case 149:
                    key = 44;
                    break;
                case 150:
                    key = 33;
                    break;
                case 151:
                    key = 224;
                    break;
                case 152:
                    key = 126;
                    break;
                case 153:
                    key = 4;
                    break;
                case 154:
                    key = 112;
                    break;
                case 155:
                    key = 37;
                    break;
                case 156:
                    key = 172;
                    break;
                case 157:
                    key = 125;
                    break;
                case 158:
                    key = 211;
                    break;
                case 159:
                    key = 190;
                    break;
                case 160:
                    key = 130;
                    break;
                case 161:
                    key = 60;
                    break;
                case 162:
                    key = 120;
                    break;
                case 163:
                    key = 233;
                    break;
                case 164:
                    key = 12;
                    break;
                case 165:
                    key = 108;
                    break;
                case 166:
                    key = 255;
                    break;
                case 167:
                    key = 154;
                    break;
                case 168:
                    key = 165;
                    break;
                case 169:
                    key = 80;
                    break;
                case 170:
                    key = 191;
                    break;
                case 171:
                    key = 75;
                    break;
                case 172:
                    key = 236;
                    break;
                case 173:
                    key = 167;
                    break;
                case 174:
                    key = 217;
                    break;
                case 175:
                    key = 244;
                    break;
                case 176:
                    key = 98;
                    break;
                case 177:
                    key = 115;
                    break;
                case 178:
                    key = 99;
                    break;
                case 179:
                    key = 28;
                    break;
                case 180:
                    key = 87;
                    break;
                case 181:
                    key = 213;
                    break;
                case 182:
                    key = 104;
                    break;
                case 183:
                    key = 199;
                    break;
                case 184:
                    key = 97;
                    break;
                case 185:
                    key = 205;
                    break;
                case 186:
                    key = 43;
                    break;
                case 187:
                    key = 153;
                    break;
                case 188:
                    key = 173;
                    break;
                case 189:
                    key = 155;
                    break;
                case 190:
                    key = 184;
                    break;
                case 191:
                    key = 94;
                    break;
                case 192:
                    key = 162;
                    break;
                case 193:
                    key = 159;
                    break;
                case 194:
                    key = 20;
                    break;
                case 195:
                    key = 245;
                    break;
                case 196:
                    key = 30;
                    break;
                case 197:
                    key = 201;
                    break;
                case 198:
                    key = 40;
                    break;
                case 199:
                    key = 73;
                    break;
                case 200:
                    key = 27;
                    break;
                case 201:
                    key = 193;
                    break;
                case 202:
                    key = 86;
                    break;
                case 203:
                    key = 83;
                    break;
                case 204:
                    key = 151;
                    break;
                case 205:
                    key = 118;
                    break;
                case 206:
                    key = 204;
                    break;
                case 207:
                    key = 81;
                    break;
                case 208:
                    key = 45;
                    break;
                case 209:
                    key = 19;
                    break;
                case 210:
                    key = 110;
                    break;
                case 211:
                    key = 183;
                    break;
                case 212:
                    key = 186;
                    break;
                case 213:
                    key = 177;
                    break;
                case 214:
                    key = 65;
                    break;
                case 215:
                    key = 225;
                    break;
                case 216:
                    key = 185;
                    break;
                case 217:
                    key = 196;
                    break;
                case 218:
                    key = 14;
                    break;
                case 219:
                    key = 139;
                    break;
                case 220:
                    key = 206;
                    break;
                case 221:
                    key = 232;
                    break;
                case 222:
                    key = 84;
                    break;
                case 223:
                    key = 188;
                    break;
                case 224:
                    key = 76;
                    break;
                case 225:
                    key = 145;
                    break;
                case 226:
                    key = 250;
                    break;
                case 227:
                    key = 71;
                    break;
                case 228:
                    key = 178;
                    break;
                case 229:
                    key = 105;
                    break;
                case 230:
                    key = 141;
                    break;
                case 231:
                    key = 9;
                    break;
                case 232:
                    key = 226;
                    break;
                case 233:
                    key = 82;
                    break;
                case 234:
                    key = 66;
                    break;
                case 235:
                    key = 6;
                    break;
                case 236:
                    key = 149;
                    break;
                case 237:
                    key = 158;
                    break;
                case 238:
                    key = 174;
                    break;
                case 239:
                    key = 198;
                    break;
                case 240:
                    key = 129;
                    break;
                case 241:
                    key = 157;
                    break;
                case 242:
                    key = 163;
                    break;
                case 243:
                    key = 49;
                    break;
                case 244:
                    key = 11;
                    break;
                case 245:
                    key = 18;
                    break;
                case 246:
                    key = 122;
                    break;
                case 247:
                    key = 208;
                    break;
                case 248:
                    key = 241;
                    break;
                case 249:
                    key = 1;
                    break;
                case 250:
                    key = 197;
                    break;
                case 251:
                    key = 127;
                    break;
                case 252:
                    key = 168;
                    break;
                case 253:
                    key = 220;
                    break;
                case 254:
                    key = 231;
                    break;
                default:
                    key = 93;
                    break;
            }

            // The two starting stream bytes are mixed's low and second bytes minus the
            // substitution, wrapped modulo 256. For example, mixed 0x0310 and substitution 0x20
            // give low 0x10 - 0x20 = -16, which wraps to 240, and high 0x03 - 0x20 = -29, which
            // wraps to 227.
            int low = (mixed & 0xFF) - key;
            if (low < 0) {
                low += 0xFF + 1;
            }
            int high = ((mixed & 0xFFFF) >>> 8) - key;
            if (high < 0) {
                high += 0xFF + 1;
            }
            // Even positions are XORed with low and odd positions with high. After each character
            // its stream byte is rotated right by 3 within 8 bits and XORed with the decoded
            // character; for example, 0xF0 rotates to 0x1E. Each output therefore depends on every
            // earlier character in its lane.
            for (int i = 0; i < data.length; i++) {
                if (i % 2 == 0) {
                    data[i] = (char) (data[i] ^ low);
                    low = ((low >>> 3 | low << 5) ^ data[i]) & 0xFF;
                } else {
                    data[i] = (char) (data[i] ^ high);
                    high = ((high >>> 3 | high << 5) ^ data[i]) & 0xFF;
                }
            }
            // Interning means repeated decodes of the same text share one String instance.
            decodedStrings[slot] = new String(data).intern();
        }
        return decodedStrings[slot];
    }

    /**
     * Throws t under an unchecked type parameter. Because generic casts are erased, checked
     * exceptions pass through without a throws clause, and the RuntimeException return type lets
     * callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw ((T) t);
    }

    /**
     * Encoded table entries as built by the static initializer, indexed by the slot that
     * decodeString computes.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of decoded entries, parallel to encodedStrings; a null entry means that slot has not
     * been decoded yet.
     */
    private static final String[] decodedStrings;

    // Builds the string table from two length-prefixed blocks.
    static {
        // Holds all 14 records from both blocks in the order they are read; decodeString later
        // indexes this array by slot.
        String[] localStrings = new String[14];
        int localStringIndex = 0;

        String data = "";
        int dataLength = "".length();
        // The first record's length comes from keyLength rather than from the data, so each block
        // starts with a fixed length: 6 for the first and 21 for the second.
        int keyLength = 6;
        int dataIndex = -1;
        int xorKey = 58;
        boolean secondBlock = false;
        while (true) {
            // dataIndex starts at -1, so the first increment points at index 0. Each later
            // increment skips the length character that sits before the next record.
            dataIndex++;
            char[] subData = data.substring(dataIndex, dataIndex + keyLength).toCharArray();
            int i = 0;
            do {
                int mask;
                // Each character is XORed with the block's xorKey combined with a mask that cycles
                // every 7 positions, counted from the start of the record.
                switch (i % 7) {
                    case 0:
                        mask = 1;
                        break;
                    case 1:
                        mask = 27;
                        break;
                    case 2:
                        mask = 84;
                        break;
                    case 3:
                        mask = 99;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 14;
                        break;
                    default:
                        mask = 110;
                        break;
                }
                subData[i] = (char) (subData[i] ^ (xorKey ^ mask));
                i++;
            } while (i < subData.length);
            localStrings[localStringIndex++] = new String(subData).intern();

            // Trace: the first record covers indices 0 to 5, dataIndex becomes 6, the next length
            // is read from index 6, and the increment at the top of the loop starts that record at
            // index 7. When the block runs out, the loop switches to the second block once and
            // stops after it.
            if ((dataIndex += keyLength) < dataLength) {
                keyLength = data.charAt(dataIndex);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            keyLength = 21;
            dataIndex = -1;
            // The second block uses its own XOR key and opening length, and the flag makes the
            // next exhausted block end the loop.
            xorKey = 92;
            secondBlock = true;
        }
        encodedStrings = localStrings;
        // The decoded cache starts empty with the same 14 slots as the encoded table.
        decodedStrings = new String[14];
    }

}
