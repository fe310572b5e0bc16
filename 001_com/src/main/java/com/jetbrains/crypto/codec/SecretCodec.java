/*
 * Holds five codec singletons in static fields, unpacks a seven-entry string table, builds
 * ChainException entries by name and checks a byte tag against an expected encoding. The static
 * initializer fills encodedStrings first and then stores one instance of each concrete codec
 * through ReflectionBridge field handles. createByName and verifyTag reach their collaborators
 * through ReflectionBridge field and method lookups keyed by a fixed numeric id and the caller's
 * nonce. decodeString turns table entries into text on first use and caches them. Most methods
 * rethrow failures unchecked through sneakyThrow, while verifyTag reports any failure as false.
 */
package com.jetbrains.crypto.codec;

import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.r.w.r.r.R.Q.r;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base class for signature codecs. Also verifies digest signatures and creates digest entries by name.
 */
public abstract class SecretCodec {

    /**
     * Volatile, so a write from one thread is seen by readers on other threads without locking.
     */
    private static volatile String cachedValue;
    /**
     * Each of these five fields is filled once by the static initializer with a new codec
     * instance; they are public and not final, so later code can still replace them.
     */
    public static SecretCodec primaryProvider;
    public static SecretCodec secondaryProvider;
    public static SecretCodec tertiaryProvider;
    public static SecretCodec quaternaryProvider;
    public static SecretCodec defaultProvider;
    /**
     * Raw entries produced by the static initializer; decodeString only reads them, through a
     * toCharArray copy, so the stored strings never change.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings, where a null slot means not yet decoded; nothing locks it,
     * so two threads may both decode a slot and each store an equal interned string.
     */
    private static final String[] decodedStrings;

    // Unpacks the string table and installs the codec instances.
    static {
        try {
            // Passed with every field id below, so all five providers are resolved with the same
            // key.
            long key = 72337637811119L;
            // Receives one string per decoded chunk; count is the next free slot and must stay
            // below 7 or the store throws ArrayIndexOutOfBoundsException.
            String[] strings = new String[7];
            int count = 0;
            String blob = "";
            int blobLength = "".length();
            // The first chunk of a pass has a fixed length ('!' is 33 characters); each later
            // chunk's length is the character stored just before it.
            char chunkLength = '!';
            // Starting at -1 lets the pre-increment in the loop put the first chunk at index 0 and
            // each later chunk one past its length character.
            int offset = -1;
            int mask = 77;
            boolean lastBlob = false;
            // Runs two passes over character blobs; the second pass is armed below with lastBlob
            // set, and the loop ends when that pass runs out.
            while (true) {
                offset++;
                // For a 33-character first chunk this reads [0, 33); if the character at 33 is 5,
                // the next chunk is [34, 39).
                String chunk = blob.substring(offset, offset + chunkLength);
                char[] chars = chunk.toCharArray();
                // Each character is XORed with mask ^ salt, where salt cycles through seven values
                // by position; with mask 77, position 0 uses 77 ^ 47 = 98. XOR with the same value
                // twice restores the input, so one routine both packs and unpacks.
                for (int j = 0; j < chars.length; j++) {
                    int salt;
                    switch (j % 7) {
                        case 0: salt = 47; break;
                        case 1: salt = 75; break;
                        case 2: salt = 64; break;
                        case 3: salt = 21; break;
                        case 4: salt = 82; break;
                        case 5: salt = 52; break;
                        default: salt = 92; break;
                    }
                    chars[j] = (char) (chars[j] ^ (mask ^ salt));
                }
                // Interning makes equal strings share one instance, so later reference comparisons
                // of table entries match.
                strings[count++] = new String(chars).intern();
                // Moves offset past the chunk; if characters remain, the one at offset gives the
                // next chunk's length.
                if ((offset += chunkLength) < blobLength) {
                    chunkLength = blob.charAt(offset);
                    continue;
                }
                // Stops after the second pass; otherwise the loop switches to the second blob.
                if (lastBlob) {
                    break;
                }
                // Resets the scan state for the second pass with its own starting chunk length
                // ('\r' is 13) and a different mask.
                blob = "";
                blobLength = "".length();
                chunkLength = '\r';
                offset = -1;
                mask = 13;
                lastBlob = true;
            }
            // Both tables are in place before any codec is created, so decodeString works from
            // this point on.
            encodedStrings = strings;
            // All seven cache slots start null.
            decodedStrings = new String[7];
            PrimaryCodec primary = new PrimaryCodec();
            // set(null, ...) writes a static field, so each codec instance lands in a class-level
            // slot resolved from the id and key.
            ReflectionBridge.field(-6904153664257117371L, key).set(null, primary);
            SecondaryCodec secondary = new SecondaryCodec();
            ReflectionBridge.field(-6813806254904026175L, key).set(null, secondary);
            TertiaryCodec tertiary = new TertiaryCodec();
            ReflectionBridge.field(-6750877458514729885L, key).set(null, tertiary);
            QuaternaryCodec quaternary = new QuaternaryCodec();
            ReflectionBridge.field(-6823974751393812387L, key).set(null, quaternary);
            DefaultCodec fallback = new DefaultCodec();
            ReflectionBridge.field(-6357792303689539978L, key).set(null, fallback);
        } catch (Throwable t) {
            // An unchecked throwable leaving a static initializer is wrapped by the JVM in
            // ExceptionInInitializerError, and later uses of the class fail with
            // NoClassDefFoundError.
            throw sneakyThrow(t);
        }
    }

