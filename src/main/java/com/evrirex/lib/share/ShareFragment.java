/*
 * Shows a bottom share sheet as a fragment laid over android.R.id.content. The static openXesShare
 * overloads build or take a ShareEntity and then do one of two things: they put it, with the app
 * ids, into the arguments and add the fragment, or they pass it to XesShareBll.oneKeyShare, which
 * shares with no UI. The setup is posted from onCreateView so the measured root size can choose
 * landscape. It then runs initView, initListener, initData, loadweb and pushShowBury in that
 * order, because each one uses views or mShareEntity that the one before it set. Grid clicks send
 * the chosen XesShareEntity to XesShareBll. Results come back through the static XesShareListener,
 * the QQ IUiListener and the EventBus events ImgEvent and OnShareDouYin. The sheet closes through
 * finish, which plays an exit animation and then removes the fragment.
 */
package com.evrirex.lib.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.garrora.evrirex.hybrid.api.web.TalHybridX5Client;
import com.garrora.evrirex.hybrid.jsbridge.TalJsBridge;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebSettings;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.entity.XhsImageEntity;
import com.evrirex.lib.share.event.XesShareEvent;
import com.evrirex.lib.share.listener.XesShareClickListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.share.listener.XesShareShow;
import com.evrirex.lib.share.webview.ImgEvent;
import com.evrirex.lib.share.webview.WxJsBridgeApi;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dataload.DataLoadView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ShareFragment extends Fragment {
    /**
     * Static, so one listener is shared by every instance. Each openXesShare call replaces it and
     * onDestroy sets it back to null while it still holds the listener that fragment was opened with.
     */
    private static XesShareListener mXesShareListener;
    /**
     * A copy of the static listener, taken in onCreate. onDestroy compares against it so that it
     * clears the static only if no later openXesShare call has put in a different listener.
     */
    private XesShareListener ownShareListener;
    /**
     * Captured in onCreate from getActivity. It is used to build XesShareBll, to load images and
     * in realFinish to reach the fragment manager.
     */
    FragmentActivity activity;
    Logger logger = LoggerFactory.getLogger(ShareFragment.class.getSimpleName());
    /**
     * Built in initData and injected into mWebView under the name "WXJsBridge" before any page is
     * loaded.
     */
    WxJsBridgeApi mJsBridgeApi;
    /**
     * The list behind the grid. ShareGridAdapter holds this same instance, so any add or remove
     * followed by notifyDataSetChanged redraws the grid. XesShareBll.setDefaultData fills it from
     * mShareEntity.
     */
    List<XesShareEntity> lstXesShareEntity;
    ShareGridAdapter mAdapter;
    /**
     * Read from the "shareEntity" argument in initData. It stays null until the posted setup
     * reaches initData, so the click handlers, loadweb and the event handlers assume that setup
     * has already run.
     */
    ShareEntity mShareEntity;
    XesWebView mWebView;
    GridView mShareGridView;
    RelativeLayout rlClose;
    TextView tvCancel;
    XesShareBll xesShareBll;
    /**
     * The inflated root. The findViewById helper searches under it and finish uses it to decide
     * whether an exit animation is possible.
     */
    View view;
    private NavigationBarHelper navigationBarHelper;
    private RelativeLayout parent;
    private ScrollView previewGroup;
    private ImageView previewImage;
    private ImageView numImg;
    private View shareContentGroup;
    private View interactClickView;
    /**
     * Created in onCreate and set to null in onDestroy. The card icon animations are queued on it
     * with a delay.
     */
    private AnimationHandler animationHandler;
    private XesShareClickListener xesShareClickListener;
    private XesShareShow xesShareShow;
    //卡片相关
    private ScrollView businessCardSV;
    private ImageView businessImg;
    private DataLoadView dataLoadView; //加载卡片时才需要
    TextView tvTitle;
    private View container;
    /**
     * Set from the root's laid-out size: width 1920 with height 1080 gives true, 1080 by 2340
     * gives false, and a square counts as landscape. It picks the card image view, the column
     * layout and the margin logic.
     */
    private boolean mIsLand;
    private DouYinOpenApi douyinOpenApi;  //抖音分享
    /**
     * 0 when idle and 1 after a type 12 item is clicked. While it is 1, further type 12 clicks
     * only show a wait toast, until onDouYinShare puts it back to 0.
     */
    private int douYinShake = 0;

    /**
     * 分享失败
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            XesToastUtils.showToast("分享失败 请重新分享");
            finish();
        }
    };
    /**
     * Created in initData on the main thread and used only for the timeout runnable. That is why
     * removeCallbacksAndMessages(null) can clear everything on it.
     */
    private Handler handler;
    /**
     * Created in initData only when shareType is 2. loadImage reports its loading and success
     * states through it.
     */
    private DataLoadEntity dataLoadEntity;
    private View errorMainGroup;
    /**
     * Passed to xesShareBll through setIUiListener. Each outcome shows a toast and reports a code
     * to xesShareBll.onDestroy (1 complete, 3 error, 2 cancel) before closing. Warnings are
     * ignored.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            XesToastUtils.showToast(getContext(), "QQ分享成功");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(1);
            }
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            XesToastUtils.showToast(getContext(), "QQ分享失败");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(3);
            }
            finish();
        }

        @Override
        public void onCancel() {
            XesToastUtils.showToast(getContext(), "QQ分享取消");
            if (xesShareBll != null) {
                xesShareBll.onDestroy(2);
            }
            finish();
        }

        @Override
        public void onWarning(int i) {
            //do nothing
        }
    };
    private boolean viewDestroy = false;

    /**
     * Writes the listener that all instances share. openXesShare calls it before committing the
     * add, so the new fragment's onCreate copies the right one into ownShareListener.
     */
    public static void setCallBack(XesShareListener callBack) {
        mXesShareListener = callBack;
    }

    public void setXesShareClickListener(XesShareClickListener xesShareClickListener) {
        this.xesShareClickListener = xesShareClickListener;
    }

    /**
     * Receives the root view's window attach and detach callbacks, which onCreateView relays.
     */
    public void setXesShareShow(XesShareShow xesShareShow) {
        this.xesShareShow = xesShareShow;
    }

    /**
     * Copies the shared listener and tints the navigation bar when an activity is present. It
     * starts the DouYin open API and makes the animation handler. When state is being restored it
     * asks to finish, because the posted setup needs the arguments and listener of a fresh
     * openXesShare, but the rest of the method still runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ownShareListener = mXesShareListener;
        activity = getActivity();
        if (activity != null) {
            navigationBarHelper = new NavigationBarHelper();
            navigationBarHelper.attachAndChangeColor(this, activity.getColor(R.color.COLOR_F7F7F8));
        }
        if (savedInstanceState != null) {
            logger.d("onCreate:finish");
            finish();
        }
        // The config comes from the app's DouYin id. The factory must be initialised before
        // create, and the resulting api is handed to XesShareBll in initData.
        DouYinOpenConfig config = new DouYinOpenConfig(AppSDkInfo.getDouyinAppId());
        DouYinOpenApiFactory.init(config);
        douyinOpenApi = DouYinOpenApiFactory.create(activity);
        animationHandler = new AnimationHandler(this);
    }

    /**
     * Inflates the sheet and makes it focusable so the key listener sees BACK. It defers all setup
     * to view.post, which runs after the first layout, when getWidth and getHeight are real. It
     * keeps the view INVISIBLE until initView has configured it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_xes_share, container, false);
        view.setFocusableInTouchMode(true);
        // Without focus in touch mode the root would not get key events, and BACK would not reach
        // the listener below.
        view.requestFocus();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (xesShareShow != null) {
                    xesShareShow.onViewAttachedToWindow(v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (xesShareShow != null) {
                    xesShareShow.onViewDetachedFromWindow(v);
                }
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of BACK is handled and consumed, so the matching ACTION_UP
                // does not close the sheet a second time.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
        });
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                int height = view.getHeight();
                // The laid-out size decides orientation before initView, which picks different
                // views by mIsLand.
                mIsLand = width >= height;
                initView();
                initListener();
                initData();
                loadweb();
                pushShowBury();
            }
        });
        view.setVisibility(View.INVISIBLE);
        // Registration for the ImgEvent and OnShareDouYin handlers. onDestroy holds the matching
        // unregister.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Used only when the entity carries commImgUrl. The page loaded into the hidden web view is
     * expected to post an ImgEvent with the image. Until then the grid is disabled, a loading view
     * shows (the printer style for shareType 5), and the 10 s timeout is armed.
     */
    private void loadweb() {
        if (!TextUtils.isEmpty(mShareEntity.getCommImgUrl())) {
            mShareGridView.setEnabled(false);
            if (mShareEntity.getShareType() == 5) {
                dataLoadView.showLoadingPrinterView();
            } else {
                dataLoadView.showLoadingView();
            }
            mWebView.loadUrl(mShareEntity.getCommImgUrl());
            handler.postDelayed(runnable, 10000);
        }
    }

    /**
     * 加载长图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImgEvent event) {
        if (handler != null) {
            // 防止页面未销毁 导致handler传递 注意：传参为null时 所有消息都会被移除，仅限于使用一个handler
            handler.removeCallbacksAndMessages(null);
        }
        dataLoadView.hideLoadingView();
        setShareBackGround(false);
        mShareGridView.setEnabled(true);
        loadBase64Img(event.getBase(), event.getHeight(), event.getWidth());
    }

    /**
     * Records the sheet display. Props get "origin" from the arguments and "from" from the
     * entity's businessType, and each is added only when non-empty, so a missing value sends an
     * empty map rather than empty strings.
     */
    private void pushShowBury() {
        String origin = "";
        if (getArguments() != null) {
            origin = getArguments().getString("origin");
        }
        HashMap<String, String> props = new HashMap<>();
        if (!TextUtils.isEmpty(origin)) {
            props.put("origin", origin);
        }
        if (!TextUtils.isEmpty(mShareEntity.getBusinessType())) {
            props.put("from", mShareEntity.getBusinessType());
        }

        /* 打点 页面oldSource=MBa9uNSu */
        XrsBury.showBury4id("show_MBa9uNSu", props);
    }

    /**
     * Records a grid click under the item's own bury id. The click handler copies the entity's
     * businessType onto the item before calling this, so "from" reflects the entity when it has
     * one.
     */
    private void pushClickBury(XesShareEntity xesShareEntity) {
        String origin = "";
        if (getArguments() != null) {
            origin = getArguments().getString("origin");
        }
        HashMap<String, String> props = new HashMap<>();
        if (!TextUtils.isEmpty(origin)) {
            props.put("origin", origin);
        }
        if (!TextUtils.isEmpty(xesShareEntity.getBusinessType())) {
            props.put("from", xesShareEntity.getBusinessType());
        }
        /* 打点 分享icon oldSource=${bury_id} */
        XrsBury.clickBury4id(xesShareEntity.getBuryId(), props);
    }

    /**
     * Looks up every view the later steps use, so it must run before initListener and initData. In
     * landscape it uses the land card view and clips it to a 16 dp rounded rectangle. The outline
     * is read from the view's current size each time it is asked for.
     */
    private void initView() {
        mShareGridView = (GridView) findViewById(R.id.gv_xes_share_content);
        rlClose = (RelativeLayout) findViewById(R.id.rl_xes_share_top);
        tvCancel = (TextView) findViewById(R.id.tv_xes_share_cancel);
        tvCancel.setBackground(getResources().getDrawable(R.drawable.shape_share_corners_24_f7f7f8));
        previewGroup = findViewById(R.id.sv_xes_share_img_preview_group);
        previewImage = findViewById(R.id.iv_xes_share_img_preview);
        if (mIsLand) {
            numImg = findViewById(R.id.iv_xes_share_img_num_card_land);
            final float radius = XesDensityUtils.dp2px(16);
            numImg.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            numImg.setClipToOutline(true);
        } else {
            numImg = findViewById(R.id.iv_xes_share_img_num_card);
        }
        shareContentGroup = findViewById(R.id.rl_xes_share_content_group);
        errorMainGroup = findViewById(R.id.rl_error_main_refresh);
        // Retry for image loading. It reruns loadImage once the entity has been read.
        errorMainGroup.findViewById(R.id.btn_error_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareEntity == null) {
                    return;
                }
                loadImage();
            }
        });
        dataLoadView = findViewById(R.id.dataloadview_xes_share);
        businessCardSV = findViewById(R.id.scrollview_share_businescard);
        businessImg = findViewById(R.id.iv_share_businesscard_scrollview);
        interactClickView = findViewById(R.id.share_view_interact_click);
        tvTitle = (TextView) findViewById(R.id.tv_lib_share_title);
        mWebView = (XesWebView) findViewById(R.id.wv_share_webview);
        // The web view only renders off screen. Its result arrives as an ImgEvent, not as visible
        // content.
        mWebView.setVisibility(View.INVISIBLE);
        parent = (RelativeLayout) findViewById(R.id.parent);
        setWebView();
        // Landscape has no cancel button, so a tap on the content group acts as cancel, with the
        // same tracking and callbacks as tvCancel.
        if (mIsLand) {
            tvCancel.setVisibility(View.GONE);
            shareContentGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String origin = "";
                    if (getArguments() != null) {
                        origin = getArguments().getString("origin");
                    }
                    HashMap<String, String> props = new HashMap<>();
                    if (!TextUtils.isEmpty(origin)) {
                        props.put("origin", origin);
                    }
                    XrsBury.clickBury4id("click_lhnyAzRk", props);
                    if (mXesShareListener != null) {
                        mXesShareListener.onCancel(0);
                    }
                    if (xesShareClickListener != null) {
                        xesShareClickListener.onCancel();
                    }
                    finish();
                }
            });
        }
        // The sheet becomes visible only now, after orientation-specific views are set.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the default settings and attaches MyWebClient through TalHybridX5Client. It installs
     * a chrome client whose overrides only call super.
     */
    private void setWebView() {
        //settings 的设计
        XesWebSettings.getDefaultSettings(mWebView);
        XesWebViewClient mWebViewClient = new MyWebClient();
        TalHybridX5Client.attachWebView(mWebView, mWebViewClient);
        XesWebChromeClient xesWebChromeClient = new XesWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        };
        mWebView.setWebChromeClient(xesWebChromeClient);
    }

    //卡片功能方法
    private void sendPerformBusinessCardAnimMsg(LottieAnimationView lottieAnimationView) {
        if (animationHandler != null) {
            animationHandler.sendPlayGenerateAnim(lottieAnimationView);
        }
    }

    /**
     * Plays the card Lottie asset once. The repeat count of 0 means no loops. It returns without
     * action when the fragment is detached or the view is null, because a delayed message can
     * arrive after either.
     */
    public void performBusinessCardAnim(LottieAnimationView imageView) {
        if (!isAdded()) {
            return;
        }
        if (imageView == null) {
            return;
        }
        imageView.setImageAssetsFolder("share_business_card/images");
        imageView.setAnimation("share_business_card/data.json");
        imageView.setRepeatCount(0);
        imageView.playAnimation();
    }


    /**
     * Grid views are recycled, so a view rebound to another item must drop its pending delayed
     * message, keyed by the view's hashCode, and stop any running animation.
     */
    void stopBusinessCardAnim(final LottieAnimationView lottieAnimationView) {
        if (animationHandler != null) {
            animationHandler.removePlayGenerateAnimMsg(lottieAnimationView);
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Wires the close bar, the backdrop, the grid and the cancel button. It runs after initView,
     * because it dereferences the views found there.
     */
    private void initListener() {
        // The close bar finishes first and then notifies the click listener. Unlike cancel, it
        // sends no tracking event and no static onCancel.
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (xesShareClickListener != null) {
                    xesShareClickListener.onCancel();
                }
            }
        });
        // Disabled but clickable, the backdrop still consumes touches, so taps do not reach the
        // views underneath, and its listener only logs.
        if (interactClickView != null) {
            interactClickView.setEnabled(false);
            interactClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger.i("这里只是拦击作用，不往下分发");
                }
            });
        }
        // Shares the clicked item, then records statistics and tracking and sets popType. Types 4,
        // 5, 7 and 12 keep the sheet open and every other type closes it. Type 7 starts the card
        // flow. The external click listener is told last.
        mShareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                XesShareEntity xesShareEntity = lstXesShareEntity.get(position);
                int type = xesShareEntity.getType();
                // A double tap on type 12 would start a second share. The flag blocks it until
                // onDouYinShare clears it.
                if (type == 12 && douYinShake == 1) {
                    XesToastUtils.showToast("正在打开抖音，请稍等");
                    return;
                }
                if (type == 12 && douYinShake == 0) {
                    douYinShake = 1;
                }
                xesShareBll.share(xesShareEntity, mShareEntity);
                // This is copied after share runs, so share sees the item as it was. umsShareAgent
                // and pushClickBury see the copied businessType.
                if (!TextUtils.isEmpty(mShareEntity.getBusinessType())) {
                    xesShareEntity.setBusinessType(mShareEntity.getBusinessType());
                }

                /* 学而思统计分享行为 */
                xesShareBll.umsShareAgent(xesShareEntity, mShareEntity);
                pushClickBury(xesShareEntity);
                // shareType 1 gives popType 1 and shareType 4 gives popType 2. It is set after
                // share and umsShareAgent, so on this click only xesShareClickListener sees the
                // new value. clickCreateBusinessCard switches shareType to 4 after a card loads.
                if (mShareEntity.getShareType() == 1) {
                    xesShareEntity.setPopType(1);
                } else if (mShareEntity.getShareType() == 4) {
                    xesShareEntity.setPopType(2);
                }
                if (type != 4 &&
                        type != 5 &&
                        type != 7 &&
                        type != 12) {
                    finish();
                }

                if (type == 7) {
                    clickCreateBusinessCard(mShareEntity.getBusinessCardUrl());
                }
                if (xesShareClickListener != null) {
                    xesShareClickListener.onItemClick(position, xesShareEntity);
                }
            }

        });
        // Sends the cancel tracking event, reports onCancel(0) to the shared listener and then to
        // the click listener, and closes the sheet.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String origin = "";
                if (getArguments() != null) {
                    origin = getArguments().getString("origin");
                }
                HashMap<String, String> props = new HashMap<>();
                if (!TextUtils.isEmpty(origin)) {
                    props.put("origin", origin);
                }
                XrsBury.clickBury4id("click_lhnyAzRk", props);
                if (mXesShareListener != null) {
                    mXesShareListener.onCancel(0);
                }
                if (xesShareClickListener != null) {
                    xesShareClickListener.onCancel();
                }
                finish();
            }
        });
    }

    /**
     * 调整自定义加载层View的高度
     */
    void adjustDatLoadViewHeight() {
        if (this.dataLoadView != null && tvCancel != null) {
            Point size = new Point();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getSize(size);
            ViewGroup.LayoutParams layoutParams = dataLoadView.getLayoutParams();
            layoutParams.height = size.y - tvCancel.getHeight();
            dataLoadView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 保存分享的名片
     */
    void clickCreateBusinessCard(String url) {
        if (!TextUtils.isEmpty(mShareEntity.getBusinessCardUrl())) {
            businessCardSV.setVisibility(View.VISIBLE);
            dataLoadView.showLoadingView();
            adjustDatLoadViewHeight();
            rlClose.setEnabled(false);
            ImageLoader.with(getContext()).load(mShareEntity.getBusinessCardUrl()).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable resource) {
                    dataLoadView.hideLoadingView();
                    setShareBackGround(false);
                    // The list can be null only if initData never ran. In that case the loader is
                    // hidden but the card is not shown.
                    if (lstXesShareEntity == null) {
                        return;
                    }
                    // It removes items of type 7 and 3 through the iterator, which is required to
                    // delete from an ArrayList while looping. For example, types [1, 3, 7, 2]
                    // become [1, 2] and then [1, 2, 8] after the save item is added.
                    for (Iterator<XesShareEntity> iterator = lstXesShareEntity.iterator(); iterator != null && iterator.hasNext(); ) {
                        XesShareEntity next = iterator.next();
                        if (7 != next.getType() && 3 != next.getType()) {
                            continue;
                        }
                        iterator.remove();
                    }
                    lstXesShareEntity.add(createSaveBusinessCard());
                    xesShareBll.loadImageToFileAndSave(getContext(), mShareEntity.getBusinessCardUrl(), resource);
                    // Switching to shareType 4 makes later grid clicks set popType 2.
                    mShareEntity.setShareType(4);
                    businessImg.setImageDrawable(resource);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail() {
                    dataLoadView.hideLoadingView();
                    setShareBackGround(false);
                    XesToastUtils.showToast("名片加载失败");
                }
            });
        }
    }

    /**
     * 保存名片
     */
    XesShareEntity createSaveBusinessCard() {
        // A type 8 item. That type is not in the keep-open set of the click handler, so tapping it
        // closes the sheet.
        XesShareEntity entity = new XesShareEntity();
        entity.setTitle("下载名片");
        entity.setIcon(R.drawable.icon_share_download_business_card);
        entity.setType(8);
        return entity;
    }

    /**
     * Injects the JS bridge before loadweb loads any page. It reads the arguments that
     * openXesShare put in, builds XesShareBll with them and the DouYin api, and fills the grid.
     * Then it chooses the image or plain layout by shareType and starts the enter animation.
     * getArguments must be non-null here.
     */
    private void initData() {
        mJsBridgeApi = new WxJsBridgeApi(getActivity(), getContext(), mWebView);
        // 注册桥代理类
        TalJsBridge.createHolder(mWebView).inject(mJsBridgeApi, "WXJsBridge");

        Bundle bundle = getArguments();
        mShareEntity = bundle.getParcelable("shareEntity");
        String wxAppID = bundle.getString("wxAppID");
        String qqAppID = bundle.getString("qqAppID");
        String xhsAppKey = bundle.getString("xhsAppKey");
        int shareType = mShareEntity.getShareType();
        xesShareBll = new XesShareBll(activity, wxAppID, qqAppID, xhsAppKey, douyinOpenApi);
        // Hands over the shared listener as it is at this moment. A later setCallBack does not
        // reach this XesShareBll.
        xesShareBll.setXesShareListener(mXesShareListener);

        lstXesShareEntity = new ArrayList<>();
        xesShareBll.setDefaultData(mShareEntity, lstXesShareEntity);
        xesShareBll.setIUiListener(qqListener);
        handler = new Handler();
        // Five columns in portrait. The landscape branch overrides this.
        mShareGridView.setNumColumns(5);
        mAdapter = new ShareGridAdapter(activity, lstXesShareEntity);
        mShareGridView.setAdapter(mAdapter);
        // Landscape targets 8 columns. With fewer items the grid shrinks to that many eighths of
        // the root width and is centred. For example, width 1920 with 5 items gives 1920 / 8 * 5 =
        // 1200 px, 5 columns and 32 dp spacing. The division comes first, so the remainder is
        // dropped.
        if (mIsLand) {
            int size = lstXesShareEntity.size();
            if (size < 8) {
                // 列表中的所有item居中显示
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mShareGridView.getLayoutParams();
                layoutParams.width = view.getWidth() / 8 * size;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                mShareGridView.setLayoutParams(layoutParams);
                mShareGridView.setHorizontalSpacing(XesDensityUtils.dp2px(32));
                mShareGridView.setNumColumns(size);
            } else {
                mShareGridView.setNumColumns(8);
            }
        }

        // shareType 2 shows an image. The content group stays hidden until loadImage succeeds.
        // loadImage starts here only when there is no commImgUrl, because loadweb handles that
        // case.
        if (shareType == 2) {
            shareContentGroup.setVisibility(View.GONE);
            dataLoadEntity = new DataLoadEntity(R.id.rl_xes_share_content_group);
            if (TextUtils.isEmpty(mShareEntity.getCommImgUrl())) {
                loadImage();
            }
        } else {
            previewGroup.setVisibility(View.GONE);
            shareContentGroup.setVisibility(View.VISIBLE);
            rlClose.setVisibility(View.VISIBLE);
        }
        // Tests bit 0x40 of shareScene. The default scene 31 is 0x1F, so the bit is clear and the
        // bottom background stays hidden.
        if ((mShareEntity.getShareScene() & 0x40) > 0) {
            View viewShareBottomBackground = findViewById(R.id.view_xes_share_bottom_pop_background);
            if (viewShareBottomBackground != null) {
                viewShareBottomBackground.setVisibility(View.VISIBLE);
            }
        }

        /* 为图片还是显示透明 */
        if (shareType == 5) {
            setShareBackGround(true);
        } else {
            setShareBackGround(false);
        }
        if (!TextUtils.isEmpty(mShareEntity.getShareTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mShareEntity.getShareTitle());
        }

        enterAnim();
    }

    /**
     * Uses a dark #B3000000 backdrop (alpha 179 of 255) when an image is shown or imageScroll is
     * set. Otherwise it uses the entity's bgColor, or #70000000 (alpha 112) when that is empty.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so bgColor
     * must be a form such as #RRGGBB or #AARRGGBB.
     */
    private void setShareBackGround(boolean isHasImg) {
        if (isHasImg || (mShareEntity != null && mShareEntity.isImageScroll())) {
            interactClickView.setBackgroundColor(Color.parseColor("#B3000000"));
        } else {
            if (!TextUtils.isEmpty(mShareEntity.getBgColor())) {
                interactClickView.setBackgroundColor(Color.parseColor(mShareEntity.getBgColor()));
            } else {
                interactClickView.setBackgroundColor(Color.parseColor("#70000000"));
            }
        }
    }

    /**
     * 刷新数据页面
     */
    public void updateShareIcon(int updateCategory, int pos, XesShareEntity xesShareEntity) {
        //            添加按钮
        if (updateCategory == 3) {
            if (lstXesShareEntity != null) {
                if (pos < lstXesShareEntity.size()) {
                    lstXesShareEntity.add(pos, xesShareEntity);
                    mAdapter.notifyDataSetChanged();
                } else {
                    lstXesShareEntity.add(lstXesShareEntity.size(), xesShareEntity);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
//            删除按钮
        if (updateCategory == 2) {
            if (lstXesShareEntity != null) {
                if (pos < lstXesShareEntity.size()) {
                    lstXesShareEntity.remove(pos);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * It only logs. A restored instance is sent to finish in onCreate instead of being rebuilt
     * from this state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.d("onSaveInstanceState");
    }

    /**
     * Shows the page-rendered image. Landscape puts it unrounded into the land card. Portrait puts
     * it, with 16 rounding, into the scrolling preview when imageScroll is set and into the card
     * otherwise. The base64 string then replaces the entity's imgUrl.
     */
    private void loadBase64Img(String base64, int height, int width) {
        previewGroup.setVisibility(View.GONE);
        numImg.setVisibility(View.VISIBLE);
        if (mIsLand) {
            ImageLoader.with(ContextManager.getContext()).load(base64).into(numImg);
        } else {
            if (mShareEntity.isImageScroll()) {
                previewGroup.setVisibility(View.VISIBLE);
                previewImage.setVisibility(View.VISIBLE);
                numImg.setVisibility(View.GONE);
                ImageLoader.with(ContextManager.getContext()).load(base64).rectRoundCorner(16).into(previewImage);
            } else {
                numImg.setVisibility(View.VISIBLE);
                previewGroup.setVisibility(View.GONE); //隐藏长图展示的容器
                previewImage.setVisibility(View.GONE);
                ImageLoader.with(ContextManager.getContext()).load(base64).rectRoundCorner(16).into(numImg);
            }
        }
        mShareEntity.setImgUrl(base64);
    }

    /**
     * 小红书发布的帖子为一张图，作为特殊处理，缩放为宽720后保存到本地
     */
    private void saveLocalWithXhs(Bitmap originalImg) {
        if ((mShareEntity.getShareScene() & 0x1000) != 0x1000
                || mShareEntity.getShareType() != 5) {
            //满足参数条件才进行发布
            return;
        }
        FileOutputStream fos = null;
        File cacheDir = XesFileUtils.createOrExistsSDCardDirForFile(XesShareConfig.IMAGE_CACHE_DIR);
        List<XhsImageEntity> xhsImageList = mShareEntity.getXhsImageList();
        float f = originalImg.getWidth() / (float) originalImg.getHeight();
        Bitmap xhsImg = Bitmap.createScaledBitmap(originalImg, 720, (int) (720 / f), false);
        // The name comes from the imgUrl hashCode, so the same URL overwrites the same file on
        // each load.
        File xhsImageFile = new File(cacheDir, mShareEntity.getImgUrl().hashCode() + "_xhs.jpg");
        try {
            fos = new FileOutputStream(xhsImageFile);
            xhsImg.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The authority is the package name plus ".fileprovider". getUriForFile throws unless
            // the manifest declares a provider with that authority covering the cache directory.
            // The catch below then leaves the list without the image.
            String packageName = activity.getApplication().getPackageName() + ".fileprovider";
            Uri imageUri = FileProvider.getUriForFile(Objects.requireNonNull(getContext()), packageName, xhsImageFile);
            XhsImageEntity xhsImageEntity = new XhsImageEntity(2);
            xhsImageEntity.setImageUri(imageUri);
            xhsImageList.add(xhsImageEntity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Loads the share image from imgUrl, falling back to imageLocalPath, and toasts when both are
     * empty. A remote image is cached as JPEG and the path is stored back in the entity. Then the
     * loader ends and the content is shown with or without a preview, by needPreView and
     * orientation. A load failure reports, toasts and closes the sheet.
     */
    private void loadImage() {
        String imgPath = null;
        if (!TextUtils.isEmpty(mShareEntity.getImgUrl())) {
            imgPath = mShareEntity.getImgUrl();
        } else if (!TextUtils.isEmpty(mShareEntity.getImageLocalPath())) {
            imgPath = mShareEntity.getImageLocalPath();
        }
        if (TextUtils.isEmpty(imgPath)) {
            XesToastUtils.showToast(ContextManager.getContext(), "分享图失败");
            return;
        }
        dataLoadEntity.beginLoading();
        DataLoadManager.newInstance().loadDataStyle(activity, dataLoadEntity);
        String finalImgPath = imgPath;
        ImageLoader.with(activity).load(imgPath).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable resource) {
                // Only a remote imgUrl is cached. A local path is shown as it is and skips both
                // the cache file and the Xhs copy.
                if (!TextUtils.isEmpty(mShareEntity.getImgUrl())) {
                    try {
                        String cacheImgDir = "parentsmeeting" + File.separator + "cache_images" + File.separator;
                        File cacheDir = XesFileUtils.createOrExistsSDCardDirForFile(cacheImgDir);
                        // Without a cache directory it reports a debug event, ends the loader,
                        // hides the content and toasts. It returns before the preview, so the
                        // sheet shows nothing to share.
                        if (cacheDir == null) {
                            Map<String, String> mapDebug = new HashMap<>();
                            mapDebug.put("default_key", "can not create save picture directory url " + finalImgPath);
                            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", mapDebug);
                            dataLoadEntity.webDataSuccess();
                            DataLoadManager.newInstance().loadDataStyle(activity, dataLoadEntity);
                            errorMainGroup.setVisibility(View.GONE);
                            shareContentGroup.setVisibility(View.GONE);
                            XesToastUtils.showToast(ContextManager.getContext(), "缓存分享图失败");
                            return;
                        }
                        File imageFile = new File(cacheDir, mShareEntity.getImgUrl().hashCode() + ".jpg");
                        FileOutputStream out = new FileOutputStream(imageFile);
                        Bitmap originBitmap;
                        // The inner finally closes the stream even when the cast or compress
                        // throws. The outer catch then reports, and the preview still shows.
                        try {
                            originBitmap = ((BitmapDrawable) resource).getBitmap();
                            originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                        } finally {
                            out.close();
                        }
                        saveLocalWithXhs(originBitmap);
                        mShareEntity.setImageLocalPath(imageFile.getAbsolutePath());
                    } catch (Exception e) {
                        Map<String, String> mapDebug = new HashMap<>();
                        mapDebug.put("default_key", "save big pic fail url" + finalImgPath);
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", mapDebug);
                    }
                }
                if (mIsLand) {
                    // In landscape a wide image, with width greater than height, widens the card
                    // to 425 dp. A tall or square one keeps the layout width.
                    if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {
                        ViewGroup.LayoutParams layoutParams = numImg.getLayoutParams();
                        layoutParams.width = XesDensityUtils.dp2px(425);
                        numImg.setLayoutParams(layoutParams);
                    }
                }
                dataLoadEntity.webDataSuccess();
                DataLoadManager.newInstance().loadDataStyle(activity, dataLoadEntity);
                errorMainGroup.setVisibility(View.GONE);
                shareContentGroup.setVisibility(View.VISIBLE);
                //显示长图
                if (mShareEntity.getIsNeedPreView() == 0) {
                    previewGroup.setVisibility(View.GONE);
                    rlClose.setVisibility(View.VISIBLE);
                } else {
                    if (mIsLand) {
                        numImg.setVisibility(View.VISIBLE);
                        ImageLoader.with(numImg.getContext()).load(finalImgPath).into(numImg);
                    } else {
                        if (mShareEntity.isImageScroll()) {
                            previewImage.setImageDrawable(resource);
                            previewImage.setVisibility(View.VISIBLE);
                            previewGroup.setVisibility(View.VISIBLE);
                            ImageLoader.with(previewImage.getContext()).load(finalImgPath).rectRoundCorner(16).into(previewImage);
                        } else {
                            numImg.setVisibility(View.VISIBLE);
                            ImageLoader.with(numImg.getContext()).load(finalImgPath).rectRoundCorner(16).into(numImg);
                            numImg.setImageDrawable(resource);
                            previewGroup.setVisibility(View.GONE);
                        }
                    }
                    rlClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail() {
                Map<String, String> mapDebug = new HashMap<>();
                mapDebug.put("default_key", "load big image fail url=" + finalImgPath);
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "XesShareError", mapDebug);
                dataLoadEntity.webDataSuccess();
                XesToastUtils.showToast(ContextManager.getContext(), "分享图失败");
                DataLoadManager.newInstance().loadDataStyle(activity, dataLoadEntity);
                errorMainGroup.setVisibility(View.GONE);
                shareContentGroup.setVisibility(View.GONE);
                finish();
            }
        });
    }

    /**
     * It only logs. The results of share SDKs are not read here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.d("onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode + ",data" + data);
    }

    /**
     * Searches under the fragment's own root and returns null before onCreateView. The generic
     * return is cast unchecked, so a wrong T throws ClassCastException at the caller.
     */
    public <T extends View> T findViewById(int viewId) {
        View view = this.view;
        if (view != null) {
            return view.findViewById(viewId);
        }
        return null;
    }

    /**
     * Cancels the timeout first, so it cannot fire during the exit animation. With no view it
     * removes the fragment at once. Otherwise it waits for the exit animation, and its end, cancel
     * or pause each call realFinish.
     */
    public void finish() {
        if (handler != null) {
            //防止页面未销毁 导致handler传递 注意：传参为null时 所有消息都会被移除，仅限于使用一个handler
            handler.removeCallbacksAndMessages(null);
        }
        if (view == null) {
            realFinish();
            return;
        }
        exitAnim(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                logger.e("onAnimationCancel");
                realFinish();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                logger.e("onAnimationEnd");
                realFinish();
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                logger.e("onAnimationPause");
                realFinish();
            }
        });
    }

    /**
     * Removes this fragment with commitAllowingStateLoss, so removing it after the activity has
     * saved its state does not throw IllegalStateException.
     */
    private void realFinish() {
        if (!isAdded() && activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.remove(this);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds a ShareEntity from a JSON string and forwards it with an empty xhsAppKey and no
     * origin. An empty string or bad JSON reports onFailed(3) and returns null. Missing keys take
     * defaults: shareType 1, needPreView 1, shareScence 31 (0 is also turned into 31),
     * wxMiniProgramType 0, and "" for strings. Keys not read here keep the entity's defaults.
     */
    public static ShareFragment openXesShare(FragmentActivity activity, String params, String wxAppID, String qqAppID, XesShareListener callBack) {
        if (TextUtils.isEmpty(params)) {
            callBack.onFailed(3);
            return null;
        }
        int shareScence;
        ShareEntity shareEntity = new ShareEntity();
        try {
            JSONObject jsonObject = new JSONObject(params);
            shareEntity.setShareType(jsonObject.optInt("shareType", 1));
            shareEntity.setTitle(jsonObject.optString("title"));
            shareEntity.setDescription(jsonObject.optString("description"));
            shareEntity.setUrl(jsonObject.optString("actionUrl"));
            shareEntity.setImgUrl(jsonObject.optString("imagePath"));
            shareEntity.setIsNeedPreView(jsonObject.optInt("needPreView", 1));
            shareEntity.setImageLocalPath(jsonObject.optString("imageLocalPath"));
            shareEntity.setIconUrl(jsonObject.optString("iconUrl"));
            shareScence = jsonObject.optInt("shareScence", 31);
            if (shareScence == 0) {
                shareScence = 31;
            }
            shareEntity.setShareScene(shareScence);
            shareEntity.setSaveImageTitle(jsonObject.optString("saveImageTitle", ""));
            shareEntity.setBusinessId(jsonObject.optInt("businessId"));
            shareEntity.setImageScroll(jsonObject.optBoolean("imageScroll"));
            shareEntity.setOneKeyShare(jsonObject.optBoolean("isOneKeyShare"));
            shareEntity.setWxMiniId(jsonObject.optString("wxMiniId"));//分享的微信小程序id
            shareEntity.setWxMiniPath(jsonObject.optString("wxMiniPath"));
            shareEntity.setAgentKey(jsonObject.optString("agentKey"));
            shareEntity.setWxMiniProgramType(jsonObject.optInt("wxMiniProgramType", 0));
        } catch (Exception e) {
            callBack.onFailed(3);
            e.printStackTrace();
            return null;
        }
        return openXesShare(activity, shareEntity, wxAppID, qqAppID, callBack);
    }

    /**
     * Opens the sheet with no result listener, so the shared listener becomes null.
     */
    public static ShareFragment openXesShare(FragmentActivity activity, ShareEntity shareEntity, String wxAppID,
                                             String qqAppID) {
        return openXesShare(activity, shareEntity, wxAppID, qqAppID, null);
    }

    /**
     * Opens the sheet with an empty xhsAppKey.
     */
    public static ShareFragment openXesShare(FragmentActivity activity, ShareEntity shareEntity, String wxAppID,
                                             String qqAppID, XesShareListener callBack) {
        return openXesShare(activity, shareEntity, wxAppID, qqAppID, "", callBack);
    }

    /**
     * Logs the entity as JSON. A null activity or entity returns null without calling back. A
     * one-key entity shares without UI and also returns null. Otherwise it puts the entity and the
     * ids into arguments, sets the shared listener before the commit, and adds the fragment tagged
     * "share". The commit is asynchronous, so the returned fragment has not reached onCreate yet.
     */
    public static ShareFragment openXesShare(FragmentActivity activity, ShareEntity shareEntity, String wxAppID,
                                             String qqAppID, String xhsAppKey, XesShareListener callBack) {
        /* 日志埋点 */
        Loger.d(activity, "openXesShare_data", com.alibaba.fastjson.JSONObject.toJSONString(shareEntity), true);
        if (activity != null && shareEntity != null) {
            if (!shareEntity.isOneKeyShare()) { //此处根据是否一键分享进行处理不同内容
                ShareFragment GFragment = new ShareFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("shareEntity", shareEntity);
                bundle.putString("wxAppID", wxAppID);
                bundle.putString("qqAppID", qqAppID);
                bundle.putString("xhsAppKey", xhsAppKey);
                GFragment.setArguments(bundle);
                setCallBack(callBack);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.add(android.R.id.content, GFragment, "share");
                beginTransaction.commitAllowingStateLoss();
                return GFragment;
            } else {
                oneKeyShare(activity, shareEntity, wxAppID, qqAppID, xhsAppKey, callBack);
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shares without a sheet. This XesShareBll is built without the DouYin api, and the listener
     * goes straight to it, so the shared static stays as it was.
     */
    private static void oneKeyShare(FragmentActivity activity, ShareEntity shareEntity, String wxAppID,
                                    String qqAppID, String xhsAppKey, XesShareListener callBack) {
        //无UI进行分享
        XesShareBll xesShareBll = new XesShareBll(activity, wxAppID, qqAppID, xhsAppKey);
        xesShareBll.setXesShareListener(callBack);
        xesShareBll.oneKeyShare(shareEntity);
    }

    /**
     * Forwards with an empty xhsAppKey and keeps origin.
     */
    public static ShareFragment openXesShare(FragmentActivity activity, ShareEntity shareEntity, String wxAppID, String qqAppID, XesShareListener callBack, String origin) {
        return openXesShare(activity, shareEntity, wxAppID, qqAppID, "", callBack, origin);
    }

    /**
     * Same flow as the overload without origin. It also stores origin in the arguments, where the
     * tracking methods read it.
     */
    public static ShareFragment openXesShare(FragmentActivity activity, ShareEntity shareEntity, String wxAppID,
                                             String qqAppID, String xhsAppKey, XesShareListener callBack, String origin) {
        /* 日志埋点 */
        Loger.d(activity, "openXesShare_data", com.alibaba.fastjson.JSONObject.toJSONString(shareEntity), true);
        if (activity != null && shareEntity != null) {
            if (!shareEntity.isOneKeyShare()) { //此处根据是否一键分享进行处理不同内容
                ShareFragment GFragment = new ShareFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("shareEntity", shareEntity);
                bundle.putString("wxAppID", wxAppID);
                bundle.putString("qqAppID", qqAppID);
                bundle.putString("xhsAppKey", xhsAppKey);
                bundle.putString("origin", origin);
                GFragment.setArguments(bundle);
                setCallBack(callBack);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.add(android.R.id.content, GFragment, "share");
                beginTransaction.commitAllowingStateLoss();
                return GFragment;
            } else {
                oneKeyShare(activity, shareEntity, wxAppID, qqAppID, xhsAppKey, callBack);
            }
        }
        return null;
    }

    /**
     * Slides the content up from 200 px while it and the top bar fade in over 150 ms. After
     * layout, in portrait only, it sets the card margins. Horizontal is a tenth of the suggested
     * width, or 20 dp with no context. Vertical is a tenth of the space the content leaves: screen
     * 2340 with content 900 gives 144 px.
     */
    private void enterAnim() {
        View topAll = findViewById(R.id.rl_xes_share_top);
        container = findViewById(R.id.ll_xes_share_content);
        if (container != null && topAll != null) {
            AnimatorSet animatorSe = new AnimatorSet();
            animatorSe.play(ObjectAnimator.ofFloat(container, "translationY", 200, 0))
                    .with(ObjectAnimator.ofFloat(container, "alpha", 0, 1))
                    .with(ObjectAnimator.ofFloat(topAll, "alpha", 0, 1));
            animatorSe.setDuration(150).start();
        }
        container.post(new Runnable() {
            @Override
            public void run() {
                Log.d("sharedebug", "run: height is : " + container.getMeasuredHeight());
                Log.d("sharedebug", "run: width is : " + container.getMeasuredWidth());
                if (!mIsLand) {
                    int paddingH;
                    if (getContext() != null) {
                        paddingH = XesScreenUtils.getSuggestWidth(getContext()) / 10;
                    } else {
                        paddingH = XesDensityUtils.dp2px(20);
                    }

                    int paddingV = (XesScreenUtils.getScreenHeight() - container.getMeasuredHeight()) / 10;

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) numImg.getLayoutParams();
                    layoutParams.setMargins(paddingH, paddingV, paddingH,
                            paddingV);
                    numImg.setLayoutParams(layoutParams);
                }
            }
        });

    }

    /**
     * The reverse of enterAnim: a 200 px slide down with both fading out over 150 ms. The listener
     * is added before start, so finish's callbacks always see its end.
     */
    private void exitAnim(AnimatorListenerAdapter animatorListenerAdapter) {
        View topAll = findViewById(R.id.rl_xes_share_top);
        View containerView = findViewById(R.id.ll_xes_share_content);
        if (containerView == null || topAll == null) {
            return;
        }

        AnimatorSet animatorSe = new AnimatorSet();
        animatorSe.play(ObjectAnimator.ofFloat(containerView, "translationY", 0, 200))
                .with(ObjectAnimator.ofFloat(containerView, "alpha", 1, 0))
                .with(ObjectAnimator.ofFloat(topAll, "alpha", 1, 0));

        animatorSe.addListener(animatorListenerAdapter);
        animatorSe.setDuration(150).start();
    }

    /**
     * Reports code 1 as onSuccess(2048) and any other code as onFailed(2048) to the shared
     * listener. It clears the double-tap guard and closes the sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDouYinShare(XesShareEvent.OnShareDouYin onShareDouYin) {
        int code = onShareDouYin.getCode();
        Log.e("jiabin", "onDouYinShare:fragment " + code);
        if (mXesShareListener != null) {
            if (code == 1) {
                mXesShareListener.onSuccess(2048);
            } else {
                mXesShareListener.onFailed(2048);
            }
        }
        // 进行结束操作
        douYinShake = 0;
        finish();
    }

    /**
     * Unregisters from EventBus to match the register in onCreateView. It clears the shared static
     * listener if it is still this sheet's, drops queued card animations and detaches the QQ
     * listener from xesShareBll.
     */
    @Override
    public void onDestroy() {
        if (navigationBarHelper != null) {
            navigationBarHelper.detach();
        }
        super.onDestroy();
        if (animationHandler != null) {
            animationHandler.removeCallbacksAndMessages(null);
            animationHandler = null;
        }
        if (handler != null) {
            // Stops the timeout runnable, so it cannot toast or call finish on a destroyed
            // fragment.
            handler.removeCallbacksAndMessages(null);
        }
        if (xesShareBll != null) {
            xesShareBll.setIUiListener(null);
        }
        if (mXesShareListener == ownShareListener) {
            mXesShareListener = null;
        }
        viewDestroy = true;
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adapter over the same list the fragment edits. getCount follows the list's live size.
     * getItem and getItemId both return the position, not the entity. getView reuses views through
     * a tag holder and stops any card animation on a recycled view before rebinding. It queues the
     * card animation only for type 7 items.
     */
    private class ShareGridAdapter extends BaseAdapter {
        List<XesShareEntity> lstShare;

        public List<XesShareEntity> getLstShare() {
            return lstShare;
        }

        public void setLstShare(List<XesShareEntity> lstShare) {
            this.lstShare = lstShare;
        }


        public ShareGridAdapter(Context context, List<XesShareEntity> lstShare) {
            this.lstShare = lstShare;
        }

        @Override
        public int getCount() {
            return lstShare.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_xes_share, parent, false);
                holder.tvShareTitle = (TextView) convertView.findViewById(R.id.tv_item_share_title);
                holder.ivShareIcon = (LottieAnimationView) convertView.findViewById(R.id.iv_item_share_ic);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tvShareTitle.setText(lstShare.get(position).getTitle());
            stopBusinessCardAnim(holder.ivShareIcon);
            holder.ivShareIcon.setImageResource(lstShare.get(position).getIcon());
            // 名片类型的图标播放动画
            if (lstShare.get(position).getType() == 7 && animationHandler != null) {
                sendPerformBusinessCardAnimMsg(holder.ivShareIcon);
            }
            return convertView;
        }

        class Holder {
            private TextView tvShareTitle; //显示名称
            private LottieAnimationView ivShareIcon; //显示图标
        }
    }

    /**
     * Static with a weak reference, so delayed messages do not keep a destroyed fragment. Each
     * message uses the view's hashCode as its what and the view as its obj. It waits 300 ms and
     * can be removed by that same hashCode. It is built on the main thread in onCreate and runs
     * handleMessage on that looper.
     */
    private static class AnimationHandler extends Handler {
        private final WeakReference<ShareFragment> REFERENCE;

        public AnimationHandler(ShareFragment shareBusinessCardFragment) {
            REFERENCE = new WeakReference<>(shareBusinessCardFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (REFERENCE == null || REFERENCE.get() == null) {
                return;
            }
            REFERENCE.get().performBusinessCardAnim((LottieAnimationView) msg.obj);
        }

        public void sendPlayGenerateAnim(View lottieAnimationView) {
            sendMessageDelayed(obtainMessage(lottieAnimationView.hashCode(), lottieAnimationView), 300);
        }

        public void removePlayGenerateAnimMsg(View lottieAnimationView) {
            removeMessages(lottieAnimationView.hashCode());
        }
    }

    /**
     * Logs page finish and errors under the "privacyweb" tag. Handling, including SSL errors, is
     * left to XesWebViewClient.
     */
    private class MyWebClient extends XesWebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            LoggerFactory.getLogger("privacyweb").i("onPageFinish");
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            LoggerFactory.getLogger("privacyweb").i("onError:" + s + s1);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            LoggerFactory.getLogger("privacyweb").i("onError:" + webResourceError.toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            LoggerFactory.getLogger("privacyweb").i("onSslError:" + sslError.getPrimaryError());
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }
}
