/*
 * Shows two small content cards side by side from an array of NormalItemList entries. The first
 * entry must be present; the second is optional. Each present entry fills its card and reports
 * taps to the BurySender with index 0 or 1. The sender field is read when a tap happens, so
 * setClickBurySender can be called before or after binding. viewType 402 routes
 * RecommendContentSmallCardEntity rows here.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendationListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.RecommendContentSmallCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;

public class SmallCardProvider extends BaseItemProvider<RecommendContentSmallCardEntity, BaseViewHolder> {
    /**
     * May be null, in which case card taps log nothing.
     */
    private RecommendationListAdapter.BurySender burySender;

    @Override
    public int layout() {
        return R.layout.follow_template_recommend_colum2_card;
    }
    
    public void setClickBurySender(RecommendationListAdapter.BurySender burySender) {
        this.burySender = burySender;
    }

    @Override
    public void convert(BaseViewHolder helper, final RecommendContentSmallCardEntity data, final int position) {
        if (data == null) { return; }
        // The row is skipped when the array or its first entry is null; a null second entry only
        // hides the second card.
        if (data.getItemLists() == null || data.getItemLists()[0] == null) {
            return;
        }
//        两个widget都会被复用，需要更新data和setOnClickListener
        final FollowRecommend2SmallCard[] cards = new FollowRecommend2SmallCard[2];
        cards[0] = helper.getView(R.id.card1_widget);
        cards[1] = helper.getView(R.id.card2_widget);
        // Reads indices 0 and 1, so the array must have at least two slots.
        for (int i = 0; i < 2; i++) {
            final FollowRecommend2SmallCard card = cards[i];
            final NormalItemList itemData = data.getItemLists()[i];
            if (itemData != null) {
                card.setVisibility(View.VISIBLE);
                card.setData(itemData);
                // A final copy of i so the click listener reports this card's index.
                final int tempIndex = i;
                card.setOnExtClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (burySender != null) {
                            burySender.onClickCardBury(itemData, tempIndex);
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so a lone first card
                // keeps its position and width.
                card.setVisibility(View.INVISIBLE);
                // Clears the listener so a reused card widget does not report an earlier row's
                // item.
                card.setOnExtClickListener(null);
            }
        }
    }


    @Override
    public int viewType() {
        return 402;
    }
}
