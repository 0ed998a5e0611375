/*
 * Renders the repurchase-course card (construct type 6) in the course introduction list, and on a
 * logged-in tap opens CourseAdditionalActivity for that course. initView caches four views into
 * fields, and convert then fills them through setDesc, so initView must run for a holder before
 * convert uses it. Since the views live in fields of this item, they always point at the holder
 * last passed to initView. On click, createIntentParame turns the RepurchaseCourseEntity into a
 * CourseListItemEntity, which is sent with the entity and the course detail. Show and click bury
 * events both get sale price and promotion id from getExtraBuryParams.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.RepurchaseCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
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

/**
 * <pre>
 *     desc  :复购
 * </pre>
 */
public class SuYangRepurchaseItem extends CourseInstructBaseItem {

    /**
     * Used for image loading, colour lookup and starting the next screen; the click path casts it
     * to Activity.
     */
    private Context mContext;

    /**
     * Set by initView and read by setDesc during convert.
     */
    private TextView tvAdditionalName;
    private TextView tvAdditionalTips;
    private TextView tvAdditionalNew;
    private ImageView ivAdditionalIcon;

    /**
     * Passed to CourseAdditionalActivity under the "courseDetails" key.
     */
    private CourseDetailMallEntity mCourseDetailMallEntity;

    public SuYangRepurchaseItem(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        mContext = context;
        mCourseDetailMallEntity = courseDetailMallEntity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.controller_suyang_detail_repurchase;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        // Construct type 6 selects this item type for an introduction entry.
        return item.getConstructType()==6;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvAdditionalName = holder.getConvertView().findViewById(R.id.wv_xesmall_detail_additional_name);
        tvAdditionalTips = holder.getConvertView().findViewById(R.id.wv_xesmall_detail_additional_tips);
        tvAdditionalNew = holder.getConvertView().findViewById(R.id.wv_xesmall_detail_additional_new);
        ivAdditionalIcon = holder.getConvertView().findViewById(R.id.iv_additional_icon);
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        // Entries that are not RepurchaseCourseEntity get no binding, no click listener and no
        // show event.
        if (introductionItemBaseEntity instanceof RepurchaseCourseEntity) {
            final RepurchaseCourseEntity repurchaseCourseEntity = (RepurchaseCourseEntity) introductionItemBaseEntity;
            setDesc(repurchaseCourseEntity);
            // LoginClickListener decides the path: onLoginClick builds and launches the intent,
            // while onUnLoginReceive runs the base handling and only records the click.
            holder.getConvertView().setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {
                @Override
                public void onLoginClick(View v) {
                    try {
                        // Returns null only when the entity is null, and then nothing is launched
                        // or recorded.
                        CourseListItemEntity courseListItemEntity = createIntentParame(repurchaseCourseEntity);
                        if (courseListItemEntity == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Three extras travel together: the raw repurchase entity, the converted
                        // list item under "additional", and the course detail.
                        bundle.putSerializable("repurchase", repurchaseCourseEntity);
                        bundle.putSerializable("additional", courseListItemEntity);
                        bundle.putSerializable("courseDetails", mCourseDetailMallEntity);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, CourseAdditionalActivity.class);
                        // Launching for result with request code 16 lets the hosting activity
                        // receive what CourseAdditionalActivity returns; startActivity is the
                        // other branch.
                        final Activity activity = (Activity) mContext;
                        if (activity != null) {
                            activity.startActivityForResult(intent, 16);
                        } else {
                            mContext.startActivity(intent);
                        }
                        // The click event is recorded only after the launch call returns without
                        // an exception.
                        buryInstructItemClick(repurchaseCourseEntity);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onUnLoginReceive(View v) {
                    super.onUnLoginReceive(v);
                    buryInstructItemClick(repurchaseCourseEntity);
                }
            });
            // A show event is recorded on every convert of a repurchase entry, so rebinding the
            // same row records it again.
            buryInstructItemShow(repurchaseCourseEntity);
        }
    }


    @Override
    protected Map<String, Object> getExtraShowBuryParams(IntroductionItemBaseEntity item) {
        //事件参数
        Map<String,Object> paramsMap = getExtraBuryParams(item);
        return paramsMap;
    }

    /**
     * Returns a new map with "promot_price" (sale price) and "promotion_id" for repurchase
     * entries, and null for any other entity type.
     */
    private Map<String, Object> getExtraBuryParams(IntroductionItemBaseEntity item) {
        //事件参数
        Map<String,Object> paramsMap = null;
        if(item instanceof RepurchaseCourseEntity) {
            RepurchaseCourseEntity tempItem = (RepurchaseCourseEntity)item;
            paramsMap = new HashMap<>();
            paramsMap.put("promot_price",tempItem.getSalePrice());
            paramsMap.put("promotion_id",tempItem.getPromotionId());
        }
        return paramsMap;
    }

    @Override
    protected Map<String, Object> getExtraClickBuryParams(IntroductionItemBaseEntity item) {
        return getExtraBuryParams(item);
    }

    /**
     * Loads the title icon with the same drawable as placeholder and error image, then builds the
     * tips line. Example: description "A" and separation "B" give "A,B" with only "A" in red; an
     * empty description gives just "B".
     */
    private void setDesc(RepurchaseCourseEntity repurchaseCourseEntity) {
        ImageLoader.with(mContext).load(repurchaseCourseEntity.getTitleIcon())
                .placeHolder(R.drawable.xesmall_huangou_icon)
                .error(R.drawable.xesmall_huangou_icon)
                .into(ivAdditionalIcon);

        String reDes = repurchaseCourseEntity.getRepurchaseDes();
        // Cleared first because the text view is reused across binds and the code below only
        // appends.
        tvAdditionalTips.setText("");
        if(!TextUtils.isEmpty(reDes)){
            SpannableString reDesS = new SpannableString(reDes);
            // The red colour spans the whole description, so text appended after it keeps the
            // default colour.
            reDesS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.COLOR_F13232)), 0, reDes.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAdditionalTips.append(reDesS);
        }

