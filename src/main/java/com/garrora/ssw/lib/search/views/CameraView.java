/*
 * Draws the camera screen's overlay, routes taps on it into focus requests, and turns its controls
 * to match how the device is held. Each touch is first offered to the ITakeViewCallBack through
 * dispatchTouchEvent. If that callback does not take it, the touch listener acts only while
 * dealTouch is set: a release that is not a long horizontal drag shows the FocusView and sends
 * focus and metering rectangles back to the callback. Rotation runs only after
 * initOrientationChangeIfNeed has created the sensor helper, and onResume and onStop do nothing to
 * the sensors before that. The callback must be set through setTakeViewCallback before focus areas
 * can reach anyone.
 */
package com.garrora.ssw.lib.search.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garrora.log.TLog;
import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.take.camera.core.ICameraViewListener;
import com.garrora.ssw.lib.search.take.listener.ITakeViewCallBack;
import com.garrora.ssw.lib.search.utils.ImageUtils;
import com.garrora.ssw.lib.search.utils.SearchGlobal;
import com.garrora.ssw.lib.search.utils.TakeSensorsHelper;
import com.garrora.ssw.lib.search.utils.TakeUtils;
import com.garrora.tiku.utils.DensityUtil;

public class CameraView extends RelativeLayout implements ICameraViewListener {
    private TakeBottomView takeBottomView;

    private TakeTopView takeTopView;
    //添加控制布局
    private FrameLayout mControlContainer;

    private TakeTipsView tipsViewVertical;

    private TakeTipsView tipsViewHorizontal;

    /**
     * The last rawY passed to _viewRotate, kept so handlePermissionGranted can show the same tip
     * layout again.
     */
    private int endAngle;
    private TakeSensorsHelper sensorsHelper;
    /**
     * 按下时的X，Y坐标
     */
    private int mDownViewX, mDownViewY;
    /**
     * Raw-pixel drag from the last down point, updated on each move and read on release to tell a
     * swipe from a tap.
     */
    private int dx;
    private int dy;
    //是否处理触摸对焦
    private boolean dealTouch = false;
    // 标识是否不允许移动
    private boolean noMove = false;

    private FocusView focusView;

    private View viewLineVertical;
    private View viewLineHorizontal;

    /**
     * Read once at init and used only to shift the focus indicator down.
     */
    private int statusBarHeight;

    private ITakeViewCallBack takeViewCallBack;
    private View scanDarkTip;

    public CameraView(Context context) {
        super(context);
        initView();
    }


