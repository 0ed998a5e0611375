/*
 * Turns a LaTeX string into a TeXIcon or a rendered Bitmap. Every method builds the icon the same
 * way: the formula is parsed, sized at textSize, coloured, limited to the screen's pixel width,
 * given inter-line spacing from the leading for that size, and padded by 5 on each side. The
 * bitmap methods then allocate an ARGB_8888 bitmap exactly the icon's size and paint the icon at
 * its origin. They differ only in the background, which is white, transparent or a colour the
 * caller chooses.
 */
package com.evrirex.parentsmeeting.modules.latexlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.evrirex.parentsmeeting.modules.latexlibrary.core.AjLatexMath;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.Insets;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.TeXFormula;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.TeXIcon;

/**
 *  数学公式转换的Utils类
 */

public class LatexUtils {

    /**
     * 根据latex数学公式格式字符串生产bitmap
     *
     * @param ctx         上下文context
     * @param latex       数学公式
     * @param textSize    字体大小
     * @param customColor 字体颜色
     */
    public static Bitmap getLatexImage(Context ctx, String latex, int textSize, int customColor) {
        // Only the width feeds the builder, where it caps how wide the icon may be.
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        int height = ctx.getResources().getDisplayMetrics().heightPixels;

        TeXFormula formula = new TeXFormula(latex);
        TeXIcon icon = formula.new TeXIconBuilder()
                .setStyle(0).setSize((float) textSize)//设置公式大小
                .setTextColor(customColor)              //设置字体颜色
                .setWidth(2, width, 0) //设置图片宽度
                .setIsMaxWidth(true)//设置图片宽度以设置的为准，而不是塞满整宽
                .setInterLineSpacing(2, AjLatexMath.getLeading((float) textSize))//设置公式里换行的行间距
                .build();
        //设置边距
        final int padding = 5;
        // Insets are set before getIconWidth and getIconHeight are read, so the bitmap is sized
        // after the padding is in place.
        icon.setInsets(new Insets(padding, padding, padding, padding));
        Bitmap b = Bitmap.createBitmap(icon.getIconWidth(), icon.getIconHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(b);
        // The fill happens before painting, so the formula is drawn over the background rather
        // than covered by it.
        canvas.drawColor(Color.WHITE);          //设置图片背景颜色
        icon.paintIcon(canvas, 0, 0);           //绘图
        return b;
    }

    /**
     * Builds the same icon as getLatexImage, but nothing fills the canvas. Pixels outside the
     * glyphs therefore stay at the fully transparent zero that a new ARGB_8888 bitmap starts with.
     */
    public static Bitmap getTransparentLatex(Context ctx, String latex, int textSize, int customColor) {
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        int height = ctx.getResources().getDisplayMetrics().heightPixels;

        TeXFormula formula = new TeXFormula(latex);
        TeXIcon icon = formula.new TeXIconBuilder()
                .setStyle(0).setSize((float) textSize)//设置公式大小
                .setTextColor(customColor)              //设置字体颜色
                .setWidth(2, width, 0) //设置图片宽度
                .setIsMaxWidth(true)//设置图片宽度以设置的为准，而不是塞满整宽
                .setInterLineSpacing(2, AjLatexMath.getLeading((float) textSize))//设置公式里换行的行间距
                .build();
        final int padding = 5;
        icon.setInsets(new Insets(padding, padding, padding, padding));
        Bitmap b = Bitmap.createBitmap(icon.getIconWidth(), icon.getIconHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(b);
        icon.paintIcon(canvas, 0, 0);
        return b;
    }



    /**
     * Works like the four-argument getLatexImage, with the white fill replaced by backGroundColor.
     * A colour with zero alpha gives the same result as getTransparentLatex.
     */
    public static Bitmap getLatexImage(Context ctx, String latex, int textSize, int customColor, int backGroundColor) {
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        int height = ctx.getResources().getDisplayMetrics().heightPixels;

        TeXFormula formula = new TeXFormula(latex);
        TeXIcon icon = formula.new TeXIconBuilder()
                .setStyle(0).setSize((float) textSize)                   //设置公式大小
                .setTextColor(customColor)                       //设置字体颜色
                .setWidth(2, width, 0)                                  //设置图片宽度
                .setIsMaxWidth(true)                                                                        //设置图片宽度以设置的为准，而不是塞满整宽
                .setInterLineSpacing(2, AjLatexMath.getLeading((float) textSize))    //设置公式里换行的行间距
                .build();

        final int padding = 5;
        icon.setInsets(new Insets(padding, padding, padding, padding));
        Bitmap b = Bitmap.createBitmap(icon.getIconWidth(), icon.getIconHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(b);
        canvas.drawColor(backGroundColor);
        icon.paintIcon(canvas, 0, 0);
        return b;
    }

    /**
     * Returns the padded icon without rendering it, so the caller chooses the canvas, the position
     * and the background. Its getIconWidth and getIconHeight give the size that the bitmap methods
     * allocate.
     */
    public static TeXIcon getLatexIcon(Context ctx, String latex, int textSize, int customColor) {
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        int height = ctx.getResources().getDisplayMetrics().heightPixels;

        TeXFormula formula = new TeXFormula(latex);
        TeXIcon icon = formula.new TeXIconBuilder()
                .setStyle(0).setSize((float) textSize)                   //设置公式大小
                .setTextColor(customColor)                       //设置字体颜色
                .setWidth(2, width, 0)                                  //设置图片宽度
                .setIsMaxWidth(true)                                                                        //设置图片宽度以设置的为准，而不是塞满整宽
                .setInterLineSpacing(2, AjLatexMath.getLeading((float) textSize))     //设置公式里换行的行间距
                .build();
        final int padding = 5;
        icon.setInsets(new Insets(padding, padding, padding, padding));
        return icon;
    }


}
