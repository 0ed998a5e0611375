/*
 * Binds one teacher card in a horizontal RecyclerView on the course detail page, used only for
 * entries whose type is 1. initView sizes the card by position and stores its child views in this
 * item's fields. convert then reads those fields to fill in the teacher's photo, name and class
 * time, so it must run after initView for the same holder. Tapping a card whose teacher has a
 * description notifies the optional OnTeacherClickListener, opens the description in the browser
 * module, and logs an analytics event built from the CourseDetailEntity given at construction.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnTeacherClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 课程详情 ---授课老师列表
 */
@Deprecated
public class CourseDetailMainTeacherListItem implements RItemViewInterface<CourseMallTeacherEntity> {

    /**
     * 老师头像
     */
    private CircleImageView civHeadImg;

    /**
     * 老师的姓名
     */
    private TextView tvTeacherName;

    /**
     * 老师的课程安排
     */
    private TextView tvTeacherSchedule;

    /**
     * 老师详情根部局
     */
    private RelativeLayout rlTeacherDescription;

    /**
     * 跳转老师的详情页面
     */
    private ImageView ivTeacherDescription;


    private Context mContext;

    /**
     * 老师详情界面点击回调
     */
    private OnTeacherClickListener onTeacherClickListener;

    //课程详情
    private CourseDetailEntity mCourseDetailEntity;

    public CourseDetailMainTeacherListItem(Context mContext,
                                           CourseDetailEntity courseDetailEntity) {

        this.mContext = mContext;
        mCourseDetailEntity = courseDetailEntity;
    }

    public OnTeacherClickListener getOnTeacherClickListener() {
        return onTeacherClickListener;
    }

    public void setOnTeacherClickListener(OnTeacherClickListener onTeacherClickListener) {
        this.onTeacherClickListener = onTeacherClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_coursedetail_teacher_main;
    }


    @Override
    public boolean isShowView(CourseMallTeacherEntity item, int position) {

        // Entries with type 1 are drawn by this item; every other type returns false.
        if (item.getType() == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        View convertView = holder.getConvertView();

        // The cast assumes the card's parent is a RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) convertView.getLayoutParams();

        // Cards from position 3 onward are 31dp narrower than the screen, while the first three
        // are only 11dp narrower. For example, on a 1080px screen at density 3, positions 0 to 2
        // get 1047px and later ones get 987px.
        int defaultMargin = ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(mContext, 31);

        params.width = position < 3 ? (ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(mContext, 11))
                : defaultMargin;

        params.rightMargin = SizeUtils.Dp2Px(mContext, 8);
        // Only the first three cards get a 20dp left inset; every card gets an 8dp right margin.
        params.leftMargin = position < 3 ? SizeUtils.Dp2Px(mContext, 20) : 0;

        convertView.setLayoutParams(params);


        civHeadImg = holder.getConvertView()
                .findViewById(R.id.civ_xesmall_detail_teacher_main_headimg);

        tvTeacherName = holder.getConvertView()
                .findViewById(R.id.tv_xesmall_detail_teacher_main_name);

        tvTeacherSchedule = holder.getConvertView()
                .findViewById(R.id.tv_xesmall_detail_teacher_main_schedule);

        ivTeacherDescription = holder.getConvertView()
                .findViewById(R.id.iv_item_coursedetail_teacher_main_arrows);

        rlTeacherDescription = holder.getConvertView()
                .findViewById(R.id.rl_xesmall_detail_teacher_main);

    }

    @Override
    public void convert(final ViewHolder holder, final CourseMallTeacherEntity item, final int position) {
        ImageLoader.with(ContextManager.getApplication())
                .load(item.getTeacherImg())
                .placeHolder(R.drawable.bg_head_teacher_china)
                .error(R.drawable.bg_head_teacher_china)
                .into(civHeadImg);

        tvTeacherName.setText(item.getTeacherName());

        tvTeacherSchedule.setText(item.getClassTime());

        // The arrow only appears when there is a description, because only then does a tap open
        // anything.
        if (TextUtils.isEmpty(item.getDescription())) {
            ivTeacherDescription.setVisibility(View.GONE);
        } else {

            ivTeacherDescription.setVisibility(View.VISIBLE);

        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The description is checked again at tap time; a tap on a card without one only
                // reaches the tracking call.
                if (!TextUtils.isEmpty(item.getDescription())) {
                    if (onTeacherClickListener != null) {
                        onTeacherClickListener.onClick(item);
                    }

                    // The description string is passed as the page URL, with the token flag set
                    // and "courseDetail" given as the calling screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getDescription());
                    bundle.putBoolean("isToken", true);
                    bundle.putString("whichActivity", "courseDetail");
                    EvriRexRouter.startModule(mContext,
                            "/module/Browser", bundle);

                    // The subject id must be a decimal integer string, since Integer.valueOf
                    // throws on anything else. The funnel id and path come from the shared
                    // FunnelMallLoger instance.
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1003012), item.getTeacherId(), mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getGradeId(), Integer.valueOf(mCourseDetailEntity.getSubjectId()), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                }
                // Click tracking runs on every tap, including taps that open nothing.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }
}
