/*
 * Renders a recommended-keywords search result (type 3) as a list of tappable tags. convert
 * rebuilds the tags from the entity's keyword list on every bind. A tap runs a new search through
 * the ISearchIndexCallback given in setSearchIndexCallback, then notifies the optional second tag
 * listener. If no callback is set, taps do nothing and the second listener is not called either.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.item;

import android.content.Context;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.SearchCon;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultRecommendItem implements RItemViewInterface<CourseMallEntity> {
    private Context context;
    /**
     * Left null until setSearchIndexCallback is called. Taps before then are ignored.
     */
    private ISearchIndexCallback searchIndexCallback;
    private TagListView tlvSearchRecommend;

    public SearchResultRecommendItem(Context context) {
        this.context = context;
    }

    public void setSearchIndexCallback(ISearchIndexCallback searchIndexCallback) {
        this.searchIndexCallback = searchIndexCallback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_search_recommend_keywords_card;
    }

    @Override
    public boolean isShowView(CourseMallEntity t, int position) {
        return SearchCon.SEARCH_TYPE_RECOMMEND == t.getSearchType();
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tlvSearchRecommend = holder.getConvertView().findViewById(R.id.stl_course_search_result_recommend);
    }

    @Override
    public void convert(ViewHolder holder, CourseMallEntity courseMallEntity, int position) {
        // The tag list is cleared first so that a recycled row does not keep tags from an earlier
        // entity.
        tlvSearchRecommend.removeAllViews();
        final List<String> recommendKeywords = courseMallEntity.getSearchRecommendKeywords();
        final List<Tag> tags = new ArrayList<>();
        // The keyword list must be non-null, since size() is called on it. Each tag's id is its
        // index in that list.
        for (int i = 0; i < recommendKeywords.size(); i++) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setBackgroundResId(R.drawable.shape_corners_16_solid_fafafa);
            tag.setChecked(false);
            tag.setTextSize(12);
            // Passes the color resource id itself rather than a resolved color value.
            tag.setTextColor(R.color.COLOR_858C96);
            tag.setTitle(recommendKeywords.get(i));
            // 16dp of horizontal padding on each side, converted to pixels for this device.
            tag.setLeftPadding(SizeUtils.Dp2Px(context, 16));
            tag.setRightPadding(SizeUtils.Dp2Px(context, 16));
            tags.add(tag);
        }
        tlvSearchRecommend.setTags(tags);
        tlvSearchRecommend.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // Both the search and the second listener need a set callback and a non-null tag.
                // The second listener always fires after the search.
                if (searchIndexCallback != null && tag != null) {
                    searchIndexCallback.search(tag.getTitle());
                    if (onBuryTagClickListener!=null) {
                        onBuryTagClickListener.onTagClick(tagView,tag);
                    }
                }
            }
        });
    }

    public TagListView.OnTagClickListener  getOnBuryTagClickListener() {
        return onBuryTagClickListener;
    }

    public void setOnBuryTagClickListener(TagListView.OnTagClickListener onBuryTagClickListener) {
        this.onBuryTagClickListener = onBuryTagClickListener;
    }

    /**
     * Optional second listener, called after each tag-triggered search; null skips it.
     */
    private TagListView.OnTagClickListener onBuryTagClickListener;

}
