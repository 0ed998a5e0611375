/*
 * Drives the reading home screen: a banner carousel, a member banner, a tabbed pager of subject
 * book lists and a purchased-books list, all fed by MainPresenter through the
 * MainContract.IMainView callbacks. onResume requests data, and onDataSuccess fills the views,
 * builds the pager only once and stores the book-info map that the purchase dialogs read later. A
 * book click checks purchase state and then either opens the book through PdpSDKManager or shows a
 * purchase sheet whose buttons jump out by scheme. EventBus events from the reader SDK and from
 * payment share state with that flow through buyId, isPayOrderBack, isSyncPayOrder and
 * DianIBookController. The app bar's scroll offset drives a fade of the member header and restyles
 * the title bar.
 */
package com.evrirex.parentsmeeting.modules.diandu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.renvatec.pepsdk.data.PepBookItem;
import com.renvatec.sdk.callback.AuthResultCallback;
import com.renvatec.sdk.callback.OpenBookCallback;
import com.renvatec.sdk.data.OpenBookParam;
import com.renvatec.sdk.init.manager.IBookController;
import com.renvatec.sdk.init.manager.PdpSDKManager;
import com.renvatec.sdk.nb_tools.data.SDKErrorCode;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.DianEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.widget.member.MemberBannerView;
import com.evrirex.common.widget.member.MemberPicDialog;
import com.evrirex.common.widget.member.entity.MemberBannerEntity;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.diandu.adapter.DdBannerAdapter;
import com.evrirex.parentsmeeting.modules.diandu.adapter.ViewPagerAdapter;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdAllBook;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdBanner;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdBookBuy;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdBookInfo;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdData;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdInfo;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdPurchasedBook;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdSubjectBook;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdTab;
import com.evrirex.parentsmeeting.modules.diandu.bean.SecondInfo;
import com.evrirex.parentsmeeting.modules.diandu.contract.MainContract;
import com.evrirex.parentsmeeting.modules.diandu.fragment.ItemFragment;
import com.evrirex.parentsmeeting.modules.diandu.presenter.MainPresenter;
import com.evrirex.parentsmeeting.modules.diandu.service.IDdProtocol;
import com.evrirex.parentsmeeting.modules.diandu.utils.AnytimeAskUtil;
import com.evrirex.parentsmeeting.modules.diandu.utils.DdLogUtils;
import com.evrirex.parentsmeeting.modules.diandu.utils.DdManager;
import com.evrirex.parentsmeeting.modules.diandu.utils.DdTrackUtils;
import com.evrirex.parentsmeeting.modules.diandu.utils.DdUtils;
import com.evrirex.parentsmeeting.modules.diandu.utils.SchemeModify;
import com.evrirex.parentsmeeting.modules.diandu.view.purchase.PurchasedView;
import com.evrirex.parentsmeeting.modules.diandu.view.widget.FreeCourseDialog;
import com.evrirex.parentsmeeting.modules.diandu.view.widget.FreeDialog;
import com.evrirex.parentsmeeting.modules.diandu.view.widget.PurchaseBottomDialog;
import com.evrirex.parentsmeeting.modules.diandu.view.widget.PurchaseBottomSingleDialog;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.PagerSlidingYabStripV2ForVP2;
import com.evrirex.ui.widget.banner.Banner;
import com.evrirex.ui.widget.banner.indicator.RectangleIndicator;
import com.evrirex.ui.widget.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:点读主页面
 */
public class DianDuMainActivity extends XesBaseActivity implements IDdProtocol, MainContract.IMainView {

