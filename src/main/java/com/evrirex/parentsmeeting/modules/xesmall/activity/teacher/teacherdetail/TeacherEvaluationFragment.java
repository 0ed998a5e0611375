/*
 * Shows a teacher's evaluations in one RecyclerView, where a vlayout DelegateAdapter stacks a
 * label header adapter above an evaluation list adapter. The first load starts in onCreateView if
 * the fragment is already visible, or on the first visible hint while attached.
 * requestEvaluationData fetches the page in mPageIndex, hands the response to fillUi through mData
 * and then advances the page. Clicking a label clears the list, resets to page one and sets
 * isLabelSwith, so fillUi keeps both adapters and only refills the list. Load-more and the error
 * view's retry both reuse the current label type and page.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail.adapter.TeacherEvaluationItemAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail.adapter.TeacherEvaluationLableAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.business.TeacherDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailEvaluateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 老师详情评价界面
 */
public class TeacherEvaluationFragment extends TeacherDetailBaseFragment implements OnLoadMoreListener, TeacherEvaluationLableAdapter.LabelCliclListener, DataLoadView.OnClickLoadListener, TeacherEvaluationItemAdapter.EvaluationItemListener {
    /**
     * True from a label click until the first page for that label reaches fillUi. fillUi then
     * refills the existing adapters instead of building new ones, and clears the flag.
     */
    public boolean isLabelSwith = false;

    /**
     * The latest page response. fillUi reads its list and total, and the exposure and click events
     * read its evaluateCount.
     */
    private TeacherDetailEvaluateEntity mData;
    TeacherEvaluationLableAdapter labelAdapter;
    TeacherEvaluationItemAdapter itemAdapter;

    private TeacherDetailBll mTeacherDetailBll;
    private TeacherInfoEntity mTeacherInfoEntity;
    private DataLoadView mLoadView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecycleView;
    private TeacherDetailTabEntity mTabInfo;

    private int mPageIndex = 1;
    /**
     * Set only by a label click, and null before any click.
     */
    private String mLableType;
    /**
     * Holds every item loaded for the current label: it is rebuilt on the first load, cleared on a
     * label click and appended on each later page.
     */
    private List<TeacherDetailEvaluateEntity.EvaluateInfoEntity> mItemListdata;

    /* 创建DelegateAdapter数据 */
    private final List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * Built in onCreateView but set on the RecyclerView only when the first page arrives, so the
     * list has no adapter until then.
     */
    private DelegateAdapter mDelegateAdapter;

