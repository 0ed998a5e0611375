package com.garrora.speech.entity;

/**
 * 评测语种
 */
public enum TalLanguageType {
    LANG_TYPE_ZH,
    LANG_TYPE_EN
}
