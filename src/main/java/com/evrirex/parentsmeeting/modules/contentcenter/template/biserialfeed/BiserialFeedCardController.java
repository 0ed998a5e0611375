/*
 * Drives one child card of the two-column feed section. It supplies the card layout id and caches
 * the content container once the view exists. On bind it picks a sub-layout from the item's child
 * card type, and on click it opens the item's jump link. The section calls setSuggestWidth to size
 * the card, which reads the cached container, so it relies on onViewCreated having already run.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.biserialfeed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

/**
 * 803
 *
 */
public class BiserialFeedCardController extends BaseChildCardController<BaseItemListTemplateEntity.ItemListBean<BiserialFeedSectionCardEntity.ItemMsg>> {
    /**
     * Content container found in onViewCreated; setSuggestWidth later rewrites its layout params,
     * so it must not be null by then.
     */
    private LinearLayout llContent;

    public BiserialFeedCardController(Context context) {
        super(context);
    }

    /**
     * The card's context must be an Activity for this cast to succeed; a null jump message or
     * empty URL makes TemplateUtil.jumpScheme do nothing.
     */
    @Override
    public void onItemClick(BaseItemListTemplateEntity.ItemListBean<BiserialFeedSectionCardEntity.ItemMsg> entity) {
        // 跳转
        TemplateUtil.jumpScheme((Activity) mContext, entity.getJumpMsg());

    }

    @Override
    public int getCardLayout() {
        return R.layout.content_tempalte_biserial_feed_item;
    }

    @Override
    public void onViewCreated(View rootView) {
        llContent = rootView.findViewById(R.id.child_card);
    }

    @Override
    public void onBindData(BaseItemListTemplateEntity.ItemListBean<BiserialFeedSectionCardEntity.ItemMsg> entity, int position) {
        // The base binding runs before the null check, so it also sees a null entity; only this
        // card's own content is skipped.
        super.onBindData(entity, position);
        if (entity == null){
            // 数据异常直接return
            return;
        }
        addItemView(entity);
    }

    private void addItemView(BaseItemListTemplateEntity.ItemListBean<BiserialFeedSectionCardEntity.ItemMsg> entity){
        BiserialFeedSectionCardEntity.ItemMsg itemMsg = entity.getItemMsg();
        if (itemMsg == null){
            // 数据异常直接return
            return;
        }
        // The child card type chooses the sub-layout: only 0 (image only) is handled, and any
        // other value adds no view.
        int childCardType = itemMsg.getChildCardType();
        switch (childCardType){
            case 0:// 只有图片
                addOnlyImgCard(entity, itemMsg);
                break;

        }
    }

    private void addOnlyImgCard(BaseItemListTemplateEntity.ItemListBean<BiserialFeedSectionCardEntity.ItemMsg> entity, BiserialFeedSectionCardEntity.ItemMsg itemMsg){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_only_img, null);

    }

    /**
     * Gives the root view the width computed by the section, then pins the content area to a
     * 171:200 width-to-height ratio so its height follows that width; for example, a width of 342
     * px resolves to a content height of 400 px.
     */
    public void setSuggestWidth(int size, int suggestWidth) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = suggestWidth;
        rootView.setLayoutParams(layoutParams);
        // The cast requires the content container's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) llContent.getLayoutParams();
        // The ratio is compared first so that setLayoutParams, which requests a new layout, runs
        // only the first time rather than on every rebind.
        if (constraintLayout != null &&
                !TextUtils.equals(constraintLayout.dimensionRatio, "171:200"))
        {
            // 固定内容区域的宽高比
            constraintLayout.dimensionRatio = "171:200";
            llContent.setLayoutParams(constraintLayout);
        }
    }

}
