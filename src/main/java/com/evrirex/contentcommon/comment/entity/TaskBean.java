package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 评论后的任务奖励状态
 */
public class TaskBean implements Serializable {
    public boolean isBadge;
    public boolean isReciter;
    public int score;
}
