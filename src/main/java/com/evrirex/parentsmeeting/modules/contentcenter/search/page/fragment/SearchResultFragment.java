/*
 * Shows search results for a keyword passed in the fragment's arguments. When its view is created
 * it sizes a status-bar spacer, sets up the search edit bar in result mode, shows a loading view
 * and asks a merge presenter to search, passing this fragment as that presenter's callback.
 * getData and onLoadDataFailure receive the outcome: getData hides the loading view and adds
 * either the cached merge pager or a new no-result pager into resultFrame. Edit-bar events (back,
 * tapping the field, hiding voice, word changes) go to the activity bridge, and analytics calls go
 * to the presenter; each is dropped while its target is null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse.FocusCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseSearchEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergePager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.NewSearchResultRecmdPager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.NoResultPager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.SearchResultRecmdPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.searcheditpage.SearchEditVoicePage;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.searcheditpage.SearchEditVoicePresenter;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.HashMap;

/**
 * 语音搜索结果页  碎片
 * 这里直接混合搜索结果页了 SearchResultMergePager
 */
public class SearchResultFragment extends Fragment implements SearchResultContract.ISearchResultFragmentCallBack<SearchResultMergeEntity>, SearchResultContract.ISearchVoiceBar {

    /**
     * Link to the host activity, null until setiActivityFragmentBridge is called; every forwarding
     * method checks it, so events arriving before it is set are ignored.
     */
    SearchResultContract.IActivityFragmentBridge iActivityFragmentBridge;
    /**
     * 从搜索输入页跳过来
     */
    public final static int FROM_SEARCH_EDIT = 1;
    /**
     * 从搜索结果页跳过来
     */
    public final static int FROM_SEARCH_RESULT = 2;


    /**
     * 绑定的activity
     */
    private Activity mActivity;
    /**
     * 状态栏
     */
    private View statusbar;

    /**
     * Built in initDataAndView and then configured for the result state.
     */
    SearchEditVoicePage searchEditVoicePage;
    /**
     * May also be looked up lazily by the loading and error helpers if it is still null when they
     * run.
     */
    DataLoadView dataLoadView;
    /**
     * Set in onCreateView and cleared in onDestroyView; hideLoadingView and showLoadingError do
     * nothing while it is null, so callbacks arriving after the view is gone are skipped.
     */
    @Nullable
    ViewGroup rootView;
    /**
     * 当前搜索的关键字
     */
    String keyWord;

    /**
     * Created once in createMergePage and reused, so every result with recType 0 goes through the
     * same pager and the same root view.
     */
    SearchResultMergePager searchResultMergePager;
    /**
     * Created by whichever of search() or createMergePage runs first; search() is called during
     * view setup, so it normally creates it with the initial keyword.
     */
    SearchResultMergePresenter searchResultMergePresenter;

    /**
     * 结果页容器
     */
    private FrameLayout resultFrame;

    public SearchResultFragment() {

    }

