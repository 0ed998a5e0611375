/*
 * Shows an add-on purchase entry on a course detail page and opens the add-on course screen when
 * tapped. setCourseDetailEntity stores the entity. It hides the whole item when the entity or its
 * repurchase data is null. Otherwise it fills the icon and tips line and sends a show event. The
 * click handler reads the same stored entity: it either shows the repurchase reason in a dialog,
 * or builds a course-list item from the detail fields and starts CourseAdditionalActivity with it,
 * then sends a click event.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.RepurchaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.activity.CourseAdditionalActivity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.entity.coursecard.ActivitiesEntity;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.PriceEntity;
import com.evrirex.ui.entity.coursecard.SyllabusNumEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

public class AdditionalItemView extends LinearLayout {
    private static final Logger LOGGER = LoggerFactory.getLogger("AdditionalItemView");
    private ImageView ivAdditionalIcon;
    private TextView tvAdditionalName;
    private TextView tvAdditionalTips, tvAdditionalNew;
    /**
     * Context given to the constructor; used for inflation, image loading, the dialog, analytics
     * and starting the add-on screen.
     */
    private final Context content;
    /**
     * Root returned by inflate with attachToRoot true, which is this view itself, so hiding it
     * hides the whole item.
     */
    private View view;
    /**
     * Last entity passed to setCourseDetailEntity; the click handler and createIntentParame read
     * it, and it stays null until that call.
     */
    private CourseDetailEntity mCourseDetailEntity;

    public AdditionalItemView(Context context) {
        this(context, null);
    }

    public AdditionalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdditionalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.content = context;
        initViews();
    }

    private void initViews() {
        view = LayoutInflater.from(content).inflate(R.layout.layout_additional_view, this, true);
        tvAdditionalName = view.findViewById(R.id.wv_xesmall_detail_additional_name);
        tvAdditionalTips = view.findViewById(R.id.wv_xesmall_detail_additional_tips);
        tvAdditionalNew = view.findViewById(R.id.wv_xesmall_detail_additional_new);
        ivAdditionalIcon = view.findViewById(R.id.iv_additional_icon);
        // The tap work runs in onLoginClick of a LoginClickListener built with
        // AppConfig.START_LOGIN_REG; when that method is called is decided by LoginClickListener.
        view.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {
            @Override
            public void onLoginClick(View v) {
                final RepurchaseEntity repurchase;
                // Any exception in the tap path is caught below and reported through
                // UmsAgentManager rather than thrown, including a NullPointerException when no
                // entity has been set yet.
                try {
                    repurchase = mCourseDetailEntity.getRepurchase();
                    if (repurchase == null) {
                        return;
                    }
                    // An isCheck of 0 shows the reason dialog and opens no screen; any other value
                    // goes on to the launch.
                    if (0 == repurchase.getIsCheck()) {
                        showDialog(repurchase.getReason());
                        return;
                    }
                    CourseListItemEntity entity = createIntentParame();
                    if (entity == null) {
                        return;
                    }

                    // The screen gets three extras: the repurchase data and the built list item as
                    // Serializable, and the whole detail entity as a Parcelable under
                    // courseDetails.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("repurchase", repurchase);
                    bundle.putSerializable("additional", entity);
                    bundle.putParcelable("courseDetails", mCourseDetailEntity);
                    intent.putExtras(bundle);

                    intent.setClass(content, CourseAdditionalActivity.class);
                    // With an Activity context the screen is started for result with request code
                    // 16, so that Activity's onActivityResult gets the reply; any other context
                    // gets a plain start with no result.
                    Activity activity = content instanceof Activity ? (Activity) content : null;
                    if (activity != null) {
                        LOGGER.d("activity != null");
                        activity.startActivityForResult(intent, 16);
                    } else {
                        LOGGER.d("activity == null");
                        content.startActivity(intent);
                    }
                    // The click event is sent only after a launch; the early returns for a null
                    // repurchase, the dialog case or a null item send nothing.
                    XrsBury.clickBury(getResources().getString(R.string.course_click_10_03_033), mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getSubjectId(), mCourseDetailEntity.getCourseID(), repurchase.getPromotionId(), repurchase.getDiscountPrice());
                } catch (Exception e) {
                    if (content != null) {
                        UmsAgentManager.umsAgentException(content, e);
                    }
                }
            }
        });
    }

    /**
     * Pass null, or an entity without repurchase data, to hide the item; the entity is stored
     * either way, so a later tap sees the latest value.
     */
    public void setCourseDetailEntity(CourseDetailEntity courseDetailEntity) {
        mCourseDetailEntity = courseDetailEntity;
        if (courseDetailEntity == null) {
            view.setVisibility(GONE);
            return;
        }
        RepurchaseEntity repurchase = courseDetailEntity.getRepurchase();
        if (repurchase == null) {
            view.setVisibility(GONE);
            return;
        }
        view.setVisibility(VISIBLE);
        String title = repurchase.getTitle();
        // The title text is still set although the name view is hidden just below; the icon from
        // getTitleIcon is shown instead, with xesmall_huangou_icon as placeholder and on load
        // failure.
        tvAdditionalName.setText(TextUtils.isEmpty(title) ? "" : title);
        tvAdditionalName.setVisibility(GONE);
        ivAdditionalIcon.setVisibility(View.VISIBLE);
        ImageLoader.with(content).load(repurchase.getTitleIcon())
                .placeHolder(R.drawable.xesmall_huangou_icon)
                .error(R.drawable.xesmall_huangou_icon).into(ivAdditionalIcon);
        String description = repurchase.getDescription();
        // Cleared first because the steps below only append and the view may be rebound. Example:
        // description A and separation B give A,B with A in COLOR_F13232; with no description the
        // text is just B.
        tvAdditionalTips.setText("");
        if (!TextUtils.isEmpty(description)) {
            SpannableString spannableString = new SpannableString(description);
            // The span covers the description from 0 to its length, and INCLUSIVE_EXCLUSIVE keeps
            // it from growing over the comma and separation appended after it.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(content, R.color.COLOR_F13232)), 0, description.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAdditionalTips.append(spannableString);
        }
        String separation = repurchase.getSeparation();
        if (!TextUtils.isEmpty(separation)) {
            // The comma goes in only when some text already precedes the separation.
            if (!TextUtils.isEmpty(tvAdditionalTips.getText())) {
                tvAdditionalTips.append(",");
            }
            tvAdditionalTips.append(separation);
        }

        // Concatenating onto an empty string turns the business course type into text for
        // CourseTypeConvert, whose result is sent with the show event.
        String courseType = "";
        if (mCourseDetailEntity != null) {
            courseType += mCourseDetailEntity.getBizCourseType();
        }
        courseType = CourseTypeConvert.getCourseTypeNameByCourseType(courseType);
        XrsBury.showBury(content.getResources().getString(R.string.course_show_10_03_032), mCourseDetailEntity.getCourseID(), repurchase.getPromotionId(), repurchase.getDiscountPrice(), courseType);
    }

    /**
     * Copies fields of the stored detail entity into a new CourseListItemEntity for the add-on
     * screen, or returns null when no entity is set. Subjects and grades become one-element lists.
     * Only the first entry of each teacher list is used: the main teacher only when its type is 1
     * (as the Chinese teacher), the foreign teacher, and the coach teacher as the class counselor.
     */
    private CourseListItemEntity createIntentParame() {
        if (mCourseDetailEntity == null) {
            return null;
        }
        CourseListItemEntity item = new CourseListItemEntity();
        item.setCourseId(mCourseDetailEntity.getCourseID());
        item.setCourseName(mCourseDetailEntity.getCourseName());
        OrderFilterItemEntity orderFilterItem = new OrderFilterItemEntity();
        orderFilterItem.setAlias(mCourseDetailEntity.getCourseDifficulity());
        item.setDifficulty(orderFilterItem);
        item.setSchoolTimeName(mCourseDetailEntity.getLiveShowTime());
        item.setSubName(mCourseDetailEntity.getSecondTitle());
        List<OrderFilterItemEntity> lstSubjects = new ArrayList<>();
        OrderFilterItemEntity subjectItem = new OrderFilterItemEntity();
        subjectItem.setId(String.valueOf(mCourseDetailEntity.getSubjectId()));
        subjectItem.setName(mCourseDetailEntity.getSubjectName());
        lstSubjects.add(subjectItem);
        item.setSubjects(lstSubjects);
        List<OrderFilterItemEntity> grades = new ArrayList<>();
        OrderFilterItemEntity grade = new OrderFilterItemEntity();
        grade.setId(mCourseDetailEntity.getGradeId());
        grades.add(grade);
        item.setGrades(grades);
        ArrayList<CourseMallTeacherEntity> lstMainTeacher = mCourseDetailEntity.getLstMainTeacher();
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            CourseMallTeacherEntity mallTeacher = lstMainTeacher.get(0);
            if (1 == mallTeacher.getType()) {
                TeacherEntity teacherEntity = new TeacherEntity();
                teacherEntity.setId(mallTeacher.getTeacherId());
                teacherEntity.setName(mallTeacher.getName());
                teacherEntity.setTypeName(mallTeacher.getTypeName());
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(mallTeacher.getTeacherImg());
                teacherEntity.setAvatars(imgs);
                ArrayList<TeacherEntity> teachers = new ArrayList<>();
                teachers.add(teacherEntity);
                item.setChineseTeacher(teachers);
            }
        }
        ArrayList<CourseMallTeacherEntity> lstForeignTeacher = mCourseDetailEntity.getLstForeignTeacher();
        if (lstForeignTeacher != null && lstForeignTeacher.size() > 0) {
            CourseMallTeacherEntity mallTeacher = lstForeignTeacher.get(0);
            TeacherEntity teacherEntity = new TeacherEntity();
            teacherEntity.setId(mallTeacher.getTeacherId());
            teacherEntity.setName(mallTeacher.getName());
            teacherEntity.setTypeName(mallTeacher.getTypeName());
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(mallTeacher.getTeacherImg());
            teacherEntity.setAvatars(imgs);
            ArrayList<TeacherEntity> teachers = new ArrayList<>();
            teachers.add(teacherEntity);
            item.setForeignTeacher(teachers);
        }
        ClassInfo classInfo = new ClassInfo();
        classInfo.setId(mCourseDetailEntity.getClassID());
        classInfo.setLeftNum(mCourseDetailEntity.getRemainPeople());
        classInfo.setShowCounselorTeacher(mCourseDetailEntity.getShowCounselorTeacher());
        ArrayList<CourseMallTeacherEntity> lstCoachTeacher = mCourseDetailEntity.getLstCoachTeacher();
        if (lstCoachTeacher != null && lstCoachTeacher.size() > 0) {
            CourseMallTeacherEntity mallTeacher = lstCoachTeacher.get(0);
            TeacherEntity teacherEntity = new TeacherEntity();
            teacherEntity.setId(mallTeacher.getTeacherId());
            teacherEntity.setName(mallTeacher.getName());
            teacherEntity.setTypeName(mallTeacher.getTypeName());
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(mallTeacher.getTeacherImg());
            teacherEntity.setAvatars(imgs);
            classInfo.setCounselor(teacherEntity);
        }
        item.setClassInfo(classInfo);
        item.setExcTeacherCourse(mCourseDetailEntity.getExcTeacherCourse());
        // The lesson count is stored as prefix 共, count and suffix 讲; a syllabus count of 12 gives
        // the parts 共, 12 and 讲.
        SyllabusNumEntity syllabusNum = new SyllabusNumEntity();
        syllabusNum.setPrefix("共");
        syllabusNum.setSuffix("讲");
        mCourseDetailEntity.getCourseType();
        syllabusNum.setCount(String.valueOf(mCourseDetailEntity.getSyllabusCount()));
        item.setSyllabusNum(syllabusNum);
        // Price is copied only when present, both values as strings, and the total price reuses
        // the resale price.
        CourseDetailEntity.PriceEntity priceParcelable = mCourseDetailEntity.getPriceEntity();
        if (priceParcelable != null) {
            PriceEntity priceEntity = new PriceEntity();
            priceEntity.setOriginPrice(String.valueOf(priceParcelable.getOriginalPrice()));
            priceEntity.setResale(String.valueOf(priceParcelable.getResale()));
            item.setPrice(priceEntity);
            item.setTotalPrice(String.valueOf(priceParcelable.getResale()));
        }
        // Null activity entries are skipped, and activities are attached only when at least one
        // entry remains, so a list of only nulls leaves them unset.
        List<CourseDetailEntity.ActivityEntity> activityEntitys = mCourseDetailEntity.getActivityEntities();
        if (activityEntitys != null && activityEntitys.size() > 0) {
            ArrayList<ActivitiesEntity.ActivityEntity> activityLists = new ArrayList<>();
            for (int i = 0; i < activityEntitys.size(); i++) {
                CourseDetailEntity.ActivityEntity activityEntity = activityEntitys.get(i);
                if (activityEntity != null) {
                    ActivitiesEntity.ActivityEntity activityEntity1 = new ActivitiesEntity.ActivityEntity();
                    activityEntity1.setName(activityEntity.getName());
                    activityEntity1.setContent(activityEntity.getContent());
                    activityEntity1.setHighlight(activityEntity.isHighlight());
                    activityLists.add(activityEntity1);
                }
            }
            if (activityLists.size() > 0) {
                ActivitiesEntity activitiesEntity = new ActivitiesEntity();
                activitiesEntity.setList(activityLists);
                item.setActivities(activitiesEntity);
            }
        }
        return item;
    }

    /**
     * Shows the repurchase reason in a ConfirmAlertDialog: title and content as the message,
     * description as the confirm button text. Does nothing when the reason is null.
     */
    private void showDialog(final RepurchaseEntity.ReasonEntity reasonEntity) {
        if (reasonEntity == null) {
            return;
        }
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(content, null, false, 4);
        dialog.initInfo(reasonEntity.getTitle(), reasonEntity.getContent());
        dialog.setVerifyShowText(reasonEntity.getDescription());
        dialog.setVerifyBtnListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button opens the /module/Browser route with the reason's url only
                // when the url is non-empty; otherwise the tap opens nothing.
                String url = reasonEntity.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    EvriRexRouter.startModule(content, "/module/Browser", bundle);
                }
            }
        });
        dialog.showDialog();
    }
}