    /**
     * Handles tap-to-focus for this view; with dealTouch false it returns false and the gesture
     * passes on untouched.
     */
    OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (!dealTouch) {
                //默认不处理触摸事件，需显式指定dealTouch
                return false;

            }
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下
                mDownViewX = x;
                mDownViewY = y;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {// 抬起
                if (event.getPointerCount() == 1) {
                    // Example: down at rawX 200, released after moving to 350, gives dx 150, so
                    // the release is taken as a swipe and ends without focusing; the offsets are
                    // cleared here.
                    if (Math.abs(dx) > 100) {
                        dx = 0;
                        dy = 0;
                        return true;
                    }
                    int w = focusView.getWidth();
                    int h = focusView.getHeight();
                    // 以触摸点为基准，按焦点控件自身的宽高计算其位置
                    focusView.setX(event.getX() - w / 2f);
                    focusView.setY(event.getY() - h + statusBarHeight);
                    focusView.beginFocus();
                }

                // Runs whenever the swipe check did not return; a failed parent cast or area
                // calculation is printed and swallowed so the gesture still completes.
                try {
                    focusOnTouch(event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {// 移动
                dx = x - mDownViewX;
                dy = y - mDownViewY;
            }
            // Returning true after DOWN keeps the later MOVE and UP events coming to this
            // listener.
            return true;
        }
    };

    private void initView() {
        View.inflate(getContext(), R.layout.ssw_photo_view_camera, this);
        takeBottomView = findViewById(R.id.viewTakeBottom);
        takeTopView = findViewById(R.id.viewTakeTop);

        mControlContainer = findViewById(R.id.fl_control_container);


        focusView = findViewById(R.id.view_focus);

        //竖线
        viewLineVertical = findViewById(R.id.view_line_vertical);
        tipsViewVertical = findViewById(R.id.tv_tips_vertical);
        //横线
        viewLineHorizontal = findViewById(R.id.view_line_horizontal);
        tipsViewHorizontal = findViewById(R.id.tv_tips_horizontal);

        scanDarkTip = findViewById(R.id.scanDarkTip);
        statusBarHeight = DensityUtil.getStatusBarHeight(getContext());

        setOnTouchListener(onTouchListener);
    }


    public void initOrientationChangeIfNeed() {
        if (sensorsHelper == null) {
            sensorsHelper = new TakeSensorsHelper(getContext());
            sensorsHelper.setObserverSensor(true);
            // Runs on each orientation change reported by the helper. It builds a fresh
            // AnimatorSet, adds a rotation for each top, record and bottom control, switches the
            // tip and guide-line views, then starts every rotation at once.
            sensorsHelper.setListener((rawX, rawY) -> {
                tipsViewVertical.clearWelcomeTips();
                AnimatorSet mAnimatorSet = new AnimatorSet();

                //转动角度

                Pair<Integer, Integer> angel = TakeUtils.getAngel(rawX, rawY);


                //提示布局状态
                _viewRotate(rawY, tipsViewVertical, tipsViewHorizontal, true);
                //顶部布局状态
                View[] rotateView = takeTopView.getRotateView();
                for (View view : rotateView) {
                    _playViewRotate(mAnimatorSet, angel, view);
                }

                //录音按钮布局状态,根据录音开关，改变View的状态
                View recordView = takeTopView.getRecordView();
                if (recordView.getVisibility() == View.VISIBLE) {
                    // The pivot comes from getRecordAngel using the current size and is set before
                    // the animator is added, so the record view turns about that point.
                    Pair<Float, Float> recordAngel = takeTopView.getRecordAngel(rawX, rawY, recordView.getWidth(), recordView.getHeight());
                    recordView.setPivotX(recordAngel.first);
                    recordView.setPivotY(recordAngel.second);
                    _playViewRotate(mAnimatorSet, angel, recordView);
                }

                //底部布局状态
                View[] rotateView1 = takeBottomView.getRotateView();
                for (View view : rotateView1) {
                    _playViewRotate(mAnimatorSet, angel, view);
                }
                //线条布局
                _viewRotate(rawY, viewLineVertical, viewLineHorizontal, false);
                mAnimatorSet.start();
            });
        }
        sensorsHelper.onResume();
    }

    /**
     * A rawY of 90 or 270 selects v2 (the horizontal pair); any other value selects v1. Example:
     * rawY 90 hides v1, sets v2's rotation to 270 when needRotate is true, and shows v2, using the
     * tip's own timed show if it is a TakeTipsView.
     */
    private void _viewRotate(int rawY, View v1, View v2, boolean needRotate) {
        this.endAngle = rawY;
        if (rawY != 90 && rawY != 270) {
            if (needRotate) {
                v1.setRotation(360 - rawY);
            }
            v2.setVisibility(View.GONE);
            if(v1 instanceof TakeTipsView){
                ((TakeTipsView)v1).showAndDelayHideTip();
            }else {
                v1.setVisibility(VISIBLE);
            }
        } else {
            if (needRotate) {
                v2.setRotation(360 - rawY);
            }
            v1.setVisibility(View.GONE);
            if(v2 instanceof TakeTipsView){
                ((TakeTipsView)v2).showAndDelayHideTip();
            }else {
                v2.setVisibility(VISIBLE);
            }
        }
    }

    //播放动画
    private void _playViewRotate(AnimatorSet mAnimatorSet, Pair<Integer, Integer> angel, View v) {
        // Every animator is added before start is called, so all rotations in one change run at
        // the same time.
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(v, "rotation", angel.first, angel.second));
    }

    @Override
    public void onResume() {
        if (sensorsHelper != null)
            sensorsHelper.onResume();
    }

    @Override
    public void onStop() {
        if (sensorsHelper != null)
            sensorsHelper.onPause();
        // Besides pausing the sensors, stopping resets the bottom view's light status.
        takeBottomView.resetLightStatus();
    }

    public void onDestroy() {
        focusView.onDestroy();
    }


