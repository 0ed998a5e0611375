/*
 * Renders one course card in a list from a CourseDetailEntity. initViews must run first: it caches
 * the card's child views in fields that the later calls reuse. updateViews stores the entity in
 * mEntity, then calls private setters that each read mEntity and fill, show or hide their own part
 * of the card: start time, title badges, price, original price, teachers, services, and discount
 * or full state. Some setters write to the same view, so the order of calls in updateViews decides
 * the final text. bindListener adds no listeners.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;

/**
 * 展示精品课程
 */
public class CourseLiveSpecialItem implements AdapterItemInterface<CourseDetailEntity> {
    Context mContext;
    TextView tvClassTime;
    TextView tvCourseName;
    TextView tvBuyCount;
    TextView tvDiscount;             //打折信息
    TextView tvClassCount;           //课时数量
    TextView tvCoursePrice;
    TextView tvCourseService;
    ImageView ivFreignTeacherImg;
    TextView tvForeignTeacherName;
    RelativeLayout rlForeignTeacherInfo;
    TextView tvChineseTeacherHint;  //老师头衔
    ImageView ivMainTeacherImg;     //老师头像
    ImageView ivTutorTeacherImg;
    TextView tvHotMainTeacherName; //老师名字
    TextView tvHotCoachName;
    TextView tvTutorTeacherHint;
    RelativeLayout rlTutorTeacherInfo;
    TextView tvOriginalPrice;
    TextView tvForeignTeacherHint;
    Drawable imgShowTime;
    CourseDetailEntity mEntity;

    public CourseLiveSpecialItem(Context context) {
        this.mContext = context;
        // Loaded once per item instance and reused on every bind as the icon placed before the
        // live start time in setClassTimeName.
        imgShowTime = mContext.getResources().getDrawable(R.drawable.ic_course_live_show_time);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_select_index_special;
    }

    @Override
    public void initViews(View convertView) {
        // Looks up each child once per convertView; every setter below writes through these
        // fields, so updateViews must not run before this.
        tvClassTime = convertView.findViewById(R.id.tv_item_course_select_special_class_time);
        tvCourseName = convertView.findViewById(R.id.tv_item_course_select_special_name);
        tvCourseService = convertView.findViewById(R.id.tv_item_course_select_special_service);
        tvBuyCount = convertView.findViewById(R.id.tv_item_course_select_special_appointment_count);
        tvDiscount = convertView.findViewById(R.id.tv_item_course_select_special_discount);
        tvClassCount = convertView.findViewById(R.id.tv_item_course_select_special_class_count);
        tvCoursePrice = convertView.findViewById(R.id.tv_item_course_select_special_price);
        ivFreignTeacherImg = convertView.findViewById(R.id.civ_item_course_select_special_foreign_teacher_head_img);
        tvForeignTeacherName = convertView.findViewById(R.id.tv_item_course_select_special_foreign_teacher_name);
        rlForeignTeacherInfo = convertView.findViewById(R.id.rl_item_course_select_special_foreign_teacher_info);

        tvChineseTeacherHint = convertView.findViewById(R.id.tv_item_course_select_special_main_teacher_hint);
        ivMainTeacherImg = convertView.findViewById(R.id.civ_item_course_select_special_main_teacher_head_img);
        ivTutorTeacherImg = convertView.findViewById(R.id.civ_item_course_select_special_tutor_teacher_head_img);
        tvHotMainTeacherName = convertView.findViewById(R.id.tv_item_course_select_special_main_teacher_name);
        tvHotCoachName = convertView.findViewById(R.id.tv_item_course_select_special_tutor_teacher_name);
        tvTutorTeacherHint = convertView.findViewById(R.id.tv_item_course_select_special_tutor_teacher_name_hint);
        rlTutorTeacherInfo = convertView.findViewById(R.id.rl_item_course_select_special_tutor_teacher_info);
        tvForeignTeacherHint = convertView.findViewById(R.id.tv_item_course_select_special_foreign_teacher_hint);
    }

