/*
 * Controls a section card that lays out focus course child cards in a row and splits the suggested
 * screen width among them. A static factory builds it from a context and lifecycle owner, and
 * every child controller receives that same lifecycle owner. The gap between children comes from
 * itemRange, 18dp when HomeFragment.needPadAdapter is set at construction time and 9dp otherwise.
 * That gap is used both as the divider width and in the per-child width calculation. The title
 * view is looked up in onViewCreated and hidden on each bind.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.rv.HomeGridItemDecoration;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

/**
 * 名师模板controller
 */
public class FocusCourseSectionController extends BaseSectionCardController<FocusCourseSectionEntity, FocusCourseCardController> {

    public static TemplateController.Factory<FocusCourseSectionController> FACTORY = new TemplateController.Factory<FocusCourseSectionController>() {
        @Override
        public FocusCourseSectionController get(Context context, LifecycleOwner lifecycle) {
            return new FocusCourseSectionController(context, lifecycle);
        }
    };

    /**
     * Held only to pass on to each child card controller.
     */
    private LifecycleOwner lifecycleOwner = null;
    private Context mContext;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvReservePeople;
    private int screenWidth;
    /**
     * Gap between cards in dp; the initial 9 is replaced in the constructor.
     */
    private float itemRange = 9f;

    public FocusCourseSectionController(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
        this.mContext = context;
        itemRange = HomeFragment.needPadAdapter ? 18f : 9f;
    }

    @Override
    public int getSectionLayout() {
        return R.layout.content_center_template_focus_course;
    }

    @Override
    public void onViewCreated(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvReservePeople = view.findViewById(R.id.tv_reserve_people);
        // Logs tablet and landscape state under the tag padlog at error level; nothing in layout
        // depends on it.
        Log.e("padlog", "onCreate: isPad : " + DeviceUtils.isTablet(mContext) + "     isVer : " + PadAdaptionGlobalConfig.isLandscapeMode());
    }


    @Override
    public boolean isNeedItemDivider() {
        return true;
    }

    @Override
    public View createChildDivideView() {
        // Always true in this class, so the null branch is reached only if a subclass overrides
        // isNeedItemDivider.
        if (isNeedItemDivider()) {
            Space space = new Space(mContext);
            //卡片间隔，宽度为itemRange
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(itemRange), ViewGroup.LayoutParams.WRAP_CONTENT);
            space.setLayoutParams(marginLayoutParams);
            return space;
        } else {
            return null;
        }
    }


    @Override
    public FocusCourseCardController createChildController(int viewType) {
        return new FocusCourseCardController(mContext, lifecycleOwner);
    }

    @Override
    public void onBindData(View view, FocusCourseSectionEntity data, int childSize) {
        // Read again on every bind so a changed screen width is picked up.
        screenWidth = XesScreenUtils.getSuggestWidth(mContext, true);

        // Item count is taken before the superclass bind; a null section or null item list counts
        // as zero.
        int childSizeTemp = (data == null || data.getItemList() == null) ? 0 : data.getItemList().size();
        super.onBindData(view, data, childSize);
        if (data == null || data.getItemList() == null || data.getItemList().size() == 0) {
            return;
        }
        int perChildWidth = 0;
        if (childSizeTemp > 0) {
            // Subtracts both horizontal margins and one gap, then divides evenly with integer
            // division; e.g. 1080px screen, marginHorPx 48 and a 27px gap with two cards gives
            // (1080 - 96 - 27) / 2 = 478px each. Widths go only to controllers present in
            // childCardList after the superclass bind.
            perChildWidth = (screenWidth - HomeGridItemDecoration.marginHorPx * 2 - XesDensityUtils.dp2px(itemRange)) / childSizeTemp;
            for (FocusCourseCardController itemController : childCardList) {
                itemController.setSuggestWidth(childSizeTemp, perChildWidth);
            }
        }

        tvTitle.setVisibility(View.GONE);

        tvTitle.setVisibility(View.GONE);

        // Asks the content container to lay out again so the new child widths take effect.
        llContent.requestLayout();
    }

}
