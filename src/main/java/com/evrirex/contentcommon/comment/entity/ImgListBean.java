package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 评论图片
 */
public class ImgListBean implements Serializable {
    public String imgUrl;
    public String thumbUrl;
}
