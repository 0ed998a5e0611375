package com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.mvp;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagView;

import org.json.JSONObject;

import java.util.List;

/**
 * Groups the view and presenter interfaces of the hot-word search page.
 */
public class SearchHotWordContract {

    /**
     * The presenter pushes history tags for display and history strings for tracking through this
     * view.
     */
    public interface ISearchHotWordView {

        void setHistoryWord(List<Tag> list);

        void setPresenter(ISearchHotWordPresenter presenter);

        /**
         * When pageStart is true, the page-start tracking event is also sent once the history list
         * is stored.
         */
        void setBuryHistroyWord(List<String> list, boolean pageStart);
    }

    interface ISearchHotWordPresenter {

        void setView(ISearchHotWordView view);

        void getHotWord(AbstractBusinessDataCallBack callBack);

        List<Tag> getTags(Context context, MutiHotWordEntity mutiHotWordEntity);

        void getHistoryWord();

        void getHistroyWord(boolean pageStart);

        void clickHistory(TagView tagView, Tag tag);

        void clickSearch(TagView tagView, Tag tag, MutiHotWordEntity mutiHotWordEntity);

        void clickHotSearchListItem(String searchStr, String jump);

        void clickKeyWordContent();

        String mergeJson(JSONObject clickBury, JSONObject publicBury);

        void buryShowHotWord(List<MutiHotWordEntity.MutilHotWordContent> contents, String setGradeId, String curGradeId,
                             String hotWordSize, String expTag, String searchStrAppendHotWordList, String id);

        void clearHistory();

        void addHistoryWord(String keyWord);

        void destroy();
    }
}
