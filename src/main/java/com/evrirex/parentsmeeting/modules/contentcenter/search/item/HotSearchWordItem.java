/*
 * Binds trending-search rows for plain words, accepting entities whose type is 1. initView finds
 * the rank and name views in the row, and convert fills them. The rank is 1-based and colored by
 * position, and the name is bold for the top three. After the name, convert places an optional
 * label drawable that getTagIcon and getCustomDrawable build from the entity's icon type.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrirex.lib.frameutils.image.XesDrawableUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.parentsmeeting.widget.DINCondBoldTextView;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 大家都在搜词
 *
 */
public class HotSearchWordItem implements RItemViewInterface<MutiHotWordEntity.HotSearchItemEntity> {

    /**
     * Needed to resolve color resources when the label drawables are built.
     */
    private Context context;

    public HotSearchWordItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_hot_search;
    }

    @Override
    public boolean isShowView(MutiHotWordEntity.HotSearchItemEntity item, int position) {
        return item.getType() == 1;
    }

    private DINCondBoldTextView tvSeqNum;
    private TextView            tvName;

    @Override
    public void initView(ViewHolder holder, int position) {
        tvSeqNum = holder.getConvertView().findViewById(R.id.tv_course_hot_search_order);
        tvName = holder.getConvertView().findViewById(R.id.tv_course_hot_search_name);
    }

    private int getSeqNumColor(int position) {
        Color.parseColor("#999999");
        switch (position) {
            case 0:
                return Color.parseColor("#F93843");
            case 1:
                return Color.parseColor("#FA6400");
            case 2:
                return Color.parseColor("#FAC112");
            default:
                return Color.parseColor("#999999");
        }
    }


    @Override
    public void convert(ViewHolder holder, final MutiHotWordEntity.HotSearchItemEntity hotSearchItemEntity, final int position) {
        // The typeface is set in both branches because rows are recycled: a row that was bold at
        // position 0 must be reset when it is rebound at position 5.
        if (position < 3) {
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvName.setTypeface(Typeface.DEFAULT);
        }
        tvSeqNum.setText("" + (position + 1));
        tvSeqNum.setTextColor(getSeqNumColor(position));
        tvName.setText(hotSearchItemEntity.getName());

        tvName.setCompoundDrawablePadding(XesDensityUtils.dp2px(6));
        // The label goes in the right-hand drawable slot. A null from getTagIcon clears any label
        // left over from a previous bind.
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getTagIcon(hotSearchItemEntity), null);

    }

    /**
     * Maps the icon type to a label. Type 1 gives the fixed label "热" and type 2 the fixed label
     * "荐", each with its own color. Type 3 uses the entity's own icon title. Any other value, or a
     * null entity, gives no label.
     */
    private Drawable getTagIcon(MutiHotWordEntity.HotSearchItemEntity entity) {
        if (entity == null) {
            return null;
        }
        int type = entity.getIconType();
        switch (type) {
            case 1:
                return getCustomDrawable("热", R.color.COLOR_F93834);
            case 2:
                return getCustomDrawable("荐", R.color.COLOR_FF8E00);
            case 3:
                return getCustomDrawable(entity.getIconTitle(), R.color.COLOR_E4A970);
            default:
                return null;
        }
    }

    /**
     * Returns null for empty or null text, so icon type 3 with an empty title shows no label
     * rather than an empty box. Stroke and background use the same color, so no separate border
     * line shows. Text height, text size and extra width are passed as raw numbers; only the
     * corner radius goes through dp2px.
     */
    private Drawable getCustomDrawable(String text, int bgColorRes) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        XesDrawableUtils.DrawProperty drawProperty = XesDrawableUtils.createDrawProperty();
        drawProperty.setLabelAutoMeasureWidth(true);
        drawProperty.setLabelStrokeColor(context.getColor(bgColorRes));
        drawProperty.setLabelBackgroundColor(context.getColor(bgColorRes));
        drawProperty.setLabelTextColor(context.getColor(R.color.COLOR_FFFFFF));
        drawProperty.setLabelTextHeight(18);
        drawProperty.setLabelTextSize(13);
        drawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(4));
        drawProperty.setLabelText(text);
        drawProperty.setLabelMeasureExtraWidth(4);
        return XesDrawableUtils.createDrawable(drawProperty);
    }
}
