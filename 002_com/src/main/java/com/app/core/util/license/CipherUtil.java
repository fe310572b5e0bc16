/*
 * Walks JSON bytes with a Jackson streaming parser and reports each object, array and scalar to a
 * Visitor. The visitor can skip a subtree by returning false from an enter call, or end the whole
 * parse by returning false from an exit or scalar call. The public entry points wrap a RecordCodec
 * in NamedBinding or MultiBinding and hand it to parseInto, which starts readObject; readObject,
 * readFields, readValue and readArray then recurse into each other, each leaving the parser on the
 * token after what it consumed. Error messages come from a small string table split in the static
 * initializer and decrypted per entry on first use by decodeString, which caches the result.
 * Whether parsing and its loops go ahead also depends on the values returned by ControlFlags.
 */
package com.app.core.util.license;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.jetbrains.annotations.ApiStatus;

/**
 * A streaming JSON parser that feeds tokens to a visitor.
 */
@ApiStatus.Internal
public final class CipherUtil {

    /**
     * Parses JSON bytes and binds decoded values to the supplied codec.
     *
     * @param bytes JSON bytes
     * @param codec codec receiving decoded values
     * @return decoded object
     * @throws Throwable when the operation fails
     */
    public static Object parse(byte[] bytes, RecordCodec codec) throws Throwable {
        // Passes a null name, so the binding is built exactly as parseNamed would build it with no
        // name.
        return parseNamed(bytes, codec, (String) null);
    }

    /**
     * Parses JSON data through a named binding around a codec.
     *
     * @param bytes JSON bytes
     * @param codec codec for the parsed value
     * @param name name passed to the binding
     * @return parsed value
     * @throws Throwable when the operation fails
     */
    public static Object parseNamed(byte[] bytes, RecordCodec codec, String name) throws Throwable {
        // The NamedBinding serves as the visitor, and its value field is returned once parsing
        // ends, including when the visitor stopped the parse early.
        return parseInto(bytes, new NamedBinding(name, codec)).value;
    }

    /**
     * Parses JSON with a parent codec and child codecs.
     *
     * @param bytes JSON bytes
     * @param parent parent object codec
     * @param children child codecs
     * @return parsed value or values
     * @throws Throwable when the operation fails
     */
    public static Object parseMulti(byte[] bytes, RecordCodec parent, RecordCodec... children) throws Throwable {
        // The children go first and the parent second in the MultiBinding constructor, and the
        // result is read through value() rather than through a field.
        return parseInto(bytes, new MultiBinding(children, parent)).value();
    }

    /**
     * Parses bytes into a visitor; parsing stops quietly when the visitor rejects a value.
     *
     * @param bytes JSON bytes
     * @param visitor visitor receiving the parsed data
     * @param <T> result type
     * @return visitor with parsed data
     * @throws Throwable when the operation fails
     */
    public static <T extends Visitor> T parseInto(byte[] bytes, T visitor) throws Throwable {
        // Parsing only starts when this flag is zero; otherwise the visitor is returned without
        // any callbacks.
        int flag = ControlFlags.primaryFlag();
        // try-with-resources closes the parser on every exit path, including the SkipException
        // below and any ParseException, which is not caught here and reaches the caller.
        try (var parser = new JsonFactory().createParser(bytes)) {
            // A null first token means the input holds no JSON token, for example empty bytes, and
            // the visitor comes back untouched; otherwise the root must be an object, since
            // readObject rejects any other token.
            if (flag == 0 && parser.nextToken() != null) readObject(null, parser, visitor);
        } catch (SkipException ignored) {
            // the visitor rejected a value; return what was collected so far
        }
        // Returns the same instance that was passed in, so callers keep the concrete type T.
        return visitor;
    }