    /**
     * Stores value through a static field resolved from a fixed id and the caller's seed rather
     * than by direct assignment; any lookup or access error is rethrown unchecked.
     */
    public static void setCachedValue(String value, long seed) {
        try {
            ReflectionBridge.field(521639942877290429L, seed).set(null, value);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    SecretCodec() {}

    /**
     * Each concrete codec builds a ChainException from the input, nonce and expected text, and may
     * raise AgreementException.
     */
    public abstract ChainException createEntry(String input, long nonce, String expected) throws AgreementException;

    /**
     * Compares name with up to five decoded table entries in a fixed order. The first match
     * returns a new ChainException that pairs a new instance of the matching type with a static
     * value fetched through ReflectionBridge. The nonce's low 32 bits become decodeString's seed,
     * so the table slot that is read depends on the nonce.
     */
    public static ChainException createByName(long nonce, String name) {
        try {
            // The decoded entry is the receiver of equals and is never null, so a null name yields
            // false rather than a NullPointerException.
            if (decodeString(-596106360 - -(char) -4890, 595975290 + (char) -4985, (int) nonce).equals(name)) {
                return new ChainException<>(new com.jetbrains.r.w.r.r.R.r.e(),
                        (com.jetbrains.rpc.codec.J) ReflectionBridge.field(-9139301781013181528L, nonce).get(null));
            }
            if (decodeString(-596106360 - -(char) -4889, -595975290 + -(char) -1058, (int) nonce).equals(name)) {
                return new ChainException<>(new com.jetbrains.r.w.r.r.R.r.V(),
                        (com.jetbrains.rpc.codec.J) ReflectionBridge.field(-9139217901689391329L, nonce).get(null));
            }
            if (decodeString(-596106360 - -(char) -4896, -595975290 + -(char) -19066, (int) nonce).equals(name)) {
                return new ChainException<>(new com.jetbrains.r.w.r.r.R.r.Y(),
                        (com.jetbrains.rpc.codec.J) ReflectionBridge.field(-9139203770832747934L, nonce).get(null));
            }
            if (decodeString(-596106360 - -(char) -4895, 595975290 + (char) -17991, (int) nonce).equals(name)) {
                return new ChainException<>(new com.jetbrains.r.w.r.r.R.r.R(),
                        (com.jetbrains.rpc.codec.J) ReflectionBridge.field(-9139123661714599155L, nonce).get(null));
            }
            if (decodeString(-596106360 - -(char) -4894, -595975290 + -(char) -18229, (int) nonce).equals(name)) {
                return new ChainException<>(new com.jetbrains.r.w.r.r.R.r.Q(),
                        (com.jetbrains.rpc.codec.J) ReflectionBridge.field(-9139018981934101471L, nonce).get(null));
            }
            // No entry matched, so callers must handle a null result.
            return null;
        } catch (Throwable t) {
            // Rethrows lookup, access and cast failures unchecked without wrapping them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Turns each pair of hex characters into one byte, high digit first; an odd trailing character
     * is ignored because the length is halved with integer division, so "A1F" yields one byte.
     */
    private static byte[] decodeHex(String hexString, long seed) throws AgreementException {
        try {
            // digitSeed travels with every character to the digit method; the plain seed selects
            // that method.
            long digitSeed = seed ^ 0x40d45d6a22ebL;
            byte[] output = new byte[hexString.length() / 2];
            // i advances by two per output byte, so j counts bytes and i counts characters.
            for (int i = 0, j = 0; j < output.length; ++j) {
                Object[] highArgs = ReflectionBridge.args(digitSeed, hexString.charAt(i++));
                // Looked up on every pass, once for each digit.
                Method highDigit = ReflectionBridge.method(-2490379805676494540L, seed);
                int high;
                try {
                    high = (Integer) highDigit.invoke(null, highArgs);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so the caller sees the invoked method's own
                    // exception, such as AgreementException, which the outer catch then rethrows
                    // unchanged.
                    throw e.getTargetException();
                }
                Object[] lowArgs = ReflectionBridge.args(digitSeed, hexString.charAt(i++));
                Method lowDigit = ReflectionBridge.method(-2490379805676494540L, seed);
                int low;
                try {
                    low = (Integer) lowDigit.invoke(null, lowArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With digit values 3 and 15 the byte is (3 << 4) + 15 = 63; values 15 and 15 give
                // 255, which the byte cast stores as -1.
                output[j] = (byte)((high << 4) + low);
            }
            return output;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Accepts 0-9, A-F and a-f, so 'c' gives 'c' - 'a' + 10 = 12. Any other character raises
     * AgreementException, and the seed is used only to pick its message.
     */
    private static int hexDigitValue(long seed, char ch) throws AgreementException {
        if ('0' <= ch && ch <= '9')
            return ch - '0';
        else if ('A' <= ch && ch <= 'F')
            return ch - 'A' + 10;
        else if ('a' <= ch && ch <= 'f')
            return ch - 'a' + 10;
        throw new AgreementException(decodeString(-935708730 + -(char) -14103, 935839800 - (char) -181, (int) seed));
    }

    /**
     * Feeds key into a cipher taken from provider, fills a tag array sized by the cipher, and runs
     * a separate digest over data to get computed bytes. It then builds the expected bytes from
     * provider values and that tag. Returns true only when the two agree, directly or with the
     * two-byte gap handled below; any throwable gives false.
     */
    public static boolean verifyTag(long nonce, ChainException provider, com.jetbrains.r.w.r.r.R.L.L context, byte[] key, byte[] data) {
        // Each step gets its own seed from the nonce XORed with a fixed constant.
        long startSeed = nonce ^ 0x586b41d0f454L;
        // Several seeds are passed as a pair: everything above the low 16 bits as a long, and the
        // low 16 bits as a char. A seed of 0x123456789ABC splits into 0x12345678 and 0x9ABC.
        long startHigh = startSeed >>> 16;
        int startLow = (int) (startSeed << 48 >>> 48);
        long updateSeed = nonce ^ 0x69343a0d4528L;
        long signerSeed = nonce ^ 0xc595bb13164L;
        long initSeed = nonce ^ 0x415b40eeaeceL;
        long initHigh = initSeed >>> 16;
        int initLow = (int) (initSeed << 48 >>> 48);
        long finishSeed = nonce ^ 0x13ef70d627f7L;
        long finishHigh = finishSeed >>> 16;
        int finishLow = (int) (finishSeed << 48 >>> 48);
        long processSeed = nonce ^ 0x5d3036b5ab1dL;
        long algorithmSeed = nonce ^ 0x75e93e137411L;
        long infoSeed = nonce ^ 0x795b18bf2c0eL;
        long encodeSeed = nonce ^ 0x7db9cbf7f695L;
        long encodeHigh = encodeSeed >>> 16;
        int encodeLow = (int) (encodeSeed << 48 >>> 48);
        long compareSeed = nonce ^ 0x5bf44cd7d958L;
        try {
            // Read with get(provider), so the cipher is an instance field of the given provider,
            // not a static one.
            com.jetbrains.r.w.r.r.R.Y cipher = (com.jetbrains.r.w.r.r.R.Y) ReflectionBridge.field(-4582211360227071141L, nonce).get(provider);
            Object[] startArgs = ReflectionBridge.args(startHigh, (char) startLow);
            Method start = ReflectionBridge.method(-4197776823042291002L, nonce);
            try {
                // The cipher is started first and then fed the whole key (offset 0, key.length);
                // the tag is read back only after both steps.
                start.invoke(cipher, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] updateArgs = ReflectionBridge.args(key, 0, key.length, updateSeed);
            Method update = ReflectionBridge.method(-4197643995483952042L, nonce);
            try {
                update.invoke(cipher, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // A fresh output object per call, so no digest state carries over between
            // verifications.
            com.jetbrains.r.w.r.r.R.R.r output = new com.jetbrains.r.w.r.r.R.R.r();
            r digest = new r(output, signerSeed);
            // The digest is initialized with false, a seed pair and the caller's context before it
            // processes data.
            Object[] initArgs = ReflectionBridge.args(false, initHigh, (char) initLow, context);
            Method init = ReflectionBridge.method(-4198196568163278185L, nonce);
            try {
                init.invoke(digest, initArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sizeArgs = ReflectionBridge.emptyArgs();
            Method size = ReflectionBridge.method(-4198115032774798406L, nonce);
            int tagLen;
            try {
                // The tag array is sized by the cipher's own report, so finish writes exactly that
                // many bytes from offset 0.
                tagLen = (Integer) size.invoke(cipher, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] finalTag = new byte[tagLen];
            Object[] finishArgs = ReflectionBridge.args(finishHigh, (char) finishLow, finalTag, 0);
            Method finish = ReflectionBridge.method(-4198018702371571789L, nonce);
            try {
                finish.invoke(cipher, finishArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            byte[] computed;
            byte[] expected;
            // Any Exception while computing or encoding gives false at once; Errors and other
            // throwables reach the outer catch, which also gives false.
            try {
                // The digest covers all of data from offset 0.
                Object[] processArgs = ReflectionBridge.args(data, 0, processSeed, data.length);
                Method process = ReflectionBridge.method(-4197918441683773554L, nonce);
                try {
                    computed = (byte[]) process.invoke(digest, processArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The expected encoding combines a value from provider, a static value and the tag
                // computed above, so any change to key changes expected.
                com.jetbrains.r.w.r.r.w.w.w info = new com.jetbrains.r.w.r.r.w.w.w(
                        new com.jetbrains.r.w.r.r.w.w.r(
                                (com.jetbrains.rpc.codec.J) ReflectionBridge.field(-4605472225238762888L, nonce).get(provider),
                                (com.jetbrains.r.w.r.r.w.g) ReflectionBridge.field(-4198476658624556925L, nonce).get(null),
                                algorithmSeed),
                        finalTag, infoSeed);
                Object[] encodeArgs = ReflectionBridge.args(decodeString(1579655640 - 19676, 1579655640 - (char) -28762,
                        (int) nonce), encodeHigh, (char) encodeLow);
                Method encode = ReflectionBridge.method(-4198352309734772020L, nonce);
                try {
                    // Returns a byte array that is compared with computed below.
                    expected = (byte[]) encode.invoke(info, encodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Exception ex) {
                return false;
            }

            // With equal lengths the result comes entirely from the looked-up compare method.
            if (computed.length == expected.length) {
                Object[] compareArgs = ReflectionBridge.args(computed, expected, compareSeed);
                Method compare = ReflectionBridge.method(-4198293093090085938L, nonce);
                try {
                    return (Boolean) compare.invoke(null, compareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // The signature may lack two bytes of the expected encoding: shrink the length bytes and compare around the gap.
            if (computed.length == expected.length - 2) {
                // Lowers bytes 1 and 3 by two to match the shorter form and modifies expected in
                // place. Example: expected length 20 and expected[3] = 8 give 6, so computedOffset
                // is 10 and expectedOffset is 12. computed[10..17] is compared with
                // expected[12..19], the first 10 bytes are compared directly, and expected[10..11]
                // are skipped.
                expected[1] -= 2;
                expected[3] -= 2;
                int computedOffset = 4 + expected[3];
                int expectedOffset = computedOffset + 2;
                // OR of XORs records any difference without exiting early, so every position is
                // visited wherever a mismatch lies.
                int mismatch = 0;
                for (int idx = 0; idx < expected.length - expectedOffset; idx++) {
                    mismatch |= computed[computedOffset + idx] ^ expected[expectedOffset + idx];
                }
                for (int idx = 0; idx < computedOffset; idx++) {
                    mismatch |= computed[idx] ^ expected[idx];
                }
                return mismatch == 0;
            }
            // Any other length difference is rejected.
            return false;
        } catch (Throwable ex) {
            // Every throwable, including lookup, cast and index failures, becomes false, so
            // callers cannot tell a mismatch from an error.
            return false;
        }
    }

    /**
     * The cast to T is erased at runtime, so a checked throwable escapes without being declared;
     * the RuntimeException return type lets callers write throw sneakyThrow(t), and it never
     * actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    // Decodes the string table entry selected by the given keys and caches it.
    private static String decodeString(int key, int streamKey, int seed) {
        // The slot is the low 16 bits of key ^ seed ^ a constant and must fall in 0..6, or the
        // array access throws.
        int idx = (key ^ seed ^ 0xFFFF952A) & 0xFFFF;
        // Each slot is decoded at most once per thread that finds it null; later calls return the
        // cached string.
        if (decodedStrings[idx] == null) {
            char[] data = encodedStrings[idx].toCharArray();
            int xorBase;
            // The low byte of the first stored character picks xorBase from a 256-case table, with
            // default covering 255.
            switch (data[0] & 0xFF) {
                case 0: xorBase = 234; break;
                case 1: xorBase = 253; break;
                case 2: xorBase = 186; break;
                case 3: xorBase = 40; break;
                case 4: xorBase = 22; break;
                case 5: xorBase = 194; break;
                case 6: xorBase = 4; break;
                case 7: xorBase = 71; break;
                case 8: xorBase = 237; break;
                case 9: xorBase = 139; break;
                case 10: xorBase = 159; break;
                case 11: xorBase = 180; break;
                case 12: xorBase = 41; break;
                case 13: xorBase = 171; break;
                case 14: xorBase = 211; break;
                case 15: xorBase = 214; break;
                case 16: xorBase = 164; break;
                case 17: xorBase = 23; break;
                case 18: xorBase = 142; break;
                case 19: xorBase = 123; break;
                case 20: xorBase = 152; break;
                case 21: xorBase = 248; break;
                case 22: xorBase = 56; break;
                case 23: xorBase = 120; break;
                case 24: xorBase = 170; break;
                case 25: xorBase = 113; break;
                case 26: xorBase = 200; break;
                case 27: xorBase = 61; break;
                case 28: xorBase = 48; break;
                case 29: xorBase = 83; break;
                case 30: xorBase = 250; break;
                case 31: xorBase = 246; break;
                case 32: xorBase = 29; break;
                case 33: xorBase = 208; break;
                case 34: xorBase = 107; break;
                case 35: xorBase = 137; break;
                case 36: xorBase = 119; break;
                case 37: xorBase = 100; break;
                case 38: xorBase = 223; break;
                case 39: xorBase = 55; break;
                case 40: xorBase = 96; break;
                case 41: xorBase = 17; break;
                case 42: xorBase = 221; break;
                case 43: xorBase = 98; break;
                case 44: xorBase = 168; break;
                case 45: xorBase = 241; break;
                case 46: xorBase = 204; break;
                case 47: xorBase = 26; break;
                case 48: xorBase = 254; break;
                case 49: xorBase = 192; break;
                case 50: xorBase = 193; break;
                case 51: xorBase = 131; break;
                case 52: xorBase = 64; break;
                case 53: xorBase = 82; break;
                case 54: xorBase = 149; break;
                case 55: xorBase = 197; break;
                case 56: xorBase = 74; break;
                case 57: xorBase = 65; break;
                case 58: xorBase = 229; break;
                case 59: xorBase = 182; break;
                case 60: xorBase = 6; break;
                case 61: xorBase = 125; break;
                case 62: xorBase = 198; break;
                case 63: xorBase = 97; break;
                case 64: xorBase = 81; break;
                case 65: xorBase = 235; break;
                case 66: xorBase = 165; break;
                case 67: xorBase = 153; break;
                case 68: xorBase = 138; break;
                case 69: xorBase = 69; break;
                case 70: xorBase = 156; break;
                case 71: xorBase = 150; break;
                case 72: xorBase = 207; break;
                case 73: xorBase = 92; break;
                case 74: xorBase = 44; break;
                case 75: xorBase = 203; break;
                case 76: xorBase = 95; break;
                case 77: xorBase = 101; break;
                case 78: xorBase = 7; break;
                case 79: xorBase = 181; break;
                case 80: xorBase = 141; break;
                case 81: xorBase = 57; break;
                case 82: xorBase = 128; break;
                case 83: xorBase = 63; break;
                case 84: xorBase = 213; break;
                case 85: xorBase = 3; break;
                case 86: xorBase = 126; break;
                case 87: xorBase = 206; break;
                case 88: xorBase = 112; break;
                case 89: xorBase = 68; break;
                case 90: xorBase = 244; break;
                case 91: xorBase = 231; break;
                case 92: xorBase = 58; break;
                case 93: xorBase = 146; break;
                case 94: xorBase = 24; break;
                case 95: xorBase = 191; break;
                case 96: xorBase = 5; break;
                case 97: xorBase = 109; break;
                case 98: xorBase = 1; break;
                case 99: xorBase = 37; break;
                case 100: xorBase = 251; break;
                case 101: xorBase = 38; break;
                case 102: xorBase = 50; break;
                case 103: xorBase = 205; break;
                case 104: xorBase = 219; break;
                case 105: xorBase = 21; break;
                case 106: xorBase = 217; break;
                case 107: xorBase = 102; break;
                case 108: xorBase = 232; break;
                case 109: xorBase = 255; break;
                case 110: xorBase = 11; break;
                case 111: xorBase = 215; break;
                case 112: xorBase = 252; break;
                case 113: xorBase = 140; break;
                case 114: xorBase = 106; break;
                case 115: xorBase = 45; break;
                case 116: xorBase = 108; break;
                case 117: xorBase = 212; break;
                case 118: xorBase = 114; break;
                case 119: xorBase = 121; break;
                case 120: xorBase = 72; break;
                case 121: xorBase = 87; break;
                case 122: xorBase = 216; break;
                case 123: xorBase = 25; break;
                case 124: xorBase = 116; break;
                case 125: xorBase = 220; break;
                case 126: xorBase = 148; break;
                case 127: xorBase = 75; break;
                case 128: xorBase = 34; break;
                case 129: xorBase = 185; break;
                case 130: xorBase = 10; break;
                case 131: xorBase = 42; break;
                case 132: xorBase = 233; break;
                case 133: xorBase = 169; break;
                case 134: xorBase = 77; break;
                case 135: xorBase = 238; break;
                case 136: xorBase = 167; break;
                case 137: xorBase = 62; break;
                case 138: xorBase = 32; break;
                case 139: xorBase = 85; break;
                case 140: xorBase = 163; break;
                case 141: xorBase = 202; break;
                case 142: xorBase = 157; break;
                case 143: xorBase = 60; break;
                case 144: xorBase = 228; break;
                case 145: xorBase = 43; break;
                case 146: xorBase = 46; break;
                case 147: xorBase = 89; break;
                case 148: xorBase = 230; break;
                case 149: xorBase = 201; break;
                case 150: xorBase = 12; break;
                case 151: xorBase = 151; break;
                case 152: xorBase = 9; break;
                case 153: xorBase = 184; break;
                case 154: xorBase = 209; break;
                case 155: xorBase = 172; break;
                case 156: xorBase = 51; break;
                case 157: xorBase = 183; break;
                case 158: xorBase = 226; break;
                case 159: xorBase = 240; break;
                case 160: xorBase = 147; break;
                case 161: xorBase = 247; break;
                case 162: xorBase = 189; break;
                case 163: xorBase = 19; break;
                case 164: xorBase = 166; break;
                case 165: xorBase = 91; break;
                case 166: xorBase = 78; break;
                case 167: xorBase = 2; break;
                case 168: xorBase = 28; break;
                case 169: xorBase = 135; break;
                case 170: xorBase = 132; break;
                case 171: xorBase = 236; break;
                case 172: xorBase = 31; break;
                case 173: xorBase = 84; break;
                case 174: xorBase = 49; break;
                case 175: xorBase = 88; break;
                case 176: xorBase = 133; break;
                case 177: xorBase = 175; break;
                case 178: xorBase = 161; break;
                case 179: xorBase = 111; break;
                case 180: xorBase = 187; break;
                case 181: xorBase = 227; break;
                case 182: xorBase = 245; break;
                case 183: xorBase = 115; break;
                case 184: xorBase = 177; break;
                case 185: xorBase = 155; break;
                case 186: xorBase = 130; break;
                case 187: xorBase = 54; break;
                case 188: xorBase = 218; break;
                case 189: xorBase = 122; break;
                case 190: xorBase = 16; break;
                case 191: xorBase = 176; break;
                case 192: xorBase = 179; break;
                case 193: xorBase = 225; break;
                case 194: xorBase = 162; break;
                case 195: xorBase = 8; break;
                case 196: xorBase = 249; break;
                case 197: xorBase = 242; break;
                case 198: xorBase = 20; break;
                case 199: xorBase = 188; break;
                case 200: xorBase = 15; break;
                case 201: xorBase = 110; break;
                case 202: xorBase = 145; break;
                case 203: xorBase = 117; break;
                case 204: xorBase = 136; break;
                case 205: xorBase = 94; break;
                case 206: xorBase = 93; break;
                case 207: xorBase = 0; break;
                case 208: xorBase = 222; break;
                case 209: xorBase = 103; break;
                case 210: xorBase = 79; break;
                case 211: xorBase = 158; break;
                case 212: xorBase = 14; break;
                case 213: xorBase = 239; break;
                case 214: xorBase = 173; break;
                case 215: xorBase = 174; break;
                case 216: xorBase = 154; break;
                case 217: xorBase = 124; break;
                case 218: xorBase = 13; break;
                case 219: xorBase = 33; break;
                case 220: xorBase = 36; break;
                case 221: xorBase = 59; break;
                case 222: xorBase = 70; break;
                case 223: xorBase = 66; break;
                case 224: xorBase = 86; break;
                case 225: xorBase = 199; break;
                case 226: xorBase = 178; break;
                case 227: xorBase = 73; break;
                case 228: xorBase = 104; break;
                case 229: xorBase = 90; break;
                case 230: xorBase = 39; break;
                case 231: xorBase = 67; break;
                case 232: xorBase = 30; break;
                case 233: xorBase = 53; break;
                case 234: xorBase = 99; break;
                case 235: xorBase = 144; break;
                case 236: xorBase = 118; break;
                case 237: xorBase = 80; break;
                case 238: xorBase = 105; break;
                case 239: xorBase = 224; break;
                case 240: xorBase = 127; break;
                case 241: xorBase = 143; break;
                case 242: xorBase = 129; break;
                case 243: xorBase = 27; break;
                case 244: xorBase = 243; break;
                case 245: xorBase = 210; break;
                case 246: xorBase = 52; break;
                case 247: xorBase = 76; break;
                case 248: xorBase = 190; break;
                case 249: xorBase = 35; break;
                case 250: xorBase = 160; break;
                case 251: xorBase = 134; break;
                case 252: xorBase = 196; break;
                case 253: xorBase = 195; break;
                case 254: xorBase = 18; break;
                default: xorBase = 47; break;
            }
            // Two starting keys come from streamKey ^ seed: its low byte and its second byte, each
            // reduced by xorBase modulo 256. A low byte of 16 with xorBase 40 gives 16 - 40 = -24,
            // corrected to 232.
            int mixed = streamKey ^ seed;
            int subBase = (mixed & 0xFF) - xorBase;
            if (subBase < 0) subBase += 256;
            int subExt = ((mixed & 0xFFFF) >>> 8) - xorBase;
            if (subExt < 0) subExt += 256;
            // Even positions use subBase and odd positions use subExt. After each character, its
            // key is rotated right by 3 within 8 bits and XORed with the just-decoded character,
            // so every key depends on the output before it. For example, 232 rotates to 29 before
            // that XOR.
            for (int i = 0, j; i < data.length; i++) {
                j = i % 2;
                if (j == 0) {
                    data[i] ^= (char) subBase;
                    subBase = (((subBase >>> 3) | (subBase << 5)) ^ data[i]) & 0xFF;
                } else {
                    data[i] ^= (char) subExt;
                    subExt = (((subExt >>> 3) | (subExt << 5)) ^ data[i]) & 0xFF;
                }
            }
            // Interned and cached, so repeated lookups return the same instance.
            decodedStrings[idx] = new String(data).intern();
        }
        return decodedStrings[idx];
    }
}
