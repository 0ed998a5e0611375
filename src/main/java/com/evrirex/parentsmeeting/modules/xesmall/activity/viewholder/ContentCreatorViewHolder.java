/*
 * Fills a horizontal row with one content card per item, framed by 12dp spacers at both ends and
 * 8dp spacers between cards. setItem sets the top margin, fills the row only while it is still
 * empty, sends one show event per fill and then calls addCard for each item. Card width comes from
 * the item count and the screen width, which is the suggested width when pad adaption applies.
 * Each card click opens the item's target and reports its 1-based position.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentCreatorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.OrderSuccessContentCard;

/**
 * 描述：讲师卡片
 */
public class ContentCreatorViewHolder extends BaseViewHolder<ContentCreatorEntity> {

    /**
     * Holds spacers and cards; having any child marks the row as already filled.
     */
    private LinearLayout llHolder;

    public ContentCreatorViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_order_pay_success_creator, parent, false));
    }

    @Override
    protected void initView(View itemView) {
        llHolder = itemView.findViewById(R.id.ll_creator_holder);
    }

    @Override
    public void setItem(ContentCreatorEntity entity, OrderSuccessBuryEntity buryEntity, BaseContentEntity lastTopData) {
        // The margin is updated before the guard, so a reused holder still gets the margin for its
        // new neighbour.
        setMarginTop(lastTopData, entity);
        // 防止卡片重复添加
        if (llHolder.getChildCount() >= 1) {
            // Once filled, later binds return here and keep the old cards, even for a different
            // entity.
            return;
        }
        if (entity == null || XesEmptyUtils.isEmpty(entity.getItems())) {
            return;
        }
        if (buryEntity != null) {
            buryShow(R.string.show_02_45_011, buryEntity.getCourseIds());
        }
        int size = entity.getItems().size();
        // 每项宽度都是动态计算，不写死，左右间距边界12，item间距8
        addSpace(true);
        // For three items the row holds 12dp, card, 8dp, card, 8dp, card, 12dp: seven children.
        for (int index = 0; index < size; index++) {
            addCard(index, size, entity.getItems().get(index), buryEntity);
        }
        addSpace(true);
    }

    private void addCard(final int currentPosition, int size, final OrderSuccessContentItemEntity entity, final OrderSuccessBuryEntity buryEntity) {
        // A null item is skipped along with its spacer; for items A and null the row becomes 12dp,
        // A, 8dp, 12dp.
        if (entity == null) {
            return;
        }
        OrderSuccessContentCard card = new OrderSuccessContentCard(itemView.getContext());
        card.setData(entity);
        // With several cards the button is hidden and the description kept to one line; a lone
        // card keeps its button and two lines.
        if (size > 1) {
            card.getButton().setVisibility(View.GONE);
            card.setDescMaxLines(1);
        } else {
            card.setDescMaxLines(2);
        }
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(view.getContext(), entity);
                if (buryEntity != null) {
                    buryClick(R.string.click_02_45_011, buryEntity.getCourseIds(), currentPosition + 1);
                }
            }
        });
        llHolder.addView(card);
        card.getLayoutParams().width = getCardWidth(size);
        // 最后一个不需要添加间距
        if (currentPosition != size - 1) {
            addSpace(false);
        }
    }

    private void addSpace(boolean isSize) {
        // 左右12,中间8
        int width = XesDensityUtils.dp2px(isSize ? 12 : 8);
        llHolder.addView(getSpace(width));
    }

    private Space getSpace(int width) {
        Space space = new Space(itemView.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        space.setLayoutParams(layoutParams);
        return space;
    }

    private int getCardWidth(int size) {
        // Example with a 1080px screen at density 3: one card is 1080 - 72 = 1008px, two cards are
        // (1080 - 72 - 24) / 2 = 492px each, three or more are (1080 - 36 - 48 - 81) / 2 = 457px
        // each after integer division.
        switch (size) {
            case 1:
                return getScreenWidth() - XesDensityUtils.dp2px(12) * 2;
            case 2:
                return (getScreenWidth() - XesDensityUtils.dp2px(12) * 2 - XesDensityUtils.dp2px(8)) / 2;
            default:
                return (getScreenWidth() - XesDensityUtils.dp2px(12) - XesDensityUtils.dp2px(8) * 2 - XesDensityUtils.dp2px(27)) / 2;
        }
    }

    private int getScreenWidth() {
        // The context must be an Activity for the pad check.
        Activity activity = (Activity) itemView.getContext();
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            return XesScreenUtils.getSuggestWidth(itemView.getContext(), true);
        } else {
            return XesScreenUtils.getScreenWidth();
        }
    }

}
