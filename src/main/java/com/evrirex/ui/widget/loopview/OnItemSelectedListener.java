package com.evrirex.ui.widget.loopview;

/**
 * 滚轮停止后选中项回调
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
