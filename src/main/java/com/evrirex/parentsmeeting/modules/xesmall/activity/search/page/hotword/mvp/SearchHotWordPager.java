/*
 * Shows the search landing panel with three tag lists (hot searches, recommended searches and
 * search history) and routes their clicks. Hot-word and history loading is delegated to the
 * presenter: getHotKeyword requests both, the hot-word callback stores the entity in
 * mutiHotWordEntity and renders it, and the presenter pushes history back through setHistoryWord
 * and setBuryHistroyWord. Hot and history tag clicks go to the presenter, while recommended tag
 * clicks search directly through the ISearchIndexCallback. The stored hot-word entity and history
 * array also feed the page-start, page-end and click analytics events sent on resume, pause and
 * history deletion.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.hotword.mvp;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.SearchKeyWordEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.List;

/**
 * 热词（热门搜索、推荐搜索、历史搜索）
 */
public class SearchHotWordPager extends BasePager implements SearchHotWordContract.ISearchHotWordView {

    //热门搜索
    private TagListView tlvHotSearchTag;
    //热门搜索标题
    private TextView vHotTitle;

    //推荐搜索
    private TagListView tlvRecommendTag;
    private RelativeLayout rlRecommendWordLayout;

    //历史记录
    private TagListView tlvSearchHistoryTag;
    private ImageButton imgBtnHistoryClear;
    private TextView tvHistoryTitle;
    private LinearLayout llKeywordContent;
    @Deprecated
    private SearchKeyWordEntity mHotWords;
    /**
     * Created lazily on the first history clear, with the default loading tip.
     */
    private DataLoadEntity loadEntity;
    private EditText etSearchInput;
    /**
     * 上一个页面传递过来的关键字
     */
    String hotWordFromLastActivity;
    private ISearchIndexCallback iSearchIndex;
    private CourseSearchBll mCourseSearchBll;
    /**
     * Copy of the latest history words from setBuryHistroyWord; it is null until then and is
     * passed as-is to the page-start and page-end events.
     */
    String[] historyWordArray;
    /**
     * Search source passed in through the constructor; reported as the source in hot-word exposure
     * events.
     */
    String fromOldActivityString;
    List<String> historyWord;
    /**
     * Comma-joined history titles, appended to by setHistoryWords.
     */
    String histwords = "";
    /**
     * Latest hot-word entity from the presenter; it is null until the hot-word request succeeds,
     * and getMutiHotWord and getMutiHotRecmdWord then return an empty string.
     */
    MutiHotWordEntity mutiHotWordEntity;

    private SearchHotWordContract.ISearchHotWordPresenter presenter;

    public SearchHotWordPager(Context context, String fromActivity) {
        super(context);
        fromOldActivityString = fromActivity;
        // initEvent attaches listeners to the views found in initView, so those views must already
        // exist when the constructor reaches this call.
        initEvent();
    }

    public void setSearchIndexCallback(ISearchIndexCallback iSearchIndex) {
        this.iSearchIndex = iSearchIndex;
    }

    public void setCourseSearchBll(CourseSearchBll courseSearchBll) {
        mCourseSearchBll = courseSearchBll;
    }

    @Override
    public View initView() {
        View rootView = View.inflate(mContext, R.layout.include_course_search_hot_words, null);

        tlvHotSearchTag = rootView.findViewById(R.id.tlv_course_search_index_hot_word_list);
        vHotTitle = rootView.findViewById(R.id.tv_course_search_index_hot_word_hint);

        tlvRecommendTag = rootView.findViewById(R.id.tlv_activity_course_search_index_recommendword);

        tlvSearchHistoryTag = rootView.findViewById(R.id.tlv_course_search_index_hot_word_history_list);
        imgBtnHistoryClear = rootView.findViewById(R.id.imgbtn_course_search_index_clear_history);
        tvHistoryTitle = rootView.findViewById(R.id.tv_course_search_index_hot_word_history_title);
        llKeywordContent = rootView.findViewById(R.id.ll_course_search_index_keyword_content);

        rlRecommendWordLayout = rootView.findViewById(R.id.rl_activity_course_search_index_recommendword);
        return rootView;
    }

    @Override
    public void initData() {

    }

