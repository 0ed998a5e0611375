package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

/**
 * Text helpers of the study center's cards.
 */
public class StringUtil {

    /**
     * Keeps the first maxLength characters of text and marks the cut with "...". Text that fits,
     * and null, come back unchanged.
     */
    public static String truncateWithEllipsis(String text, int maxLength) {
        if (text == null || maxLength < 0 || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
