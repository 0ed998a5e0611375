/*
 * Builds a Bitmap from an exercise's LaTeX text and a list of answers, putting each answer in
 * place of a "[blank=8]" marker in order. getLatexImage picks one of two routes. Text holding CJK
 * ideographs is drawn straight onto a Canvas, one text segment and one answer at a time. Other
 * text is rebuilt as a LaTeX string, with each answer wrapped in \textcolor, and passed to
 * LatexUtils.getTransparentLatex. The two equation methods split a step list on ";" and colour
 * each step by grading status before rendering it the same way. getFracLatex and count are helpers
 * for these routes.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.evrirex.parentsmeeting.modules.latexlibrary.LatexUtils;

public class LatexFunction {
    /**
     * 获取显示图片
     *
     * @param latex
     * @param regAnswers
     */
    public static Bitmap getLatexImage(Context context, String latex, String regAnswers, int textSize, String textColor, String answerColor) {
        // With no question text, or a lone blank marker, only the answers are drawn: as plain
        // canvas text if they hold CJK characters, otherwise as LaTeX coloured with answerColor.
        if (latex == null || "[blank=8]".equals(latex)) {
            if (isChinese(regAnswers)) {
                return drawChinese(regAnswers, context, textSize, textColor);
            }
            return LatexUtils.getTransparentLatex(context, "\\textcolor{" + answerColor + "}{" + getFracLatex(regAnswers) + "}", textSize, Color.parseColor(textColor));
        }

        // Once the text starts with this prefix, replace removes every occurrence of it, not only
        // the leading one.
        if (latex.startsWith("计算：")) {
            latex = latex.replace("计算：", "");
        }

        // "{{}}" must be replaced before "{}". In the other order "{{}}" would become
        // "{[blank=8]}" and leave stray braces around the blank.
        latex = latex.replace("{{}}", "[blank=8]");
        latex = latex.replace("{}", "[blank=8]");
        // Tab characters become the two characters backslash and t.
        latex = latex.replace("\t", "\\t");
        // When the \left( and \right) counts differ, both kinds become bare parentheses so the
        // renderer never gets an unmatched pair. For example, two \left( and one \right) turn all
        // three into plain parentheses.
        int lc = count(latex, "\\left(");
        int rc = count(latex, "\\right)");
        if (lc != rc) {
            latex = latex.replace("\\right)", ")");
            latex = latex.replace("\\left(", "(");
        }

        // Brackets and double quotes are stripped, so a JSON-style list turns into a comma list:
        // ["1","2"] gives "1","2"] then "1","2" and finally 1,2.
        regAnswers = regAnswers.replace("[", "");
        regAnswers = regAnswers.replace("]", "");
        regAnswers = regAnswers.replace("\"", "");
        String[] split = null;
        // Answers are matched to blanks by position. Without a comma the whole string is the only
        // answer.
        if (regAnswers.contains(",")) {
            split = regAnswers.split(",", -1);
            // A negative limit keeps trailing empty strings, so "a,," gives 3 elements.
        } else {
            split = new String[]{regAnswers};
        }

        Bitmap transparentLatex;

        // CJK route. The bitmap is sized once from the measured text and answers, then the
        // segments are drawn left to right.
        if (isChinese(latex)) {
            // temp is the question with $$ delimiters and blank markers removed. It is used only
            // to measure the width the text needs.
            String temp = latex.replace("$$", "");
            temp = temp.replace("[blank=8]", "");
            // jinfen holds all answers with colons and backslashes removed. It is measured in one
            // piece to reserve room for the blanks.
            String jinfen = regAnswers.replace(":", "");
            jinfen = jinfen.replace("\\", "");
            // textSize is taken as sp and converted to pixels with the display metrics, so the
            // same value scales with the user's font setting.
            float textSizeF = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(textSizeF);
            Rect rect = new Rect();
            Rect rect1 = new Rect();
            paint.getTextBounds(temp, 0, temp.length(), rect);
            paint.getTextBounds(jinfen, 0, jinfen.length(), rect1);
            int widthSpell = (int) paint.measureText(temp);
            int jinfenWidth = 0;
            // An empty answer list still reserves one space. Commas become two spaces, which
            // roughly match the widths the answers take when drawn separately.
            if (TextUtils.isEmpty(jinfen)) {
                jinfen = " ";
            } else {
                jinfen = jinfen.replaceAll(",", "  ");
            }
            jinfenWidth = (int) paint.measureText(jinfen);
            // Width is the question width plus the answer width. Height is the taller of the two
            // bounds plus 4 pixels.
            int width = widthSpell + jinfenWidth;
            int height = Math.max(rect.height(), rect1.height());
            height = height + 4; // 主要是字体有正负 边界，导致高度不够
            // 加载公式的画布
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect rect2 = new Rect(); // 每段文字的边界
            int startIndex = 0; // 每段文字的起始位置
            int endIndex = -1; // 每段文字的终止位置
            int drawX = 0; //绘制一段文字时的 绘制起始位置 x轴坐标
            int drawY = height / 2; // 绘制纵坐标
            int markIndex = 0;
            String content = latex;
            content = content.replace("$$", "");
            // Each pass draws the text up to the next marker in textColor, then the next answer in
            // answerColor, moving drawX right by each measured width. The pass that finds no
            // marker draws the remaining text and stops.
            do {
                endIndex = content.indexOf("[blank=8]", startIndex);
                String text = null;
                if (endIndex >= 0) {
                    text = content.substring(startIndex, endIndex);
                    // 9 is the length of "[blank=8]", so the next search starts just after the
                    // marker.
                    startIndex = endIndex + 9;
                } else {
                    text = content.substring(startIndex);
                }
                if (!TextUtils.isEmpty(text)) {
                    paint.setColor(Color.parseColor(textColor));
                    // 计算基线
                    Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                    // fontMetrics.top is negative, so this centres the glyph box on drawY. With
                    // drawY 20, top -30 and bottom 8 it gives 20 - 4 + 15 = 31.
                    int baseline = drawY - fontMetrics.bottom / 2 - fontMetrics.top / 2;
                    paint.getTextBounds(text, 0, text.length(), rect2);
                    int spellWidth = (int) paint.measureText(text);
                    canvas.drawText(text, drawX, baseline, paint);
                    drawX += spellWidth;
                }
                if (endIndex < 0) {
                    break;
                }
                // 如果是填空的那部分
                String mark = "";
                // A missing or empty answer draws as one space. markIndex moves on in both cases,
                // so blank n always takes answer n.
                if (split.length > markIndex && !TextUtils.isEmpty(split[markIndex])) {
                    mark = split[markIndex];
                    markIndex++;
                } else {
                    mark = " ";
                    markIndex++;
                }
                paint.setColor(Color.parseColor(answerColor));
                // 计算基线
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                int baseline = drawY - fontMetrics.bottom / 2 - fontMetrics.top / 2;
                paint.getTextBounds(mark, 0, mark.length(), rect2);
                int spellWidth = (int) paint.measureText(mark);
                canvas.drawText(mark, drawX, baseline, paint);
                drawX += spellWidth;
            } while (true);
            return bitmap;
        } else {
            // Non-CJK route: the LaTeX string is rebuilt with every marker swapped for its answer.
            StringBuilder stringBuilder = new StringBuilder();
            // Semicolons become a LaTeX line break (two backslashes), so ";" separated steps
            // render on separate lines.
            latex = latex.replace(";", "\\\\");
            int startIndex = 0, endIndex = -1, markIndex = 0;
            String content = latex;
            do {
                endIndex = content.indexOf("[blank=8]", startIndex);
                if (endIndex < 0) {
                    break;
                }
                String text = content.substring(startIndex, endIndex);
                stringBuilder.append(text);
                // An answer that is missing, empty or a single space becomes "\;", a LaTeX space.
                // Any other answer is converted by getFracLatex and coloured. For example,
                // "x+[blank=8]=3" with answer "2" becomes "x+\textcolor{answerColor}{2}=3".
                if (split.length > markIndex && !TextUtils.isEmpty(split[markIndex]) && !" ".equals(split[markIndex])) {
                    stringBuilder.append("\\textcolor{").append(answerColor).append("}{").append(getFracLatex(split[markIndex])).append("}");
                    markIndex++;
                } else {
                    stringBuilder.append("\\;");
                    markIndex++;
                }
                startIndex = endIndex + 9;
            } while (true);
            // startIndex points just past the last marker, or to 0 if there was none, so the tail
            // of the question is kept.
            String text = content.substring(startIndex);
            stringBuilder.append(text);
            String finalLatex = stringBuilder.toString();
            transparentLatex = LatexUtils.getTransparentLatex(context, finalLatex, textSize, Color.parseColor(textColor));
        }
        return transparentLatex;
    }

    /**
     * Renders each ";" separated step on its own line in a chosen colour. A step gets rightColor
     * when status is 0 and it equals regAnswers once $$ is removed. It gets errorColor when status
     * is -3 and its index equals errorLine. Every other step gets textColor, including the status
     * -2 match.
     */
    public static Bitmap getEquationLatexImage(Context context, String latex, String regAnswers, int textSize, int status, int errorLine, String textColor, String errorColor, String rightColor, String warningColor) {
        StringBuilder stringBuilder = new StringBuilder();
        // String.split drops trailing empty pieces. Empty steps inside the list are skipped but
        // still count in i, so errorLine refers to a position in this array.
        String[] splits = latex.split(";");
        if (splits
                != null && splits.length > 0) {
            for (int i = 0; i < splits.length; i++) {
                String text = splits[i];
                if (!TextUtils.isEmpty(text)) {
                    stringBuilder.append("\\textcolor{");
                    String a = text.replace("$$", "");
                    String b = regAnswers.replace("$$", "");
                    //答案正确采用正确色
                    if (status == 0 && b.equals(a)) {
                        stringBuilder.append(rightColor);
                    } else if (status == -3 && i == errorLine) {
                        //单个步骤错误显示错误色
                        stringBuilder.append(errorColor);
                    } else if (status == -2 && b.equals(a)) {
                        //部分符合    ;-2!4+2/3*36+b-c!<font color='#000000%%%%%%%'>xxxx</font>;-3!y=a*(x+h)^{2}+k!<font color='#000000%%%%%%%'>y=a\*(x+h)^{2}+k</font>
                        stringBuilder.append(textColor);
                    } else {
                        stringBuilder.append(textColor);
                    }
                    stringBuilder.append("}{");
                    text = text.replace(";", "\\\\");
                    stringBuilder.append(text);
                    stringBuilder.append("}");
                    // Every step, the last one too, ends with a LaTeX line break.
                    stringBuilder.append("\\\\");
                }
            }
        }
        Log.d("demouser latex result", stringBuilder.toString() + " errorLine :" + errorLine + " status ：" + status);
        Bitmap bitmap = null;
        // Any exception from parsing the colour or from rendering is swallowed and null is
        // returned, so callers must check for null.
        try {
            bitmap = LatexUtils.getTransparentLatex(context, stringBuilder.toString(), textSize, Color.parseColor(textColor));
        } catch (Exception e) {

        }
        return bitmap;
    }


    /**
     * Same step-per-line rendering without comparing against an answer. Only the step at
     * errorLine, and only when status is -3, gets errorColor.
     */
    public static Bitmap getEquationLatexImageWithZiYoupigai(Context context, String latex, int textSize, int status, int errorLine, String textColor, String errorColor) {
        StringBuilder stringBuilder = new StringBuilder();
        String[] splits = latex.split(";");
        if (splits != null && splits.length > 0) {
            for (int i = 0; i < splits.length; i++) {
                String text = splits[i];
                if (!TextUtils.isEmpty(text)) {
                    stringBuilder.append("\\textcolor{");
                    if (status == -3 && i == errorLine) {
                        stringBuilder.append(errorColor);
                    } else {
                        stringBuilder.append(textColor);
                    }
                    stringBuilder.append("}{");
                    text = text.replace(";", "\\\\");
                    stringBuilder.append(text);
                    stringBuilder.append("}");
                    stringBuilder.append("\\\\");
                }
            }
        }
        Log.d("demouser latex result", stringBuilder.toString() + " errorLine :" + errorLine + " status ：" + status);
        Bitmap bitmap = null;
        try {
            bitmap = LatexUtils.getTransparentLatex(context, stringBuilder.toString(), textSize, Color.parseColor(textColor));
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * Turns an answer such as "3/4" into "$$\frac{3}{4}$$" when it is non-empty, contains no "$"
     * and has a "/". "1/2/3" uses only the first two parts and gives \frac{1}{2}. "3/" splits to a
     * single piece and is returned unchanged.
     */
    public static String getFracLatex(String str) {
        String mark = str;
        if (!TextUtils.isEmpty(mark) && !mark.contains("$") && mark.contains("/")) {
            String[] strs = mark.split("/");
            if (strs.length < 2) {
                return mark;
            }
            mark = String.format("$$\\frac{%s}{%s}$$", strs[0], strs[1]);
        }
        return mark;
    }

    /**
     * Counts non-overlapping matches, because the search resumes after the whole match. Empty or
     * null input gives 0.
     */
    private static int count(String string, String character) {
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(character)) {
            return 0;
        }
        int start = 0;
        int counter = 0;
        do {
            int index = string.indexOf(character, start);
            if (index == -1) {
                return counter;
            }
            start = index + character.length();
            counter++;
        } while (true);
    }

    /**
     * Counts overlapping matches, because each search resumes one character after the last hit.
     * "aaa" with key "aa" gives 2 here but 1 from count.
     */
    public static int search2(String str, String key) {
        int x = 0;
        int y = str.indexOf(key);
        while (y != -1) {
            x++;
            y = str.indexOf(key, y + 1);
        }
        return x;
    }

    /**
     * Draws regAnswers as plain text in textColor on a bitmap sized to its measured width. Blank
     * markers are skipped and nothing is put in their place.
     */
    public static Bitmap drawChinese(String regAnswers, Context context, int textSize, String textColor) {

        String temp = regAnswers.replace("$$", "");
        temp = temp.replace("[blank=8]", "");

        float textSizeF = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSizeF);
        Rect rect = new Rect();
        paint.getTextBounds(temp, 0, temp.length(), rect);
        int widthSpell = (int) paint.measureText(temp);
        int width = widthSpell;
        int height = rect.height();
        height = height + 4; // 主要是字体有正负 边界，导致高度不够
        // 加载公式的画布
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect rect2 = new Rect(); // 每段文字的边界
        int startIndex = 0; // 每段文字的起始位置
        int endIndex = -1; // 每段文字的终止位置
        int drawX = 0; //绘制一段文字时的 绘制起始位置 x轴坐标
        int drawY = height / 2; // 绘制纵坐标
        String content = regAnswers;
        content = content.replace("$$", "");
        // Blank markers only split the text into segments. The segments are drawn back to back
        // with no gap.
        do {
            endIndex = content.indexOf("[blank=8]", startIndex);
            String text = null;
            if (endIndex >= 0) {
                text = content.substring(startIndex, endIndex);
                startIndex = endIndex + 9;
            } else {
                text = content.substring(startIndex);
            }
            if (!TextUtils.isEmpty(text)) {
                paint.setColor(Color.parseColor(textColor));
                // 计算基线
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                int baseline = drawY - fontMetrics.bottom / 2 - fontMetrics.top / 2;
                paint.getTextBounds(text, 0, text.length(), rect2);
                int spellWidth = (int) paint.measureText(text);
                canvas.drawText(text, drawX, baseline, paint);
                drawX += spellWidth;
            }
            if (endIndex < 0) {
                break;
            }
        } while (true);
        return bitmap;
    }


    /**
     * True when any character falls in the basic CJK Unified Ideographs range U+4E00 to U+9FA5.
     * Null gives false. Full-width punctuation lies outside this range and does not count.
     */
    public static boolean isChinese(String str) {

        if (str == null) {
            return false;
        }
        char[] strs = str.toCharArray();
        for (char c : strs) {
            if (isChinese(c)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isChinese(char c) {
        if (c >= 0x4E00 && c <= 0x9FA5)// 根据字符编码范围判断
        {
            return true;
        }
        return false;
    }
}
