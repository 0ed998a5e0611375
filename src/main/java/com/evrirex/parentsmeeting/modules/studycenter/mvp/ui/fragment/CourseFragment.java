/*
 * Shows the study center's course list as status tabs over a ViewPager of child fragments, with a
 * popup that filters by subject. On first view creation it shows a loading view and asks
 * CourseConfigPresener for the configuration. A successful result either shows one of two
 * empty-state panels or builds the pager and its custom tab labels. A failure shows either an
 * offline panel or the loading manager's error view. Subject choices from the popup, and EventBus
 * messages, are passed on to every child fragment that implements CourseInfoEventListener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.MainEnter;
import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.FragmentStudyCenterCourseBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.CourseAdpater;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.CourseConfigContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseConfigResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.CourseInfoEventListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.FragmentEventListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.CourseConfigPresener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseFragment;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.LocalCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.FilterCourseView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.OtherMoudleUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程列表
 */
public class CourseFragment extends MVPBaseFragment implements TabLayout.OnTabSelectedListener,
        CourseConfigContract.ViewCallBack, FilterCourseView.OnItemClickListener
        , FragmentEventListener {

    /**
     * Public and not final, so any code can reassign this tag.
     */
    public static String FRAGMENT_TAG = "CourseFragment";
    /**
     * Set by a cast in onAttach, so the host must be a FragmentActivity; used to open other
     * screens and to receive touches forwarded from the popup header.
     */
    protected FragmentActivity mActivity;

    /**
     * Kept across view recreation: onCreateView returns its existing root, so the view setup and
     * the config request run once per fragment instance.
     */
    private FragmentStudyCenterCourseBinding mBinding;
    private CourseAdpater mCourseAdpater;
    /**
     * The same list instance is handed to CourseAdpater and is cleared and refilled on each
     * successful config, so a tab position is also the index of its card.
     */
    private List<Card> mData = new ArrayList<>();
    private FilterCourseView mFilterCourseView;
    private PopupWindow mPopupWindow;
    /**
     * Becomes true once the user picks any subject and is never reset here; from then on the arrow
     * icons use the "selection" drawables instead of the "unchecked" ones.
     */
    private boolean isFilterClick;
    private CourseConfigPresener mCourseConfigPresener;
    /**
     * Subject id sent to child fragments by refershNetData; starts as "0" and is replaced in
     * onFilterClick.
     */
    private String mCurrentSubjectId = "0";
    private DataLoadEntity mDataLoadEntity;
    /**
     * Set by startLoading and cleared by stopLoading or webError, so each of those two acts at
     * most once per loading round.
     */
    private boolean mLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
        // Registered here and unregistered in onDetach, so onEvent receives messages for the whole
        // attached lifetime, even while the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a typed field because this fragment calls getConfig and
        // getCourseConfigResponse on it directly.
        mCourseConfigPresener = new CourseConfigPresener(this);
        return mCourseConfigPresener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logger.d(getClass().getSimpleName() + "onCreateView");
        if (mBinding != null) {
            return mBinding.getRoot();
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_study_center_course, container, false);
        initViews();
        // Clicks are wired before initOthers builds the popup; the click handler checks the popup
        // for null, so the order is safe either way.
        initClicks();
        initOthers();
        return mBinding.getRoot();
    }

    private void initClicks() {
        // throttleFirst accepts one tap and ignores further taps for 500 ms, so a double tap
        // cannot open and immediately close the popup.
        RxView.clicks(mBinding.tvCourse).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    dismissFilterPop();
                } else {
                    showFilterPop();
                    // Shows the "retract" arrow while the popup is open; dismissFilterPop switches
                    // it back to the "open" arrow.
                    if (isFilterClick) {
                        mBinding.tvCourse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);
                    } else {
                        mBinding.tvCourse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_unchecked_retract_icon, 0);
                    }
                }
            }
        });
        // Any touch on the tab strip closes the popup; returning false leaves the touch for the
        // tab strip to handle as usual.
        mBinding.llTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissFilterPop();
                return false;
            }
        });
    }

    private void initOthers() {
        mDataLoadEntity = new DataLoadEntity(mBinding.rlLoading.getId(), 1).setShowLoadingBackground(false);
        // startLoading must come before getConfig so that mLoading is true when the callback
        // arrives; otherwise stopLoading and webError would do nothing.
        startLoading();
        // The result comes back through onConfigSuccess or onConfigFailure.
        mCourseConfigPresener.getConfig();
        initFilterPop();
    }

    private void initFilterPop() {
        // Inflated without a parent because the popup window owns the content, which fills the
        // screen.
        View anchor = LayoutInflater.from(getContext()).inflate(R.layout.view_pop_filter_course, null);
        mFilterCourseView = anchor.findViewById(R.id.flv_container);

        View viewHead = anchor.findViewById(R.id.view_header);
        View viewEmpty = anchor.findViewById(R.id.view_empty);

        // Touches on the header area are passed to the activity and consumed here, so that area
        // acts like the screen beneath the popup instead of like popup content.
        viewHead.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mActivity.dispatchTouchEvent(event);
                return true;
            }
        });
        // Tapping the empty area below the list closes the popup; the Sensors call records the
        // click.
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismissFilterPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mFilterCourseView.setFilterClickListener(this);

        mPopupWindow = new PopupWindow(anchor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public boolean isAttachedInDecor() {
                return super.isAttachedInDecor();
            }
        };
        // Focusable and outside-touchable with a non-null background lets back presses and outside
        // touches dismiss the popup; older Android versions need the background for outside
        // touches to work.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private void showFilterPop() {
        if (mPopupWindow != null) {
            // Rebinds the subject list on every show so the flags set by setFilterStaus appear; it
            // reads the presenter's stored response, which exists only after a config has loaded.
            mFilterCourseView.setData(mCourseConfigPresener.getCourseConfigResponse().getSubject());
            // Shown at the top of the window with zero offsets; llTab only supplies the window
            // token.
            mPopupWindow.showAtLocation(mBinding.llTab, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void refershNetData() {
        // Each child fragment that implements CourseInfoEventListener reloads for
        // mCurrentSubjectId; other child fragments are skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof CourseInfoEventListener) {
                    ((CourseInfoEventListener) fragment).refershNetDataBySubject(mCurrentSubjectId);
                }
            }
        }
    }

    @Override
    public void dismissFilterPop() {
        // Does nothing unless the popup is showing, so the repeated calls from tab touches, filter
        // clicks and onDestroyView have no effect when it is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            if (isFilterClick) {
                mBinding.tvCourse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_open_icon, 0);
            } else {
                mBinding.tvCourse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_unchecked_open_icon, 0);
            }
        }
    }

    private void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page-view start and end events are recorded here only for the old-home variant of
        // the A/B test, but onHiddenChanged records them in both variants.
        if (!ABTestManager.getIstance().isNewHome()) {
            BuryUtil.pageStartBury(R.string.study_pv_123);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!ABTestManager.getIstance().isNewHome()) {
            BuryUtil.pageEndBury(R.string.study_pv_123);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being hidden ends the page-view period and being shown again starts a new one.
        if (hidden) {
            BuryUtil.pageEndBury(R.string.study_pv_123);
        } else {
            BuryUtil.pageStartBury(R.string.study_pv_123);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The cast relies on addTabView having set a TextView as the tab's custom view; the
        // highlight matches what addTabView gives tab 0.
        TextView textView = (TextView) tab.getCustomView();
        textView.setTextColor(getResources().getColor(R.color.studycenter_color_ff5e50));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        int position = tab.getPosition();
        if (mData != null) {
            // Tab positions map to mData by index; the bounds check skips the click event when no
            // card matches.
            if (position >= 0 && position < mData.size()) {
                BuryUtil.click(R.string.study_click_03_31_001, mData.get(position).getName(), mData.get(position).getId());
            }
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the normal colour and weight that addTabView gives unselected tabs.
        TextView textView = (TextView) tab.getCustomView();
        textView.setTextColor(getResources().getColor(R.color.studycenter_color_212831));
        textView.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onConfigSuccess(final CourseConfigResponse response) {
        stopLoading();
        // The two empty states differ by type: type "1" shows llEmpty, whose button opens the home
        // course tab; any other type shows llEmptyHaveCourse, whose button starts the response's
        // action.
        if ("0".equals(response.getHasCourse())) {//无正式课
            if ("1".equals(response.getType())) { //未报课
                mBinding.llEmpty.setVisibility(View.VISIBLE);
                TextView textView = mBinding.llEmpty.findViewById(R.id.tv_tip);
                textView.setText(response.getTips());
                TextView chooseCenter = mBinding.llEmpty.findViewById(R.id.tv_choose);
                // A new throttled click subscription is added each time this branch runs.
                RxView.clicks(chooseCenter).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        MainEnter.gotoHomeCourseTab(mActivity);
                    }
                });
            } else {
                mBinding.llEmptyHaveCourse.setVisibility(View.VISIBLE);
                TextView textView = mBinding.llEmptyHaveCourse.findViewById(R.id.tv_tip);
                textView.setText(response.getTips());
                TextView textView2 = mBinding.llEmptyHaveCourse.findViewById(R.id.tv_immediately_receive);
                RxView.clicks(textView2).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        JsonParamAction jsonParamAction = new JsonParamAction();
                        // The action gets a Gson-serialised JsonParamAction whose code is "37",
                        // together with the action taken from the response.
                        jsonParamAction.setCode("37");
                        MoudleActionMgr.start(response.getAction(), mActivity, GsonUtil.getGson().toJson(jsonParamAction));
                    }
                });
            }
        } else {
            // Every other state panel is hidden before the pager and tabs are shown, including the
            // offline panel left from an earlier failure.
            mBinding.llEmpty.setVisibility(View.GONE);
            mBinding.llEmptyHaveCourse.setVisibility(View.GONE);
            mBinding.llNetworkError.setVisibility(View.GONE);
            mBinding.vpContainer.setVisibility(View.VISIBLE);
            mBinding.llTab.setVisibility(View.VISIBLE);

            mData.clear();
            mData.addAll(response.getCouStatus());

            // The first subject's id seeds the adapter, so the subject list must hold at least one
            // entry.
            mCourseAdpater = new CourseAdpater(getChildFragmentManager(), mData, response.getSubject().get(0).getId());
            mBinding.vpContainer.setAdapter(mCourseAdpater);
            // setupWithViewPager recreates the tabs from the adapter, which is why addTabView has
            // to run after it.
            mBinding.tblStatus.setupWithViewPager(mBinding.vpContainer);
            mBinding.tblStatus.setTabMode(TabLayout.MODE_FIXED);
            mBinding.tblStatus.addOnTabSelectedListener(this);

            // The selected-tab listener was added just before, so the setCurrentItem below fires
            // onTabUnselected for tab 0 and onTabSelected for tab 2, which restyles both labels.
            addTabView();
            // Opens on the page at index 2; with only two cards ViewPager clamps this to index 1.
            mBinding.vpContainer.setCurrentItem(2);

            //启动直播消息服务
            OtherMoudleUtil.startLiveVideoService();
        }
    }

    private void addTabView() {
        // Builds one 14 sp TextView label per card; tab 0 starts highlighted because it is the
        // selected tab right after setupWithViewPager.
        for (int i = 0; i < mData.size(); i++) {
            TabLayout.Tab currTab = mBinding.tblStatus.getTabAt(i);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            textView.setTextSize(14);

            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.studycenter_color_ff5e50));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextColor(getResources().getColor(R.color.studycenter_color_212831));
                textView.setTypeface(Typeface.DEFAULT);
            }

            textView.setText(mData.get(i).getName());
            currTab.setCustomView(textView);
        }
    }

    @Override
    public void onConfigFailure(String msg) {
        // Offline failures show this fragment's own panel with retry and local-course buttons;
        // when a network is available, the loading manager's error view is shown through webError.
        if (!NetWorkHelper.isNetworkAvailable(getContext())) {
            stopLoading();
            mBinding.llNetworkError.setVisibility(View.VISIBLE);
            TextView tipTextView = mBinding.llNetworkError.findViewById(R.id.tv_tip);
            tipTextView.setText(msg);
            TextView retryTextView = mBinding.llNetworkError.findViewById(R.id.tv_retry);
            // Retry shows the loading view, hides the panel and asks the presenter again, so a
            // later failure can show the panel once more.
            RxView.clicks(retryTextView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    startLoading();
                    mBinding.llNetworkError.setVisibility(View.GONE);
                    mCourseConfigPresener.getConfig();
                }
            });
            TextView localTextView = mBinding.llNetworkError.findViewById(R.id.tv_local_course);
            RxView.clicks(localTextView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    LocalCourseActivity.start(mActivity);
                }
            });
        } else {
            webError(msg);
        }
    }

    @Override
    public void onFilterClick(int position) {
        // Set before dismissFilterPop so the closing arrow already uses the "selection" drawable.
        isFilterClick = true;
        dismissFilterPop();
        setFilterStaus(position);
        mBinding.tvCourse.setTextColor(getResources().getColor(R.color.studycenter_color_ff5e50));
        // The position indexes the same subject list shown in the popup.
        String SubjectId = mCourseConfigPresener.getCourseConfigResponse().getSubject().get(position).getId();
        if (mCourseAdpater != null) {
            // The adapter is told about the new subject first, and then each existing child that
            // implements CourseInfoEventListener is asked to reload for it.
            mCourseAdpater.notifySubjectChanged(SubjectId);
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof CourseInfoEventListener) {
                    ((CourseInfoEventListener) fragment).refershNetDataBySubject(SubjectId);
                }
            }
            // This id is what later EventBus-triggered refreshes send; it is updated here only
            // when child fragments exist.
            mCurrentSubjectId = SubjectId;
        }
    }

    private void setFilterStaus(int position) {
        // Clears every subject's flag and then sets one, so exactly one subject is marked when the
        // popup is next shown.
        for (Card card : mCourseConfigPresener.getCourseConfigResponse().getSubject()) {
            card.setClick(false);
        }
        mCourseConfigPresener.getCourseConfigResponse().getSubject().get(position).setClick(true);

        // The "全部" entry resets the label to "学科" and records a different click event than a
        // specific subject does.
        if ("全部".equals(mCourseConfigPresener.getCourseConfigResponse().getSubject().get(position).getName())) {
            mBinding.tvCourse.setText("学科");
            BuryUtil.click(R.string.study_click_03_31_005);
        } else {
            // Names longer than three characters are cut to their first two plus "...": a
            // four-character name "ABCD" shows as "AB...", while a three-character name is shown
            // whole.
            if (mCourseConfigPresener.getCourseConfigResponse().getSubject().get(position).getName().length() > 3) {
                String shortStr = mCourseConfigPresener.getCourseConfigResponse().getSubject().get(position).getName().substring(0, 2);
                mBinding.tvCourse.setText(shortStr + "...");
            } else {
                mBinding.tvCourse.setText(mCourseConfigPresener.getCourseConfigResponse().getSubject().get(position).getName());
            }
            BuryUtil.click(R.string.study_click_03_31_006);
        }
    }

    @Override
    public void onDestroyView() {
        // The popup is closed before the view is torn down because it is attached to the window
        // through llTab.
        dismissFilterPop();
        super.onDestroyView();
    }

    public void startLoading() {
        if (mDataLoadEntity != null) {
            mLoading = true;
            // Shows the loading style in rlLoading; stopLoading and webError replace it with the
            // success or error style.
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.beginLoading());
        }
    }

    public void stopLoading() {
        // Only acts after startLoading, so a success without a pending loading round leaves
        // rlLoading as it is.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading,
                    mDataLoadEntity.webDataSuccess());
        }
    }

    public void webError(String msg) {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            // The error view's refresh action restarts loading and repeats the config request, as
            // the offline retry button does.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    mCourseConfigPresener.getConfig();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataError(msg));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Delivered on the main thread; messages with what 1001 and 1003 both refresh the child
        // fragments for the current subject, and any other value is ignored.
        switch (msg.what) {
            case 1001:
                refershNetData();
                break;
            case 1003:
                refershNetData();
                break;
        }
    }

}
