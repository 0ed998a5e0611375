/*
 * Builds a teacher summary row. Static helpers turn a display type and an identity code into a
 * title string and a default avatar drawable. Two updateTeacherInfoView variants inflate
 * view_teacher_info, append it to a given LinearLayout and fill it from the first teacher of a
 * list. One variant reads StudyCourseTaskEntity.TeacherEntity getters. The other reads this
 * class's public fields and treats `type` as the identity code. Both skip a null or empty list,
 * show only the first teacher, and append 等 to the name when the list holds more than one teacher.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.SCUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.widget.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class TeacherInfoEntity implements Serializable{
    /**
     * 老师的身份
     */
    public static final int IDENTITY_MAIN = 1;
    /**
     * 老师的身份
     */
    public static final int IDENTITY_SECONDARY = 4;
    /**
     * 老师的身份
     */
    public static final int IDENTITY_FOREIGN = 5;

    /**
     * 老师的身份
     */
    public static final int IDENTITY_EXCLUSIVE = 7;

    /**
     * Display types for getTeacherTitleByType: only COUNSELOR_TYPE is compared, so LECTURER_TYPE
     * and any other value get the lecturer title.
     */
    public static final int COUNSELOR_TYPE = 2;
    public static final int LECTURER_TYPE = 1;

    public static final String DEFAULT_TEACHER_NAME = "网校老师";

    public String imgUrl;
    public String name;
    /**
     * Holds an identity code, not a display type: the second updateTeacherInfoView passes it to
     * getDefaultTeacherHeadImg and as the identity for getTeacherTitleByType.
     */
    public int type;
    public String id_2;

    /**
     * Example: showType 2 with identity 7 gives 全程陪伴, showType 1 with identity 5 gives 外教, and
     * showType 1 with identity 1 gives 授课.
     */
    public static String getTeacherTitleByType(int showType, int identity){
        String title;
        if(showType == COUNSELOR_TYPE){
            // 班主任
            title = getCounselorTitle(identity);
        }else{
            // 授课老师
            title = getLecturerTitle(identity);
        }
        return title;
    }

    /**
     * 班主任标题
     */
    public static String getCounselorTitle(int identity) {
        String titlePrefix;
        // Only IDENTITY_EXCLUSIVE changes the counselor title; main, secondary, foreign and
        // unknown codes all yield 班主任.
        if(identity == TeacherInfoEntity.IDENTITY_EXCLUSIVE){
            titlePrefix = "全程陪伴";
        }else{
            titlePrefix = "班主任";
        }
        return titlePrefix;
    }

    /**
     * 授课老师标题
     */
    public static String getLecturerTitle(int identity) {
        String titlePrefix;
        // Only IDENTITY_FOREIGN changes the lecturer title; every other code yields 授课.
        if(identity == TeacherInfoEntity.IDENTITY_FOREIGN){
            // 外教
            titlePrefix = "外教";
        } else {
            // 授课
            titlePrefix = "授课";
        }
        return titlePrefix;
    }

    public static int getDefaultTeacherHeadImg(int teacherIdentity){
        // 设置老师默认头像
        int defaultImgId = R.drawable.bg_main_default_head_image;
        // IDENTITY_MAIN and unrecognised codes keep the main default; IDENTITY_SECONDARY and
        // IDENTITY_EXCLUSIVE share the tutor image.
        switch (teacherIdentity){
            case IDENTITY_MAIN:
                break;
            case IDENTITY_SECONDARY:
                defaultImgId = R.drawable.bg_tutor_default_head_imge;
                break;
            case IDENTITY_FOREIGN:
                defaultImgId = R.drawable.bg_foreign_default_head_image;
                break;
            case IDENTITY_EXCLUSIVE:
                defaultImgId = R.drawable.bg_tutor_default_head_imge;
                break;
        }
        return defaultImgId;
    }

    /**
     * `type` is the display type used for the title, `left` is a left margin in dp, and `length`
     * is the limit handed to SCUtils.subName when shortening the name.
     */
    public static void updateTeacherInfoView(int type, List<StudyCourseTaskEntity.TeacherEntity> list, int left, LinearLayout teacherInfoLL, int length) {
        // A null or empty list adds nothing to the container.
        if (list == null || list.size() <= 0){
            return;
        }

        StudyCourseTaskEntity.TeacherEntity teacherEntity = list.get(0);
        RelativeLayout teacherInfoRL = (RelativeLayout) LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.view_teacher_info, null);
        // The view is inflated without a parent, so it has no layout params until addView gives it
        // default LinearLayout params; reading them before this call would yield null.
        teacherInfoLL.addView(teacherInfoRL);
        // A zero margin leaves the default params untouched.
        if (left != 0){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) teacherInfoRL.getLayoutParams();
            layoutParams.setMargins(XesDensityUtils.dp2px(left), 0, 0, 0);
            teacherInfoRL.setLayoutParams(layoutParams);
        }
        // 头像
        CircleImageView ivTeacherPortrait = (CircleImageView) teacherInfoRL.findViewById(R.id.civ_portrait);
        // 类型
        TextView showType = (TextView) teacherInfoRL.findViewById(R.id.tv_title);
        // 内容
        TextView showContent = (TextView) teacherInfoRL.findViewById(R.id.tv_content);
        // 设置老师头像
        if (TextUtils.isEmpty(teacherEntity.getImgUrl())) {
            // 设置老师默认头像
            ivTeacherPortrait.setImageResource(getDefaultTeacherHeadImg(teacherEntity.getIdentity()));
        } else {
            // The same identity-based default is passed as placeholder and error image, so that
            // image shows while loading and when the load fails.
            ImageLoader.with(ContextUtil.getContext())
                    .load(teacherEntity.getImgUrl())
                    .placeHolder(getDefaultTeacherHeadImg(teacherEntity.getIdentity()))
                    .error(getDefaultTeacherHeadImg(teacherEntity.getIdentity()))
                    .into(ivTeacherPortrait);
        }
        String imgTextString = getTeacherTitleByType(type, teacherEntity.getIdentity());
        // 设置老师类型
        showType.setText(imgTextString);

        // Example: with three teachers, the content reads the first teacher's name cut by
        // subName(name, length) followed by 等; with one teacher no suffix is added.
        String dengStr = list.size() > 1 ? "等" : "";
        // 设置老师姓名
        if (!TextUtils.isEmpty(teacherEntity.getName())) {
            showContent.setText(SCUtils.subName(teacherEntity.getName(), length) + dengStr);
        } else {
            // An empty first name shows the default name alone, without 等, even when the list has
            // several teachers.
            showContent.setText(TeacherInfoEntity.DEFAULT_TEACHER_NAME);
        }
    }
    /**
     * The parameter order differs from the TeacherEntity overload: container before margin, list
     * fourth; this form delegates with isDouble false.
     */
    public static void updateTeacherInfoView(int showType, LinearLayout teacherInfoLL, int marginLeft, List<TeacherInfoEntity> teacherList, int length) {
        updateTeacherInfoView(showType,teacherInfoLL,marginLeft,teacherList,length, false);
    }

    /**
     * Same steps as the TeacherEntity overload, but reads public fields and forwards isDouble to
     * SCUtils.subName when shortening the name.
     */
    public static void updateTeacherInfoView(int showType, LinearLayout teacherInfoLL, int marginLeft, List<TeacherInfoEntity> teacherList, int length, boolean isDouble) {
        if (teacherList == null || teacherList.size() <= 0) {
            return;
        }

        TeacherInfoEntity teacherEntity = teacherList.get(0);
        RelativeLayout teacherInfoRL = (RelativeLayout) LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.view_teacher_info, null);
        teacherInfoLL.addView(teacherInfoRL);
        if (marginLeft != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) teacherInfoRL.getLayoutParams();
            layoutParams.setMargins(XesDensityUtils.dp2px(marginLeft), 0, 0, 0);
            teacherInfoRL.setLayoutParams(layoutParams);
        }
        // 头像
        CircleImageView ivTeacherPortrait = (CircleImageView) teacherInfoRL.findViewById(R.id.civ_portrait);
        // 类型
        TextView showTypeView = (TextView) teacherInfoRL.findViewById(R.id.tv_title);
        // 内容
        TextView showContent = (TextView) teacherInfoRL.findViewById(R.id.tv_content);
        // 设置老师头像
        if (TextUtils.isEmpty(teacherEntity.imgUrl)) {
            // 设置老师默认头像
            ivTeacherPortrait.setImageResource(getDefaultTeacherHeadImg(teacherEntity.type));
        } else {
            ImageLoader.with(ContextUtil.getContext())
                    .load(teacherEntity.imgUrl)
                    .placeHolder(getDefaultTeacherHeadImg(teacherEntity.type))
                    .error(getDefaultTeacherHeadImg(teacherEntity.type))
                    .into(ivTeacherPortrait);
        }
        String imgTextString = getTeacherTitleByType(showType, teacherEntity.type);
        // 设置老师类型
        showTypeView.setText(imgTextString);

        String dengStr = teacherList.size() > 1 ? "等" : "";
        // 设置老师姓名
        if (!TextUtils.isEmpty(teacherEntity.name)) {
            showContent.setText(SCUtils.subName(teacherEntity.name, length, isDouble) + dengStr);
        } else {
            showContent.setText(TeacherInfoEntity.DEFAULT_TEACHER_NAME);
        }
    }
}
