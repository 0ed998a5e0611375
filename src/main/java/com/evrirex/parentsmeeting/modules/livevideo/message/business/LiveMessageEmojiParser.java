package com.evrirex.parentsmeeting.modules.livevideo.message.business;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播聊天消息的表情解析：Html 文本转成带表情图片（size×size 像素）的文字，由应用的 EmojiParser 完成；
 * map 里的直播表情码（如 [e]em_18[e]）换成 map 给的图片（竖屏直播会换成自己的一套）。
 */
public class LiveMessageEmojiParser {
    public static final Map<String, Integer> map = new HashMap<>();

    static {
        map.put("[e]em_18[e]", R.drawable.emoji_heart);
        map.put("[e]em_19[e]", R.drawable.emoji_sml);
        map.put("[e]em_20[e]", R.drawable.emoji_get);
        map.put("[e]em_get[e]", R.drawable.emoji_hff_list);
    }

    public static SpannableStringBuilder convertToHtml(String content, Context context, int size) {
        SpannableStringBuilder builder = EmojiParser.convertToHtml(content, context, size);
        String text = builder.toString();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            int start = text.indexOf(entry.getKey());
            while (start >= 0) {
                Drawable drawable = context.getResources().getDrawable(entry.getValue(), context.getTheme());
                drawable.setBounds(0, 0, size, size);
                int end = start + entry.getKey().length();
                for (ImageSpan old : builder.getSpans(start, end, ImageSpan.class)) {
                    builder.removeSpan(old);
                }
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(entry.getKey(), end);
            }
        }
        return builder;
    }
}