    public static TeacherEvaluationFragment newInstance(TeacherDetailTabEntity tabinfo, TeacherInfoEntity teacherInfoEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabinfo", tabinfo);
        bundle.putSerializable("teacherInfo", teacherInfoEntity);
        TeacherEvaluationFragment fragment = new TeacherEvaluationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabInfo = (TeacherDetailTabEntity) bundle.getSerializable("tabinfo");
            mTeacherInfoEntity = (TeacherInfoEntity) bundle.getSerializable("teacherInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_evaluation, container, false);
        mRefreshLayout = view.findViewById(R.id.mall_teacher_detail_evaluation_sml);
        mRecycleView = view.findViewById(R.id.mall_teacher_detail_evaluation_recycle);
        mLoadView = view.findViewById(R.id.mall_teacher_detail_evaluation_loadingView);
        // Only the user's pull-up triggers onLoadMore, since pull-down refresh is off.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableRefresh(false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecycleView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        mRefreshLayout.setOnLoadMoreListener(this);
        mLoadView.setOnClickListener(this);
        // Static field, so this text applies to every ClassicsFooter.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
        // As the first page, the pager's visible hint came before onCreate: load now
        if (getUserVisibleHint() && !isInit) {
            initData();
            isInit = true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once, on the first visible hint once attached (as TeacherCourseListFragment).
        if (isVisibleToUser && !isInit && getContext() != null) {
            initData();
            isInit = true;
        }
    }

    private boolean isInit = false;

    private void initData() {
        // Without teacher info no request is made and the loading view is never shown.
        mTeacherDetailBll = new TeacherDetailBll(mContext);
        if (mTeacherInfoEntity != null) {
            requestEvaluationData(mTeacherInfoEntity.getTeacherId(), "");
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests mPageIndex, which already points one past the last page loaded.
        requestEvaluationData(mTeacherInfoEntity.getTeacherId(), mLableType);
    }


    private void requestEvaluationData(String teacherId, String type) {
        // Only page one, including the first page after a label switch, covers the list with the
        // loading view; later pages use the footer instead.
        if (mPageIndex == 1) {
            mLoadView.showLoadingView();
        }
        mTeacherDetailBll.getTeacherEvaluate(mPageIndex, teacherId, type, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // fillUi runs before the increment, so mPageIndex != 1 marks a load-more, and the
                // total check inside fillUi still sees the page just loaded.
                if (objData != null) {
                    mData = (TeacherDetailEvaluateEntity) objData[0];
                    fillUi(mPageIndex != 1);
                    mPageIndex++;
                    mLoadView.hideLoadingView();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // A failed later page keeps the list and lets the user pull again for the same
                // page. A failed page one replaces the content with the error view, and clicking
                // it calls onClick.
                if (mPageIndex > 1) {
                    mRefreshLayout.finishLoadMore(false);
                } else {
                    mLoadView.showErrorView();
                }
            }
        });
    }

    private void fillUi(boolean isLoadMore) {
        if (!isLoadMore) {//第一次加载的数据
            // On the very first page both adapters are built around this data, with the label
            // header added first so it renders above the items.
            if (!isLabelSwith) {//不是切换标签的数据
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
                // On a label switch the header keeps its own entity but takes the new rate and
                // count, and the chosen label's items fill the cleared list.
                TeacherDetailEvaluateEntity entit = labelAdapter.getData();
                entit.evaluationRate = mData.evaluationRate;
                entit.evaluateCount = mData.evaluateCount;
                mItemListdata.addAll(mData.list);
                itemAdapter.notifyDataSetChanged();
                isLabelSwith = false;
            }
        } else {
            // On a later page the items are appended and the footer reports success.
            mItemListdata.addAll(mData.list);
            mRefreshLayout.finishLoadMore(true);
            itemAdapter.notifyDataSetChanged();
        }
        // mPageIndex is still the page just loaded. For example, with total 3 the no-more
        // footer is set once page 3 loads, and with total 1 once the first page loads.
        if (mPageIndex >= mData.total) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void onLabelClickListener(View view) {
        // Each label view carries its tab entity as its tag, and a view without one is ignored.
        TeacherDetailTabEntity tag = (TeacherDetailTabEntity) view.getTag();
        if (tag != null) {
            if (mTabInfo != null) {
                BuryUtil.click(R.string.mall_click_02_38_002,
                        String.valueOf(mTabInfo.getType()),
                        String.valueOf(mTeacherInfoEntity.getTeacherId()),
                        String.valueOf(mTeacherInfoEntity.getTeaherType()),
                        String.valueOf(tag.getType()),
                        String.valueOf(mData.evaluateCount),
                        tag.getType());
            }
            mLableType = String.valueOf(tag.getType());
            mItemListdata.clear();
            itemAdapter.notifyDataSetChanged();
            // Re-enables load-more in case the previous label had reached its last page.
            mRefreshLayout.setNoMoreData(false);
            // Page one together with the switch flag sends the response to fillUi's label-switch
            // branch.
            mPageIndex = 1;
            isLabelSwith = true;
            requestEvaluationData(mTeacherInfoEntity.getTeacherId(), mLableType);
        }
    }

    @Override
    public void onLabelShow(TeacherDetailTabEntity entity) {
        try {
            BuryUtil.show(R.string.mall_show_02_35_002,
                    mTabInfo.getType(),
                    mTeacherInfoEntity.getTeacherId(),
                    mTeacherInfoEntity.getTeaherType(),
                    entity.getType(),
                    mData.evaluateCount);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Retry from the error view repeats the current label and page.
        requestEvaluationData(mTeacherInfoEntity.getTeacherId(), mLableType);
    }

    @Override
    public void onItemShow(final TeacherDetailEvaluateEntity.EvaluateInfoEntity evaluateInfoEntity, final int position) {
        // Each shown item starts its own thread to build and send its exposure event.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<TeacherDetailTabEntity> evaluateTag = evaluateInfoEntity.evaluateTag;
                    StringBuilder labelStr = new StringBuilder();
                    // Joins the tag types with a trailing underscore, so types 2 and 5 give
                    // "2_5_". A null tag list throws, and the catch drops the event.
                    for (TeacherDetailTabEntity tagEntity : evaluateTag) {
                        labelStr.append(tagEntity.getType()).append("_");
                    }
                    BuryUtil.show(R.string.mall_show_02_35_003,
                            mTabInfo.getType(),
                            mTeacherInfoEntity.getTeacherId(),
                            mTeacherInfoEntity.getTeaherType(),
                            labelStr.toString(),
                            evaluateInfoEntity.evaluateType,
                            evaluateInfoEntity.evaluateType,
                            position);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
