/*
 * Renders one course card in the shopping cart. initViews caches every child view once.
 * updateViews stores the entity in a field that every private setter reads, then runs the setters
 * in a fixed order: status, name, date, difficulty, teachers, tips, original price, current price,
 * promotion tags and the exam row. The status step chooses between the price views and the status
 * label. The original-price step runs after it and can hide that price again, so the order of the
 * setters matters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 购物车课程卡片
 *
 */
public class CartCourseItem implements AdapterItemInterface<CartCourseEntity> {

    /**
     * 是否开启名称最大显示行数
     */
    private boolean nameMaxLineEnable;
    /**
     * 名称最大显示行数
     */
    private int nameMaxLine;
    /**
     * Used to resolve colours and drawables, to load teacher avatars and to build the promotion
     * tag TextViews at runtime.
     */
    private Context context;
    private TextView tvCourseName;//课程名称
    private TextView tvDifficulty;//课程难度
    private TextView tvDate;//日期
    private View vMainTeacherContainer;//主讲老师
    private ImageView ivMainTeacherHead;//主讲老师头像
    private TextView tvMainTeacherName;//主讲老师名称
    private TextView tvMainTeacherDesc;//主讲老师描述
    private View vForeignTeacherContainer;//外教老师
    private ImageView ivForeignTeacherHead;//外教老师头像
    private TextView tvForeignTeacherName;//外教老师名称
    private TextView tvForeignTeacherDesc;//外教老师描述
    private View vTutorTeacherContainer;//辅导老师
    private ImageView ivTutorTeacherHead;//辅导老师头像
    private TextView tvTutorTeacherName;//辅导老师名称
    private TextView tvTutorTeacherDesc;//辅导老师描述
    private TextView tvStatus;//状态
    private TextView tvTips;//提示
    private TextView tvOriginalPrice;//原价
    private TextView tvCurPrice;//现价
    private LinearLayout promotionGroupLayout;//优惠信息
    private View llExamLayout;
    private TextView tvExamText;
    /**
     * Replaced at the start of each updateViews call and read by all the setters, so they are only
     * valid during that call.
     */
    private CartCourseEntity entity;

    private Drawable imgShowTime;