    private void initEvent() {
        imgBtnHistoryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clearHistoryWord();
                buryClickDeleteHistory();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tlvRecommendTag.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView TagView, Tag tag) {
                // Recommended tags skip the presenter. The log flag is saved, and the tag title is
                // searched through the callback if one is set. The click is then reported with
                // both grade ids, the current search text, the tag id as a string and the title.
                mCourseSearchBll.saveSearchLog(true);
                String search = tag.getTitle();
                if (iSearchIndex != null) {
                    iSearchIndex.search(search);
                }
                String i = "" + tag.getId();
                String curGradeId = getCurUserGradeId();
                String setGradeId = getSetUserGradeId();
                String searchText = "";
                if (null != iSearchIndex) {
                    searchText = iSearchIndex.searchText();
                }

                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1008006),
                        setGradeId, curGradeId, searchText, i, search);
            }
        });

        tlvHotSearchTag.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagview, Tag tag) {
                if( presenter != null ){
                    // Passes the tag together with the stored hot-word entity, which may still be
                    // null; clicks are dropped while no presenter is set.
                    presenter.clickSearch(tagview,tag,mutiHotWordEntity);
                }
            }
        });

        tlvSearchHistoryTag.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView TagView, Tag tag) {
                if( presenter != null ){
                    presenter.clickHistory(TagView,tag);
                }
            }
        });

        llKeywordContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the content area closes the keyboard. etSearchInput must have been set
                // through setEtSearchInput first, since its window token is read without a null
                // check.
                hideSoftInput();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public EditText getEtSearchInput() {
        return etSearchInput;
    }

    public void setEtSearchInput(EditText etSearchInput) {
        this.etSearchInput = etSearchInput;
    }

    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void getHotKeyword(String hotWordFromLastActivity) {
        // presenter is used without a null check, so setPresenter must be called before this. The
        // first callback object is cast to MutiHotWordEntity, kept for analytics and hot-tag
        // clicks, then rendered; history is requested in the same call.
        presenter.getHotWord(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                mutiHotWordEntity = (MutiHotWordEntity) objects[0];
                setHotWords(mutiHotWordEntity);
            }
        });
        presenter.getHistoryWord();
    }

    public String getMutiHotWord() {
        // Puts a comma after each hot-word name, so names a and b give "a,b,"; with no entity or
        // no contents it returns an empty string.
        String hotword = new String();
        if (mutiHotWordEntity != null && mutiHotWordEntity.getContents() != null) {
            List<MutiHotWordEntity.MutilHotWordContent> contents = mutiHotWordEntity.getContents();
            for (int ii = 0; ii < contents.size(); ii++) {
                contents.get(ii).getIcon();
            }
            for (int i = 0; i < contents.size(); i++) {
                MutiHotWordEntity.MutilHotWordContent mutilHotWordContent = contents.get(i);
                hotword += mutilHotWordContent.getName() + ",";
            }
        }
        return hotword;
    }

    public String getMutiHotRecmdWord() {
        // Joins names the same way as getMutiHotWord but keeps only contents whose icon value is
        // 1, so a (icon 1) and b (icon 0) give "a,".
        String hotwordRecmd = new String();
        if (mutiHotWordEntity != null && mutiHotWordEntity.getContents() != null) {
            List<MutiHotWordEntity.MutilHotWordContent> contents = mutiHotWordEntity.getContents();
            for (int ii = 0; ii < contents.size(); ii++) {
                contents.get(ii).getIcon();
            }
            for (int i = 0; i < contents.size(); i++) {
                MutiHotWordEntity.MutilHotWordContent mutilHotWordContent = contents.get(i);
                if (mutilHotWordContent.getIcon() == 1) {
                    hotwordRecmd += mutilHotWordContent.getName() + ",";
                }
            }
        }
        return hotwordRecmd;
    }

    void setHotWords(MutiHotWordEntity entity) {
        // An empty or missing content list hides both the hot title and the hot tag list.
        if (entity.getContents() == null || entity.getContents().size() == 0) {
            tlvHotSearchTag.setVisibility(View.GONE);
            vHotTitle.setVisibility(View.GONE);
        } else {
            tlvHotSearchTag.setVisibility(View.VISIBLE);
            vHotTitle.setVisibility(View.VISIBLE);
            vHotTitle.setText(entity.getColumnName());
            // The presenter builds the tags from the entity. The exposure event then reports the
            // set-grade id, the current grade id, the search source and the joined hot-word names,
            // with the position and recommend fields left empty.
            tlvHotSearchTag.setTags(presenter.getTags(mContext,entity));
            presenter.buryShowHotWord(getSetUserGradeId(), getCurUserGradeId(), fromOldActivityString, "", getMutiHotWord(), "");
        }
    }

    private void clearHistoryWord() {

        if (loadEntity == null) {
            loadEntity = new DataLoadEntity(mContext);
            loadEntity.setLoadingTip(R.string.loading_tip_default);
        }

        // History is cleared through the presenter if one is set. The history list, title and
        // clear button are then hidden at once, without waiting for a result.
        if( presenter != null ){
            presenter.clearHistory();
        }

        tlvSearchHistoryTag.removeAllViews();
        tlvSearchHistoryTag.setVisibility(View.GONE);
        tvHistoryTitle.setVisibility(View.GONE);
        imgBtnHistoryClear.setVisibility(View.GONE);
    }

    public void setHotWordFromLastActivity(String hotWordFromLastActivity) {
        this.hotWordFromLastActivity = hotWordFromLastActivity;
    }

    @Override
    public void setBuryHistroyWord(List<String> stringList,boolean pageStart) {
        historyWord = stringList;
        // Copies the list into an array for the analytics calls; an empty list gives a zero-length
        // array.
        historyWordArray = new String[historyWord.size()];
        for( int i = 0; i < historyWord.size(); i++ ){
            historyWordArray[i] = historyWord.get(i);
        }
        // pageStart lets the presenter trigger the page-start event once the history array is
        // filled.
        if ( pageStart ){
            buryPageStart();
        }
    }

    @Override
    public void setHistoryWord(List<Tag> list) {
        //显示历史列表
        if (list == null || list.size() == 0) {
            // Null or empty history hides the title, list and clear button together.
            tvHistoryTitle.setVisibility(View.GONE);
            tlvSearchHistoryTag.setVisibility(View.GONE);
            imgBtnHistoryClear.setVisibility(View.GONE);
        } else {
            // The titles are appended to histwords before the tags are displayed.
            setHistoryWords(list);
            tlvSearchHistoryTag.setVisibility(View.VISIBLE);
            tvHistoryTitle.setVisibility(View.VISIBLE);
            imgBtnHistoryClear.setVisibility(View.VISIBLE);
            tlvSearchHistoryTag.setTags(list);
        }

    }

    /*******
     * 添加历史词添加逗号分离
     *
     * @param list
     */
    private void setHistoryWords(List<Tag> list) {
        // Puts a comma before every title except the first, so titles a and b add "a,b" to
        // histwords.
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                histwords += ",";
            }
            histwords += list.get(i).getTitle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
            // Each resume sends a page-start event with the current hot words and history; onPause
            // sends the matching page-end event.
            buryPageStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        buryPageEnd();
    }

    private String getSetUserGradeId() {
        // Grade code from the logged-in user's profile, reported as the set grade.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    private void buryPageStart() {
        // The search text falls back to an empty string when no search callback is set.
        String search = "";
        if (null != iSearchIndex) {
            search = iSearchIndex.searchText();
        }
        // The page-start and page-end events use the same page id and fields; historyWordArray may
        // be null if history has not been delivered yet.
        BuryUtil.pageStartBury(R.string.pv_02_22, getSetUserGradeId(),
                getCurUserGradeId(), "", getMutiHotWord(), historyWordArray, search, getMutiHotRecmdWord(), "");
    }

    private void buryPageEnd() {
        String search = "";
        if (null != iSearchIndex) {
            search = iSearchIndex.searchText();
        }
        BuryUtil.pageEndBury(R.string.pv_02_22, getSetUserGradeId(), getCurUserGradeId(),
                "", getMutiHotWord(), historyWordArray, search, getMutiHotRecmdWord(), "");
    }


    private void buryClickDeleteHistory() {
        // Reports the history delete click with both grade ids and the joined hot-word names.
        BuryUtil.click(R.string.click_02_22_009, getSetUserGradeId(), getCurUserGradeId(),
                getMutiHotWord(), "");

    }

    /**
     * Hides the history list, title and clear button when invoked, the same visual result as the
     * end of clearHistoryWord.
     */
    private AbstractBusinessDataCallBack clearHistoryCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            tlvSearchHistoryTag.removeAllViews();
            tlvSearchHistoryTag.setVisibility(View.GONE);
            tvHistoryTitle.setVisibility(View.GONE);
            imgBtnHistoryClear.setVisibility(View.GONE);
        }
    };

    @Override
    public void setPresenter(SearchHotWordContract.ISearchHotWordPresenter presenter) {
        // Stores the presenter used for hot-word loading, tag clicks and history clearing; the
        // clicks and the clearing skip it while it is null.
        this.presenter = presenter;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources when the pager is destroyed.
        if ( presenter != null ){
            presenter.destroy();
        }
    }
}
