/*
 * Turns posted HTML into display text. handle escapes each tag whose name is not found in
 * SUPPORT_TAGS so Html.fromHtml shows it as literal text, and turns newlines into <br/>.
 * createBuilder and createBuilder2 split the text around "#title#" topic markers, render the
 * pieces between markers through handle and Html.fromHtml, and insert each matched marker as a
 * coloured, un-underlined clickable span that starts the topic's jumpUrl. createBuilder also
 * reports the click to an optional OnTopicClick callback.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.xesrouter.route.StartPath;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HandleHtmlTagUtil {
    /**
     * Matched with String.contains, so any substring of this list passes, e.g. a tag named "tr" is
     * kept because it occurs inside "strong".
     */
    private static final String SUPPORT_TAGS = "p,ul,li,div,span,strong,b,em,cite,dfn,i,big,small,font,blockquote,tt,a,u,del,s,strike,sup,h1,h2,h3,h4,h5,h6,img,br";

    private HandleHtmlTagUtil() {
    }

    public static String handle(String html) {
        StringBuilder string = new StringBuilder();
        if (TextUtils.isEmpty(html)) {
            return string.toString();
        }
        //判断html中是尖括号（ < >）括起来的内容
        Pattern p_html = Pattern.compile("<.*?>");
        int last = -1, start = -1;
        // Newlines become <br/> before matching so Html.fromHtml keeps them as line breaks.
        html = html.replaceAll("\n", "<br/>");
        Matcher matcher = p_html.matcher(html);
        while (matcher.find()) {//匹配标签，转义不支持的标签
            // Copies the plain text between the previous tag's end and this tag's start.
            if (last != matcher.start() && last > -1) {
                string.append(html, last, matcher.start());
            }
            // Only before the first tag: copies any text that precedes it.
            if (start < 0) {
                if (matcher.start() != 0) {
                    string.append(html, 0, matcher.start());
                }
            }
            start = matcher.start();
            last = matcher.end();
            String groupSrc = matcher.group();
            // End index for the tag name, just before '>'; for "<br/>" at 0, 5 - 0 - 1 = 4, minus
            // 1 for the slash gives 3, so substring(1, 3) is "br".
            int length = last - start - 1;
            if (groupSrc.contains("/>")) {
                length--;//剔除/>尾巴
            }
            // Skips "<" or "</" and splits on spaces so attributes become separate parts; the
            // whole tag is kept if any part passes the check.
            String[] parts = groupSrc.substring(groupSrc.startsWith("</") ? 2 : 1, length).split(" ");
            boolean supported = false;
            for (String part : parts) {
                if (SUPPORT_TAGS.contains(part)) {
                    string.append(matcher.group());
                    supported = true;
                    break;
                }
            }
            if (!supported) {
                // Unsupported tags are escaped to &lt; and &gt; so they display as text.
                string.append(matcher.group().replace("<", "&lt;").replace(">", "&gt;"));
            }
        }
        // Appends the text after the last tag, or the whole string when no tag was found.
        if (last != -1) {
            string.append(html.substring(last));
        } else {
            string.append(html.substring(0));
        }
        return string.toString();
    }

    /**
     * Scans for '#' and, at each one, tests every topic; a topic matches only if the first
     * occurrence of its "#title#" in the remaining text starts at this position. On a match the
     * preceding text is rendered, the link span appended, the consumed prefix cut from html and
     * scanning restarted; whatever is left after the loop is rendered at the end.
     */
    public static SpannableStringBuilder createBuilder(String html, List<MomentEntity.Topic> topics, OnTopicClick onTopicClick) {
        String source = html;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int j = 0; j < html.length(); j++) {
            if (html.charAt(j) == '#') {
                for (int i = 0; i < topics.size(); i++) {
                    final MomentEntity.Topic topic = topics.get(i);
                    String text = "#" + topic.title + "#";
                    boolean match = html.indexOf(text) == j;
                    if (match) {
                        SpannableString spannableString = new SpannableString(text);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // The view's context is cast to Activity, so the text must be
                                // displayed in a view whose context is an Activity.
                                StartPath.start((Activity) view.getContext(), topic.jumpUrl);
                                if (onTopicClick != null) {
                                    onTopicClick.onClick(topic);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(0xFFCBA05D);
                                ds.setUnderlineText(false);
                            }
                        };

                        String html1 = html.substring(0, j);
                        if (j > 0) {
                            Spanned fromHtml = Html.fromHtml(handle(html1));
                            // A leading space of the segment is appended as one space ahead of the
                            // rendered text.
                            if (html1.startsWith(" ")) {
                                builder.append(" ");
                            }
                            builder.append(fromHtml);
                        }
                        spannableString.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                        // html now holds only the text after the marker; j = -1 lets the loop's
                        // j++ restart at index 0.
                        html = html.substring(j + text.length());
                        // restart scanning at the start of the remaining text
                        j = -1;
                        break;
                    }
                }
            }
        }
        if (html.length() > 0) {
            Spanned fromHtml = Html.fromHtml(handle(html));
            if (html.startsWith(" ")) {
                builder.append(" ");
            }
            builder.append(fromHtml);
        }
        // Debug log only; the comparison does not affect the returned builder.
        Log.d("HandleHtmlTagUtil", "createBuilder:equals=" + builder.toString().equals(source));
        return builder;
    }

    /**
     * Walks topics in list order rather than text order, and after each match searches only the
     * text past it. For "#B# then #A#" with topics [A, B], A matches at 9, "#B# then " is rendered
     * as plain HTML, and B is then not found in the empty remainder.
     */
    public static SpannableStringBuilder createBuilder2(String html, List<MomentEntity.Topic> topics) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < topics.size(); i++) {
            final MomentEntity.Topic topic = topics.get(i);
            String text = "#" + topic.title + "#";
            int index = html.indexOf(text);
            if (index != -1) {
                Spanned fromHtml = Html.fromHtml(handle(html.substring(0, index)));
                builder.append(fromHtml);
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        StartPath.start((Activity) view.getContext(), topic.jumpUrl);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xFFCBA05D);
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                html = html.substring(index + text.length());
            }
        }
        if (html.length() != 0) {
            builder.append(Html.fromHtml(handle(html)));
        }
        return builder;
    }

    public interface OnTopicClick {
        void onClick(MomentEntity.Topic topic);
    }
}