    private Banner<DdBanner, DdBannerAdapter> banner;
    private ConstraintLayout clTitleBar;
    private ImageView ivHeaderBgTop;
    private ImageView ivHeaderBgBottom;
    private CardView cardView;
    private MemberBannerView mbvMemberBanner;
    private PurchasedView purchasedView;
    private CoordinatorLayout allBooksContainer;
    private PagerSlidingYabStripV2ForVP2 pagerSlidingYabStripV2ForVP2;
    private ViewPager2 viewPager;
    /**
     * Index of the last selected pager page, so the app bar only collapses on a real tab change
     * and not on a repeat selection of the same page.
     */
    private int vpPositionTab = 0;
    private TextView tvAllBookTitle;
    private TextView tvPurchasedBookTitle;
    private ImageView ivTopicBack;
    private DataLoadView dataLoadView;
    private AppBarLayout appBarLayout;
    private MainPresenter presenter;
    private DdInfo ddInfo;
    /**
     * Guards the one-time jump to activityLink when first_entry is 0, so data reloads on later
     * onResume calls do not jump again while this activity instance lives.
     */
    private boolean isFirstLink = true;
    /**
     * Copied from the latest DdInfo.first_entry; a value of 0 also makes onBookClick jump to
     * activityLink instead of opening the book.
     */
    private int firstEntry = 0;
    private String activityLink = "";
    private PurchaseBottomDialog bottomSheetDialog;
    private PurchaseBottomSingleDialog bottomSingleSheetDialog;
    /**
     * Book id of the last purchase started from a dialog; syncPayOrder queries buy status only for
     * this id and does nothing when it is empty.
     */
    private String buyId;
    /**
     * Set when a purchase jump leaves this screen, so the next onResume skips reqData once and
     * then clears the flag.
     */
    private boolean isPayOrderBack = false;
    /**
     * Controller of the book open in the reader, stored on event code 3 and cleared on code 0; the
     * read-expire dialog uses it to exit or close the book.
     */
    private IBookController DianIBookController;
    private MemberPicDialog memberPicDialog;
    /**
     * Set once a payment success event arrives; from then on the error view's retry calls
     * syncPayOrder instead of presenter.reqData.
     */
    private boolean isSyncPayOrder = false;
    /**
     * True only between onResume and onPause; banner page changes are tracked only while it holds.
     */
    private boolean isResume = false;
    /**
     * Marketing text from the last data load, passed into both purchase sheets.
     */
    private String tipsBtnHint;
    private MemberBannerEntity userInfo;
    private boolean isVip;
    /**
     * True while the All Books tab is selected; the scroll listener and the member header
     * background only act on that tab.
     */
    private boolean mIsAllBook = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs and before findView looks up the views.
        setContentView(R.layout.activity_diandu_main);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        presenter = new MainPresenter(this);
        // The SDK user login is tried only if the SDK is already initialised; otherwise this
        // screen does not log in.
        if (PdpSDKManager.INSTANCE.hasInit()) {
            PdpSDKManager.INSTANCE.login(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        }
        setStatusBarStatus();
        // Views must be found before setListener attaches handlers to them.
        findView();
        setListener();
        DdTrackUtils.trackShowHomeReport();
    }

