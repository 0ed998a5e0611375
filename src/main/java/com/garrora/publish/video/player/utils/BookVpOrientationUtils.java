/*
 * Keeps a video activity's requested screen orientation in step with how the device is tilted and
 * with taps on a fullscreen toggle. The constructor reads the current display rotation to set the
 * starting landscape state, then turns on an OrientationEventListener whose callback maps sensor
 * degrees to portrait, landscape or reverse landscape and requests that orientation.
 * resolveByClick and backToProtVideo switch orientation directly and set mClick, so the sensor
 * callback holds the chosen orientation until the device is physically turned to match it. The
 * system auto-rotate setting, the pause flag and the only-rotate-landscape flag can each block
 * sensor-driven switches.
 */
package com.garrora.publish.video.player.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.garrora.publish.framework.logger.BookLogger;

public class BookVpOrientationUtils {
    /**
     * Values of mIsLand: NULL means portrait, NORMAL means landscape, REVERSE means reverse
     * landscape; the sensor callback uses "greater than NULL" to mean any landscape.
     */
    private static final int LAND_TYPE_NULL = 0;
    private static final int LAND_TYPE_NORMAL = 1;
    private static final int LAND_TYPE_REVERSE = 2;
    private Activity mActivity;

    private OrientationEventListener mOrientationEventListener;

    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Set once, after a tap to portrait, the device has actually been held upright; while false,
     * landscape readings are ignored during a tap hold.
     */
    private boolean mClickPort;
    private int mIsLand = LAND_TYPE_NULL;
    /**
     * True between a tap-driven switch and the moment the sensor first reports the matching
     * physical orientation; while set, the callback does not undo the tap.
     */
    private boolean mClick = false;
    /**
     * Set once, after a tap to landscape, the device has actually been turned sideways; while
     * false, portrait readings are ignored during a tap hold.
     */
    private boolean mClickLand = false;
    private boolean mEnable = true;
    private boolean mRotateWithSystem = true;
    private boolean mIsPause = false;
    private boolean mIsOnlyRotateLand = false;

    public BookVpOrientationUtils(Activity activity) {
        this.mActivity = activity;
        // Runs before init so the state the listener starts from matches the display's real
        // rotation.
        initGravity(activity);
        init();
    }

