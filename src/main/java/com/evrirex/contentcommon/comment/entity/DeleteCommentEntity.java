package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 删除评论接口的返回。调用方只用它判断请求成功，不读取内容
 */
public class DeleteCommentEntity implements Serializable {
}
