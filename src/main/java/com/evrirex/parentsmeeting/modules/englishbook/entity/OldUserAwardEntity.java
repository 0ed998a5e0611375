package com.evrirex.parentsmeeting.modules.englishbook.entity;

/**
 * 老用户奖励的返回：toast 不为空时提示给用户
 * 由 fastjson 按接口字段名解析
 */
public class OldUserAwardEntity {
    public String toast;
}
