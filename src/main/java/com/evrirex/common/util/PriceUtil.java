/*
 * Formats a price into a TextView as styled text, with the currency unit drawn smaller than the
 * number and optionally a thin gap and a suffix unit. Every overload follows the same path: an
 * empty unit shows the raw price, and an empty price hides the view. Otherwise it joins the parts
 * into one SpannableString and marks ranges with size spans. On API 28+ some overloads also apply
 * a font loaded from the app assets. The methods share no state, so they can be called in any
 * order.
 */
package com.evrirex.common.util;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;

public class PriceUtil {

    /**
     * Relative size ratios for the unit text. RELATIVE_063 is the default, RELATIVE_07 is used
     * when source is 2, and a unit at 0.63 renders at 63% of the view's text size.
     */
    public static final float RELATIVE_07 = 0.7f;
    public static final float RELATIVE_063 = 0.63f;
    public static final float RELATIVE_072= 0.72f;
    /**
     * Asset paths for font weights. PATH_RE is the font the source-based overloads load by
     * default; any of these can be passed as the path argument of the last overload.
     */
    public static final String PATH_RE = "font/DIN-Medium.otf";
    public static final String PATH_BOLD = "font/DIN-Bold.otf";
    public static final String PATH_MID = "font/DIN-Regular.otf";

    public PriceUtil() {
    }

    /**
     * Delegates with isSubject false, so the unit and price are joined with no space.
     */
    public static void setPrice(TextView tvPrice, String unit, String price) {
        setPrice(tvPrice, unit, price, false);
    }

    /**
     * 价格数字特殊处理，设置货币符号小号、数字中号
     *
     * @param tvPrice
     * @param unit
     * @param price
     * @param isSubject
     */
    public static void setPrice(TextView tvPrice, String unit, String price, boolean isSubject) {
        // With no unit there is nothing to shrink, so the plain price is shown and the visibility
        // is left as it was.
        if (TextUtils.isEmpty(unit)) {
            tvPrice.setText(price);
            return;
        }

        // Old text is cleared before the empty-price check, so a hidden view never keeps a stale
        // price.
        tvPrice.setText("");
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
            return;
        }

        int firstLength = 0;
        // unit is non-empty here because of the early return, so firstLength is always
        // unit.length().
        if (!TextUtils.isEmpty(unit)) {
            firstLength = unit.length();
        }

        tvPrice.setVisibility(View.VISIBLE);
        String priceFormat;
        if (isSubject) {
            // Example: unit "$" and price "99" give "$ 99"; the unit spans 0..1 and the space
            // spans 1..2.
            priceFormat = unit + " " + price;
        } else {
            priceFormat = unit + price;
        }

