/*
 * Runs the learning shelf tab. It chooses between a tourist or logged-out placeholder and a paged
 * book list, asks the presenter for tasks, ranking, popovers, gift config and book pages, and
 * draws the results through the MainStudyFgContact.View callbacks. Loading starts in getTaskData.
 * On the external channel that goes straight to getServerData; in the app it first fetches the
 * learn task, and showLearnTask then starts the book-list request, so onBookListSuccess can build
 * feature, banner, task and book rows together. Dialogs run as a chain: the VIP dialog can hand
 * off to showPopOverDialog, which hands off to checkGuideView, which ends by requesting the gift
 * config. The flags needRefresh, isAbleRefreshAllBookList and couldShowLevelUpDialog carry state
 * between lifecycle callbacks and EventBus events.
 */
package com.garrora.publish.course.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.bean.BannerBean;
import com.garrora.publish.common.bean.BookLottieResourceExtension;
import com.garrora.publish.common.bean.TaskFinishBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.dialog.BaseCommonOneActionListener;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.dialog.CommonCheckUserRoleDialog;
import com.garrora.publish.common.dialog.CommonMsgOneBtnDialog;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.event.UpdateAllBookDataEvent;
import com.garrora.publish.common.event.UpdateBookDataEvent;
import com.garrora.publish.common.event.UserLoginEvent;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.pag.enums.PagTransitionEnums;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.PagUtils;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.common.views.CircleImageView;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.BookMainListAdapter;
import com.garrora.publish.course.bean.MyLevelRankingBean;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.course.bean.ShelfGiftConfigBean;
import com.garrora.publish.course.bean.ShelfPlanBean;
import com.garrora.publish.course.bean.ShelfTaskBean;
import com.garrora.publish.course.bean.ShelfTaskRewardBean;
import com.garrora.publish.course.bean.ShelfUserAskCheck;
import com.garrora.publish.course.bean.StudyInfoBean;
import com.garrora.publish.course.bean.StudyPagListBean;
import com.garrora.publish.course.bean.TopFeatureBean;
import com.garrora.publish.course.constant.MainStudyFgContact;
import com.garrora.publish.course.track.AiTeacherTrackUtil;
import com.garrora.publish.course.track.ShelfTrack;
import com.garrora.publish.course.widget.BookBannerView;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostWx;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkJump;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.ssw.lib.SswSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGFile;
import org.libpag.PAGText;
import org.libpag.PAGView;

public class MainShelfFragment extends BaseFragment<MainStudyFragmentPresenter> implements MainStudyFgContact.View, View.OnClickListener, OnStudyPageListener, OnViewClickListener {
    /**
     * Built from the runtime class, so a subclass would log under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    private PAGView floatPag;
    private View mainShelfTouristDefault, mainShelfNoLoginLayout, spaceTop, studyMyachi, mainShelfTitle;
    private LottieAnimationView learnSelfChengJiu;
    private TextView mainShelfMyShelfText, learnUserName, learnUserRank;
    /**
     * One-based page number sent to getBookList. getServerData resets it to 1, and it goes up only
     * when a returned page holds at least 2000 books.
     */
    private int currentPage = 1;
    private CircleImageView myHead;
    /**
     * isNoMoreData is set once a page comes back short or empty and decides which load-more finish
     * call is used; needRefresh is set by UserLoginEvent and consumed on the next resume to fetch
     * the ranking again.
     */
    private boolean isNoMoreData, needRefresh;
    /**
     * True until the first full load in resumeStudyData, and also cleared by a book tap. After
     * that, resumes only refresh the task card asynchronously, so the list and its scroll position
     * survive a trip into a book.
     */
    private boolean isAbleRefreshAllBookList = true;
    private LottieStatusView mainShelfLottie;
    private RecyclerView mainShelfRcy;
    private SmartRefreshLayout mainShelfSrfResult;
    private BookMainListAdapter bookShelfListAdapter;
    private RecyclerView.LayoutManager shelfRcyLayoutManager;
    /**
     * Reward animation entries, cleared and refilled by checkPagList for each reward response.
     */
    private List<StudyPagListBean> pagList = new ArrayList<>();
    private CommonMsgOneBtnDialog touristErrorRequestDialog;
    private MultipleStatusView mainShelfMultipleStatusView;
    private CommonCheckUserRoleDialog mCommonSelectPhotoDialog;
    private ShelfDialog shelfDialog;
    private ShelfVipDialog shelfVipDialog;
    private LinearLayout noLoginEleContainer;
    /**
     * Reported to the adapter through getStudyPageStatus.
     */
    private boolean isPageResume;
    /**
     * Set by the TaskFinishBean event. Popover data from showPopOverList is kept and shown only
     * when this is true.
     */
    private boolean couldShowLevelUpDialog;
    /**
     * Popover waiting to be shown by showPopOverDialog. It is set to null once a ShelfDialog has
     * been built from it.
     */
    private PopoverBean popoverBean;
    /**
     * Source of the last tapped book. It is sent with getBookDetail when an UpdateBookDataEvent
     * arrives, so the detail request uses the same source as the tap.
     */
    private int currentSource;
    // 埋点使用的用户活跃状态：书架有书记录为1，否则记录为0
    private String userActivateStatus = "0";
    private BaseDialog guideDialog;
    private View guideView;
    private View guideBtn;
    /**
     * Latest learn task. showLearnTask stores it before the book-list request, so
     * getFirstPageBookListsData can insert the task row. showLearnTaskAsync replaces it when it
     * patches the card.
     */
    private ShelfTaskBean shelfTaskBean;

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected int getLayoutId() {
        // ClassicsFooter.REFRESH_FOOTER_NOTHING is a static field, so this text applies to every
        // ClassicsFooter in the process. It is set here, before the layout is inflated, so the
        // footer built from the layout picks it up.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
        return R.layout.main_fragment_shelf;

    }

    @Override
    protected boolean registerEventBus() {
        // Returning true asks BaseFragment to register this fragment on EventBus. Every @Subscribe
        // onMessageEvent method below depends on it.
        return true;
    }

    @Override
    protected MainStudyFragmentPresenter getPresenter() {
        return new MainStudyFragmentPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookLogger.i(TAG, TAG+"onCreate");

    }

    @Override
    public void onStop() {
        super.onStop();
        BookLogger.i(TAG,TAG + "onStop");
    }

    /**
     * Does nothing while the fragment is not visible. Otherwise it shows a ShelfDialog when the
     * pending popover has a level upgrade with a non-zero sort or a non-empty rank reward list. In
     * every other case it goes straight to checkGuideView. When a dialog is shown, the guide check
     * waits for the dialog's close callback.
     */
    private void showPopOverDialog() {
        BookLogger.i(TAG, TAG+"showPopOverDialog");
        if(!isVisible()){
            return;
        }
        if (popoverBean != null && (popoverBean.level_upgrade != null || popoverBean.rank_reward_list != null)) {

            // 等级变化
            boolean showLevelChange = ObjectUtils.isNotEmpty(popoverBean.level_upgrade) && popoverBean.level_upgrade.sort != 0;
            // 排行榜变化
            boolean showRankChange = ObjectUtils.isNotEmpty(popoverBean.rank_reward_list);

            if (showLevelChange || showRankChange) {
                shelfDialog = new ShelfDialog();
                try {
                    // The show callback reports the popover id and level id to the presenter.
                    // close clears shelfDialog before calling checkGuideView, because
                    // checkGuideView returns at once while shelfDialog is non-null.
                    shelfDialog.initDialog(requireContext(), popoverBean, new ShelfDialog.OnDialogShow() {
                        @Override
                        public void show(int id, String level_id) {
                            mPresenter.popOverShown(level_id, id);
                        }

                        @Override
                        public void close() {
                            shelfDialog = null;
                            BookLogger.i(TAG, TAG+"showPopOverDialog close");
                            checkGuideView();
                        }
                    });
                } catch (Exception e) {
                    BookLogger.e(TAG, e.getMessage());
                }
                // Cleared right after the dialog is built, so a later call cannot show the same
                // popover a second time.
                popoverBean = null;
            } else {
                checkGuideView();
                BookLogger.i(TAG, TAG+"showPopOverDialog else");
            }

        } else {
            checkGuideView();
            BookLogger.i(TAG, TAG+"showPopOverDialog else2");
        }

    }

