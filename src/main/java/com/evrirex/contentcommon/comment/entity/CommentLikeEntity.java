package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 点赞/取消点赞接口的返回。调用方只用它判断请求成功，不读取内容
 */
public class CommentLikeEntity implements Serializable {
}
