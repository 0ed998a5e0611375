/*
 * Joins the items of an Iterable or Iterator into one string with a separator, plus a
 * null-or-empty string test. A null item adds nothing, and a null separator joins items with no
 * gap.
 */
package com.garrora.facedetecion.util;

import java.util.Iterator;

/**
 * @ClassName: StringUtils2
 * @Description: 字符串处理
 */
public class StringUtils2 {

    public static String join(Iterable<?> iterable, String separator) {
        // A null iterable returns null, not "".
        return iterable == null ? null : join(iterable.iterator(), separator);
    }

    public static String join(Iterator<?> iterator, String separator) {
        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }

        Object first = iterator.next();
        if (!iterator.hasNext()) {
            // A single item is returned without a builder; a lone null gives "".
            return first == null ? "" : first.toString();
        }

        StringBuilder buf = new StringBuilder(256);
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            if (separator != null) {
                // The separator goes before every item after the first, null items included, so
                // "a", null, "b" with "," gives "a,,b".
                buf.append(separator);
            }
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }


    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
