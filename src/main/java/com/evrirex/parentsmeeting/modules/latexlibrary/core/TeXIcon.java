package com.evrirex.parentsmeeting.modules.latexlibrary.core;

import android.graphics.Canvas;

import ru.noties.jlatexmath.awt.AndroidGraphics2D;

/**
 * 排好版的公式：尺寸（含留白）与在 Canvas 上的绘制
 */
public class TeXIcon {

    private final org.scilab.forge.jlatexmath.TeXIcon icon;

    TeXIcon(org.scilab.forge.jlatexmath.TeXIcon icon) {
        this.icon = icon;
    }

    public void setInsets(Insets insets) {
        icon.setInsets(new ru.noties.jlatexmath.awt.Insets(insets.top, insets.left, insets.bottom, insets.right));
    }

    public int getIconWidth() {
        return icon.getIconWidth();
    }

    public int getIconHeight() {
        return icon.getIconHeight();
    }

    /**
     * 不取整的公式宽度（像素）
     */
    public float getTrueIconWidth() {
        return icon.getTrueIconWidth();
    }

    /**
     * 以 (x, y) 为左上角画到 canvas 上
     */
    public void paintIcon(Canvas canvas, int x, int y) {
        AndroidGraphics2D graphics = new AndroidGraphics2D();
        graphics.setCanvas(canvas);
        icon.paintIcon(null, graphics, x, y);
    }
}
