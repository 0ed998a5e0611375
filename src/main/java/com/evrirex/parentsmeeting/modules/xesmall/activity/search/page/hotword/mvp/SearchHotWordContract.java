/*
 * Declares the two sides of the hot-word search screen. The view shows history tags and receives
 * history words for analytics. The presenter fetches hot words and history, reports hot-word
 * exposure, handles tag clicks, clears and adds history, builds tags from a hot-word entity, and
 * releases resources on destroy. The view is handed its presenter through setPresenter, and the
 * presenter gets its view through setView.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.hotword.mvp;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.List;

public class SearchHotWordContract {

    public interface ISearchHotWordView {

        void setHistoryWord(List<Tag> list);

        void setPresenter(ISearchHotWordPresenter mPresenter);

        void setBuryHistroyWord(List<String> list,boolean pageStart);



    }

    interface ISearchHotWordPresenter {

        void setView(ISearchHotWordView mAuthorizePhoneView);

        void getHotWord(AbstractBusinessDataCallBack callBack);

        void buryShowHotWord(String setUserGradeId, String curUserGradeId, String searchSource, String searchPos, String hotWordString, String recommendWord);

        void getHistoryWord();

        void clickHistory(TagView tagview, Tag tag);

        void clickSearch(TagView tagview, Tag tag,MutiHotWordEntity mutiHotWordEntity);

        void clearHistory();

        void addHistoryWord(String keyWord);

        void getHistroyWord(boolean pageStart);

        List<Tag> getTags(Context context,MutiHotWordEntity mutiHotWordEntity);

        void destroy();
    }
}
