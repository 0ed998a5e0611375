/*
 * Merges camera events, the rotation-angle protocol and the view callbacks into one contract, and
 * adds lifecycle hooks. onVisible and onInvisible take the place of onStart and onStop, while
 * onDestroy, onBackPressed and onActivityResult are forwarded from the hosting activity.
 */
package com.garrora.ssw.lib.search.take.logic;

import android.content.Intent;

import com.garrora.ssw.lib.search.take.camera.core.ICameraListener;
import com.garrora.ssw.lib.search.take.listener.ITakePhotoProtocol;
import com.garrora.ssw.lib.search.take.listener.ITakeViewCallBack;

/**
 * Camera事件处理
 * 注意：底层臃肿接口直接主要是为了适应多层嵌套继承
 */
public interface IHandleCameraListener extends ICameraListener, ITakePhotoProtocol, ITakeViewCallBack {

    /**
     * 调用之后，则不需要调用onStop和onStart,由自己内部处理
     *
     * @param shouldChangePadding 是否改变activity布局的padding，支持iphoneX
     */
    void onVisible(boolean shouldChangePadding);

    /**
     * 对应的不可见，内部则不需要做资源的release 操作
     */
    void onInvisible();

    /**
     * 对应于 activity的onDestroy生命周期，我们搜题的cameraNew，不用在取调用了
     * 由生命周期之处来控制
     */
    void onDestroy();

    //activity需要调用下面两个方法
    boolean onBackPressed();

    /**
     * The activity passes its own result arguments through unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
