/*
 * Turns a question's difficulty into tens and units digit drawables, maps star counts to result
 * images, and renders a question row as a list of bitmaps. getBitmaps picks a layout from the
 * question and blank types, then combines text or LaTeX stem pieces with a rounded answer box
 * built by getOptionBitmap, drawBigResult and getTexIcon. checkBitmap then shrinks every piece by
 * one shared factor so the row fits the given width. Colours and sizes come from small helpers
 * keyed on positionType and questionType.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.latexlibrary.LatexUtils;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.TeXIcon;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.config.QuickHandWritingConfig;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.QuickQuestionEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 工具类
 */

public class QuickUtils {

    /**
     * Below 10 there is no tens digit, so -1 is returned instead of a drawable id. Otherwise
     * difficulty / 10 picks the digit: 47 gives 4. A value of 100 or more, such as 123, gives 12,
     * which falls to the zero drawable.
     */
    public static int getHundredResource(int difficulty, boolean lockType) {
        if (difficulty < 10) {
            return -1;
        }

        if (lockType) {
            return getLockNumberResource(difficulty / 10);
        } else {
            return getNumberResource(difficulty / 10);
        }
    }

    /**
     * Takes the units digit: 47 % 10 is 7. A negative difficulty gives a negative remainder, which
     * maps to the zero drawable.
     */
    public static int getPositionResource(int difficulty, boolean lockType) {
        int result = difficulty % 10;

        if (lockType) {
            return getLockNumberResource(result);
        } else {
            return getNumberResource(result);
        }
    }

    /**
     * Maps 0 to 9 to the plain digit drawables; any other value gets the zero drawable.
     */
    private static int getNumberResource(int number) {
        switch (number) {
            case 0:
                return R.drawable.levelnumber_0;
            case 1:
                return R.drawable.levelnumber_1;
            case 2:
                return R.drawable.levelnumber_2;
            case 3:
                return R.drawable.levelnumber_3;
            case 4:
                return R.drawable.levelnumber_4;
            case 5:
                return R.drawable.levelnumber_5;
            case 6:
                return R.drawable.levelnumber_6;
            case 7:
                return R.drawable.levelnumber_7;
            case 8:
                return R.drawable.levelnumber_8;
            case 9:
                return R.drawable.levelnumber_9;
            default:
                return R.drawable.levelnumber_0;
        }
    }

    /**
     * Same mapping as getNumberResource but uses the unlock_ digit set, which is chosen when
     * lockType is true.
     */
    private static int getLockNumberResource(int number) {
        switch (number) {
            case 0:
                return R.drawable.unlock_levelnumber_0;
            case 1:
                return R.drawable.unlock_levelnumber_1;
            case 2:
                return R.drawable.unlock_levelnumber_2;
            case 3:
                return R.drawable.unlock_levelnumber_3;
            case 4:
                return R.drawable.unlock_levelnumber_4;
            case 5:
                return R.drawable.unlock_levelnumber_5;
            case 6:
                return R.drawable.unlock_levelnumber_6;
            case 7:
                return R.drawable.unlock_levelnumber_7;
            case 8:
                return R.drawable.unlock_levelnumber_8;
            case 9:
                return R.drawable.unlock_levelnumber_9;
            default:
                return R.drawable.unlock_levelnumber_0;
        }
    }

    /**
     * Only 1, 2 and 3 map to sun images; 0, negatives and anything above 3 all get the small
     * failure image.
     */
    public static int getPointResultImage(int num) {
        switch (num) {
            case 1:
                return R.drawable.sun_1_small;
            case 2:
                return R.drawable.sun_2_small;
            case 3:
                return R.drawable.sun_3_small;
            default:
                return R.drawable.risk_faild_small;
        }
    }

    /**
     * 0 and every value outside 1 to 3 get the big failure image.
     */
    public static int getCountDownStars(int num) {
        switch (num) {
            case 0:
                return R.drawable.risk_faild_big;
            case 1:
                return R.drawable.sun_1_big;
            case 2:
                return R.drawable.sun_2_big;
            case 3:
                return R.drawable.sun_3_big;
            default:
                return R.drawable.risk_faild_big;
        }
    }