    private void setStatusBarStatus() {
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, true);
        }
    }

    private void findView() {
        banner = findViewById(R.id.banner);
        clTitleBar = findViewById(R.id.cl_title_bar);
        ivHeaderBgTop = findViewById(R.id.iv_header_bg_top);
        ivHeaderBgBottom = findViewById(R.id.iv_header_bg_bottom);
        cardView = findViewById(R.id.cv_banner_border);
        mbvMemberBanner = findViewById(R.id.mbvMemberBanner);
        purchasedView = findViewById(R.id.purchasedView);
        allBooksContainer = findViewById(R.id.allBooksContainer);
        viewPager = findViewById(R.id.viewPager);
        pagerSlidingYabStripV2ForVP2 = findViewById(R.id.pagerSlidingYabStripV2ForVP2);
        dataLoadView = findViewById(R.id.dataLoadView);
        appBarLayout = findViewById(R.id.appBarLayout);
        tvAllBookTitle = findViewById(R.id.tvAll);
        tvAllBookTitle.getPaint().setFakeBoldText(true);
        tvPurchasedBookTitle = findViewById(R.id.tvPurchased);
        ivTopicBack = findViewById(R.id.iv_topic_back);
    }

    private void setListener() {
        ivTopicBack.setOnClickListener(view -> finish());
        // One retry button serves two failures: after a payment event it retries the buy-status
        // sync, otherwise it reloads the whole page.
        dataLoadView.setErrorRefreshListener(view -> {
            if (isSyncPayOrder) {
                syncPayOrder();
            } else {
                presenter.reqData();
            }
        });
        viewPager.setSaveEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Collapses the app bar when the user moves to a different subject page, so the
                // new list starts near the top.
                if (vpPositionTab != position) {
                    appBarLayout.setExpanded(false, true);
                    vpPositionTab = position;
                }
            }
        });
        // The All tab only switches views; the purchased list is not reloaded here.
        tvAllBookTitle.setOnClickListener(view -> {
            switchTvTitle(true);
            DdTrackUtils.trackAllTabClick();
        });

        // Each time the Purchased tab is clicked, a fresh list is requested with the loading state
        // shown until a purchase callback hides it.
        tvPurchasedBookTitle.setOnClickListener(view -> {
            switchTvTitle(false);
            purchasedView.showLoading(true);
            presenter.reqPurchaseList();
            DdTrackUtils.trackBuyPageTabClick();
            DdTrackUtils.trackBuyPageShow();
        });

        purchasedView.setOnErrorClickListener(v -> {
            purchasedView.showLoading(true);
            presenter.reqPurchaseList();
        });
        purchasedView.setOnItemClickListener((adapter, view, position) -> {
            DdPurchasedBook book = (DdPurchasedBook) adapter.getData().get(position);
            // Only rows with item type 2 carry a book to open; other rows do nothing on click.
            if (book.getItemType() == 2) {
                openBook(book.getDdBookInfo().getTextbooksBean());
                DdTrackUtils.trackBuyBookClick();
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skipped while paused so auto-loop page changes in the background are not
                // tracked; the adapter and data are checked because the listener can fire before
                // setBannerData or after a reset.
                if (isResume && banner != null && banner.getAdapter() != null && banner.getAdapter().getData(position) != null) {
                    DdTrackUtils.trackBannerShow(banner.getAdapter().getData(position).log_msg);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //切换目录Tab
    private void switchTvTitle(boolean all) {
        mIsAllBook = all;
        if (all) {
            setHeaderBg(isVip);
        } else {
            tvAllBookTitle.setTextColor(ContextCompat.getColor(this, R.color.COLOR_666666));
            tvPurchasedBookTitle.setTextColor(ContextCompat.getColor(this, R.color.COLOR_333333));
            // The purchased tab never shows the member header, so the plain style is forced
            // whatever the membership state.
            setHeaderBg(false);
        }
        purchasedView.setVisibility(all ? View.GONE : View.VISIBLE);
        allBooksContainer.setVisibility(all ? View.VISIBLE : View.GONE);
        // Fake bold marks the selected tab title; invalidate redraws the titles because only the
        // paint changed, not the text.
        tvAllBookTitle.getPaint().setFakeBoldText(mIsAllBook);
        tvPurchasedBookTitle.getPaint().setFakeBoldText(!mIsAllBook);
        tvAllBookTitle.invalidate();
        tvPurchasedBookTitle.invalidate();
    }

    /**
     * Hides the banner and its card border when the list is null or empty. Otherwise it rebuilds
     * the adapter and auto-loops every 3000 ms.
     */
    private void setBannerData(List<DdBanner> ddBanners) {
        if (ddBanners == null || ddBanners.isEmpty()) {
            banner.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        } else {
            // The first page is tracked here because the page listener only reports later
            // selections.
            DdTrackUtils.trackBannerShow(ddBanners.get(0).log_msg);
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new DdBannerAdapter(ddBanners));
            banner.setIndicator(new RectangleIndicator(this));
            banner.setOnBannerListener((data, position) -> {
                // A tap only navigates and is tracked when the item has a non-empty scheme.
                if (data != null && !TextUtils.isEmpty(data.scheme)) {
                    JumpBll.getInstance(this).startMoudle(Uri.parse(data.scheme));
                    DdTrackUtils.trackBannerClick(data.log_msg);
                }
            });
            banner.setLoopTime(3000);
            banner.isAutoLoop(true);
            banner.start();
        }
    }

    /**
     * Binds the title strip to viewPager; it must run after setViewPagerData so the strip attaches
     * to a pager that already has its adapter.
     */
    private void setTabLayoutData(ArrayList<String> tabNames) {
        pagerSlidingYabStripV2ForVP2.setTabType(2);
        pagerSlidingYabStripV2ForVP2.setTabRightMargin(20);
        pagerSlidingYabStripV2ForVP2.setTabLeftMargin(0);
        pagerSlidingYabStripV2ForVP2.setTitleList(tabNames);
        pagerSlidingYabStripV2ForVP2.setViewPager(viewPager);
    }

    /**
     * Builds one ItemFragment per entry of allBook.subjectBooks, in key iteration order, and skips
     * entries whose value is null. Each fragment's arguments get the shared filter list, every
     * book serialized to a JSON string, and the first DdTab whose subject_id matches the subject,
     * compared as strings. If no tab matches, tab_data is left out.
     */
    private void setViewPagerData(List<DdTab> ddTabList, DdAllBook allBook, ArrayList<String> filterBooks) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String key : allBook.subjectBooks.keySet()) {
            ItemFragment itemFragment = new ItemFragment();
            Bundle bundle = new Bundle();
            DdSubjectBook subjectBook = allBook.subjectBooks.get(key);
            bundle.putStringArrayList("filter_book", filterBooks);
            if (subjectBook != null) {
                ArrayList<String> list = new ArrayList<>();
                for (PepBookItem book : subjectBook.books) {
                    list.add(GSONUtil.GsonString(book));
                }
                bundle.putStringArrayList("book_list", list);
                for (DdTab tab : ddTabList) {
                    if (String.valueOf(tab.subject_id).equals(subjectBook.subjectId)) {
                        bundle.putParcelable("tab_data", tab);
                        break;
                    }
                }
                itemFragment.setArguments(bundle);
                fragments.add(itemFragment);
            }
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(DianDuMainActivity.this, fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Called by the presenter with a loaded page. Member state is applied only when user_info is
     * present, the banner is refreshed on every call, and the pager and tabs are built only when
     * the pager has no pages yet, so later reloads keep the existing fragments.
     */
    @Override
    public void onDataSuccess(DdData ddData, DdAllBook allBook) {
        if (ddData.user_info != null) {
            userInfo = ddData.user_info;
            setMemberInfo(userInfo);
            dealMemberExpireDialog(userInfo);
        }
        setBannerData(ddData.banner);
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getItemCount() == 0) {
            setViewPagerData(ddData.tab, allBook, ddData.filter_book);
            ArrayList<String> tabNames = new ArrayList<>();
            // Tab titles come from the same key set that setViewPagerData iterates, mapped to
            // display names through DdManager using the tab list.
            for (String key : allBook.subjectBooks.keySet()) {
                tabNames.add(DdManager.getInstance().getSubjectName(key, ddData.tab));
            }
            setTabLayoutData(tabNames);
        }
        setFirstReceive(ddData.info, ddData.second_info);
        if (ddData.info.first_entry == 1) {
            DdTrackUtils.trackRightSend();
        }
        tipsBtnHint = ddData.marketing_article;
        // Stores the book info that getBookInfo returns later for the purchase dialogs and the
        // read-expire dialog.
        DdManager.getInstance().updateApiBookMap(ddData.book_info);
    }

    //判断是否显示会员过期弹窗
    private void dealMemberExpireDialog(MemberBannerEntity info) {
        //会员状态为2时，若弹窗未弹出过则加载图片并弹窗
        //否则清除已弹出的标志位
        if (info.getMembershipStatus() == 2) {
            if (!DdUtils.isExpireAwardDialogShowed()) {
                ImageLoader.with(this).load(info.getMembershipEndingPopLink()).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        showMemberExpireDialog(drawable);
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
        } else {
            DdUtils.clearExpireAwardDialogShowed();
        }
    }

    //显示会员过期弹窗
    private void showMemberExpireDialog(Drawable drawable) {
        // The image loads asynchronously, so the activity may already be closing when this runs.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        MemberPicDialog pdfDialog = new MemberPicDialog(this, ContextManager.getApplication(), false, 0);
        pdfDialog.setData(drawable, new MemberPicDialog.OnEvent() {
            @Override
            public void onClose() {
                DdTrackUtils.trackMemberExpireDialogClick(2);
            }

            @Override
            public void onLeftClick() {
                DdTrackUtils.trackMemberExpireDialogClick(2);
            }

            @Override
            public void onRightClick() {
                // Reads the userInfo field rather than a captured copy, so the latest loaded
                // scheme is used; an empty scheme only records the dismiss-style track value 2.
                if (!userInfo.getMembershipScheme().isEmpty()) {
                    JumpBll.getInstance(DianDuMainActivity.this).startMoudle(Uri.parse(userInfo.getMembershipScheme()));
                    DdTrackUtils.trackMemberExpireDialogClick(1);
                } else {
                    DdTrackUtils.trackMemberExpireDialogClick(2);
                }
            }
        });
        pdfDialog.showDialog();
        DdUtils.setExpireAwardDialogShowed();
        DdTrackUtils.trackMemberExpireDialogShow();
    }

    //根据会员信息状态设置页面样式
    private void setMemberInfo(MemberBannerEntity userInfo) {
        mbvMemberBanner.bindMemberBannerData(userInfo);
        boolean isShow = userInfo.getIsShow() == 1;
        if (isShow) {
            mbvMemberBanner.setVisibility(View.VISIBLE);
            isVip = userInfo.getMembershipStatus() != 0;
        } else {
            isVip = false;
            mbvMemberBanner.setVisibility(View.GONE);
        }

        setHeaderBg(isShow && mIsAllBook && isVip); //tab在 全部图书 且用户是会员时，才会显示会员页面头部背景图
        ivHeaderBgBottom.setVisibility(isVip ? View.VISIBLE : View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        params.topMargin = isVip ? XesDensityUtils.dp2px(12) : 0;
    }

    /**
     * Last absolute app bar offset in pixels from the All tab, kept so switching back to All
     * restores the header fade at the same scroll position.
     */
    private int mVerticalOffset;

    /**
     * Records the offset and updates the header only while the All tab is selected; offsets are
     * negative when scrolled, hence the absolute value.
     */
    AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (mIsAllBook) {
                mVerticalOffset = Math.abs(verticalOffset);
                updateHeader(mVerticalOffset);
            }
        }
    };

    /**
     * Removes before adding because setHeaderBg(true) can run on every data load, and adding the
     * same listener again would register it twice.
     */
    private void addAppBarOffsetListener(AppBarLayout layout) {
        if (offsetChangedListener != null) {
            layout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        layout.addOnOffsetChangedListener(offsetChangedListener);
    }

    private void removeAppBarOffsetListener(AppBarLayout layout) {
        if (offsetChangedListener != null) {
            layout.removeOnOffsetChangedListener(offsetChangedListener);
        }
    }

    /**
     * The member style shows the top background, applies the fade for the current offset and
     * starts listening to scrolling. The plain style hides it, forces the plain title at full
     * opacity and stops listening, so scrolling cannot bring the member style back.
     */
    private void setHeaderBg(boolean isMember) {
        if (isMember) {
            ivHeaderBgTop.setVisibility(View.VISIBLE);
            updateHeader(mVerticalOffset);
            addAppBarOffsetListener(appBarLayout);
        } else {
            ivHeaderBgTop.setVisibility(View.GONE);
            setTitleVipView(false, 1.0f);
            removeAppBarOffsetListener(appBarLayout);
        }
    }

    /**
     * The member style uses dark status bar icons, the member back icon and warm title colors. The
     * plain style uses light status bar icons with dark text colors; both set the title bar alpha.
     */
    private void setTitleVipView(boolean isVip, float alpha) {
        clTitleBar.setAlpha(alpha);
        if (isVip) {
            XesBarUtils.setLightStatusBar(this, false);
            ivTopicBack.setImageResource(R.drawable.back_28_vip);
            tvAllBookTitle.setTextColor(ContextCompat.getColor(this, R.color.COLOR_FFE5C5));
            tvPurchasedBookTitle.setTextColor(ContextCompat.getColor(this, R.color.COLOR_80FFE5C5));
        } else {
            XesBarUtils.setLightStatusBar(this, true);
            ivTopicBack.setImageResource(R.drawable.back_28);
            tvAllBookTitle.setTextColor(ContextCompat.getColor(this, R.color.COLOR_333333));
            tvPurchasedBookTitle.setTextColor(ContextCompat.getColor(this, R.color.COLOR_666666));
        }
    }

    private float FIRST_THRESHOLD = 10.0f;
    private float SECOND_THRESHOLD = 50.0f;
    private float THIRD_THRESHOLD = 100.0f;

    /**
     * Maps the app bar offset in pixels to header and title opacity. Up to 10 everything is fully
     * visible in member style. From 10 to 50 the background fades out and the member title fades
     * to half; at 30, progress (30-10)/40 = 0.5 gives background 0.5 and title 0.75. From 50 to
     * 100 the title switches to the plain style and fades back from half to full; at 75, progress
     * 0.5 gives alpha 0.75. From 100 to 300 it stays plain and opaque, and above 300 nothing
     * changes.
     */
    private void updateHeader(int verticalOffset) {
        if (verticalOffset <= FIRST_THRESHOLD) {
            ivHeaderBgTop.setAlpha(1.0f);
            setTitleVipView(true, 1.0f);
        } else if (verticalOffset > FIRST_THRESHOLD && verticalOffset <= SECOND_THRESHOLD) {
            float progress = (verticalOffset - FIRST_THRESHOLD) / (SECOND_THRESHOLD - FIRST_THRESHOLD);
            ivHeaderBgTop.setAlpha(1 - progress);
            setTitleVipView(true, 1 - progress * 0.5f);
        } else if (verticalOffset > SECOND_THRESHOLD && verticalOffset <= THIRD_THRESHOLD) {
            ivHeaderBgTop.setAlpha(0f);
            float progress = (verticalOffset - SECOND_THRESHOLD) / (THIRD_THRESHOLD - SECOND_THRESHOLD);
            setTitleVipView(false, 0.5f + progress * 0.5f);
        } else if (verticalOffset > THIRD_THRESHOLD && verticalOffset <= THIRD_THRESHOLD * 3) {
            ivHeaderBgTop.setAlpha(0f);
            setTitleVipView(false, 1.0f);
        }
    }

    /**
     * The message is not shown; retrying goes through the error refresh listener set in
     * setListener.
     */
    @Override
    public void onDataFail(String msg) {
        dataLoadView.showErrorView();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            dataLoadView.showLoadingView();
        } else {
            dataLoadView.hideLoadingView();
        }
    }

    /**
     * All three purchase-list callbacks end the loading state started by the Purchased tab or its
     * error retry before showing the result.
     */
    @Override
    public void onPurchaseListSuccess(List<DdPurchasedBook> list) {
        purchasedView.showLoading(false);
        purchasedView.setPurchasedBooks(list);
    }

    @Override
    public void onPurchaseEmpty() {
        purchasedView.showLoading(false);
        purchasedView.showEmptyView();
    }

    @Override
    public void onPurchaseListFail(String msg) {
        purchasedView.showLoading(false);
        purchasedView.showErrorView();
    }

    /**
     * Does nothing when the second info has no contents or when the stored key_freeCourse_dianDu
     * flag is already true. The flag is only read here.
     */
    private void setFreeCourse(SecondInfo secondInfo) {
        if (secondInfo == null || secondInfo.getContents() == null || secondInfo.getContents().isEmpty()) {
            return;
        }
        boolean isFirstShow = ShareDataManager.getInstance().getBoolean("key_freeCourse_dianDu", false, 1);
        if (isFirstShow) {
            return;
        }
        new FreeCourseDialog(this, ContextManager.getApplication(), false, 0).setData(secondInfo);
    }

    /**
     * Stores the entry state that onBookClick reads later, then picks a first-entry flow. With 1,
     * the free dialog shows and the free course follows when it is dismissed. With 0, a single
     * jump goes to activityLink. Any other value goes straight to the free course.
     */
    private void setFirstReceive(DdInfo ddInfo, SecondInfo secondInfo) {
        this.ddInfo = ddInfo;
        this.firstEntry = ddInfo.first_entry;
        this.activityLink = ddInfo.activity_link;
        switch (firstEntry) {
            case 1:
                FreeDialog dialog = new FreeDialog(this, ContextManager.getApplication(), false, 0);
                dialog.setContentText(ddInfo.activity_article.title_first, ddInfo.activity_article.title_second);
                dialog.setDismissListener(dialogInterface -> setFreeCourse(secondInfo));
                dialog.showDialog();
                break;
            case 0:
                if (isFirstLink) {
                    isFirstLink = false;
                    JumpBll.getInstance(this).startMoudle(Uri.parse(activityLink));
                    DdTrackUtils.trackNewUserGiftReport(ddInfo.log_msg);
                }
                break;
            default:
                setFreeCourse(secondInfo);
                break;
        }
    }

    /**
     * Sets light status bar appearance through WindowInsetsController only on API 30 and above;
     * older versions are left unchanged.
     */
    public void setStatusBarAppearance(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            }
        }
    }

    /**
     * Checks run in order: the first_entry 0 redirect, a fast-click guard, then a free-space check
     * of 500 as passed to XesDeviceInfoUtils. Only after all pass is the server asked whether the
     * book is bought.
     */
    @Override
    public void onBookClick(PepBookItem bookItem) {
        if (firstEntry == 0) {
            JumpBll.getInstance(this).startMoudle(Uri.parse(activityLink));
            DdTrackUtils.trackNewUserGiftReport(ddInfo.log_msg);
            return;
        }
        if (AnytimeAskUtil.isFastClick()) {
            return;
        }
        if (!XesDeviceInfoUtils.isAvaiableSpace(500)) {
            showLowStorageDialog();
            return;
        }
        queryBookBuy(bookItem);
    }

    /**
     * An is_purchase value of 2 opens the book after refreshing SDK authorisation; any other value
     * shows a purchase sheet. A failed request is only logged, so the tap has no visible effect.
     */
    private void queryBookBuy(PepBookItem bookItem) {
        presenter.reqBookBuy(bookItem.getBook_id(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                DdBookBuy buy = JsonUtil.GsonToBean(responseEntity.getJsonObject().toString(), DdBookBuy.class);
                if (buy.is_purchase == 2) {
                    openBookSyncOrder(bookItem);
                } else {
                    showBottomDialog(bookItem);
                }
            }

            @Override
            public void onFailure(String url, Exception ex, String message) {
                super.onFailure(url, ex, message);
                DdLogUtils.dianDuLog("queryBookBuyStatus", message);
            }
        });
    }

    /**
     * Refreshes the SDK's authorisation for the book before opening it. Both callbacks post to the
     * UI thread because they touch the loading view; on failure the book is not opened and only a
     * log is written.
     */
    private void openBookSyncOrder(PepBookItem textbooksBean) {
        showLoading(true);
        OpenBookParam param = new OpenBookParam(textbooksBean.getBook_id());
        PdpSDKManager.INSTANCE.refreshBookAuthStatus(param, new AuthResultCallback() {
            @Override
            public void success(String s, boolean b) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.setSyncOrderSuccess(true);
                        showLoading(false);
                        openBook(textbooksBean);
                    }
                });
            }

            @Override
            public void fail(String s, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.setSyncOrderSuccess(false);
                        showLoading(false);
                        DdLogUtils.dianDuLog("refreshBookAuthStatus", s);
                    }
                });
            }
        });
    }

    /**
     * Starts the reading-time track, which handleSdkEvent closes on event code 0; an open failure
     * is only logged with the SDK error code and description.
     */
    private void openBook(PepBookItem bookItem) {
        DdTrackUtils.trackUseTimeStart();
        DdTrackUtils.trackBookClick(bookItem);
        PdpSDKManager.INSTANCE.openBook(this, new OpenBookParam(bookItem.getBook_id()), new OpenBookCallback() {
            @Override
            public void onFail(SDKErrorCode sdkErrorCode) {
                DdLogUtils.dianDuLog("openBook", sdkErrorCode.getCode() + sdkErrorCode.getDesc());
            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    private void showLowStorageDialog() {
        new ConfirmAlertDialog(this, ContextManager.getApplication(), false, 4)
                .initInfo("系统空间不足", "请到设置-通用设置-清理缓存")
                .setVerifyShowText("确定")
                .showDialog();
    }

    /**
     * The two-button sheet with a membership option is used only when the member banner is shown
     * and has a non-empty membership scheme.
     */
    private void showBottomDialog(PepBookItem bookItem) {
        //有会员入口时使用带会员按钮的弹窗，否则使用单个按钮的弹窗
        if (userInfo != null && userInfo.getIsShow() == 1 && !userInfo.getMembershipScheme().isEmpty()) {
            showPurchaseBottomDialog(bookItem);
        } else {
            showPurchaseBottomSingleDialog(bookItem);
        }
    }

    /**
     * Ignored while a previous sheet is still showing, so repeated taps do not stack dialogs. If
     * DdManager has no info for the book, nothing is shown or tracked.
     */
    private void showPurchaseBottomDialog(PepBookItem bookItem) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }
        bottomSheetDialog = new PurchaseBottomDialog(this);
        DdBookInfo bookInfo = DdManager.getInstance().getBookInfo(bookItem);
        if (bookInfo != null) {
            bottomSheetDialog.setData(tipsBtnHint, bookInfo);
            bottomSheetDialog.setOnPurchaseListener(new PurchaseBottomDialog.OnPurchaseListener() {
                @Override
                public void onPurchase(DdBookInfo bookInfo) {
                    // Recording the book id lets syncPayOrder check it after payment, and
                    // isPayOrderBack makes the next onResume skip the full reload; source 101 is
                    // written into the scheme for this sheet.
                    buyId = bookInfo.book_id;
                    DdManager.getInstance().setCurBuyBookId(bookInfo.book_id);
                    String schemeUrl = SchemeModify.modifyURL(bookInfo.scheme, "source", "101");
                    JumpBll.getInstance(DianDuMainActivity.this).startMoudle(Uri.parse(schemeUrl));
                    isPayOrderBack = true;
                    DdTrackUtils.trackBookListDialogClick(2);
                }

                @Override
                public void onExperience(DdBookInfo bookInfo) {
                    if (bookInfo.getTextbooksBean() != null) {
                        openBook(bookInfo.getTextbooksBean());
                        DdTrackUtils.trackBookListDialogClick(1);
                    }
                }

                @Override
                public void onBuyMember() {
                    if (userInfo != null) {
                        JumpBll.getInstance(DianDuMainActivity.this).startMoudle(Uri.parse(userInfo.getMembershipScheme()));
                        DdTrackUtils.trackBookListDialogClick(3);
                    }
                }
            });
            if (!isFinishing() && !isDestroyed()) {
                bottomSheetDialog.show();
            }
            DdTrackUtils.trackBookListDialogShow();
        }
    }

    /**
     * Same flow as the two-button sheet without the membership button; its own field keeps the
     * duplicate-show check separate.
     */
    private void showPurchaseBottomSingleDialog(PepBookItem bookItem) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (bottomSingleSheetDialog != null && bottomSingleSheetDialog.isShowing()) {
            return;
        }
        bottomSingleSheetDialog = new PurchaseBottomSingleDialog(this);
        DdBookInfo bookInfo = DdManager.getInstance().getBookInfo(bookItem);
        if (bookInfo != null) {
            bottomSingleSheetDialog.setData(tipsBtnHint, bookInfo);
            bottomSingleSheetDialog.setOnPurchaseListener(new PurchaseBottomSingleDialog.OnPurchaseListener() {
                @Override
                public void onPurchase(DdBookInfo bookInfo) {
                    buyId = bookInfo.book_id;
                    DdManager.getInstance().setCurBuyBookId(bookInfo.book_id);
                    String schemeUrl = SchemeModify.modifyURL(bookInfo.scheme, "source", "101");
                    JumpBll.getInstance(DianDuMainActivity.this).startMoudle(Uri.parse(schemeUrl));
                    isPayOrderBack = true;
                    DdTrackUtils.trackBookListDialogClick(2);
                }

                @Override
                public void onExperience(DdBookInfo bookInfo) {
                    if (bookInfo.getTextbooksBean() != null) {
                        openBook(bookInfo.getTextbooksBean());
                        DdTrackUtils.trackBookListDialogClick(1);
                    }
                }
            });
            if (!isFinishing() && !isDestroyed()) {
                bottomSingleSheetDialog.show();
            }
            DdTrackUtils.trackBookListDialogShow();
        }
    }

    /**
     * Handles reader SDK events on the main thread by code. Code 0 ends the reading-time track and
     * drops the controller, 1 tracks a button name, and 2 shows the read-expire dialog with an 800
     * ms throttle. Code 3 stores the controller that the dialog later uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSdkEvent(DianEvent event) {
        if (event.getDdEventCode() == 0) {
            DdTrackUtils.trackUseTimeClose();
            DianIBookController = null;
        }
        if (event.getDdEventCode() == 1) {
            DdTrackUtils.trackDianDuSdk(event.getButtonName());
        }
        if (event.getDdEventCode() == 2) {
            if (InterceptFastClickSingleton.getInstance().isFastClick(800)) {
                return;
            }
            loadReadExpireDialog(event);
        }
        //保存当前打开图书的控制器
        if (event.getDdEventCode() == 3) {
            DianIBookController = event.getiBookController();
        }
    }

    /**
     * Nothing happens when member info has not been loaded yet; the dialog is shown only after its
     * image loads, and a load failure is silent.
     */
    private void loadReadExpireDialog(DianEvent event) {
        //加载弹窗图片
        if (userInfo != null) {
            ImageLoader.with(this).load(userInfo.getFreeReadPopLink()).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    loadReadExpireDialog(drawable, event);
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * The dialog is built on the event's context rather than this activity, and a second one is
     * not shown while one is still open. bookInfo may be null, in which case the purchase button
     * does nothing.
     */
    private void loadReadExpireDialog(Drawable drawable, DianEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (memberPicDialog != null && memberPicDialog.isDialogShow()) {
            return;
        }
        DdBookInfo bookInfo = DdManager.getInstance().getBookInfo(event.getPdpSDKBookInfo().getBookId());
        memberPicDialog = new MemberPicDialog(event.getContext(), ContextManager.getApplication(), false, 0);
        memberPicDialog.setData(drawable, new MemberPicDialog.OnEvent() {
            @Override
            public void onClose() {
                // Closing the dialog tells the open book to exit continued reading, when a
                // controller was stored.
                if (DianIBookController != null) {
                    DianIBookController.exitContinueReading();
                }
                DdTrackUtils.trackBookDetailBuyDialogClick(2);
            }

            @Override
            public void onLeftClick() {
                if (bookInfo != null) {
                    buyId = bookInfo.book_id;
                    DdManager.getInstance().setCurBuyBookId(bookInfo.book_id);
                    // Source 102 is written into the scheme for this entry point, unlike the 101
                    // used by the home purchase sheets; the open book is then closed.
                    String schemeUrl = SchemeModify.modifyURL(bookInfo.scheme, "source", "102");
                    JumpBll.getInstance(DianDuMainActivity.this).startMoudle(Uri.parse(schemeUrl));
                    isPayOrderBack = true;
                    DdTrackUtils.trackBookDetailBuyDialogClick(1);
                    if (DianIBookController != null) {
                        DianIBookController.closeBook();
                    }
                }
            }

            @Override
            public void onRightClick() {
                // Without a membership scheme, the membership button falls back to the purchase
                // path.
                if (userInfo != null && !userInfo.getMembershipScheme().isEmpty()) {
                    DdTrackUtils.trackBookDetailBuyDialogClick(3);
                    JumpBll.getInstance(event.getContext()).startMoudle(Uri.parse(userInfo.getMembershipScheme()));
                } else {
                    onLeftClick();
                }
            }
        });
        memberPicDialog.setBottomMargin(40);
        memberPicDialog.showDialog();
        DdTrackUtils.trackBookDetailBuyDialogShow();
    }

    /**
     * Arrives after payment; the one-second delay gives the purchase time to register before its
     * status is queried. From here on, error retries sync the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaySuccess(AppEvent.OnPaySuccessEvent event) {
        isSyncPayOrder = true;
        //支付成功后延时同步购买状态
        new Handler().postDelayed(this::syncPayOrder, 1000);
    }

    /**
     * Shows loading and asks the SDK for the buy status of buyId; both outcomes are only logged
     * before loading is hidden.
     */
    private void syncPayOrder() {
        showLoading(true);
        if (!TextUtils.isEmpty(buyId)) {
            PdpSDKManager.INSTANCE.queryBookBuyStatus(new OpenBookParam(buyId), new AuthResultCallback() {
                @Override
                public void success(String s, boolean b) {
                    DdLogUtils.dianDuLog("queryBookBuyStatus", s);
                    showLoading(false);
                }

                @Override
                public void fail(String s, Throwable throwable) {
                    DdLogUtils.dianDuLog("queryBookBuyStatus", s);
                    showLoading(false);
                }
            });
        }
    }

    /**
     * reqSyncOrder runs on every resume; the full page reload is skipped once after a purchase
     * jump, since payment success triggers its own delayed sync.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        presenter.reqSyncOrder();
        if (isPayOrderBack) {
            isPayOrderBack = false;
        } else {
            presenter.reqData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Cancels any open read-expire dialog, drops the dialog references, releases the presenter and
     * DdManager, and unregisters the EventBus subscriber added in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (memberPicDialog != null && memberPicDialog.isDialogShow()) {
            memberPicDialog.cancelDialog();
        }
        memberPicDialog = null;
        bottomSheetDialog = null;
        bottomSingleSheetDialog = null;
        presenter.onDestroy();
        DdManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets the presenter and the IDdProtocol callers use this activity as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