    @Override
    public void updateViews(CourseDetailEntity entity, int position, Object object) {
        // Every private setter reads mEntity rather than a parameter, so it must be assigned
        // before any of them runs.
        mEntity = entity;
        setClassTimeName();
        setCourseName();
        // Its text and visibility on tvCourseService are replaced just below by the second-title
        // block, which runs later on the same view.
        setCourseService();  //课程服务
        setCoursePrice();   //课程价格
        setTeacherData();
        // Despite its name, this fills tvBuyCount with the struck-through original price.
        setCourseChapterCount();

        //课时数量信息
        if (TextUtils.isEmpty(mEntity.getChapterCount())) {
            tvClassCount.setVisibility(View.GONE);
        } else {
            tvClassCount.setVisibility(View.VISIBLE);
            tvClassCount.setText(mEntity.getChapterCount());
        }

        // Runs after setCourseService on the same view, so an empty second title hides the service
        // line even when services exist, and a non-empty one replaces the joined service names.
        if (TextUtils.isEmpty(mEntity.getSecondTitle())) {
            tvCourseService.setVisibility(View.GONE);
        } else {
            tvCourseService.setVisibility(View.VISIBLE);
            tvCourseService.setText(mEntity.getSecondTitle());
        }

        //限时折扣和是否报满
        setDiscountAndFull();

        //助导的提示信息
        if (!TextUtils.isEmpty(mEntity.getRemainPeople()) && !"0".equals(mEntity.getRemainPeople())) {
            tvTutorTeacherHint.setText("辅导 剩余" + mEntity.getRemainPeople() + "个名额");
        }

    }

    /**
     * Builds the text as deadline, then a space, then a red "已报满" when isFull is "1". Either part
     * can appear alone. With neither, the builder stays empty and the view is hidden.
     */
    private void setDiscountAndFull() {
        SpannableStringBuilder mDiscountAndFull = new SpannableStringBuilder();
        //限时折扣处理
        if (!TextUtils.isEmpty(mEntity.getDeadTime())) {
            mDiscountAndFull.append(mEntity.getDeadTime() + " ");
        }
        //报满处理
        if ("1".equals(mEntity.getIsFull())) {
            // The color span covers only this piece, so the deadline text before it keeps the
            // view's normal color.
            SpannableString fullSpanString = new SpannableString("已报满");
            ForegroundColorSpan fullSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_F13232));
            fullSpanString.setSpan(fullSpan, 0, fullSpanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mDiscountAndFull.append(fullSpanString);
        }

