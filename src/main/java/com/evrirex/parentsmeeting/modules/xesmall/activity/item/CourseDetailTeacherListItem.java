/*
 * Renders a teacher card on a course detail page and routes taps to that teacher's page. initView
 * caches the avatar, name and schedule views in fields that convert then fills, so the two calls
 * must run in that order. A tap first checks the entity's description, detail scheme, type and
 * flag. It then notifies an optional OnTeacherClickListener and opens either the scheme through
 * JumpBll, the creator-detail route or the browser route. Last, it records an analytics event
 * chosen by teacher type, using ids from the CourseDetailEntity given to the constructor.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.OnTeacherClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.CircleImageView;

import org.json.JSONObject;

public class CourseDetailTeacherListItem implements RItemViewInterface<CourseMallTeacherEntity> {
    private Context mContext;

    /**
     * Supplies the course, grade and subject ids that the analytics calls use for types 1 and 5.
     */
    private CourseDetailEntity mCourseDetailEntity;

    private CircleImageView civHeadImg;

    private TextView tvTeacherName;
    private TextView tvTeacherSchedule;

    private Logger logger = LoggerFactory.getLogger("CourseDetailTeacherListItem");

    /**
     * Optional: when null, taps still navigate and only this callback is skipped.
     */
    private OnTeacherClickListener onTeacherClickListener;

    public OnTeacherClickListener getOnTeacherClickListener() {
        return onTeacherClickListener;
    }

    public void setOnTeacherClickListener(OnTeacherClickListener onTeacherClickListener) {
        this.onTeacherClickListener = onTeacherClickListener;
    }

    public CourseDetailTeacherListItem(Context context, CourseDetailEntity courseDetailEntity) {
        mContext = context;
        mCourseDetailEntity = courseDetailEntity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_coursedetail_teacher_item_view;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        civHeadImg = holder.getConvertView().findViewById(R.id.civ_xesmall_detail_teacher_main_headimg);
        tvTeacherName =  holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_main_name);
        tvTeacherSchedule = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_main_schedule);
    }

    @Override
    public void convert(ViewHolder holder, final CourseMallTeacherEntity entity, int position) {
        // The avatar loads through the application context and shows the same placeholder color
        // while loading and on error.
        ImageLoader.with(ContextManager.getApplication()).load(entity.getTeacherImg()).placeHolder(R.color.avatar_placeholder).error(R.color.avatar_placeholder).into(civHeadImg);
        final int type = entity.getType();
        final String typeName = entity.getTypeName();
        String schedule = typeName;
        // Types 7 and 4 with isExcTeacherCourse set show a fixed string resource instead of the
        // type name. For example, type 4 with the flag false keeps typeName.
        if ((type == 7 || type == 4) && entity.isExcTeacherCourse()) {
            schedule = mContext.getString(R.string.xesmall_exc_teacher_course_teacher_description);
        }
        tvTeacherSchedule.setText(schedule);
        String subName = SubjectUtil.subName(entity.getTeacherName(), false);
        tvTeacherName.setText(subName);
        // Each convert replaces the row's listener, so a tap acts on the entity and type from the
        // latest bind of this row view.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null description ends the tap with no callback, navigation or
                // analytics, since the bundle's url comes from the description.
                if (TextUtils.isEmpty(entity.getDescription())) {
                    return;
                }
                // 加入教师详情分支判断
                if (TextUtils.isEmpty(entity.getDetailScheme()) && (type == 7 || type == 4)) {
                    if (!entity.isExcTeacherCourse()) {
                        return;
                    }
                }
                // The callback runs before navigation starts.
                if (null != onTeacherClickListener) {
                    onTeacherClickListener.onClick(entity);
                }
                //跳转教师简介页
                final Bundle bundle = new Bundle();
                bundle.putString("url", entity.getDescription());
                bundle.putBoolean("isToken", true);
                bundle.putString("whichActivity", "courseDetail");
                bundle.putString("teacherPinyin", entity.getSpell());
                bundle.putString("extrakey_jsonparam", createCreatorDetailJson(entity.getTeacherId(), "", "0"));

                //创作者（新讲师）
                if (!TextUtils.isEmpty(entity.getDetailScheme()) && !entity.getDetailScheme().startsWith("http")) {
                    JumpBll.getInstance(ContextManager.getContext()).startMoudle(Uri.parse(entity.getDetailScheme()));
                } else if (entity.getJumpType() == 1) {//跳转创作者专辑页
                    EvriRexRouter.startModule(mContext, "/contentcenter/creatorDetail", bundle);
                } else {
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                }
                // The analytics event depends on entity type. Types 1 and 5 send the course, grade
                // and subject ids from mCourseDetailEntity, and type 1 also sends
                // FunnelMallLoger's funnel id, path and flag. Type 7 sends the entity's own course
                // id, and other types send nothing. For types 1 and 5, getSubjectId must parse as
                // a decimal int, or Integer.valueOf throws NumberFormatException inside the click.
                if (entity.getType() == 1) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getResources().getString(R.string.xesmall_1003012),
                            entity.getTeacherId(),
                            mCourseDetailEntity.getCourseID(),
                            mCourseDetailEntity.getGradeId(),
                            Integer.valueOf(mCourseDetailEntity.getSubjectId()),
                            FunnelMallLoger.getInstance().getFunelId(),FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                } else if (entity.getType() == 7) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getResources().getString(R.string.xesmall_1003029),entity.getTeacherId(),entity.getCourseId());
                } else if (entity.getType() == 5) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getResources().getString(R.string.xesmall_1003015),
                            entity.getTeacherId(),
                            mCourseDetailEntity.getCourseID(),
                            mCourseDetailEntity.getGradeId(),
                            Integer.valueOf(mCourseDetailEntity.getSubjectId()));
                }
            }
        });
    }


    /**
     * 教师点击跳转传递数据
     */
    String createCreatorDetailJson(String tearId, String creatorId, String destination) {
        // Builds a JSON object with keys teacherId, creatorId and destination taken from the three
        // arguments. For example, ("12", "", "0") serializes to those three string values. If put
        // throws, the exception is logged and the object is returned with whatever keys were
        // already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teacherId", tearId);
            jsonObject.put("creatorId", creatorId);
            jsonObject.put("destination", destination);
        } catch (Exception e) {
            logger.e(Log.getStackTraceString(e));
        }
        return jsonObject.toString();
    }

    @Override
    public boolean isShowView(CourseMallTeacherEntity item, int position) {
        return true;
    }

}
