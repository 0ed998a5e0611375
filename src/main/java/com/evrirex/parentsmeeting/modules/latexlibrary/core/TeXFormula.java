package com.evrirex.parentsmeeting.modules.latexlibrary.core;

import ru.noties.jlatexmath.awt.Color;

/**
 * 一段 LaTeX 公式，用 {@link TeXIconBuilder} 排成 {@link TeXIcon}
 */
public class TeXFormula {

    private final org.scilab.forge.jlatexmath.TeXFormula formula;

    public TeXFormula(String latex) {
        this(new org.scilab.forge.jlatexmath.TeXFormula(latex));
    }

    private TeXFormula(org.scilab.forge.jlatexmath.TeXFormula formula) {
        this.formula = formula;
    }

    /**
     * 解析不了的部分按原文字保留，而不是抛出异常
     */
    public static TeXFormula getPartialTeXFormula(String latex) {
        return new TeXFormula(org.scilab.forge.jlatexmath.TeXFormula.getPartialTeXFormula(latex));
    }

    /**
     * 排版参数：样式、字号（像素）、颜色、宽度与换行行距；单位取 jlatexmath 的 TeXConstants.UNIT_*
     */
    public class TeXIconBuilder {

        private final org.scilab.forge.jlatexmath.TeXFormula.TeXIconBuilder builder = formula.new TeXIconBuilder();

        public TeXIconBuilder setStyle(int style) {
            builder.setStyle(style);
            return this;
        }

        public TeXIconBuilder setSize(float size) {
            builder.setSize(size);
            return this;
        }

        /**
         * 公式文字的颜色（ARGB）
         */
        public TeXIconBuilder setTextColor(int color) {
            builder.setFGColor(new Color(color));
            return this;
        }

        /**
         * 前景色（ARGB），与文字颜色是同一个颜色
         */
        public TeXIconBuilder setFGColor(int color) {
            builder.setFGColor(new Color(color));
            return this;
        }

        public TeXIconBuilder setWidth(int unit, float width, int align) {
            builder.setWidth(unit, width, align);
            return this;
        }

        public TeXIconBuilder setIsMaxWidth(boolean isMaxWidth) {
            builder.setIsMaxWidth(isMaxWidth);
            return this;
        }

        public TeXIconBuilder setInterLineSpacing(int unit, float spacing) {
            builder.setInterLineSpacing(unit, spacing);
            return this;
        }

        public TeXIcon build() {
            return new TeXIcon(builder.build());
        }
    }
}
