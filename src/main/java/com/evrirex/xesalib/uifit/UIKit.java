package com.evrirex.xesalib.uifit;

/**
 * 屏幕适配：界面按 320 像素宽设计，按实际屏宽缩放
 */
public class UIKit {
    /** 设计稿的屏幕宽度（像素） */
    private static final float DESIGN_WIDTH = 320f;

    /**
     * 屏宽相对设计宽度的缩放系数：320 宽为 1.0
     */
    public static float pxCoefficient(int displayWidth) {
        return displayWidth / DESIGN_WIDTH;
    }
}
