/*
 * Shows the course-search landing page with three tag sections (hot words, recommended words and
 * search history) plus a history-clear button, and turns taps on these tags into searches and
 * analytics events. The pager owns the views, and a presenter supplied through setPresenter does
 * the data work. getHotKeyword asks the presenter for hot words, which come back through a
 * callback and are drawn by setHotWords. It then asks for history, which the presenter pushes back
 * through setHistoryWord. Page start and end events fire on resume and pause, and onDestroy lets
 * the presenter persist the history.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.HotWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.SearchKeyWordEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the hot-word contract; the presenter calls back into setHistoryWord and
 * setPresenter.
 */
public class SearchHotWordPager extends BasePager implements SearchHotWordContract.ISearchHotWordView {

    //用于展示TagView控件
    private TagListView tlvHotSearchTag;
    //用于展示热门搜索的标题
    private TextView vHotTitle;

    /**
     * Filled only by setRecommendWord; a tap on one of its tags searches directly instead of going
     * through the presenter.
     */
    private TagListView tlvRecommendTag;
    /**
     * 点击删除历史搜索索引
     */
    private ImageButton imgBtnHistoryClear;
    private TextView tvHistoryTitle;
    private TagListView tlvSearchHistoryTag;
    /**
     * Set through setCourseSearchBll; the recommend-tag click handler calls it without a null
     * check, so it must be set before such a tap.
     */
    private CourseSearchBll mCourseSearchBll;

    private RelativeLayout rlRecommendWordLayout;

    /**
     * Every use in this class checks it for null, so without it taps still log events but run no
     * search, and the logged search text is empty.
     */
    private ISearchIndexCallback iSearchIndex;

    public void setSearchIndexCallback(ISearchIndexCallback iSearchIndex) {
        this.iSearchIndex = iSearchIndex;
    }

    public void setCourseSearchBll(CourseSearchBll mCourseSearchBll) {
        this.mCourseSearchBll = mCourseSearchBll;
    }

    /**
     * initEvent dereferences the view fields assigned in initView, so those must already be
     * assigned by the time this constructor calls it.
     */
    public SearchHotWordPager(Context context) {
        super(context);
        initEvent();
    }

    @Override
    public View initView() {
        // Inflated with a null parent; the caller attaches the returned view.
        View view = View.inflate(mContext, R.layout.include_course_search_hot_words, null);
        tlvHotSearchTag = (TagListView) view.findViewById(R.id.tlv_course_search_index_hot_word_list);
        vHotTitle = (TextView) view.findViewById(R.id.tv_course_search_index_hot_word_hint);
        tlvRecommendTag = (TagListView) view.findViewById(R.id.tlv_activity_course_search_index_recommendword);
        tlvSearchHistoryTag = (TagListView) view.findViewById(R.id.tlv_course_search_index_hot_word_history_list);
        imgBtnHistoryClear = (ImageButton) view.findViewById(R.id.imgbtn_course_search_index_clear_history);
        tvHistoryTitle = (TextView) view.findViewById(R.id.tv_course_search_index_hot_word_history_title);
        llKeywordContent = (LinearLayout) view.findViewById(R.id.ll_course_search_index_keyword_content);
        rlRecommendWordLayout = (RelativeLayout) view.findViewById(R.id.rl_activity_course_search_index_recommendword);
        return view;
    }

    @Override
    public void initData() {

    }

    /**
     * 本地记录的热搜关键字
     */
    MutiHotWordEntity mutiHotWordEntity;
    /**
     * 本地记录的上次搜索关键字
     */
    String hotWordFromLastActivity;

