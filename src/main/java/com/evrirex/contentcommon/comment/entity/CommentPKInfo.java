package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * PK 话题下评论者的观点，1、2 为两方
 */
public class CommentPKInfo implements Serializable {
    public int viewPoint;
}
