/*
 * Shows one catalog's books as a paged, pull-up-to-load-more list backed by
 * EnglishBookListPagerPresenter. onPageSelected, onRefreshPage and the pull-up handler all go
 * through requestData, and the presenter answers through getEnglishBookListsSuccess or
 * getEnglishBookListsFailure. A successful page is merged into mEnglishBookTotalListEntity,
 * initPageData creates or updates the adapter, and the pull mode is chosen by comparing the
 * current page with the last page. page, mCurPages and the overlay entity mDataLoadEntity are
 * shared between these paths. The overlay entity is set to null during load-more, so loading,
 * empty and error overlays appear only on full loads.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishBookListPagerContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookAdapterEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookTotalListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.EnglishBookListPagerPresenter;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;

public class ReBookListPager extends BasePager<EnglishBookTotalListEntity> implements EnglishBookListPagerContract.View {
    private RelativeLayout rlContent;
    private PullToRefreshListView mBookListView;
    private CommonAdapter<EnglishBookAdapterEntity> mAdapter;
    private EnglishBookTotalListEntity mEnglishBookTotalListEntity;
    private EnglishBookListPagerPresenter mPresenter;
    /**
     * Used as the catalog id until onPageSelected replaces it with a parsed value.
     */
    private int mCataLogId = 4;
    private BookListActivity mActivity;
    /**
     * Page number reported by the most recent successful response, compared with getLastPage to
     * tell whether more pages remain.
     */
    private int mCurPages;
    /**
     * Next page to request: it rises by one on each pull-up, falls back by one on failure and
     * resets to 1 on refresh.
     */
    private int page = 1;//第几页
    private PageDataLoadEntity mDataLoadEntity;
    /**
     * Keeps the original overlay entity so onRefreshPage can restore it after a pull-up has nulled
     * mDataLoadEntity.
     */
    private PageDataLoadEntity mPageDataLoadEntity;

    public ReBookListPager(BookListActivity activity) {
        super(activity);
        mActivity = activity;
        // Built from mView and rlContent, so both fields must already be assigned when the
        // constructor reaches this line.
        mDataLoadEntity = new PageDataLoadEntity(mView, rlContent.getId(), 1)
                .setWebErrorTip(R.string.web_error_tip_default)
                .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                .setOverrideBackgroundColor(R.color.transparent);
        mPresenter = new EnglishBookListPagerPresenter(this);
        mPageDataLoadEntity = mDataLoadEntity;
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_english_book_list, null);
        mBookListView = mView.findViewById(R.id.lv_pager_list_englishbook);
        rlContent = mView.findViewById(R.id.rl_pager_list_content_englishbook);

        mBookListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests run without the loading, empty or error overlay; onRefreshPage
                // restores the entity.
                mDataLoadEntity = null;//加载更多不显示弹层
                if (mEnglishBookTotalListEntity == null) {
                    return;
                }
                // For example, if the current page is 2 and the last page is 5, page becomes 3 and
                // that page is requested; once they are equal, pulling is disabled instead.
                if (mEnglishBookTotalListEntity.getLastPage() != mCurPages) {
                    page = page + 1;
                    EventBus.getDefault().post(new SubscribeEventBean(ReFragment.class.getSimpleName(), "hide_indicator", null));
                    requestData(mCataLogId, page);
                } else {
                    mBookListView.onRefreshComplete();
                    mBookListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
        return mView;
    }
    public void onPageSelected(String catalogId) {
        // Data is fetched only when nothing is loaded yet, so reselecting a page that already has
        // data does not request it again. parseInt throws if catalogId is not numeric.
        if (mEnglishBookTotalListEntity == null || mEnglishBookTotalListEntity.getEnglishBookAdapterList().size() == 0) {
            mCataLogId = Integer.parseInt(catalogId);
            requestData(mCataLogId, page);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The type parameter carries the page number passed to the presenter. The loading overlay is
     * shown only when an overlay entity is active.
     */
    private void requestData(int catlogId, int type) {
        if (mDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.beginLoading());
        }
        mPresenter.getEnglishBookLists(mContext, type, catlogId, mDataLoadEntity);
    }

    private void initPageData() {
        if (mAdapter == null) {
            // If the first data is empty, the list is hidden and no adapter is created, so the
            // next call tries to create it again.
            if (mEnglishBookTotalListEntity.getEnglishBookAdapterList() == null || mEnglishBookTotalListEntity.getEnglishBookAdapterList().size() == 0) {
                mBookListView.setVisibility(View.INVISIBLE);
                return;
            }
            mAdapter = new CommonAdapter<EnglishBookAdapterEntity>(mEnglishBookTotalListEntity.getEnglishBookAdapterList()) {
                @Override
                public AdapterItemInterface<EnglishBookAdapterEntity> getItemView(Object type) {
                    return new EnglishBookListItem(mContext);
                }
            };
            mBookListView.setAdapter(mAdapter);
        } else {
            // Later calls pass the merged list, which holds every group loaded so far.
            mAdapter.updateData(mEnglishBookTotalListEntity.getEnglishBookAdapterList());
        }
        mBookListView.onRefreshComplete();
    }

    /**
     * Returns true if any book in any group has getIsLock() equal to 1.
     */
    private boolean islock(EnglishBookTotalListEntity englishBookTotalListEntity) {
        boolean result = false;
        for (int i = 0; i < englishBookTotalListEntity.getEnglishBookAdapterList().size(); i++) {
            for (int j = 0; j < englishBookTotalListEntity.getEnglishBookAdapterList().get(i).getEnglishBookList().size(); j++) {
                if (englishBookTotalListEntity.getEnglishBookAdapterList().get(i).getEnglishBookList().get(j).getIsLock() == 1) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void getEnglishBookListsSuccess(EnglishBookTotalListEntity englishBookTotalListEntity) {
        // An empty or missing response only ends the refresh animation and, on a full load, shows
        // the empty overlay; stored data and the pull mode stay as they were.
        if (englishBookTotalListEntity == null || englishBookTotalListEntity.getEnglishBookAdapterList() == null || englishBookTotalListEntity.getEnglishBookAdapterList().size() == 0) {
            mBookListView.onRefreshComplete();
            if (mDataLoadEntity != null) {
                PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.dataIsEmpty());
            }
            return;
        }
        if (mDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.webDataSuccess());
        }
        mCurPages = englishBookTotalListEntity.getCurrentPage();
        // The first response is stored as it is; each later page's groups are appended to its
        // list, so the stored entity holds all pages, while mCurPages reflects only the latest
        // one.
        if (mEnglishBookTotalListEntity == null) {
            mEnglishBookTotalListEntity = englishBookTotalListEntity;
        } else {
            mEnglishBookTotalListEntity.getEnglishBookAdapterList().addAll(englishBookTotalListEntity.getEnglishBookAdapterList());
        }
        initPageData();

        if (islock(mEnglishBookTotalListEntity)) {
            // This only ever sets the activity flag to false; nothing here sets it back to true.
            mActivity.isLongTerm = false;
        }

        if (mEnglishBookTotalListEntity.getLastPage() == mCurPages) {
            mBookListView.onRefreshComplete();
            mBookListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            mBookListView.onRefreshComplete();
            // PULL_FROM_END allows only load-more, which fits the empty pull-down handler.
            mBookListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    @Override
    public void getEnglishBookListsFailure(String msg) {
        mBookListView.onRefreshComplete();
        // Undoes the pull-up increment so the next pull retries the same page; page never drops
        // below 1.
        if (page > 1) {
            page = page - 1;
        }
        if (mDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.webDataError());
        }
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onRefreshPage() {
        if (mEnglishBookTotalListEntity != null) {
            // Clears the groups but keeps the entity object, so the next success appends into the
            // now-empty list instead of replacing it.
            mEnglishBookTotalListEntity.getEnglishBookAdapterList().clear();
        }
        page = 1;
        mDataLoadEntity = mPageDataLoadEntity;
        requestData(mCataLogId, 1);
        if (mAdapter != null) {
            // Notifies the adapter straight away so the cleared list is drawn before the new data
            // arrives.
            mAdapter.notifyDataSetChanged();
        }
    }
}
