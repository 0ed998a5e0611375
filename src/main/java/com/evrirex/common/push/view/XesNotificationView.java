/*
 * Shows a push message as a full-width overlay window at the top of the screen and dismisses it by
 * timer or by a fling. show() records a statistic and removes any earlier banner. It then inflates
 * and adds the new window, binds the title and content, attaches the touch listener, schedules a
 * five-second close and reports a tracking event. Touches inside the content area go to a
 * GestureDetector: a single tap is forwarded to ViewHandler.onViewClick, and a fling calls
 * removePoppedViewAndClear. That method cancels the timer, removes the window, detaches the
 * listeners and calls onViewDismiss. startIntent reads mPushEntity, so show() must run first.
 */
package com.evrirex.common.push.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.push.entity.PushEntity;
import com.evrirex.common.push.event.PushEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.base.R;

import org.greenrobot.eventbus.EventBus;

public class XesNotificationView implements View.OnClickListener, View.OnTouchListener, View.OnDragListener {
    private static Logger logger = LoggerFactory.getLogger(XesNotificationView.class.getSimpleName());

    private Context mContext;
    private WindowManager mWindowManager;
    /**
     * The root of the banner currently on screen, or null when none is shown. Both show() and
     * removal check it before calling removeView.
     */
    private ViewContainer mWholeView;
    private LinearLayout llContent;
    private TextView tvTitle;
    private TextView tvContent;

    private ViewHandler mViewHandler;
    private PushEntity mPushEntity;
    /**
     * Holds the most recently created close handler. It is replaced on each scheduling so that the
     * pending message can be cancelled.
     */
    private Handler mCloseHandler;

