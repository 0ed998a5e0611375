package com.garrora.speech.entity;

/**
 * 评测方式：云端（在线）或本地（离线）
 */
public enum TalServerType {
    SERVER_TYPE_CLOUD,
    SERVER_TYPE_NATIVE
}
