package com.evrirex.common.event;

/**
 * 加载动画消失
 */
public class LoadingHide {
}
