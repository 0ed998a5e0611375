/*
 * Shows the mall home feed for one guide, province and grade as a RecyclerView of operation
 * modules, with an optional banner advert first. The selection arrives through the arguments
 * Bundle built by newInstance and is read back in onCreate; initView wires the list, the refresh
 * layout and the scroll listener. A full load, from visibility, initData, pull-to-refresh or
 * tapping the empty view, resets the paging token and then starts the advert request and the first
 * matrix page one after the other. Load-more pages go on from the stored nextToken, and
 * getOperationMeta updates loaded modules in place. Both request callbacks end in isShowNoData,
 * which picks between the list, an empty tip and an error tip.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.fragement;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.GuideEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationDataEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.activity.MallHomeActivity;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.MallHomeListAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.home.business.MallHomeBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.HomeUmsDataUtils;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MallHomeFragment extends XrsBaseFragment implements OnRefreshLoadMoreListener {
    private static final Logger logger = LoggerFactory.getLogger("MallHomeFragment");
    private RecyclerView rvDynamicHome;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MallHomeListAdapter mallHomeListAdapter;
    /**
     * Paging cursor for the matrix request: an empty string means the next request fetches the
     * first page, and it also tells hasNextToken that no further page exists.
     */
    private String nextToken;
    private LinearLayoutManager dynamicLinearLayout;
    private View view;
    private DataLoadView llNoDataView;
    private MallHomeBll mallHomeBll;
    private GradeEntity gradeEntity;
    private ProvinceEntity provinceEntity;
    private List<GuideEntity> guideEntities;
    private GuideEntity guideEntity;
    private OperationDataEntity operationDataEntity;
    /**
     * Start of the 30-minute cache window; it is set only in onCreate and when hasDataCache finds
     * the window expired, not on each request.
     */
    private long lastRequestTime;
    private static final String GRADE_ENTITY = "gradeEntity";
    private static final String PROVINCE_ENTITY = "provinceEntity";
    private static final String GUIDE_ENTITY = "guideEntity";
    private static final String GUIDE_ENTITIES = "guideEntities";
    /**
     * Kept after the banner request succeeds so initView can hand it to a newly built adapter.
     */
    private AdvertEntity advertEntity;
    /**
     * Only non-null arguments are stored, so onCreate reads absent keys back as null and the
     * requests use their defaults. The list is cast to Serializable, so its runtime class must
     * implement it or the cast throws ClassCastException; the grade goes in as a Parcelable.
     */
    public static Fragment newInstance(List<GuideEntity> guideEntities, GuideEntity guideEntity, ProvinceEntity provinceEntity,
                                       GradeEntity gradeEntity) {
        MallHomeFragment mallHomeFragment = new MallHomeFragment();
        Bundle bundle = new Bundle();
        if (guideEntity != null) {
            bundle.putSerializable(GUIDE_ENTITY, guideEntity);
        }
        if (guideEntities != null) {
            bundle.putSerializable(GUIDE_ENTITIES, (Serializable) guideEntities);
        }
        if (provinceEntity != null) {
            bundle.putSerializable(PROVINCE_ENTITY, provinceEntity);
        }
        if (gradeEntity != null) {
            bundle.putParcelable(GRADE_ENTITY, gradeEntity);
        }
        mallHomeFragment.setArguments(bundle);
        return mallHomeFragment;
    }
    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    /**
     * Restores the selection from the arguments and starts the cache window at creation time, so a
     * fragment younger than 30 minutes counts as cached once it holds a non-empty matrix.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            guideEntity = (GuideEntity) arguments.getSerializable(GUIDE_ENTITY);
            provinceEntity = (ProvinceEntity) arguments.getSerializable(PROVINCE_ENTITY);
            gradeEntity = arguments.getParcelable(GRADE_ENTITY);
            guideEntities = (List<GuideEntity>) arguments.getSerializable(GUIDE_ENTITIES);
        }
        mallHomeBll = new MallHomeBll(mContext);
        lastRequestTime = System.currentTimeMillis();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course_home, container, false);
        return view;
    }

    /**
     * isVisible() also requires the fragment to be added with its view shown, so a hint that
     * arrives before the view exists does not start a request; initData covers that first load
     * instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见且没有有效缓存时才重新请求
        if (isVisibleToUser && isVisible() && !hasDataCache()) {
            requestTask();
        }
    }


    /**
     * The adapter is given whatever advert and matrix the fields still hold, so a view rebuilt on
     * the same fragment instance shows the earlier data without a new request.
     */
    @Override
    public void initView() {
        llNoDataView = view.findViewById(R.id.ll_dynamic_home_no_data);
        llNoDataView.setShowLoadingBackground(false);
        llNoDataView.setBackGroundColor(R.color.COLOR_FDFDFF);
        rvDynamicHome = view.findViewById(R.id.rv_dynamic_home);
        mSmartRefreshLayout = view.findViewById(R.id.srl_refresh_layout);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableNestedScroll(true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        dynamicLinearLayout = new LinearLayoutManager(mContext);
        dynamicLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rvDynamicHome.setLayoutManager(dynamicLinearLayout);
        mallHomeListAdapter = new MallHomeListAdapter(mContext);
        rvDynamicHome.setAdapter(mallHomeListAdapter);
        mallHomeListAdapter.setAdvertEntity(advertEntity);
        mallHomeListAdapter.addOperationMatrixEntity(operationDataEntity == null ? null : operationDataEntity.getMatrix());
        addOnScrollListener();
        // Sets the load-more state from the current token before any request has answered.
        hasNextToken();
    }

    /**
     * Runs the first load only for the page the user sees, and only when hasDataCache reports no
     * valid data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getUserVisibleHint() && !hasDataCache()) {
            requestTask();
        }
    }

    /**
     * 网络请求
     */
    private void requestTask() {
        // Any exception from the reset or the two request calls is reported to the analytics agent
        // rather than thrown, so the loading view may stay shown in that case.
        try {

            llNoDataView.hideErrorView();
            llNoDataView.showLoadingView();
            // The adapter is emptied before the requests so the loading view and the later empty
            // check do not see stale items.
            if (mallHomeListAdapter != null) {
                mallHomeListAdapter.initItemBury();
                mallHomeListAdapter.clearAdvert();
                mallHomeListAdapter.clearMatrixEntity();
            }
            // Resetting the token makes the matrix request ask for the first page, and its success
            // callback then clears old modules before appending.
            nextToken = "";
            // 先获取广告位
            getAdvertData();
            getOperationMatrix();
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, "MallHomeActivity", e);
        }
    }

    /**
     * 获取数据
     */
    private void getOperationMatrix() {
        if (mallHomeBll == null) {
            mallHomeBll = new MallHomeBll(mContext);
        }
        if (mallHomeListAdapter != null) {
            mallHomeListAdapter.setGradeEntity(gradeEntity);
            mallHomeListAdapter.setProvinceEntity(provinceEntity);
            mallHomeListAdapter.setGuideEntity(guideEntity);
            mallHomeListAdapter.setGuideEntities(guideEntities);
        }
        // Absent selections fall back to the fixed defaults "0", "100" and "8". The same method
        // serves the first page and load-more; which one depends only on nextToken at call time.
        mallHomeBll.getOperationMatrix(guideEntity == null ? "0" : String.valueOf(guideEntity.getId()),
                provinceEntity == null ? "100" : provinceEntity.getId(),
                gradeEntity == null ? "8" : gradeEntity.getGradeId(),
                nextToken, true,
                new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        // convertObjIndex returns null for a missing result, in which case the
                        // list and the token are left as they were and only the empty check runs.
                        operationDataEntity = convertObjIndex(objects, 0);
                        if (operationDataEntity != null) {
                            // An empty token means this answer is a first page, so it replaces the
                            // modules instead of being appended after them.
                            if (TextUtils.isEmpty(nextToken)) {
                                mallHomeListAdapter.clearMatrixEntity();
                            }
                            mallHomeListAdapter.addOperationMatrixEntity(operationDataEntity.getMatrix());
                            nextToken = operationDataEntity.getNextToken();
                            hasNextToken();
                        }
                        // Passing 1 means that when the adapter is still empty after the merge,
                        // the empty-data tip is shown rather than an error.
                        isShowNoData(1,"");
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        isShowNoData(errStatus, failMsg);
                    }
                });
    }

    /**
     * 是否还有nexttoken
     */
    private void hasNextToken() {
        // With no further page, load-more is switched off; the adapter flag is false only when
        // more than five items are loaded. Example: 3 items and an empty token give load-more off
        // with hasNextData(true), while 8 items give hasNextData(false).
        if (TextUtils.isEmpty(nextToken)) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            if (mallHomeListAdapter != null && mallHomeListAdapter.getItemCount() > 5) {
                mallHomeListAdapter.hasNextData(false);
            } else {
                mallHomeListAdapter.hasNextData(true);
            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mallHomeListAdapter.hasNextData(true);
        }
    }

    /**
     * 展示无数据展示
     *
     * @param errStatus
     * @param failMsg
     */
    private void isShowNoData(int errStatus, String failMsg) {
        // Both request callbacks call this, so whichever answers last decides the final state; any
        // loaded item hides the error view whatever the status.
        llNoDataView.hideLoadingView();
        if (mallHomeListAdapter != null && mallHomeListAdapter.getItemCount() > 0) {
            llNoDataView.hideErrorView();
        } else {
            // getString needs the fragment attached to an activity, so a callback that arrives
            // after detaching stops here.
            if (!isAdded()) {
                return;
            }
            logger.d(isAdded() + "");
            // Status 1 shows the empty tip, -1 the network error tip, and anything else the server
            // message or the default retry text. The advert success path passes 0, so with an
            // empty adapter it falls into the last branch with an empty message and shows the
            // default retry text.
            if (errStatus == 1) {
                llNoDataView.setDataIsEmptyTipResource(getString(R.string.text_no_bm_course));
                llNoDataView.showErrorView(4, 2);
            } else if (errStatus == -1) {
                llNoDataView.setWebErrorTipResource(getString(R.string.text_no_net_error));
                llNoDataView.showErrorView(1, 1);
            } else {
                if (TextUtils.isEmpty(failMsg)) {
                    failMsg = getString(R.string.text_error_again);
                }
                llNoDataView.setWebErrorTipResource(failMsg);
                llNoDataView.showErrorView(1, 1);
            }
        }
    }

    /**
     * 获取广告位数据
     */
    private void getAdvertData() {
        if (mallHomeBll == null) {
            mallHomeBll = new MallHomeBll(mContext);
        }
        // The banner is only requested when there is no guide or the guide id is 0.
        if (guideEntity != null && guideEntity.getId() != 0) {
            return;
        }
        // The grade's similar id is parsed as an integer and 0 is kept when it is empty or not
        // numeric. Example: "12" sends 12, "a" sends 0.
        int gradeId = 0;
        if (gradeEntity != null) {
            String gradeIds = gradeEntity.getSimilarId();
            if (!TextUtils.isEmpty(gradeIds)) {
                try {
                    gradeId = Integer.valueOf(gradeIds);
                } catch (NumberFormatException e) {
                }
            }
        }
        mallHomeBll.getBannerAdvert(gradeId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                // The result is read from objects[0] directly, not through convertObjIndex.
                advertEntity = (AdvertEntity) objects[0];
                if (advertEntity != null) {
                    mallHomeListAdapter.setAdvertEntity(advertEntity);
                }
                isShowNoData(0, "");
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                isShowNoData(errStatus, failMsg);
            }
        });
    }

    /**
     * 按已加载模块的nextToken刷新运营数据
     */
    public void getOperationMeta() {
        if (mContext == null || mallHomeBll == null) {
            return;
        }
        mallHomeBll.getOperationMeta(
                provinceEntity == null ? "0" : provinceEntity.getId(),
                gradeEntity == null ? "" : gradeEntity.getGradeId(),
                mallHomeListAdapter == null ? "" : mallHomeListAdapter.getNextTokens(),
                new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        // 修改数据
                        changeMatrix(objects);
                    }
                });
    }

    /**
     * 接口请求数据更新数据
     * @param objects
     */
    private void changeMatrix(Object[] objects) {
        // The answer is a map from module token to fresh module; tokens missing from it leave
        // their module unchanged.
        Map<String, OperationMatrixEntity> operationMetas = convertObjIndex(objects, 0);
        if (operationMetas == null) {
            return;
        }
        List<OperationMatrixEntity> operationMatrixEntity = mallHomeListAdapter.getOperationMatrixEntity();
        if (operationMatrixEntity == null || operationMatrixEntity.size() == 0) {
            return;
        }
        // Each module that has a token and a match in the map is replaced at the same index of the
        // list the adapter returns, and only that row is redrawn.
        for (int i = 0; i < operationMatrixEntity.size(); i++) {
            OperationMatrixEntity oldMatrix = operationMatrixEntity.get(i);
            if (oldMatrix == null) {
                continue;
            }
            String nextToken = oldMatrix.getNextToken();
            if (TextUtils.isEmpty(nextToken)) {
                continue;
            }
            OperationMatrixEntity newMatrix = operationMetas.get(nextToken);
            if (newMatrix != null) {
                operationMatrixEntity.set(i, newMatrix);
                // 有广告位时列表位置后移一位
                mallHomeListAdapter.notifyItemChanged(mallHomeListAdapter.hasAdvert() ? i + 1 : i);
            }
        }
    }

    /**
     * 泛型方法，转换class
     * @param objects
     * @param index
     * @param <T>
     * @return
     */
    private <T> T convertObjIndex(Object[] objects, int index) {
        // Returns null for a null array or an index past its end. Because of type erasure the cast
        // to T is not checked here, so a wrong type throws ClassCastException at the caller's
        // assignment, outside this try block.
        if (objects == null || objects.length <= index) {
            return null;
        }
        T array = null;
        try {
            array = (T) objects[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * The time check runs first and has a side effect: once more than 1800000 ms (30 minutes) have
     * passed it restarts the window and reports no cache. Example: checked 31 minutes after
     * creation, it returns false and the next 30 minutes count from that check.
     */
    private boolean hasDataCache() {
        long currentTimeMillis = System.currentTimeMillis();
        // 超过30分钟视为缓存失效
        if (currentTimeMillis - lastRequestTime > 1800000L) {
            lastRequestTime = currentTimeMillis;
            return false;
        }
        // Within the window, the cache is valid only if the last matrix answer held at least one
        // module.
        if (operationDataEntity == null) {
            return false;
        }
        List<OperationMatrixEntity> matrix = operationDataEntity.getMatrix();
        return matrix != null && matrix.size() > 0;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Reuses the stored token, so this fetches the page after the last one loaded.
        getOperationMatrix();
    }

    /**
     * Unlike requestTask, this shows no loading view and does not clear the advert or the modules;
     * old modules stay visible until the first-page answer clears them.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        llNoDataView.hideErrorView();
        if (mallHomeListAdapter != null) {
            mallHomeListAdapter.initItemBury();
        }
        nextToken = "";
        getAdvertData();
        getOperationMatrix();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The advert tracking flag follows the user-visible hint so a page hidden in a pager does
        // not record advert exposure.
        setUmsAdvertFlag(getUserVisibleHint());
        if (mallHomeListAdapter != null && getUserVisibleHint()) {
            // Exposure tracking state is reset and every row is redrawn, so items already on
            // screen can be recorded again after the page comes back.
            mallHomeListAdapter.initItemBury();
            mallHomeListAdapter.notifyDataSetChanged();
        }
        HomeUmsDataUtils.homeStartPv(mContext,guideEntity);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops advert tracking first, then sends the end page view with the current selection and
        // the modules loaded so far.
        setUmsAdvertFlag(false);
        HomeUmsDataUtils.homeEndPv(mContext, guideEntity,GradeEntity.toXesGradeEntity(gradeEntity),provinceEntity,guideEntities,mallHomeListAdapter.getOperationMatrixEntity());
    }
    public void setUmsAdvertFlag(boolean isVisiable) {
        if(mallHomeListAdapter != null) {
            mallHomeListAdapter.setUmsFlag(isVisiable);
        }
    }
    @Override
    public void onDetach() {
        // The advert view is taken out of the adapter before the base class detaches the fragment.
        if (mallHomeListAdapter != null) {
            mallHomeListAdapter.removeAdvertView();
        }
        super.onDetach();
    }

    /**
     * 添加滑动监听
     */
    private void addOnScrollListener() {
        rvDynamicHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last vertical delta from onScrolled, kept so the idle handler can send it with the
            // scroll log.
            public int dy;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 统计滚动位置
                    HomeUmsDataUtils.homeScrollLog(mContext,recyclerView,GradeEntity.toXesGradeEntity(gradeEntity),provinceEntity,dy,mallHomeListAdapter.getOperationMatrixEntity());
                    // The advert is marked visible only while the first row is at the top of the
                    // list.
                    int visiableposition = dynamicLinearLayout.findFirstVisibleItemPosition();
                    logger.d("xesmall_advert_visiableposition" + visiableposition);
                    if (mallHomeListAdapter != null) {
                        mallHomeListAdapter.setVisiable(visiableposition == 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.dy = dy;
                if(mActivity != null) {
                  if(mActivity instanceof MallHomeActivity) {
                      MallHomeActivity mallHomeActivity = (MallHomeActivity)mActivity;
                      if(mallHomeActivity != null) {
                          // The title line is shown whenever the list can still scroll up, meaning
                          // it is not at its top.
                          mallHomeActivity.setVisibleTitleLine(recyclerView.canScrollVertically(-1));
                      }
                  }
                }

                if (recyclerView.canScrollVertically(-1)) {
                    logger.d("没有到顶部");
                } else {
                    logger.d("到顶部");
                }
            }
        });
        // Tapping the empty or error view runs a full reload, including the loading view and
        // clearing the adapter.
        llNoDataView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestTask();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
