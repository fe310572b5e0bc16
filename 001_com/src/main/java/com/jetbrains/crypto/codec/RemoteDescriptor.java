/*
 * Builds a descriptor from a DOM node list. fromNodes walks the top-level elements and matches
 * their tag names case-insensitively against strings recovered by decodeString. It keeps the
 * trimmed text of four required fields and hands the children of one element to parseEntries,
 * which builds DescriptorEntry objects from the attributes of matching child elements. Tag names,
 * attribute names and error messages come from a 15-slot encoded table built once in the static
 * initializer and decoded on first use into a parallel cache. The low 32 bits of each ctx are
 * folded into the table index, so the caller's ctx decides which slot each lookup resolves to.
 */
package com.jetbrains.crypto.codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Descriptor read from a list of XML nodes: name, version, path, title and a list of entries.
 */
public class RemoteDescriptor {

  private final String myName;
  private final String myVersion;
  private final String myPath;
  private final String myTitle;
  private final List<DescriptorEntry> myEntries;

  /**
   * Private, so fromNodes is the only way to get an instance, and it calls this only after
   * checking that the four strings are non-null.
   */
  private RemoteDescriptor(String name, String version, String path,
                            String title,
                            List<DescriptorEntry> entries) {
    myName = name;
    myVersion = version;
    myPath = path;
    myTitle = title;
    // Read-only view of the given list.
    myEntries = Collections.unmodifiableList(entries);
  }

