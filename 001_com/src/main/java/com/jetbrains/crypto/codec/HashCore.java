/*
 * Computes a digest over byte arrays. Input is staged into 128-byte blocks. Each block is read as
 * sixteen 64-bit message words and mixed into an eight-word chain state by twelve rounds of add,
 * rotate and XOR steps. The chain state is then written out as bytes, or tested byte by byte
 * against a predicate. Nearly every field access and call between these methods goes through Field
 * and Method objects looked up with a numeric constant and a long key, and each method derives the
 * keys it passes on by XORing its own key with fixed constants. The calls run in order: the
 * constructor sets up the buffer and initial state, the update method may run any number of times,
 * and the finishing step absorbs the last input, pads and compresses the final block before the
 * digest is read. Exceptions from reflective calls are unwrapped and rethrown undeclared, and
 * message texts come from a small cached table of packed strings.
 */
package com.jetbrains.crypto.codec;

import com.intellij.ide.r.p;
import com.jetbrains.codeWithMe.model.s;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

// BLAKE2b-style digest (12 rounds) whose state and helpers are reached through keyed reflective accessors.
final class HashCore {
    /**
     * Not assigned by name anywhere in this class. The constructor stores its new BufferState
     * through a keyed Field on this, and later methods reach the block bytes, position, counter
     * and flag arrays through keyed Fields on the object such lookups return.
     */
    private BufferState buffer;
    /**
     * Final, and created as the constructor's very first step, before any reflective lookup or
     * call runs. It is never reassigned afterwards.
     */
    private final CompressorState compressor;
    /**
     * A 128-byte array, the same block size every method here works in. It is allocated by the
     * static initializer and holds Java's default zero bytes when allocated.
     */
    private static final byte[] blockBuffer;
    /**
     * Set once in the static initializer. It holds true exactly when desiredAssertionStatus
     * returns false for AssertGuard, and false otherwise.
     */
    static final boolean assertEnabled;
    /**
     * Packed strings produced by the static initializer. decryptString indexes this array with the
     * slot it computes and decodes the entry on first use.
     */
    private static final String[] encodedStrings;
    /**
     * A two-slot cache that runs parallel to encodedStrings. A null slot means that string has not
     * been decoded yet; decryptString fills the slot on the first request and returns the cached
     * String after that.
     */
    private static final String[] decodedStrings;

    static {
        // Holds the decoded chunks. count indexes this array directly, so the packed data must
        // yield at most two chunks; a third would throw ArrayIndexOutOfBoundsException before the
        // static fields are assigned.
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk. Every later chunk length is read from the packed data itself,
        // from the one char that sits just before each chunk.
        char chunkLength = '\u001d';
        // Starts at -1 because the outer loop increments start before each substring, so the first
        // chunk begins at index 0. After a chunk, start is advanced onto that chunk's trailing
        // length char, and the next increment steps over it.
        int start = -1;
        decode: while (true) {
            start++;
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            int charCount = chars.length;
            int pos = 0;
            int limit = charCount;
            char[] target = chars;
            // Fixed XOR seed. The char at position pos is XORed with seed ^ k, where k comes from
            // one of seven constants chosen by pos % 7. Positions 0 and 7 therefore use the same
            // mask.
            int seed = 36;
            int phase;
            // The phase only decides whether the loop starts by decoding a char or by testing for
            // the end of the chunk. Either way, each char of a non-empty chunk is XORed exactly
            // once before the chunk is stored.
            if (charCount <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    int mask = seed;
                    char[] source = target;
                    int sourcePos = pos;
                    while (true) {
                        char[] dest = source;
                        int destPos = sourcePos;
                        int currentMask = mask;
                        char current = source[sourcePos];
                        int shift = switch (pos % 7) {
                            case 0 -> 88;
                            case 1 -> 6;
                            case 2 -> 113;
                            case 3 -> 84;
                            case 4 -> 88;
                            case 5 -> 99;
                            default -> 115;
                        };
                        dest[destPos] = (char) (current ^ (currentMask ^ shift));
                        pos++;
                        // seed is a non-zero local, so exactly one char is decoded per pass.
                        // Control then returns to the phase switch, which either ends the chunk or
                        // decodes the next char.
                        if (seed != 0) {
                            break;
                        }
                        mask = seed;
                        source = target;
                        sourcePos = seed;
                    }
                    phase = 1;
                    continue;
                }
                // Once pos reaches the chunk length the chunk is complete. It is interned and
                // stored, and start moves past it, either onto the next length char or beyond the
                // end of the packed data.
                if (limit <= pos) {
                    String decoded = new String(target).intern();
                    strings[count++] = decoded;
                    if ((start += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(start);
                        break;
                    }
                    // Reached only after the last chunk, and every static field is assigned from
                    // here. The class therefore finishes initializing only once the packed data is
                    // exhausted.
                    encodedStrings = strings;
                    decodedStrings = new String[2];
                    boolean disabled;
                    try {
                        // desiredAssertionStatus reports whether assertions would be enabled for
                        // AssertGuard if it were initialized at this moment. The field stores the
                        // negation of that answer.
                        disabled = !AssertGuard.class.desiredAssertionStatus();
                    } catch (IllegalArgumentException e) {
                        throw passThrough(e);
                    }
                    assertEnabled = disabled;
                    blockBuffer = new byte[128];
                    break decode;
                }
                phase = 0;
            }
        }
    }