    @Override
    public void onResume() {
        BookLogger.i(TAG,TAG + "onResume");
        super.onResume();
        // Runs the visibility and data refresh first, then sends the tab page-view track with the
        // activation status left by the last list load.
        resumeStudyData();
        ShelfTrack.pvLearnBottomLearnTabTrack(userActivateStatus);
    }

    /**
     * needRefresh is consumed once, to fetch the ranking in the app. Then it sets which view is
     * visible for the channel and login state. Tourists, and logged-out users on the external
     * channel, see the placeholder and return early with no book loading. The external placeholder
     * also requests banner data.
     */
    private void resumeStudyData() {
        if (needRefresh) {
            needRefresh = false;
            if (!BookStageHelper.isChannelExternal()) {
                mPresenter.getMyRanking();
            }

        }
        if (BookStageHelper.isChannelExternal()) {
            if (!BookUserManager.getInstance().isLogin()) {
                mainShelfMultipleStatusView.setVisibility(View.INVISIBLE);
                mainShelfTouristDefault.setVisibility(View.VISIBLE);
                BookLogger.i(TAG, TAG+"sdk登录体验界面");
                // Runs only for a logged-out user on the external channel, before the early
                // return, so the placeholder can show banners while no book list is loaded.
                mPresenter.getBannerData(true, null);
                return;
            } else {
                mainShelfMultipleStatusView.setVisibility(View.VISIBLE);
                mainShelfTouristDefault.setVisibility(View.INVISIBLE);
                BookLogger.i(TAG, TAG+"sdk已登录界面");
            }
        } else {
            if (BookUserManager.getInstance().isTourist()) {
                //游客态
                mainShelfMultipleStatusView.setVisibility(View.INVISIBLE);
                mainShelfTouristDefault.setVisibility(View.VISIBLE);
                return;
            } else {
                mainShelfMultipleStatusView.setVisibility(View.VISIBLE);
                mainShelfTouristDefault.setVisibility(View.INVISIBLE);
            }

        }
        BookLogger.i(TAG, "isAbleRefreshAllBookList:" + isAbleRefreshAllBookList);
        // The first eligible resume does the full load through getTaskData. Later resumes only
        // refresh the task card in the app and leave the book rows as they are.
        if (isAbleRefreshAllBookList) {
            getTaskData();
            isAbleRefreshAllBookList = false;
        } else {
            // 异步刷新学习任务
            if (!BookStageHelper.isChannelExternal()) {
                mPresenter.getLearnTaskAsync();
            }
        }
        // Sends exposure tracks again for the book rows on screen. This is also the only place
        // shelfRcyLayoutManager is assigned, so the scroll listener's tracking starts working only
        // after a resume gets this far. The cast assumes a LinearLayoutManager.
        shelfRcyLayoutManager = mainShelfRcy.getLayoutManager();
        if (shelfRcyLayoutManager != null) {
            for (int pos = ((LinearLayoutManager) shelfRcyLayoutManager).findFirstVisibleItemPosition(); pos < ((LinearLayoutManager) shelfRcyLayoutManager).findLastVisibleItemPosition(); pos++) {
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when
                // nothing is laid out. The range check keeps such values, and positions past a
                // shrunken list, out of get().
                if (pos >= 0 && pos < bookShelfListAdapter.getList().size()) {
                    if (bookShelfListAdapter.getList().get(pos) != null) {
                        StudyInfoBean.BookData.BookList book = bookShelfListAdapter.getList().get(pos);
                        CommonAioTrackUtil.learnBookSkuShowTrack(book.unionid, book.column_title, book.show_grade, book.show_subject, book.show_semester, book.learn_status, book.is_expire);
                    }
                }
            }
        }
    }

