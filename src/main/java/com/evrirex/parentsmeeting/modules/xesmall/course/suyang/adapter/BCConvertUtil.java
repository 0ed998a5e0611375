/*
 * Converts between printable ASCII characters and their Unicode full-width forms, in both
 * directions. Other characters are left unchanged, and null input returns null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.adapter;

public class BCConvertUtil {

    /**
     * This is the offset between '!' (33) and full-width '!' (65281); adding it to 'A' (65) gives
     * 65313, the full-width A.
     */
    static final int CONVERT_STEP = 65248;

    static final char DBC_CHAR_START = 33;

    static final char DBC_CHAR_END = 126;

    static final char SBC_CHAR_START = 65281;
    static final char SBC_CHAR_END = 65374;

    static final char DBC_SPACE = ' ';

    /**
     * The ideographic space is handled separately because the ASCII space (32) lies outside the 33
     * to 126 range.
     */
    static final char SBC_SPACE = 12288;

    public static String half2full(String src) {
        if (src == null) {
            return src;
        }
        StringBuilder buf = new StringBuilder(src.length());
        char[] ca = src.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            if (ca[i] == DBC_SPACE) { 
                buf.append(SBC_SPACE);
            } else if (ca[i] >= DBC_CHAR_START && ca[i] <= DBC_CHAR_END) { 
                buf.append((char) (ca[i] + CONVERT_STEP));
            } else { 
                buf.append(ca[i]);
            }
        }
        return buf.toString();
    }

    public static String full2half(String src) {
        if (src == null) {
            return src;
        }
        StringBuilder buf = new StringBuilder(src.length());
        char[] ca = src.toCharArray();
        // The order of the two checks does not matter here, since 12288 is outside 65281 to 65374.
        for (int i = 0; i < src.length(); i++) {
            if (ca[i] >= SBC_CHAR_START && ca[i] <= SBC_CHAR_END) { 
                buf.append((char) (ca[i] - CONVERT_STEP));
            } else if (ca[i] == SBC_SPACE) { 
                buf.append(DBC_SPACE);
            } else { 
                buf.append(ca[i]);
            }
        }
        return buf.toString();
    }


}