        // An empty builder here means neither a deadline nor the full flag was present.
        if (TextUtils.isEmpty(mDiscountAndFull)) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(mDiscountAndFull);
        }
    }

    /**
     * 课程章节数量和原价相关的 TextView,只要其中一个文本有值,展示TextView
     */
    private void setCourseChapterCount() {
        // The builder gains text only when the original price is above zero and above the current
        // price. Example: current 99, original 199 gives "原价:" followed by a struck-through
        // "¥199". Current 199 and original 199 leaves the builder empty, so the view is hidden.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        //原价
        if (mEntity.getCourseOrignPrice() > 0) {
            // 原价显示逻辑: 原价 > 现价，且原价有效
            if (mEntity.getCoursePrice() < mEntity.getCourseOrignPrice()) {
                SpannableString spanOriginPrice = new SpannableString("¥" + mEntity.getCourseOrignPrice());
                StrikethroughSpan spstr = new StrikethroughSpan();
                // The strikethrough covers the "¥" and the amount only; the "原价:" label appended
                // before it stays unstruck.
                spanOriginPrice.setSpan(spstr, 0, spanOriginPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append("原价:").append(spanOriginPrice);
            }

        }

        if (ssb.length() > 0) {
            tvBuyCount.setVisibility(View.VISIBLE);
            tvBuyCount.setText(ssb);
        } else {
            tvBuyCount.setVisibility(View.GONE);
        }

    }

    //课程名称显示
    private void setCourseName() {
        // Builds the title as a row of image badges followed by the course name. The order is
        // pre-sale, group-buy, one term badge block, then subject.
        SpannableStringBuilder mNameBuffer = new SpannableStringBuilder();

        //预售
        if (mEntity.getPromotionEntity() != null && mEntity.getPromotionEntity().isPreSale()) {
            // BusinessUtils.createDrawable draws the label text on a colored background; here it
            // is white on orange.
            Drawable bgDrawable = BusinessUtils.createDrawable("预售", mContext.getResources().getColor(R.color.COLOR_F07737), mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            VericalImageSpan imageSpan = new VericalImageSpan(bgDrawable);
            // The image span covers the first three characters, so those letters never show and
            // the fourth character, a space, separates this badge from the next.
            SpannableString sp = new SpannableString("sl  ");
            sp.setSpan(imageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNameBuffer.append(sp);
        }

        //拼团
        if (mEntity.getPromotionEntity() != null && mEntity.getPromotionEntity().isGroupOn()) {
            Drawable groupDrawable = BusinessUtils.createDrawable("拼团", getColor(R.color.COLOR_F13232), getColor(R.color.COLOR_FFFFFF));
            VericalImageSpan imageSpan = new VericalImageSpan(groupDrawable);
            SpannableString sp = new SpannableString("go  ");
            sp.setSpan(imageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNameBuffer.append(sp);
        }


        //年暑秋寒春
        if (mEntity.isTermAll()) {
            //全部都有
            VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("年"));
            SpannableString sp = new SpannableString("ni ");
            sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNameBuffer.append(sp);


        } else {
            //全部没有或者只有一个，或者只有两个，或者有三个
            int totalMount = 0;  //学期标签数
            if (mEntity.isTermSummer()) {  //夏季课
                totalMount++;
            }
            if (mEntity.isTermAutumn()) {  //秋季课
                totalMount++;
            }
            if (mEntity.isTermWinter()) {  //寒季课
                totalMount++;
            }
            if (mEntity.isTermSpring()) {  //春季课
                totalMount++;
            }
            // Example: summer and autumn set gives totalMount 2, so "暑" then "秋" are appended in
            // that order. Adding winter makes 3 and drops all three badges.
            if (totalMount < 3 && totalMount > 0) {      //只有有一个或者只有两个标签
                //当前为暑期课
                if (mEntity.isTermSummer()) {
                    VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("暑"));
                    SpannableString sp = new SpannableString("su ");
                    // The span covers two characters, leaving the trailing space as a gap before
                    // the next badge.
                    sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mNameBuffer.append(sp);
                }

                //当前为秋季课
                if (mEntity.isTermAutumn()) {
                    VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("秋"));
                    SpannableString sp = new SpannableString("su ");
                    sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mNameBuffer.append(sp);
                }
                //当前为寒假课程
                if (mEntity.isTermWinter()) {
                    VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("寒"));
                    SpannableString sp = new SpannableString("su ");
                    sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mNameBuffer.append(sp);
                }

                //当前为春季课程
                if (mEntity.isTermSpring()) {
                    VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("春"));
                    SpannableString sp = new SpannableString("ch ");
                    sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mNameBuffer.append(sp);
                }
            }
        }


        //科目
        Drawable mSubjectDrawable = BusinessUtils.createSubjectDrawable(mEntity.getSubjectName());
        if (mSubjectDrawable != null) {
            VericalImageSpan imageSpan = new VericalImageSpan(mSubjectDrawable);
            SpannableString sp = new SpannableString("xk ");
            sp.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNameBuffer.append(sp);
        }

        // The extra space separates the badges from the name. It is added only when at least one
        // badge was appended, so a title with no badges starts directly with the course name.
        if (!TextUtils.isEmpty(mNameBuffer)) {
            mNameBuffer.append(" ");
        }
        mNameBuffer.append(mEntity.getCourseName());

        tvCourseName.setText(mNameBuffer);
    }


    /**
     * 设置辅导、主讲和外教老师信息
     */
    private void setTeacherData() {
        //辅导
        if (mEntity.isHasTutorTeacher() && !"1".equals(mEntity.getIsFull())) {
            rlTutorTeacherInfo.setVisibility(View.VISIBLE);
        } else {
            rlTutorTeacherInfo.setVisibility(View.GONE);
        }
        //主讲(语文、数学、英语老师)
        ArrayList<CourseMallTeacherEntity> lstMainTeacher = mEntity.getLstMainTeacher();
        // Only the first main teacher is shown. An empty or null list clears these views.
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            tvHotMainTeacherName.setText(lstMainTeacher.get(0).getTeacherName());
            tvChineseTeacherHint.setText(lstMainTeacher.get(0).getTeacherHint());
            ImageLoader.with(mContext).load(lstMainTeacher.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image)
                    .into(ivMainTeacherImg);
        } else {
            // Clearing instead of leaving the views alone prevents text or an avatar from an
            // earlier updateViews call staying on this row.
            tvHotMainTeacherName.setText("");
            tvChineseTeacherHint.setText("");
            ivMainTeacherImg.setImageResource(R.drawable.bg_main_default_head_image);
        }

        //主讲(外教老师)
        ArrayList<CourseMallTeacherEntity> lstForeignTeacher = mEntity.getLstForeignTeacher();
        // The foreign-teacher block hides as a whole when the list is null or empty. The
        // main-teacher and coach views are cleared instead, so their layout space stays.
        if (lstForeignTeacher != null && lstForeignTeacher.size() > 0) {
            rlForeignTeacherInfo.setVisibility(View.VISIBLE);
            tvForeignTeacherHint.setText(lstForeignTeacher.get(0).getTeacherHint());
            tvForeignTeacherName.setText(lstForeignTeacher.get(0).getTeacherName());
            ImageLoader.with(mContext).load(lstForeignTeacher.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_foreign_default_head_image)
                    .error(R.drawable.bg_foreign_default_head_image)
                    .into(ivFreignTeacherImg);
        } else {
            rlForeignTeacherInfo.setVisibility(View.GONE);
        }

        ArrayList<CourseMallTeacherEntity> lstCoachTeacher = mEntity.getLstCoachTeacher();
        if (lstCoachTeacher != null && lstCoachTeacher.size() > 0) {
            tvHotCoachName.setText(lstCoachTeacher.get(0).getTeacherName());
            tvTutorTeacherHint.setText(lstCoachTeacher.get(0).getTeacherHint());
            ImageLoader.with(mContext).load(lstCoachTeacher.get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_tutor_default_head_imge)
                    .error(R.drawable.bg_tutor_default_head_imge)
                    .into(ivTutorTeacherImg);
        } else {
            // The same clearing as for the main teacher. The coach hint set here can still be
            // replaced by the remaining-places text in updateViews.
            tvHotCoachName.setText("");
            tvTutorTeacherHint.setText("");
            ivTutorTeacherImg.setImageResource(R.drawable.bg_tutor_default_head_imge);
        }

    }

    /**
     * 课程服务
     */
    private void setCourseService() {
        // Joins service names with single spaces, with no leading or trailing space. Example: two
        // services "A" and "B" give "A B". A null or empty list leaves the buffer empty and hides
        // the view.
        StringBuffer sBuffer = new StringBuffer();
        if (mEntity.getLstCourseService() != null && mEntity.getLstCourseService().size() > 0) {
            for (int i = 0; i < mEntity.getLstCourseService().size(); i++) {
                if (i != 0) {
                    sBuffer.append(" ");
                }
                sBuffer.append(mEntity.getLstCourseService().get(i).getServiceName());
            }
        }

        if (TextUtils.isEmpty(sBuffer)) {
            tvCourseService.setVisibility(View.GONE);
        } else {
            tvCourseService.setVisibility(View.VISIBLE);
            tvCourseService.setText(sBuffer.toString());
        }

    }

    //设置课程价格
    private void setCoursePrice() {
        // A price of -1 marks "no price". INVISIBLE, unlike GONE, keeps the price view's space in
        // the layout.
        if (mEntity.getCoursePrice() == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);

            SpannableString spanCurPrice;
            // Group-buy wins over the resale description, and this branch formats getCoursePrice,
            // while the other two branches use getCoursePriceStr.
            if (mEntity.getPromotionEntity() != null && mEntity.getPromotionEntity().isGroupOn()) {
                //拼团价
                String suffixStr = mContext.getString(R.string.xesmall_groupon_price_stufix);
                spanCurPrice = new SpannableString(suffixStr + "¥" + mEntity.getCoursePrice());
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
                // The 12dp span covers the suffix plus the "¥" (hence the +1). The amount that
                // follows keeps the view's own text size.
                spanCurPrice.setSpan(span, 0, suffixStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (TextUtils.isEmpty(mEntity.getResaleDesc())) {
                //当前价格
                spanCurPrice = new SpannableString("¥" + mEntity.getCoursePriceStr());
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
                // Only the "¥" at index 0 is shrunk.
                spanCurPrice.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //当前价格
                spanCurPrice = new SpannableString(mEntity.getResaleDesc() + "¥" + mEntity.getCoursePriceStr());
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
                // Example: a description "券后" (length 2) gives "券后¥99", and the span covers
                // indexes 0 to 3, shrinking the description and the "¥" while leaving "99" at full
                // size.
                spanCurPrice.setSpan(span, 0, mEntity.getResaleDesc().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCoursePrice.setText(spanCurPrice);
        }
    }

    /**
     * 开课时间
     */
    private void setClassTimeName() {
        if (TextUtils.isEmpty(mEntity.getLiveShowTime())) {
            tvClassTime.setVisibility(View.GONE);
        } else {
            // createVerticalText combines the start time with the cached imgShowTime drawable.
            tvClassTime.setText(BusinessUtils.createVerticalText(mEntity.getLiveShowTime(), imgShowTime));
            tvClassTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves a color resource through the item's own context; setCourseName uses it for the
     * group-buy badge colors.
     */
    public int getColor(int resId) {
        return mContext.getResources().getColor(resId);
    }

    @Override
    public void bindListener() {

    }
}
