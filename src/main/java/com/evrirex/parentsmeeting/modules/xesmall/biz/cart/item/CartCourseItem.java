/*
 * Binds one shopping-cart course entity to a card view: tags and subject badge before the title,
 * description, difficulty, up to three teacher rows, a status label, a tip line, an exam entry and
 * the prices. The adapter first calls initViews once to look up the child views, then calls
 * updateViews for each binding. updateViews stores the entity in a field and runs a fixed chain of
 * private setters, each of which reads only that field. Each setter sets the visibility of its
 * views on every path, so a reused card never keeps values from an earlier binding.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.List;

public class CartCourseItem implements AdapterItemInterface<CartCourseEntity> {

    private Context context;
    private ImageView ivMainTeacherHead;
    private ImageView ivForeignTeacherHead;
    private ImageView ivTutorTeacherHead;
    private TextView tvCourseName;
    private TextView tvDate;
    private TextView tvDifficulty;
    private TextView tvMainTeacherName;
    private TextView tvForeignTeacherName;
    private TextView tvTutorTeacherName;
    private TextView tvMainTeacherDesc;
    private TextView tvForeignTeacherDesc;
    private TextView tvTutorTeacherDesc;
    private View vMainTeacherContainer;
    private View vForeignTeacherContainer;
    private View vTutorTeacherContainer;
    private TextView tvTips;
    private TextView tvOriginalPrice;
    private TextView tvCurPrice;
    private TextView tvStatus;
    private LinearLayout promotionGroupLayout;
    private Drawable imgShowTime;
    /**
     * Replaced on every updateViews call and read by every private setter; it is null only when
     * null data was passed.
     */
    private CartCourseEntity entity;
    /**
     * Both values must be set for the title limit to apply: the flag must be true and the count
     * above zero; the defaults, false and 0, leave the line count unlimited.
     */
    private boolean  nameMaxLineEnable;
    private int nameMaxLine;

    private View llExamLayout;//诊断控件
    private TextView tvExamText;//诊断内容控件

    /**
     * The context is used to resolve colors and drawables and to start teacher avatar loads, so it
     * has to outlive the card.
     */
    public CartCourseItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_cart_course_item;
    }

    @Override
    public void initViews(View rootView) {
        // Every ID must exist in layout_cart_course_item; a missing one leaves its field null and
        // the setter that uses it fails on the first bind.
        tvCourseName = rootView.findViewById(R.id.tv_course_card_name);
        tvDate = rootView.findViewById(R.id.tv_course_card_date);
        tvDifficulty = rootView.findViewById(R.id.tv_course_card_difficult);
        // 名师
        vMainTeacherContainer = rootView.findViewById(R.id.rl_course_card_main_teacher_container);
        ivMainTeacherHead = rootView.findViewById(R.id.iv_course_card_main_teacher_head);
        tvMainTeacherName = rootView.findViewById(R.id.tv_course_card_main_teacher_name);
        tvMainTeacherDesc = rootView.findViewById(R.id.tv_course_card_main_teacher_desc);
        // 外教
        vForeignTeacherContainer = rootView.findViewById(R.id.rl_course_card_foreign_teacher_container);
        ivForeignTeacherHead = rootView.findViewById(R.id.iv_course_card_foreign_teacher_head);
        tvForeignTeacherName = rootView.findViewById(R.id.tv_course_card_foreign_teacher_name);
        tvForeignTeacherDesc = rootView.findViewById(R.id.tv_course_card_foreign_teacher_desc);
        // 班主任
        vTutorTeacherContainer = rootView.findViewById(R.id.rl_course_card_tutor_teacher_container);
        ivTutorTeacherHead = rootView.findViewById(R.id.iv_course_card_tutor_teacher_head);
        tvTutorTeacherName = rootView.findViewById(R.id.tv_course_card_tutor_teacher_name);
        tvTutorTeacherDesc = rootView.findViewById(R.id.tv_course_card_tutor_teacher_desc);
        // other
        tvStatus = rootView.findViewById(R.id.tv_course_card_status);
        tvTips = rootView.findViewById(R.id.tv_course_card_tips);
        tvOriginalPrice = rootView.findViewById(R.id.tv_course_card_original_price);
        tvCurPrice = rootView.findViewById(R.id.tv_course_card_price);
        promotionGroupLayout = rootView.findViewById(R.id.ll_promotion_group);
        llExamLayout = rootView.findViewById(R.id.ll_course_card_exam);
        tvExamText = rootView.findViewById(R.id.tv_course_card_exam);

    }

    @Override
    public void updateViews(CartCourseEntity data, int position, Object objTag) {
        // The entity is stored before the null check, so on null input the views keep what the
        // previous binding showed.
        this.entity = data;
        if (data == null) {
            return;
        }
        // The setters do not depend on each other's output, so their order only changes which view
        // is written first.
        setStatus();
        setCourseName();
        setCourseDate();
        setCourseDifficulty();
        setCourseTeacher();
        setCourseTips();
        setCourseOriginPrice();
        setCoursePrice();
        setPromotionInfo();
        setExamUrl();
    }

    /**
     * Shows the exam row only when the entity carries a non-empty exam URL; otherwise the row is
     * hidden.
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
            // The row text reuses the status text and falls back to a fixed prompt when that is
            // empty.
            String examText = entity.getStatusText();
            if (TextUtils.isEmpty(examText)) {
                examText = "需诊断后报名,去诊断";
            }
            tvExamText.setText(examText);
            // When the URL is exactly "1", the row is drawn in a dark color with no arrow; any
            // other non-empty value gives an accent color and a trailing arrow.
            if ("1".equals(examUrl)) {
                tvExamText.setTextColor(Color.parseColor("#ff212831"));
                tvExamText.setCompoundDrawables(null, null, null, null);
            } else {
                tvExamText.setTextColor(Color.parseColor("#BE8243"));
                Drawable rightDrawable = context.getResources().getDrawable(R.drawable.xesmall_order_address_arrow_icon);
                // setCompoundDrawables draws a drawable using only the bounds already set on it,
                // so without this line the arrow would have zero size.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvExamText.setCompoundDrawables(null, null, rightDrawable, null);
            }
            llExamLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置课程状态
     */
    private void setStatus() {
        // The server-supplied status text wins; the numeric status is mapped to a label only when
        // that text is empty, and status 1 or any unknown code gives an empty label.
        int status = entity.getStatus();
        String statusText = entity.getStatusText();
        if (TextUtils.isEmpty(statusText)) {
            if (1 == status) {
                statusText = ""; // 可以购买
            } else if (2 == status) {
                statusText = "已报满"; // 已报满
            } else if (3 == status) {
                statusText = "已报名"; // 已报名
            } else if (4 == status) {
                statusText = "已停售"; // 售罄
            } else if (5 == status) {
                statusText = "需诊断考试"; // 需要诊断
            } else if (6 == status) {
                statusText = "已停售"; // 停售
            } else if (7 == status) {
                statusText = "一口价课程";
            } else if (8 == status) {
                statusText = "已加入购物车";
            } else if (9 == status) {
                statusText = "预售课程";
            } else if (10 == status) {
                statusText = "无报名资格"; // 无报名资格
            } else if (11 == status) {
                statusText = "待开售"; // 未开售
            } else {
                statusText = "";
            }
        }

        // The label appears only when isAddCart2 is true, and it can then be visible but empty,
        // for example for status 1.
        if (entity.isAddCart2()) {
            tvStatus.setText(statusText);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    private void setPromotionInfo() {
        // The promotion group is hidden on every bind, whatever the entity holds.
        promotionGroupLayout.setVisibility(View.GONE);
    }

    private void setCourseName() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tag = null;
        // Because && binds tighter than ||, the tag applies when the item type is 12, or when the
        // parent cart ID is non-empty and not "0".
        if (entity.getItemType() == 12 || !TextUtils.isEmpty(entity.getParentCartId()) && !"0".equals(entity.getParentCartId())) {
            // Promotion type 14 gives one tag label and 25 gives another; any other type gives an
            // empty tag, and then no badge is drawn.
            if (entity.getProductPromotionType() == 14) {
                tag = "联报";
            } else if (entity.getProductPromotionType() == 25) {
                tag = "换购";
            } else {
                tag = "";
            }
        }

        if (!TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(tag)) {
                int colorResId;
                // The first tag label uses one color resource; every other non-empty tag uses the
                // second.
                if ("联报".equals(tag)) {
                    colorResId = R.color.COLOR_E02727;
                } else {
                    colorResId = R.color.COLOR_FF991D;
                }
                Drawable tagDrawable = DrawUtil.createDrawable(tag, ContextCompat.getColor(context, colorResId),
                        ContextCompat.getColor(context, R.color.COLOR_FFFFFF), ContextCompat.getColor(context, colorResId), 16, 16,
                        12, 1, 4);
                CenterAlignImageSpan tagSpan = new CenterAlignImageSpan(tagDrawable);
                // The image span covers the first three characters of "sl  " and replaces them
                // with the badge, and the last space is left as a gap before the next part.
                SpannableString tagString = new SpannableString("sl  ");
                tagString.setSpan(tagSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(tagString);
            }
        }
        if (!TextUtils.isEmpty(entity.getSubjectName())) {
            Drawable subdrawable = DrawUtil.createDrawable(entity.getSubjectName(), ContextCompat.getColor(context, R.color.COLOR_DCAF80),
                    ContextCompat.getColor(context, R.color.COLOR_FFFFFF), ContextCompat.getColor(context, R.color.COLOR_DCAF80), 16, 16, 12, 1, 4);
            CenterAlignImageSpan subSpan = new CenterAlignImageSpan(subdrawable);
            // The subject badge replaces "xk", and the trailing space separates it from the course
            // name; the title is built as tag, then subject, then course name.
            SpannableString subString = new SpannableString("xk ");
            subString.setSpan(subSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(subString);
        }

        if (!TextUtils.isEmpty(entity.getCourseName())) {
            builder.append(entity.getCourseName());
        }
        tvCourseName.setText(builder);
        // The limit is only ever set, never reset, so a view that got a limit keeps it on later
        // binds.
        if (nameMaxLineEnable && nameMaxLine > 0) {
            tvCourseName.setMaxLines(nameMaxLine);
            tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private void setCourseDate() {
        String desc = entity.getProductDesc();
        // The product description fills the date line, and the line is hidden when the description
        // is empty.
        if (TextUtils.isEmpty(desc)) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setText(desc);
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    private void setCourseDifficulty() {
        // Difficulty IDs of zero or below hide the view; positive IDs are passed to DrawUtil
        // together with the prefix text.
        if (entity.getDifficultyId() <= 0) {
            tvDifficulty.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            tvDifficulty.setText(DrawUtil.createDifficultText2(tvDifficulty.getContext(), "难度 ", entity.getDifficultyId()));
        }
    }

    private void setCourseTeacher() {
        List<CartCourseEntity.TeacherInfoEntity> teacherInfos = entity.getTeacherInfo();
        List<CartCourseEntity.TeacherInfoEntity> foreignTeacherInfo = entity.getForeignTeachers();
        List<CartCourseEntity.TeacherInfoEntity> tutorTeacherInfo = entity.getCounselorTeacher(); // 班主任

        final String defaulTeacherName = "网校老师";
        // Counts how many of the three teacher roles have at least one teacher. For example, two
        // main teachers, one tutor and no foreign teacher give teacherNum 2, so hasMoreTeacher
        // becomes true and is passed to every subName call.
        int teacherNum = 0;
        if (XesEmptyUtils.isNotEmpty(teacherInfos)) {
            teacherNum++;
        }
        // 班主任
        if (XesEmptyUtils.isNotEmpty(tutorTeacherInfo)) {
            teacherNum++;
        }
        // 外教
        if (XesEmptyUtils.isNotEmpty(foreignTeacherInfo)) {
            teacherNum++;
        }
        boolean hasMoreTeacher = false;
        // 如果老师大于一个
        if (teacherNum > 1) {
            hasMoreTeacher = true;
        }

        // Only the first main teacher is shown; an empty resolved name falls back to the default
        // name.
        if (teacherInfos != null && teacherInfos.size() > 0) {
            vMainTeacherContainer.setVisibility(View.VISIBLE);
            CartCourseEntity.TeacherInfoEntity teacherInfoEntity = teacherInfos.get(0);
            String name = SubjectUtil.subName(teacherInfoEntity.getName(), hasMoreTeacher);
            if (TextUtils.isEmpty(name)) {
                name = defaulTeacherName;
            }
            // The suffix is added after the default fallback, so two unnamed main teachers show
            // the default name with the suffix.
            if (teacherInfos.size() > 1) {
                name = name + "等";
            }
            tvMainTeacherName.setText(name);

            String desc = SubjectUtil.getMainTeacherTitle(teacherInfoEntity.getTitle());
            tvMainTeacherDesc.setText(desc);
            // The same drawable serves as both placeholder and error image, so a missing or failed
            // icon URL still shows a default head.
            ImageLoader.with(context)
                    .load(teacherInfoEntity.getIcon())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image)
                    .into(ivMainTeacherHead);
        } else {
            vMainTeacherContainer.setVisibility(View.GONE);
        }

        // The foreign teacher row follows the same first-entry, default-name and suffix rules as
        // the main row, with its own title mapping and default head.
        if (foreignTeacherInfo != null && foreignTeacherInfo.size() > 0) {
            vForeignTeacherContainer.setVisibility(View.VISIBLE);
            CartCourseEntity.TeacherInfoEntity teacherEntity = foreignTeacherInfo.get(0);
            String name = SubjectUtil.subName(teacherEntity.getName(), hasMoreTeacher);
            if (TextUtils.isEmpty(name)) {
                name = defaulTeacherName;
            }
            if (foreignTeacherInfo.size() > 1) {
                name = name + "等";
            }
            tvForeignTeacherName.setText(name);
            String title = teacherEntity.getTitle();
            String desc = SubjectUtil.getForeignTeacherTitle(title);

            tvForeignTeacherDesc.setText(desc);
            ImageLoader.with(context)
                    .load(teacherEntity.getIcon())
                    .placeHolder(R.drawable.bg_foreign_default_head_image)
                    .error(R.drawable.bg_foreign_default_head_image)
                    .into(ivForeignTeacherHead);
        } else {
            vForeignTeacherContainer.setVisibility(View.GONE);
        }

        if (tutorTeacherInfo != null && tutorTeacherInfo.size() > 0) {
            vTutorTeacherContainer.setVisibility(View.VISIBLE);
            CartCourseEntity.TeacherInfoEntity teacherEntity = tutorTeacherInfo.get(0);
            // Teacher type 7 sets the isMix flag, which changes both the title mapping and the
            // name mapping for the tutor.
            boolean isMix = 7 == teacherEntity.getTeacherType();
            String title = teacherEntity.getTitle();
            String desc = SubjectUtil.getTutorTeacherTitle(title, isMix);

            // Unlike the other two rows, the tutor row gets no default name and no suffix here;
            // the name goes through subName and then getTutorTeacherName.
            String name = SubjectUtil.subName(teacherEntity.getName(), hasMoreTeacher);
            name = SubjectUtil.getTutorTeacherName(name, isMix);

            tvTutorTeacherName.setText(name);
            tvTutorTeacherDesc.setText(desc);
            ImageLoader.with(context)
                    .load(teacherEntity.getIcon())
                    .placeHolder(R.drawable.bg_tutor_default_head_imge)
                    .error(R.drawable.bg_tutor_default_head_imge)
                    .into(ivTutorTeacherHead);
        } else {
            vTutorTeacherContainer.setVisibility(View.GONE);
        }

    }

    private void setCourseTips() {
        int status = entity.getStatus();
        // Status 11 shows the sale time in one color; statuses 1, 5 and 8 show the hint message in
        // another; every other status, or an empty text, hides the tip line.
        if (status == 11) { // 待开售
            String desc = entity.getSaleTime();
            if (TextUtils.isEmpty(desc)) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                // The color is set in each visible branch because the two branches use different
                // colors on the same view.
                tvTips.setTextColor(context.getResources().getColor(R.color.COLOR_EB002A));
                tvTips.setText(desc);
            }
        } else if (status == 1 || status == 5 || status == 8) { // 可购买、去诊断、加车
            String desc = entity.getHintMessage();
            if (TextUtils.isEmpty(desc)) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setTextColor(context.getResources().getColor(R.color.COLOR_212831));
                tvTips.setText(desc);
            }
        } else {
            tvTips.setVisibility(View.GONE);
        }
    }

    private void setCourseOriginPrice() {
        int status = entity.getStatus();
        // For statuses 4 and 6 the struck-through original price is always hidden, because the
        // current-price line then shows the list price itself.
        if (status == 4 || status == 6) { // 没有原价
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            // TextUtils.equals treats two nulls as equal, so both-null prices also hide the line.
            if (TextUtils.equals(entity.getPrice(), entity.getPromotionPrice())) {
                tvOriginalPrice.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();


                SpannableString priceString = new SpannableString(entity.getPrice());
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                priceString.setSpan(strikethroughSpan, 0, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(priceString);

                // An empty list price gives an empty builder, which hides the line instead of
                // showing an empty struck-through text.
                if (builder.length() > 0) {
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText(builder);
                } else {
                    tvOriginalPrice.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setCoursePrice() {
        // For statuses 4 and 6 the list price is shown in place of the promotion price, or
        // placeholder text at 14sp when the list price is empty.
        if (entity.getStatus() == 4 || entity.getStatus() == 6) {
            String price = entity.getPrice();
            if (TextUtils.isEmpty(price)) {
                tvCurPrice.setText("暂无定价");
                tvCurPrice.setTextSize(14);
            } else {
                // The currency sign at index 0 is shrunk to 12dp and the whole string is bold; for
                // price "99" the string is "¥99", with the size span on 0..1 and the bold span on
                // 0..3.
                SpannableString str = new SpannableString("¥" + price);
                str.setSpan(new AbsoluteSizeSpan(XesDensityUtils.dp2px(12)), 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCurPrice.setTextSize(18);
                tvCurPrice.setText(str);
            }
            tvCurPrice.setVisibility(View.VISIBLE);
        } else {
            // The size goes back to 18 here because a status-4 or status-6 bind with no price may
            // have left the view at 14.
            tvCurPrice.setTextSize(18);
            String price = entity.getPromotionPrice();
            if (TextUtils.isEmpty(price)) {
                tvCurPrice.setVisibility(View.GONE);
            } else {
                // A non-empty price title gets " ¥" appended, so the symbol always ends in the
                // currency sign.
                String priceSymbol = entity.getPriceTitle();
                if (TextUtils.isEmpty(priceSymbol)) {
                    priceSymbol = "¥";
                } else {
                    priceSymbol = priceSymbol + " ¥";
                }
                // For title "AB" and price "99", the symbol is "AB ¥" (length 4): the 12dp size
                // spans 0..4, the normal style spans 0..3 and the bold style spans 3..6, so the
                // currency sign and the digits are bold.
                SpannableString str = new SpannableString(priceSymbol + price);
                str.setSpan(new AbsoluteSizeSpan(XesDensityUtils.dp2px(12)), 0, priceSymbol.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A length of 1 means the symbol is only the currency sign, and then there is no
                // title part to style.
                if (priceSymbol.length() > 1) {
                    // 设置价格标题的字体风格
                    str.setSpan(new StyleSpan(Typeface.NORMAL), 0, priceSymbol.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // 设置"¥"及价格的字体样式
                str.setSpan(new StyleSpan(Typeface.BOLD), priceSymbol.length() - 1,
                        str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCurPrice.setText(str);
                tvCurPrice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The card sets no listeners here.
     */
    @Override
    public void bindListener() {
    }

    /**
     * 显示源价格
     *
     * @param entity 购物车课程
     */
    @Deprecated
    public void showOriginPrice(CartCourseEntity entity) {
        // Same logic as setCourseOriginPrice, but with no status check, so it also shows the
        // struck-through price for statuses 4 and 6.
        if (TextUtils.equals(entity.getPrice(), entity.getPromotionPrice())) {
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();


            SpannableString priceString = new SpannableString(entity.getPrice());
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            priceString.setSpan(strikethroughSpan, 0, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(priceString);

            if (builder.length() > 0) {
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText(builder);
            } else {
                tvOriginalPrice.setVisibility(View.GONE);
            }
        }
    }

    @Deprecated
    public void showCoursePrice(CartCourseEntity entity) {
        // Unlike setCoursePrice, no space is placed between the title and the currency sign, no
        // bold style is applied and the promotion price is not checked for emptiness.
        String priceSymbol = entity.getPriceTitle();
        if (TextUtils.isEmpty(priceSymbol)) {
            priceSymbol = "¥";
        } else {
            priceSymbol = priceSymbol + "¥";
        }
        SpannableString str = new SpannableString(priceSymbol + entity.getPromotionPrice());
        str.setSpan(new AbsoluteSizeSpan(XesDensityUtils.dp2px(12)), 0, priceSymbol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCurPrice.setText(str);
        tvCurPrice.setVisibility(View.VISIBLE);
    }

}
