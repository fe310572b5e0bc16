package com.intellij.ide.remote.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ReflectionRegistry;
import org.jetbrains.annotations.Nullable;

class RemoteValueProxy implements JsonHandler {

    // These fields are read and written reflectively through ReflectionRegistry keys.
    private final Object[] values;
    private boolean active;
    private int refCount;
    private int counter;

    final CallContext[] properties;
    final CallContext productCode;

    RemoteValueProxy(long magic, CallContext[] properties, CallContext productCode) {
        try {
            this.properties = properties;
            this.productCode = productCode;
            this.values = new Object[((CallContext[]) ReflectionRegistry.field(2019554770056208904L, magic).get(this)).length];
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    Object getValues(long magic) {
        try {
            boolean flag = FeatureFlags.isPrimaryBranch();
            int count = ReflectionRegistry.field(-332923837357233957L, magic).getBoolean(this) ? 1 : 0;
            int expected;
            if (magic < 0L) {
                expected = flag ? 1 : 0;
            } else {
                if (!flag) {
                    if (count == 0) {
                        return null;
                    }
                    count = ((Object[]) ReflectionRegistry.field(-332888377083489078L, magic).get(this)).length;
                }
                expected = 1;
            }
            // A single stored value is returned unwrapped
            if (count == expected) {
                return ((Object[]) ReflectionRegistry.field(-332888377083489078L, magic).get(this))[0];
            }
            return (Object[]) ReflectionRegistry.field(-332888377083489078L, magic).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean invokeAndStore(String method, long magic, String value) {
        try {
            boolean flag = FeatureFlags.isSecondaryBranch();
            int state = ReflectionRegistry.field(-8723301347428235292L, magic).getInt(this);
            if (magic >= 0L && !flag) {
                return (state & 1) != 0;
            }
            if (state != (flag ? 1 : 0) || method == null) {
                return true;
            }
            int mode = ReflectionRegistry.field(-8723235120667287507L, magic).getInt(this);
            if (!flag) {
                return (mode & 1) != 0;
            }
            if (mode != 2) {
                return true;
            }
            if (method.equals(decode(404875230 - 16919, 404875230 - 12741, (int) magic))) {
                Object target = ReflectionRegistry.field(-8721477895909557468L, magic).get(this);
                Object[] arguments = ReflectionRegistry.args(value);
                Method matcher = ReflectionRegistry.method(-9140365089070337250L, magic);
                boolean accepted;
                try {
                    accepted = ((Boolean) matcher.invoke(target, arguments)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (accepted) {
                    ReflectionRegistry.field(-8723409249232972470L, magic).setBoolean(this, true);
                }
            }

            int index = 0;
            while (index < ((CallContext[]) ReflectionRegistry.field(-8722938143836800769L, magic).get(this)).length) {
                Object result = (CallContext[]) ReflectionRegistry.field(-8722938143836800769L, magic).get(this);
                if (magic >= 0L) {
                    CallContext property = ((CallContext[]) result)[index];
                    Object[] arguments = ReflectionRegistry.args(method);
                    Method matcher = ReflectionRegistry.method(-9140365089070337250L, magic);
                    try {
                        result = matcher.invoke(property, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                boolean matched = ((Boolean) result).booleanValue();
                if (magic <= 0L) {
                    // Without a positive key the same index is retried while it keeps matching
                    if (!matched) {
                        break;
                    }
                    continue;
                }
                if (matched) {
                    ((Object[]) ReflectionRegistry.field(-8723373788826801829L, magic).get(this))[index] = value;
                }
                index++;
            }
            return true;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean incrementIfMatches(long magic, String code) {
        try {
            boolean flag = FeatureFlags.isSecondaryBranch();
            boolean equals = decode(1564582590 + (char) -24569, -1564582590 + -(char) -11360, (int) magic).equals(code);
            if (!flag) {
                return equals;
            }
            if (!equals) {
                return false;
            }

            int vv = ReflectionRegistry.field(7058253730830442727L, magic).getInt(this) + 1;
            ReflectionRegistry.field(7058253730830442727L, magic).setInt(this, vv);
            return true;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean decrementIfMatches(long magic, String code) {
        try {
            boolean flag = FeatureFlags.isSecondaryBranch();
            boolean equals = decode(-1729730790 - -(char) -7121, -1729730790 - -(char) -25983, (int) magic).equals(code);
            if (!flag) {
                return equals;
            }
            if (!equals) {
                return true;
            }

            int vv = ReflectionRegistry.field(7529039685148764520L, magic).getInt(this) - 1;
            ReflectionRegistry.field(7529039685148764520L, magic).setInt(this, vv);
            return true;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean tryAcquire(String tag, long magic) {
        try {
            boolean flag = FeatureFlags.isPrimaryBranch();
            if (magic > 0L && !flag) {
                int vv = ReflectionRegistry.field(-7342940945789535035L, magic).getInt(this) + 1;
                ReflectionRegistry.field(-7342940945789535035L, magic).setInt(this, vv);

                if (tag != null) {
                    return false;
                }
            }

            int current = ReflectionRegistry.field(-7342857125766653172L, magic).getInt(this);
            int limit = 1;
            if (!flag) {
                if (current > limit) {
                    return false;
                }
                current = ReflectionRegistry.field(-7342940945789535035L, magic).getInt(this);
                limit = 2;
            }
            return current <= limit;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean release(@Nullable long magic, @Nullable String lang_config) {
        try {
            boolean flag = FeatureFlags.isPrimaryBranch();
            int result = 1;
            boolean blocked = false;
            try {
                if (lang_config == null) {
                    int stage = ReflectionRegistry.field(-8555505617774606256L, magic).getInt(this);
                    if (flag) {
                        result = stage;
                    } else if (stage == 1
                            && ReflectionRegistry.field(-8555448700323811431L, magic).getInt(this) == 2) {
                        if (ReflectionRegistry.field(-8555679453761922306L, magic).getBoolean(this)) {
                            blocked = true;
                        } else {
                            int index = 0;
                            while (index < ((Object[]) ReflectionRegistry.field(-8555574176412113169L, magic).get(this)).length) {
                                ((Object[]) ReflectionRegistry.field(-8555574176412113169L, magic).get(this))[index] = null;
                                index++;
                                if (magic < 0L) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                int before = ReflectionRegistry.field(-8555448700323811431L, magic).getInt(this) - 1;
                ReflectionRegistry.field(-8555448700323811431L, magic).setInt(this, before);
                throw e;
            }
            int before = ReflectionRegistry.field(-8555448700323811431L, magic).getInt(this) - 1;
            ReflectionRegistry.field(-8555448700323811431L, magic).setInt(this, before);
            return !blocked && (result & 1) != 0;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes an entry of the string table once and caches it.
    private static String decode(int id, int key, int magic) {
        int idx = (id ^ magic ^ 0x27b4) & 0xFFFF;
        if (BINARY_BLOBS[idx] == null) {
            char[] pot = STRING_TABLE[idx].toCharArray();

            int seed;
            switch (pot[0] & 0xFF) {
                case 0: seed = 124; break;
                case 1: seed = 146; break;
                case 2: seed = 245; break;
                case 3: seed = 54; break;
                case 4: seed = 16; break;
                case 5: seed = 29; break;
                case 6: seed = 189; break;
                case 7: seed = 141; break;
                case 8: seed = 127; break;
                case 9: seed = 176; break;
                case 10: seed = 76; break;
                case 11: seed = 19; break;
                case 12: seed = 1; break;
                case 13: seed = 10; break;
                case 14: seed = 74; break;
                case 15: seed = 66; break;
                case 16: seed = 222; break;
                case 17: seed = 117; break;
                case 18: seed = 92; break;
                case 19: seed = 45; break;
                case 20: seed = 185; break;
                case 21: seed = 255; break;
                case 22: seed = 228; break;
                case 23: seed = 72; break;
                case 24: seed = 106; break;
                case 25: seed = 173; break;
                case 26: seed = 188; break;
                case 27: seed = 153; break;
                case 28: seed = 138; break;
                case 29: seed = 42; break;
                case 30: seed = 73; break;
                case 31: seed = 61; break;
                case 32: seed = 57; break;
                case 33: seed = 50; break;
                case 34: seed = 100; break;
                case 35: seed = 183; break;
                case 36: seed = 187; break;
                case 37: seed = 171; break;
                case 38: seed = 249; break;
                case 39: seed = 89; break;
                case 40: seed = 6; break;
                case 41: seed = 226; break;
                case 42: seed = 184; break;
                case 43: seed = 235; break;
                case 44: seed = 198; break;
                case 45: seed = 225; break;
                case 46: seed = 147; break;
                case 47: seed = 254; break;
                case 48: seed = 239; break;
                case 49: seed = 49; break;
                case 50: seed = 111; break;
                case 51: seed = 238; break;
                case 52: seed = 103; break;
                case 53: seed = 220; break;
                case 54: seed = 17; break;
                case 55: seed = 27; break;
                case 56: seed = 77; break;
                case 57: seed = 26; break;
                case 58: seed = 134; break;
                case 59: seed = 191; break;
                case 60: seed = 71; break;
                case 61: seed = 214; break;
                case 62: seed = 166; break;
                case 63: seed = 206; break;
                case 64: seed = 157; break;
                case 65: seed = 25; break;
                case 66: seed = 63; break;
                case 67: seed = 193; break;
                case 68: seed = 70; break;
                case 69: seed = 180; break;
                case 70: seed = 5; break;
                case 71: seed = 165; break;
                case 72: seed = 9; break;
                case 73: seed = 23; break;
                case 74: seed = 107; break;
                case 75: seed = 242; break;
                case 76: seed = 85; break;
                case 77: seed = 58; break;
                case 78: seed = 91; break;
                case 79: seed = 113; break;
                case 80: seed = 47; break;
                case 81: seed = 30; break;
                case 82: seed = 59; break;
                case 83: seed = 14; break;
                case 84: seed = 2; break;
                case 85: seed = 83; break;
                case 86: seed = 233; break;
                case 87: seed = 223; break;
                case 88: seed = 35; break;
                case 89: seed = 122; break;
                case 90: seed = 203; break;
                case 91: seed = 208; break;
                case 92: seed = 75; break;
                case 93: seed = 230; break;
                case 94: seed = 15; break;
                case 95: seed = 78; break;
                case 96: seed = 154; break;
                case 97: seed = 216; break;
                case 98: seed = 102; break;
                case 99: seed = 60; break;
                case 100: seed = 130; break;
                case 101: seed = 232; break;
                case 102: seed = 202; break;
                case 103: seed = 144; break;
                case 104: seed = 90; break;
                case 105: seed = 86; break;
                case 106: seed = 209; break;
                case 107: seed = 253; break;
                case 108: seed = 197; break;
                case 109: seed = 151; break;
                case 110: seed = 246; break;
                case 111: seed = 181; break;
                case 112: seed = 108; break;
                case 113: seed = 168; break;
                case 114: seed = 123; break;
                case 115: seed = 24; break;
                case 116: seed = 211; break;
                case 117: seed = 39; break;
                case 118: seed = 218; break;
                case 119: seed = 186; break;
                case 120: seed = 114; break;
                case 121: seed = 119; break;
                case 122: seed = 167; break;
                case 123: seed = 149; break;
                case 124: seed = 125; break;
                case 125: seed = 252; break;
                case 126: seed = 34; break;
                case 127: seed = 152; break;
                case 128: seed = 164; break;
                case 129: seed = 51; break;
                case 130: seed = 159; break;
                case 131: seed = 79; break;
                case 132: seed = 155; break;
                case 133: seed = 161; break;
                case 134: seed = 80; break;
                case 135: seed = 142; break;
                case 136: seed = 212; break;
                case 137: seed = 21; break;
                case 138: seed = 237; break;
                case 139: seed = 129; break;
                case 140: seed = 52; break;
                case 141: seed = 11; break;
                case 142: seed = 104; break;
                case 143: seed = 7; break;
                case 144: seed = 96; break;
                case 145: seed = 64; break;
                case 146: seed = 3; break;
                case 147: seed = 110; break;
                case 148: seed = 179; break;
                case 149: seed = 234; break;
                case 150: seed = 13; break;
                case 151: seed = 160; break;
                case 152: seed = 84; break;
                case 153: seed = 105; break;
                case 154: seed = 22; break;
                case 155: seed = 219; break;
                case 156: seed = 177; break;
                case 157: seed = 120; break;
                case 158: seed = 12; break;
                case 159: seed = 40; break;
                case 160: seed = 231; break;
                case 161: seed = 162; break;
                case 162: seed = 194; break;
                case 163: seed = 170; break;
                case 164: seed = 81; break;
                case 165: seed = 98; break;
                case 166: seed = 128; break;
                case 167: seed = 143; break;
                case 168: seed = 150; break;
                case 169: seed = 145; break;
                case 170: seed = 95; break;
                case 171: seed = 68; break;
                case 172: seed = 93; break;
                case 173: seed = 33; break;
                case 174: seed = 221; break;
                case 175: seed = 133; break;
                case 176: seed = 250; break;
                case 177: seed = 97; break;
                case 178: seed = 0; break;
                case 179: seed = 32; break;
                case 180: seed = 115; break;
                case 181: seed = 217; break;
                case 182: seed = 158; break;
                case 183: seed = 36; break;
                case 184: seed = 62; break;
                case 185: seed = 248; break;
                case 186: seed = 88; break;
                case 187: seed = 172; break;
                case 188: seed = 169; break;
                case 189: seed = 37; break;
                case 190: seed = 43; break;
                case 191: seed = 67; break;
                case 192: seed = 182; break;
                case 193: seed = 48; break;
                case 194: seed = 109; break;
                case 195: seed = 224; break;
                case 196: seed = 46; break;
                case 197: seed = 69; break;
                case 198: seed = 175; break;
                case 199: seed = 174; break;
                case 200: seed = 31; break;
                case 201: seed = 156; break;
                case 202: seed = 205; break;
                case 203: seed = 215; break;
                case 204: seed = 112; break;
                case 205: seed = 240; break;
                case 206: seed = 201; break;
                case 207: seed = 243; break;
                case 208: seed = 195; break;
                case 209: seed = 38; break;
                case 210: seed = 135; break;
                case 211: seed = 244; break;
                case 212: seed = 82; break;
                case 213: seed = 200; break;
                case 214: seed = 121; break;
                case 215: seed = 163; break;
                case 216: seed = 137; break;
                case 217: seed = 94; break;
                case 218: seed = 210; break;
                case 219: seed = 178; break;
                case 220: seed = 192; break;
                case 221: seed = 53; break;
                case 222: seed = 99; break;
                case 223: seed = 44; break;
                case 224: seed = 196; break;
                case 225: seed = 87; break;
                case 226: seed = 20; break;
                case 227: seed = 126; break;
                case 228: seed = 190; break;
                case 229: seed = 18; break;
                case 230: seed = 251; break;
                case 231: seed = 116; break;
                case 232: seed = 241; break;
                case 233: seed = 65; break;
                case 234: seed = 8; break;
                case 235: seed = 236; break;
                case 236: seed = 136; break;
                case 237: seed = 199; break;
                case 238: seed = 132; break;
                case 239: seed = 207; break;
                case 240: seed = 56; break;
                case 241: seed = 139; break;
                case 242: seed = 28; break;
                case 243: seed = 148; break;
                case 244: seed = 118; break;
                case 245: seed = 247; break;
                case 246: seed = 213; break;
                case 247: seed = 229; break;
                case 248: seed = 55; break;
                case 249: seed = 41; break;
                case 250: seed = 101; break;
                case 251: seed = 227; break;
                case 252: seed = 140; break;
                case 253: seed = 4; break;
                case 254: seed = 204; break;
                default: seed = 131; break;
            }

            int mixed = key ^ magic;
            int loMasked = (mixed & 0xFF) - seed;

            if (loMasked < 0) {
                loMasked += 256;
            }

            int maskC = ((mixed & 0xFFFF) >>> 8) - seed;

            if (maskC < 0) {
                maskC += 256;
            }

            for (int i = 0; i < pot.length; ++i) {
                if (i % 2 == 0) {
                    pot[i] = (char) (pot[i] ^ loMasked);
                    loMasked = ((loMasked >>> 3 | loMasked << 5) ^ pot[i]) & 0xFF;
                } else {
                    pot[i] = (char) (pot[i] ^ maskC);
                    maskC = ((maskC >>> 3 | maskC << 5) ^ pot[i]) & 0xFF;
                }
            }

            BINARY_BLOBS[idx] = new String(pot).intern();
        }

        return BINARY_BLOBS[idx];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] STRING_TABLE;
    private static final String[] BINARY_BLOBS;

    // Unpacks the length-prefixed, XOR-encoded string table.
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0004';
        int offset = -1;
        while (true) {
            offset++;
            char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0: key = 106; break;
                    case 1: key = 12; break;
                    case 2: key = 37; break;
                    case 3: key = 33; break;
                    case 4: key = 62; break;
                    case 5: key = 120; break;
                    default: key = 25; break;
                }
                chunk[pos] = (char) (chunk[pos] ^ (117 ^ key));
                pos++;
            } while (pos < chunk.length);
            decoded[count++] = new String(chunk).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
            } else {
                break;
            }
        }
        STRING_TABLE = decoded;
        BINARY_BLOBS = new String[3];
    }

}
