/*
 * Builds and fills one creator row: avatar, name, introduction and a row of labels. The
 * constructor inflates the row without attaching it, finds the child views and registers itself
 * with the item presenter, which supplies the tags and handles tag clicks. setEntity stores the
 * entity and position that a later tag click passes back to the presenter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.widget.SearchTagListView;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.List;

public class ItemSearchResultCreatorPager implements SearchResultContract.ISearchResultCourseItemView {
    Context mContext;
    private View mView;


    SearchResultCreatorEntity.ItemEntity searchResultCreatorEntity;
    private ImageView imageView;
    private TextView tvHeader;
    private SearchTagListView tagLisView;
    TextView tvIntroduce;
    private SearchResultContract.ISearchResultCourseItemPresenter presenter;
    private int pos;


    public ItemSearchResultCreatorPager(Context mContext, ItemSearchResultCreatorPresenter itemSearchResultCreatorPresenter, ViewGroup viewGroup) {
        this.mContext = mContext;
        // attachToRoot is false, so the caller decides when the row is added to the parent.
        mView = LayoutInflater.from(this.mContext).inflate(R.layout.item_search_result_creator, viewGroup, false);
        imageView = mView.findViewById(R.id.iv_search_result_creator_teacher_head);
        tvHeader = mView.findViewById(R.id.tv_search_result_creator_teacher);
        tagLisView = mView.findViewById(R.id.ls_search_result_creator_tag);
        tagLisView.setClickable(false);
        tvIntroduce = mView.findViewById(R.id.tv_search_result_creator_introduce);
        presenter = itemSearchResultCreatorPresenter;
        if (presenter != null) {
            // The presenter is given this view so it can reach it later; setPresenter can still
            // replace the presenter afterwards.
            presenter.setView(this);
        }
        initListener();
    }


    private void initListener() {
        tagLisView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag) {
                if (presenter != null) {
                    // A tag click acts on the whole row's entity, not the tag; the entity and pos
                    // come from the last setEntity call and are unset before the first one.
                    presenter.click(mContext, view, searchResultCreatorEntity, pos);
                }
            }
        });
    }

    public void setEntity(SearchResultCreatorEntity.ItemEntity entity, int pos) {
        // A null entity leaves the row showing whatever it showed before.
        if (entity == null) {
            return;
        }
        this.pos = pos;
        this.searchResultCreatorEntity = entity;
        // An empty avatar URL clears whatever image the view already holds.
        if (!TextUtils.isEmpty(entity.getCreatorAvatar())) {
            ImageLoader.with(mContext).load(entity.getCreatorAvatar()).asCircle().into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }

        if (tagLisView != null) {
            // Tags show only when a presenter exists and returns at least one tag; otherwise the
            // tag row is hidden, which also hides labels left over from a previous entity.
            if (presenter != null) {
                List<Tag> item = presenter.getTags(entity.getCreatorLabel());
                if (item != null && item.size() != 0) {
                    tagLisView.setTags(item);
                    tagLisView.setVisibility(View.VISIBLE);
                } else {
                    tagLisView.setVisibility(View.GONE);
                }
            } else {
                tagLisView.setVisibility(View.GONE);
            }
        }
        // Name and introduction are parsed as HTML, so any markup in them is rendered rather than
        // shown as text.
        tvHeader.setText(Html.fromHtml(entity.getCreatorName()));
        tvIntroduce.setText(Html.fromHtml(entity.getCreatorIntroduction()));

    }

    @Override
    public void setPresenter(SearchResultContract.ISearchResultCourseItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getView() {
        return mView;
    }


}