    public CartCourseItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_cart_course_item;
    }

    @Override
    public void initViews(View rootView) {
        //课程名称
        tvCourseName = rootView.findViewById(R.id.tv_course_card_name);
        //难度
        tvDifficulty = rootView.findViewById(R.id.tv_course_card_difficult);
        //日期
        tvDate = rootView.findViewById(R.id.tv_course_card_date);
        //主讲老师容器
        vMainTeacherContainer = rootView.findViewById(R.id.rl_course_card_main_teacher_container);
        //主讲老师头像
        ivMainTeacherHead = rootView.findViewById(R.id.iv_course_card_main_teacher_head);
        //主讲老师名字
        tvMainTeacherName = rootView.findViewById(R.id.tv_course_card_main_teacher_name);
        //主讲老师描述
        tvMainTeacherDesc = rootView.findViewById(R.id.tv_course_card_main_teacher_desc);

        //外教老师容器
        vForeignTeacherContainer = rootView.findViewById(R.id.rl_course_card_foreign_teacher_container);
        //外教老师头像
        ivForeignTeacherHead = rootView.findViewById(R.id.iv_course_card_foreign_teacher_head);
        //外教老师名字
        tvForeignTeacherName = rootView.findViewById(R.id.tv_course_card_foreign_teacher_name);
        //外教老师描述
        tvForeignTeacherDesc = rootView.findViewById(R.id.tv_course_card_foreign_teacher_desc);

        //辅导老师容器
        vTutorTeacherContainer = rootView.findViewById(R.id.rl_course_card_tutor_teacher_container);
        //辅导老师头像
        ivTutorTeacherHead = rootView.findViewById(R.id.iv_course_card_tutor_teacher_head);
        //辅导老师名字
        tvTutorTeacherName = rootView.findViewById(R.id.tv_course_card_tutor_teacher_name);
        //辅导老师描述
        tvTutorTeacherDesc = rootView.findViewById(R.id.tv_course_card_tutor_teacher_desc);

        //状态
        tvStatus = rootView.findViewById(R.id.tv_course_card_status);
        //提示
        tvTips = rootView.findViewById(R.id.tv_course_card_tips);
        //原价
        tvOriginalPrice = rootView.findViewById(R.id.tv_course_card_original_price);
        //现价
        tvCurPrice = rootView.findViewById(R.id.tv_course_card_price);
        promotionGroupLayout = rootView.findViewById(R.id.ll_promotion_group);

        llExamLayout = rootView.findViewById(R.id.ll_course_card_exam);
        tvExamText = rootView.findViewById(R.id.tv_course_card_exam);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(CartCourseEntity entity, int position, Object object) {
        // The entity is stored before the null check because the setters read this field rather
        // than taking a parameter.
        this.entity = entity;
        if (entity == null) {
            return;
        }
        //状态
        setStatus();
        //课程名称
        setCourseName();
        //课程日期
        setCourseDate();
        //难度
        setCourseDifficulty();
        //老师信息
        setCourseTeacher();
        //Tips
        setCourseTips();
        //课程原价
        setCourseOriginPrice();
        //课程现价
        setCoursePrice();
        //优惠信息
        setPromotionInfo();

        // The exam row is filled last and reuses the status text that setStatus reads for the
        // status label.
        setExamUrl();
    }

    /**
     * Shows the exam row only when the entity has a non-empty exam URL, and hides it when there is
     * no URL or no entity.
     */
    private void setExamUrl() {
        if (entity == null) {
            llExamLayout.setVisibility(View.GONE);
            return;
        }
        String examUrl = entity.getExamUrl();
        if (TextUtils.isEmpty(examUrl)) {
            llExamLayout.setVisibility(View.GONE);
        } else {
            // The row's label is the entity's status text, or a fixed prompt to take the diagnosis
            // first when that text is empty.
            String examText = entity.getStatusText();
            if (TextUtils.isEmpty(examText)) {
                examText = "需诊断后报名,去诊断";
            }
            tvExamText.setText(examText);
            // An exam URL of exactly "1" gives dark text with no icon. Any other non-empty value
            // gets a different text colour plus a right-arrow drawable.
            if ("1".equals(examUrl)) {
                tvExamText.setTextColor(Color.parseColor("#ff212831"));
                tvExamText.setCompoundDrawables(null, null, null, null);
            } else {
                tvExamText.setTextColor(Color.parseColor("#ffbe8243"));
                Drawable drawable = context.getResources().getDrawable(R.drawable.xesmall_order_address_arrow_icon);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvExamText.setCompoundDrawables(null, null, drawable, null);
            }
            llExamLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 状态
     */
    private void setStatus() {
        // Text supplied by the server wins, and the numeric table below is only used when that
        // text is empty. For example, status 3 with empty text gives "已报名". Status 1 and any id
        // not listed give empty text.
        int statusId = entity.getStatus();
        String statusText = entity.getStatusText();
        if (TextUtils.isEmpty(statusText)) {
            if (1 == statusId) {
                statusText = "";
            } else if (2 == statusId) {
                statusText = "已报满";
            } else if (3 == statusId) {
                statusText = "已报名";
            } else if (4 == statusId || 6 == statusId) {
                statusText = "已停售";
            } else if (5 == statusId) {
                statusText = "需诊断考试";
            } else if (7 == statusId) {
                statusText = "一口价课程";
            } else if (8 == statusId) {
                statusText = "已加入购物车";
            } else if (9 == statusId) {
                statusText = "预售课程";
            } else if (10 == statusId) {
                statusText = "无报名资格";
            } else if (11 == statusId) {
                statusText = "待开售";
            } else {
                statusText = "";
            }
        }
        //在二次购物车才显示
        if (entity.isAddCart2()) {
            // In second-cart mode the status label is shown in place of both price views.
            tvStatus.setText(statusText);
            tvStatus.setVisibility(View.VISIBLE);
            tvCurPrice.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            // Outside second-cart mode both price views are made visible here.
            // setCourseOriginPrice runs later and may hide the original price again when there is
            // no discount.
            tvStatus.setVisibility(View.GONE);
            tvCurPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 优惠信息
     */
    private void setPromotionInfo() {
        // The group starts hidden and only becomes visible after at least one tag has been added.
        // Second-cart mode or a list with no items leaves it hidden.
        promotionGroupLayout.setVisibility(View.GONE);
        if (entity.isAddCart2()) {
            return;
        }
        List<CartPromotionInfoEntity> productPromotionInfo = entity.getProductPromotionInfo();
        final int size = ListUtil.size(productPromotionInfo);
        if (size <= 0) {
            return;
        }
        // Old tags are removed before rebuilding, so a reused card does not pile up tags from
        // earlier bindings.
        promotionGroupLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            CartPromotionInfoEntity infoEntity = productPromotionInfo.get(i);
            TextView textView = new TextView(context);
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.shape_corners_8dp_solid_4dffd6b1_stroke_ffd6b1_1px);
            textView.setTextColor(ContextCompat.getColor(context, R.color.COLOR_FF8F2C));
            textView.setPadding(DensityUtil.dip2px(4), 0, DensityUtil.dip2px(4), 0);
            textView.setText(infoEntity.getPromotionDesc());
            // Each tag is a 16dp-high pill with 4dp horizontal padding. With three promotions, the
            // first tag gets no left margin and the other two get 8dp, so spacing appears only
            // between tags.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(16));
            if (i != 0) {
                layoutParams.leftMargin = DensityUtil.dip2px(8);
            }
            textView.setLayoutParams(layoutParams);
            promotionGroupLayout.addView(textView);
        }
        promotionGroupLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 课程名称
     */
    private void setCourseName() {
        // The name is built in sequence: an optional marketing-tag image, then an optional subject
        // image, then the plain course name.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String marketingTag = null;
        // By Java precedence this reads as itemType 12 OR (a parent cart id that is non-empty and
        // not "0"). For example, itemType 5 with parent id "0" gets no tag, while itemType 5 with
        // parent id "88" picks a tag from the promotion type.
        if (entity.getItemType() == 12 || !TextUtils.isEmpty(entity.getParentCartId()) && !"0".equals(entity.getParentCartId())) {
            //子活动
            if (entity.getProductPromotionType() == 3) {
                //联报
                marketingTag = "联报";
            } else if (entity.getProductPromotionType() == 25) {
                //换购
                marketingTag = "换购";
            } else {
                // Other promotion types get an empty tag, which the check below skips, so no image
                // is added.
                marketingTag = "";
            }
        }
        if (!TextUtils.isEmpty(marketingTag)) {
            if (!TextUtils.isEmpty(marketingTag)) {
                int tagTxtColor = context.getResources().getColor(R.color.COLOR_F07737);
                int tagStrokeColor = context.getResources().getColor(R.color.COLOR_FFFFFF);
                int txtSize = 16;
                int dimen = 15;
                Drawable drawable = DrawUtil.createDrawable(marketingTag, tagTxtColor, tagStrokeColor, txtSize, dimen);
                VericalImageSpan imageSpan = new VericalImageSpan(drawable);
                // The span covers the first three of the four placeholder characters. The drawable
                // therefore replaces "sl " and the one remaining space acts as a gap before the
                // next part.
                final String marketingTagText = "sl" + "  ";
                SpannableString ss = new SpannableString(marketingTagText);
                ss.setSpan(imageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss);
            }
        }
        if (!TextUtils.isEmpty(entity.getSubjectName())) {
            //科目名称
            int subTxtColor = R.color.COLOR_5E617C;
            // The subject colours are passed as resource ids to DrawUtil.create, while the
            // marketing tag above passes already-resolved colour values to createDrawable.
            int subStrokeColor = R.color.COLOR_FFFFFF;
            Drawable drawable = DrawUtil.create(entity.getSubjectName(), subTxtColor, subStrokeColor);
            VericalImageSpan subSpan = new VericalImageSpan(drawable);
            // The subject span covers only "xk", leaving its single trailing space as the gap
            // before the course name.
            final String subText = "xk" + " ";
            SpannableString ss = new SpannableString(subText);
            ss.setSpan(subSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
        }
        if (!TextUtils.isEmpty(entity.getCourseName())) {
            //课程名称
            ssb.append(entity.getCourseName());
        }
        tvCourseName.setText(ssb);
        // The line limit and end ellipsis are applied only when the flag is on and the count is
        // positive; otherwise this method does not touch the TextView's line settings.
        if (nameMaxLineEnable && nameMaxLine > 0) {
            tvCourseName.setMaxLines(nameMaxLine);
            tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * 日期
     */
    private void setCourseDate() {
        // The product description is what fills the date view, and an empty description hides it.
        String productDesc = entity.getProductDesc();
        if (TextUtils.isEmpty(productDesc)) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setText(productDesc);
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 难度
     */
    private void setCourseDifficulty() {
        // A difficulty id of zero or less hides the view. An id of 3 renders as "难度3星".
        if (entity.getDifficultyId() <= 0) {
            tvDifficulty.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            String difficulty = "难度" + entity.getDifficultyId() + "星";
            tvDifficulty.setText(difficulty);
        }
    }

    /**
     * 老师信息
     */
    private void setCourseTeacher() {
        List<CartCourseEntity.TeacherInfoEntity> mainTeachers = entity.getTeacherInfo();
        List<CartCourseEntity.TeacherInfoEntity> foreignTeachers = entity.getForeignTeachers();
        List<CartCourseEntity.TeacherInfoEntity> counselorTeachers = entity.getCounselorTeacher();
        int teacherTypeCount = 0;
        if (ListUtil.isNotEmpty(mainTeachers)) {
            teacherTypeCount++;
        }
        if (ListUtil.isNotEmpty(counselorTeachers)) {
            teacherTypeCount++;
        }
        if (ListUtil.isNotEmpty(foreignTeachers)) {
            teacherTypeCount++;
        }
        // True when at least two of the three teacher lists are non-empty. For example, main and
        // tutor teachers present gives a count of 2, so the value is true. It is passed to subName
        // for every name shown.
        final boolean hasMultipleTeachers = teacherTypeCount > 1;
        //主讲老师
        if (mainTeachers != null && mainTeachers.size() > 0) {
            vMainTeacherContainer.setVisibility(View.VISIBLE);
            // Only the first teacher of each list is displayed. An empty name falls back to
            // "网校老师", and "等" is appended when the list holds more than one teacher.
            CartCourseEntity.TeacherInfoEntity teacherEntity = mainTeachers.get(0);
            String teacherName = SubjectUtil.subName(teacherEntity.getName(), hasMultipleTeachers);
            if (TextUtils.isEmpty(teacherName)) {
                teacherName = "网校老师";
            }
            if (mainTeachers.size() > 1) {
                teacherName += "等";
            }
            String teacherTitle = teacherEntity.getTitle();
            teacherTitle = SubjectUtil.getMainTeacherTitle(teacherTitle);
            tvMainTeacherName.setText(teacherName);
            tvMainTeacherDesc.setText(teacherTitle);
            ImageLoader.with(context).load(teacherEntity.getIcon())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image).into(ivMainTeacherHead);
        } else {
            vMainTeacherContainer.setVisibility(View.GONE);
        }
        //外教老师
        if (foreignTeachers != null && foreignTeachers.size() > 0) {
            vForeignTeacherContainer.setVisibility(View.VISIBLE);
            CartCourseEntity.TeacherInfoEntity teacherEntity = foreignTeachers.get(0);
            String nickName = SubjectUtil.subName(teacherEntity.getName(), hasMultipleTeachers);
            if (TextUtils.isEmpty(nickName)) {
                nickName = "网校老师";
            }
            if (foreignTeachers.size() > 1) {
                nickName += "等";
            }
            tvForeignTeacherName.setText(nickName);
            String teacherTitle = teacherEntity.getTitle();
            teacherTitle = SubjectUtil.getForeignTeacherTitle(teacherTitle);
            tvForeignTeacherDesc.setText(teacherTitle);
            ImageLoader.with(context).load(teacherEntity.getIcon())
                    .placeHolder(R.drawable.bg_foreign_default_head_image)
                    .error(R.drawable.bg_foreign_default_head_image).into(ivForeignTeacherHead);
        } else {
            vForeignTeacherContainer.setVisibility(View.GONE);
        }

        //辅导老师
        if (counselorTeachers != null && counselorTeachers.size() > 0) {
            vTutorTeacherContainer.setVisibility(View.VISIBLE);
            CartCourseEntity.TeacherInfoEntity teacherEntity = counselorTeachers.get(0);
            // A teacher type of 7 marks the tutor as special. The flag changes both the title and
            // the name helpers. Unlike the other two groups, the tutor gets no fallback name and
            // no "等" suffix here.
            boolean isSpecial = (7 == teacherEntity.getTeacherType());
            String teacherTitle = teacherEntity.getTitle();
            teacherTitle = SubjectUtil.getTutorTeacherTitle(teacherTitle, isSpecial);
            String teacherName = SubjectUtil.subName(teacherEntity.getName(), hasMultipleTeachers);
            teacherName = SubjectUtil.getTutorTeacherName(teacherName, isSpecial);
            tvTutorTeacherName.setText(teacherName);
            tvTutorTeacherDesc.setText(teacherTitle);
            ImageLoader.with(context).load(teacherEntity.getIcon())
                    .placeHolder(R.drawable.bg_tutor_default_head_imge)
                    .error(R.drawable.bg_tutor_default_head_imge).into(ivTutorTeacherHead);
        } else {
            vTutorTeacherContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tips
     */
    private void setCourseTips() {
        int statusId = entity.getStatus();
        // Status 11 shows the sale time in one colour, status 1 or 5 shows the hint message in
        // another colour, and every other status hides the tips. An empty string in either case
        // also hides the view.
        if (statusId == 11) {
            //待开售
            String tips = entity.getSaleTime();
            if (TextUtils.isEmpty(tips)) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setTextColor(context.getResources().getColor(R.color.COLOR_FF5E50));
                tvTips.setText(tips);
            }
        } else if (statusId == 1 || statusId == 5) {
            String tips = entity.getHintMessage();
            if (TextUtils.isEmpty(tips)) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setTextColor(context.getResources().getColor(R.color.COLOR_212831));
                tvTips.setText(tips);
            }
        } else {
            tvTips.setVisibility(View.GONE);
        }
    }

    /**
     * 原价
     */
    private void setCourseOriginPrice() {
        // Runs only when isAddCart is true; otherwise this method leaves the view as setStatus set
        // it. The prices are compared as strings, so "199" and "199.00" count as different and the
        // original price is shown.
        if (entity.isAddCart()) {
            if (TextUtils.equals(entity.getPrice(), entity.getPromotionPrice())) {
                //没有优惠,不显示原价
                tvOriginalPrice.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString originPrice = new SpannableString("\u00A5" + entity.getPrice());
                // The strikethrough spans the whole text including the yen sign. With price "199"
                // and promotion price "149", "¥199" is shown fully struck through.
                originPrice.setSpan(new StrikethroughSpan(), 0, originPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(originPrice);
                if (builder.length() > 0) {
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText(builder);
                } else {
                    tvOriginalPrice.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 现价
     */
    private void setCoursePrice() {
        // The current price shows the promotion price, not the base price, prefixed with a yen
        // sign: "149" becomes "¥149". It is written only when isAddCart is true.
        if (entity.isAddCart()) {
            tvCurPrice.setText("\u00A5" + entity.getPromotionPrice());
        }
    }
}
