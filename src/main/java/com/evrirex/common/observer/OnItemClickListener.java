package com.evrirex.common.observer;

/**
 * DialogBuilder 的点击监听（setClickListener 保存，由具体的 dialog 建造者使用）
 */
public interface OnItemClickListener {
}
