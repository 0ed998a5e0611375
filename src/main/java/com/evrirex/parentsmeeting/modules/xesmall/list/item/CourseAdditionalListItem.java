/*
 * Builds one course row in the mall list by inflating a card layout into this LinearLayout and
 * filling it from a CourseListItemEntity. onBind runs a fixed chain of setters. Each setter resets
 * or overwrites its own views, so the same instance can be rebound for another entity when it is
 * recycled. setCategoryType runs after setCourseStatus and can hide the reminder that
 * setCourseStatus just showed, so their order matters. setIsCanBuy wires the checkbox wrapper and
 * the details area to the shared selectedListener. When the sale status does not allow buying, a
 * click shows a dialog or a toast instead.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.OnItemSelectedListener;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.SaleStausEntity;
import com.evrirex.ui.entity.coursecard.SaletimesEntity;
import com.evrirex.ui.entity.coursecard.SyllabusNumEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.ui.widget.QanelasSoftTextView;

import java.util.List;

/**
 * 功能描述: 在线课程商城 - 增值列表课程条目展示
 ***/
public class CourseAdditionalListItem extends LinearLayout {

    /**
     * Held for inflation, string lookups, star views, image loading, dialogs and toasts.
     */
    private final Context context;

    /**
     * Item布局
     */
    private View view;

    /** 课程详情布局 */
    private View llMallListCourseDetails;
    /** 是否选择包装层 */
    private View llMallListChecked;
    /** 是否选择 */
    private ImageView ivMallListChecked;
    /** 课程名 */
    private TextView tvCourseName;
    /** 现价 */
    private QanelasSoftTextView qstvPrice;
    /** 课程子标签 */
    private TextView tvCourseSub;
    /** 上课时间 */
    private TextView tvSchoolTime;
    /** 难度说明 */
    private TextView tvDifficult;
    /** 难度holder */
    private LinearLayout llDifficultHolder;
    /** 中教老师布局 */
    private View llChineseTeacher;
    /** 中教头像 */
    private ImageView civChineseTeacherAvatars;
    /** 中教类型 */
    private TextView tvChineseTeacherType;
    /** 中教名称 */
    private TextView tvChineseTeacherName;
    /** 外教老师布局 */
    private View llForeignTeacher;
    /** 外教头像 */
    private ImageView civforeignTeacherAvatars;
    /** 外教类型 */
    private TextView tvforeignTeacherType;
    /** 外教名称 */
    private TextView tvforeignTeacherName;
    /** 班主任信息布局 */
    private View llClassTeacher;
    /** 班主任头像 */
    private ImageView civClassAvatars;
    /** 班主任类型 */
    private TextView tvClassType;
    /** 班主任名称 */
    private TextView tvClassName;
    /** 价格布局 */
    private View llPrice;
    /** 原价 */
    private TextView tvOriginalPrice;
    /** 消课情况 */
    private TextView tvCourseNumber;

    /**
     * Hidden once in initViews; the binding methods in this class never change it.
     */
    private ImageView ivCategory;

    /**
     * Its alpha is reset to fully opaque on every bind by setIsCanBuy.
     */
    private View llItemLayout;

    /**
     * Shows the sale status title in place of the price block when setCategoryType picks one of
     * the title-only status types.
     */
    private TextView tvCategoryInfo;

    /**
     * Visible only when the cart checkbox is hidden; it is null-checked before use.
     */
    private View vDivider;

    /**
     * May stay null; clicks then do nothing even for buyable courses. The checkbox wrapper calls
     * onSelected and the details area calls onClickCard.
     */
    private OnItemSelectedListener selectedListener;

    public CourseAdditionalListItem(Context context) {
        this(context, null);
    }

    public CourseAdditionalListItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated exactly once per
     * instance.
     */
    public CourseAdditionalListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the returned view is this layout itself and the lookups below
        // search the newly inflated children.
        view = LayoutInflater.from(context).inflate(R.layout.item_additional_list_item, this, true);

