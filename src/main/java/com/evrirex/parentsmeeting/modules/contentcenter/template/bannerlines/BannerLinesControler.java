/*
 * Lays out a row of banner cards side by side across the screen width. Each card gets an equal
 * share of the width left after two side margins and one fixed gap per divider are taken off, and
 * a height in a fixed proportion to that width. Child cards come from createChildController and
 * dividers from createChildDivideView; onBindData then sizes every child card.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerlines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.ScreenUtil;

public class BannerLinesControler extends
        BaseSectionCardController<BannerLinesSectionEntity, BannerLinesChildCardView> {

    /**
     * Each call builds a new controller, and the parent lifecycle owner is not used.
     */
    public static TemplateController.Factory<BannerLinesControler> FACTORY = new TemplateController.Factory<BannerLinesControler>() {
        @Override
        public BannerLinesControler get(Context context, LifecycleOwner parent) {
            return new BannerLinesControler(context);
        }
    };

    private float itemRange = 9;//默认边距 dp
    private int screenWidth;

    public BannerLinesControler(Context context) {
        super(context);

        // The gap width follows HomeFragment.needPadAdapter, while the side margins and the height
        // ratio follow XesDeviceInfoUtils.isPad, so the two checks can differ.
        itemRange = HomeFragment.needPadAdapter ? 18F : 9F;
    }

    @Override
    public int getSectionLayout() {
        return R.layout.content_template_banner_liners;
    }

    @Override
    public void onViewCreated(View rootView) {
        ConstraintLayout constraintLayout = rootView.findViewById(R.id.cl_content);
        // Only a pad gets 4dp of bottom padding; other devices keep the layout's own padding.
        if(XesDeviceInfoUtils.isPad(mContext)){
            constraintLayout.setPadding(0,0,0,XesDensityUtils.dp2px(4F));
        }
    }

    @Override
    public void onBindData(View itemView, BannerLinesSectionEntity model, int position) {
        if (model == null) {
            return;
        }
        int count = model.getItemList().size();
        super.onBindData(itemView, model, position);

        if (count > 0) {
            // Two side margins (12dp, or 24dp on pad) plus one itemRange per gap between items.
            // With 3 px per dp on a phone and two items: 36*2 + 27 = 99 px.
            int reduce = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(mContext) ? 24F : 12F) *
                    2 + XesDensityUtils.dp2px(itemRange) * (count - 1);
            // screenWidth is assigned only in createChildController, so it is 0 until a child has
            // been created. The division is done in int: with 1080 px and a reduce of 99,
            // (1080-99)/2 gives 490.
            float itemWidth = (screenWidth - reduce) / (count); //每个控件多宽
            float rate = XesDeviceInfoUtils.isPad(mContext) ? 976f : 351f; //比例
            // The resulting width:height ratio is always rate:100. For example, 490:139.6 is the
            // same as 351:100, so card height scales with card width.
            float dimensionRatio = itemWidth / rate * 100; //比例高度 = 控件宽度 / rate * 100

            for (BannerLinesChildCardView childCardView : childCardList) {
                childCardView.setSuggestWidth(count, itemWidth, itemWidth, dimensionRatio);
            }
        }
        // This runs even when the list is empty, so the row is measured again after the new widths
        // are set.
        llContent.requestLayout();
    }

    @Override
    public BannerLinesChildCardView createChildController(int position) {
        BannerLinesChildCardView view = new BannerLinesChildCardView(mContext);
        screenWidth = ScreenUtil.INSTANCE.getCurrentScreenWidth(mContext);
        return view;
    }

    @Override
    public View createChildDivideView() {
        if (isNeedItemDivider()) {
            Space space = new Space(mContext);
            // The divider width equals the one itemRange per gap that onBindData subtracts, so
            // cards, gaps and side margins add up to the screen width.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(itemRange), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            space.setLayoutParams(params);
            return space;
        }
        return null;
    }

    /**
     * 需要分割线
     */
    @Override
    public boolean isNeedItemDivider() {
        return true;
    }
}
