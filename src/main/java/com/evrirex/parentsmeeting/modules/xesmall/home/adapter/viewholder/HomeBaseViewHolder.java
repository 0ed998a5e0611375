/*
 * Shared base for home-page card rows in a RecyclerView. The constructor hands the item view to
 * the subclass's initViews. The adapter then pushes page context (grade, province, selected
 * subject and subject list) through the setters before onBindData renders a row of type T. The
 * protected helpers turn an OperationPayloadEntity into display pieces: a price with optional
 * prefix, suffix and struck-through original price; a label line of drawn tag chips followed by
 * the subject text; and a teacher avatar with a shortened name. Subclasses read the shared context
 * fields when sending click tracking events.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.CourseAttributeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.CoursePriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.GuideEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

/**
 * HomeBaseViewHolder
 * 投放位卡片 等公用的方法处理
 */
public abstract class HomeBaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Used for image loading and resources; subclasses also cast it to Activity for navigation.
     */
    protected Context mContext;
    /**
     * Stays "" until a non-null grade is set, and a null grade leaves the previous value in place;
     * provinceId follows the same rule.
     */
    protected String gradeId = "";//年级
    protected String provinceId = "";//省份ID
    protected List<GuideEntity> guideEntities;
    protected GuideEntity guideEntity;
    /**
     * Stays 0 until a non-null guide is set; subclasses treat 0 as no subject selected when
     * choosing which tracking event to send.
     */
    protected int subjectId;//科目ID


    /**
     * initViews runs inside the base constructor, before a subclass's own field initializers. A
     * subclass view field declared with an initializer would overwrite what initViews stored.
     */
    public HomeBaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.initViews(itemView);
    }

    /**
     * 初始化组件等
     */
    public abstract void initViews(View itemView);

    /**
     * Called on every bind of a recycled holder, so implementations must reset each view a
     * previous row may have changed.
     */
    public abstract void onBindData(int position, T rowEntity);

    public void setGradeEntity(GradeEntity gradeEntity) {
        if (gradeEntity != null) {
            this.gradeId = gradeEntity.getGradeId();
        }
    }

    public void setProvinceEntity(ProvinceEntity provinceEntity) {
        if (provinceEntity != null) {
            this.provinceId = provinceEntity.getId();
        }
    }

    /**
     * The guide is stored even when null, but subjectId changes only for a non-null guide, so
     * clearing the guide keeps the last subject ID.
     */
    public void setGuideEntity(GuideEntity guideEntity) {
        this.guideEntity = guideEntity;
        if (guideEntity != null) {
            this.subjectId = guideEntity.getId();
        }
    }

    public void setGuideEntities(List<GuideEntity> guideEntities) {
        this.guideEntities = guideEntities;
    }

    /**
     * 获取名字从显示处理
     */
    protected String getTeacherName(TeacherEntity teacherEntity, boolean isHasSe) {
        // Null or empty names give "". Length comes from stringLength, where a Chinese character
        // counts 2. With isHasSe (more than one teacher), a weighted length over 6 is cut to 3
        // characters plus "…", and "等" is always appended. Without it, a weighted length over 8 is
        // cut to 4 characters plus "…". Example: four Chinese characters weigh 8, so with isHasSe
        // they become the first 3 plus "…" plus "等", and without it they stay whole. A weighted
        // length over 6 needs at least 4 characters and over 8 at least 5, so neither substring
        // runs past the end.
        String name = teacherEntity.getName();
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int length = stringLength(name);
        if (isHasSe) {
            if (length > 6) {
                name = name.substring(0, 3) + "…";
            }
            name = name + "等";
        } else {
            if (length > 8) {
                name = name.substring(0, 4) + "…";
            }
        }
        return name;
    }

    /**
     * 获取判断字符串的长度，通过正则表达式来判断
     */
    public int stringLength(String value) {
        int valueLength = 0;

        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 设置价格
     */
    protected void setPrice(OperationPayloadEntity payloadEntity, TextView tvPrice, TextView tvOldPrice, TextView tvStartId) {
        // Clears both texts and hides the suffix first, so a recycled holder never shows the
        // previous card's price. payloadEntity must be non-null. Without a price entity the views
        // stay in this cleared state.
        tvPrice.setText("");
        tvOldPrice.setText("");
        tvStartId.setVisibility(View.GONE);
        CoursePriceEntity priceEntity = payloadEntity.getPrice();
        if (priceEntity != null) {
            String prefix = priceEntity.getPrefix();
            if (!TextUtils.isEmpty(prefix)) {
                SpannableString prefixSpan = new SpannableString(prefix);
                // 14 with true means 14dp, so the prefix renders at its own fixed size ahead of
                // the number.
                prefixSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.append(prefixSpan);
            }
            int resale = priceEntity.getResale();
            tvPrice.append(String.valueOf(resale));
            String suffix = priceEntity.getSuffix();
            if (!TextUtils.isEmpty(suffix)) {
                tvStartId.setVisibility(View.VISIBLE);
                tvStartId.setText(suffix);
            }
            int originPrice = priceEntity.getOriginPrice();
            // The original price appears only when it is higher than the resale price. For
            // example, resale 99 and origin 199 show the prefix plus 199, struck through; an equal
            // or lower origin hides the view.
            if (resale < originPrice) {
                tvOldPrice.setVisibility(View.VISIBLE);
                String priceStr = (TextUtils.isEmpty(prefix) ? "" : prefix) + originPrice;
                SpannableString originSpan = new SpannableString(priceStr);
                originSpan.setSpan(new StrikethroughSpan(), 0, originSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOldPrice.setText(originSpan);
            } else {
                tvOldPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取科目标签
     */
    protected SpannableStringBuilder getSubjectLabel(OperationPayloadEntity payloadEntity) {
        // Default colours for property chips; sale-label chips always use their own fixed colours.
        return getSubjectLabel(payloadEntity, R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
    }

    protected SpannableStringBuilder getSubjectLabel(OperationPayloadEntity payloadEntity, int bgColor, int textColor) {
        // A null payload yields an empty builder. Otherwise content is appended in order:
        // sale-label chips, then property chips, then the subject text, which is empty when
        // missing. Null entries and entries with empty names are skipped.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (payloadEntity == null) {
            return builder;
        }
        //销售类型
        List<CourseAttributeEntity> saleLabels = payloadEntity.getSaleLabel();
        if (saleLabels != null && saleLabels.size() > 0) {
            for (int i = 0; i < saleLabels.size(); i++) {
                CourseAttributeEntity labelEntity = saleLabels.get(i);
                if (labelEntity != null && !TextUtils.isEmpty(labelEntity.getName())) {
                    // Each chip is a drawable built from the label text and shown through a
                    // centre-aligned image span.
                    Drawable drawable = DrawUtil.create(labelEntity.getName(), R.color.COLOR_FF5E50, R.color.COLOR_FFFFFF);
                    CenterAlignImageSpan textSpan = new CenterAlignImageSpan(drawable);
                    // The span covers the first two of the three characters, so the image replaces
                    // them and the trailing space remains as a gap before the next chip or the
                    // subject.
                    SpannableString spannableString = new SpannableString("xk ");
                    spannableString.setSpan(textSpan, 0, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);
                }
            }
        }
        List<CourseAttributeEntity> labelEntities = payloadEntity.getProperties();
        if (labelEntities != null && labelEntities.size() > 0) {
            for (int i = 0; i < labelEntities.size(); i++) {
                CourseAttributeEntity labelEntity = labelEntities.get(i);
                if (labelEntity != null && !TextUtils.isEmpty(labelEntity.getName())) {
                    Drawable drawable = DrawUtil.create(labelEntity.getName(), bgColor, textColor);
                    CenterAlignImageSpan textSpan = new CenterAlignImageSpan(drawable);
                    SpannableString spannableString = new SpannableString("xk ");
                    spannableString.setSpan(textSpan, 0, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);
                }
            }
        }
        String subject = payloadEntity.getSubject();
        subject = TextUtils.isEmpty(subject) ? "" : subject;
        builder.append(subject);
        return builder;
    }

    /**
     * 设置老师数据并返回老师ID
     */
    protected String setTeacherEntity(OperationPayloadEntity payloadEntity, TextView tvTeacherName, CircleImageView ivTeacherHead) {
        // The first master teacher is used. Assistants are consulted only when the master list is
        // null or empty, not when its first entry is null. Returns the chosen teacher's ID, or ""
        // when none is found. payloadEntity must be non-null.
        String teacherApplyId = "";
        List<TeacherEntity> teacherEntities = payloadEntity.getMaster();
        if (teacherEntities != null && teacherEntities.size() > 0) {
            TeacherEntity teacherEntity = teacherEntities.get(0);
            if (teacherEntity != null) {
                List<String> details = teacherEntity.getAvatars();
                // Only the first avatar URL is loaded, with "" passed when there are none; the
                // same default head drawable serves as placeholder and error image.
                String avatar = details == null || details.isEmpty() ? "" : details.get(0);
                ImageLoader.with(mContext).load(avatar).error(R.drawable.ic_default_head_square)
                        .placeHolder(R.drawable.ic_default_head_square).into(ivTeacherHead);
                // A list of more than one teacher sets isHasSe, so getTeacherName appends the
                // multiple-teacher marker.
                tvTeacherName.setText(getTeacherName(teacherEntity, teacherEntities.size() > 1));
                teacherApplyId = teacherEntity.getId();
            }
        } else {
            List<TeacherEntity> assistantEntities = payloadEntity.getAssistant();
            if (assistantEntities != null && assistantEntities.size() > 0) {
                TeacherEntity teacherEntity = assistantEntities.get(0);
                if (teacherEntity != null) {
                    List<String> details = teacherEntity.getAvatars();
                    String avatar = details == null || details.isEmpty() ? "" : details.get(0);
                    ImageLoader.with(mContext).load(avatar).error(R.drawable.ic_default_head_square)
                            .placeHolder(R.drawable.ic_default_head_square).into(ivTeacherHead);
                    tvTeacherName.setText(getTeacherName(teacherEntity, assistantEntities.size() > 1));
                    teacherApplyId = teacherEntity.getId();
                }
            }
        }
        return teacherApplyId;
    }
}
