package com.evrirex.ui.smartrefresh.constant;

/**
 * 头部/尾部随拖动的变换方式
 */
public enum SpinnerStyle {
    /** 随内容一起平移 */
    Translate,
    /** 固定在内容后面，内容拉开后露出 */
    FixedBehind
}