    public static List<Bitmap> getBitmaps(Context context,
                                          QuickQuestionEntity bean,
                                          String stem, int blank, int withTextViewWidth) {
        // Bitmaps are added in reading order, left to right, and the answer box's position among
        // them depends on blankType.
        List<Bitmap> list = new ArrayList<>();

        //(a*b)*c  =  a* (b*c)       =   (b) * (a*c)
        if (bean.getQuestionType() == 1) {//定律
            // For questionType 1, the first piece is the pre stem as LaTeX. The second piece
            // stacks a half-size answer box (divisor 2) over the after-stem LaTeX.
            list.add(LatexUtils.getTransparentLatex(context, bean.getPreStem(),
                    getLatexSize(bean), getLatexColor(context, bean)));

            Bitmap answer = getOptionBitmap(context, bean, 2);
            Bitmap question = LatexUtils.getTransparentLatex(context, bean.getAfterStem(),
                    getLatexSize(bean), getLatexColor(context, bean));
            Bitmap result = mergeReslutBitmap(answer, question,
                    getSmallColor(context, bean));

            list.add(result);

        } else if (bean.getQuestionType() == 2) { //填空
            // For questionType 2, the stems are drawn as plain text. blankType 0 puts the box
            // first, 1 puts it between the stems, and any other value puts it last.
            if (bean.getBlankType() == 0) {
                list.add(getOptionBitmap(context, bean, 1));
                list.add(drawTransparentBitmap(context, bean, bean.getAfterStem()));
            } else if (bean.getBlankType() == 1) {
                list.add(drawTransparentBitmap(context, bean, bean.getPreStem()));
                list.add(getOptionBitmap(context, bean, 1));
                list.add(drawTransparentBitmap(context, bean, bean.getAfterStem()));
            } else {
                list.add(drawTransparentBitmap(context, bean, bean.getPreStem()));
                list.add(getOptionBitmap(context, bean, 1));
            }
        } else {//默认按顺序
            // Every other questionType uses the same three layouts, but the stems are rendered as
            // LaTeX.
            if (bean.getBlankType() == 0) {
                list.add(getOptionBitmap(context, bean, 1));
                list.add(LatexUtils.getTransparentLatex(context, bean.getAfterStem(),
                        getLatexSize(bean), getLatexColor(context, bean)));
            } else if (bean.getBlankType() == 1) {
                list.add(LatexUtils.getTransparentLatex(context, bean.getPreStem(),
                        getLatexSize(bean), getLatexColor(context, bean)));
                list.add(getOptionBitmap(context, bean, 1));
                list.add(LatexUtils.getTransparentLatex(context, bean.getAfterStem(),
                        getLatexSize(bean), getLatexColor(context, bean)));
            } else {
                list.add(LatexUtils.getTransparentLatex(context, bean.getPreStem(),
                        getLatexSize(bean), getLatexColor(context, bean)));
                list.add(getOptionBitmap(context, bean, 1));
            }
        }

        // Runs last, so it scales the finished pieces, including the merged one, by a single
        // factor.
        checkBitmap(withTextViewWidth, list);

        return list;
    }

