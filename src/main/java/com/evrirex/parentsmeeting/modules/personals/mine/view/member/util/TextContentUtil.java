/*
 * Fills a member card's offer line and subtitle from the card's title and subtitle. The two
 * strings are joined and cut at the 16th counted character. The first title.length() characters of
 * the result go to the offer view and the rest to the subtitle view. The first "digits followed by
 * 元" run in the subtitle gets a strikethrough span, and both views are coloured by paid status.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view.member.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.mine.entity.MemberShipEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.view.member.CustomStrikethroughSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextContentUtil {

    /**
     * 填充文字内容并处理颜色和样式
     */
    public static void textContentFilling(MemberShipEntity.CardEntity cardEntity, TextView tvMemberOffer,
                                          TextView tvMemberSubtitle, boolean isPaidCustomer) {
        if (tvMemberOffer == null || tvMemberSubtitle == null) {
            return;
        }
        // 获取标题和子标题
        String title = TextUtils.isEmpty(cardEntity.getTitle()) ? "" : cardEntity.getTitle();
        String subTitle = TextUtils.isEmpty(cardEntity.getSubtitle()) ? "" : cardEntity.getSubtitle();
        // The text is limited after joining, so a long title takes up the count that the subtitle
        // would otherwise use.
        String combinedText = title + subTitle;

        String limitedText = limitTextToMaxHanzi(combinedText);
        // The title keeps at most title.length() characters of the limited text and the
        // subtitle takes the rest.
        int limitedEndIdx = Math.min(title.length(), limitedText.length());
        // If the cut falls inside the title, the subtitle is empty. For example, a title of 20
        // Chinese characters is cut to 16, limitedEndIdx is 16, and nothing is left for the
        // subtitle.
        String limitedSubTitle = limitedText.substring(limitedEndIdx);
        SpannableString memberSubtitleSpannable = new SpannableString(limitedSubTitle);

        // 根据是否是付费用户设置颜色
        if (isPaidCustomer) {
            // 付费用户颜色
            tvMemberOffer.setTextColor(Color.parseColor("#FFE5C5"));
            tvMemberSubtitle.setTextColor(Color.parseColor("#4DFFE5C5"));
        } else {
            // 非付费用户颜色
            tvMemberOffer.setTextColor(Color.parseColor("#CC653A11"));
            tvMemberSubtitle.setTextColor(Color.parseColor("#4D653A11"));
        }

        // 设置标题
        tvMemberOffer.setText(limitedText.substring(0, limitedEndIdx));

        // 设置子标题和删除线
        addStrikethroughToPrice(memberSubtitleSpannable, limitedSubTitle, tvMemberSubtitle);
    }

    /**
     * 给价格添加删除线
     */
    private static void addStrikethroughToPrice(SpannableString spannable, String subTitle, TextView tvMemberSubtitle) {
        // 定义正则表达式，匹配"数字元"的格式
        String regex = "\\d+元";
        // Only the first match is struck through. In "原价199元现价99元" only "199元" gets the span.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(subTitle);

        // 如果找到匹配的"元"字前的数字，应用删除线
        if (matcher.find()) {
            // The match offsets come from the limited subtitle, which is the spannable's text,
            // so both line up.
            spannable.setSpan(new CustomStrikethroughSpan(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The subtitle view's text is set whether or not a price matches.
        tvMemberSubtitle.setText(spannable);
    }

    /**
     * 限制文本的汉字数量
     */
    private static String limitTextToMaxHanzi(String text) {
        // Each character is appended before it is checked, so the 16th counted character is kept
        // and the loop stops right after it.
        StringBuilder limitedText = new StringBuilder();
        int hanziCount = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            limitedText.append(c);
            if (isChineseOrPunctuation(c)) {
                // Letters, digits and spaces are not counted, so text with many of them can be
                // longer than 16 characters and is never cut by them alone.
                hanziCount++;
            }
            // For example, with 20 Chinese characters the loop breaks after the 16th. A text with
            // fewer than 16 counted characters is returned whole.
            if (hanziCount >= 16) {
                break;
            }
        }

        return limitedText.toString();
    }

    /**
     * 判断字符是否汉字或标点
     */
    private static boolean isChineseOrPunctuation(char c) {
        // The second pattern covers the first. In Java's default mode \p{Punct} matches only ASCII
        // punctuation, so a full-width comma is not counted.
        return String.valueOf(c).matches("[\\u4e00-\\u9fff]") || String.valueOf(c).matches("[\\p{Punct}\\u4e00-\\u9fff]");
    }
 }
