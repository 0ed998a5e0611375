/*
 * Shows a home-screen in-app push banner at the bottom of a host FrameLayout, with content fetched
 * through HomePresenter and timing driven by one-second Handler ticks. The constructor registers
 * on EventBus and the activity lifecycle and queues a HomeInnerPushTask. An InnerPushTaskEvent of
 * type 1 leads, one second later, to startPopTask, which sets isNeedRequest and calls onResume.
 * onResume fetches only while the view is active: tab key 0 and the activity resumed. The response
 * can arm a recall timer, and it either builds a banner with an auto-dismiss countdown or posts a
 * type 2 event; hide() posts the same event, and onDestroy must be called to undo the EventBus
 * registration.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.evrirex.common.event.TabChangeEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.advertmanager.event.InnerPushTaskEvent;
import com.evrirex.parentsmeeting.module.advertmanager.task.HomeInnerPushTask;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.InnerPushEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class InnerPushView extends ConstraintLayout {


    public static final String TAG = "InnerPushView";
    /**
     * MSG_SHOW_COUNT_DOWN ticks timeDismissMax down and MSG_REQUEST_COUNT_DOWN ticks requestDelay
     * down, each by 1000 ms per message.
     */
    private static final int MSG_SHOW_COUNT_DOWN = 1;
    private static final int MSG_REQUEST_COUNT_DOWN = 2;

    private final Activity mActivity;
    private final HomePresenter homePresenter;
    private FrameLayout parent;
    private int NOTIFY_HEIGHT;
    private LayoutInflater mInflater;
    private View view;
    /**
     * Sequence number passed to getInnerPush and post-incremented on each request, so the first
     * request sends 1, the next 2, and so on.
     */
    private int innerPushNumber = 1;
    /**
     * Set true on ON_RESUME and false on ON_STOP by LocationObserver; together with key it decides
     * isActive().
     */
    private boolean isResumed;
    /**
     * 当前选中的tab
     */
    private int key;
    /**
     * 服务器内推接口回调倒计时
     */
    private int requestDelay;
    /**
     * 内推展示最长时间
     */
    private int timeDismissMax;
    /**
     * 内推接口是否需要调用
     */
    private boolean isNeedRequest;

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that constructs
     * this view, so every tick and delayed Runnable below runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_COUNT_DOWN:
                    // Example: a 5 s countdown gives 5000, reaching 0 on the fifth tick, about 5 s
                    // after showing. A value that is not a multiple of 1000 rounds up: 2500 goes
                    // 1500, 500, -500 and hides on the third tick.
                    timeDismissMax -= 1000;
                    if (timeDismissMax <= 0) {
                        // Drops any other pending tick, so no second chain keeps decrementing
                        // after the banner is hidden.
                        mHandler.removeMessages(MSG_SHOW_COUNT_DOWN);
                        hide();
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_SHOW_COUNT_DOWN, 1000);
                    }
                    break;

                case MSG_REQUEST_COUNT_DOWN:
                    // Example: recall 3 sets 3000, which reaches 0 on the third tick, so the next
                    // request is flagged about 3 s after the response.
                    requestDelay -= 1000;
                    if (requestDelay <= 0) {
                        mHandler.removeMessages(MSG_REQUEST_COUNT_DOWN);
                        // startPopTask only sets the flag and calls onResume; if the view is not
                        // active then, the request waits for the next resume or a switch back to
                        // tab 0.
                        startPopTask();
                        Log.d(PriorityTask.TAG + "::" + InnerPushView.TAG + "InnerPush", "add: 倒计时结束，再次请求，立即添加到队列");
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_COUNT_DOWN, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * The activity must implement LifecycleOwner, or the cast below throws ClassCastException.
     * frameLayout is the host that show() empties and fills with this view.
     */
    public InnerPushView(Activity activity, HomePresenter homePresenter, FrameLayout frameLayout) {
        super(activity);
        this.mActivity = activity;
        this.homePresenter = homePresenter;
        this.parent = frameLayout;
        NOTIFY_HEIGHT = XesDensityUtils.dp2px(68);
        mInflater = LayoutInflater.from(activity);

        // Registering here requires a matching onDestroy call; until then the @Subscribe methods
        // keep receiving events.
        EventBus.getDefault().register(this);
        ((LifecycleOwner) activity).getLifecycle().addObserver(new LocationObserver());

        //第一次内推将内推加入到队列
        addInnerPushTask(activity);
        Log.d(PriorityTask.TAG + "::" + TAG, "add: 第一次进入界面，添加到队列");
    }

    private void addInnerPushTask(Activity activity) {
        PopupMgr.getInstance().addLazyPriorityTask(new HomeInnerPushTask(activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopTaskInnerPushEvent(InnerPushTaskEvent event) {
        if (event == null) {
            return;
        }
        // Only type 1 starts a request; type 2 is the event postRunNextTask posts and is ignored
        // here.
        if (event.type == 1) {//请求内推
            if (homePresenter != null) {
                // The request is started one second after the event, on mHandler's thread.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPopTask();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Setting the flag before calling onResume keeps the request pending when the view is
     * inactive, so it runs on the next resume or return to tab 0.
     */
    private void startPopTask() {
        setNeedRequest(true);
        this.onResume();
    }

    /**
     * Hides the banner only when the view is no longer active; while it is active the banner
     * stays.
     */
    public void onStop() {
        if (!isActive()) {
            hide();
        }
    }

    public void onResume() {
        Log.d("ssssssss", "onResume:isNeedRequest==" + isNeedRequest + "==isActive()==" + isActive());
        // Both conditions are needed: the flag marks a pending request and isActive() keeps
        // requests from being sent on other tabs or while stopped.
        if (isNeedRequest && isActive()) {
            initData();
        }
    }


    /**
     * Reads this process's own importance through getMyMemoryState; any level other than
     * IMPORTANCE_FOREGROUND counts as background.
     */
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }


    /**
     * Tab key 0 is the only tab on which the banner may request or stay shown; any other key hides
     * it.
     */
    private boolean isActive() {
        return key == 0 && isResumed;
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabChangeEvent event) {
        // key is stored before hide() or onResume() runs, so isActive() already sees the new tab.
        key = event.key;
        if (event.key != 0) {
            hide();
        } else {
            onResume();
        }
        Log.d("ssssssss", "TabChangeEvent:key==" + key);
    }


    private void initData() {
        Log.d("ssssssss", "initData:");
        // Clearing the flag before the call means repeated onResume calls during the request do
        // not send a second request.
        setNeedRequest(false);
        homePresenter.getInnerPush(innerPushNumber++, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Object jsonObject = responseEntity.getJsonObject();
                // A null JSON body leaves everything as is: no banner, no recall timer and no type
                // 2 event.
                if (jsonObject != null) {
                    InnerPushEntity entity = GSONUtil.fromJson(jsonObject.toString(), InnerPushEntity.class);
                    InnerPushEntity.AdvertDTO bean = entity.getAdvert();
                    // The recall timer is armed regardless of whether an advert came back, so a
                    // later request can follow either outcome.
                    if (entity.getRecall() > 0) {
                        //recall秒之后再次请求
                        requestDelay = entity.getRecall() * 1000;
                        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_COUNT_DOWN, 1000);
                    }
                    // With an advert the banner is shown; without one a type 2 event is posted at
                    // once.
                    if (bean != null) {
                        show(bean);
                    } else {
                        //没有可用的内推则执行下一个任务
                        postRunNextTask();
                    }
                }
            }
        });
    }


    /**
     * 内推展示一段时间之后消失
     */
    private void startShowCountDown(int delay) {
        // Clearing pending ticks before restarting keeps a single chain, otherwise two chains
        // would each subtract 1000 per second.
        mHandler.removeMessages(MSG_SHOW_COUNT_DOWN);
        timeDismissMax = delay;
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_COUNT_DOWN, 1000);
    }

    private void setImageData(InnerPushEntity.AdvertDTO bean){
        view = mInflater.inflate(R.layout.layout_content_inner_view_image_style, null);
        ImageView imageView = view.findViewById(R.id.iv_content_push_view_image);
        ImageButton imageButton = view.findViewById(R.id.iv_content_push_view_close);
        Glide.with(mActivity).load(bean.getImgUrl()).into(imageView);

        InnerPushEntity.AdvertDTO.LogMsgDTO logMsg = bean.getLogMsg();
        imageButton.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                if (logMsg != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getClickBusinessInfo()));
                        JSONObject closeObject = new JSONObject(GSONUtil.toJson(logMsg.getCloseExtraInfo()));
                        jsonObject.put("type", closeObject.opt("type"));
                        BuryUtil.click4(logMsg.getClickId(), jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        imageView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                TemplateUtil.jumpScheme(mActivity, bean.getScheme());
                InnerPushEntity.AdvertDTO.LogMsgDTO logMsg = bean.getLogMsg();
                if (logMsg != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getClickBusinessInfo()));
                        BuryUtil.click4(logMsg.getClickId(), jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        if (logMsg != null) {
            try {
                JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getShowBusinessInfo()));
                BuryUtil.show4(logMsg.getShowId(), jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //全部采用ConstraintLayout.LayoutParams
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(98));
        params.topMargin = XesDensityUtils.dp2px(12);
        params.bottomMargin = XesDensityUtils.dp2px(15);

        this.addView(view, params);

        if (bean.getCountdown() > 0) {
            //内推多少秒之后消失
            startShowCountDown(bean.getCountdown() * 1000);
        }
    }

    private void setData(final InnerPushEntity.AdvertDTO bean) {
        final InnerPushEntity.AdvertDTO finalBean = bean;
        // Before building new content, an attached earlier banner is removed from this layout
        // along with its pending dismiss ticks, so an old countdown cannot hide the new banner.
        if (parent != null) {
            if (view != null) {
                if (view.getParent() != null) {
                    InnerPushView.this.removeView(view);
                    mHandler.removeMessages(MSG_SHOW_COUNT_DOWN);
                }
            }
        }
        // Style 2 is the only value with its own builder here; any other style uses the layout
        // below with icon, title, subtitle and button text.
        if (bean!=null && bean.getStyle()== 2){
            setStyle2(bean);
            return;
        }


        view = mInflater.inflate(com.evrirex.ui.component.R.layout.layout_inner_push_view, null);
        ImageView ivIcon = view.findViewById(com.evrirex.ui.component.R.id.iv_icon);
        TextView title = view.findViewById(com.evrirex.ui.component.R.id.tv_title);
        TextView subTitle = view.findViewById(com.evrirex.ui.component.R.id.tv_sub_title);
        TextView btn = view.findViewById(com.evrirex.ui.component.R.id.tv_btn);
        ImageView ivClose = view.findViewById(com.evrirex.ui.component.R.id.iv_close);
        title.setText(bean.getTitle());
        subTitle.setText(bean.getSubTitle());
        btn.setText(bean.getButtonText());
        ImageLoader.with(mActivity)
                .load(bean.getIcon())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .into(ivIcon);
        InnerPushEntity.AdvertDTO.LogMsgDTO logMsg = bean.getLogMsg();
        // Closing hides first, then reports a click through BuryUtil.click4; JSON failures are
        // caught and printed, so the banner is already gone even when the report fails.
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                if (logMsg != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getClickBusinessInfo()));
                        JSONObject closeObject = new JSONObject(GSONUtil.toJson(logMsg.getCloseExtraInfo()));
                        // opt returns null when closeExtraInfo has no "type", and JSONObject.put
                        // with a null value removes the key instead of storing null.
                        jsonObject.put("type", closeObject.opt("type"));
                        BuryUtil.click4(logMsg.getClickId(), jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // A tap anywhere on the banner hides it, opens the advert's scheme through TemplateUtil,
        // then reports the click without the close type.
        view.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                TemplateUtil.jumpScheme(mActivity, finalBean.getScheme());
                InnerPushEntity.AdvertDTO.LogMsgDTO logMsg = finalBean.getLogMsg();
                if (logMsg != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getClickBusinessInfo()));
                        BuryUtil.click4(logMsg.getClickId(), jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        // The show report is sent while the content is built, before show() attaches this view to
        // the host.
        if (logMsg != null) {
            try {
                JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getShowBusinessInfo()));
                BuryUtil.show4(logMsg.getShowId(), jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        int margin = 0;
        // Tablets get 12 dp side margins; other devices use the full width.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            margin = XesDensityUtils.dp2px(12);
        } else {
            margin = XesDensityUtils.dp2px(0);
        }
        //全部采用ConstraintLayout.LayoutParams
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(98));
        params.topMargin = XesDensityUtils.dp2px(12);
        params.bottomMargin = XesDensityUtils.dp2px(15);
        params.leftMargin = margin;
        params.rightMargin = margin;
        this.addView(view, params);

        // Countdown is in seconds, so 4 becomes 4000 ms; zero or negative starts no timer and the
        // banner stays until something else hides it.
        if (bean.getCountdown() > 0) {
            //内推多少秒之后消失
            startShowCountDown(bean.getCountdown() * 1000);
        }

    }

    /**
     * Loads title, button and background images with Glide; the title image and the background
     * container both jump to the scheme and report a click, while the close button hides and
     * reports the close type.
     */
    private void setStyle2(final InnerPushEntity.AdvertDTO bean) {
        view = mInflater.inflate(R.layout.layout_content_inner_view_style_2, null);
        ImageView title = view.findViewById(R.id.iv_content_push_view_title);
        ImageView btn = view.findViewById(R.id.iv_content_push_view_btn);
        ShapeableImageView imageBg = view.findViewById(R.id.iv_content_bg);
        ConstraintLayout constraintLayout = view.findViewById(R.id.vl_push_view_bg);
        ImageButton ivClose = view.findViewById(R.id.iv_content_push_view_close);
        Glide.with(mActivity).load(bean.getTitleImg()).into(title);
        Glide.with(mActivity).load(bean.getButtonImg()).into(btn);
        Glide.with(mActivity).load(bean.getBgImg()).into(imageBg);
        InnerPushEntity.AdvertDTO.LogMsgDTO logMsg = bean.getLogMsg();
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                if (logMsg != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getClickBusinessInfo()));
                        JSONObject closeObject = new JSONObject(GSONUtil.toJson(logMsg.getCloseExtraInfo()));
                        jsonObject.put("type", closeObject.opt("type"));
                        BuryUtil.click4(logMsg.getClickId(), jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        title.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                TemplateUtil.jumpScheme(mActivity, bean.getScheme());
                InnerPushEntity.AdvertDTO.LogMsgDTO logMsg = bean.getLogMsg();
                if (logMsg != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getClickBusinessInfo()));
                        BuryUtil.click4(logMsg.getClickId(), jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        constraintLayout.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                TemplateUtil.jumpScheme(mActivity, bean.getScheme());
                InnerPushEntity.AdvertDTO.LogMsgDTO logMsg = bean.getLogMsg();
                if (logMsg != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getClickBusinessInfo()));
                        BuryUtil.click4(logMsg.getClickId(), jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        if (logMsg != null) {
            try {
                JSONObject jsonObject = new JSONObject(GSONUtil.toJson(logMsg.getShowBusinessInfo()));
                BuryUtil.show4(logMsg.getShowId(), jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        int margin = 0;
        // Style 2 uses wider margins than the default layout: 24 dp on tablets, 12 dp elsewhere,
        // with a 95 dp height.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            margin = XesDensityUtils.dp2px(24);
        } else {
            margin = XesDensityUtils.dp2px(12);
        }
        //全部采用ConstraintLayout.LayoutParams
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(95));
        params.topMargin = XesDensityUtils.dp2px(12);
        params.bottomMargin = XesDensityUtils.dp2px(15);
        params.leftMargin = margin;
        params.rightMargin = margin;
        this.addView(view, params);

        if (bean.getCountdown() > 0) {
            //内推多少秒之后消失
            startShowCountDown(bean.getCountdown() * 1000);
        }
    }

    public void setNeedRequest(boolean needRequest) {
        isNeedRequest = needRequest;
    }

    public void show(InnerPushEntity.AdvertDTO bean) {
        //请求成功之后，做展现
        setData(bean);
        FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pp.gravity = Gravity.BOTTOM;
        // Any other children of the host are cleared so this banner is its only child, pinned to
        // the bottom with wrap-content height; parent must be non-null here.
        parent.removeAllViews();
        parent.addView(this, pp);
    }

    /**
     * Does nothing unless this view is a child of the host, so repeated calls post no extra type 2
     * events.
     */
    public void hide() {
        if (parent != null && parent.getChildCount() > 0) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) == this) {
                    // A view has at most one parent, so this branch runs at most once per call and
                    // the event is posted once.
                    parent.removeView(this);
                    postRunNextTask();
                }
            }
        }
    }

    /**
     * 执行下一个任务
     */
    private void postRunNextTask() {
        // Type 2 tells the task queue's listener to move on; this class's own subscriber ignores
        // type 2.
        final InnerPushTaskEvent event = new InnerPushTaskEvent();
        event.type = 2;
        EventBus.getDefault().post(event);
    }

    /**
     * Receives the hosting activity's lifecycle events and keeps isResumed in step with them.
     */
    public class LocationObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)//生命周期注解
        void onActivityStop(LifecycleOwner owner) {
            // Cleared first so any request flagged while stopped stays pending until the next
            // resume.
            isResumed = false;
            // Returns true only when this app's process is no longer in the foreground.
            boolean isback = isApplicationInBackground(mActivity);
            // The banner is removed when the app is still in the foreground after the stop; when
            // the whole app is backgrounded it stays attached and is seen again on return.
            if (!isback) {
                hide();
            }
            Log.d("ssssssss", "onActivityStop:isback==" + isback);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)//生命周期注解
        void onActivityResume(LifecycleOwner owner) {
            // isResumed is set before onResume() so isActive() can pass and a pending request is
            // sent.
            isResumed = true;
            Log.d("ssssssss", "onActivityResume:");
            onResume();
        }
    }

    /**
     * Unlike hide(), detaching from any parent posts no type 2 event.
     */
    public void detachView() {
        ViewParent parent = this.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }


    public interface OnDismissListener {
        void onDismiss(InnerPushView v);

        void onCompleteShow(InnerPushView v);
    }


    private ViewGroup findTopView(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        FrameLayout frameLayout = null;
        while (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
            if (parent instanceof FrameLayout) {
                frameLayout = (FrameLayout) parent;
            }
        }
        return frameLayout;
    }

}
