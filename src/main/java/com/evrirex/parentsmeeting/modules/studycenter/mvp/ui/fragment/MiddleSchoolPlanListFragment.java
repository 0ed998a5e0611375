/*
 * Shows a scrollable plan list driven by a ViewModel shared at activity scope. onViewCreated wires
 * the recycler, loading page and pull-to-refresh layout, registers the observers in bindData, and
 * then requests the first load. Load-state updates switch the loading page and end any running
 * refresh. Plan-list updates fill the adapter and decide whether pulling down or pulling up is
 * allowed. Single-index updates rebind one row, and scroll-to-top signals move the list back to
 * the start. Page-view tracking starts in onResume and ends in onPause with the helper's common
 * parameters.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.constant.StudyCenterConstant;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PlanService;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.MeddleSchoolPlanListAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.SimpleGeneralPageClickCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.MiddleSchoolLoadingViewWrapper;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvvm.middleschool.MiddleSchoolPlanListViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MiddleSchoolPlanListFragment extends Fragment {

    private RecyclerView rvPlan;

    private MeddleSchoolPlanListAdapter planListAdapter;

    private MiddleSchoolLoadingViewWrapper loadingViewWrapper;
    private SmartRefreshLayout refreshLayout;

    private MiddleSchoolPlanListViewModel viewModel;

    public MiddleSchoolPlanListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_middle_school_plan_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvPlan = view.findViewById(R.id.rv_plan);
        loadingViewWrapper = new MiddleSchoolLoadingViewWrapper((StudyCenterGeneralPageView) view.findViewById(R.id.loading_view));
        refreshLayout = view.findViewById(R.id.pull_refresh);
        planListAdapter = new MeddleSchoolPlanListAdapter(getActivity());
        rvPlan.setAdapter(planListAdapter);
        rvPlan.setLayoutManager(new WrapperLinearLayoutManager(getActivity()));
        // With no item animator, prepended ranges and single-row refreshes appear without
        // animation.
        rvPlan.setItemAnimator(null);
        rvPlan.setBackground(UIUtil.getDrawable(R.drawable.shape_task_new_mode_bg_timeline));
        // Scoped to the activity, so this ViewModel and its LiveData outlive this fragment's view
        // and are shared with anything else in the activity that uses the same scope.
        viewModel = ViewModelProviders.of(this.requireActivity()).get(MiddleSchoolPlanListViewModel.class);
        // Both pull directions stay off until a plan-list update with page information turns them
        // on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The adapter gets the ViewModel's tracking helper, the same helper onPause reads its
        // common parameters from.
        planListAdapter.setBuryHelper(viewModel.getBuryHelper());
        loadingViewWrapper.setGeneralPageClickCallback(new SimpleGeneralPageClickCallBack() {
            @Override
            public void onErrorRetryClick() {
                super.onErrorRetryClick();
                // Retry from the error page restarts with the first load, not with the page that
                // failed.
                viewModel.loadFirstLoadPlanList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadPrePlanList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadNextPlanList();
            }
        });
        bindData();
        viewModel.loadFirstLoadPlanList();

    }

    private void bindData() {
        if (viewModel == null) return;
        // The numeric showView arguments select the loading page's modes as the wrapper defines
        // them. Every state except LOADING ends the refresh layout's running refresh or load-more;
        // FAILED does only that and leaves the list as it is.
        viewModel.getPlanListLodeState().observe(getViewLifecycleOwner(), entity -> {
            switch (entity.getState()) {
                case LOADING:
                    loadingViewWrapper.showView(6);
                    break;
                case SUCCESSFUL:
                    loadingViewWrapper.hideView();
                    loadComplete();
                    break;
                case FAILED:
                    loadComplete();
                    break;
                case ERROR:
                    loadComplete();
                    loadingViewWrapper.showView(2);
                    break;
                case EMPTY:
                    loadComplete();
                    // The empty page is shown with its button hidden.
                    GeneralPageConfig config = new GeneralPageConfig();
                    config.setHideButton(true);
                    loadingViewWrapper.showView(3, config);
                    break;
                default:
                    break;
            }
        });
        viewModel.getPlanList().observe(getViewLifecycleOwner(), new Observer<PlanService>() {
            @Override
            public void onChanged(PlanService data) {
                // Updates without a list are ignored, leaving the adapter and the pull settings
                // unchanged.
                if (data.getListEntity() == null) return;
                planListAdapter.setListData(data.getListEntity());
                // For PRE, the new items sit at the front. Inserting changedSize rows at index 0
                // and scrolling to changedSize - 1 keeps the view at the boundary of the new rows
                // instead of jumping to the top; for example, 10 new plans scroll to index 9.
                if(Objects.equals(data.getLoadAction(), StudyCenterConstant.MiddleSchoolLoadAction.PRE)){
                    planListAdapter.notifyItemRangeInserted(0, data.getChangedSize());
                    if(rvPlan.getLayoutManager() != null){
                        rvPlan.getLayoutManager().scrollToPosition(data.getChangedSize() - 1);
                    }
                }else{
                    planListAdapter.notifyDataSetChanged();
                }
                // Only a DEFAULT load with a saved position above 0 jumps to that position;
                // position 0 is already the start.
                if(data.getListEntity().getPosition() > 0 && Objects.equals(data.getLoadAction(), StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)){
                    if(rvPlan.getLayoutManager() != null){
                        rvPlan.getLayoutManager().scrollToPosition(data.getListEntity().getPosition());
                    }
                }
                List<Integer> curPage = data.getListEntity().getCurPage();
                // Without a current page neither direction can be computed, so both pulls are
                // disabled.
                if(curPage == null || curPage.isEmpty()){
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                // Refresh is enabled when the ViewModel reports a previous page above 0. Load-more
                // stays enabled while the next page does not pass totalPage; for example, a next
                // page of 6 with 5 pages disables it.
                refreshLayout.setEnableRefresh(viewModel.getPrePage(curPage) > 0);
                refreshLayout.setEnableLoadMore(viewModel.getNextPage(curPage) <= data.getListEntity().getTotalPage());
            }
        });

        viewModel.getPlanListRefreshIndex().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Negative indexes mean there is nothing to refresh; otherwise only that one row
                // rebinds.
                if(integer > -1){
                    planListAdapter.notifyItemChanged(integer);
                }
            }
        });

        viewModel.getToTopClickedState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The signal comes from the activity-shared ViewModel, so the list scrolls only
                // while this fragment is resumed.
                if(rvPlan != null && isResumed()){
                    rvPlan.smoothScrollToPosition(0);
                }
            }
        });
    }

    private void loadComplete() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-view timing that onPause ends under the same name.
        XrsBury.onFragmentPvStart("MiddleSchoolPlanListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Starts from the tracking helper's common parameters when they are available, otherwise
        // from an empty map, and adds the study type before ending the page view.
        Map<String, String> map = null;
        if(viewModel != null && viewModel.getBuryHelper() != null){
            map = viewModel.getBuryHelper().obtainCommonParams();
        }
        if(map == null){
            map = new HashMap<>();
        }
        map.put("preciseStudyType", "learning");
        XrsBury.onFragmentPvEnd("MiddleSchoolPlanListFragment", map);
    }
}
