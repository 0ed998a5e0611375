/*
 * Runs the search page's hot-word and history panels. Hot words come from the view model as tags.
 * History words live in a 50-entry LruCache, which is restored from ShareDataManager as numbered
 * JSON fields on first use and written back after each add and on destroy. History goes from the
 * cache through doHistory, which builds tags newest first and passes them to the view. A hot-word
 * click either opens its jump URI, or runs a search through ISearchIndexCallback and records the
 * word in history. setView must be called before history can reach the screen, and destroy saves
 * history before clearing the references.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.mvp;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.inputmethod.InputMethodManager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHotWordPresenter implements SearchHotWordContract.ISearchHotWordPresenter {

    /**
     * This is both the cache capacity and the number of numbered JSON slots (1 to 50) read on
     * restore, so a saved history never holds more than the cache can keep.
     */
    public final static int SEARCH_HOT_WORD_MAX_NUM = 50;
    /**
     * This is used as the storage key and also as the prefix of each JSON field, giving field
     * names from SEARCH_HOT_WORD_KEY1 to SEARCH_HOT_WORD_KEY50.
     */
    public final static String SEARCH_HOT_WORD_KEY = "SEARCH_HOT_WORD_KEY";
    private ISearchIndexCallback iSearchIndex;
    private SearchHotWordViewModel searchHotWordViewModel;
    Context context;
    protected ShareDataManager mShareDataManager;


    public void setSearchIndexCallback(ISearchIndexCallback searchIndexCallback) {
        this.iSearchIndex = searchIndexCallback;
    }

    public SearchHotWordPresenter(Context context, SearchHotWordViewModel searchHotWordViewModel) {
        this.context = context;
        this.searchHotWordViewModel = searchHotWordViewModel;
        mShareDataManager = BaseApplication.getInstance().getShareDataManager();
    }

    @Override
    public void getHotWord(final AbstractBusinessDataCallBack hotWordCallBack) {
        if (null != searchHotWordViewModel) {
            searchHotWordViewModel.getHotWord(hotWordCallBack);
        }
    }

    /**
     * Returns null once destroy has cleared the view model; otherwise it returns the tag list the
     * view model builds from the entity's contents.
     */
    @Override
    public List<Tag> getTags(Context mContext, MutiHotWordEntity mutiHotWordEntity) {
        if (null == searchHotWordViewModel) {
            return null;
        }
        for (int i = 0; i < searchHotWordViewModel.getTags(mContext, mutiHotWordEntity).size(); i++) {
            searchHotWordViewModel.getTags(mContext, mutiHotWordEntity).get(i).setTextColor(Color.WHITE);
        }
        return (null != searchHotWordViewModel) ? searchHotWordViewModel.getTags(mContext, mutiHotWordEntity) : null;
    }

    /**
     * Both key and value are the full history word. Android's LruCache snapshot runs from least to
     * most recently used, and saveHistory and doHistory depend on that order.
     */
    volatile LruCache<String, String> mLruCache;
    /**
     * Holds the cache's eviction count as read after each history click.
     */
    private int mEvictionCount;

    @Override
    public void clickHistory(TagView tagView, Tag tag) {
        if (null == mLruCache) {
            try {
                createLruCacheAndRestore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The complete text is used rather than the shortened title, so a long word is searched
        // and stored whole.
        String key = tag.getCompleteText();
        // Putting an existing word moves it to most recent. A new word beyond 50 evicts the least
        // recently used one.
        mLruCache.put(key, key);
        if (mEvictionCount != mLruCache.evictionCount()) {
            mEvictionCount = mLruCache.evictionCount();
        }
        if (null != iSearchIndex) {
            iSearchIndex.simulatedClick(tagView, key);
        }
        // The tag id is the word's index in the list given to doHistory, not its on-screen
        // position.
        buryClickHistory("" + tag.getId(), key);
    }

    @Override
    public void destroy() {
        // History must be saved before the references are cleared. Afterwards, view and callback
        // calls are skipped by their null checks.
        saveHistory();
        context = null;
        iSearchIndex = null;
        searchHotWordViewModel = null;

        mView = null;
    }

    /*是否上报历史词*/
    public synchronized void refreshHistoryWord(boolean showBury) {
        // The stored history is always re-read, even when the cache already exists. Any failure,
        // including unparsable JSON, falls back to an empty history.
        try {
            List<String> listShow = createLruCacheAndRestore();
            if (showBury && null != mView) {
                mView.setBuryHistroyWord(listShow, true);
            }
            doHistory(listShow);
        } catch (JSONException e) {
            e.printStackTrace();
            blackReresh(showBury);
        } catch (Exception e) {
            e.printStackTrace();
            blackReresh(showBury);
        }

    }

    /**
     * Shows an empty history and, if showBury is set, reports an empty list to the view.
     */
    void blackReresh(boolean showBury) {
        if (showBury && null != mView) {
            mView.setBuryHistroyWord(new ArrayList<String>(), true);
        }
        doHistory(new ArrayList<String>());
    }


    /**
     * Once the cache exists, its snapshot is shown without reading storage and without calling
     * setBuryHistroyWord. Only the first call restores. Here, exceptions other than JSONException
     * are just printed.
     */
    @Override
    public synchronized void getHistroyWord(final boolean showBury) {
        if (null != mLruCache) {
            List<String> listShow = new ArrayList<>();
            Map<String, String> map = mLruCache.snapshot();
            for (Map.Entry<String, String> item : map.entrySet()) {
                listShow.add(item.getValue());
            }
            doHistory(listShow);
            return;
        }
        try {
            List<String> listShow = createLruCacheAndRestore();
            if (showBury && null != mView) {
                mView.setBuryHistroyWord(listShow, true);
            }
            doHistory(listShow);
        } catch (JSONException e) {
            e.printStackTrace();
            blackReresh(showBury);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates the cache if needed, then merges the stored words into it. If the stored string does
     * not parse, JSONException reaches the caller after the cache has been created.
     */
    List<String> createLruCacheAndRestore() throws JSONException {
        if (null == mLruCache) {
            mLruCache = new LruCache<>(SEARCH_HOT_WORD_MAX_NUM);
        }
        String historyStr = mShareDataManager.getString(SEARCH_HOT_WORD_KEY, "", 2);
        JSONObject jsonObject = new JSONObject(historyStr);
        List<String> listShow = new ArrayList<>();
        // Missing or empty slots are skipped. For example, {KEY1:"a", KEY3:"b"} gives ["a","b"],
        // and "b" ends up most recently used.
        for (int i = 1; i <= SEARCH_HOT_WORD_MAX_NUM; i++) {
            String item = jsonObject.optString(SEARCH_HOT_WORD_KEY + (i));
            if (!TextUtils.isEmpty(item)) {
                mLruCache.put(item, item);
                listShow.add(item);
            }
        }
        // When storage holds no words, the in-memory cache is emptied too, including any words
        // added since the last restore.
        if (listShow.isEmpty()) {
            mLruCache.evictAll();
        }
        return listShow;
    }

    /**
     * Does nothing before the cache exists. Otherwise words are numbered from 1 in snapshot order,
     * so KEY1 is the least recent, which lets restore rebuild the same recency order.
     */
    void saveHistory() {
        if (null == mLruCache) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        int i = 1;
        for (Map.Entry<String, String> item : mLruCache.snapshot().entrySet()) {
            String v = item.getKey();
            try {
                jsonObject.put(SEARCH_HOT_WORD_KEY + (i++), v);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The old entry is removed before the new string is written under the same key.
        mShareDataManager.remove(2, SEARCH_HOT_WORD_KEY);
        mShareDataManager.put(SEARCH_HOT_WORD_KEY, jsonObject.toString(), 2);
    }

    @Override
    public void getHistoryWord() {
        getHistroyWord(false);
    }

    /**
     * Restores first so a new word does not replace stored history that was never loaded. The word
     * is then cached, shown again and saved at once.
     */
    @Override
    public void addHistoryWord(String hasSearchStr) {

        try {
            if (null == mLruCache) {
                createLruCacheAndRestore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLruCache.put(hasSearchStr, hasSearchStr);
        getHistoryWord();
        saveHistory();

    }

    /**
     * The cache object is kept but emptied, and the stored entry is removed. The view is not
     * refreshed here.
     */
    @Override
    public void clearHistory() {
        if (null != mLruCache) {
            mLruCache.evictAll();
        }

        mShareDataManager.remove(2, SEARCH_HOT_WORD_KEY);
    }


    /**
     * Walks the list backwards so the most recent word comes first. For example, ["a","b","c"]
     * gives tags c (id 2), b (id 1) and a (id 0).
     */
    private void doHistory(List<String> listShow) {
        List<Tag> mTagList = new ArrayList<>();
        for (int i = listShow.size() - 1; i >= 0; i--) {
            final String item = listShow.get(i);
            if (null != item) {
                Tag mSingTag = new Tag();
                mSingTag.setId(i);
                mSingTag.setBackgroundResId(R.drawable.bg_corners_24_f7f7f8);
                mSingTag.setChecked(false);
                mSingTag.setTextSize(15);
                mSingTag.setTextColor(R.color.COLOR_333333);
                mSingTag.setCompleteText(item);
                String show = item;
                // Titles longer than 12 characters are cut to 12 followed by an ellipsis; for
                // example, a 15-character word shows its first 12 characters and "…".
                if (!TextUtils.isEmpty(item) && item.length() > 12) {
                    show = show.substring(0, 12) + "\u2026";
                }
                mSingTag.setTitle(show);
                mSingTag.setTopPadding(XesDensityUtils.dp2px(5f));
                mSingTag.setBottomPadding(XesDensityUtils.dp2px(5f));
                mSingTag.setLeftPadding(XesDensityUtils.dp2px(12f));
                mSingTag.setRightPadding(XesDensityUtils.dp2px(12f));
                mTagList.add(mSingTag);
            }
        }
        if (null != mView) {
            mView.setHistoryWord(mTagList);
        }
    }

    private SearchHotWordContract.ISearchHotWordView mView;

    /**
     * Registers this presenter back on the view. The view passed in must not be null.
     */
    @Override
    public void setView(SearchHotWordContract.ISearchHotWordView iSearchHotWordView) {
        this.mView = iSearchHotWordView;
        mView.setPresenter(this);
    }


    /**
     * The tag id is an index into the entity's contents. An id out of range or pointing at a null
     * entry does nothing. A non-empty jump opens that module and is not added to history.
     * Otherwise the word is searched and recorded only while a search callback is set. The click
     * is reported in both cases.
     */
    @Override
    public void clickSearch(TagView tagView, Tag tag, MutiHotWordEntity mutiHotWordEntity) {
        int id = tag.getId();
        List<MutiHotWordEntity.MutilHotWordContent> mutilHotWordContents = mutiHotWordEntity.getContents();
        if (null != mutilHotWordContents && mutilHotWordContents.size() > id) {
            if (null != mutilHotWordContents.get(id)) {
                String name = mutilHotWordContents.get(id).getName();
                if (!TextUtils.isEmpty(mutilHotWordContents.get(id).getJump())) {
                    JumpBll.getInstance(context).startMoudle(Uri.parse(mutilHotWordContents.get(id).getJump()));
                } else if (null != iSearchIndex) {
                    iSearchIndex.search(name);
                    addHistoryWord(name);
                }
                String pos = "" + id;
                buryClickHotWord(mutilHotWordContents.get(id), pos, name);
            }
        }
    }

    /**
     * Follows the same rule as clickSearch, for hot-list items: a jump wins; otherwise the word is
     * searched and recorded.
     */
    @Override
    public void clickHotSearchListItem(String searchStr, String jump) {
        if (!TextUtils.isEmpty(jump)) {
            JumpBll.getInstance(context).startMoudle(Uri.parse(jump));
        } else if (null != iSearchIndex) {
            iSearchIndex.search(searchStr);
            addHistoryWord(searchStr);
        }
    }

    /**
     * click_number is 1-based, so idPos 0 is sent as "1". A second, item-specific event is sent
     * only when the item has both a click id and click params.
     */
    private void buryClickHotSearchListItem(MutiHotWordEntity.HotSearchItemEntity hotSearchItemEntity, String searchStr, int idPos, String type, String areaId) {
        Map<String, String> singHotWordBury = new HashMap<>();
        singHotWordBury.put("cur_grade_id", getCurUserGradeId());
        singHotWordBury.put("exp_tag", "");
        singHotWordBury.put("query", searchStr);
        singHotWordBury.put("rank_tab_id", areaId);
        singHotWordBury.put("click_number", (idPos + 1) + "");
        singHotWordBury.put("searchlist_type", type);
        XrsBury.clickBury4id("click_02_22_012", singHotWordBury);
        if (!TextUtils.isEmpty(hotSearchItemEntity.getClickId()) && null != hotSearchItemEntity.getClickBuryParams()) {
            XrsBury.clickBury4id(hotSearchItemEntity.getClickId(), mergeJson(hotSearchItemEntity.getClickBuryParams(), hotSearchItemEntity.getPublicBuryParams()));
        }
    }

    @Override
    public String mergeJson(JSONObject clickBury, JSONObject publicBury) {
        String searchResultStr = "";
        if (null != clickBury && clickBury.length() > 0) {
            searchResultStr = searchResultStr + clickBury.toString();
        }
        //添加公共参数
        if (null != publicBury && publicBury.length() > 0) {
            searchResultStr = searchResultStr + publicBury.toString();
        }
        return searchResultStr.replace("}{", ",");
    }


    @Override
    public void buryShowHotWord(List<MutiHotWordEntity.MutilHotWordContent> mutilHotWordContents, String setGradeid, String curGradeid, String hotWordSize, String expTag, String searchStrAppendHotWordList, String id) {
        BuryUtil.show(R.string.show_02_22_002, setGradeid, curGradeid, hotWordSize, expTag, searchStrAppendHotWordList);
        for (int i = 0; i < mutilHotWordContents.size(); i++) {
            XrsBury.showBury4id(mutilHotWordContents.get(i).getShowId(),
                    mergeJson(mutilHotWordContents.get(i).getClickBuryParams(),
                            mutilHotWordContents.get(i).getPublicBuryParams()));
        }

    }

    @Override
    public void clickKeyWordContent() {
        hideSoftInput();
    }

    /**
     * 关闭键盘。
     */
    private void hideSoftInput() {
        // Needs both the callback (for the input field's window token) and the context, so it does
        // nothing after destroy.
        if (null != iSearchIndex && null != context) {
            InputMethodManager imm = ((InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(iSearchIndex.getEditTextWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void buryClickHotWord(MutiHotWordEntity.MutilHotWordContent mutilHotWordContent, String pos, String hotWordName) {
        // Sends the generic hot-word click event, then the word's own click id with its merged
        // params.
        BuryUtil.click(R.string.click_02_22_002, getSetUserGradeId(), getCurUserGradeId(), pos, hotWordName, "");
        XrsBury.clickBury4id(mutilHotWordContent.getClickId(), mergeJson(mutilHotWordContent.getClickBuryParams(), mutilHotWordContent.getPublicBuryParams()));
    }


    /*用户年级*/
    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    /*当前年级*/
    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    private void buryClickHistory(String pos, String key) {
        BuryUtil.click(R.string.click_02_22_001, getSetUserGradeId(), getCurUserGradeId(), pos, key, "");
    }


}
