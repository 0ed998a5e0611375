package com.evrirex.common.util;

/**
 * 文件下载回调，下载进度以百分比回调
 */
public interface LoadFileCallBack extends LoadCallback {
}
