package com.evrirex.parentsmeeting.modules.happyexplore.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 作品建议弹窗的一条建议：标题、内容与示例图片
 */
public class ExploreSuggestEntity implements Serializable {
    private String title;
    private String content;
    private List<Pics> pics;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<Pics> getPics() {
        return pics;
    }

    /**
     * 一张示例图片：地址、说明文字与宽高（px，为 0 时按 3:1 显示）
     */
    public static class Pics implements Serializable {
        private String url;
        private String subTitle;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return "Pics{url='" + url + "', subTitle='" + subTitle + "', width=" + width + ", height=" + height + '}';
        }
    }
}
