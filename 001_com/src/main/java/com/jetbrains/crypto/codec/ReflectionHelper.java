package com.jetbrains.crypto.codec;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.intellij.ide.context.Context;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import org.jetbrains.annotations.Nullable;

public class ReflectionHelper {
    private static final ConcurrentHashMap<Class, List<Property2>> propertiesCache;
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache;
    private static Set<String> excludedNames;

    public ReflectionHelper() {
    }

    public static boolean isExcluded(String name, long key) {
        try {
            return ((Set) ReflectionBridge.resolveField(-5972991342074062939L, key).get(null)).contains(name);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getProperties(long key, Class type) {
        try {
            long mixed = key ^ 0x59f692d4196L;
            long collectKey = mixed >>> 16;
            int collectTail = (int) (mixed << 48 >>> 48);
            Context[] contexts = ContextHolder.current();
            List cached = (List) ((ConcurrentHashMap) ReflectionBridge.resolveField(463204924774707824L, key).get(null)).get(type);
            if (contexts == null) {
                return cached;
            } else {
                if (cached == null) {
                    Object[] collectArgs = ReflectionBridge.arguments(collectKey, type, (char) collectTail);
                    Method collect = ReflectionBridge.resolveMethod(462265754662562539L, key);
                    List collected;
                    try {
                        collected = (List) collect.invoke(null, collectArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ((ConcurrentHashMap) ReflectionBridge.resolveField(463204924774707824L, key).get(null)).put(type, collected);
                    cached = collected;
                }

                return cached;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static List collectProperties(long keyPart, Class type, char keyTail) {
        try {
            long key = keyPart << 16 | (long) keyTail << 48 >>> 48;
            long nameKey = key ^ 0x719adab5eae0L;
            long propertyKey = key ^ 0x3bd17b10eac6L;
            Context[] contexts = ContextHolder.current();

            try {
                ArrayList properties = new ArrayList<>();
                PropertyDescriptor[] descriptors = Introspector.getBeanInfo(type).getPropertyDescriptors();
                int length = descriptors.length;
                int index = 0;

                do {
                    if (index >= length) {
                        return properties;
                    }
                    PropertyDescriptor descriptor = descriptors[index];
                    String name = descriptor.getName();
                    Object[] excludedArgs = ReflectionBridge.arguments(name, nameKey);
                    Method excludedCheck = ReflectionBridge.resolveMethod(5187031216737723101L, key);
                    boolean excluded;
                    try {
                        excluded = (Boolean) excludedCheck.invoke(null, excludedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (contexts != null) {
                        if (!excluded) {
                            properties.add(new Property2(name, descriptor.getPropertyType(), descriptor.getReadMethod(), propertyKey, descriptor.getWriteMethod()));
                        } else if (keyPart <= 0L) {
                            // re-checks the loop condition without advancing
                            continue;
                        }
                    }
                    index++;
                } while (contexts != null);

                return properties;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private static MethodHandle getMethodHandle(long key, Class type) throws NoSuchMethodException, IllegalAccessException {
        try {
            Context[] contexts = ContextHolder.current();
            ConcurrentHashMap cache = (ConcurrentHashMap) ReflectionBridge.resolveField(-6653885632932939972L, key).get(null);
            if (key < 0L) {
                return (MethodHandle) (Object) cache;
            }
            if (contexts != null) {
                if (!cache.containsKey(type)) {
                    Object[] lookupArgs = ReflectionBridge.noArguments();
                    Method lookupMethod = ReflectionBridge.resolveMethod(-6640219863846746438L, key);
                    MethodHandles.Lookup lookup;
                    try {
                        lookup = (MethodHandles.Lookup) lookupMethod.invoke(null, lookupArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    try {
                        String methodName = decodeString(-2128576800 + -(char) -30706, -2128576800 + -(char) -17175, (int) key);
                        Object[] signatureArgs = ReflectionBridge.arguments(String.class, String.class, new Class[]{});
                        Method signatureMethod = ReflectionBridge.resolveMethod(-6653151871683745319L, key);
                        Object signature;
                        try {
                            signature = signatureMethod.invoke(null, signatureArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] findArgs = ReflectionBridge.arguments(type, methodName, signature);
                        Method findMethod = ReflectionBridge.resolveMethod(-6653171493891403442L, key);
                        MethodHandle handle;
                        try {
                            handle = (MethodHandle) findMethod.invoke(lookup, findArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        ((ConcurrentHashMap) ReflectionBridge.resolveField(-6653885632932939972L, key).get(null)).put(type, handle);
                        return handle;
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                }
                cache = (ConcurrentHashMap) ReflectionBridge.resolveField(-6653885632932939972L, key).get(null);
            }
            return (MethodHandle) cache.get(type);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String describe(long keyPart, char keyTail, Object target) {
        try {
            long key = keyPart << 16 | (long) keyTail << 48 >>> 48;
            long propertiesKey = key ^ 0x1bc6bd89230aL;
            long nameKey = key ^ 0x704d2e28b44aL;
            long getterKey = key ^ 0x69add60b2fc8L;
            long handleKey = key ^ 0x22c5336b86cdL;
            StringBuilder builder = new StringBuilder();
            Context[] contexts = ContextHolder.current();
            Class type = target.getClass();
            builder.append(type.getSimpleName());
            builder.append("");
            boolean first = true;
            Object[] propertiesArgs = ReflectionBridge.arguments(propertiesKey, type);
            Method propertiesMethod = ReflectionBridge.resolveMethod(2613383571649104230L, key);
            List properties;
            try {
                properties = (List) propertiesMethod.invoke(null, propertiesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iterator iterator = properties.iterator();

            while (iterator.hasNext()) {
                Property2 property = (Property2) iterator.next();

                try {
                    Object[] nameArgs = ReflectionBridge.arguments(nameKey);
                    Method nameMethod = ReflectionBridge.resolveMethod(2613613699142194725L, key);
                    String name;
                    try {
                        name = (String) nameMethod.invoke(property, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] getterArgs = ReflectionBridge.arguments(getterKey);
                    Method getterMethod = ReflectionBridge.resolveMethod(2613563051087366846L, key);
                    Method getter;
                    try {
                        getter = (Method) getterMethod.invoke(property, getterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] valueArgs = ReflectionBridge.arguments(target, new Object[0]);
                    Method valueMethod = ReflectionBridge.resolveMethod(2660817432965815199L, key);
                    Object value;
                    try {
                        value = valueMethod.invoke(getter, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    Object markerLookup = contexts;
                    if (keyPart >= 0L) {
                        if (contexts == null) {
                            return builder.toString();
                        }
                        Object[] annotationArgs = ReflectionBridge.arguments(HibernateAnnotationMarker.class);
                        Method annotationMethod = ReflectionBridge.resolveMethod(2695111594723663187L, key);
                        try {
                            markerLookup = annotationMethod.invoke(getter, annotationArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Annotation marker = (Annotation) markerLookup;

                    String text;
                    if (contexts == null) {
                        text = marker.toString();
                    } else if (marker != null) {
                        // a marked property with a non-empty value is shown as a constant text
                        text = value == null ? "" : value.toString();
                        if (!text.isEmpty()) {
                            text = decodeString(-1301000820 - -8850, 1301000820 - 903, (int) key);
                        }
                    } else {
                        Object[] handleArgs = ReflectionBridge.arguments(handleKey, type);
                        Method handleMethod = ReflectionBridge.resolveMethod(2695051887901796727L, key);
                        MethodHandle handle;
                        try {
                            handle = (MethodHandle) handleMethod.invoke(null, handleArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (handle == null) {
                            text = String.valueOf(value);
                        } else {
                            Object[] bindArgs = ReflectionBridge.arguments(target);
                            Method bindMethod = ReflectionBridge.resolveMethod(2695234050015979759L, key);
                            Object bound;
                            try {
                                bound = bindMethod.invoke(handle, bindArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] callArgs = ReflectionBridge.arguments(Arrays.asList(name, value));
                            Method callMethod = ReflectionBridge.resolveMethod(2695179068856981243L, key);
                            Object result;
                            try {
                                result = callMethod.invoke(bound, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            text = (String) result;
                        }
                    }

                    if (keyTail > '\0') {
                        if (!first) {
                            builder.append(decodeString(-1301000820 - -8849, -1301000820 - -10780, (int) key));
                        } else {
                            first = false;
                        }
                    }

                    builder.append(name).append(decodeString(-1301000820 - -8848, 1301000820 - 2901, (int) key)).append(text).append("");
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }

                if (contexts == null) {
                    break;
                }
            }

            builder.append("");
            return builder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        try {
            long key = 110839548850256L;
            String[] strings = new String[10];
            int count = 0;
            String blob = "";
            int blobLength = "".length();
            char chunkLength = '\u0016';
            int offset = -1;
            int seed = 24;
            boolean lastBlob = false;

            // unpacks the length-prefixed encoded string table
            while (true) {
                offset++;
                char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 88;
                            break;
                        case 1:
                            mask = 28;
                            break;
                        case 2:
                            mask = 14;
                            break;
                        case 3:
                            mask = 80;
                            break;
                        case 4:
                            mask = 92;
                            break;
                        case 5:
                            mask = 101;
                            break;
                        default:
                            mask = 89;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (seed ^ mask));
                    index++;
                } while (index < chars.length);
                strings[count++] = new String(chars).intern();

                if ((offset += chunkLength) < blobLength) {
                    chunkLength = blob.charAt(offset);
                    continue;
                }
                if (lastBlob) {
                    break;
                }
                blob = "";
                blobLength = "".length();
                chunkLength = '\u0007';
                offset = -1;
                seed = 111;
                lastBlob = true;
            }

            encodedStrings = strings;
            decodedStrings = new String[10];
            propertiesCache = new ConcurrentHashMap<>();
            handleCache = new ConcurrentHashMap<>();
            HashSet names = new HashSet<>(Arrays.asList(new String[]{decodeString(-672126960 - 16673, 672126960 + (char) -25885, (int) key), decodeString(-672126960 - 16674, 672126960 + 15854, (int) key), decodeString(-672126960 - 16675, 672126960 + 14937, (int) key), decodeString(-672126960 - 16676, 672126960 + (char) -23780, (int) key), decodeString(-672126960 - 16685, -672126960 - 24913, (int) key), decodeString(-672126960 - 16686, 672126960 + (char) -29953, (int) key)}));
            ReflectionBridge.resolveField(-5506795973000885971L, key).set(null, names);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String decodeString(int i, int j, int k) {
        int magicIndex = i ^ k ^ 0x56bb;
        magicIndex &= 0xFFFF;

        if (decodedStrings[magicIndex] == null) {
            char[] encoded = encodedStrings[magicIndex].toCharArray();
            int key = encoded[0] & 0xFF;
            int keyLow, fb, fbHi;
            switch (key) {
                case 0:
                    keyLow = 96;
                    break;
                case 1:
                    keyLow = 23;
                    break;
                case 2:
                    keyLow = 225;
                    break;
                case 3:
                    keyLow = 29;
                    break;
                case 4:
                    keyLow = 173;
                    break;
                case 5:
                    keyLow = 188;
                    break;
                case 6:
                    keyLow = 223;
                    break;
                case 7:
                    keyLow = 106;
                    break;
                case 8:
                    keyLow = 208;
                    break;
                case 9:
                    keyLow = 232;
                    break;
                case 10:
                    keyLow = 114;
                    break;
                case 11:
                    keyLow = 48;
                    break;
                case 12:
                    keyLow = 127;
                    break;
                case 13:
                    keyLow = 175;
                    break;
                case 14:
                    keyLow = 37;
                    break;
                case 15:
                    keyLow = 45;
                    break;
                case 16:
                    keyLow = 93;
                    break;
                case 17:
                    keyLow = 124;
                    break;
                case 18:
                    keyLow = 121;
                    break;
                case 19:
                    keyLow = 12;
                    break;
                case 20:
                    keyLow = 27;
                    break;
                case 21:
                    keyLow = 219;
                    break;
                case 22:
                    keyLow = 95;
                    break;
                case 23:
                    keyLow = 165;
                    break;
                case 24:
                    keyLow = 28;
                    break;
                case 25:
                    keyLow = 34;
                    break;
                case 26:
                    keyLow = 84;
                    break;
                case 27:
                    keyLow = 66;
                    break;
                case 28:
                    keyLow = 64;
                    break;
                case 29:
                    keyLow = 179;
                    break;
                case 30:
                    keyLow = 83;
                    break;
                case 31:
                    keyLow = 111;
                    break;
                case 32:
                    keyLow = 57;
                    break;
                case 33:
                    keyLow = 146;
                    break;
                case 34:
                    keyLow = 60;
                    break;
                case 35:
                    keyLow = 250;
                    break;
                case 36:
                    keyLow = 128;
                    break;
                case 37:
                    keyLow = 70;
                    break;
                case 38:
                    keyLow = 189;
                    break;
                case 39:
                    keyLow = 11;
                    break;
                case 40:
                    keyLow = 248;
                    break;
                case 41:
                    keyLow = 202;
                    break;
                case 42:
                    keyLow = 7;
                    break;
                case 43:
                    keyLow = 16;
                    break;
                case 44:
                    keyLow = 161;
                    break;
                case 45:
                    keyLow = 50;
                    break;
                case 46:
                    keyLow = 132;
                    break;
                case 47:
                    keyLow = 207;
                    break;
                case 48:
                    keyLow = 4;
                    break;
                case 49:
                    keyLow = 97;
                    break;
                case 50:
                    keyLow = 120;
                    break;
                case 51:
                    keyLow = 123;
                    break;
                case 52:
                    keyLow = 158;
                    break;
                case 53:
                    keyLow = 38;
                    break;
                case 54:
                    keyLow = 3;
                    break;
                case 55:
                    keyLow = 213;
                    break;
                case 56:
                    keyLow = 147;
                    break;
                case 57:
                    keyLow = 107;
                    break;
                case 58:
                    keyLow = 170;
                    break;
                case 59:
                    keyLow = 119;
                    break;
                case 60:
                    keyLow = 178;
                    break;
                case 61:
                    keyLow = 77;
                    break;
                case 62:
                    keyLow = 205;
                    break;
                case 63:
                    keyLow = 98;
                    break;
                case 64:
                    keyLow = 185;
                    break;
                case 65:
                    keyLow = 63;
                    break;
                case 66:
                    keyLow = 65;
                    break;
                case 67:
                    keyLow = 17;
                    break;
                case 68:
                    keyLow = 181;
                    break;
                case 69:
                    keyLow = 237;
                    break;
                case 70:
                    keyLow = 168;
                    break;
                case 71:
                    keyLow = 80;
                    break;
                case 72:
                    keyLow = 73;
                    break;
                case 73:
                    keyLow = 141;
                    break;
                case 74:
                    keyLow = 133;
                    break;
                case 75:
                    keyLow = 255;
                    break;
                case 76:
                    keyLow = 156;
                    break;
                case 77:
                    keyLow = 69;
                    break;
                case 78:
                    keyLow = 163;
                    break;
                case 79:
                    keyLow = 15;
                    break;
                case 80:
                    keyLow = 236;
                    break;
                case 81:
                    keyLow = 62;
                    break;
                case 82:
                    keyLow = 233;
                    break;
                case 83:
                    keyLow = 43;
                    break;
                case 84:
                    keyLow = 0;
                    break;
                case 85:
                    keyLow = 90;
                    break;
                case 86:
                    keyLow = 249;
                    break;
                case 87:
                    keyLow = 142;
                    break;
                case 88:
                    keyLow = 184;
                    break;
                case 89:
                    keyLow = 35;
                    break;
                case 90:
                    keyLow = 2;
                    break;
                case 91:
                    keyLow = 32;
                    break;
                case 92:
                    keyLow = 59;
                    break;
                case 93:
                    keyLow = 210;
                    break;
                case 94:
                    keyLow = 239;
                    break;
                case 95:
                    keyLow = 117;
                    break;
                case 96:
                    keyLow = 115;
                    break;
                case 97:
                    keyLow = 153;
                    break;
                case 98:
                    keyLow = 72;
                    break;
                case 99:
                    keyLow = 218;
                    break;
                case 100:
                    keyLow = 214;
                    break;
                case 101:
                    keyLow = 246;
                    break;
                case 102:
                    keyLow = 30;
                    break;
                case 103:
                    keyLow = 5;
                    break;
                case 104:
                    keyLow = 61;
                    break;
                case 105:
                    keyLow = 104;
                    break;
                case 106:
                    keyLow = 9;
                    break;
                case 107:
                    keyLow = 150;
                    break;
                case 108:
                    keyLow = 110;
                    break;
                case 109:
                    keyLow = 41;
                    break;
                case 110:
                    keyLow = 238;
                    break;
                case 111:
                    keyLow = 226;
                    break;
                case 112:
                    keyLow = 68;
                    break;
                case 113:
                    keyLow = 103;
                    break;
                case 114:
                    keyLow = 105;
                    break;
                case 115:
                    keyLow = 71;
                    break;
                case 116:
                    keyLow = 82;
                    break;
                case 117:
                    keyLow = 25;
                    break;
                case 118:
                    keyLow = 51;
                    break;
                case 119:
                    keyLow = 135;
                    break;
                case 120:
                    keyLow = 152;
                    break;
                case 121:
                    keyLow = 148;
                    break;
                case 122:
                    keyLow = 220;
                    break;
                case 123:
                    keyLow = 215;
                    break;
                case 124:
                    keyLow = 56;
                    break;
                case 125:
                    keyLow = 154;
                    break;
                case 126:
                    keyLow = 172;
                    break;
                case 127:
                    keyLow = 206;
                    break;
                case 128:
                    keyLow = 167;
                    break;
                case 129:
                    keyLow = 18;
                    break;
                case 130:
                    keyLow = 6;
                    break;
                case 131:
                    keyLow = 211;
                    break;
                case 132:
                    keyLow = 191;
                    break;
                case 133:
                    keyLow = 209;
                    break;
                case 134:
                    keyLow = 149;
                    break;
                case 135:
                    keyLow = 1;
                    break;
                case 136:
                    keyLow = 8;
                    break;
                case 137:
                    keyLow = 92;
                    break;
                case 138:
                    keyLow = 81;
                    break;
                case 139:
                    keyLow = 58;
                    break;
                case 140:
                    keyLow = 102;
                    break;
                case 141:
                    keyLow = 79;
                    break;
                case 142:
                    keyLow = 42;
                    break;
                case 143:
                    keyLow = 240;
                    break;
                case 144:
                    keyLow = 21;
                    break;
                case 145:
                    keyLow = 53;
                    break;
                case 146:
                    keyLow = 235;
                    break;
                case 147:
                    keyLow = 145;
                    break;
                case 148:
                    keyLow = 99;
                    break;
                case 149:
                    keyLow = 130;
                    break;
                case 150:
                    keyLow = 101;
                    break;
                case 151:
                    keyLow = 33;
                    break;
                case 152:
                    keyLow = 194;
                    break;
                case 153:
                    keyLow = 253;
                    break;
                case 154:
                    keyLow = 122;
                    break;
                case 155:
                    keyLow = 85;
                    break;
                case 156:
                    keyLow = 55;
                    break;
                case 157:
                    keyLow = 252;
                    break;
                case 158:
                    keyLow = 113;
                    break;
                case 159:
                    keyLow = 216;
                    break;
                case 160:
                    keyLow = 243;
                    break;
                case 161:
                    keyLow = 227;
                    break;
                case 162:
                    keyLow = 160;
                    break;
                case 163:
                    keyLow = 134;
                    break;
                case 164:
                    keyLow = 139;
                    break;
                case 165:
                    keyLow = 174;
                    break;
                case 166:
                    keyLow = 136;
                    break;
                case 167:
                    keyLow = 221;
                    break;
                case 168:
                    keyLow = 125;
                    break;
                case 169:
                    keyLow = 87;
                    break;
                case 170:
                    keyLow = 195;
                    break;
                case 171:
                    keyLow = 162;
                    break;
                case 172:
                    keyLow = 200;
                    break;
                case 173:
                    keyLow = 129;
                    break;
                case 174:
                    keyLow = 112;
                    break;
                case 175:
                    keyLow = 144;
                    break;
                case 176:
                    keyLow = 199;
                    break;
                case 177:
                    keyLow = 183;
                    break;
                case 178:
                    keyLow = 245;
                    break;
                case 179:
                    keyLow = 169;
                    break;
                case 180:
                    keyLow = 196;
                    break;
                case 181:
                    keyLow = 137;
                    break;
                case 182:
                    keyLow = 91;
                    break;
                case 183:
                    keyLow = 190;
                    break;
                case 184:
                    keyLow = 242;
                    break;
                case 185:
                    keyLow = 54;
                    break;
                case 186:
                    keyLow = 39;
                    break;
                case 187:
                    keyLow = 176;
                    break;
                case 188:
                    keyLow = 222;
                    break;
                case 189:
                    keyLow = 86;
                    break;
                case 190:
                    keyLow = 151;
                    break;
                case 191:
                    keyLow = 177;
                    break;
                case 192:
                    keyLow = 126;
                    break;
                case 193:
                    keyLow = 234;
                    break;
                case 194:
                    keyLow = 193;
                    break;
                case 195:
                    keyLow = 19;
                    break;
                case 196:
                    keyLow = 180;
                    break;
                case 197:
                    keyLow = 36;
                    break;
                case 198:
                    keyLow = 100;
                    break;
                case 199:
                    keyLow = 224;
                    break;
                case 200:
                    keyLow = 75;
                    break;
                case 201:
                    keyLow = 228;
                    break;
                case 202:
                    keyLow = 88;
                    break;
                case 203:
                    keyLow = 217;
                    break;
                case 204:
                    keyLow = 40;
                    break;
                case 205:
                    keyLow = 14;
                    break;
                case 206:
                    keyLow = 118;
                    break;
                case 207:
                    keyLow = 186;
                    break;
                case 208:
                    keyLow = 204;
                    break;
                case 209:
                    keyLow = 247;
                    break;
                case 210:
                    keyLow = 198;
                    break;
                case 211:
                    keyLow = 52;
                    break;
                case 212:
                    keyLow = 22;
                    break;
                case 213:
                    keyLow = 229;
                    break;
                case 214:
                    keyLow = 20;
                    break;
                case 215:
                    keyLow = 143;
                    break;
                case 216:
                    keyLow = 251;
                    break;
                case 217:
                    keyLow = 89;
                    break;
                case 218:
                    keyLow = 94;
                    break;
                case 219:
                    keyLow = 171;
                    break;
                case 220:
                    keyLow = 108;
                    break;
                case 221:
                    keyLow = 201;
                    break;
                case 222:
                    keyLow = 157;
                    break;
                case 223:
                    keyLow = 159;
                    break;
                case 224:
                    keyLow = 241;
                    break;
                case 225:
                    keyLow = 74;
                    break;
                case 226:
                    keyLow = 140;
                    break;
                case 227:
                    keyLow = 109;
                    break;
                case 228:
                    keyLow = 13;
                    break;
                case 229:
                    keyLow = 24;
                    break;
                case 230:
                    keyLow = 31;
                    break;
                case 231:
                    keyLow = 203;
                    break;
                case 232:
                    keyLow = 138;
                    break;
                case 233:
                    keyLow = 230;
                    break;
                case 234:
                    keyLow = 212;
                    break;
                case 235:
                    keyLow = 231;
                    break;
                case 236:
                    keyLow = 197;
                    break;
                case 237:
                    keyLow = 47;
                    break;
                case 238:
                    keyLow = 254;
                    break;
                case 239:
                    keyLow = 67;
                    break;
                case 240:
                    keyLow = 166;
                    break;
                case 241:
                    keyLow = 76;
                    break;
                case 242:
                    keyLow = 26;
                    break;
                case 243:
                    keyLow = 44;
                    break;
                case 244:
                    keyLow = 164;
                    break;
                case 245:
                    keyLow = 10;
                    break;
                case 246:
                    keyLow = 46;
                    break;
                case 247:
                    keyLow = 116;
                    break;
                case 248:
                    keyLow = 78;
                    break;
                case 249:
                    keyLow = 155;
                    break;
                case 250:
                    keyLow = 244;
                    break;
                case 251:
                    keyLow = 131;
                    break;
                case 252:
                    keyLow = 49;
                    break;
                case 253:
                    keyLow = 192;
                    break;
                case 254:
                    keyLow = 182;
                    break;
                default:
                    keyLow = 187;
                    break;
            }

            int keyHigh = keyLow;
            int kkey;
            fb = (kkey = j ^ k) & 0xFF;
            fb -= keyHigh;
            if (fb < 0) fb += 256;
            fbHi = ((kkey & 0xFFFF) >>> 8) - keyHigh;
            if (fbHi < 0) fbHi += 256;

            for (int i2 = 0; i2 < encoded.length; i2++) {
                if (i2 % 2 == 0) {
                    encoded[i2] = (char) (encoded[i2] ^ fb);
                    fb = (((fb >>> 3 | fb << 5) & 0xFF) ^ encoded[i2]) & 0xFF;
                } else {
                    encoded[i2] = (char) (encoded[i2] ^ fbHi);
                    fbHi = (((fbHi >>> 3 | fbHi << 5) & 0xFF) ^ encoded[i2]) & 0xFF;
                }
            }

            decodedStrings[magicIndex] = new String(encoded).intern();
        }
        return decodedStrings[magicIndex];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
}
