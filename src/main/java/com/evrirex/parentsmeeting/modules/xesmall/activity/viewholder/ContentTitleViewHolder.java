/*
 * Shows one title string from a ContentTitleEntity in an inflated TextView; the bury entity and
 * the preceding item are ignored, so unlike the other holders it applies no top margin.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentTitleEntity;

/**
 * 标题
 */
public class ContentTitleViewHolder extends BaseViewHolder<ContentTitleEntity> {

    private TextView tvTitle;

    public ContentTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_order_pay_success_content_title, parent, false));
    }

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_content_title);
    }

    @Override
    public void setItem(ContentTitleEntity item, OrderSuccessBuryEntity buryEntity, BaseContentEntity preEntity) {
        // Set straight from the item on every bind; the item is dereferenced without a null check,
        // so it must be non-null.
        tvTitle.setText(item.getTitle());
    }
}