    /**
     * Draws the text on a transparent bitmap sized to its measured width and font height, using
     * the question's LaTeX size as sp. If any step throws, the trace is printed and null is
     * returned.
     */
    private static Bitmap drawTransparentBitmap(Context context, QuickQuestionEntity bean, String string) {
        Bitmap bitmap = null;

        try {
            final float textSize = getLatexSize(bean);

            final int fontWidth = (int) getFontWidth(string
                    , SizeUtils.Sp2Px(context, textSize));
            final int fontHeight = getFontHeight(SizeUtils.Sp2Px(context, textSize));
            bitmap = Bitmap.createBitmap(fontWidth, fontHeight, Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(bitmap);
            RectF rect = new RectF(0, 0, fontWidth, fontHeight);

            int textSizeInt = SizeUtils.Sp2Px(context, textSize);
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(textSizeInt);
            textPaint.setColor(getLatexColor(context, bean));

            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // This centres the glyph box vertically. It subtracts the average of fontMetrics.top
            // and bottom from the rect's centre line to get the baseline.
            float textBaseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;//文字baseline

            textPaint.setTextAlign(Paint.Align.CENTER);
            c.drawText(string, rect.centerX(), textBaseline, textPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 测试文字宽度
     *
     * @param text
     * @param fontSize
     * @return
     */
    public static float getFontWidth(String text, float fontSize) {
        // Null or empty text reports width 1, so callers never ask createBitmap for a zero width.
        if (TextUtils.isEmpty(text)) {
            return 1;
        }
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        return paint.measureText(text);
    }

    /**
     * 测试文字高度
     *
     * @param fontSize
     * @return
     */
    public static int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height. That is rounded up, and
        // 2 px of padding are added.
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }

    /**
     * Builds one bitmap as wide as the wider input and as tall as both together. RGB_565 has no
     * alpha, so the background is filled with matchColor first.
     */
    private static Bitmap mergeReslutBitmap(Bitmap optionBitmap, Bitmap textBitmap, int matchColor) {
        int resultWidth = Math.max(optionBitmap.getWidth(), textBitmap.getWidth());

        Bitmap transparentBitmap = Bitmap.createBitmap(resultWidth, optionBitmap.getHeight() + textBitmap.getHeight(),
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(transparentBitmap);
        canvas.drawColor(matchColor);

        // The text goes at the bottom, centred horizontally, shifted up 5 px. With a 150x150
        // option and 300x40 text, the result is 300x190 and the text lands at y 145 to 185.
        canvas.drawBitmap(textBitmap, new Rect(0, 0, textBitmap.getWidth(), textBitmap.getHeight()),
                new Rect((resultWidth - textBitmap.getWidth()) / 2, optionBitmap.getHeight() - 5, (resultWidth - textBitmap.getWidth()) / 2 + textBitmap.getWidth(), transparentBitmap.getHeight() - 5), null);

        // The option is drawn second, so it overlaps the text's top by 10 px and sits on top of
        // it. In the same example it lands at x 75, y 5 to 155.
        canvas.drawBitmap(optionBitmap, new Rect(0, 0, optionBitmap.getWidth(), optionBitmap.getHeight()),
                new Rect((resultWidth - optionBitmap.getWidth()) / 2, 5, (resultWidth - optionBitmap.getWidth()) / 2 + optionBitmap.getWidth(), optionBitmap.getHeight() + 5), null);

        return transparentBitmap;
    }

    //选项等宽
    private static Bitmap drawBigResult(Context context, int qstemOptionResultSize, int color, QuickQuestionEntity bean, int maxWidth) {
        // The box is square, and its side in dp is converted to px. A rounded rectangle with a 10
        // px corner radius is then filled with color.
        int widthSize = SizeUtils.Dp2Px(context, qstemOptionResultSize);//宽度

        int heightSize = widthSize;//高度

        Bitmap transparentBitmap = Bitmap.createBitmap(widthSize, heightSize,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(transparentBitmap);
        RectF rect = new RectF(0, 0, widthSize, heightSize);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRoundRect(rect, 10, 10, paint);

        String answerString = bean.getUserAnswer();
        int fz = getLatexSize(bean);
        int textSize = fz - 1;

        String latexString = "";
        // With no answer, the box shows a question mark.
        if (TextUtils.isEmpty(answerString)) {
            latexString = "\\mathsf{$$?$$}\\";
        } else if (answerString.contains("/")) {
            // Splitting "3/4" gives exactly two parts, which become a fraction. Other slash
            // patterns take the checks below and otherwise show a plain "?".
            String spitLatex[] = answerString.split("/");

            if (spitLatex.length == 2) {
                latexString = String.format("\\mathsf{$$\\frac{{%s}}{%s}$$}\\", spitLatex[0], spitLatex[1]);
            } else {
                if (answerString.startsWith("/") && spitLatex != null && spitLatex.length > 1) {
                    latexString = String.format("\\mathsf{$$\\frac{{}}{%s}$$}\\", spitLatex[1]);
                } else if (answerString.endsWith("/") && spitLatex != null && spitLatex.length > 1) {
                    latexString = String.format("\\mathsf{$$\\frac{{%s}}{}$$}\\", spitLatex[0]);
                } else {
                    latexString = "?";
                }
            }

            // Stacked fractions use about half the stem size. With fz 32 that is 32 / 4 * 2 - 1 =
            // 15; answers without a slash use fz - 1 = 31.
            textSize = fz / 4 * 2 - 1;
        } else {
            latexString = "\\mathsf{$$" + answerString + "$$}\\";
        }

        // The box side is passed as the width limit, so the formula is shrunk until it fits. It is
        // then centred in the box.
        TeXIcon myTexIcon = getTexIcon(context, latexString, textSize, bean, widthSize);
        int x = (widthSize - myTexIcon.getIconWidth()) / 2;
        int y = (heightSize - myTexIcon.getIconHeight()) / 2;

        myTexIcon.paintIcon(canvas, x, y);

        return transparentBitmap;
    }

    /**
     * 递归取得合适的图片大小
     * @param context
     * @param latexString
     * @param textSize
     * @param bean
     * @param maxWidth
     * @return
     */
    private static TeXIcon getTexIcon(Context context, String latexString, int textSize,
                                      QuickQuestionEntity bean, int maxWidth) {
        // Renders the formula at textSize in the answer colour. While its true width exceeds
        // maxWidth, it recurses with a size one smaller, so the first size that fits is returned.
        TeXIcon myTexIcon = LatexUtils.getLatexIcon(context, latexString, textSize,
                getAnswerLatexColor(context, bean));

        if (myTexIcon.getTrueIconWidth() > maxWidth) {
            return getTexIcon(context, latexString, textSize - 1,
                    bean, maxWidth);
        } else {
            return myTexIcon;
        }
    }

    /**
     * Background colour of the merged bitmap for questionType 1; positionType 2 gets the tinted
     * colour and everything else gets white.
     */
    private static int getSmallColor(Context context, QuickQuestionEntity bean) {
        if (bean.getPositionType() == 2) {
            return context.getResources().getColor(R.color.COLOR_CEEEF3);
        } else {
            return context.getResources().getColor(R.color.white);
        }
    }

    /**
     * The divisor i scales both sizes: 60 dp / 1 = 60 for a normal box and 60 / 2 = 30 for the
     * stacked box. Any result under 30, such as 20 from i = 3, is raised to 25.
     */
    private static Bitmap getOptionBitmap(Context context, QuickQuestionEntity bean, int i) {
        int optionSize = getOptionSize(bean);
        int optionFz = SizeUtils.Sp2Px(context, 20);

        int i1 = optionSize / i;
        int i2 = optionFz / i;

        if (i1 < 30) {
            i1 = 25;
        }

        //单个访问
        return drawBigResult(context, i1, getOptionColor(context, bean),
                bean, i2);
    }

    //返回大小
    private static int getOptionSize(QuickQuestionEntity bean) {
        // The box size is fixed at 60 dp whatever the question is.
        return 60;
    }

    public static Typeface getTypeface(Context context){
        return null;
    }

    /**
     * Answer text is always the grey colour, independent of position.
     */
    private static int getAnswerLatexColor(Context context, QuickQuestionEntity bean) {
        return context.getResources().getColor(R.color.COLOR_BBBBBB);
    }


    //latex标题文字大小
    private static int getLatexSize(QuickQuestionEntity bean) {
        // Stem size in sp, later converted to px. Operation-law questions (type 1) use 24 because
        // they stack two rows; all others use 32.
        if (bean.getQuestionType() == 1) { //运算定律
            return 24;
        }

        return 32;
    }

    //latex标题文字颜色
    private static int getLatexColor(Context context, QuickQuestionEntity bean) {
        // positionType 2 gets the blue stem colour; every other position gets grey.
        if (bean.getPositionType() == 2) {
            return context.getResources().getColor(R.color.COLOR_1F97F1);
        }

        return context.getResources().getColor(R.color.COLOR_BBBBBB);
    }

    /**
     * Box fill: white for positionType 2, light grey otherwise.
     */
    private static int getOptionColor(Context context, QuickQuestionEntity bean) {
        if (bean.getPositionType() == 2) {
            return context.getResources().getColor(R.color.white);
        }

        return context.getResources().getColor(R.color.COLOR_DFE3E3);
    }

    //判断字符串是否有中文
    public static boolean isContainChinese(String str) {
        // find() succeeds if the config pattern matches anywhere in str, not only if the whole
        // string matches.
        Matcher m = QuickHandWritingConfig.QUICK_CHECK_CHINESE.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 检查每张图片是否过宽，会挤压
     *
     * @param withTextViewWidth
     * @param list
     */
    private static void checkBitmap(int withTextViewWidth, List<Bitmap> list) {
        // A width of zero or less turns scaling off, and the pieces are returned at their natural
        // size.
        if (withTextViewWidth <= 0) {
            return;
        }

        int realWidth = 0;
        float percent = 0;

        for (int i = 0; i < list.size(); i++) {
            realWidth += list.get(i).getWidth();
        }

        // Only an overflowing row is scaled, and every piece gets the same factor so they stay
        // aligned. For example, widths 200 + 300 + 250 = 750 in a 600 px view give 0.80, so each
        // piece shrinks to 80% in both axes.
        if (realWidth > withTextViewWidth) {
            percent = div(withTextViewWidth, realWidth);

            for (int i = 0; i < list.size(); i++) {
                list.set(i, small(list.get(i), percent));
            }
        }

    }

    /**
     * Divides through BigDecimal to two decimal places with rounding mode 4, which is half-up. For
     * example, 2/3 gives 0.67 and 600/750 gives 0.80. A zero divisor throws ArithmeticException,
     * but checkBitmap only calls this after realWidth has exceeded a positive width.
     */
    public static float div(int v1, int v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, 2, 4).floatValue();
    }

    private static Bitmap small(Bitmap bitmap, float percent) {
        Matrix m = new Matrix();
        // Both axes get the same factor, so the aspect ratio is kept. Filtering is on, and a new
        // bitmap is returned.
        m.postScale(percent, percent);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

}
