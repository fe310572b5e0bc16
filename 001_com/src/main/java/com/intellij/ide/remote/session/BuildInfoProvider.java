/*
 * Supplies product build information and an access checker for remote sessions, routing most calls
 * through ReflectionBridge, which resolves a Method from a numeric id and a key that is then
 * invoked. getMajorReleaseDate and getBuildTime get an ApplicationInfoEx from a resolved static
 * method and turn its calendar data into Date values, while newProductInfo packs its arguments
 * into a MapHolder. createAccessChecker returns a lambda that sorts the given TimeFormatter into
 * UnsupportedTimeFormatter, NodeHolder or MapHolder and runs reflective match and token checks for
 * each; it ends by returning a boolean or throwing. Rejection messages are built from entries that
 * decodeString reads from the seven-entry table filled by the static initializer and caches in
 * decodedStrings.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.remote.AccessChecker;
import com.intellij.ide.remote.ConnectionRegistry;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.routing.format.TimeFormatter;
import com.intellij.routing.format.UnsupportedTimeFormatter;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Has no instance fields; the lambda from createAccessChecker captures this, so its reflective
 * calls that use this as receiver run against the concrete subclass instance.
 */
public abstract class BuildInfoProvider implements ConnectionRegistry {

  @Override
  public MapHolder newProductInfo(String id, long stamp, String name, String kind, int count, String detail, long key, String extra, String note) {
    // The key is XORed with a fixed mask before it is stored, and it moves to the fourth
    // constructor position, ahead of kind; XOR is its own inverse, so applying the same mask again
    // gives back the caller's key. Example: a key of 0 is stored as the mask itself.
    return new MapHolder(id, stamp, name, key ^ 0x1876e3f9ae05L, kind, count, detail, extra, note);
  }

