/*
 * Binds one free course entity into a vertical list row: a subject label, the course name, teacher
 * nicknames and a slider of teacher head images. The adapter calls initViews once to find the
 * views, bindListener once to attach handlers, and updateViews on every bind. The click handler
 * reads mEntity and mPosition, which updateViews stores, so it acts on the most recently bound
 * entity. A click reports an analytics event and opens the video page with the course id.
 */
package com.evrirex.parentsmeeting.modules.freecourse.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageprocessor.imageslider.SliderLayout;
import com.evrirex.lib.imageprocessor.imageslider.indicators.PagerIndicator;
import com.evrirex.lib.imageprocessor.imageslider.slidertypes.TeacherHeadView;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.freecourse.R;
import com.evrirex.parentsmeeting.modules.freecourse.activity.FreeCourseVideoActivity;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课垂直列表的item
 */
public class FreeCourseListItem implements AdapterItemInterface<FreeCourseEntity> {
    private static final String TAG = "FreeCourseListItem";

    private SliderLayout sliderTeacherImg;
    private TextView tvSubjectName;
    private TextView tvCourseName;
    private TextView tvTeacherNickName;
    private LinearLayout llGroupClickView;

    private Context mContext;
    private FreeCourseEntity mEntity;
    private int mPosition;
    /**
     * Rebuilt on each updateViews call; it holds one head view per teacher group of the current
     * entity.
     */
    private List<TeacherHeadView> lstSliderView = new ArrayList<>();

    public FreeCourseListItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_freecourse_list;
    }

    @Override
    public void initViews(View root) {
        sliderTeacherImg = root.findViewById(R.id.slider_freecourse_list_item_teacher_head);
        tvSubjectName = root.findViewById(R.id.tv_freecourse_list_item_subject_name);
        tvCourseName = root.findViewById(R.id.tv_freecourse_list_item_course_name);
        tvTeacherNickName = root.findViewById(R.id.tv_freecourse_list_item_teacher_name);
        llGroupClickView = root.findViewById(R.id.ll_freecourse_list_item_group_view);
    }

    @Override
    public void bindListener() {
        sliderTeacherImg.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);

        // Registered once, so it reads the fields set by the latest updateViews. Before the first
        // bind mEntity is null and a click does nothing. Casting mContext to Activity requires the
        // item to be built with an Activity context.
        llGroupClickView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mEntity != null) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getResources().getString(R.string.discovery_1202001),
                            mEntity.getGradeId(), mEntity.getSubjectId(), mEntity.getCourseId(), "" + mPosition);
                    Bundle bd = new Bundle();
                    bd.putString("vCourseId", mEntity.getCourseId());
                    FreeCourseVideoActivity.intentTo((Activity) mContext, bd);
                }
            }
        });
    }

    /**
     * 把数据填充到item中 调用哪一个为viewholder的tag
     *
     * @param entity     数据值
     * @param position   选中的位置
     * @param viewHolder viewholder的tag
     */
    @Override
    public void updateViews(final FreeCourseEntity entity, int position, Object viewHolder) {
        this.mEntity = entity;
        this.mPosition = position;
        tvSubjectName.setText(entity.getSubjectName());//科目

        // The subject label's width is known only after layout, so the padding is computed just
        // before the next draw. The listener removes itself, so it runs once per bind. Example: a
        // width of 120 px and a space 10 px wide at the course name's text size give count 13, so
        // the course name starts after 13 spaces, shifted right by about the label's width.
        // Returning false cancels this draw pass, so the row is drawn again with the padded text.
        tvSubjectName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //销毁监听
                tvSubjectName.getViewTreeObserver().removeOnPreDrawListener(this);
                // 获取View的宽度
                final int width = tvSubjectName.getWidth();
                Paint p = new Paint();
                p.setTextSize(tvCourseName.getTextSize());
                float spacewidth = p.measureText(" ");
                int count = ((int) (width / spacewidth)) + 1;
                Loger.i(TAG, "updateViews:width=" + width + ",spacewidth=" + spacewidth + ",count=" + count);
                //根据控件宽度计算得到填充的边距
                String temp = "";
                for (int i = 0; i < count; i++) {
                    temp += " ";
                }
                tvCourseName.setText(temp + entity.getCourseName());
                return false;
            }
        });
        int length = entity.getSubjectName().length();
        //设置课程名称
        String temp = "    ";
        for (int i = 0; i < length; i++) {
            temp += "  "; // 每有一个汉字就增加一个汉字的宽度,两个空格
        }
        // The course name shows unpadded until the pre-draw listener above replaces it.
        tvCourseName.setText(entity.getCourseName());

        tvTeacherNickName.setText(entity.getTeacherGroupNickNames());
        //设置老师名

        sliderTeacherImg.stopAutoCycle();
        // Auto cycling stops and old slides are removed first, so heads from an entity bound
        // earlier to this recycled row do not remain.
        sliderTeacherImg.removeAllSliders();
        sliderTeacherImg.setPresetTransformer(SliderLayout.Transformer.Default);
        lstSliderView.clear();

        // Builds one head view per teacher group. An empty head URL falls back to the default
        // square head, which is also the image for empty and failed loads.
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
            // The full entity is stored under "freecourse" in each slide's bundle.
            textSliderView.getBundle().putSerializable("freecourse", entity);

            lstSliderView.add(textSliderView);
        }

        // Slides are added without notification, and the slider is notified once afterwards
        // instead of refreshing for each slide.
        for (TeacherHeadView hv : lstSliderView) {
            sliderTeacherImg.addSliderNoNotify(hv);
        }
        sliderTeacherImg.sliderNotifyDataChanged();
        // Cycles only with two or more heads; with one or none the slider stays still.
        if (lstSliderView.size() > 1) {
            sliderTeacherImg.startAutoCycle();
        }
    }
}
