/*
 * Shows one catalog of picture books as a paged pull-up list inside BookListActivity, acting as
 * the view for EnglishBookListPagerPresenter. A request starts from onPageSelected, a pull-up or
 * onRefreshPage. The presenter answers through getEnglishBookListsSuccess or
 * getEnglishBookListsFailure, which merge the result, drive the adapter and set the list's pull
 * mode. The fields page, mCurPages and mEnglishBookTotalListEntity are shared by all these paths,
 * and mDataLoadEntity decides whether a request also drives the full-page loading, empty and error
 * views. initView must already have run when the constructor body reads mView and rlContent.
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
 * 图书列表的pager
 * 绘本下面的的分页
 */
public class NiujinBookListPager extends BasePager<EnglishBookTotalListEntity>
        implements EnglishBookListPagerContract.View {
    private PullToRefreshListView mBookListView;//可上拉加载的listview
    private RelativeLayout rlContent;//content布局
    /**
     * Holds the first non-empty response; later pages are appended into its adapter list rather
     * than replacing it, so it stays the single data source for the adapter.
     */
    private EnglishBookTotalListEntity mEnglishBookTotalListEntity;//所有的bean
    private CommonAdapter<EnglishBookAdapterEntity> mAdapter;
    /**
     * Page number reported by the last non-empty response, compared with getLastPage to decide
     * whether more pages exist.
     */
    private int mCurPages;//当前的页面数

    /**
     * Catalog used for requests until onPageSelected replaces it with the parsed tab id.
     */
    private int mCataLogId = 4;
    /**
     * Page to request next; during a pull-up it runs one ahead of mCurPages until the response
     * arrives or the failure callback steps it back.
     */
    private int page = 1;//默认是第一页

    private EnglishBookListPagerPresenter mPresenter;
    /**
     * When non-null, requests and callbacks also update the full-page loading, empty and error
     * views; onRefreshPage rebuilds it after a pull-up has nulled it.
     */
    private PageDataLoadEntity mDataLoadEntity;
    /**
     * Kept so a result containing a locked book can clear isLongTerm on the hosting activity.
     */
    private BookListActivity mActivity;

    public NiujinBookListPager(BookListActivity activity) {
        super(activity);
        this.mActivity = activity;
        // Reads mView and rlContent, which only initView assigns, so both must be set by this
        // point or getId throws a NullPointerException.
        mDataLoadEntity = new PageDataLoadEntity(mView, rlContent.getId(), 1).setWebErrorTip(R.string.web_error_tip_default)
                .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).setOverrideBackgroundColor(R.color.transparent);

        mPresenter = new EnglishBookListPagerPresenter(this);
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_english_book_list, null);
        mBookListView = (PullToRefreshListView) mView.findViewById(R.id.lv_pager_list_englishbook);
        rlContent = (RelativeLayout) mView.findViewById(R.id.rl_pager_list_content_englishbook);
        mBookListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Cleared on pull-up so paging requests update no full-page loading, empty or
                // error state; onRefreshPage restores it.
                mDataLoadEntity = null;
                // Nothing has loaded yet, so there is no last page to compare against and no
                // request is sent.
                if (mEnglishBookTotalListEntity == null) return;
                //说明还有下一页
                if (mEnglishBookTotalListEntity.getLastPage() != mCurPages) {
                    // page moves forward before the request, and the failure callback moves it
                    // back, so a pull-up after a failed load asks for the same page again.
                    page++;
                    // Posts an event tagged with NiuJinFragment's simple name and the action
                    // hide_indicator before the next page is requested.
                    EventBus.getDefault().post(new SubscribeEventBean(NiuJinFragment.class.getSimpleName(), "hide_indicator", null));
                    requestData(mCataLogId, page);
                } else {
                    // At the last page the pull is closed and paging switched off; for example,
                    // with lastPage 3 and mCurPages 3 no request is made.
                    mBookListView.onRefreshComplete();
                    mBookListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }

            }
        });
        return mView;
    }

    @Override
    public void initData() {
    }


    /**
     * Requests data only when this tab has no books yet, so returning to a loaded tab sends
     * nothing; it uses the current page value, which stays 1 unless a pull-up has advanced it.
     */
    public void onPageSelected(String catalogId) {
        //当前的pager是否有数据，如果没有，需要请求
        if (this.mEnglishBookTotalListEntity == null
                || mEnglishBookTotalListEntity.getEnglishBookAdapterList().size() == 0) {
            // Integer.parseInt throws NumberFormatException for a non-numeric catalog id.
            mCataLogId = Integer.parseInt(catalogId);
            requestData(mCataLogId, page);
        }
    }

    /**
     * Shows the loading state only when mDataLoadEntity exists, then passes that same, possibly
     * null, entity to the presenter.
     */
    private void requestData(final int catalogId, final int page) {
        if (mDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.beginLoading());
        }
        mPresenter.getEnglishBookLists(mContext, page, catalogId, mDataLoadEntity);
    }

    /**
     * Builds the adapter on the first non-empty result and reuses it afterwards;
     * mEnglishBookTotalListEntity must already be set by the caller.
     */
    private void initPageData() {
        if (mAdapter == null) {
            if (mEnglishBookTotalListEntity.getEnglishBookAdapterList() == null
                    || mEnglishBookTotalListEntity.getEnglishBookAdapterList().size() == 0) {
                // With no books on first load the list is hidden, and the method returns before
                // onRefreshComplete.
                mBookListView.setVisibility(View.INVISIBLE);
                return;
            }

            // The adapter is built from the entity's own list, the list that later pages are
            // appended to and that onRefreshPage clears.
            mAdapter = new CommonAdapter<EnglishBookAdapterEntity>(mEnglishBookTotalListEntity.getEnglishBookAdapterList()) {
                @Override
                public AdapterItemInterface<EnglishBookAdapterEntity> getItemView(Object type) {
                    return new EnglishBookListItem(mContext);
                }
            };
            mBookListView.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(mEnglishBookTotalListEntity.getEnglishBookAdapterList());
        }
        mBookListView.onRefreshComplete();
    }

    /**
     * 判断双语绘本页面是否有锁
     */
    private boolean islock(EnglishBookTotalListEntity entity) {
        // Walks every group's books and stops at the first one whose isLock is 1; an empty list
        // yields false. Each group's getEnglishBookList must be non-null.
        for (int i = 0; i < entity.getEnglishBookAdapterList().size(); i++) {
            for (int j = 0; j < entity.getEnglishBookAdapterList().get(i).getEnglishBookList().size(); j++) {
                if (entity.getEnglishBookAdapterList().get(i).getEnglishBookList().get(j)
                        .getIsLock() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取图书列表成功的回调
     */
    @Override
    public void getEnglishBookListsSuccess(EnglishBookTotalListEntity mEnglishBookTotalListEntity) {
        // The parameter shadows the field: unqualified uses below mean the fresh response, and
        // this-qualified ones mean the accumulated data.
        if (mEnglishBookTotalListEntity == null
                || mEnglishBookTotalListEntity.getEnglishBookAdapterList() == null
                || mEnglishBookTotalListEntity.getEnglishBookAdapterList().size() == 0) {
            // A null or empty response keeps the previous list and mCurPages, shows the empty
            // state only for full-page loads, and ends the refresh indicator.
            if (mDataLoadEntity != null) {
                PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.dataIsEmpty());
            }
            mBookListView.onRefreshComplete();
            return;
        } else {
            if (mDataLoadEntity != null) {
                PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.webDataSuccess());
            }
        }
        // Taken from the response before the merge, so the last-page check below compares against
        // the page just received.
        this.mCurPages = mEnglishBookTotalListEntity.getCurrentPage();
        // The first response becomes the accumulated entity, and later ones append their groups;
        // for example, 10 groups on page 1 plus 10 on page 2 give 20 rows.
        if (this.mEnglishBookTotalListEntity == null) {
            this.mEnglishBookTotalListEntity = mEnglishBookTotalListEntity;
        } else {
            this.mEnglishBookTotalListEntity.getEnglishBookAdapterList()
                    .addAll(mEnglishBookTotalListEntity.getEnglishBookAdapterList());
        }
        initPageData();
        // This only ever clears isLongTerm; a result with no locked book leaves the activity's
        // value as it was.
        if (islock(this.mEnglishBookTotalListEntity)) {
            mActivity.isLongTerm = false;
        }
        //如果当前页面数和返回过来的总页面数相等，则不刷新数据
        if (this.mEnglishBookTotalListEntity.getLastPage() == mCurPages) {
            // Example: with lastPage 3 and mCurPages 2, PULL_FROM_END stays on so the user can
            // pull for page 3; once page 3 arrives, pulling is disabled.
            mBookListView.onRefreshComplete();
            mBookListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            mBookListView.onRefreshComplete();
            mBookListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    @Override
    public void getEnglishBookListsFailure(String message) {
        // The guard keeps page at 1 or more, so a failed first load does not drive it to 0.
        if (page > 1) {
            page--;
        }
        mBookListView.onRefreshComplete();
        if (mDataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity.webDataError());
        }
        showToast(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads the tab from page 1. It clears the merged list but keeps the entity object, so the
     * next success appends into it. It also rebuilds mDataLoadEntity if a pull-up nulled it, so
     * the full-page views work again.
     */
    public void onRefreshPage() {
        if (this.mEnglishBookTotalListEntity != null) {
            this.mEnglishBookTotalListEntity.getEnglishBookAdapterList().clear();
        }
        page = 1;
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new PageDataLoadEntity(mView, rlContent.getId(), 1).setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).setOverrideBackgroundColor(R.color.transparent);
        }
        requestData(mCataLogId, page);

        // Tells the adapter about the cleared list once the request has been issued.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
