/*
 * Adapter delegate that renders a search-result row for courses whose type is 0. initView looks up
 * the row's views and stores them in fields of this one delegate object, and convert fills those
 * fields from a CourseMallEntity. The row gets a title made of image tags plus the name, a date or
 * validity line, the price, the teacher names and first avatar, and a struck-through original
 * price. Because the views live in shared fields, convert writes to whichever holder initView saw
 * last, so the two must be called as a pair for the same holder.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class RecordCourseSearchListItem implements RItemViewInterface<CourseMallEntity> {
    Context mActivity;
    CourseMallEntity mCourseHotEntity;
    private TextView tvCourseName;
    private TextView tvCourseDate;
    private TextView tvCoursePrice;
    private TextView tvHotMainTeacherName;
    private ImageView ivTeacherImg;
    /**
     * Holds the currency sign and, when discounted, the struck original price; the current amount
     * itself goes to tvCoursePrice.
     */
    private TextView tvPriceTip;

    public RecordCourseSearchListItem(Context mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Builds the text for tvPriceTip. A grey, 10dp, struck-through "¥" plus original price is
     * added only when the original price is positive and above the current price, and a plain "¥"
     * follows in every case. An original price of 199 with a price of 99 passes the check and gets
     * the struck prefix. An original of 0, or a price equal to it, leaves just "¥".
     */
    private void setCoursePrice(CourseMallEntity mCourse) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString orignSpanned = new SpannableString("¥" + mCourse.getCourseOrignPrice());
        if (mCourse.getCourseOrignPrice() > 0 && mCourse.getCoursePrice() < mCourse.getCourseOrignPrice()) {
            int textColor = mActivity.getResources().getColor(R.color.COLOR_A0A0A0);
            ForegroundColorSpan textorignColor = new ForegroundColorSpan(textColor);
            orignSpanned.setSpan(textorignColor, 0, orignSpanned.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes 10 a density-independent size rather than pixels.
            AbsoluteSizeSpan orignSizeSpan = new AbsoluteSizeSpan(10, true);
            orignSpanned.setSpan(orignSizeSpan, 0, orignSpanned.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            StrikethroughSpan deleteLine = new StrikethroughSpan();
            orignSpanned.setSpan(deleteLine, 0, orignSpanned.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(orignSpanned);
        }
        spannableStringBuilder.append("¥");
        tvPriceTip.setText(spannableStringBuilder);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_record_course_list;
    }

    @Override
    public boolean isShowView(CourseMallEntity o, int position) {
        // Rows of any other course type are left to other delegates in the same adapter.
        return o.getCourseType() == 0;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCourseName = (TextView) holder.getConvertView().findViewById(R.id.tv_item_course_list_record_course_name);
        tvCourseDate = (TextView) holder.getConvertView().findViewById(R.id.tv_item_course_list_record_course_date);
        tvCoursePrice = (TextView) holder.getConvertView().findViewById(R.id.tv_item_course_list_record_course_price);
        tvHotMainTeacherName = (TextView) holder.getConvertView().findViewById(R.id.tv_item_course_list_record_teacher_name);
        ivTeacherImg = (ImageView) holder.getConvertView().findViewById(R.id.civ_item_course_list_record_teacher_head_img);
        tvPriceTip = (TextView) holder.getConvertView().findViewById(R.id.tv_item_course_list_record_course_price_tip);
    }

    @Override
    public void convert(ViewHolder holder, CourseMallEntity courseMallEntity, int position) {
        mCourseHotEntity = courseMallEntity;
        setCourseName();
        // Charge mode 2 shows a start-to-end date range; every other mode shows a validity period
        // in days.
        if (mCourseHotEntity.getChargeMode() == 2) {
            tvCourseDate.setText("截止日期:" + mCourseHotEntity.getCourseStartDate() + "至" + mCourseHotEntity.getCourseEndDate());
        } else {
            tvCourseDate.setText("随到随学，有效期" + mCourseHotEntity.getValidday() + "天");
        }
        // A price of -1 hides both price views with INVISIBLE rather than GONE, so the row keeps
        // its layout space.
        if (mCourseHotEntity.getCoursePrice() == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
            tvPriceTip.setVisibility(View.INVISIBLE);
        } else {
            tvPriceTip.setVisibility(View.VISIBLE);
            tvCoursePrice.setVisibility(View.VISIBLE);
            tvCoursePrice.setText(mCourseHotEntity.getCoursePriceStr());
        }
        StringBuilder mainTeatherNames = new StringBuilder();
        List<CourseMallTeacherEntity> lstMainTeacher = mCourseHotEntity.getLstMainTeacher();
        // getLstMainTeacher must not return null. On an empty list the default avatar is shown.
        if (!lstMainTeacher.isEmpty()) {
            for (int i = 0; i < lstMainTeacher.size(); i++) {
                // Each name gets a trailing comma, and the last comma is cut below; for teachers A
                // and B the builder reads "A,B," and then "A,B".
                mainTeatherNames.append(lstMainTeacher.get(i).getTeacherName() + ",");
            }
            if (mainTeatherNames.length() > 0) {
                mainTeatherNames.deleteCharAt(mainTeatherNames.length() - 1);
            }
            // Only the first teacher's photo is shown, with the default head image standing in
            // while loading and on failure.
            ImageLoader.with(mActivity).load(lstMainTeacher.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_main_default_head_image).error(R.drawable.bg_main_default_head_image)
                    .into(ivTeacherImg);
        } else {
            ivTeacherImg.setImageResource(R.drawable.bg_main_default_head_image);
        }
        tvHotMainTeacherName.setText(mainTeatherNames);
        setCoursePrice(mCourseHotEntity);
    }

    /**
     * Prepends image tags in a fixed order ahead of the course name: pre-sale, then group-buy,
     * then subject. Each tag is a short placeholder string whose leading characters are drawn on
     * screen as a VericalImageSpan. Its trailing spaces stay as plain text to separate the tag
     * from what follows.
     */
    private void setCourseName() {
        SpannableStringBuilder courseNameStringBuilder = new SpannableStringBuilder();
        //预售标签
        if (mCourseHotEntity.getPromotionEntity() != null && mCourseHotEntity.getPromotionEntity().isPreSale()) {
            Drawable bitmapTextforPre = BusinessUtils.createDrawable("预售", mActivity.getResources().getColor(R.color.COLOR_F07737)
                    , mActivity.getResources().getColor(R.color.COLOR_FFFFFF));
            VericalImageSpan ipre = new VericalImageSpan(bitmapTextforPre);
            SpannableString resDrawable1 = new SpannableString("sl  ");
            // The span covers indices 0 to 3 of the four-character string, leaving one trailing
            // space visible as the gap.
            resDrawable1.setSpan(ipre, 0, 3, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            courseNameStringBuilder.append(resDrawable1);
        }
        //拼团标签
        if (mCourseHotEntity.getPromotionEntity() != null && mCourseHotEntity.getPromotionEntity().isGroupOn()) {
            Drawable bitmapTextGroupProduct = BusinessUtils.createDrawable("拼团", mActivity.getResources().getColor(R.color.COLOR_F13232)
                    , mActivity.getResources().getColor(R.color.COLOR_FFFFFF));
            VericalImageSpan igroupnProduct = new VericalImageSpan(bitmapTextGroupProduct);
            SpannableString resDrawableGroupProduct = new SpannableString("go  ");
            resDrawableGroupProduct.setSpan(igroupnProduct, 0, 3, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            courseNameStringBuilder.append(resDrawableGroupProduct);
        }
        Drawable bitmapDrawableSubject = BusinessUtils.createSubjectDrawable(mCourseHotEntity.getSubjectName());
        // A null subject drawable adds no subject tag.
        if (bitmapDrawableSubject != null) {
            VericalImageSpan iSubject = new VericalImageSpan(bitmapDrawableSubject);
            SpannableString resDrawableSubject = new SpannableString("xk ");
            // Here the span covers only the two letters, and the single space stays as the gap.
            resDrawableSubject.setSpan(iSubject, 0, 2, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            courseNameStringBuilder.append(resDrawableSubject);
        }
        courseNameStringBuilder.append(mCourseHotEntity.getCourseName());
        tvCourseName.setText(courseNameStringBuilder);
    }
}
