package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.List;

/**
 * Groups the view and presenter interfaces of the hot-word search page.
 */
public class SearchHotWordContract {
    /**
     * 搜索热词
     */
    public interface ISearchHotWordView {
        /**
         * Receives history entries already built as Tag objects.
         */
        void setHistoryWord(List<Tag> tagList);

        /**
         * 给View设置Presenter
         *
         * @param presenter presenter
         */
        void setPresenter(ISearchHotWordPresenter presenter);
    }


    /**
     * Package-private, so only classes in this package can use it. The view interface is public.
     */
    interface ISearchHotWordPresenter {

        /**
         * 获取热词
         *
         * @param callBack callBack
         */
        void getHotWord(AbstractBusinessDataCallBack callBack);

        /**
         * 通过数据解析成Tag
         *
         * @param context context
         * @param entity entity
         * @return List<Tag>
         */
        List<Tag> getTags(Context context, MutiHotWordEntity entity);


        /**
         * 获取搜索记录
         */
        void getHistoryWord();

        /**
         * 清除搜索记录
         */
        void clearHistory();

        /**
         * 点击搜索记录
         *
         * @param tagView tagView
         * @param tag     tag
         */
        void clickHistory(TagView tagView, Tag tag);

        /**
         * 点击热词
         *
         * @param tagView tagView
         * @param tag     tag
         * @param entity  entity
         */
        void clickSearch(TagView tagView, Tag tag, MutiHotWordEntity entity);

        /**
         * 点击搜索，添加到历史纪录中
         *
         * @param word 热词
         */
        void addHistoryWord(String word);


        /**
         * 设置Presenter对应的View
         *
         * @param view view
         */
        void setView(ISearchHotWordView view);


        /**
         * 销毁
         */
        void destroy();

    }

}