    private static void readObject(String name, JsonParser parser, Visitor visitor) throws IOException {
        // Going on needs a non-zero secondary flag and the parser resting on START_OBJECT; fail
        // always throws, so the return after it is never reached.
        int flag = ControlFlags.secondaryFlag();
        var token = parser.currentToken();
        if (flag == 0 || token != JsonToken.START_OBJECT) {
            failUnexpected(token);
            return;
        }
        // A false from enterObject skips the whole subtree, and skipChildren leaves the parser on
        // the matching END_OBJECT, so the check below still holds.
        if (visitor.enterObject(name)) {
            parser.nextToken();
            // readFields stops on either END_OBJECT or END_ARRAY, so the END_OBJECT check after it
            // is what turns a stray END_ARRAY into an error.
            readFields(parser, visitor);
        } else {
            parser.skipChildren();
        }

        var end = parser.currentToken();
        if (end != JsonToken.END_OBJECT) {
            failUnexpected(end);
            return;
        }
        // A false from exitObject aborts the whole parse, not just this object; parseInto catches
        // the exception and returns what the visitor gathered so far.
        if (!visitor.exitObject(name)) {
            throw new SkipException();
        }
        // Steps past END_OBJECT so the caller sees the next field name or array element.
        parser.nextToken();
    }

    /**
     * Reads name and value pairs, starting on the first token after START_OBJECT, for as long as
     * the primary flag is zero.
     */
    private static void readFields(JsonParser parser, Visitor visitor) throws IOException {
        int flag = ControlFlags.primaryFlag();
        do {
            var token = parser.currentToken();
            if (token == JsonToken.FIELD_NAME) {
                // The name has to be read before nextToken, because after advancing, the current
                // token is the value.
                var name = parser.getCurrentName();
                parser.nextToken();
                readValue(name, parser, visitor);
                // With a non-zero flag only a single field is read.
                if (flag != 0) return;
            } else if (flag == 0 && token == JsonToken.END_OBJECT) {
                // Returns with the parser still on the closing token, so readObject can check it
                // and consume it.
                return;
            } else if (flag == 0 && token == JsonToken.END_ARRAY) {
                return;
            } else {
                // Any other token, for example a scalar where a field name is expected, throws.
                failUnexpected(token);
            }
        } while (flag == 0);
    }

    /**
     * With a non-zero secondary flag this dispatches on the current token: scalars go to
     * visitScalar as text, while objects and arrays recurse, and every branch returns with the
     * parser on the token after the value.
     */
    private static void readValue(String name, JsonParser parser, Visitor visitor) throws IOException {
        long seed = 12336813255994L;
        int flag = ControlFlags.secondaryFlag();
        var token = parser.currentToken();
        if (flag != 0) {
            if (token.isScalarValue()) {
                // getText hands numbers, booleans and null to the visitor as strings, and a false
                // return ends the whole parse.
                if (!visitor.visitScalar(name, parser.getText())) {
                    throw new SkipException();
                }
                // Steps past the scalar so the caller sees the next field or element.
                parser.nextToken();
                return;
            }
            if (token == JsonToken.START_OBJECT) {
                readObject(name, parser, visitor);
                return;
            }
            if (token == JsonToken.START_ARRAY) {
                readArray(name, parser, visitor);
                return;
            }
        } else if (token == JsonToken.START_OBJECT) {
            readArray(name, parser, visitor);
        }
        // Reached for any token not handled above, such as END_OBJECT or FIELD_NAME; the message
        // is a table entry followed by the token's name.
        fail(decodeString(-1667210400 - -(char) -31104, -1667210400 - -27188, (int) seed) + token.name());
    }

    /**
     * Mirrors readObject for arrays, and each element is reported with a null name.
     */
    private static void readArray(String name, JsonParser parser, Visitor visitor) throws IOException {
        int flag = ControlFlags.secondaryFlag();
        var token = parser.currentToken();
        if (flag == 0 || token != JsonToken.START_ARRAY) {
            failUnexpected(token);
            return;
        }
        if (visitor.enterArray(name)) {
            parser.nextToken();
            // Each readValue call consumes one whole element and leaves the parser on the next
            // one, and nested arrays consume their own closing token, so this loop stops only at
            // this array's END_ARRAY.
            while (parser.currentToken() != JsonToken.END_ARRAY) {
                readValue(null, parser, visitor);
            }
        } else {
            // skipChildren leaves the parser on the matching END_ARRAY, so the check below still
            // holds.
            parser.skipChildren();
        }

        var end = parser.currentToken();
        if (end != JsonToken.END_ARRAY) {
            failUnexpected(end);
            return;
        }
        // As with exitObject, a false here ends the whole parse and keeps what was collected.
        if (!visitor.exitArray(name)) {
            throw new SkipException();
        }
        parser.nextToken();
    }

