package com.evrirex.common.util;

//加载so库的回调类
public interface LoadSoCallBack extends LoadCallback {
}
