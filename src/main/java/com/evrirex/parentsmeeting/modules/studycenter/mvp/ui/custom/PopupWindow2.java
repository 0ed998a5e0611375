/*
 * Shows a content view in its own window layer by adding a FrameLayout decor directly to the
 * WindowManager, sized to fill the screen with translucent pixels. Callers must call
 * setContentView before showAsDropDown, and call dismiss only after the popup is shown. The decor
 * forwards every touch to the host Activity's window before handling it itself, so the screen
 * underneath keeps reacting while the popup is up. The context must be an Activity, because the
 * decor casts it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class PopupWindow2 {

    private static final String TAG = "PopupWindow2";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);


    private static final int DEFAULT_ANCHORED_GRAVITY = Gravity.TOP | Gravity.START;

    private WindowManager windowManager;

    private Context context;
    private View contextView;
    private PopupDecorView2 decorView;
    // 宽度
    private int width;
    // 高度
    private int height;

    public PopupWindow2(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setContentView(View contentView) {
        contextView = contentView;
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    /**
     * 显示 PopupWindow 并指定 anchor、xOff、yOff，使用默认 gravity
     */
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff, DEFAULT_ANCHORED_GRAVITY);
    }

    /**
     * Runs the fixed sequence: anchor step, window parameters, wrapping the content in the decor,
     * then adding the decor to the window manager.
     */
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {

        if (isShowing() || !hasContentView()) {
            return;
        }

        attachToAnchor(anchor, xOff, yOff, gravity);

        WindowManager.LayoutParams layoutParams = createPopupLayoutParams(anchor.getApplicationWindowToken());

        preparePopup(layoutParams);

        invokePopup(layoutParams);
    }

    private boolean hasContentView() {
        return true;
    }

    private boolean isShowing() {
        return false;
    }

    private void attachToAnchor(View anchor, int xOff, int yOff, int gravity) {

    }

    /**
     * 创建 PopupWindow 的全屏半透明布局参数
     */
    private WindowManager.LayoutParams createPopupLayoutParams(IBinder windowToken) {
        // -1 equals MATCH_PARENT, so the layer covers the whole window in both directions, with a
        // dim amount of one half.
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.height = -1;
        p.width = -1;
        p.format = PixelFormat.TRANSLUCENT;
        p.dimAmount = 0.5f;
        return p;
    }

    private boolean findDropDownPosition() {
        return false;
    }

    /**
     * Width always fills the decor. Height fills it unless the content's own layout params ask for
     * WRAP_CONTENT. Turning off clipping lets children draw outside their bounds.
     */
    private void preparePopup(WindowManager.LayoutParams layoutParams) {

        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams layoutParams1 = contextView.getLayoutParams();
        if (layoutParams1 != null && layoutParams1.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // 将内容视图放入 DecorView
        decorView = createDecorView();
        decorView.addView(contextView, ViewGroup.LayoutParams.MATCH_PARENT, height);

        decorView.setClipChildren(false);
        decorView.setClipToPadding(false);
    }

    private boolean updateAboveAnchor(boolean aboveAnchor) {

        return false;
    }

    private PopupDecorView2 createDecorView() {
        return new PopupDecorView2(context);
    }

    /**
     * 将 decorView 添加到 Window 中
     */
    private void invokePopup(WindowManager.LayoutParams layoutParams) {

        windowManager.addView(decorView, layoutParams);
    }

    /**
     * Removes the decor synchronously, unlike removeView.
     */
    public void dismiss(){
        windowManager.removeViewImmediate(decorView);
    }

    private class PopupDecorView2 extends FrameLayout {

        private Activity activity;
        private Window window;

        public PopupDecorView2(Context context) {
            super(context);
            // Any non-Activity context throws ClassCastException here.
            activity = (Activity) context;
            window = activity.getWindow();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // 放行事件，把 decorView 作为事件的传递到 Window.CallBack 即 Activity
            LOGGER.d(TAG + " current ev: " + ev.toString());
            // Each event is first delivered to the Activity's view hierarchy. The return value
            // comes only from the popup's own children, so both layers see every touch.
            window.superDispatchTouchEvent(ev);
            return super.dispatchTouchEvent(ev);
        }
    }
}
