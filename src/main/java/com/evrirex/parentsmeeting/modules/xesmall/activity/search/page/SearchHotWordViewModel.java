/*
 * Turns the hot-word search data into display tags and fetches that data from the network.
 * getHotWord asks SearchHotWordHttpManager for the hot words, parses the JSON array response with
 * CourseSearchHttpParser into a MutiHotWordEntity and hands it to the caller's callback. The
 * caller then passes that entity to getTags to build the styled Tag list. The only state is the
 * manager and parser supplied at construction.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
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
     * Builds one Tag per non-null content entry and uses the entry's list index as the tag id, so
     * skipped null entries leave gaps in the ids. Null contents yield an empty list, but
     * mutiHotWordEntity itself must not be null. Names longer than 12 characters are cut to their
     * first 12 plus an ellipsis, so a 15-character name shows 12 characters and "…".
     */
    List<Tag> getTags(Context context, MutiHotWordEntity mutiHotWordEntity) {
        List<Tag> tags = new ArrayList<>();
        List<MutiHotWordEntity.MutilHotWordContent> contents = mutiHotWordEntity.getContents();
        for (int i = 0; contents != null && i < contents.size(); i++) {
            MutiHotWordEntity.MutilHotWordContent hotWordContent = contents.get(i);
            if (hotWordContent != null) {
                Tag tag = new Tag();
                tag.setId(i);
                tag.setBackgroundResId(R.drawable.shape_corners_16_solid_fafafa);
                tag.setChecked(false);
                tag.setTextSize(12);
                tag.setTextColor(R.color.COLOR_858C96);
                String name = hotWordContent.getName();
                if (!TextUtils.isEmpty(name) && name.length() > 12) {
                    name = name.substring(0, 12) + "…";
                }
                tag.setTitle(name);
                tag.setLeftPadding(SizeUtils.Dp2Px(context, 16));
                tag.setRightPadding(SizeUtils.Dp2Px(context, 16));
                // An icon value of 1 adds the fire drawable and replaces the default grey text
                // colour with red.
                if (hotWordContent.getIcon() == 1) {
                    tag.setLeftDrawableResId(R.drawable.bg_search_hot_word_left_fire);
                    tag.setTextColor(R.color.COLOR_EB002A);
                }
                tags.add(tag);
            }
        }
        return tags;
    }

    void getHotWord(final AbstractBusinessDataCallBack hotWordCallBack) {
        searchHotWordHttpManager.getHotWord(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                // The response body must be a JSON array for this cast to succeed; the parsed
                // entity is passed to the callback as its only argument.
                MutiHotWordEntity mutiHotWordEntities = parser.hotWordsIndexParser((JSONArray) responseEntity.getJsonObject());
                hotWordCallBack.onDataSucess(mutiHotWordEntities);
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
