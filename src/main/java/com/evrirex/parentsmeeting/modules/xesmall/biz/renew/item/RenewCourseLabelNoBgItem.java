/*
 * Binds a renewal course card with activity tag rows, on the include layout and with the checkbox
 * flag turned on. It extends RenewCourseItem directly, so it keeps its own copy of the tag-row
 * code instead of sharing RenewCourseLabelItem's. Both convert overloads let the parent bind the
 * card, recolour the current price, then clear and rebuild one row per non-null activity entry.
 * isShowView accepts the same in-sale, no-union-course items as the label card.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

public class RenewCourseLabelNoBgItem extends RenewCourseItem {
    private static final String TAG = "RenewCourseLabelItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    protected LinearLayout llTagMain;

    public RenewCourseLabelNoBgItem(Context context, CourseDetailBll courseDetailBll, DataLoadEntity dataLoadEntity) {
        super(context, courseDetailBll, dataLoadEntity);
        // Checkbox on, unlike RenewCourseLabelItem. enableRenewAddCart is not assigned here, so it
        // keeps whatever RenewCourseItem gives it.
        enableCheckBox = true;
        enableShowSelected = false;
        enableCheckPass = false;
        enableShowTimeTip2 = true;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_include_label_course_card;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity entity, int position) {
        return entity.isItemCourseInSale() && !entity.hasUnionCourse();
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        llTagMain = convertView.findViewById(R.id.ll_activity_tag_main);
    }

    @Override
    public void convert(ViewHolder holder, RenewEntity.RenewalItemEntity entity, int position) {
        super.convert(holder, entity, position);
        tvCurPrice.setTextColor(getColor(R.color.COLOR_FF5E50));
        // Skips all tag work when the layout has no tag container.
        if (llTagMain != null) {
            List<RenewEntity.RenewActivityInfo> list = entity.getActivityInfo();
            // On a null or empty list the container is only hidden; its previous rows are removed
            // on the next non-empty bind.
            if (list != null && !list.isEmpty()) {
                llTagMain.setVisibility(View.VISIBLE);
                // Removing the old rows keeps a reused card from showing the earlier item's tags
                // next to the new ones.
                llTagMain.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    RenewEntity.RenewActivityInfo renewActivityInfo = list.get(i);
                    if (renewActivityInfo != null) {
                        TextView tag = getTagTextView(renewActivityInfo);
                        // The margin test uses the list index, not the count of rows added. A
                        // skipped null at index 0 therefore leaves the first visible row with the
                        // 8dp gap.
                        if (i != 0) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = XesDensityUtils.dp2px(8);
                            llTagMain.addView(tag, layoutParams);
                            continue;
                        }
                        // Only index 0 is added with the container's default params, so it gets no
                        // top margin.
                        llTagMain.addView(tag);
                    }
                }
            } else {
                llTagMain.setVisibility(View.GONE);
            }
        }
    }

    public TextView getTagTextView(RenewEntity.RenewActivityInfo renewActivityInfo) {
        // The cast holds only if the tag layout's root view is a TextView.
        TextView activityTagTextView = (TextView) View.inflate(context, R.layout.item_renewal_label_tag, null);
        String tag = renewActivityInfo.getName();
        String tagInfo = renewActivityInfo.getContent();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Without a name the row carries only the content text and no drawn label.
        if (!TextUtils.isEmpty(tag)) {
            DrawUtil.DrawProperty property = DrawUtil.createDrawProperty();
            property.setLabelAutoMeasureWidth(true);
            property.setLabelCornerRadius(XesDensityUtils.dp2px(8));
            property.setLabelStrokeColor(getColor(R.color.COLOR_FFD6B1));
            property.setLabelBackgroundColor(getColor(R.color.COLOR_4DFFD6B1));
            property.setLabelTextColor(getColor(R.color.COLOR_FF8F2C));
            property.setLabelTextSize(10);
            property.setLabelMeasureExtraWidth(10);
            property.setLabelText(tag);
            Drawable drawable = DrawUtil.createDrawable(property);
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            SpannableString spannableString = new SpannableString("l ");
            // The image span replaces the l at index 0, and the space after it is left as plain
            // text, separating the label from the content.
            spannableString.setSpan(imageSpan, 0, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
        }
        // Skipping a null content gives the same row as appending nothing.
        if (tagInfo != null) {
            stringBuilder.append(tagInfo);
        }
        // The built text is appended after any text already in the inflated view.
        activityTagTextView.append(stringBuilder);
        return activityTagTextView;
    }

    @Override
    public void convert(RenewEntity.RenewalItemEntity entity, int position) {
        // Mirrors the holder overload for callers that bind without a ViewHolder.
        super.convert(entity, position);
        tvCurPrice.setTextColor(getColor(R.color.COLOR_FF5E50));
        if (llTagMain != null) {
            List<RenewEntity.RenewActivityInfo> list = entity.getActivityInfo();
            if (list != null && !list.isEmpty()) {
                llTagMain.setVisibility(View.VISIBLE);
                llTagMain.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    RenewEntity.RenewActivityInfo renewActivityInfo = list.get(i);
                    if (renewActivityInfo != null) {
                        TextView tag = getTagTextView(renewActivityInfo);
                        if (i != 0) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = XesDensityUtils.dp2px(8);
                            llTagMain.addView(tag, layoutParams);
                            continue;
                        }
                        llTagMain.addView(tag);
                    }
                }
            } else {
                llTagMain.setVisibility(View.GONE);
            }
        }
    }

}