        String separation = repurchaseCourseEntity.getSeparation();
        if(!TextUtils.isEmpty(separation)){
            // The comma goes in only when the description already put text in the view.
            if(!TextUtils.isEmpty(tvAdditionalTips.getText())){
                tvAdditionalTips.append(",");
            }
            tvAdditionalTips.append(separation);
        }
        // The extra text is set as is, with no empty check.
        tvAdditionalNew.setText(repurchaseCourseEntity.getExtra());
    }


    /**
     * Maps the repurchase entity onto the course-card model that CourseAdditionalActivity expects,
     * and returns null only for null input.
     */
    public CourseListItemEntity createIntentParame(RepurchaseCourseEntity repurchaseCourseEntity) {
        if (repurchaseCourseEntity ==null) {
            return null;
        }
        CourseListItemEntity listItemEntity = new CourseListItemEntity();
        listItemEntity.setCourseId(repurchaseCourseEntity.getCourseId());
        listItemEntity.setCourseName(repurchaseCourseEntity.getCourseName());
        listItemEntity.setSchoolTimeName(repurchaseCourseEntity.getCourseDate());
        List<OrderFilterItemEntity> subjects = new ArrayList<>();
        OrderFilterItemEntity subjectEntity = new OrderFilterItemEntity();
        // Subject and grade each become a one-element list; the numeric subject id is turned into
        // a String.
        subjectEntity.setId(String.valueOf(repurchaseCourseEntity.getSubjectId()));
        subjectEntity.setName(repurchaseCourseEntity.getSubjectName());
        subjects.add(subjectEntity);
        listItemEntity.setSubjects(subjects);

        List<OrderFilterItemEntity> grades = new ArrayList<>();

        OrderFilterItemEntity gradeItem = new OrderFilterItemEntity();
        // Only the grade id is copied.
        gradeItem.setId(repurchaseCourseEntity.getGradeId());

        grades.add(gradeItem);

        listItemEntity.setGrades(grades);

        List<RepurchaseCourseEntity.TeacherInfoEntity> chineseTeacherEntities = repurchaseCourseEntity.getChineseTeacher();
        // Only the first Chinese teacher is used, and only when its type is 1; otherwise the card
        // has no Chinese teacher set.
        if (chineseTeacherEntities != null&&chineseTeacherEntities.size()>0) {
            RepurchaseCourseEntity.TeacherInfoEntity entity = chineseTeacherEntities.get(0);
            if (entity.getType()==1) {
                TeacherEntity entity1 = new TeacherEntity();
                entity1.setId(entity.getId());
                entity1.setName(entity.getName());
                entity1.setTypeName(entity.getTypeName());
                if (XesEmptyUtils.isNotEmpty(entity.getAvatars())) {
                    // The avatar list is copied into a new ArrayList rather than shared.
                    ArrayList<String> avatar = new ArrayList<>();
                    avatar.addAll(entity.getAvatars());
                    entity1.setAvatars(avatar);
                }
                ArrayList<TeacherEntity> list = new ArrayList<>();
                list.add(entity1);
                listItemEntity.setChineseTeacher(list);
            }
        }

        // Only the first foreign teacher is used, and here no type is checked.
        List<RepurchaseCourseEntity.TeacherInfoEntity> foreignTeacherEntities = repurchaseCourseEntity.getForeignTeacher();
        if (foreignTeacherEntities != null&&foreignTeacherEntities.size()>0) {
            RepurchaseCourseEntity.TeacherInfoEntity entity = foreignTeacherEntities.get(0);
            TeacherEntity entity1 = new TeacherEntity();
            entity1.setId(entity.getId());
            entity1.setName(entity.getName());
            entity1.setTypeName(entity.getTypeName());
            if (XesEmptyUtils.isNotEmpty(entity.getAvatars())) {
                ArrayList<String> avatar = new ArrayList<>();
                avatar.addAll(entity.getAvatars());
                entity1.setAvatars(avatar);
            }
            ArrayList<TeacherEntity> list = new ArrayList<>();
            list.add(entity1);
            listItemEntity.setForeignTeacher(list);
        }

        // The class info gets the class id and the remaining-places description as given.
        ClassInfo classInfo = new ClassInfo();
        classInfo.setId(repurchaseCourseEntity.getClassId());
        classInfo.setLeftNum(repurchaseCourseEntity.getCourseRemainNumberDes());

        List<RepurchaseCourseEntity.TeacherInfoEntity> counselors = repurchaseCourseEntity.getCounselor();
        // The first counselor, if any, becomes the class counselor, with avatars copied the same
        // way as for teachers.
        if(counselors!=null&&counselors.size()>0){
            RepurchaseCourseEntity.TeacherInfoEntity entity = counselors.get(0);
            TeacherEntity entity1 = new TeacherEntity();
            entity1.setId(entity.getId());
            entity1.setName(entity.getName());
            entity1.setTypeName(entity.getTypeName());
            if (XesEmptyUtils.isNotEmpty(entity.getAvatars())) {
                ArrayList<String> avatar = new ArrayList<>();
                avatar.addAll(entity.getAvatars());
                entity1.setAvatars(avatar);
            }
            classInfo.setCounselor(entity1);
        }
        listItemEntity.setClassInfo(classInfo);
        listItemEntity.setExcTeacherCourse(repurchaseCourseEntity.getExcTeacherCourse());
        // The syllabus entity gets only fixed prefix and suffix text.
        SyllabusNumEntity syllabusNumEntity = new SyllabusNumEntity();
        syllabusNumEntity.setPrefix("共");
        syllabusNumEntity.setSuffix("讲");
        repurchaseCourseEntity.getCourseType();
        listItemEntity.setSyllabusNum(syllabusNumEntity);
        // The sale price fills both the resale price and the total price, and the original price
        // is kept beside it.
        PriceEntity priceEntity = new PriceEntity();
        priceEntity.setOriginPrice(repurchaseCourseEntity.getOriginalPrice());
        priceEntity.setResale(repurchaseCourseEntity.getSalePrice());
        listItemEntity.setPrice(priceEntity);
        listItemEntity.setTotalPrice(repurchaseCourseEntity.getSalePrice());
        return listItemEntity;
    }




}
