package com.evrirex.lib.framework.utils.string;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;

/**
 * 文字中的链接改为可点击：点击时用给定的 action 和 intent 打开该地址
 */
public class SpannableStringUtils {

    /**
     * @return 带可点击链接的文字；文字中没有链接时为 null
     */
    public static SpannableStringBuilder urlClick(CharSequence text, final Context context,
                                                  final String action, final Intent intent) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        boolean found = false;
        // Links already present as URLSpan (e.g. from Html) are replaced first.
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new LinkSpan(span.getURL(), context, action, intent), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            if (builder.getSpans(matcher.start(), matcher.end(), LinkSpan.class).length > 0) {
                continue;
            }
            builder.setSpan(new LinkSpan(matcher.group(), context, action, intent), matcher.start(),
                    matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found ? builder : null;
    }

    private static class LinkSpan extends ClickableSpan {
        private final String url;
        private final Context context;
        private final String action;
        private final Intent intent;

        LinkSpan(String url, Context context, String action, Intent intent) {
            this.url = url;
            this.context = context;
            this.action = action;
            this.intent = intent;
        }

        @Override
        public void onClick(View widget) {
            Intent target = intent != null ? new Intent(intent) : new Intent();
            target.setAction(action);
            String link = url.matches("(?i)(https?://|(mailto|tel|sms|geo):).*") ? url : "http://" + url;
            target.setData(Uri.parse(link).normalizeScheme());
            try {
                context.startActivity(target);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
