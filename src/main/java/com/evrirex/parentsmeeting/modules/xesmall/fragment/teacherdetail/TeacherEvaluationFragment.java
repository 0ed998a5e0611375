/*
 * Shows a teacher's evaluations as a paged list under a row of label filters, and loads them the
 * first time the fragment becomes visible. setUserVisibleHint calls initData, which requests page
 * 1 with no label. requestEvaluationData fetches each page through TeacherDetailBll and passes the
 * result to fillUi, which either builds the label and item adapters inside a DelegateAdapter or
 * adds to the shared item list. mPageIndex, mLableType and isLabelSwith carry the paging and
 * filter state between load-more, label clicks and retries, and BuryUtil reports exposure and
 * click events.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.TeacherDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailEvaluateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail.adapter.TeacherEvaluationItemAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail.adapter.TeacherEvaluationLableAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TeacherEvaluationFragment extends TeacherDetailBaseFragment implements OnLoadMoreListener
        , TeacherEvaluationLableAdapter.LabelCliclListener, DataLoadView.OnClickLoadListener,
        TeacherEvaluationItemAdapter.EvaluationItemListener {

    private SmartRefreshLayout mRefreshLayout;//刷新View

    private RecyclerView mRecycleView;

    private DataLoadView mLoadView;

    private TeacherDetailEvaluateEntity mData;

    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed load-more retries the same page, and page 1 is the only page that uses the
     * full-screen loading and error views.
     */
    private int mPageIndex = 1;

    private TeacherInfoEntity mTeacherInfoEntity;//老师信息

    private TeacherDetailBll mTeacherDetailBll;

    TeacherEvaluationLableAdapter labelAdapter;

    TeacherEvaluationItemAdapter itemAdapter;

    /**
     * Label filter sent with each request. It stays null until a label is clicked, while the
     * initial request passes an empty string.
     */
    private String mLableType;

    /**
     * A label click sets this so the next page-1 result refills the existing adapters instead of
     * creating new ones; fillUi clears it again.
     */
    public boolean isLabelSwith = false;


    private DelegateAdapter mDelegateAdapter;

    /**
     * Sub-adapters given to mDelegateAdapter, with the label adapter added first so the label row
     * sits above the list.
     */
    private final List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

    /**
     * Backing list held by itemAdapter. It is cleared and added to in place and then the adapter
     * is notified, so it must not be replaced once the adapter is built.
     */
    private List<TeacherDetailEvaluateEntity.EvaluateInfoEntity> mItemListdata;

    private TeacherDetailTabEntity mTabInfo;

    /**
     * Limits initData to one run across repeated visibility changes.
     */
    private boolean isInit = false;

    /**
     * The tab and teacher info go into the arguments so onCreate can read them back.
     */
    public static TeacherEvaluationFragment newInstance(TeacherDetailTabEntity tabInfo,
                                                        TeacherInfoEntity teacherInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabinfo", tabInfo);
        bundle.putSerializable("teacherInfo", teacherInfo);
        TeacherEvaluationFragment teacherIntroduceFragment = new TeacherEvaluationFragment();
        teacherIntroduceFragment.setArguments(bundle);
        return teacherIntroduceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabInfo = (TeacherDetailTabEntity) bundle.getSerializable("tabinfo");
            mTeacherInfoEntity = (TeacherInfoEntity) bundle.getSerializable("teacherInfo");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teacher_evaluation, container, false);
        mRefreshLayout = rootView.findViewById(R.id.mall_teacher_detail_evaluation_sml);
        mRecycleView = rootView.findViewById(R.id.mall_teacher_detail_evaluation_recycle);
        mLoadView = rootView.findViewById(R.id.mall_teacher_detail_evaluation_loadingView);
        // Pull-to-refresh and auto load-more are off, so more pages load only when the footer
        // triggers onLoadMore.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableRefresh(false);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecycleView.setLayoutManager(virtualLayoutManager);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mRefreshLayout.setOnLoadMoreListener(this);
        mLoadView.setOnClickListener(this);
        // This is a static field, so the no-more text applies to every ClassicsFooter, not only to
        // this screen's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data loads on first visibility rather than in onCreateView. isInit is set after the
        // call, so later visible hints do nothing.
        if (isVisibleToUser) {   //fragment可见
            if (!isInit) {
                initData();
                isInit = true;
            }
        }
    }

    private void initData() {
        mTeacherDetailBll = new TeacherDetailBll(mContext);
        // Without teacher info no request is sent.
        if (mTeacherInfoEntity != null) {
            requestEvaluationData(mTeacherInfoEntity.getTeacherId(), "");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Reuses the current label so later pages stay on the same filter.
        requestEvaluationData(mTeacherInfoEntity.getTeacherId(), mLableType);
    }


    /**
     * 获取评价数据
     *
     * @param teacherId
     * @param labelType
     */
    private void requestEvaluationData(String teacherId, String labelType) {
        // Only the first page covers the screen with the loading view; later pages rely on the
        // footer.
        if (mPageIndex == 1) {
            mLoadView.showLoadingView();
        }
        mTeacherDetailBll.getTeacherEvaluate(mPageIndex, teacherId, labelType, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The first element of objData is taken as the evaluation entity. mData always
                // holds the latest page, which fillUi and the bury calls read.
                if (objData != null) {
                    TeacherDetailEvaluateEntity data = (TeacherDetailEvaluateEntity) objData[0];
                    mData = data;
                    // Example: the first success arrives with mPageIndex 1, so fillUi(false)
                    // builds or refills the list; mPageIndex then becomes 2, and the next
                    // onLoadMore appends page 2.
                    fillUi(mPageIndex != 1);
                    mPageIndex++;
                    mLoadView.hideLoadingView();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // A failed first page shows the error view, whose click retries through onClick. A
                // failed later page only ends the footer loading and leaves mPageIndex unchanged.
                if (mPageIndex == 1) {
                    mLoadView.showErrorView();
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * isLoadMore is false for page 1 of any request. With isLabelSwith clear that means the
     * initial build; otherwise it is a label switch.
     */
    private void fillUi(boolean isLoadMore) {
        if (!isLoadMore) {
            // Initial load: copies the page into a new list, builds both adapters with this
            // fragment as listener, and attaches the DelegateAdapter to the RecyclerView.
            if (!isLabelSwith) {
                mItemListdata = new ArrayList<>();
                mItemListdata.addAll(mData.list);
                labelAdapter = new TeacherEvaluationLableAdapter(mContext, mData);
                labelAdapter.setLabelClickListener(this);
                itemAdapter = new TeacherEvaluationItemAdapter(mContext, mItemListdata);
                itemAdapter.setEvaluationItemListener(this);
                mAdapters.add(labelAdapter);
                mAdapters.add(itemAdapter);
                mDelegateAdapter.setAdapters(mAdapters);
                mRecycleView.setAdapter(mDelegateAdapter);
            } else {
                // Label switch: the adapters stay. The label adapter's entity takes the new rate
                // and count, and the list emptied by onLabelClickListener receives the new first
                // page.
                TeacherDetailEvaluateEntity transformEntity = labelAdapter.getData();
                transformEntity.evaluationRate = mData.evaluationRate;
                transformEntity.evaluateCount = mData.evaluateCount;
                mItemListdata.addAll(mData.list);
                itemAdapter.notifyDataSetChanged();
                isLabelSwith = false;
            }
        } else {
            // Later page: it is appended to the same list and the footer is closed as successful.
            mItemListdata.addAll(mData.list);
            mRefreshLayout.finishLoadMore(true);
            itemAdapter.notifyDataSetChanged();
        }
        // mPageIndex still holds the page just received, so no-more is set once the last page
        // arrives, the first page included.
        if (mPageIndex >= mData.total) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

    }


    @Override
    public void onLabelClickListener(View view) {
        // The clicked view's tag carries the label's tab entity; a view without a tag is ignored.
        TeacherDetailTabEntity detailTabEntity = (TeacherDetailTabEntity) view.getTag();
        if (detailTabEntity != null) {
            if (mTabInfo != null) {
                // The click event is sent only when tab info is present. mData here is still the
                // page shown before the new request.
                BuryUtil.click(R.string.mall_click_02_38_002, String.valueOf(mTabInfo.getType()),
                        String.valueOf(mTeacherInfoEntity.getTeacherId()), String.valueOf(mTeacherInfoEntity.getTeaherType()),
                        String.valueOf(detailTabEntity.getType()), String.valueOf(mData.evaluateCount),
                        detailTabEntity.getType());
            }
            mLableType = String.valueOf(detailTabEntity.getType());
            // Clearing the list and resetting paging before the request lets the footer load again
            // and makes fillUi take the label-switch branch when page 1 comes back.
            mItemListdata.clear();
            itemAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
            mPageIndex = 1;
            isLabelSwith = true;
            requestEvaluationData(mTeacherInfoEntity.getTeacherId(), mLableType);
        }

    }

    @Override
    public void onLabelShow(TeacherDetailTabEntity detailTabEntity) {
        // A NullPointerException from missing tab info, teacher info or mData is caught so the
        // exposure report cannot crash the view.
        try {
            BuryUtil.show(R.string.mall_show_02_35_002, mTabInfo.getType(),
                    mTeacherInfoEntity.getTeacherId(), mTeacherInfoEntity.getTeaherType(),
                    detailTabEntity.getType(), mData.evaluateCount);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 重试
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Repeats the request for the current mPageIndex and label, so after a failed first page
        // this retries page 1.
        requestEvaluationData(mTeacherInfoEntity.getTeacherId(), mLableType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemShow(TeacherDetailEvaluateEntity.EvaluateInfoEntity evaluateInfoEntity, int pos) {
        // A new thread builds and reports the exposure for each shown item.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Tag types are joined with a trailing underscore; for example, types 1 and 3
                    // give "1_3_". A null tag list or missing info ends in the caught
                    // NullPointerException, and nothing is reported.
                    List<TeacherDetailTabEntity> evaluateTags = evaluateInfoEntity.evaluateTag;
                    StringBuilder sb = new StringBuilder();
                    for (TeacherDetailTabEntity tag : evaluateTags) {
                        sb.append(tag.getType());
                        sb.append("_");
                    }
                    BuryUtil.show(R.string.mall_show_02_35_003, mTabInfo.getType(), mTeacherInfoEntity.getTeacherId(),
                            mTeacherInfoEntity.getTeaherType(), sb.toString(),
                            evaluateInfoEntity.evaluateType, evaluateInfoEntity.evaluateType, pos);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
