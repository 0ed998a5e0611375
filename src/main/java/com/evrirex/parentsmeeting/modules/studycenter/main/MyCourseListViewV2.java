/*
 * Shows one study-center tab's course list as a FrameLayout. The list is a vertical RecyclerView
 * backed by MyCourseListAdapterV2 inside a SmartRefreshLayout, and a StudyCenterGeneralPageView
 * overlay covers it for the loading, empty, advert and error pages. Requests run in
 * MyCourseListViewLogic, which reports back through mMyCourseListViewCallBack; that callback fills
 * the adapter or switches the overlay, and turns load-more on or off from the response's hasMore
 * flag. Clicking an item opens a reusable confirm dialog. A confirmed delete sends a request, and
 * doLocalRemove then updates the adapter and the logic's paging cursor.
 */
package com.evrirex.parentsmeeting.modules.studycenter.main;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.HeaderInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.GeneralPageClickCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnStartRefreshListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.RecordItemClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ActivityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.DebugSearchView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseListViewV2 extends FrameLayout {
    private MyCourseListAdapterV2 mMyCourseListAdapterV2;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mStudyRecyclerView;
    /**
     * Created in initData, which the constructor calls after initView, so it is null while
     * initView runs; the public getters and listeners check getLogic() for null before using it.
     */
    private MyCourseListViewLogic mLogic;
    private Activity mActivity;
    /**
     * Fragment-level receiver of load results; each call passes this view along so the fragment
     * can tell which tab reported.
     */
    private StudyCenterFragmentLogic.StudyCenterLogicCallback mFragmentLogicCallBack;
    /**
     * Holds the default listener built in the constructor until setOthersOnClickListener replaces
     * it; the refresh layout's load-more event is routed through whichever listener is set.
     */
    private onClickListener mOnClickListener;
    private StudyCenterGeneralPageView mGeneralPageView;
    /**
     * Built on the first delete request and reused afterwards; its button listeners are set again
     * on every show so they capture the course just clicked.
     */
    private ConfirmAlertDialog deleteAlert;
    private RelativeLayout rlLoadingContainer;
    /**
     * Copied from the config in initData and sent as the "type" field of the list exposure event;
     * getType() reads the type from the logic's config instead.
     */
    private String type;

    //搜索
    private String debugSearchText = "";

    /**
     * Field initializers, including mMyCourseListViewCallBack, run after super() and before this
     * body, so the callback already exists when initData hands it to the logic.
     */
    public MyCourseListViewV2(Activity activity, StudyCenterResponse.Tag config,
        StudyCenterFragmentLogic.StudyCenterLogicCallback studyCenterLogicCallback) {
        super(activity);
        mOnClickListener = new onClickListener() {
            @Override
            public void onEmptyClick() {
                MainEnter.gotoHomeCourseTab(getContext());
            }

            @Override
            public void onLoadMore() {
                // Any scroll still in progress is halted before the next page is requested.
                mStudyRecyclerView.stopScroll();
                if (getLogic() == null) {
                    return;
                }
                getLogic().loadMoreData();
            }
        };
        mActivity = activity;
        // initView must come first: initData's logic reports into views such as mGeneralPageView
        // and the adapter, which initView creates.
        initView(config);
        initData(config);
        setFragmentLogicCallBack(studyCenterLogicCallback);
    }

    private void initView(StudyCenterResponse.Tag config) {
        LayoutInflater.from(getContext())
            .inflate(R.layout.view_my_course_list_v2, this);

        rlLoadingContainer = findViewById(R.id.rl_loading_container);

        mRefreshLayout = findViewById(R.id.course_refresh_layout);
        mStudyRecyclerView = findViewById(R.id.rc_study_center_container);

        // The adapter gets the config directly because mLogic does not exist yet; its item click
        // ignores the position and always opens the delete dialog for the clicked course.
        mMyCourseListAdapterV2 = new MyCourseListAdapterV2((Activity) getContext(), config,
            new RecordItemClickListener() {
                @Override
                public void onItemClick(final int position, final CourseInfo courseInfo) {
                    showDeleteDialog(courseInfo);
                }
            });
        mStudyRecyclerView.setAdapter(mMyCourseListAdapterV2);

        // The vertical LinearLayoutManager set here is what anchorSearch later casts
        // getLayoutManager() to.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mStudyRecyclerView.setLayoutManager(layoutManager);

        initGeneralView();

        initListener();
    }

    /**
     * Wires the overlay's buttons: the has-course button opens the header's action, an advert tap
     * opens its jump URL, the error page retries, and advert pages report an exposure event when
     * shown.
     */
    private void initGeneralView() {
        mGeneralPageView = findViewById(R.id.view_study_center_courselist_general);
        mGeneralPageView.setGeneralPageClickCallback(new GeneralPageClickCallBack() {
            @Override
            public void onHasCourseClick() {
                // The extras JSON is built before the guards, so it is discarded whenever the
                // activity is inactive or there is no response or header info to take the action
                // from.
                JsonParamAction jsonParamAction = new JsonParamAction();
                jsonParamAction.setCode("37");
                String extras = GsonUtil.getGson().toJson(jsonParamAction);
                if (!ActivityUtils.isActiveted(mActivity)) {
                    return;
                }
                if (getData() == null) {
                    return;
                }
                if (getData().getHeadInfo() == null) {
                    return;
                }
                MoudleActionMgr.start(getData().getHeadInfo()
                    .getAction(), mActivity, extras);
            }

            @Override
            public void onAdvertisementClick(StudyCenterResponse.Advert advert) {
                if (!ActivityUtils.isActiveted(mActivity)) {
                    return;
                }
                if (advert == null) return;
                if (TextUtils.isEmpty(advert.getJumpUrl())) {
                    return;
                }
                Map map;
                // The click event is reported only when the log message's click business info is a
                // Map; the jump still happens when it is not.
                Object clickObj = advert.getLogMsg()
                    .getClickBusinessInfo();
                if (clickObj instanceof Map) {
                    map = (Map) clickObj;
                    XrsBury.clickBury4id(advert.getLogMsg()
                        .getClickId(), map);
                }
                Uri uri = Uri.parse(advert.getJumpUrl());
                JumpBll.getInstance(mActivity)
                    .startMoudle(uri);
            }

            @Override
            public void onErrorRetryClick() {
                if (getLogic() == null) {
                    return;
                }
                // Retry from the error page always goes through the loading-view refresh, so the
                // overlay shows loading again while the request runs.
                getLogic().refreshDataByLoadingView();
            }

            @Override
            public void showViewCallback(View view, int type, Object object) {
                if (object instanceof StudyCenterResponse.Advert) {
                    StudyCenterResponse.Advert advert = (StudyCenterResponse.Advert) object;
                    Map map;
                    Object showObj = advert.getLogMsg()
                        .getShowBusinessInfo();
                    if (showObj instanceof Map) {
                        map = (Map) showObj;
                        XrsBury.showBury4id(advert.getLogMsg()
                            .getShowId(), map);
                    }
                }
            }
        });
    }

    /**
     * Builds the logic with this view's callback and keeps the tab type; calling it again replaces
     * the logic, and its state with it.
     */
    public void initData(StudyCenterResponse.Tag config) {
        mLogic = new MyCourseListViewLogic(mMyCourseListViewCallBack, config);

        this.type = config.getType();
    }

    public void setFragmentLogicCallBack(StudyCenterFragmentLogic.StudyCenterLogicCallback fragmentLogicCallBack) {
        this.mFragmentLogicCallBack = fragmentLogicCallBack;
    }

    public StudyCenterFragmentLogic.StudyCenterLogicCallback getFragmentLogicCallBack() {
        return mFragmentLogicCallBack;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (getLogic() == null) {
            return;
        }
        if ((getLogic().getDataResponse() != null) && getLogic().getDataResponse()
            .hasCourseList()) {
            getLogic().refreshData();
        } else {
            getLogic().refreshDataByLoadingView();
        }
    }

    /**
     * 用于筛选课程列表
     */
    public void getFilterCourseList(HashMap map) {
        if (getLogic() != null) {
            getLogic().getFilterCourseList(map);
        }
    }

    /**
     * The callback the logic uses to push results, loading starts and list resets into this view.
     */
    ViewCallBack mMyCourseListViewCallBack = new ViewCallBack() {

        @Override
        public void onStudySuccess(StudyCenterResponse data, int requestType) {
            // The fragment is told first, then the view updates itself.
            if (getFragmentLogicCallBack() != null) {
                getFragmentLogicCallBack().onStudySuccess(data, requestType, MyCourseListViewV2.this);
            }
            //课程列表请求成功，先关闭loading
            hideLoadingView();
            // A null response only stops the load-more spinner; the list and the load-more setting
            // stay as they were.
            if (data == null) {
                finishLoadMore(0);
                return;
            }
            setCourseInfoList(data);
            //更新load more状态
            finishLoadMore(0);
            // Load more stays on unless hasMore is exactly "0"; for example "0" disables it, while
            // "1" or null leaves it enabled.
            setEnableLoadMore(!"0".equals(data.getHasMore()));
        }

        @Override
        public void onStudyFailure(final String data) {
            // Same order as success: fragment first, then the overlay is hidden and the spinner
            // stopped before the error is shown.
            if (getFragmentLogicCallBack() != null) {
                getFragmentLogicCallBack().onStudyFailure(data, MyCourseListViewV2.this);
            }

            hideLoadingView();
            finishLoadMore(0);
            showErrorViewOrToast(data);
        }

        @Override
        public void onStudyStartLoading() {
            startLoading();
        }

        @Override
        public boolean isFragmentVisible() {
            if (getFragmentLogicCallBack() != null) {
                return getFragmentLogicCallBack().isFragmentVisible();
            }
            // Without a fragment callback the fragment counts as not visible.
            return false;
        }

        @Override
        public boolean isCurrentCourseTab() {
            // Compares by identity, so this is true only when the fragment's current tab is this
            // very view instance.
            if (getFragmentLogicCallBack() != null && getFragmentLogicCallBack()
                .getCurrentTab() == MyCourseListViewV2.this) {
                return true;
            }
            return false;
        }

        @Override
        public void showNoCourse() {
            // Uses the last stored response; with no logic or no response nothing changes on
            // screen.
            if ((getLogic() != null) && (getLogic().getDataResponse() != null)) {
                setNoCourse(getLogic().getDataResponse()
                    .getHeadInfo(), getLogic().getDataResponse()
                    .getAdvert());
            }
        }

        @Override
        public void clearCourseList() {
            if (getStudyCenterCourseAdapterV2() == null) {
                return;
            }
            // The loading overlay goes up before the adapter is emptied, so the cleared list is
            // covered.
            startLoading();
            getStudyCenterCourseAdapterV2().clearData();
        }

        @Override
        public void onSearchLoadMoreComplete() {
            // Clears the in-search guard and retries the anchor scroll with the last search text
            // now that more courses are loaded.
            hasInSearch = false;
            anchorSearch(debugSearchText);
        }

        // An empty or null course list never reaches the adapter, so the old items stay in it
        // while the overlay covers them.
        private void setCourseInfoList(StudyCenterResponse data) {
            //设置item列表
            List<CourseInfo> courseInfoList = data.getAllCourseInfoList();

            if ((courseInfoList == null || courseInfoList.size() == 0)) {
                // 没数据
                HeaderInfo headerInfo = data.getHeadInfo();
                // A header whose hasCourse is "0" goes to the no-course page; any other header, or
                // none, goes to the empty page, whose button is shown only when the response has
                // no subject cards (for example a null subjects list shows it, one card hides it).
                if (headerInfo != null && "0".equals(headerInfo.getHasCourse())) {
                    setNoCourse(headerInfo, data.getAdvert());
                } else {
                    final List<Card> cards = data.getSubjects();
                    showEmptyView(data.getNoCourseTips(), cards == null || cards.size() == 0);
                }
                return;
            }

            // The exposure events are sent only after a non-empty list, once per successful load,
            // with the user's grade code and the tab type.
            if (getStudyCenterCourseAdapterV2() != null) {
                getStudyCenterCourseAdapterV2().setCourseInfoList(courseInfoList);
            }

            // 曝光
            String title = UserBll.getInstance()
                .getMyUserInfoEntity()
                .getGradeCode();
            BuryUtil.show(R.string.show_03_92_002, title);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", type);
            XrsBury.showBury4id("show_ahgcpZCk", hashMap);
        }

        public void setNoCourse(final HeaderInfo headerInfo, StudyCenterResponse.Advert advert) {
            // A non-empty advert URL takes priority over the header. headerInfo is read only when
            // there is no advert URL; with no header the plain empty page is shown.
            if ((advert != null) && !TextUtils.isEmpty(advert.getAdvUrl())) {
                // 广告入口
                showAdvertisement(advert);
            } else if (headerInfo == null) {
                showEmptyView(null, true);
            } else if ("1".equals(headerInfo.getType())) {
                // 显示按钮的空页面
                showEmptyView(headerInfo.getTips(), true);
            } else {
                showGoodCourseView(headerInfo.getTips());
            }
            // Load more is switched off after whichever page was chosen.
            setEnableLoadMore(false);
        }

        // The flag only controls the overlay button's visibility; a null or empty tip falls back
        // to the default text.
        private void showEmptyView(final String tipText, boolean hasCourse) {
            String tips = tipText;
            if (TextUtils.isEmpty(tips)) {
                tips = "暂无课程";
            }
            mGeneralPageView.showView(3,
                new GeneralPageConfig().setTipText(tips)
                    .setButtonVisible(hasCourse ? View.VISIBLE : View.GONE));
        }

        private void showGoodCourseView(final String tipText) {
            String tips = tipText;
            if (TextUtils.isEmpty(tips)) {
                tips = "暂无课程";
            }
            GeneralPageConfig config = new GeneralPageConfig().setTipText(tips);
            // The button is hidden when the logic reports the current tag as its quality tag, and
            // shown otherwise.
            config.setButtonVisible(mLogic.isCurrentQualityTag() ? View.GONE : View.VISIBLE);
            mGeneralPageView.showView(4, config);
        }

        private void showAdvertisement(StudyCenterResponse.Advert advert) {
            mGeneralPageView.showView(5,
                new GeneralPageConfig().setAdvert(advert));
        }

        // With no adapter items the failure message fills the overlay; with items the list stays
        // visible and a toast appears only when the network is unavailable, so other failures show
        // nothing. Load more is disabled in both cases.
        private void showErrorViewOrToast(String msg) {
            if (getItemCount() <= 0) {
                GeneralPageConfig config = new GeneralPageConfig().setTipText(msg);
                mGeneralPageView.showView(2, config);
            } else {
                hideLoadingView();
                StringBuilder errorMsg = new StringBuilder();
                boolean isAvailable = NetWorkHelper.isNetworkAvailable(getContext(), errorMsg);
                if (!isAvailable) {
                    XesToastUtils.showToast("网络异常，请检查网络后重试");
                }
            }
            setEnableLoadMore(false);
        }
    };

    private void initListener() {
        // Pull-to-refresh is disabled and load more starts off; only a successful response with
        // hasMore other than "0" turns it on.
        mRefreshLayout.setEnableRefresh(false);
        setEnableLoadMore(false);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mStudyRecyclerView.stopScroll();
                if (mOnClickListener != null) {
                    mOnClickListener.onLoadMore();
                }
            }

            // Left empty because refresh is disabled above.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });

        // The adapter's refresh request only marks the logic as needing a refresh; no request is
        // sent here.
        getStudyCenterCourseAdapterV2().setOnStartRefreshListener(new OnStartRefreshListener() {
            @Override
            public void onStartRefresh() {
                if (getLogic() != null) {
                    getLogic().setNeedRefresh(true);
                }
            }
        });
    }

    /**
     * Every caller passes 0, so the spinner stops at once.
     */
    private void finishLoadMore(int delayed) {
        mRefreshLayout.finishLoadMore(delayed);
    }

    /**
     * 设置是否上拉加载更多
     *
     * @param enableLoadMore 是否允许加载更多
     */
    private void setEnableLoadMore(boolean enableLoadMore) {
        mRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public RecyclerView getRecyclerView() {
        return mStudyRecyclerView;
    }

    public void setOthersOnClickListener(onClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Removes the course locally after the server delete, then keeps paging and filling
     * consistent; when the id is not found in the adapter it stops without a toast or any logic
     * update.
     */
    public void doLocalRemove(String stuCourseId) {
        if (getStudyCenterCourseAdapterV2() == null) {
            return;
        }
        boolean delResult = getStudyCenterCourseAdapterV2().delCourseByStuCourseId(stuCourseId);
        if (!delResult) {
            return;
        }
        // Title items are cleared after each removal, whatever else the list still holds.
        getStudyCenterCourseAdapterV2().clearTitleItem();
        if (getLogic() == null) {
            return;
        }
        // The paging cursor moves to the last remaining valid course so the next page continues
        // after it; with none left both cursor fields become empty strings.
        CourseInfo lastItem = getStudyCenterCourseAdapterV2().getLastValidCourse();
        if (lastItem != null) {
            getLogic().setLastStuCouId(lastItem.getStuCouId());
            getLogic().setLastCouType(lastItem.getType());
        } else {
            getLogic().setLastStuCouId("");
            getLogic().setLastCouType("");
        }

        if (ActivityUtils.isActiveted(mActivity)) {
            XesToastUtils.showToast(mActivity.getString(R.string.current_course_was_hided));
        }

        if (getStudyCenterCourseAdapterV2().getCourseInfoList().size() <= 0) {
            // 当前列表已无课程，重新拉去接口判断是否还有更多课程
            getLogic().setSubjectId("0");
            getLogic().setCouStatus("0");
            getLogic().refreshData();
        } else if (getStudyCenterCourseAdapterV2().getCourseInfoList().size() < 8 && getLogic().hasMore()){
            getLogic().loadMoreData();
        }
    }

    public StudyCenterResponse getData() {
        if (getLogic() == null) {
            return null;
        }
        return getLogic().getDataResponse();
    }

    /**
     * False when there is no logic or the stored response's full course list is null or empty.
     */
    private boolean hasCourseList() {
        if (getLogic() == null) {
            return false;
        }
        List<CourseInfo> courseInfoList = getLogic().getDataResponse()
            .getAllCourseInfoList();
        if (courseInfoList == null || courseInfoList.size() < 1) {
            return false;
        }
        return true;
    }

    /**
     * The adapter's total item count, which showErrorViewOrToast uses to choose between the
     * full-page error and a toast.
     */
    public int getItemCount() {
        return getStudyCenterCourseAdapterV2().getItemCount();
    }

    /**
     * The list counts as empty unless it has at least one non-null entry of item type 2, so a list
     * holding only other item types still returns true.
     */
    public boolean isCourseListEmpty() {
        List<CourseInfo> courseInfoList = getStudyCenterCourseAdapterV2().getCourseInfoList();
        if (XesEmptyUtils.isEmpty(courseInfoList)) {
            return true;
        }
        for (CourseInfo courseInfo : courseInfoList) {
            if (courseInfo == null) {
                continue;
            }
            if (courseInfo.getItemType() == 2) {
                return false;
            }
        }
        return true;
    }

    private void startLoading() {
        // Loading is one state of the shared overlay; hideLoadingView hides the overlay whatever
        // it shows, so it also clears empty, advert and error pages.
        mGeneralPageView.showView(6);
    }

    public void hideLoadingView() {
        mGeneralPageView.hideView();
    }


    /**
     * Passes the flag through to the logic; it is ignored when there is no logic.
     */
    public void setNeedRefresh(boolean needRefresh) {
        if (getLogic() == null) {
            return;
        }
        getLogic().setNeedRefresh(needRefresh);
    }

    public void sendPV() {
    }

    /**
     * Without a logic both this and isFirstLoadData report false.
     */
    public boolean isNeedRefresh() {
        if (getLogic() == null) {
            return false;
        }
        return getLogic().isNeedRefresh();
    }

    public boolean isFirstLoadData() {
        if (getLogic() == null) {
            return false;
        }
        return getLogic().isFirstLoadData();
    }

    /**
     * Lets the owner show the no-course or advert page from the last stored response, through the
     * same path the logic uses.
     */
    public void showNoCourse() {
        mMyCourseListViewCallBack.showNoCourse();
    }

    /**
     * Texts and colour are set on each show because the dialog instance is shared between courses.
     */
    private void showDeleteDialog(final CourseInfo courseInfo) {
        if (deleteAlert == null) {
            deleteAlert = new ConfirmAlertDialog(mActivity, mActivity.getApplication(), false, 2);
        }

        deleteAlert.setCancelShowText(UIUtil.getString(R.string.cancelBtn));
        deleteAlert.setVerifyShowText(UIUtil.getString(R.string.confirm));
        deleteAlert.setContentTextColor(UIUtil.getColor(R.color.color_ffe02727));

        final String title = UIUtil.getString(R.string.dialog_record_course_overdue_title);
        final String content = UIUtil.getString(R.string.dialog_delete_can_not_recovery);
        // Confirm reports the click, closes the dialog and sends the delete with the course type
        // and stuCouId; success removes the course locally and hides the overlay, failure hides it
        // and toasts only while the activity is active.
        deleteAlert.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryUtil.click(R.string.click_03_01_016, courseInfo.getCourseId(), courseInfo.getSubjectId());
                deleteAlert.cancelDialog();
                if (getLogic() == null) {
                    return;
                }
                if (courseInfo == null) {
                    return;
                }
                getLogic().deleteCourseRequest(courseInfo.getType(), courseInfo.getStuCouId(),
                    new PlanContract.IRequestCallback() {
                        @Override
                        public void onRequestSuccess() {
                            if (courseInfo != null) {
                                doLocalRemove(courseInfo.getStuCouId());
                            }
                            hideLoadingView();
                        }

                        @Override
                        public void onRequestFailure(String errMsg) {
                            hideLoadingView();
                            if (ActivityUtils.isActiveted(mActivity)) {
                                XesToastUtils.showToast(mActivity.getString(R.string.course_deleted_failed));
                            }
                        }
                    });
            }
        });

        // Cancel only reports the click and closes the dialog; nothing is requested.
        deleteAlert.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryUtil.click(R.string.click_03_01_017, courseInfo.getCourseId(), courseInfo.getSubjectId());
                deleteAlert.cancelDialog();
            }
        });
        // The title and content must be set before showDialog.
        deleteAlert.initInfo(title, content, 2);
        deleteAlert.showDialog();
    }

    public MyCourseListViewLogic getLogic() {
        return mLogic;
    }

    /**
     * Falls back to an empty string when either the logic or its config is missing.
     */
    public String getType() {
        if (getLogic() == null) {
            return "";
        }
        if (getLogic().getConfig() == null) {
            return "";
        }

        return getLogic().getConfig()
            .getType();
    }

    /**
     * An empty or null target never matches; otherwise the config type is compared to it with
     * equals.
     */
    public boolean isTargetTabType(String targetType) {
        if (getLogic() == null) {
            return false;
        }
        if (getLogic().getConfig() == null) {
            return false;
        }
        if (TextUtils.isEmpty(targetType)) {
            return false;
        }
        return getLogic().getConfig()
            .getType()
            .equals(targetType);
    }

    public MyCourseListAdapterV2 getStudyCenterCourseAdapterV2() {
        return mMyCourseListAdapterV2;
    }

    /**
     * Null until initData has created the logic.
     */
    public StudyCenterResponse.Tag getConfig() {
        if (getLogic() == null) {
            return null;
        }
        return getLogic().getConfig();
    }

    /**
     * 重置课程列表的分页请求参数
     */
    public void clearRequestParam() {
        if (getLogic() == null) {
            return;
        }
        getLogic().setLastStuCouId("");
        getLogic().setLastCouType("");
    }

    /**
     * The default set in the constructor opens the home course tab on an empty click and asks the
     * logic for the next page on load more.
     */
    public interface onClickListener {
        void onEmptyClick();

        void onLoadMore();
    }

    /**
     * Contract between MyCourseListViewLogic and this view; the logic calls it for results,
     * loading starts, visibility checks and list resets.
     */
    public interface ViewCallBack {
        void onStudySuccess(StudyCenterResponse data, int requestType);

        void onStudyFailure(String data);

        void onStudyStartLoading();

        boolean isFragmentVisible();

        boolean isCurrentCourseTab();

        void showNoCourse();

        void clearCourseList();

        void onSearchLoadMoreComplete();
    }

    public interface IRemoveListener {
        void onRemoveSuccess();
    }

    //-----------------------------------------------课程搜索------------------------------------------

    private boolean hasInSearch = false;

    /**
     * Adds the search input to the top right of the loading container; finishing input stores the
     * text and scrolls to the matching course.
     */
    private void initSearch () {
        DebugSearchView debugSearchView = new DebugSearchView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        debugSearchView.setLayoutParams(layoutParams);
        rlLoadingContainer.addView(debugSearchView);

        debugSearchView.setInputListener(new DebugSearchView.InputListener() {
            @Override
            public void onInputFinish(String text) {
                debugSearchText = text;
                anchorSearch(text);
            }
        });
    }

    /**
     * The logic maps the text to an adapter position; a negative result means no match and nothing
     * scrolls, otherwise the course is scrolled to the top with no offset.
     */
    private void anchorSearch (String text) {
        if (hasInSearch) {
            return;
        }
        int position = getLogic().getCoursePosition(text);
        if (position >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)mStudyRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
