/*
 * Turns raw sensor angles into portrait, left-landscape and right-landscape switches, reporting
 * each switch through an OrientationChanged callback. The on/off, click and landscape flags are
 * AtomicBooleans passed in by the caller, so the caller and this listener read and write the same
 * state. When the click flag is set, the next matching reading only brings the flags into line and
 * clears the click flag, without calling back. Readings outside the three angle bands are ignored,
 * including the -1 the platform reports when the device lies flat.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * 重力传感→↑↓←旋转管理
 */

public class XesOrientationEventListener extends OrientationEventListener {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_UP = 0;
    OrientationChanged orientationChanged;
    private AtomicBoolean mIsAutoOrientation = new AtomicBoolean(true);//当前关系自适应屏幕 默认关联

    private AtomicBoolean mClick = new AtomicBoolean(false);// 由点击切换导致屏幕转换  true 利用后 切换 false

    protected AtomicBoolean mIsLand = new AtomicBoolean(false); //当前是否是横屏

    private AtomicBoolean mClickLand = new AtomicBoolean(true);//标志当前横屏状态是否由点击切出来
    private AtomicBoolean mClickPort = new AtomicBoolean(true);//标志当前竖屏状态是否由点击切出来

    /**
     * Last direction reported through the callback; it starts as DIRECTION_UP and is updated
     * inside the callback arguments.
     */
    private int mDirection = DIRECTION_UP;

    /**
     * The given AtomicBooleans replace the field defaults, so changes the caller makes are seen on
     * the next sensor event.
     */
    public XesOrientationEventListener(Context context, AtomicBoolean mIsAutoOrientation, AtomicBoolean mClick, AtomicBoolean mIsLand, AtomicBoolean mClickLand, AtomicBoolean mClickPort) {
        super(context);
        this.mIsAutoOrientation = mIsAutoOrientation;
        this.mClick = mClick;
        this.mIsLand = mIsLand;
        this.mClickLand = mClickLand;
        this.mClickPort = mClickPort;
    }

    /**
     * Must be called before sensor events arrive, because every non-click branch dereferences
     * orientationChanged without a null check.
     */
    public void setOrientationChanged(OrientationChanged orientationChanged) {
        this.orientationChanged = orientationChanged;
    }

    @Override
    public void onOrientationChanged(int oritation) {
        // Portrait band wraps through zero: 0 to 30 and 330 to 360, so 15 and 345 both count as
        // upright.
        if ((oritation >= 0 && oritation <= 30) || (oritation <= 360 && oritation >= 330)) {
            // 竖屏
            if (!mIsAutoOrientation.get()) return;
            if (mClick.get()) {
                // A click-made landscape state is left alone by an upright reading while
                // mClickLand is false.
                if (mIsLand.get() && !mClickLand.get()) {
                    return;
                }
                mClickPort.set(true);
                mClick.set(false);
                mIsLand.set(false);
            } else {
                // Reports portrait only when leaving landscape, so repeated upright readings in
                // portrait cause no callback.
                if (mIsLand.get() && orientationChanged.isInitialized()) {
                    orientationChanged.onOrientationChanged(mDirection = DIRECTION_UP);
                    mIsLand.set(false);
                    mClick.set(false);
                }

            }
        } else if ((oritation >= 230 && oritation <= 310)) {
            // 横屏 right
            if (!mIsAutoOrientation.get() && mDirection == DIRECTION_UP) return;
            // Reached when auto-rotation is on or a landscape direction was already reported; with
            // auto off and direction RIGHT, a reading of 90 still passes and can flip to LEFT.
            if (mClick.get()) {
                // 竖屏状态下失效
                if (!mIsLand.get() && !mClickPort.get()) {
                    return;
                }
                mClickLand.set(true);
                mClick.set(false);
                mIsLand.set(true);
            } else {
                // Comparing with mDirection stops repeat callbacks while the device stays in the
                // 230 to 310 band.
                if(orientationChanged.isInitialized() && mDirection != DIRECTION_RIGHT) {
                    orientationChanged.onOrientationChanged(mDirection = DIRECTION_RIGHT);
                    mIsLand.set(true);
                    mClick.set(false);
                }
            }

        } else if ((oritation >= 50 && oritation <= 130)) {
            // Same guard as the right band: auto-off blocks only the first switch out of portrait.
            if (!mIsAutoOrientation.get() && mDirection == DIRECTION_UP) return;
            if (mClick.get()) {
                if (!mIsLand.get() && !mClickPort.get()) {
                    return;
                }
                mClickLand.set(true);
                mClick.set(false);
                mIsLand.set(true);

            } else {
                // 横屏 left
                if(orientationChanged.isInitialized() && mDirection != DIRECTION_LEFT) {
                    orientationChanged.onOrientationChanged(mDirection = DIRECTION_LEFT);
                    mIsLand.set(true);
                    mClick.set(false);
                }
            }
        }
    }

    public interface OrientationChanged {
        void onOrientationChanged(int direction);

        boolean isInitialized();
    }
}
