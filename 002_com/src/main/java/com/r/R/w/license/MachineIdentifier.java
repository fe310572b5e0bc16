package com.r.R.w.license;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Builds a machine identifier from the IntelliJ platform's anonymized machine ID and
 * reads the hardware manufacturer and model of the current operating system.
 * <p>
 * Part of the calls are made through {@link ReflectionHelper}, and the string
 * constants are kept encrypted in the class.
 * </p>
 */
final class MachineIdentifier {
    private static final Logger logger;
    private static final String[] encrypted;
    private static final String[] decrypted;

    /** Key offsets for {@link #decrypt(int, int, int)}, indexed by the low byte of an entry's first char. */
    private static final int[] SHIFT_TABLE = {
            42, 211, 173, 59, 191, 33, 165, 181, 226, 80,
            52, 14, 150, 178, 204, 253, 51, 75, 251, 140,
            76, 63, 121, 134, 58, 243, 53, 154, 221, 120,
            38, 71, 34, 185, 230, 43, 135, 62, 2, 103,
            175, 7, 184, 81, 118, 108, 94, 107, 101, 212,
            199, 67, 13, 39, 160, 60, 183, 88, 248, 210,
            113, 186, 250, 156, 12, 216, 98, 255, 125, 193,
            50, 247, 151, 86, 68, 169, 6, 232, 48, 219,
            84, 163, 164, 82, 65, 222, 1, 162, 245, 85,
            64, 111, 167, 236, 147, 8, 17, 90, 96, 187,
            109, 241, 238, 93, 200, 127, 225, 46, 136, 208,
            97, 11, 146, 240, 179, 237, 18, 145, 227, 214,
            192, 16, 23, 188, 123, 72, 205, 138, 144, 231,
            239, 235, 228, 133, 139, 158, 26, 15, 115, 152,
            190, 110, 47, 117, 100, 130, 37, 229, 3, 122,
            35, 77, 129, 198, 182, 131, 137, 157, 66, 132,
            20, 148, 89, 41, 161, 124, 174, 159, 155, 189,
            254, 171, 19, 170, 176, 55, 106, 30, 79, 22,
            220, 153, 244, 218, 70, 143, 213, 128, 24, 234,
            246, 4, 87, 102, 73, 78, 201, 119, 249, 25,
            57, 45, 9, 224, 196, 29, 91, 172, 54, 99,
            215, 252, 56, 0, 206, 95, 194, 83, 61, 92,
            177, 36, 166, 149, 10, 202, 31, 40, 126, 197,
            74, 27, 141, 203, 217, 69, 180, 142, 5, 49,
            44, 195, 28, 114, 104, 223, 242, 168, 209, 207,
            116, 233, 112, 21, 105, 32
    };

    // Splits the two encoded blobs into length-prefixed chunks and unmasks each into the string table.
    static {
        String[] strings = new String[27];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        int chunkLength = '\u0019';
        int offset = -1;
        int blobKey = 81;
        boolean lastBlob = false;
        while (true) {
            offset++;
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                chars[position] = (char) (chars[position] ^ (blobKey ^ blobMask(position)));
                position++;
            } while (position < chars.length);
            strings[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            chunkLength = '\n';
            offset = -1;
            blobKey = 16;
            lastBlob = true;
        }
        encrypted = strings;
        decrypted = new String[27];
        logger = Logger.getInstance(MachineIdentifier.class);
    }