    /**
     * Builds the message from a table entry plus the token's name and throws through fail.
     */
    private static void failUnexpected(JsonToken token) throws IOException {
        long seed = 97513628095105L;
        var tokenName = token.name();// Gets the name of the JSON token type
        fail(decodeString(-690607830 - 4816, 690607830 - 16166, (int) seed) + tokenName);
    }

    /**
     * Never returns normally, which is why callers' return statements after it do not run.
     */
    private static void fail(String message) throws IOException {
        throw new ParseException(message);
    }


    // Encrypted string table and its decoded cache
    private static final String[] strings;

    /**
     * Holds the decrypted strings under the same indexes as strings; a null slot means that entry
     * has not been decrypted yet.
     */
    private static final String[] cache;

    static {
        // Two slots, so the blob yields at most two entries.
        String[] decoded = new String[2];
        int index = 0;

        // The encrypted string blob
        final String blob = "";
        // Gives the length of the first chunk, 17; every later chunk's length is the char just
        // before that chunk in the blob.
        char counter = '\u0011';
        this_loop:
        for (int i = 0; ; i++) {
            // Takes counter chars starting at position i.
            final char[] chars = blob.substring(i, i + counter).toCharArray();
            int j = 0;
            // k stays 127 for every character, and only the mask varies.
            int k = 127;
            do {
                var encrypted = chars[j];
                // The mask cycles with period 7 over the position inside the chunk and restarts at
                // 0 for each chunk.
                int decryptMask = switch (j % 7) {
                    case 0 -> 4;
                    case 1 -> 67;
                    case 2 -> 66;
                    case 3 -> 102;
                    case 4 -> 66;
                    case 5 -> 4;
                    default -> 51;
                };
                // For example, position 1 is XORed with 127 ^ 67, which is 0x7F ^ 0x43 = 0x3C =
                // 60.
                chars[j] = (char) (encrypted ^ k ^ decryptMask);
                j++;
            } while (j < chars.length);
            // Interning lets equal entries share one instance.
            decoded[index++] = new String(chars).intern();

            // Moves i past the chunk; if that reaches the end the split stops, otherwise the char
            // at i is the next length and the loop's i++ steps over it, so with a first chunk at 0
            // to 16 the length sits at 17 and the next chunk starts at 18.
            if ((i += counter) >= blob.length()) break this_loop;
            counter = blob.charAt(i);

        }
        strings = decoded;

        // Same length as strings, so an index valid for one is valid for the other.
        cache = new String[strings.length];
    }

