/*
 * Groups the MVP interfaces of the search result screens. They cover presenter and view pairs for
 * the merged list, the creator and course "more" pages, course items, recommendations and voice
 * input, plus callbacks between the result Activity, its Fragment and the search bar. Each
 * presenter extends BaseContract.BasePresenter typed by its view, and each view extends
 * BaseContract.BaseView typed by its presenter, so the two sides are wired to each other. For
 * example, SearchResultCoursePager registers itself with presenter.setView in its constructor.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.view.View;

import com.evrirex.parentsmeeting.modules.contentcenter.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.BaseContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.tagview.Tag;

import java.util.List;

/**
 * In the course "more" pair, type 2 means load more. SearchResultCoursePager calls getMoreData(2,
 * null) on pull-up. Its setData appends the list to the existing adapter when type is 2 and
 * rebuilds the adapter otherwise. setFilterBarStyle(true) gives the highlighted bar and false the
 * plain one. SearchResultCourseAdapter calls buryShowCourse with the position as a string, an
 * empty type, the joined exp tag and dataType "1".
 */
public interface SearchResultContract {


    /**
     * 创建更多View
     *
     * @param <T>
     * @param <V>
     */
    interface CreatorViewModelCallBack<T, V> {
        /**
         * Delivers the loaded parent entity and its item list, whose types T and V are bound
         * separately.
         */
        void dataSuccess(T itemEntity, List<V> courseList);

        /**
         * Unlike dataError below, this failure carries no message.
         */
        void dataFail();

        void dataError(String msg);
    }

    /**
     * 搜索结果创建更多Presenter
     */
    interface ISearchResultCreatorPresenter extends BaseContract.BasePresenter<ISearchResultCreatorView> {
        //更多数据
        void getMoreData();

        //点击创建者item
        void clickCreatorItem(View view, String creatorId, String keyWord, String position, String expTag, String type);

        //返回按钮点击
        void clickBack(View view);

        //创建者埋点
        void buryShowCreatorItem(String keyWord, String position, String id, String expTag, String creatorId, String type, String source);
    }

    /**
     * 搜索结果创建者更多Pager
     */
    interface ISearchResultCreatorView<V, T> extends BaseContract.BaseView<ISearchResultCreatorPresenter> {

        //获取最外面的View
        View getView();

        //添加数据
        void addData(V itemEntity, List<T> list, int type);
    }

    /**
     * 搜索结果课程更多Presenter
     */
    interface ISearchResultCoursePresenter extends BaseContract.BasePresenter<ISearchResultCourseView> {
        //获取更多数据
        void getMoreData(int type, final DataLoadEntity dataLoadEntity);

        //点击后退按钮
        void clickBack(View view);

        //课程筛选按钮点击事件
        void clickFilter(View view);

        //点击课程Item
        void clickCourseItem(View view, CourseListItemEntity entity, int position);

        //课程埋点
        void buryShowCourse(String keyWord, String position, String id, String type, String expTag, String dataType);
    }

    /**
     * 搜索结果课程更多Pager
     */
    interface ISearchResultCourseView<T> extends BaseContract.BaseView<ISearchResultCoursePresenter> {
        //获取最外面的View
        View getView();

        //设置视图上数据
        void setData(SearchResultMergeEntity searchResultMergeEntity, List<T> list, int type);

        //设置筛选条的样式
        void setFilterBarStyle(boolean state);

        //完成加载更多动画
        void finishLoadMore();
    }

    /**
     * 搜索结果课程Item Presenter
     */
    interface ISearchResultCourseItemPresenter extends BaseContract.BasePresenter<ISearchResultCourseItemView> {

        /**
         * Converts plain strings into Tag objects for the tag widget; recommendation presenters
         * use the same conversion in setRecommendKeys.
         */
        List<Tag> getTags(List<String> list);

        /**
         * Takes the Context explicitly, along with the clicked view, the creator item and its list
         * position.
         */
        void click(Context context, View view, SearchResultCreatorEntity.ItemEntity entity, int position);

        //课程更多Item创作者埋点
        void buryShowCreatorItem(String keyWord, String position, String creatorId, String expTag, String courseId, String type, String source);

    }

