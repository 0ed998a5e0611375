/*
 * Turns the search bar's events into actions on the host search bar and the hot-word presenter. It
 * registers itself with the given SearchEditVoicePage on construction and keeps the keyword and
 * schema the screen was opened with; on a search it either reopens that schema when the same
 * keyword is searched again, or records history and runs a new search. After destory clears its
 * references, calls that need the host or context do nothing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.searcheditpage;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.mvp.SearchHotWordPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.common.util.BuryUtil;

public class SearchEditVoicePresenter implements SearchResultContract.ISearchVoicePresenter {

    private SearchResultContract.ISearchVoiceBar searchVoiceBar;
    private SearchEditVoicePage iSearchVoiceView;
    private Context mContext;
    /**
     * Schema and keyword the screen was opened with; clickSearch uses them together to decide
     * whether to reopen the previous target.
     */
    private String schemaFromLastActivity;
    private String fromOldActivityString;
    private Logger logger = LoggerFactory.getLogger("SearchEditVoicePage");
    private SearchHotWordPresenter searchHotWordPresenter;

    public SearchEditVoicePresenter(Context mContext, SearchResultContract.ISearchVoiceBar _search_view,
                                    SearchEditVoicePage iSearchVoiceView, String text, String schema, SearchHotWordPresenter searchHotWordPresenter) {
        this.mContext = mContext;
        this.searchVoiceBar = _search_view;
        this.iSearchVoiceView = iSearchVoiceView;
        if (null != iSearchVoiceView) {
            iSearchVoiceView.setPresenter(this);
        }
        this.fromOldActivityString = text;
        this.schemaFromLastActivity = schema;
        this.searchHotWordPresenter = searchHotWordPresenter;
    }

    public void setFromOldActivityString(String _text) {
        fromOldActivityString = _text;
    }

    public void setFromOldActivityScheme(String scheme) {
        this.schemaFromLastActivity = scheme;
    }

    @Override
    public void clickVoice() {
    }

    /**
     * Forwards each edit to the host as a plain string.
     */
    @Override
    public void changeEditText(Editable s) {
        logger.d("afterTextChanged s.length() == 0:" + (s.length() == 0));
        if (null != searchVoiceBar) {
            searchVoiceBar.changeEditText(s.toString());
        }
    }

    @Override
    public void setView(SearchResultContract.ISearchVoiceView _view) {
        iSearchVoiceView = (SearchEditVoicePage) _view;
    }

    /**
     * Afterwards clickSearch returns false and the forwarding methods do nothing.
     */
    @Override
    public void destory() {
        searchVoiceBar = null;
        iSearchVoiceView = null;
        mContext = null;
    }

    /**
     * Returns false without a context or for other actions; the search-button analytics is sent
     * before the action check, so it is recorded for any action while a context exists.
     */
    public boolean clickSearch(int actionId, KeyEvent event, String text) {
        if (mContext == null) {
            return false;
        }
        buryClickSearchBtn(text, fromOldActivityString);
        // Accepts either the keyboard search action or an Enter key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1008005),
                    getSetUserGradeId(), getCurUserGradeId(), text);
            if (null != iSearchVoiceView) {
                iSearchVoiceView.hideSoftInput();
            }
            // 如果前后搜索词一致并且schema不为空，则走这一条路
            if (!TextUtils.isEmpty(text) && text.equals(fromOldActivityString) && !TextUtils.isEmpty(schemaFromLastActivity)) {
                JumpBll.getInstance(mContext).startMoudle(Uri.parse(schemaFromLastActivity));
            } else {
                // History is written only when a host exists to run the search.
                if (null != searchVoiceBar) {
                    addHistory(text);
                    searchVoiceBar.search(text);
                }
            }
            return true;
        }
        return false;
    }

    public void addHistory(String text) {
        if (searchHotWordPresenter != null) {
            searchHotWordPresenter.addHistoryWord(text);
        }
    }

    private String getSetUserGradeId() {
        return SearchResultCommonUtils.getSetGradeId();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    void buryClickSearchBtn(String search_text, String show_words) {
        BuryUtil.click(R.string.click_02_22_003, search_text, getSetUserGradeId(), getCurUserGradeId(), "", show_words);
    }

    /**
     * Reuses the host's edit-change path with the current input, so suggestions refresh without an
     * actual edit.
     */
    public void searchEditClick(String key) {
        if (null != searchVoiceBar) {
            searchVoiceBar.changeEditText(key);
        }
    }

    /**
     * The show flag passes straight through to the host's hot-word request.
     */
    public void clickEditText(String key, boolean show) {
        if (null != searchVoiceBar) {
            searchVoiceBar.getHotWord(key, show);
        }
    }

    public void clickCancel() {
        if (null != searchVoiceBar) {
            searchVoiceBar.clickBack();
        }
    }
}
