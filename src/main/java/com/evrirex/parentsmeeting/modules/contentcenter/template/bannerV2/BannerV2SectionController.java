/*
 * Controls a banner section: one section layout with no dividers between children, each child a
 * BannerV2ChildCard built with the section's lifecycle owner. On bind, the base class handles the
 * children and then every child card gets a width of screen width minus side padding, plus an
 * aspect ratio. On tablets the ratio is the item's own width:height. On phones it is the width
 * against a height scaled from a 351-wide design. FACTORY builds instances from a context and
 * lifecycle owner.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.ScreenUtil;

public class BannerV2SectionController extends BaseSectionCardController<BannerV2Entity, BannerV2ChildCard> {

    private LifecycleOwner lifecycleOwner = null;
    /**
     * Set only in createChildController; the phone branch of onBindData reads it, so it stays 0
     * until a child has been created.
     */
    private int screenWidth;

    public BannerV2SectionController(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public int getSectionLayout() {
        return R.layout.content_template_bannerv2_section_cont;
    }

    @Override
    public View createChildDivideView() {
        return null;
    }

    @Override
    public void onViewCreated(View view) {
        ConstraintLayout clContent = view.findViewById(R.id.cl_content);
        // Tablets get an extra 4 dp of bottom padding on the content container.
        if (XesDeviceInfoUtils.isPad(mContext)) {
            clContent.setPadding(0, 0, 0, XesDensityUtils.dp2px(4));
        }
    }

    @Override
    public BannerV2ChildCard createChildController(int pos) {
        BannerV2ChildCard bannerChildCard = new BannerV2ChildCard(mContext, lifecycleOwner);
        screenWidth = ScreenUtil.INSTANCE.getCurrentScreenWidth(mContext);
        return bannerChildCard;
    }

    @Override
    public void onBindData(View view, BannerV2Entity bannerV2Entity, int pos) {
        if (bannerV2Entity == null) {
            return;
        }
        // Runs after the null check so the base class never binds a null entity.
        super.onBindData(view, bannerV2Entity, pos);
        if (XesDeviceInfoUtils.isPad(mContext)) {
            // The inner check repeats the outer one, so within this branch the padding is always
            // 24 dp per side.
            int padding = 12;
            if (XesDeviceInfoUtils.isPad(mContext)) {
                padding = 24;
            }
            // For example, a 1600 px screen at density 2 loses 2 × 48 px, leaving 1504 px.
            int width = ScreenUtil.INSTANCE.getCurrentScreenWidth(mContext) - XesDensityUtils.dp2px(padding) * 2;
            // Sizing is skipped when the first item has no message or no images, leaving the
            // children at their previous size.
            if (bannerV2Entity.getItemList().get(0).getItemMsg() == null || bannerV2Entity.getItemList().get(0).getItemMsg().getMainImgList().size() == 0) {
                return;
            }
            for (BannerV2ChildCard childCard : childCardList) {
                // The tablet ratio is the item's declared width:height, so the card height scales
                // with the chosen width.
                childCard.setSuggestWidth(0, width, bannerV2Entity.getItemList().get(0).getItemMsg().getWidth(), bannerV2Entity.getItemList().get(0).getItemMsg().getHeight());
            }

        } else {
            // Phones use 12 dp per side and the width captured when the child was created.
            int padding = XesDensityUtils.dp2px(12.0f);

            int width = screenWidth - padding * 2;
            if (bannerV2Entity.getItemList().get(0).getItemMsg() == null) {
                return;
            }
            // Scales half the item height from a 351-wide design to the real width, e.g. height
            // 200 and width 1000 give about 284.
            float height = bannerV2Entity.getItemList().get(0).getItemMsg().getHeight() / 2 * width / 351;
            for (BannerV2ChildCard childCard : childCardList) {
                // Passing the width as the ratio's first term makes the spacer, and so the banner
                // height, follow this computed height.
                childCard.setSuggestWidth(0, width, width, height);
            }
        }
    }

    /**
     * Shared factory through which the template system builds a new controller for each context
     * and lifecycle owner.
     */
    public static TemplateController.Factory<BannerV2SectionController> FACTORY = new TemplateController.Factory<BannerV2SectionController>() {

        @Override
        public BannerV2SectionController get(Context context, LifecycleOwner lifecycle) {
            return new BannerV2SectionController(context, lifecycle);
        }
    };

}
