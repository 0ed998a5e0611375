/*
 * Runs the home screen's top area: the search bar, the pull-down refresh header, and a "second
 * floor" two-level header that a long pull opens into a full-screen image, with an optional web
 * page that can open by itself. The display switches between a sale-background header, a plain or
 * hotword-tip header, and the two-level header. Each switch swaps the refresh layout's header and
 * multi-purpose listener, then recomputes top margins inside global-layout listeners, because the
 * search bar's size is only known after layout. updateTwoFloorData must run before
 * showTwoFloorView, the image loaders, preLoadH5Web or startJumpPage, since they all read the
 * stored second-floor entity. Whether the first-time pull guide shows is kept per ad id in shared
 * data.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.twofloor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.CropTransformation;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.SecondFloorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.bean.BannerDataResponse;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.HomeSearchBannerPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.OnTwoLevelListener;
import com.evrirex.ui.smartrefresh.api.RefreshHeader;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.constant.RefreshState;
import com.evrirex.ui.smartrefresh.header.HomeRefreshHeader;
import com.evrirex.ui.smartrefresh.header.TwoLevelHeader;
import com.evrirex.ui.smartrefresh.header.XesRefreshAndTipsHeader;
import com.evrirex.ui.smartrefresh.header.XesRefreshHeader;
import com.evrirex.ui.smartrefresh.listener.SimpleMultiPurposeListener;

import org.greenrobot.eventbus.EventBus;

public class HomeTopHeaderView {
    /**
     * Mode constant paired with TYPE_NORMAL (0), declared at the end of the class.
     */
    public final static int TYPE_TWO_FLOOR = 1;
    private Context mContext;
    private View mView;
    private RecyclerView recyclerViewParent;
    private ConstraintLayout clTopSearchLayout;
    private ConstraintLayout clSearchRootView;
    //第一次时搜索框和refreshLayout的距离(refreshLayout.setTopMargin);
    private int firstSecondTopMargin;

    /**
     * Guide row shown above the content while the first-time second-floor tip is on; its height is
     * counted in the second-floor margins.
     */
    private LinearLayout llTwoFloorGuideLayout;
    private RelativeLayout llHomeRcvLayout;
    private ImageView ivTwoFloorGuideArrow;
    private ConstraintLayout clSecondFloorContent;
    //首页搜索词
    private HomeSearchBannerPresenter homeSearchPresenter;
    private HomeRefreshHeader homeRefreshHeader;
    private ImageView ivSecondImage;
    private View twoFloorHeaderView;
    private TwoLevelHeader twoLevelHeader;
    private SmartRefreshLayout smartRefreshLayout;
    //返回首页icon
    private ImageView ivGoHome;
    private ImageView ivTwoFloorLoading;
    private TextView tvTwoFloorLoadingTip;
    //第一次引导显示时，toplayout与顶部距离
    private int twoFloorShowTipTopMargin;
    //首页下拉刷新文本
    private TextView tvHomeTopRefreshTip;

    //下拉Header的状态
    private RefreshState curRefreshState;

    private View normalHeaderView;
    private XesRefreshHeader xesNormalRefreshHeader;

    /**
     * Set only by updateTwoFloorData; while it is null, showTwoFloorView returns without building
     * anything.
     */
    private BannerDataResponse dataResponse;
    private SecondFloorEntity secondFloorEntity;
    /**
     * Defaults to true, but updateTwoFloorData and refreshTwoFloorTip overwrite it from the ad ids
     * kept in shared data.
     */
    private boolean isShowTwoFlowTip = true;
    /**
     * Shared-data key whose value is the concatenation of ad ids whose second floor has already
     * been opened once.
     */
    private static final String SHOW_TWO_FLOOR_TIP = "home_show_two_floor_tip";
    /**
     * Milliseconds used for the floor animation and the content fade, and passed to the listener
     * for its mirror view and web preload.
     */
    private int twoFloorDuration = 400;
    private AnimationDrawable mTwoFloorAnim;
    private AnimationDrawable mFloorGuideAnim;
    /**
     * Passed with twoFloorDuration to onPreLoadH5 whenever an auto-jump entity's floor is opened
     * or released.
     */
    private int finalJumpDuration = 5000;
    //是否正在跳转页面中
    private boolean isJumping = false;
    /**
     * Created lazily by preLoadH5Web and added at index 0 of the two-level header, so it sits
     * behind the header's other children.
     */
    private XesWebView webView;
    private boolean isScrolling = false;
    /**
     * Guide row height in dp, added to the margins while the tip shows; at density 3 it adds 84
     * px.
     */
    private float TwoFloorGuideLayoutHeight = 28;
    /**
     * URL of the last successful load for each image; loadTwoFloorImage skips an image whose URL
     * is unchanged, and mode switches reset both to null so the next second floor reloads.
     */
    private String lastSmallImgUrl;
    private String lastTwoFloorImgUrl;

    /**
     * The view must contain every id looked up in initView. The refresh layout's params must be
     * RelativeLayout.LayoutParams, because the margin listeners cast them.
     */
    public HomeTopHeaderView(Context context, View view, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, HomeSearchBannerPresenter homeSearchPresenter) {
        mContext = context;
        mView = view;
        this.recyclerViewParent = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.homeSearchPresenter = homeSearchPresenter;
        initView();
    }

    private void initView() {
        clTopSearchLayout = mView.findViewById(R.id.constraint_home_search_word);
        clSearchRootView = mView.findViewById(R.id.cl_home_top_search);
        tvHomeTopRefreshTip = mView.findViewById(R.id.tv_home_top_refresh_guide_text);
        llTwoFloorGuideLayout = mView.findViewById(R.id.ll_home_top_refresh_guide_layout);
        ivTwoFloorGuideArrow = mView.findViewById(R.id.iv_home_top_refresh_guide_arrow);
        llHomeRcvLayout = mView.findViewById(R.id.ll_home_rcv_layout);
        // Starts in the plain layout, with the refresh layout placed just below the search bar.
        requestNoSecondTopMargin(false);
    }

    /**
     * Can be overwritten later by updateTwoFloorData or refreshTwoFloorTip, which read the stored
     * ad ids.
     */
    public void setIsShowTwoFloorTip(boolean isShow) {
        this.isShowTwoFlowTip = isShow;
    }


    /**
     * The image loads asynchronously. Only on success does the view take the image as the search
     * background, drop the second-floor listener so its callbacks stop, and install a plain
     * header. On failure nothing changes and the previous mode stays.
     */
    public void showSaleTopView(String saleImgUrl) {
        ImageLoader.with(mContext).load(saleImgUrl).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                clSearchRootView.setBackground(drawable);
                llTwoFloorGuideLayout.setVisibility(View.GONE);
                homeSearchPresenter.setSecondFloorSearchStyle(false);
                smartRefreshLayout.setOnMultiPurposeListener(null);
                // Reuses any existing header, including a tip header built earlier by
                // setDesinRefreshHeader.
                if (xesNormalRefreshHeader == null) {
                    normalHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_xes_refresh_header, null);
                    xesNormalRefreshHeader = new XesRefreshHeader(normalHeaderView);
                }
                smartRefreshLayout.setRefreshHeader(xesNormalRefreshHeader);
                requestNoSecondTopMargin(false);
                lastSmallImgUrl = null;
                lastTwoFloorImgUrl = null;
            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * Applies immediately and always builds a new header, so a hotword change is reflected even if
     * a header already exists.
     */
    public void showNormalTopView(String hotwordTip) {
        llTwoFloorGuideLayout.setVisibility(View.GONE);
        clSearchRootView.requestLayout();
        homeSearchPresenter.setNormalSearchStyle();
        smartRefreshLayout.setOnMultiPurposeListener(null);
        setDesinRefreshHeader(hotwordTip);
        smartRefreshLayout.setRefreshHeader(xesNormalRefreshHeader);
        requestNoSecondTopMargin(false);
        lastSmallImgUrl = null;
        lastTwoFloorImgUrl = null;
    }


    /**
     * A null or empty hotword gives the plain header; any other text gives the tip variant
     * carrying that text. Each call inflates a new view and replaces the previous header object.
     */
    public void setDesinRefreshHeader(String hotwordTip) {
        if (TextUtils.isEmpty(hotwordTip)) {
            normalHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_xes_refresh_header, null);
            xesNormalRefreshHeader = new XesRefreshHeader(normalHeaderView);
        } else {
            normalHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_xes_refresh_header_tip, null);
            xesNormalRefreshHeader = new XesRefreshAndTipsHeader(normalHeaderView, hotwordTip);
        }
    }

    /**
     * Adds a layout listener that places the refresh layout under the search bar and clears the
     * list container's margin. With isFirst, the margin is max(bar bottom, 44dp) plus the status
     * bar: a bottom of 100 px, 132 px for 44dp and a 72 px status bar give 204, which is then
     * stored. Otherwise the margin is just the bar bottom. Each call adds a new listener.
     */
    public void requestNoSecondTopMargin(final boolean isFirst) {
        clTopSearchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int topMargin;
                if (isFirst) {
                    topMargin = Math.max(clTopSearchLayout.getBottom(), XesDensityUtils.dp2px(44)) + XesBarUtils.getStatusBarHeight(ContextManager.getContext());
                    firstSecondTopMargin = topMargin;
                } else {
                    topMargin = clTopSearchLayout.getBottom();
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
                params.topMargin = topMargin;
                smartRefreshLayout.setLayoutParams(params);
                SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) llHomeRcvLayout.getLayoutParams();
                layoutParams.topMargin = XesDensityUtils.dp2px(0);
                llHomeRcvLayout.setLayoutParams(layoutParams);
                // The listener detaches only after firstSecondTopMargin has been set by an isFirst
                // call and the margin has shrunk to it or below. Until then it reapplies the
                // margin on every layout pass.
                if (topMargin <= firstSecondTopMargin && firstSecondTopMargin > 0) {
                    clTopSearchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * The response must be non-null. Without a second-floor entity it returns and keeps the
     * earlier data. The ad id is copied from the advert entity, which must be non-null. Views are
     * not touched here; showTwoFloorView or loadTwoFloorImage applies the data.
     */
    public void updateTwoFloorData(BannerDataResponse bannerDataResponse) {
        SecondFloorEntity secondFloorEntity = bannerDataResponse.getSecondFloorEntity();
        if (secondFloorEntity == null) return;
        this.dataResponse = bannerDataResponse;
        this.secondFloorEntity = secondFloorEntity;
        this.secondFloorEntity.adId = dataResponse.getAdvertUmsEntity().getAd_id();
        this.isShowTwoFlowTip = getTwoFloorTipShow(secondFloorEntity.adId);
    }


    /**
     * Each call inflates a fresh two-level header, loads its images, wires its clicks, installs it
     * on the refresh layout, requests both margins and sets the listeners. preLoadTwoFloorImage
     * calls it once the small image has been fetched.
     */
    public void showTwoFloorView() {
        if (dataResponse == null || secondFloorEntity == null) return;
        twoFloorHeaderView = LayoutInflater.from(mContext).inflate(R.layout.view_fragment_home_two_floor, null);
        twoLevelHeader = twoFloorHeaderView.findViewById(R.id.tl_two_level_header);
        ivSecondImage = twoFloorHeaderView.findViewById(R.id.iv_home_second_floor_img);
        ivGoHome = twoFloorHeaderView.findViewById(R.id.iv_home_close_second_floor);
        homeRefreshHeader = twoFloorHeaderView.findViewById(R.id.hr_home_refresh_header);
        ivTwoFloorLoading = twoFloorHeaderView.findViewById(R.id.iv_two_floor_loading);
        tvTwoFloorLoadingTip = twoFloorHeaderView.findViewById(R.id.tv_second_floor_auto_jump_load);
        clSecondFloorContent = twoLevelHeader.findViewById(R.id.cl_second_floor_content);
        // Passing false also runs refreshTwoFloorTip, which repeats the guide visibility and
        // margin requests done below.
        loadTwoFloorImage(false);
        twoLevelHeader.setFloorDuration(twoFloorDuration);
        if (isShowTwoFlowTip) {
            llTwoFloorGuideLayout.setVisibility(View.VISIBLE);
            startGuideAnim(true);
        } else {
            llTwoFloorGuideLayout.setVisibility(View.GONE);
            startGuideAnim(false);
        }


        // The empty listener makes the small image clickable, so taps on it are consumed rather
        // than passed to views underneath.
        ivTwoFloorLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        homeSearchPresenter.setSecondFloorSearchStyle(true);

        // Closes the floor before notifying the listener. The auto jump is cancelled only when a
        // listener is set.
        ivGoHome.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View view) {
                closeTwoFloor();
                if (mListener != null) {
                    mListener.onClickBackHome();
                    stopAutoJump();
                }
            }
        });
        // Opens the target at once. In the scheme and URL branches, startJumpPage sets isJumping,
        // so a later page-finished callback from the preloaded web view does not jump again. The
        // click is then reported with the advert entity.
        ivSecondImage.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View view) {
                startJumpPage(true);
                if (mListener != null) {
                    mListener.onClickTwoFloorGo(secondFloorEntity);
                    stopAutoJump();
                }
                AdvertUmsManager.umsAgent(mContext, "click", dataResponse.getAdvertUmsEntity());
            }
        });
        smartRefreshLayout.setRefreshHeader(twoLevelHeader);
        smartRefreshLayout.setDragRate(0.7f);
        // Both margin requests depend on the tip state, so they run after the tip flag has been
        // refreshed above.
        requestTwoRefreshTopMargin();
        requestSecondFloorTopMargin();
        SimpleMultiPurposeListener simpleMultiPurposeListener = new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The search bar fades as the header is pulled: percent 0.25 gives alpha 0.75, and
                // any percent of 1 or more makes it fully transparent.
                float abs = 1 - Math.min(percent, 1);
                clTopSearchLayout.setAlpha(abs);
                // The small image's bottom follows the pull offset, 6dp below the search bar
                // bottom, but never below the layout's bottom. For example, offset 300, image
                // height 200, bar bottom 150 and 18 px for 6dp give 268, capped at 800 if the
                // layout is 1000 px tall.
                ivTwoFloorLoading.setTranslationY(Math.min(offset - ivTwoFloorLoading.getHeight() + clTopSearchLayout.getBottom() + XesDensityUtils.dp2px(6), smartRefreshLayout.getLayout().getHeight() - ivTwoFloorLoading.getHeight()));
                clSecondFloorContent.setTranslationY(Math.min(offset - clSecondFloorContent.getHeight() + clTopSearchLayout.getBottom() + XesDensityUtils.dp2px(6), smartRefreshLayout.getLayout().getHeight() - clSecondFloorContent.getHeight()));
                // Any header movement while the floor is open, such as closing it, cancels a
                // pending auto jump.
                if (curRefreshState == RefreshState.TwoLevel) {
                    stopAutoJump();
                }
            }

            @Override
            public void onTwoFloorHandActionUp(RefreshHeader header) {
                // Starts the web preload on release, but only for auto-jump entities.
                // secondFloorEntity is non-null here because showTwoFloorView checked it before
                // installing this listener.
                if (mListener != null && secondFloorEntity.isAutoJump()) {
                    mListener.onPreLoadH5(twoFloorDuration, finalJumpDuration);
                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                // Restores the search bar's alpha, which onHeaderMoving may have left below 1 when
                // the header finished.
                if (clTopSearchLayout.getAlpha() != 1) {
                    clTopSearchLayout.setAlpha(1);
                }
            }


            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Pulling hides the guide as INVISIBLE, which keeps its space so the margins do
                // not jump. Reaching the release point asks the listener for the small-image
                // event. Opening hides the search bar.
                if (newState == RefreshState.PullDownToRefresh) {
                    if (isShowTwoFlowTip) {
                        llTwoFloorGuideLayout.setVisibility(View.INVISIBLE);
                    }
                } else if (newState == RefreshState.ReleaseToTwoLevel) {
                    if (mListener != null) {
                        mListener.onShowLittleImgEvent();
                    }
                } else if (newState == RefreshState.TwoLevelReleased || newState == RefreshState.TwoLevel) {
                    clTopSearchLayout.setVisibility(View.INVISIBLE);
                } else if (newState == RefreshState.TwoLevelFinish || newState == RefreshState.None) {
                    clTopSearchLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new AppEvent.HideHomeTabEvent(false));
                    if (isShowTwoFlowTip) {
                        llTwoFloorGuideLayout.setVisibility(View.VISIBLE);
                    }
                    if (mListener != null) {
                        mListener.onShowSearchMirrorView(false, twoFloorDuration);
                    }
                    //二楼关闭的时候
                    clSecondFloorContent.animate().alpha(0f).setDuration(twoFloorDuration);
                    stopAutoJump();
                }
                // The new state is stored last, so onHeaderMoving always compares against the
                // latest state.
                curRefreshState = newState;
            }
        };
        smartRefreshLayout.setOnMultiPurposeListener(simpleMultiPurposeListener);
        // Runs when the floor opens. It posts an event to hide the tabs, shows the content
        // instantly, and on the first opening clears the guide tip. It then notifies the listener,
        // starts the web preload for auto-jump entities and reports an exposure.
        twoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new AppEvent.HideHomeTabEvent(true));
                clSecondFloorContent.animate().alpha(1f).setDuration(0);
                if (mListener != null) {
                    mListener.onShowSearchMirrorView(true, twoFloorDuration);
                }
                if (isShowTwoFlowTip) {
                    llTwoFloorGuideLayout.setVisibility(View.GONE);
                    startGuideAnim(false);
                    isShowTwoFlowTip = false;
                    // The id is saved before requestSecondFloorTopMargin, which re-reads shared
                    // data, so the new margin no longer includes the guide row.
                    saveTwoFloorAdId(secondFloorEntity.adId);
                    homeRefreshHeader.setIsShowTip(isShowTwoFlowTip);
                    requestSecondFloorTopMargin();
                    requestTwoRefreshTopMargin();
                    if (mListener != null) {
                        mListener.onShowTwoFloorTip(false);
                    }
                }
                if (mListener != null) {
                    mListener.onShowTwoFloorAllEvent(secondFloorEntity);
                    if (secondFloorEntity.isAutoJump()) {
                        mListener.onPreLoadH5(twoFloorDuration, finalJumpDuration);
                    }
                }
                AdvertUmsManager.umsAgent(mContext, "exposure", dataResponse.getAdvertUmsEntity());
                return true;
            }
        });
    }

    //二楼搜索栏和顶部的距离
    private void requestSecondFloorTopMargin() {
        // In second-floor mode the refresh layout moves to the top and the list container is
        // pushed down by the status bar plus the search bar height, plus 28dp while the tip shows.
        // For example, 72 + 84 + 132 = 288 px. The tip state is read from shared data, not from
        // the field.
        clTopSearchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isShowTip = getTwoFloorTipShow(secondFloorEntity.adId);
                int topMargin;
                if (isShowTip) {
                    topMargin = XesBarUtils.getStatusBarHeight(ContextManager.getContext()) + XesDensityUtils.dp2px(TwoFloorGuideLayoutHeight) + clTopSearchLayout.getHeight();
                } else {
                    topMargin = XesBarUtils.getStatusBarHeight(ContextManager.getContext()) + clTopSearchLayout.getHeight();
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
                params.topMargin = XesDensityUtils.dp2px(0);
                smartRefreshLayout.setLayoutParams(params);
                SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) llHomeRcvLayout.getLayoutParams();
                layoutParams.topMargin = topMargin;
                llHomeRcvLayout.setLayoutParams(layoutParams);
                // Records the first margin computed with the tip showing and never resets it.
                // Because that margin equals the recorded value, the listener detaches on its
                // first pass.
                if (isShowTip && twoFloorShowTipTopMargin == 0) {
                    twoFloorShowTipTopMargin = topMargin;
                }
                if (isShowTip) {
                    if (isShowTip && topMargin >= twoFloorShowTipTopMargin && twoFloorShowTipTopMargin > 0) {
                        clTopSearchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                } else {
                    clTopSearchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Positions the inner refresh header so its bottom lines up with the bottom of the search
     * area: 72 + 84 + 132 − 120 = 168 px with the tip showing. It uses the field's tip flag,
     * returns early before showTwoFloorView has inflated the header, and detaches after one pass.
     */
    private void requestTwoRefreshTopMargin() {
        if (homeRefreshHeader == null) return;
        homeRefreshHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int topMargin;
                if (isShowTwoFlowTip) {
                    topMargin = XesBarUtils.getStatusBarHeight(ContextManager.getContext()) + XesDensityUtils.dp2px(TwoFloorGuideLayoutHeight) + clTopSearchLayout.getHeight() - homeRefreshHeader.getHeight();
                } else {
                    topMargin = XesBarUtils.getStatusBarHeight(ContextManager.getContext()) + clTopSearchLayout.getHeight() - homeRefreshHeader.getHeight();
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) homeRefreshHeader.getLayoutParams();
                params.topMargin = topMargin;
                homeRefreshHeader.setLayoutParams(params);
                homeRefreshHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The arrow's background must be an AnimationDrawable. Stopping clears the reference, so a
     * repeated stop does nothing and the next start re-reads the background.
     */
    public void startGuideAnim(boolean isStart) {
        if (isStart) {
            if (ivTwoFloorGuideArrow != null) {
                mFloorGuideAnim = (AnimationDrawable) ivTwoFloorGuideArrow.getBackground();
            }
            if (mFloorGuideAnim == null) return;
            mFloorGuideAnim.start();
        } else {
            if (mFloorGuideAnim == null) return;
            mFloorGuideAnim.stop();
            mFloorGuideAnim = null;
        }
    }


    /**
     * Every callback on it is null-checked, so the view works without a listener, just without
     * navigation or web preload.
     */
    public HomeTopViewListener mListener;

    /**
     * Runs only when both image URLs are non-empty and the context is a live Activity. The large
     * image is cached to disk, and the second floor is built only when the small pull image is
     * ready. If that load fails, no floor is built. Both listeners return false, so Glide still
     * handles the result.
     */
    public void preLoadTwoFloorImage() {
        if (secondFloorEntity == null) return;
        if (TextUtils.isEmpty(secondFloorEntity.floorImgUrl)) return;
        if (TextUtils.isEmpty(secondFloorEntity.imgUrl)) return;
        if (mContext == null || isDestroy(mContext)) return;
        Glide.with(mContext).load(secondFloorEntity.floorImgUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).preload();
        Glide.with(mContext).load(secondFloorEntity.imgUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                showTwoFloorView();
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).preload();
    }

    /**
     * Each image loads only if its URL differs from the last successful load and its view exists.
     * The cache field updates only on success, so a failed load is retried on the next call. The
     * large image is center-cropped to the suggested width by the screen height.
     */
    public void loadTwoFloorImage(boolean isFirst) {
        if (secondFloorEntity == null) return;
        if (mContext == null || isDestroy(mContext)) return;
        if (!TextUtils.equals(lastTwoFloorImgUrl, secondFloorEntity.floorImgUrl) && ivSecondImage != null) {
            Glide.with(mContext).load(secondFloorEntity.floorImgUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            lastTwoFloorImgUrl = secondFloorEntity.floorImgUrl;
                            return false;
                        }
                    })
                    .apply(RequestOptions.bitmapTransform(new CropTransformation(XesScreenUtils.getSuggestWidth(mContext, false), XesScreenUtils.getScreenHeight(), CropTransformation.CropType.CENTER)))
                    .into(ivSecondImage);
        }
        if (!TextUtils.equals(lastSmallImgUrl, secondFloorEntity.imgUrl) && ivTwoFloorLoading != null) {
            Glide.with(mContext).load(secondFloorEntity.imgUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .apply(RequestOptions.noAnimation())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Uses the same rule as onHeaderMoving at offset 0: height 200, bar
                            // bottom 150 and 18 px give a translation of −32.
                            ivTwoFloorLoading.setTranslationY(-(ivTwoFloorLoading.getHeight() - clTopSearchLayout.getBottom() - XesDensityUtils.dp2px(6)));
                            lastSmallImgUrl = secondFloorEntity.imgUrl;
                            return false;
                        }
                    })
                    .into(ivTwoFloorLoading);
        }
        // A true argument skips the tip refresh and its margin requests.
        if (!isFirst) {
            refreshTwoFloorTip();
        }
        if (tvTwoFloorLoadingTip != null) {
            // The auto-jump loading tip shows only for entities that jump by themselves.
            tvTwoFloorLoadingTip.setVisibility(secondFloorEntity.isAutoJump() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requires a stored entity. Re-reads the tip state from shared data, syncs the guide row and
     * its animation, then re-requests both margins.
     */
    private void refreshTwoFloorTip() {
        isShowTwoFlowTip = getTwoFloorTipShow(secondFloorEntity.adId);
        if (isShowTwoFlowTip) {
            llTwoFloorGuideLayout.setVisibility(View.VISIBLE);
            startGuideAnim(true);
        } else {
            llTwoFloorGuideLayout.setVisibility(View.GONE);
            startGuideAnim(false);
        }
        requestSecondFloorTopMargin();
        requestTwoRefreshTopMargin();

    }


    /**
     * Does nothing before showTwoFloorView has created the two-level header.
     */
    public void closeTwoFloor() {
        if (twoLevelHeader != null) {
            twoLevelHeader.finishTwoLevel();
        }
    }

    /**
     * Acts only when a listener is set and the entity auto-jumps. It tells the listener to finish
     * the web load and sets isJumping, so a later page-finished callback does not jump.
     * secondFloorEntity must be non-null whenever a listener is set.
     */
    private void stopAutoJump() {
        if (mListener == null || !secondFloorEntity.isAutoJump()) return;
        mListener.onLoadH5Finish();
        isJumping = true;
    }

    /**
     * Any context that is not an Activity, including null, counts as destroyed, so the image
     * loaders run only with a live Activity.
     */
    public static boolean isDestroy(Context mContext){
        Activity activity = null;
        if (mContext != null && mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        return (activity == null || activity.isFinishing() || activity.isDestroyed());
    }


    public void setHomeTopViewListener(HomeTopViewListener listener) {
        mListener = listener;
    }

    public interface HomeTopViewListener {
        //关闭跳转页面的二楼
        void onNeedCloseTwoFloor(boolean needClose);

        //点击二楼跳转
        void onClickTwoFloorGo(SecondFloorEntity secondFloorEntity);

        //点击返回首页
        void onClickBackHome();

        //显示二楼数据
        void onShowTwoFloorAllEvent(SecondFloorEntity secondFloorEntity);

        //显示二楼镜像布局
        void onShowSearchMirrorView(boolean isShow, int duration);

        //预加载h5
        void onPreLoadH5(int duration,int finalDuration);

        //关闭h5
        void onLoadH5Finish();

        /**
         * Fired each time the pull reaches the release-to-second-floor state.
         */
        void onShowLittleImgEvent();

        /**
         * Called with false after the first opening has cleared the guide tip.
         */
        void onShowTwoFloorTip(boolean isFirst);
    }


    public boolean getIsShowGuideTip() {
        return isShowTwoFlowTip;
    }

    /**
     * Skips empty ids and ids the stored string already contains; otherwise the id is appended to
     * the stored string with no separator.
     */
    private void saveTwoFloorAdId(String adId) {
        if (TextUtils.isEmpty(adId)) return;
        String twoFloorTip = ShareDataManager.getInstance().getString(SHOW_TWO_FLOOR_TIP, "", 2);
        if (twoFloorTip.contains(adId)) return;
        ShareDataManager.getInstance().put(SHOW_TWO_FLOOR_TIP, twoFloorTip + adId, 2);
    }

    /**
     * An empty id never shows the tip. An empty store always shows it. Otherwise the tip shows
     * only when the stored string does not contain the id.
     */
    private boolean getTwoFloorTipShow(String adId) {
        if (TextUtils.isEmpty(adId)) return false;
        String twoFloorTip = ShareDataManager.getInstance().getString(SHOW_TWO_FLOOR_TIP, "", 2);
        if (TextUtils.isEmpty(twoFloorTip)) return true;
        if (!twoFloorTip.contains(adId)) {
            return true;
        }
        return false;
    }

    /**
     * Clears isJumping so the page-finished callback may jump again. It proceeds only when
     * floorScheme is non-empty, yet it loads the entity's url. showTwoFloorView must already have
     * created the two-level header, because the new web view is added to it.
     */
    public void preLoadH5Web() {
        isJumping = false;
        if (!TextUtils.isEmpty(secondFloorEntity.floorScheme)) {
            String url = secondFloorEntity.url;
            if (webView == null) {
                webView = new XesWebView(ContextUtil.getContext().getApplicationContext());
                twoLevelHeader.addView(webView, 0);
                WebSettings webSettings = webView.getSettings();
                webSettings.setUseWideViewPort(true);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setAppCacheEnabled(true);
                // Extends the default user agent with the app version code and the app's web agent
                // suffix.
                String userAgent = webSettings.getUserAgentString() + " Version/" + AppUtils.getAppVersionCode(mContext) + AppBaseInfo.getWebUa(true);
                webSettings.setUserAgentString(userAgent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webSettings.setMixedContentMode(1);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    webSettings.setMediaPlaybackRequiresUserGesture(false);
                }
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView webView, int i) {
                        // At 100 percent progress, with no jump in progress, it cancels the auto
                        // jump and opens the target. startJumpPage's scheme and URL branches set
                        // isJumping, which stops repeated 100 callbacks from jumping twice.
                        if (i == 100 && !isJumping) {
                            stopAutoJump();
                            startJumpPage(true);
                        }
                        super.onProgressChanged(webView, i);
                    }
                });
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                        // Loads every navigation inside this same web view instead of handing it
                        // to another app.
                        webView.loadUrl(s);
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView webView, int i, String s, String s1) {
                        super.onReceivedError(webView, i, s, s1);
                        XesToastUtils.showToast("加载错误");
                    }
                });
            }
            webView.loadUrl(url);
        }
    }

    /**
     * A non-empty floorScheme containing neither "http" nor "webbrowser" closes the floor and
     * jumps by scheme. Otherwise a url starting with "http" opens the browser module, tagged for
     * auto-jump entities. Anything else jumps by floorScheme without closing the floor. mContext
     * must be an Activity.
     */
    public void startJumpPage(boolean isAutoJump) {
        if (!TextUtils.isEmpty(secondFloorEntity.floorScheme)
                && !secondFloorEntity.floorScheme.contains("http")
                && !secondFloorEntity.floorScheme.contains("webbrowser")) {
            autoJumpCloseTwoFloor(isAutoJump);
            TemplateUtil.jumpScheme((Activity) mContext, secondFloorEntity.floorScheme);
        } else if (!TextUtils.isEmpty(secondFloorEntity.url)
                && secondFloorEntity.url.startsWith("http")) {
            // Taps within 800 ms of the last one are dropped before the floor is closed or the
            // browser opened.
            if (InterceptFastClickSingleton.getInstance().isFastClick(800)) {
                return;
            }
            autoJumpCloseTwoFloor(isAutoJump);
            Bundle bundle = new Bundle();
            bundle.putString("url", secondFloorEntity.url);
            if (secondFloorEntity.isAutoJump()) {
                bundle.putString("whichActivity", "homeTwoFloor");
            }
            EvriRexRouter.startModule((Activity) mContext, "/module/Browser", bundle);
        } else {
            TemplateUtil.jumpScheme((Activity) mContext, secondFloorEntity.floorScheme);
        }
    }

    /**
     * Both callers pass true, so isJumping ends up set whenever the floor is closed for a jump.
     */
    private void autoJumpCloseTwoFloor(boolean isAutoJump){
        isJumping = isAutoJump;
        if (mListener != null) {
            mListener.onNeedCloseTwoFloor(true);
        }
    }

    /**
     * Stops and destroys the web view when one was created; the field still holds the reference
     * afterwards.
     */
    public void stopPreLoadWebView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }


    /**
     * Counterpart of TYPE_TWO_FLOOR (1).
     */
    public final static int TYPE_NORMAL = 0;
}