    /**
     * onTouch ignores the return values here, because it consumes touches inside the banner
     * whatever the detector answers.
     */
    GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            logger.d("MotionEvent " + " onDown");
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            logger.d("MotionEvent onFling");
            // Any fling dismisses the banner, whatever its direction or speed.
            removePoppedViewAndClear();
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            logger.d("MotionEvent onLongPress");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            logger.d("MotionEvent onScroll");
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            logger.d("MotionEvent onShowPress");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            logger.d("MotionEvent onSingleTapUp");
            // Taps do nothing without a ViewHandler, since onClick is empty.
            if (null != mViewHandler) {
                mViewHandler.onViewClick(mPushEntity);
            }
            return false;
        }
    };
    private GestureDetector mGestureDetector;

    public XesNotificationView(Context application) {
        mContext = application;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mGestureDetector = new GestureDetector(mContext, onGestureListener);
    }


    public void setViewHandler(ViewHandler viewHandler) {
        mViewHandler = viewHandler;
    }


    public void show(PushEntity pushEntity) {
        mPushEntity = pushEntity;
        // The "showApp" statistic is sent before the window is built, so it is recorded even if
        // addView later throws.
        XesPushManager.getInstance(mContext).pushStatistics(mPushEntity.getTaskId(), mPushEntity.getPushId(), "showApp");
        // A banner still on screen is replaced rather than stacked. A failure to remove it is only
        // logged.
        if (mWholeView != null) {
            try {
                mWindowManager.removeView(mWholeView);
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(mContext, "XesNotificationView", "show" + e);
            }
        }
        ViewContainer view = (ViewContainer) View.inflate(mContext, R.layout.pop_xes_notification, null);
        tvTitle = view.findViewById(R.id.tv_pop_xes_notification_title);
        this.mWholeView = view;
        // This must come after mWholeView is assigned, because hiddenSystemUi dereferences it.
        hiddenSystemUi();

        tvContent = view.findViewById(R.id.tv_pop_xes_notification_content);
        llContent = view.findViewById(R.id.ll_pop_xes_notification);

        // -1 is MATCH_PARENT, so the banner spans the screen width, and its height is 90 dp
        // converted to pixels.
        int width_top_middle = -1;
        int height_top_middle = XesDensityUtils.dp2px(90);
        // FLAG_NOT_FOCUSABLE leaves key input with the window underneath. FLAG_NOT_TOUCH_MODAL
        // lets touches outside the banner reach the windows behind it.
        int flags_top_middle = LayoutParams.FLAG_LAYOUT_INSET_DECOR | LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // TYPE_PHONE is kept only below API 19. From KitKat TYPE_TOAST is used, and from Oreo,
        // which refuses toast windows from apps, TYPE_APPLICATION_OVERLAY.
        int windowLayoutType = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowLayoutType = WindowManager.LayoutParams.TYPE_TOAST;
        }
        LayoutParams params = new LayoutParams(width_top_middle, height_top_middle, windowLayoutType, flags_top_middle,
                PixelFormat.TRANSLUCENT);
        // 把这个对话框定位在屏幕的顶部
        params.gravity = Gravity.TOP;
        mWindowManager.addView(this.mWholeView, params);
        tvTitle.setText(pushEntity.getTitle());
        tvContent.setText(pushEntity.getContent());
        llContent.setOnClickListener(this);
        llContent.setOnTouchListener(this);

        // Removal is scheduled every time; a newer banner or a fling cancels the pending one.
        xesNotificationViewClose();

        // This call differs from the one in startIntent only in its sixth argument, "3" here and
        // "4" there.
        XrsBury.pushBury("998", pushEntity.getPushId(), "",
                pushEntity.getBusinessType() + "", "", "3", "1", pushEntity.getPushContent());
    }

    public void hiddenSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Requests the fullscreen flag on the banner's root view while it is attached.
            this.mWholeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Cancels any pending timer, so a fling and the timer do not both dismiss the banner.
     * Requires show() to have run first, since llContent is dereferenced unconditionally.
     */
    public void removePoppedViewAndClear() {
        if (mCloseHandler != null) {
            mCloseHandler.removeCallbacksAndMessages(null);
        }
        if (mWindowManager != null && mWholeView != null) {
            try {
                mWindowManager.removeView(mWholeView);
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(mContext, "XesNotificationView", "removePoppedViewAndCleare" + e);
            }
        }
        // Clearing the reference means a later show() or a repeated removal skips removeView on
        // the detached view.
        this.mWholeView = null;
        llContent.setOnClickListener(null);
        llContent.setOnTouchListener(null);
        if (mViewHandler != null) {
            // The handler is told on every removal, whether it came from the timer or from a
            // fling.
            mViewHandler.onViewDismiss();
        }
        logger.d("MotionEvent" + "onTouch");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw coordinates are screen-relative, which matches the global rectangle they are
        // compared with below.
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();
        Rect mRect = new Rect();
        logger.d("MotionEvent onTouch" + "1");
        llContent.getGlobalVisibleRect(mRect);
        // Rect.contains excludes the right and bottom edges. For a rect of (0,0,1080,270), a touch
        // at (540,100) goes to the detector and is consumed, while one at (540,270) is not. If a
        // drag leaves the rect, later events, including the final up, never reach the detector.
        if (mRect.contains(x, y)) {
            logger.d("MotionEvent onTouch" + "2");
            mGestureDetector.onTouchEvent(motionEvent);
            return true;

        } else {
            logger.d("MotionEvent onTouch" + "3");
        }
        return false;

    }

    /**
     * Each call cancels the previous pending close before scheduling a new one. For example, a
     * show at 0 s followed by another at 3 s cancels the first timer, and the banner closes at 8
     * s.
     */
    public void xesNotificationViewClose() {
        // 5秒后自动关闭悬浮通知
        if (mCloseHandler != null) {
            mCloseHandler.removeCallbacksAndMessages(null);
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the main thread.
        @SuppressLint("HandlerLeak") Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                removePoppedViewAndClear();
            }
        };

        mCloseHandler = handler;
        // The message's what value of 0 is ignored. Any message arriving here removes the banner.
        handler.sendEmptyMessageDelayed(0, 5000);

    }


    /**
     * onViewClick receives the entity passed to the latest show(). onViewDismiss follows every
     * removePoppedViewAndClear call.
     */
    public interface ViewHandler {
        void onViewClick(PushEntity pushEntity);

        void onViewDismiss();
    }


    public void startIntent(Intent intent) {
        if (intent != null) {
            // An existing pushActionIntent extra is overwritten with an empty string before
            // launch, and an absent one is not added.
            if (intent.hasExtra("pushActionIntent")) {
                intent.putExtra("pushActionIntent", "");
            }
            // The event is posted before the activity starts, so subscribers see it first.
            EventBus.getDefault().post(new PushEvent.OnPushEventClick());
            mContext.startActivity(intent);
        }
        // Click statistics and the tracking event are sent even when the intent is null.
        XesPushManager.getInstance(mContext).pushStatistics(mPushEntity.getTaskId(), mPushEntity.getPushId(), "clickApp");

        XrsBury.pushBury("998", mPushEntity.getPushId(), "",
                mPushEntity.getBusinessType() + "", "", "4", "1", mPushEntity.getPushContent());

    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Returning false declines drag events.
        return false;
    }


}