    /**
     * Decrypts one table entry on its first request and serves it from cache after that; the
     * arguments both pick the entry and seed the keys.
     */
    private static String decodeString(int tableKey, int charKey, int seed) {

        // XORs the three inputs with a constant and keeps the low 16 bits; the result must land
        // within strings, which has two slots, or the array access throws.
        int index = (tableKey ^ seed ^ 0xffffc4da) & 0xFFFF;

        // Check if decrypted string exists in cache
        if (cache[index] == null) {
            // Convert to character array for decryption
            char[] _tmp = strings[index].toCharArray();

            // Key offset chosen by the first character
            int shift = switch (_tmp[0] & 0xFF) {
                // The low 8 bits of the first encrypted char pick one of 256 offsets, and the mask
                // keeps the selector in 0 to 255.
                case 0 -> 26;
                case 1 -> 17;
                case 2 -> 98;
                case 3 -> 171;
                case 4 -> 229;
                case 5 -> 218;
                case 6 -> 206;
                case 7 -> 30;
                case 8 -> 44;
                case 9 -> 224;
                case 10 -> 90;
                case 11 -> 227;
                case 12 -> 78;
                case 13 -> 62;
                case 14 -> 69;
                case 15 -> 115;
                case 16 -> 158;
                case 17 -> 27;
                case 18 -> 68;
                case 19 -> 66;
                case 20 -> 65;
                case 21 -> 250;
                case 22 -> 32;
                case 23 -> 84;
                case 24 -> 198;
                case 25 -> 205;
                case 26 -> 184;
                case 27 -> 132;
                case 28 -> 200;
                case 29 -> 76;
                case 30 -> 235;
                case 31 -> 146;
                case 32 -> 109;
                case 33 -> 102;
                case 34 -> 246;
                case 35 -> 139;
                case 36 -> 58;
                case 37 -> 255;
                case 38 -> 124;
                case 39 -> 104;
                case 40 -> 20;
                case 41 -> 106;
                case 42 -> 199;
                case 43 -> 240;
                case 44 -> 129;
                case 45 -> 197;
                case 46 -> 175;
                case 47 -> 82;
                case 48 -> 223;
                case 49 -> 94;
                case 50 -> 140;
                case 51 -> 11;
                case 52 -> 230;
                case 53 -> 127;
                case 54 -> 209;
                case 55 -> 237;
                case 56 -> 4;
                case 57 -> 249;
                case 58 -> 149;
                case 59 -> 144;
                case 60 -> 96;
                case 61 -> 110;
                case 62 -> 37;
                case 63 -> 201;
                case 64 -> 160;
                case 65 -> 61;
                case 66 -> 117;
                case 67 -> 89;
                case 68 -> 93;
                case 69 -> 213;
                case 70 -> 236;
                case 71 -> 63;
                case 72 -> 179;
                case 73 -> 244;
                case 74 -> 18;
                case 75 -> 178;
                case 76 -> 159;
                case 77 -> 152;
                case 78 -> 138;
                case 79 -> 121;
                case 80 -> 23;
                case 81 -> 10;
                case 82 -> 196;
                case 83 -> 3;
                case 84 -> 105;
                case 85 -> 153;
                case 86 -> 241;
                case 87 -> 151;
                case 88 -> 191;
                case 89 -> 136;
                case 90 -> 231;
                case 91 -> 247;
                case 92 -> 222;
                case 93 -> 86;
                case 94 -> 5;
                case 95 -> 15;
                case 96 -> 16;
                case 97 -> 113;
                case 98 -> 251;
                case 99 -> 81;
                case 100 -> 226;
                case 101 -> 167;
                case 102 -> 162;
                case 103 -> 170;
                case 104 -> 28;
                case 105 -> 6;
                case 106 -> 188;
                case 107 -> 232;
                case 108 -> 49;
                case 109 -> 161;
                case 110 -> 42;
                case 111 -> 48;
                case 112 -> 83;
                case 113 -> 207;
                case 114 -> 8;
                case 115 -> 87;
                case 116 -> 193;
                case 117 -> 21;
                case 118 -> 194;
                case 119 -> 53;
                case 120 -> 238;
                case 121 -> 212;
                case 122 -> 164;
                case 123 -> 174;
                case 124 -> 114;
                case 125 -> 215;
                case 126 -> 72;
                case 127 -> 70;
                case 128 -> 135;
                case 129 -> 46;
                case 130 -> 77;
                case 131 -> 210;
                case 132 -> 177;
                case 133 -> 147;
                case 134 -> 126;
                case 135 -> 34;
                case 136 -> 219;
                case 137 -> 35;
                case 138 -> 253;
                case 139 -> 14;
                case 140 -> 165;
                case 141 -> 73;
                case 142 -> 143;
                case 143 -> 31;
                case 144 -> 233;
                case 145 -> 195;
                case 146 -> 97;
                case 147 -> 133;
                case 148 -> 41;
                case 149 -> 118;
                case 150 -> 75;
                case 151 -> 50;
                case 152 -> 60;
                case 153 -> 221;
                case 154 -> 56;
                case 155 -> 211;
                case 156 -> 0;
                case 157 -> 248;
                case 158 -> 24;
                case 159 -> 12;
                case 160 -> 216;
                case 161 -> 100;
                case 162 -> 214;
                case 163 -> 182;
                case 164 -> 137;
                case 165 -> 108;
                case 166 -> 43;
                case 167 -> 180;
                case 168 -> 130;
                case 169 -> 99;
                case 170 -> 245;
                case 171 -> 51;
                case 172 -> 52;
                case 173 -> 91;
                case 174 -> 101;
                case 175 -> 166;
                case 176 -> 45;
                case 177 -> 156;
                case 178 -> 254;
                case 179 -> 111;
                case 180 -> 228;
                case 181 -> 203;
                case 182 -> 185;
                case 183 -> 150;
                case 184 -> 59;
                case 185 -> 33;
                case 186 -> 134;
                case 187 -> 190;
                case 188 -> 145;
                case 189 -> 7;
                case 190 -> 131;
                case 191 -> 141;
                case 192 -> 217;
                case 193 -> 208;
                case 194 -> 242;
                case 195 -> 202;
                case 196 -> 148;
                case 197 -> 176;
                case 198 -> 220;
                case 199 -> 186;
                case 200 -> 107;
                case 201 -> 95;
                case 202 -> 67;
                case 203 -> 157;
                case 204 -> 142;
                case 205 -> 122;
                case 206 -> 71;
                case 207 -> 112;
                case 208 -> 187;
                case 209 -> 38;
                case 210 -> 116;
                case 211 -> 85;
                case 212 -> 13;
                case 213 -> 239;
                case 214 -> 29;
                case 215 -> 181;
                case 216 -> 183;
                case 217 -> 204;
                case 218 -> 54;
                case 219 -> 88;
                case 220 -> 103;
                case 221 -> 57;
                case 222 -> 225;
                case 223 -> 64;
                case 224 -> 55;
                case 225 -> 154;
                case 226 -> 243;
                case 227 -> 79;
                case 228 -> 92;
                case 229 -> 173;
                case 230 -> 25;
                case 231 -> 120;
                case 232 -> 119;
                case 233 -> 163;
                case 234 -> 189;
                case 235 -> 19;
                case 236 -> 74;
                case 237 -> 39;
                case 238 -> 252;
                case 239 -> 234;
                case 240 -> 80;
                case 241 -> 36;
                case 242 -> 125;
                case 243 -> 169;
                case 244 -> 192;
                case 245 -> 128;
                case 246 -> 168;
                case 247 -> 123;
                case 248 -> 9;
                case 249 -> 1;
                case 250 -> 47;
                case 251 -> 2;
                case 252 -> 155;
                case 253 -> 22;
                case 254 -> 172;
                // Only a selector of 255 reaches this default.
                default -> 40;
            };

            // Derive the two alternating keys from the arguments
            int encKey1 = (charKey ^ seed) & 0xFF;
            // encKey1 is the low byte and encKey2 the next byte of charKey ^ seed; for example
            // 0x1234 gives encKey1 = 0x34 = 52 and encKey2 = 0x12 = 18.
            int encKey2 = ((charKey ^ seed) & 0xFFFF) >>> 8;

            // Subtracts the offset modulo 256; with a shift of 26, 52 becomes 26 and 18 becomes
            // -8, which wraps to 248.
            encKey1 -= shift;
            if (encKey1 < 0) {
                encKey1 += 256;
            }
            encKey2 -= shift;
            if (encKey2 < 0) {
                encKey2 += 256;
            }

            // Even positions use encKey1 and odd positions use encKey2, so the two keys run as
            // separate chains.
            for (int i = 0; i < _tmp.length; i++) {
                if (i % 2 == 0) {
                    _tmp[i] = (char) (_tmp[i] ^ encKey1);
                    // Calculate next key for alternating characters
                    encKey1 = ((encKey1 >>> 3) | (encKey1 << 5)) ^ _tmp[i];
                    // The mask keeps the key in 0 to 255 even when the char is above 255.
                    encKey1 = encKey1 & 0xFF;
                } else {
                    _tmp[i] = (char) (_tmp[i] ^ encKey2);
                    // Calculate next key for alternating characters
                    encKey2 = ((encKey2 >>> 3) | (encKey2 << 5)) ^ _tmp[i];
                    encKey2 = encKey2 & 0xFF;
                }
            }

            // Store decrypted string in cache (interned)
            cache[index] = new String(_tmp).intern();
        }
        // Returns the interned string from the cache, whether it was just decrypted or filled on
        // an earlier call.
        return cache[index];
    }
}
