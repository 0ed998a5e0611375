/*
 * Drives the search input screen. It reads the launch arguments and builds the voice/edit page,
 * its presenter, and a hot-word pager with its own presenter. It then switches between a
 * hot-word/history panel and a suggestion list as the text changes. Typed text goes to
 * CourseSearchBll for prefix suggestions, and the answer comes back through HotSugDataCallBack; it
 * is shown only while allowSugShowing is still true. Submitting a word, picking a plain suggestion
 * or tapping a hot word leads to search, which hands the word to the activity bridge. The fragment
 * also acts as the callback for the edit page and both hot-word objects, and it reports shows and
 * clicks through BuryUtil and XrsBury.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.http.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.contentcenter.search.item.PrefixesWordItem;
import com.evrirex.parentsmeeting.modules.contentcenter.search.item.SearchThroughItem;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseSearchEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchThroughEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.mvp.SearchHotWordPager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.mvp.SearchHotWordPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.mvp.SearchHotWordViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.HotSugEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.searcheditpage.SearchEditVoicePage;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.searcheditpage.SearchEditVoicePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchEditFragment extends Fragment implements SearchResultContract.ISearchVoiceBar {

    private FrameLayout flSearchHotWordContainer;
    private SearchHotWordPager searchHotWordPager;
    private SearchHotWordPresenter searchHotWordPresenter;
    /**
     * Set only through getInstance or setiActivityFragmentBridge, never from the arguments, so
     * every use below checks it for null. It carries search, back and keyboard requests out to the
     * host activity.
     */
    private SearchResultContract.IActivityFragmentBridge iActivityFragmentBridge;
    ConstraintLayout rlSugLayout;
    private Logger logger = LoggerFactory.getLogger("SearchEditFragment");
    /**
     * Gate for the suggestion list, true only while non-empty text is being edited.
     * showHotWordPager and search with showSug false clear it, so setSugWordData drops any
     * suggestion response that arrives after that.
     */
    private boolean allowSugShowing = false;
    private RecyclerView rcySugView;
    /**
     * Word handed over from the previous screen under "homeSearchWord". It is used as the edit
     * hint, passed to the hot-word pager and compared against tapped words in simulatedClick.
     */
    String fromOldActivityString;
    /**
     * Scheme read from "hotWordSchema". It is opened instead of running a search when the
     * carried-over word itself is tapped.
     */
    String schemaFromLastActivity;
    /**
     * Last suggestion response, written by HotSugDataCallBack together with keyWordList. Both stay
     * null until the first response arrives.
     */
    HotSugEntity hotSugEntity;
    private CourseSearchBll courseSearchBll;
    private List<SearchThroughEntity> keyWordList;
    /**
     * Host activity captured in onAttach and passed as the context to every collaborator built
     * here, so those must be built after attach.
     */
    private Activity mActvity;
    SearchEditVoicePage searchEditVoicePage;
    SearchEditVoicePresenter searchEditVoicePresenter;
    String fromOldPageEditString;
    private View statusbar;
    /**
     * Cache of the last value read by getInputWord.
     */
    private String inputWord;
    String from;
    //编辑页刷新时使用，保存当时内部编辑框内容，并自动填充
    String editWord;

    /**
     * The bridge lives only in this instance and not in the bundle, so a fragment recreated by the
     * system has none until setiActivityFragmentBridge is called.
     */
    public static SearchEditFragment getInstance(SearchResultContract.IActivityFragmentBridge iActivityFragmentBridge, Bundle bundle) {
        SearchEditFragment fragment = new SearchEditFragment();
        fragment.setArguments(bundle);
        fragment.iActivityFragmentBridge = iActivityFragmentBridge;
        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActvity = getActivity();
    }

    public void setiActivityFragmentBridge(SearchResultContract.IActivityFragmentBridge iActivityFragmentBridge) {
        this.iActivityFragmentBridge = iActivityFragmentBridge;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initItemView creates the pages that initData drives. buryShowSearch then
        // reports the carried-over word read in initItemView, with an empty exp tag.
        View view = inflater.inflate(R.layout.fragment_search_edit_page, container, false);
        initItemView(view);
        initListener();
        initData();
        buryShowSearch(getSetUserGradeId(), getCurUserGradeId(), fromOldActivityString, "");
        return view;
    }

    void initItemView(View v) {
        statusbar = v.findViewById(R.id.view_status_bar);
        // The status bar placeholder gets the system status bar height so the content starts below
        // it. The cast requires the view to sit in a ConstraintLayout.
        ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) statusbar.getLayoutParams();
        lp1.height = XesBarUtils.getStatusBarHeight(ContextManager.getContext());
        statusbar.setLayoutParams(lp1);
        Bundle args = getArguments();
        if (args != null) {
            fromOldActivityString = args.getString("homeSearchWord");
            schemaFromLastActivity = args.getString("hotWordSchema");
        }
        // The hot-word presenter must exist before SearchEditVoicePresenter is built, because that
        // presenter receives it as its last argument.
        if (searchHotWordPresenter == null) {
            createHotWordContract();
        }

        // These fields are read from the arguments above, before the pager and pages are built.
        searchEditVoicePage = new SearchEditVoicePage(mActvity, this, v, fromOldActivityString);
        searchEditVoicePresenter = new SearchEditVoicePresenter(mActvity, this, searchEditVoicePage, fromOldActivityString, schemaFromLastActivity, searchHotWordPresenter);
        rcySugView = (RecyclerView) v.findViewById(R.id.rv_activity_course_search_index_sug);
        rlSugLayout = (ConstraintLayout) v.findViewById(R.id.ct_activity_course_search_index_sug);
        flSearchHotWordContainer = (FrameLayout) v.findViewById(R.id.fl_course_search_hot_words_container);
    }

    /**
     * Picks the start state from the arguments. A keyword such as "math" runs search at once. With
     * no keyword and no editWord, it opens the hot-word panel with the carried-over hint and the
     * keyboard. An editWord such as "ma" refills the box and asks for suggestions for it. With no
     * arguments, nothing is set up here.
     */
    void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String keyWord = bundle.getString("keyword");
        from = bundle.getString("from");
        editWord = bundle.getString("editWord");

        if (!TextUtils.isEmpty(fromOldActivityString)) {
            searchEditVoicePage.setHint(fromOldActivityString);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            search(keyWord);
        } else {
            if (TextUtils.isEmpty(editWord)) {
                setSearchHotWordPagerIfNotExist();
                setEditTextHintFromLastActivity();
                // Requests hot keywords for whatever the box already holds when the screen opens.
                getHotWord(getInputWord(), true);
                searchEditVoicePage.showSoftInput();
            } else {
                searchEditVoicePage.setEditText(editWord);
                showSugView(editWord);
                searchEditVoicePage.requestFocus();
                searchEditVoicePage.showSoftInput();
            }

        }
        searchEditVoicePage.showVoiceOrDelete(false);
    }

    public void requestFocus() {
        if (searchEditVoicePage != null) {
            searchEditVoicePage.requestFocus();
        }

    }

    /**
     * Reads the live text from the edit page on every call and stores it in inputWord. Returns ""
     * while the page is not yet built.
     */
    String getInputWord() {
        if (searchEditVoicePage != null) {
            inputWord = searchEditVoicePage.getInputWord();
        } else {
            inputWord = "";
        }
        return inputWord;
    }

    public void addHistoryWord(String _text) {
        if (searchHotWordPresenter != null) {
            searchHotWordPresenter.addHistoryWord(_text);
        }
    }

    /**
     * Shows the hot-word/history panel and hides suggestions. Clearing allowSugShowing also
     * discards any suggestion response still in flight.
     */
    public void showHotWordPager() {
        flSearchHotWordContainer.setVisibility(View.VISIBLE);
        if (searchHotWordPresenter != null) {
            searchHotWordPresenter.getHistroyWord(true);
        }
        allowSugShowing = false;
        rlSugLayout.setVisibility(View.GONE);
    }

    /**
     * Same panel switch as showHotWordPager, but asks the presenter to refresh history rather than
     * load it.
     */
    public void refreshHotWordPager() {
        flSearchHotWordContainer.setVisibility(View.VISIBLE);
        if (searchHotWordPresenter != null) {
            searchHotWordPresenter.refreshHistoryWord(true);
        }
        allowSugShowing = false;
        rlSugLayout.setVisibility(View.GONE);
    }

    @Override
    public void changeEditText(String _text) {
        if (!TextUtils.isEmpty(_text)) {
            showSugView(_text);
        } else {
            setSearchHotWordPagerIfNotExist();
            showHotWordPager();
            searchHotWordPager.getHotKeyword("");
        }
        softKeyBoardPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager may not exist yet when the start path was a direct search. Its page start and
        // end calls are paired across onResume and onPause.
        if (searchHotWordPager != null) {
            searchHotWordPager.buryPageStart(this.getClass());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchHotWordPager != null) {
            searchHotWordPager.buryPageEnd(this.getClass());
        }
    }

    /**
     * Called only from HotSugDataCallBack. Each call builds a fresh adapter with two delegates: a
     * prefix item that receives inputWord and a direct-result item. It then reports the titles
     * that were shown.
     */
    private void setSugWordData(String inputWord) {
        logger.d("setSugWordData allowSugShowing:" + allowSugShowing);
        if (!allowSugShowing) {
            return;
        }
        if (keyWordList != null && !TextUtils.isEmpty(inputWord)) {
            RCommonAdapter adapter = new RCommonAdapter<>(mActvity, keyWordList);
            PrefixesWordItem prefixesWordItem = new PrefixesWordItem(mActvity, inputWord);
            adapter.addItemViewDelegate(prefixesWordItem);
            SearchThroughItem searchThroughItem = new SearchThroughItem(mActvity);
            adapter.addItemViewDelegate(searchThroughItem);
            rcySugView.setAdapter(adapter);
            rcySugView.setLayoutManager(new LinearLayoutManager(mActvity));
            rlSugLayout.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Guards against a position beyond the list held at the moment of the click.
                    if (position < keyWordList.size()) {
                        // Created lazily here because addHistoryWord below needs the presenter.
                        if (searchHotWordPresenter == null) {
                            createHotWordContract();
                        }
                        // View type 1 is a plain word: it is searched, saved to history and
                        // reported with its position and the exp tag plus a trailing comma. View
                        // type 2 carries a jump scheme, which is opened directly and reported with
                        // its title under "zhida".
                        if (keyWordList.get(position).getViewType() == 1) {
                            search(keyWordList.get(position).getTitle());
                            searchHotWordPresenter.addHistoryWord(keyWordList.get(position).getTitle());
                            buryClickSug("" + position, keyWordList.get(position).getTitle(), hotSugEntity.getExpTag() + ",", searchText());
                        } else if (keyWordList.get(position).getViewType() == 2) {
                            TemplateUtil.jumpScheme(mActvity, keyWordList.get(position).getJump());
                            Map<String, String> map = new LinkedHashMap<>();
                            map.put("query", searchText());
                            map.put("set_grade_id", getSetUserGradeId());
                            map.put("cur_grade_id", getCurUserGradeId());
                            map.put("order_id", position + "");
                            map.put("exp_tag", hotSugEntity.getExpTag());
                            map.put("zhida", keyWordList.get(position).getTitle());
                            XrsBury.clickBury4id("click_02_22_005", map);
                        }

                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }
        try {
            // Each title is followed by a comma, so titles a and b give "a,b,", and a null or
            // empty list gives "". Any exception while building the report is printed and does not
            // undo the list already shown.
            StringBuilder stringBuilder = new StringBuilder();
            if (keyWordList != null) {
                for (int i = 0; i < keyWordList.size(); i++) {
                    stringBuilder.append(keyWordList.get(i).getTitle()).append(",");
                }
            }
            buryShowSug(inputWord, stringBuilder.toString(), hotSugEntity.getExpTag() + ",");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the pager if needed and reattaches its root as the only child of the container,
     * filling it. Repeated calls therefore never stack copies.
     */
    private void setSearchHotWordPagerIfNotExist() {
        if (searchHotWordPager == null) {
            createHotWordContract();
        }
        flSearchHotWordContainer.removeAllViews();
        flSearchHotWordContainer.addView(searchHotWordPager.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Presenter and pager are built together, and only when the presenter is missing. Both get
     * this fragment as the search callback, and the pager is handed to the presenter as its view.
     */
    void createHotWordContract() {
        if (searchHotWordPresenter == null) {
            SearchHotWordViewModel model = createSearchViewModel();
            searchHotWordPresenter = new SearchHotWordPresenter(mActvity, model);
            this.searchHotWordPresenter.setSearchIndexCallback(this);
            this.searchHotWordPager = new SearchHotWordPager(mActvity, fromOldActivityString);
            // The null check skips the call only for a missing word; an empty string is still
            // passed through.
            if (fromOldActivityString != null) {
                searchHotWordPager.setHotWordFromLastActivity(fromOldActivityString);
            }
            searchHotWordPresenter.setView(searchHotWordPager);
            this.searchHotWordPager.setSearchIndexCallback(this);
        }
    }

    SearchHotWordViewModel createSearchViewModel() {
        return new SearchHotWordViewModel(new SearchHotWordHttpManager(mActvity), new CourseSearchHttpParser());
    }


    @Override
    public void clickBack() {
        if (iActivityFragmentBridge != null) {
            iActivityFragmentBridge.onUserBack();
        }
    }

    /**
     * Delegates to the page's empty-text handling and does nothing before the page exists.
     */
    public void checkEditTextEmpty() {
        if (searchEditVoicePage != null) {
            searchEditVoicePage.perfromIfEditTextEmpty();
        }
    }

    @Override
    public void clickEditText() {
        softKeyBoardPopup();
    }

    @Override
    public void hideVoiceView() {
        softKeyBoardHide();
    }

    /**
     * Keyboard show and hide requests go through the bridge, so both do nothing when no bridge is
     * set.
     */
    private void softKeyBoardHide() {
        if (iActivityFragmentBridge != null) {
            iActivityFragmentBridge.hideKeyBoard();
        }
    }

    private void softKeyBoardPopup() {
        if (iActivityFragmentBridge != null) {
            iActivityFragmentBridge.softKeyBoardPopup();
        }
    }

    private void buryClickSug(String sug_pos, String sug_list, String exp_tag, String searchText) {
        // Grade ids are read at click time. The click handler passes the clicked title into the
        // parameter named sug_list.
        BuryUtil.click(R.string.click_02_22_005, searchText, getSetUserGradeId(), getCurUserGradeId(), sug_pos, sug_list, exp_tag);
    }

    /**
     * Plain search, equivalent to showSug false: the box loses focus and both panels are hidden.
     */
    @Override
    public void search(String _text) {
        search(_text, false);
    }

    public void showVoiceSearch() {
        if (searchEditVoicePage != null) {
            searchEditVoicePage.showVoiceSearch();
        }
    }

    /**
     * With showSug false, the box loses focus, the keyboard is hidden and both panels are hidden.
     * With showSug true, the box keeps focus, but showHotWordPager runs last. The end state is
     * then the hot-word panel visible, suggestions hidden and allowSugShowing false. The word
     * reaches the host only when a bridge is set. The voice/delete and back/cancel flags passed at
     * the end are the inverse of showSug.
     */
    @Override
    public void search(String _text, boolean showSug) {
        allowSugShowing = showSug;
        if (searchEditVoicePage != null) {
            searchEditVoicePage.setSelection(_text);
            if (!showSug) {
                searchEditVoicePage.clearFocus();
            }
        }
        if (!allowSugShowing) {
            if (searchEditVoicePage != null) {
                searchEditVoicePage.hideSoftInput();
            }
        }

        // The pager is attached even when it will be hidden, so it exists for later panel switches
        // and lifecycle calls.
        setSearchHotWordPagerIfNotExist();
        if (!allowSugShowing) {
            rlSugLayout.setVisibility(View.GONE);
        } else {
            rlSugLayout.setVisibility(View.VISIBLE);
        }
        if (allowSugShowing) {
            showHotWordPager();
        } else {
            flSearchHotWordContainer.setVisibility(View.GONE);
        }

        if (iActivityFragmentBridge != null) {
            if (searchEditVoicePage != null) {
                searchEditVoicePage.hideSoftInput();
            }
            iActivityFragmentBridge.search(_text);
        }
        if (searchEditVoicePage != null) {
            searchEditVoicePage.showVoiceOrDelete(!showSug);
            searchEditVoicePage.showBackOrCancel(!showSug);
        }
    }

    @Override
    public boolean searchResult(CourseSearchEntity courseSearchEntity, String message) {
        return false;
    }

    @Override
    public String searchText() {
        return getInputWord();
    }

    /**
     * Null or empty text falls back to the hot-word panel. Otherwise the request uses the edit
     * page's current text, not the _text argument.
     */
    void showSugView(String _text) {
        allowSugShowing = !TextUtils.isEmpty(_text == null ? "" : _text);
        if (!allowSugShowing) {
            showHotWordPager();
            return;
        }
        rlSugLayout.setVisibility(View.VISIBLE);
        // Created lazily on the first non-empty text and reused for later requests.
        if (this.courseSearchBll == null) {
            this.courseSearchBll = new CourseSearchBll(mActvity);
        }
        this.courseSearchBll.getPrefixesWord(searchEditVoicePage.getInputWord(), new HotSugDataCallBack(this));
    }

    public void setText(String _text) {

    }

    @Override
    public void getHotWord(String keyWord, boolean showHotWordPage) {
        setSearchHotWordPagerIfNotExist();
        if (showHotWordPage) {
            showHotWordPager();
        }
        searchHotWordPager.getHotKeyword(keyWord);

    }

    @Override
    public void buryChannelVideoClick(String itemId, String contentType) {

    }

    @Override
    public void buryChannelBrandClick(String type) {

    }

    @Override
    public void buryChannelCreatorClick(String creatorId) {

    }

    @Override
    public void buryChannelCourseClick(String courseId, String courseType) {

    }

    @Override
    public void buryChannelPackageClick(String packageId, String typeSpecial) {

    }

    /**
     * Every non-empty tapped word is added to history first. If the previous screen passed word W
     * with a non-empty scheme, tapping W puts it in the box and opens that scheme through JumpBll
     * instead of searching. Any other word, or W without a scheme, is searched.
     */
    @Override
    public void simulatedClick(View view, String _text) {
        if (searchHotWordPresenter != null && !TextUtils.isEmpty(_text)) {
            searchHotWordPresenter.addHistoryWord(_text);
        }
        if (!TextUtils.isEmpty(_text) && _text.equals(fromOldActivityString) && !TextUtils.isEmpty(schemaFromLastActivity)) {
            if (searchEditVoicePage != null) {
                searchEditVoicePage.setEditText(_text);
            }
            JumpBll.getInstance(mActvity).startMoudle(Uri.parse(schemaFromLastActivity));
        } else {
            search(_text);
        }
    }

    @Override
    public void clickHistoryTag(View view, String _text) {

    }

    public void showSoftBoard() {
        if (searchEditVoicePage != null) {
            searchEditVoicePage.showSoftInput();
        }
    }

    @Override
    public IBinder getEditTextWindowToken() {
        // Returns null while the edit page is not built.
        return searchEditVoicePage != null ? searchEditVoicePage.getEditTextWindowToken() : null;
    }

    /**
     * Leaves the hint unchanged when no word was carried over.
     */
    void setEditTextHintFromLastActivity() {
        if (searchEditVoicePage == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.fromOldActivityString)) {
            searchEditVoicePage.setHint(this.fromOldActivityString);
        }
    }

    /**
     * Static and holding the fragment only weakly, so a pending request does not keep a destroyed
     * fragment alive. A result for a collected fragment is ignored.
     */
    public static class HotSugDataCallBack extends AbstractBusinessDataCallBack {

        private WeakReference<SearchEditFragment> hotSugDataCallBackWeakReference;

        public HotSugDataCallBack(SearchEditFragment searchEditFragment) {
            hotSugDataCallBackWeakReference = new WeakReference<>(searchEditFragment);
        }

        @Override
        public void onDataSucess(Object... objData) {
            if (hotSugDataCallBackWeakReference.get() != null) {
                SearchEditFragment SearchEditFragment = hotSugDataCallBackWeakReference.get();
                SearchEditFragment.hotSugEntity = (HotSugEntity) objData[0];
                SearchEditFragment.keyWordList = SearchEditFragment.hotSugEntity.getThroughEntities();
                SearchEditFragment.setSugWordData(SearchEditFragment.searchEditVoicePage.getInputWord());
            }
        }
    }

    void initListener() {

    }

    private void buryShowSug(String KEYWORD, String SUG_LIST, String EXP_TAG) {
        // The list is passed before the keyword, in a different order from this method's
        // parameters.
        BuryUtil.show(R.string.show_02_22_010, getSetUserGradeId(), getCurUserGradeId(), SUG_LIST, KEYWORD, EXP_TAG);
    }

    /**
     * 设置年级ID
     */
    private String getSetUserGradeId() {
        // The set grade is reported only for a logged-in user; otherwise it is "".
        return AppBll.getInstance().isAlreadyLogin() ? SearchResultCommonUtils.getSetGradeId() : "";
    }

    /**
     * 当前年级ID
     */
    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    @Override
    public void onDestroyView() {
        // Tears down each collaborator built in initItemView or createHotWordContract, skipping
        // any that was never created.
        super.onDestroyView();
        if (searchEditVoicePage != null) {
            searchEditVoicePage.destory();
        }
        if (searchEditVoicePresenter != null) {
            searchEditVoicePresenter.destory();
        }
        if (searchHotWordPresenter != null) {
            searchHotWordPresenter.destroy();
        }
        if (searchHotWordPager != null) {
            searchHotWordPager.onDestroy();
        }
    }

    /**
     * Empties the box through the page and does nothing before the page exists.
     */
    public void clearExitText() {
        if (searchEditVoicePage != null) {
            searchEditVoicePage.setEditText("");
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * 搜索页展示埋点
     */
    private void buryShowSearch(String set_grade, String curgrade_id, String show_words, String exp_tag) {
        // Passes both grade ids, the words shown and the exp tag to BuryUtil.show, in that order.
        BuryUtil.show(R.string.show_02_22_006, set_grade, curgrade_id, show_words, exp_tag);
    }


}