  /**
   * Takes the child nodes of the entries element. Here ctx is the entriesKey derived in fromNodes,
   * and its low 32 bits select the slots for the child tag and attribute names. Children with
   * other tag names are ignored, and the entries keep document order.
   */
  private static List<DescriptorEntry> parseEntries(NodeList nodes, long ctx) {
    List<DescriptorEntry> entries = new ArrayList<>();
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      // Pattern matching skips text, comment and other non-element nodes, such as the whitespace
      // between child elements.
      if (node instanceof Element element) {
        if (decodeString(-508158390 - 13108, 508158390 + 25690, (int) ctx).equalsIgnoreCase(element.getTagName())) {
          String flag = element.getAttribute(decodeString(-508158390 - 13107, -508158390 + -(char) -29416, (int) ctx));
          // A missing or empty flag keeps the entry; any other value must parse as true.
          if (flag != null && !flag.isEmpty() && !Boolean.parseBoolean(flag)) {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a flag of
            // "yes" or "1" drops the entry just as "false" does.
            continue;
          }
          String id = element.getAttribute(decodeString(-508158390 - 13110, -508158390 - 10652, (int) ctx));
          String urlPart = element.getAttribute(decodeString(-508158390 - 13109, 508158390 + (char) -28044, (int) ctx));

          if (id != null && urlPart != null) {
            entries.add(new DescriptorEntry(id,
                                            element.getAttribute(decodeString(-508158390 - 13112, -508158390 - 23057, (int) ctx)),
                                            element.getAttribute(decodeString(-508158390 - 13111, -508158390 + -(char) -31941, (int) ctx)),
                                            urlPart));
          }
        }
      }
    }
    return entries;
  }

  /**
   * Reads the descriptor from the given nodes. Name, version, path and title are required.
   */
  public static RemoteDescriptor fromNodes(long ctx, NodeList nodes) throws Exception {
    // textKey and textSalt split the same mixed value into its upper 48 bits and its low 16 bits.
    // For example, a mixed value of 0x12345 gives textKey 0x1 and textSalt 0x2345.
    long textKey = (ctx ^ 0x53245c4f710L) >>> 16;
    char textSalt = (char) ((ctx ^ 0x53245c4f710L) << 48 >>> 48);
    // A separate key for parseEntries, so its lookups fold in different low 32 bits than the
    // tag-name lookups in this method.
    long entriesKey = ctx ^ 0x661780aa06d2L;
    String name = null;
    String version = null;
    String path = null;
    String title = null;
    // Defaults to the shared immutable empty list, so a descriptor with no entries element is
    // still valid and reports no entries.
    List<DescriptorEntry> entries = Collections.emptyList();

    // A tag that appears twice at the top level overwrites the earlier value, and a second entries
    // element replaces the first list instead of adding to it.
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      if (!(node instanceof Element element)) continue;
      String tag = element.getTagName();
      if (decodeString(1629462240 + 20194, 1629462240 + 1488, (int) ctx).equalsIgnoreCase(tag)) {
        name = readText(textKey, element, textSalt);
      } else if (decodeString(1629462240 + 20195, -1629462240 - 459, (int) ctx).equalsIgnoreCase(tag)) {
        version = readText(textKey, element, textSalt);
      } else if (decodeString(1629462240 + 20204, -1629462240 - 22506, (int) ctx).equalsIgnoreCase(tag)) {
        path = readText(textKey, element, textSalt);
      } else if (decodeString(1629462240 + 20205, 1629462240 + 16528, (int) ctx).equalsIgnoreCase(tag)) {
        title = readText(textKey, element, textSalt);
      } else if (decodeString(1629462240 + 20206, 1629462240 + 5937, (int) ctx).equalsIgnoreCase(tag)) {
        entries = parseEntries(element.getChildNodes(), entriesKey);
      }
    }

    // The checks run in this order, so when several fields are missing only the first one is
    // reported. A field whose element has no child node is still null here, while whitespace-only
    // text has been trimmed to "" and passes.
    if (name == null) throw new Exception(decodeString(1629462240 + 20207, -1629462240 - 3009, (int) ctx)); //NON-NLS
    if (version == null) throw new Exception(decodeString(1629462240 + 20200, -1629462240 - -6463, (int) ctx)); //NON-NLS
    if (path == null) throw new Exception(decodeString(1629462240 + 20201, 1629462240 + 11652, (int) ctx)); //NON-NLS
    if (title == null) throw new Exception(decodeString(1629462240 + 20202, -1629462240 - 21716, (int) ctx)); //NON-NLS

    return new RemoteDescriptor(name, version, path, title, entries);
  }

  /**
   * Uses only the first child's node value. Text split across several children, for example by a
   * comment, yields just the first piece, and an element whose first child is another element
   * yields null because element nodes have a null node value.
   */
  private static String readText(long cipher, Element element, char key) {
    Node child = element.getFirstChild();
    String text = child == null ? null : child.getNodeValue();
    return text == null ? null : text.trim();
  }

  public String getTitle(long ctx) {
    return myTitle;
  }

  public String getName(long ctx) {
    return myName;
  }

  public String getPath(long ctx) {
    return myPath;
  }

  public String getVersion(long ctx, char key) {
    return myVersion;
  }

  /**
   * Returns the unmodifiable view made in the constructor, so a caller that adds or removes items
   * gets UnsupportedOperationException.
   */
  public List getEntries(long ctx, char key) {
    return myEntries;
  }

  // Encrypted string table, filled once here and decoded lazily by decodeString.
  private static final String[] encryptedStrings;
  /**
   * Each slot stays null until the first decodeString call for that index, and later calls return
   * the same interned string.
   */
  private static final String[] decodedStrings;

  static {
    // Each char of a chunk is XORed with key ^ mask[j % 7], so the seven mask values repeat along
    // the chunk. For example, with key 13, position 9 uses mask[2] = 96 and XORs with 13 ^ 96 =
    // 109.
    int[] mask = {50, 107, 96, 8, 78, 34, 96};
    // Has room for 15 chunks across both passes, and count advances by one for each chunk.
    String[] table = new String[15];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    int chunkLength = '\b';
    int pos = -1;
    int key = 13;
    boolean lastBlob = false;
    while (true) {
      // pos sits one before the chunk start. After this increment the substring takes chunkLength
      // chars, then pos moves to the char just past the chunk, whose value becomes the next
      // chunk's length. A blob is therefore a run of chunks, each followed by a length char, with
      // the first length fixed at 8.
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        chars[j] = (char) (chars[j] ^ (key ^ mask[j % 7]));
        j++;
      } while (j < chars.length);
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      // When the current blob runs out, a second pass starts with key 59 and a first chunk length
      // of 37 ('%'). lastBlob stops the loop once that pass is exhausted.
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '%';
      pos = -1;
      key = 59;
      lastBlob = true;
    }
    encryptedStrings = table;
    decodedStrings = new String[15];
  }

  private static String decodeString(int slot, int salt, int key) {
    // The index is slot ^ key ^ 0x666 masked to 16 bits, and only 0 to 14 address the table. For
    // example, if slot ^ key is 0x663, then idx is 0x663 ^ 0x666 = 5.
    int idx = (slot ^ key ^ 0x666) & 0xFFFF;
    if (decodedStrings[idx] == null) {
      char[] chars = encryptedStrings[idx].toCharArray();
      int k;
      // The low byte of the still-encoded first char picks k from a fixed table; a value of 255
      // falls to the default.
      switch (chars[0] & 0xFF) {
        case 0 -> k = 4;
        case 1 -> k = 156;
        case 2 -> k = 24;
        case 3 -> k = 166;
        case 4 -> k = 46;
        case 5 -> k = 210;
        case 6 -> k = 194;
        case 7 -> k = 219;
        case 8 -> k = 167;
        case 9 -> k = 92;
        case 10 -> k = 116;
        case 11 -> k = 68;
        case 12 -> k = 55;
        case 13 -> k = 127;
        case 14 -> k = 199;
        case 15 -> k = 83;
        case 16 -> k = 252;
        case 17 -> k = 169;
        case 18 -> k = 36;
        case 19 -> k = 18;
        case 20 -> k = 90;
        case 21 -> k = 62;
        case 22 -> k = 157;
        case 23 -> k = 227;
        case 24 -> k = 75;
        case 25 -> k = 57;
        case 26 -> k = 118;
        case 27 -> k = 142;
        case 28 -> k = 16;
        case 29 -> k = 95;
        case 30 -> k = 187;
        case 31 -> k = 182;
        case 32 -> k = 9;
        case 33 -> k = 97;
        case 34 -> k = 251;
        case 35 -> k = 77;
        case 36 -> k = 178;
        case 37 -> k = 128;
        case 38 -> k = 5;
        case 39 -> k = 151;
        case 40 -> k = 102;
        case 41 -> k = 56;
        case 42 -> k = 45;
        case 43 -> k = 203;
        case 44 -> k = 238;
        case 45 -> k = 139;
        case 46 -> k = 130;
        case 47 -> k = 249;
        case 48 -> k = 183;
        case 49 -> k = 67;
        case 50 -> k = 37;
        case 51 -> k = 245;
        case 52 -> k = 218;
        case 53 -> k = 152;
        case 54 -> k = 52;
        case 55 -> k = 104;
        case 56 -> k = 209;
        case 57 -> k = 236;
        case 58 -> k = 170;
        case 59 -> k = 110;
        case 60 -> k = 78;
        case 61 -> k = 106;
        case 62 -> k = 241;
        case 63 -> k = 163;
        case 64 -> k = 98;
        case 65 -> k = 140;
        case 66 -> k = 198;
        case 67 -> k = 80;
        case 68 -> k = 165;
        case 69 -> k = 155;
        case 70 -> k = 135;
        case 71 -> k = 44;
        case 72 -> k = 174;
        case 73 -> k = 232;
        case 74 -> k = 196;
        case 75 -> k = 216;
        case 76 -> k = 254;
        case 77 -> k = 247;
        case 78 -> k = 205;
        case 79 -> k = 25;
        case 80 -> k = 253;
        case 81 -> k = 100;
        case 82 -> k = 120;
        case 83 -> k = 255;
        case 84 -> k = 43;
        case 85 -> k = 119;
        case 86 -> k = 124;
        case 87 -> k = 214;
        case 88 -> k = 143;
        case 89 -> k = 246;
        case 90 -> k = 181;
        case 91 -> k = 38;
        case 92 -> k = 21;
        case 93 -> k = 79;
        case 94 -> k = 136;
        case 95 -> k = 215;
        case 96 -> k = 224;
        case 97 -> k = 146;
        case 98 -> k = 131;
        case 99 -> k = 61;
        case 100 -> k = 17;
        case 101 -> k = 176;
        case 102 -> k = 208;
        case 103 -> k = 10;
        case 104 -> k = 191;
        case 105 -> k = 200;
        case 106 -> k = 101;
        case 107 -> k = 51;
        case 108 -> k = 71;
        case 109 -> k = 188;
        case 110 -> k = 177;
        case 111 -> k = 109;
        case 112 -> k = 34;
        case 113 -> k = 47;
        case 114 -> k = 204;
        case 115 -> k = 164;
        case 116 -> k = 211;
        case 117 -> k = 126;
        case 118 -> k = 186;
        case 119 -> k = 192;
        case 120 -> k = 76;
        case 121 -> k = 225;
        case 122 -> k = 134;
        case 123 -> k = 158;
        case 124 -> k = 189;
        case 125 -> k = 42;
        case 126 -> k = 35;
        case 127 -> k = 212;
        case 128 -> k = 144;
        case 129 -> k = 64;
        case 130 -> k = 168;
        case 131 -> k = 27;
        case 132 -> k = 85;
        case 133 -> k = 184;
        case 134 -> k = 65;
        case 135 -> k = 179;
        case 136 -> k = 220;
        case 137 -> k = 154;
        case 138 -> k = 88;
        case 139 -> k = 153;
        case 140 -> k = 105;
        case 141 -> k = 145;
        case 142 -> k = 231;
        case 143 -> k = 230;
        case 144 -> k = 150;
        case 145 -> k = 121;
        case 146 -> k = 111;
        case 147 -> k = 84;
        case 148 -> k = 237;
        case 149 -> k = 59;
        case 150 -> k = 141;
        case 151 -> k = 201;
        case 152 -> k = 195;
        case 153 -> k = 7;
        case 154 -> k = 70;
        case 155 -> k = 172;
        case 156 -> k = 94;
        case 157 -> k = 132;
        case 158 -> k = 243;
        case 159 -> k = 96;
        case 160 -> k = 217;
        case 161 -> k = 14;
        case 162 -> k = 148;
        case 163 -> k = 213;
        case 164 -> k = 11;
        case 165 -> k = 93;
        case 166 -> k = 50;
        case 167 -> k = 82;
        case 168 -> k = 39;
        case 169 -> k = 137;
        case 170 -> k = 2;
        case 171 -> k = 3;
        case 172 -> k = 133;
        case 173 -> k = 6;
        case 174 -> k = 0;
        case 175 -> k = 242;
        case 176 -> k = 108;
        case 177 -> k = 159;
        case 178 -> k = 49;
        case 179 -> k = 69;
        case 180 -> k = 41;
        case 181 -> k = 235;
        case 182 -> k = 244;
        case 183 -> k = 86;
        case 184 -> k = 202;
        case 185 -> k = 32;
        case 186 -> k = 48;
        case 187 -> k = 193;
        case 188 -> k = 12;
        case 189 -> k = 58;
        case 190 -> k = 160;
        case 191 -> k = 147;
        case 192 -> k = 30;
        case 193 -> k = 66;
        case 194 -> k = 23;
        case 195 -> k = 180;
        case 196 -> k = 185;
        case 197 -> k = 22;
        case 198 -> k = 13;
        case 199 -> k = 28;
        case 200 -> k = 60;
        case 201 -> k = 31;
        case 202 -> k = 162;
        case 203 -> k = 222;
        case 204 -> k = 229;
        case 205 -> k = 8;
        case 206 -> k = 123;
        case 207 -> k = 114;
        case 208 -> k = 87;
        case 209 -> k = 117;
        case 210 -> k = 113;
        case 211 -> k = 26;
        case 212 -> k = 239;
        case 213 -> k = 171;
        case 214 -> k = 1;
        case 215 -> k = 81;
        case 216 -> k = 72;
        case 217 -> k = 175;
        case 218 -> k = 15;
        case 219 -> k = 122;
        case 220 -> k = 221;
        case 221 -> k = 149;
        case 222 -> k = 197;
        case 223 -> k = 40;
        case 224 -> k = 89;
        case 225 -> k = 206;
        case 226 -> k = 91;
        case 227 -> k = 223;
        case 228 -> k = 107;
        case 229 -> k = 228;
        case 230 -> k = 29;
        case 231 -> k = 63;
        case 232 -> k = 248;
        case 233 -> k = 233;
        case 234 -> k = 161;
        case 235 -> k = 103;
        case 236 -> k = 234;
        case 237 -> k = 129;
        case 238 -> k = 54;
        case 239 -> k = 190;
        case 240 -> k = 226;
        case 241 -> k = 19;
        case 242 -> k = 53;
        case 243 -> k = 207;
        case 244 -> k = 112;
        case 245 -> k = 99;
        case 246 -> k = 33;
        case 247 -> k = 115;
        case 248 -> k = 250;
        case 249 -> k = 173;
        case 250 -> k = 20;
        case 251 -> k = 73;
        case 252 -> k = 74;
        case 253 -> k = 138;
        case 254 -> k = 125;
        default -> k = 240;
      }
      // Two starting keys are taken from the low and second bytes of salt ^ key, each minus k and
      // wrapped into 0 to 255. For example, a low byte of 32 with k = 46 gives -14, which wraps to
      // 242.
      int loKeyLo = ((salt ^ key) & 0xFF) - k;
      if (loKeyLo < 0) loKeyLo += 256;
      int loKeyHi = (((salt ^ key) & 0xFFFF) >>> 8) - k;
      if (loKeyHi < 0) loKeyHi += 256;
      // Even positions use loKeyLo and odd positions use loKeyHi. After each XOR the key is
      // rotated right by 3 within 8 bits and XORed with the char just produced, so every output
      // char affects the key two positions later. For example, 242 (11110010) rotates to 94
      // (01011110) before that XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= loKeyLo;
          loKeyLo = ((loKeyLo >>> 3) | (loKeyLo << 5)) ^ chars[i];
          loKeyLo &= 0xFF;
        } else {
          chars[i] ^= loKeyHi;
          loKeyHi = ((loKeyHi >>> 3) | (loKeyHi << 5)) ^ chars[i];
          loKeyHi &= 0xFF;
        }
      }
      // Interned and cached so that repeated lookups of this index skip the decoding loop.
      decodedStrings[idx] = new String(chars).intern();
    }
    return decodedStrings[idx];
  }
}
