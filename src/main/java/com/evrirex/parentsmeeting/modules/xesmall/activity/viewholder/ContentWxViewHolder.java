/*
 * Shows a ContentWxEntity's info in the OrderSuccessContentCard that is the item view itself, and
 * hides the item when there is no info. On bind it applies the top margin, reports a show event
 * chosen by templateId and sets a click listener. That listener calls jump with the info and then
 * reports the matching click event. handleBuryShow and handleBuryClick map templateId 101, 102 and
 * 103 to their resource ids; any other id reports nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentWxEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.OrderSuccessContentCard;

/**
 * 卡片
 */
public class ContentWxViewHolder extends BaseViewHolder<ContentWxEntity> {

    public ContentWxViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_order_pay_success_content_card, parent, false));
    }

    /**
     * No lookups are needed, because the card is reached by casting itemView in setItem.
     */
    @Override
    protected void initView(View view) {
    }

    @Override
    public void setItem(final ContentWxEntity item, final OrderSuccessBuryEntity buryEntity, BaseContentEntity preEntity) {
        // With no info, the method returns before margin, tracking, data and listener are set. The
        // view is hidden and its click listener cleared.
        if (item == null || item.getInfo() == null) {
            itemView.setOnClickListener(null);
            itemView.setVisibility(View.GONE);
            return;
        }
        // Shown again because an earlier bind of a reused holder may have hidden it.
        itemView.setVisibility(View.VISIBLE);
        setMarginTop(preEntity, item);
        handleBuryShow(item.getTemplateId(), buryEntity);
        // The cast relies on the inflated layout's root being an OrderSuccessContentCard; any
        // other root throws ClassCastException.
        OrderSuccessContentCard card = (OrderSuccessContentCard) itemView;
        card.setData(item.getInfo());
        // Rebuilt on every bind so the click uses the current item and bury entity.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(v.getContext(), item.getInfo());
                handleBuryClick(item.getTemplateId(), buryEntity);
            }
        });
    }

    private void handleBuryShow(int templateId, OrderSuccessBuryEntity buryEntity) {
        // A null bury entity skips only the reporting; binding continues normally.
        if (buryEntity == null) {
            return;
        }
        switch (templateId) {
            case 101:
                buryShow(R.string.show_02_45_009, buryEntity.getCourseIds());
                break;
            case 102:
                buryShow(R.string.show_02_45_010, buryEntity.getCourseIds());
                break;
            case 103:
                buryShow(R.string.show_02_45_013, buryEntity.getCourseIds());
                break;
            default:
                break;
        }
    }

    private void handleBuryClick(int templateId, OrderSuccessBuryEntity buryEntity) {
        if (buryEntity == null) {
            return;
        }
        switch (templateId) {
            case 101:
                buryClick(R.string.click_02_45_009, buryEntity.getCourseIds());
                break;
            case 102:
                buryClick(R.string.click_02_45_010, buryEntity.getCourseIds());
                break;
            case 103:
                buryClick(R.string.click_02_45_013, buryEntity.getCourseIds());
                break;
            default:
                break;
        }
    }
}
