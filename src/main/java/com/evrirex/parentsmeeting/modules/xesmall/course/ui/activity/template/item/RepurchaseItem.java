/*
 * Shows a repurchase offer for introduction entries whose construct type is 6 and opens a
 * follow-up course screen when tapped. convert writes the description line through setDesc and
 * installs a LoginClickListener on the whole item view. On the listener's login path,
 * createIntentParame converts the repurchase entity into a CourseListItemEntity.
 * CourseAdditionalActivity is then started for a result with the repurchase entity, the converted
 * entity and the course detail entity. Each bind and both click paths pass the entity to the base
 * hooks, whose extra parameters here are the sale price and the promotion id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.RepurchaseCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.activity.CourseAdditionalActivity;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.SyllabusNumEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepurchaseItem extends CourseInstructBaseItem {
    private Context mContext;
    private TextView tvAdditionalName;
    private TextView tvAdditionalTips;
    /**
     * Passed unchanged into the launch bundle under courseDetails; putSerializable requires its
     * type to be Serializable.
     */
    private CourseDetailMallEntity mCourseDetailMallEntity;

    public RepurchaseItem(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        this.mContext = context;
        this.mCourseDetailMallEntity = courseDetailMallEntity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.controller_course_detail_repurchase;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 6;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvAdditionalName = holder.getConvertView().findViewById(R.id.tv_mall_detail_replace_name);
        tvAdditionalTips = holder.getConvertView().findViewById(R.id.wv_xesmall_detail_additional_tips);
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof RepurchaseCourseEntity) {
            final RepurchaseCourseEntity repurchaseCourseEntity = (RepurchaseCourseEntity) introductionItemBaseEntity;
            setDesc(repurchaseCourseEntity);
            // Set on every bind, replacing the previous entity's listener on a recycled holder.
            holder.getConvertView().setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {

                @Override
                public void onLoginClick(View view) {
                    try {
                        // A null result stops the launch and skips the click hook. Any exception
                        // while building or launching, such as a non-numeric difficulty code, is
                        // caught and also skips the hook.
                        CourseListItemEntity courseListItemEntity = createIntentParame(repurchaseCourseEntity);
                        if (courseListItemEntity == null){
                            return;
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("repurchase", repurchaseCourseEntity);
                        bundle.putSerializable("additional", courseListItemEntity);
                        bundle.putSerializable("courseDetails", mCourseDetailMallEntity);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, CourseAdditionalActivity.class);
                        Activity context = (Activity) mContext;
                        if (context != null) {
                            // Request code 16 identifies this launch when its result reaches the
                            // hosting activity's onActivityResult.
                            context.startActivityForResult(intent,16);
                        }else{
                            mContext.startActivity(intent);
                        }
                        buryInstructItemClick(repurchaseCourseEntity);
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onUnLoginReceive(View v) {
                    super.onUnLoginReceive(v);
                    buryInstructItemClick(repurchaseCourseEntity);
                }
            });
            buryInstructItemShow(repurchaseCourseEntity);
        }
    }

    @Override
    protected Map<String, Object> getExtraShowBuryParams(IntroductionItemBaseEntity introductionItemBaseEntity) {
        return getExtraBuryParams(introductionItemBaseEntity);
    }

    /**
     * Shared by the show and click hooks so both carry the same two keys. An entity that is not a
     * RepurchaseCourseEntity yields null.
     */
    private Map<String, Object> getExtraBuryParams(IntroductionItemBaseEntity introductionItemBaseEntity) {
        Map<String, Object> paramMap = null;
        if (introductionItemBaseEntity instanceof RepurchaseCourseEntity) {
            RepurchaseCourseEntity entity = (RepurchaseCourseEntity) introductionItemBaseEntity;
            paramMap = new HashMap<>();
            paramMap.put("promot_price", entity.getSalePrice());
            paramMap.put("promotion_id", entity.getPromotionId());

        }
        return paramMap;
    }

    @Override
    protected Map<String, Object> getExtraClickBuryParams(IntroductionItemBaseEntity introductionItemBaseEntity) {
        return getExtraBuryParams(introductionItemBaseEntity);
    }

    private void setDesc(RepurchaseCourseEntity additional) {
        String desc = additional.getRepurchaseDes();
        // Cleared first because the later steps only append, and a recycled view would otherwise
        // keep the previous text.
        tvAdditionalTips.setText("");
        if (!TextUtils.isEmpty(desc)) {
            SpannableString spannableString = new SpannableString(desc);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.COLOR_F13232));
            // The red span covers the whole description and is exclusive at its end, so the comma
            // and separation appended after it keep the default color.
            spannableString.setSpan(colorSpan, 0, desc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAdditionalTips.append(spannableString);
        }

        String separation = additional.getSeparation();
        if (!TextUtils.isEmpty(separation)) {
            // Example: description A and separation B give A,B with only A red. An empty
            // description gives just B, with no leading comma.
            if (!TextUtils.isEmpty(tvAdditionalTips.getText())) {
                tvAdditionalTips.append(",");
            }
            tvAdditionalTips.append(separation);
        }
    }

    /**
     * Builds a course card entity from the repurchase model for the follow-up screen. A null model
     * returns null, which makes the click handler stop.
     */
    public CourseListItemEntity createIntentParame(RepurchaseCourseEntity model) {
        if (model == null) {
            return null;
        }
        CourseListItemEntity entity = new CourseListItemEntity();
        entity.setCourseId(model.getCourseId());
        entity.setCourseName(model.getCourseName());
        // Difficulty and school time name are set only when a difficulty code exists. A
        // non-numeric code makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(model.getDifficultyCode())) {
            OrderFilterItemEntity difficulty = new OrderFilterItemEntity();
            difficulty.setAlias(Integer.parseInt(model.getDifficultyCode()));
            entity.setDifficulty(difficulty);
            entity.setSchoolTimeName(model.getCourseDate());
        }
        // The card always gets exactly one subject and one grade, even when the model's ids or
        // names are empty.
        List<OrderFilterItemEntity> subjectList = new ArrayList<>();
        OrderFilterItemEntity subject = new OrderFilterItemEntity();
        subject.setId(String.valueOf(model.getSubjectId()));
        subject.setName(model.getSubjectName());
        subjectList.add(subject);
        entity.setSubjects(subjectList);

        List<OrderFilterItemEntity> grades = new ArrayList<>();
        OrderFilterItemEntity grade = new OrderFilterItemEntity();
        grade.setId(model.getGradeId());
        grades.add(grade);
        entity.setGrades(grades);

        List<RepurchaseCourseEntity.TeacherInfoEntity> chineseTeacherList = model.getChineseTeacher();
        // Only the first Chinese teacher is used, and only when its type is 1; otherwise no
        // Chinese teacher list is set on the card.
        if (chineseTeacherList != null && chineseTeacherList.size() > 0) {
            RepurchaseCourseEntity.TeacherInfoEntity teacherInfo = chineseTeacherList.get(0);
            if (teacherInfo.getType() == 1) {
                TeacherEntity chineseEntity = new TeacherEntity();
                chineseEntity.setId(teacherInfo.getId());
                chineseEntity.setName(teacherInfo.getName());
                chineseEntity.setTypeName(teacherInfo.getTypeName());

                if (XesEmptyUtils.isNotEmpty(teacherInfo.getAvatars())) {
                    // Avatars go into a new ArrayList, so the card does not hold the model's list
                    // object.
                    ArrayList<String> tsAvatars = new ArrayList<>();
                    tsAvatars.addAll(teacherInfo.getAvatars());
                    chineseEntity.setAvatars(tsAvatars);
                }

                ArrayList<TeacherEntity> chineseTeachers = new ArrayList<>();
                chineseTeachers.add(chineseEntity);
                entity.setChineseTeacher(chineseTeachers);
            }
        }

        List<RepurchaseCourseEntity.TeacherInfoEntity> foreignTeacherList = model.getForeignTeacher();
        if (foreignTeacherList != null && foreignTeacherList.size() > 0) {
            // Only the first foreign teacher is used, with no type check.
            RepurchaseCourseEntity.TeacherInfoEntity teacherInfo = foreignTeacherList.get(0);
            TeacherEntity foreignEntity = new TeacherEntity();
            foreignEntity.setId(teacherInfo.getId());
            foreignEntity.setName(teacherInfo.getName());
            foreignEntity.setTypeName(teacherInfo.getTypeName());

            if (XesEmptyUtils.isNotEmpty(teacherInfo.getAvatars())) {
                ArrayList<String> tsAvatars = new ArrayList<>();
                tsAvatars.addAll(teacherInfo.getAvatars());
                foreignEntity.setAvatars(tsAvatars);
            }

            ArrayList<TeacherEntity> foreignTeachers = new ArrayList<>();
            foreignTeachers.add(foreignEntity);
            entity.setForeignTeacher(foreignTeachers);
        }

        ClassInfo classInfo = new ClassInfo();
        classInfo.setId(model.getClassId());
        classInfo.setLeftNum(model.getCourseRemainNumberDes());
        List<RepurchaseCourseEntity.TeacherInfoEntity> counselorList = model.getCounselor();
        // The first counselor, if any, goes on the ClassInfo, and the ClassInfo is set on the card
        // even without a counselor.
        if (counselorList != null && counselorList.size() > 0) {
            RepurchaseCourseEntity.TeacherInfoEntity teacherInfo = counselorList.get(0);
            TeacherEntity teacherEntity = new TeacherEntity();
            teacherEntity.setId(teacherInfo.getId());
            teacherEntity.setName(teacherInfo.getName());
            teacherEntity.setTypeName(teacherInfo.getTypeName());

            if (XesEmptyUtils.isNotEmpty(teacherInfo.getAvatars())) {
                ArrayList<String> tsAvatars = new ArrayList<>();
                tsAvatars.addAll(teacherInfo.getAvatars());
                teacherEntity.setAvatars(tsAvatars);
            }
            classInfo.setCounselor(teacherEntity);
        }
        entity.setClassInfo(classInfo);

        entity.setExcTeacherCourse(model.getExcTeacherCourse());

        SyllabusNumEntity syllabusNum = new SyllabusNumEntity();
        // Only the prefix and suffix are set; no lecture count is filled in here.
        syllabusNum.setPrefix("共");
        syllabusNum.setSuffix("讲");
        model.getCourseType();
        entity.setSyllabusNum(syllabusNum);

        PriceEntity price = new PriceEntity();
        price.setOriginPrice(model.getOriginalPrice());
        price.setResale(model.getSalePrice());
        entity.setPrice(price);

        // Total price equals the sale price, the same value used as the resale price above.
        entity.setTotalPrice(model.getSalePrice());
        return entity;
    }
}
