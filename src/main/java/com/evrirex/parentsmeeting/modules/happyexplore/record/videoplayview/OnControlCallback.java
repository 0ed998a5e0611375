package com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview;

/**
 * 播放控制层把用户操作交给页面：what 为操作码（如 6 播放/暂停，7 拖动到 data 给出的位置），data 为操作附带的数据
 */
public interface OnControlCallback {
    void onControlAction(int what, Object data);
}
