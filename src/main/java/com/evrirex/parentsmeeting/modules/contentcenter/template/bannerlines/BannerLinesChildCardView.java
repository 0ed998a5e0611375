/*
 * Binds one banner card in a banner row: it loads the item's cover into an image, opens the item's
 * jump target on click, and reports show and click events through SectionBuryHelper. The row
 * controller calls setSuggestWidth to give each card its width and, through a spacer's dimension
 * ratio, its height. onViewCreated must run first, because it sets the spacer and image fields
 * that the later calls use.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerlines;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

public class BannerLinesChildCardView extends
        BaseChildCardController<BaseItemListTemplateEntity.ItemListBean<BannerLinesSectionEntity.ItemMsg>> {


    /**
     * Spacer inside a ConstraintLayout whose dimensionRatio sets the card height from its width;
     * it is assigned in onViewCreated.
     */
    private View space;
    private ImageView content;
    private LayoutInflater inflater;

    public BannerLinesChildCardView(Context context) {
        super(context);
    }

    @Override
    public void onItemClick(
            BaseItemListTemplateEntity.ItemListBean<BannerLinesSectionEntity.ItemMsg> itemBean) {
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        TemplateUtil.jumpScheme((Activity) mContext, itemBean.getJumpMsg());
        SectionBuryHelper.click(itemBean);
    }

    @Override
    public int getCardLayout() {
        return R.layout.content_banner_lines_card;
    }

    @Override
    public void onViewCreated(View rootView) {
        space = rootView.findViewById(R.id.space_content);
        content = rootView.findViewById(R.id.template_content_banner_lines_img);
    }

    @Override
    public void onBindData(
            BaseItemListTemplateEntity.ItemListBean<BannerLinesSectionEntity.ItemMsg> model, int position) {
        super.onBindData(model, position);
        BannerLinesSectionEntity.ItemMsg itemMsg = model.getItemMsg();
        // When the item has no data, the image load and the show report are both skipped, so the
        // image keeps whatever it showed before.
        if (itemMsg == null) {
            return;
        }
        ImageLoader.with(content.getContext())
                .load(itemMsg.getCoverImgUrl())
                .rectRoundCorner(16)
                .scaleType(ImageView.ScaleType.FIT_XY)
                .into(content);
        SectionBuryHelper.show(model);
    }

    /**
     * 设置content大小
     *
     * @param size    多少个content
     * @param width   控件宽度
     * @param preW    比例宽度
     * @param perH    比例高度
     */
    public void setSuggestWidth(int size, float width, float preW, float perH) {
        // The string has the form width:height, for example "490.0:139.60114"; ConstraintLayout
        // uses only the proportion between the two numbers.
        String dimensionRatio = String.valueOf(preW) + ":" + String.valueOf(perH);
        //设置content父布局宽度
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The cast drops any fraction, so a width of 490.7 becomes 490 px.
        layoutParams.width = (int) width;
        rootView.setLayoutParams(layoutParams);

        //根据比例调整space的高度，设置content的宽、高
        ConstraintLayout.LayoutParams spaceLayoutParams =
                (ConstraintLayout.LayoutParams) space.getLayoutParams();
        // The cast above requires the spacer's parent to be a ConstraintLayout; when the spacer
        // has no params yet, the ratio is not applied.
        if (spaceLayoutParams != null) {
            spaceLayoutParams.dimensionRatio = dimensionRatio;
            space.setLayoutParams(spaceLayoutParams);
        }
    }

}
