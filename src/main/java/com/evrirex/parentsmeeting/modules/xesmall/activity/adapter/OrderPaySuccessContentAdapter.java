/*
 * Builds the order-pay-success screen as a RecyclerView of mixed content blocks and picks a holder
 * class from each entity's view type. Each holder is bound with its entity, the shared bury entity
 * and the entity before it. Holders created for view type 2 are collected so the owning screen can
 * forward onPause, onResume and onDestroy to them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.BaseViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.ContentCreatorViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.ContentGiftViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.ContentServiceViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.ContentSurveyViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.ContentTipsViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.ContentTitleViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.ContentWebViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder.ContentWxViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderPaySuccessContentAdapter extends XesBuryRecyclerViewAdapter<BaseViewHolder> {
    private List<BaseContentEntity> items;
    private OrderSuccessBuryEntity buryEntity;
    /**
     * Filled only in onCreateViewHolder for view type 2 and emptied only in onDestroy, so it grows
     * with each web holder that RecyclerView creates.
     */
    private List<BaseViewHolder> webHolders = new ArrayList<>();
    /**
     * Handed to survey holders when they are created. setData must run before a survey row is
     * created for that row to get this listener.
     */
    private ContentSurveyViewHolder.OnClickSurveySubmitListener mSubmitListener;

    public void setData(OrderSuccessBuryEntity buryEntity, List<BaseContentEntity> items, ContentSurveyViewHolder.OnClickSurveySubmitListener submitListener) {
        this.items = items;
        this.buryEntity = buryEntity;
        mSubmitListener = submitListener;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 0 to 7 map to the holder classes below; any other code falls back to a title
        // holder.
        switch (viewType) {
            case 0:
                return new ContentTitleViewHolder(parent);
            case 1:
                return new ContentWxViewHolder(parent);
            case 2:
                ContentWebViewHolder webViewHolder = new ContentWebViewHolder(parent);
                addWebHolder(webViewHolder);
                return webViewHolder;
            case 3:
                return new ContentCreatorViewHolder(parent);
            case 4:
                return new ContentServiceViewHolder(parent);
            case 5:
                return new ContentGiftViewHolder(parent);
            case 6:
                return new ContentTipsViewHolder(parent);
            case 7:
                return new ContentSurveyViewHolder(parent,mSubmitListener);
            default:
                return new ContentTitleViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The entity before this one is passed along; for row 0 it is null.
        holder.setItem(items.get(position),buryEntity,getPreviousItem(position));
    }

    /**
     * 获取上一个数据
     *
     * @param current 当前位置
     * @return 上一个数据，不存在时返回 null
     */
    @Nullable
    private BaseContentEntity getPreviousItem(int current) {
        // Returns null for position 0 and for a null or empty list. Otherwise position 3 gives the
        // entity at index 2.
        if (XesEmptyUtils.isEmpty(items) || current == 0) {
            return null;
        }
        return items.get(current - 1);
    }


    @Override
    public int getItemViewType(int position) {
        // Each entity supplies its own view type, which must match a case in onCreateViewHolder to
        // get a dedicated holder.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void itemBuryShow(int position) {

    }

    private void addWebHolder(BaseViewHolder webHolder) {
        webHolders.add(webHolder);
    }

    /**
     * Forwards the call to every collected web holder and skips null entries. The owning screen
     * calls these from its matching lifecycle callbacks.
     */
    public void onPause() {
        for (BaseViewHolder webHolder : webHolders) {
            if (webHolder != null) {
                webHolder.onPause();
            }
        }
    }

    public void onResume() {
        for (BaseViewHolder webHolder : webHolders) {
            if (webHolder != null) {
                webHolder.onResume();
            }
        }
    }

    public void onDestroy() {
        for (BaseViewHolder webHolder : webHolders) {
            if (webHolder != null) {
                webHolder.onDestroy();
            }
        }
        // Cleared after the destroy calls, so later onPause or onResume calls reach none of the
        // already destroyed holders.
        webHolders.clear();
    }
}
