/*
 * Manages the search history behind the hot-word page, keeping up to ten words in an in-memory
 * LruCache and persisting them as one JSON string in AppPreferences. getHistoryWord reads the
 * cache, or loads the stored JSON on a pool thread when no cache exists yet. In both cases
 * doHistory turns the words into tags, newest first, pushes them to the view and logs them. Taps
 * on hot or history tags add the word to the cache and start a search through the callback.
 * destroy and clearHistory write or remove the stored copy on a pool thread. setView must be
 * called first so the two objects are linked.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.AppThreadPool;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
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

    /**
     * Null until the first tap, the first addHistoryWord or a completed load from storage. Each
     * entry counts as 1, so it holds at most SEARCH_HOT_WORD_MAX_NUM words.
     */
    volatile LruCache<String, String> lruCache;
    /**
     * 最大的存储的搜索热词数量
     */
    public static final int SEARCH_HOT_WORD_MAX_NUM = 10;
    Context context;
    /**
     * Serves both as the preference key for the whole JSON string and as the prefix of its inner
     * keys, which are SEARCH_HOT_WORD_KEY1, SEARCH_HOT_WORD_KEY2 and so on.
     */
    public static final String SEARCH_HOT_WORD_KEY = "SEARCH_HOT_WORD_KEY";
    protected ShareDataManager mShareDataManager;
    /**
     * Created lazily, either on the calling thread or inside the pool tasks, whichever needs it
     * first.
     */
    AppPreferences appPreferences;
    private int evictionCount;
    private SearchHotWordViewModel searchHotWordViewModel;

    private SearchHotWordContract.ISearchHotWordView mView;
    private CourseSearchBll mCourseSearchBll;

    private ISearchIndexCallback iSearchIndex;

    public void setSearchIndexCallback(ISearchIndexCallback iSearchIndex) {
        this.iSearchIndex = iSearchIndex;
    }

    public void setCourseSearchBll(CourseSearchBll mCourseSearchBll) {
        this.mCourseSearchBll = mCourseSearchBll;
    }

    public SearchHotWordPresenter(Context context, SearchHotWordViewModel searchHotWordViewModel) {
        this.context = context;
        this.searchHotWordViewModel = searchHotWordViewModel;
        // The application context must be a BaseApplication, otherwise this cast throws
        // ClassCastException.
        mShareDataManager = ((BaseApplication) context.getApplicationContext()).getShareDataManager();
    }


    @Override
    public void getHotWord(AbstractBusinessDataCallBack callback) {
        // Without a view model the callback is never invoked, so the pager never draws hot words.
        if (searchHotWordViewModel != null) {
            searchHotWordViewModel.getHotWord(callback);
        }
    }


    @Override
    public List<Tag> getTags(Context context, MutiHotWordEntity mHotWords) {
        // Returns null when there is no view model.
        if (searchHotWordViewModel != null) {
            return searchHotWordViewModel.getTags(context, mHotWords);
        }
        return null;
    }

    /**
     * 点击历史搜索
     */
    @Override
    public void clickHistory(TagView view, Tag tag) {
        if (lruCache == null) {
            lruCache = new LruCache<>(SEARCH_HOT_WORD_MAX_NUM);
        }
        String fullWord = tag.getCompleteText();
        // Putting an existing word moves it to the most-recent end; adding an eleventh distinct
        // word evicts the least recently used one.
        lruCache.put(fullWord, fullWord);
        if (lruCache.evictionCount() != evictionCount) {
            evictionCount = lruCache.evictionCount();
        }
        // 历史搜索也需要直接搜索
        String searchContent = fullWord;
        if (iSearchIndex != null) {
            iSearchIndex.search(searchContent);
        }
        String searchItemPos = tag.getId() + "";
        String searchWord = fullWord;
        buryClickHistory(searchItemPos, searchWord);
    }

    /**
     * 将历史搜索词保存到本地
     */
    @Override
    public void destroy() {
        // When nothing has been loaded or added this session, the stored history is left as it is.
        if (lruCache == null) {
            return;
        }
        // The snapshot runs from least to most recently used, so the oldest word gets key 1. For
        // example, [a, b] is stored as {"SEARCH_HOT_WORD_KEY1":"a","SEARCH_HOT_WORD_KEY2":"b"}.
        final Map<String, String> map = lruCache.snapshot();
        final JSONObject jsonObject = new JSONObject();
        int i = 1;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String word = entry.getKey();
            try {
                jsonObject.put(SEARCH_HOT_WORD_KEY + i++, word);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The JSON is built on the calling thread, and only the preference write moves to the pool
        // thread.
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //保存搜索记录
                if (appPreferences == null) {
                    appPreferences = new AppPreferences(context);
                }
                appPreferences.remove(SEARCH_HOT_WORD_KEY);
                appPreferences.put(SEARCH_HOT_WORD_KEY, jsonObject.toString());
            }
        });
    }

    /**
     * 获取历史搜索词汇
     */
    @Override
    public void getHistoryWord() {
        // An existing cache is shown directly; only the first call in a session reads from
        // storage.
        if (lruCache != null) {
            List<String> list = new ArrayList<>();
            final Map<String, String> snapshots = lruCache.snapshot();
            for (Map.Entry<String, String> entry : snapshots.entrySet()) {
                list.add(entry.getValue());
            }
            doHistory(list);
        } else {
            if (appPreferences == null) {
                appPreferences = new AppPreferences(context);
            }
            AppThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //获取
                        String val = appPreferences.getString(SEARCH_HOT_WORD_KEY);
                        JSONObject jsonObject = new JSONObject(val);
                        LruCache<String, String> loaded = new LruCache<>(SEARCH_HOT_WORD_MAX_NUM);
                        // Reads keys 1 through 10 in order, so the oldest word is put first and
                        // the stored recency order comes back unchanged; missing or empty keys are
                        // skipped.
                        for (int i = 1; i <= SEARCH_HOT_WORD_MAX_NUM; i++) {
                            String word = jsonObject.optString(SEARCH_HOT_WORD_KEY + i);
                            if (!TextUtils.isEmpty(word)) {
                                loaded.put(word, word);
                            }

                        }
                        // Shares its monitor with the synchronized addHistoryWord. Words put in
                        // lruCache during the load are merged after the stored ones, so they count
                        // as more recent, and if the merge passes ten words the oldest stored ones
                        // are evicted.
                        synchronized (SearchHotWordPresenter.this) {
                            // Words added while loading are newer than the stored ones.
                            if (lruCache != null) {
                                for (Map.Entry<String, String> entry : lruCache.snapshot().entrySet()) {
                                    loaded.put(entry.getKey(), entry.getValue());
                                }
                            }
                            lruCache = loaded;
                        }
                        // Built from the merged cache, so words added during the load appear as
                        // well.
                        List<String> list = new ArrayList<>(loaded.snapshot().values());
                        doHistory(list);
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

    /**
     * 把搜索词汇放入历史
     */
    @Override
    public synchronized void addHistoryWord(String word) {
        // Creates the cache on first use, so a word added before any load still gets merged in by
        // getHistoryWord.
        if (lruCache == null) {
            lruCache = new LruCache<>(SEARCH_HOT_WORD_MAX_NUM);
        }
        lruCache.put(word, word);
    }

    @Override
    public void clearHistory() {
        if (lruCache != null) {
            lruCache.evictAll();
        }
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //清除搜索记录
                if (appPreferences == null) {
                    appPreferences = new AppPreferences(context);
                }
                appPreferences.remove(SEARCH_HOT_WORD_KEY);
            }
        });
    }

    private void doHistory(List<String> list) {
        List<Tag> tags = new ArrayList<Tag>();
        // Walks the list backwards so the newest word comes first, while each tag id stays its
        // index in the list. For example, [a, b, c] gives tags c (id 2), b (id 1), a (id 0).
        for (int i = list.size() - 1; i >= 0; i--) {
            String s = list.get(i);
            if (s != null) {
                Tag tag = new Tag();
                tag.setId(i);
                tag.setBackgroundResId(R.drawable.shape_corners_16_solid_fafafa);
                tag.setChecked(false);
                tag.setTextSize(12);
                tag.setTextColor(R.color.COLOR_858C96);
                tag.setCompleteText(s);
                // Words longer than 12 chars are cut, e.g. a 15-char word shows its first 12 chars
                // plus "…". The complete text is kept on the tag for clicks.
                if (!TextUtils.isEmpty(s) && s.length() > 12) {
                    s = s.substring(0, 12) + "…";
                }
                tag.setTitle(s);
                tag.setLeftPadding(SizeUtils.Dp2Px(context, 16));
                tag.setRightPadding(SizeUtils.Dp2Px(context, 16));
                tags.add(tag);
            }
        }
        if (mView != null) {
            mView.setHistoryWord(tags);
        }

        // Logs each word with its position in oldest-first order, matching the tag ids, together
        // with both grade ids.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            String word = list.get(i);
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
        // Links the view back to this presenter, so the view must be non-null.
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void clickSearch(TagView tag, Tag entity, MutiHotWordEntity mHotWords) {
        // The bill may be absent here, unlike in the pager's recommend handler, which requires it.
        if (mCourseSearchBll != null) {
            mCourseSearchBll.saveSearchLog(true);
        }
        mHotWords.getContents();
        // Uses the tag title, whereas clickHistory uses the tag's complete text.
        String word = entity.getTitle();

        addHistoryWord(word);
        if (iSearchIndex != null) {
            iSearchIndex.search(word);
        }

        buryClickHotWord(entity.getId() + "", entity.getTitle());
    }

    /**
     * Sends the same event id as the pager's own buryClickHotWord.
     */
    private void buryClickHotWord(String searchItemPos, String searchWord) {
        BuryUtil.click(R.string.xesmall_click_02_25_002, getSetUserGradeId(), getCurUserGradeId(),
                searchItemPos, searchWord, "");
    }

    /**
     * 当前设置的年级
     */
    private String getSetUserGradeId() {
        // The grade code from the logged-in user's profile.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        // Reads the same per-user filter key as the pager, and falls back to an empty string when
        // no value is stored or mShareDataManager is null.
        return mShareDataManager != null ? mShareDataManager.getString("course_select_grade_sift_select_name_new_630",
                "", ShareDataManager.SHAREDATA_USER) : "";
    }

    /**
     * 点击历史搜索
     */
    private void buryClickHistory(String searchItemPos, String searchWord) {
        // Logs the tapped history tag's id, which is its index in oldest-first order, together
        // with the full word.
        BuryUtil.click(R.string.xesmall_click_02_25_001, getSetUserGradeId(), getCurUserGradeId(),
                searchItemPos, searchWord, "");
    }
}
