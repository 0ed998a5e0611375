package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.lib.share.entity.ShareEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单支付成功页面 内容列表的一项（公众号/小程序卡片、网页、服务、问卷）
 */
public class OrderSuccessContentItemEntity implements Parcelable, Serializable {

    /** 标题 */
    private String title;
    /** 图片 */
    private String img;
    /** 描述 */
    private String content;
    /** 按钮文案 */
    private String btnContent;
    /** 跳转方式 1:小程序,其他:jumpUrl */
    private int jumpType;
    /** 小程序跳转信息 */
    private ShareEntity jump;
    /** 跳转地址 */
    private String jumpUrl;
    /** 网页展示地址 */
    private String showUrl;
    /** 问卷问题 */
    private String question;
    /** 问卷选项 */
    private List<SurveyItemEntity> levelList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public ShareEntity getJump() {
        return jump;
    }

    public void setJump(ShareEntity jump) {
        this.jump = jump;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<SurveyItemEntity> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<SurveyItemEntity> levelList) {
        this.levelList = levelList;
    }

    public OrderSuccessContentItemEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.content);
        dest.writeString(this.btnContent);
        dest.writeInt(this.jumpType);
        dest.writeParcelable(this.jump, flags);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.showUrl);
        dest.writeString(this.question);
        dest.writeTypedList(this.levelList);
    }

    protected OrderSuccessContentItemEntity(Parcel in) {
        this.title = in.readString();
        this.img = in.readString();
        this.content = in.readString();
        this.btnContent = in.readString();
        this.jumpType = in.readInt();
        this.jump = in.readParcelable(ShareEntity.class.getClassLoader());
        this.jumpUrl = in.readString();
        this.showUrl = in.readString();
        this.question = in.readString();
        this.levelList = in.createTypedArrayList(SurveyItemEntity.CREATOR);
    }

    public static final Creator<OrderSuccessContentItemEntity> CREATOR = new Creator<OrderSuccessContentItemEntity>() {
        @Override
        public OrderSuccessContentItemEntity createFromParcel(Parcel source) {
            return new OrderSuccessContentItemEntity(source);
        }

        @Override
        public OrderSuccessContentItemEntity[] newArray(int size) {
            return new OrderSuccessContentItemEntity[size];
        }
    };
}
