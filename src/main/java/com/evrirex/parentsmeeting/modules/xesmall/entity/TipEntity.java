/*
 * Describes a tip banner: a type code, background colour, left and right icons and a TextInfo.
 * TextInfo holds the text, a text colour and an optional StyleInfo, which in turn holds a
 * TextHighlightRange of start and end indexes kept as strings. createSimpleTip builds a tip with
 * only the type and text set, leaving colours, icons and style null. Each toString prints "null"
 * for a missing nested object instead of calling into it. The nested classes are static, so each
 * can be built on its own.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * 提示对象
 */
public class TipEntity {


    /**
     * tipType : 提示类型
     */

    private int tipType;
    /**
     * bgColor : 背景色
     */
    private String bgColor;
    /**
     * leftIcon : 左图标
     */
    private String leftIcon;
    /**
     * rightIcon : 右图标
     */
    private String rightIcon;
    /**
     * textInfo : 文字信息
     */
    private TextInfo textInfo;

    /**
     * Leaves tipType at 0 and every reference field null.
     */
    public TipEntity() {
    }


    /**
     * 简单
     *
     * @param tipType
     */

    public TipEntity(int tipType, String bgColor) {
        // Icons and textInfo stay null, so getTextInfo callers must handle null on tips built this
        // way.
        this.tipType = tipType;
        this.bgColor = bgColor;
    }

    /**
     * 详细
     */
    public TipEntity(int tipType, String bgColor, String leftIcon, String rightIcon, TextInfo textInfo) {
        // Stores the given references as they are; a null textInfo passed here is kept.
        this.tipType = tipType;
        this.bgColor = bgColor;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textInfo = textInfo;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(String leftIcon) {
        this.leftIcon = leftIcon;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
    }

    /**
     * 创建简单的tip
     */
    public static TipEntity createSimpleTip(String text, int tipType) {
        // For example, createSimpleTip("hi", 2) gives tipType 2 and textInfo.text "hi", with
        // bgColor, both icons, textColor and styleInfo all null.
        TipEntity tipEntity = new TipEntity();
        tipEntity.setTipType(tipType);
        TextInfo textInfo = new TextInfo();
        textInfo.setText(text);
        tipEntity.setTextInfo(textInfo);
        return tipEntity;
    }

    @Override
    public String toString() {
        // Checks textInfo for null before calling its toString, which would otherwise throw.
        return "TipEntity{" +
                "tipType=" + tipType +
                ", bgColor='" + bgColor + '\'' +
                ", leftIcon='" + leftIcon + '\'' +
                ", rightIcon='" + rightIcon + '\'' +
                ", textInfo=" + (textInfo != null ? textInfo.toString() : "null") +
                '}';
    }

    // ==================== 内部类 ====================


    /**
     * styleInfo : 文字样式
     * textColor : 文字颜色
     * text : 显示文本
     */
    public static class TextInfo {
        /**
         * text : 显示文本
         */

        private String text;
        /**
         * A separate colour from StyleInfo.textColor; neither class chooses between the two.
         */
        private String textColor;
        /**
         * styleInfo : 样式信息
         */

        private StyleInfo styleInfo;

        public TextInfo() {
        }

        public TextInfo(String text, String textColor, StyleInfo styleInfo) {
            this.text = text;
            this.textColor = textColor;
            this.styleInfo = styleInfo;
        }

        /**
         * 简单的构造方法（只设置文本）
         *
         * @param text
         */
        public TextInfo(String text) {
            // Sets only the text; textColor and styleInfo stay null.
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public StyleInfo getStyleInfo() {
            return styleInfo;
        }

        public void setStyleInfo(StyleInfo styleInfo) {
            this.styleInfo = styleInfo;
        }

        @Override
        public String toString() {
            // Prints the nested StyleInfo under the label "style", guarding it for null the same
            // way as TipEntity.
            return "TextInfo{" +
                    "text='" + text + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", style=" + (styleInfo != null ? styleInfo.toString() : "null") +
                    '}';
        }
    }

    /**
     * 样式信息
     */
    public static class StyleInfo {
        /**
         * 文字颜色
         */
        private String textColor;
        /**
         * 文字高亮样式范围
         */
        private TextHighlightRange textHighlightRange;

        public StyleInfo() {
        }

        /**
         * The range may be null, and StyleInfo.toString prints it as "null".
         */
        public StyleInfo(String textColor, TextHighlightRange textHighlightRange) {
            this.textColor = textColor;
            this.textHighlightRange = textHighlightRange;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public TextHighlightRange getTextHighlightRange() {
            return textHighlightRange;
        }

        public void setTextHighlightRange(TextHighlightRange textHighlightRange) {
            this.textHighlightRange = textHighlightRange;
        }

        @Override
        public String toString() {
            return "StyleInfo{" +
                    "textColor='" + textColor + '\'' +
                    ", textHighlightRange=" + (textHighlightRange != null ? textHighlightRange.toString() : "null") +
                    '}';
        }
    }

    /**
     * 文字高亮范围
     */
    public static class TextHighlightRange {
        /**
         * 高亮开始索引
         */
        private String startIndex;
        /**
         * 高亮结束索引
         */
        private String endIndex;

        public TextHighlightRange() {
        }

        /**
         * Indexes are stored as strings and only parsed when read through the Int getters.
         */
        public TextHighlightRange(String startIndex, String endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        public String getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(String startIndex) {
            this.startIndex = startIndex;
        }

        public String getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(String endIndex) {
            this.endIndex = endIndex;
        }

        /**
         * 获取开始索引（int类型）
         */
        public int getStartIndexInt() {
            // Integer.parseInt throws NumberFormatException for null too, so null, empty or
            // non-numeric text all give 0. For example "5" gives 5, while " 5" (with a space) or
            // "abc" gives 0. Nothing checks the value against the text length or against the end
            // index.
            try {
                return Integer.parseInt(startIndex);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * 获取结束索引（int类型）
         */
        public int getEndIndexInt() {
            // Parses the same way as getStartIndexInt, with the same fallback to 0. For example,
            // start "3" and end "x" read as 3 and 0, so callers should compare the two before
            // using them as a span.
            try {
                return Integer.parseInt(endIndex);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public String toString() {
            return "TextHighlightRange{" +
                    "startIndex='" + startIndex + '\'' +
                    ", endIndex='" + endIndex + '\'' +
                    '}';
        }
    }
}
