package com.evrirex.parentsmeeting.widget.expressionView.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情解析：聊天文字（已由 chatSendContentDeal 转成 Html 文本）转成带表情图片的文字，
 * 以及判断输入里是否带系统 emoji（昵称、姓名等不允许带）。
 * 表情码写作 [名称] 或 [e]名称[e]，名称即表情图片的 drawable 名。
 */
public class EmojiParser {

    private static final Pattern EXPRESSION = Pattern.compile("\\[e\\]([A-Za-z0-9_]+)\\[e\\]|\\[([A-Za-z0-9_]+)\\]");

    private static volatile EmojiParser instance;

    private final Context mContext;

    private EmojiParser(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static EmojiParser getInstance(Context context) {
        if (instance == null) {
            synchronized (EmojiParser.class) {
                if (instance == null) {
                    instance = new EmojiParser(context);
                }
            }
        }
        return instance;
    }

    /**
     * Html 文本转成可显示的文字，表情码换成 size×size 像素的图片；找不到图片的表情码保持原文。
     */
    public static SpannableStringBuilder convertToHtml(String content, Context context, int size) {
        Spanned spanned = Html.fromHtml(content == null ? "" : content, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        Matcher matcher = EXPRESSION.matcher(builder.toString());
        while (matcher.find()) {
            String name = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 是否含系统 emoji（代理对表示的字符、杂项符号与装饰符号区）。
     */
    public boolean judgeEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return Character.isSupplementaryCodePoint(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F
                || Character.getType(codePoint) == Character.SURROGATE
                || Character.getType(codePoint) == Character.PRIVATE_USE;
    }
}