    /**
     * 搜索结果课程Item View
     */
    interface ISearchResultCourseItemView extends BaseContract.BaseView<ISearchResultCourseItemPresenter> {
        //获取View
        View getView();


    }

    /**
     * 搜索结果更多Presenter
     */
    interface ISearchResultMorePresenter extends BaseContract.BasePresenter<ISearchResultMorePager> {
        //更多点击
        void click(View view, int position);
    }


    /**
     * 显示更多Pager
     */
    interface ISearchResultMorePager extends BaseContract.BaseView<ISearchResultMorePresenter> {
        //更多视图最外层View
        View getView();

        //更新视图
        void updateView(int position, String isShowFollow);
    }

    /**
     * 搜索结果Activity自动触发的回调
     */
    interface IActivityCallBack {

        //自动返回搜索触发
        void clickBack(View view);

        void showLoading();

        void hideLoading();

        /**
         * Same signature as in ISearchResultFragmentCallBack and ISearchResultMergeView, so one
         * class can satisfy several of these interfaces with one method.
         */
        void onLoadDataFailure(String message);
    }

    /***
     *  搜索结果界面Fragment回调
     * @param <T>
     */
    public interface ISearchResultFragmentCallBack<T> {
        /**
         * Hands loaded data of type T to the receiver together with the mIsCleardata flag; the
         * interface leaves the flag's effect to the implementer.
         */
        void getData(T t, boolean mIsCleardata);

        void clear();

        void onLoadDataFailure(String message);
    }

    /**
     * 激活Fragment和Activity之间沟通的接口类
     */
    public interface IActivityFragmentBridge {

        //软键盘弹出事件
        void softKeyBoardPopup();

        //软键盘收起事件
        void hideKeyBoard();

        //跳转到搜索结果输出
        void clickEdit(String keyword);

        //从搜索索引界面返回前置界面
        void onUserBack();

        //希望激活者进行搜索某个词
        void search(String word);

        //希望激活者进行点击Tag事件
        void simulatedClickTag(View view, String tag);

        //隐藏结果Fragment
        void hideFragment();
    }

    /**
     * 语音搜索条重要接口类
     */
    public interface ISearchVoiceBar extends ISearchIndexCallback, IEditView {

        //点击输入框
        void clickEditText();

        //点击返回按钮
        void clickBack();

        /**
         * 隐藏语音输入View
         */
        void hideVoiceView();
    }

    /**
     * 输入事件回掉
     */
    public interface IEditView {
        /**
         * ISearchVoiceBar inherits this method, so every voice bar must also handle text changes.
         */
        void changeEditText(String word);
    }

    /**
     * The type parameter T is not referenced by any method declared in this presenter.
     */
    public interface ISearchResultMergePresenter<T> extends BaseContract.BasePresenter<ISearchResultMergeView> {
        void search(String word);

        /**
         * The three search overloads differ only by the voiceType and isRefresh flags; how the
         * shorter ones fill the missing flags is up to the implementation.
         */
        void search(String word, boolean voiceType);

        void search(String word, boolean voiceType, boolean isRefresh);

        /**
         * Positions are strings here, while clickFllowItem and clickCourseOutlineItem take an int.
         */
        void clickCourseItem(View view, String keyWord, String courseId, String position);

        /**
         * keys is a string array passed along with the exp tag; its contents are set by the
         * caller.
         */
        void clickCourseOutlineItem(View view, String expTag, int position, String[] keys);

        void clickFllowItem(View view, int position, String creatorId, String creatorName, String expTag);

        /**
         * Same signature as clickCreatorItem in ISearchResultCreatorPresenter.
         */
        void clickCreatorItem(View view, String creatorId, String keyWord, String position, String expTag, String type);

        //创作者埋点
        void buryShowResultCreatorPager(String word, String gradeId, String subjectId, String source, String expTag, String type, String entiry);

        //显示专题、学科埋点
        void buryShowSearchSubject(String word, String gradeId, String entity);

        //显示专题、学科埋点
        void buryShowSearchSubject(String word, String gradeId);

