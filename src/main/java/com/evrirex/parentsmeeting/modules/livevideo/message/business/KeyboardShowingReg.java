package com.evrirex.parentsmeeting.modules.livevideo.message.business;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

/** Registers listeners told when the soft keyboard of the live room shows or hides. */
public interface KeyboardShowingReg {
    void addKeyboardShowing(KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener);

    void removeKeyboardShowing(KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener);
}
