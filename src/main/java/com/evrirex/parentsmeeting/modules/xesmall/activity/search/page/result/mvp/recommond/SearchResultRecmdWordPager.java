/*
 * Builds the recommended-words block of a no-result search page. It inflates a layout holding a
 * tag list and a recommended-course title, fills the tags from a SearchResultMergeEntity, and
 * routes chip taps and the show report to the recommendation presenter. The constructor inflates
 * the layout and wires events, so getView is usable right away and addData can follow once data
 * arrives.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.recommond;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultRecmdWordPager {
    View mView;
    SearchResultMergeEntity entity;
    private View vRecommendKeys;
    private TagListView tlvRecommendKeys;
    private String keyWord;
    private View vRecommendCourseTitle;
    private Context mContext;
    SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter;

    public SearchResultRecmdWordPager(Context context, ViewGroup parent,String keyWord, SearchResultContract.ISearchResultRecmdPresenter recmdPresenter) {
        this.mContext=context;
        this.searchResultRecmdPresenter = recmdPresenter;
        this.keyWord = keyWord;
        initView(context, parent);
        initEvent();
    }

    private void initView(Context context, ViewGroup parent) {
        mView = LayoutInflater.from(context).inflate(R.layout.page_course_search_no_result_word_recmd, parent,false);
        tlvRecommendKeys=(TagListView) mView.findViewById(R.id.stl_course_search_no_result_recommend_keys);
        vRecommendKeys=mView.findViewById(R.id.ll_course_search_no_result_recommend_keys);
        vRecommendCourseTitle=mView.findViewById(R.id.ll_course_search_no_result_recommend_courses_title);
    }

    public void initEvent() {
        tlvRecommendKeys.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tabEntity) {
                if(searchResultRecmdPresenter!=null){
                    searchResultRecmdPresenter.clickTag(view, tabEntity);
                }
            }
        });
    }

    /**
     * Requires a non-null entity with a non-null no-result part. A recType of 0 hides the
     * recommended-course title; any other value shows it.
     */
    public void addData(SearchResultMergeEntity entity) {
        this.entity = entity;
        setRecommendKeys(entity.getNoResultEntity().getWords());
        if(entity.getRecType()==0){
            vRecommendCourseTitle.setVisibility(View.GONE);
        }else{
            vRecommendCourseTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On null or empty input, hides the whole words block and returns before any report is sent.
     * Otherwise it removes the old chips before setting new ones, so repeated calls don't stack
     * chips.
     */
    public void setRecommendKeys(List<String> recommendKeys) {
        if(tlvRecommendKeys!=null) {
            if (recommendKeys == null || recommendKeys.isEmpty()) {
                vRecommendKeys.setVisibility(View.GONE);
                return;
            }
            vRecommendKeys.setVisibility(View.VISIBLE);
            tlvRecommendKeys.removeAllViews();
            List<Tag> tags = null;
            if (searchResultRecmdPresenter != null) {
                tags = searchResultRecmdPresenter.setRecommendKeys(recommendKeys);
            }
            // Falls back to an empty list when there is no presenter or it returns null, so
            // setTags and the loop below always get a list.
            if (tags == null) {
                tags = new ArrayList<>();
            }
            tlvRecommendKeys.setTags(tags);

            // Joins the shown words with commas for the show report, bounded by the chip count.
            // For example, words "math" and "english" give "math,english".
            String showKeys = "";
            for (int i = 0; i < tags.size(); i++) {
                if (i != 0) {
                    showKeys += ",";
                }
                showKeys += recommendKeys.get(i);
            }
            if(searchResultRecmdPresenter!=null){
                searchResultRecmdPresenter.buryShowResultRecmdWord(keyWord,"",showKeys);
            }
        }
    }


    public View getView() {
        return mView;
    }
}
