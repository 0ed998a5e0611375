/*
 * Fetches the hot-word list over HTTP and turns it into Tag objects for the search page.
 * getHotWord parses the JSON array response with CourseSearchHttpParser and hands the resulting
 * MutiHotWordEntity to the caller's callback. getTags then maps that entity's contents to tags
 * whose ids are their positions, and SearchHotWordPresenter.clickSearch uses those ids to find the
 * clicked entry.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.hotword.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http.SearchHotWordHttpManager;
import com.evrirex.ui.widget.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SearchHotWordViewModel {
    SearchHotWordHttpManager searchHotWordHttpManager;
    CourseSearchHttpParser parser;

    public SearchHotWordViewModel(SearchHotWordHttpManager searchHotWordHttpManager, CourseSearchHttpParser parser) {
        this.searchHotWordHttpManager = searchHotWordHttpManager;
        this.parser = parser;
    }

    /**
     * mutiHotWordEntity must be non-null; a null contents list yields an empty list.
     */
    public List<Tag> getTags(Context context, MutiHotWordEntity mutiHotWordEntity) {
        List<Tag> tags = new ArrayList<>();
        List<MutiHotWordEntity.MutilHotWordContent> mutilHotWordContentList = mutiHotWordEntity.getContents();
        for (int i = 0; mutilHotWordContentList != null && i < mutilHotWordContentList.size(); i++) {
            MutiHotWordEntity.MutilHotWordContent mutilHotWordContent = mutilHotWordContentList.get(i);
            if (mutilHotWordContent == null) {
                continue;
            }
            Tag tag = new Tag();
            // The id is the index in the contents list even after earlier null entries are
            // skipped, so it still matches the position clickSearch looks up.
            tag.setId(i);
            tag.setBackgroundResId(R.drawable.shape_corners_16_solid_fafafa);
            tag.setChecked(false);
            tag.setTextSize(12);
            tag.setTextColor(R.color.COLOR_858C96);
            String string = mutilHotWordContent.getName();
            tag.setCompleteText(string);
            // A 20-character name is titled with its first 12 characters and an ellipsis, while
            // completeText keeps the whole name.
            if (!TextUtils.isEmpty(string) && string.length() > 12) {
                string = string.substring(0, 12) + "…";
            }
            tag.setTitle(string);
            tag.setLeftPadding(SizeUtils.Dp2Px(context, 16));
            tag.setRightPadding(SizeUtils.Dp2Px(context, 16));
            // An icon value of 1 marks a highlighted word: it gets the fire drawable on the left
            // and red text in place of the grey set above.
            if (mutilHotWordContent.getIcon() == 1) {
                tag.setLeftDrawableResId(R.drawable.bg_search_hot_word_left_fire);
                tag.setTextColor(R.color.COLOR_EB002A);
            }
            tags.add(tag);
        }
        return tags;
    }

    public void getHotWord(final AbstractBusinessDataCallBack hotWordCallBack) {
        searchHotWordHttpManager.getHotWord(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The success payload must be a JSON array; any other type makes this cast throw
                // ClassCastException out of onPmSuccess.
                JSONArray jsonObject = (JSONArray) responseEntity.getJsonObject();
                MutiHotWordEntity hotWordEntitys = parser.hotWordsIndexParser(jsonObject);
                // The callback runs before the log line, so an exception from the callback skips
                // the logging.
                hotWordCallBack.onDataSucess(hotWordEntitys);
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
