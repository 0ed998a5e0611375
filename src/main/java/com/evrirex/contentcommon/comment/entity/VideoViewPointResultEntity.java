package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 投票结果：status 为 -100 表示已投过；num 为投票后双方人数
 */
public class VideoViewPointResultEntity implements Serializable {
    private int status;
    private NumEntity num;

    /** 投票后的人数 */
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

    public int getStatus() {
        return status;
    }

    public NumEntity getNum() {
        return num;
    }
}
