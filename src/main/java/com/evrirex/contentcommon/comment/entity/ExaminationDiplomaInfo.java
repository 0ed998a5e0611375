package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 评论里附带的考级证书
 */
public class ExaminationDiplomaInfo implements Serializable {
    public String comments;
    public String examTime;
    public String level;
    public String message;
    public String stuName;
    public String title;
}
