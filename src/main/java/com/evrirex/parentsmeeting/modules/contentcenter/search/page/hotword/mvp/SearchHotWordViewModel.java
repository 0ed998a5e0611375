/*
 * Supplies hot-word data for the presenter. It fetches hot words over HTTP, parses the response
 * with CourseSearchHttpParser and hands the entity to the caller's callback; it also turns an
 * entity's contents into display tags. Only a successful response reaches the callback.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.SearchHotWordHttpManager;
import com.evrirex.ui.widget.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

public class SearchHotWordViewModel {
    CourseSearchHttpParser parser;
    SearchHotWordHttpManager searchHotWordHttpManager;

    public SearchHotWordViewModel(SearchHotWordHttpManager searchHotWordHttpManager, CourseSearchHttpParser parser) {
        this.searchHotWordHttpManager = searchHotWordHttpManager;
        this.parser = parser;
    }

    /**
     * Builds a new list on each call. Null contents give an empty list, and null entries are
     * skipped.
     */
    public List<Tag> getTags(Context mContext, MutiHotWordEntity mutiHotWordEntity) {
        List<Tag> list = new ArrayList<>();
        List<MutiHotWordEntity.MutilHotWordContent> mutilHotWordContents = mutiHotWordEntity.getContents();
        for (int i = 0; null != mutilHotWordContents && i < mutilHotWordContents.size(); i++) {
            MutiHotWordEntity.MutilHotWordContent mutilHotWordContent = mutilHotWordContents.get(i);
            if (null != mutilHotWordContent) {
                Tag mSingTag = new Tag();
                // The id stays the index in contents even when earlier entries were skipped, so
                // clickSearch can look the word up by id. For example, if entry 0 is null, the
                // first tag still has id 1.
                mSingTag.setId(i);
                mSingTag.setBackgroundResId(R.drawable.gb_corners_24_f4f4f4);
                mSingTag.setChecked(false);
                mSingTag.setTextSize(15);
                mSingTag.setTextColor(R.color.COLOR_333333);
                String mutilItem = mutilHotWordContent.getName();
                mSingTag.setCompleteText(mutilItem);
                String show = mutilHotWordContent.getName();
                // Names longer than 12 characters are cut to 12 followed by an ellipsis; the
                // complete text keeps the full name.
                if (!TextUtils.isEmpty(mutilItem) && mutilItem.length() > 12) {
                    show = show.substring(0, 12) + "\u2026";
                }
                mSingTag.setTitle(show);
                mSingTag.setTopPadding(XesDensityUtils.dp2px(5f));
                mSingTag.setBottomPadding(XesDensityUtils.dp2px(5f));
                mSingTag.setLeftPadding(XesDensityUtils.dp2px(12f));
                mSingTag.setRightPadding(XesDensityUtils.dp2px(12f));
                // Only an icon value of exactly 1 adds the left fire drawable.
                if (mutilHotWordContent.getIcon() == 1) {
                    mSingTag.setLeftDrawableResId(R.drawable.bg_search_hot_word_left_fire);
                }
                list.add(mSingTag);
            }
        }
        return list;
    }

    public void getHotWord(final AbstractBusinessDataCallBack hotWordCallBack) {
        searchHotWordHttpManager.getHotWord(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The parsed entity is delivered before logging, so the caller gets data even if
                // the logging line fails.
                MutiHotWordEntity mutiHotWordEntity = parser.hotWordsIndexParser(responseEntity);
                hotWordCallBack.onDataSucess(mutiHotWordEntity);
                Loger.i("====voice search hotwords net   " + responseEntity.getJsonObject().toString());
                responseEntity.getJsonObject();

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }
        });
    }
}
