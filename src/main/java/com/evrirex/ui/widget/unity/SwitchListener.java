package com.evrirex.ui.widget.unity;

/**
 * 帧动画播放任务切到下一帧时回调，由控件绘制当前帧
 */
public interface SwitchListener {

    void onSwitch(PlayActionTask actionTask);
}
