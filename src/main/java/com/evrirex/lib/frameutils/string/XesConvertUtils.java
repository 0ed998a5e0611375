/*
 * Static helpers convert between strings, boxed and primitive numbers, byte arrays and full- or
 * half-width text, mostly swallowing failures and returning a default such as 0, "" or a
 * caller-supplied value instead of throwing. Byte order differs by method: toByteArray and
 * byteToInt are big-endian, intToByte and toShortArray are little-endian, byteToShortArray and
 * byteToIntArray use native order, and intToByteArray takes the order as an argument. Other
 * helpers cover gzip compression, MD5 hex and a Knuth-Morris-Pratt byte search built on
 * computeFailure. Only byteToShortArray uses instance state: a short array and byte buffer sized
 * once by the constructor and reused on every call.
 */
package com.evrirex.lib.frameutils.string;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

public class XesConvertUtils {
    private static final int ACCOUNT_DISPLAY_LENGTH = 20;
    private static final String mBlankString = "  ";
    private static final char maskChar = '*';
    private static final String maskString = "****";

    /**
     * Picks the unit by thresholds of 1024, 1024^2 and 1024^3 bytes, divides into that unit and
     * adds 0.0005 before %.3f formatting; negative input returns a message string instead of
     * throwing. For example 2048 is below 1048576, so it takes the KB branch as 2048/1024 = 2
     * before the offset.
     */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format("%.3fB", byteNum + 0.0005);
        } else if (byteNum < 1048576) {
            return String.format("%.3fKB", byteNum / 1024d + 0.0005);
        } else if (byteNum < 1073741824) {
            return String.format("%.3fMB", byteNum / 1048576d + 0.0005);
        } else {
            return String.format("%.3fGB", byteNum / 1073741824d + 0.0005);
        }
    }

    /**
     * Shared by every byteToShortArray call; byteBuffer holds two bytes for each slot of
     * shortArray.
     */
    private short[] shortArray = null;
    private ByteBuffer byteBuffer = null;

    /**
     * Shifting left by one doubles the count because each short takes two bytes, so 160 shorts
     * need a 320-byte buffer.
     */
    public XesConvertUtils(int shortArraySize) {
        shortArray = new short[shortArraySize];
        byteBuffer = ByteBuffer.allocate(shortArraySize << 1);
    }

    /**
     * The order is set before asShortBuffer because the view takes the buffer's order at creation.
     * The method returns the same shortArray each time, so the next call overwrites it. b must not
     * exceed the buffer's capacity, or put throws BufferOverflowException.
     */
    public short[] byteToShortArray(byte[] b) {
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.put(b);
        // clear only resets position to 0 and limit to capacity without erasing, so the short view
        // starts at the first byte just written.
        byteBuffer.clear();
        ShortBuffer sb = byteBuffer.asShortBuffer();
        sb.get(shortArray);
        return shortArray;
    }

    /**
     * A length not divisible by 4 drops the trailing 1 to 3 bytes, so 10 bytes give 2 ints.
     */
    public static int[] byteToIntArray(byte[] b) {
        ByteBuffer bb = ByteBuffer.allocate(b.length);
        bb.order(ByteOrder.nativeOrder());
        bb.put(b);
        bb.clear();
        int[] iarray = new int[b.length / 4];
        IntBuffer sb = bb.asIntBuffer();
        sb.get(iarray);
        return iarray;
    }

    /**
     * With ByteOrder.BIG_ENDIAN the most significant byte comes first; LITTLE_ENDIAN reverses
     * that.
     */
    public static byte[] intToByteArray(int value, ByteOrder odering) {
        ByteBuffer buf = ByteBuffer.allocate(4);//转化为四个字节
        buf.order(odering); // 设定byteOrder
        buf.putInt(value);//int 4Byte
        return buf.array();
    }

    /**
     * Reads until len bytes fill b from off onward or the stream ends, and returns the count
     * actually read, which is below len only at end of stream. A read of 0 sleeps 10 ms and
     * retries, and an interrupt during that sleep is swallowed.
     */
    public static final int readFully(InputStream in, byte[] b, int off, int len)
            throws IOException {
        if (len < 0) {
            throw new IndexOutOfBoundsException();
        }
        int n = 0;
        while (n < len) {
            int count = in.read(b, off + n, len - n);
            if (count < 0) {
                break;
            } else if (count == 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
            }
            n += count;
        }

        return n;
    }


    /**
     * Each output byte is abs(salt*127) mod 95 plus 32, so every byte falls in the printable range
     * 32 to 126.
     */
    public static byte[] getDESKey() {
        byte salt[] = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte des[] = new byte[8];
        for (int i = 0; i < 8; ++i) {
            int ss = salt[i] * 127;
            ss = java.lang.Math.abs(ss);
            ss %= 95;//[0-95)
            ss += 32;//[32-127);
            des[i] = (byte) (ss);
        }
        return des;
    }

    /**
     * finish and close must run before toByteArray so the gzip trailer reaches bos. Any exception,
     * including one from a null source, is printed and the method returns null.
     */
    public static byte[] zip(byte[] source) {
        byte[] dstData = null;
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream bos = null;
        try {
            // 压缩到字节数组
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(source);
            gzip.finish();
            gzip.close();

            dstData = bos.toByteArray();
            bos.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dstData;
    }

    /**
     * Returns the index where the first match at or after start begins, or -1. j counts matched
     * pattern bytes; on a mismatch it falls back through the failure table instead of moving i
     * back, so i only moves forward.
     */
    public static int indexOf(byte[] data, byte[] pattern, int start) {
        int[] failure = computeFailure(pattern);

        int j = 0;
        if (data.length == 0)
            return -1;

        if (start >= data.length)
            return -1;

        for (int i = start; i < data.length; i++) {
            while (j > 0 && pattern[j] != data[i]) {
                j = failure[j - 1];
            }
            if (pattern[j] == data[i]) {
                j++;
            }
            // A full match ends at i, so it began pattern.length - 1 bytes earlier: pattern {7,8}
            // ending at i = 5 returns 4.
            if (j == pattern.length) {
                return i - pattern.length + 1;
            }
        }
        return -1;
    }

    /**
     * failure[i] is the length of the longest proper prefix of pattern[0..i] that is also its
     * suffix; for the pattern ABAB the table is 0, 0, 1, 2.
     */
    private static int[] computeFailure(byte[] pattern) {
        int[] failure = new int[pattern.length];

        int j = 0;
        for (int i = 1; i < pattern.length; i++) {
            while (j > 0 && pattern[j] != pattern[i]) {
                j = failure[j - 1];
            }
            if (pattern[j] == pattern[i]) {
                j++;
            }
            failure[i] = j;
        }

        return failure;
    }

    /**
     * Hashes the bytes of s in the platform default charset and returns 32 lowercase hex
     * characters; %032x restores the leading zeros BigInteger would drop. On any exception the
     * input itself is returned.
     */
    public static String md5(String s) {
        String md5 = s;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            md5 = String.format("%032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
        }
        return md5;
    }

    /**
     * Copies from offset up to but not including to, so offset 2 and to 5 give 3 bytes; negative,
     * reversed or past-the-end bounds return null rather than throwing.
     */
    public static byte[] copyBytesOfRange(byte[] bytes, int offset, int to) {
        if (offset > to || offset < 0 || to < 0 || to > bytes.length) {
            return null;
        }
        byte[] destBytes = new byte[to - offset];
        for (int i = offset; i < to; i++) {
            destBytes[i - offset] = bytes[i];
        }
        return destBytes;
    }

    /**
     * 手机应用的包名
     *
     * @param context
     * @return
     */
    public static String app(Context context) {
        return context.getPackageName();
    }

    /**
     * Packs each short big-endian, high byte first, so 0x1234 becomes 0x12, 0x34.
     */
    public static byte[] toByteArray(short[] data) {
        int size = data.length;
        byte[] buf = new byte[size << 1];
        for (int i = 0; i < size; i++) {
            buf[i * 2] = (byte) (data[i] >> 8);
            buf[i * 2 + 1] = (byte) data[i];
        }
        return buf;
    }

    /**
     * 转化字符串为int
     *
     * @param str
     * @return
     */
    public static int parseInteger(String str) {
        // The text is not trimmed, so " 12" fails; any failure, including null, leaves 0.
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {

        }
        return i;
    }

    /**
     * Same rules as parseInteger for long: untrimmed text, and 0 on any failure.
     */
    public static long parserLong(String str) {
        long i = 0L;
        try {
            i = Long.parseLong(str);
        } catch (Exception e) {

        }
        return i;
    }

    /**
     * Formats counts in units of 万 (ten thousand) with one truncated decimal. For 123456 the
     * quotient is 12 and the remainder 3456, and 3456/1000 = 3 gives "12.3万"; 120456 has a zero
     * decimal and gives "12万". Values below 10000, and negatives, print unchanged, and quotients
     * of 10000 or more are capped at "9999.9万".
     */
    public static String numberFormat(long num) {
        long i = num / 10000L;
        long remain = num % 10000L;
        String numStr;
        if (i <= 0) {
            numStr = String.valueOf(num);
        } else if (i < 9999L) {
            long j = remain / 1000L;
            if (j > 0L) {
                numStr = i + "." + j + "万";
            } else {
                numStr = i + "万";
            }
        } else if (i == 9999L) {
            long j = remain / 1000L;
            if (j > 0L) {
                numStr = "9999." + j + "万";
            } else {
                numStr = "9999万";
            }
        } else {
            numStr = "9999.9万";
        }
        return numStr;
    }

    /**
     * 尝试将字符串转换为浮驻型
     *
     * @param str	- 字符串
     * @param defval- 转换失败时的缺省值
     * @return float型值
     */
    public static float tryParseFloat(final String str, final float defval) {
        // Null or empty input returns defval before parsing; Float.parseFloat trims surrounding
        // whitespace, so " 1.5" succeeds.
        if (TextUtils.isEmpty(str)) {
            return defval;
        }
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
        }
        return defval;
    }

    /**
     * 尝试将字符串转换为双精度浮驻点型
     *
     * @param str	- 字符串
     * @param defval- 转换失败时的缺省值
     * @return double型值
     */
    public static double tryParseDouble(final String str, final double defval) {
        // Double.parseDouble also trims whitespace and accepts text such as "NaN" or "Infinity".
        if (TextUtils.isEmpty(str)) {
            return defval;
        }
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
        }
        return defval;
    }

    /**
     * 尝试将字符串转换为整型
     *
     * @param str	- 字符串
     * @param defval- 转换失败时的缺省值
     * @return 整型
     */
    public static int tryParseInt(final String str, final int defval) {
        // Integer.parseInt does not trim, so " 7" and out-of-range text such as "3000000000" both
        // return defval.
        if (TextUtils.isEmpty(str)) {
            return defval;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defval;
    }

    /**
     * 尝试将字符串表达式转换为长整型
     * @param str	- 字符串
     * @param defval- 转换失败时的缺省值
     * @return 长整型
     */
    public static long tryParseLong(String str, long defval) {
        // Only NumberFormatException is caught, which is what Long.parseLong throws for bad
        // non-empty text; whitespace is not trimmed.
        if (TextUtils.isEmpty(str)) {
            return defval;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {

        }
        return defval;
    }

    /**
     * To short array.
     *
     * @param bytes   byte array
     *                array to be unboxed
     * @return the short[] byte
     */
    public static short[] toShortArray(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // Decodes pairs little-endian, the reverse of toByteArray, so 0x34, 0x12 becomes 0x1234;
        // an odd final byte is ignored.
        short[] shorts = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    /**
     * Widening keeps the sign, so -1 stays -1.
     */
    public static int[] toIntArray(short[] data) {
        int[] buf = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            buf[i] = (int) data[i];
        }
        return buf;
    }

    /**
     * The text is untrimmed, and null, bad text or values outside -128 to 127 all give 0.
     */
    public static byte stringToByte(String str) {
        byte result = (byte) 0;
        if (str != null) {
            try {
                result = Byte.parseByte(str);
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * "1" and "0" are checked first. Any other text is true only if it equals "true" ignoring
     * case, and null is false.
     */
    public static boolean stringToBoolean(String str) {
        if (str == null)
            return false;

        if (str.equals("1"))
            return true;
        if (str.equals("0"))
            return false;

        boolean result = false;
        try {
            result = Boolean.parseBoolean(str);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Trims before parsing, unlike parseInteger, so " 12 " gives 12; null or a failure gives 0.
     */
    public static int stringToInt(String str) {
        int result = 0;
        if (str != null) {
            try {
                result = Integer.parseInt(str.trim());
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Trimmed like stringToInt; values outside -32768 to 32767 fail and give 0.
     */
    public static short stringToShort(String str) {
        short result = 0;
        if (str != null) {
            try {
                result = Short.parseShort(str.trim());
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Trims before parsing; null or unparsable text gives 0.0.
     */
    public static double stringToDouble(String str) {
        double result = 0;
        if (str != null) {
            try {
                result = Double.parseDouble(str.trim());
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static String intToString(int i) {
        String result = "";
        try {
            result = String.valueOf(i);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The cast never throws: fractions truncate toward zero, so -2.7 gives -2. NaN becomes 0, and
     * out-of-range values clamp to Long.MIN_VALUE or Long.MAX_VALUE.
     */
    public static long doubleToLong(double d) {
        long result = 0;
        try {
            result = (long) d;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The int cast follows the same rules: 3.9 gives 3 and 1e10 clamps to Integer.MAX_VALUE.
     */
    public static int doubleToInt(double d) {
        int result = 0;
        try {
            result = (int) d;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Going through the decimal string gives the same nearest double as a direct widening cast.
     */
    public static double longToDouble(long l) {
        double result = 0;
        try {
            result = Double.parseDouble(String.valueOf(l));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Parsing the decimal text rejects values outside int range, so 3000000000L returns 0 rather
     * than wrapping as a cast would.
     */
    public static int longToInt(long l) {
        int result = 0;
        try {
            result = Integer.parseInt(String.valueOf(l));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Long.valueOf throws NumberFormatException for null or untrimmed text, which leaves 0; the
     * boxed result is unboxed on return.
     */
    public static long stringToLong(String str) {
        Long result = new Long(0);
        try {
            result = Long.valueOf(str);
        } catch (Exception e) {
        }
        return result;
    }

    public static String longToString(long l) {
        String result = "";
        try {
            result = String.valueOf(l);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 字符转换为byte
     *
     * @param c
     * @return
     */
    public static byte charToByte(char c) {
        // Looks the char up in an uppercase-only table, so 'B' gives 11 while lowercase 'b' or any
        // non-hex char gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Character.digit accepts both letter cases and returns -1 for a non-hex char; that -1 becomes
     * an exception naming the char and its index.
     */
    private static int toDigit(final char ch, final int index) throws Exception {
        final int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new Exception(
                    "Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }

    /**
     * Emits two chars per byte, high nibble first. The 0xF0 and 0x0F masks strip sign extension,
     * so byte 0xAF (-81) indexes 10 and then 15.
     */
    private static String bytes2Hex(final byte[] data, final char[] toDigits) {
        final int l = data.length;
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return new String(out);
    }


    /**
     * 字节数组转整数
     **/
    public static int byteToInt(byte[] res) {

        // Reads res[0..3] big-endian with res[0] most significant, so res needs at least four
        // bytes. Masking after each shift drops sign-extended bits, so {0x12, 0x34, 0x56, 0x78}
        // gives 0x12345678.
        return (res[3] & 0xff) | ((res[2] << 8) & 0xff00) // | 表示安位或
                | ((res[1] << 16) & 0xff0000) | ((res[0] << 24) & 0xff000000);
    }

    /**
     * Lower- and upper-case lookup tables indexed by nibble 0 to 15, in the shape bytes2Hex takes
     * as toDigits.
     */
    private static final char[] DIGITS_LOWER =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                    'c', 'd', 'e', 'f'
            };
    private static final char[] DIGITS_UPPER =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                    'C', 'D', 'E', 'F',
            };


    /**
     * null gives "" rather than the string "null".
     */
    public static String num2Str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 转换为Integer
     */
    public static Integer getInteger(Object expression) {
        return getInteger(expression, 0);
    }

    /**
     * Null or whitespace-only input returns defValue. Other input is parsed untrimmed, so " 5"
     * also fails and returns defValue; the result is never null.
     */
    public static Integer getInteger(Object expression, int defValue) {
        String str = (expression == null) ? "" : expression.toString();
        Integer result = null;
        if (str.trim().length() == 0) {
            result = new Integer(defValue);
        } else {
            try {
                result = Integer.valueOf(str);
            } catch (Exception ex) {
            }
        }
        return (result == null) ? new Integer(defValue) : result;
    }

    /**
     * 转换为Long型
     */
    public static Long getLong(Object expression) {
        return getLong(expression, 0l);
    }

    /**
     * Same rules as getInteger, using Long.valueOf.
     */
    public static Long getLong(Object expression, long defValue) {
        String str = (expression == null) ? "" : expression.toString();
        Long result = null;
        if (str.trim().length() == 0) {
            result = new Long(defValue);
        } else {
            try {
                result = Long.valueOf(str);
            } catch (Exception ex) {
            }
        }
        return (result == null) ? new Long(defValue) : result;
    }

    /**
     * 转换为Float
     */
    public static Float getFloat(Object expression) {
        return getFloat(expression, 0.0f);
    }

    /**
     * Same shape as getInteger, but Float.valueOf trims whitespace, so " 1.5" parses.
     */
    public static Float getFloat(Object expression, float defValue) {
        String str = (expression == null) ? "" : expression.toString();
        Float result = null;
        if (str.trim().length() == 0) {
            result = new Float(defValue);
        } else {
            try {
                result = Float.valueOf(str);
            } catch (Exception ex) {
            }
        }
        return (result == null) ? new Float(defValue) : result;
    }

    /**
     * 转换为Double
     */
    public static Double getDouble(Object expression) {
        return getDouble(expression, 0.0f);
    }

    /**
     * defValue is a float widened to double, so a default of 0.1f arrives as about 0.10000000149
     * rather than 0.1.
     */
    public static Double getDouble(Object expression, float defValue) {
        String str = (expression == null) ? "" : expression.toString();
        Double result = null;
        if (str.trim().length() == 0) {
            result = new Double(defValue);
        } else {
            try {
                result = Double.valueOf(str);
            } catch (Exception ex) {
            }
        }
        return (result == null) ? new Double(defValue) : result;
    }

    /**
     * 转换为int
     */
    public static int getIntegerValue(Object expression) {
        return getIntegerValue(expression, 0);
    }

    /**
     * getInteger never returns null, so the unboxing cannot fail.
     */
    public static int getIntegerValue(Object expression, int defValue) {
        return getInteger(expression, defValue).intValue();
    }

    /**
     * 转换为long
     */
    public static long getLongValue(Object expression) {
        return getLongValue(expression, 0);
    }

    public static long getLongValue(Object expression, long defValue) {
        return getLong(expression, defValue).longValue();
    }

    /**
     * 转换为Float型
     */
    public static float getFloatValue(Object expression) {
        return getFloatValue(expression, 0);
    }

    /**
     * The long default is converted to float when passed to getFloat.
     */
    public static float getFloatValue(Object expression, long defValue) {
        return getFloat(expression, defValue).floatValue();
    }

    /**
     * 转换为Double型
     */
    public static double getDoubleValue(Object expression) {
        return getDoubleValue(expression, 0);
    }

    public static double getDoubleValue(Object expression, long defValue) {
        return getDouble(expression, defValue).doubleValue();
    }


    /**
     * 将字符串中的全角字符转换为半角字符
     *
     * @param input 需要转换的字符串
     * @return String 半角字符串
     */
    public static String toDBC(String input) {
        if (XesStringUtils.isEmpty(input)) {
            return input;
        }
        char[] c = input.toCharArray();
        int len = c.length;
        for (int i = 0; i < len; i++) {
            // 12288 is the ideographic space U+3000, which maps to the ASCII space 32.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281 to 65374 sit 65248 above ASCII 33 to 126, so full-width A
            // (65313) becomes 65; all other chars are unchanged.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            } else {
                c[i] = (char) (c[i]);

            }
        }
        return new String(c);
    }

    /**
     * 将字符串中的半角字符转换为全角字符
     *
     * @param input 需要转换的字符串
     * @return String 全角字符串
     */
    public static String toSBC(String input) {
        if (XesStringUtils.isEmpty(input)) {
            return input;
        }
        char[] c = input.toCharArray();
        int len = c.length;
        for (int i = 0; i < len; i++) {
            // This is the inverse of toDBC: space becomes 12288 and ASCII 33 to 126 gain 65248, so
            // '!' (33) becomes 65281. Control and non-ASCII chars are unchanged.
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            } else {
                c[i] = (char) (c[i]);
            }
        }

        return new String(c);
    }

    /**
     * int到byte[] 由低位到高位
     *
     * @param i 需要转换为byte数组的整行值。
     * @return byte数组
     */
    public static byte[] intToByte(int i) {
        // 0x12345678 gives {0x78, 0x56, 0x34, 0x12}, the reverse of the order byteToInt reads.
        byte[] bt = new byte[4];
        bt[0] = (byte) (0xff & i);
        bt[1] = (byte) ((0xff00 & i) >> 8);
        bt[2] = (byte) ((0xff0000 & i) >> 16);
        bt[3] = (byte) ((0xff000000 & i) >>> 24);//>>>无符号右移
        return bt;
    }

    public static String nullOfString(String inputstr) {
        return inputstr == null ? "" : inputstr;
    }

}