    protected void init() {

        mOrientationEventListener = new OrientationEventListener(mActivity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {

                // Reads the system auto-rotate switch on every sensor event, so a change to the
                // setting takes effect at once without re-registering.
                boolean autoRotateOn = (Settings.System.getInt(mActivity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1);

                //手动锁屏直接返回
                if (!autoRotateOn && mRotateWithSystem && (!mIsOnlyRotateLand || getIsLand() == LAND_TYPE_NULL)) {
                    return;
                }

                if (mIsPause) {
                    return;
                }

                // Portrait covers 0–30 and 330–359 degrees, landscape 230–310, and reverse
                // landscape 31–94. Readings in 95–229 and 311–329 change nothing, and neither does
                // the -1 the listener reports when the device lies flat.
                if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
                    //竖
                    if (mClick) {
                        //倾斜的时候，点击
                        if (mIsLand > LAND_TYPE_NULL && !mClickLand) {
                            return;
                        }
                        // The device has come back upright after a tap to portrait, so the hold
                        // ends and later landscape readings rotate the screen again.
                        mClickPort = true;
                        mClick = false;
                        mIsLand = LAND_TYPE_NULL;
                        return;
                    }
                    // A landscape screen turned upright goes back to portrait only when
                    // only-landscape rotation is off; either way the click flag is cleared.
                    if (mIsLand > LAND_TYPE_NULL) {
                        //非手动点全屏
                        if (!mIsOnlyRotateLand) {
                            // 竖屏
                            mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsLand = LAND_TYPE_NULL;
                        }
                        mClick = false;
                    }
                } else if (rotation >= 230 && rotation <= 310) {
                    //横屏
                    if (mClick) {
                        // Example: after a tap to portrait while held sideways, mIsLand is NULL
                        // and mClickPort false, so a 270-degree reading returns here and the
                        // screen stays portrait.
                        if (mIsLand != LAND_TYPE_NORMAL && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLand = LAND_TYPE_NORMAL;
                        return;
                    }
                    if (mIsLand != LAND_TYPE_NORMAL) {
                        // Requests landscape only when not already in it, so repeated readings
                        // inside the range do not re-request the same orientation.
                        mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsLand = LAND_TYPE_NORMAL;
                        mClick = false;
                    }
                } else if (rotation > 30 && rotation < 95) {
                    //反向横屏
                    if (mClick) {
                        if (mIsLand != LAND_TYPE_REVERSE && !mClickPort) {
                            return;
                        }
                        // Same tap handshake as the landscape branch, but it completes only for
                        // the reverse direction.
                        mClickLand = true;
                        mClick = false;
                        mIsLand = LAND_TYPE_REVERSE;
                        return;
                    }
                    if (mIsLand != LAND_TYPE_REVERSE) {
                        mScreenType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        mIsLand = LAND_TYPE_REVERSE;
                        mClick = false;
                    }
                }
            }
        };

        // Sensor events start arriving right away; setEnable and releaseListener turn them off.
        mOrientationEventListener.enable();
    }

    private void initGravity(Activity activity) {
        // mIsLand starts as NULL from its field initializer, so this branch always runs when
        // called from the constructor.
        if (mIsLand == LAND_TYPE_NULL) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0) {
                mIsLand = LAND_TYPE_NULL;
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (rotation == Surface.ROTATION_270) {
                // ROTATION_270 counts as reverse landscape; ROTATION_90 and ROTATION_180 both fall
                // to the final branch and count as normal landscape.
                mIsLand = LAND_TYPE_REVERSE;
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                mIsLand = LAND_TYPE_NORMAL;
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }

    /**
     * Android8.0 设置方向会崩溃。
     */
    private void setRequestedOrientation(int requestedOrientation) {
        try {
            mActivity.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            // The message is logged only on API 26 and 27; the stack trace is printed on every
            // version. The exception is swallowed, so callers go on to update mIsLand and
            // mScreenType as if the request had taken effect.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                BookLogger.d("BookVpOrientationUtils", "设置方向失败");
            }
            e.printStackTrace();
        }
    }

    /**
     * 点击切换横竖屏
     */
    public void resolveByClick() {
        // Raised before switching so the sensor callback does not reverse the tap while the device
        // is still held the old way.
        mClick = true;
        if (mIsLand == LAND_TYPE_NULL) {
            // From portrait, a reverse-landscape request already in effect on the activity is
            // kept; anything else becomes normal landscape. mIsLand is set to NORMAL in both
            // cases.
            if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            setRequestedOrientation(mScreenType);
            mIsLand = LAND_TYPE_NORMAL;
            mClickLand = false;
        } else {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = LAND_TYPE_NULL;
            mClickPort = false;
        }
    }


    /**
     * 退出切换竖屏
     *
     * @return 返回的延迟
     */
    public int backToProtVideo() {
        // Acts only when the screen is landscape. It sets the same tap hold as resolveByClick but
        // leaves mScreenType unchanged.
        if (mIsLand > LAND_TYPE_NULL) {
            mClick = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = LAND_TYPE_NULL;
            mClickPort = false;
            // 500 is the delay the caller is told to wait after the switch; 0 means no rotation
            // was requested.
            return 500;
        }
        return 0;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
        // The listener is created in the constructor, so it is non-null here.
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }


    /**
     * 释放监听
     */
    public void releaseListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    public boolean isClick() {
        return mClick;
    }

    public void setClick(boolean click) {
        this.mClick = click;
    }

    public boolean isClickLand() {
        return mClickLand;
    }

    public void setClickLand(boolean ClickLand) {
        this.mClickLand = ClickLand;
    }

    public int getIsLand() {
        return mIsLand;
    }

    public void setIsLand(int IsLand) {
        this.mIsLand = IsLand;
    }

    public boolean isClickPort() {
        return mClickPort;
    }

    public void setClickPort(boolean ClickPort) {
        this.mClickPort = ClickPort;
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void setScreenType(int mScreenType) {
        this.mScreenType = mScreenType;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    /**
     * 是否只是旋转横屏
     */
    public boolean isOnlyRotateLand() {
        return this.mIsOnlyRotateLand;
    }

    /**
     * 是否只是旋转横屏
     */
    public void setOnlyRotateLand(boolean onlyRotateLand) {
        this.mIsOnlyRotateLand = onlyRotateLand;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public boolean isPause() {
        return mIsPause;
    }

    public void setIsPause(boolean isPause) {
        this.mIsPause = isPause;
    }
}
