package com.evrirex.common.entity;

/**
 * 直播中公用配置（远程配置的一节）。还没有读取它的字段的地方
 */
public class LiveRemoteConfigInfo {
}
