/*
 * Converts between XML text and Java objects by reflection. parseXml parses a string into a DOM
 * Document with a DocumentBuilder taken from a ValueLease and hands the root element on.
 * deserializeElement maps element names to classes and fills properties from child elements, and
 * serialize walks an object's properties back into text. Most steps call methods and fields looked
 * up in ReflectionBridge from a constant and the caller's long key, and each step gets its own key
 * by XOR with that key. Message and parser-feature strings come from a 13-entry table filled once
 * in the static initializer and decoded on demand by decodeString.
 */
package com.jetbrains.crypto.codec;

import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import com.jetbrains.codeWithMe.model.ReflectionBridge;
import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ResponseXmlReader {
  /**
   * Filled once by the static initializer with 13 entries; decodeString reads an entry by index
   * and never changes it.
   */
  private static final String[] encryptedStrings;
  /**
   * Same length as encryptedStrings; a slot stays null until decodeString first decodes that
   * index, and later calls return the stored string.
   */
  private static final String[] stringCache;

  // decrypts the string table read by decodeString
  static {
    // The table has 13 slots and each pass of the loop stores one chunk, so the two blobs together
    // must hold at most 13 chunks or count runs past the array.
    String[] table = new String[13];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\u001a';
    // Starts at -1 because the loop increments before slicing, so the first chunk starts at index
    // 0; after a chunk, offset points at the next length char and the increment steps over it.
    int offset = -1;
    int mask = 1;
    boolean lastBlob = false;
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int salt;
        // The salt repeats every 7 positions and each char is XORed with mask ^ salt; in the first
        // blob, position 0 uses 1 ^ 26 = 27 and position 1 uses 1 ^ 75 = 74.
        switch (pos % 7) {
          case 0: salt = 26; break;
          case 1: salt = 75; break;
          case 2: salt = 10; break;
          case 3: salt = 70; break;
          case 4: salt = 26; break;
          case 5: salt = 40; break;
          default: salt = 122; break;
        }
        chars[pos] = (char) (chars[pos] ^ (mask ^ salt));
        pos++;
      } while (pos < chars.length);
      table[count++] = new String(chars).intern();
      // Once offset passes the end of the blob, the second blob is set up with a first chunk
      // length of '4' (52) and mask 44; lastBlob ends the loop after that blob is used up.
      if ((offset += chunkLength) < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '4';
      offset = -1;
      mask = 44;
      lastBlob = true;
    }
    encryptedStrings = table;
    stringCache = new String[13];
  }

  /**
   * The DocumentBuilder is created lazily by DefaultProvider; the constructor arguments are passed
   * as they stand.
   */
  private static final LazyValue<DocumentBuilder> documentBuilder =
    new LazyValue<>(0x5f415b051f6cL ^ 0x5d67704643f7L, 1, new DefaultProvider());
  /**
   * Keys are simple class names such as "long" and "Long", which all differ, so Collectors.toMap
   * sees no duplicate key; a duplicate would throw IllegalStateException during class
   * initialization.
   */
  private static final Map<String, Class<?>> primitiveTypes = Stream.of(
    String.class, long.class, Long.class, int.class, Integer.class, short.class, Short.class,
    float.class, Float.class, double.class, Double.class, byte.class, Byte.class, boolean.class, Boolean.class,
    Date.class
  ).collect(Collectors.toMap(Class::getSimpleName, Function.identity()));

  /**
   * Packs the xml, a decoded string and a derived key into an argument array and calls a method
   * from ReflectionBridge with a null receiver, so that method must be static.
   */
  public static Object invokeStatic(long key, String xml) {
    try {
      Object[] arguments = ReflectionBridge.args(xml,
        decodeString(1810732050 + 29548, -1810732050 + -(char) -10311, (int) key), key ^ 0x249222f654a0L);
      Method method = ReflectionBridge.findMethod(3944696349462644193L, key);
      try {
        // An InvocationTargetException is unwrapped below, so the caller sees the exception thrown
        // inside the invoked method rather than the reflection wrapper.
        return method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) { throw e.getTargetException(); }
    }
    catch (Throwable t) {
      // rethrow throws t itself; its RuntimeException return type only lets this line compile as a
      // throw statement.
      throw rethrow(t);
    }
  }

  /**
   * Acquires a lease from a static holder, gets a DocumentBuilder from it, parses the xml,
   * releases the lease, and passes the root element and tagName to a static method whose result is
   * returned.
   */
  public static Object parseXml(String xml, String tagName, long key) {
    try {
      long acquireKey = key ^ 0x4ca8d2ba683dL;
      // The 48-bit derived key is split into its upper 32 bits and lower 16 bits. For example,
      // 0x123456789ABC gives 0x12345678 and 0x9ABC, and the callee can join them again as
      // convertToString does.
      long acquireKeyHigh = acquireKey >>> 16;
      int acquireKeyLow = (int) (acquireKey << 48 >>> 48);
      long builderKey = key ^ 0x6876ef56c519L;
      long releaseKey = key ^ 0x74e176011b60L;
      long releaseKeyHigh = releaseKey >>> 16;
      int releaseKeyLow = (int) (releaseKey << 48 >>> 48);
      long elementKey = key ^ 0x367730ce156cL;
      try {
        // The static field is read with a null instance, and the lease is then taken by invoking a
        // method on the value read.
        Object holder = ReflectionBridge.findField(7070275180912056075L, key).get(null);
        ValueLease lease;
        try {
          lease = (ValueLease) ReflectionBridge.findMethod(7070345565694506069L, key)
            .invoke(holder, ReflectionBridge.args(acquireKeyHigh, (char) acquireKeyLow));
        }
        catch (InvocationTargetException e) { throw e.getTargetException(); }
        Document document;
        try {
          Object builder;
          try {
            // The builder comes from the lease, so it is used only while the lease is held,
            // between acquire and the release in the finally block.
            builder = ReflectionBridge.findMethod(7070434498118885013L, key).invoke(lease, ReflectionBridge.args(builderKey));
          }
          catch (InvocationTargetException e) { throw e.getTargetException(); }
          // A StringReader is wrapped in an InputSource so the xml text is parsed directly, with
          // no encoding detection from bytes.
          document = ((DocumentBuilder) builder).parse(new InputSource(new StringReader(xml)));
        } finally {
          // The release runs in finally, so the lease is returned even when parse throws; a
          // release failure replaces any parse exception already in flight.
          try {
            ReflectionBridge.findMethod(7070494985830057152L, key)
              .invoke(lease, ReflectionBridge.args(releaseKeyHigh, (char) releaseKeyLow));
          }
          catch (InvocationTargetException e) { throw e.getTargetException(); }
        }
        try {
          // The document is read only after the lease is released, which assumes the parsed
          // Document does not depend on the builder staying leased.
          return ReflectionBridge.findMethod(7069030494303341355L, key)
            .invoke(null, ReflectionBridge.args(document.getDocumentElement(), tagName, elementKey));
        }
        catch (InvocationTargetException e) { throw e.getTargetException(); }
      }
      catch (Exception e) {
        // Any Exception raised in this block, including unwrapped targets of reflective calls, is
        // wrapped in a RuntimeException; only non-Exception throwables reach rethrow unchanged.
        throw new RuntimeException(e);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds one object from an element. The class is resolved by name, a primitive or enum is
   * parsed from the text content, and any other type is instantiated and its properties are filled
   * from matching child elements, recursing through a reflective call for nested values.
   */
  private static Object deserializeElement(Element element, String packageName, long key)
    throws ClassNotFoundException, InstantiationException,
    IllegalAccessException, InvocationTargetException {
    try {
      long primitiveKey = key ^ 0x269a29760094L;
      long normalizeKey = key ^ 0x536178ac4d86L;
      long parseKey = key ^ 0x6e9785263218L;
      long propertiesKey = key ^ 0x7c61762b7698L;
      long nameKey = key ^ 0x17eae58ae1d8L;
      long collectionKey = key ^ 0x144e7b2cabdfL;
      // XOR with 0 leaves the key unchanged, so nested elements are read with the same key as
      // their parent.
      long childKey = key ^ 0L;
      long typeKey = key ^ 0x21b94c39ecc7L;
      long typeKeyHigh = typeKey >>> 16;
      // The same high/low split as in parseXml: the upper 32 bits and the low 16 bits passed as a
      // char.
      int typeKeyLow = (int) (typeKey << 48 >>> 48);
      long setterKey = key ^ 0x1aa2899a010aL;
      String nodeName = element.getNodeName();
      Class clazz;
      Map types = (Map) ReflectionBridge.findField(8608161408214840121L, key).get(null);
      // A node name found in the static map resolves to that class directly; any other name is
      // turned into a class name with packageName by a static method and loaded with
      // Class.forName, which throws ClassNotFoundException if no such class exists.
      if (types.containsKey(nodeName)) {
        types = (Map) ReflectionBridge.findField(8608161408214840121L, key).get(null);
        clazz = (Class) types.get(nodeName);
      }
      else {
        String cname;
        try {
          cname = (String) ReflectionBridge.findMethod(8608234602070289992L, key)
            .invoke(null, ReflectionBridge.args(nodeName, packageName));
        }
        catch (InvocationTargetException e) { throw e.getTargetException(); }
        clazz = Class.forName(cname);
      }

      Class type = clazz;
      try {
        // For a primitive or enum type, the element's whole text content is normalized and parsed
        // into the result, so any child elements are ignored.
        if ((Boolean) ReflectionBridge.findMethod(8608322221732716947L, key)
          .invoke(null, ReflectionBridge.args(primitiveKey, type))) {
          Object text = ReflectionBridge.findMethod(8608384667302751918L, key)
            .invoke(null, ReflectionBridge.args(element.getTextContent(), normalizeKey));
          return ReflectionBridge.findMethod(8608427691783810782L, key)
            .invoke(null, ReflectionBridge.args(parseKey, text, type));
        }
      }
      catch (InvocationTargetException e) { throw e.getTargetException(); }

      // Class.newInstance needs an accessible no-argument constructor and rethrows any exception
      // from that constructor.
      Object object = type.newInstance();
      List properties;
      // Поля
      try {
        properties = (List) ReflectionBridge.findMethod(8203022105892019444L, key)
          .invoke(null, ReflectionBridge.args(propertiesKey, type));
      }
      catch (InvocationTargetException e) { throw e.getTargetException(); }
      for (Property2 p : (List<Property2>) properties) {
        Node node = null;
        // Children are scanned in document order and the first one whose node name equals the
        // property name wins, so a repeated child element with the same name is never read.
        for (Node candidate = element.getFirstChild(); candidate != null; candidate = candidate.getNextSibling()) {
          String candidateName = candidate.getNodeName();
          String propertyName;
          try {
            propertyName = (String) ReflectionBridge.findMethod(8203038887612072887L, key)
              .invoke(p, ReflectionBridge.args(nameKey));
          }
          catch (InvocationTargetException e) { throw e.getTargetException(); }
          if (candidateName.equals(propertyName)) {
            node = candidate;
            break;
          }
        }
        // A property with no matching child element is left at the value the constructor gave it.
        if (node == null) {
          continue;
        }

        try {
          Object value;
          if ((Boolean) ReflectionBridge.findMethod(8608500496800160382L, key)
            .invoke(null, ReflectionBridge.args(collectionKey, p))) {
            // Collection properties get a fresh ArrayList holding one deserialized item for each
            // element child, in document order.
            List<Object> items = new ArrayList<>();
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
              // Text, comment and other non-element children, such as whitespace between items,
              // are skipped.
              if (child instanceof Element) {
                items.add(ReflectionBridge.findMethod(8608080591790071367L, key)
                  .invoke(null, ReflectionBridge.args((Element) child, packageName, childKey)));
              }
            }
            value = items;
          }
          else {
            Object propertyType = ReflectionBridge.findMethod(8608623816123833536L, key)
              .invoke(p, ReflectionBridge.args(typeKeyHigh, (char) typeKeyLow));
            if ((Boolean) ReflectionBridge.findMethod(8608322221732716947L, key)
              .invoke(null, ReflectionBridge.args(primitiveKey, propertyType))) {
              // Primitive and enum properties are parsed from the child's normalized text into the
              // property's own type.
              String text = (String) ReflectionBridge.findMethod(8608384667302751918L, key)
                .invoke(null, ReflectionBridge.args(node.getTextContent(), normalizeKey));
              Object targetType = ReflectionBridge.findMethod(8608623816123833536L, key)
                .invoke(p, ReflectionBridge.args(typeKeyHigh, (char) typeKeyLow));
              value = ReflectionBridge.findMethod(8608427691783810782L, key)
                .invoke(null, ReflectionBridge.args(parseKey, text, targetType));
            }
            else {
              // A non-primitive property needs a child node inside its element; an empty element
              // raises this exception with the node appended to the message.
              if (node.getChildNodes().item(0) == null) {
                throw new RuntimeException(decodeString(2044036650 + (char) -16247,
                  2044036650 + (char) -31876, (int) key) + node);
              }
              value = ReflectionBridge.findMethod(8608080591790071367L, key)
                .invoke(null, ReflectionBridge.args((Element) node.getChildNodes().item(0), packageName, childKey));
            }
          }
          // The setter is looked up from the property and invoked reflectively with the new object
          // as target.
          Object setter = ReflectionBridge.findMethod(8607528689159162671L, key)
            .invoke(p, ReflectionBridge.args(setterKey));
          ReflectionBridge.findMethod(8178388473594138125L, key)
            .invoke(setter, ReflectionBridge.args(object, new Object[]{}));
        }
        catch (InvocationTargetException e) { throw e.getTargetException(); }
      }
      return object;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Joins key and keySuffix back into one 48-bit key, then calls a static method with the value, a
   * static field's content and a key derived from the joined key.
   */
  public static String convertToString(long key, Object value, char keySuffix) {
    try {
      // keySuffix fills the low 16 bits. For example, key 0x12345678 with suffix 0x9ABC gives
      // 0x123456789ABC; the << 48 >>> 48 pair keeps only those 16 bits.
      long fullKey = key << 16 | (long) keySuffix << 48 >>> 48;
      Object[] arguments = ReflectionBridge.args(value,
        ReflectionBridge.findField(1107817425602565123L, fullKey).get(null), fullKey ^ 0x601be04f5a6cL);
      Method method = ReflectionBridge.findMethod(1107769027073335130L, fullKey);
      try {
        return (String) method.invoke(null, arguments);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Passes value and formatter, with a derived key, to a static method found through
   * ReflectionBridge and returns its String result.
   */
  public static String formatValue(Object value, Formatter formatter, long key) {
    try {
      Object[] arguments = ReflectionBridge.args(value, formatter, key ^ 0xea992207b6eL);
      Method method = ReflectionBridge.findMethod(6139612526299663993L, key);
      try {
        return (String) method.invoke(null, arguments);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Writes one value as text: a name taken from the class name, then the escaped text of a
   * primitive or enum, or each property the formatter accepts, then a closing part that includes
   * the name again.
   */
  private static String serialize(Object value, Formatter formatter, long key) {
    try {
      long primitiveKey = key ^ 0x3587f73659baL;
      long textKey = key ^ 0x2512591f7928L;
      long escapeKey = key ^ 0x67fe75b79004L;
      long propertiesKey = key ^ 0x6f7ca86b2fb6L;
      long getterKey = key ^ 0x1d17c3e92374L;
      long nameKey = key ^ 0x4f73bcab8f6L;
      long collectionKey = key ^ 0x753a56cf2f1L;
      // XOR with 0 keeps the key, so nested values are written with the caller's key.
      long childKey = key ^ 0L;
      long typeKey = key ^ 0x32a49279b5e9L;
      long typeKeyHigh = typeKey >>> 16;
      int typeKeyLow = (int) (typeKey << 48 >>> 48);
      try {
        StringBuilder builder = new StringBuilder();
        Class type = value.getClass();
        String name;
        try {
          name = (String) ReflectionBridge.findMethod(3340187116039362078L, key)
            .invoke(null, ReflectionBridge.args(type.getName()));
        }
        catch (InvocationTargetException e) { throw e.getTargetException(); }
        builder.append("").append(name).append("");
        try {
          // The check runs on the value's runtime class, so a boxed Integer stored in an
          // Object-typed field is still written as text.
          if ((Boolean) ReflectionBridge.findMethod(3339687878928808125L, key)
            .invoke(null, ReflectionBridge.args(primitiveKey, value.getClass()))) {
            Object text = ReflectionBridge.findMethod(3340231413713832841L, key)
              .invoke(null, ReflectionBridge.args(value, textKey));
            builder.append((String) ReflectionBridge.findMethod(3340273170811000994L, key)
              .invoke(null, ReflectionBridge.args(escapeKey, text)));
          }
          else {
            List properties = (List) ReflectionBridge.findMethod(2952371484525233626L, key)
              .invoke(null, ReflectionBridge.args(propertiesKey, type));
            for (Property2 property : (List<Property2>) properties) {
              // The formatter decides, property by property, whether a property is written; when
              // it returns false, nothing about that property is written.
              if (!(Boolean) ReflectionBridge.findMethod(3340345797342743328L, key)
                .invoke(formatter, ReflectionBridge.args(property))) {
                continue;
              }
              Object getter = ReflectionBridge.findMethod(2952471318685287938L, key)
                .invoke(property, ReflectionBridge.args(getterKey));
              // The getter is invoked on the value being written to read the property's current
              // content.
              Object propertyValue = ReflectionBridge.findMethod(2905221850990253859L, key)
                .invoke(getter, ReflectionBridge.args(value, new Object[0]));
              // null values and Class values are not written
              if (propertyValue == null || propertyValue instanceof Class) {
                continue;
              }
              builder.append("").append((String) ReflectionBridge.findMethod(2952425621320702617L, key)
                .invoke(property, ReflectionBridge.args(nameKey))).append("");
              // Collection items are written one after another in the collection's iteration
              // order, each as a full nested value, so a collection with no iteration order gives
              // output in no set order.
              if ((Boolean) ReflectionBridge.findMethod(3339870517490107216L, key)
                .invoke(null, ReflectionBridge.args(collectionKey, property))) {
                for (Object item : (Collection) propertyValue) {
                  builder.append((String) ReflectionBridge.findMethod(3340060937209066775L, key)
                    .invoke(null, ReflectionBridge.args(item, formatter, childKey)));
                }
              }
              else {
                Object propertyType = ReflectionBridge.findMethod(3339958836991034862L, key)
                  .invoke(property, ReflectionBridge.args(typeKeyHigh, (char) typeKeyLow));
                if ((Boolean) ReflectionBridge.findMethod(3339687878928808125L, key)
                  .invoke(null, ReflectionBridge.args(primitiveKey, propertyType))) {
                  Object text = ReflectionBridge.findMethod(3340231413713832841L, key)
                    .invoke(null, ReflectionBridge.args(propertyValue, textKey));
                  builder.append((String) ReflectionBridge.findMethod(3340273170811000994L, key)
                    .invoke(null, ReflectionBridge.args(escapeKey, text)));
                }
                else {
                  builder.append((String) ReflectionBridge.findMethod(3340060937209066775L, key)
                    .invoke(null, ReflectionBridge.args(propertyValue, formatter, childKey)));
                }
              }
              // The closing part for the property repeats the property name, so opening and
              // closing match for each written property.
              builder.append(decodeString(-1483319190 - 14540, -1483319190 - 694, (int) key))
                .append((String) ReflectionBridge.findMethod(2952425621320702617L, key)
                  .invoke(property, ReflectionBridge.args(nameKey))).append("");
            }
          }
        }
        catch (InvocationTargetException e) { throw e.getTargetException(); }
        builder.append(decodeString(-1483319190 - 14539, 1483319190 + 9010, (int) key)).append(name).append("");
        return builder.toString();
      }
      catch (Exception e) {
        // Checked exceptions from reflection are wrapped in RuntimeException; non-Exception
        // throwables go on to rethrow unchanged.
        throw new RuntimeException(e);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * A property counts as a collection when its type is Collection or any subtype: ArrayList gives
   * true, while String[] and Map give false.
   */
  private static boolean isCollection(long key, Property2 field) {
    try {
      long typeKey = key ^ 0x35f737154718L;
      Class collectionType = Collection.class;
      Class type;
      try {
        // The property type is fetched with the derived key split into its upper 32 bits and low
        // 16 bits as a char, the same split used in parseXml.
        type = (Class) ReflectionBridge.findMethod(-2546524393288501473L, key)
          .invoke(field, ReflectionBridge.args(typeKey >>> 16, (char) (int) (typeKey << 48 >>> 48)));
      }
      catch (InvocationTargetException e) { throw e.getTargetException(); }
      return collectionType.isAssignableFrom(type);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static String simpleName(String name) {
    return name.substring(name.lastIndexOf("") + 1);
  }

  private static String prefixWith(String name, String prefix) {
    return prefix + "" + name;
  }

  /**
   * Enums are accepted first; any other class is accepted only if it appears among the values of a
   * static map, which containsValue finds by a linear scan.
   */
  private static boolean isPrimitiveOrEnum(long key, Class type) {
    try {
      if (type.isEnum()) {
        return true;
      }
      return ((Map) ReflectionBridge.findField(8638594215416771501L, key).get(null)).containsValue(type);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Dates are written with the shared DateFormats format so that parseValue can read them back
   * with the same format; every other value uses toString, so value must not be null.
   */
  private static String toText(@NotNull Object value, long key) {
    if (value instanceof Date) return com.jetbrains.ls.DateFormats.getDateFormat().format(value);
    return value.toString();
  }

  /** парсит строку в заданный тип */
  public static Object parseValue(long key, String value, Class type) {
    if (String.class.equals(type)) return value;
    // The text must equal a constant's name exactly, or Enum.valueOf throws
    // IllegalArgumentException.
    if (type.isEnum()) return Enum.valueOf(type, value);
    // Numeric types use the standard parse methods, which throw NumberFormatException on bad or
    // out-of-range text; for example, "300" for byte fails because byte stops at 127.
    if (long.class.equals(type)) return Long.parseLong(value);
    if (Long.class.equals(type)) return Long.parseLong(value);
    if (int.class.equals(type)) return Integer.parseInt(value);
    if (Integer.class.equals(type)) return Integer.parseInt(value);
    if (short.class.equals(type)) return Short.parseShort(value);
    if (Short.class.equals(type)) return Short.parseShort(value);
    if (float.class.equals(type)) return Float.parseFloat(value);
    if (Float.class.equals(type)) return Float.parseFloat(value);
    if (double.class.equals(type)) return Double.parseDouble(value);
    if (Double.class.equals(type)) return Double.parseDouble(value);
    if (byte.class.equals(type)) return Byte.parseByte(value);
    if (Byte.class.equals(type)) return Byte.parseByte(value);
    // Boolean.parseBoolean never throws: "TRUE" gives true, while "yes", "" and null all give
    // false.
    if (boolean.class.equals(type)) return Boolean.parseBoolean(value);
    if (Boolean.class.equals(type)) return Boolean.parseBoolean(value);
    if (Date.class.equals(type)) {
      try {
        // A ParseException is caught and execution falls through to the RuntimeException below,
        // whose message includes the rejected text.
        return com.jetbrains.ls.DateFormats.getDateFormat().parse(value);
      }
      catch (ParseException e) {
        // reported by the exception below
      }
      throw new RuntimeException(decodeString(-51379440 - -29086, -51379440 - -23554, (int) key) + value + "");
    }

    String name = type.getName();
    // Any type not handled above ends here, with an exception whose message names the class and
    // the text.
    throw new RuntimeException(decodeString(-51379440 - -29087, 51379440 - 24517, (int) key) + name
      + decodeString(-51379440 - -29084, -51379440 - -18688, (int) key) + value);
  }

  /**
   * A null value returns null before any reflective lookup; otherwise an instance method is called
   * on the content of a static field, with a derived key.
   */
  private static String escapeValue(long key, String value) {
    try {
      long valueKey = key ^ 0x72b9dfc871cbL;
      if (value == null)
        return null;
      Object target = ReflectionBridge.findField(-4728847141630078581L, key).get(null);
      Method method = ReflectionBridge.findMethod(-4728905598814132168L, key);
      try {
        return (String) method.invoke(target, ReflectionBridge.args(value, valueKey));
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Same shape as escapeValue: null passes through as null, and other values go to an instance
   * method on a static field's content, with its own derived key.
   */
  public static String normalizeValue(String value, long key) {
    try {
      long valueKey = key ^ 0x1749674c828fL;
      if (value == null)
        return null;
      Object target = ReflectionBridge.findField(4247990758698587431L, key).get(null);
      Method method = ReflectionBridge.findMethod(4248135726647712753L, key);
      try {
        return (String) method.invoke(target, ReflectionBridge.args(value, valueKey));
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * First looks for the text between a fixed tag. If that is missing, it looks for the text under
   * a name taken from the only String field declared in AbstractResponse, and returns null when
   * that class declares no String field or more than one.
   */
  public static String extractContent(String xmlString, long key) {
    try {
      long func = key ^ 0x35d350691af9L;
      String firstElement;
      try {
        firstElement = (String) ReflectionBridge.findMethod(-8340113032824706598L, key).invoke(null,
          ReflectionBridge.args(xmlString, func >>> 16, (char) (func << 48 >>> 48),
            decodeString(-1622122320 + -(char) -23885, 1622122320 + 27176, (int) key)));
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // A non-null result from the fixed-tag lookup is returned at once, so the field scan below
      // runs only when that tag is missing.
      if (firstElement != null) {
        return firstElement;
      }
      // getDeclaredFields lists only fields declared in AbstractResponse itself, not inherited
      // ones, in no guaranteed order.
      Field[] objData = AbstractResponse.class.getDeclaredFields();
      String ret = null;
      int len = objData.length;

      for (int st = 0; st < len; ++st) {
        Field objParts = objData[st];
        Class fieldType;
        try {
          fieldType = (Class) ReflectionBridge.findMethod(-8370526892020308512L, key)
            .invoke(objParts, ReflectionBridge.emptyArgs());
        }
        catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
        // A field is chosen by its declared type being exactly String; subtypes and other
        // CharSequence types do not count.
        if (String.class.equals(fieldType)) {
          // a second String field leaves no single content field
          if (ret != null) {
            return null;
          }
          try {
            ret = (String) ReflectionBridge.findMethod(-8340346857942476078L, key)
              .invoke(objParts, ReflectionBridge.emptyArgs());
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }

      // No String field was found, so there is no name to look up.
      if (ret == null) {
        return null;
      }
      try {
        return (String) ReflectionBridge.findMethod(-8340113032824706598L, key).invoke(null,
          ReflectionBridge.args(xmlString, func >>> 16, (char) (func << 48 >>> 48), ret));
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Takes the first field declared in AbstractResponse whose type is ResponseCode, finds its text
   * in the xml and converts that text to a ResponseCode; missing text, a missing field or any
   * error gives null.
   */
  public static ResponseCode findResponseCode(long key, String xmlString) {
    long codeEligibilityFunc = key ^ 0x2991b8706364L;
    try {
      Field[] fields = AbstractResponse.class.getDeclaredFields();
      int n = fields.length;
      for (int index = 0; index < n; ++index) {
        Field field = fields[index];
        Class fieldType;
        try {
          fieldType = (Class) ReflectionBridge.findMethod(-988269196328625027L, key)
            .invoke(field, ReflectionBridge.emptyArgs());
        }
        catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (!ResponseCode.class.equals(fieldType)) {
          // Only the first ResponseCode field matters, because the loop returns on that field
          // whatever the lookup result is.
          continue;
        }
        String content;
        try {
          Object fieldName = ReflectionBridge.findMethod(-730639795326131377L, key)
            .invoke(field, ReflectionBridge.emptyArgs());
          content = (String) ReflectionBridge.findMethod(-730450514655195065L, key).invoke(null,
            ReflectionBridge.args(xmlString, codeEligibilityFunc >>> 16,
              (char) (codeEligibilityFunc << 48 >>> 48), fieldName));
        }
        catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (content == null) {
          return null;
        }
        try {
          return (ResponseCode) ReflectionBridge.findMethod(-730508173138451188L, key)
            .invoke(null, ReflectionBridge.args(content));
        }
        catch (InvocationTargetException e) { throw e.getTargetException(); }
      }
      return null;
    }
    catch (Throwable th) {
      // Every failure, including errors, becomes null here, so callers cannot tell a missing code
      // from text that could not be converted.
      return null;
    }
  }

  /**
   * Joins key and keySuffix into one 48-bit key as convertToString does, then uses the low 32 bits
   * of that key as the seed for each feature name.
   */
  private static DocumentBuilder newDocumentBuilder(long key, char keySuffix) {
    key = key << 16 | (long) keySuffix << 48 >>> 48;
    // newDefaultInstance uses the platform's built-in parser factory and ignores the
    // javax.xml.parsers.DocumentBuilderFactory system property and service lookup.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
    factory.setIgnoringComments(true);
    factory.setIgnoringElementContentWhitespace(true);
    try {
      // Each feature name is read through decodeString; a name the parser does not support throws
      // ParserConfigurationException, which becomes an IllegalStateException below.
      factory.setFeature(decodeString(1918995870 + 10867, -1918995870 - 11773, (int) key), true);
      factory.setFeature(decodeString(1918995870 + 10866, 1918995870 + 11597, (int) key), false);
      factory.setFeature(decodeString(1918995870 + 10869, -1918995870 - 10538, (int) key), false);
      factory.setFeature(decodeString(1918995870 + 10868, 1918995870 + 16877, (int) key), true);
      factory.setFeature(decodeString(1918995870 + 10871, 1918995870 + 5806, (int) key), false);
      // XInclude processing and entity-reference expansion are both turned off on the factory
      // before the builder is created.
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
      return factory.newDocumentBuilder();
    }
    catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns the text between the first opening tag and the first closing tag after it, or null if
   * either is missing. For example, with an opening tag at index 3 of length 4, the search for the
   * closing tag starts at 7 and the text from 7 up to that tag is returned.
   */
  private static String substringBetween(String text, long key, char keySuffix, String tag) {
    long fullKey = key << 16 | (long) keySuffix << 48 >>> 48;
    String openTag = "" + tag + "";
    int i = text.indexOf(openTag);
    if (i >= 0) {
      int j = text.indexOf(decodeString(-819580710 - (-30246), 819580710 - 23759, (int) fullKey) + tag + "",
        i + openTag.length());
      // j is searched from after the opening tag, so when found it is greater than i for any
      // non-empty opening tag; when the closing tag is missing, j is -1.
      if (j > i) {
        return text.substring(i + openTag.length(), j);
      }
    }
    return null;
  }

  // decrypts an entry of the string table once and caches it
  private static String decodeString(int param, int key, int seed) {
    // Only the low 16 bits of param ^ seed ^ 0x3584 are kept, and the result must fall in 0..12 or
    // the array reads below throw ArrayIndexOutOfBoundsException.
    int index = (param ^ seed ^ 0x3584) & 0xffff;
    if (stringCache[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The low byte of the entry's first stored char picks a shift from a 256-case table, so an
      // entry must have at least one char.
      switch (chars[0] & 0xff) {
        case 0: shift = 29; break;
        case 1: shift = 173; break;
        case 2: shift = 157; break;
        case 3: shift = 149; break;
        case 4: shift = 223; break;
        case 5: shift = 234; break;
        case 6: shift = 178; break;
        case 7: shift = 114; break;
        case 8: shift = 144; break;
        case 9: shift = 6; break;
        case 10: shift = 197; break;
        case 11: shift = 3; break;
        case 12: shift = 158; break;
        case 13: shift = 69; break;
        case 14: shift = 216; break;
        case 15: shift = 126; break;
        case 16: shift = 136; break;
        case 17: shift = 253; break;
        case 18: shift = 68; break;
        case 19: shift = 28; break;
        case 20: shift = 79; break;
        case 21: shift = 231; break;
        case 22: shift = 166; break;
        case 23: shift = 249; break;
        case 24: shift = 183; break;
        case 25: shift = 105; break;
        case 26: shift = 206; break;
        case 27: shift = 175; break;
        case 28: shift = 134; break;
        case 29: shift = 182; break;
        case 30: shift = 22; break;
        case 31: shift = 17; break;
        case 32: shift = 33; break;
        case 33: shift = 170; break;
        case 34: shift = 202; break;
        case 35: shift = 238; break;
        case 36: shift = 189; break;
        case 37: shift = 199; break;
        case 38: shift = 242; break;
        case 39: shift = 218; break;
        case 40: shift = 24; break;
        case 41: shift = 109; break;
        case 42: shift = 65; break;
        case 43: shift = 14; break;
        case 44: shift = 163; break;
        case 45: shift = 187; break;
        case 46: shift = 146; break;
        case 47: shift = 130; break;
        case 48: shift = 190; break;
        case 49: shift = 123; break;
        case 50: shift = 145; break;
        case 51: shift = 101; break;
        case 52: shift = 20; break;
        case 53: shift = 210; break;
        case 54: shift = 118; break;
        case 55: shift = 103; break;
        case 56: shift = 19; break;
        case 57: shift = 81; break;
        case 58: shift = 85; break;
        case 59: shift = 236; break;
        case 60: shift = 52; break;
        case 61: shift = 84; break;
        case 62: shift = 99; break;
        case 63: shift = 161; break;
        case 64: shift = 165; break;
        case 65: shift = 176; break;
        case 66: shift = 121; break;
        case 67: shift = 168; break;
        case 68: shift = 95; break;
        case 69: shift = 78; break;
        case 70: shift = 248; break;
        case 71: shift = 215; break;
        case 72: shift = 36; break;
        case 73: shift = 62; break;
        case 74: shift = 27; break;
        case 75: shift = 243; break;
        case 76: shift = 196; break;
        case 77: shift = 86; break;
        case 78: shift = 151; break;
        case 79: shift = 96; break;
        case 80: shift = 97; break;
        case 81: shift = 42; break;
        case 82: shift = 135; break;
        case 83: shift = 137; break;
        case 84: shift = 70; break;
        case 85: shift = 44; break;
        case 86: shift = 222; break;
        case 87: shift = 82; break;
        case 88: shift = 9; break;
        case 89: shift = 143; break;
        case 90: shift = 40; break;
        case 91: shift = 51; break;
        case 92: shift = 132; break;
        case 93: shift = 237; break;
        case 94: shift = 192; break;
        case 95: shift = 30; break;
        case 96: shift = 193; break;
        case 97: shift = 140; break;
        case 98: shift = 245; break;
        case 99: shift = 227; break;
        case 100: shift = 152; break;
        case 101: shift = 73; break;
        case 102: shift = 155; break;
        case 103: shift = 195; break;
        case 104: shift = 247; break;
        case 105: shift = 180; break;
        case 106: shift = 12; break;
        case 107: shift = 112; break;
        case 108: shift = 60; break;
        case 109: shift = 48; break;
        case 110: shift = 77; break;
        case 111: shift = 61; break;
        case 112: shift = 186; break;
        case 113: shift = 179; break;
        case 114: shift = 37; break;
        case 115: shift = 106; break;
        case 116: shift = 92; break;
        case 117: shift = 230; break;
        case 118: shift = 141; break;
        case 119: shift = 217; break;
        case 120: shift = 235; break;
        case 121: shift = 76; break;
        case 122: shift = 204; break;
        case 123: shift = 128; break;
        case 124: shift = 50; break;
        case 125: shift = 211; break;
        case 126: shift = 39; break;
        case 127: shift = 225; break;
        case 128: shift = 241; break;
        case 129: shift = 226; break;
        case 130: shift = 122; break;
        case 131: shift = 72; break;
        case 132: shift = 171; break;
        case 133: shift = 110; break;
        case 134: shift = 120; break;
        case 135: shift = 172; break;
        case 136: shift = 233; break;
        case 137: shift = 239; break;
        case 138: shift = 35; break;
        case 139: shift = 11; break;
        case 140: shift = 71; break;
        case 141: shift = 209; break;
        case 142: shift = 53; break;
        case 143: shift = 91; break;
        case 144: shift = 113; break;
        case 145: shift = 100; break;
        case 146: shift = 254; break;
        case 147: shift = 102; break;
        case 148: shift = 139; break;
        case 149: shift = 104; break;
        case 150: shift = 55; break;
        case 151: shift = 13; break;
        case 152: shift = 177; break;
        case 153: shift = 174; break;
        case 154: shift = 98; break;
        case 155: shift = 232; break;
        case 156: shift = 90; break;
        case 157: shift = 133; break;
        case 158: shift = 212; break;
        case 159: shift = 89; break;
        case 160: shift = 45; break;
        case 161: shift = 142; break;
        case 162: shift = 246; break;
        case 163: shift = 117; break;
        case 164: shift = 41; break;
        case 165: shift = 127; break;
        case 166: shift = 15; break;
        case 167: shift = 224; break;
        case 168: shift = 7; break;
        case 169: shift = 203; break;
        case 170: shift = 205; break;
        case 171: shift = 162; break;
        case 172: shift = 201; break;
        case 173: shift = 5; break;
        case 174: shift = 108; break;
        case 175: shift = 150; break;
        case 176: shift = 129; break;
        case 177: shift = 31; break;
        case 178: shift = 252; break;
        case 179: shift = 32; break;
        case 180: shift = 184; break;
        case 181: shift = 240; break;
        case 182: shift = 181; break;
        case 183: shift = 111; break;
        case 184: shift = 8; break;
        case 185: shift = 57; break;
        case 186: shift = 160; break;
        case 187: shift = 43; break;
        case 188: shift = 208; break;
        case 189: shift = 200; break;
        case 190: shift = 0; break;
        case 191: shift = 2; break;
        case 192: shift = 16; break;
        case 193: shift = 49; break;
        case 194: shift = 219; break;
        case 195: shift = 26; break;
        case 196: shift = 164; break;
        case 197: shift = 191; break;
        case 198: shift = 64; break;
        case 199: shift = 188; break;
        case 200: shift = 46; break;
        case 201: shift = 88; break;
        case 202: shift = 221; break;
        case 203: shift = 229; break;
        case 204: shift = 147; break;
        case 205: shift = 21; break;
        case 206: shift = 207; break;
        case 207: shift = 228; break;
        case 208: shift = 198; break;
        case 209: shift = 153; break;
        case 210: shift = 23; break;
        case 211: shift = 138; break;
        case 212: shift = 59; break;
        case 213: shift = 1; break;
        case 214: shift = 167; break;
        case 215: shift = 255; break;
        case 216: shift = 38; break;
        case 217: shift = 63; break;
        case 218: shift = 74; break;
        case 219: shift = 47; break;
        case 220: shift = 87; break;
        case 221: shift = 116; break;
        case 222: shift = 213; break;
        case 223: shift = 67; break;
        case 224: shift = 4; break;
        case 225: shift = 94; break;
        case 226: shift = 214; break;
        case 227: shift = 66; break;
        case 228: shift = 75; break;
        case 229: shift = 80; break;
        case 230: shift = 83; break;
        case 231: shift = 18; break;
        case 232: shift = 148; break;
        case 233: shift = 93; break;
        case 234: shift = 250; break;
        case 235: shift = 220; break;
        case 236: shift = 131; break;
        case 237: shift = 54; break;
        case 238: shift = 169; break;
        case 239: shift = 119; break;
        case 240: shift = 244; break;
        case 241: shift = 159; break;
        case 242: shift = 156; break;
        case 243: shift = 10; break;
        case 244: shift = 56; break;
        case 245: shift = 124; break;
        case 246: shift = 107; break;
        case 247: shift = 34; break;
        case 248: shift = 58; break;
        case 249: shift = 125; break;
        case 250: shift = 25; break;
        case 251: shift = 251; break;
        case 252: shift = 115; break;
        case 253: shift = 185; break;
        case 254: shift = 154; break;
        default: shift = 194; break;
      }
      // The key for even positions comes from the low byte of key ^ seed and the key for odd
      // positions from the second byte, each minus shift and wrapped into 0..255; for example, a
      // low byte of 16 with shift 29 gives 16 - 29 + 256 = 243.
      int mixed = key ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys; after each char is decoded, its key is
      // rotated right by 3 within 8 bits and XORed with the decoded char, so each char depends on
      // the earlier decoded chars of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The stored string is whatever the first call for this index produced with its own key and
      // seed; later calls with the same index return it whatever key they pass.
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  /**
   * The cast to T is unchecked and erased, so the original throwable, checked or not, is thrown
   * unwrapped; callers write throw rethrow(t) so the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