    /**
     * The bundle is expected to hold a "keyword" string, read later by parseDataFromBundle.
     */
    public static SearchResultFragment getInstance(Bundle bundle) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    /**
     * createNoResultPage passes whatever bridge is set at that moment, so it should be set before
     * results arrive.
     */
    public void setiActivityFragmentBridge(SearchResultContract.IActivityFragmentBridge iActivityFragmentBridge) {
        this.iActivityFragmentBridge = iActivityFragmentBridge;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initDataAndView starts the search right away, so loading begins while the view is still
        // being created.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_content_voice_search_result_merge, container, false);
        initDataAndView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // FPS monitoring under the key "searchListPage", ended with the same key in onPause.
        XesMonitor.startMonitor("searchListPage", new XesMonitorConfig().addFps(this));
        if (null != searchResultMergePresenter) {
            searchResultMergePresenter.buryPvResultPageStart(getClass());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        XesMonitor.endMonitor("searchListPage", new XesMonitorConfig().addFps(this));
        if (null != searchResultMergePresenter && null != searchResultMergePager) {
            // The end event needs the merge pager for its course and creator lists, so it is only
            // sent after a result with recType 0 has created that pager.
            searchResultMergePresenter.buryPvResultPageEnd(getClass(),
                    "", keyWord, "", "", searchResultMergePager.getCourseList(),
                    searchResultMergePager.getCreatorList(), "", "", "");
        }
    }

    /**
     * 从参数中解析keyword
     */
    void parseDataFromBundle() {
        Bundle arg = getArguments();
        // getArguments() returns null when no bundle was set, so building the fragment without
        // getInstance fails here; a missing "keyword" entry leaves keyWord null.
        keyWord = arg.getString("keyword");
    }

    /**
     * 处理页面布局
     *
     * @param mView
     */
    void initDataAndView(View mView) {
        // Must run first: the edit page, the presenter and the initial search all read keyWord.
        parseDataFromBundle();
        statusbar = mView.findViewById(R.id.view_status_bar);
        // The cast assumes the status bar view sits inside a ConstraintLayout in the inflated
        // layout.
        ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) statusbar.getLayoutParams();
        // Makes the spacer as tall as the system status bar so the content starts below it.
        lps.height = XesBarUtils.getStatusBarHeight(ContextManager.getContext());
        statusbar.setLayoutParams(lps);
        resultFrame = mView.findViewById(R.id.xesmall_search_result_merge_include_merge_page);
        dataLoadView = mView.findViewById(R.id.xesmall_search_result_merge_loading_view);
        if (dataLoadView != null) {
            // Clicking the load view, for example on the error view, reruns the search with the
            // current keyword and root view.
            dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View v) {
                    search(SearchResultFragment.this.keyWord, SearchResultFragment.this.rootView);
                }
            });
            dataLoadView.setShowLoadingBackground(false);
        }
        // FROM_SEARCH_RESULT tells the edit page it is shown on the result page rather than the
        // input page.
        searchEditVoicePage = new SearchEditVoicePage(mActivity, this, mView, keyWord, FROM_SEARCH_RESULT);
        //返回按钮的事件
        searchEditVoicePage.setInterClick(new SearchResultContract.ISearchClick() {
            @Override
            public void click() {
            }
        });
        searchEditVoicePage.setEditText(keyWord);
        // The presenter is created with this fragment and the edit page but is not stored in a
        // field here.
        new SearchEditVoicePresenter(mActivity, this, searchEditVoicePage, keyWord, "", null);
        if (searchEditVoicePage != null) {
            // Result-state bar: voice and delete controls hidden, back button shown, soft keyboard
            // closed.
            searchEditVoicePage.showVoiceOrDelete(false);
            searchEditVoicePage.showBackOrCancel(true);
            searchEditVoicePage.hideSoftInput();
        }
        //调用自己的搜索
        search(keyWord, mView);
    }

    /**
     * loadingView
     *
     * @param mView
     */
    public void showLoadingView(View mView) {
        // Falls back to a lookup in the given view when the field is still null.
        if (dataLoadView == null) {
            dataLoadView = mView.findViewById(R.id.xesmall_search_result_merge_loading_view);
        }
        dataLoadView.showLoadingView();
    }

    void hideLoadingView() {
        if (rootView != null) {
            if (dataLoadView == null) {
                dataLoadView = rootView.findViewById(R.id.xesmall_search_result_merge_loading_view);
            }
            dataLoadView.hideLoadingView();
        }
    }

    /**
     * 先关闭dataLoadView动画 再把结果页挂到resultFrame上
     *
     * @param data
     * @param loadMore
     */
    @Override
    public void getData(SearchResultMergeEntity data, boolean loadMore) {
        //先关闭加载动画
        hideLoadingView();
        //如果是小目标没有触发提示 暂时用toast
        if (!TextUtils.isEmpty(data.getMissionToast())) {
            // Mission toasts are shown centred, with 0 passed as the duration argument.
            XesToastUtils.showToastCenterWithDuration(data.getMissionToast(), R.drawable.player_shape_mid_toast_bg, 0);
        }

        View viewData;
        // Only recType 0 counts as having results; any other value goes to the no-result branch.
        if (data.getRecType() == 0) {                                                               //搜索有结果
            // The local variable shadows the field but refers to the same cached pager returned by
            // createMergePage.
            SearchResultMergePager searchResultMergePager = createMergePage(data);
            viewData = searchResultMergePager.getRootView();
            searchResultMergePager.addData(data, loadMore);
        } else {                                                                                   //无结果为推荐
            // Both no-result branches build the page the same way and differ only in the exposure
            // event id: three recommended items or isBlack == 1 logs the first id, while an empty
            // or null item list with isBlack == 0 logs the second.
            FocusCourseSectionEntity focusList = data.getSectionList();
            //没文件有推荐
            if ((focusList != null && focusList.getItemList() != null && focusList.getItemList().size() > 0)
                || data.getIsBlack() == 1) {
                NoResultPager noResultPager = createNoResultPage(data);
                viewData = noResultPager.getRootView();
                noResultPager.addData(data);
                XrsBury.showBury4id(getString(R.string.show_6PNEx19Y), new HashMap());
            } else {                                                                                    //没有文件 无推荐
                NoResultPager noResultPager = createNoResultPage(data);
                viewData = noResultPager.getRootView();
                noResultPager.addData(data);
                XrsBury.showBury4id(getString(R.string.show_8Gx4d8qk), new HashMap());
            }
        }
        // An already attached view (the cached merge pager) is moved to the top. Other views are
        // never removed here, so every new page stacks over the earlier ones inside resultFrame.
        if (viewData.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewData.getParent()).removeView(viewData);
        }
        // The page fills the whole result container.
        resultFrame.addView(viewData, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onLoadDataFailure(String error) {
        // The error text is not used; only the error view is shown.
        showLoadingError();
    }

    /**
     * 显示加载错误
     */
    void showLoadingError() {
        // Skipped when the view has been destroyed.
        if (rootView != null) {
            if (dataLoadView == null) {
                dataLoadView = rootView.findViewById(R.id.xesmall_search_result_merge_loading_view);
            }
            dataLoadView.hideLoadingView();
            // The error view uses the retry listener set in initDataAndView.
            dataLoadView.showErrorView();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so that late loading or error callbacks stop touching the view.
        rootView = null;
        if (null != searchResultMergePresenter) {
            searchResultMergePresenter.destory();
        }

        if (null != searchResultMergePager) {
            searchResultMergePager.destory();
        }
    }

    /**
     * 创建merge page
     *
     * @return
     */
    SearchResultMergePager createMergePage(SearchResultMergeEntity data) {
        // Built only on the first call; later calls return the same pager, keeping the keyword it
        // was given at creation.
        if (null == searchResultMergePager) {
            if (null == searchResultMergePresenter) {
                // Normally already created by search(); this branch covers the case where it is
                // not.
                searchResultMergePresenter = new SearchResultMergePresenter(mActivity, keyWord, this);
            }
            searchResultMergePager = new SearchResultMergePager(mActivity, searchResultMergePresenter);
            searchResultMergePager.setKeyWord(keyWord);
        }
        return searchResultMergePager;
    }

    /**
     * 创建no result pager
     *
     * @return
     */
    NoResultPager createNoResultPage(SearchResultMergeEntity data) {
        // A new presenter and pager are built on every call, each with the bridge and keyword
        // current at that time.
        SearchResultRecmdPresenter newPresenter = new SearchResultRecmdPresenter(mActivity, keyWord, iActivityFragmentBridge);
        return new NoResultPager(mActivity, newPresenter);
    }

    /**
     * 创建old no result
     */
    NewSearchResultRecmdPager createOldNoResultPage(SearchResultMergeEntity data) {
        // Same construction as createNoResultPage but returns NewSearchResultRecmdPager.
        SearchResultRecmdPresenter oldPresenter = new SearchResultRecmdPresenter(mActivity, keyWord, iActivityFragmentBridge);
        return new NewSearchResultRecmdPager(mActivity, oldPresenter);
    }

    /**
     * Shows loading, then searches. The presenter keeps the text from its first creation, and
     * later calls reuse it and pass the new text to search().
     */
    public void search(String _text, View view) {
        showLoadingView(view);
        if (null == searchResultMergePresenter) {
            searchResultMergePresenter = new SearchResultMergePresenter(mActivity, _text, this);
        }
        searchResultMergePresenter.search(_text, true);
    }

    /**
     * 点击返回
     */
    @Override
    public void clickBack() {
        // Back is handled by the host activity through the bridge.
        if (iActivityFragmentBridge != null) {
            iActivityFragmentBridge.onUserBack();
        }
    }

    /**
     * 点击搜索框
     */
    @Override
    public void clickEditText() {
        // Tapping the search field asks the activity to bring up the soft keyboard.
        if (iActivityFragmentBridge != null) {
            iActivityFragmentBridge.softKeyBoardPopup();
        }
    }

    /**
     * 关闭语音
     */
    @Override
    public void hideVoiceView() {
        // Hiding voice input is forwarded as a keyboard-hide request to the activity.
        if(iActivityFragmentBridge != null){
            iActivityFragmentBridge.hideKeyBoard();
        }
    }


    /**
     * Delegates to the edit page when it has been built.
     */
    public void showVoiceSearch() {
        if (searchEditVoicePage != null) {
            searchEditVoicePage.showVoiceSearch();
        }
    }

    /**
     * 搜索词变化
     *
     * @param key
     * @param isEdit
     */
    @Override
    public void getHotWord(String key, boolean isEdit) {
        //词变化
        if (iActivityFragmentBridge != null) {
            // Passes the stored keyWord, not the key argument; isEdit is not used.
            iActivityFragmentBridge.clickEdit(keyWord);
        }
    }

    /**
     * This and the following contract methods up to getEditTextWindowToken have empty bodies or
     * return null or false.
     */
    @Override
    public void clear() {
    }

    @Override
    public void search(String key) {
    }

    /**
     * 占坑3.x
     *
     * @return
     */
    @Override
    public String searchText() {
        return null;
    }

    @Override
    public void clickHistoryTag(View view, String historyName) {

    }

    /**
     * 占坑
     *
     * @param view
     * @param text
     */
    @Override
    public void simulatedClick(View view, String text) {
    }

    @Override
    public void search(String key, boolean resultType) {
    }


    @Override
    public boolean searchResult(CourseSearchEntity courseSearchEntity, String error) {
        return false;
    }

    @Override
    public IBinder getEditTextWindowToken() {
        return null;
    }

    /**
     * ------------------------bury
     */
    @Override
    public void buryChannelCreatorClick(String creatorId) {
        // This and the following bury methods forward analytics only once the merge presenter
        // exists, so clicks before that are not logged.
        if (null != searchResultMergePresenter) {
            searchResultMergePresenter.buryChannelCreatorClick(creatorId);
        }
    }

    @Override
    public void buryChannelCourseClick(String courseId, String courseType) {
        if (null != searchResultMergePresenter) {
            searchResultMergePresenter.buryChannelCourseClick(courseId, courseType);
        }
    }

    @Override
    public void buryChannelVideoClick(String videoId, String videoType) {
        if (null != searchResultMergePresenter) {
            searchResultMergePresenter.buryChannelVideoClick(videoId, videoType);
        }
    }

    @Override
    public void buryChannelPackageClick(String packageId, String packageType) {
        if (null != searchResultMergePresenter) {
            searchResultMergePresenter.buryChannelPackageClick(packageId, packageType);
        }
    }

    @Override
    public void buryChannelBrandClick(String brandType) {
        if (null != searchResultMergePresenter) {
            searchResultMergePresenter.buryChannelBrandClick(brandType);
        }
    }

    /**
     * 跳转更多
     *
     * @param typeZn
     * @param typeEn
     */
    public void buryChannelMoreClick(String typeZn, String typeEn) {
        // Logs a "more" click with its Chinese and English type names through the presenter.
        if (null != searchResultMergePresenter) {
            searchResultMergePresenter.buryChannelMoreClick(typeZn, typeEn);
        }
    }

    @Override
    public void changeEditText(String text) {
        if (iActivityFragmentBridge != null) {
            // Forwards the new field text to the activity as an edit request.
            iActivityFragmentBridge.clickEdit(text);
        }
    }

    /**
     * 结果页 大标题更多曝光
     *
     * @param itemName
     * @param zh
     */
    public void buryTitleMoreShow(String itemName, String zh) {
        // Exposure event for the "more" link next to a section title, logged only when the
        // presenter exists.
        if (null != searchResultMergePresenter) {
            searchResultMergePresenter.buryTitleMoreShow(itemName, zh);
        }
    }
}
