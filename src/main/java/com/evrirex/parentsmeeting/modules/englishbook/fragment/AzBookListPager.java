/*
 * Shows the books of one catalog in a pull-to-refresh list, loading them page by page through the
 * presenter and appending each page to the list. A load starts from onPageSelected, from
 * onRefreshPage or from a pull-up, and all of them go through requestData to the presenter. The
 * presenter answers through getEnglishBookListsSuccess or getEnglishBookListsFailure. A successful
 * page is merged into mEnglishBookTotalListEntity, initPageData builds or updates the adapter, and
 * pulling is enabled or disabled by comparing the current page with the last page. A pull-up sets
 * mDataLoadEntity to null, so paging requests leave the full-page loading, empty and error layouts
 * alone.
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
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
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

/**
 * 类名（AzBookListPager）-- 功能（书籍列表）
 */
public class AzBookListPager extends BasePager<EnglishBookTotalListEntity> implements EnglishBookListPagerContract.View {

    private PullToRefreshListView mBookListView;
    private EnglishBookListPagerPresenter mPresenter;
    private CommonAdapter<EnglishBookAdapterEntity> englishBookListCommonAdapter;
    private BookListActivity mActivity;
    /**
     * loading布局对象
     */
    private PageDataLoadEntity mDataLoadEntity;

    private RelativeLayout rlContent;

    /**
     * 当前请求的页码
     */
    private int page = 1;
    /**
     * 当前页数
     */
    private int mCurPages;

    /**
     * 当前类型
     */
    private int mCataLogId = 4;
    /**
     * Merged result of all pages. It stays null until the first non-empty response, and later
     * pages only append their groups to it, so getLastPage always comes from the first response.
     */
    private EnglishBookTotalListEntity mEnglishBookTotalListEntity;

    public AzBookListPager(BookListActivity activity) {
        super(activity);
        mActivity = activity;
        mDataLoadEntity = new PageDataLoadEntity(mView, rlContent.getId(), 1).setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        mPresenter = new EnglishBookListPagerPresenter(this);
    }

    @Override
    public View initView() {
        //开始写view的具体UI代码
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_english_book_list, null);
        /**
         * 初始化书籍列表
         */
        mBookListView = mView.findViewById(R.id.lv_pager_list_englishbook);
        rlContent = mView.findViewById(R.id.rl_pager_list_content_englishbook);

        mBookListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Cleared on pull-up so paging requests skip the full-page loading, empty and
                // error layouts and only update the list; onRefreshPage restores it.
                mDataLoadEntity = null;