    @Override
    protected void createView(View view) {
        // The ranking header is requested only for logged-in, non-tourist users outside the
        // external channel. The component list is requested for every user.
        if (!BookUserManager.getInstance().isTourist() && !BookStageHelper.isChannelExternal()) {
            mPresenter.getMyRanking();
        }
        mPresenter.getCocosComponentList();
        mainShelfTouristDefault = view.findViewById(R.id.main_shelf_tourist_default);
        mainShelfNoLoginLayout = view.findViewById(R.id.main_shelf_tourist_default_inner);
        TextView activate = view.findViewById(R.id.activate);
        activate.setText(getResources().getString(R.string.main_shelf_login_experience));
        ImageView list_empty_image = view.findViewById(R.id.list_empty_image);
        // Picks the empty-state artwork by channel: the external channel gets the newer icon.
        list_empty_image.setImageResource(BookStageHelper.isChannelExternal() ? R.drawable.icon_default_active_new : R.drawable.icon_default_active);
        // Placeholder tap. On the external channel it asks the host SDK to open its login, if a
        // network config exists; in the app it routes to the login activity with the from-key set
        // to 3.
        mainShelfNoLoginLayout.setOnClickListener(clickView -> {
            if (BookStageHelper.isChannelExternal()) {
                if (BookStageHelper.getNetWorkConfig() != null) {
                    BookStageHelper.getNetWorkConfig().postSdkOpenLogin();
                }
            } else {
                ARouter.getInstance().build("/user/LoginActivity").withInt("main_intent_from_key", 3).navigation();
            }
        });

        floatPag = view.findViewById(R.id.floatPag);
        mainShelfMyShelfText = view.findViewById(R.id.main_shelf_my_shelf);
        mainShelfMyShelfText.setTypeface(FontUtils.getTypefaceSourceHanSerifCNBold());
        mainShelfLottie = view.findViewById(R.id.main_shelf_lottie);
        mainShelfRcy = view.findViewById(R.id.main_shelf_rcy);
        mainShelfSrfResult = view.findViewById(R.id.main_shelf_srf_result);
        myHead = view.findViewById(R.id.myHead);
        spaceTop = view.findViewById(R.id.spaceTop);
        studyMyachi = view.findViewById(R.id.studyMyachi);
        mainShelfTitle = view.findViewById(R.id.main_shelf_title);
        learnUserName = view.findViewById(R.id.learnUserName);
        learnSelfChengJiu = view.findViewById(R.id.learnSelfChengJiu);
        learnUserRank = view.findViewById(R.id.learnUserRank);
        mainShelfMultipleStatusView = view.findViewById(R.id.main_shelf_status_view);
        noLoginEleContainer = view.findViewById(R.id.no_login_element_container);
        mainShelfMultipleStatusView.setOnViewClickListener(this);
        // Starts in the loading state. getFirstPageBookListsData switches to content, and
        // serverOnFailure switches to the error view.
        showLoadingView();
        // 下拉刷新
        mainShelfSrfResult.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    if (!BookStageHelper.isChannelExternal()) {
                        mPresenter.getLearnTask();
                    } else {
                        getServerData();
                    }
                    mPresenter.getCocosComponentList();
                }
            }

        });
        // Reward claims go to the presenter. Feature taps are dispatched by the feature's name
        // string, so a name from featuresDataPreset that matches none of these literal labels does
        // nothing.
        BookMainListAdapter.OnTaskRewardListener onTaskRewardListener = new BookMainListAdapter.OnTaskRewardListener() {
            @Override
            public void onTaskRewardReceive(int langNumber) {
                mPresenter.getTaskReward(langNumber);
            }

            @Override
            public void onFeatureClick(String featureName) {
                if (ObjectUtils.isEmpty(featureName))
                    return;
                switch (featureName) {
                    case "拍照讲题":
                        BookLogger.i(TAG, "点击-拍照讲题");
                        ShelfTrack.intelClick();
                        initPermission();
                        break;
                    case "智能批改":
                        BookLogger.i(TAG, "点击-智能批改");
                        intPermissionCamera();
                        ShelfTrack.clickLearnTopPhotoTrack();
                        break;
                    case "扫码学习":
                        BookLogger.i(TAG, "点击-扫码学习");
                        intPermission();
                        ShelfTrack.clickLearnTopScanTrack();
                        break;
                    case "随时问":
                        BookLogger.i(TAG, "随时问");
                        // This case does not open anything directly. It asks the server whether
                        // the service is allowed, and showAskUserServiceCheck then requests the
                        // camera permission or shows a toast.
                        mPresenter.getUserServiceCheck();
                        break;
                    case "激活商品":
                        BookLogger.i(TAG, "点击-激活商品");
                        // Uses the int overload, which opens the camera page with the
                        // product-activation label once the camera permission is granted.
                        initPermission(10007);
                        ShelfTrack.clickLearnTopActiveTrack();
                        break;
                }
            }
        };
        // The adapter gets the RecyclerView and the reward/feature listener. The fragment itself
        // is passed as the OnStudyPageListener.
        bookShelfListAdapter = new BookMainListAdapter(getActivity(), mainShelfRcy, onTaskRewardListener);
        bookShelfListAdapter.setOnStudyPageListener(this);
        // Clearing isAbleRefreshAllBookList means returning from the opened page does not reload
        // the whole list. Only rows of type 0 navigate; other row types only set the flag and the
        // source.
        bookShelfListAdapter.setOnItemClickListener((itemView, position) -> {
            isAbleRefreshAllBookList = false;
            StudyInfoBean.BookData.BookList book = bookShelfListAdapter.getList().get(position);
            currentSource = book.source;
            if (book.type == 0) {
                try {
                    // The last argument is "1" when the book's union id appears in any plan row
                    // and "2" otherwise. Tracking errors are swallowed so they never block
                    // navigation.
                    AiTeacherTrackUtil.learnBookSkuClickTrack(book.unionid, book.column_title, book.show_grade, book.show_subject, book.show_semester, book.learn_status, book.is_expire ,hasPlan(book.unionid) ? "1" : "2");
                } catch (Exception ignore) {
                }

                // 仅处理未过期的图书
                if (!TextUtils.isEmpty(book.is_expire) && book.is_expire.equals("0")) {
                    // page_style picks the destination screen and is compared as a string, so a
                    // missing style matches no branch and ends in the unsupported dialog.
                    String style = book.page_style;
                    // Source 0 supports only style "0". Source 1 sends books with a recommend_tag
                    // to the operation detail page and routes the rest by style "0" to "10". Any
                    // other source or style shows the unsupported-book dialog. Example: source 1,
                    // no tag, style "3" opens BookListActivity with the title, background color
                    // and both background images.
                    if (book.source == 0) {
                        if ("0".equals(style)) {
                            ARouter.getInstance().build("/course/StudyContentActivity")
                                    .withString("studycontent_intent_from_key", "homepage")
                                    .withString("bookId", book.unionid)
                                    .navigation();
                        } else {
                            noSupportBookDialog();
                        }
                    } else if (book.source == 1) {
                        if (ObjectUtils.isNotEmpty(book.recommend_tag)) {
                            // 运营卡片
                            ARouter.getInstance().build("/bookstudy/StudyContentOperationDetailActivity")
                                    .withString("studycontent_intent_from_key", "homepage")
                                    .withBoolean("study", true)
                                    .withString("bookId", book.unionid)
                                    .navigation();
                        } else {
                            if ("0".equals(style)) {
                                ARouter.getInstance().build("/bookstudy/StudyContentDetailActivity")
                                        .withString("studycontent_intent_from_key", "homepage")
                                        .withBoolean("study", true)
                                        .withString("bookId", book.unionid)
                                        .navigation();

                            } else if ("3".equals(style)) {
                                ARouter.getInstance().build("/mk/BookListActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("key_subject_bgcolor", book.bg_color).withString("key_subject_bgimg_v", book.bg_img).withString("key_subject_bgimg_h", book.hbg_img).withString("studycontent_intent_from_key", "homepage").navigation();
                            } else if ("1".equals(style)) {
                                ARouter.getInstance().build("/mk/BookReadListActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("key_subject_bgcolor", book.bg_color).withString("key_subject_bgimg_v", book.bg_img).withString("key_subject_bgimg_h", book.hbg_img).withString("studycontent_intent_from_key", "homepage").navigation();
                            } else if ("2".equals(style)) {
                                ARouter.getInstance().build("/mk/MobiReadListActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("key_subject_bgcolor", book.bg_color).withString("key_subject_bgimg_v", book.bg_img).withString("key_subject_bgimg_h", book.hbg_img).withString("studycontent_intent_from_key", "homepage").navigation();
                            } else if ("4".equals(style)) {
                                //小飞跃
                                ARouter.getInstance().build("/mk/LeapBookChapterListActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("key_subject_bgcolor", book.bg_color).withString("key_subject_bgimg_v", book.bg_img).withString("key_subject_bgimg_h", book.hbg_img).withString("studycontent_intent_from_key", "homepage").navigation();
                            } else if ("5".equals(style)) {
                                ARouter.getInstance().build("/mk/BookLeapGiftActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("studycontent_intent_from_key", "homepage").navigation();

                            } else if ("6".equals(style)) {
                                //绘本动画
                                ARouter.getInstance().build("/mk/BookLeapAnimActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("studycontent_intent_from_key", "homepage").navigation();
                            } else if ("7".equals(style)) {
                                //迪斯尼绘本
                                ARouter.getInstance().build("/mk/DisneyMapActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("studycontent_intent_from_key", "homepage").navigation();
                            } else if ("8".equals(style)) {
                                ARouter.getInstance().build("/mk/RazChapterListActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("key_subject_bgcolor", book.bg_color).withString("key_subject_bgimg_v", book.bg_img).withString("key_subject_bgimg_h", book.hbg_img).withString("studycontent_intent_from_key", "homepage").navigation();
                            } else if ("9".equals(style)) {
                                //阅读树
                                ARouter.getInstance().build("/mk/ReadingTreeListActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("key_subject_bgcolor", book.bg_color).withString("key_subject_bgimg_v", book.bg_img).withString("key_subject_bgimg_h", book.hbg_img).withString("studycontent_intent_from_key", "homepage").navigation();
                            } else if ("10".equals(style)) {
                                ARouter.getInstance().build("/mk/XtBookActivity").withString("key_level_id", book.unionid).withString("key_title", book.column_title).withString("key_subject_bgcolor", book.bg_color).withString("key_subject_bgimg_v", book.bg_img).withString("key_subject_bgimg_h", book.hbg_img).withString("studycontent_intent_from_key", "homepage").navigation();
                            } else {
                                noSupportBookDialog();
                            }
                        }
                    } else {
                        noSupportBookDialog();
                    }
                    // Sent for every non-expired book, after the route or unsupported dialog has
                    // been chosen.
                    ShelfTrack.studyContentTrack("书架tab");
                }
            }
        });
        // Outbound banner links are passed to each registered host stage. If both the jump stage
        // and the host-call stage exist, both receive the URL.
        bookShelfListAdapter.setOnSdkBannerOutLinkListener(url -> {
            if (BookStageManager.INSTANCE.getStage(IPBStageSdkJump.class) != null) {
                BookStageManager.INSTANCE.getStage(IPBStageSdkJump.class).openExternalUrl(url);
            }
            if (BookStageManager.INSTANCE.getStage(IPBStageSdkCallingHostWx.class) != null) {
                BookStageManager.INSTANCE.getStage(IPBStageSdkCallingHostWx.class).openExternalUrl(url);
            }
        });

        // Long-press removal is set up only outside the external channel.
        if (!BookStageHelper.isChannelExternal()) {
            bookShelfListAdapter.setOnItemLongClickListener((itemView, position) -> {
                // lineView anchors the popup. Rows without it return false, so the long press is
                // not consumed there.
                View lineView = itemView.findViewById(R.id.lineView);
                if (lineView == null)
                    return false;
                // Default explanation shown under the title. It is cleared for books with a
                // recommend_tag, so their confirmation shows the title alone.
                String showTip = "移出图书后在「我的-已删图书」可再次找到";
                try {
                    StudyInfoBean.BookData.BookList book = bookShelfListAdapter.getList().get(position);
                    if (!TextUtils.isEmpty(book.recommend_tag)) {
                        showTip = "";
                    }
                    // Tracks expired versus not expired from is_expire == "0", and finished versus
                    // unfinished from learn_status == "2". A lookup failure is only printed and
                    // the menu still opens.
                    ShelfTrack.clickLearnTopMoveOutTrack("0".equals(book.is_expire)?"未过期":"已过期",   "2".equals(book.learn_status)?"已完成":"未完成");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PopupMenu popupMenu = new PopupMenu(getContext(), lineView);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                String finalShowTip = showTip;
                popupMenu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.delete) {
                        ArrayList<CommonDialogButton> buttons = new ArrayList<>();
                        buttons.add(new CommonDialogButton("取消", 0, false));
                        buttons.add(new CommonDialogButton("确定", 1, true));

                        // position was captured at long-press time. It is checked against the
                        // current list size because the list can be replaced while the dialog is
                        // open; if it is out of range, the dialog just closes. The delete goes by
                        // union id, and showDeleteBookSuccess reloads the list.
                        CommonDialogButtonCLickListener buttonCLickListener = (which, dialog) -> {
                            if (which == 1) {
                                if (position >= bookShelfListAdapter.getList().size()) {
                                    dialog.dismiss();
                                    return;
                                }
                                final StudyInfoBean.BookData.BookList book = bookShelfListAdapter.getList().get(position);
                                mPresenter.deteleBook(book.unionid);
                                ShelfTrack.clickLearnTopMoveOutSureTrack(book.unionid,
                                        "0".equals(book.is_expire)?"未过期":"已过期",     "2".equals(book.learn_status)?"已完成":"未完成", "图书管理页"
                                    );
                                dialog.dismiss();
                            } else if (which == 0) {
                                dialog.dismiss();
                            }
                        };
                        CommonNotificationDialog commonNotificationDialog;
                        // An empty tip builds the dialog without content text; otherwise the tip
                        // is set as the dialog content.
                        if (TextUtils.isEmpty(finalShowTip)) {
                            commonNotificationDialog = CommonNotificationDialog.Companion.newBuilder(requireContext())
                                    .setButtonList(buttons)
                                    .setButtonListen(buttonCLickListener)
                                    .setTitle("确认将图书移出列表？")
                                    .build();
                        } else {
                            commonNotificationDialog = CommonNotificationDialog.Companion.newBuilder(requireContext())
                                    .setButtonList(buttons)
                                    .setButtonListen(buttonCLickListener)
                                    .setDialogContent(finalShowTip)
                                    .setTitle("确认将图书移出列表？")
                                    .build();

                        }
                        if (!commonNotificationDialog.isShowing()) {
                            commonNotificationDialog.show();
                        }

                    }
                    return true;
                });
                popupMenu.show();
                return true;
            });
        }
        mainShelfRcy.setAdapter(bookShelfListAdapter);
        // Turns off change animations, so rows refreshed with notifyItemChanged (the task card and
        // patched book rows) rebind in place without a cross-fade.
        if (mainShelfRcy.getItemAnimator() != null) {
            ((SimpleItemAnimator) mainShelfRcy.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // 添加滑动监听器
        mainShelfRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // When scrolling stops, it sends exposure tracks for the visible book rows. It also
            // fires the add-book track once the last row is visible. Nothing is tracked until
            // resumeStudyData has assigned shelfRcyLayoutManager.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (shelfRcyLayoutManager != null) {
                        int firstVisible = ((LinearLayoutManager) shelfRcyLayoutManager).findFirstVisibleItemPosition();
                        int lastVisible = ((LinearLayoutManager) shelfRcyLayoutManager).findLastVisibleItemPosition();
                        // 遍历每个可见的条目
                        for (int pos = firstVisible; pos < lastVisible; pos++) {
                            if (bookShelfListAdapter.getList().get(pos) != null) {
                                CommonAioTrackUtil.learnBookSkuShowTrack(bookShelfListAdapter.getList().get(pos).unionid, bookShelfListAdapter.getList().get(pos).column_title, bookShelfListAdapter.getList().get(pos).show_grade, bookShelfListAdapter.getList().get(pos).show_subject, bookShelfListAdapter.getList().get(pos).show_semester, bookShelfListAdapter.getList().get(pos).learn_status, bookShelfListAdapter.getList().get(pos).is_expire);
                            }


                        }
                        // Example: with 12 rows, lastVisible equal to 11 means the end of the list
                        // is on screen, so the add-book track fires.
                        if (lastVisible == bookShelfListAdapter.getList().size() - 1) CommonAioTrackUtil.showLearnActiveAddTrack();
                    }
                }
            }

        });

        // The shelf title bar is shown only outside the external channel.
        mainShelfTitle.setVisibility(BookStageHelper.isChannelExternal() ? View.GONE : View.VISIBLE);

    }

    /**
     * Waits while a ShelfDialog is open. If the stored guide flag is set, it requests the gift
     * config directly. If not, it shows the full-screen guide, and any dismissal then requests the
     * gift config. Only the guide button stores the flag, so a guide dismissed some other way
     * appears again next time.
     */
    public void checkGuideView() {
        if (shelfDialog != null)
            return;
        boolean showGuide = BookShareDataManager.getInstance().getBoolean("user_guide_settings", false, 2);
        if (showGuide) {
            mPresenter.getShelfGiftConfig();
        }
        if (!showGuide) {
            // Prevents a second guide dialog from stacking on one that is already showing.
            if (guideDialog != null && guideDialog.isShowing())
                return;
            guideDialog = new BaseDialog(requireContext(), R.style.FullScreenDialog);
            guideView = View.inflate(requireContext(), R.layout.shelf_guide_dialog1, null);
            guideDialog.setContentView(guideView);
            guideDialog.setFullscreen();
            guideBtn = guideView.findViewById(R.id.guide_btn);
            guideBtn.setOnClickListener(view -> {
                guideView.setVisibility(View.GONE);
                guideDialog.dismiss();
                BookShareDataManager.getInstance().put("user_guide_settings", true, 2);
            });
            guideDialog.setOnDismissListener(dialogInterface -> mPresenter.getShelfGiftConfig());
            guideDialog.show();
        }

    }

    /**
     * Scans only rows whose adapter view type is -4 and compares bookId with each plan entry's
     * book_union_id. Example: "a1" appears in one plan list, so the result is true. bookId must be
     * non-null, because equals is called on it.
     */
    private boolean hasPlan(String bookId) {
        List<StudyInfoBean.BookData.BookList> bookLists = bookShelfListAdapter.getList();
        for (int i = 0; i < bookLists.size(); i++) {
            int type = bookShelfListAdapter.getItemViewType(i);
            if (type == -4) {
                List<ShelfPlanBean.PlanBean> planValueList = bookLists.get(i).shelfPlanBean.list;
                for (int k = 0; k < planValueList.size(); k++) {
                    String book_union_id = planValueList.get(k).book_union_id;
                    if (bookId.equals(book_union_id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a new dialog on each call and keeps it in the field so onDestroy can dismiss it.
     * Touches outside the dialog and the back key are both disabled, so only the button closes it.
     */
    private void noSupportBookDialog() {
        touristErrorRequestDialog = new CommonMsgOneBtnDialog(getActivity(), getResources().getString(R.string.main_study_no_support_book_dialog), getResources().getString(R.string.common_i_konw), new BaseCommonOneActionListener() {

            @Override
            public void onCenterClick(Dialog dialog) {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        touristErrorRequestDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        if (!touristErrorRequestDialog.isShowing()) {
            touristErrorRequestDialog.show();
        }
    }

    /**
     * Called from the error view. It shows loading again and repeats the channel-specific full
     * load.
     */
    @Override
    public void OnRetryClick() {
        if (mainShelfMultipleStatusView != null) {
            mainShelfMultipleStatusView.showLoading();
        }
        getTaskData();
    }

    /**
     * Unregisters from EventBus and dismisses every dialog the fragment holds, so none outlives
     * the fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (null != touristErrorRequestDialog) {
            touristErrorRequestDialog.dismiss();
        }
        if (null != mCommonSelectPhotoDialog) {
            mCommonSelectPhotoDialog.dismiss();
        }
        if (shelfDialog != null) {
            shelfDialog.disMissDialog();
        }
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        if (shelfVipDialog != null) {
            shelfVipDialog.disMissDialog();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Runs on the main thread. It asks for one book's current detail, which onBookDetailSuccess
     * patches into its row. Events with a blank union id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateBookDataEvent event) {
        if (event != null && !TextUtils.isEmpty(event.unionid)) {
            mPresenter.getBookDetail(event.unionid, currentSource);
        }
    }

    /**
     * Reloads everything in the app through getLearnTask, which leads to a page-1 reload. The
     * external channel ignores this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAllBookDataEvent event) {
        if (!BookStageHelper.isChannelExternal()) {
            mPresenter.getLearnTask();
        }
    }

    /**
     * Only raises the flag; the popover itself is shown the next time showPopOverList is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskFinishBean event) {
        BookLogger.d("receive event task is empty");
        couldShowLevelUpDialog = true;

    }

    /**
     * Only marks the ranking for a reload, which happens in resumeStudyData on the next resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserLoginEvent event) {
        needRefresh = true;
        BookLogger.d("onMessageEvent UserLoginEvent");

    }

    /**
     * A successful delete reloads the whole list rather than removing the row locally.
     */
    @Override
    public void showDeleteBookSuccess() {
        getTaskData();
    }

    /**
     * A non-null result shows the header with avatar, nickname and rank, and wires both taps to
     * web pages. A null result hides the header, title and spacer. Empty nickname and rank fall
     * back to placeholder labels.
     */
    @Override
    public void showMyRanking(MyLevelRankingBean myLevelRankingBean) {
        if (myLevelRankingBean != null) {
            studyMyachi.setVisibility(BookStageHelper.isChannelExternal() ? View.GONE : View.VISIBLE);
            mainShelfTitle.setVisibility(BookStageHelper.isChannelExternal() ? View.GONE : View.VISIBLE);
            spaceTop.setVisibility(View.VISIBLE);
            ImageLoadingUtil.loadImg(requireContext(), myLevelRankingBean.avatar, myHead);
            studyMyachi.setOnClickListener(v -> {
                ShelfTrack.ownerSpaceClick();
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", myLevelRankingBean.my_jump_url)
                        .navigation();
            });

            // 设置用户名称，如果为空则显示"学员名称"
            String nickname = (myLevelRankingBean.nickname != null && !myLevelRankingBean.nickname.isEmpty()) ? myLevelRankingBean.nickname : "学员名称";
            learnUserName.setText(nickname);

            // 设置用户排名，如果为空则显示"暂无排名"
            String rankLabel = (myLevelRankingBean.ranking_label != null && !myLevelRankingBean.ranking_label.isEmpty()) ? myLevelRankingBean.ranking_label : "暂无排名";
            learnUserRank.setText(rankLabel);

            // 设置排名点击跳转
            learnUserRank.setOnClickListener(v -> {
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", myLevelRankingBean.ranking_jump_url)
                        .navigation();
            });

            // Writes the server values to the cached user info. The raw nickname is stored, not
            // the fallback label shown on screen.
            BookUserManager.getInstance().getCurrentUserInfo().setAvatarUrl(myLevelRankingBean.avatar);
            BookUserManager.getInstance().getCurrentUserInfo().setNickname(myLevelRankingBean.nickname);


            // 学习页勋章动画
            try {
                // The medal animation is set up only while the host context is active. Any failure
                // is logged and leaves the header in place.
                if (ActivityUtils.isActive(mContext)) {

                    if (!TextUtils.isEmpty(myLevelRankingBean.level_lottie) && BookLottieResourceExtension.Companion.forFile(myLevelRankingBean.level_lottie) == BookLottieResourceExtension.JSON || BookLottieResourceExtension.Companion.forFile(myLevelRankingBean.level_lottie) == BookLottieResourceExtension.ZIP) {
                        learnSelfChengJiu.setVisibility(View.VISIBLE);
                        playReward(myLevelRankingBean.level_lottie);
                    } else {
                        learnSelfChengJiu.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                BookLogger.e(TAG, "my page reward lottie fail" + e.getMessage());
            }
        } else {
            studyMyachi.setVisibility(View.GONE);
            mainShelfTitle.setVisibility(View.GONE);
            spaceTop.setVisibility(View.GONE);
        }
    }

    /**
     * Compares yyyy-MM-dd strings in the default time zone. Example: a time of 23:59 yesterday
     * checked at 00:01 today gives two different date strings, so the result is false.
     */
    private boolean isToday(long timeInMillis) {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        String dateFromTimestamp = sdfDate.format(new Date(timeInMillis));
        String currentDateTime = sdfDate.format(new Date(System.currentTimeMillis()));
        return currentDateTime.equals(dateFromTimestamp);
    }


    /**
     * A config with a URL shows a looping floating PAG animation carrying the config text, and a
     * tap opens the dialog activity. The dialog also opens by itself at most once per calendar
     * day. A null config or empty URL hides the floating view.
     */
    @Override
    public void showShelfGift(ShelfGiftConfigBean shelfGiftConfigBean) {
        if (shelfGiftConfigBean != null && !TextUtils.isEmpty(shelfGiftConfigBean.url)) {
            floatPag.setVisibility(View.VISIBLE);
            String path = PagUtils.Companion.getPagPath("shelf_operation.pag");
            if (TextUtils.isEmpty(path)) {
                BookLogger.e(TAG, "shelf_operation.pag is null");
                return;
            }
            PAGFile pagFile = PAGFile.Load(path);
            floatPag.setComposition(pagFile);

            PAGText pagText = new PAGText();
            // 仅在 API 26 及以上设置对齐方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pagText.justification = 1;
            }
            pagText.text = shelfGiftConfigBean.content;
            pagText.fontSize = 10;
            pagText.fillColor = Color.parseColor("#B24800");
            // Replaces text layer 0 of the composition with the configured content, at font size
            // 10 and the fill color set above.
            pagFile.replaceText(0, pagText);
            // In libpag a repeat count of 0 means the animation loops forever.
            floatPag.setRepeatCount(0);
            floatPag.play();
            floatPag.setOnClickListener(v -> {
                ShelfTrack.semesterActivityClick();
                ShelfTrack.semesterActivityPV();
                ARouter.getInstance().build("/course/ShelfOpDialogActivity")
                        .withString("web_url_load_key", shelfGiftConfigBean.url)
                        .navigation();
            });
            // 0 means the dialog has never been auto-opened. Example: last shown yesterday, so
            // isToday is false; the current time is stored and the dialog opens. A second call the
            // same day skips the auto-open and keeps only the floating entry.
            long lastShowTime = BookShareDataManager.getInstance().getLong("user_last_show_shelf_gift", 0L, 1);
            if (lastShowTime == 0 || !isToday(lastShowTime)) {
                ShelfTrack.semesterActivityPV();
                BookShareDataManager.getInstance().put("user_last_show_shelf_gift", System.currentTimeMillis(), 1);
                ARouter.getInstance().build("/course/ShelfOpDialogActivity")
                        .withString("web_url_load_key", shelfGiftConfigBean.url)
                        .navigation();
            }
        } else {
            floatPag.setVisibility(View.GONE);
        }
    }

    /**
     * A repeat count of -1 is Lottie's infinite loop. The animation is loaded from the URL.
     */
    private void playReward(String url) {
        if (learnSelfChengJiu != null) {
            learnSelfChengJiu.setRepeatCount(-1);
            learnSelfChengJiu.setAnimationFromUrl(url);
        }
    }

    @Override
    public void showDeleteBookFail() {
        ToastUtils.show("删除失败");

    }

    /**
     * A VIP task that has not been shown before (tracked by the shownIsVip flag) opens a
     * ShelfVipDialog first. Its close callback stores the flag and, when couldShowLevelUpDialog is
     * set, hands the bean on to showPopOverDialog. Without a VIP dialog the bean goes to
     * showPopOverDialog directly, under the same flag.
     */
    @Override
    public void showPopOverList(PopoverBean bean) {
        if (!ObjectUtils.isEmpty(bean.vip_task) && !BookShareDataManager.getInstance().getBoolean("shownIsVip", false, 1)) {
            shelfVipDialog = new ShelfVipDialog();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                shelfVipDialog.initDialog(activity, bean.vip_task, () -> {
                    BookShareDataManager.getInstance().put("shownIsVip", true, 1);
                    if (couldShowLevelUpDialog) {
                        popoverBean = bean;
                        if (isVisible()) {
                            showPopOverDialog();
                        }
                    }
                    shelfVipDialog = null;
                });
                // Reports popover id 3 with an empty level id right after the VIP dialog is set
                // up, without waiting for it to close.
                mPresenter.popOverShown("", 3);
            } else {
                BookLogger.d(TAG, "activity is null");
            }
        } else {
            if(couldShowLevelUpDialog){
                popoverBean = bean;
                if(isVisible()){
                    showPopOverDialog();
                }
            }
        }
    }

    /**
     * Stores the task before starting the page-1 request, so the task row is already available
     * when the first page is assembled.
     */
    @Override
    public void showLearnTask(ShelfTaskBean value) {
        shelfTaskBean = value;
        getServerData();
    }

    /**
     * Only the row at index 1 is examined. It is patched in place when it is a -4 row that already
     * holds a task, and notifyItemChanged(1) rebinds just that row. Empty input or an empty list
     * is ignored.
     */
    @Override
    public void showLearnTaskAsync(ShelfTaskBean value) {
        if (ObjectUtils.isEmpty(value))    return;
        List<StudyInfoBean.BookData.BookList> bookListsTest = bookShelfListAdapter.getList();
        if (ObjectUtils.isEmpty(bookListsTest))    return;
        if (bookListsTest.size() >= 2) {
            StudyInfoBean.BookData.BookList bookList = bookListsTest.get(1);
            if(bookList.shelfTaskBean != null && bookList.type == -4 ){
                //更新任务卡片
                shelfTaskBean = value;
                bookList.shelfTaskBean = value;
                bookShelfListAdapter.notifyItemChanged(1);
            }
        }
    }

    /**
     * An empty reward shows a network-error toast. Otherwise it builds the reward animations and,
     * in the app, refreshes the task card asynchronously.
     */
    @Override
    public void showTaskReward(ShelfTaskRewardBean encourageInfo) {
        if (ObjectUtils.isEmpty(encourageInfo)) {
            ToastUtils.show("网络错误,请重试");
        } else {
            checkPagList(encourageInfo);

            if (!BookStageHelper.isChannelExternal()) {
                mPresenter.getLearnTaskAsync();
            }
        }
    }

    /**
     * Runs only when the reward has a gold count. Entries are added in this order: VIP card, then
     * coins, then experience. Coins and experience need positive amounts and their totals.
     * Example: gold 5, user gold 105, exp 0 gives a single coin entry with the counts "5" and
     * "105". An empty list shows no dialog.
     */
    private void checkPagList(ShelfTaskRewardBean encourageInfo) {
        if (ObjectUtils.isNotEmpty(encourageInfo.getEncourage()) && ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getGold_num())) {
            if (pagList == null) {
                pagList = new ArrayList<>();
            }
            pagList.clear();

            if (ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getVip_day_num()) && ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getVip_image())) {
                StudyPagListBean studyPagListBean = new StudyPagListBean();
                studyPagListBean.setIndex(PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeVipCard);

                Map<String, String> map = new HashMap<>();
                Integer vipCardNum = encourageInfo.getEncourage().getVip_day_num();
                String vipCardPic = encourageInfo.getEncourage().getVip_image();
                map.put("kVipDays", vipCardNum.toString());
                map.put("kVipPic", vipCardPic);
                studyPagListBean.setCoinData(map);
                pagList.add(studyPagListBean);
            }

            if (ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getGold_num()) && ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getUser_gold_num())) {
                if (encourageInfo.getEncourage().getGold_num() > 0) {
                    StudyPagListBean studyPagListBean = new StudyPagListBean();
                    studyPagListBean.setIndex(PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeCoin);

                    Map<String, String> map = new HashMap<>();
                    Integer coinNum = encourageInfo.getEncourage().getGold_num();
                    Integer totalCoinNum = encourageInfo.getEncourage().getUser_gold_num();
                    map.put("kPraiseCoinCount", coinNum.toString());
                    map.put("kPraiseTotalCoinCount", totalCoinNum.toString());
                    studyPagListBean.setCoinData(map);
                    pagList.add(studyPagListBean);
                }
            }

            if (ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getExp_num()) && ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getUser_exp_num())) {
                if (encourageInfo.getEncourage().getExp_num() > 0) {
                    StudyPagListBean studyPagListBean = new StudyPagListBean();
                    studyPagListBean.setIndex(PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeExp);

                    Map<String, String> map = new HashMap<>();
                    Integer expNum = encourageInfo.getEncourage().getExp_num();
                    Integer totalExpNum = encourageInfo.getEncourage().getUser_exp_num();
                    map.put("kPraiseExpCount", expNum.toString());
                    map.put("kPraiseTotalExpCount", totalExpNum.toString());
                    studyPagListBean.setCoinData(map);
                    pagList.add(studyPagListBean);
                }
            }

            if (ObjectUtils.isNotEmpty(pagList)) {
                shelfDialog = new ShelfDialog();
                try {
                    // This dialog's close callback only clears shelfDialog. It does not continue
                    // to the guide check the way the popover dialog does.
                    shelfDialog.initDialog(requireContext(), pagList, new ShelfDialog.OnDialogShow() {
                        @Override
                        public void show(int id, String level_id) {
                            mPresenter.popOverShown(level_id, id);
                        }

                        @Override
                        public void close() {
                            shelfDialog = null;
                            BookLogger.i(TAG, TAG+"showRewardPag close");
                        }
                    });
                } catch (Exception e) {
                    BookLogger.e(TAG, e.getMessage());
                }

            }

        }
    }

    /**
     * Stops the loading animation first. A user with a role goes straight to the camera. Otherwise
     * the role-check dialog is created once and reused; it can be cancelled with back but not by
     * touching outside it.
     */
    @Override
    public void onUserIdCardSuccess(boolean isUserHasRole) {
        if (mainShelfLottie != null) {
            mainShelfLottie.closeLottieChange();
        }
        if (isUserHasRole) {
            CommonUtil.intoCamera(false);
        } else {
            if (mCommonSelectPhotoDialog == null) {
                mCommonSelectPhotoDialog = new CommonCheckUserRoleDialog(getActivity(), new CommonCheckUserRoleDialog.OnSelectActionListener() {
                    @Override
                    public void onSelectSubmit() {
                        ARouter.getInstance().build("/shelf/UserRoleCheckFirstActivity").navigation();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                mCommonSelectPhotoDialog.setCancelable(true);
                mCommonSelectPhotoDialog.setCanceledOnTouchOutside(false);
            }
            if (!mCommonSelectPhotoDialog.isShowing()) {
                mCommonSelectPhotoDialog.show();
            }
        }
    }

    /**
     * A failed role check only stops the loading animation.
     */
    @Override
    public void onUserIdCardError() {
        if (mainShelfLottie != null) {
            mainShelfLottie.closeLottieChange();
        }
    }

    /**
     * Finds the first type-0 row with the same union id, copies only is_expire and learn_status
     * into it, and rebinds that single row. A blank id or an empty adapter does nothing.
     */
    @Override
    public void onBookDetailSuccess(StudyInfoBean.BookData.BookList item) {
        if (item == null || TextUtils.isEmpty(item.unionid))
            return;
        if (bookShelfListAdapter == null || bookShelfListAdapter.getItemCount() <= 0)
            return;
        for (int i = 0; i < bookShelfListAdapter.getItemCount(); i++) {
            StudyInfoBean.BookData.BookList book = (StudyInfoBean.BookData.BookList) bookShelfListAdapter.getItem(i);
            if (book.type == 0 && TextUtils.equals(item.unionid, book.unionid)) {
                book.is_expire = item.is_expire;
                book.learn_status = item.learn_status;
                bookShelfListAdapter.notifyItemChanged(i);
                return;
            }
        }
    }


    /**
     * The field currentPage decides whether this is the first page or an append, not the parameter
     * of the same name. An append first removes type -1 rows, then decides whether more pages
     * exist, then adds the books on the UI thread.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBookListSuccess(int currentPage, StudyInfoBean.BookData data, List<BannerBean> bannerList) {
        mainShelfSrfResult.closeHeaderOrFooter();
        if (this.currentPage == 1) {
            getFirstPageBookListsData(data, bannerList);
        } else {
            if (bookShelfListAdapter != null) {
                List<StudyInfoBean.BookData.BookList> bookLists = bookShelfListAdapter.getList();
                if (bookLists != null) {
                    for (Iterator<StudyInfoBean.BookData.BookList> iterator = bookLists.listIterator(); iterator.hasNext(); ) {
                        // 获取下一个元素而不将其移除
                        StudyInfoBean.BookData.BookList bookList = iterator.next();
                        // Removed through the iterator, which avoids a
                        // ConcurrentModificationException while walking the list.
                        if (bookList.type == -1) {
                            // 满足条件，安全删除当前元素
                            iterator.remove();
                        }
                    }
                    bookShelfListAdapter.notifyDataSetChanged();
                }

            }
            // Example: a page of 2000 books moves currentPage to the next page and leaves
            // load-more enabled; a page of 150 books sets isNoMoreData.
            if (data != null && data.book_list != null && data.book_list.size() >= 2000) {
                this.currentPage++;
            } else {
                isNoMoreData = true;
            }
            // The adapter and the refresh footer are updated on the UI thread. A null data object
            // leaves the footer unfinished here.
            ThreadUtils.runOnUiThread(new Runnable() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void run() {
                    if (data != null) {
                        bookShelfListAdapter.addAll(data.book_list);
                        if (isNoMoreData) {
                            mainShelfSrfResult.finishLoadMoreWithNoMoreData();
                        } else {
                            mainShelfSrfResult.finishLoadMore();
                        }
                        bookShelfListAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * A failed page only stops the load-more spinner. currentPage and the rows stay unchanged, so
     * the next load-more asks for the same page.
     */
    @Override
    public void onBoxListError(int currentPage, BookException exception) {
        mainShelfSrfResult.finishLoadMore();
    }

    /**
     * Shows the error view, whose retry tap goes to OnRetryClick.
     */
    @Override
    public void serverOnFailure(BookException e) {
        BookLogger.e(TAG, "serverOnFailure== " + e);
        showErrorView();
    }

    @Override
    public void serverOnSuccess(StudyInfoBean learnTaskBean) {
        BookLogger.d(TAG, "serverOnSuccess== " + learnTaskBean);
    }

    @Override
    public void showErrorView() {
        if (mainShelfMultipleStatusView != null) {
            mainShelfMultipleStatusView.showError();
        }
    }

    @Override
    public void showLoadingView() {
        if (mainShelfMultipleStatusView != null) {
            mainShelfMultipleStatusView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (mainShelfMultipleStatusView != null) {
            mainShelfMultipleStatusView.showContent();
        }
    }

    /**
     * Status 1 is the only allowed state: it tracks the tap and requests the camera permission
     * before opening the service. Any other status shows the server's message, or a default string
     * when that message is empty.
     */
    @Override
    public void showAskUserServiceCheck(ShelfUserAskCheck shelfUserAskCheck) {
        if (shelfUserAskCheck.status == 1) {
            ShelfTrack.anyTimeAskPaperClick();
            anytimePermission();
        } else {
            String info = shelfUserAskCheck.info;
            if (TextUtils.isEmpty(info)) {
                ToastUtils.show(getString(R.string.main_shelf_has_no_service));
            } else {
                ToastUtils.show(info);
            }

        }
    }

    /**
     * The container is cleared first, so repeated results never stack banners. An empty list
     * leaves it empty.
     */
    @Override
    public void onSdkBannerSuccess(List<BannerBean> bannerList) {
        noLoginEleContainer.removeAllViews();
        if (ObjectUtils.isNotEmpty(bannerList)) {
            BookBannerView view = new BookBannerView(requireActivity(), null);
            view.setCurBannerType(BookBannerView.BannerType.NO_BOOK);
            view.setDataList(bannerList);
            view.setJumpOutBlock(url -> {
                if (BookStageManager.INSTANCE.getStage(IPBStageSdkJump.class) != null) {
                    BookLogger.e(TAG, "sdk banner jump url:" + url);
                    BookStageManager.INSTANCE.getStage(IPBStageSdkJump.class).openExternalUrl(url);
                }
                if (BookStageManager.INSTANCE.getStage(IPBStageSdkCallingHostWx.class) != null) {
                    BookStageManager.INSTANCE.getStage(IPBStageSdkCallingHostWx.class).openExternalUrl(url);
                }

            });
            noLoginEleContainer.addView(view);
        }
    }

    @Override
    public void onSdkBannerError(BookException exception) {

    }

    /**
     * Builds the top feature row in display order. Entries with 2 as the third argument carry a
     * URL. The external channel always adds an ask entry, tagged "showAsk" or "noShowAsk" by cloud
     * config. The app adds photo explanation and service paper when configured, and adds the ask
     * entry only when it is enabled.
     */
    private List<TopFeatureBean> featuresDataPreset() {
        List<TopFeatureBean> list = new ArrayList<>();
        if (BookStageHelper.isChannelExternal()) {
            //渠道学习页面
            list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_reweak_icon), getResources().getString(R.string.main_shelf_feature_activate_product), 1, ""));
            if (BookCloudControlManager.getInstance.isShowCorrect()) {
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_photo_icon), getResources().getString(R.string.main_shelf_feature_intelligent_correction), 1, ""));
            }
            list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon), getResources().getString(R.string.main_shelf_feature_scan_learning), 1, ""));
            // 错题本后台配置
            String wrongListUrl = BookCloudControlManager.getInstance.getWrongList();
            if (ObjectUtils.isNotEmpty(wrongListUrl)) {
                // The wrong-question URL gets a source_location parameter before it is stored in
                // the entry.
                String url = UrlConfig.urlAddValue("source_location", "learing_page", wrongListUrl);
                BookLogger.d(TAG, "wrongListUrl:" + wrongListUrl);
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.study_wrong_question_collect), getResources().getString(R.string.main_shelf_feature_mistake_notebook), 2, url));
            }

            String brushQuestion = BookCloudControlManager.getInstance.getBrushQuestion();
            if (ObjectUtils.isNotEmpty(brushQuestion)) {
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_intelligent_learn_icon), getResources().getString(R.string.main_shelf_feature_intelligent_practice), 2, brushQuestion));
            }

            boolean isAsk = CloudConfigUtil.INSTANCE.anyTimeAsk();
            BookLogger.i("isShowAsk", "isAsk" + isAsk);

            if (isAsk) {
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_any_time_ask_icon), getResources().getString(R.string.main_shelf_feature_anytime_ask), 1, "showAsk"));
            } else {
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_any_time_ask_icon), getResources().getString(R.string.main_shelf_feature_anytime_ask), 1, "noShowAsk"));
            }
        } else {
            list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_reweak_icon), getResources().getString(R.string.main_shelf_feature_activate_product), 1, ""));
            if (BookCloudControlManager.getInstance.isShowCorrect()) {
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_photo_icon), getResources().getString(R.string.main_shelf_feature_intelligent_correction), 1, ""));
            }
            list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon), getResources().getString(R.string.main_shelf_feature_scan_learning), 1, ""));
            // 错题本后台配置
            String wrongListUrl = BookCloudControlManager.getInstance.getWrongList();
            if (ObjectUtils.isNotEmpty(wrongListUrl)) {
                String url = UrlConfig.urlAddValue("source_location", "learing_page", wrongListUrl);
                BookLogger.d(TAG, "value:" + url);
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.study_wrong_question_collect), getResources().getString(R.string.main_shelf_feature_mistake_notebook), 2, url));
            }
            if (BookCloudControlManager.getInstance.isShowIntel()) {
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_photo_topic_icon), getResources().getString(R.string.main_shelf_feature_photo_explanation), 1, ""));
            }
            String servicePaperUrl = BookCloudControlManager.getInstance.getServicePaper();
            if (ObjectUtils.isNotEmpty(servicePaperUrl)) {
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_school_papers_icon), getResources().getString(R.string.main_shelf_feature_service_paper), 2, servicePaperUrl));
            }

            String brushQuestion = BookCloudControlManager.getInstance.getBrushQuestion();
            if (ObjectUtils.isNotEmpty(brushQuestion)) {
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_intelligent_learn_icon), getResources().getString(R.string.main_shelf_feature_intelligent_practice), 2, brushQuestion));
            }

            boolean isAsk = CloudConfigUtil.INSTANCE.anyTimeAsk();
            BookLogger.i("isShowAsk", "isAsk" + isAsk);

            if (isAsk) {
                list.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_any_time_ask_icon), getResources().getString(R.string.main_shelf_feature_anytime_ask), 1, ""));
            }
        }


        return list;
    }

    /**
     * Needs the camera permission. The external channel asks the host app to open the ask page;
     * the app starts the SswSdk page itself.
     */
    private void anytimePermission() {
        PermissionUtils.requestPermission((FragmentActivity) ActivityUtils.getTopActivity(), new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                if (BookStageHelper.isChannelExternal()) {
                    //调起外层
                    if (BookStageHelper.getNetWorkConfig() != null) {
                        BookLogger.e(TAG, "SswSdk start from WX");
                        BookStageHelper.getNetWorkConfig().postSdkOpenAnyTimeAsk();
                    }
                } else {
                    BookLogger.e(TAG, "SswSdk start from PB");
                    SswSdk.startSSWPage(requireActivity());
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied) {
                PermissionUtils.permissionFailure(permissionsDenied, null, ActivityUtils.getTopActivity());
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                PermissionUtils.permissionFailure(permissionsDenied, permissionsDeniedForever, ActivityUtils.getTopActivity());
            }
        }, false, false, PermissionStr.CAMERA);
    }

    /**
     * Requests the camera permission and opens the camera page with the product-activation label.
     * Denials are passed to permissionFailure.
     */
    private void initPermission(int request) {
        PermissionUtils.requestPermission((FragmentActivity) ActivityUtils.getTopActivity(), new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                ARouter.getInstance().build("/course/BookCameraActivity")
                        .withInt("wake_request_code_watch_key", 10009)
                        .withString("key_camera_name", "激活商品")
                        .navigation();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied) {
                PermissionUtils.permissionFailure(permissionsDenied, null, ActivityUtils.getTopActivity());

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                PermissionUtils.permissionFailure(permissionsDenied, permissionsDeniedForever, ActivityUtils.getTopActivity());
            }
        }, false, false, PermissionStr.CAMERA);
    }

    /**
     * Same flow as the int overload, but the camera page opens with the photo-explanation label.
     */
    private void initPermission() {
        PermissionUtils.requestPermission((FragmentActivity) ActivityUtils.getTopActivity(), new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                ARouter.getInstance().build("/course/BookCameraActivity")
                        .withInt("wake_request_code_watch_key", 10009)
                        .withString("key_camera_name", "拍照讲题")
                        .navigation();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied) {
                PermissionUtils.permissionFailure(permissionsDenied, null, ActivityUtils.getTopActivity());

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                PermissionUtils.permissionFailure(permissionsDenied, permissionsDeniedForever, ActivityUtils.getTopActivity());
            }
        }, false, false, PermissionStr.CAMERA);
    }

    /**
     * Read by the adapter through OnStudyPageListener.
     */
    @Override
    public boolean getStudyPageStatus() {
        return isPageResume;
    }

    /**
     * Resets all pagination state (footer, no-more flag, page 1) before asking for the first page.
     * This is the single entry point for a fresh list. It does nothing while there is no
     * presenter.
     */
    private void getServerData() {
        if (mPresenter != null) {
            mainShelfSrfResult.setNoMoreData(false);
            mainShelfSrfResult.setEnableLoadMore(true);
            isNoMoreData = false;
            currentPage = 1;
            mPresenter.getBookList(currentPage);
        }

    }

    /**
     * The external channel loads books directly. The app fetches the learn task, whose callback
     * loads books, and the popover list, whose callback may start the dialog chain.
     */
    private void getTaskData() {
        if (BookStageHelper.isChannelExternal()) {
            getServerData();
        } else {
            mPresenter.getLearnTask();
            mPresenter.getPopOverList();
        }
    }

    /**
     * When the configured scan engine is "1", the phone-state permission is requested along with
     * the camera permission.
     */
    public void intPermission() {
        String[] permission;
        String scanType = BookCloudControlManager.getInstance.getScanType();
        BookLogger.d(TAG, "当前扫码引擎" + scanType);
        if (TextUtils.equals(scanType, String.valueOf(1))) {
            permission = new String[]{PermissionStr.CAMERA, PermissionStr.READ_PHONE_STATE};
        } else {
            permission = new String[]{PermissionStr.CAMERA};
        }
        PermissionUtils.requestPermission((FragmentActivity) mActivity, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                ARouter.getInstance().build("/course/BookCameraActivity")
                        .withInt("wake_request_code_watch_key", 10009)
                        .withString("key_camera_name", "扫码学习")
                        .navigation();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied) {
                PermissionUtils.permissionFailure(permissionsDenied, null, mActivity);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                PermissionUtils.permissionFailure(permissionsDenied, permissionsDeniedForever, mActivity);
            }
        }, false, false, permission);
    }

    /**
     * Requests the camera first, then storage inside its success callback. The camera page opens
     * only when both requests succeed.
     */
    public void intPermissionCamera() {
        PermissionUtils.requestPermission((FragmentActivity) mActivity, new PermissionUtils.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                //存储权限
                PermissionUtils.requestPermission((FragmentActivity) mActivity, new PermissionUtils.RequestPermission() {

                    @Override
                    public void onRequestPermissionSuccess() {
                        ARouter.getInstance().build("/course/BookCameraActivity")
                                .withInt("wake_request_code_watch_key", 10009)
                                .withString("key_camera_name", "智能批改")
                                .navigation();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissionsDenied) {
                        PermissionUtils.permissionFailure(permissionsDenied, null, mActivity);
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        PermissionUtils.permissionFailure(permissionsDenied, permissionsDeniedForever, mActivity);
                    }
                }, false, false, PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied) {
                PermissionUtils.permissionFailure(permissionsDenied, null, mActivity);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                PermissionUtils.permissionFailure(permissionsDenied, permissionsDeniedForever, mActivity);
            }
        }, false, false, PermissionStr.CAMERA);
    }

    /**
     * Builds the first page in this order: feature row (1), banner row (-6) only when both banners
     * and books exist, task row (-4), then books. With no books, a banner row is added if banners
     * exist, and then a -3 row. Finally it scrolls to the top, replaces the adapter list and shows
     * content.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getFirstPageBookListsData(StudyInfoBean.BookData data, List<BannerBean> bannerList) {
        List<StudyInfoBean.BookData.BookList> bookLists = new ArrayList<>();
        List<TopFeatureBean> featureLists = featuresDataPreset();
        if (ObjectUtils.isNotEmpty(featureLists)) {
            StudyInfoBean.BookData.BookList bookListFeature = new StudyInfoBean.BookData.BookList(1);
            bookListFeature.topFeatures = featureLists;
            bookLists.add(bookListFeature);
        }
        // Example: three banners and no books skip this branch; the banners are then added in the
        // empty-list branch, just before the -3 row.
        if (ObjectUtils.isNotEmpty(bannerList) && data != null && ObjectUtils.isNotEmpty(data.book_list)) {
            StudyInfoBean.BookData.BookList bookList = new StudyInfoBean.BookData.BookList(-6);
            bookList.bannerList = bannerList;
            bookLists.add(bookList);
        }
        if (!ObjectUtils.isEmpty(shelfTaskBean) && shelfTaskBean.getLists() != null) {
            AiTeacherTrackUtil.studyPlanPV();
            StudyInfoBean.BookData.BookList book0 = new StudyInfoBean.BookData.BookList(-4);
            book0.shelfTaskBean = shelfTaskBean;
            bookLists.add(book0);
        }

        if (data != null && data.book_list != null && data.book_list.size() != 0) {
            bookLists.addAll(data.book_list);
            // Example: 2000 books on page 1 keep load-more open and move currentPage to 2. Fewer
            // than 2000 books end paging at once.
            if (data.book_list.size() >= 2000) {
                mainShelfSrfResult.finishLoadMore();
                currentPage++;
            } else {
                mainShelfSrfResult.finishLoadMoreWithNoMoreData();
                isNoMoreData = true;
            }
            // Marks the user active for tracking whenever the first page has books, and sends the
            // tab page-view again with that status.
            userActivateStatus = "1";
            ShelfTrack.pvLearnBottomLearnTabTrack(userActivateStatus);
        } else {
            userActivateStatus = "0";
            ShelfTrack.pvLearnBottomLearnTabTrack(userActivateStatus);
            CommonAioTrackUtil.showLearnActiveAddTrack();
            if (ObjectUtils.isNotEmpty(bannerList)) {
                StudyInfoBean.BookData.BookList item = new StudyInfoBean.BookData.BookList(-6);
                item.bannerList = bannerList;
                bookLists.add(item);
            }
            bookLists.add(new StudyInfoBean.BookData.BookList(-3));
            isNoMoreData = true;
            mainShelfSrfResult.finishLoadMoreWithNoMoreData();

        }
        // Scrolls back to position 0 before replacing the list, so a reload always starts from the
        // top.
        mainShelfRcy.scrollToPosition(0);
        bookShelfListAdapter.setList(bookLists);
        bookShelfListAdapter.notifyDataSetChanged();

        showContentView();


    }

}
