/*
 * Renders an in-sale renewal course card, using the content drawn by the parent RenewCourseItem
 * and adding a vertical list of activity tags. The constructor switches off the parent's checkbox,
 * selection display and check pass and switches on the second time tip and add-to-cart. isShowView
 * takes in-sale items that have no union course. Both convert variants colour the current price
 * and rebuild the tag list from getActivityInfo, building each tag with getTagTextView as a drawn
 * name label followed by the content text.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items;

import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseItem;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

public class RenewCourseLabelItem extends RenewCourseItem {

    private static final String TAG = "RenewCourseLabelItem";

    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Null-checked before each use, so a layout without ll_activity_tag_main simply shows no tags.
     */
    protected LinearLayout llTagMain;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_label_course_card;
    }

    public RenewCourseLabelItem(Context context, CourseDetailBll courseDetailBll, DataLoadEntity checkDataLoadEntity) {
        super(context, courseDetailBll, checkDataLoadEntity);
        enableCheckBox = false;
        enableShowSelected = false;
        enableCheckPass = false;
        enableShowTimeTip2 = true;
        enableRenewAddCart = true;
    }


    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity data, int position) {
        // Items with a union course are not drawn by this delegate, even while in sale.
        return data.isItemCourseInSale() && !data.hasUnionCourse();
    }

    @Override
    public void initView(View itemView) {
        super.initView(itemView);
        llTagMain = itemView.findViewById(R.id.ll_activity_tag_main);
    }

    @Override
    public void convert(ViewHolder holder, RenewEntity.RenewalItemEntity data, int position) {
        super.convert(holder, data, position);
        tvCurPrice.setTextColor(getColor(R.color.COLOR_FF5E50));
        if (llTagMain != null) {
            List<RenewEntity.RenewActivityInfo> activities = data.getActivityInfo();
            if (activities != null && !activities.isEmpty()) {
                llTagMain.setVisibility(View.VISIBLE);
                // Cleared first so a recycled row does not keep the tags of the item it showed
                // before.
                llTagMain.removeAllViews();
                // The margin depends on the index, not on how many tags were added: for [null, A,
                // B], A and B both get the 8dp top margin.
                for (int i = 0; i < activities.size(); i++) {
                    RenewEntity.RenewActivityInfo activity = activities.get(i);
                    if (activity != null) {
                        TextView tvTag = getTagTextView(activity);
                        // Tags after the first get full width, wrapped height and an 8dp top
                        // margin; the first is added with the container's default layout params.
                        if (i != 0) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.topMargin = SizeUtils.Dp2Px(context, 8.0F);
                            llTagMain.addView(tvTag, params);
                        } else {
                            llTagMain.addView(tvTag);
                        }
                    }
                }
            } else {
                // A null or empty list hides the container; its old children are not removed, only
                // hidden.
                llTagMain.setVisibility(View.GONE);
            }
        }
    }

    public TextView getTagTextView(RenewEntity.RenewActivityInfo activity) {
        // Inflated without a parent, so the root of item_renewal_label_tag must be a TextView for
        // the cast to hold.
        TextView tvActivityTag = (TextView) View.inflate(context, R.layout.item_renewal_label_tag, null);
        String msg = activity.getName();
        String content = activity.getContent();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(msg)) {
            DrawUtil.DrawProperty property = DrawUtil.createDrawProperty();
            property.setLabelAutoMeasureWidth(true);
            property.setLabelCornerRadius(SizeUtils.Dp2Px(context, 8.0F));
            property.setLabelStrokeColor(getColor(R.color.COLOR_FFD6B1));
            property.setLabelBackgroundColor(getColor(R.color.COLOR_4DFFD6B1));
            property.setLabelTextColor(getColor(R.color.COLOR_FF8F2C));
            property.setLabelTextSize(10);
            property.setLabelMeasureExtraWidth(10);
            property.setLabelText(msg);
            Drawable drawable = DrawUtil.createDrawable(property);
            VericalImageSpan vericalImageSpan = new VericalImageSpan(drawable);
            // The span covers index 0 to length - 1, that is, only the first character, which is
            // drawn as the label; the trailing space separates the label from the content.
            SpannableString ss = new SpannableString("l ");
            ss.setSpan(vericalImageSpan, 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(ss);
        }
        // A null content adds nothing, so a tag with only a name shows just the label, and one
        // with neither is left empty.
        sb.append(content == null ? "" : content);
        // Appended to any text the inflated layout already holds rather than replacing it.
        tvActivityTag.append(sb);
        return tvActivityTag;
    }

    @Override
    public void convert(RenewEntity.RenewalItemEntity data, int position) {
        // Applies the same price colour and tag rebuilding as the ViewHolder variant, using the
        // views found in initView.
        super.convert(data, position);
        tvCurPrice.setTextColor(getColor(R.color.COLOR_FF5E50));
        if (llTagMain != null) {
            List<RenewEntity.RenewActivityInfo> activities = data.getActivityInfo();
            if (activities != null && !activities.isEmpty()) {
                llTagMain.setVisibility(View.VISIBLE);
                llTagMain.removeAllViews();
                for (int i = 0; i < activities.size(); i++) {
                    RenewEntity.RenewActivityInfo activity = activities.get(i);
                    if (activity != null) {
                        TextView tvTag = getTagTextView(activity);
                        if (i != 0) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.topMargin = SizeUtils.Dp2Px(context, 8.0F);
                            llTagMain.addView(tvTag, params);
                        } else {
                            llTagMain.addView(tvTag);
                        }
                    }
                }
            } else {
                llTagMain.setVisibility(View.GONE);
            }
        }
    }

}
