/*
 * Formats a price into a TextView as a SpannableString. A leading part (currency or prefix) is
 * shrunk relative to the main amount, an optional space is pinned at 10dp, and an optional suffix
 * is shrunk too. Every overload first shows the plain second text when the leading part is empty.
 * Otherwise it clears the view's text, then hides the view when the main part is empty. Only after
 * those checks does it make the view visible and set the styled text, so a reused view never keeps
 * stale text or visibility. Some overloads also apply a DIN font from assets on API 28 and above.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

public class PriceUtil {
    /**
     * Delegates to the four-argument overload with no space between the two parts.
     */
    public static void setPrice(TextView textView, String first, String second) {
        setPrice(textView, first, second, false);
    }

    /**
     * The course_type argument takes no part in the styling here, and an empty suffix is
     * normalised to "" so the later length arithmetic holds.
     */
    public static void setPrice(TextView textView, String prices, String speed, String suffix, int course_type) {
        if (TextUtils.isEmpty(prices)) {
            textView.setText(speed);
            return;
        }
        textView.setText("");
        if (TextUtils.isEmpty(speed)) {
            textView.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(suffix)) {
            suffix = "";
        }
        String perfix = prices + " ";
        // perfix always ends with a space, so it is never empty and perLength equals
        // prices.length() + 1.
        int perLength = TextUtils.isEmpty(perfix) ? 0
                : perfix.length();
        textView.setVisibility(View.VISIBLE);
        // The typeface is loaded from assets on every call, using the context held by ContextUtil.
        Typeface tf = Typeface.createFromAsset(ContextUtil.getContext().getAssets(), "font/DIN-Medium.otf");
        SpannableString priceString = new SpannableString(perfix + speed + suffix);
        priceString.setSpan(new RelativeSizeSpan(0.63f), 0, perLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Sizes only character index 1 to 10dp. With a one-character prices such as "¥", the text
        // is "¥ 99" and index 1 is the added space; perfix is at least two characters long, so the
        // index stays in range.
        priceString.setSpan(new AbsoluteSizeSpan(10, true), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(suffix)) {
            priceString.setSpan(new RelativeSizeSpan(0.63f), priceString.length() - suffix.length(), priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // TypefaceSpan(Typeface) exists only from API 28, so older devices keep the view's default
        // font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            priceString.setSpan(new TypefaceSpan(tf), 0, perLength + speed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(priceString);
    }

    public static void setPrice(TextView textView, String prices, String speed, int course_type) {
        if (TextUtils.isEmpty(prices)) {
            textView.setText(speed);
            return;
        }
        textView.setText("");
        if (TextUtils.isEmpty(speed)) {
            textView.setVisibility(View.GONE);
            return;
        }

        String suffix = "";
        // A trailing "起" is split off into the suffix so that it is shrunk and left outside the
        // font span. For example, prices "¥" and speed "99起" give "¥ 99起", with the suffix span at
        // indices 4 to 5.
        if (speed.endsWith("起")) {
            speed = speed.substring(0, speed.length() - 1);
            suffix = "起";
        }

        String perfix = prices + " ";
        int perLength = TextUtils.isEmpty(perfix) ? 0
                : perfix.length();
        textView.setVisibility(View.VISIBLE);
        SpannableString priceString = new SpannableString(perfix + speed + suffix);
        // Course type 2 scales the leading part to 0.7; every other type uses 0.63.
        if (course_type == 2) {
            priceString.setSpan(new RelativeSizeSpan(0.7f), 0, perLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            priceString.setSpan(new RelativeSizeSpan(0.63f), 0, perLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceString.setSpan(new AbsoluteSizeSpan(10, true), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(suffix)) {
            priceString.setSpan(new RelativeSizeSpan(0.63f), priceString.length() - suffix.length(), priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Typeface tf = Typeface.createFromAsset(ContextUtil.getContext().getAssets(), "font/DIN-Medium.otf");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Here the font covers the whole text except suffix.
            priceString.setSpan(new TypefaceSpan(tf), 0, perLength + speed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(priceString);
    }

    /**
     * By this point first is known to be non-empty, so firLen is simply first.length(). With
     * enableBlank, the space sits at index firLen and is sized 10dp.
     */
    public static void setPrice(TextView textView, String first, String second, boolean enableBlank) {
        if (TextUtils.isEmpty(first)) {
            textView.setText(second);
            return;
        }
        textView.setText("");// 防止复用
        if (TextUtils.isEmpty(second)) {
            textView.setVisibility(View.GONE);
            return;
        }
        int firLen;
        firLen = TextUtils.isEmpty(first) ? 0
                : first.length();
        textView.setVisibility(View.VISIBLE);
        SpannableString zhou = new SpannableString(enableBlank ? first + " " + second : first + second);
        zhou.setSpan(new RelativeSizeSpan(0.63f), 0, firLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (enableBlank) {
            zhou.setSpan(new AbsoluteSizeSpan(10, true), firLen, firLen + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(zhou);
    }

    /**
     * Delegates with no space between prices and units.
     */
    public static void setPrice(TextView textView, String prices, String units, String suffix) {
        setPrice(textView, prices, units, suffix, false);
    }

    public static void setPrice(TextView textView, String prices, String units, String suffix, boolean isCourseAppointment) {
        if (TextUtils.isEmpty(prices)) {
            textView.setText(units);
            return;
        }
        textView.setText("");
        if (TextUtils.isEmpty(units)) {
            textView.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(suffix)) {
            suffix = "";
        }
        // prices is non-empty here, so perLength is prices.length(). Unlike the overloads that pad
        // prices themselves, the space is added only when isCourseAppointment is true.
        int perLength = TextUtils.isEmpty(prices) ? 0
                : prices.length();
        textView.setVisibility(View.VISIBLE);
        SpannableString priceString = new SpannableString(isCourseAppointment ? prices + " " + units + suffix : prices + units + suffix);
        priceString.setSpan(new RelativeSizeSpan(0.63f), 0, perLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isCourseAppointment) {
            // Example: "¥", "120" and "/h" give "¥ 120/h". Index 0 to 1 is scaled, index 1 to 2 is
            // 10dp, and the suffix covers 5 to 7.
            priceString.setSpan(new AbsoluteSizeSpan(10, true), perLength, perLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(suffix)) {
            priceString.setSpan(new RelativeSizeSpan(0.63f), priceString.length() - suffix.length(), priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(priceString);
    }
}