    /**
     * Sets up the digest in a fixed order. It creates the CompressorState, then a BufferState
     * sized by a reflectively read value, then runs optional checks on an index and a value, and
     * finally makes a keyed call with the split initKey to load the starting chain state. Each
     * InvocationTargetException is unwrapped, and the outer catch hands any Throwable, checked or
     * not, to sneakyThrow, so it leaves the constructor unchanged.
     */
    HashCore() {
        try {
            // Root key. Every derived key below is this value XORed with a 48-bit constant, and
            // the same root goes to every keyed lookup in the constructor. The root is below 2^48,
            // so every derived key is non-negative as well.
            long key = 28558537602814L;
            long sizeKey = key ^ 0x47511aa0fc46L;
            long bufferKey = key ^ 0x73a0c7d2fc02L;
            long countKey = key ^ 0x5343c4564a81L;
            long indexKey = key ^ 0x40e1e86425f3L;
            long valueKey = key ^ 0x6a6c537f0ef3L;
            long limitKey = key ^ 0x634a0dc79ab3L;
            long initKey = key ^ 0x4621d4921027L;
            // Splits initKey into its upper bits as a long and its low 16 bits as a char, to match
            // the (long, char) parameters of the keyed init call. The callee rebuilds the key as
            // high << 16 | low. For example, 0x123456789ABC splits into 0x12345678 and 0x9ABC, and
            // 0x12345678 << 16 | 0x9ABC restores it.
            long initKeyHigh = initKey >>> 16;
            int initKeyLow = (int) (initKey << 48 >>> 48);
            compressor = new CompressorState();
            // Reads an int by invoking a keyed method on the object held in a keyed field of this,
            // with sizeKey as its argument. The result is passed as the size to the BufferState
            // constructor.
            Object sizeOwner = s.c(3619375595929363886L, key).get(this);
            Object[] sizeArgs = s.a(sizeKey);
            Method sizeMethod = s.d(3619114023893682586L, key);
            int size;
            try {
                size = (Integer) sizeMethod.invoke(sizeOwner, sizeArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            BufferState newBuffer = new BufferState(size, bufferKey);
            // Stores the new BufferState through a keyed field of this. The flag writes further
            // down read their target object back through the same lookup constant, so they act on
            // whatever this store placed there.
            s.c(3619428167337677146L, key).set(this, newBuffer);
            Object countOwner = s.c(3619375595929363886L, key).get(this);
            Object[] countArgs = s.a(countKey);
            Method countMethod = s.d(3619176674204165153L, key);
            int count;
            try {
                count = (Integer) countMethod.invoke(countOwner, countArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            checks: {
                // With a count of 0 or 1, the index, value and limit checks are all skipped, and
                // construction goes straight to the init call.
                if (count > 1) {
                    Object indexOwner = s.c(3619375595929363886L, key).get(this);
                    Object[] indexArgs = s.a(indexKey);
                    Method indexMethod = s.d(3618083602409856502L, key);
                    int indexResult;
                    try {
                        indexResult = (Integer) indexMethod.invoke(indexOwner, indexArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    // index and value are each read once and compared below: index against count -
                    // 1, and value against 0 and against limit - 1.
                    int index = indexResult;
                    Object valueOwner = s.c(3619375595929363886L, key).get(this);
                    Object[] valueArgs = s.a(valueKey);
                    Method valueMethod = s.d(3618156237616178773L, key);
                    long value;
                    try {
                        value = (Long) valueMethod.invoke(valueOwner, valueArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    lastIndexCheck: {
                        IllegalArgumentException failure;
                        try {
                            // Reads the count a second time with the same countKey and method
                            // constant, and compares index with this fresh value rather than with
                            // the one read above.
                            Object recountOwner = s.c(3619375595929363886L, key).get(this);
                            Object[] recountArgs = s.a(countKey);
                            Method recountMethod = s.d(3619176674204165153L, key);
                            int recount;
                            try {
                                recount = (Integer) recountMethod.invoke(recountOwner, recountArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            // If index is not the last position (count - 1), the last-index
                            // handling is skipped and only the limit comparison runs. For example,
                            // with count 4, index 3 takes the last-index path and index 2 does
                            // not.
                            if (index != recount - 1) {
                                break lastIndexCheck;
                            }
                            // On the last-index path, sets a boolean on the object in the buffer
                            // field to true. This happens before value is examined, so the write
                            // is made even when the AssertionError below follows.
                            Object flagOwner = s.c(3619428167337677146L, key).get(this);
                            s.c(3618844818808513310L, key).setBoolean(flagOwner, true);
                            // The last-index path is accepted when a keyed static boolean is true
                            // or when value is 0. In both cases the limit check is skipped too.
                            // Otherwise control reaches the AssertionError; for example, count 4,
                            // index 3, value 5 and a false static boolean throw.
                            if (s.c(3618287584091163559L, key).getBoolean(null)
                                    || value == 0L) {
                                break checks;
                            }
                        } catch (IllegalArgumentException ex) {
                            // Each nested catch hands the exception through passThrough and
                            // rethrows it. An IllegalArgumentException raised here therefore
                            // leaves the constructor as the same object.
                            try {
                                throw passThrough(ex);
                            } catch (IllegalArgumentException inner) {
                                try {
                                    throw passThrough(inner);
                                } catch (IllegalArgumentException innermost) {
                                    failure = innermost;
                                    throw passThrough(failure);
                                }
                            }
                        }
                        try {
                            // The message text comes from decryptString, which takes the low 32
                            // bits of the root key as its salt; the (int) cast drops the upper
                            // bits.
                            throw new AssertionError(decryptString(-1300083330 - -20398, -1300083330 - -16598, (int) key));
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                        }
                        throw passThrough(failure);
                    }
                    try {
                        Object limitOwner = s.c(3619375595929363886L, key).get(this);
                        Object[] limitArgs = s.a(limitKey);
                        Method limitMethod = s.d(3618345230030062550L, key);
                        int limit;
                        try {
                            limit = (Integer) limitMethod.invoke(limitOwner, limitArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        // Runs only when index was not count - 1. It sets the same buffer boolean
                        // when value equals limit - 1; for a limit of 8, that means value 7.
                        if (value == limit - 1) {
                            Object flagOwner = s.c(3619428167337677146L, key).get(this);
                            s.c(3618844818808513310L, key).setBoolean(flagOwner, true);
                        }
                    } catch (IllegalArgumentException ex) {
                        throw passThrough(ex);
                    }
                }
            }
            // Invoked on this with the split initKey, after the BufferState has been stored.
            // initFromState takes the same (long, char) arguments and copies eight state words
            // into an array reached through the buffer field.
            Object[] initArgs = s.a(initKeyHigh, (char) initKeyLow);
            Method initMethod = s.d(3618395584691743498L, key);
            try {
                initMethod.invoke(this, initArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked exceptions unwrapped above, leaves the constructor
            // unchanged by way of sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads the starting chain state. It obtains a long[] from a keyed method on the object in a
     * keyed field of this, then copies the leading words into a long[] held by the object in
     * another keyed field. The key arrives split into a long and a char, and is rebuilt before any
     * lookup.
     */
    private void initFromState(long keyHigh, char keyLow) {
        try {
            // Rebuilds the full key. keyLow is widened to long and masked to its 16 bits by << 48
            // >>> 48, then ORed under keyHigh << 16. With keyHigh 0x12345678 and keyLow 0x9ABC,
            // the key becomes 0x123456789ABC.
            long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
            long stateKey = key ^ 0x54b5c4da3b8eL;
            Object stateOwner = s.c(2458363742300435849L, key).get(this);
            Object[] stateArgs = s.a(stateKey);
            Method stateMethod = s.d(2457977771416062753L, key);
            long[] initialState;
            try {
                initialState = (long[]) stateMethod.invoke(stateOwner, stateArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object bufferRef = s.c(2458275573402075517L, key).get(this);
            // The arguments follow the (source, 0, destination, 0, 8) pattern of an array copy and
            // are passed to a statically invoked keyed method. That call moves the eight starting
            // words into the buffer's array.
            Object[] copyArgs = s.a(initialState, 0,
                    (long[]) s.c(2457879868021632065L, key).get(bufferRef), 0, 8);
            Method copyMethod = s.d(2501366663412024991L, key);
            try {
                copyMethod.invoke(null, copyArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Absorbs length bytes of input starting at offset. Bytes are staged in the 128-byte pending
     * block, and a full pending block is compressed only when more input follows it. When the
     * block is empty, whole blocks are compressed straight from input while more than 128 bytes
     * remain. The two-word counter is advanced by 128 just before each compression, so the counter
     * plus the pending position always equals the number of bytes absorbed so far.
     */
    private void updateBlocks(byte[] input, long key, int offset, int length) {
        try {
            // compressKey is split into its (long, char) halves once, because the same two halves
            // are passed to every compression call this method makes.
            long compressKey = key ^ 0xbcf9064adbdL;
            long compressKeyHigh = compressKey >>> 16;
            int compressKeyLow = (int) (compressKey << 48 >>> 48);
            try {
                // A null input is rejected before any state is touched, with a message decoded by
                // decryptString.
                if (input == null) {
                    throw new IllegalArgumentException(decryptString(1233630840 - 27310, 1233630840 - (char) -27028, (int) key));
                }
            } catch (IllegalArgumentException ex) {
                throw passThrough(ex);
            }
            // counter and block are fetched once. Field.get returns the array references
            // themselves, so the writes below land in the buffer's own arrays.
            Object counterOwner = s.c(-1955141409666152515L, key).get(this);
            long[] counter = (long[]) s.c(-1955501644849218913L, key).get(counterOwner);
            Object blockOwner = s.c(-1955141409666152515L, key).get(this);
            byte[] block = (byte[]) s.c(-1955448532843298758L, key).get(blockOwner);
            IllegalArgumentException failure;
            // Worked example with a pending position of 100 and 300 input bytes. First, 28 bytes
            // fill the block to position 128. The next pass sees 128, adds 128 to the counter,
            // compresses the block and resets the position. Input at offsets 28 and 156 is then
            // compressed directly. The last 16 bytes go into the block, so 384 bytes are counted
            // and 16 are pending: 400 in total.
            while (true) {
                int amount;
                useAmount: {
                    takeLength: {
                        IllegalArgumentException pending;
                        rethrowPending: {
                            checkFull: {
                                readPosition: {
                                    IllegalArgumentException secondary;
                                    IllegalArgumentException tertiary;
                                    chainC: {
                                        IllegalArgumentException carried;
                                        chainB: {
                                            IllegalArgumentException first;
                                            chainA: {
                                                try {
                                                    // A zero or negative length returns at once, before
                                                    // any position is read. This is also the normal exit
                                                    // once all the bytes have been consumed.
                                                    if (length <= 0) {
                                                        return;
                                                    }
                                                    Object posOwner = s.c(-1955141409666152515L, key).get(this);
                                                    // amount first holds the pending position. A value
                                                    // of 0 means an empty block, 128 means a full block
                                                    // waiting to be compressed, and anything in between
                                                    // means a partial block.
                                                    amount = s.c(-1954789169753507800L, key).getInt(posOwner);
                                                    if (key <= 0L) {
                                                        break checkFull;
                                                    }
                                                    // Input may be compressed directly only when the
                                                    // pending block is empty. Otherwise the pending
                                                    // bytes would be overtaken, so input first fills the
                                                    // pending block in order.
                                                    if (amount != 0) {
                                                        break readPosition;
                                                    }
                                                } catch (IllegalArgumentException ex) {
                                                    try {
                                                        throw passThrough(ex);
                                                    } catch (IllegalArgumentException inner) {
                                                        first = inner;
                                                        break chainA;
                                                    }
                                                }
                                                // Whole blocks are compressed straight from the input.
                                                while (true) {
                                                    long high;
                                                    long carry;
                                                    carryComputed: {
                                                        noCarry: {
                                                            try {
                                                                try {
                                                                    // More than 128 bytes must remain for a direct
                                                                    // compression; with exactly 128 or fewer, the bytes
                                                                    // are buffered instead. The last block of the
                                                                    // message therefore always stays pending, so finish
                                                                    // can compress it after setting the flag words.
                                                                    if (length <= 128 || key < 0L) {
                                                                        break takeLength;
                                                                    }
                                                                } catch (IllegalArgumentException ex) {
                                                                    first = ex;
                                                                    break;
                                                                }
                                                                // The counter is advanced before the compression, so
                                                                // each block is mixed with a byte count that already
                                                                // includes itself. counter[0] holds the low 64 bits
                                                                // and counter[1] the high ones.
                                                                counter[0] += 128L;
                                                                high = counter[1];
                                                                // A low word that is still non-negative after adding
                                                                // 128 takes the no-carry branch. If it is negative,
                                                                // the carry is 1 only when the pending position read
                                                                // from the buffer exceeds -counter[0].
                                                                if (counter[0] >= 0L) {
                                                                    break noCarry;
                                                                }
                                                            } catch (IllegalArgumentException ex) {
                                                                carried = ex;
                                                                break chainB;
                                                            }
                                                            try {
                                                                try {
                                                                    Object posOwner = s.c(-1955141409666152515L, key).get(this);
                                                                    if (s.c(-1954789169753507800L, key).getInt(posOwner) > -counter[0]) {
                                                                        carry = 1L;
                                                                        break carryComputed;
                                                                    }
                                                                } catch (IllegalArgumentException ex) {
                                                                    secondary = ex;
                                                                    break chainC;
                                                                }
                                                            } catch (IllegalArgumentException ex) {
                                                                tertiary = ex;
                                                                throw passThrough(tertiary);
                                                            }
                                                        }
                                                        carry = 0L;
                                                    }
                                                    counter[1] = high + carry;
                                                    // Compresses 128 bytes of input starting at offset,
                                                    // without copying them into the pending block. The
                                                    // split compressKey is passed along as a long and a
                                                    // char.
                                                    Object[] compressArgs = s.a(input, offset, compressKeyHigh,
                                                            (char) compressKeyLow);
                                                    Method compressMethod = s.d(-1954728115813094742L, key);
                                                    try {
                                                        compressMethod.invoke(this, compressArgs);
                                                    } catch (InvocationTargetException ex) {
                                                        throw ex.getTargetException();
                                                    }
                                                    // offset and length move by the same amount, so
                                                    // offset + length stays fixed at the end of the
                                                    // caller's range on every path through the loop.
                                                    length -= 128;
                                                    offset += 128;
                                                    if (key <= 0L) {
                                                        break readPosition;
                                                    }
                                                }
                                            }
                                            try {
                                                throw passThrough(first);
                                            } catch (IllegalArgumentException ex) {
                                                carried = ex;
                                            }
                                        }
                                        try {
                                            throw passThrough(carried);
                                        } catch (IllegalArgumentException ex) {
                                            secondary = ex;
                                        }
                                    }
                                    try {
                                        throw passThrough(secondary);
                                    } catch (IllegalArgumentException ex) {
                                        tertiary = ex;
                                    }
                                    throw passThrough(tertiary);
                                }
                                try {
                                    Object posOwner = s.c(-1955141409666152515L, key).get(this);
                                    amount = s.c(-1954789169753507800L, key).getInt(posOwner);
                                } catch (IllegalArgumentException ex) {
                                    pending = ex;
                                    break rethrowPending;
                                }
                            }
                            long high;
                            long carry;
                            try {
                                if (key <= 0L) {
                                    break useAmount;
                                }
                                // A full pending block (position 128) is compressed here only
                                // because more input is waiting. A block filled by the last bytes
                                // of a call stays pending until the next call or finish.
                                if (amount != 128) {
                                    break takeLength;
                                }
                                counter[0] += 128L;
                                high = counter[1];
                                // Carries into the high word when the low word wraps to exactly 0
                                // after adding 128, for example from -128 to 0. Java long addition
                                // wraps silently, so no exception marks the overflow.
                                carry = counter[0] == 0L ? 1L : 0L;
                            } catch (IllegalArgumentException ex) {
                                pending = ex;
                                break rethrowPending;
                            }
                            // A full pending block is compressed before more input is buffered.
                            counter[1] = high + carry;
                            Object[] flushArgs = s.a(block, 0, compressKeyHigh, (char) compressKeyLow);
                            Method flushMethod = s.d(-1954728115813094742L, key);
                            try {
                                flushMethod.invoke(this, flushArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object resetOwner = s.c(-1955141409666152515L, key).get(this);
                            // Resets the position to 0 after the flush. The next pass then sees an
                            // empty block and may compress whole blocks straight from input.
                            s.c(-1954789169753507800L, key).setInt(resetOwner, 0);
                            if (key <= 0L) {
                                break takeLength;
                            }
                            continue;
                        }
                        try {
                            throw passThrough(pending);
                        } catch (IllegalArgumentException ex) {
                            throw passThrough(ex);
                        }
                    }
                    try {
                        // amount now holds the remaining length. The check below returns when
                        // nothing is left; otherwise amount is replaced by the free space in the
                        // block.
                        amount = length;
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                        break;
                    }
                }
                computeSpace: {
                    try {
                        if (key <= 0L) {
                            break computeSpace;
                        }
                        if (amount == 0) {
                            return;
                        }
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                        break;
                    }
                    Object spaceOwner = s.c(-1955141409666152515L, key).get(this);
                    // The free space is 128 minus the pending position; for example, position 100
                    // leaves 28 bytes.
                    amount = 128 - s.c(-1954789169753507800L, key).getInt(spaceOwner);
                }
                int space = amount;
                int chunk;
                try {
                    chunk = length;
                    if (key >= 0L) {
                        // Takes the smaller of the remaining length and the free space. With 300
                        // bytes remaining and 28 free, 28 are taken; with 16 remaining and 128
                        // free, 16 are taken.
                        chunk = chunk > space ? space : length;
                    }
                } catch (IllegalArgumentException ex) {
                    throw passThrough(ex);
                }
                int take = chunk;
                Object copyOwner = s.c(-1955141409666152515L, key).get(this);
                // A static keyed call with (source, sourceOffset, destination, destinationOffset,
                // count) arguments. It writes the chunk into the block at the current pending
                // position.
                Object[] copyArgs = s.a(input, offset, block,
                        s.c(-1954789169753507800L, key).getInt(copyOwner), take);
                Method copyMethod = s.d(-1984154385005264801L, key);
                try {
                    copyMethod.invoke(null, copyArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                BufferState state = (BufferState) s.c(-1955141409666152515L, key).get(this);
                // Position, length and offset all advance by the same take. This keeps the
                // position at most 128, since take never exceeds the free space, and keeps offset
                // + length unchanged.
                int newPos = s.c(-1954789169753507800L, key).getInt(state) + take;
                s.c(-1954789169753507800L, key).setInt(state, newPos);
                length -= take;
                offset += take;
                if (key <= 0L) {
                    return;
                }
            }
            throw passThrough(failure);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces the digest as a new array. It first runs a keyed call with (input, finishKey),
     * which matches finish's parameters. It then allocates an array whose size is an int read from
     * the object in a keyed field, and fills it from index 0 through a keyed call whose (byte[],
     * long, int, int) parameters match storeLongs.
     */
    private byte[] digestBytes(long key, byte[] input) {
        try {
            // Each callee receives its own key, derived from key by a fixed XOR, rather than key
            // itself.
            long finishKey = key ^ 0x4842b6756827L;
            long storeKey = key ^ 0x6424d4c284f9L;
            Object[] finishArgs = s.a(input, finishKey);
            Method finishMethod = s.d(2435045318750647417L, key);
            try {
                finishMethod.invoke(this, finishArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object sizeOwner = s.c(2433823960631444134L, key).get(this);
            // The size is an int read from the buffer's object, and the same field supplies the
            // length argument below. The whole array is therefore handed over to be filled.
            byte[] output = new byte[s.c(2435278917502264781L, key).getInt(sizeOwner)];
            Object lengthOwner = s.c(2433823960631444134L, key).get(this);
            Object[] storeArgs = s.a(output, storeKey, 0,
                    s.c(2435278917502264781L, key).getInt(lengthOwner));
            Method storeMethod = s.d(2435199319780191856L, key);
            try {
                storeMethod.invoke(this, storeArgs);
                return output;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Finishes over input exactly as digestBytes does, then returns the Boolean from a keyed call
     * whose (Predicate, long, int) parameters match testBytes. The length passed is read from the
     * buffer's object, and no output array is created on this path.
     */
    private boolean updateUntil(byte[] input, long key, Predicate predicate) {
        try {
            long finishKey = key ^ 0x9f5ccc285b9L;
            long testKey = key ^ 0x11a5ee150845L;
            Object[] finishArgs = s.a(input, finishKey);
            Method finishMethod = s.d(-3722993205605836313L, key);
            try {
                finishMethod.invoke(this, finishArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object lengthOwner = s.c(-3721965297201942728L, key).get(this);
            Object[] testArgs = s.a(predicate, testKey,
                    s.c(-3722901348915640237L, key).getInt(lengthOwner));
            Method testMethod = s.d(-3722768050927786453L, key);
            try {
                return (Boolean) testMethod.invoke(this, testArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Completes the hash. It feeds all of input through a keyed call whose parameters match
     * updateBlocks, then fills the rest of the pending block from a static byte array. Next it
     * adds the pending byte count to the counter and sets two flag words, and finally it
     * compresses the block. With a positive key, the order is: update, pad, count, flag word 0 set
     * to -1, flag word 1 taken from a buffer boolean, compress.
     */
    private void finish(byte[] input, long key) {
        try {
            long updateKey = key ^ 0x1482da01ad3cL;
            long compressKey = key ^ 0x1f4d4a650081L;
            long compressKeyHigh = compressKey >>> 16;
            int compressKeyLow = (int) (compressKey << 48 >>> 48);
            long[] flags;
            int flagIndex;
            long flagValue;
            storeFlag: {
                Field targetField;
                Object target;
                IllegalArgumentException failure;
                selectLastFlag: {
                    countRemaining: {
                        long[] counter;
                        long high;
                        long carry;
                        try {
                            // The whole input, from 0 to input.length, is absorbed first. A null
                            // input throws NullPointerException here, when input.length is
                            // evaluated, before any update runs.
                            Object[] updateArgs = s.a(input, updateKey, 0, input.length);
                            Method updateMethod = s.d(5324351207881823597L, key);
                            try {
                                updateMethod.invoke(this, updateArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            // Pads the rest of the pending block.
                            byte[] padding = (byte[]) s.c(5323878929210893748L, key).get(null);
                            Object blockOwner = s.c(5323788838688057985L, key).get(this);
                            byte[] block = (byte[]) s.c(5323480613314931974L, key).get(blockOwner);
                            Object posOwner = s.c(5323788838688057985L, key).get(this);
                            int pos = s.c(5324139976941507860L, key).getInt(posOwner);
                            Object restOwner = s.c(5323788838688057985L, key).get(this);
                            // Copies 128 - pos bytes of the static array into the block starting
                            // at pos. With pos 3, the 125 bytes at indexes 3 to 127 are
                            // overwritten, and the static array must hold at least that many
                            // bytes.
                            Object[] padArgs = s.a(padding, 0, block, pos,
                                    128 - s.c(5324139976941507860L, key).getInt(restOwner));
                            Method padMethod = s.d(5281256283137895779L, key);
                            try {
                                padMethod.invoke(null, padArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object bufferRef = s.c(5323788838688057985L, key).get(this);
                            targetField = s.c(5324139976941507860L, key);
                            target = bufferRef;
                            if (key <= 0L) {
                                break selectLastFlag;
                            }
                            // An empty pending block (position 0) adds nothing to the counter.
                            // Otherwise the counter gains the pending count, for example 3 for a
                            // 3-byte message, with a carry into the high word only if the low word
                            // becomes exactly 0.
                            if (targetField.getInt(target) <= 0) {
                                break countRemaining;
                            }
                            Object counterOwner = s.c(5323788838688057985L, key).get(this);
                            long[] counterValues = (long[]) s.c(5323462702659557283L, key).get(counterOwner);
                            long low = counterValues[0];
                            Object lengthOwner = s.c(5323788838688057985L, key).get(this);
                            counterValues[0] = low + s.c(5324139976941507860L, key).getInt(lengthOwner);
                            Object highOwner = s.c(5323788838688057985L, key).get(this);
                            counter = (long[]) s.c(5323462702659557283L, key).get(highOwner);
                            high = counter[1];
                            Object carryOwner = s.c(5323788838688057985L, key).get(this);
                            carry = ((long[]) s.c(5323462702659557283L, key).get(carryOwner))[0] == 0L
                                    ? 1L : 0L;
                        } catch (IllegalArgumentException ex) {
                            try {
                                throw passThrough(ex);
                            } catch (IllegalArgumentException inner) {
                                throw passThrough(inner);
                            }
                        }
                        counter[1] = high + carry;
                    }
                    try {
                        Object flagsOwner = s.c(5323788838688057985L, key).get(this);
                        flags = (long[]) s.c(5323946004245207204L, key).get(flagsOwner);
                        flagIndex = 0;
                        // Flag word 0 is set to all ones (-1) just before the last compression.
                        // The branch below skips this write only for a non-positive key.
                        flagValue = -1L;
                        if (key <= 0L) {
                            break storeFlag;
                        }
                        flags[flagIndex] = flagValue;
                        Object nextOwner = s.c(5323788838688057985L, key).get(this);
                        targetField = s.c(5323946004245207204L, key);
                        target = nextOwner;
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                        throw passThrough(failure);
                    }
                }
                try {
                    flags = (long[]) targetField.get(target);
                    flagIndex = 1;
                    Object lastOwner = s.c(5323788838688057985L, key).get(this);
                    // Flag word 1 becomes all ones when a boolean read from the buffer's object is
                    // true, and 0 otherwise.
                    flagValue = s.c(5324265418294843589L, key).getBoolean(lastOwner) ? -1L : 0L;
                    break storeFlag;
                } catch (IllegalArgumentException ex) {
                    failure = ex;
                }
                throw passThrough(failure);
            }
            flags[flagIndex] = flagValue;
            Object blockRef = s.c(5323788838688057985L, key).get(this);
            // Compresses the padded block from index 0, with the split compressKey and both flag
            // words in place. The digest reads the chain state only after this step.
            Object[] compressArgs = s.a((byte[]) s.c(5323480613314931974L,
                    key).get(blockRef), 0, compressKeyHigh, (char) compressKeyLow);
            Method compressMethod = s.d(5324237312685262742L, key);
            try {
                compressMethod.invoke(this, compressArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Writes the chain state little-endian into output.
    private void storeLongs(byte[] output, long key, int offset, int length) {
        try {
            // Whole words are written first. For example, length 20 gives a wordCount of 2: 16
            // bytes are written as full words, and 4 more come from the next word.
            int wordCount = length >>> 3;
            long word = 0L;
            int position = offset;
            Object stateOwner = s.c(-6539286188807223713L, key).get(this);
            long[] state = (long[]) s.c(-6539681924852290717L, key).get(stateOwner);
            int index = 0;
            while (index < wordCount) {
                long value = state[index];
                // Byte k of each word is (value >>> 8k) cast to byte, so the least significant
                // byte goes to the lowest index.
                output[position] = (byte) (int) value;
                long shift8 = value >>> 8;
                output[position + 1] = (byte) (int) shift8;
                long shift16 = shift8 >>> 8;
                output[position + 2] = (byte) (int) shift16;
                long shift24 = shift16 >>> 8;
                output[position + 3] = (byte) (int) shift24;
                long shift32 = shift24 >>> 8;
                output[position + 4] = (byte) (int) shift32;
                long shift40 = shift32 >>> 8;
                output[position + 5] = (byte) (int) shift40;
                long shift48 = shift40 >>> 8;
                output[position + 6] = (byte) (int) shift48;
                word = shift48 >>> 8;
                output[position + 7] = (byte) (int) word;
                position += 8;
                index++;
                // With a positive key, the loop runs through every whole word.
                if (key <= 0L || key <= 0L) {
                    break;
                }
            }
            int shiftBase;
            int shiftBy;
            tail: {
                try {
                    shiftBase = length;
                    shiftBy = 64;
                    // With a negative key, the tail bound becomes length << 64. An int shift uses
                    // only the low five bits of its count, so this is length << 0; tailIndex
                    // equals length, and no tail byte is written.
                    if (key < 0L) {
                        break tail;
                    }
                    // A length of 64 fills all eight words exactly, so the tail is skipped and
                    // state[8] is never read.
                    if (shiftBase == shiftBy) {
                        return;
                    }
                } catch (IllegalArgumentException ex) {
                    throw passThrough(ex);
                }
                // Tail bytes come from the word after the last whole one, starting at byte index
                // wordCount * 8 (written as wordCount << 3).
                word = state[wordCount];
                shiftBase = wordCount;
                shiftBy = 3;
            }
            int tailIndex = shiftBase << shiftBy;
            // Writes the remaining length % 8 bytes, lowest first. For length 20, that is output
            // bytes 16 to 19, taken from the four low bytes of state[2].
            while (tailIndex < length) {
                output[offset + tailIndex] = (byte) (int) word;
                word >>>= 8;
                tailIndex++;
                if (key <= 0L) {
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Tests each of the first length digest bytes with the predicate.
    private boolean testBytes(Predicate predicate, long key, int length) {
        try {
            // Takes a snapshot array from GuardFlags.current(). The loops below check it for null
            // after each predicate call, and with a non-null snapshot they go on to the next byte.
            p[] snapshot = GuardFlags.current();
            // Bytes are taken in the order storeLongs writes them: every byte of word i before
            // those of word i + 1, and within each word the lowest byte first.
            int wordCount = length >>> 3;
            p[] flags = snapshot;
            Object stateOwner = s.c(-4315013669845506179L, key).get(this);
            long[] state = (long[]) s.c(-4315480032337032639L, key).get(stateOwner);
            int wordIndex = 0;
            // With a non-null snapshot and a positive key, each whole word runs through the inner
            // loop. The first byte the predicate rejects returns false. After eight bytes,
            // wordIndex advances and the outer loop restarts on the next word.
            nextWord: while (true) {
                int current = wordIndex;
                restart: while (true) {
                    int done;
                    // done becomes 1 once every whole word has been tested, or immediately when a
                    // length below 8 gives a wordCount of 0. Control then goes to the tail
                    // handling.
                    if (current < wordCount) {
                        done = 0;
                    } else {
                        done = 1;
                    }
                    IllegalArgumentException failure;
                    dispatch: while (true) {
                        IllegalArgumentException pending;
                        rethrowPending: {
                            p[] check;
                            haveCheck: {
                                loadCheck: {
                                    if (done == 0) {
                                        long word = state[wordIndex];
                                        current = 0;
                                        check = flags;
                                        while (key >= 0L) {
                                            if (check == null) {
                                                break loadCheck;
                                            }
                                            int byteIndex = current;
                                            while (true) {
                                                p[] guard = null;
                                                int phase;
                                                if (byteIndex < 8) {
                                                    // Tests the low byte of the current word. After each
                                                    // accepted byte the word is shifted right by 8, so
                                                    // the next byte becomes the low one.
                                                    current = predicate.test((byte) (int) word) ? 1 : 0;
                                                    if (flags == null) {
                                                        continue restart;
                                                    }
                                                    try {
                                                        check = flags;
                                                        if (key <= 0L) {
                                                            break;
                                                        }
                                                        if (check == null) {
                                                            return (current & 1) != 0;
                                                        }
                                                        if (current == 0) {
                                                            // Stops at the first rejected byte, so later bytes
                                                            // are never passed to the predicate.
                                                            return false;
                                                        }
                                                    } catch (IllegalArgumentException ex) {
                                                        throw passThrough(ex);
                                                    }
                                                    byteIndex++;
                                                    word >>>= 8;
                                                    guard = flags;
                                                    phase = 0;
                                                } else {
                                                    phase = 1;
                                                }
                                                while (true) {
                                                    if (phase != 0) {
                                                        // After the eighth byte, the next word is selected.
                                                        // If the snapshot is null at this point, the words
                                                        // are marked done and control goes to the tail.
                                                        wordIndex++;
                                                        guard = flags;
                                                        if (key >= 0L) {
                                                            if (guard == null) {
                                                                done = 1;
                                                                continue dispatch;
                                                            }
                                                            continue nextWord;
                                                        }
                                                        phase = 0;
                                                        continue;
                                                    }
                                                    if (guard != null) {
                                                        break;
                                                    }
                                                    phase = 1;
                                                }
                                            }
                                        }
                                        break haveCheck;
                                    }
                                    if (key < 0L) {
                                        done = 0;
                                        continue;
                                    }
                                    // current takes the requested length, so the check below can
                                    // tell a full 64-byte length from one that ends inside a word.
                                    current = length;
                                }
                                try {
                                    check = flags;
                                } catch (IllegalArgumentException ex) {
                                    pending = ex;
                                    break rethrowPending;
                                }
                            }
                            partialWord: {
                                try {
                                    if (check == null) {
                                        return (current & 1) != 0;
                                    }
                                    // A length of 64 means all eight words were tested, so the
                                    // method returns true without reading state[8]. Any other
                                    // length goes on to the partial word.
                                    if (current != 64) {
                                        break partialWord;
                                    }
                                } catch (IllegalArgumentException ex) {
                                    pending = ex;
                                    break rethrowPending;
                                }
                                try {
                                    return true;
                                } catch (IllegalArgumentException ex) {
                                    failure = ex;
                                    break;
                                }
                            }
                            // Tail bytes start at index wordCount * 8 within state[wordCount]. For
                            // length 20 these are bytes 16 to 19, the low four bytes of state[2].
                            // For a multiple of 8 other than 64, the word is still read, but no
                            // byte is tested.
                            long word = state[wordCount];
                            int byteIndex = wordCount << 3;
                            while (true) {
                                int phase;
                                if (byteIndex < length) {
                                    phase = 0;
                                } else {
                                    phase = 1;
                                }
                                while (true) {
                                    boolean matched;
                                    if (phase == 0) {
                                        IllegalArgumentException rethrown;
                                        try {
                                            matched = predicate.test((byte) (int) word);
                                            p[] guard = flags;
                                            if (key >= 0L) {
                                                if (guard == null) {
                                                    return matched;
                                                }
                                                guard = flags;
                                            }
                                            if (guard == null) {
                                                return matched;
                                            }
                                        } catch (IllegalArgumentException ex) {
                                            try {
                                                throw passThrough(ex);
                                            } catch (IllegalArgumentException inner) {
                                                rethrown = inner;
                                                throw passThrough(rethrown);
                                            }
                                        }
                                        try {
                                            // A rejected tail byte returns false. Once byteIndex
                                            // reaches length, every tested byte was accepted, and
                                            // the method returns true.
                                            if (!matched) {
                                                return false;
                                            }
                                        } catch (IllegalArgumentException ex) {
                                            rethrown = ex;
                                            throw passThrough(rethrown);
                                        }
                                        word >>>= 8;
                                        byteIndex++;
                                        if (flags == null) {
                                            phase = 1;
                                            continue;
                                        }
                                        break;
                                    }
                                    if (key >= 0L) {
                                        matched = true;
                                        return matched;
                                    }
                                    phase = 0;
                                }
                            }
                        }
                        try {
                            throw passThrough(pending);
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                        }
                        break;
                    }
                    throw passThrough(failure);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Compresses one 128-byte block into the chain state.
    private void initBlock(byte[] block, int offset, long keyHigh, char keyLow) {
        try {
            // Rebuilds the key from its (long, char) halves in the same way initFromState does,
            // before any keyed lookup.
            long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
            Object messageOwner = s.c(5287501874307918336L, key).get(this);
            // message receives the sixteen 64-bit words of the block. It is an array held by the
            // object in a keyed field of this, so each compression overwrites the previous block's
            // words.
            long[] message = (long[]) s.c(5291297369519140800L, key).get(messageOwner);
            Object[] argsAt0 = s.a(block, offset);
            Method readAt0 = s.d(5291323054267568619L, key);
            long wordAt0;
            try {
                // Each word is read by the same keyed static method at offset + 8i, for i from 0
                // to 15. Together the reads cover the 128 bytes that start at offset.
                wordAt0 = (Long) readAt0.invoke(null, argsAt0);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[0] = wordAt0;
            Object[] argsAt8 = s.a(block, offset + 8);
            Method readAt8 = s.d(5291323054267568619L, key);
            long wordAt8;
            try {
                wordAt8 = (Long) readAt8.invoke(null, argsAt8);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[1] = wordAt8;
            Object[] argsAt16 = s.a(block, offset + 16);
            Method readAt16 = s.d(5291323054267568619L, key);
            long wordAt16;
            try {
                wordAt16 = (Long) readAt16.invoke(null, argsAt16);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[2] = wordAt16;
            Object[] argsAt24 = s.a(block, offset + 24);
            Method readAt24 = s.d(5291323054267568619L, key);
            long wordAt24;
            try {
                wordAt24 = (Long) readAt24.invoke(null, argsAt24);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[3] = wordAt24;
            Object[] argsAt32 = s.a(block, offset + 32);
            Method readAt32 = s.d(5291323054267568619L, key);
            long wordAt32;
            try {
                wordAt32 = (Long) readAt32.invoke(null, argsAt32);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[4] = wordAt32;
            Object[] argsAt40 = s.a(block, offset + 40);
            Method readAt40 = s.d(5291323054267568619L, key);
            long wordAt40;
            try {
                wordAt40 = (Long) readAt40.invoke(null, argsAt40);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[5] = wordAt40;
            Object[] argsAt48 = s.a(block, offset + 48);
            Method readAt48 = s.d(5291323054267568619L, key);
            long wordAt48;
            try {
                wordAt48 = (Long) readAt48.invoke(null, argsAt48);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[6] = wordAt48;
            Object[] argsAt56 = s.a(block, offset + 56);
            Method readAt56 = s.d(5291323054267568619L, key);
            long wordAt56;
            try {
                wordAt56 = (Long) readAt56.invoke(null, argsAt56);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[7] = wordAt56;
            Object[] argsAt64 = s.a(block, offset + 64);
            Method readAt64 = s.d(5291323054267568619L, key);
            long wordAt64;
            try {
                wordAt64 = (Long) readAt64.invoke(null, argsAt64);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[8] = wordAt64;
            Object[] argsAt72 = s.a(block, offset + 72);
            Method readAt72 = s.d(5291323054267568619L, key);
            long wordAt72;
            try {
                wordAt72 = (Long) readAt72.invoke(null, argsAt72);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[9] = wordAt72;
            Object[] argsAt80 = s.a(block, offset + 80);
            Method readAt80 = s.d(5291323054267568619L, key);
            long wordAt80;
            try {
                wordAt80 = (Long) readAt80.invoke(null, argsAt80);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[10] = wordAt80;
            Object[] argsAt88 = s.a(block, offset + 88);
            Method readAt88 = s.d(5291323054267568619L, key);
            long wordAt88;
            try {
                wordAt88 = (Long) readAt88.invoke(null, argsAt88);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[11] = wordAt88;
            Object[] argsAt96 = s.a(block, offset + 96);
            Method readAt96 = s.d(5291323054267568619L, key);
            long wordAt96;
            try {
                wordAt96 = (Long) readAt96.invoke(null, argsAt96);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[12] = wordAt96;
            Object[] argsAt104 = s.a(block, offset + 104);
            Method readAt104 = s.d(5291323054267568619L, key);
            long wordAt104;
            try {
                wordAt104 = (Long) readAt104.invoke(null, argsAt104);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[13] = wordAt104;
            Object[] argsAt112 = s.a(block, offset + 112);
            Method readAt112 = s.d(5291323054267568619L, key);
            long wordAt112;
            try {
                wordAt112 = (Long) readAt112.invoke(null, argsAt112);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[14] = wordAt112;
            Object[] argsAt120 = s.a(block, offset + 120);
            Method readAt120 = s.d(5291323054267568619L, key);
            long wordAt120;
            try {
                wordAt120 = (Long) readAt120.invoke(null, argsAt120);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            message[15] = wordAt120;
            Object vOwner = s.c(5287501874307918336L, key).get(this);
            // v is the sixteen-word working array and h the eight words updated at the end. t and
            // f supply the words XORed into v[12] to v[15]. All four arrays are reached through
            // the same owner object.
            long[] v = (long[]) s.c(5291388375916057077L, key).get(vOwner);
            Object hOwner = s.c(5287501874307918336L, key).get(this);
            long[] h = (long[]) s.c(5287598538294822716L, key).get(hOwner);
            Object tOwner = s.c(5287501874307918336L, key).get(this);
            long[] t = (long[]) s.c(5287685914027710242L, key).get(tOwner);
            Object fOwner = s.c(5287501874307918336L, key).get(this);
            long[] f = (long[]) s.c(5288189013251872805L, key).get(fOwner);
            // The first half of v starts as a copy of h. The second half comes from fixed
            // constants, with t[0], t[1], f[0] and f[1] XORed into the last four words.
            v[0] = h[0];
            v[1] = h[1];
            v[2] = h[2];
            v[3] = h[3];
            v[4] = h[4];
            v[5] = h[5];
            v[6] = h[6];
            v[7] = h[7];
            v[8] = 7640891576956012808L;
            v[9] = -4942790177534073029L;
            v[10] = 4354685564936845355L;
            v[11] = -6534734903238641935L;
            v[12] = t[0] ^ 0x510e527fade682d1L;
            v[13] = t[1] ^ 0x9b05688c2b3e6c1fL;
            v[14] = f[0] ^ 0x1f83d9abfb41bd6bL;
            v[15] = f[1] ^ 0x5be0cd19137e2179L;
            // Twelve rounds run in order over v and message. The 11th and 12th rounds use the same
            // lookup constants as the 1st and 2nd, so there are ten distinct round lookups.
            Object[] round1Args = s.a(v, message);
            Method round1 = s.d(5291467111350238423L, key);
            try {
                round1.invoke(this, round1Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round2Args = s.a(v, message);
            Method round2 = s.d(5291556845536062253L, key);
            try {
                round2.invoke(this, round2Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round3Args = s.a(v, message);
            Method round3 = s.d(5291608155237448443L, key);
            try {
                round3.invoke(this, round3Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round4Args = s.a(v, message);
            Method round4 = s.d(5291717036285002591L, key);
            try {
                round4.invoke(this, round4Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round5Args = s.a(v, message);
            Method round5 = s.d(5289507668472952073L, key);
            try {
                round5.invoke(this, round5Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round6Args = s.a(v, message);
            Method round6 = s.d(5289569625264940499L, key);
            try {
                round6.invoke(this, round6Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round7Args = s.a(v, message);
            Method round7 = s.d(5289678089542898975L, key);
            try {
                round7.invoke(this, round7Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round8Args = s.a(v, message);
            Method round8 = s.d(5289715785315221442L, key);
            try {
                round8.invoke(this, round8Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round9Args = s.a(v, message);
            Method round9 = s.d(5289771202760392497L, key);
            try {
                round9.invoke(this, round9Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round10Args = s.a(v, message);
            Method round10 = s.d(5289869523112802185L, key);
            try {
                round10.invoke(this, round10Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round11Args = s.a(v, message);
            Method round11 = s.d(5291467111350238423L, key);
            try {
                round11.invoke(this, round11Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] round12Args = s.a(v, message);
            Method round12 = s.d(5291556845536062253L, key);
            try {
                round12.invoke(this, round12Args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Feed-forward step: each chain word is XORed with both halves of the final working
            // array, v[i] and v[i + 8]. The new h therefore depends on its value both before and
            // after the rounds.
            h[0] ^= v[0] ^ v[8];
            h[1] ^= v[1] ^ v[9];
            h[2] ^= v[2] ^ v[10];
            h[3] ^= v[3] ^ v[11];
            h[4] ^= v[4] ^ v[12];
            h[5] ^= v[5] ^ v[13];
            h[6] ^= v[6] ^ v[14];
            h[7] ^= v[7] ^ v[15];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Applies one round to v. Four column steps work on (0,4,8,12), (1,5,9,13), (2,6,10,14) and
     * (3,7,11,15), then four diagonal steps on (0,5,10,15), (1,6,11,12), (2,7,8,13) and
     * (3,4,9,14). Each step adds two message words and rotates. Every round reads each message
     * word exactly once; this one reads m[0] to m[15] in order.
     */
    private void mixRoundOne(long[] v, long[] m) {
        // Additions wrap modulo 2^64, as Java long arithmetic always does, which this mixing
        // relies on.
        v[0] = v[0] + v[4] + m[0];
        v[12] = v[12] ^ v[0];
        // x << 32 | x >>> 32 swaps the two 32-bit halves, a rotation by 32 bits.
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        // x >>> 24 | x << 40 rotates right by 24 bits; the left shift by 64 - 24 brings the low
        // bits back in at the top.
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[1];
        v[12] = v[12] ^ v[0];
        // x >>> 16 | x << 48 rotates right by 16 bits.
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        // x << 1 | x >>> 63 rotates left by one bit, which is the same as rotating right by 63.
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[2];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[3];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[4];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[5];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[6];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[7];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        // The diagonal steps start here. Each one mixes words from four different columns. The
        // four column steps above touch disjoint words, as do these four, but columns must finish
        // before diagonals begin.
        v[0] = v[0] + v[5] + m[8];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[9];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[10];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[11];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[12];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[13];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[14];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[15];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Same column and diagonal steps and rotations as mixRoundOne, with the message words read in
     * the order 14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3.
     */
    private void mixRoundTwo(long[] v, long[] m) {
        v[0] = v[0] + v[4] + m[14];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[10];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[4];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[8];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[9];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[15];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[13];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[6];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[0] = v[0] + v[5] + m[1];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[12];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[0];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[2];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[11];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[7];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[5];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[3];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Same steps as mixRoundOne, with the message words read in the order 11, 8, 12, 0, 5, 2, 15,
     * 13, 10, 14, 3, 6, 7, 1, 9, 4.
     */
    private void mixRoundThree(long[] v, long[] m) {
        v[0] = v[0] + v[4] + m[11];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[8];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[12];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[0];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[5];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[2];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[15];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[13];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[0] = v[0] + v[5] + m[10];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[14];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[3];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[6];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[7];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[1];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[9];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[4];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Same steps as mixRoundOne, with the message words read in the order 7, 9, 3, 1, 13, 12, 11,
     * 14, 2, 6, 5, 10, 4, 0, 15, 8.
     */
    private void mixRoundFour(long[] v, long[] m) {
        v[0] = v[0] + v[4] + m[7];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[9];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[3];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[1];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[13];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[12];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[11];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[14];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[0] = v[0] + v[5] + m[2];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[6];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[5];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[10];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[4];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[0];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[15];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[8];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Same steps as mixRoundOne, with the message words read in the order 9, 0, 5, 7, 2, 4, 10,
     * 15, 14, 1, 11, 12, 6, 8, 3, 13.
     */
    private void mixRoundFive(long[] v, long[] m) {
        v[0] = v[0] + v[4] + m[9];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[0];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[5];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[7];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[2];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[4];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[10];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[15];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[0] = v[0] + v[5] + m[14];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[1];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[11];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[12];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[6];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[8];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[3];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[13];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Same steps as mixRoundOne, with the message words read in the order 2, 12, 6, 10, 0, 11, 8,
     * 3, 4, 13, 7, 5, 15, 14, 1, 9.
     */
    private void mixRoundSix(long[] v, long[] m) {
        v[0] = v[0] + v[4] + m[2];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[12];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[6];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[10];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[0];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[11];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[8];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[3];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[0] = v[0] + v[5] + m[4];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[13];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[7];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[5];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[15];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[14];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[1];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[9];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Same steps as mixRoundOne, with the message words read in the order 12, 5, 1, 15, 14, 13, 4,
     * 10, 0, 7, 6, 3, 9, 2, 8, 11.
     */
    private void mixRoundSeven(long[] v, long[] m) {
        v[0] = v[0] + v[4] + m[12];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[5];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[1];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[15];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[14];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[13];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[4];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[10];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[0] = v[0] + v[5] + m[0];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[7];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[6];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[3];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[9];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[2];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[8];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[11];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Same steps as mixRoundOne, with the message words read in the order 13, 11, 7, 14, 12, 1, 3,
     * 9, 5, 0, 15, 4, 8, 6, 2, 10.
     */
    private void mixRoundEight(long[] v, long[] m) {
        v[0] = v[0] + v[4] + m[13];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[11];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[7];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[14];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[12];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[1];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[3];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[9];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[0] = v[0] + v[5] + m[5];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[0];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[15];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[4];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[8];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[6];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[2];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[10];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Same steps as mixRoundOne, with the message words read in the order 6, 15, 14, 9, 11, 3, 0,
     * 8, 12, 2, 13, 7, 1, 4, 10, 5.
     */
    private void mixRoundNine(long[] v, long[] m) {
        v[0] = v[0] + v[4] + m[6];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[15];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[14];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[9];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[11];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[3];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[0];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[8];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[0] = v[0] + v[5] + m[12];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[2];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[13];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[7];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[1];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[4];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[10];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[5];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Same steps as mixRoundOne, with the message words read in the order 10, 2, 8, 4, 7, 6, 1, 5,
     * 15, 11, 9, 14, 3, 12, 13, 0.
     */
    private void mixRoundTen(long[] v, long[] m) {
        v[0] = v[0] + v[4] + m[10];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[0] = v[0] + v[4] + m[2];
        v[12] = v[12] ^ v[0];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[8] = v[8] + v[12];
        v[4] = v[4] ^ v[8];
        v[4] = v[4] << 1 | v[4] >>> 63;
        v[1] = v[1] + v[5] + m[8];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[1] = v[1] + v[5] + m[4];
        v[13] = v[13] ^ v[1];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[9] = v[9] + v[13];
        v[5] = v[5] ^ v[9];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[2] = v[2] + v[6] + m[7];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[2] = v[2] + v[6] + m[6];
        v[14] = v[14] ^ v[2];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[10] = v[10] + v[14];
        v[6] = v[6] ^ v[10];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[3] = v[3] + v[7] + m[1];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[3] = v[3] + v[7] + m[5];
        v[15] = v[15] ^ v[3];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[11] = v[11] + v[15];
        v[7] = v[7] ^ v[11];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[0] = v[0] + v[5] + m[15];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] << 32 | v[15] >>> 32;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] >>> 24 | v[5] << 40;
        v[0] = v[0] + v[5] + m[11];
        v[15] = v[15] ^ v[0];
        v[15] = v[15] >>> 16 | v[15] << 48;
        v[10] = v[10] + v[15];
        v[5] = v[5] ^ v[10];
        v[5] = v[5] << 1 | v[5] >>> 63;
        v[1] = v[1] + v[6] + m[9];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] << 32 | v[12] >>> 32;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] >>> 24 | v[6] << 40;
        v[1] = v[1] + v[6] + m[14];
        v[12] = v[12] ^ v[1];
        v[12] = v[12] >>> 16 | v[12] << 48;
        v[11] = v[11] + v[12];
        v[6] = v[6] ^ v[11];
        v[6] = v[6] << 1 | v[6] >>> 63;
        v[2] = v[2] + v[7] + m[3];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] << 32 | v[13] >>> 32;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] >>> 24 | v[7] << 40;
        v[2] = v[2] + v[7] + m[12];
        v[13] = v[13] ^ v[2];
        v[13] = v[13] >>> 16 | v[13] << 48;
        v[8] = v[8] + v[13];
        v[7] = v[7] ^ v[8];
        v[7] = v[7] << 1 | v[7] >>> 63;
        v[3] = v[3] + v[4] + m[13];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] << 32 | v[14] >>> 32;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] >>> 24 | v[4] << 40;
        v[3] = v[3] + v[4] + m[0];
        v[14] = v[14] ^ v[3];
        v[14] = v[14] >>> 16 | v[14] << 48;
        v[9] = v[9] + v[14];
        v[4] = v[4] ^ v[9];
        v[4] = v[4] << 1 | v[4] >>> 63;
    }

    /**
     * Returns its argument unchanged. Callers write throw passThrough(e), so the exception thrown
     * is the very object caught, with its original stack trace.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    // Decodes and caches one of the packed strings.
    private static String decryptString(int id, int seed, int salt) {
        // Folds id and salt into a slot index, keeping only the low 16 bits. The cache has two
        // entries, so the slot must come out as 0 or 1, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        int slot = (id ^ salt ^ 0xffffabd2) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            // The low byte of the first packed char selects a base value from a fixed 256-entry
            // table. That char is itself decoded in the loop below, so the table is keyed by its
            // packed form.
            int base = switch (chars[0] & 0xff) {
                case 0 -> 237;
                case 1 -> 23;
                case 2 -> 95;
                case 3 -> 152;
                case 4 -> 187;
                case 5 -> 194;
                case 6 -> 181;
                case 7 -> 70;
                case 8 -> 65;
                case 9 -> 129;
                case 10 -> 127;
                case 11 -> 249;
                case 12 -> 186;
                case 13 -> 120;
                case 14 -> 145;
                case 15 -> 113;
                case 16 -> 246;
                case 17 -> 6;
                case 18 -> 176;
                case 19 -> 104;
                case 20 -> 27;
                case 21 -> 25;
                case 22 -> 5;
                case 23 -> 112;
                case 24 -> 250;
                case 25 -> 149;
                case 26 -> 140;
                case 27 -> 38;
                case 28 -> 136;
                case 29 -> 163;
                case 30 -> 13;
                case 31 -> 1;
                case 32 -> 211;
                case 33 -> 3;
                case 34 -> 236;
                case 35 -> 221;
                case 36 -> 158;
                case 37 -> 8;
                case 38 -> 10;
                case 39 -> 86;
                case 40 -> 49;
                case 41 -> 138;
                case 42 -> 63;
                case 43 -> 215;
                case 44 -> 175;
                case 45 -> 209;
                case 46 -> 83;
                case 47 -> 193;
                case 48 -> 110;
                case 49 -> 46;
                case 50 -> 208;
                case 51 -> 88;
                case 52 -> 125;
                case 53 -> 218;
                case 54 -> 133;
                case 55 -> 253;
                case 56 -> 41;
                case 57 -> 229;
                case 58 -> 161;
                case 59 -> 43;
                case 60 -> 234;
                case 61 -> 24;
                case 62 -> 66;
                case 63 -> 32;
                case 64 -> 74;
                case 65 -> 50;
                case 66 -> 103;
                case 67 -> 81;
                case 68 -> 132;
                case 69 -> 206;
                case 70 -> 153;
                case 71 -> 93;
                case 72 -> 167;
                case 73 -> 29;
                case 74 -> 107;
                case 75 -> 244;
                case 76 -> 17;
                case 77 -> 60;
                case 78 -> 241;
                case 79 -> 217;
                case 80 -> 37;
                case 81 -> 171;
                case 82 -> 124;
                case 83 -> 57;
                case 84 -> 94;
                case 85 -> 191;
                case 86 -> 35;
                case 87 -> 242;
                case 88 -> 156;
                case 89 -> 212;
                case 90 -> 44;
                case 91 -> 190;
                case 92 -> 58;
                case 93 -> 22;
                case 94 -> 31;
                case 95 -> 166;
                case 96 -> 55;
                case 97 -> 196;
                case 98 -> 172;
                case 99 -> 188;
                case 100 -> 111;
                case 101 -> 157;
                case 102 -> 42;
                case 103 -> 134;
                case 104 -> 160;
                case 105 -> 254;
                case 106 -> 197;
                case 107 -> 173;
                case 108 -> 183;
                case 109 -> 19;
                case 110 -> 131;
                case 111 -> 220;
                case 112 -> 73;
                case 113 -> 177;
                case 114 -> 126;
                case 115 -> 106;
                case 116 -> 18;
                case 117 -> 227;
                case 118 -> 47;
                case 119 -> 123;
                case 120 -> 201;
                case 121 -> 128;
                case 122 -> 213;
                case 123 -> 68;
                case 124 -> 87;
                case 125 -> 146;
                case 126 -> 255;
                case 127 -> 71;
                case 128 -> 233;
                case 129 -> 198;
                case 130 -> 12;
                case 131 -> 245;
                case 132 -> 90;
                case 133 -> 182;
                case 134 -> 79;
                case 135 -> 89;
                case 136 -> 11;
                case 137 -> 53;
                case 138 -> 119;
                case 139 -> 195;
                case 140 -> 252;
                case 141 -> 101;
                case 142 -> 170;
                case 143 -> 108;
                case 144 -> 180;
                case 145 -> 78;
                case 146 -> 228;
                case 147 -> 204;
                case 148 -> 85;
                case 149 -> 162;
                case 150 -> 202;
                case 151 -> 91;
                case 152 -> 169;
                case 153 -> 164;
                case 154 -> 142;
                case 155 -> 116;
                case 156 -> 243;
                case 157 -> 114;
                case 158 -> 238;
                case 159 -> 15;
                case 160 -> 67;
                case 161 -> 102;
                case 162 -> 105;
                case 163 -> 28;
                case 164 -> 80;
                case 165 -> 72;
                case 166 -> 154;
                case 167 -> 48;
                case 168 -> 92;
                case 169 -> 109;
                case 170 -> 21;
                case 171 -> 231;
                case 172 -> 77;
                case 173 -> 115;
                case 174 -> 216;
                case 175 -> 51;
                case 176 -> 97;
                case 177 -> 139;
                case 178 -> 61;
                case 179 -> 75;
                case 180 -> 33;
                case 181 -> 239;
                case 182 -> 59;
                case 183 -> 54;
                case 184 -> 26;
                case 185 -> 225;
                case 186 -> 9;
                case 187 -> 45;
                case 188 -> 82;
                case 189 -> 219;
                case 190 -> 144;
                case 191 -> 143;
                case 192 -> 34;
                case 193 -> 222;
                case 194 -> 223;
                case 195 -> 155;
                case 196 -> 189;
                case 197 -> 76;
                case 198 -> 148;
                case 199 -> 185;
                case 200 -> 247;
                case 201 -> 64;
                case 202 -> 240;
                case 203 -> 121;
                case 204 -> 192;
                case 205 -> 20;
                case 206 -> 235;
                case 207 -> 200;
                case 208 -> 199;
                case 209 -> 174;
                case 210 -> 30;
                case 211 -> 118;
                case 212 -> 16;
                case 213 -> 36;
                case 214 -> 184;
                case 215 -> 96;
                case 216 -> 214;
                case 217 -> 147;
                case 218 -> 168;
                case 219 -> 98;
                case 220 -> 141;
                case 221 -> 99;
                case 222 -> 52;
                case 223 -> 2;
                case 224 -> 122;
                case 225 -> 251;
                case 226 -> 137;
                case 227 -> 62;
                case 228 -> 7;
                case 229 -> 178;
                case 230 -> 203;
                case 231 -> 207;
                case 232 -> 179;
                case 233 -> 210;
                case 234 -> 150;
                case 235 -> 159;
                case 236 -> 84;
                case 237 -> 100;
                case 238 -> 224;
                case 239 -> 4;
                case 240 -> 135;
                case 241 -> 230;
                case 242 -> 205;
                case 243 -> 151;
                case 244 -> 248;
                case 245 -> 226;
                case 246 -> 232;
                case 247 -> 69;
                case 248 -> 40;
                case 249 -> 14;
                case 250 -> 130;
                case 251 -> 117;
                case 252 -> 56;
                case 253 -> 0;
                case 254 -> 39;
                default -> 165;
            };
            int mixed;
            // Builds two independent 8-bit keys: evenKey from the low byte of seed ^ salt, and
            // oddKey from the next byte. Each has base subtracted and is wrapped back into 0..255.
            // For instance, a low byte of 10 with a base of 20 gives -10, which is corrected to
            // 246.
            int evenKey = ((mixed = seed ^ salt) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Chars at even and odd indexes are XORed with separate running keys. After each char,
            // its key is rotated right by three bits within eight and XORed with the char just
            // decoded, so each output char depends on every earlier char of the same parity.
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                char ch = chars[index];
                if (parity == 0) {
                    chars[index] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            // The decoded String is interned and cached, so later calls for the same slot return
            // it without decoding again.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casts to the type variable T. The cast is unchecked because T is erased, so the
        // Throwable is thrown as it is, checked or not, without a throws clause at the call site.
        // The RuntimeException return type is never produced, but it lets callers write throw
        // sneakyThrow(t) so the compiler sees the path end.
        throw (T) thrown;
    }
}
