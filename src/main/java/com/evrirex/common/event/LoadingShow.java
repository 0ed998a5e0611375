package com.evrirex.common.event;

/**
 * 加载动画
 */
public class LoadingShow {
}