    /**
     * 清空历史搜索关键字监听
     */
    private AbstractBusinessDataCallBack clearHistoryCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            tlvSearchHistoryTag.removeAllViews();
            tlvSearchHistoryTag.setVisibility(View.GONE);
            tvHistoryTitle.setVisibility(View.GONE);
            imgBtnHistoryClear.setVisibility(View.GONE);
        }
    };

    private void initEvent() {
        // buryClickDeleteHistory reads the list from mHotWords, which clearHistoryWord does not
        // change, so the logged list is the same whichever of the two runs first.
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
            public void onTagClick(TagView tag, Tag entity) {
                // Marks the search log before starting the search, as clickSearch in the presenter
                // also does for hot words.
                mCourseSearchBll.saveSearchLog(true);
                String word = entity.getTitle();
                if (iSearchIndex != null) {
                    iSearchIndex.search(word);
                }

                String curGradeId = getCurUserGradeId();
                String setGradeId = getSetUserGradeId();
                // Read after search(word) has run, so it holds whatever text the search callback
                // reports at that point.
                String compositor = iSearchIndex == null ? "" : iSearchIndex.searchText();
                // The tag id is an int; concatenating with an empty string turns it into the
                // logged item id, for example 2 becomes "2".
                String itemId = entity.getId() + "";
                String itemName = word;
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getResources().getString(R.string.xesmall_1008006), setGradeId,
                        curGradeId, compositor, itemId, itemName);
            }
        });

        tlvHotSearchTag.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tag, Tag entity) {
                // Hot-word taps go to the presenter together with the last loaded hot-word entity;
                // the presenter adds the word to history and starts the search.
                if (presenter != null) {
                    presenter.clickSearch(tag, entity, mutiHotWordEntity);
                }
            }
        });

        tlvSearchHistoryTag.setOnTagClickListener(new TagListView.OnTagClickListener() {

            @Override
            public void onTagClick(TagView tag, Tag entity) {
                // The presenter searches with the tag's complete text, not the shortened title
                // shown on the tag.
                if (presenter != null) {
                    presenter.clickHistory(tag, entity);
                }
            }
        });

        // Tapping the keyword area only dismisses the keyboard.
        llKeywordContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideSoftInput();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 输入法编辑框
     */
    private EditText etSearchInput;
    /**
     * 输入法父Layout
     */
    private LinearLayout llKeywordContent;

    /**
     * etSearchInput is used here only to supply the window token for hideSoftInput.
     */
    public EditText getEtSearchInput() {
        return etSearchInput;
    }

    /**
     * Must be called before the keyword area can be tapped, because hideSoftInput dereferences
     * this field.
     */
    public void setEtSearchInput(EditText etSearchInput) {
        this.etSearchInput = etSearchInput;
    }

    /**
     * 隐藏输入法
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it to show.
        imm.hideSoftInputFromWindow(etSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Assigned through setPresenter, which the presenter's setView calls; getHotKeyword
     * dereferences it without a null check.
     */
    private SearchHotWordContract.ISearchHotWordPresenter presenter;
    /**
     * Read by the list-string builders and setRecommendWord; while it is null the history and
     * hot-word strings come out empty.
     */
    private SearchKeyWordEntity mHotWords;

    private DataLoadEntity loadEntity;

    /**
     * 获取热门学习关键字
     */
    public void getHotKeyword(String compositor) {

        // The result arrives asynchronously; objData[0] must be a MutiHotWordEntity, and it is
        // both kept for later hot-tag taps and drawn at once.
        presenter.getHotWord(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mutiHotWordEntity = (MutiHotWordEntity) objData[0];
                setHotWords(mutiHotWordEntity);
            }
        });
        // Fired right after the hot-word request without waiting for it; the presenter answers
        // through setHistoryWord, possibly from storage on a background thread.
        presenter.getHistoryWord();
    }

    /**
     * An entity with null or empty contents hides both the title and the tag list. Otherwise the
     * column name becomes the title and the presenter turns the contents into tags.
     */
    void setHotWords(MutiHotWordEntity entity) {
        if (entity.getContents() == null || entity.getContents().size() == 0) {
            tlvHotSearchTag.setVisibility(View.GONE);
            vHotTitle.setVisibility(View.GONE);
        } else {
            tlvHotSearchTag.setVisibility(View.VISIBLE);
            vHotTitle.setVisibility(View.VISIBLE);
            vHotTitle.setText(entity.getColumnName());
            tlvHotSearchTag.setTags(presenter.getTags(mContext, entity));
        }
    }

    /**
     * Appends the word carried over from the previous screen to the entity's contents, with icon
     * 0. It does nothing if that word is empty, the entity is null or its contents list is null.
     */
    void addFromLastActivityHotWord(MutiHotWordEntity entity) {
        if (!TextUtils.isEmpty(hotWordFromLastActivity)) {
            if (entity != null) {
                if (entity.getContents() != null) {
                    MutiHotWordEntity.MutilHotWordContent mutilHotWordContent = new MutiHotWordEntity.MutilHotWordContent();
                    mutilHotWordContent.setIcon(0);
                    mutilHotWordContent.setName(hotWordFromLastActivity);
                    entity.getContents().add(mutilHotWordContent);
                }
            }
        }
    }

    private void clearHistoryWord() {
        // Created on the first clear and reused on later clears.
        if (loadEntity == null) {
            loadEntity = new DataLoadEntity(mContext);
            loadEntity.setLoadingTip(R.string.loading_tip_default);
        }
        if (presenter != null) {
            presenter.clearHistory();
        }
        // The history UI is hidden at once, without waiting for the presenter's background removal
        // of the stored words.
        tlvSearchHistoryTag.removeAllViews();
        tlvSearchHistoryTag.setVisibility(View.GONE);
        tvHistoryTitle.setVisibility(View.GONE);
        imgBtnHistoryClear.setVisibility(View.GONE);
    }

    public void setHotWordFromLastActivity(String hotWordFromLastActivity) {
        this.hotWordFromLastActivity = hotWordFromLastActivity;
    }

    /**
     * Joins the names of the non-null history entries, each followed by a comma, so names "a" and
     * "b" give "a,b,"; no history gives "".
     */
    @NonNull
    public String getHistoryListStr() {
        StringBuilder stringBuilder = new StringBuilder();
        if (mHotWords != null) {
            if (mHotWords.getLstHistoryWord() != null) {
                for (int i = 0; i < mHotWords.getLstHistoryWord().size(); i++) {
                    HotWordEntity hotWordEntity = mHotWords.getLstHistoryWord().get(i);
                    if (hotWordEntity != null) {
                        stringBuilder.append(hotWordEntity.getName()).append(",");
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same format as getHistoryListStr but over the hot-word list, for example "x,y,z,".
     */
    @NonNull
    public String getHotWordListStr() {
        StringBuilder stringBuilder = new StringBuilder();
        if (mHotWords != null) {
            if (mHotWords.getLstHotWord() != null) {
                for (int i = 0; i < mHotWords.getLstHotWord().size(); i++) {
                    HotWordEntity hotWordEntity = mHotWords.getLstHotWord().get(i);
                    if (hotWordEntity != null) {
                        stringBuilder.append(hotWordEntity.getName()).append(",");
                    }

                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void setHistoryWord(List<Tag> tags) {
        if (tags == null || tags.size() == 0) {
            tvHistoryTitle.setVisibility(View.GONE);
            tlvSearchHistoryTag.setVisibility(View.GONE);
            imgBtnHistoryClear.setVisibility(View.GONE);
        } else {
            tlvSearchHistoryTag.setVisibility(View.VISIBLE);
            tvHistoryTitle.setVisibility(View.VISIBLE);
            imgBtnHistoryClear.setVisibility(View.VISIBLE);
            tlvSearchHistoryTag.setTags(tags);
        }

    }

    /**
     * Requires mHotWords to be non-null, since it is dereferenced unchecked. Each tag's id is its
     * position 0..n-1, which the recommend click handler logs as the item id.
     */
    private void setRecommendWord() {
        if (mHotWords.getLsRecommendWord() == null || mHotWords.getLsRecommendWord().size() == 0) {
            rlRecommendWordLayout.setVisibility(View.GONE);
        } else {
            rlRecommendWordLayout.setVisibility(View.VISIBLE);
            List<Tag> tags = new ArrayList<>();
            for (int i = 0; i < mHotWords.getLsRecommendWord().size(); i++) {
                Tag tag = new Tag();
                tag.setId(i);
                tag.setBackgroundResId(R.drawable.shape_corners_16_solid_fafafa);
                tag.setChecked(false);
                tag.setTextSize(12);
                // Passes a colour resource id, not a resolved colour value.
                tag.setTextColor(R.color.COLOR_858C96);
                tag.setTitle(mHotWords.getLsRecommendWord().get(i).getName());
                // 16 dp of horizontal padding is converted to pixels for the current screen
                // density.
                tag.setLeftPadding(SizeUtils.Dp2Px(mContext, 16));
                tag.setRightPadding(SizeUtils.Dp2Px(mContext, 16));
                tags.add(tag);
            }
            tlvRecommendTag.setTags(tags);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged after the base resume, with the current hot and history lists and the search
        // text.
        buryPageStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        buryPageEnd();
    }

    /**
     * 当前设置的年级
     */
    @NonNull
    private String getSetUserGradeId() {
        // The grade code from the logged-in user's profile, as opposed to the grade picked in the
        // course filter.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    @NonNull
    private String getCurUserGradeId() {
        // The grade saved by the course grade filter under a per-user key; it is an empty string
        // when no value is stored or mShareDataManager is null.
        return mShareDataManager != null ? mShareDataManager.getString("course_select_grade_sift_select_name_new_630",
                "", ShareDataManager.SHAREDATA_USER) : "";
    }

    /**
     * Both grade ids are logged with an empty item id and item name, because a page view has no
     * clicked item.
     */
    private void buryPageStart() {
        String hotwordlist = getHotWordListStr();
        String historylist = getHistoryListStr();
        String compositor = iSearchIndex == null ? "" : iSearchIndex.searchText();
        String itemId = "";
        String itemName = "";
        BuryUtil.pageStartBury(R.string.xesmall_pv_101, getSetUserGradeId(), getCurUserGradeId(), itemId,
                hotwordlist, historylist, compositor, itemName);
    }

    private void buryPageEnd() {
        String hotwordlist = getHotWordListStr();
        String historylist = getHistoryListStr();
        String compositor = iSearchIndex == null ? "" : iSearchIndex.searchText();
        String itemId = "";
        String itemName = "";
        // Logs the same fields as buryPageStart under the same page id, so start and end events
        // pair up.
        BuryUtil.pageEndBury(R.string.xesmall_pv_101, getSetUserGradeId(), getCurUserGradeId(), itemId,
                hotwordlist, historylist, compositor, itemName);
    }

    /**
     * 点击历史搜索
     */
    private void buryClickHistory(String searchItemPos, String searchWord) {
        // Logs a history-tag tap with its position and word; the presenter's clickHistory logs the
        // same event itself.
        BuryUtil.click(R.string.xesmall_click_02_25_001, getSetUserGradeId(), getCurUserGradeId(), searchItemPos, searchWord, "");
    }

    /**
     * 点击热门搜索
     */
    private void buryClickHotWord(String searchItemPos, String searchWord) {
        BuryUtil.click(R.string.xesmall_click_02_25_002, getSetUserGradeId(), getCurUserGradeId(), searchItemPos, searchWord, "");
    }

    /**
     * 清空历史搜索
     */
    private void buryClickDeleteHistory() {
        // The logged history list is taken from mHotWords, not from the tags currently shown.
        String historylist = getHistoryListStr();
        BuryUtil.click(R.string.xesmall_click_02_25_009, getSetUserGradeId(), getCurUserGradeId(), historylist, "");
    }

    @Override
    public void setPresenter(SearchHotWordContract.ISearchHotWordPresenter presenter) {
        // Called from the presenter's setView, which links the two objects.
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter writes its in-memory history to storage here, so history added this
        // session is saved only when the page is destroyed.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
