package com.evrirex.lib.framework;

import java.io.Serializable;

/**
 * 页面的界面数据；页面销毁重建时随 Bundle 保存和恢复，所以须可序列化。
 */
public interface UIData extends Serializable {
}