        //完全匹配的章节埋点
        void buryShowResultCoursePager(String word, String gradeId, String subjectId, String expTag, String contentExpTag, String originType);

        //课程点击埋点
        void buryChannelCourseClick(String word, String clickContent);

        //点击加载更多埋点
        void buryClickLoadMore();

        //讲义pdf点击
        void buryChannelPackageClick(String word, String clickContent);

        //绑定微课点击
        void buryChannelVideoClick(String word, String clickContent);

        //点击浏览埋点
        void buryChannelBrandClick(String word);

        //创作者点击
        void buryChannelCreatorClick(String word);

        //更多内容点击
        void buryChannelMoreClick(String word, String clickContent);

        //点击更多内容。（加载更多）
        void buryTitleMoreShow(String word, String expTag);

        /**
         * 发现
         */
        void buryShowResultFindPager(String keyWord, String gradeId, String subject, String source, String expTag, String position, String entiy);

        /**
         * 搜索首页贯穿列表、创作者、浏览专区
         */
        void buryShowResultMergePager(String word, String gradeId, String[] expTags, String[] contentExpTags);

        /**
         * 搜索首页聚合-渠道专题
         */
        void buryTypeCreatorClick(String word);

        /**
         * 搜索首页聚合-浏览专区
         */
        void buryShowSearchChannelBrand(String word);
    }

    /**
     * The T of this view is the data type passed to addData.
     */
    public interface ISearchResultMergeView<T> extends BaseContract.BaseView<ISearchResultMergePresenter> {
        /**
         * The isLoadMore flag comes with each batch, so the view can tell a follow-up page from a
         * fresh result.
         */
        void addData(T t, boolean isLoadMore);

        void clear();

        void setKeyWord(String keyWord);

        void onLoadDataFailure(String message);

        void showLoading();

        void hideLoading();

        void finishLoadMore();
    }

    /***
     * 搜索结果推荐结果BasePresenter
     */
    public interface ISearchResultRecmdPresenter extends BaseContract.BasePresenter<ISearchResultRecmdView> {

        /**
         * Stores the merge entity that the recommendation presenter reads from.
         */
        void setEntity(SearchResultMergeEntity entity);

        void search(String word);

        void clickItem(View view, int position, String searchWord);

        void clickTag(View view, Tag tag);

        void clickNoResultTag(String tagKey);

        /**
         * Returns Tag objects built from the recommended key strings, matching getTags in the
         * course item presenter.
         */
        List<Tag> setRecommendKeys(List<String> list);

        /**
         * 推荐内容曝光
         */
        void buryShowResultRecmdCourse(String word, String courseId, String position, String expTag, String expTag2);

        /**
         * 推荐word曝光
         */
        void buryShowResultRecmdWord(String originType, String word, String entity);

        /**
         * 推荐tag点击
         */
        void buryShowResultNoResultPager(String logTag, String word, String entity, String position);
    }

    /***
     * 搜索结果推荐结果BaseView
     */
    public interface ISearchResultRecmdView<T> extends BaseContract.BaseView<ISearchResultRecmdPresenter> {

        void setKeyWord(String word);

        void addData(T t);

        void onLoadDataFailure(String s);

        void showLoading();

        void hideLoading();
    }

    /**
     * 语音输入Presenter
     */
    public interface ISearchVoicePresenter extends BaseContract.BasePresenter<ISearchVoiceView> {

        /**
         * Receives the field's Editable rather than a String, so the implementation works on the
         * live text object.
         */
        void changeEditText(Editable charSequence);

        void clickVoice();
    }

    /**
     * 语音输入view
     */
    public interface ISearchVoiceView extends BaseContract.BaseView<ISearchVoicePresenter> {
        /**
         * Lets the presenter read the text currently typed in the input field.
         */
        String getInputWord();

        void setHint(String word);

        /**
         * Returns the input field's window token, the IBinder that Android's InputMethodManager
         * takes when hiding the soft keyboard.
         */
        IBinder getEditTextWindowToken();
    }

    /**
     * 语音搜索按钮接口
     */
    public interface ISearchClick {
        void click();
    }
}