        llMallListCourseDetails = view.findViewById(R.id.ll_mall_addit_course_details);
        llMallListChecked = view.findViewById(R.id.ll_addit_mall_checked);
        ivMallListChecked = view.findViewById(R.id.iv_mall_list_check);
        tvCourseName = view.findViewById(R.id.tv_mall_addi_course_name);
        tvCourseSub = view.findViewById(R.id.tv_mall_addi_sub);
        tvSchoolTime = view.findViewById(R.id.tv_mall_addi_school_time);
        tvDifficult = view.findViewById(R.id.tv_mall_addi_difficult);
        llDifficultHolder = view.findViewById(R.id.ll_mall_addi_difficult_holder);
        llChineseTeacher = view.findViewById(R.id.ll_chinese_teacher);
        civChineseTeacherAvatars = view.findViewById(R.id.civ_mall_addi_chineseteacher_avatars);
        tvChineseTeacherType = view.findViewById(R.id.tv_mall_addi_chineseteacher_type);
        tvChineseTeacherName = view.findViewById(R.id.tv_mall_addi_chineseteacher_name);
        llForeignTeacher = view.findViewById(R.id.ll_foreign_teacher);
        civforeignTeacherAvatars = view.findViewById(R.id.civ_mall_addi_foreignteacher_avatars);
        tvforeignTeacherType = view.findViewById(R.id.tv_mall_addi_foreignteacher_type);
        tvforeignTeacherName = view.findViewById(R.id.tv_mall_addi_foreignteacher_name);
        llClassTeacher = view.findViewById(R.id.ll_class_teacher);
        civClassAvatars = view.findViewById(R.id.civ_mall_addi_class_avatars);
        tvClassType = view.findViewById(R.id.tv_mall_addi_class_type);
        tvClassName = view.findViewById(R.id.tv_mall_addi_class_name);
        llPrice = view.findViewById(R.id.ll_mall_price);
        qstvPrice = view.findViewById(R.id.qstv_mall_addi_price);
        tvOriginalPrice = view.findViewById(R.id.tv_mall_addi_original_price);
        tvCourseNumber = view.findViewById(R.id.tv_mall_addi_course_num);
        ivCategory = view.findViewById(R.id.iv_mall_category);
        ivCategory.setVisibility(GONE);
        llItemLayout = view.findViewById(R.id.ll_mall_item_layout);
        tvCategoryInfo = view.findViewById(R.id.tv_addit_courseinfo_category_info);
        vDivider = view.findViewById(R.id.v_mall_addi_divider);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * setTextSize(float) uses scaled sp units, giving 16sp bold or 14sp regular; fake bold is
     * applied on the paint rather than through a typeface.
     */
    public void setIsBold(boolean is) {
        if (is) {
            tvCourseName.setTextSize(16);
        } else {
            tvCourseName.setTextSize(14);
        }
        tvCourseName.getPaint().setFakeBoldText(is);
    }

    /**
     * With showCartCB false, the checkbox icon is hidden and the divider is shown.
     */
    public void onBind(final CourseListItemEntity entity) {
        onBind(entity, false);
    }

    /**
     * A null entity returns at once and leaves whatever the previous bind displayed.
     */
    public void onBind(final CourseListItemEntity entity, boolean showCartCB) {
        // 如果实体为空，那么直接返回
        if (entity == null) {
            return;
        }
        // The setters must keep this order: setCategoryType has to follow setCourseStatus, because
        // for title-only status types it hides tvCourseNumber after setCourseStatus set it up.
        setCourseInfo(entity);
        setCourseDate(entity);
        setDifficultyInfo(entity);
        setTeacherInfo(entity);
        setClassInfo(entity);
        setPriceInfo(entity);
        setIsChecked(entity, showCartCB);
        setCourseStatus(entity);
        setCategoryType(entity);
        setIsCanBuy(entity);
        // 不显示勾选框时显示分隔线
        setDividerVisible(!showCartCB);
    }


