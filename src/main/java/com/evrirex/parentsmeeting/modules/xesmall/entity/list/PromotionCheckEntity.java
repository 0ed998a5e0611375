package com.evrirex.parentsmeeting.modules.xesmall.entity.list;

import java.io.Serializable;

/**
 * 加购页下单前的促销校验：是否可买，不可买时弹窗的标题、内容、按钮文案、跳转地址与类型
 */
public class PromotionCheckEntity implements Serializable {
    /** 1:可买 */
    private int isCanBuy;
    private String title;
    private String content;
    /** 按钮文案 */
    private String description;
    private String url;
    private int type;

    public int getIsCanBuy() {
        return isCanBuy;
    }

    public void setIsCanBuy(int isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
