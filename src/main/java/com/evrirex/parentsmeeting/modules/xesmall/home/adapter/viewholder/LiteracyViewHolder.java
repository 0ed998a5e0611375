/*
 * Binds a two-slot row: payload entry 0 fills the left card and entry 1 the right card. Each card
 * gets a subject label from getSubjectLabel, a cover image, a teacher line and a click listener. A
 * slot with no entry, or with a null entry, is made invisible so it keeps its space in the row. A
 * click first opens the entry's href through SchemeUtils. It then sends one of two tracking
 * events, chosen by whether the inherited subjectId is 0, using the grade, province and guide
 * fields the adapter set on the base class.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.ImageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationPayloadEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.HomeUmsDataUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;

import java.util.List;

public class LiteracyViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {

    /**
     * Left card container; its visibility and click listener are set again on each bind.
     */
    private View llLeftLayout;
    private ImageView ivLeftImg;
    private TextView tvLeftTitle;
    private TextView tvLeftTeacher;

    /**
     * Right card container, bound from the second payload entry.
     */
    private View llRightLayout;
    private ImageView ivRightImg;
    private TextView tvRightTitle;
    private TextView tvRightTeacher;

    public LiteracyViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    /**
     * Runs from the base constructor. The view fields have no initializers, so the assignments
     * made here survive subclass construction.
     */
    @Override
    public void initViews(View itemView) {
        llLeftLayout = itemView.findViewById(R.id.ll_mall_literacy_left);
        ivLeftImg = itemView.findViewById(R.id.iv_mall_literacy_left_img);
        tvLeftTitle = itemView.findViewById(R.id.tv_mall_literacy_left_title);
        tvLeftTeacher = itemView.findViewById(R.id.tv_mall_literacy_left_teacher);
        llRightLayout = itemView.findViewById(R.id.ll_mall_literacy_right);
        ivRightImg = itemView.findViewById(R.id.iv_mall_literacy_right_img);
        tvRightTitle = itemView.findViewById(R.id.tv_mall_literacy_right_title);
        tvRightTeacher = itemView.findViewById(R.id.tv_mall_literacy_right_teacher);
    }

    @Override
    public void onBindData(final int position, final OperationMatrixEntity rowEntity) {
        // A null row changes nothing, so the views keep whatever the previous bind left in them.
        if (rowEntity != null) {
            List<OperationPayloadEntity> payloadEntities = rowEntity.getPayload();
            if (payloadEntities != null && payloadEntities.size() > 0) {
                // Only index 0 feeds the left card; entries beyond index 1 are never shown.
                final OperationPayloadEntity payloadEntity = payloadEntities.get(0);
                if (payloadEntity != null) {
                    llLeftLayout.setVisibility(View.VISIBLE);
                    tvLeftTitle.setText(getSubjectLabel(payloadEntity));
                    ImageEntity imageEntity = payloadEntity.getAvatar();
                    // A missing avatar gives "", and the background shape stands in as placeholder
                    // and error image.
                    String image = imageEntity == null ? "" : imageEntity.getImg();
                    ImageLoader.with(mContext).load(image)
                            .placeHolder(R.drawable.shape_mall_home_img_bg)
                            .error(R.drawable.shape_mall_home_img_bg)
                            .into(ivLeftImg);
                    // Clears the teacher line before filling it, so a card with no teacher shows
                    // nothing instead of a recycled name.
                    String teacher = "";
                    tvLeftTeacher.setText(teacher);
                    // The teacher line is the label followed by the full name of the first master
                    // teacher, or of the first assistant when the master list is null or empty.
                    // getTeacherName's shortening is not applied here.
                    List<TeacherEntity> teacherEntities = payloadEntity.getMaster();
                    if (teacherEntities != null && teacherEntities.size() > 0) {
                        TeacherEntity teacherEntity = teacherEntities.get(0);
                        if (teacherEntity != null) {
                            tvLeftTeacher.setText("授课：");
                            tvLeftTeacher.append(teacherEntity.getName());
                        }
                    } else {
                        List<TeacherEntity> assistantEntities = payloadEntity.getAssistant();
                        if (assistantEntities != null && assistantEntities.size() > 0) {
                            TeacherEntity teacherEntity = assistantEntities.get(0);
                            if (teacherEntity != null) {
                                tvLeftTeacher.setText("授课：");
                                tvLeftTeacher.append(teacherEntity.getName());
                            }
                        }
                    }
                    // A new listener replaces the old one on each bind. It captures the final
                    // position, row and payload, so a click reports the values of this bind.
                    llLeftLayout.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            int type = payloadEntity.getType();
                            String href = payloadEntity.getHref();
                            // mContext must be an Activity, otherwise the cast throws
                            // ClassCastException before any tracking is sent.
                            SchemeUtils.openSchemeForResult((Activity) mContext, v, type, href);
                            // Navigation runs before tracking, so an exception while building or
                            // sending the event is caught and reported without blocking the page
                            // change.
                            try {
                                // subjectId 0 means no subject guide was set, so the general home
                                // click event is sent. It carries the row position, the card
                                // template, and the course ID, recommendation mode, course type
                                // and extra tag derived from the entry's attributes. Otherwise the
                                // subject-page event is sent with the guide ID list, the current
                                // subjectId, the position and the entry ID.
                                if (subjectId == 0) {
                                    XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_006), gradeId, provinceId,
                                            position,//楼层点击
                                            HomeUmsDataUtils.getCourseId(payloadEntity.getAttr()),//课程ID
                                            rowEntity.getTemplate(),//卡片类型
                                            HomeUmsDataUtils.getRecMode(payloadEntity.getAttr()),//推荐类型
                                            HomeUmsDataUtils.getCourseType(payloadEntity.getAttr()),//课程类型
                                            HomeUmsDataUtils.getExtTag(payloadEntity.getAttr()),
                                            payloadEntity.getAttr());
                                } else {
                                    XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_27_006), gradeId, provinceId,
                                            HomeUmsDataUtils.getGuideEntityIds(guideEntities), subjectId,//科目ID列表和当前科目ID
                                            "", "", position,
                                            payloadEntity.getId(), payloadEntity.getAttr());
                                }
                            } catch (Exception e) {
                                UmsAgentManager.umsAgentException(mContext, e);
                            }
                            // Reports the click to the Sensors Data auto-tracking helper after
                            // navigation and the custom event.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the slot's space in the layout.
                    llLeftLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // A missing or empty payload list hides the left card the same way.
                llLeftLayout.setVisibility(View.INVISIBLE);
            }
            // The right card needs at least two entries; a one-entry list shows only the left card
            // and leaves the right slot invisible.
            if (payloadEntities != null && payloadEntities.size() > 1) {
                final OperationPayloadEntity payloadEntity = payloadEntities.get(1);
                if (payloadEntity != null) {
                    llRightLayout.setVisibility(View.VISIBLE);
                    tvRightTitle.setText(getSubjectLabel(payloadEntity));
                    ImageEntity imageEntity = payloadEntity.getAvatar();
                    String image = imageEntity == null ? "" : imageEntity.getImg();
                    ImageLoader.with(mContext).load(image)
                            .placeHolder(R.drawable.shape_mall_home_img_bg)
                            .error(R.drawable.shape_mall_home_img_bg)
                            .into(ivRightImg);
                    String teacher = "";
                    // Reset for the same reason as the left teacher line.
                    tvRightTeacher.setText(teacher);
                    List<TeacherEntity> teacherEntities = payloadEntity.getMaster();
                    if (teacherEntities != null && teacherEntities.size() > 0) {
                        TeacherEntity teacherEntity = teacherEntities.get(0);
                        if (teacherEntity != null) {
                            tvRightTeacher.setText("授课：");
                            tvRightTeacher.append(teacherEntity.getName());
                        }
                    } else {
                        List<TeacherEntity> assistantEntities = payloadEntity.getAssistant();
                        if (assistantEntities != null && assistantEntities.size() > 0) {
                            TeacherEntity teacherEntity = assistantEntities.get(0);
                            if (teacherEntity != null) {
                                tvRightTeacher.setText("授课：");
                                tvRightTeacher.append(teacherEntity.getName());
                            }
                        }
                    }

                    // Same navigation and tracking as the left card, using the right entry's data
                    // and the same row position.
                    llRightLayout.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            int type = payloadEntity.getType();
                            String href = payloadEntity.getHref();
                            SchemeUtils.openSchemeForResult((Activity) mContext, v, type, href);
                            try {
                                if (subjectId == 0) {
                                    XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_25_006), gradeId, provinceId,
                                            position,//楼层点击
                                            HomeUmsDataUtils.getCourseId(payloadEntity.getAttr()),//课程ID
                                            rowEntity.getTemplate(),//卡片类型
                                            HomeUmsDataUtils.getRecMode(payloadEntity.getAttr()),//推荐类型
                                            HomeUmsDataUtils.getCourseType(payloadEntity.getAttr()),//课程类型
                                            HomeUmsDataUtils.getExtTag(payloadEntity.getAttr()),
                                            payloadEntity.getAttr());
                                } else {
                                    XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_27_006), gradeId, provinceId,
                                            HomeUmsDataUtils.getGuideEntityIds(guideEntities), subjectId,//科目ID列表和当前科目ID
                                            "", "", position,
                                            payloadEntity.getId(), payloadEntity.getAttr());
                                }
                            } catch (Exception e) {
                                UmsAgentManager.umsAgentException(mContext, e);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    llRightLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // Fewer than two entries, or a null list, hides the right card while keeping its
                // space.
                llRightLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
