/*
 * Serializable carrier for one share action: page link, title, description, a base64 thumbnail, a
 * card image link, a scanned string for building a QR code, and display and tracking fields. All
 * fields are public and unchecked. cardId is an int and reads 0 when unset; every other field is a
 * String that stays null until assigned.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * <p>
 * 实体对象 [ 分享信息对象 ]
 * </p>
 */
public class ShareBean implements Serializable {

    /**
     * web链接
     */
    public String webpageUrl;

    /**
     * 标题
     */
    public String title;

    /**
     * 描述
     */
    public String description;

    /**
     * 缩略图 - 图片base64的
     */
    public String thumbData;

    /**
     * 图片链接,这里用在孩子停留页上的 - 需要拿二维码参数重组到的二维码链接，这个值来源为pre-encode的值
     */
    public String cardUrl;

    /**
     * 扫码到的字符串，用来生成二维码的
     */
    public String scanString;

    public String drawText;

    /**
     * 用我们自己的标记代表是哪个分享
     */
    public int cardId;

    public String img;

    public String star_img_url;

    public String card_name;

    public String code_content;

    public String share_title;

    public String share_desc;

    public String show_msg;

    public String unionid;

    /**
     * 名称:商品名称	类型:string
     * 要求:必填	描述:
     */
    public String sku_name;


    public String channelName;

    //bi上传使用
    public String page_name;

    public String sku_unid;

    /**
     * Prints every field except img and sku_unid; thumbData holds base64 image data, so the
     * printed text can get very long.
     */
    @Override
    public String toString() {
        return "ShareBean{" +
                "webpageUrl='" + webpageUrl + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", thumbData='" + thumbData + '\'' +
                ", cardUrl='" + cardUrl + '\'' +
                ", scanString='" + scanString + '\'' +
                ", drawText='" + drawText + '\'' +
                ", cardId=" + cardId +
                ", star_img_url='" + star_img_url + '\'' +
                ", card_name='" + card_name + '\'' +
                ", code_content='" + code_content + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_desc='" + share_desc + '\'' +
                ", show_msg='" + show_msg + '\'' +
                ", unionid='" + unionid + '\'' +
                ", sku_name='" + sku_name + '\'' +
                ", channelName='" + channelName + '\'' +
                ", page_name='" + page_name + '\'' +
                '}';
    }
}
