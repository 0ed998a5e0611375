/*
 * Tests whether a request path (dest) fits a route pattern (source). A pattern without ":name"
 * tokens is used directly as a Java regular expression, while one with tokens is rewritten segment
 * by segment into a regex. In that rewrite ":name" stands for one word segment and ":name(regex)"
 * for a segment matching the given regex. Both sides lose one trailing slash first, and the
 * StringBuilder collects a readable trace of the rewrite.
 */
package com.garrora.evrirex.hybrid.match;

import android.text.TextUtils;

import com.garrora.evrirex.hybrid.log.HybridLogManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HybridPathRegex {
    /**
     * A ":name" placeholder.
     */
    private static final String REGEX_1 = "(:\\w+)";
    /**
     * A placeholder followed by its own regex in parentheses, such as ":id(\d+)".
     */
    private static final String REGEX_2 = "(:\\w+\\(.*\\))";
    /**
     * The parenthesised part of such a placeholder.
     */
    private static final String REGEX_2_d = "(\\(.*\\))";

    private static final String REGEX_REPLACE = "\\w+";


    public static boolean match(String source, String dest) {
        return match(source, dest, new StringBuilder());
    }

    public static boolean match(String source, String dest, StringBuilder stringBuilder) {
        source = removeEndSymbol(source);
        dest = removeEndSymbol(dest);
        // Exact equality and the catch-all pattern "(.*)" return early without compiling anything.
        if (TextUtils.equals(source, dest)) {
            return true;
        }
        if (TextUtils.equals("(.*)", source)) {
            return true;
        }
        // Pattern.matches needs the whole dest to match, so "/page/.*" fits "/page/a/b" but
        // "/page" does not fit "/page/x".
        if (TextUtils.isEmpty(findMatch(REGEX_1, source))) {
            boolean matches = Pattern.matches(source, dest);
            stringBuilder.append("regex matches ").append(matches).append("\n");
            HybridLogManager.d("regex matches " + matches);
            return matches;
        }
        StringBuilder sb = new StringBuilder();
        // The leading slash yields an empty first segment, which is skipped; each kept segment
        // adds its own "/" back, inside the group for placeholders. For example "/user/:id"
        // becomes "/user(/\w+)", which matches "/user/42" but not "/user/4/2".
        String[] split = source.split("/");
        for (String s : split) {
            if (!TextUtils.isEmpty(s)) {
                String match2 = findMatch(REGEX_2, s);
                if (!TextUtils.isEmpty(match2)) {
                    stringBuilder.append("match result : ").append(match2);
                    String findReg = findMatch(REGEX_2_d, match2);
                    if (!TextUtils.isEmpty(findReg)) {
                        // For example the segment ":id(\d+)" becomes "(/(\d+))".
                        String replaceReg = String.format("(/%s)", findReg);
                        s = s.replace(match2, replaceReg);
                        HybridLogManager.d("regex replace " + s);
                        stringBuilder.append(" ,replace result : ").append(s).append("\n");
                    }
                    sb.append(s);
                } else {
                    String match = findMatch(REGEX_1, s);
                    if (!TextUtils.isEmpty(match)) {
                        stringBuilder.append("match result : ").append(match);
                        String replace = String.format("/%s", REGEX_REPLACE);
                        replace = String.format("(%s)", replace);
                        String regEx = s.replace(match, replace);
                        HybridLogManager.d("regex replace " + regEx);
                        stringBuilder.append(" ,replace result : ").append(regEx).append("\n");
                        sb.append(regEx);
                    } else {
                        sb.append(String.format("/%s", s));
                    }
                }
            }
        }
        String result = sb.toString();
        stringBuilder.append("replace result : ").append(result).append("\n");
        HybridLogManager.d("regex result replace " + result);
        return Pattern.matches(result, dest);

    }

    /**
     * Returns the first non-empty group of the first match, or null. The patterns here have one
     * group, so only group 0, the whole match, is checked.
     */
    private static String findMatch(String regEx, String s) {
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(s);
        if (matcher.find()) {
            int groupCount = matcher.groupCount();
            for (int i = 0; i < groupCount; i++) {
                String group = matcher.group(i);
                HybridLogManager.d(String.format("regex matches  %s %s group %s", regEx, s, group));
                if (!TextUtils.isEmpty(group)) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * Drops a single trailing slash, so "/a/" and "/a" compare equal, while "/a//" keeps one
     * slash.
     */
    private static String removeEndSymbol(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.endsWith("/")) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

}
