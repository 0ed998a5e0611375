/*
 * Puts text into a TextView, shortened to fit a character limit.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class TextMaxLengthUtil {

    public static void setTextForMax(TextView textView, String content, int maxLength) {
        // A null view or empty content leaves the view's current text unchanged.
        if(textView == null || TextUtils.isEmpty(content)){
            return;
        }
        // Longer text keeps maxLength - 1 characters plus three dots, so "abcdefgh" with maxLength
        // 5 shows "abcd...".
        if (content.length() > maxLength) {
            textView.setText(content.substring(0, maxLength - 1) + "...");
        } else {
            textView.setText(content);
        }
    }
}