    /**
     * The listeners are replaced on every bind, so each click uses the entity and sale status
     * captured at bind time. With a null sale status, both areas ignore clicks.
     */
    private void setIsCanBuy(final CourseListItemEntity entity) {
        llItemLayout.setAlpha(1.0f);

        final SaleStausEntity saleStaus = entity.getSaleStatus();
        llMallListChecked.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saleStaus == null) {
                    return;
                }
                // Only the value 1 counts as buyable; any other value routes to showDialog.
                if (saleStaus.getIsCanBuy() == 1) {
                    if (selectedListener != null) {
                        selectedListener.onSelected(entity);
                    }
                } else {
                    showDialog(saleStaus);
                }
            }
        });

        llMallListCourseDetails.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saleStaus == null) {
                    return;
                }
                if (saleStaus.getIsCanBuy() == 1) {
                    if (entity == null) {
                        return;
                    }
                    if (selectedListener != null) {
                        selectedListener.onClickCard(entity);
                    }
                } else {
                    showDialog(saleStaus);
                }
            }
        });
    }

    /**
     * Type 7 opens a confirm dialog. Its title comes from the status, its message is the reason or
     * a built-in fallback text, and its button label is the status desc or a string resource.
     * Every other type only shows a toast, and only when the reason is non-empty.
     */
    private void showDialog(SaleStausEntity saleStaus) {
        if (saleStaus.getType() == 7) {
            // 显示诊断弹窗
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(context, null, false, 4);
            String sale_title = saleStaus.getTitle();
            String sale_reason = TextUtils.isEmpty(saleStaus.getReason()) ? "需诊断考试" : saleStaus.getReason();
            dialog.initInfo(sale_title, sale_reason);
            String verifyShowText = context.getString(R.string.xesmall_me_know_str);
            if (!TextUtils.isEmpty(saleStaus.getDesc())) {
                verifyShowText = saleStaus.getDesc();
            }
            dialog.setVerifyShowText(verifyShowText);
            dialog.showDialog();
        } else {
            // 显示Toast
            String reason = saleStaus.getReason();
            if (!TextUtils.isEmpty(reason))
                XesToastUtils.showToast(context, reason);
        }
    }

    /**
     * 设置选中展示
     *
     * @param entity
     * @param showCartCB
     */
    private void setIsChecked(CourseListItemEntity entity, boolean showCartCB) {
        // When the checkbox is shown, the disabled icon overrides the selected or normal icon only
        // when isCanBuy is exactly 0. Other non-1 values keep the normal icon even though clicks
        // still route to showDialog.
        if (showCartCB) {
            ivMallListChecked.setVisibility(VISIBLE);
            if (entity.isChecked()) {
                ivMallListChecked.setImageResource(R.drawable.ic_cart_check_selected);
            } else {
                ivMallListChecked.setImageResource(R.drawable.ic_cart_check_normal);
            }

            SaleStausEntity saleStaus = entity.getSaleStatus();
            if (saleStaus != null && saleStaus.getIsCanBuy() == 0) {
                ivMallListChecked.setImageResource(R.drawable.ic_cart_check_disable);
            }
        } else {
            // 其他情况都不显示
            ivMallListChecked.setVisibility(GONE);
        }
    }

    /**
     * The null check lets binding continue if the inflated layout has no view with this id.
     */
    private void setDividerVisible(boolean isVisible) {
        if (vDivider != null) {
            vDivider.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Starts from the saletimes reminder and then lets the full flag override it. The view is
     * hidden when the result is empty, so a course with no reminder and not full shows nothing.
     */
    private void setCourseStatus(CourseListItemEntity entity) {
        // 消课情况，或 已报满
        SaletimesEntity saletimes = entity.getSaletimes();
        String courseReminder = "";
        if (saletimes != null && !TextUtils.isEmpty(saletimes.getReminder())) {
            courseReminder = saletimes.getReminder();
        }
        // String.valueOf lets the comparison work whatever type getIsFull returns. Any value whose
        // text is not exactly "1" keeps the reminder.
        if ("1".equals(String.valueOf(entity.getIsFull()))) {
            courseReminder = "已报满";
        }
        // 设置相关内容
        if (TextUtils.isEmpty(courseReminder)) {
            tvCourseNumber.setVisibility(GONE);
        } else {
            tvCourseNumber.setVisibility(VISIBLE);
            tvCourseNumber.setText(courseReminder);
        }
    }

    /**
     * 设置课程信息
     *
     * @param entity
     */
    private void setCourseInfo(CourseListItemEntity entity) {
        // 首先清除
        tvCourseName.setText("");
        // 课程标签
        List<OrderFilterItemEntity> subjects = entity.getSubjects();
        // Each subject with a non-empty name becomes a badge drawable placed before the course
        // name. Null subjects and blank names are skipped. If drawing a badge throws, that badge
        // is dropped and the remaining badges and the name are still appended.
        if (subjects != null && subjects.size() > 0) {
            for (int i = 0; i < subjects.size(); i++) {
                OrderFilterItemEntity subject = subjects.get(i);
                if (subject != null && !TextUtils.isEmpty(subject.getName())) {
                    try {
                        Drawable drawable = DrawUtil.create(subject.getName(), R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                        // The image span covers indices 0 to 2, so the two placeholder letters are
                        // drawn as the badge. The trailing space stays as plain text and spaces
                        // the badge from whatever follows.
                        SpannableString spannableString = new SpannableString("xk ");
                        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCourseName.append(spannableString);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // 课程名称
        String courseName = entity.getCourseName();
        // The name is appended after all badges, so the badges always lead the line.
        tvCourseName.append(TextUtils.isEmpty(courseName) ? "" : courseName);
    }

    /**
     * 设置上课时间
     *
     * @param entity
     */
    private void setCourseDate(CourseListItemEntity entity) {
        // 课节数
        SyllabusNumEntity syllabusNum = entity.getSyllabusNum();
        // Joins the trimmed school time and the syllabus count with a dot separator from
        // resources. For example, "Sat 9:00 " and "12 lessons" become "Sat 9:00" + dot + "12
        // lessons".
        String syllNum = "";
        if (syllabusNum != null && !TextUtils.isEmpty(syllabusNum.getDesc())) {
            syllNum = syllabusNum.getDesc();
        }
        // 上课时间
        String schoolTime = entity.getSchoolTimeName();
        // A time that is only whitespace counts as absent, and the row then shows just the lesson
        // count. If both parts are empty, the text view is hidden.
        if (!TextUtils.isEmpty(schoolTime) && !TextUtils.isEmpty(schoolTime.trim())) {
            schoolTime = schoolTime.trim();
            if (!TextUtils.isEmpty(syllNum)) {
                schoolTime += context.getResources().getString(R.string.text_str_dot) + syllNum;
            }
        } else {
            schoolTime = syllNum;
        }
        // 设置文字
        if (TextUtils.isEmpty(schoolTime)) {
            tvSchoolTime.setVisibility(GONE);
        } else {
            tvSchoolTime.setText(schoolTime);
            tvSchoolTime.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置难度信息
     *
     * @param entity
     */
    private void setDifficultyInfo(CourseListItemEntity entity) {
        OrderFilterItemEntity difficulty = entity.getDifficulty();
        // The difficulty alias is used as a star count; null or non-positive hides both the label
        // and the star holder.
        if (difficulty == null || difficulty.getAlias() <= 0) {
            tvDifficult.setVisibility(GONE);
            llDifficultHolder.setVisibility(GONE);
        } else {
            tvDifficult.setVisibility(VISIBLE);
            llDifficultHolder.setVisibility(VISIBLE);
            // The old stars are removed first so a recycled row does not keep stars from a
            // previous bind.
            llDifficultHolder.removeAllViews();
            int numStar = difficulty.getAlias();
            for (int i = 0; i < numStar; i++) {
                ImageView star = new ImageView(context);
                star.setImageResource(R.drawable.icon_xesmall_difficulty_star);
                // Each star is 12dp square with a 2dp right gap. An alias of 3, for example, gives
                // three stars taking 42dp in all.
                MarginLayoutParams params = new MarginLayoutParams(XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(12));
                params.rightMargin = XesDensityUtils.dp2px(2);
                star.setLayoutParams(params);
                llDifficultHolder.addView(star);
            }
        }
    }

    private void setCategoryType(CourseListItemEntity entity) {
        // 售卖状态为 4、6、7、12、13 时以状态标题替换价格展示
        SaleStausEntity saleStatus = entity.getSaleStatus();
        // With no sale status, the price block shows and the title view hides. tvCourseNumber
        // keeps what setCourseStatus decided.
        if (saleStatus == null) {
            // 正常操作
            llPrice.setVisibility(VISIBLE);
            tvCategoryInfo.setVisibility(GONE);
            return;
        }
        int type = saleStatus.getType();
        switch (type) {
            case 4:
            case 6:
            case 7:
            case 12:
            case 13: {
                // 只展示状态标题
                llPrice.setVisibility(GONE);
                // Hiding the reminder here overrides setCourseStatus, so these statuses show only
                // their title with no price and no reminder.
                tvCourseNumber.setVisibility(GONE);
                tvCategoryInfo.setVisibility(VISIBLE);
                String title = saleStatus.getTitle();
                String showTitle = TextUtils.isEmpty(title) ? "" : title;
                tvCategoryInfo.setText(showTitle);
                break;
            }
            default: {
                // 正常操作
                llPrice.setVisibility(VISIBLE);
                // This recomputes the reminder from the same entity, so it matches what the
                // earlier setCourseStatus call in onBind produced.
                setCourseStatus(entity);
                tvCategoryInfo.setVisibility(GONE);
                break;
            }
        }
    }

    /**
     * 设置价格信息
     *
     * @param entity
     */
    private void setPriceInfo(CourseListItemEntity entity) {
        // Both price texts are cleared first. With a null PriceEntity they stay empty, and the
        // visibility of tvOriginalPrice is left as it was.
        qstvPrice.setText("");
        tvOriginalPrice.setText("");
        PriceEntity price = entity.getPrice();
        if (price != null) {
            String sale = price.getResale();
            String old = price.getOriginPrice();

            SpannableString salePrice = new SpannableString("¥" + sale);
            // A relative size of 1.0 over the currency symbol keeps it at the same size as the
            // digits.
            salePrice.setSpan(new RelativeSizeSpan(1.0f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            qstvPrice.setText(salePrice);
            try {
                // The struck-through original price shows only when both values parse as integers
                // and the sale price is lower. For example, sale "99" and origin "199" show a
                // struck "¥199"; equal values hide it. A non-integer value such as "99.5" throws;
                // the exception is swallowed, so the text stays empty and the visibility is left
                // unchanged.
                if (Integer.parseInt(sale) < Integer.parseInt(old)) {
                    tvOriginalPrice.setVisibility(VISIBLE);

                    SpannableString originalPrice = new SpannableString("¥" + old);
                    originalPrice.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvOriginalPrice.setText("");
                    tvOriginalPrice.append(originalPrice);
                } else {
                    tvOriginalPrice.setVisibility(GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置班主任信息设置
     *
     * @param entity
     */
    private void setClassInfo(CourseListItemEntity entity) {
        ClassInfo classInfo = entity.getClassInfo();
        // The counselor row shows only when both the class info and its counselor are present.
        // Otherwise it is hidden, so a recycled row does not keep an old counselor.
        if (classInfo != null) {
            TeacherEntity counselor = classInfo.getCounselor();
            if (counselor != null) {
                llClassTeacher.setVisibility(VISIBLE);
                // 头像
                ImageLoader.with(context).load(counselor.getAvatars() == null || counselor.getAvatars().isEmpty() ? null : counselor.getAvatars().get(0))
                        .placeHolder(R.drawable.bg_teacher_default_avatar)
                        .error(R.drawable.bg_teacher_default_avatar)
                        .rectRoundCorner(100)
                        .into(civClassAvatars);
                // 类型
                int excTeacherCourse = entity.getExcTeacherCourse();
                String leftNum = classInfo.getLeftNum();
                // A course with excTeacherCourse equal to 1 uses fixed resource text for both type
                // and name. Otherwise a non-empty, non-"0" leftNum appends a remaining-seats note;
                // for example, leftNum "3" gives the type name plus " 余3个名额".
                if (1 == excTeacherCourse) {
                    tvClassType.setText(context.getString(R.string.xesmall_exc_teacher_course_teacher_description));
                } else if (!TextUtils.isEmpty(leftNum) && !"0".equals(leftNum)) { // 有剩余名额时显示
                    tvClassType.setText(counselor.getTypeName() + " 余" + leftNum + "个名额");
                } else {
                    tvClassType.setText(counselor.getTypeName());
                }
                // 名称
                String counName = counselor.getName();
                if (1 == excTeacherCourse) {
                    counName = context.getString(R.string.xesmall_exc_teacher_course_teacher_name);
                } else if (!TextUtils.isEmpty(counName) && counName.length() > 5) {
                    counName = SubjectUtil.subName(counName, true);
                }
                tvClassName.setText(counName);
            } else {
                llClassTeacher.setVisibility(GONE);
            }
        } else {
            llClassTeacher.setVisibility(GONE);
        }
    }

    /**
     * 设置老师信息
     *
     * @param entity
     */
    private void setTeacherInfo(CourseListItemEntity entity) {
        // 中教老师
        llChineseTeacher.setVisibility(GONE);
        // Each teacher row is hidden first and shown only when its list has a non-null first
        // element. Only that first teacher is displayed, and the name always goes through
        // SubjectUtil.subName.
        List<TeacherEntity> chineseTeacher = entity.getChineseTeacher();
        if (chineseTeacher != null && chineseTeacher.size() > 0) {
            TeacherEntity teacher = chineseTeacher.get(0);
            if (teacher != null) {
                llChineseTeacher.setVisibility(VISIBLE);
                // 头像
                ImageLoader.with(context).load(teacher.getAvatars() == null || teacher.getAvatars().isEmpty() ? null : teacher.getAvatars().get(0))
                        .placeHolder(R.drawable.bg_teacher_default_avatar)
                        .error(R.drawable.bg_teacher_default_avatar)
                        .rectRoundCorner(100)
                        .into(civChineseTeacherAvatars);
                // 类型
                tvChineseTeacherType.setText(teacher.getTypeName());
                // 名称
                tvChineseTeacherName.setText(SubjectUtil.subName(teacher.getName(), true));
            }
        }
        // 外教
        llForeignTeacher.setVisibility(GONE);
        List<TeacherEntity> foreignTeacher = entity.getForeignTeacher();
        if (foreignTeacher != null && foreignTeacher.size() > 0) {
            TeacherEntity teacher = foreignTeacher.get(0);
            if (teacher != null) {
                llForeignTeacher.setVisibility(VISIBLE);
                // 头像
                ImageLoader.with(context).load(teacher.getAvatars() == null || teacher.getAvatars().isEmpty() ? null : teacher.getAvatars().get(0))
                        .placeHolder(R.drawable.bg_teacher_default_avatar)
                        .error(R.drawable.bg_teacher_default_avatar)
                        .rectRoundCorner(100)
                        .into(civforeignTeacherAvatars);
                // 类型
                tvforeignTeacherType.setText(teacher.getTypeName());
                // 名称
                tvforeignTeacherName.setText(SubjectUtil.subName(teacher.getName(), true));
            }
        }
    }
}
