package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import android.content.Context;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据布局每次测量时拿到的高度判断软键盘是否弹出：高度比见过的最大高度小出一截即视为键盘弹出，
 * 差值即键盘高度；状态变化时通知所有观察者。
 */
public class KeyBoardObservable {

    /**
     * 高度缩小超过这个值（dp）才算键盘弹出，避免状态栏、导航栏之类的小变化误判
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    private final List<KeyBoardObserver> observers = new ArrayList<>();
    private int maxHeight;
    private boolean keyBoardVisibile;
    private int keyBoardHeight;

    public void register(KeyBoardObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unRegister(KeyBoardObserver observer) {
        observers.remove(observer);
    }

    public boolean isKeyBoardVisibile() {
        return keyBoardVisibile;
    }

    public int getKeyBoardHeight() {
        return keyBoardHeight;
    }

    public void beforeMeasure(Context context, int heightMeasureSpec) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (height <= 0) {
            return;
        }
        if (height > maxHeight) {
            maxHeight = height;
        }
        int diff = maxHeight - height;
        boolean visible = diff > XesDensityUtils.dp2px(MIN_KEYBOARD_HEIGHT_DP);
        if (visible == keyBoardVisibile && (!visible || diff == keyBoardHeight)) {
            return;
        }
        keyBoardVisibile = visible;
        keyBoardHeight = visible ? diff : 0;
        for (KeyBoardObserver observer : new ArrayList<>(observers)) {
            observer.update(keyBoardVisibile, keyBoardHeight);
        }
    }
}
