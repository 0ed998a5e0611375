package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 评论区 PK 活动：deploy 为 1 且 type 为 1 时展示红蓝观点投票
 */
public class VideoViewPointEntity implements Serializable {
    private int deploy;
    private int type;
    private DetailEntity detail;

    /** 投票详情：标题、用户已选观点（0 未选，1 红方，2 蓝方）、双方文案和人数 */
    public static class DetailEntity implements Serializable {
        private String title;
        private int point;
        private InfoEntity info;
        private NumEntity num;

        public String getTitle() {
            return title;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public NumEntity getNum() {
            return num;
        }
    }

    /** 红蓝双方的观点文案 */
    public static class InfoEntity implements Serializable {
        private String red;
        private String blue;

        public String getRed() {
            return red;
        }

        public String getBlue() {
            return blue;
        }
    }

    /** 投票人数 */
    public static class NumEntity implements Serializable {
        private int red;
        private int blue;
        private int total;

        public int getRed() {
            return red;
        }

        public int getBlue() {
            return blue;
        }

        public int getTotal() {
            return total;
        }
    }

    public int getDeploy() {
        return deploy;
    }

    public int getType() {
        return type;
    }

    public DetailEntity getDetail() {
        return detail;
    }
}
