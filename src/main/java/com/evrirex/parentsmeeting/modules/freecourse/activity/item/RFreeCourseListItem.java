/*
 * Binds a free course entity into a list row for an adapter that calls initView to look up the
 * views and convert to fill them at each position. convert builds the course title with a subject
 * badge image in front of it, shows or hides a lock mask and rebuilds the teacher head slider. It
 * also attaches a click handler that captures the bound entity. Locked courses show a toast on
 * click; unlocked ones report an analytics event and open the video page with the course id and
 * topic id.
 */
package com.evrirex.parentsmeeting.modules.freecourse.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageprocessor.imageslider.SliderLayout;
import com.evrirex.lib.imageprocessor.imageslider.indicators.PagerIndicator;
import com.evrirex.lib.imageprocessor.imageslider.slidertypes.TeacherHeadView;
import com.evrirex.parentsmeeting.modules.freecourse.R;
import com.evrirex.parentsmeeting.modules.freecourse.activity.FreeCourseVideoActivity;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课垂直列表的item
 */
public class RFreeCourseListItem implements RItemViewInterface<FreeCourseEntity> {
    private static final String TAG = "FreeCourseListItem";

    private SliderLayout sliderTeacherImg;
    private TextView tvCourseName;
    private TextView tvTeacherNickName;
    private LinearLayout llGroupClickView;
    /**
     * This overlay is visible only while the bound entity is locked.
     */
    private View vMask;

    private Context mContext;
    /**
     * Set on each convert and read when the click fires, so it holds the position of the latest
     * bind.
     */
    private int mPosition;
    private List<TeacherHeadView> lstSliderView = new ArrayList<>();

    public RFreeCourseListItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_freecourse_list;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        sliderTeacherImg = holder.getView(R.id.slider_freecourse_list_item_teacher_head);
        tvCourseName = holder.getView(R.id.tv_freecourse_list_item_course_name);
        tvTeacherNickName = holder.getView(R.id.tv_freecourse_list_item_teacher_name);
        llGroupClickView = holder.getView(R.id.ll_freecourse_list_item_group_view);
        vMask = holder.getView(R.id.fl_freecourse_topic_detail_item_mask);
    }


    /**
     * 把数据填充到item中 调用哪一个为viewholder的tag
     *
     * @param holder   viewholder
     * @param entity   数据值
     * @param position 选中的位置
     */
    @Override
    public void convert(final ViewHolder holder, final FreeCourseEntity entity, int position) {
        this.mPosition = position;

        // The badge is added only for a non-empty subject name and a non-null drawable; otherwise
        // the title is just the course name.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(entity.getSubjectName())) {
            Drawable drawable = BusinessUtils.createGrouponDrawable(entity.getSubjectName());
            if (drawable != null) {
                VericalImageSpan Vimage = new VericalImageSpan(drawable);
                // The image span covers the first two characters "xk", so the badge is drawn in
                // their place, and the trailing space separates it from the title.
                SpannableString ss0 = new SpannableString("xk ");
                ss0.setSpan(Vimage, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(ss0);
            }
            // The builder is non-empty here only when the badge was appended, so the extra space
            // always follows the badge and never comes before a bare course name.
            if (!TextUtils.isEmpty(builder)) {
                builder.append(" ");
            }
        }

        // Visibility is set in both branches because the row is reused and could otherwise keep
        // the mask from a previous entity.
        if (entity.isLock()) {
            vMask.setVisibility(View.VISIBLE);
        } else {
            vMask.setVisibility(View.GONE);
        }

        builder.append(entity.getCourseName());
        tvCourseName.setText(builder);
        tvTeacherNickName.setText(entity.getTeacherGroupNickNames());
        //设置老师名

        sliderTeacherImg.stopAutoCycle();
        // Cycling stops and the previous entity's heads are cleared before rebuilding, since the
        // row view is recycled.
        sliderTeacherImg.removeAllSliders();
        sliderTeacherImg.setPresetTransformer(SliderLayout.Transformer.Default);
        lstSliderView.clear();

        // Builds one slide per teacher group. An empty head URL shows the default square head,
        // which is also the image for empty and failed loads.
        for (FreeCourseEntity.TeacherGroupEntity group : entity.getLstTeacherGroup()) {
            TeacherHeadView textSliderView = new TeacherHeadView(mContext);
            textSliderView
                    .empty(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square);
            //可选 空间显示图片 如果imageurl为空，显示成默认图片
            if (TextUtils.isEmpty(group.headImgUrl)) {
                textSliderView.image(R.drawable.ic_default_head_square);
            } else {
                textSliderView.image(group.headImgUrl);
            }
            textSliderView.description("");
            textSliderView.bundle(new Bundle());
            FreeCourseEntity bundleEntity = new FreeCourseEntity();
            bundleEntity.setCourseId(entity.getCourseId());
            textSliderView.getBundle().putSerializable("freecourse", entity);

            lstSliderView.add(textSliderView);
        }

        // Slides are added without notification, and the slider is then notified once for all of
        // them.
        for (TeacherHeadView hv : lstSliderView) {
            sliderTeacherImg.addSliderNoNotify(hv);
        }
        sliderTeacherImg.sliderNotifyDataChanged();
        // Auto cycling starts only when there are at least two heads to rotate through.
        if (lstSliderView.size() > 1) {
            sliderTeacherImg.startAutoCycle();
        }

        sliderTeacherImg.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);

        // A new listener is set on each convert and closes over this entity, so the lock check
        // uses the entity bound last. Casting mContext to Activity requires an Activity context.
        llGroupClickView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (entity.isLock()) {
                    XESToastUtils.showToast(mContext, "还未解锁");
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getResources().getString(R.string.discovery_1202001),
                            entity.getGradeId(), entity.getSubjectId(), entity.getCourseId(), "" + mPosition);
                    Bundle bd = new Bundle();
                    bd.putString("vCourseId", entity.getCourseId());
                    bd.putString("topicId", entity.getTopicId());
                    FreeCourseVideoActivity.intentTo((Activity) mContext, bd);
                }
            }
        });
    }

    @Override
    public boolean isShowView(FreeCourseEntity item, int position) {
        return true;
    }

}
