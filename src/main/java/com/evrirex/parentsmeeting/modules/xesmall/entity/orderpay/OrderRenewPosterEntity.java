package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付成功后的续报海报：背景、头像、文字、二维码的位置尺寸和分享信息
 */
public class OrderRenewPosterEntity implements Serializable {
    private String bgUrl;
    private List<HeaderEntity> headerEntities;
    private String posterImgUrl;
    private List<QREntity> qrEntities;
    private ShareInfo shareInfo;
    private String showImg;
    private List<TextEntity> textEntities;

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public List<HeaderEntity> getHeaderEntities() {
        return headerEntities;
    }

    public void setHeaderEntities(List<HeaderEntity> headerEntities) {
        this.headerEntities = headerEntities;
    }

    public String getPosterImgUrl() {
        return posterImgUrl;
    }

    public void setPosterImgUrl(String posterImgUrl) {
        this.posterImgUrl = posterImgUrl;
    }

    public List<QREntity> getQrEntities() {
        return qrEntities;
    }

    public void setQrEntities(List<QREntity> qrEntities) {
        this.qrEntities = qrEntities;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getShowImg() {
        return showImg;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public List<TextEntity> getTextEntities() {
        return textEntities;
    }

    public void setTextEntities(List<TextEntity> textEntities) {
        this.textEntities = textEntities;
    }

    public static class HeaderEntity extends WHEntity implements Serializable {
        private String headUrl;
        private int shape;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getShape() {
            return shape;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

    }

    public static class QREntity extends WHEntity implements Serializable {
        private String dataCon;

        public String getDataCon() {
            return dataCon;
        }

        public void setDataCon(String dataCon) {
            this.dataCon = dataCon;
        }

    }

    public static class ShareInfo implements Serializable {
        private String desc;
        private String title;
        private String url;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    public static class TextEntity extends XYEntity implements Serializable {
        private String color;
        private String size;
        private String text;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    public static class WHEntity extends XYEntity implements Serializable {
        private int h;
        private int w;

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

    }

    public static class XYEntity implements Serializable {
        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

    }
}
