package com.garrora.speechonline.online;

import java.io.Serializable;

/**
 * 口语评测关键词（随服务端数据下发，原样转成JSON发给评测服务）：
 * is_sub_question 为1时 keyword 传标准词，为0时传空字符
 */
public class OralEvaluationEntity implements Serializable {

    private String keyword;
    private int is_sub_question;
}