    public void setDealTouch(boolean dealTouch) {
        this.dealTouch = dealTouch;
    }

    @Override
    public void setTips(String tips, int delay) {
        tipsViewVertical.showNormalTip(tips, delay);
        tipsViewVertical.setTextSize(15);

        tipsViewHorizontal.showNormalTip(tips, delay, false);
        tipsViewHorizontal.setTextSize(15);
    }


    /**
     * Before initOrientationChangeIfNeed has run, this reports 0.
     */
    @Override
    public int getOrientation() {
        if (sensorsHelper != null) {
            return sensorsHelper.getOrientation();
        } else {
            return 0;
        }
    }


    /**
     * Clears the container first, so it holds at most one control view at a time.
     */
    public void addControlView(View controlView) {
        mControlContainer.removeAllViews();
        mControlContainer.addView(controlView);
    }

    /**
     * The same callback is handed to both bars and is also used here for touch dispatch and focus
     * areas.
     */
    public void setTakeViewCallback(ITakeViewCallBack takeViewCallback) {
        this.takeViewCallBack = takeViewCallback;
        takeBottomView.setCallBack(takeViewCallback);
        takeTopView.setCallBack(takeViewCallback);
    }

    @Override
    public void onBrightnessCallback(boolean isDark) {
        takeBottomView.onBrightnessCallback(isDark);

        // The dark-scene tip is hidden on any brightness callback, whatever isDark is.
        if (scanDarkTip.getVisibility() == VISIBLE) {
            scanDarkTip.setVisibility(GONE);
        }

    }

    @Override
    public void showRecordView(boolean show, String content) {
        takeTopView.showRecordView(show, content);
    }


    //展示多题框
    @Override
    public void showMultiImageView(String url, int size) {
        takeBottomView.showMultiImageView(url, size);
    }

    /**
     * 权限授权状态
     *
     * @param needPermission
     */
    public void setNoPermissionStatus(boolean needPermission) {
        takeBottomView.showLightAndAlbumBtn(needPermission);
    }

    public void showTakeBottomView(boolean visibility) {
        takeBottomView.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void showAlbum(boolean show) {
        takeBottomView.showAlbum(show);
    }

    /**
     * Turns a raw screen tap into focus and metering rectangles bounded by the parent's on-screen
     * rectangle, and hands both to the callback.
     */
    private void focusOnTouch(MotionEvent event) {
        int[] location = new int[2];
        // Needs a ViewGroup parent; otherwise the cast or the null parent throws, and the caller's
        // catch absorbs it.
        ViewGroup viewGroup = (ViewGroup) getParent();
        viewGroup.getLocationOnScreen(location);

        int focusViewWidth = focusView.getWidth();
        int focusViewHeight = focusView.getHeight();

        // 对焦区域，系数1f
        Rect focusRect = ImageUtils.calculateTapArea(focusViewWidth, focusViewHeight, 1f, event.getRawX(),
                event.getRawY(), location[0], location[0] + viewGroup.getWidth(), location[1],
                location[1] + viewGroup.getHeight());

        // 测光区域，系数1.5f
        Rect meteringRect = ImageUtils.calculateTapArea(focusView.getWidth(), focusView.getHeight(), 1.5f, event.getRawX(),
                event.getRawY(), location[0], location[0] + viewGroup.getWidth(), location[1],
                location[1] + viewGroup.getHeight());

        if (takeViewCallBack != null) {
            takeViewCallBack.resetFocusArea(focusRect, meteringRect);
        }
        // Logged for each focus tap, whether or not a callback is set.
        TLog.getInstance().logInfo(SearchGlobal.event_click_focus);
    }

    public void setNoMove(boolean noMove) {
        this.noMove = noMove;
    }


    public void handlePermissionGranted() {
        // Shows the tips again for the last known angle, rotating the tip views to match.
        _viewRotate(endAngle, tipsViewVertical, tipsViewHorizontal, true);
    }


    public void setTakeTipHideCallback(Runnable runnable) {
        tipsViewVertical.setOnHideRunnable(runnable);
    }


    public interface OnMoveListener {
        void onMove(boolean isUp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The callback sees every touch first; when it returns true the event is consumed before
        // any child or the touch listener sees it.
        if (takeViewCallBack != null && takeViewCallBack.onDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
