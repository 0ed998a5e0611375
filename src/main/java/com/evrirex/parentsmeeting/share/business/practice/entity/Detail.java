package com.evrirex.parentsmeeting.share.business.practice.entity;

import java.io.Serializable;

/**
 * 试题的一段内容（题干、解析、答案、选项里的一项）：type 为 text、img 等，内容在 content 里。
 */
public class Detail implements Serializable {
    /** 内容类型，如 text、img */
    private String type;
    private Content content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /** 一段内容：文字，或图片的地址与宽高 */
    public static class Content implements Serializable {
        private String content;
        private String path;
        private String width;
        private String height;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