                // Example: lastPage 3 and mCurPages 1 gives a request for page 2.
                if (mEnglishBookTotalListEntity.getLastPage() != mCurPages) {
                    page = mCurPages + 1;
                    // Tells AzFragment to collapse its expanded catalog grid while the next page
                    // loads.
                    EventBus.getDefault().post(new SubscribeEventBean(AzFragment.class.getSimpleName(), "hide_indicator", null));
                    requestData(mCataLogId, page);

                } else {
                    // Already on the last page, so the spinner is stopped and further pulling is
                    // turned off.
                    mBookListView.onRefreshComplete();
                    mBookListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });

        //最后记得return view对象即可
        return mView;
    }

    @Override
    public void initData() {
    }

    /**
     * The request only goes out while the list holds no books, so returning to this tab does not
     * load again. The parsed catalog id is stored for later pull-ups and refreshes, and
     * Integer.parseInt throws NumberFormatException on a non-numeric id.
     */
    public void onPageSelected(String catalogId) {
        // 列表还没有数据时才去请求
        if (null == mEnglishBookTotalListEntity || mEnglishBookTotalListEntity.getEnglishBookAdapterList().size() == 0) {
            requestData(mCataLogId = Integer.parseInt(catalogId), page);
        }
    }


    private void requestData(int cataLogId, int page) {
        // The loading layout appears only when mDataLoadEntity is set, which is not the case
        // during pull-up paging. The same object, or null, is passed to the presenter.
        if (null != mDataLoadEntity) {
            PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.beginLoading());
        }

        /**
         * 将cataLog ID以及loading布局对象传递给Presenter
         */
        mPresenter.getEnglishBookLists(mContext, page, cataLogId, mDataLoadEntity);
    }


    /**
     * 初始化数据
     */
    private void initPageData() {
        // The adapter is built once over the merged list, and later calls hand that list to
        // updateData.
        if (englishBookListCommonAdapter == null) {
            englishBookListCommonAdapter = new CommonAdapter<EnglishBookAdapterEntity>(mEnglishBookTotalListEntity.getEnglishBookAdapterList()) {
                @Override
                public AdapterItemInterface<EnglishBookAdapterEntity> getItemView(Object type) {
                    return new EnglishBookListItem(mContext);
                }
            };
            mBookListView.setAdapter(englishBookListCommonAdapter);
        } else {
            englishBookListCommonAdapter.updateData(mEnglishBookTotalListEntity.getEnglishBookAdapterList());
        }
        mBookListView.onRefreshComplete();
    }

    /**
     * Returns true at the first book with isLock == 1 in any group, and false when there are no
     * groups or books.
     */
    private boolean islock(EnglishBookTotalListEntity newEnglishBookTotalListEntity) {
        for (int i = 0; i < newEnglishBookTotalListEntity.getEnglishBookAdapterList().size(); i++) {
            for (int j = 0; j < ((EnglishBookAdapterEntity) newEnglishBookTotalListEntity.getEnglishBookAdapterList().get(i)).getEnglishBookList().size(); j++) {
                if (((EnglishBookListEntity) ((EnglishBookAdapterEntity) newEnglishBookTotalListEntity.getEnglishBookAdapterList().get(i)).getEnglishBookList().get(j)).getIsLock() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getEnglishBookListsSuccess(EnglishBookTotalListEntity bookListEntity) {
        // On a null or empty response the refresh spinner stops and the empty layout shows when
        // not paging. Earlier data and the pull mode are left as they were.
        if (bookListEntity == null || bookListEntity.getEnglishBookAdapterList() == null
                || bookListEntity.getEnglishBookAdapterList().size() == 0) {
            mBookListView.onRefreshComplete();
            if (null != mDataLoadEntity) {
                PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.dataIsEmpty());
            }
            return;
        }

        if (null != mDataLoadEntity) {
            PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.webDataSuccess());
        }

        // The page number is stored before merging so the next pull-up can work out mCurPages + 1.
        mCurPages = bookListEntity.getCurrentPage();
        if (mEnglishBookTotalListEntity == null) {
            mEnglishBookTotalListEntity = bookListEntity;
        } else {
            mEnglishBookTotalListEntity.getEnglishBookAdapterList().addAll(bookListEntity.getEnglishBookAdapterList());
        }

        initPageData();
        boolean isLock = islock(mEnglishBookTotalListEntity);
        // This only ever sets the activity flag to false, never back to true.
        if (isLock) {
            mActivity.isLongTerm = false;
        }
        // Example: currentPage 3 with lastPage 3 disables pulling, while currentPage 2 keeps
        // PULL_FROM_END so the user can load more.
        if (mEnglishBookTotalListEntity.getLastPage() == mCurPages) {
            mBookListView.onRefreshComplete();
            mBookListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            mBookListView.onRefreshComplete();
            mBookListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    @Override
    public void getEnglishBookListsFailure(String errorMsg) {
        mBookListView.onRefreshComplete();
        if (null != mDataLoadEntity) {
            // The background colour override is reset to 0 before the error layout shows.
            mDataLoadEntity.setOverrideBackgroundColor(0);
            PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.webDataError());
        }

        // The toast appears on every failure, including failed pull-up pages that show no error
        // layout.
        showToast(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 清空列表并从第一页重新请求
     */
    public void onRefreshPage() {
        // The groups are cleared in place, so the entity stays non-null and the next successful
        // response is appended to the now empty list.
        if (mEnglishBookTotalListEntity != null) {
            mEnglishBookTotalListEntity.getEnglishBookAdapterList().clear();
        }
        this.page = 1;
        // A pull-up may have dropped the loading entity, so it is rebuilt here to bring back the
        // full-page loading, empty and error layouts.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new PageDataLoadEntity(mView, rlContent.getId(), 1).setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        requestData(mCataLogId, 1);

        if (englishBookListCommonAdapter != null) {
            // Redraws the list right after it was cleared.
            englishBookListCommonAdapter.notifyDataSetChanged();
        }
    }

    public interface IsLockListener {
        void isLock(boolean isLongTerm);
    }

}
