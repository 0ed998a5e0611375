package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description : 课程详情页报名前的弹窗信息
 */
public class CourseDialogEntity {
    /*
     * 弹窗类型（接口 "type"）。8 商品多种促销、10 新立即报名弹窗、11 直接跳转由调用方判断；
     * 下面几种由本类判断，是报名前的确认弹窗。数值为本工程推定（服务端文档不在工程内）。
     */
    /** 已购买过此课 */
    public static final int TYPE_HAVEN_BOUGHT = 1;
    /** 预售已付定金 */
    public static final int TYPE_PRESALE_PAID_EARNEST = 2;
    /** 预售待付尾款 */
    public static final int TYPE_PRESALE_PAY_TAIL_PRICE = 3;
    /** 续报课 */
    public static final int TYPE_RENEW_COURSE = 4;
    /** 不能购买（可带跳转地址 jump） */
    public static final int TYPE_CAN_NOT_BUY = 5;

    /** 弹窗内容 */
    private String content;
    /** 弹窗说明 */
    private String description;
    /** 弹窗类型 */
    private int type;
    /** 弹窗标题 */
    private String title;
    /** 预售订单号（接口 presaleOrder） */
    private String preSaleOrderNum;
    /** 跳转地址 */
    private String jump;
    /** 直接提示的文字 */
    private String toast;
    /** 弹窗里的条目 */
    private List<PopInfoEntity> popInfo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreSaleOrderNum() {
        return preSaleOrderNum;
    }

    public void setPreSaleOrderNum(String preSaleOrderNum) {
        this.preSaleOrderNum = preSaleOrderNum;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public boolean isHavenBought() {
        return type == TYPE_HAVEN_BOUGHT;
    }

    public boolean isPreSalePaidEarnest() {
        return type == TYPE_PRESALE_PAID_EARNEST;
    }

    public boolean isPreSalePayTailPrice() {
        return type == TYPE_PRESALE_PAY_TAIL_PRICE;
    }

    public boolean isRenewCourse() {
        return type == TYPE_RENEW_COURSE;
    }

    public boolean canNotBuy() {
        return type == TYPE_CAN_NOT_BUY;
    }

    /**
     * 报名前是否先弹确认框：已购、预售定金/尾款、续报、不能购买这几种
     */
    public boolean isShowDialog() {
        return isHavenBought() || isPreSalePaidEarnest() || isPreSalePayTailPrice() || isRenewCourse() || canNotBuy();
    }

    public List<PopInfoEntity> getPopInfo() {
        return popInfo;
    }

    public void setPopInfo(List<PopInfoEntity> popInfo) {
        this.popInfo = popInfo;
    }

    /**
     * 弹窗里的一条（标题、副标题、链接）
     */
    public static class PopInfoEntity implements Parcelable {
        private String title;
        private String subTitle;
        private String url;
        /** 角标文字 */
        private String labelText;

        public PopInfoEntity() {
        }

        protected PopInfoEntity(Parcel in) {
            this.title = in.readString();
            this.subTitle = in.readString();
            this.url = in.readString();
            this.labelText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.url);
            dest.writeString(this.labelText);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PopInfoEntity> CREATOR = new Creator<PopInfoEntity>() {
            @Override
            public PopInfoEntity createFromParcel(Parcel source) {
                return new PopInfoEntity(source);
            }

            @Override
            public PopInfoEntity[] newArray(int size) {
                return new PopInfoEntity[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLabelText() {
            return labelText;
        }

        public void setLabelText(String labelText) {
            this.labelText = labelText;
        }
    }
}
