package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 评论者等级
 */
public class LevelListBean implements Serializable {
    public int level;
}