        SpannableString priceStr = new SpannableString(priceFormat);
        priceStr.setSpan(new RelativeSizeSpan(RELATIVE_063), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isSubject) {
            // Fixes the single space after the unit at 10dp, which keeps the gap the same size
            // whatever the view's text size is.
            priceStr.setSpan(new AbsoluteSizeSpan(10, true), firstLength, firstLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvPrice.setText(priceStr);
    }

    /**
     * 价格数字特殊处理，设置货币符号小号、数字中号
     *
     * @param tvPrice
     * @param prefixUnit
     * @param price
     * @param suffixUnit
     */
    public static void setPrice(TextView tvPrice, String prefixUnit, String price, String suffixUnit) {
        setPrice(tvPrice, prefixUnit, price, suffixUnit, false);
    }

    public static void setPrice(TextView tvPrice, String prefixUnit, String price, String suffixUnit, boolean isSubject) {
        if (TextUtils.isEmpty(prefixUnit)) {
            tvPrice.setText(price);
            return;
        }

        tvPrice.setText("");
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
            return;
        }

        // A null or empty suffix becomes "", so the concatenation below never inserts the text
        // "null".
        suffixUnit = (TextUtils.isEmpty(suffixUnit) == true) ? "" : suffixUnit;

        int firstLength = 0;
        if (!TextUtils.isEmpty(prefixUnit)) {
            firstLength = prefixUnit.length();
        }

        tvPrice.setVisibility(View.VISIBLE);

        String priceFormat;
        if (isSubject) {
            priceFormat = prefixUnit + " " + price + suffixUnit;
        } else {
            // Example: "$", "12", "/mo" give "$12/mo", which has 6 characters.
            priceFormat = prefixUnit + price + suffixUnit;
        }

        SpannableString priceStr = new SpannableString(priceFormat);
        priceStr.setSpan(new RelativeSizeSpan(RELATIVE_063), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isSubject) {
            priceStr.setSpan(new AbsoluteSizeSpan(10, true), firstLength, firstLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(suffixUnit)) {
            // Shrinks the trailing suffix by counting back from the end. In the "$12/mo" example
            // the span covers 3..6.
            priceStr.setSpan(new RelativeSizeSpan(RELATIVE_063), priceStr.length() - suffixUnit.length(), priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrice.setText(priceStr);
    }

    public static void setPrice(TextView tvPrice, String prefixUnit, String price, String suffixUnit, int source) {
        if (TextUtils.isEmpty(prefixUnit)) {
            tvPrice.setText(price);
            return;
        }

        tvPrice.setText("");
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
            return;
        }

        suffixUnit = (TextUtils.isEmpty(suffixUnit) == true) ? "" : suffixUnit;

        // The space is part of unit here, so firstLength counts it. For "$", firstLength is 2 and
        // the unit shrink span covers both the symbol and the space.
        String unit = prefixUnit + " ";
        int firstLength = 0;
        if (!TextUtils.isEmpty(unit)) {
            firstLength = unit.length();
        }

        tvPrice.setVisibility(View.VISIBLE);
        // The typeface is read from assets on every call and on every API level, even though it is
        // only applied on API 28+.
        Typeface typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), PATH_RE);
        SpannableString priceStr = new SpannableString(unit + price + suffixUnit);
        priceStr.setSpan(new RelativeSizeSpan(RELATIVE_063), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The separating space is the last character of unit.
        priceStr.setSpan(new AbsoluteSizeSpan(10, true), firstLength - 1, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(suffixUnit)) {
            priceStr.setSpan(new RelativeSizeSpan(RELATIVE_063), priceStr.length() - suffixUnit.length(), priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 字体只作用于前缀和价格，不包含后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The end index is firstLength plus the price length. For "$ 12/mo" that is 2 + 2 = 4,
            // so the font stops before the suffix.
            priceStr.setSpan(new TypefaceSpan(typeface), 0, firstLength + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrice.setText(priceStr);
    }

    /**
     * The caller supplies the unit's size ratio. This overload never adds a space or a 10dp gap
     * and never changes the font.
     */
    public static void setPrice(TextView tvPrice, String unit, String price, float relative) {
        if (TextUtils.isEmpty(unit)) {
            tvPrice.setText(price);
            return;
        }

        tvPrice.setText("");
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
            return;
        }

        int firstLength = 0;
        if (!TextUtils.isEmpty(unit)) {
            firstLength = unit.length();
        }

        tvPrice.setVisibility(View.VISIBLE);

        String priceFormat = unit + price;

        SpannableString priceStr = new SpannableString(priceFormat);
        // A relative value of 1 leaves the unit the same size as the price, and smaller values
        // shrink it.
        priceStr.setSpan(new RelativeSizeSpan(relative), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(priceStr);
    }

    public static void setPrice(TextView tvPrice, String unit, String price, int source) {
        String priceFormat;

        if (TextUtils.isEmpty(unit)) {
            tvPrice.setText(price);
            return;
        }

        tvPrice.setText("");
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
            return;
        }

        int firstLength = 0;
        if (!TextUtils.isEmpty(unit)) {
            // The +1 counts the space added below. Example: "$" and "5" give "$ 5" with
            // firstLength 2.
            firstLength = unit.length() + 1;
        }

        tvPrice.setVisibility(View.VISIBLE);
        priceFormat = unit + " " + price;
        SpannableString priceStr = new SpannableString(priceFormat);
        // A source of 2 selects the 0.7 ratio, and any other value selects 0.63.
        if (source == 2) {
            priceStr.setSpan(new RelativeSizeSpan(RELATIVE_07), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            priceStr.setSpan(new RelativeSizeSpan(RELATIVE_063), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // firstLength - 1 is the index of the space, so the 10dp size replaces the relative size
        // there.
        priceStr.setSpan(new AbsoluteSizeSpan(10, true), firstLength - 1, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Typeface typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), PATH_RE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // TypefaceSpan(Typeface) requires API 28, so older devices keep the view's own font.
            // Here the font covers the whole string, unit included.
            priceStr.setSpan(new TypefaceSpan(typeface), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrice.setText(priceStr);
    }

    /**
     * Works the same as the source-only overload, except that the font comes from the asset path
     * the caller passes, for example PATH_BOLD.
     */
    public static void setPrice(TextView tvPrice, String unit, String price, int source, String path) {
        String priceFormat;

        if (TextUtils.isEmpty(unit)) {
            tvPrice.setText(price);
            return;
        }

        tvPrice.setText("");
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
            return;
        }

        int firstLength = 0;
        if (!TextUtils.isEmpty(unit)) {
            firstLength = unit.length() + 1;
        }

        tvPrice.setVisibility(View.VISIBLE);
        priceFormat = unit + " " + price;
        SpannableString priceStr = new SpannableString(priceFormat);
        if (source == 2) {
            priceStr.setSpan(new RelativeSizeSpan(RELATIVE_07), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            priceStr.setSpan(new RelativeSizeSpan(RELATIVE_063), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        priceStr.setSpan(new AbsoluteSizeSpan(10, true), firstLength - 1, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Typeface typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            priceStr.setSpan(new TypefaceSpan(typeface), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrice.setText(priceStr);
    }
}
