/*
 * Hosts the ask-anytime home screen: it requests a home record through the presenter, then fills
 * in three count labels, a new-item marker, a cover photo, a recommended-content carousel and a
 * member banner with up to three picture dialogs. onCreate finds the views, builds a title bar
 * with a status-bar spacer, wires the click handlers, asks for data and shows the loading view.
 * The presenter answers through onLoadDataSucceed or onLoadDataFailure. The member entity stored
 * on success decides what a tap on the photo card does. When the member style is on, a scroll
 * listener fades the header image and restyles the title bar. Flags set by the click handlers are
 * read back in onResume to reload data and to end collection.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.mvp.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.widget.member.MemberBannerView;
import com.evrirex.common.widget.member.MemberPicDialog;
import com.evrirex.common.widget.member.entity.MemberBannerEntity;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity.AnytimeAskHomeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity.BannerEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.mvp.presenter.AnytimeAskHomePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.util.AnyTimeAskSubscriber;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.util.AnytimeAskEventSender;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.util.AnytimeAskUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.view.AnytimeAskHomeView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.BannerV2Entity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop.HomeBannerV2View;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnytimeAskHomeActivity extends XesBaseActivity implements AnytimeAskHomeView {

    private RelativeLayout rlAnytimeAskHomeRoot;
    private HomeBannerV2View bannerView;
    private DataLoadView loading;
    private AppTitleBar titleBar;
    private View photoView;
    private View statusBarPlaceholder;
    private AnytimeAskHomePresenter presenter;
    private View lyBannerView;
    private ImageView ivPhoto;
    private TextView tvRecommendTitle;
    private View correctionView;
    private TextView tvKnowledgeCount;
    private TextView tvTodayWrongCount;
    private TextView tvWrongCount;
    private ImageView ivMessageIcon;
    /**
     * Set by the correction and photo taps, and never cleared in this class, so every later
     * onResume reloads the data.
     */
    private boolean isNeedToRefreshData = false;
    /**
     * True from openAnytimeAsk until the next onResume, which clears it and calls endCollect to
     * pair with beginCollect.
     */
    private boolean isEnterSDK = false;
    /**
     * Holds the title style last applied by setTitleVipView, so the back icon and text colour
     * change only when the style flips. It starts false, matching the plain style the title bar is
     * built with.
     */
    private boolean mIsVip = false;

    /**
     * Last member data from a successful load. It stays null until then, and the photo click
     * treats null as full access.
     */
    private MemberBannerEntity memberBannerEntity;
    private MemberBannerView memberBannerView;
    private MemberPicDialog firstGiftDialog;
    private MemberPicDialog memberEndDialog;
    private MemberPicDialog nonmemberDialog;
    private ImageView ivHeaderBgTop;
    private ScrollView svAnytimeContent;
    /**
     * Last vertical offset reported by the scroll listener. setTopVipBg replays it so that turning
     * the member style on matches the current scroll position.
     */
    private int mScrollY;
    //头部背景图消失滚动距离
    private float FIRST_THRESHOLD = 10;
    private float SECOND_THRESHOLD = 50;
    private float THIRD_THRESHOLD = 100;
    private ImageView ivHeaderBgBottom;
    /**
     * In-memory copy of the stored "member end shown" flag, defaulting to true. The member-end
     * dialog shows only while it is true.
     */
    private boolean spIsMemberEndShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any data loads, because createMemberEndDialogData checks this flag inside
        // its image callback.
        spIsMemberEndShow = ShareDataManager.getInstance().getBoolean("sp_is_member_end_show", true, 2);
        AnytimeAskEventSender.sendBannerClickBroadcast(mContext);
        setContentView(R.layout.activity_subject_anytime_ask_home);
        presenter = new AnytimeAskHomePresenter(mContext);
        // The view is attached before any requestData call, so the presenter's success and failure
        // callbacks reach this activity.
        presenter.attachView(this);
        // initViews must run before setupStatusBar, which inserts the statusBarPlaceholder created
        // there. Both must run before setupListeners, which needs the looked-up views.
        initViews();
        setupStatusBar();

        setupListeners();
        loadData();
        // The loading view is shown after the request starts. stopLoading in the success callback
        // hides it, and showErrorView replaces it on failure.
        startLoading();
    }

    private void initViews() {
        // 初始化基础视图
        loading = findViewById(R.id.loading);
        loading.setShowLoadingBackground(false);
        // The spacer is made in code, not from the layout; setupStatusBar adds it to the title
        // bar.
        statusBarPlaceholder = new View(mContext);
        tvKnowledgeCount = findViewById(R.id.tv_knowledge_point_cnt);
        tvTodayWrongCount = findViewById(R.id.tv_today_wrong_question_cnt);
        tvWrongCount = findViewById(R.id.tv_wrong_question_cnt);
        ivMessageIcon = findViewById(R.id.iv_message_icon);
        memberBannerView = findViewById(R.id.member_banner_view);
        correctionView = findViewById(R.id.ly_correction_view);
        lyBannerView = findViewById(R.id.ly_banner_view);
        photoView = findViewById(R.id.ly_photo_view);
        bannerView = findViewById(R.id.bv_recommend_content);
        tvRecommendTitle = findViewById(R.id.tv_recommend_title);
        ivPhoto = findViewById(R.id.iv_photo);
        TextView tvCorrectionTitle = findViewById(R.id.tv_correction_tittle);
        ivHeaderBgBottom = findViewById(R.id.iv_header_bg_bottom);
        ivHeaderBgTop = findViewById(R.id.iv_header_bg_top);
        svAnytimeContent = findViewById(R.id.sv_anytime_content);
        // The correction card's title is set here in code rather than taken from the layout.
        tvCorrectionTitle.setText("错题本");
        rlAnytimeAskHomeRoot = findViewById(R.id.rl_anytime_ask_home_root);
    }

    private void setupStatusBar() {
        // The title bar and spacer are only built on KitKat or later. On older versions titleBar
        // stays null, and setTitleVipView returns early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleBar = new AppTitleBar(this, "随时问");
            titleBar.getTvCenterTitle().setTextSize(17);
            titleBar.setTitleTextColor(getColorResource(R.color.COLOR_000000));
            // The title bar and spacer are painted together, so the transparent bar lets the
            // header background show through.
            setTitleBarBackground(R.color.transparent);
            ((LinearLayout) titleBar.getRootView()).addView(
                    statusBarPlaceholder,
                    0,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            XesBarUtils.getStatusBarHeight(mContext)));

            // Dark status-bar icons are the default here; setTopVipBg turns them off for the
            // member style and back on for the plain style.
            XesBarUtils.setLightStatusBar(this, true);

        }
    }


    private void setupListeners() {
        // 错题本点击事件
        correctionView.setOnClickListener(v -> {
            // Repeated taps that isFastClick flags are ignored, so double taps do not stack pages.
            if (AnytimeAskUtil.isFastClick()) {
                return;
            }
            // 跳转到错题本页面
            ARouter.getInstance().build("/contentcenter/anytimeAskCorrection/xrsmodule").navigation();
            // Marks the data for a reload when the user returns, since the correction page may
            // change the counts.
            isNeedToRefreshData = true;
        });

        // 拍一拍点击事件
        photoView.setOnClickListener(v -> {
            // Access rule: status 1 or 2, or otherRights 1, opens the feature. Otherwise, status 0
            // or otherRights 2 shows the non-member dialog, but only if it was built, which needs
            // a banner with isShow 1. Any other combination does nothing. For example, status 0
            // with otherRights 1 opens the feature because the first test passes.
            if (memberBannerEntity != null) {
                int membershipStatus = memberBannerEntity.getMembershipStatus();
                int otherRights = memberBannerEntity.getOtherRights();
                if (membershipStatus == 1 || membershipStatus == 2 || otherRights == 1) {
                    openAnytimeAsk();
                } else if ((membershipStatus == 0 || otherRights == 2) && nonmemberDialog != null) {//  非会员提醒
                    BuryUtil.show4("show_33mrgvNj");
                    nonmemberDialog.showDialog();
                }
            } else {
                // With no member data, either before the first load or when the response had none,
                // the feature opens without checks.
                openAnytimeAsk();
            }

        });

        // 重试按钮点击事件
        loading.setOnClickListener((DataLoadView.OnClickLoadListener) v -> {
            // Retry makes the same request as the first load; the result comes back through the
            // same callbacks.
            presenter.requestData(true);
        });
    }


    private void openAnytimeAsk() {
        // Sets both flags and starts collection. onResume later reloads the data and calls
        // endCollect once the user comes back.
        AnytimeAskEventSender.sendJumpCorrectionPageBroadcast(mContext, 2);
        BuryUtil.click4("click_d9JizRRk");
        isNeedToRefreshData = true;
        isEnterSDK = true;
        AnyTimeAskSubscriber.getDefaultInstance().beginCollect();
    }

    private void loadData() {
        presenter.requestData(true);
    }

    @Override
    public void onLoadDataSucceed(AnytimeAskHomeEntity anytimeAskHomeEntity) {
        // Resets the title bar to transparent in case an earlier failure painted it a solid
        // colour.
        setTitleBarBackground(R.color.transparent);
        stopLoading();
        updateUiWithData(anytimeAskHomeEntity);
    }


    private void updateUiWithData(AnytimeAskHomeEntity data) {
        // 更新各指标
        tvKnowledgeCount.setText(formatCount(data.getKnowledgePointCnt()));
        tvTodayWrongCount.setText(formatCount(data.getTodayWrongQuestionCnt()));
        tvWrongCount.setText(formatCount(data.getWrongQuestionCnt()));

        // 更新图标显示
        ivMessageIcon.setVisibility(
                data.getHasNewWrongQuestion() == 1 ? View.VISIBLE : View.GONE
        );

        setPhotoBg(data);

        // The banner is set up before the member banner. Each hides its own section on missing
        // data, so one does not stop the other.
        setupBanner(data.getResourceSlotData());
        setupMemberBanner(data);
    }

    private void setPhotoBg(AnytimeAskHomeEntity data) {
        // With no cover URL the view keeps whatever image the layout gave it. A URL that fails to
        // load falls back to the bundled photo drawable.
        if (null != data.getCoverImgUrl()) {
            Glide.with(this)
                    .load(data.getCoverImgUrl())
                    .apply((new RequestOptions()
                            .placeholder(R.drawable.anytime_ask_photo_image)
                            .error(R.drawable.anytime_ask_photo_image))
                    )
                    .into(ivPhoto);
        }
    }


    private void setupMemberBanner(AnytimeAskHomeEntity data) {
        // The entity is stored even when isShow is not 1, so the photo click still checks its
        // status. The dialogs are only rebuilt when isShow is 1.
        memberBannerEntity = data.getMemberBannerEntity();
        if (memberBannerEntity != null && memberBannerEntity.getIsShow() == 1) {//  banner 展示权益
            // Status 1 resets the stored "member end shown" flag to true, so a later move to
            // status 2 can show the member-end dialog once again.
            if (this.memberBannerEntity.getMembershipStatus() == 1) {
                ShareDataManager.getInstance().put("sp_is_member_end_show", true, 2);
                spIsMemberEndShow = ShareDataManager.getInstance().getBoolean("sp_is_member_end_show", true, 2);
            }
            // All three dialogs are rebuilt on every successful load, replacing the earlier
            // instances.
            createFirstGiftDialog(data);
            createMemberEndDialogData(memberBannerEntity);
            createNonmemberDialogData(memberBannerEntity);
            memberBannerView.setVisibility(View.VISIBLE);
            memberBannerView.setAnytimeAskBanner(true);
            memberBannerView.bindMemberBannerData(memberBannerEntity);
            // Any status other than 0 gets the member header. For example, status 2 still shows
            // the member background.
            setTopVipBg(memberBannerEntity.getMembershipStatus() != 0);
        } else {
            //  banner 不展示权益
            setTopVipBg(false);
            memberBannerView.setVisibility(View.GONE);
        }
    }

    private void setTopVipBg(Boolean isVip) {
        if (isVip) {
            // The member style turns dark status-bar icons off, replays the current scroll so the
            // header alpha is right at once, and starts listening for scrolls.
            XesBarUtils.setLightStatusBar(this, false);
            ivHeaderBgBottom.setVisibility(View.VISIBLE);
            ivHeaderBgTop.setVisibility(View.VISIBLE);
            updateHeader(mScrollY);
            addScrollListener(svAnytimeContent);
            rlAnytimeAskHomeRoot.setBackgroundResource(R.drawable.shape_top_left_right_36_f4e3eb);
            // The root gets 4dp top and 10dp bottom padding and a 12dp top margin, converted to
            // pixels. The plain branch below resets all three to zero.
            rlAnytimeAskHomeRoot.setPadding(0, XesDensityUtils.dp2px(4), 0, XesDensityUtils.dp2px(10));
            ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) rlAnytimeAskHomeRoot.getLayoutParams();
            rootParams.topMargin = XesDensityUtils.dp2px(12);
            rlAnytimeAskHomeRoot.setLayoutParams(rootParams);
        } else {
            XesBarUtils.setLightStatusBar(this, true);
            rlAnytimeAskHomeRoot.setBackgroundResource(0);
            rlAnytimeAskHomeRoot.setPadding(0, 0, 0, 0);
            ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) rlAnytimeAskHomeRoot.getLayoutParams();
            rootParams.topMargin = 0;
            rlAnytimeAskHomeRoot.setLayoutParams(rootParams);
            ivHeaderBgBottom.setVisibility(View.GONE);
            ivHeaderBgTop.setVisibility(View.GONE);
            // Restores the plain title at full opacity. Because mIsVip caches the style, the icon
            // and colour change only if the member style was showing.
            setTitleVipView(false, 1);
            removeScrollListener(svAnytimeContent);
        }
    }

    //视图顶部图片滚动过度
    View.OnScrollChangeListener scrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The offset is kept in mScrollY so setTopVipBg can reapply it when the member style
            // is turned on again later.
            mScrollY = scrollY;
            updateHeader(mScrollY);
        }
    };

    private void addScrollListener(ScrollView svAnytimeContent) {
        // Any current listener is cleared before this one is set, so calling it again leaves just
        // this listener on the view.
        if (scrollListener != null) svAnytimeContent.setOnScrollChangeListener(null);
        svAnytimeContent.setOnScrollChangeListener(scrollListener);
    }

    private void removeScrollListener(ScrollView svAnytimeContent) {
        // Clearing the listener stops header updates; mScrollY keeps the last offset it saw.
        if (scrollListener != null) svAnytimeContent.setOnScrollChangeListener(null);
    }


    //切换标题栏会员样式并设置透明度
    private void setTitleVipView(boolean isVip, float alpha) {
        if (titleBar == null) {
            return;
        }
        // Alpha is applied on every call, while the icon and text colour below change only when
        // the requested style differs from mIsVip.
        titleBar.getRootView().setAlpha(alpha);
        if (mIsVip == isVip) {
            return;
        }
        mIsVip = isVip;
        if (isVip) {
            titleBar.setBtnBackDrawable(R.drawable.back_28_vip);
            titleBar.getTvCenterTitle().setTextColor(getColorResource(R.color.COLOR_FFE5C5));
        } else {
            titleBar.setBtnBackDrawable(R.drawable.cy_bars_bock_icon_normal);
            titleBar.getTvCenterTitle().setTextColor(getColorResource(R.color.COLOR_333333));
        }
    }

    //头部背景
    /**
     * scrollY
     * 0-FIRST_THRESHOLD: 第一阶段
     * FIRST_THRESHOLD-SECOND_THRESHOLD: 第二阶段
     * SECOND_THRESHOLD-THIRD_THRESHOLD: 第三阶段
     * THIRD_THRESHOLD-3*THIRD_THRESHOLD: 第四阶段
     */
    private void updateHeader(int scrollY) {
        // At 10 or less, the header image is fully opaque and the title shows the member style at
        // full opacity.
        if (scrollY <= FIRST_THRESHOLD) {
            // 第一阶段：背景完全不透明，标题为会员样式
            ivHeaderBgTop.setAlpha(1f);
            setTitleVipView(true, 1f);
        } else if (scrollY > FIRST_THRESHOLD && scrollY <= SECOND_THRESHOLD) {
            // 第二阶段：背景逐渐变透明，标题逐渐变淡
            float progress = (scrollY - FIRST_THRESHOLD) / (SECOND_THRESHOLD - FIRST_THRESHOLD);
            ivHeaderBgTop.setAlpha(1f - progress);
            setTitleVipView(true, 1f - 0.5f * progress);
        } else if (scrollY > SECOND_THRESHOLD && scrollY <= THIRD_THRESHOLD) {
            // 第三阶段：背景完全透明，标题切换为普通样式并逐渐显现
            ivHeaderBgTop.setAlpha(0f);
            // Ramp over 50 to 100 with the plain style. For example, scrollY 75 gives progress 0.5
            // and a title alpha of 0.75, reaching 1 at 100.
            float progress = (scrollY - SECOND_THRESHOLD) / (THIRD_THRESHOLD - SECOND_THRESHOLD);
            setTitleVipView(false, 0.5f + 0.5f * progress);
        } else if (scrollY > THIRD_THRESHOLD && scrollY <= 3 * THIRD_THRESHOLD) {
            // 第四阶段：背景完全透明，标题完全显示
            ivHeaderBgTop.setAlpha(0f);
            setTitleVipView(false, 1f);
        }
    }


    private void createFirstGiftDialog(AnytimeAskHomeEntity anytimeAskHomeEntity) {
        // Each dialog is created at once but only gets its picture and handlers when the image
        // loads. If loading fails, the dialog stays empty and is never shown from this callback.
        firstGiftDialog = new MemberPicDialog(mContext, ContextManager.getApplication(), false, 0);
        final String firstGiftSchem = anytimeAskHomeEntity.getFirstGiftPopLink();
        ImageLoader.with(mContext)
                .load(firstGiftSchem)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        firstGiftDialog.setData(drawable, new MemberPicDialog.OnEvent() {
                            @Override
                            public void onClose() {
                                // Close and both buttons all send the same click event; this
                                // dialog opens no link.
                                XrsBury.click("click_32SwuLjJ");
                            }

                            @Override
                            public void onLeftClick() {
                                XrsBury.click("click_32SwuLjJ");
                            }

                            @Override
                            public void onRightClick() {
                                XrsBury.click("click_32SwuLjJ");
                            }
                        });
                        // The dialog shows by itself only when the response marks a first gift
                        // with 1 and the image has loaded.
                        if (anytimeAskHomeEntity.getFirstGift() == 1 && firstGiftDialog != null) {
                            firstGiftDialog.showDialog();
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });


    }


    private void createMemberEndDialogData(MemberBannerEntity memberBannerEntity) {
        memberEndDialog = new MemberPicDialog(mContext, ContextManager.getApplication(), false, 0);
        final String membershipEndingPopLink = memberBannerEntity.getMembershipEndingPopLink();
        final String membershipScheme = memberBannerEntity.getMembershipScheme();
        // One map is shared by all three handlers and overwritten on each tap: "2" for close or
        // left, "1" for right.
        HashMap<String, String> paramMap = new HashMap<>();
        ImageLoader.with(mContext)
                .load(membershipEndingPopLink)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        memberEndDialog.setData(drawable, new MemberPicDialog.OnEvent() {
                            @Override
                            public void onClose() {
                                paramMap.put("type", "2");
                                XrsBury.clickBury4id("click_NkQzr9jE", paramMap);
                            }

                            @Override
                            public void onLeftClick() {
                                paramMap.put("type", "2");
                                XrsBury.clickBury4id("click_NkQzr9jE", paramMap);
                            }

                            @Override
                            public void onRightClick() {
                                paramMap.put("type", "1");
                                XrsBury.clickBury4id("click_NkQzr9jE", paramMap);
                                // Only the right button goes to the membership link, parsed as a
                                // Uri and opened through JumpBll.
                                JumpBll.getInstance(mContext).startMoudle(Uri.parse(membershipScheme));
                            }
                        });
                        // Shows only for status 2 while the in-memory flag is true. It then stores
                        // false, so later screens read false until status 1 resets it.
                        if (memberBannerEntity.getMembershipStatus() == 2 && spIsMemberEndShow && memberEndDialog != null) {
                            XrsBury.show("show_HNNgECHW");
                            memberEndDialog.showDialog();
                            ShareDataManager.getInstance().put("sp_is_member_end_show", false, 2);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });


    }

    /**
     * The non-member dialog is never shown from its load callback; it opens only from the photo
     * click.
     */
    private void createNonmemberDialogData(MemberBannerEntity memberBannerEntity) {
        nonmemberDialog = new MemberPicDialog(mContext, ContextManager.getApplication(), false, 0);
        final String membershipNotAuthLink = memberBannerEntity.getMembershipNotAuthLink();
        final String membershipScheme = memberBannerEntity.getMembershipScheme();
        HashMap<String, String> paramMap = new HashMap<>();
        ImageLoader.with(mContext)
                .load(membershipNotAuthLink)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        nonmemberDialog.setData(drawable, new MemberPicDialog.OnEvent() {
                            @Override
                            public void onClose() {
                                paramMap.put("type", "2");
                                XrsBury.clickBury4id("click_CHjGYKlz", paramMap);
                            }

                            @Override
                            public void onLeftClick() {
                                paramMap.put("type", "2");
                                XrsBury.clickBury4id("click_CHjGYKlz", paramMap);
                            }

                            @Override
                            public void onRightClick() {
                                paramMap.put("type", "1");
                                XrsBury.clickBury4id("click_CHjGYKlz", paramMap);
                                JumpBll.getInstance(mContext).startMoudle(Uri.parse(membershipScheme));
                            }
                        });

                    }

                    @Override
                    public void onFail() {

                    }
                });

    }

    /**
     * 设置推荐banner
     */
    private void setupBanner(String resourceSlotData) {
        // The slot data is a JSON string turned into a BannerEntity. A null entity, a missing data
        // object or an empty advert list hides the whole section.
        BannerEntity bannerEntity = JSON.parseObject(resourceSlotData, BannerEntity.class);
        if (bannerEntity == null || bannerEntity.getData() == null) {
            lyBannerView.setVisibility(View.GONE);
            return;
        }

        BannerEntity.Data data = bannerEntity.getData();
        List<BannerEntity.Data.AdvertsItem> advertsList = data.getAdverts();
        if (advertsList == null || advertsList.isEmpty()) {
            lyBannerView.setVisibility(View.GONE);
            return;
        }
        lyBannerView.setVisibility(View.VISIBLE);
        // Without a module object, the recommend title keeps the text it already had.
        if (data.getModule() != null) {
            tvRecommendTitle.setText(data.getModule().getTitle());
        }
        bindBannerData(advertsList);
    }

    private void bindBannerData(List<BannerEntity.Data.AdvertsItem> advertsList) {
        List<BannerV2Entity.BannerCardItem> cardItemList = new ArrayList<>();

        // Adverts map to cards one by one in list order. An advert with no content still becomes
        // an empty card.
        for (int i = 0; i < advertsList.size(); i++) {
            BannerV2Entity.BannerCardItem bannerItem = getBannerCardItem(advertsList.get(i));
            cardItemList.add(bannerItem);
        }

        BannerV2Entity.ItemMsg msg = new BannerV2Entity.ItemMsg();
        msg.setMainImgList(cardItemList);
        // Width and height are set to equal values for the banner message.
        msg.setHeight(100);
        msg.setWidth(100);

        // The lifecycle owner is set before looping is enabled, then the data is bound and the
        // loop started.
        bannerView.setLifecycleOwner(this);
        bannerView.setAutoLoopEnable(true);
        bannerView.bindData(msg, true);
        bannerView.startLoop();
    }

    private BannerV2Entity.BannerCardItem getBannerCardItem(BannerEntity.Data.AdvertsItem contentItem1) {
        BannerV2Entity.BannerCardItem bannerItem = new BannerV2Entity.BannerCardItem();
        BannerEntity.Data.AdvertsItem.ContentItem content = contentItem1.getContent();
        BannerEntity.Data.LogMsg logMsg = contentItem1.getLogMsg();
        // The image and link come from content. The tracking ids and parameters are copied only
        // when both content and logMsg exist.
        if (content != null) {
            bannerItem.setCoverImgUrl(content.getImg_url());
            bannerItem.setJumpUrl(content.getUrl());
            if (logMsg != null) {
                bannerItem.setClickId(logMsg.getClickId());
                bannerItem.setShowId(logMsg.getShowId());
                bannerItem.setClickParameter(logMsg.getClickBusinessInfo());
                bannerItem.setShowParameter(logMsg.getShowBusinessInfo());
            }
        }
        return bannerItem;

    }


    @Override
    public void onLoadDataFailure(String s) {
        if (null != loading) {
            // The message from the presenter becomes the error tip. The error view also acts as
            // the retry button wired in setupListeners.
            loading.setWebErrorTipResource(s);
            loading.showErrorView(1, 1);
        }
        // On failure the title bar and spacer get a solid colour; the next success sets them back
        // to transparent.
        setTitleBarBackground(R.color.COLOR_FDFDFF);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but the flag is still false then, so the first
        // load is not requested twice.
        if (isNeedToRefreshData) {
            presenter.requestData(true);
        }
        if (isEnterSDK) {
            isEnterSDK = false;
            AnyTimeAskSubscriber.getDefaultInstance().endCollect();
        }
        BuryUtil.show4("show_x6cKJoOE");

    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped before super.onDestroy, so it no longer holds this
        // activity.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void startLoading() {
        if (loading != null) {
            loading.showLoadingView();
        }
    }

    @Override
    public void stopLoading() {
        if (loading != null) {
            loading.hideLoadingView();
        }
    }


    //工具方法
    private int getColorResource(int colorResultId) {
        return getResources().getColor(colorResultId);
    }

    private String formatCount(int concretCount) {
        // Counts above 999 are capped. For example, 1000 gives "999+" and 999 gives "999"; zero
        // and negative values print as they are.
        return concretCount > 999 ? "999+" : String.valueOf(concretCount);
    }

    private void setTitleBarBackground(int imageResId) {
        // Takes a colour resource id despite the parameter name, and assumes titleBar has been
        // built by setupStatusBar.
        titleBar.setTitleBackGround(getColorResource(imageResId));
        statusBarPlaceholder.setBackgroundColor(getColorResource(imageResId));
    }
}
