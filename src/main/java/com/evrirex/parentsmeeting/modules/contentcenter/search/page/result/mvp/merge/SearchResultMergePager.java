/*
 * Shows one combined search result screen: a scrolling list of mixed cards (channel, courses,
 * recommendation, "more", related words, banner and a closing card), with a loading, error or
 * empty view over it. A presenter passed to a constructor gets this pager as its view and later
 * hands back a result through addData. addData builds the card list once and sets the adapter.
 * Later calls only refresh the comma-joined id strings and report the shown ids, until clear()
 * drops the adapter so the next result is laid out again. setKeyWord should run before a search
 * result arrives, since both the retry click and the adapter use that keyword.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchCourseBannerEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchRecEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultChannelEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCourseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter.SearchResultAllAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.entity.SearchCardEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultMergePager extends BasePager implements SearchResultContract.ISearchResultMergeView<SearchResultMergeEntity> {

    /**
     * The list that shows the cards; it stays INVISIBLE while the loading, error or empty view is
     * in front.
     */
    RecyclerView recyMerge;
    private DataLoadView dataLoadView;
    LayoutInflater layoutInflater;
    SearchResultContract.ISearchResultMergePresenter mPresenter;
    private ViewGroup container;
    private String keyWord;
    public List<TemplateEntity> channelList = new ArrayList<>();
    /**
     * Cards in display order. Each one is tagged with a card type before it is added. The list is
     * only emptied by clear().
     */
    private List<SearchCardEntity> dataList = new ArrayList<>();
    SearchResultAllAdapter mergeAdapter;
    /**
     * The result the current list was built from. It is kept only from the addData call that
     * created the adapter.
     */
    private SearchResultMergeEntity entity;
    private ISearchIndexCallback iSearchIndex;
    /**
     * Course ids from the last addData, each followed by a comma, e.g. "12,34,"; it is empty when
     * there are none.
     */
    String courseList = new String();
    String creatorList = new String();

    /**
     * Registers this pager with the presenter before initData and initListener run. initListener
     * reads dataLoadView, which only initView assigns, so the view must be inflated by then.
     */
    public SearchResultMergePager(Context context, LayoutInflater layoutInflater, ViewGroup container, SearchResultContract.ISearchResultMergePresenter<SearchResultMergePager> mPresenter) {
        super(context);
        this.container = container;
        this.layoutInflater = layoutInflater;
        this.mPresenter = mPresenter;
        if (mPresenter != null) {
            mPresenter.setView(this);
        }
        initData();
        initListener();
    }

    /**
     * Same as the other constructor, but with no container or inflater. initView then inflates
     * with a null parent and an inflater taken from mContext.
     */
    public SearchResultMergePager(Context context, SearchResultContract.ISearchResultMergePresenter<SearchResultMergePager> mPresenter) {
        super(context);
        this.mPresenter = mPresenter;
        if (mPresenter != null) {
            mPresenter.setView(this);
        }
        initData();
        initListener();
    }

    @Override
    public View initView() {
        // Uses the caller's inflater when one was given, otherwise one built from mContext.
        // attachToRoot is false, so the view is returned for the caller to attach.
        if (layoutInflater == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.page_search_result_merge, container, false);
        } else {
            mView = layoutInflater.inflate(R.layout.page_search_result_merge, container, false);
        }
        recyMerge = (RecyclerView) mView.findViewById(R.id.recyclerView_search_result_merge);
        dataLoadView = (DataLoadView) mView.findViewById(R.id.dlv_search_result_merge);
        dataLoadView.setShowLoadingBackground(false);
        return mView;
    }

    @Override
    public void initListener() {
        // Tapping the error view retries the search with the keyword stored by setKeyWord.
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.search(keyWord);
                }
            }
        });
    }


    @Override
    public void initData() {
    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultMergePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void destory() {
        mPresenter = null;
        iSearchIndex = null;
        mView = null;
    }

    public void setSearchIndexCallback(ISearchIndexCallback iSearchIndex) {
        this.iSearchIndex = iSearchIndex;
    }

    public SearchResultMergeEntity getEntity() {
        return entity;
    }

    @Override
    public void addData(SearchResultMergeEntity mData, boolean isMore) {
        hideLoading();
        // The ids reported come from mData. Both id strings are rebuilt on each call, and while
        // mData is null, both arrays are empty.
        creatorList = new String();
        courseList = new String();
        String[] creatorIds = null;
        // Creator ids are copied in list order into the array sent with the report and into
        // creatorList.
        if (mData != null && mData.getSearchResultCreatorEntity() != null && mData.getSearchResultCreatorEntity().getList() != null && mData.getSearchResultCreatorEntity().getList().size() > 0) {
            creatorIds = new String[mData.getSearchResultCreatorEntity().getList().size()];
            for (int i = 0; i < mData.getSearchResultCreatorEntity().getList().size(); i++) {
                creatorIds[i] = mData.getSearchResultCreatorEntity().getList().get(i).getCreatorId();
                creatorList += creatorIds[i] + ",";
            }
        } else {
            creatorIds = new String[]{};
            creatorList = new String();
        }
        String[] courseIds = null;
        if (mData != null && mData.getCourseList() != null && mData.getCourseList().size() != 0) {
            courseIds = new String[mData.getCourseList().size()];
            for (int i = 0; i < mData.getCourseList().size(); i++) {
                courseIds[i] = mData.getCourseList().get(i).getCourseId();
                courseList += courseIds[i] + ",";
            }
        } else {
            courseIds = new String[]{};
        }
        // Reports the ids on every call, even when the list below is not rebuilt.
        mPresenter.buryShowResultMergePager("", keyWord, courseIds, creatorIds);
        // The list is built only when no adapter exists. After that, results are ignored for
        // display until clear() resets mergeAdapter.
        if (mergeAdapter == null) {
            entity = mData;
            recyMerge.setLayoutManager(new LinearLayoutManager(mContext));
            int addIndex = 0;
            SearchResultChannelEntity searchResultChannelEntity = entity.getSearchResultChannelEntity();
            // At most one channel card is added. Type 4 yields card 9, and only if
            // templateEntities is non-empty; any other type yields card 2. In both cases
            // hasChannelData must be true.
            if(hasChannelData(entity) && entity.getSearchResultChannelEntity().type != 4) {
                addIndex++;
                searchResultChannelEntity.setCardType(2);
                dataList.add(searchResultChannelEntity);
            }
            if(hasChannelData(entity) && entity.getSearchResultChannelEntity().templateEntities != null && entity.getSearchResultChannelEntity().templateEntities.size() > 0 && entity.getSearchResultChannelEntity().type == 4) {
                addIndex++;
                searchResultChannelEntity.setCardType(9);
                dataList.add(searchResultChannelEntity);
            }
            int courseCount = 0;
            SearchResultCourseEntity searchResultCourseEntity = entity.getSearchResultCourseEntity();
            // Each course item is tagged card type 1 and added after the channel card, and
            // courseCount records how many were added.
            if (searchResultCourseEntity != null && searchResultCourseEntity.getCourseListItemEntities() != null && searchResultCourseEntity.getCourseListItemEntities().size() > 0) {
                for (int i = 0; i < searchResultCourseEntity.getCourseListItemEntities().size(); i++) {
                    courseCount++;
                    CourseListItemEntity itemEntity = searchResultCourseEntity.getCourseListItemEntities().get(i);
                    itemEntity.setCardType(1);
                    dataList.add(itemEntity);
                }
            }
            // The recommendation card is placed unless the device is a tablet and
            // isLandscapeMode() is false. Example: one channel card and five courses give addIndex
            // 1 + min(5, 2) = 3. The card then lands after the second course. The index never
            // exceeds the list size here, because the list was empty and holds exactly the channel
            // card plus courseCount items at this point.
            if (!DeviceUtils.isTablet(mContext) || PadAdaptionGlobalConfig.isLandscapeMode()) {
                // insert the recommendation card after the channel cards and at most two courses
                addIndex =  addIndex + Math.min(courseCount, 2);
                Log.e("%%%%%%", "addData: addIndex is " + addIndex );
                // A recommendation with both a course banner and a coupon becomes card 6; one with
                // only a coupon becomes card 7. Without a coupon no recommendation card is
                // inserted.
                if (entity.getSearchRec() != null && entity.getSearchRec().getCourseBanner() != null && entity.getSearchRec().getCoupon() != null){
                    SearchRecEntity searchRecEntity = entity.getSearchRec();
                    searchRecEntity.setCardType(6);
                    dataList.add(addIndex, searchRecEntity);
                } else if (entity.getSearchRec() != null && entity.getSearchRec().getCoupon() != null) {
                    SearchRecEntity searchRecEntity = entity.getSearchRec();
                    searchRecEntity.setCardType(7);
                    dataList.add(addIndex, searchRecEntity);
                }
            }
            // Adds a "more courses" card (type 3) after the courses whenever getCourseMore() is
            // positive.
            if (entity.getCourseMore() > 0 ) {
                SearchCardEntity cardEntity = new SearchCardEntity();
                cardEntity.setCardType(3);
                dataList.add(cardEntity);
            }
            if (entity.getSearchRec() != null&& entity.getSearchRec().getWords() != null && entity.getSearchRec().getWords().getList().size() > 0) {
                // Wraps only the related words in a fresh entity with its other parts null, tagged
                // card type 8.
                SearchRecEntity searchRecEntity = new SearchRecEntity(entity.getSearchRec().getWords(), null, null, null);
                searchRecEntity.setCardType(8);
                dataList.add(searchRecEntity);
            }
            if (entity.getSearchRec() != null && entity.getSearchRec().getCenterBanner() != null) {
                SearchCourseBannerEntity entity1 = entity.getSearchRec().getCenterBanner();
                entity1.setCardType(5);
                dataList.add(entity1);
            }
            // A card of type 4 is always appended, so it is the final item even when every other
            // section is absent.
            SearchCardEntity cardEntity = new SearchCardEntity();
            cardEntity.setCardType(4);
            dataList.add(cardEntity);
            // The adapter gets the presenter, the kept entity and the current keyword along with
            // the card list.
            mergeAdapter = new SearchResultAllAdapter(mContext, mPresenter, dataList, entity, keyWord);
            recyMerge.setAdapter(mergeAdapter);
        }
    }

    /**
     * True when the channel has an id other than empty or "0", or a non-empty list. A null result
     * or a null channel gives false.
     */
    private boolean hasChannelData(SearchResultMergeEntity mData) {
        if(mData == null)
            return false;
        SearchResultChannelEntity item = mData.getSearchResultChannelEntity();
        if(item != null )
            if ((!TextUtils.isEmpty(item.id) && !TextUtils.equals("0", item.id))||(null != mData.getSearchResultChannelEntity().list
                    && mData.getSearchResultChannelEntity().list.size() > 0 )) {
                return true;
            }
        return false;
    }

    private String getMoreTeacher(SearchResultChannelEntity channelEntity) {
        if (channelEntity.type == 3) {
            if (channelEntity.list != null && channelEntity.list.size() > 1) {
                return "1";
            } else {
                return "0";
            }
        }
        return "";
    }

    @Override
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }



    @Override
    public void finishLoadMore() {

    }

    @Override
    public void showLoading() {
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        if (recyMerge != null) {
            recyMerge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        if (recyMerge != null) {
            recyMerge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadDataFailure(String msg) {
        hideLoading();
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(msg);
            dataLoadView.showErrorView(1, 1);
        }
        if (recyMerge != null) {
            recyMerge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clear() {
        if (recyMerge != null) {
            mergeAdapter = null;
            entity = null;
            dataList.clear();
            recyMerge.setAdapter(null);
        }
    }

    /**
     * Shows the empty state with the given message and hides the list. Unlike onLoadDataFailure it
     * does not call hideLoading first.
     */
    public void onDataIsEmpty(String msg) {
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource(msg);
            dataLoadView.showErrorView(1, 2);
        }
        if (recyMerge != null) {
            recyMerge.setVisibility(View.INVISIBLE);
        }
    }

    public String getCourseList() {
        return courseList;
    }

    /**
     * Comma-terminated creator ids from the last addData, or an empty string when that result had
     * no creators.
     */
    public String getCreatorList() {
        return creatorList;
    }

    private String getType(int type) {
        if (type == 1) {
            return "6";
        } else if (type == 2) {
            return "7";
        } else if (type == 3) {
            return "1";
        } else {
            return "";
        }
    }
}
