/*
 * Walks a JSON byte array token by token with a Jackson streaming parser and reports what it finds
 * to a JsonHandler, which can accept or refuse each value and so stop the walk. parseJsonInto
 * opens the parser and starts the walk; the private readers for object entries, values, objects
 * and arrays each inspect the parser's current token and hand the next step to a method that
 * ReflectionBridge resolves from a numeric id and a key derived from the caller's context, passing
 * the shared parser and handler along as arguments. A refusal surfaces as EndOfInput, which
 * parseJsonInto swallows. The public invoke methods and readStringField pack or split the same
 * 48-bit plus 16-bit key and dispatch the same way, and decodeString supplies lazily decoded
 * message prefixes from a small table built by the static initializer.
 */
package com.intellij.ide.remote.session;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/** @internal */
@ApiStatus.Internal
public final class JsonStreamReader {

  /**
   * Returns the same handler it was given, whether the walk finishes, the input is empty or the
   * handler stops it early. The packed key is used twice: masked inside the dispatched arguments,
   * and unmasked as the lookup key for the resolved method.
   */
  public static JsonHandler parseJsonInto(byte[] bytes, JsonHandler handler, long context, char mode) throws Throwable {
    // Shifting context left by 16 discards its top 16 bits; the shift pair on mode keeps exactly
    // its low 16 bits, which for a char is the whole value. With context 1 and mode 2 the key is
    // 0x10002, the layout invokeStatic later splits apart again.
    long key = context << 16 | (long) mode << 48 >>> 48;
    boolean enabled = FeatureFlags.isEnabled();
    try {
      JsonParser parser = new JsonFactory().createParser(bytes);
      try {
        // Nothing is dispatched when the flag is off or the parser yields no first token, so empty
        // input falls through to the close and returns the untouched handler. The readers below
        // all start from currentToken, so the first token has to be made current here.
        if (enabled && parser.nextToken() != null) {
          Object[] args = ReflectionBridge.createArgs(key ^ 0x670b0b02b7cbL, null, parser, handler);
          Method method = ReflectionBridge.findMethod(8414883047552414230L, key);
          // Reflection wraps whatever the target throws in InvocationTargetException; unwrapping
          // it, as every dispatch in this class does, lets EndOfInput and parse errors reach the
          // catch clauses by their own type.
          try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        }
      }
      catch (Throwable e) {
        // on failure the parser is only closed for a positive mode
        if (mode > 0) {
          try {
            parser.close();
          }
          catch (Throwable closeError) {
            // Attaching the close failure as suppressed keeps the original exception as the one
            // rethrown.
            e.addSuppressed(closeError);
          }
        }
        throw e;
      }
      // Reached when no exception left the block above, which includes empty input and the flag
      // being off.
      parser.close();
    }
    catch (EndOfInput e) {
      // the handler stopped the parse
    }
    // An EndOfInput caught above also ends up here, with the handler holding whatever it received
    // before it refused.
    return handler;
  }

