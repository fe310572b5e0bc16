/*
 * Implements BigInteger routines: a random value drawn between two bounds, a computation on an
 * input and a prime carried out on int limb arrays, a yes-or-no test on an input and a prime built
 * the same way, and random non-negative integers of a requested bit length. Every arithmetic step
 * is a reflective call on a Method that s.d returns for a long key, with argument arrays from s.a
 * or s.d(). Any InvocationTargetException is unwrapped so the target's own exception surfaces. The
 * static initializer must run first: it fills encodedStrings and decodedCache, which decodeString
 * reads for error messages and the hexadecimal modulus, and it loads the constant fields. Branches
 * also depend on ints from RandomConfig and on the signs of the key arguments.
 */
package com.jetbrains.crypto.bigint;

import com.intellij.ide.r.p;
import com.jetbrains.codeWithMe.model.s;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * BigInteger helpers whose operations are dispatched through keyed reflective lookups.
 */
public final class BigRandoms {

    /**
     * Returns a BigInteger tied to min and max by rejection sampling. Candidates are drawn with a
     * size taken from the Integer that the lengthMethod key returns for max, and a candidate is
     * kept when its comparisons against min and max both pass. Once the attempt counter reaches
     * 1000, an offset drawn from the span is combined with min instead. randomNumber chooses
     * branches by its sign and keys every lookup, derivedKey feeds the candidate and offset draws,
     * and random is handed to each draw.
     */
    public static BigInteger randomInRange(BigInteger min, BigInteger max, long randomNumber, SecureRandom random) {
        try {
            // rangeKey equals randomNumber, since XOR with zero changes no bit; it reaches only
            // the span-based offset draw on the early-return path.
            long rangeKey = randomNumber ^ 0L;
            long derivedKey = randomNumber ^ 0x7534a4950a9eL;
            // derivedKey is split so the draws can take it as a long plus a char: keyHigh holds
            // its top 48 bits and keyLow its low 16. For derivedKey 0x0001_2345_6789_ABCD, keyHigh
            // is 0x1_2345_6789 and keyLow is 0xABCD, and keyHigh << 16 | keyLow rebuilds the value
            // exactly. randomBigInteger recombines its key and char parameters the same way.
            long keyHigh = derivedKey >>> 16;
            // << 48 >>> 48 clears the upper 48 bits and leaves an unsigned value from 0 to 65535,
            // which the later (char) casts keep unchanged.
            int keyLow = (int) (derivedKey << 48 >>> 48);
            // flag is read once and held for the whole call. A zero and a non-zero value pick
            // different routes at several branch points below, so a different primaryFlag result
            // changes which checks run.
            int flag = RandomConfig.primaryFlag();
            Object[] compareArgs = s.a(max);
            // comparison is the Integer this call returns on min with max as its argument. The
            // code tests its sign next, and the same key is reused to test each candidate against
            // min and against max.
            Method compareMethod = s.d(7197656636254230468L, randomNumber);
            int comparison;
            try {
                // Method.invoke wraps anything the target throws in InvocationTargetException.
                // Rethrowing getTargetException lets the caller see the original exception type,
                // which the outer catch then passes through sneakyThrow. The same unwrapping
                // follows the other reflective calls in this class.
                comparison = (Integer) compareMethod.invoke(min, compareArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            IllegalArgumentException failure;
            IllegalArgumentException rethrown;
            // The nested labeled blocks route control. Each break leaves the named block and
            // resumes at the code right after it, so a break picks the step that runs next rather
            // than ending the method.
            failed: {
                int minLen;
                int maxLen;
                lengthsKnown: {
                    flagged: {
                        ordered: {
                            IllegalArgumentException pending;
                            IllegalArgumentException caught;
                            handling: {
                                try {
                                    minLen = comparison;
                                    maxLen = flag;
                                    // With randomNumber zero or negative, comparison stays as
                                    // minLen and flag as maxLen, and control skips to the length
                                    // step with no bound check.
                                    if (randomNumber <= 0L) {
                                        break lengthsKnown;
                                    }
                                    // A non-zero flag skips the bound check and the minLen lookup,
                                    // resuming where maxLen is set from flag again.
                                    if (maxLen != 0) {
                                        break flagged;
                                    }
                                    // Reached only for positive randomNumber and zero flag. A
                                    // negative comparison goes to the step that replaces minLen
                                    // with min's Integer from the lengthMethod key; zero or
                                    // positive falls to the check below.
                                    if (minLen < 0) {
                                        break ordered;
                                    }
                                } catch (IllegalArgumentException inner) {
                                    // The catch blocks around these branches only hand the same
                                    // IllegalArgumentException through propagate, so such an
                                    // exception is rethrown as the same instance.
                                    try {
                                        throw propagate(inner);
                                    } catch (IllegalArgumentException nested) {
                                        pending = nested;
                                        break handling;
                                    }
                                }
                                try {
                                    try {
                                        // comparison is known to be non-negative here, so this
                                        // returns min only when comparison is exactly zero, and a
                                        // positive comparison falls through to the
                                        // IllegalArgumentException. For example, comparison 0
                                        // returns min at once, while comparison 1 throws.
                                        if (comparison <= 0) {
                                            return min;
                                        }
                                    } catch (IllegalArgumentException inner) {
                                        pending = inner;
                                        break handling;
                                    }
                                    // The message is produced by decodeString from the two
                                    // computed salt arguments and the low 32 bits of randomNumber.
                                    throw new IllegalArgumentException(decodeString(2090173290 + (char) -16744,
                                            2090173290 + (char) -2026, (int) randomNumber));
                                } catch (IllegalArgumentException inner) {
                                    caught = inner;
                                    throw propagate(caught);
                                }
                            }
                            // Reached through the break to handling. The stored exception is
                            // rethrown through propagate, caught, and rethrown once more, so the
                            // caller still receives the same instance.
                            try {
                                throw propagate(pending);
                            } catch (IllegalArgumentException inner) {
                                caught = inner;
                            }
                            throw propagate(caught);
                        }
                        // Reached when comparison was negative on the checked route. minLen
                        // becomes min's Integer from the lengthMethod key, the same key later
                        // applied to max and to the span.
                        Object[] minLengthArgs = s.d();
                        Method minLengthMethod = s.d(7197320865490852233L, randomNumber);
                        try {
                            minLen = (Integer) minLengthMethod.invoke(min, minLengthArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    }
                    try {
                        // maxLen equals flag at this point on every route into lengthsCompared:
                        // the direct jump set it before branching, and both other routes pass
                        // through here.
                        maxLen = flag;
                    } catch (IllegalArgumentException pending) {
                        failure = pending;
                        break failed;
                    }
                }
                lengthsCompared: {
                    retryFromZero: {
                        try {
                            // For positive randomNumber, a non-zero flag jumps straight to the
                            // sampling loop with the counter starting at minLen. A zero flag first
                            // replaces maxLen with max's Integer from the lengthMethod key. For
                            // non-positive randomNumber, maxLen is still flag in the halving test.
                            if (randomNumber > 0L) {
                                if (maxLen != 0) {
                                    break lengthsCompared;
                                }
                                Object[] maxLengthArgs = s.d();
                                Method maxLengthMethod = s.d(7197320865490852233L, randomNumber);
                                try {
                                    maxLen = (Integer) maxLengthMethod.invoke(max, maxLengthArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                            }
                            // If minLen is at most half of maxLen, the counter restarts at zero
                            // and sampling runs; otherwise the single-draw offset path returns.
                            // Example: minLen 40 and maxLen 100 give 40 <= 50, so sampling runs;
                            // minLen 60 gives 60 > 50, so the offset path runs. Integer division
                            // rounds down, so maxLen 101 also halves to 50.
                            if (minLen <= maxLen / 2) {
                                break retryFromZero;
                            }
                        } catch (IllegalArgumentException pending) {
                            failure = pending;
                            break failed;
                        }
                        try {
                            // source is read from a static field through the Field that s.c
                            // returns, hence get(null). It becomes the first argument of the
                            // offset draw.
                            Object source = s.c(7276040013779636587L, randomNumber).get(null);
                            Object[] spanArgs = s.a(min);
                            Method spanMethod = s.d(7275848245052965102L, randomNumber);
                            Object span;
                            try {
                                // span is the result of the call on max with min as argument. It
                                // is passed on to the static offset call together with source,
                                // rangeKey and random.
                                span = spanMethod.invoke(max, spanArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            // The offset call is invoked with a null target, which Method.invoke
                            // accepts only for a static method. Its arguments are source, span,
                            // rangeKey and random, in that order.
                            Object[] offsetArgs = s.a(source, span, rangeKey, random);
                            Method offsetMethod = s.d(7275928348515153714L, randomNumber);
                            Object offset;
                            try {
                                offset = offsetMethod.invoke(null, offsetArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] sumArgs = s.a(min);
                            Method sumMethod = s.d(7197450274604279197L, randomNumber);
                            try {
                                // The drawn offset has the sumMethod call applied with min as
                                // argument, and that BigInteger is returned with no further bound
                                // comparison.
                                return (BigInteger) sumMethod.invoke(offset, sumArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        } catch (IllegalArgumentException pending) {
                            rethrown = pending;
                            throw propagate(rethrown);
                        }
                    }
                    // The counter starts at zero only on this route. On the direct jump from the
                    // flag check it starts at minLen, which can already be 1000 or more and send
                    // the first pass straight to the fallback.
                    minLen = 0;
                }
                // attempt is the rejection counter checked against 1000 at the top of each retry
                // pass.
                int attempt = minLen;
                InvocationTargetException invocationFailure;
                // Each pass of retry draws one candidate while attempt is below 1000. A candidate
                // that passes both comparisons is returned, and a rejected one raises attempt by
                // one. Starting from zero, this allows at most 1000 candidates on that route
                // before exhausted turns on the fallback.
                retry: while (true) {
                    Object result = null;
                    int exhausted;
                    if (attempt < 1000) {
                        Object[] lengthArgs = s.d();
                        Method lengthMethod = s.d(7197320865490852233L, randomNumber);
                        try {
                            // result holds max's Integer from the lengthMethod key. An
                            // InvocationTargetException here is stored and thrown after the loops
                            // end, not at once.
                            result = lengthMethod.invoke(max, lengthArgs);
                        } catch (InvocationTargetException caught) {
                            invocationFailure = caught;
                            break;
                        }
                        exhausted = 0;
                    } else {
                        // exhausted = 1 marks the attempt budget as used up, which sends the inner
                        // loop past candidate sampling to the span-based fallback.
                        exhausted = 1;
                    }
                    while (true) {
                        int bits;
                        candidateDone: {
                            if (exhausted == 0) {
                                int maxBits;
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    maxBits = (Integer) result;
                                } catch (InvocationTargetException caught) {
                                    invocationFailure = caught;
                                    break;
                                }
                                // The candidate call receives keyHigh, the size from result, the
                                // SecureRandom and keyLow as a char. These are the same types in
                                // the same order as randomBigInteger's parameters.
                                Object[] candidateArgs = s.a(keyHigh, maxBits, random, (char) keyLow);
                                Method candidateMethod = s.d(7276094274076643653L, randomNumber);
                                BigInteger candidate;
                                try {
                                    // A null target again means the candidate call is static. Its
                                    // BigInteger result is compared below before it can be
                                    // returned.
                                    candidate = (BigInteger) candidateMethod.invoke(null, candidateArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                int state;
                                stateRead: {
                                    attemptDone: {
                                        IllegalArgumentException caught;
                                        IllegalArgumentException inner;
                                        thirdFailure: {
                                            IllegalArgumentException nested;
                                            secondFailure: {
                                                IllegalArgumentException outer;
                                                firstFailure: {
                                                    try {
                                                        state = flag;
                                                        // A negative randomNumber skips both comparisons and
                                                        // goes to the state check. There a non-zero flag
                                                        // forces the fallback, and a zero flag returns to
                                                        // the top of retry.
                                                        if (randomNumber < 0L) {
                                                            break stateRead;
                                                        }
                                                        // On this route a non-zero flag also reaches the
                                                        // fallback through state = flag, without comparing
                                                        // the candidate.
                                                        if (state != 0) {
                                                            break attemptDone;
                                                        }
                                                        Object[] lowerArgs = s.a(min);
                                                        Method lowerMethod = s.d(7197656636254230468L, randomNumber);
                                                        try {
                                                            // bits is reused to hold the candidate's comparison
                                                            // result against min, and a negative value rejects
                                                            // the candidate.
                                                            bits = (Integer) lowerMethod.invoke(candidate, lowerArgs);
                                                        } catch (InvocationTargetException invocation) {
                                                            throw invocation.getTargetException();
                                                        }
                                                        if (flag != 0) {
                                                            break candidateDone;
                                                        }
                                                    } catch (IllegalArgumentException error) {
                                                        try {
                                                            throw propagate(error);
                                                        } catch (IllegalArgumentException innerError) {
                                                            outer = innerError;
                                                            break firstFailure;
                                                        }
                                                    }
                                                    inRange: {
                                                        BigInteger accepted;
                                                        try {
                                                            try {
                                                                // Rejection below min: leaving inRange skips the
                                                                // upper check and reaches attempt++.
                                                                if (bits < 0) {
                                                                    break inRange;
                                                                }
                                                            } catch (IllegalArgumentException error) {
                                                                outer = error;
                                                                break firstFailure;
                                                            }
                                                            accepted = candidate;
                                                            if (flag != 0) {
                                                                return accepted;
                                                            }
                                                        } catch (IllegalArgumentException error) {
                                                            nested = error;
                                                            break secondFailure;
                                                        }
                                                        try {
                                                            try {
                                                                Object[] upperArgs = s.a(max);
                                                                Method upperMethod = s.d(7197656636254230468L, randomNumber);
                                                                BigInteger compared = accepted;
                                                                int upperComparison;
                                                                try {
                                                                    // upperComparison applies the comparison key to the
                                                                    // candidate with max as argument. A result of zero
                                                                    // or less returns the candidate; a positive result
                                                                    // falls out of inRange and counts as an attempt.
                                                                    upperComparison = (Integer) upperMethod.invoke(compared, upperArgs);
                                                                } catch (InvocationTargetException invocation) {
                                                                    throw invocation.getTargetException();
                                                                }
                                                                if (upperComparison <= 0) {
                                                                    return candidate;
                                                                }
                                                            } catch (IllegalArgumentException error) {
                                                                caught = error;
                                                                break thirdFailure;
                                                            }
                                                        } catch (IllegalArgumentException error) {
                                                            inner = error;
                                                            throw propagate(inner);
                                                        }
                                                    }
                                                    // attempt counts rejected candidates only. The
                                                    // attemptDone exit then sets state from flag for the
                                                    // decision below.
                                                    attempt++;
                                                    break attemptDone;
                                                }
                                                // These chained catches rethrow the
                                                // IllegalArgumentException held from the try above
                                                // through propagate, so the same instance leaves the
                                                // method whichever block caught it.
                                                try {
                                                    throw propagate(outer);
                                                } catch (IllegalArgumentException error) {
                                                    nested = error;
                                                }
                                            }
                                            try {
                                                throw propagate(nested);
                                            } catch (IllegalArgumentException outer) {
                                                caught = outer;
                                            }
                                        }
                                        try {
                                            throw propagate(caught);
                                        } catch (IllegalArgumentException nested) {
                                            inner = nested;
                                        }
                                        throw propagate(inner);
                                    }
                                    state = flag;
                                }
                                // After a rejection, a non-zero flag ends sampling by setting
                                // exhausted and re-entering the inner loop, while a zero flag goes
                                // back to retry for another candidate.
                                if (state != 0) {
                                    exhausted = 1;
                                    continue;
                                }
                                continue retry;
                            }
                            // Fallback: result is replaced by the span, the call on max with min
                            // as argument.
                            Object[] spanArgs = s.a(min);
                            Method spanMethod = s.d(7275848245052965102L, randomNumber);
                            try {
                                result = spanMethod.invoke(max, spanArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            // For non-positive randomNumber, the span is not measured. exhausted
                            // is cleared, and the inner loop runs the candidate step again with
                            // result as its size value.
                            if (randomNumber <= 0L) {
                                exhausted = 0;
                                continue;
                            }
                            Object[] spanLengthArgs = s.d();
                            Method spanLengthMethod = s.d(7197320865490852233L, randomNumber);
                            Object span = result;
                            try {
                                // spanBits is one less than the span's Integer from the
                                // lengthMethod key; for example, 10 gives 9.
                                bits = ((Integer) spanLengthMethod.invoke(span, spanLengthArgs)).intValue() - 1;
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        }
                        SecureRandom generator = random;
                        int spanBits = bits;
                        // The offset is drawn with the same key halves and generator as the
                        // candidates, but its size comes from spanBits.
                        Object[] offsetArgs = s.a(keyHigh, spanBits, generator, (char) keyLow);
                        Method offsetMethod = s.d(7276094274076643653L, randomNumber);
                        Object offset;
                        try {
                            offset = offsetMethod.invoke(null, offsetArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        Object[] sumArgs = s.a(min);
                        Method sumMethod = s.d(7197450274604279197L, randomNumber);
                        try {
                            // The fallback returns the offset combined with min by the sumMethod
                            // call, without comparing the result to max.
                            return (BigInteger) sumMethod.invoke(offset, sumArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    }
                    break;
                }
                // Reached only when the size lookup at the top of retry fails; the stored
                // exception's target is thrown.
                throw invocationFailure.getTargetException();
            }
            try {
                // Exceptions captured into failure during the length and flag steps are rethrown
                // here, passing twice through propagate and ending as the same instance.
                throw propagate(failure);
            } catch (IllegalArgumentException pending) {
                rethrown = pending;
            }
            throw propagate(rethrown);
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through sneakyThrow unchanged, so callers
            // can receive checked exceptions that this signature does not declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Computes a BigInteger from x and prime. Both are converted to int limb arrays and passed to
     * a static solver, with checks and reductions chosen by the sign of key, by random and by
     * secondaryFlag. A solver result of zero raises ArithmeticException; otherwise the answer is
     * built from the work array. The limb calls share limbKey, while the solver and the result
     * builder each get their own derived key.
     */
    public static BigInteger sqrtModPrime(BigInteger x, long key, BigInteger prime, char random) {
        try {
            Object current = prime;
            long fullKey = key << 16 | (long) random << 48 >>> 48;
            long limbKey = fullKey ^ 0x22851daa5bdbL;
            // limbKey is split into its top 48 bits and its low 16 bits, so the limb calls can
            // receive it as a long and a char.
            long limbKeyHigh = limbKey >>> 16;
            int limbKeyLow = (int) (limbKey << 48 >>> 48);
            // checkKey goes only to the solver and resultKey only to the result builder, so each
            // call sees a different XOR of fullKey.
            long checkKey = fullKey ^ 0x5140050d451dL;
            long resultKey = fullKey ^ 0x22bdaa82df08L;
            // flag comes from secondaryFlag and is read once. It gates the odd-value check, the
            // lookup on prime, the comparison with x and the solver.
            int flag = RandomConfig.secondaryFlag();
            int value;
            // The labels work as in randomInRange: a break resumes after the named block and so
            // chooses the next step.
            lengthKnown: {
                reduced: {
                    Object reducedValue;
                    reducedAssigned: {
                        checked: {
                            IllegalArgumentException failure;
                            IllegalArgumentException rethrown;
                            failed: {
                                int state;
                                flagRead: {
                                    valueRead: {
                                        valueTested: {
                                            IllegalArgumentException pending;
                                            try {
                                                Object[] testArgs = s.a(0);
                                                Method testMethod = s.d(-180058757092642610L, fullKey);
                                                try {
                                                    // value becomes 1 when the Boolean call on x with
                                                    // argument 0 returns true, and 0 otherwise. This
                                                    // test runs before any limb work.
                                                    value = ((Boolean) testMethod.invoke(x, testArgs)).booleanValue()
                                                            ? 1 : 0;
                                                } catch (InvocationTargetException invocation) {
                                                    throw invocation.getTargetException();
                                                }
                                                state = flag;
                                                // A negative key skips the test and uses flag as
                                                // state. A zero flag skips to where state is set
                                                // from flag. Otherwise a true test reads x's Integer
                                                // from the length key, and a false test throws
                                                // IllegalArgumentException.
                                                if (key < 0L) {
                                                    break flagRead;
                                                }
                                                if (state == 0) {
                                                    break valueRead;
                                                }
                                                if (value != 0) {
                                                    break valueTested;
                                                }
                                            } catch (IllegalArgumentException caught) {
                                                try {
                                                    throw propagate(caught);
                                                } catch (IllegalArgumentException inner) {
                                                    pending = inner;
                                                    throw propagate(pending);
                                                }
                                            }
                                            try {
                                                // Raised only when key is non-negative, flag is
                                                // non-zero and the Boolean test on x was false.
                                                throw new IllegalArgumentException(decodeString(-273149880 - 13288,
                                                        -273149880 - 26058, (int) fullKey));
                                            } catch (IllegalArgumentException caught) {
                                                pending = caught;
                                            }
                                            throw propagate(pending);
                                        }
                                        Object[] lengthArgs = s.d();
                                        Method lengthMethod = s.d(-390599334948877739L, fullKey);
                                        try {
                                            // When the test passes, value is replaced by x's
                                            // Integer from the length key before the state checks.
                                            value = (Integer) lengthMethod.invoke(x, lengthArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                    }
                                    try {
                                        if (random < '\0') {
                                            break checked;
                                        }
                                        state = flag;
                                    } catch (IllegalArgumentException pending) {
                                        failure = pending;
                                        break failed;
                                    }
                                }
                                parityOk: {
                                    try {
                                        // A zero state skips to the reduction step with value
                                        // unchanged. With a non-zero state, value must be exactly
                                        // 1 or an ArithmeticException is thrown; for example, 1
                                        // passes and 5 throws.
                                        if (state == 0) {
                                            break checked;
                                        }
                                        if (value == 1) {
                                            break parityOk;
                                        }
                                    } catch (IllegalArgumentException pending) {
                                        failure = pending;
                                        break failed;
                                    }
                                    try {
                                        // ArithmeticException is not an IllegalArgumentException,
                                        // so the catch below never sees it. It travels to the
                                        // outer catch and leaves through sneakyThrow.
                                        throw new ArithmeticException(decodeString(-273149880 - 13285, -273149880 - 32673,
                                                (int) fullKey));
                                    } catch (IllegalArgumentException pending) {
                                        rethrown = pending;
                                        throw propagate(rethrown);
                                    }
                                }
                                try {
                                    reducedValue = current;
                                    InvocationTargetException invocationFailure;
                                    // With random non-zero and flag zero, current keeps prime and
                                    // control jumps to the reassignment of current. With flag
                                    // non-zero, reducedValue takes the length key's Integer on
                                    // prime, which then becomes value.
                                    if (random > '\0') {
                                        if (flag == 0) {
                                            break reducedAssigned;
                                        }
                                        Object[] reduceArgs = s.d();
                                        Method reduceMethod = s.d(-390599334948877739L, fullKey);
                                        Object target = reducedValue;
                                        try {
                                            reducedValue = reduceMethod.invoke(target, reduceArgs);
                                        } catch (InvocationTargetException caught) {
                                            invocationFailure = caught;
                                            throw invocationFailure.getTargetException();
                                        }
                                    }
                                    try {
                                        if (false) {
                                            throw (InvocationTargetException) null;
                                        }
                                        value = (Integer) reducedValue;
                                        break checked;
                                    } catch (InvocationTargetException caught) {
                                        invocationFailure = caught;
                                    }
                                    throw invocationFailure.getTargetException();
                                } catch (IllegalArgumentException pending) {
                                    throw propagate(pending);
                                }
                            }
                            try {
                                throw propagate(failure);
                            } catch (IllegalArgumentException pending) {
                                rethrown = pending;
                            }
                            throw propagate(rethrown);
                        }
                        IllegalArgumentException failure;
                        reduce: {
                            IllegalArgumentException rethrown;
                            handling: {
                                try {
                                    // For positive key, a negative value jumps to the mod step;
                                    // otherwise value becomes current's Integer from the second
                                    // length key. For a key of zero or less, value stays as it is.
                                    if (key > 0L) {
                                        if (value < 0) {
                                            break reduce;
                                        }
                                        Object target = current;
                                        Object[] currentLengthArgs = s.d();
                                        Method currentLengthMethod = s.d(-179825821950195734L, fullKey);
                                        try {
                                            value = (Integer) currentLengthMethod.invoke(target, currentLengthArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                    }
                                    // A zero flag ends the step with value as the bit length and
                                    // skips the comparison with x.
                                    if (flag == 0) {
                                        break lengthKnown;
                                    }
                                } catch (IllegalArgumentException pending) {
                                    try {
                                        throw propagate(pending);
                                    } catch (IllegalArgumentException caught) {
                                        rethrown = caught;
                                        break handling;
                                    }
                                }
                                try {
                                    try {
                                        Object[] xLengthArgs = s.d();
                                        Method xLengthMethod = s.d(-179825821950195734L, fullKey);
                                        int xLength;
                                        try {
                                            xLength = (Integer) xLengthMethod.invoke(x, xLengthArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        // If current's measure exceeds x's, current is replaced
                                        // through the mod step; otherwise x's measure is read
                                        // again as the bit length. Example: 256 against 255
                                        // triggers the mod step, while 255 against 256 does not.
                                        if (value > xLength) {
                                            break reduce;
                                        }
                                        break reduced;
                                    } catch (IllegalArgumentException pending) {
                                        rethrown = pending;
                                    }
                                } catch (IllegalArgumentException pending) {
                                    failure = pending;
                                    throw propagate(failure);
                                }
                            }
                            try {
                                throw propagate(rethrown);
                            } catch (IllegalArgumentException pending) {
                                failure = pending;
                                throw propagate(failure);
                            }
                        }
                        try {
                            Object target = current;
                            Object[] modArgs = s.a(x);
                            // The mod step is invoked on current, which is still prime at this
                            // point, with x as argument, and the BigInteger it returns becomes the
                            // new current.
                            Method modMethod = s.d(-179059391141210337L, fullKey);
                            try {
                                reducedValue = (BigInteger) modMethod.invoke(target, modArgs);
                                break reducedAssigned;
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                        }
                        throw propagate(failure);
                    }
                    current = reducedValue;
                }
                Object[] finalLengthArgs = s.d();
                Method finalLengthMethod = s.d(-179825821950195734L, fullKey);
                try {
                    // On every route except the zero-flag exit, the bit length comes from x's
                    // measure, even when current was replaced.
                    value = (Integer) finalLengthMethod.invoke(x, finalLengthArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            int bitLength = value;
            // x and current are turned into int arrays by the same static call with the same
            // bitLength. limbCount is read from x's array alone and sizes the work array.
            Object[] xLimbArgs = s.a(bitLength, limbKeyHigh, (char) limbKeyLow, x);
            Method xLimbMethod = s.d(-390525285052942692L, fullKey);
            int[] xLimbsValue;
            try {
                xLimbsValue = (int[]) xLimbMethod.invoke(null, xLimbArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            int[] xLimbs = xLimbsValue;
            Object[] currentLimbArgs = s.a(bitLength, limbKeyHigh, (char) limbKeyLow, current);
            Method currentLimbMethod = s.d(-390525285052942692L, fullKey);
            int[] currentLimbsValue;
            try {
                currentLimbsValue = (int[]) currentLimbMethod.invoke(null, currentLimbArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            int[] currentLimbs = currentLimbsValue;
            int limbCount = xLimbs.length;
            Object[] workArgs = s.a(limbCount);
            Method workMethod = s.d(-390315457069153564L, fullKey);
            int[] workLimbs;
            try {
                // workLimbs is created by a static call that receives only limbCount. The result
                // builder reads from it when the solver succeeds.
                workLimbs = (int[]) workMethod.invoke(null, workArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            int resultLength;
            int[] resultLimbs;
            limbsChosen: {
                verified: {
                    IllegalArgumentException failure;
                    try {
                        resultLength = 0;
                        resultLimbs = xLimbs;
                        // With flag zero the solver is skipped, and the result is built from
                        // xLimbs with length 0.
                        if (random < '\0' || flag == 0) {
                            break limbsChosen;
                        }
                        Object[] solveArgs = s.a(resultLimbs, currentLimbs, workLimbs, checkKey);
                        Method solveMethod = s.d(-390243732237455375L, fullKey);
                        int solved;
                        try {
                            // solved is an Integer status. Zero leads to ArithmeticException, and
                            // any other value makes workLimbs, with the full limbCount, the source
                            // for the result.
                            solved = (Integer) solveMethod.invoke(null, solveArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        if (resultLength != solved) {
                            break verified;
                        }
                    } catch (IllegalArgumentException rethrown) {
                        try {
                            throw propagate(rethrown);
                        } catch (IllegalArgumentException pending) {
                            failure = pending;
                            throw propagate(failure);
                        }
                    }
                    try {
                        // Thrown when the solver returns zero. As earlier, ArithmeticException
                        // passes the IllegalArgumentException catch untouched.
                        throw new ArithmeticException(decodeString(-273149880 - 13286, 273149880 + 30316, (int) fullKey));
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                    }
                    throw propagate(failure);
                }
                resultLength = limbCount;
                resultLimbs = workLimbs;
            }
            try {
                // The result is assembled by a static call from the chosen length, resultKey and
                // the chosen limb array.
                Object[] resultArgs = s.a(resultLength, resultKey, resultLimbs);
                Method resultMethod = s.d(-390184337873053321L, fullKey);
                BigInteger result;
                try {
                    result = (BigInteger) resultMethod.invoke(null, resultArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                int size = flag;
                // Unless random and flag are both non-zero, p.r is called with a new int array
                // before returning. Its length is flag when random is '\0', and 4 when random is
                // non-zero and flag is zero. The returned BigInteger is the same either way.
                if (random > '\0') {
                    if (size != 0) {
                        return result;
                    }
                    size = 4;
                }
                p.r(new int[size]);
                return result;
            } catch (IllegalArgumentException failure) {
                throw propagate(failure);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a boolean about x and p, built like sqrtModPrime: a Boolean test on x, optional
     * measurement and reduction of p against x, an early true when current matches a static field
     * value, and otherwise a static comparison of the two limb arrays under compareKey. Here
     * primaryFlag is read, and the signs of random and key gate the steps at different points than
     * in sqrtModPrime.
     */
    public static boolean isQuadraticResidue(long key, BigInteger x, BigInteger p, char random) {
        try {
            Object current = p;
            long fullKey = key << 16 | (long) random << 48 >>> 48;
            long limbKey = fullKey ^ 0x1098b684ab40L;
            long limbKeyHigh = limbKey >>> 16;
            int limbKeyLow = (int) (limbKey << 48 >>> 48);
            long compareKey = fullKey ^ 0xc331baa85f7L;
            // A non-zero flag skips the odd-value check and the comparison with the static field.
            // For non-negative key and non-zero random, p is then kept unchanged and its measure
            // sizes the limbs.
            int flag = RandomConfig.primaryFlag();
            IllegalArgumentException failure;
            IllegalArgumentException rethrown;
            failed: {
                int value;
                int state;
                flagRead: {
                    constantCompared: {
                        reducedReady: {
                            Object reducedValue;
                            reducedAssigned: {
                                valueKnown: {
                                    IllegalArgumentException pending;
                                    IllegalArgumentException caught;
                                    valueFailed: {
                                        int stage;
                                        valueChecked: {
                                            lengthRead: {
                                                valueTested: {
                                                    IllegalArgumentException inner;
                                                    try {
                                                        Object[] testArgs = s.a(0);
                                                        Method testMethod = s.d(944488863913836629L, fullKey);
                                                        try {
                                                            // value is 1 when the Boolean call on x with
                                                            // argument 0 is true, and 0 otherwise.
                                                            value = ((Boolean) testMethod.invoke(x, testArgs))
                                                                    .booleanValue() ? 1 : 0;
                                                        } catch (InvocationTargetException invocation) {
                                                            throw invocation.getTargetException();
                                                        }
                                                        stage = flag;
                                                        // A random of '\0' skips straight to the stage test.
                                                        // A non-zero stage skips the length read. A zero
                                                        // stage then reads x's measure when the test was
                                                        // true and throws IllegalArgumentException when it
                                                        // was false.
                                                        if (random <= '\0') {
                                                            break valueChecked;
                                                        }
                                                        if (stage != 0) {
                                                            break lengthRead;
                                                        }
                                                        if (value != 0) {
                                                            break valueTested;
                                                        }
                                                    } catch (IllegalArgumentException nested) {
                                                        try {
                                                            throw propagate(nested);
                                                        } catch (IllegalArgumentException outer) {
                                                            inner = outer;
                                                            throw propagate(inner);
                                                        }
                                                    }
                                                    try {
                                                        // Raised only when random is non-zero, flag is zero
                                                        // and the test on x was false.
                                                        throw new IllegalArgumentException(decodeString(1150925670 - (char) -29080,
                                                                1150925670 - 22114, (int) fullKey));
                                                    } catch (IllegalArgumentException nested) {
                                                        inner = nested;
                                                    }
                                                    throw propagate(inner);
                                                }
                                                Object[] lengthArgs = s.d();
                                                Method lengthMethod = s.d(724936486556842702L, fullKey);
                                                try {
                                                    value = (Integer) lengthMethod.invoke(x, lengthArgs);
                                                } catch (InvocationTargetException invocation) {
                                                    throw invocation.getTargetException();
                                                }
                                            }
                                            try {
                                                if (random < '\0') {
                                                    break valueKnown;
                                                }
                                                stage = flag;
                                            } catch (IllegalArgumentException inner) {
                                                pending = inner;
                                                break valueFailed;
                                            }
                                        }
                                        parityOk: {
                                            try {
                                                // A non-zero stage skips this check. Otherwise value
                                                // must equal 1 or ArithmeticException is thrown, and
                                                // that exception passes the IllegalArgumentException
                                                // catch untouched.
                                                if (stage != 0) {
                                                    break valueKnown;
                                                }
                                                if (value == 1) {
                                                    break parityOk;
                                                }
                                            } catch (IllegalArgumentException inner) {
                                                pending = inner;
                                                break valueFailed;
                                            }
                                            try {
                                                throw new ArithmeticException(decodeString(1150925670 - (char) -29081,
                                                        -1150925670 - -21272, (int) fullKey));
                                            } catch (IllegalArgumentException inner) {
                                                caught = inner;
                                                throw propagate(caught);
                                            }
                                        }
                                        try {
                                            reducedValue = current;
                                            InvocationTargetException invocationFailure;
                                            // For non-negative key with zero flag, reducedValue
                                            // becomes the length key's Integer on p and is taken
                                            // as value. For non-negative key with a non-zero flag,
                                            // current stays p and control moves on to the
                                            // static-field comparison.
                                            if (key >= 0L) {
                                                if (flag != 0) {
                                                    break reducedAssigned;
                                                }
                                                Object[] reduceArgs = s.d();
                                                Method reduceMethod = s.d(724936486556842702L, fullKey);
                                                Object target = reducedValue;
                                                try {
                                                    reducedValue = reduceMethod.invoke(target, reduceArgs);
                                                } catch (InvocationTargetException nested) {
                                                    invocationFailure = nested;
                                                    throw invocationFailure.getTargetException();
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (InvocationTargetException) null;
                                                }
                                                value = (Integer) reducedValue;
                                                break valueKnown;
                                            } catch (InvocationTargetException nested) {
                                                invocationFailure = nested;
                                            }
                                            throw invocationFailure.getTargetException();
                                        } catch (IllegalArgumentException inner) {
                                            throw propagate(inner);
                                        }
                                    }
                                    try {
                                        throw propagate(pending);
                                    } catch (IllegalArgumentException inner) {
                                        caught = inner;
                                    }
                                    throw propagate(caught);
                                }
                                IllegalArgumentException pending;
                                reduce: {
                                    IllegalArgumentException caught;
                                    handling: {
                                        try {
                                            // For non-negative key, a non-negative value is
                                            // replaced by current's measure from the second length
                                            // key, while a negative value goes to the mod step.
                                            if (key >= 0L) {
                                                if (value < 0) {
                                                    break reduce;
                                                }
                                                Object target = current;
                                                Object[] currentLengthArgs = s.d();
                                                Method currentLengthMethod = s.d(944088252688217969L, fullKey);
                                                try {
                                                    value = (Integer) currentLengthMethod.invoke(target, currentLengthArgs);
                                                } catch (InvocationTargetException invocation) {
                                                    throw invocation.getTargetException();
                                                }
                                            }
                                            state = flag;
                                            // A random of '\0' skips to the final length step with
                                            // state = flag. A non-zero state skips the
                                            // static-field comparison.
                                            if (random <= '\0') {
                                                break flagRead;
                                            }
                                            if (state != 0) {
                                                break constantCompared;
                                            }
                                        } catch (IllegalArgumentException inner) {
                                            try {
                                                throw propagate(inner);
                                            } catch (IllegalArgumentException nested) {
                                                caught = nested;
                                                break handling;
                                            }
                                        }
                                        try {
                                            try {
                                                Object[] xLengthArgs = s.d();
                                                Method xLengthMethod = s.d(944088252688217969L, fullKey);
                                                int xLength;
                                                try {
                                                    xLength = (Integer) xLengthMethod.invoke(x, xLengthArgs);
                                                } catch (InvocationTargetException invocation) {
                                                    throw invocation.getTargetException();
                                                }
                                                // If current's measure exceeds x's, current is
                                                // replaced through the mod step; otherwise current
                                                // is compared with the static field as it stands.
                                                if (value > xLength) {
                                                    break reduce;
                                                }
                                                break reducedReady;
                                            } catch (IllegalArgumentException inner) {
                                                caught = inner;
                                            }
                                        } catch (IllegalArgumentException inner) {
                                            pending = inner;
                                            throw propagate(pending);
                                        }
                                    }
                                    try {
                                        throw propagate(caught);
                                    } catch (IllegalArgumentException inner) {
                                        pending = inner;
                                        throw propagate(pending);
                                    }
                                }
                                try {
                                    Object target = current;
                                    Object[] modArgs = s.a(x);
                                    // Invoked on current with x as argument; the BigInteger result
                                    // becomes the new current.
                                    Method modMethod = s.d(943759703064340356L, fullKey);
                                    try {
                                        reducedValue = (BigInteger) modMethod.invoke(target, modArgs);
                                        break reducedAssigned;
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                } catch (IllegalArgumentException caught) {
                                    pending = caught;
                                }
                                throw propagate(pending);
                            }
                            current = reducedValue;
                        }
                        Object target = current;
                        // The argument is a static field value read with get(null), and value
                        // becomes 1 when the Boolean call on current with that value returns true.
                        Object[] equalsArgs = s.a(s.c(725047372420468736L, fullKey).get(null));
                        Method equalsMethod = s.d(943593050540391653L, fullKey);
                        try {
                            value = ((Boolean) equalsMethod.invoke(target, equalsArgs)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    }
                    try {
                        state = flag;
                    } catch (IllegalArgumentException pending) {
                        failure = pending;
                        break failed;
                    }
                }
                lengthKnown: {
                    lengthNeeded: {
                        try {
                            // A zero state with value 1 returns true without any limb work, while
                            // value 0 reads x's measure as the bit length. A non-zero state keeps
                            // value unchanged as the bit length.
                            if (state != 0) {
                                break lengthKnown;
                            }
                            if (value == 0) {
                                break lengthNeeded;
                            }
                        } catch (IllegalArgumentException pending) {
                            failure = pending;
                            break failed;
                        }
                        try {
                            return true;
                        } catch (IllegalArgumentException pending) {
                            rethrown = pending;
                            throw propagate(rethrown);
                        }
                    }
                    Object[] xLengthArgs = s.d();
                    Method xLengthMethod = s.d(944088252688217969L, fullKey);
                    try {
                        value = (Integer) xLengthMethod.invoke(x, xLengthArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
                int bitLength = value;
                // x and current become int arrays sized from the single bitLength. The static
                // comparison on them under compareKey then gives the Boolean answer.
                Object[] xLimbArgs = s.a(bitLength, limbKeyHigh, (char) limbKeyLow, x);
                Method xLimbMethod = s.d(724975426504656391L, fullKey);
                int[] xLimbsValue;
                try {
                    xLimbsValue = (int[]) xLimbMethod.invoke(null, xLimbArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                int[] xLimbs = xLimbsValue;
                Object[] currentLimbArgs = s.a(bitLength, limbKeyHigh, (char) limbKeyLow, current);
                Method currentLimbMethod = s.d(724975426504656391L, fullKey);
                int[] currentLimbs;
                try {
                    currentLimbs = (int[]) currentLimbMethod.invoke(null, currentLimbArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                Object[] compareArgs = s.a(compareKey, xLimbs, currentLimbs);
                Method compareMethod = s.d(724581855473022206L, fullKey);
                try {
                    return (Boolean) compareMethod.invoke(null, compareArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            try {
                throw propagate(failure);
            } catch (IllegalArgumentException pending) {
                rethrown = pending;
            }
            throw propagate(rethrown);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Draws bytes through a static call given bits, a key derived from fullKey, and rnd. The bytes
     * are then read as an unsigned big-endian magnitude, so the result is never negative. The
     * call's argument types and order match randomBytes.
     */
    public static BigInteger randomBigInteger(long key, int bits, SecureRandom rnd, char random) {
        try {
            // key is shifted above the 16 bits of random: key 5 with random 'A' (0x41) gives
            // fullKey 0x50041.
            long fullKey = key << 16 | (long) random << 48 >>> 48;
            Object[] args = s.a(bits, fullKey ^ 0xba9e4f6755cL, rnd);
            Method method = s.d(7955155626172754944L, fullKey);
            byte[] bytes;
            try {
                bytes = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // Signum 1 reads the array as a non-negative magnitude whatever its top bit: bytes
            // {0x80} give 128, not -128, and an empty array gives zero.
            return new BigInteger(1, bytes);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a byte array sized from bitCount, passes it to a call on secureRandom, and masks its
     * first byte. When the size is (bitCount + 7) / 8, the mask leaves at most bitCount bits that
     * can be set. The sign of key and secondaryFlag decide whether bitCount is converted from bits
     * to bytes and whether a bitCount below 1 is rejected.
     */
    private static byte[] randomBytes(int bitCount, long key, SecureRandom secureRandom) throws IllegalArgumentException {
        try {
            int flag = RandomConfig.secondaryFlag();
            int quotient;
            divided: {
                int divisor;
                divide: {
                    valid: {
                        IllegalArgumentException failure;
                        try {
                            quotient = bitCount;
                            // For key zero or negative, the byte count is bitCount itself, with no
                            // division and no check.
                            if (key <= 0L) {
                                break divided;
                            }
                            divisor = 1;
                            // A zero flag divides by 1, so bitCount again becomes the byte count
                            // without validation. Only a non-zero flag checks bitCount and
                            // converts bits to bytes.
                            if (flag == 0) {
                                break divide;
                            }
                            // A bitCount of 1 or more goes on to the rounding division, and 0 or a
                            // negative value throws IllegalArgumentException.
                            if (quotient >= divisor) {
                                break valid;
                            }
                        } catch (IllegalArgumentException rethrown) {
                            try {
                                throw propagate(rethrown);
                            } catch (IllegalArgumentException pending) {
                                failure = pending;
                                throw propagate(failure);
                            }
                        }
                        try {
                            throw new IllegalArgumentException(decodeString(1022739210 - (char) -31420, -1022739210 - -17857,
                                    (int) key));
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                        }
                        throw propagate(failure);
                    }
                    // number of bytes needed to hold the requested bits
                    quotient = bitCount + 7;
                    divisor = 8;
                }
                // Integer division rounds down, so adding 7 first rounds up: 12 bits give 19 / 8 =
                // 2 bytes, 16 give 23 / 8 = 2, and 17 give 24 / 8 = 3.
                quotient /= divisor;
            }
            int totalBytes = quotient;
            byte[] buffer = new byte[totalBytes];
            Object[] args = s.a(buffer);
            Method method = s.d(1947170791456881132L, key);
            try {
                // The buffer is the only argument of this call on secureRandom. Its contents after
                // the call are what the mask and the caller see.
                method.invoke(secureRandom, args);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // The shift distance 8 * totalBytes - bitCount is the number of surplus high bits, so
            // 255 shifted by it keeps only the wanted bits of the first byte. Example: 12 bits
            // give 2 bytes, distance 4 and mask 0x0F, so 4 + 8 = 12 bits can be set; a multiple of
            // 8 gives distance 0 and mask 0xFF. Java uses only the low 5 bits of an int shift
            // distance. totalBytes must be at least 1, because buffer[0] is indexed
            // unconditionally.
            buffer[0] &= (byte) (255 >>> 8 * totalBytes - bitCount);
            return buffer;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * primeA, primeB and primeC are set once in the static initializer, from the same static call
     * with arguments 0L, 1L and 2L.
     */
    public static final BigInteger primeA;
    public static final BigInteger primeB;
    public static final BigInteger primeC;
    /**
     * primeD comes from that same call with 3L and stays private.
     */
    private static final BigInteger primeD;
    /**
     * modulus is parsed as a hexadecimal BigInteger from a decoded table entry, so decodeString
     * must be usable before this field is assigned.
     */
    private static final BigInteger modulus;
    /**
     * probeCount is the Integer returned by a no-argument call on the value that the same static
     * call yields for another long argument.
     */
    private static final int probeCount;

    /**
     * encodedStrings holds the table filled by the static initializer. decodeString reads entries
     * from it by index and never writes to it.
     */
    private static final String[] encodedStrings;
    /**
     * decodedCache has 8 slots, and a null slot means that index has not been decoded yet.
     */
    private static final String[] decodedCache;

    // Decodes the string table, then loads the constants through reflective lookups.
    static {
        try {
            // key is used for every lookup of the constant fields loaded at the end of decoding.
            long key = 135004634487643L;
            // strings has 8 slots shared by both passes, so the two data strings together may hold
            // at most 8 parts.
            String[] strings = new String[8];
            int count = 0;
            String data = "";
            int dataLength = ""
                    .length();
            // partLength gives the length of the first part. In data, every later part is preceded
            // by one char holding its length.
            char partLength = '#';
            // pos starts at -1 so that pos++ lands on 0 for the first part, and later on the char
            // just after each length char.
            int pos = -1;
            outer: while (true) {
                // Parts in the first pass are decoded with seed 6, and the second pass switches to
                // 121.
                int xorSeed = 6;
                pos++;
                // The part is the partLength chars starting at pos; data must contain that many
                // chars after pos or substring throws.
                String part = data.substring(pos, pos + partLength);
                // stage -1 marks the first pass and sends finished strings to the default branch,
                // while stage 0 marks the second pass.
                int stage = -1;
                while (true) {
                    int currentStage = stage;
                    int stageCopy = stage;
                    char[] chars = part.toCharArray();
                    int charCount = chars.length;
                    int index = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int seed = xorSeed;
                    int ready;
                    // ready only decides whether the first step checks for completion or decodes a
                    // char. With a non-zero seed, each decoded char sets ready again, so every
                    // char from 0 to limit - 1 is decoded once.
                    if (charCount <= 1) {
                        ready = 0;
                    } else {
                        ready = 1;
                    }
                    while (true) {
                        if (ready != 0) {
                            int limitCopy = limit;
                            char[] bufferCopy = buffer;
                            int seedCopy = seed;
                            limit = limitCopy;
                            // Once index reaches the part length, the decoded buffer becomes an
                            // interned String and the stage decides where it goes.
                            if (limitCopy <= index) {
                                String value = new String(buffer).intern();
                                int limitSnapshot = limit;
                                switch (currentStage) {
                                    case 0:
                                        {
                                            strings[count++] = value;
                                            // pos moves to the next length char. If that char is
                                            // inside data, it becomes the next partLength and the
                                            // second pass continues.
                                            if ((pos += partLength) < dataLength) {
                                                partLength = data.charAt(pos);
                                                break;
                                            }
                                            // When the second data runs out, both tables are
                                            // assigned before anything below calls decodeString,
                                            // which the modulus step needs.
                                            encodedStrings = strings;
                                            decodedCache = new String[8];
                                            Object[] primeAArgs = s.a(0L);
                                            // Each constant comes from a static call, with a null
                                            // target, using the same key and a different long
                                            // argument.
                                            Method primeAMethod = s.d(1751149530457204519L, key);
                                            BigInteger primeAValue;
                                            try {
                                                primeAValue = (BigInteger) primeAMethod.invoke(null, primeAArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            primeA = primeAValue;
                                            Object[] primeBArgs = s.a(1L);
                                            Method primeBMethod = s.d(1751149530457204519L, key);
                                            BigInteger primeBValue;
                                            try {
                                                primeBValue = (BigInteger) primeBMethod.invoke(null, primeBArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            primeB = primeBValue;
                                            Object[] primeCArgs = s.a(2L);
                                            Method primeCMethod = s.d(1751149530457204519L, key);
                                            BigInteger primeCValue;
                                            try {
                                                primeCValue = (BigInteger) primeCMethod.invoke(null, primeCArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            primeC = primeCValue;
                                            Object[] primeDArgs = s.a(3L);
                                            Method primeDMethod = s.d(1751149530457204519L, key);
                                            BigInteger primeDValue;
                                            try {
                                                primeDValue = (BigInteger) primeDMethod.invoke(null, primeDArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            primeD = primeDValue;
                                            // Radix 16 parses the decoded text as hexadecimal, and
                                            // a NumberFormatException here would abort class
                                            // initialization.
                                            modulus = new BigInteger(decodeString(927451320 + 28967, 927451320 + (char) -19218, (int) key),
                                                    16);
                                            Object[] countSourceArgs = s.a(743L);
                                            Method countSourceMethod = s.d(1751149530457204519L, key);
                                            Object countSource;
                                            try {
                                                countSource = countSourceMethod.invoke(null, countSourceArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            Object[] countArgs = s.d();
                                            Method countMethod = s.d(1745216216383398483L, key);
                                            int countValue;
                                            try {
                                                // probeCount is the Integer from a no-argument call
                                                // on countSource.
                                                countValue = (Integer) countMethod.invoke(countSource, countArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            probeCount = countValue;
                                            // break outer ends decoding. On this route every
                                            // static final field has been assigned exactly once.
                                            break outer;
                                        }
                                    default:
                                        // First-pass strings are stored the same way. When the
                                        // first data runs out, the second data, its first length
                                        // and a reset pos are installed, and control leaves the
                                        // switch for the pass change below.
                                        strings[count++] = value;
                                        if ((pos += partLength) < dataLength) {
                                            partLength = data.charAt(pos);
                                            continue outer;
                                        }
                                        data = "";
                                        dataLength = ""
                                                .length();
                                        partLength = '\u001c';
                                        pos = -1;
                                        break;
                                }
                                // Setting the new seed and stage 0 makes the restarted inner loop
                                // decode the next part as part of the second pass.
                                xorSeed = 121;
                                pos++;
                                part = data.substring(pos, pos + partLength);
                                stage = 0;
                                break;
                            }
                            ready = 0;
                            continue;
                        }
                        int seedValue = seed;
                        char[] source = buffer;
                        int position = index;
                        while (true) {
                            char[] target = source;
                            int targetIndex = position;
                            int seedMask = seedValue;
                            char original = source[position];
                            int salt;
                            // salt cycles through seven values by index % 7, and each char is
                            // XORed with seed ^ salt, so the same encoded char decodes differently
                            // at different positions.
                            switch (index % 7) {
                                case 0:
                                    salt = 68;
                                    break;
                                case 1:
                                    salt = 69;
                                    break;
                                case 2:
                                    salt = 120;
                                    break;
                                case 3:
                                    salt = 123;
                                    break;
                                case 4:
                                    salt = 49;
                                    break;
                                case 5:
                                    salt = 10;
                                    break;
                                default:
                                    salt = 28;
                                    break;
                            }
                            // Decoding happens in place on the array from toCharArray, and index
                            // advances by one per char.
                            target[targetIndex] = (char) (original ^ (seedMask ^ salt));
                            index++;
                            // seed is 6 or 121 here, both non-zero, so this exits after a single
                            // char and returns to the completion check.
                            if (seed != 0) {
                                ready = 1;
                                break;
                            }
                            seedValue = seed;
                            source = buffer;
                            position = seed;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // A failure anywhere in the initializer is rethrown unchanged. The JVM wraps a
            // non-Error throwable escaping a static initializer in ExceptionInInitializerError,
            // and later uses of the class fail with NoClassDefFoundError.
            throw sneakyThrow(thrown);
        }
    }

    // Returns the exception unchanged; used on the rethrow paths.
    private static IllegalArgumentException propagate(IllegalArgumentException exception) {
        // Callers write throw propagate(e), so the same instance is rethrown and the compiler sees
        // each such path end in a throw statement.
        return exception;
    }

    // Decodes an entry of the string table once and caches it.
    private static String decodeString(final int salt, final int saltedSeed, final int seed) {
        // cacheIdx keeps 16 bits, but both tables have 8 slots, so callers must pass values whose
        // XOR with 0x2283 falls in 0 to 7, or ArrayIndexOutOfBoundsException follows. The cache is
        // keyed by this index alone, so the first call for an index fixes the text that later
        // calls receive, whatever saltedSeed they pass.
        final int cacheIdx = (salt ^ seed ^ 0x2283) & 0xffff;
        if(decodedCache[cacheIdx] == null) {
            // toCharArray returns a copy, so the in-place XOR below leaves encodedStrings intact
            // for later reads.
            char[] encoded = encodedStrings[cacheIdx].toCharArray();

            // The low 8 bits of the first char, still encoded, select one byte from this table as
            // the base for both running keys. The first char is then decoded like the rest.
            final byte k = switch (encoded[0] & 0xff) {
                case 0 -> 36;
                case 1 -> -6;
                case 2 -> 21;
                case 3 -> 38;
                case 4 -> -17;
                case 5 -> -118;
                case 6 -> 3;
                case 7 -> -113;
                case 8 -> -107;
                case 9 -> -57;
                case 10 -> 76;
                case 11 -> 69;
                case 12 -> -84;
                case 13 -> 40;
                case 14 -> 105;
                case 15 -> 18;
                case 16 -> 115;
                case 17 -> 33;
                case 18 -> -99;
                case 19 -> 125;
                case 20 -> -98;
                case 21 -> 6;
                case 22 -> -41;
                case 23 -> -111;
                case 24 -> 5;
                case 25 -> -82;
                case 26 -> 10;
                case 27 -> -21;
                case 28 -> -58;
                case 29 -> 100;
                case 30 -> -29;
                case 31 -> -109;
                case 32 -> 20;
                case 33 -> 51;
                case 34 -> 113;
                case 35 -> -120;
                case 36 -> -123;
                case 37 -> 87;
                case 38 -> -52;
                case 39 -> 122;
                case 40 -> -64;
                case 41 -> -46;
                case 42 -> -126;
                case 43 -> -32;
                case 44 -> 22;
                case 45 -> 48;
                case 46 -> -7;
                case 47 -> -23;
                case 48 -> -16;
                case 49 -> -78;
                case 50 -> -125;
                case 51 -> 96;
                case 52 -> 55;
                case 53 -> 41;
                case 54 -> -127;
                case 55 -> 9;
                case 56 -> 112;
                case 57 -> 84;
                case 58 -> 53;
                case 59 -> 29;
                case 60 -> 27;
                case 61 -> -105;
                case 62 -> 106;
                case 63 -> 110;
                case 64 -> 116;
                case 65 -> 35;
                case 66 -> 72;
                case 67 -> -30;
                case 68 -> -3;
                case 69 -> 31;
                case 70 -> -60;
                case 71 -> 97;
                case 72 -> 80;
                case 73 -> 15;
                case 74 -> -128;
                case 75 -> 74;
                case 76 -> 109;
                case 77 -> -27;
                case 78 -> -40;
                case 79 -> -20;
                case 80 -> -115;
                case 81 -> 16;
                case 82 -> -71;
                case 83 -> 123;
                case 84 -> 23;
                case 85 -> 101;
                case 86 -> 95;
                case 87 -> 2;
                case 88 -> -54;
                case 89 -> -80;
                case 90 -> -25;
                case 91 -> -90;
                case 92 -> 79;
                case 93 -> 75;
                case 94 -> -50;
                case 95 -> 85;
                case 96 -> 89;
                case 97 -> 103;
                case 98 -> -122;
                case 99 -> -94;
                case 100 -> -10;
                case 101 -> 4;
                case 102 -> 88;
                case 103 -> -11;
                case 104 -> 49;
                case 105 -> -4;
                case 106 -> 50;
                case 107 -> 52;
                case 108 -> 90;
                case 109 -> 62;
                case 110 -> -61;
                case 111 -> -65;
                case 112 -> 26;
                case 113 -> -22;
                case 114 -> 71;
                case 115 -> 7;
                case 116 -> 37;
                case 117 -> 14;
                case 118 -> -44;
                case 119 -> -51;
                case 120 -> 56;
                case 121 -> 86;
                case 122 -> 83;
                case 123 -> -12;
                case 124 -> 60;
                case 125 -> -43;
                case 126 -> -28;
                case 127 -> -97;
                case 128 -> 32;
                case 129 -> 117;
                case 130 -> 39;
                case 131 -> -106;
                case 132 -> 11;
                case 133 -> 43;
                case 134 -> -117;
                case 135 -> -5;
                case 136 -> -119;
                case 137 -> -101;
                case 138 -> -13;
                case 139 -> 111;
                case 140 -> 120;
                case 141 -> -104;
                case 142 -> -73;
                case 143 -> 58;
                case 144 -> -33;
                case 145 -> 66;
                case 146 -> -15;
                case 147 -> 93;
                case 148 -> 24;
                case 149 -> 17;
                case 150 -> 45;
                case 151 -> -85;
                case 152 -> -81;
                case 153 -> 25;
                case 154 -> -121;
                case 155 -> 19;
                case 156 -> -59;
                case 157 -> -26;
                case 158 -> -74;
                case 159 -> -1;
                case 160 -> -8;
                case 161 -> -102;
                case 162 -> -89;
                case 163 -> -47;
                case 164 -> -103;
                case 165 -> 107;
                case 166 -> 46;
                case 167 -> -92;
                case 168 -> -24;
                case 169 -> 127;
                case 170 -> 63;
                case 171 -> -68;
                case 172 -> 47;
                case 173 -> -75;
                case 174 -> 126;
                case 175 -> 13;
                case 176 -> -38;
                case 177 -> -79;
                case 178 -> -36;
                case 179 -> 77;
                case 180 -> -76;
                case 181 -> 67;
                case 182 -> 65;
                case 183 -> -87;
                case 184 -> -67;
                case 185 -> -53;
                case 186 -> -35;
                case 187 -> 98;
                case 188 -> 42;
                case 189 -> -34;
                case 190 -> 30;
                case 191 -> 119;
                case 192 -> 94;
                case 193 -> -116;
                case 194 -> -45;
                case 195 -> 114;
                case 196 -> -19;
                case 197 -> -2;
                case 198 -> 12;
                case 199 -> -77;
                case 200 -> -63;
                case 201 -> 64;
                case 202 -> -88;
                case 203 -> 61;
                case 204 -> 104;
                case 205 -> -9;
                case 206 -> -14;
                case 207 -> 99;
                case 208 -> -86;
                case 209 -> 91;
                case 210 -> -83;
                case 211 -> 121;
                case 212 -> -114;
                case 213 -> -110;
                case 214 -> -37;
                case 215 -> -91;
                case 216 -> 57;
                case 217 -> -112;
                case 218 -> -93;
                case 219 -> 8;
                case 220 -> -70;
                case 221 -> 81;
                case 222 -> -62;
                case 223 -> 34;
                case 224 -> 0;
                case 225 -> 44;
                case 226 -> 54;
                case 227 -> 82;
                case 228 -> -69;
                case 229 -> -48;
                case 230 -> -72;
                case 231 -> 118;
                case 232 -> 28;
                case 233 -> 1;
                case 234 -> -124;
                case 235 -> 124;
                case 236 -> 108;
                case 237 -> 78;
                case 238 -> 73;
                case 239 -> 102;
                case 240 -> -100;
                case 241 -> -95;
                case 242 -> 92;
                case 243 -> -96;
                case 244 -> -18;
                case 245 -> 68;
                case 246 -> -42;
                case 247 -> -31;
                case 248 -> -39;
                case 249 -> -56;
                case 250 -> 59;
                case 251 -> -49;
                case 252 -> 70;
                case 253 -> -55;
                case 254 -> -66;
                default -> -108;
            };

            // & 0xff turns the signed byte into a value from 0 to 255 before the subtractions.
            final int base = k & 0xff;
            final int mixed = saltedSeed ^ seed;
            // evenKey is the low byte of saltedSeed ^ seed minus base, wrapped into 0 to 255: a
            // low byte of 16 and a base of 200 give -184, which becomes 72.
            int evenKey = (mixed & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // oddKey does the same with bits 8 to 15 of the mixed value.
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even indexes use evenKey and odd indexes use oddKey. Each key is updated after every
            // char from its own previous value and the char just decoded, so the chars must be
            // processed in order from index 0.
            for (int idx = 0; idx < encoded.length; ++idx) {
                if (idx % 2 == 0) {
                    encoded[idx] = (char) (encoded[idx] ^ evenKey);
                    // The update is an 8-bit rotate right by 3, then an XOR with the decoded char,
                    // masked to 8 bits. For example, 0x08 rotates to 0x01, and 0x01 rotates to
                    // 0x20.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ encoded[idx]) & 0xff;
                } else {
                    encoded[idx] = (char) (encoded[idx] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ encoded[idx]) & 0xff;
                }
            }

            // Storing the interned string lets later calls for this index return it without
            // decoding again.
            decodedCache[cacheIdx] = new String(encoded).intern();
        }

        return decodedCache[cacheIdx];
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is. At
        // call sites T is inferred as RuntimeException, which lets callers write throw
        // sneakyThrow(t) without a throws clause, and the declared return value is never produced.
        throw (T) thrown;
    }

}
