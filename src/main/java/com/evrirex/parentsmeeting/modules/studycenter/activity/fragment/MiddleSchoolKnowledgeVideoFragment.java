/*
 * Shows a paged list of knowledge videos, fed by a MiddleSchoolPlanListViewModel scoped to the
 * hosting activity. onViewCreated chains the video adapter and a footer adapter and starts with
 * both pull directions disabled. It wires pull-down to the previous page and pull-up to the next
 * page, then binds the observers and asks for the first page. The state observer drives the
 * loading view and stops the refresh spinners. The data observer replaces the list, scrolls where
 * needed, and decides from the page info which pull directions stay enabled. footerState mirrors
 * what the footer shows so loadComplete can reset an unfinished LOADING_MORE.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.adapter.KnowledgeVideoFooterAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.activity.adapter.KnowledgeVideoMainAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.constant.StudyCenterConstant;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.KnowledgeVideo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.SimpleGeneralPageClickCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.MiddleSchoolLoadingViewWrapper;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.parentsmeeting.modules.studycenter.mvvm.middleschool.MiddleSchoolPlanListViewModel;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @Description 初中版课程列表-视频
 */
public class MiddleSchoolKnowledgeVideoFragment extends Fragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private KnowledgeVideoMainAdapter videoMainAdapter;
    private MiddleSchoolPlanListViewModel viewModel;
    private MiddleSchoolLoadingViewWrapper loadingViewWrapper;
    private KnowledgeVideoFooterAdapter footerAdapter;
    /**
     * Last state given to footerAdapter; loadComplete reads it to tell whether a load-more is
     * still showing.
     */
    private KnowledgeVideoFooterAdapter.FooterState footerState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_studycenter_middle_school_knowledge_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.pull_refresh);
        loadingViewWrapper = new MiddleSchoolLoadingViewWrapper((StudyCenterGeneralPageView) view.findViewById(R.id.loading_view));
        recyclerView = view.findViewById(R.id.recycler_view);
        videoMainAdapter = new KnowledgeVideoMainAdapter();
        footerAdapter = new KnowledgeVideoFooterAdapter();
        // Main items come first and the footer last, so the footer is always the final position in
        // the combined adapter.
        ConcatAdapter concatAdapter = new ConcatAdapter();
        concatAdapter.addAdapter(videoMainAdapter);
        concatAdapter.addAdapter(footerAdapter);
        recyclerView.addItemDecoration(new KnowledgeVideoDecoration());
        recyclerView.setAdapter(concatAdapter);
        // Layout and item animations are off, so prepended or replaced pages appear without
        // animating.
        recyclerView.setLayoutAnimation(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        // Scoped to the activity, so other fragments of the same activity that ask for this class
        // get the same instance and LiveData.
        viewModel = ViewModelProviders.of(getActivity()).get(MiddleSchoolPlanListViewModel.class);
        // Both pull directions stay off until the first data tells the data observer whether
        // earlier or later pages exist.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The refresh layout's own footer gets no height; the paging state shows in the
        // footerAdapter row instead.
        refreshLayout.setFooterHeight(0);
        videoMainAdapter.setBuryHelper(viewModel.getBuryHelper());
        loadingViewWrapper.setGeneralPageClickCallback(new SimpleGeneralPageClickCallBack() {
            @Override
            public void onErrorRetryClick() {
                super.onErrorRetryClick();
                // Retry from the error page restarts from the first page, not from a previous or
                // next page.
                viewModel.loadFirstKnowledgeVideo();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadPreKnowledgeVideo();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadNextKnowledgeVideo();
                // LOADING_MORE holds until the data observer sets HAVE_MORE or LOAD_ALL, or a
                // finished load without new data returns it to HAVE_MORE.
                updateFooterState(KnowledgeVideoFooterAdapter.FooterState.LOADING_MORE);
            }
        });

        // Observers are bound before the first load starts, so that load's state and data reach
        // them.
        bindData();
        viewModel.loadFirstKnowledgeVideo();
    }


    private void bindData() {
        if (viewModel == null) {
            return;
        }
        viewModel.getKnowledgeState().observe(getViewLifecycleOwner(), entity -> {
            switch (entity.getState()) {
                case LOADING:
                    //加载中
                    loadingViewWrapper.showView(6);
                    break;
                case SUCCESSFUL:
                    loadingViewWrapper.hideView();
                    loadComplete();
                    break;
                // FAILED only stops the spinners and leaves the loading view as it is, unlike
                // ERROR, which also shows an error page.
                case FAILED:
                    loadComplete();
                    break;
                case ERROR:
                    //失败
                    loadComplete();
                    loadingViewWrapper.showView(2);
                    break;
                case EMPTY:
                    loadComplete();
                    GeneralPageConfig config = new GeneralPageConfig();
                    config.setHideButton(true);
                    loadingViewWrapper.showView(3, config);
                    break;
            }
        });
        viewModel.getKnowledgeVideo().observe(getViewLifecycleOwner(), new Observer<KnowledgeVideo>() {
            @Override
            public void onChanged(KnowledgeVideo data) {
                // Data without a list entity is ignored entirely, including the paging state.
                if (data.getListEntity() == null) {
                    return;
                }
                videoMainAdapter.setData(data.getListEntity().getNodeList());
                // For PRE, changedSize rows were prepended. If 10 rows were added, index 9 is
                // scrolled to the top, so the last new row sits just above what was the first row
                // before.
                if (Objects.equals(data.getLoadAction(), StudyCenterConstant.MiddleSchoolLoadAction.PRE)) {
                    videoMainAdapter.notifyItemRangeInserted(0, data.getChangedSize());
                    scrollToPosition(data.getChangedSize() - 1);
                } else {
                    videoMainAdapter.notifyDataSetChanged();
                }
                //如果要滚动到指定位置
                if (data.getListEntity().getPosition() > 0
                    && Objects.equals(data.getLoadAction(), StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                    scrollToPosition(data.getListEntity().getPosition());
                }
                //更新上下拉的分页状态
                List<Integer> curPage = data.getListEntity().getCurPage();
                if (curPage == null || curPage.isEmpty()) {
                    //下方显示没有更多
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                    updateFooterState(KnowledgeVideoFooterAdapter.FooterState.LOAD_ALL);
                } else {
                    // Pull-down stays on while getPrePage is above 0. If getNextPage returns 4 and
                    // totalPage is 5, load-more is enabled and the footer shows HAVE_MORE; if it
                    // returns 6, the footer shows LOAD_ALL.
                    refreshLayout.setEnableRefresh(viewModel.getPrePage(curPage) > 0);
                    boolean nextPage = viewModel.getNextPage(curPage) <= data.getListEntity().getTotalPage();
                    refreshLayout.setEnableLoadMore(nextPage);
                    updateFooterState(nextPage ? KnowledgeVideoFooterAdapter.FooterState.HAVE_MORE
                                                   : KnowledgeVideoFooterAdapter.FooterState.LOAD_ALL);
                }
            }
        });
        viewModel.getKnowledgeVideoRefreshIndex().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // A negative index means no single row needs rebinding.
                if (index > -1) {
                    videoMainAdapter.notifyItemChanged(index);
                }
            }
        });
        viewModel.getToTopClickedState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only the resumed fragment scrolls; other fragments observing the same
                // activity-scoped state ignore the click.
                if (recyclerView != null && isResumed()) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        });
    }

    /**
     * Puts item pos at the top with zero offset, and does nothing without a LinearLayoutManager.
     */
    private void scrollToPosition(int pos) {
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            llm.scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Adds a 16dp top gap above each item except the first and the last in the combined adapter.
     * With 5 items, positions 0 and 4 (the footer) get 0, while positions 1 to 3 get 16dp.
     */
    private static class KnowledgeVideoDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            boolean haveFooter = false;
            int pos = parent.getChildAdapterPosition(view);
            if (pos != 0) {
                if (parent.getAdapter() != null) {
                    haveFooter = parent.getAdapter().getItemCount() > pos + 1;
                }

                if (haveFooter) {
                    outRect.top = XesDensityUtils.dp2px(16);
                } else {
                    outRect.top = 0;
                }
            } else {
                outRect.top = 0;
            }
        }
    }

    /**
     * Runs for every state except LOADING, ending whichever pull is active. If no data arrived to
     * change the footer, a LOADING_MORE footer goes back to HAVE_MORE.
     */
    private void loadComplete() {
        //上下拉停止
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (footerState == KnowledgeVideoFooterAdapter.FooterState.LOADING_MORE) {
            updateFooterState(KnowledgeVideoFooterAdapter.FooterState.HAVE_MORE);
        }
    }

    /**
     * Keeps the field and the footer adapter in step, so loadComplete sees what the footer
     * currently shows.
     */
    private void updateFooterState(KnowledgeVideoFooterAdapter.FooterState state) {
        footerState = state;
        if (footerAdapter != null) {
            footerAdapter.setFooterState(state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-view event that onPause ends under the same page name.
        XrsBury.onFragmentPvStart("MiddleSchoolKnowledgeVideoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the bury helper's common parameters when there are any, otherwise an empty map,
        // then tags the event as knowledgeVideo.
        Map<String, String> map = null;
        if (viewModel != null && viewModel.getBuryHelper() != null) {
            map = viewModel.getBuryHelper().obtainCommonParams();
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("preciseStudyType", "knowledgeVideo");
        XrsBury.onFragmentPvEnd("MiddleSchoolKnowledgeVideoFragment", map);
    }
}
