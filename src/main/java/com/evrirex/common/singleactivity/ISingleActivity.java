package com.evrirex.common.singleactivity;

/**
 * 标记接口：单 Activity 页面实现它
 */
public interface ISingleActivity {
}
