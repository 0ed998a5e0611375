package com.evrirex.parentsmeeting.modules.listenread.entity;

/**
 * 听后回答作答结果：业务错误码（0 为成功）与错误提示
 */
public class AnswerResEntity {
    public int businessErrorCode;
    public String businessErrorMsg;
}
