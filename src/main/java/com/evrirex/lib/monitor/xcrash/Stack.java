package com.evrirex.lib.monitor.xcrash;

/**
 * 堆栈中的一行：原文及显示样式（1 为本应用代码，2 为其它）
 */
public class Stack {
    private String colorStyle;
    private Original analyed;

    public String getColorStyle() {
        return colorStyle;
    }

    public void setColorStyle(String colorStyle) {
        this.colorStyle = colorStyle;
    }

    public Original getAnalyed() {
        return analyed;
    }

    public void setAnalyed(Original analyed) {
        this.analyed = analyed;
    }
}
