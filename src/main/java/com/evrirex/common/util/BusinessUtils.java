/*
 * Builds small rounded-rectangle text badges as TextGradientDrawable objects, mostly for term and
 * subject labels, and puts drawables into spannable text through VericalImageSpan placeholders.
 * Each builder follows the same sequence. It sets the shape and the fill or stroke, then an
 * intrinsic size derived from the text length, then the text with its color and size. Last, it
 * sets bounds to that intrinsic size. Term and subject IDs map to short labels through the nested
 * constant classes. Three static maps hold built drawables for reuse until destroyDrawableCache
 * empties them.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.base.R;

import java.util.HashMap;

public class BusinessUtils {
    /**
     * Term drawables keyed by TermID value. Only createTermDrawableFromCache(int) fills this map,
     * and only for IDs that map to a label.
     */
    private static HashMap<Integer, Drawable> mTermDrawableCache = new HashMap<>();
    /**
     * Subject drawables keyed by SubjectID value. Unknown IDs are never stored here because
     * createSubjectDrawable(int) returns null for them.
     */
    private static HashMap<Integer, Drawable> mSubjectDrawableCache = new HashMap<>();
    /**
     * Drawables keyed by label text. Both the string term lookup and the string subject lookup
     * write to this map, so the two share entries for equal text.
     */
    private static HashMap<String, Drawable> mDrawableCacheStr = new HashMap<>();

    /**
     * Returns null for null or empty text. Otherwise it returns the stored drawable for that text,
     * or builds one with createTermDrawable and stores it. A hit hands the same Drawable instance
     * to every caller, so changing its bounds or state affects each place it is shown.
     */
    public static Drawable createTermDrawableFromCache(String abb) {
        if (TextUtils.isEmpty(abb)) {
            return null;
        } else {
            if (mDrawableCacheStr.containsKey(abb)) {
                return mDrawableCacheStr.get(abb);
            }
            Drawable drawable = createTermDrawable(abb);
            mDrawableCacheStr.put(abb, drawable);
            return drawable;
        }
    }

    /**
     * Looks up the term ID first. On a miss it maps the ID to its TermAbb label and builds it with
     * createTermDrawable; for example, SUMMER (2) becomes "暑". Only built drawables are stored.
     */
    public static Drawable createTermDrawableFromCache(int term) {
        if (mTermDrawableCache.containsKey(term)) {
            return mTermDrawableCache.get(term);
        }
        // abb stays null for any ID outside 1 to 5. The method then returns null and stores
        // nothing, so such IDs are looked up again on every call.
        String abb = null;
        switch (term) {
            case TermID.SPRING:
                abb = TermAbb.SPRING;
                break;
            case TermID.SUMMER:
                abb = TermAbb.SUMMER;
                break;
            case TermID.AUTUMN:
                abb = TermAbb.AUTUMN;
                break;
            case TermID.WINTER:
                abb = TermAbb.WINTER;
                break;
            case TermID.YEAR:
                abb = TermAbb.YEAR;
                break;
        }
        Drawable drawable = null;
        if (!TextUtils.isEmpty(abb)) {
            drawable = createTermDrawable(abb);
            mTermDrawableCache.put(term, drawable);
        }
        return drawable;
    }

    /**
     * "中" and any other text except "外" get one fill color; "外" gets a second. The badge is 16 dp
     * wide per character and 16 dp high, so "春" gives dp2px(16) by dp2px(16) and "生化" gives
     * dp2px(32) by dp2px(16). Needs ContextManager to hold a context, because the white text color
     * is read from its resources. A null str throws at str.length().
     */
    @Deprecated
    public static Drawable createTermDrawable(String str) {
        Context context = ContextManager.getContext();

        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        int width = str.length();
        if ("中".equals(str)) {
            drawable.setColor(Color.parseColor("#f13232"));
        } else if ("外".equals(str)) {
            drawable.setColor(Color.parseColor("#F0773C"));
        } else {
            drawable.setColor(Color.parseColor("#f13232"));
        }

        // The corner radius 4 is passed as raw pixels, not through dp2px, unlike the
        // createDrawable overloads.
        float showRadius = 4;
        drawable.setCornerRadius(showRadius);
        drawable.setSize(XesDensityUtils.dp2px(16 * width), XesDensityUtils.dp2px(16));
        drawable.setDrawText(str);
        drawable.setDrawTextColor(context.getResources().getColor(R.color.white));
        drawable.setDrawTextSize(XesDensityUtils.dp2px(11));
        // Bounds copy the size set above, so the badge can be drawn at that size without the
        // caller setting bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    /**
     * Delegates with a 12 dp text size.
     */
    public static Drawable createDrawable(String str, int markColor, int textColor) {
        return createDrawable(str, markColor, textColor, 12);
    }

    /**
     * Solid badge with corner radius dp2px(4), 16 dp wide per character and 16 dp high. A
     * three-character label is dp2px(48) by dp2px(16). textSizeDp goes through dp2px, so pass dp
     * rather than pixels.
     */
    public static Drawable createDrawable(String str, int markColor, int textColor, int textSizeDp) {
        int padding = 4;
        int width = str.length();

        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(markColor);
        drawable.setCornerRadius(XesDensityUtils.dp2px(padding));
        drawable.setSize(XesDensityUtils.dp2px(16 * width), XesDensityUtils.dp2px(16));
        drawable.setDrawText(str);
        drawable.setDrawTextColor(textColor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(textSizeDp));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    /**
     * Same as the four-argument version except for height. A positive height is used as pixels as
     * given, not passed through dp2px. Zero or negative falls back to dp2px(16).
     */
    public static Drawable createDrawable(String str, int markColor, int textColor, int textSizeDp,
                                                        int height) {
        int padding = 4;
        int width = str.length();

        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(markColor);
        drawable.setCornerRadius(XesDensityUtils.dp2px(padding));
        drawable.setSize(XesDensityUtils.dp2px(16 * width), height > 0 ? height : XesDensityUtils.dp2px(16));
        drawable.setDrawText(str);
        drawable.setDrawTextColor(textColor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(textSizeDp));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    /**
     * 自定义宽
     */
    public static Drawable createDrawable(String str, int markColor, int textColor, int textSizeDp, int leftMargin,
                                          int rightMargin) {
        // Width is 11 dp per character plus both margins, summed before dp2px, so the margins are
        // in dp. For example, "ab" with margins 4 and 6 gives dp2px(32). Height stays at 16 dp.
        int padding = 4;
        int width = str.length();

        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(markColor);
        drawable.setCornerRadius(XesDensityUtils.dp2px(padding));
        drawable.setSize(XesDensityUtils.dp2px(11 * width + leftMargin + rightMargin),
                XesDensityUtils.dp2px(16));
        drawable.setDrawText(str);
        drawable.setDrawTextColor(textColor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(textSizeDp));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    /**
     * Default gradient badge. Two resource colors run left to right and the text uses a third
     * resource color. The corner is dp2px(2) pixels, the text is 12 dp, and the badge is 15 dp
     * wide per character and 16 dp high. All three colors are read through ContextManager's
     * context.
     */
    public static Drawable createDrawable(String str) {
        Context context = ContextManager.getContext();

        return createDrawable(str, context.getResources().getColor(R.color.COLOR_5E617C), context
                .getResources().getColor(R.color.COLOR_6D708C), context.getResources().getColor(R.color
                .COLOR_FFFFFF), XesDensityUtils.dp2px(2), 12, 15, 16, GradientDrawable.Orientation.LEFT_RIGHT);
    }

    /**
     * Gradient badge from startColor to endColor along orientation. width and height are in dp,
     * and width is per character: "abc" with width 15 and height 16 gives dp2px(45) by dp2px(16).
     * corner is used as raw pixels, which is why the single-argument overload passes dp2px(2).
     */
    public static Drawable createDrawable(String str, int startColor, int endColor, int textcolor, int
            corner, int textDp, int width, int height, GradientDrawable.Orientation orientation) {
        int len = str.length();
        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColors(new int[]{startColor, endColor});
        drawable.setOrientation(orientation);
        drawable.setCornerRadius(corner);
        drawable.setSize(XesDensityUtils.dp2px(width * len), XesDensityUtils.dp2px(height));
        drawable.setDrawText(str);
        drawable.setDrawTextColor(textcolor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(textDp));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    /**
     * Returns null for null or empty text. Otherwise it builds a fresh drawable with
     * createSubjectDrawable on every call and stores it under the text in mDrawableCacheStr. It
     * does not read that map first, so each call returns a new instance.
     */
    public static Drawable createSubjectDrawableFromCache(String abb) {
        if (TextUtils.isEmpty(abb)) {
            return null;
        } else {
            Drawable drawable = createSubjectDrawable(abb);
            mDrawableCacheStr.put(abb, drawable);
            return drawable;
        }
    }

    /**
     * Returns the stored drawable for a subject ID, or builds one with createSubjectDrawable(int).
     * A null result for an unmapped ID is not stored, so such IDs are rebuilt on each call.
     */
    public static Drawable createSubjectDrawableFromCache(int subject) {
        if (mSubjectDrawableCache.containsKey(subject)) {
            return mSubjectDrawableCache.get(subject);
        }
        Drawable drawable = createSubjectDrawable(subject);
        if (drawable != null) {
            mSubjectDrawableCache.put(subject, drawable);
        }
        return drawable;
    }

    /**
     * White fill with a 2-pixel stroke and text in the stroke color. Width is length times
     * dp2px(16), which can differ by rounding from the dp2px(length * 16) used by the other
     * builders. Returns null for null or empty text.
     */
    public static Drawable createSubjectDrawable(String str) {
        TextGradientDrawable drawable = null;
        if (!TextUtils.isEmpty(str)) {
            Context context = ContextManager.getContext();

            drawable = new TextGradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(context.getResources().getColor(R.color.white));
            float showRadius = 4;
            drawable.setCornerRadius(showRadius);
            drawable.setStroke(2, Color.parseColor("#f13232"));

            int width = 16;
            drawable.setSize(str.length() * XesDensityUtils.dp2px(width), XesDensityUtils.dp2px(16));
            drawable.setDrawText(str);
            drawable.setDrawTextColor(Color.parseColor("#f13232"));
            drawable.setDrawTextSize(XesDensityUtils.dp2px(11));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Draws the same outlined badge as createSubjectDrawable(String), but computes width as
     * dp2px(length * 16). Null or empty text gives null.
     */
    public static Drawable createGrouponDrawable(String str) {
        TextGradientDrawable drawable = null;
        if (!TextUtils.isEmpty(str)) {
            Context context = ContextManager.getContext();

            drawable = new TextGradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(context.getResources().getColor(R.color.white));
            float showRadius = 4;
            drawable.setCornerRadius(showRadius);
            drawable.setStroke(2, Color.parseColor("#f13232"));

            int width = 16;
            drawable.setSize(XesDensityUtils.dp2px(str.length() * width), XesDensityUtils.dp2px(16));
            drawable.setDrawText(str);
            drawable.setDrawTextColor(Color.parseColor("#f13232"));
            drawable.setDrawTextSize(XesDensityUtils.dp2px(11));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Outlined white badge whose size grows with the text. Width is width plus length times
     * textSize, and height is height plus textSize, both in dp. For example, "ab" with width 8,
     * height 4 and textSize 10 gives dp2px(28) by dp2px(14). The text is drawn in borderColor, and
     * radius is used as raw pixels.
     */
    public static Drawable createGrouponDrawable(String str, int width, int height, int radius, int borderColor, int
            textcolor, int textSize) {
        TextGradientDrawable drawable = null;
        if (!TextUtils.isEmpty(str)) {
            Context context = ContextManager.getContext();
            drawable = new TextGradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(radius);
            drawable.setStroke(2, borderColor);

            drawable.setSize(XesDensityUtils.dp2px(width + str.length() * textSize), XesDensityUtils.dp2px(height +
                    textSize));
            drawable.setDrawText(str);
            drawable.setDrawTextColor(borderColor);
            drawable.setDrawTextSize(XesDensityUtils.dp2px(textSize));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Maps a SubjectID to its SubjectAbb label, then draws the outlined badge at 16 dp per
     * character. For example, SHU_XUE (2) becomes "数" and RGZN (29) becomes "人工智能". Any ID not
     * listed leaves abb empty, and the method returns null. The order of the checks does not
     * matter because all the IDs are distinct.
     */
    @Deprecated
    public static Drawable createSubjectDrawable(int subject) {
        String abb = "";
        if (subject == SubjectID.FOREIGN_YING_YU) {
            abb = SubjectAbb.FOREIGN_YING_YU;
        } else if (subject == SubjectID.YING_YU) {
            abb = SubjectAbb.YING_YU;
        } else if (subject == SubjectID.YU_WEN) {
            abb = SubjectAbb.YU_WEN;
        } else if (subject == SubjectID.SHU_XUE) {
            abb = SubjectAbb.SHU_XUE;
        } else if (subject == SubjectID.WU_LI) {
            abb = SubjectAbb.WU_LI;
        } else if (subject == SubjectID.HUA_XUE) {
            abb = SubjectAbb.HUA_XUE;
        } else if (subject == SubjectID.SHENG_WU) {
            abb = SubjectAbb.SHENG_WU;
        } else if (subject == SubjectID.LI_SHI) {
            abb = SubjectAbb.LI_SHI;
        } else if (subject == SubjectID.DI_LI) {
            abb = SubjectAbb.DI_LI;
        } else if (subject == SubjectID.ZHENG_ZHI) {
            abb = SubjectAbb.ZHENG_ZHI;
        } else if (subject == SubjectID.KE_XUE) {
            abb = SubjectAbb.KE_XUE;
        } else if (subject == SubjectID.SW_HX) {
            abb = SubjectAbb.SW_HX;
        } else if (subject == SubjectID.QU_WEI) {
            abb = SubjectAbb.QU_WEI;
        } else if (subject == SubjectID.BC) {
            abb = SubjectAbb.BC;
        } else if (subject == SubjectID.CS) {
            abb = SubjectAbb.CS;
        } else if (subject == SubjectID.LSWH) {
            abb = SubjectAbb.LSWH;
        } else if (subject == SubjectID.RGZN) {
            abb = SubjectAbb.RGZN;
        }

        TextGradientDrawable drawable = null;
        if (!TextUtils.isEmpty(abb)) {
            Context context = ContextManager.getContext();

            drawable = new TextGradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(context.getResources().getColor(R.color.white));
            float showRadius = 4;
            drawable.setCornerRadius(showRadius);
            drawable.setStroke(2, Color.parseColor("#f13232"));

            int width = 16;
            drawable.setSize(XesDensityUtils.dp2px(abb.length() * width), XesDensityUtils.dp2px(16));
            drawable.setDrawText(abb);
            drawable.setDrawTextColor(Color.parseColor("#f13232"));
            drawable.setDrawTextSize(XesDensityUtils.dp2px(11));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Prepends drawable to text. The image span covers the first two characters of the placeholder
     * "xx ", and the trailing space separates the image from the text. drawable must not be null,
     * because its bounds are reset here. Check the result of a cached lookup, which can be null,
     * before passing it in.
     */
    public static SpannableStringBuilder createVerticalText(String text, Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        VericalImageSpan imageSpan = new VericalImageSpan(drawable);
        SpannableString spannableString = new SpannableString("xx ");
        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        builder.append(spannableString);
        builder.append(text);
        return builder;
    }

    /**
     * Empties all three maps, so later cached lookups build new drawables. Drawables already
     * handed out remain with their holders.
     */
    public static void destroyDrawableCache() {
        if (mTermDrawableCache != null) {
            mTermDrawableCache.clear();
        }
        if (mSubjectDrawableCache != null) {
            mSubjectDrawableCache.clear();
        }
        if (mDrawableCacheStr != null) {
            mDrawableCacheStr.clear();
        }
    }

    /**
     * Appends five icons after text: first difficulty filled icons, then 5 minus difficulty empty
     * ones. Difficulty 3 gives three filled and two empty. Above 5, only the filled icons appear,
     * difficulty of them. Below 0, more than five empty icons appear. Each kind of icon shares one
     * Drawable instance across all its spans, so every pass sets bounds on that shared object.
     */
    public static SpannableStringBuilder createDifficultText(Context context, String text, int difficulty) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_difficult_show);
        for (int i = 0; i < difficulty; i++) {
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            SpannableString spannableString = new SpannableString("xx ");
            spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            builder.append(spannableString);
        }
        Drawable emptyDrawable = context.getResources().getDrawable(R.drawable.ic_difficult_empty_show);
        for (int i = 0; i < 5 - difficulty; i++) {
            VericalImageSpan imageSpan = new VericalImageSpan(emptyDrawable);
            SpannableString spannableString = new SpannableString("xx ");
            spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyDrawable.setBounds(0, 0, emptyDrawable.getIntrinsicWidth(), emptyDrawable.getIntrinsicHeight());
            builder.append(spannableString);
        }
        return builder;
    }

    /**
     * Picks an icon from the text after the last dot, lowercased, so "Report.PDF" shows the pdf
     * icon. A name with no dot, or whose dots are all trailing such as "a.", splits into one part
     * and gets the generic file icon. Any unlisted suffix also gets the generic icon. ".mp3"
     * splits into "" and "mp3" and so gets the mp3 icon. A null file leaves the view unchanged.
     */
    public static void showFileType(ImageView iv, String file, Context mContext) {
        if (file == null) {
            return;
        }
        String[] values = file.split("\\.");
        if (values.length > 1) {
            // 获取后缀名 并全部更改为小写
            String subfix = values[values.length - 1].toLowerCase();
            if (subfix.length() > 0) {
                if (subfix.equals("doc") || subfix.equals("docx")) {
                    iv.setImageResource(R.drawable.ic_chat_file_suffix_word);
                    return;
                }
                if (subfix.equals("pdf")) {
                    iv.setImageResource(R.drawable.ic_chat_file_suffix_pdf);
                    return;
                }
                if (subfix.equals("rar")) {
                    iv.setImageResource(R.drawable.ic_chat_file_suffix_rar);
                    return;
                }
                if ("mp4".equals(subfix)) {
                    iv.setImageResource(R.drawable.ic_chat_file_suffix_mp4);
                    return;
                }
                if ("mp3".equals(subfix)) {
                    iv.setImageResource(R.drawable.ic_chat_file_suffix_mp3);
                    return;
                }
            }
        }
        iv.setImageResource(R.drawable.ic_file);
    }

    /**
     * 白底描边的文字标签
     */
    public static Drawable createLineDrawable(String text, int borderColor, int textcolor) {
        // Outlined label sized like createSubjectDrawable(String), but with caller-chosen border
        // and text colors. Null or empty text gives null.
        TextGradientDrawable drawable = null;
        if (!TextUtils.isEmpty(text)) {
            Context context = ContextManager.getContext();

            drawable = new TextGradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(context.getResources().getColor(R.color.white));
            int strokeRadius = 4;
            drawable.setCornerRadius(strokeRadius);
            drawable.setStroke(2, borderColor);

            int width = 16;
            drawable.setSize(text.length() * XesDensityUtils.dp2px(width), XesDensityUtils.dp2px(16));
            drawable.setDrawText(text);
            drawable.setDrawTextColor(textcolor);
            drawable.setDrawTextSize(XesDensityUtils.dp2px(11));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * 白底描边的文字标签（平板尺寸）
     */
    public static Drawable createLineDrawableTablet(String text, int borderColor, int textcolor) {
        // Tablet-size outlined label in which each character takes a 24 dp square. Height is
        // therefore 24 dp, and "ab" is 2 × dp2px(24) wide. The text is 16.5 dp and the corner
        // radius is 6 raw pixels.
        TextGradientDrawable drawable = null;
        if (!TextUtils.isEmpty(text)) {
            Context context = ContextManager.getContext();

            drawable = new TextGradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(context.getResources().getColor(R.color.white));
            int strokeRadius = 6;
            drawable.setCornerRadius(strokeRadius);
            drawable.setStroke(2, borderColor);

            int width = 24;
            drawable.setSize(text.length() * XesDensityUtils.dp2px(width), XesDensityUtils.dp2px(width));
            drawable.setDrawText(text);
            drawable.setDrawTextColor(textcolor);
            drawable.setDrawTextSize(XesDensityUtils.dp2px(16.5f));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Solid tablet badge with the same sizing and 16.5 dp text as createLineDrawableTablet: 24 dp
     * per character, 24 dp high. Unlike the phone-size createDrawable, it returns null for null or
     * empty text.
     */
    public static Drawable createDrawableTablet(String str, int markColor, int textColor) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int width = str.length();

        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(markColor);
        drawable.setCornerRadius(6);
        int dp24 = 24;
        drawable.setSize(width * XesDensityUtils.dp2px(dp24), XesDensityUtils.dp2px(dp24));
        drawable.setDrawText(str);
        drawable.setDrawTextColor(textColor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(16.5f));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    /**
     * Term IDs 1 to 5, the keys accepted by createTermDrawableFromCache(int).
     */
    public static class TermID {
        public static final int SPRING = 1;
        public static final int SUMMER = 2;
        public static final int AUTUMN = 3;
        public static final int WINTER = 4;
        public static final int YEAR = 5;
    }

    /**
     * One-character labels drawn for each TermID.
     */
    public static class TermAbb {
        public static final String SPRING = "春";
        public static final String SUMMER = "暑";
        public static final String AUTUMN = "秋";
        public static final String WINTER = "寒";
        public static final String YEAR = "年";
    }

    /**
     * Subject IDs handled by createSubjectDrawable(int). The values are not contiguous.
     */
    public static class SubjectID {
        public static final int YU_WEN = 1;
        public static final int SHU_XUE = 2;
        public static final int YING_YU = 3;
        public static final int WU_LI = 4;
        public static final int HUA_XUE = 5;
        public static final int SHENG_WU = 6;
        public static final int ZHENG_ZHI = 7;
        public static final int LI_SHI = 8;
        public static final int DI_LI = 9;
        public static final int FOREIGN_YING_YU = 24;
        public static final int KE_XUE = 21;
        public static final int SW_HX = 25;
        public static final int QU_WEI = 20;
        public static final int BC = 26;
        public static final int CS = 27;
        public static final int LSWH = 28;
        public static final int RGZN = 29;
    }

    /**
     * Labels drawn for each SubjectID; OTHER has no matching ID. Label length sets the badge
     * width, so "人工智能" makes a badge four times as wide as "数".
     */
    public static class SubjectAbb {
        public static final String YING_YU = "英";
        public static final String YU_WEN = "语";
        public static final String SHU_XUE = "数";
        public static final String WU_LI = "物";
        public static final String HUA_XUE = "化";
        public static final String SHENG_WU = "生";
        public static final String ZHENG_ZHI = "政";
        public static final String LI_SHI = "史";
        public static final String DI_LI = "地";
        public static final String FOREIGN_YING_YU = "外";
        public static final String KE_XUE = "科";
        public static final String QU_WEI = "趣";
        public static final String SW_HX = "生化";
        public static final String OTHER = "其它";
        public static final String BC = "编程";
        public static final String CS = "财商";
        public static final String LSWH = "历史文化";
        public static final String RGZN = "人工智能";
    }

    /**
     * Full subject names, held as constants in a non-static inner class.
     */
    public class SubjectName {
        public static final String YU_WEN = "语文";
        public static final String SHU_XUE = "数学";
        public static final String YING_YU = "英语";
        public static final String WU_LI = "物理";
        public static final String HUA_XUE = "化学";
        public static final String SHENG_WU = "生物";
        public static final String ZHENG_ZHI = "政治";
        public static final String LI_SHI = "历史";
        public static final String DI_LI = "地理";
        public static final String KE_XUE = "科学";
        public static final String QU_WEI = "趣味";
        public static final String OTHER = "其它";
    }
}
