package com.evrirex.parentsmeeting.modules.livevideo.message.business;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;

/**
 * 直播聊天消息的表情解析：Html 文本转成带表情图片（size×size 像素）的文字，由应用的 EmojiParser 完成。
 */
public class LiveMessageEmojiParser {

    public static SpannableStringBuilder convertToHtml(String content, Context context, int size) {
        return EmojiParser.convertToHtml(content, context, size);
    }
}
