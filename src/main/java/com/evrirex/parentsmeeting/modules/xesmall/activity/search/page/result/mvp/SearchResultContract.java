/*
 * Groups the view, presenter and callback interfaces for the search result screens: a
 * recommendation pager, a merged result page, course and creator lists, a "more" pager and creator
 * items. Each view and presenter names the other through the BaseContract.BaseView and
 * BasePresenter type parameters, which binds each presenter to its own view type.
 * CreatorViewModelCallBack is how SearchResultCreatorViewModel reports data, errors and failures
 * back to its caller.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.BaseContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.tagview.Tag;

import java.util.List;

public interface SearchResultContract {
    /**
     * Host-level hooks for back navigation, the loading indicator and load failure messages.
     */
    interface IActivityCallBack {
        void clickBack(View view);

        void showLoading();

        void hideLoading();

        void onLoadDataFailure(String msg);
    }

    interface ISearchResultActivityCallBack<T> {
        void getData(T object);
    }

    interface ISearchResultRecmdView<T> extends BaseContract.BaseView<ISearchResultRecmdPresenter> {

        void showLoading();

        void hideLoading();

        void onLoadDataFailure(String msg);

        void addData(T list);

        void setKeyWord(String key);
    }

    /**
     * Drives the recommendation view. It handles item and tag clicks, runs a new search, and makes
     * bury calls that report shown words, shown courses and the no-result page, each with a
     * request id and experiment tag. setRecommendKeys converts plain strings into Tag objects.
     */
    interface ISearchResultRecmdPresenter extends BaseContract.BasePresenter<ISearchResultRecmdView> {
        void clickItem(View view, int position, String sugWord);

        void clickTag(View view, Tag tag);

        void search(String sugWord);

        void buryShowResultRecmdWord(String sugWord, String requestId, String expTag);

        void buryShowResultRecmdCourse(String sugWord, String requestId, String expTag, String courseId, String position);

        void buryShowResultNoResultPager(String sugWord, String type, String requestId, String expTag);

        List<Tag> setRecommendKeys(List<String> recommendKeys);


    }

    interface ISearchResultMergeView<T> extends BaseContract.BaseView<ISearchResultMergePresenter> {
        void addData(T entity);

        void showLoading();

        void hideLoading();

        void clear();

        void onLoadDataFailure(String msg);

        void finishLoadMore();

        void setKeyWord(String sugWord);
    }

    /**
     * search has three overloads: the word alone, the word plus a show-loading flag, and both of
     * those plus an empty-data flag. The shorter forms leave the defaults for these flags to the
     * implementation.
     */
    interface ISearchResultMergePresenter<T> extends BaseContract.BasePresenter<ISearchResultMergeView> {

        void search(String sugWord);

        void search(String sugWord, boolean showLoading);

        void search(String sugWord, boolean showLoading, boolean emptyData);

        void clickCourseItem(View view, String courseId, String requestId, String expTag);

        void clickFllowItem(View view, int position, String courseId, String creatorId, String expTag);

        void clickCreatorItem(View view, String title, String jumpUrl, String creatorId, String requestId, String expTag);

        void buryClickLoadMore();

        void buryShowResultMergePager(String resultExpTag, String requestId, String[] courseId, String[] creatorId);

        void buryShowResultCoursePager(String mergeExpTag, String keyWord, String requestId, String pageType, String activePosition, String isChang);

        void buryShowResultCreatorPager(String keyWord, String gradeId, String expTag, String creatorId, String position, String subjectGrade, String requestId);

        void buryShowResultFindPager(String keyWord, String type, String sharePosition, String position, String name, String uuid, String requestId);

        void clickCourseOutlineItem(View view, String sugWord, int type, String[] names);
    }

    interface ISearchResultCoursePresenter extends BaseContract.BasePresenter<ISearchResultCourseView> {
        void clickCourseItem(View view, CourseListItemEntity entity, int position);

        void clickBack(View view);

        void clickFilter(View view);

        /**
         * Paging takes an explicit page number together with a DataLoadEntity.
         */
        void getMoreData(int pageNo, DataLoadEntity dataLoadEntity);

        void buryShowCourse(String keyWord, String mergeExpTag, String requestId, String pageType, String activePosition, String isChang);

    }


    interface ISearchResultCourseView<T> extends BaseContract.BaseView<ISearchResultCoursePresenter> {


        View getView();

        /**
         * totalDataNum is passed separately from list, so it can differ from list.size().
         */
        void setData(SearchResultMergeEntity searchResultMergeEntity, List<T> list, int totalDataNum);

        void setFilterBarStyle(boolean needSetting);

        void finishLoadMore();

    }

    interface ISearchResultMorePager extends BaseContract.BaseView<ISearchResultMorePresenter> {

        View getView();

        void updateView(int contentId, String title);
    }

    interface ISearchResultMorePresenter extends BaseContract.BasePresenter<ISearchResultMorePager> {
        void click(View view, int item);
    }

    interface ISearchResultCourseItemView extends BaseContract.BaseView<ISearchResultCourseItemPresenter> {


        View getView();

    }


    interface ISearchResultCourseItemPresenter extends BaseContract.BasePresenter<ISearchResultCourseItemView> {
        List<Tag> getTags(List<String> sub);


        /**
         * Receives the whole creator row and its position, not just its id.
         */
        void click(Context context, View v, SearchResultCreatorEntity.ItemEntity entity, int position);

        void buryShowCreatorItem(String keyWord, String grade, String expTag, String creatorId, String requestId, String subjectGrade, String isChang);
    }

    /**
     * V and T mirror CreatorViewModelCallBack's type parameters, so the merge entity and list from
     * dataSuccess fit addData, which also takes a total.
     */
    interface ISearchResultCreatorView<V, T> extends BaseContract.BaseView<ISearchResultCreatorPresenter> {


        void addData(V searchResultMergeEntity, List<T> list, int totalDataNum);

        View getView();
    }

    interface ISearchResultCreatorPresenter extends BaseContract.BasePresenter<ISearchResultCreatorView> {


        void buryShowCreatorItem(String searchResultActiveMergeExpTag, String keyword, String requestId, String creatorId, String requestIdValue, String gradeId, String subjectKey);

        void clickBack(View view);

        void clickCreatorItem(View view, String creatorId, String jumpUrl, String expTag, String data, String position);

        /**
         * Takes no arguments, so any keyword, request id or page state it needs must already be
         * held by the presenter.
         */
        void getMoreData();
    }

    /**
     * In SearchResultCreatorViewModel, dataSuccess follows a parsed response. dataError follows a
     * server error, a null response or a parse exception outside debug builds. dataFail follows a
     * transport failure.
     */
    interface CreatorViewModelCallBack<V, T> {
        void dataSuccess(V searchResultMergeEntity, List<T> list);

        void dataError(String msg);

        void dataFail();
    }
}
