/*
 * Turns a raw comment count string into a label: positive integers come back as digits, and empty,
 * zero, negative or short unparsable text falls back to the fixed "评论" label.
 */
package com.evrirex.common.widget.moments;

import android.text.TextUtils;

public class CommentTextUtil {
    public static String getCommmentNumStr(String comment_num) {
        if (TextUtils.isEmpty(comment_num)) {
            return "评论";
        }
        try {
            int commentNum = Integer.parseInt(comment_num);
            if (commentNum > 0) {
                return String.valueOf(commentNum);
            }
        } catch (Exception e) {
            // Unparsable text longer than two characters after trimming is returned untouched,
            // e.g. "1.2万" has length 4; "ab" falls through to the default label.
            if (comment_num.trim().length() > 2) {
                return comment_num;
            }
        }
        return "评论";
    }
}