  /**
   * Loops over the members of the current object: each field name is read, the parser is moved
   * onto its value, and the value is dispatched together with that name. While the flag reports
   * disabled the body runs only once, because the loop condition is !disabled. The context
   * argument doubles as the masked value passed along and as the method lookup key.
   */
  private static void readObjectEntries(JsonParser parser, long context, JsonHandler handler) throws IOException {
    try {
      boolean disabled = FeatureFlags.isDisabled();
      Object[] args;
      Method method;
      do {
        // Re-read on every pass because the value readers in this class move the parser past what
        // they consume, for example readValue steps on after a scalar the handler accepts.
        JsonToken token = parser.currentToken();

        if (token == JsonToken.FIELD_NAME) {
          String fieldName = parser.getCurrentName();
          // Stepping past FIELD_NAME makes the value's first token current, which is the token
          // readValue inspects.
          parser.nextToken();

          args = ReflectionBridge.createArgs(fieldName, parser, handler, context ^ 0x3b189346e10fL);
          method = ReflectionBridge.findMethod(-5280844874147419285L, context);
          try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }

          if (disabled) {
            return;
          }
          // This jumps to the loop test, which is true while enabled, so the next member is read.
          continue;
        }
        // END_OBJECT ends the object normally. A zero context continues without dispatching, and a
        // positive context also treats END_ARRAY as an end.
        if (!disabled) {
          if (token == JsonToken.END_OBJECT) {
            return;
          }
          if (context == 0L) {
            continue;
          }
          if (context > 0L && token == JsonToken.END_ARRAY) {
            return;
          }
        }

        // Any other token, such as END_ARRAY under a negative context, goes to this second
        // dispatch together with the token itself.
        args = ReflectionBridge.createArgs(token, context ^ 0x463512769696L);
        method = ReflectionBridge.findMethod(-5280900063281005095L, context);
        try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
      }
      while (!disabled);
    }
    catch (Throwable t) {
      // Nothing is wrapped: the original Throwable, checked or not, leaves this method unchanged.
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Picks a path by the current token: a scalar is offered to the handler, an object or array is
   * passed on to its reader, and anything else is reported by name. fieldName is null for array
   * elements, since readArray's element dispatch passes null in that slot.
   */
  private static void readValue(String fieldName, JsonParser parser, JsonHandler handler, long context) throws IOException {
    try {
      boolean disabled = FeatureFlags.isDisabled();
      JsonToken token = parser.currentToken();
      Object[] args;
      Method method;

      // The scalar's text is offered through a method invoked on the handler instance itself, and
      // its Boolean result decides whether the walk goes on.
      if (!disabled && token.isScalarValue()) {
        args = ReflectionBridge.createArgs(fieldName, context ^ 0x18136f1dd14bL, parser.getText());
        method = ReflectionBridge.findMethod(6289261972952797306L, context);
        boolean accepted;
        try { accepted = (Boolean) method.invoke(handler, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        // Accepted values move the parser to the next token; a refusal throws EndOfInput, which
        // parseJsonInto catches to end the walk without an error.
        if (accepted) {
          parser.nextToken();
        } else {
          throw new EndOfInput();
        }
        return;
      }

      // With a non-negative context and the flag on, objects take the branch below and the
      // expected token becomes START_ARRAY; otherwise only START_OBJECT matches the later test.
      // With context -1, for instance, an array start matches nothing and is reported as
      // unexpected.
      JsonToken expected = JsonToken.START_OBJECT;
      if (context >= 0L && !disabled) {
        if (token == JsonToken.START_OBJECT) {
          args = ReflectionBridge.createArgs(context ^ 0x70bdcc00944bL, fieldName, parser, handler);
          method = ReflectionBridge.findMethod(6289202366182019478L, context);
          try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
          return;
        }
        expected = JsonToken.START_ARRAY;
      }
      if (token == expected) {
        // Same argument order and same mask as readArray's per-element dispatch, with fieldName in
        // the first slot.
        args = ReflectionBridge.createArgs(fieldName, parser, handler, context ^ 0x75b5c782e337L);
        method = ReflectionBridge.findMethod(6320869880988965500L, context);
        try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        // When disabled the method does not return here and also goes on to the report below.
        if (!disabled) {
          return;
        }
      }

      String tokenName = token.name();
      // The message is a decoded table prefix followed by the token's enum name, such as
      // END_ARRAY; the low 32 bits of context take part in selecting and decoding the prefix.
      args = ReflectionBridge.createArgs(decodeString(2000390340 + (char) -28613, 2000390340 + (char) -25736, (int) context) + tokenName);
      method = ReflectionBridge.findMethod(6320942230653274785L, context);
      try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Handles an object value: asks the handler whether to enter it, walks its entries if so or
   * skips them if not, then offers the object's end to the handler by name. A negative context
   * returns right after the body, so no end notice is sent.
   */
  private static void readObjectField(long context, String fieldName, JsonParser parser, JsonHandler handler) throws IOException {
    try {
      boolean enabled = FeatureFlags.isEnabled();
      JsonToken token = parser.currentToken();
      Object[] args;
      Method method;
      boolean accepted;

      if (enabled && token == JsonToken.START_OBJECT) {
        args = ReflectionBridge.createArgs(fieldName, context ^ 0x1d53f8fc59e8L);
        method = ReflectionBridge.findMethod(-4326858658551764067L, context);
        // Invoked on the handler with the field name; true means the handler wants the entries.
        try { accepted = (Boolean) method.invoke(handler, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (accepted) {
          // Stepping past START_OBJECT puts the first field name, or END_OBJECT for an empty
          // object, in place for the entry loop.
          parser.nextToken();
          args = ReflectionBridge.createArgs(parser, context ^ 0x4ba55f467544L, handler);
          method = ReflectionBridge.findMethod(-4326957463454180835L, context);
          try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        } else {
          // Jackson's skipChildren leaves the matching END_OBJECT current, the same token
          // readObjectEntries stops on without consuming, so both branches reach the check below
          // on the closing token.
          parser.skipChildren();
        }

        token = parser.currentToken();
        if (context < 0L) {
          return;
        }
        // The end notice follows the same accept-or-stop rule as scalars: true steps past
        // END_OBJECT, false throws EndOfInput.
        if (token == JsonToken.END_OBJECT) {
          args = ReflectionBridge.createArgs(context ^ 0x4ff2e4684ab4L, fieldName);
          method = ReflectionBridge.findMethod(-4327302629503039285L, context);
          try { accepted = (Boolean) method.invoke(handler, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
          if (accepted) {
            parser.nextToken();
          } else {
            throw new EndOfInput();
          }
          return;
        }
      }

      // Reached when the flag is off, the token is not START_OBJECT, or the body left some other
      // token current; that token is passed along to be reported.
      args = ReflectionBridge.createArgs(token, context ^ 0xd904d30e3d2L);
      method = ReflectionBridge.findMethod(-4327340240771856227L, context);
      try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Mirrors readObjectField for arrays: the handler is asked about the array by name, then each
   * element goes to the value dispatch until END_ARRAY is current, or the whole array is skipped,
   * and finally the end is offered to the handler.
   */
  private static void readArray(String fieldName, JsonParser parser, JsonHandler handler, long context) throws IOException {
    try {
      boolean enabled = FeatureFlags.isEnabled();
      JsonToken token = parser.currentToken();
      Object[] args;
      Method method;
      boolean accepted;

      if (enabled && token == JsonToken.START_ARRAY) {
        args = ReflectionBridge.createArgs(context ^ 0x25dedfcd57fL, fieldName);
        method = ReflectionBridge.findMethod(-5436222855981674221L, context);
        try { accepted = (Boolean) method.invoke(handler, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (accepted) {
          parser.nextToken();

          // The test comes before any dispatch, so an empty array dispatches nothing; every
          // element dispatch has to move the parser forward or this loop will not end.
          while (parser.currentToken() != JsonToken.END_ARRAY) {
            // The name slot is null because array elements carry no field name.
            args = ReflectionBridge.createArgs(null, parser, handler, context ^ 0x75b5c782e337L);
            method = ReflectionBridge.findMethod(-5436155646841706157L, context);
            try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
          }
        } else {
          // skipChildren leaves the matching END_ARRAY current, so the end check below sees the
          // same token as after the element loop.
          parser.skipChildren();
        }

        token = parser.currentToken();
        // As in readObjectField, a negative context returns without offering the end to the
        // handler.
        if (context < 0L) {
          return;
        }
        if (token == JsonToken.END_ARRAY) {
          args = ReflectionBridge.createArgs(context ^ 0x73b12859dcf0L, fieldName);
          method = ReflectionBridge.findMethod(-5436569854281400845L, context);
          try { accepted = (Boolean) method.invoke(handler, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
          if (accepted) {
            parser.nextToken();
          } else {
            throw new EndOfInput();
          }
          return;
        }
      }

      // Fall-through for a disabled flag, a token that is not START_ARRAY, or an unexpected token
      // left after the body.
      args = ReflectionBridge.createArgs(token, context ^ 0x89846b294aeL);
      method = ReflectionBridge.findMethod(-5436346185972957215L, context);
      try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Builds a message from a decoded table prefix and the token's enum name and dispatches it; the
   * low 32 bits of context feed the table lookup.
   */
  private static void throwUnexpectedToken(JsonToken token, long context) throws IOException {
    try {
      String tokenName = token.name();
      Object[] args = ReflectionBridge.createArgs(decodeString(-166983180 - -25971, -166983180 - -3341, (int) context) + tokenName);
      Method method = ReflectionBridge.findMethod(2315134249938386232L, context);
      try { method.invoke(null, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * The message reaches DecodeError unchanged.
   */
  private static void throwParseError(String message) throws IOException {
    throw new DecodeError(message);
  }

  /**
   * Splits the masked site into a 48-bit high part and a 16-bit char, the reverse of the packing
   * in parseJsonInto, and forwards them with the payload and context, returning whatever the
   * resolved method returns. If site ^ mask were 0x10002, the parts would be 1 and 2.
   */
  public static Object invokeStatic(byte[] ciphertext, CallContext ctx, long site) throws Throwable {
    Object[] r = ReflectionBridge.createArgs((site ^ 0xbccb954bb53L) >>> 16, (char)((site ^ 0xbccb954bb53L) << 48 >>> 48), ciphertext, ctx, null);
    Method m = ReflectionBridge.findMethod(-3810135870324537327L, site);
    try { return m.invoke(null, r); } catch (InvocationTargetException e) { throw e.getTargetException(); }
  }

  /**
   * Rebuilds the packed key from site and siteLow, wraps accessor and ctx in a CallArgs, and after
   * the dispatch reads a field from the CallArgs that comes back. The value is cast to String
   * before returning, so a field holding anything else fails with ClassCastException.
   */
  public static Object readStringField(long site, char siteLow, byte[] ciphertext, CallContext ctx, String accessor) throws Throwable {
    long key = site << 16 | (long) siteLow << 48 >>> 48;
    // Two masks are used: one for the value stored inside CallArgs, the other for the value split
    // again into a high part and a low char for the call.
    Object[] r = ReflectionBridge.createArgs(ciphertext, new CallArgs(accessor, ctx, key ^ 0x193327089ee1L), (key ^ 0x76259ce303a6L) >>> 16, (char)((key ^ 0x76259ce303a6L) << 48 >>> 48));
    Method m = ReflectionBridge.findMethod(8602030331918359527L, key);
    Object result; try { result = m.invoke(null, r); } catch (InvocationTargetException e) { throw e.getTargetException(); }
    // The dispatched method's result must be a CallArgs; the field is found by id with the same
    // key.
    CallArgs bag = (CallArgs) result; Field f = ReflectionBridge.findField(8602251558182184046L, key);
    return (String) f.get(bag);
  }

  /**
   * Wraps the masked site, the extra contexts and ctx in a RemoteValueProxy, sends it through one
   * resolved method, then calls a second resolved method on the returned proxy and returns that
   * result. extraFields goes to the proxy constructor as received.
   */
  public static Object invokeWithFields(byte[] ciphertext, CallContext ctx, long site, CallContext... extraFields) throws Throwable {
    Object[] args0 = ReflectionBridge.createArgs(ciphertext, new RemoteValueProxy(site ^ 0x5f9e8bf924c8L, extraFields, ctx), (site ^ 0x539f48a54cf4L) >>> 16, (char)((site ^ 0x539f48a54cf4L) << 48 >>> 48));
    Method m0 = ReflectionBridge.findMethod(4049484524217128117L, site);
    Object result; try { result = m0.invoke(null, args0); } catch (InvocationTargetException e) { throw e.getTargetException(); }
    RemoteValueProxy proxy = (RemoteValueProxy) result;
    Object[] args1 = ReflectionBridge.createArgs(site ^ 0x5233eca9c3aeL);
    Method m1 = ReflectionBridge.findMethod(4049587290985586923L, site);
    // Unlike the other dispatches, this one targets an instance, the proxy, instead of passing
    // null.
    try { return m1.invoke(proxy, args1); } catch (InvocationTargetException e) { throw e.getTargetException(); }
  }

  private static Throwable asThrowable(Throwable e) {
    return e;
  }

  /**
   * Throws t itself: the cast to the type variable is erased, so no check runs and a checked
   * Throwable escapes methods that declare only IOException. The RuntimeException return type only
   * lets callers write throw rethrowUnchecked(t); the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Entries as unpacked by the static initializer, still encoded; indexed in parallel with
   * DECODED_STRINGS.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Lazily filled cache of decoded entries; a null slot means the entry has not been decoded yet.
   */
  private static final String[] DECODED_STRINGS;

  // Decodes a string of the table once and caches it.
  private static String decodeString(int index, int seed, int key) {
    // The index is folded with key and a constant and cut to 16 bits; the result has to land
    // inside the two-entry table, or the array access throws ArrayIndexOutOfBoundsException.
    int i = (index ^ key ^ 0x4bc7) & 0xFFFF;
    if (DECODED_STRINGS[i] == null) {
      // Decoding works on the copy from toCharArray, so the stored encoded entry stays unchanged.
      char[] c = ENCODED_STRINGS[i].toCharArray();
      int k0;
      // Only the low byte of the first char selects k0; values 0 to 254 have explicit cases and
      // 255 falls to the default.
      switch (c[0] & 255) {
        case 0: k0 = 143; break;
        case 1: k0 = 58; break;
        case 2: k0 = 191; break;
        case 3: k0 = 110; break;
        case 4: k0 = 89; break;
        case 5: k0 = 42; break;
        case 6: k0 = 19; break;
        case 7: k0 = 189; break;
        case 8: k0 = 52; break;
        case 9: k0 = 137; break;
        case 10: k0 = 114; break;
        case 11: k0 = 86; break;
        case 12: k0 = 135; break;
        case 13: k0 = 190; break;
        case 14: k0 = 176; break;
        case 15: k0 = 74; break;
        case 16: k0 = 130; break;
        case 17: k0 = 239; break;
        case 18: k0 = 201; break;
        case 19: k0 = 43; break;
        case 20: k0 = 217; break;
        case 21: k0 = 125; break;
        case 22: k0 = 123; break;
        case 23: k0 = 211; break;
        case 24: k0 = 92; break;
        case 25: k0 = 147; break;
        case 26: k0 = 60; break;
        case 27: k0 = 71; break;
        case 28: k0 = 167; break;
        case 29: k0 = 14; break;
        case 30: k0 = 222; break;
        case 31: k0 = 202; break;
        case 32: k0 = 85; break;
        case 33: k0 = 237; break;
        case 34: k0 = 107; break;
        case 35: k0 = 242; break;
        case 36: k0 = 73; break;
        case 37: k0 = 255; break;
        case 38: k0 = 223; break;
        case 39: k0 = 232; break;
        case 40: k0 = 183; break;
        case 41: k0 = 215; break;
        case 42: k0 = 240; break;
        case 43: k0 = 22; break;
        case 44: k0 = 193; break;
        case 45: k0 = 13; break;
        case 46: k0 = 139; break;
        case 47: k0 = 99; break;
        case 48: k0 = 214; break;
        case 49: k0 = 38; break;
        case 50: k0 = 185; break;
        case 51: k0 = 251; break;
        case 52: k0 = 168; break;
        case 53: k0 = 57; break;
        case 54: k0 = 72; break;
        case 55: k0 = 78; break;
        case 56: k0 = 82; break;
        case 57: k0 = 112; break;
        case 58: k0 = 87; break;
        case 59: k0 = 30; break;
        case 60: k0 = 247; break;
        case 61: k0 = 33; break;
        case 62: k0 = 128; break;
        case 63: k0 = 132; break;
        case 64: k0 = 105; break;
        case 65: k0 = 228; break;
        case 66: k0 = 83; break;
        case 67: k0 = 106; break;
        case 68: k0 = 220; break;
        case 69: k0 = 181; break;
        case 70: k0 = 213; break;
        case 71: k0 = 209; break;
        case 72: k0 = 121; break;
        case 73: k0 = 142; break;
        case 74: k0 = 55; break;
        case 75: k0 = 24; break;
        case 76: k0 = 49; break;
        case 77: k0 = 161; break;
        case 78: k0 = 65; break;
        case 79: k0 = 188; break;
        case 80: k0 = 164; break;
        case 81: k0 = 28; break;
        case 82: k0 = 206; break;
        case 83: k0 = 166; break;
        case 84: k0 = 122; break;
        case 85: k0 = 47; break;
        case 86: k0 = 67; break;
        case 87: k0 = 1; break;
        case 88: k0 = 8; break;
        case 89: k0 = 248; break;
        case 90: k0 = 20; break;
        case 91: k0 = 45; break;
        case 92: k0 = 197; break;
        case 93: k0 = 51; break;
        case 94: k0 = 200; break;
        case 95: k0 = 76; break;
        case 96: k0 = 140; break;
        case 97: k0 = 23; break;
        case 98: k0 = 156; break;
        case 99: k0 = 96; break;
        case 100: k0 = 253; break;
        case 101: k0 = 101; break;
        case 102: k0 = 226; break;
        case 103: k0 = 108; break;
        case 104: k0 = 186; break;
        case 105: k0 = 134; break;
        case 106: k0 = 46; break;
        case 107: k0 = 178; break;
        case 108: k0 = 151; break;
        case 109: k0 = 207; break;
        case 110: k0 = 16; break;
        case 111: k0 = 153; break;
        case 112: k0 = 12; break;
        case 113: k0 = 205; break;
        case 114: k0 = 32; break;
        case 115: k0 = 145; break;
        case 116: k0 = 180; break;
        case 117: k0 = 177; break;
        case 118: k0 = 0; break;
        case 119: k0 = 238; break;
        case 120: k0 = 5; break;
        case 121: k0 = 79; break;
        case 122: k0 = 152; break;
        case 123: k0 = 90; break;
        case 124: k0 = 225; break;
        case 125: k0 = 179; break;
        case 126: k0 = 81; break;
        case 127: k0 = 138; break;
        case 128: k0 = 50; break;
        case 129: k0 = 196; break;
        case 130: k0 = 169; break;
        case 131: k0 = 56; break;
        case 132: k0 = 7; break;
        case 133: k0 = 252; break;
        case 134: k0 = 165; break;
        case 135: k0 = 171; break;
        case 136: k0 = 68; break;
        case 137: k0 = 224; break;
        case 138: k0 = 64; break;
        case 139: k0 = 94; break;
        case 140: k0 = 119; break;
        case 141: k0 = 159; break;
        case 142: k0 = 104; break;
        case 143: k0 = 229; break;
        case 144: k0 = 41; break;
        case 145: k0 = 146; break;
        case 146: k0 = 37; break;
        case 147: k0 = 84; break;
        case 148: k0 = 98; break;
        case 149: k0 = 174; break;
        case 150: k0 = 62; break;
        case 151: k0 = 203; break;
        case 152: k0 = 234; break;
        case 153: k0 = 250; break;
        case 154: k0 = 136; break;
        case 155: k0 = 163; break;
        case 156: k0 = 21; break;
        case 157: k0 = 4; break;
        case 158: k0 = 18; break;
        case 159: k0 = 162; break;
        case 160: k0 = 131; break;
        case 161: k0 = 133; break;
        case 162: k0 = 150; break;
        case 163: k0 = 102; break;
        case 164: k0 = 66; break;
        case 165: k0 = 149; break;
        case 166: k0 = 249; break;
        case 167: k0 = 34; break;
        case 168: k0 = 129; break;
        case 169: k0 = 54; break;
        case 170: k0 = 172; break;
        case 171: k0 = 10; break;
        case 172: k0 = 216; break;
        case 173: k0 = 120; break;
        case 174: k0 = 36; break;
        case 175: k0 = 245; break;
        case 176: k0 = 221; break;
        case 177: k0 = 31; break;
        case 178: k0 = 39; break;
        case 179: k0 = 91; break;
        case 180: k0 = 199; break;
        case 181: k0 = 231; break;
        case 182: k0 = 59; break;
        case 183: k0 = 241; break;
        case 184: k0 = 26; break;
        case 185: k0 = 254; break;
        case 186: k0 = 244; break;
        case 187: k0 = 246; break;
        case 188: k0 = 124; break;
        case 189: k0 = 175; break;
        case 190: k0 = 25; break;
        case 191: k0 = 53; break;
        case 192: k0 = 173; break;
        case 193: k0 = 2; break;
        case 194: k0 = 155; break;
        case 195: k0 = 69; break;
        case 196: k0 = 160; break;
        case 197: k0 = 63; break;
        case 198: k0 = 35; break;
        case 199: k0 = 117; break;
        case 200: k0 = 219; break;
        case 201: k0 = 184; break;
        case 202: k0 = 210; break;
        case 203: k0 = 230; break;
        case 204: k0 = 235; break;
        case 205: k0 = 93; break;
        case 206: k0 = 15; break;
        case 207: k0 = 17; break;
        case 208: k0 = 75; break;
        case 209: k0 = 198; break;
        case 210: k0 = 141; break;
        case 211: k0 = 227; break;
        case 212: k0 = 27; break;
        case 213: k0 = 29; break;
        case 214: k0 = 113; break;
        case 215: k0 = 111; break;
        case 216: k0 = 243; break;
        case 217: k0 = 233; break;
        case 218: k0 = 158; break;
        case 219: k0 = 170; break;
        case 220: k0 = 80; break;
        case 221: k0 = 88; break;
        case 222: k0 = 77; break;
        case 223: k0 = 97; break;
        case 224: k0 = 11; break;
        case 225: k0 = 70; break;
        case 226: k0 = 109; break;
        case 227: k0 = 194; break;
        case 228: k0 = 44; break;
        case 229: k0 = 127; break;
        case 230: k0 = 126; break;
        case 231: k0 = 103; break;
        case 232: k0 = 187; break;
        case 233: k0 = 61; break;
        case 234: k0 = 192; break;
        case 235: k0 = 115; break;
        case 236: k0 = 100; break;
        case 237: k0 = 48; break;
        case 238: k0 = 212; break;
        case 239: k0 = 95; break;
        case 240: k0 = 118; break;
        case 241: k0 = 218; break;
        case 242: k0 = 40; break;
        case 243: k0 = 148; break;
        case 244: k0 = 204; break;
        case 245: k0 = 195; break;
        case 246: k0 = 157; break;
        case 247: k0 = 6; break;
        case 248: k0 = 182; break;
        case 249: k0 = 9; break;
        case 250: k0 = 236; break;
        case 251: k0 = 154; break;
        case 252: k0 = 208; break;
        case 253: k0 = 144; break;
        case 254: k0 = 116; break;
        default: k0 = 3; break;
      }
      int k = k0;
      // Two running keys start from the low and high bytes of seed ^ key, each reduced by k modulo
      // 256. A low byte of 10 with k 143, for instance, gives s = 10 - 143 + 256 = 123.
      int mix = seed ^ key;
      int s = ((mix >>> 0) & 255) - k; if (s < 0) s += 256;
      int x = ((mix >>> 8) & 255) - k; if (x < 0) x += 256;
      // Even positions use s and odd positions x, so the two keys alternate; the first char, which
      // chose k0, is decoded too, with s.
      for (int j = 0; j < c.length; j++) {
        if ((j % 2) == 0) {
          c[j] = (char)(c[j] ^ s);
          // After each char its key is rotated right by 3 within 8 bits and mixed with the decoded
          // char, so each output depends on every earlier char of the same parity.
          s = (((s >>> 3) | (s << 5)) ^ c[j]) & 255;
        } else {
          c[j] = (char)(c[j] ^ x);
          x = (((x >>> 3) | (x << 5)) ^ c[j]) & 255;
        }
      }
      // Interning makes repeated decodes of one entry yield the same String instance; no lock
      // guards the cache, so concurrent first calls may each decode and store the entry.
      DECODED_STRINGS[i] = new String(c).intern();
    }
    return DECODED_STRINGS[i];
  }

  // Unpacks the string table: the first entry is 17 chars long, each later one is prefixed by its length.
  static {
    // Room for exactly two entries; pos counts the slots filled so far.
    String[] arr = new String[2];
    int pos = 0;
    String data = "";
    int dataLength = "".length();
    // split holds the current block length; shift is xored into every char together with the
    // per-position k.
    char split = 17;
    char shift = 57;
    int i = -1;

    while (true) {
      // Steps i past the length char read at the end of the previous pass; on the first pass it
      // moves from -1 to 0.
      i++;
      char[] block = data.substring(i, i + split).toCharArray();

      int key = 0;
      do {
        int k;
        // k cycles with period 7 by position inside the block and restarts at position 0 for each
        // block.
        switch (key % 7) {
          case 0: k = 66; break;
          case 1: k = 43; break;
          case 2: k = 72; break;
          case 3: k = 41; break;
          case 4: k = 4; break;
          case 5: k = 18; break;
          default: k = 112; break;
        }
        block[key] = (char) (block[key] ^ (shift ^ k));
        key++;
      }
      while (key < block.length);

      arr[pos++] = new String(block).intern();
      // After a 17-char block starting at 0, i becomes 17; the loop ends if that is at or past the
      // data length, otherwise the char at 17 gives the next block's length and the next pass
      // starts at 18.
      i = i + split;
      if (i >= dataLength) break;

      split = data.charAt(i);
    }

    ENCODED_STRINGS = arr;
    // The cache starts empty, with one slot per encoded entry.
    DECODED_STRINGS = new String[2];
  }

}
