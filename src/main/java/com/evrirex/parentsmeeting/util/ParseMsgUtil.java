package com.evrirex.parentsmeeting.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A chat message's text for showing: its expression codes ("[e]f000[/e]") drawn as their images,
 * size by size pixels, and system emoji sent as codes ({@link EmojiParser#parseEmoji}) written back
 * as the emoji; the text's other spans (links) are kept.
 */
public class ParseMsgUtil {
    private static final Pattern CODE = Pattern.compile("\\[e\\](.*?)\\[/e\\]");

    public static CharSequence convetToHtml(CharSequence content, Context context, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        Matcher matcher = CODE.matcher(builder.toString());
        List<int[]> found = new ArrayList<>();
        while (matcher.find()) {
            found.add(new int[]{matcher.start(), matcher.end()});
        }
        // from the end, so that an emoji written back does not move the codes before it
        for (int i = found.size() - 1; i >= 0; i--) {
            int start = found.get(i)[0];
            int end = found.get(i)[1];
            String code = builder.subSequence(start, end).toString();
            int resId = Expressions.getImageOfCode(code);
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
                drawable.setBounds(0, 0, size, size);
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                try {
                    int codePoint = Integer.parseInt(code.substring(3, code.length() - 4), 16);
                    builder.replace(start, end, new String(Character.toChars(codePoint)));
                } catch (IllegalArgumentException e) {
                    // not an emoji code: left as it is
                }
            }
        }
        return builder;
    }
}
