/*
 * Binds a direct search-result row for entities with view type 2, showing an optional circular
 * icon, a title, an optional subtitle and a button label. Each bind also hangs an attach listener
 * on the row. That listener records a show event with the title whenever the row enters the
 * window. The listener is stored in a tag on the row, so the next bind can remove it before adding
 * its own.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchThroughEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class SearchThroughItem implements RItemViewInterface<SearchThroughEntity> {
    private ImageView ivContentSearchTeacherIcon;
    private TextView tvSearchThroughResultTitle;
    private TextView tvSearchThroughResultContent;
    private TextView tvJump;
    private View divider;
    private ConstraintLayout clSearchThroughResult;
    private Context context;

    public SearchThroughItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_through;
    }

    @Override
    public boolean isShowView(SearchThroughEntity item, int position) {
        return item.getViewType() == 2;
    }

    @Override
    public void initView(ViewHolder view, int position) {
        ivContentSearchTeacherIcon = (ImageView) view.getView(R.id.iv_content_search_through_icon);
        tvSearchThroughResultTitle = (TextView) view.getView(R.id.tv_search_through_result_title);
        tvSearchThroughResultContent = (TextView) view.getView(R.id.tv_search_through_result_content);
        tvJump = (TextView) view.getView(R.id.tv_jump);
        divider = view.getView(R.id.tv_content_search_teacher_divider);
        clSearchThroughResult = (ConstraintLayout) view.getView(R.id.cl_search_through_result);
    }

    @Override
    public void convert(ViewHolder holder, final SearchThroughEntity searchThroughEntity, int position) {
        // A null entity leaves the row showing whatever it was last bound to.
        if (searchThroughEntity == null) {
            return;
        }

        // Without an image URL, the icon view is not touched.
        if (!TextUtils.isEmpty(searchThroughEntity.getImg())) {
            ImageLoader.with(context).
                    load(searchThroughEntity.getImg())
                    .asCircle()
                    .placeHolder(R.drawable.icon_search_through_result)
                    .error(R.drawable.icon_search_through_result)
                    .into(ivContentSearchTeacherIcon);
        }

        // The title view's id serves only as a tag key on the row view. The old listener must be
        // removed first because rows are recycled. Without this, a row bound five times would fire
        // five show events on each attach, some with old titles.
        Object oldListener = holder.itemView.getTag(R.id.tv_search_through_result_title);
        if (oldListener instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldListener);
            holder.itemView.setTag(R.id.tv_search_through_result_title, null);
        }
        // An empty title sets neither the text nor the listener.
        if (!TextUtils.isEmpty(searchThroughEntity.getTitle())) {
            tvSearchThroughResultTitle.setText(searchThroughEntity.getTitle());
            // Fires on every attach, not just once, so scrolling a row out and back in records
            // another show event.
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    BuryUtil.show(R.string.show_02_22_005, searchThroughEntity.getTitle());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            holder.itemView.addOnAttachStateChangeListener(listener);
            holder.itemView.setTag(R.id.tv_search_through_result_title, listener);
        }

        // Visibility is set in both branches so a recycled row does not keep a subtitle from a
        // previous bind.
        if (!TextUtils.isEmpty(searchThroughEntity.getSubtitle())) {
            tvSearchThroughResultContent.setText(searchThroughEntity.getSubtitle());
            tvSearchThroughResultContent.setVisibility(View.VISIBLE);
        } else {
            tvSearchThroughResultContent.setVisibility(View.GONE);
        }

        // With no button text, the previous label is kept.
        if (!TextUtils.isEmpty(searchThroughEntity.getButtonText())) {
            tvJump.setText(searchThroughEntity.getButtonText());
        }
    }
}
