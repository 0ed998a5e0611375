package com.evrirex.parentsmeeting.util;

import android.content.Context;

/**
 * System emoji in chat text. A message carries each emoji as its code point in hexadecimal between
 * "[e]" and "[/e]", the form of the chat's expression codes, so every client can show it; names and
 * nicknames may not hold emoji at all ({@link #judgeEmoji}, the app's
 * {@link com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser} rule).
 */
public class EmojiParser {
    private static EmojiParser instance;

    private final com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser emojiRule;

    private EmojiParser(Context context) {
        emojiRule = com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser.getInstance(context);
    }

    public static synchronized EmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiParser(context);
        }
        return instance;
    }

    /** Whether the text holds a system emoji. */
    public boolean judgeEmoji(String text) {
        return emojiRule.judgeEmoji(text);
    }

    /** The text with each system emoji written as "[e]code[/e]". */
    public String parseEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            if (emojiRule.judgeEmoji(character)) {
                builder.append("[e]").append(Integer.toHexString(codePoint)).append("[/e]");
            } else {
                builder.append(character);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }
}
