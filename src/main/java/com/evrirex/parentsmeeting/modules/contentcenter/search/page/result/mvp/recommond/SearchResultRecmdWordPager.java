/*
 * Builds the word row of the no-result screen: the recommended search words as tappable tags plus
 * a recommended-courses title. The constructor inflates the layout and wires tag taps to the
 * presenter's clickTag; addData then fills the row from a SearchResultMergeEntity each time the
 * row is bound. Tag objects come from the presenter, and whenever words are shown a show event
 * listing them is reported.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultRecmdWordPager {

    View mView;
    private Context mContext;
    private TagListView tlvRecommendKeys;
    private View vRecommendKeys;
    private View vRecommendCourseTitle;//推荐课程标题，展示与否与recType有关
    SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter;
    private String keyWord;
    SearchResultMergeEntity entity;//当前页面实体

    public SearchResultRecmdWordPager(Context context, ViewGroup viewGroup, String kewWord,SearchResultContract.ISearchResultRecmdPresenter searchResultRecmdPresenter){
        mContext = context;
        this.searchResultRecmdPresenter = searchResultRecmdPresenter;
        this.keyWord = kewWord;
        initView(context, viewGroup);
        initEvent();
    }

    private void initView(Context context, ViewGroup viewGroup){

        // Not attached to the parent, because RecyclerView adds the returned view itself as the
        // item view.
        mView = LayoutInflater.from(context).inflate(R.layout.page_content_search_no_result_word_recmd, viewGroup, false);
        tlvRecommendKeys = mView.findViewById(R.id.stl_course_search_no_result_recommend_keys);
        vRecommendKeys = mView.findViewById(R.id.ll_course_search_no_result_recommend_keys);
        vRecommendCourseTitle = mView.findViewById(R.id.ll_course_search_no_result_recommend_courses_title);
    }

    public void initEvent() {
        tlvRecommendKeys.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if(searchResultRecmdPresenter!=null){
                    searchResultRecmdPresenter.clickTag(tagView, tag);
                }
            }
        });
    }

    public void addData(SearchResultMergeEntity _entity){
        this.entity = _entity;
        setRecommendKeys(_entity.getNoResultEntity().getWords());
        // The course title is hidden only for recType 0 and shown for any other value.
        if(_entity.getRecType() == 0){
            vRecommendCourseTitle.setVisibility(View.GONE);
        }else{
            vRecommendCourseTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setRecommendKeys(List<String> keys) {
        if (tlvRecommendKeys == null) {
            return;
        }
        // A null or empty words list hides the whole keys block, while the row itself stays in the
        // list.
        if (keys == null || keys.isEmpty()) {

            vRecommendKeys.setVisibility(View.GONE);

        } else {

            vRecommendKeys.setVisibility(View.VISIBLE);
            // Existing tag views are removed before the new tags are set.
            tlvRecommendKeys.removeAllViews();

            List<Tag> list = null;
            if(searchResultRecmdPresenter!=null){
                list = searchResultRecmdPresenter.setRecommendKeys(keys);
            }
            // Without a presenter the tag list is empty, which also leaves query_list empty.
            if(list==null){
                list = new ArrayList<>();
            }

            tlvRecommendKeys.setTags(list);
            String query_list = "";
            // Joins the keys with commas, so keys ["math","english"] give "math,english"; it walks
            // list.size() keys, which equals keys.size() because the presenter makes one tag per
            // key.
            for (int i=0;i<list.size();i++) {
                if(i!=0){
                    query_list += ",";
                }
                query_list+=keys.get(i);
            }
            if(searchResultRecmdPresenter!=null){
                // Reported on every addData call that has words, with an empty exp tag argument.
                searchResultRecmdPresenter.buryShowResultRecmdWord(keyWord, "", query_list);
            }
        }
    }


    public View getView(){
        return mView;
    }
}