    /**
     * Generate a stable machine identifier string.
     * <p>
     * Converts the IntelliJ platform's anonymized machine ID and prefixes the result
     * with one of two markers, depending on {@link #isKnownHardware()}.
     * </p>
     *
     * @param salt purpose string passed to the anonymization; must not be empty
     * @return stable machine identifier string
     */
    static String getMachineId(String salt) {
        try {
            long key = 70910173216218L;
            int flag = ControlFlags.primary();
            String anonymizedId = salt;
            if (flag != 0) {
                if (anonymizedId.isEmpty()) {
                    throw new IllegalArgumentException(decrypt(-263188560 - -(char) -20572, 263188560 - (char) -21859,
                            (int) key));
                }
                anonymizedId = MachineIdManager.INSTANCE.getAnonymizedMachineId(salt);
            }

            String hardwareId = anonymizedId;
            if (flag != 0) {
                if (hardwareId != null) {
                    Object[] idBytes = ReflectionHelper.args(anonymizedId.getBytes(StandardCharsets.UTF_8));
                    Object converted = invoke(ReflectionHelper.resolve(9034116970854514119L, key), null, idBytes);
                    Object[] noArgs = ReflectionHelper.noArgs();
                    hardwareId = (String) invoke(ReflectionHelper.resolve(9045886259873214506L, key), converted, noArgs);
                } else {
                    hardwareId = decrypt(-263188560 - -(char) -20571, -263188560 - -(char) -15977, (int) key);
                }
            }

            String prefix = isKnownHardware()
                    ? decrypt(-263188560 - -(char) -20570, -263188560 - -(char) -13377, (int) key)
                    : decrypt(-263188560 - -(char) -20569, -263188560 - -(char) -11053, (int) key);

            return prefix + hardwareId;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Check the hardware manufacturer and model against the class's stored patterns.
     *
     * @return {@code true} if one of the patterns matches
     */
    private static boolean isKnownHardware() {
        try {
            long key = 75128351896296L;
            int flag = ControlFlags.secondary();
            Pair<String, String> hardwareInfo = readHardwareInfo();
            Object first;
            if (flag != 0) {
                first = hardwareInfo;
            } else {
                if (hardwareInfo == null) return false;
                first = hardwareInfo.first;
            }
            String manufacturer = (String) first;
            String productName = hardwareInfo.second;

            Object[] firstNames = ReflectionHelper.args(decrypt(-783929670 - 15960, 783929670 + 22536, (int) key),
                    decrypt(-783929670 - 15959, 783929670 + 25655, (int) key),
                    decrypt(-783929670 - 15962, 783929670 + (char) -27134, (int) key),
                    decrypt(-783929670 - 15961, -783929670 + -(char) -31076, (int) key),
                    decrypt(-783929670 - 15948, -783929670 - 22411, (int) key),
                    decrypt(-783929670 - 15947, 783929670 + 21574, (int) key));
            Object firstMatcher = invoke(ReflectionHelper.resolve(3633950872518341879L, key), null, firstNames);
            Object[] manufacturerArgs = ReflectionHelper.args(manufacturer);
            boolean matched = (Boolean) invoke(ReflectionHelper.resolve(3656358880455311064L, key), firstMatcher,
                    manufacturerArgs);
            if (flag != 0) return matched;
            if (matched) return true;

            Object[] secondNames = ReflectionHelper.args(decrypt(-783929670 - 15950, 783929670 + 17375, (int) key),
                    decrypt(-783929670 - 15949, -783929670 - 28642, (int) key),
                    decrypt(-783929670 - 15952, -783929670 + -(char) -21946, (int) key),
                    decrypt(-783929670 - 15951, -783929670 + -(char) -24964, (int) key));
            Object secondMatcher = invoke(ReflectionHelper.resolve(3633910169884150732L, key), null, secondNames);
            Object[] productNameArgs = ReflectionHelper.args(productName);
            matched = (Boolean) invoke(ReflectionHelper.resolve(3656358880455311064L, key), secondMatcher,
                    productNameArgs);
            if (flag != 0) return matched;
            if (matched) return true;

            matched = manufacturer.startsWith(decrypt(-783929670 - 15954, 783929670 + 26768, (int) key));
            if (flag != 0) return matched;
            if (matched) {
                if (productName.startsWith(decrypt(-783929670 - 15953, -783929670 + -(char) -27053, (int) key))) return true;
            }

            if (manufacturer.startsWith(decrypt(-783929670 - 15940, 783929670 + 25919, (int) key))) {
                if (productName.startsWith(decrypt(-783929670 - 15939, 783929670 + (char) -21930, (int) key))) return true;

                if (productName.contains(decrypt(-783929670 - 15942, -783929670 - 31645, (int) key))) return true;
            }

            return productName.startsWith(decrypt(-783929670 - 15941, 783929670 + 19350, (int) key));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Read OS-level hardware identification (manufacturer and product name).
     * <p>
     * Dispatches to the query for the current operating system (Windows, macOS or Linux).
     * </p>
     *
     * @return pair of (manufacturer, productName), or {@code null} if detection fails
     */
    private static Pair<String, String> readHardwareInfo() {
        try {
            switch (OS.CURRENT) {
                case Windows:
                    return queryWindowsInfo();
                case Linux:
                    return queryLinuxInfo();
                case macOS:
                    return queryMacInfo();
            }
        } catch (Throwable e) {
            logger.debug(e);
        }

        return null;
    }

    /**
     * Query macOS hardware info via IOKit.
     * <p>
     * Looks up a matching service via {@link IOKitUtil#getMatchingService} and reads
     * two byte-array properties as manufacturer and model.
     * </p>
     *
     * @return pair of (manufacturer, model), or {@code null} if unavailable
     */
    private static Pair<String, String> queryMacInfo() {
        long key = 137436042009682L;
        int flag = ControlFlags.primary();
        IOKit.IOService service = IOKitUtil.getMatchingService(decrypt(-1383443850 + -(char) -3155,
                1383574920 - (char) -16687, (int) key));
        if (flag != 0 && service == null) return null;

        byte[] manufacturerBytes = service.getByteArrayProperty(decrypt(-1383443850 + -(char) -3156,
                -1383443850 + -(char) -4612, (int) key));
        String manufacturer = flag != 0 && manufacturerBytes == null ? null : Native.toString(manufacturerBytes, StandardCharsets.UTF_8);

        byte[] modelBytes = service.getByteArrayProperty(decrypt(-1383443850 + -(char) -3157,
                1383443850 + (char) -10085, (int) key));
        String productName = flag != 0 && modelBytes == null ? null : Native.toString(modelBytes, StandardCharsets.UTF_8);

        service.release();

        String required = manufacturer;
        if (flag != 0) {
            if (manufacturer == null) return null;
            required = productName;
        }
        return required != null
                ? new Pair<>(manufacturer, productName)
                : null;
    }

    /**
     * Query Linux hardware info from two files under a common directory.
     *
     * @return pair of (manufacturer, productName)
     * @throws Exception if the files cannot be read
     */
    private static Pair<String, String> queryLinuxInfo() throws Exception {
        long key = 137002187987648L;
        Path baseDir = Path.of(decrypt(-1321185600 - -2454, 1321185600 + 12385, (int) key));
        String vendor = Files.readString(baseDir.resolve(decrypt(-1321185600 - -2455, -1321185600 - 9248, (int) key))).trim();
        String productName = Files.readString(baseDir.resolve(decrypt(-1321185600 - -2452, -1321185600 - 665, (int) key))).trim();
        return new Pair<>(vendor, productName);
    }

    /**
     * Query Windows hardware info via WMI.
     * <p>
     * Initializes COM via {@link Ole32#CoInitializeEx}, then executes a WMI query
     * using {@link WbemcliUtil.WmiQuery}.
     * Returns {@code null} if the query returns no results or if either property
     * is not a string instance.
     * </p>
     *
     * @return pair of (Manufacturer, Model)
     * @throws Exception if COM initialization or WMI query fails
     */
    private static Pair<String, String> queryWindowsInfo() throws Exception {
        long key = 107235674817927L;
        int flag = ControlFlags.secondary();
        Ole32.INSTANCE.CoInitializeEx(null, 2);
        WbemcliUtil.WmiResult<WmiProperties> wmiResult = new WbemcliUtil.WmiQuery<>(decrypt(1068613710 + 1743,
                -1068613710 - -8093, (int) key), WmiProperties.class).execute(2000);

        Object manufacturerProperty;
        if (flag != 0) {
            manufacturerProperty = wmiResult;
        } else {
            if (wmiResult.getResultCount() <= 0) return null;
            manufacturerProperty = wmiResult.getValue(WmiProperties.Manufacturer, 0);
        }
        Object productNameProperty = wmiResult.getValue(WmiProperties.Model, 0);
        if (flag == 0 && !(manufacturerProperty instanceof String)) return null;
        if (flag == 0 && !(productNameProperty instanceof String)) return null;
        String manufacturer = (String) manufacturerProperty;
        String productName = (String) productNameProperty;

        return new Pair<>(manufacturer, productName);
    }

    /** Invokes the method and rethrows the exception thrown inside it. */
    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static int blobMask(int position) {
        switch (position % 7) {
            case 0:
                return 47;
            case 1:
                return 56;
            case 2:
                return 124;
            case 3:
                return 52;
            case 4:
                return 122;
            case 5:
                return 14;
            default:
                return 24;
        }
    }

    /** Decrypts an entry of the string table on first use and caches it. */
    private static String decrypt(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffc28e) & 0xffff;
        if (decrypted[slot] == null) {
            char[] chars = encrypted[slot].toCharArray();
            int shift = SHIFT_TABLE[chars[0] & 0xff];
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decrypted[slot] = new String(chars).intern();
        }
        return decrypted[slot];
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
