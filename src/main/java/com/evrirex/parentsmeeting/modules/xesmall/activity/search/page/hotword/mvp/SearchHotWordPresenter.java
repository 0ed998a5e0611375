/*
 * Keeps the search page's recent-search history and passes hot-word requests and clicks through.
 * Hot-word fetching and tag building go straight to SearchHotWordViewModel. History lives in one
 * LruCache of at most ten words, shared by clicks, searches, loading and clearing. The cache is
 * filled lazily: the first getHistroyWord reads the saved JSON from AppPreferences on a pool
 * thread and merges it in, later calls read the cache directly, and destroy writes the cache back.
 * Every history refresh ends in doHistory, which turns the words into newest-first tags for the
 * view and sends one tracking event.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.hotword.mvp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.AppThreadPool;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSearchBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.core.ItemNotFoundException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchHotWordPresenter implements SearchHotWordContract.ISearchHotWordPresenter {
    private ISearchIndexCallback iSearchIndex;//搜索回调
    private CourseSearchBll mCourseSearchBll;
    /**
     * Capacity of the history cache and the number of stored slots read back; an eleventh distinct
     * word evicts the least recently used one.
     */
    public static final int SEARCH_HOT_WORD_MAX_NUM = 10;
    private SearchHotWordContract.ISearchHotWordView mView;
    Context context;
    private SearchHotWordViewModel searchHotWordViewModel;
    protected ShareDataManager mShareDataManager;
    /**
     * Used as the preference key that holds the whole history JSON, and, with a 1-based index
     * appended, as each word's key inside that JSON, e.g. SEARCH_HOT_WORD_KEY3.
     */
    public static final String SEARCH_HOT_WORD_KEY = "SEARCH_HOT_WORD_KEY";
    AppPreferences appPreferences;
    public void setSearchIndexCallback(ISearchIndexCallback iSearchIndex) {
        this.iSearchIndex = iSearchIndex;
    }

    public void setCourseSearchBll(CourseSearchBll courseSearchBll) {
        mCourseSearchBll = courseSearchBll;
    }

    public SearchHotWordPresenter(Context context, SearchHotWordViewModel searchHotWordViewModel) {
        this.context = context;
        this.searchHotWordViewModel = searchHotWordViewModel;
        // The application context must be a BaseApplication, or this cast throws
        // ClassCastException.
        mShareDataManager = ((BaseApplication) context.getApplicationContext()).getShareDataManager();
    }

    @Override
    public void getHotWord(AbstractBusinessDataCallBack hotWordCallBack) {
        if (searchHotWordViewModel != null) {
            searchHotWordViewModel.getHotWord(hotWordCallBack);
        }
    }

    @Override
    public List<Tag> getTags(Context context, MutiHotWordEntity mutiHotWordEntity) {
        if (searchHotWordViewModel != null) {
            return searchHotWordViewModel.getTags(context, mutiHotWordEntity);
        }
        // Without a view model callers get null, not an empty list.
        return null;
    }

    /**
     * Null until first use; volatile because the loader thread may create it while UI-side calls
     * check it for null.
     */
    volatile LruCache<String, String> lruCache;
    private int evictionCount;
    /**
     * Set by clearHistory and read under the same lock by a pending load, so a clear that comes
     * first keeps stored words from being merged back.
     */
    private boolean historyCleared;

    /**
     * Synchronized on the presenter, the same lock the loader holds while merging, so only one
     * cache is created.
     */
    private synchronized LruCache<String, String> obtainCache() {
        if (lruCache == null) {
            lruCache = new LruCache<String, String>(SEARCH_HOT_WORD_MAX_NUM);
        }
        return lruCache;
    }

    /**
     * 用于点击历史
     */
    @Override
    public void clickHistory(TagView tagView, Tag tag) {
        if (lruCache == null) {
            // obtainCache assigns the field, so the put below sees the new cache.
            obtainCache();
        }
        String completeText = tag.getCompleteText();
        // The word is its own key, so clicking a word already in history marks it most recently
        // used instead of adding a second entry.
        lruCache.put(completeText, completeText);
        if (lruCache.evictionCount() != evictionCount) {
            evictionCount = lruCache.evictionCount();
        }
        if (iSearchIndex != null) {
            iSearchIndex.simulatedClick(tagView, completeText);
        }
        // The tag id is the word's index in the oldest-first list that doHistory was given.
        buryClickHistory(tag.getId() + "", completeText);
    }

    @Override
    public void destroy() {
        // If history was never loaded or added to, nothing is written and the stored history stays
        // as it is.
        if (lruCache == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        int i = 1;
        // snapshot is ordered from least to most recently used, so KEY1 holds the oldest word and
        // the loader, reading KEY1 upward, restores that order. Example: add a, then b, then click
        // a gives KEY1=b, KEY2=a, and after reload a is shown first.
        for (Map.Entry<String, String> entry : lruCache.snapshot().entrySet()) {
            String value = entry.getKey();
            try {
                jsonObject.put(SEARCH_HOT_WORD_KEY + (i++), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The write runs later on a pool thread, so the JSON is built here from the snapshot taken
        // now.
        final JSONObject finaljsonObject = jsonObject;
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (appPreferences == null) {
                    appPreferences = new AppPreferences(context);
                }
                appPreferences.remove(SEARCH_HOT_WORD_KEY);
                appPreferences.put(SEARCH_HOT_WORD_KEY, finaljsonObject.toString());
            }
        });
    }


    @Override
    public void getHistroyWord(final boolean hasBury) {
        // Once the cache exists, it alone supplies the words, and the list is built and shown on
        // the calling thread.
        if (lruCache != null) {
            List<String> valueList = new ArrayList<>();
            for (Map.Entry<String, String> entry : lruCache.snapshot().entrySet()) {
                valueList.add(entry.getValue());
            }
            doHistory(valueList);
        } else {
            if (appPreferences == null) {
                appPreferences = new AppPreferences(context);
            }
            AppThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A missing key raises ItemNotFoundException and unreadable JSON a
                        // JSONException. Any failure in this block is only printed, and the view
                        // gets no history.
                        final String hy = appPreferences.getString(SEARCH_HOT_WORD_KEY);
                        JSONObject jsonObject = new JSONObject(hy);
                        List<String> valuelist = new ArrayList<>();
                        synchronized (SearchHotWordPresenter.this) {
                            // A clear that ran before this point wins: the stored words are
                            // dropped and the view is not touched.
                            if (historyCleared) {
                                return;
                            }
                            LruCache<String, String> cache = obtainCache();
                            // Words added while loading are put again after the stored ones, so
                            // they stay the newest.
                            Map<String, String> added = cache.snapshot();
                            // Only slots 1 to 10 are read. Empty or absent slots are skipped, and
                            // a word stored twice collapses into one entry.
                            for (int i = 1; i <= SEARCH_HOT_WORD_MAX_NUM; i++) {
                                String searchHistory = jsonObject.optString(SEARCH_HOT_WORD_KEY + i);
                                if (!TextUtils.isEmpty(searchHistory)) {
                                    cache.put(searchHistory, searchHistory);
                                }
                            }
                            for (String word : added.keySet()) {
                                cache.put(word, word);
                            }
                            // values() keeps the oldest-to-newest order, which doHistory reverses
                            // for display.
                            valuelist.addAll(cache.snapshot().values());
                        }
                        if (hasBury && mView != null) {
                            mView.setBuryHistroyWord(valuelist, true);
                        }
                        // In this branch the tags and the tracking event are produced on the pool
                        // thread.
                        doHistory(valuelist);
                    } catch (ItemNotFoundException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    @Override
    public void getHistoryWord() {
        // Refreshes without the extra setBuryHistroyWord call.
        getHistroyWord(false);
    }

    @Override
    public void addHistoryWord(String word) {
        if (lruCache == null) {
            obtainCache();
        }
        lruCache.put(word, word);
        // The cache now exists, so this refresh takes the synchronous branch and shows the new
        // word at once.
        getHistoryWord();
    }

    @Override
    public void clearHistory() {
        synchronized (this) {
            // Set before evicting, so a load already in flight sees it as soon as it takes the
            // lock.
            historyCleared = true;
        }
        if (lruCache != null) {
            // Only the in-memory words are dropped here; this method does not refresh the view.
            lruCache.evictAll();
        }
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (appPreferences == null) {
                    appPreferences = new AppPreferences(context);
                }
                appPreferences.remove(SEARCH_HOT_WORD_KEY);
            }
        });
    }

    private void doHistory(List<String> history) {
        List<Tag> tags = new ArrayList<>();
        // Iterates from the end so the newest word becomes the first tag, while ids keep the
        // oldest-first index; [a, b, c] gives tags c(2), b(1), a(0).
        for (int i = history.size() - 1; i >= 0; i--) {
            String string = history.get(i);
            if (string == null) {
                continue;
            }
            Tag tag = new Tag();
            tag.setId(i);
            tag.setBackgroundResId(R.drawable.shape_corners_16_solid_fafafa);
            tag.setChecked(false);
            tag.setTextSize(12);
            tag.setTextColor(R.color.COLOR_858C96);
            tag.setCompleteText(string);
            // Titles longer than 12 characters show the first 12 plus an ellipsis, so a
            // 15-character word shows 12 characters and "…". completeText keeps the full word,
            // which clickHistory uses.
            if (!TextUtils.isEmpty(string) && string.length() > 12) {
                string = string.substring(0, 12) + "…";
            }
            tag.setTitle(string);
            tag.setLeftPadding(SizeUtils.Dp2Px(context, 16));
            tag.setRightPadding(SizeUtils.Dp2Px(context, 16));
            tags.add(tag);
        }
        if (mView != null) {
            mView.setHistoryWord(tags);
        }
        /**埋点*/
        JSONArray jsonArray = new JSONArray();

        // The tracking list keeps stored order, so resultpos is the oldest-first index and matches
        // the tag ids; each entry also carries both grade ids.
        for (int i = 0; i < history.size(); i++) {
            String word = history.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", word);
                jsonObject.put("resultpos", i);
                jsonObject.put("curgradeid", getCurUserGradeId());
                jsonObject.put("setgradeid", getSetUserGradeId());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        UmsAgentManager.umsAgentCustomerBusiness(context, context.getString(R.string.xesmall_1802003), jsonArray.toString());
    }

    @Override
    public void setView(SearchHotWordContract.ISearchHotWordView view) {
        mView = view;
        // Registers this presenter back on the view; a null view throws NullPointerException here.
        mView.setPresenter(this);
    }

    @Override
    public void clickSearch(TagView tagView, Tag tag, MutiHotWordEntity hotWordEntity) {
        if (mCourseSearchBll != null) {
            mCourseSearchBll.saveSearchLog(true);
        }
        // Tag ids from SearchHotWordViewModel.getTags are positions in getContents, so pos indexes
        // that same list.
        int pos = tag.getId();
        String hotword = "";
        List<MutiHotWordEntity.MutilHotWordContent> mutilHotWordContentList = hotWordEntity.getContents();
        if (mutilHotWordContentList != null && mutilHotWordContentList.size() > pos &&
                mutilHotWordContentList.get(pos) != null) {
            hotword = mutilHotWordContentList.get(pos).getName();
            // A non-empty jump link opens that module instead of searching. Otherwise the word is
            // searched through the callback, if one is set.
            if (!TextUtils.isEmpty(mutilHotWordContentList.get(pos).getJump())) {
                JumpBll.getInstance(context).startMoudle(Uri.parse(mutilHotWordContentList.get(pos).getJump()));
            } else if (iSearchIndex != null) {
                iSearchIndex.search(hotword);
            }
        }
        addHistoryWord(hotword);
        buryClickHotWord(pos + "", hotword);
    }

    @Override
    public void buryShowHotWord(String tab_id, String tab_type, String content_type, String appid, String hotword, String searcword) {
        BuryUtil.show(R.string.show_02_22_002,tab_id, tab_type, content_type, appid, hotword);
    }

    /**
     * 点击热词埋点
     *
     * @param tab_type 热词位置
     * @param hotword  热词
     */
    private void buryClickHotWord(String tab_type, String hotword) {
        BuryUtil.click(R.string.click_02_22_002, getSetUserGradeId(), getCurUserGradeId(), tab_type, hotword, "");
    }

    /**
     * 埋点-获取设置的年级Id
     */
    private String getSetUserGradeId() {
        // Grade code from the stored user info, reported alongside the current grade in click
        // events.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    /**
     * 埋点-获取当前的年级Id
     */
    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    private void buryClickHistory(String tab_id, String key_word) {
        BuryUtil.click(R.string.click_02_22_001, getSetUserGradeId(), getCurUserGradeId(), tab_id, key_word, "");
    }
}
