/*
 * Shows an English practice screen: a pull-to-refresh list whose refresh and load-more gestures
 * ask the view model for data by recommendId, and whose observer passes each result entry to
 * notifyDataChanged. That method chooses between full-page state views and finishing the refresh
 * layout. It splits successful data into header items and small-class rows through filterData, and
 * keeps the raw entries in data. On stop, initIds walks data to build underscore-joined ids and
 * titles for the page-end tracking call, which pairs with the page-start call in onResume. A login
 * event from the EventBus resets the view model to first-load and reloads.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.activity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.ViewGroup;

import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtNewdiscoverActivityPracticeEnglishBinding;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.childAdapter.CtSmallClassChildAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverEnglishBookChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverLearnToolChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverSmallClassChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtRefreshLiveDataEntry;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode.CtPracticeEnglishHeader;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode.CtPracticeEnglishViewModel;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CtPracticeEnglishActivity extends CtDiscoverBaseActivity<CtNewdiscoverActivityPracticeEnglishBinding, CtPracticeEnglishViewModel> {

    /**
     * Holds every raw entry from successful responses since the last successful refresh: it is
     * cleared on refresh and appended on both refresh and load-more. Only initIds reads it, for
     * tracking.
     */
    private List<CtDiscoverAdaptable> data = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.ct_newdiscover_activity_practice_english;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * EventBus registration here is balanced by the unregister in onDestroy; without it
     * onLoginChange would never be called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMyView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected CtPracticeEnglishViewModel getViewModel() {
        return ViewModelProviders.of(this).get(CtPracticeEnglishViewModel.class);
    }

    /**
     * The observer is attached and the adapter bound before initData sends the first request, so a
     * result reaching notifyDataChanged is not dropped by its null-adapter check.
     */
    protected void initMyView() {
        binding.ctSrlPracticeEnglish.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.refreshData(recommendId);
            }
        });

        binding.ctSrlPracticeEnglish.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadMoreData(recommendId);
            }
        });
        binding.ctSrlPracticeEnglish.setEnableLoadMore(true);
        // Both error pages retry through initData, which shows loading again and requests a
        // refresh.
        getPageStateView().setOnStatePageClickListener(new CtPageStateLayout.OnStatePageClickListener() {
            @Override
            public void onErrorNetStateClick() {
                initData();
            }

            @Override
            public void onErrorServerStateClick() {
                initData();
            }
        });


        mViewModel.observeData(this, new Observer<CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>>>() {
            @Override
            public void onChanged(@Nullable CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>> listCtRefreshLiveDataEntry) {
                notifyDataChanged(listCtRefreshLiveDataEntry);
            }
        });
        bindAdapter();
        initData();
    }

    @Override
    protected int getDefaultTitleResId() {
        return R.string.ct_new_discover_practice_english_title;
    }

    /**
     * Picks the loading style from what is on screen. For example, a retry after a first-load
     * error with 0 items calls showLoading(1, 1), while a reload over existing rows calls
     * showLoading(1, 2).
     */
    private void initData() {
        // 1: first load, 2: refresh when content is already shown
        int currState = 1;
        if (adapter != null && adapter.getItemCount() != 0) {
            currState = 2;
        }
        getPageStateView().showLoading(1, currState);
        mViewModel.refreshData(recommendId);
    }

    private CtSmallClassChildAdapter adapter;

    private void bindAdapter() {
        adapter = new CtSmallClassChildAdapter(this);
        binding.ctRlvPracticeEnglish.setLayoutManager(new LinearLayoutManager(this));
        binding.ctRlvPracticeEnglish.setAdapter(adapter);
    }

    /**
     * Full-page empty and error views are used only on first load. Later, the same states just end
     * the gesture so existing content stays visible: an empty result on load-more calls
     * finishLoadMoreWithNoMoreData, and on refresh it only finishes the refresh. Any state other
     * than 2 or 5 after first load ends the gesture as failed.
     */
    private void notifyDataChanged(CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>> entry) {
        if (adapter == null) {
            return;
        }
        // respState: 2 success, 3 server error, 4 network error, 5 empty; refreshState 0 means refresh
        if (entry.isFirstLoad() && entry.getRespState() == 5) {
            getPageStateView().showEmpty();
        } else if (entry.isFirstLoad() && entry.getRespState() == 4) {
            getPageStateView().showErrorNet();
        } else if (entry.isFirstLoad() && entry.getRespState() == 3) {
            getPageStateView().showErrorServer();
        } else if (entry.getRespState() == 5) {
            if (entry.getRefreshState() == 0) {
                binding.ctSrlPracticeEnglish.finishRefresh();
            } else {
                binding.ctSrlPracticeEnglish.finishLoadMoreWithNoMoreData();
            }
        } else if (entry.getRespState() == 2) {
            if (entry.isFirstLoad()) {
                getPageStateView().showContent();
            }
            Pair<List<CtDiscoverAdaptable>, List<CtDiscoverGeneral<CtDiscoverSmallClassChild>>> pair = filterData(entry.getData());
            CtDiscoverShared shared = entry.getShared();
            adapter.setDiscoverShared(shared);
            // refreshState 0 replaces the list; any other value is treated as a load-more page
            // appended to it.
            if (entry.getRefreshState() == 0) {
                binding.ctSrlPracticeEnglish.finishRefresh(true);
                data.clear();
                // The header is created and attached once, then reused on later refreshes with
                // only its contents replaced.
                if (header == null) {
                    header = new CtPracticeEnglishHeader(this);
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    header.setLayoutParams(params);
                    adapter.setHeaderView(header);
                }
                // A null shared leaves the header's previous shared value in place, although the
                // adapter was just given the null at the line above.
                if (shared != null) {
                    header.setDiscoverShared(entry.getShared());
                }
                header.setData(pair.first);
                adapter.setData(pair.second);
                // On refresh, the no-more-data flag is recomputed from the response, so load-more
                // is re-enabled when the server reports more pages.
                binding.ctSrlPracticeEnglish.setNoMoreData(!entry.isCanLoadMore());
            } else {
                // Load-more pages only append small-class rows; pair.first is not shown here,
                // though those entries still go into data below.
                adapter.addDatas(pair.second);
                if (entry.isCanLoadMore()) {
                    binding.ctSrlPracticeEnglish.finishLoadMore();
                } else {
                    binding.ctSrlPracticeEnglish.finishLoadMoreWithNoMoreData();
                }
            }
            // Runs after the clear on refresh, so data matches the entries received since that
            // refresh.
            data.addAll(entry.getData());
        } else {
            if (entry.getRefreshState() == 0) {
                binding.ctSrlPracticeEnglish.finishRefresh(false);
            } else {
                binding.ctSrlPracticeEnglish.finishLoadMore(0, false, false);
            }
        }
    }

    private CtPracticeEnglishHeader header;


    /**
     * Splits entries by template id. Every template 7 entry has its item list flattened into one
     * list for the adapter; all other entries are kept whole and in order for the header. For
     * example, templates [5, 7, 1, 7] give header entries [5, 1] and adapter rows from both 7s
     * joined end to end.
     */
    @NonNull
    private Pair<List<CtDiscoverAdaptable>, List<CtDiscoverGeneral<CtDiscoverSmallClassChild>>> filterData(List<CtDiscoverAdaptable> adaptables) {
        List<CtDiscoverAdaptable> topAdaptables = new ArrayList<>();
        List<CtDiscoverGeneral<CtDiscoverSmallClassChild>> smallClassChildren = new ArrayList<>();
        for (CtDiscoverAdaptable adaptable : adaptables) {
            // template 7: small class list
            if (adaptable.getTemplateId() == 7) {
                smallClassChildren.addAll(adaptable.getItemList());
            } else {
                topAdaptables.add(adaptable);
            }
        }
        return new Pair<>(topAdaptables, smallClassChildren);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start tracking runs on every resume; the matching end tracking is sent from onStop.
        CtBuryUtil.pageStartBury(getString(R.string.find_pv_146), UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
    }

    /**
     * End tracking is skipped when initIds returns null, that is when there is no adapter or it
     * holds zero items.
     */
    @Override
    protected void onStop() {
        super.onStop();
        String[] strings = initIds();
        if (strings == null || strings.length < 3) {
            return;
        }
        String toolTitles = strings[0];
        String bookIds = strings[1];
        String smallClassIds = strings[2];
        CtBuryUtil.pageEndBury(getString(R.string.find_pv_146), UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), toolTitles, bookIds, smallClassIds);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Forcing first-load makes the full-page empty and error views
     * apply again to the reloaded data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginActionEvent event) {
        getPageStateView().showLoading(1, 1);
        mViewModel.setFirstLoad(true);
        mViewModel.refreshData(recommendId);
    }

    /**
     * Returns {toolTitles, bookIds, smallClassIds} in the order onStop unpacks them. Items inside
     * one entry are joined with "_", but no separator is added between entries of the same
     * template: books [a, b] in one entry and [c] in another give "a_bc".
     */
    private String[] initIds() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        StringBuilder bookIds = new StringBuilder();
        StringBuilder smallClassIds = new StringBuilder();
        StringBuilder toolTitles = new StringBuilder();

        for (CtDiscoverAdaptable adaptable : data) {
            // template 5: english books, 7: small classes, 1: learning tools
            if (adaptable.getTemplateId() == 5) {
                List<CtDiscoverGeneral<CtDiscoverEnglishBookChild>> englishBooks = adaptable.getItemList();
                int size = englishBooks.size();
                for (int ii = 0; ii < size; ii++) {
                    CtDiscoverEnglishBookChild child = englishBooks.get(ii).getItemMsg();
                    bookIds.append(child.getBookId());
                    if (ii < size - 1) {
                        bookIds.append("_");
                    }
                }
            } else if (adaptable.getTemplateId() == 7) {
                List<CtDiscoverGeneral<CtDiscoverSmallClassChild>> smallClassChildren = adaptable.getItemList();
                int size = smallClassChildren.size();
                for (int ii = 0; ii < size; ii++) {
                    CtDiscoverSmallClassChild child = smallClassChildren.get(ii).getItemMsg();
                    smallClassIds.append(child.getId());
                    if (ii < size - 1) {
                        smallClassIds.append("_");
                    }
                }
            } else if (adaptable.getTemplateId() == 1) {
                List<CtDiscoverGeneral<CtDiscoverLearnToolChild>> tools = adaptable.getItemList();
                int size = tools.size();
                for (int ii = 0; ii < size; ii++) {
                    CtDiscoverLearnToolChild child = tools.get(ii).getItemMsg();
                    toolTitles.append(child.getTitle());
                    if (ii < size - 1) {
                        toolTitles.append("_");
                    }
                }
            }
        }
        // Each builder is still empty when data holds no entry of its template, so an empty string
        // is returned for it.
        return new String[]{toolTitles.toString(), bookIds.toString(), smallClassIds.toString()};
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void initView() {

    }
}
