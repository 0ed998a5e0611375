/*
 * Builds one creator row of the search results and fills it from a creator item: a circular
 * avatar, name, introduction, an optional identity line and an optional tag row. The constructor
 * inflates the row and registers the row with the presenter through setView. Tag styling and tag
 * clicks are both handed to that presenter. setEntity must run before a tag click means anything,
 * because the click passes back the item and position stored there. After destory the presenter is
 * gone, so tag clicks do nothing and the tag row is hidden on the next bind.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.SearchTagListView;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.List;

public class ItemSearchResultCreatorPager implements SearchResultContract.ISearchResultCourseItemView {

    /**
     * Row position from the last successful setEntity, passed back unchanged on tag clicks.
     */
    private int pos;

    private View mView;

    private TextView tvHeader;
    private TextView tvIdentity;
    /**
     * Null until setEntity is given a non-null item; the tag click listener reads it at click
     * time, not at registration time.
     */
    SearchResultCreatorEntity.ItemEntity searchResultCreatorEntity;
    Context mContext;
    TextView tvIntroduce;
    private SearchTagListView tagLisView;


    private ImageView imageView;
    View sepatorView;

    private SearchResultContract.ISearchResultCourseItemPresenter presenter;

    /**
     * The layout is inflated with attachToRoot false, so the caller must add getView() to a parent
     * itself.
     */
    public ItemSearchResultCreatorPager(Context context, ItemSearchResultCreatorPresenter itemSearchResultCreatorPresenter, ViewGroup viewGroup) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_creator, viewGroup, false);
        imageView = mView.findViewById(R.id.iv_search_result_creator_teacher_head);
        tvHeader = mView.findViewById(R.id.tv_search_result_creator_teacher);
        tvIdentity = mView.findViewById(R.id.tv_search_result_creator_identity);
        tagLisView = mView.findViewById(R.id.ls_search_result_creator_tag);
        tagLisView.setClickable(false);
        tvIntroduce = mView.findViewById(R.id.tv_search_result_creator_introduce);
        sepatorView = mView.findViewById(R.id.view_xesmall_creatore_item_pader);
        this.presenter = itemSearchResultCreatorPresenter;
        if (this.presenter != null) {
            this.presenter.setView(this);
        }
        initListener();
    }


    private void initListener() {

        tagLisView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag) {
                // Checked at click time because destory or setPresenter may have changed the
                // presenter since the listener was set.
                if (null != presenter) {
                    presenter.click(mContext, view, searchResultCreatorEntity, pos);
                }
            }
        });

    }


    public void setEntity(SearchResultCreatorEntity.ItemEntity searchResultCreatorEntity, int pos) {
        // A null item returns before anything changes, so the views keep whatever a previous call
        // bound.
        if (null == searchResultCreatorEntity) {
            return;
        }

        this.pos = pos;
        this.searchResultCreatorEntity = searchResultCreatorEntity;
        // When the avatar URL is empty, no load is made and the image view is cleared.
        if (!TextUtils.isEmpty(searchResultCreatorEntity.getCreatorAvatar())) {
            //显示图片
            ImageLoader.with(mContext)
                    .load(searchResultCreatorEntity.getCreatorAvatar())
                    .asCircle()
                    .into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }


        if (null != tagLisView && null != presenter) {
            // getTags returns null for a null or empty label list, so the null check below also
            // covers "no labels".
            List<Tag> tags = presenter.getTags(searchResultCreatorEntity.getCreatorLabel());
            if (null != tags && tags.size() != 0) {
                tagLisView.setTags(tags);
                tagLisView.setVisibility(View.VISIBLE);
                // Tag rows use 16dp avatar margins and rows without tags use 18dp. The margins
                // change only when the avatar sits in a ConstraintLayout; the instanceof test also
                // rejects null.
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (null != layoutParams && layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) layoutParams;
                    constraintLayout.topMargin = XesDensityUtils.dp2px(16);
                    constraintLayout.bottomMargin = XesDensityUtils.dp2px(16);
                    imageView.setLayoutParams(constraintLayout);
                }
            } else {
                tagLisView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (null != layoutParams && layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) layoutParams;
                    constraintLayout.topMargin = XesDensityUtils.dp2px(18);
                    constraintLayout.bottomMargin = XesDensityUtils.dp2px(18);
                    imageView.setLayoutParams(constraintLayout);
                }
            }
        } else if (null != tagLisView) {
            // Without a presenter no tags can be built, so the row is hidden and the avatar
            // margins keep their previous values.
            tagLisView.setVisibility(View.GONE);
        }


        //显示名字
        tvHeader.setText(Html.fromHtml(searchResultCreatorEntity.getCreatorName()));

        //显示简介
        tvIntroduce.setText(Html.fromHtml(searchResultCreatorEntity.getCreatorIntroduction()));

        //认证信息
        String identityInfo = searchResultCreatorEntity.getIdentityInfo();

        if (!TextUtils.isEmpty(identityInfo)) {
            tvIdentity.setVisibility(View.VISIBLE);
            // The text is prefixed with a middle dot, e.g. "Teacher" is shown as "· Teacher".
            tvIdentity.setText("· " + identityInfo);
        } else {
            tvIdentity.setVisibility(View.GONE);
        }

    }


    @Override
    public void setPresenter(SearchResultContract.ISearchResultCourseItemPresenter presenter) {
        // Only swaps the reference; unlike the constructor, it does not call setView on the new
        // presenter.
        this.presenter = presenter;
    }

    @Override
    public void destory() {
        this.presenter = null;
        this.mContext = null;
    }


    public void hideShadow() {
        // Null-checked because the separator is looked up by id and may be absent from the layout.
        if (null != sepatorView) {
            sepatorView.setVisibility(View.GONE);
        }
    }


    @Override
    public View getView() {
        return mView;
    }
}
