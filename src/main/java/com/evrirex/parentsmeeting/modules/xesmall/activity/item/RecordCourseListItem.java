/*
 * Fills a recorded-course list row from a CourseMallEntity. initViews looks up the row's views
 * once, and updateViews casts each bound object to CourseMallEntity and writes the name, validity
 * text, price, teacher names and head image. updateViews ends by calling setCoursePrice, which
 * writes the price-tip text: an optional struck-through original price followed by "¥", shown just
 * before the current price.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;

public class RecordCourseListItem implements AdapterItemInterface<Object> {
    private TextView tvCourseName;
    private TextView tvCourseDate;
    private TextView tvCoursePrice;
    private TextView tvHotMainTeacherName;
    /**
     * Used for image loading and colours. Only the one-argument constructor sets it.
     */
    Context mActivity;
    private ImageView ivTeacherImg;
    /**
     * The entity bound by the most recent updateViews call.
     */
    CourseMallEntity mCourseHotEntity;
    private TextView tvPriceTip;
    private View vLine;

    public RecordCourseListItem() {

    }

    public RecordCourseListItem(Context context) {
        mActivity = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_record_course_list;
    }

    @Override
    public void initViews(View root) {
        tvCourseName = root.findViewById(R.id.tv_item_course_list_record_course_name);
        tvCourseDate = root.findViewById(R.id.tv_item_course_list_record_course_date);
        tvCoursePrice = root.findViewById(R.id.tv_item_course_list_record_course_price);
        tvHotMainTeacherName = root.findViewById(R.id.tv_item_course_list_record_teacher_name);
        ivTeacherImg = root.findViewById(R.id.civ_item_course_list_record_teacher_head_img);
        tvPriceTip = root.findViewById(R.id.tv_item_course_list_record_course_price_tip);
        vLine = root.findViewById(R.id.tv_item_course_list_record_course_line);
    }

    @Override
    public void updateViews(Object object, int position, Object extra) {
        // Any object that is not a CourseMallEntity throws ClassCastException here.
        mCourseHotEntity = (CourseMallEntity) object;

        tvCourseName.setText(mCourseHotEntity.getCourseName());
        // Charge mode 2 shows the course's start and end dates. Any other mode shows the validity
        // period, for example a validday of 30 gives "随到随学，有效期30天".
        if (mCourseHotEntity.getChargeMode() == 2) {
            tvCourseDate.setText("截止日期:" + mCourseHotEntity.getCourseStartDate() + "至" + mCourseHotEntity.getCourseEndDate());
        } else {
            tvCourseDate.setText("随到随学，有效期" + mCourseHotEntity.getValidday() + "天");
        }
        // A price of -1 means there is no price, so the price and its tip are both hidden while
        // keeping their space.
        if (mCourseHotEntity.getCoursePrice() == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
            tvPriceTip.setVisibility(View.INVISIBLE);
        } else {
            tvPriceTip.setVisibility(View.VISIBLE);
            tvCoursePrice.setVisibility(View.VISIBLE);
            tvCoursePrice.setText(mCourseHotEntity.getCoursePriceStr());
        }

        StringBuilder temacherBuilder = new StringBuilder();
        ArrayList<CourseMallTeacherEntity> lstMainTeacher = mCourseHotEntity.getLstMainTeacher();

        // All main-teacher names are joined with commas and the trailing comma is removed, for
        // example ["A","B"] gives "A,B". Only the first teacher's image is loaded, and an empty
        // list leaves the name blank and shows the default head image.
        if (!lstMainTeacher.isEmpty()) {
            for (int i = 0; i < lstMainTeacher.size(); i++) {
                temacherBuilder.append(lstMainTeacher.get(i).getTeacherName() + ",");
            }
            if (temacherBuilder.length() > 0) {
                temacherBuilder.deleteCharAt(temacherBuilder.length() - 1);
            }
            ImageLoader.with(mActivity).load(lstMainTeacher.get(0).getTeacherImg()).placeHolder(R.drawable.bg_main_default_head_image).
                    error(R.drawable.bg_main_default_head_image).into(ivTeacherImg);
        } else {
            ivTeacherImg.setImageResource(R.drawable.bg_main_default_head_image);
        }

        tvHotMainTeacherName.setText(temacherBuilder);
        setCoursePrice(mCourseHotEntity);
    }

    /***
     * 设置课程原价
     * @param item
     */
    private void setCoursePrice(CourseMallEntity item) {
        // When the original price is positive and higher than the current price, it is drawn grey,
        // at 10dp and struck through, before the "¥". For example, 99 against 199 gives a struck
        // "¥199" followed by "¥". Otherwise the tip is just "¥".
        SpannableStringBuilder courseCountBuilder = new SpannableStringBuilder();
        SpannableString fb = new SpannableString("¥" + item.getCourseOrignPrice());
        if (item.getCourseOrignPrice() > 0 && item.getCoursePrice() < item.getCourseOrignPrice()) {
            int textColor = mActivity.getResources().getColor(R.color.COLOR_A0A0A0);
            fb.setSpan(new ForegroundColorSpan(textColor), 0, fb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fb.setSpan(new AbsoluteSizeSpan(10, true), 0, fb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fb.setSpan(new StrikethroughSpan(), 0, fb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            courseCountBuilder.append(fb);
        }
        courseCountBuilder.append("¥");
        tvPriceTip.setText(courseCountBuilder);
    }


    /**
     * This row sets no listeners.
     */
    @Override
    public void bindListener() {

    }


    protected void hideLine() {
        vLine.setVisibility(View.GONE);
    }
}
