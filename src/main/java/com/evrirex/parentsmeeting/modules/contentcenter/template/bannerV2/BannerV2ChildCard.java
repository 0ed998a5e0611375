/*
 * Shows one banner carousel card inside a banner section. onViewCreated finds a spacer and a
 * looping banner view, and hands the banner the home type, the lifecycle owner given at
 * construction and the stored auto-loop flag. onBindData passes the item's message to the banner
 * and reports the item's exposure. The section controller then sizes the card through
 * setSuggestWidth, which sets the root width and gives the spacer an aspect ratio that the
 * banner's height follows.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop.HomeBannerV2View;

public class BannerV2ChildCard extends BaseChildCardController<BaseItemListTemplateEntity.ItemListBean<BannerV2Entity.ItemMsg>> {
    private View space;
    private HomeBannerV2View homeBannerView;
    private LifecycleOwner lifecycleOwner = null;
    /**
     * Kept here so a value set before onViewCreated is still applied once the banner view exists.
     */
    private boolean isAutoLoopEnable = true;

    public BannerV2ChildCard(Context context, LifecycleOwner lifeCycleOwner) {
        super(context);
        lifecycleOwner = lifeCycleOwner;
    }

    @Override
    public int getCardLayout() {
        return R.layout.content_template_bannerv2_card;
    }

    @Override
    public void onViewCreated(View view) {
        space = view.findViewById(R.id.space_content);
        homeBannerView = view.findViewById(R.id.hone_banner_content);
        // Passing true makes the banner derive its non-bottom height from half the item height
        // rather than the fixed 100.
        homeBannerView.setType(true);
        homeBannerView.setLifecycleOwner(lifecycleOwner);
        homeBannerView.setAutoLoopEnable(isAutoLoopEnable);
    }

    @Override
    public void onBindData(BaseItemListTemplateEntity.ItemListBean<BannerV2Entity.ItemMsg> itemMsgItemListBean, int position) {
        super.onBindData(itemMsgItemListBean, position);
        // With a null or empty image list the banner is not rebound and no exposure is reported,
        // so it keeps whatever it showed before.
        if (itemMsgItemListBean.getItemMsg().getMainImgList() == null || itemMsgItemListBean.getItemMsg().getMainImgList().size() == 0) {
            return;
        }
        homeBannerView.bindData(itemMsgItemListBean.getItemMsg());
        SectionBuryHelper.show(itemMsgItemListBean);
    }

    @Override
    public void onItemClick(BaseItemListTemplateEntity.ItemListBean<BannerV2Entity.ItemMsg> itemMsgItemListBean) {

    }

    public void setSuggestWidth(final int childCount, final int width, final float preWidth, final float preHeight) {
        // Builds a ConstraintLayout width:height ratio, e.g. 1000.0 and 284.9 give "1000.0:284.9".
        String ratio = String.valueOf(preWidth) + ":" + String.valueOf(preHeight);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = width;
        rootView.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) space.getLayoutParams();
        // The ratio is applied only when the spacer has layout params; the root width is set
        // either way.
        if (layoutParams1 != null) {
            layoutParams1.dimensionRatio = ratio;
            space.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Stores the flag for onViewCreated and forwards it at once if the banner already exists, so
     * callers may call this before or after view creation.
     */
    public void setAutoLoopEnable(boolean autoLoopEnable) {
        isAutoLoopEnable = autoLoopEnable;
        if (homeBannerView != null) {
            homeBannerView.setAutoLoopEnable(autoLoopEnable);
        }
    }

}
