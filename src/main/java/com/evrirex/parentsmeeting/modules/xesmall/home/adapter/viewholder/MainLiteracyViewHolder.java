/*
 * Binds a single featured card from the first payload entry of a row: a rounded cover image, a
 * subject label, a teacher line shown only when a teacher is found, and a click listener. The card
 * is hidden at the start of every bind and shown again only when a non-null first entry exists. A
 * null row, an empty row or a null first entry therefore leaves nothing from a recycled bind
 * visible. A click opens the entry's href and sends one tracking event with the grade, province,
 * guide list, current subject and selected guide index from the base class.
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

public class MainLiteracyViewHolder extends HomeBaseViewHolder<OperationMatrixEntity> {

    private View llMainLiteracy;
    private ImageView ivMianLiteracyImg;
    private TextView tvMianLiteracyTitle;
    private TextView tvMianLiteracyTeacher;

    public MainLiteracyViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        llMainLiteracy = itemView.findViewById(R.id.ll_mall_main_literacy);
        ivMianLiteracyImg = itemView.findViewById(R.id.iv_mall_main_literacy_img);
        tvMianLiteracyTitle = itemView.findViewById(R.id.tv_mall_main_literacy_title);
        tvMianLiteracyTeacher = itemView.findViewById(R.id.tv_mall_main_literacy_teacher);
    }

    @Override
    public void onBindData(final int position, final OperationMatrixEntity rowEntity) {
        // Hiding first means the early return and every missing-entry path leave the card gone.
        llMainLiteracy.setVisibility(View.GONE);
        if (rowEntity == null) {
            return;
        }
        List<OperationPayloadEntity> payloadEntities = rowEntity.getPayload();
        if (payloadEntities != null && payloadEntities.size() > 0) {
            final OperationPayloadEntity payloadEntity = payloadEntities.get(0);
            if (payloadEntity != null) {
                llMainLiteracy.setVisibility(View.VISIBLE);
                final ImageEntity imageEntity = payloadEntity.getAvatar();
                String image = imageEntity == null ? "" : imageEntity.getImg();
                // Rounds the image corners with a radius of 8, using the background shape while
                // loading and on failure.
                ImageLoader.with(mContext).load(image)
                        .placeHolder(R.drawable.shape_mall_home_img_bg)
                        .error(R.drawable.shape_mall_home_img_bg)
                        .rectRoundCorner(8)
                        .into(ivMianLiteracyImg);
                tvMianLiteracyTitle.setText(getSubjectLabel(payloadEntity));
                // The teacher line starts hidden. It is shown only when the first master teacher
                // is non-null, or the first assistant is non-null when the master list is null or
                // empty.
                tvMianLiteracyTeacher.setVisibility(View.GONE);
                List<TeacherEntity> teacherEntities = payloadEntity.getMaster();
                if (teacherEntities != null && teacherEntities.size() > 0) {
                    TeacherEntity teacherEntity = teacherEntities.get(0);
                    if (teacherEntity != null) {
                        tvMianLiteracyTeacher.setVisibility(View.VISIBLE);
                        tvMianLiteracyTeacher.setText("授课：");
                        tvMianLiteracyTeacher.append(teacherEntity.getName());
                    }
                } else {
                    List<TeacherEntity> assistantEntities = payloadEntity.getAssistant();
                    if (assistantEntities != null && assistantEntities.size() > 0) {
                        TeacherEntity teacherEntity = assistantEntities.get(0);
                        if (teacherEntity != null) {
                            tvMianLiteracyTeacher.setVisibility(View.VISIBLE);
                            tvMianLiteracyTeacher.setText("授课：");
                            tvMianLiteracyTeacher.append(teacherEntity.getName());
                        }
                    }
                }
                // The listener is replaced on each bind and captures this bind's position, payload
                // and image entity.
                llMainLiteracy.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        int type = payloadEntity.getType();
                        String href = payloadEntity.getHref();
                        // mContext must be an Activity. Tracking runs after navigation, and its
                        // exceptions are caught and reported.
                        SchemeUtils.openSchemeForResult((Activity) mContext, v, type, href);
                        try {
                            // Unlike the two-slot row, this event is sent whatever subjectId is.
                            // It includes the selected guide's index within the guide list and the
                            // cover image URL, or "" when there is no avatar.
                            XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_27_005), "",
                                    gradeId, provinceId,
                                    HomeUmsDataUtils.getGuideEntityIds(guideEntities),//获取科目
                                    subjectId,//当前科目ID
                                    HomeUmsDataUtils.getGuideEntityIndex(guideEntities, guideEntity),//获取选中科目的下标
                                    HomeUmsDataUtils.getCourseId(payloadEntity.getAttr()),//课程ID
                                    "",
                                    imageEntity == null ? "" : imageEntity.getImg(),
                                    payloadEntity.getAttr());
                        } catch (Exception e) {
                            UmsAgentManager.umsAgentException(mContext, e);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }
}