  /**
   * Returns the shadow ApplicationInfoEx from ApplicationInfoImpl directly, with no
   * ReflectionBridge lookup as the other methods use.
   */
  protected static ApplicationInfoEx getApplicationInfo() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  /**
   * Gets the major release build date in three reflective steps: a static no-argument call yields
   * the ApplicationInfoEx, its getMajorReleaseBuildDate Calendar becomes the receiver of a second
   * no-argument method, and that method's Date is returned. Each Method is looked up from a fixed
   * id together with the caller's key, so the same key drives every lookup in one call.
   */
  @Override
  @NotNull
  public Date getMajorReleaseDate(long key) {
    try {
      try {
        Object[] infoArgs = ReflectionBridge.noArgs();
        Method infoMethod = ReflectionBridge.findMethod(6541694647640474703L, key);
        ApplicationInfoEx info;
        try {
          // A null receiver marks a static call; InvocationTargetException is peeled so the
          // target's own exception propagates, and every reflective call in this class repeats
          // this pattern.
          info = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Calendar majorReleaseBuildDate = info.getMajorReleaseBuildDate();
        Object[] timeArgs = ReflectionBridge.noArgs();
        Method timeMethod = ReflectionBridge.findMethod(6504028675144270589L, key);
        Date date;
        try {
          date = (Date) timeMethod.invoke(majorReleaseBuildDate, timeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Only a non-negative key makes a null date trigger the extra static call with the single
        // argument 0; with a negative key a null date goes straight to the return.
        if (key >= 0L && date == null) {
          Object[] failArgs = ReflectionBridge.pack(0);
          Method failMethod = ReflectionBridge.findMethod(6541819287639650239L, key);
          try {
            failMethod.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return date;
      }
      catch (IllegalStateException e) {
        // unwrap returns its argument unchanged, so the IllegalStateException is rethrown as is
        // and then reaches the outer handler like any other Throwable.
        throw unwrap(e);
      }
    }
    catch (Throwable thrown) {
      // sneakyThrow never returns; the throw in front of it only tells the compiler the method
      // ends here, and checked exceptions leave without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Works like getMajorReleaseDate, but the Calendar from getBuildTime is converted to an Instant
   * here and passed as the single argument to a resolved static method, whose return value is the
   * Date; a null from that method is returned unchanged.
   */
  @Override
  public Date getBuildTime(long key) {
    try {
      Object[] infoArgs = ReflectionBridge.noArgs();
      Method infoMethod = ReflectionBridge.findMethod(589620270524012201L, key);
      ApplicationInfoEx info;
      try {
        info = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // getBuildTime() is called directly on the ApplicationInfoEx, so a null Calendar fails with
      // NullPointerException here, before the second lookup.
      Object[] dateArgs = ReflectionBridge.pack(info.getBuildTime().toInstant());
      Method dateMethod = ReflectionBridge.findMethod(589794462183947371L, key);
      try {
        return (Date) dateMethod.invoke(null, dateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a checker lambda that keeps no state between calls; each call rebuilds its keys and
   * reads Flags.isEnabled() once, and that single flag decides which branches below run.
   */
  @Override
  public AccessChecker createAccessChecker() {
    return formatter -> {
      try {
        // Each per-call key is this fixed base key XORed with its own mask; the low 32 bits of the
        // base key also become the decodeString seed through (int) key.
        long key = 90626812712422L;
        long messageKey = key ^ 0x34dad75fff06L;
        long valuesKey = key ^ 0x739fd96bc2ccL;
        // Splits the key into the bits above its lowest 16 and its lowest 16 bits, later passed as
        // a long and a char. Example: for a value 0x12345678 the high part is 0x1234 and the low
        // part 0x5678.
        long valuesKeyHigh = valuesKey >>> 16;
        int valuesKeyLow = (int) (valuesKey << 48 >>> 48);
        long infoKey = key ^ 0x64689ff52c3fL;
        long idKey = key ^ 0x52b33d8ae922L;
        long idKeyHigh = idKey >>> 16;
        int idKeyLow = (int) (idKey << 48 >>> 48);
        long matchKey = key ^ 0x1be557030b8eL;
        long valueSetKey = key ^ 0x15735d046727L;
        long flagKey = key ^ 0xb27af45b80L;
        long flagKeyHigh = flagKey >>> 16;
        int flagKeyLow = (int) (flagKey << 48 >>> 48);
        long validKey = key ^ 0x6f3cce50a562L;
        long dataKey = key ^ 0x2051ebc2eb27L;
        long tokenKey = key ^ 0x5d1a4f94ba29L;
        long expectedKey = key ^ 0x5bd646b44c23L;
        long dateKey = key ^ 0x7afa3577cf51L;
        long resultKey = key ^ 0x315a13cb1679L;
        // When enabled is true, each check below leaves its block early, so the lambda only
        // computes formatter instanceof UnsupportedTimeFormatter and returns it, with no
        // reflective call. Example: an UnsupportedTimeFormatter gives true and a MapHolder gives
        // false.
        boolean enabled = Flags.isEnabled();
        TimeFormatter current;
        // When enabled is false, a null formatter makes the lambda return false at once; any other
        // formatter leaves through the nonNull exit and goes on to the type checks.
        nullCheck:
        {
          nonNull:
          {
            AccessException failure;
            try {
              // The condition is the constant false, so this throw never runs; the same guard
              // recurs at the head of later blocks.
              if (false) {
                throw (AccessException) null;
              }
              current = formatter;
              if (enabled) {
                break nullCheck;
              }
              if (current != null) {
                break nonNull;
              }
            }
            catch (AccessException caught) {
              try {
                // unwrap is the identity, so the caught AccessException is rethrown unchanged, and
                // the inner catch rethrows the same object once more.
                throw unwrap(caught);
              }
              catch (AccessException rethrown) {
                failure = rethrown;
                throw unwrap(failure);
              }
            }
            try {
              if (false) {
                throw (AccessException) null;
              }
              // Reached only for a null formatter with enabled false.
              return false;
            }
            catch (AccessException caught) {
              failure = caught;
            }
            throw unwrap(failure);
          }
          current = formatter;
        }
        boolean result;
        unsupportedCheck:
        {
          supported:
          {
            AccessException failure;
            try {
              if (false) {
                throw (AccessException) null;
              }
              // An UnsupportedTimeFormatter is refused: with enabled false, the code after this
              // block builds a message and throws AccessException, while any other formatter goes
              // on to the NodeHolder test.
              result = current instanceof UnsupportedTimeFormatter;
              if (enabled) {
                break unsupportedCheck;
              }
              if (!result) {
                break supported;
              }
            }
            catch (AccessException caught) {
              try {
                throw unwrap(caught);
              }
              catch (AccessException rethrown) {
                failure = rethrown;
                throw unwrap(failure);
              }
            }
            try {
              // The message comes from a resolved static method called with a decodeString entry,
              // messageKey and an empty array; the first decodeString argument picks the slot
              // through (n ^ seed ^ 0x1fa2) & 0xffff, so it must land on one of the seven entries.
              Object[] messageArgs = ReflectionBridge.pack(decodeString(-1292219130 - -15678,
                                                                        -1292219130 - -(char) -21931, (int) key), messageKey, new Object[0]);
              Method messageMethod = ReflectionBridge.findMethod(-7744508616942724024L, key);
              String message;
              try {
                message = (String) messageMethod.invoke(null, messageArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Thrown inside a try that catches AccessException, so it is caught, stored in
              // failure and rethrown by the line after the catch.
              throw new AccessException(message);
            }
            catch (AccessException caught) {
              failure = caught;
            }
            throw unwrap(failure);
          }
          // Leaving through supported means the formatter was not an UnsupportedTimeFormatter;
          // result is reused for the NodeHolder test.
          result = formatter instanceof NodeHolder;
        }
        nodeCheck:
        {
          notNode:
          {
            try {
              if (false) {
                throw (AccessException) null;
              }
              if (enabled) {
                break nodeCheck;
              }
              // A formatter that is not a NodeHolder skips this whole branch through notNode,
              // where result is replaced by the MapHolder test.
              if (!result) {
                break notNode;
              }
            }
            catch (AccessException caught) {
              throw unwrap(caught);
            }
            NodeHolder node = (NodeHolder) formatter;
            // Asks the NodeHolder for its ValueSet through a method resolved with the split
            // valuesKey; that ValueSet is the receiver for the client, Factory and direct matches
            // below.
            Object[] valuesArgs = ReflectionBridge.pack(valuesKeyHigh, (char) valuesKeyLow);
            Method valuesMethod = ReflectionBridge.findMethod(-7741726603887193266L, key);
            ValueSet values;
            try {
              values = (ValueSet) valuesMethod.invoke(node, valuesArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            clientCheck:
            {
              clientMatched:
              {
                AccessException failure;
                try {
                  Boolean expected = Boolean.TRUE;
                  // The info object comes from a method invoked with this as receiver, and its id
                  // is then read with the split idKey.
                  Object[] infoArgs = ReflectionBridge.pack(infoKey);
                  Method infoMethod = ReflectionBridge.findMethod(-7772056645853878484L, key);
                  Object info;
                  try {
                    info = infoMethod.invoke(this, infoArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] idArgs = ReflectionBridge.pack(idKeyHigh, (char) idKeyLow);
                  Method idMethod = ReflectionBridge.findMethod(-7752549514293549033L, key);
                  String id;
                  try {
                    id = (String) idMethod.invoke(info, idArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // The client id is wrapped in a ClientKey and matched against the ValueSet;
                  // result is true only when the match returns Boolean.TRUE, so a null or FALSE
                  // answer counts as no match.
                  Object[] matchArgs = ReflectionBridge.pack(new ClientKey(id), matchKey);
                  Method matchMethod = ReflectionBridge.findMethod(-7741771654722383585L, key);
                  Object matched;
                  try {
                    matched = matchMethod.invoke(values, matchArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  result = expected.equals(matched);
                  if (enabled) {
                    break clientCheck;
                  }
                  // A match goes on to the Factory step after clientMatched; no match falls
                  // through to RejectedException with another message entry.
                  if (result) {
                    break clientMatched;
                  }
                }
                catch (AccessException caught) {
                  try {
                    throw unwrap(caught);
                  }
                  catch (AccessException rethrown) {
                    failure = rethrown;
                    throw unwrap(failure);
                  }
                }
                try {
                  Object[] messageArgs = ReflectionBridge.pack(decodeString(-1292219130 - -15679,
                                                                            -1292219130 - -(char) -32167, (int) key), messageKey, new Object[0]);
                  Method messageMethod = ReflectionBridge.findMethod(-7744508616942724024L, key);
                  String message;
                  try {
                    message = (String) messageMethod.invoke(null, messageArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // This throw ends the check for an unmatched client; it leaves the lambda either
                  // directly or through the catch and rethrow below.
                  throw new RejectedException(message);
                }
                catch (AccessException caught) {
                  failure = caught;
                }
                throw unwrap(failure);
              }
              Boolean expected = Boolean.TRUE;
              // Builds a Function through a resolved static factory called with null, an empty
              // Class array and the value of a resolved static field; the result is cast to the
              // raw Function type, so any other type fails here with ClassCastException.
              Object[] factoryArgs = ReflectionBridge.pack(null, new Class[]{},
                                                           ReflectionBridge.findField(-7576857924766481247L, key).get(null));
              Method factoryMethod = ReflectionBridge.findMethod(-7551459863997775946L, key);
              Object created;
              try {
                created = factoryMethod.invoke(null, factoryArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Function function = (Function) created;
              // The ValueSet is matched with a Factory, and the Function is applied to that
              // answer.
              Object[] checkArgs = ReflectionBridge.pack(new Factory(), matchKey);
              Method checkMethod = ReflectionBridge.findMethod(-7741771654722383585L, key);
              Object checked;
              try {
                checked = checkMethod.invoke(values, checkArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] applyArgs = ReflectionBridge.pack(checked);
              Method applyMethod = ReflectionBridge.findMethod(-7777320419972451717L, key);
              Object applied;
              try {
                applied = applyMethod.invoke(function, applyArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The applied output is wrapped in a new ValueSet under valueSetKey and matched with
              // a DerivedCheck; result records whether it answered Boolean.TRUE.
              ValueSet derived = new ValueSet(valueSetKey, applied);
              Object[] derivedArgs = ReflectionBridge.pack(new DerivedCheck(), matchKey);
              Method derivedMethod = ReflectionBridge.findMethod(-7741771654722383585L, key);
              Object derivedMatched;
              try {
                derivedMatched = derivedMethod.invoke(derived, derivedArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              result = expected.equals(derivedMatched);
            }
            derivedCheck:
            {
              notDerived:
              {
                AccessException failure;
                try {
                  if (false) {
                    throw (AccessException) null;
                  }
                  if (enabled) {
                    break derivedCheck;
                  }
                  // The meaning flips here: a true result from the derived match leads to
                  // RejectedException, while a false result goes on to the direct match after
                  // notDerived.
                  if (!result) {
                    break notDerived;
                  }
                }
                catch (AccessException caught) {
                  try {
                    throw unwrap(caught);
                  }
                  catch (AccessException rethrown) {
                    failure = rethrown;
                    throw unwrap(failure);
                  }
                }
                try {
                  Object[] messageArgs = ReflectionBridge.pack(decodeString(-1292219130 - -15680,
                                                                            -1292219130 - -(char) -21377, (int) key), messageKey, new Object[0]);
                  Method messageMethod = ReflectionBridge.findMethod(-7744508616942724024L, key);
                  String message;
                  try {
                    message = (String) messageMethod.invoke(null, messageArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  throw new RejectedException(message);
                }
                catch (AccessException caught) {
                  failure = caught;
                }
                throw unwrap(failure);
              }
              Boolean expected = Boolean.TRUE;
              // The original ValueSet, not the derived one, is matched with a DirectCheck; result
              // records whether it answered Boolean.TRUE.
              Object[] directArgs = ReflectionBridge.pack(new DirectCheck(), matchKey);
              Method directMethod = ReflectionBridge.findMethod(-7741771654722383585L, key);
              Object directMatched;
              try {
                directMatched = directMethod.invoke(values, directArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              result = expected.equals(directMatched);
            }
            AccessException failure;
            AccessException rethrownFailure;
            flagFailure:
            {
              AccessException checkFailure;
              checkFailed:
              {
                try {
                  if (false) {
                    throw (AccessException) null;
                  }
                  if (enabled) {
                    break nodeCheck;
                  }
                  // A failed direct match jumps to notNode, which replaces result with the
                  // MapHolder test; a passed match reads the formatter's flag next.
                  if (!result) {
                    break notNode;
                  }
                }
                catch (AccessException caught) {
                  try {
                    throw unwrap(caught);
                  }
                  catch (AccessException rethrown) {
                    checkFailure = rethrown;
                    break checkFailed;
                  }
                }
                try {
                  try {
                    // Reads a Boolean flag from the formatter with the split flagKey; unboxing
                    // throws NullPointerException if the method returns null.
                    Object[] flagArgs = ReflectionBridge.pack(flagKeyHigh, (char) flagKeyLow);
                    Method flagMethod = ReflectionBridge.findMethod(-7755036335102170274L, key);
                    try {
                      result = (Boolean) flagMethod.invoke(formatter, flagArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (enabled) {
                      break nodeCheck;
                    }
                  }
                  catch (AccessException caught) {
                    checkFailure = caught;
                    break checkFailed;
                  }
                  // A false flag also ends in the MapHolder test; a true flag throws
                  // UnsupportedException, so a NodeHolder that passes the direct match and has its
                  // flag set is refused.
                  if (!result) {
                    break notNode;
                  }
                }
                catch (AccessException caught) {
                  failure = caught;
                  break flagFailure;
                }
                try {
                  throw new UnsupportedException();
                }
                catch (AccessException caught) {
                  rethrownFailure = caught;
                  throw unwrap(rethrownFailure);
                }
              }
              // Any AccessException held in checkFailure or failure is rethrown here unchanged,
              // since unwrap returns its argument.
              try {
                throw unwrap(checkFailure);
              }
              catch (AccessException caught) {
                failure = caught;
              }
            }
            try {
              throw unwrap(failure);
            }
            catch (AccessException caught) {
              rethrownFailure = caught;
            }
            throw unwrap(rethrownFailure);
          }
          // Reached for a formatter that is not a NodeHolder, or after a NodeHolder fails the
          // direct match or has a false flag.
          result = formatter instanceof MapHolder;
        }
        mapCheck:
        {
          notMap:
          {
            try {
              if (false) {
                throw (AccessException) null;
              }
              if (enabled) {
                break mapCheck;
              }
              if (!result) {
                break notMap;
              }
            }
            catch (AccessException caught) {
              throw unwrap(caught);
            }
            MapHolder map = (MapHolder) formatter;
            try {
              // A MapHolder must first pass the method resolved with validKey; a false answer
              // skips the token checks and goes straight to the flag read after notMap.
              Object[] validArgs = ReflectionBridge.pack(validKey);
              Method validMethod = ReflectionBridge.findMethod(-7765292962215750331L, key);
              try {
                result = (Boolean) validMethod.invoke(map, validArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (enabled) {
                break mapCheck;
              }
              if (!result) {
                break notMap;
              }
            }
            catch (AccessException caught) {
              throw unwrap(caught);
            }
            // The MapHolder's data string is wrapped in a Token, and a value is read back from it
            // with tokenKey to compare with one derived from the client id.
            Object[] dataArgs = ReflectionBridge.pack(dataKey);
            Method dataMethod = ReflectionBridge.findMethod(-7505290999581861175L, key);
            String data;
            try {
              data = (String) dataMethod.invoke(map, dataArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Token token = new Token(data);
            Object[] tokenArgs = ReflectionBridge.pack(tokenKey);
            Method tokenMethod = ReflectionBridge.findMethod(-7622660177673984612L, key);
            String tokenValue;
            try {
              tokenValue = (String) tokenMethod.invoke(token, tokenArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            AccessException failure;
            tokenMissing:
            {
              String actual;
              try {
                if (false) {
                  throw (AccessException) null;
                }
                actual = tokenValue;
                if (!enabled) {
                  // A null token value breaks out to the RejectedException after this block.
                  if (actual == null) {
                    break tokenMissing;
                  }
                  actual = tokenValue;
                }
              }
              catch (AccessException caught) {
                throw unwrap(caught);
              }
              try {
                Object[] infoArgs = ReflectionBridge.pack(infoKey);
                Method infoMethod = ReflectionBridge.findMethod(-7772056645853878484L, key);
                Object info;
                try {
                  info = infoMethod.invoke(this, infoArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] idArgs = ReflectionBridge.pack(idKeyHigh, (char) idKeyLow);
                Method idMethod = ReflectionBridge.findMethod(-7752549514293549033L, key);
                Object id;
                try {
                  id = idMethod.invoke(info, idArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The expected token comes from a resolved static method given the client id and
                // expectedKey; equal strings continue to the flag read through notMap, and any
                // difference falls through to RejectedException.
                Object[] expectedArgs = ReflectionBridge.pack(id, expectedKey);
                Method expectedMethod = ReflectionBridge.findMethod(-7517654295990097837L, key);
                String expectedValue;
                try {
                  expectedValue = (String) expectedMethod.invoke(null, expectedArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                result = actual.equals(expectedValue);
                if (enabled) {
                  break mapCheck;
                }
                if (result) {
                  break notMap;
                }
              }
              catch (AccessException caught) {
                try {
                  throw unwrap(caught);
                }
                catch (AccessException rethrown) {
                  failure = rethrown;
                  throw unwrap(failure);
                }
              }
            }
            // Reached both when the token value is null and when it differs from the expected
            // value; both cases use the same message entry.
            try {
              Object[] messageArgs = ReflectionBridge.pack(decodeString(-1292219130 - -15681,
                                                                        1292219130 - (char) -24810, (int) key), messageKey, new Object[0]);
              Method messageMethod = ReflectionBridge.findMethod(-7744508616942724024L, key);
              String message;
              try {
                message = (String) messageMethod.invoke(null, messageArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              throw new RejectedException(message);
            }
            catch (AccessException caught) {
              failure = caught;
            }
            throw unwrap(failure);
          }
          // Each path that leaves through notMap ends here: the formatter's flag, read with
          // flagKey, becomes the result for the final block.
          Object[] flagArgs = ReflectionBridge.pack(flagKeyHigh, (char) flagKeyLow);
          Method flagMethod = ReflectionBridge.findMethod(-7755036335102170274L, key);
          try {
            result = (Boolean) flagMethod.invoke(formatter, flagArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        AccessException failure;
        AccessException rethrownFailure;
        failed:
        {
          try {
            if (false) {
              throw (AccessException) null;
            }
            // With enabled true this returns the UnsupportedTimeFormatter test unchanged, since
            // every block above was skipped.
            if (enabled) {
              return result;
            }
            // A false flag makes the lambda return true, the only normal true return when enabled
            // is false. Example: a formatter that is neither NodeHolder nor MapHolder returns true
            // exactly when its flag reads false.
            if (!result) {
              result = true;
              return result;
            }
          }
          catch (AccessException caught) {
            try {
              throw unwrap(caught);
            }
            catch (AccessException rethrown) {
              failure = rethrown;
              break failed;
            }
          }
          notDateHolder:
          {
            try {
              try {
                if (false) {
                  throw (AccessException) null;
                }
                // With the flag true, a DateHolder is refused with UnsupportedException, while any
                // other formatter goes on to have its date read.
                if (!(formatter instanceof DateHolder)) {
                  break notDateHolder;
                }
              }
              catch (AccessException caught) {
                failure = caught;
                break failed;
              }
              throw new UnsupportedException();
            }
            catch (AccessException caught) {
              rethrownFailure = caught;
              throw unwrap(rethrownFailure);
            }
          }
          // The date is read from the formatter with dateKey and delivered by throwing a
          // CheckResult built from it and resultKey, so with a true flag the lambda never returns
          // normally.
          Object[] dateArgs = ReflectionBridge.pack(dateKey);
          Method dateMethod = ReflectionBridge.findMethod(-7742719739321280355L, key);
          Date date;
          try {
            date = (Date) dateMethod.invoke(formatter, dateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw new CheckResult(date, resultKey);
        }
        try {
          // Reached only through break failed, after an AccessException was caught above; it is
          // rethrown unchanged.
          throw unwrap(failure);
        }
        catch (AccessException caught) {
          rethrownFailure = caught;
        }
        throw unwrap(rethrownFailure);
      }
      catch (Throwable thrown) {
        // Checked exceptions, including those taken out of InvocationTargetException, leave the
        // lambda unchecked through sneakyThrow.
        throw sneakyThrow(thrown);
      }
    };
  }

  /**
   * Formats one decoded table entry with two others as its arguments and throws the result as an
   * IllegalStateException, so it never returns normally; all three entries use the low 32 bits of
   * a fixed key as their seed.
   */
  private static void failWithMessage(int n) {
    long key = 95721464570909L;
    String message = String.format(decodeString(-471589860 - -(char) -24673, -471589860 - -(char) -22808, (int) key),
                                   decodeString(-471589860 - -(char) -24674, 471589860 - 29787, (int) key),
                                   decodeString(-471589860 - -(char) -24675, -471589860 - -(char) -21496, (int) key));
    throw new IllegalStateException(message);
  }

  /**
   * Returns its argument unchanged, so each throw unwrap(e) in this class rethrows the very same
   * exception object.
   */
  private static Exception unwrap(Exception e) {
    return e;
  }

  /**
   * Adds 100 per step to a base of 2,000,000 (0x1E8480). Example: n = 3 gives 2,000,300; a
   * negative n goes below the base, and n above 21,454,836 overflows int and wraps to a negative
   * value.
   */
  public static int computePort(int n) {
    return (int)0x1E8480 + n * 100;
  }

  /**
   * Seven raw entries filled once by the static initializer; decodeString reads one by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Per-slot cache for decodeString, created with seven slots when the initializer finishes; an
   * entry stays null until its slot is first decoded.
   */
  private static final String[] decodedStrings;

  // Splits the packed string data into chunks and XOR-decodes each into the string table.
  static {
    // Both passes write into this one array through the shared count, so the two data strings
    // together can fill at most seven chunks.
    String[] strings = new String[7];
    int count = 0;
    String rawData = "";
    int dataLength = "".length();
    // Each chunk is preceded by a char holding its length, except the first, whose length is set
    // here; index starts at -1 so the index++ below moves it to 0.
    char chunkLength = '\u001f';
    int index = -1;
    main_loop:
    while (true) {
      // The first pass masks with 19 and runs in mode -1, the default branch; the second pass
      // masks with 108 and runs in mode 0.
      int xorKey = 19;
      index++;
      String chunk = rawData.substring(index, index + chunkLength);
      int loopCase = -1;
      while (true) {
        int mode = loopCase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int key = xorKey;
        // checkDone starts true only for chunks longer than one char; a one-char chunk skips the
        // end test and handles its single char first.
        boolean checkDone = charCount > 1;
        while (true) {
          if (checkDone) {
            // After the last char the chunk is interned and stored, and both modes then move index
            // past the chunk onto the next length char.
            if (charCount <= position) {
              String theString = new String(chars).intern();
              switch (mode) {
                case 0:
                  // In mode 0, running out of data ends the initializer by publishing the filled
                  // array and an empty cache of the same size.
                  strings[count++] = theString;
                  if ((index += chunkLength) < dataLength) {
                    chunkLength = rawData.charAt(index);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[7];
                  break main_loop;
                default:
                  // In the first pass, running out of data switches rawData to the second data
                  // string, sets its first chunk length to 22 and resets index, then drops to the
                  // mode 0 setup below.
                  strings[count++] = theString;
                  if ((index += chunkLength) < dataLength) {
                    chunkLength = rawData.charAt(index);
                    continue main_loop;
                  }
                  rawData = "";
                  dataLength = "".length();
                  chunkLength = '\u0016';
                  index = -1;
                  break;
              }
              // Starts the next chunk in mode 0: the mask becomes 108, index skips the length
              // char, and break returns to the middle loop, which takes loopCase as the new mode.
              xorKey = 108;
              index++;
              chunk = rawData.substring(index, index + chunkLength);
              loopCase = 0;
              break;
            }
            checkDone = false;
            continue;
          }
          int target = position;
          int mask = key;
          while (true) {
            char current = chars[target];
            int salt;
            // The salt cycles with period seven on the char position. Example: with mask 19, the
            // char at position 8 uses salt 114 (8 % 7 = 1), so it is XORed with 19 ^ 114 = 97.
            switch (position % 7) {
              case 0:
                salt = 3;
                break;
              case 1:
                salt = 114;
                break;
              case 2:
                salt = 15;
                break;
              case 3:
                salt = 118;
                break;
              case 4:
                salt = 78;
                break;
              case 5:
                salt = 17;
                break;
              default:
                salt = 47;
                break;
            }
            chars[target] = (char) (current ^ (mask ^ salt));
            position++;
            // key holds the pass mask, 19 or 108, which is nonzero, so this loop always stops
            // after one char and control returns to the end test.
            if (key != 0) {
              checkDone = true;
              break;
            }
            mask = key;
            target = key;
          }
        }
      }
    }
  }

  // Decodes the table entry selected by the arguments once and caches the result.
  private static String decodeString(int n, int n2, int seed) {
    // The slot is the low 16 bits of n ^ seed ^ 0x1fa2 and must fall in 0..6; the cache is keyed
    // by slot alone, so a later call with the same slot gets the first decoded string whatever n2
    // it passes.
    int slot = (n ^ seed ^ 0x1fa2) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      // The low byte of the first encoded char picks a per-entry offset from this 256-case table;
      // a char above 0xff still lands in a case because of the mask.
      switch (chars[0] & 0xff) {
        case 0: offset = 228; break;
        case 1: offset = 64; break;
        case 2: offset = 60; break;
        case 3: offset = 177; break;
        case 4: offset = 82; break;
        case 5: offset = 121; break;
        case 6: offset = 91; break;
        case 7: offset = 169; break;
        case 8: offset = 255; break;
        case 9: offset = 245; break;
        case 10: offset = 242; break;
        case 11: offset = 159; break;
        case 12: offset = 115; break;
        case 13: offset = 141; break;
        case 14: offset = 113; break;
        case 15: offset = 217; break;
        case 16: offset = 41; break;
        case 17: offset = 162; break;
        case 18: offset = 136; break;
        case 19: offset = 33; break;
        case 20: offset = 27; break;
        case 21: offset = 253; break;
        case 22: offset = 44; break;
        case 23: offset = 6; break;
        case 24: offset = 196; break;
        case 25: offset = 205; break;
        case 26: offset = 30; break;
        case 27: offset = 5; break;
        case 28: offset = 220; break;
        case 29: offset = 142; break;
        case 30: offset = 51; break;
        case 31: offset = 23; break;
        case 32: offset = 181; break;
        case 33: offset = 145; break;
        case 34: offset = 53; break;
        case 35: offset = 101; break;
        case 36: offset = 197; break;
        case 37: offset = 3; break;
        case 38: offset = 19; break;
        case 39: offset = 156; break;
        case 40: offset = 93; break;
        case 41: offset = 212; break;
        case 42: offset = 138; break;
        case 43: offset = 39; break;
        case 44: offset = 122; break;
        case 45: offset = 87; break;
        case 46: offset = 153; break;
        case 47: offset = 9; break;
        case 48: offset = 45; break;
        case 49: offset = 47; break;
        case 50: offset = 157; break;
        case 51: offset = 119; break;
        case 52: offset = 186; break;
        case 53: offset = 204; break;
        case 54: offset = 15; break;
        case 55: offset = 207; break;
        case 56: offset = 126; break;
        case 57: offset = 99; break;
        case 58: offset = 154; break;
        case 59: offset = 56; break;
        case 60: offset = 49; break;
        case 61: offset = 127; break;
        case 62: offset = 95; break;
        case 63: offset = 34; break;
        case 64: offset = 112; break;
        case 65: offset = 81; break;
        case 66: offset = 107; break;
        case 67: offset = 59; break;
        case 68: offset = 224; break;
        case 69: offset = 187; break;
        case 70: offset = 13; break;
        case 71: offset = 219; break;
        case 72: offset = 79; break;
        case 73: offset = 109; break;
        case 74: offset = 143; break;
        case 75: offset = 0; break;
        case 76: offset = 227; break;
        case 77: offset = 7; break;
        case 78: offset = 86; break;
        case 79: offset = 76; break;
        case 80: offset = 226; break;
        case 81: offset = 72; break;
        case 82: offset = 85; break;
        case 83: offset = 36; break;
        case 84: offset = 66; break;
        case 85: offset = 118; break;
        case 86: offset = 175; break;
        case 87: offset = 249; break;
        case 88: offset = 144; break;
        case 89: offset = 254; break;
        case 90: offset = 252; break;
        case 91: offset = 236; break;
        case 92: offset = 20; break;
        case 93: offset = 31; break;
        case 94: offset = 221; break;
        case 95: offset = 70; break;
        case 96: offset = 214; break;
        case 97: offset = 80; break;
        case 98: offset = 210; break;
        case 99: offset = 238; break;
        case 100: offset = 147; break;
        case 101: offset = 92; break;
        case 102: offset = 57; break;
        case 103: offset = 137; break;
        case 104: offset = 180; break;
        case 105: offset = 152; break;
        case 106: offset = 106; break;
        case 107: offset = 172; break;
        case 108: offset = 10; break;
        case 109: offset = 61; break;
        case 110: offset = 25; break;
        case 111: offset = 195; break;
        case 112: offset = 117; break;
        case 113: offset = 1; break;
        case 114: offset = 130; break;
        case 115: offset = 50; break;
        case 116: offset = 148; break;
        case 117: offset = 168; break;
        case 118: offset = 83; break;
        case 119: offset = 104; break;
        case 120: offset = 229; break;
        case 121: offset = 193; break;
        case 122: offset = 216; break;
        case 123: offset = 160; break;
        case 124: offset = 174; break;
        case 125: offset = 208; break;
        case 126: offset = 184; break;
        case 127: offset = 73; break;
        case 128: offset = 194; break;
        case 129: offset = 218; break;
        case 130: offset = 69; break;
        case 131: offset = 68; break;
        case 132: offset = 88; break;
        case 133: offset = 124; break;
        case 134: offset = 77; break;
        case 135: offset = 203; break;
        case 136: offset = 32; break;
        case 137: offset = 16; break;
        case 138: offset = 89; break;
        case 139: offset = 55; break;
        case 140: offset = 164; break;
        case 141: offset = 165; break;
        case 142: offset = 26; break;
        case 143: offset = 189; break;
        case 144: offset = 188; break;
        case 145: offset = 240; break;
        case 146: offset = 21; break;
        case 147: offset = 38; break;
        case 148: offset = 191; break;
        case 149: offset = 120; break;
        case 150: offset = 135; break;
        case 151: offset = 199; break;
        case 152: offset = 40; break;
        case 153: offset = 132; break;
        case 154: offset = 171; break;
        case 155: offset = 211; break;
        case 156: offset = 231; break;
        case 157: offset = 42; break;
        case 158: offset = 150; break;
        case 159: offset = 155; break;
        case 160: offset = 235; break;
        case 161: offset = 11; break;
        case 162: offset = 225; break;
        case 163: offset = 239; break;
        case 164: offset = 246; break;
        case 165: offset = 114; break;
        case 166: offset = 222; break;
        case 167: offset = 247; break;
        case 168: offset = 179; break;
        case 169: offset = 170; break;
        case 170: offset = 102; break;
        case 171: offset = 108; break;
        case 172: offset = 182; break;
        case 173: offset = 14; break;
        case 174: offset = 111; break;
        case 175: offset = 200; break;
        case 176: offset = 250; break;
        case 177: offset = 166; break;
        case 178: offset = 78; break;
        case 179: offset = 251; break;
        case 180: offset = 110; break;
        case 181: offset = 131; break;
        case 182: offset = 140; break;
        case 183: offset = 178; break;
        case 184: offset = 28; break;
        case 185: offset = 183; break;
        case 186: offset = 215; break;
        case 187: offset = 74; break;
        case 188: offset = 173; break;
        case 189: offset = 198; break;
        case 190: offset = 185; break;
        case 191: offset = 2; break;
        case 192: offset = 248; break;
        case 193: offset = 18; break;
        case 194: offset = 213; break;
        case 195: offset = 62; break;
        case 196: offset = 24; break;
        case 197: offset = 230; break;
        case 198: offset = 43; break;
        case 199: offset = 52; break;
        case 200: offset = 94; break;
        case 201: offset = 146; break;
        case 202: offset = 161; break;
        case 203: offset = 151; break;
        case 204: offset = 176; break;
        case 205: offset = 116; break;
        case 206: offset = 103; break;
        case 207: offset = 37; break;
        case 208: offset = 8; break;
        case 209: offset = 90; break;
        case 210: offset = 98; break;
        case 211: offset = 133; break;
        case 212: offset = 100; break;
        case 213: offset = 201; break;
        case 214: offset = 65; break;
        case 215: offset = 22; break;
        case 216: offset = 123; break;
        case 217: offset = 105; break;
        case 218: offset = 58; break;
        case 219: offset = 243; break;
        case 220: offset = 202; break;
        case 221: offset = 48; break;
        case 222: offset = 237; break;
        case 223: offset = 67; break;
        case 224: offset = 17; break;
        case 225: offset = 128; break;
        case 226: offset = 75; break;
        case 227: offset = 129; break;
        case 228: offset = 244; break;
        case 229: offset = 134; break;
        case 230: offset = 232; break;
        case 231: offset = 223; break;
        case 232: offset = 209; break;
        case 233: offset = 139; break;
        case 234: offset = 190; break;
        case 235: offset = 167; break;
        case 236: offset = 54; break;
        case 237: offset = 84; break;
        case 238: offset = 12; break;
        case 239: offset = 234; break;
        case 240: offset = 192; break;
        case 241: offset = 97; break;
        case 242: offset = 163; break;
        case 243: offset = 158; break;
        case 244: offset = 35; break;
        case 245: offset = 206; break;
        case 246: offset = 63; break;
        case 247: offset = 4; break;
        case 248: offset = 149; break;
        case 249: offset = 96; break;
        case 250: offset = 46; break;
        case 251: offset = 125; break;
        case 252: offset = 71; break;
        case 253: offset = 29; break;
        case 254: offset = 233; break;
        default: offset = 241; break;
      }
      int mixed;
      // The two starting keys are byte 0 and byte 1 of n2 ^ seed, each minus the offset and
      // wrapped into 0..255. Example: a low byte of 10 with offset 60 gives 10 - 60 = -50, raised
      // to 206.
      int evenKey = ((mixed = n2 ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions oddKey; after each char its key is rotated
      // right by three bits within one byte and XORed with the char just produced. Example:
      // evenKey 0x10 and a result char 0x41 give ((0x02 | 0x200) ^ 0x41) & 0xff = 0x43.
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Rethrows any Throwable without wrapping; at each call site T is inferred as an unchecked type,
   * so checked exceptions pass without a throws clause. It never returns, and the RuntimeException
   * return type only lets callers write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
    throws T
  {
    throw (T) t;
  }
}
