package com.evrirex.parentsmeeting.modules.livevideo.business;

/**
 * 回放里播到一个动作点（题目列表里的一条）时回调，action 为它的类别（如 2002/2003 点名的进出场）。
 */
public interface LiveBackActionListener {
    void onAction(int action);
}
