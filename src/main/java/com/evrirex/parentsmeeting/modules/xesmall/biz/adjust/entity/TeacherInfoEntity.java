/*
 * Builds one teacher summary row in a LinearLayout. It inflates the teacher-info layout, appends
 * it to the list, and fills the portrait, title and name from the first teacher in a list. The two
 * updateTeacherInfoView variants differ only in the element type they read from. Both choose the
 * title through getTeacherTitleByType, where the listening type selects the counselor or lecturer
 * wording table and the identity selects the entry. Both choose the fallback portrait through
 * getDefaultTeacherHeadImg. Instances also carry one teacher's name, id, portrait URL and type as
 * a Serializable record.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.entity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.SCUtils;
import com.evrirex.ui.widget.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class TeacherInfoEntity implements Serializable{

    public String name;                                         //老师名称
    public String id;                                             //老师id
    public String imgUrl;                                         //老师头像地址
    /**
     * The list-based overload passes this value as the identity code (1, 4, 5, 7) to the title and
     * portrait lookups.
     */
    public int type;                                             //老师类型

    /**
     * 听课老师：授课老师 班主任
     */
    public static final int LECTURER_TYPE = 1;
    /**
     * Only COUNSELOR_TYPE is ever compared. Any other value, LECTURER_TYPE included, gets lecturer
     * titles.
     */
    public static final int COUNSELOR_TYPE = 2;
    public static final String DEFAULT_TEACHER_NAME = "网校老师";

    //老师身份（1-主讲，4-辅助班主任，5-外教，7-专属辅导老师）
    public static final int IDENTITY_MAIN = 1;
    public static final int IDENTITY_SECONDARY = 4;
    public static final int IDENTITY_FOREIGN = 5;
    public static final int IDENTITY_EXCLUSIVE = 7;

    /**
     * Does nothing on a null or empty list. Only the first teacher is shown. leftMargins is in dp,
     * and zero leaves the inflated margins untouched.
     */
    public static void updateTeacherInfoView(int type, List<StudyCourseTaskEntity.TeacherEntity> teacherEntityList, int leftMargins, LinearLayout llList, int size) {
        if (teacherEntityList != null && teacherEntityList.size() > 0) {

            StudyCourseTaskEntity.TeacherEntity teacherInfo = teacherEntityList.get(0);
            RelativeLayout rlItem = (RelativeLayout) LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.view_teacher_info, null);
            // The view is inflated with no parent, so it has no layout params until it is added.
            // Adding it first lets the LinearLayout assign LinearLayout.LayoutParams, which is
            // what makes the cast below valid.
            llList.addView(rlItem);
            if(leftMargins != 0){
                LinearLayout.LayoutParams teacherParams = (LinearLayout.LayoutParams) rlItem.getLayoutParams();
                teacherParams.setMargins(XesDensityUtils.dp2px(leftMargins),0,0,0);
                rlItem.setLayoutParams(teacherParams);
            }
            CircleImageView ctvPortrait = rlItem.findViewById(R.id.civ_portrait);
            TextView tvTitle = rlItem.findViewById(R.id.tv_title);
            TextView tvContent = rlItem.findViewById(R.id.tv_content);

            // An empty URL shows the identity's default portrait directly. Otherwise that same
            // default serves as both placeholder and error image while loading.
            if (TextUtils.isEmpty(teacherInfo.getImgUrl())) {
                ctvPortrait.setImageResource(getDefaultTeacherHeadImg(teacherInfo.getIdentity()));
            } else {
                ImageLoader.with(BaseApplication.getContext())
                        .load(teacherInfo.getImgUrl())
                        .placeHolder(getDefaultTeacherHeadImg(teacherInfo.getIdentity()))
                        .error(getDefaultTeacherHeadImg(teacherInfo.getIdentity()))
                        .into(ctvPortrait);
            }

            tvTitle.setText(getTeacherTitleByType(type, teacherInfo.getIdentity()));

            // Marks that more teachers exist. With three teachers and the first named A, the row
            // reads "A等", and with one teacher it reads "A". When the name is empty, the default
            // name is shown without the suffix.
            String count = teacherEntityList.size() > 1 ? "等" : "";

            if (!TextUtils.isEmpty(teacherInfo.getName())) {
                tvContent.setText(SCUtils.subName(teacherInfo.getName(), size)+ count);
            } else {
                tvContent.setText(DEFAULT_TEACHER_NAME);
            }

        }
    }

    /**
     * Delegates with isStudyCenter set to false.
     */
    public static void updateTeacherInfoView(int type, LinearLayout llList, int leftMargins, List<TeacherInfoEntity> teacherInfoEntityList, int size) {
        updateTeacherInfoView(type, llList, leftMargins, teacherInfoEntityList, size, false);
    }

    /**
     * Same flow as the TeacherEntity overload, but it reads the public fields directly and uses
     * type as the identity. It also forwards isStudyCenter to SCUtils.subName.
     */
    public static void updateTeacherInfoView(int type, LinearLayout llList, int leftMargins, List<TeacherInfoEntity> teacherInfoEntityList, int size, boolean isStudyCenter) {
        if (teacherInfoEntityList != null && teacherInfoEntityList.size() > 0) {

            TeacherInfoEntity teacherInfo = teacherInfoEntityList.get(0);
            RelativeLayout rlItem = (RelativeLayout) LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.view_teacher_info, null);
            llList.addView(rlItem);
            if(leftMargins != 0) {
                LinearLayout.LayoutParams teacherParams = (LinearLayout.LayoutParams) rlItem.getLayoutParams();
                teacherParams.setMargins(XesDensityUtils.dp2px(leftMargins), 0, 0, 0);
                rlItem.setLayoutParams(teacherParams);
            }
            CircleImageView ctvPortrait = rlItem.findViewById(R.id.civ_portrait);
            TextView tvTitle = rlItem.findViewById(R.id.tv_title);
            TextView tvContent = rlItem.findViewById(R.id.tv_content);

            if (TextUtils.isEmpty(teacherInfo.imgUrl)) {
                ctvPortrait.setImageResource(getDefaultTeacherHeadImg(teacherInfo.type));
            } else {
                ImageLoader.with(BaseApplication.getContext())
                        .load(teacherInfo.imgUrl)
                        .placeHolder(getDefaultTeacherHeadImg(teacherInfo.type))
                        .error(getDefaultTeacherHeadImg(teacherInfo.type))
                        .into(ctvPortrait);
            }

            tvTitle.setText(getTeacherTitleByType(type, teacherInfo.type));

            String count = teacherInfoEntityList.size() > 1 ? "等" : "";

            if (!TextUtils.isEmpty(teacherInfo.name)) {
                tvContent.setText(SCUtils.subName(teacherInfo.name, size, isStudyCenter)+ count);
            } else {
                tvContent.setText(DEFAULT_TEACHER_NAME);
            }

        }
    }

    public static String getTeacherTitleByType(int teacherType, int identity) {
        String title = "";
        // For example, teacherType 2 with identity 7 gives "全程陪伴", and teacherType 1 with identity
        // 5 gives "外教".
        if (teacherType == COUNSELOR_TYPE) {
            title = getCounselorTitle(identity);
        } else {
            title = getLecturerTitle(identity);
        }
        return title;
    }

    public static String getCounselorTitle(int identity) {
        String title;
        switch (identity) {
            case IDENTITY_EXCLUSIVE:
                title = "全程陪伴";
                break;
            // Main, secondary and any unknown identity all fall through to the same default title.
            case IDENTITY_MAIN:
            case IDENTITY_SECONDARY:
            default:
                title = "班主任";
        }
        return title;
    }

    public static String getLecturerTitle(int identity) {
        String title;
        switch (identity) {
            case IDENTITY_FOREIGN:
                title = "外教";
                break;
            // Main and every identity other than foreign get the same lecturer title.
            case IDENTITY_MAIN:
            default:
                title = "授课";
        }
        return title;
    }

    public static int getDefaultTeacherHeadImg(int identity) {

        // Main and any unlisted identity keep this image. Identities 4 and 7 share the tutor
        // image.
        int img = R.drawable.bg_main_default_head_image;
        switch (identity) {
            case IDENTITY_MAIN:
                break;
            case IDENTITY_SECONDARY:
                img = R.drawable.bg_tutor_default_head_imge;
                break;
            case IDENTITY_FOREIGN:
                img = R.drawable.bg_foreign_default_head_image;
                break;
            case IDENTITY_EXCLUSIVE:
                img = R.drawable.bg_tutor_default_head_imge;
                break;
        }
        return img;
    }

}
