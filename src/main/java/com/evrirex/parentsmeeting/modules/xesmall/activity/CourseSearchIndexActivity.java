/*
 * Hosts a course search screen that switches between panels held in four stacked containers: hot
 * and history words, merged results, recommendations and a no-result page, plus a
 * prefix-suggestion list under the input. The anonymous ISearchIndexCallback is the hub. It is
 * handed to the pagers, and suggestion clicks, voice recognition and the editor action call its
 * search, which sets the input text, toggles containers and forwards the query to
 * SearchResultMergePresenter. Results come back through searchResult and getData, which pick the
 * visible container unless interceptorDataShow marks the input as being edited. curPager and
 * prevPager decide which panel gets onResume and onPause, and launch parameters arrive as extras
 * or as a JSON string.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.PrefixesWordItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.SearchResultNoResultPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.hotword.mvp.SearchHotWordPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.hotword.mvp.SearchHotWordPresenter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.hotword.mvp.SearchHotWordViewModel;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.SearchHotWordHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.HotSugEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultRecommendPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge.SearchResultMergePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge.SearchResultMergePresenter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.recommond.NewSearchResultRecmdPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.recommond.SearchResultRecmdPresenter;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallVoiceSearchView;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under the path in the annotation. The activity is itself the callback to
 * which SearchResultMergePresenter reports merged data, through getData.
 */
@Route(path = "/mall/searchList/xrsmodule")
public class CourseSearchIndexActivity extends XesActivity implements SearchResultContract.ISearchResultActivityCallBack<SearchResultMergeEntity> {

    private static final String TAG = "SEARCH_TAG";

