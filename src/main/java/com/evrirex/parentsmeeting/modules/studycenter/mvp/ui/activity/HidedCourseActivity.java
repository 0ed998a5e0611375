/*
 * Lists the user's hidden courses page by page and lets the user restore any of them after
 * confirming in a dialog. HidedCoursePresenter makes the requests and tracks paging, and it
 * reports back through onLoadSuccess, onLoadFailure, onRestoreSuccess and onRestoreFailure. Rows
 * live in mCourseList, which also holds synthetic rows: a type-3 footer and a type-5 empty
 * placeholder. After a restore, the list is trimmed and refilled, and the presenter's last-course
 * cursor is recomputed. When the screen is finished after at least one restore, message 1001 is
 * posted to the "STUDYCENTER" channel.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.HidedCourseAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.HidedCourseContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.RecordItemClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.HidedCoursePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HidedCourseActivity extends MVPBaseActivity implements HidedCourseContract.ViewCallBack, OnRefreshLoadMoreListener, RecordItemClickListener {


    public static void start(Context context) {
        Intent intent = new Intent(context, HidedCourseActivity.class);
        context.startActivity(intent);
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvHideCourse;
    private HidedCourseAdapter courseAdapter;
    private List<CourseInfo> mCourseList = new ArrayList<>();
    /**
     * Same instance that createPresenter returns, kept with its concrete type so the presenter's
     * paging and lookup helpers can be called.
     */
    private HidedCoursePresenter mPresenter;
    /**
     * Set by startLoading and cleared by stopLoading or webError, so the loading overlay is
     * dismissed only once per start.
     */
    private boolean isLoading;
    private View mRootLoadingView;
    private ConfirmAlertDialog confirmAlertDialog;
    private boolean hasMore;
    /**
     * Becomes true after any successful restore and makes finish post the change message.
     */
    private boolean hasChanged;
    private DataLoadEntity mDataLoadEntity;
    /**
     * When true, updateLastStuCouId sends the last valid course as the paging cursor. A restore
     * sets it and a pull-to-refresh clears it.
     */
    private boolean needLastParams;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new HidedCoursePresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XesBusinessUtils.setSteep(this, true);
        setContentView(R.layout.activity_hided_course_layout);
        // initView, which creates mDataLoadEntity and the refresh layout, relies on the content
        // view set just above. The first request then starts with the full-screen loading style
        // (false).
        super.onCreate(savedInstanceState);
        startLoading(false);
        getHidedCourseList();
    }


    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.rl_back).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
        mRootLoadingView = findViewById(R.id.rl_hide_course_loading);
        refreshLayout = findViewById(R.id.srl_course_refresh);
        rvHideCourse = findViewById(R.id.rv_hide_course_list);
        WrapperLinearLayoutManager layoutManager = new WrapperLinearLayoutManager(this);
        rvHideCourse.setLayoutManager(layoutManager);
        rvHideCourse.setItemAnimator(new DefaultItemAnimator());
        courseAdapter = new HidedCourseAdapter(this, this);
        rvHideCourse.setAdapter(courseAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mDataLoadEntity = new DataLoadEntity(mRootLoadingView.getId(), 1);
    }

    @Override
    public void onLoadSuccess(StudyCenterResponse response) {
        stopLoading();
        if (response == null) {
            return;
        }
        // Only the exact string "0" means no more pages. A null or any other value leaves
        // load-more enabled.
        hasMore = !TextUtils.equals("0", response.getHasMore());
        refreshLayout.setEnableLoadMore(hasMore);
        List<CourseInfo> endedCourses = response.getEndedCourses();
        List<CourseInfo> expiredCourses = response.getExpiredCourses();
        // On the first page, old rows are dropped. If both lists are empty, only the placeholder
        // row is shown and buildListView is skipped.
        if (mPresenter.isFirstPage()) {
            mCourseList.clear();
            if (XesEmptyUtils.isEmpty(endedCourses) && XesEmptyUtils.isEmpty(expiredCourses)) {
                buildEmptyView();
                return;
            }
        }
        buildListView(endedCourses, expiredCourses);
    }

    @Override
    public void onLoadFailure(String msg) {
        stopLoading();
        // A failed first page replaces the screen with the retryable error view, while a failed
        // later page only shows a toast.
        if (mPresenter.isFirstPage()) {
            webError(msg);
        } else if (!TextUtils.isEmpty(msg)) {
            XesToastUtils.showToast(msg);
        }
    }

    @Override
    public void onRestoreSuccess(String courseID) {
        stopLoading();
        // An ID that is not in the list yields a negative index, so nothing changes and no success
        // toast is shown.
        int index = mPresenter.findPositionById(courseID, mCourseList);
        if (index < 0) {
            return;
        }
        XesToastUtils.showToast("恢复成功");
        hasChanged = true;
        needLastParams = true;
        courseAdapter.notifyItemRemoved(index);
        mCourseList.remove(index);
        courseAdapter.setData(mCourseList);
        updateLastStuCouId();

        // If the presenter finds no index for type 2 in the remaining rows, the whole list is
        // reloaded behind the full-screen loader.
        if (mPresenter.getEndedCoursesIndex(2, mCourseList) == -1) {
            startLoading(false);
            mPresenter.refreshData();
        } else if (courseAdapter.getItemCount() <= 4) {
            int noMoreIndex = mPresenter.getEndedCoursesIndex(3, mCourseList);
            if (noMoreIndex != -1) {
                courseAdapter.notifyItemRemoved(noMoreIndex);
                mCourseList.remove(noMoreIndex);
            }
            courseAdapter.setData(mCourseList);
        } else if (courseAdapter.getItemCount() < 8 && hasMore) {
            getHidedCourseList();
        }
    }

    /**
     * Sets the presenter's paging cursor to the type and stuCouId of the last valid course. Both
     * are cleared when the list is empty, when no valid course is found, or when needLastParams is
     * false.
     */
    private void updateLastStuCouId() {
        if (XesEmptyUtils.isNotEmpty(mCourseList) && needLastParams) {
            CourseInfo lastValidCourse = mPresenter.getLastValidCourse(mCourseList);
            if (lastValidCourse != null) {
                mPresenter.setLastCouType(lastValidCourse.getType());
                mPresenter.setLastStuCouId(lastValidCourse.getStuCouId());
            } else {
                mPresenter.setLastStuCouId("");
                mPresenter.setLastCouType("");
            }
        } else {
            mPresenter.setLastStuCouId("");
            mPresenter.setLastCouType("");
        }
    }

    @Override
    public void onRestoreFailure(String msg) {
        stopLoading();
        if (!TextUtils.isEmpty(msg)) {
            XesToastUtils.showToast(msg);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getHidedCourseList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh starts over without a cursor, unlike a restore-triggered reload.
        needLastParams = false;
        mPresenter.refreshData();
    }

    private void getHidedCourseList() {
        mPresenter.getHidedCourseList();
    }

    private void buildListView(List<CourseInfo> endedCourses, List<CourseInfo> expiredCourses) {
        // Both lists are appended in order, ended courses first, after whatever rows are already
        // present.
        mCourseList.addAll(endedCourses);
        mCourseList.addAll(expiredCourses);
        updateLastStuCouId();
        if (!hasMore) {
            buildNoMoreView();
        }
        courseAdapter.notifyDataSetChanged(mCourseList);
    }

    private void buildNoMoreView() {
        int footerIndex = mPresenter.getEndedCoursesIndex(3, mCourseList);
        // The footer is added at most once and only past five rows. For example, with six rows and
        // no footer it becomes row seven.
        if (footerIndex == -1 && mCourseList.size() > 5) {
            CourseInfo courseInfo = new CourseInfo();
            courseInfo.setItemType(3);
            mCourseList.add(courseInfo);
        }
    }

    private void buildEmptyView() {
        CourseInfo courseInfo = new CourseInfo();
        courseInfo.setItemType(5);
        mCourseList.add(courseInfo);
        courseAdapter.notifyDataSetChanged(mCourseList);
        // Load-more is switched off here, overriding the hasMore value set just before.
        refreshLayout.setEnableLoadMore(false);
    }

    private void startLoading(boolean hasShow) {
        if (mDataLoadEntity == null)
            return;
        isLoading = true;
        // true (used for restore) shows a transparent loader over the visible list, and false uses
        // the default opaque background for initial loads and retries.
        if (hasShow) {
            mDataLoadEntity.setOverrideBackgroundColor(R.color.transparent);
        } else {
            mDataLoadEntity.setOverrideBackgroundColor();
        }
        mDataLoadEntity.setShowLoadingBackground(hasShow);
        DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mRootLoadingView, mDataLoadEntity
                .beginLoading());
    }

    @Override
    protected void stopLoading() {
        // Whether refresh or load-more is finished depends on the presenter's current page, so
        // both spinners end correctly whichever gesture started the request.
        if (mPresenter.isFirstPage()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (mDataLoadEntity == null || !isLoading) {
            return;
        }
        isLoading = false;
        DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(),
                mRootLoadingView, mDataLoadEntity.webDataSuccess());
    }

    @Override
    protected void webError(String errorMsg) {
        // The error view is shown only while a full-screen load is active. The error is drawn on
        // refreshLayout, and its retry restarts the loader and requests the list again.
        if (mDataLoadEntity == null || !isLoading) {
            return;
        }
        isLoading = false;
        mDataLoadEntity.setRunableRefresh(new Runnable() {

            @Override
            public void run() {
                startLoading(false);
                getHidedCourseList();
            }
        });
        DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(),
                refreshLayout, mDataLoadEntity.webDataError(errorMsg));
    }

    private void showConfirmDialog(final String courseID, final String couType, final String stuCouId) {
        if (confirmAlertDialog == null) {
            // The dialog is created once and reused; its button listeners are replaced on every
            // call so they capture the course that was just tapped.
            confirmAlertDialog = new ConfirmAlertDialog(this, getApplication(), false, 1);
        }
        confirmAlertDialog.setCancelShowText(UIUtil.getString(R.string.cancelBtn));
        confirmAlertDialog.setVerifyShowText(UIUtil.getString(R.string.confirm));
        String str_setSure = UIUtil.getString(R.string.dialog_whether_show_course_title);
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAlertDialog.cancelDialog();
                // The dialog is closed before the transparent loader starts, and the restore
                // result then arrives through onRestoreSuccess or onRestoreFailure.
                startLoading(true);
                mPresenter.restoreCourseRequest(courseID, couType, stuCouId);
            }
        });
        confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAlertDialog.cancelDialog();
            }
        });
        confirmAlertDialog.initInfo(str_setSure, "", 1);
        confirmAlertDialog.showDialog();
    }


    @Override
    public void onItemClick(int position, CourseInfo courseInfo) {
        showConfirmDialog(courseInfo.getCourseId(), courseInfo.getType(), courseInfo.getStuCouId());
    }

    @Override
    public void finish() {
        // Observers on "STUDYCENTER" are notified only when something was restored, and this
        // happens on every path that goes through finish, including the back button.
        if (hasChanged) {
            postMsg();
        }
        super.finish();
    }

    private void postMsg() {
        Message msg = Message.obtain();
        msg.what = 1001;
        MsgCenterManager.getInstance().postMsg("STUDYCENTER", msg);
    }
}
