/*
 * Section-level holder for the two-column feed, created through FACTORY. The base class builds
 * child cards through createChildController and gets no divider view between them. On each bind it
 * splits the suggested screen width evenly among the items and pushes that share to every child
 * card controller, then requests a layout so the new widths take effect.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.biserialfeed;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

/**
 * 整个板块对应的viewholder。
 */
public class BiserialFeedSectionController extends BaseSectionCardController<BiserialFeedSectionCardEntity, BiserialFeedCardController> {

    /**
     * The factory ignores the lifecycle owner and builds the section from the context alone.
     */
    public static TemplateController.Factory<BiserialFeedSectionController> FACTORY = new TemplateController.Factory<BiserialFeedSectionController>() {
        @Override
        public BiserialFeedSectionController get(Context context, LifecycleOwner lifecycleOwner) {
            return new BiserialFeedSectionController(context);
        }
    };

    private int screenWidth;

    public BiserialFeedSectionController(Context context) {
        super(context);
    }

    @Override
    public int getSectionLayout() {
        return R.layout.content_template_biserial_feec;
    }

    @Override
    public BiserialFeedCardController createChildController(int parentPosition) {
        return new BiserialFeedCardController(mContext);
    }

    @Override
    public View createChildDivideView() {
        // Returning null means no divider view is placed between child cards.
        return null;
    }

    @Override
    public void onViewCreated(View rootView) {

    }

    @Override
    public void onBindData(View view, BiserialFeedSectionCardEntity entity, int position) {
        if (entity == null){
            // 数据异常直接return
            return;
        }
        // The item list must be non-null here. Its size is read before the base binding so it can
        // later divide the available width.
        int size = entity.getItemList().size();
        super.onBindData(view, entity, position);
        // 根据屏幕建议宽度和子View数量动态计算出每个子view的宽度。
        screenWidth = XesScreenUtils.getSuggestWidth(mContext, true);
        if (size > 0){
            // 屏幕宽度减去两侧 12dp 和 8dp 的边距后，按子view数量平分，得到每个子view建议宽度
            int suggestWidth = (screenWidth - mContext.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_12) * 2 - mContext.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_8) * 2) / size;
            for (BiserialFeedCardController itemController : childCardList) {
                itemController.setSuggestWidth(size, suggestWidth);
            }
        }
        // Requesting a layout makes the container measure the children again with their new
        // widths.
        llContent.requestLayout();
    }

}