    /**
     * Debug logger for text and suggestion events, created with the same tag string as TAG.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("SEARCH_TAG");

    RelativeLayout rlTitle;
    private View vSearchBack;
    private EditText etSearchInput;
    private TextView tvCancel;
    private ImageView ivDelKeyWord;
    private ImageView ivVoiceSearch;
    private RelativeLayout rlSugLayout;
    private RecyclerView rcySugView;
    private FrameLayout flSearchHotWordContainer;
    private FrameLayout flSearchResultContainer;
    private FrameLayout flSearchResultRecommendContainer;
    private FrameLayout flSearchResultNoContainer;

    @Deprecated
    private SearchResultPager searchResultPager;
    @Deprecated
    private SearchResultRecommendPager searchResultRecommendPager;
    private SearchHotWordPager searchHotWordPager;
    private SearchHotWordPresenter searchHotWordPresenter;

    private NewSearchResultRecmdPager searchResultRecmdPager;
    private SearchResultRecmdPresenter searchResultRecmdPresenter;
    SearchResultMergePager searchResultMergePager;
    private SearchResultMergePresenter presenter;
    private SearchResultNoResultPager searchResultNoResultPager;
    /**
     * curPager is the panel now shown and prevPager is the one that last received onResume.
     * handlePostPagerLife compares them to pause the panel being left.
     */
    private BasePager curPager, prevPager;
    /**
     * Result, recommendation and no-result pagers are added here when first built, so onDestroy
     * can destroy them. The hot word pager is kept out of this list and destroyed on its own.
     */
    private List<BasePager> basePagerList = new ArrayList<>();
    private CourseSearchBll courseSearchBll;
    /**
     * Prefix words from the latest suggestion response. The whole list is replaced on each
     * response, so item clicks index into whatever list is current.
     */
    private List<String> sugPrefixWordList = new ArrayList<>();
    private String from;
    /**
     * Query last copied from the input by setDefaultWord. It is what gets sent to the presenter,
     * put into tracking events and returned by searchText().
     */
    private String searchText;
    private MallVoiceSearchView mVoiceSearchView;
    /**
     * True while the input is in edit mode: suggestions may show and the hot word panel is
     * visible. search sets it before changing the text, so the TextWatcher and late suggestion
     * responses see the new mode.
     */
    private boolean allowSugShowing = true;
    /**
     * When true, searchResult and getData ignore incoming results. Tapping the input or the voice
     * button sets it, and only a search with suggestions disabled clears it.
     */
    private boolean interceptorDataShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class onCreate runs, and views are bound before
        // initData, which reads etSearchInput and the containers.
        setContentView(R.layout.activity_course_search_index);
        super.onCreate(savedInstanceState);
        initView();
        XesBusinessUtils.setSteep(this, true);
        // initData may start a search for a launch keyword before initEvent registers the
        // TextWatcher, so the text set by that search triggers no prefix-word request.
        initData();
        initEvent();

        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_SEARCH);
    }



    private void initView() {
        rlTitle = findViewById(R.id.rl_app_title_main);
        rlTitle.setFitsSystemWindows(true);
        vSearchBack = findViewById(R.id.iv_search_back);
        etSearchInput = findViewById(R.id.tv_title_bar_content);
        tvCancel = findViewById(R.id.tv_course_search_index_title_cancel);
        ivDelKeyWord = findViewById(R.id.iv_course_search_index_title_delete);
        ivVoiceSearch = findViewById(R.id.iv_course_select_voice_search);
        rlSugLayout = findViewById(R.id.rl_activity_course_search_index_sug);
        rcySugView = findViewById(R.id.rv_activity_course_search_index_sug);
        rcySugView.setLayoutManager(new LinearLayoutManager(mContext));
        flSearchHotWordContainer = (FrameLayout) findViewById(R.id.fl_course_search_hot_words_container);
        flSearchResultContainer = (FrameLayout) findViewById(R.id.fl_course_search_result_container);
        flSearchResultRecommendContainer = (FrameLayout) findViewById(R.id.fl_course_search_result_recommend_container);
        flSearchResultNoContainer = (FrameLayout) findViewById(R.id.fl_course_search_result_no_result_container);
    }

    /**
     * Hint word passed in by the previous screen as homeSearchWord. It stays null until a JSON
     * parameter is parsed and becomes an empty string when that JSON lacks the key.
     */
    String fromOldActivityString;
    /**
     * Route to open when the user searches exactly the hint word. It is URL-decoded when parsed
     * and empty when not supplied.
     */
    String schemaFromLastActivity;

    /**
     * Reads homeSearchWord and hotWordSchema from the extrakey_jsonparam extra. Without the extra,
     * or if the JSON fails to parse, both fields keep their previous values. optString turns
     * missing keys into empty strings.
     */
    void initHotWordFromLastActivity(){
        String jsonParamStr = getIntent().getStringExtra("extrakey_jsonparam");
        if (jsonParamStr != null) {
            try {
                JSONObject jsonObject;
                jsonObject = new JSONObject(jsonParamStr);
                fromOldActivityString = jsonObject.optString("homeSearchWord");
                schemaFromLastActivity = jsonObject.optString("hotWordSchema");
                if(!TextUtils.isEmpty(schemaFromLastActivity)){
                    // The route arrives URL-encoded, so it is decoded once here and later passed
                    // to Uri.parse as it stands.
                    schemaFromLastActivity = Uri.decode(schemaFromLastActivity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the launch JSON only while the hint word is still null, so repeat calls do not parse
     * again once any value, even an empty one, has been set. An empty hint leaves the input's hint
     * unchanged.
     */
    void setEditTextHintFromLastActivity(){
        if(fromOldActivityString == null){
            initHotWordFromLastActivity();
        }
        if(etSearchInput != null && !TextUtils.isEmpty(fromOldActivityString)){
            etSearchInput.setHint(fromOldActivityString);
        }
    }

    /**
     * Creates the business object first because the hot word pager built next receives it, then
     * hides that pager until a search or hot word request shows it.
     */
    private void initData() {
        courseSearchBll = new CourseSearchBll(mContext);
        setSearchHotWordPagerIfNotExist();
        flSearchHotWordContainer.setVisibility(View.GONE);

        // By this point setSearchHotWordPagerIfNotExist has normally parsed the JSON already, so
        // this call mostly just applies the hint.
        setEditTextHintFromLastActivity();

        Intent intent = getIntent();
        String keyword = intent.getStringExtra("keyword");
        from = intent.getStringExtra("from");
        String jsonParamStr = intent.getStringExtra("extrakey_jsonparam");
        // A JSON parameter overrides both extras, and optString yields an empty string for absent
        // keys. For example, a plain keyword extra of math with JSON holding only from makes
        // keyword empty, so the screen opens on hot words instead of searching.
        if (!TextUtils.isEmpty(jsonParamStr)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonParamStr);
                if (jsonObject != null) {
                    keyword = jsonObject.optString("keyword");
                    from = jsonObject.optString("from");
                }
            } catch (Exception e) {
                // A parse failure only shows a toast, and keyword and from keep their plain extra
                // values.
                XESToastUtils.showToast("条件错误");
            }

        }
        // With no keyword, hot words for the current input text are shown and the keyboard is
        // raised. Otherwise the keyword is searched at once in result mode, with suggestions
        // disabled.
        if (TextUtils.isEmpty(keyword)) {
            if (iSearchIndex != null) {
                iSearchIndex.getHotWord(getKeyword());
            }
            // The keyboard request is posted through the input view's queue to run 300 ms later,
            // rather than being made inside onCreate.
            etSearchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(etSearchInput);
                }
            }, 300);


        } else {
            if (iSearchIndex != null) {
                iSearchIndex.search(keyword);
            }
        }
    }

    /**
     * Wires up the input, the buttons and EventBus. The EventBus registration is undone in
     * onDestroy.
     */
    private void initEvent() {
        //注册订阅者
        EventBus.getDefault().register(this);
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the voice button and any other text shows the clear button.
                // search later overrides this toggle for its own mode.
                showVoiceOrDelete(s.length() == 0);
                LOGGER.d("afterTextChanged text:" + getKeyword());
                LOGGER.d("afterTextChanged s.length() == 0:" + (s.length() == 0));
                // Clearing the text hides suggestions without a request. Any other text requests
                // prefix words, and the panel is made visible only in edit mode.
                if (s.length() == 0) {
                    rlSugLayout.setVisibility(View.GONE);
                } else {
                    if (allowSugShowing) {
                        rlSugLayout.setVisibility(View.VISIBLE);
                    }

                    // The request is asynchronous. The response stores the entity and its list,
                    // then renders with the text current at response time, and setSugWordData
                    // drops that render if edit mode has ended in the meantime.
                    courseSearchBll.getPrefixesWord(getKeyword(), new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objects) {
                            hotSugEntity = (HotSugEntity) objects[0];
                            sugPrefixWordList = hotSugEntity.getPrefixesWord();
                            courseSearchBll.saveSearchLog(true);
                            setSugWordData(getKeyword());
                        }
                    });
                }
            }

        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buryClickCancel();
                finish();
            }
        });

        // Handles the search key and Enter. Returning true for a key event that is not a key-down
        // consumes the matching key-up, so only the down event can reach the search below.
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                setDefaultWord();
                // Empty input falls back to the hint word from the previous screen. With no hint
                // word the user is asked for a keyword, and the action is not consumed.
                if (TextUtils.isEmpty(searchText)) {
                    if(TextUtils.isEmpty(fromOldActivityString)){
                        XESToastUtils.showToast(mContext, "请输入关键字");
                        return false;
                    }
                    searchText = textView.getHint().toString();
                    textView.setText(searchText);
                }
                // History and click tracking are recorded before the action type is checked, so
                // they also run for editor actions that do not search.
                if (searchHotWordPresenter != null) {
                    searchHotWordPresenter.addHistoryWord(searchText);
                }
                buryClickSearchBtn(searchText,fromOldActivityString);
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1008005),
                            getSetUserGradeId(),
                            getCurUserGradeId(),
                            searchText);
                    // Searching exactly the hint word opens its route, when one was supplied,
                    // instead of running a normal search.
                    if(!TextUtils.isEmpty(searchText)
                            && searchText.equals(fromOldActivityString)
                            && !TextUtils.isEmpty(schemaFromLastActivity)){
                        JumpBll.getInstance(CourseSearchIndexActivity.this).startMoudle(Uri.parse(schemaFromLastActivity));
                    }else {

                        // Runs in result mode: suggestions off, keyboard hidden and results shown.
                        if (iSearchIndex != null) {
                            iSearchIndex.search(searchText);
                        }
                    }

                    hideSoftInput();
                    return true;

                }

                return false;
            }
        });


        // Clearing the text goes through the TextWatcher, which hides suggestions and brings back
        // the voice button.
        ivDelKeyWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buryClickClearEditText();
                etSearchInput.setText("");
            }
        });


        // Tapping the input returns to edit mode. Results are held back, the hot word pager
        // becomes the current panel, and any existing text is searched again with suggestions
        // allowed, which hides the result containers. getHotWord then shows the hot word container
        // for that text.
        etSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interceptorDataShow = true;
                buryClickSearchEditText();
                curPager = searchHotWordPager;
                handlePostPagerLife();
                showBackOrCancel(false);
                etSearchInput.requestFocus();
                etSearchInput.setCursorVisible( true );
                String keyword = getKeyword();
                // 输入框时显示
                allowSugShowing = true;
                if (!TextUtils.isEmpty(keyword)) {
                    if (iSearchIndex != null) {
                        iSearchIndex.search(keyword,allowSugShowing);
                    }
                }
                if (iSearchIndex != null) {
                    iSearchIndex.getHotWord( keyword );
                }
            }
        });


        // Voice search clears the input in edit mode before opening the recognizer. Recognized
        // text then arrives through the callback that voiceShowRunnable sets.
        ivVoiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interceptorDataShow = true;
                buryClickVoiceSearch();
                if (iSearchIndex != null) {
                    iSearchIndex.search("", true);
                }
                showBackOrCancel(false);
                showVoiceOrDelete(true);
                showVoiceSearch();
                etSearchInput.requestFocus();
                etSearchInput.setCursorVisible(true);
            }
        });

        // Setting a click listener makes the suggestion overlay clickable, so taps on it are
        // consumed instead of reaching the views beneath.
        rlSugLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        vSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buryClickBack();
                finish();
            }
        });

        // Page-show tracking, with the hint word as the source field and an empty word id.
        this.buryShowSearch(getSetUserGradeId(), getCurUserGradeId(), fromOldActivityString, "");
    }

    void buryClickSearchBtn(String userInput,String hintInput){
        BuryUtil.click(R.string.click_02_22_003,userInput,getSetUserGradeId(),getCurUserGradeId(),"",hintInput);
    }

    /**
     * The back arrow and the cancel text are mutually exclusive: back shows in result mode and
     * cancel while editing.
     */
    private void showBackOrCancel(boolean isBack) {
        vSearchBack.setVisibility(isBack ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(!isBack ? View.VISIBLE : View.GONE);

    }

    /**
     * Never returns null; an unset editable yields an empty string.
     */
    private String getKeyword() {
        return etSearchInput.getText() == null ? "" : etSearchInput.getText().toString();
    }



    @Override
    protected void onResume() {
        super.onResume();
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_SEARCH);
        // Only the current panel follows the activity's resume and pause. The other panels stay as
        // handlePostPagerLife last left them.
        if (curPager != null) {
            curPager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The voice overlay is hidden whenever the activity leaves the foreground.
        if (mVoiceSearchView != null) {
            mVoiceSearchView.hide();
        }
        if (curPager != null) {
            curPager.onPause();
        }
    }

    /**
     * Pauses the panel being left and resumes the new current one. Switching from hot words to
     * merged results pauses the hot word pager and resumes the merge pager. Calling it with the
     * panel unchanged resumes that panel again without a pause.
     */
    private void handlePostPagerLife() {
        if (prevPager != null && prevPager != curPager) {
            prevPager.onPause();
        }
        if (curPager != null) {
            curPager.onResume();
        }
        prevPager = curPager;
    }


    /**
     * Latest suggestion response. Its experiment tag is attached to suggestion tracking events.
     */
    HotSugEntity hotSugEntity;

    /**
     * Renders prefix suggestions for inputWord, and does nothing outside edit mode. With a list
     * and a non-empty word, a new adapter is built each time, PrefixesWordItem is given the input
     * word, and the panel is shown.
     */
    private void setSugWordData(final String inputWord) {
        LOGGER.d("setSugWordData allowSugShowing:" + allowSugShowing);
        if (!allowSugShowing) {
            return;
        }
        if (sugPrefixWordList != null) {
            if(!TextUtils.isEmpty( inputWord ) ){
                RCommonAdapter adapterSug = new RCommonAdapter<String>(mContext, sugPrefixWordList);

                adapterSug.addItemViewDelegate(1, new PrefixesWordItem(mContext, inputWord));
                rcySugView.setAdapter(adapterSug);
                rlSugLayout.setVisibility(View.VISIBLE);
                adapterSug.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                        // The position check guards against a list swapped out by a newer
                        // response. A chosen word is saved to history and searched in result mode.
                        if (iSearchIndex != null && position < sugPrefixWordList.size()) {
                            if (searchHotWordPresenter != null) {
                                searchHotWordPresenter.addHistoryWord(sugPrefixWordList.get(position));
                            }
                            iSearchIndex.search(sugPrefixWordList.get(position));
                            // The position is sent as a string, and the experiment tag gets a
                            // trailing comma.
                            buryClickSug(""+position, sugPrefixWordList.get(position), hotSugEntity.getExpTag() + ",");
                        }

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        }

        // Tracks the shown words as one comma-joined string with a trailing comma, so the words a
        // and b become a,b, in the event. Any exception raised while building or sending it is
        // printed and dropped.
        try {
            StringBuilder sugSb = new StringBuilder();
            if(sugPrefixWordList != null){
                for (int i = 0; i < sugPrefixWordList.size(); i++) {
                    sugSb.append(sugPrefixWordList.get(i)).append(",");
                }
            }
            this.buryShowSug(inputWord, sugSb.toString(), hotSugEntity.getExpTag() + ",");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grade code from the signed-in user's profile, sent in tracking events.
     */
    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    /**
     * Grade currently selected for search, as held by SearchResultCommonUtils.
     */
    private String getCurUserGradeId() {
        String curGradeId = SearchResultCommonUtils.getCurGradeId();
        return curGradeId;
    }

    /**
     * Each call builds a fresh view model with its own HTTP manager and parser.
     */
    SearchHotWordViewModel createSearchViewModel() {
        return new SearchHotWordViewModel(new SearchHotWordHttpManager(mContext), new CourseSearchHttpParser());
    }

    /**
     * Builds the hot word pager and its presenter only once. Both receive iSearchIndex and
     * courseSearchBll, so courseSearchBll must exist first, and creation makes the hot word pager
     * the current panel.
     */
    private void setSearchHotWordPagerIfNotExist() {
        if (searchHotWordPager == null) {
            flSearchHotWordContainer.removeAllViews();
            searchHotWordPresenter = new SearchHotWordPresenter(this, createSearchViewModel());
            searchHotWordPresenter.setSearchIndexCallback(iSearchIndex);
            searchHotWordPresenter.setCourseSearchBll(courseSearchBll);
            searchHotWordPager = new SearchHotWordPager(this, fromOldActivityString);
            searchHotWordPresenter.setView(searchHotWordPager);
            curPager = searchHotWordPager;
            // The pager is built before the launch JSON may have been read. If it has not been,
            // the JSON is parsed now and the hint word is passed to the pager afterwards.
            if ( fromOldActivityString == null) {
                initHotWordFromLastActivity();
                if(fromOldActivityString != null){
                    searchHotWordPager.setHotWordFromLastActivity(fromOldActivityString);
                }
            }
            searchHotWordPager.setSearchIndexCallback(iSearchIndex);
            searchHotWordPager.setCourseSearchBll(courseSearchBll);
            searchHotWordPager.setEtSearchInput(etSearchInput);
            flSearchHotWordContainer.addView(searchHotWordPager.getRootView());
        }
    }

    /**
     * Creates the merge result pager only once. Its presenter is seeded with the input text at
     * that moment, and later queries are sent through presenter.search.
     */
    private void setSearchResultPagerIfNotExist() {


        if (searchResultMergePager == null) {
            flSearchResultContainer.removeAllViews();
            presenter = new SearchResultMergePresenter(mContext, getKeyword());
            searchResultMergePager = new SearchResultMergePager(mContext, presenter);
            searchResultMergePager.setSearchIndexCallback(iSearchIndex);
            basePagerList.add(searchResultMergePager);
            flSearchResultContainer.addView(searchResultMergePager.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * Built only when a response calls for recommendations. Its presenter is created with the
     * current input text and iSearchIndex.
     */
    private void setSearchResultRecommendIfNotExist() {
        if (searchResultRecmdPager == null) {
            flSearchResultRecommendContainer.removeAllViews();
            searchResultRecmdPresenter = new SearchResultRecmdPresenter(this, getKeyword(), iSearchIndex);
            searchResultRecmdPager = new NewSearchResultRecmdPager(this, searchResultRecmdPresenter);
            basePagerList.add(searchResultRecmdPager);
            flSearchResultRecommendContainer.addView(searchResultRecmdPager.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * No-result pager, created on the first empty or failed response.
     */
    private void setSearchResultNoIfNotExist() {
        if (searchResultNoResultPager == null) {
            flSearchResultNoContainer.removeAllViews();
            searchResultNoResultPager = new SearchResultNoResultPager(this);
            basePagerList.add(searchResultNoResultPager);
            flSearchResultNoContainer.addView(searchResultNoResultPager.getRootView());
        }
    }


    private void hideSoftInputIM() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, new ResultReceiver(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LOGGER.d("hideSoftInputFromWindow ResultReceiver");
            }
        }) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                LOGGER.d("hideSoftInputFromWindow ResultReceiver");
            }
        });
    }

    /**
     * Hides the keyboard for the input's window. HIDE_NOT_ALWAYS leaves it open if it was shown
     * forced.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Copies the input text into searchText. search calls it after setting the text, so the query
     * sent matches what is displayed.
     */
    private void setDefaultWord() {
        searchText = getKeyword();
    }

    /**
     * Checks the permission id passed in the array through XesPermission. A false result stops the
     * voice overlay from opening.
     */
    private boolean setPermission() {
        return XesPermission.checkPermission(this.mBaseApplication, null, new int[]{202});
    }

    /**
     * Hides the keyboard first, then opens the overlay 100 ms later through the voice button's
     * queue.
     */
    private void showVoiceSearch() {
        hideSoftInput();

        if (!setPermission()) {
            return;
        }
        ivVoiceSearch.postDelayed(voiceShowRunnable, 100);

    }

    /**
     * Does nothing if the button or the context is gone. It reuses a single MallVoiceSearchView
     * and replaces its recognition callback on every show.
     */
    private Runnable voiceShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivVoiceSearch == null || mContext == null) {
                return;
            }
            if (mVoiceSearchView == null) {
                mVoiceSearchView = new MallVoiceSearchView(mContext, ivVoiceSearch);
            }

            mVoiceSearchView.setRecgonizeCallback(new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objects) {
                    // The recognized text in the first argument is searched in result mode; a null
                    // argument array is ignored.
                    if (null == objects) {
                        return;
                    }
                    if (iSearchIndex != null) {
                        iSearchIndex.search((String) objects[0]);
                    }
                }
            });

            mVoiceSearchView.show();
        }
    };


    /**
     * Removes pending callbacks on the voice button's handler, such as a delayed
     * voiceShowRunnable. It then destroys the hot word pager and every pager in basePagerList,
     * skipping null entries.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //反注册EventBus
        EventBus.getDefault().unregister(this);

        if (ivVoiceSearch != null && ivVoiceSearch.getHandler() != null) {
            ivVoiceSearch.getHandler().removeCallbacksAndMessages(null);
        }

        if (searchHotWordPager != null) {
            searchHotWordPager.onDestroy();
        }

        if (basePagerList != null) {
            for (BasePager pager : basePagerList) {
                if (pager == null) {
                    continue;
                }
                pager.onDestroy();
            }
        }


    }

    /**
     * The voice and clear buttons are mutually exclusive.
     */
    private void showVoiceOrDelete(boolean isVoice) {
        ivVoiceSearch.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        ivDelKeyWord.setVisibility(!isVoice ? View.VISIBLE : View.GONE);
    }

    // 回调搜索快捷接口
    private ISearchIndexCallback iSearchIndex = new ISearchIndexCallback() {
        // Handles a word tapped in a pager. The word is saved to history, then either the hint
        // word's route is opened with the word shown in the input, or a result-mode search runs.
        @Override
        public void simulatedClick(View v, String text) {
            if (searchHotWordPresenter != null && !TextUtils.isEmpty(text)) {
                searchHotWordPresenter.addHistoryWord(text);
            }
            if (!TextUtils.isEmpty(text)
                    && text.equals(fromOldActivityString)
                    && !TextUtils.isEmpty(schemaFromLastActivity)) {
                etSearchInput.setText(text);
                JumpBll.getInstance(CourseSearchIndexActivity.this).startMoudle(Uri.parse(schemaFromLastActivity));
            }else{
                search(text);
            }
        }

        // The single-argument search always runs in result mode, with suggestions off.
        @Override
        public void search(String str) {
            search(str, false);
        }

        // Core search. With allowShowSugWord true it stays in edit mode: hot words are shown and
        // results are hidden and held back. With false it switches to result mode: focus, cursor,
        // suggestions and keyboard go away, and results are shown and accepted. Either way the
        // merge presenter searches searchText.
        @Override
        public void search(String text, boolean allowShowSugWord) {
            flSearchResultNoContainer.setVisibility(View.GONE);
            flSearchResultRecommendContainer.setVisibility(View.GONE);
            // Set before setText, so the TextWatcher that setText triggers already sees the new
            // mode.
            allowSugShowing = allowShowSugWord;
            etSearchInput.setText(text);
            // Places the cursor after the last character.
            etSearchInput.setSelection(etSearchInput.getText().length());
            if (!allowSugShowing) {
                // 禁止输入时获取焦点
                etSearchInput.clearFocus();
                etSearchInput.setCursorVisible(false);
            }
            setDefaultWord();
            if (!allowSugShowing) {
                // 禁止时，隐藏sug
                rlSugLayout.setVisibility(View.GONE);
            }
            if (!allowSugShowing) {
                hideSoftInput();
            }
            setSearchHotWordPagerIfNotExist();
            if (allowSugShowing) {
                flSearchHotWordContainer.setVisibility(View.VISIBLE);
            } else {
                flSearchHotWordContainer.setVisibility(View.GONE);
            }
            setSearchResultPagerIfNotExist();
            if (allowSugShowing) {
                flSearchResultContainer.setVisibility(View.GONE);
                flSearchResultRecommendContainer.setVisibility(View.GONE);
                flSearchResultNoContainer.setVisibility(View.GONE);
            } else {
                // Result interception is lifted only here, so responses to this query can change
                // the panels.
                interceptorDataShow = false;
                flSearchResultContainer.setVisibility(View.VISIBLE);
            }
            presenter.setActivityCallBack(CourseSearchIndexActivity.this);
            if (presenter != null) {
                presenter.search(searchText);
            }
            // An existing recommendation pager is kept in step with the new query.
            if(searchResultRecmdPager != null){
                searchResultRecmdPager.setKeyWord(searchText);
            }

            // Edit mode ends with the cancel and clear buttons showing; result mode ends with back
            // and voice.
            showVoiceOrDelete(!allowSugShowing);
            showBackOrCancel(!allowSugShowing);
        }

        // Shows the hot word container on its own and asks the pager for words matching text.
        @Override
        public void getHotWord(String text) {
            setSearchHotWordPagerIfNotExist();
            flSearchHotWordContainer.setVisibility(View.VISIBLE);
            flSearchResultRecommendContainer.setVisibility(View.GONE);
            flSearchResultContainer.setVisibility(View.GONE);
            flSearchResultNoContainer.setVisibility(View.GONE);
            searchHotWordPager.getHotKeyword(text);
        }

        // Never returns null.
        @Override
        public String searchText() {
            return TextUtils.isEmpty(searchText) ? "" : searchText;
        }

        // Chooses the result panel and returns true when the response has no direct results. While
        // editing it returns false and changes nothing. With results, the merge panel is shown.
        // Without them, the recommendation panel is shown if the entity has recommendations,
        // otherwise the no-result panel. A null entity shows the no-result panel with msg as its
        // error.
        @Override
        public boolean searchResult(CourseSearchEntity entity, String msg) {
            // 输入框处于编辑状态时不展示结果
            if (interceptorDataShow) {
                return false;
            }
            showBackOrCancel(true);
            showVoiceOrDelete(true);
            boolean result = false;
            if (entity != null) {
                if (entity.hasSearchResult()) {
                    flSearchResultContainer.setVisibility(View.VISIBLE);
                    flSearchResultRecommendContainer.setVisibility(View.GONE);
                    flSearchResultNoContainer.setVisibility(View.GONE);
                    curPager = searchResultMergePager;
                } else {
                    result = true;
                    if (entity.hasSearchResultRecommend()) {
                        setSearchResultRecommendIfNotExist();
                        flSearchResultContainer.setVisibility(View.GONE);
                        flSearchResultRecommendContainer.setVisibility(View.VISIBLE);
                        flSearchResultNoContainer.setVisibility(View.GONE);
                        curPager = searchResultRecmdPager;
                    } else {
                        setSearchResultNoIfNotExist();
                        flSearchResultContainer.setVisibility(View.GONE);
                        flSearchResultRecommendContainer.setVisibility(View.GONE);
                        flSearchResultNoContainer.setVisibility(View.VISIBLE);
                        curPager = searchResultNoResultPager;
                    }
                }
            } else {
                setSearchResultNoIfNotExist();
                searchResultNoResultPager.setErrorMessage(msg);
                flSearchResultContainer.setVisibility(View.GONE);
                flSearchResultRecommendContainer.setVisibility(View.GONE);
                flSearchResultNoContainer.setVisibility(View.VISIBLE);
                curPager = searchResultNoResultPager;
                result = true;
            }
            // Moves pause and resume to the panel chosen above.
            handlePostPagerLife();
            return result;
        }

        // History tag clicks need no action here.
        @Override
        public void clickHistoryTag(View view, String text) {
        }
    };

    /**
     * Merged data from the presenter. A non-zero recType shows the recommendation panel and feeds
     * it the entity, while a zero recType, a null entity or edit mode leaves the panels as they
     * are.
     */
    @Override
    public void getData(SearchResultMergeEntity mergeEntity) {
        if(mergeEntity == null || interceptorDataShow){
            return;
        }
        if(mergeEntity.getRecType() != 0){
            setSearchResultRecommendIfNotExist();
            flSearchResultContainer.setVisibility(View.GONE);
            flSearchResultRecommendContainer.setVisibility(View.VISIBLE);
            flSearchResultNoContainer.setVisibility(View.GONE);
            curPager = searchResultRecmdPager;
            handlePostPagerLife();
            searchResultRecmdPager.addData(mergeEntity);
            searchResultRecmdPresenter.setEntity(mergeEntity);
        }
    }

    /**
     * Tracking helpers: each sends a show or click event identified by a string resource, along
     * with grade ids and search fields.
     */
    private void buryShowSug(String inputKeyWord, String prefixKeyWord, String experId) {
        BuryUtil.show(R.string.show_02_22_010, getSetUserGradeId(), getCurUserGradeId(), prefixKeyWord, inputKeyWord, experId);
    }

    private void buryShowSearch(String myGradeId, String curGradeId, String fromId, String wordId) {
        BuryUtil.show(R.string.show_02_22_006, myGradeId, curGradeId, fromId, wordId);
    }


    private void buryClickSug(String postion,String input, String experId) {
        BuryUtil.click(R.string.click_02_22_005, searchText, getSetUserGradeId(), getCurUserGradeId(), postion, input, experId);
    }

    private void buryClickSearchEditText() {
        buryClickSearchResultEditText();
    }

    private void buryClickSearchResultEditText() {
        String buryPageIndex = getBuryPageIndex();
        String burySortType = getBurySortType();
        BuryUtil.click(R.string.click_02_23_003, burySortType, getSetUserGradeId(), getCurUserGradeId(), searchText, buryPageIndex, "");
    }

    /**
     * Returns an empty string whenever searchResultPager is null; getBuryPageIndex below does the
     * same.
     */
    private String getBurySortType() {
        return searchResultPager != null ? searchResultPager.getBurySortType() : "";
    }

    private String getBuryPageIndex() {
        return searchResultPager != null ? searchResultPager.getBuryPageIndex() : "";
    }

    private void buryClickVoiceSearch() {
        BuryUtil.click(R.string.click_02_22_007, searchText, getSetUserGradeId(), getCurUserGradeId(), "");
    }

    private void buryClickCancel(){
        BuryUtil.click(R.string.click_02_22_008, getSetUserGradeId(), getCurUserGradeId(), "");
    }

    public void buryClickClearEditText() {
        BuryUtil.click(R.string.click_02_23_004, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(), searchText, getBuryPageIndex(), "");
    }

    public void buryClickBack() {
        BuryUtil.click(R.string.click_02_23_005, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(), searchText, getBuryPageIndex(), "");
    }


    /**
     * 启动此Activity的方式
     * <p>
     * 搜索索引
     *
     * @param context
     */
    public static void intentTo(Context context) {
        // Opens the screen with no keyword, so it starts on hot words.
        context.startActivity(new Intent(context, CourseSearchIndexActivity.class));
    }

    /**
     * 搜索索引
     *
     * @param context
     * @param keyword 搜索词
     */
    public static void intentTo(Context context, String keyword) {
        // initData reads the keyword extra and searches it at once when it is non-empty.
        Intent intent = new Intent(context, CourseSearchIndexActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }


    /**
     * 搜索索引
     *
     * @param context
     * @param keyword 搜索词
     * @param from    来源
     */
    public static void intentTo(Context context, String keyword, String from) {
        // initData stores the from extra in the from field.
        Intent intent = new Intent(context, CourseSearchIndexActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    /**
     * 通过JSON参数启动
     *
     * @param context
     * @param jsonObject
     */

    public static void start(Context context, JSONObject jsonObject) {
        // Copies keyword and from into plain extras rather than extrakey_jsonparam, so no hint
        // word or route is passed. A null JSON starts the screen on hot words.
        Intent intent = new Intent(context, CourseSearchIndexActivity.class);
        if (jsonObject != null) {
            intent.putExtra("keyword", jsonObject.optString("keyword"));
            intent.putExtra("from", jsonObject.optString("from"));
        }
        context.startActivity(intent);
    }

    /**
     * Fluent holder whose build output has the keyword and from keys that start reads.
     */
    public static class Builder {

        String keyword;
        String from;

        public String getKeyword() {
            return keyword;
        }

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public String getFrom() {
            return from;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        /**
         * A null keyword or from is left out of the object, since JSONObject.put with a null value
         * removes the key. Errors are printed, and the possibly partial object is returned.
         */
        public JSONObject build() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("keyword", keyword);
                jsonObject.put("from", from);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }


}
