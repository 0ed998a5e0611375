package com.garrora.speech.entity;

/**
 * 评测业务类型：学科或素质
 */
public enum TalEvalEduType {
    SUBJECT,
    QUALITY
}
