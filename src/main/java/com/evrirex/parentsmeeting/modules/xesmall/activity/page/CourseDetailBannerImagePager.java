/*
 * Shows one course-detail banner slide. initView inflates the layout, binds the image views and
 * pushes the teacher-label column below the status bar. onPagerLoad needs those views, so it must
 * run after initView. It picks one of three display modes from the entity (teacher image with a
 * tag column, teacher image without tags, or a regular cropped banner) and loads the background
 * image in every mode. Taps on the main image send a click tracking event built from the entity's
 * course fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;

import java.util.List;

public class CourseDetailBannerImagePager extends BasePager implements IBasePagerLifeCycle {

    /**
     * Source of the image URLs, the display mode flag, the teacher tags and the tracking fields;
     * it is set once in the constructor.
     */
    private CourseDetailBannerEntity bannerEntity;
    private FrameLayout parent;
    private ImageView ivImage, ivBg, ivTeacher;
    private LinearLayout llTeacherLabel;

    public CourseDetailBannerImagePager(Context context, CourseDetailBannerEntity bannerEntity, FrameLayout parent) {
        super(context);
        this.bannerEntity = bannerEntity;
        this.parent = parent;
    }

    @Override
    public void onPagerCreate() {

    }

    @Override
    public void onPagerResume() {

    }

    @Override
    public void onPagerPause() {

    }

    @Override
    public void onPagerDestroy() {

    }

    @Override
    public void dispatchPagerState(int pagerState) {

    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_course_detail_banner_image, null);
        ivImage = view.findViewById(R.id.iv_course_detail_banner_image);
        ivTeacher = view.findViewById(R.id.iv_course_detail_teacher_image);
        llTeacherLabel = view.findViewById(R.id.ll_course_detail_teacher_label);
        // The cast requires the label's parent to give margin-capable params. The top margin is
        // status bar height plus 80dp: for example a 24px bar at density 3 gives 24 + 240 = 264px.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llTeacherLabel.getLayoutParams();
        layoutParams.topMargin = XesBarUtils.getStatusBarHeight(mContext) + XesDensityUtils.dp2px(80f);
        llTeacherLabel.setLayoutParams(layoutParams);
        ivBg = view.findViewById(R.id.iv_course_detail_banner_bg);

        // Only ivImage has a listener, so in the tagged teacher mode, where ivImage is GONE, no
        // click event is sent.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buryClickImageBanner();
            }
        });
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPagerLoad() {
        // Clearing first keeps a repeated load from stacking a second copy of the tag rows.
        llTeacherLabel.removeAllViews();
        // Only the value 1 selects teacher mode; any other value falls through to the regular
        // banner.
        if (bannerEntity.getIsBannerTeacherImg() == 1) {
            // A tag entity with an empty or null name counts as no tags, even if its tag list has
            // entries.
            if (bannerEntity.getTeacherTagEntity() != null && !TextUtils.isEmpty(bannerEntity.getTeacherTagEntity().getName())) { //有标签
                ivTeacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivTeacher.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                ImageLoader.with(mContext).load(bannerEntity.getUrl()).into(ivTeacher);
                fillTeacherTag(bannerEntity.getTeacherTagEntity());
            } else { //无标签
                // Top padding lets the fitted teacher image clear the status bar; see
                // getTeacherImagePaddingTop.
                ivImage.setPadding(0, getTeacherImagePaddingTop(ivImage.getContext()), 0, 0);
                ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivImage.setVisibility(View.VISIBLE);
                ivTeacher.setVisibility(View.GONE);
                ImageLoader.with(mContext).load(bannerEntity.getUrl()).into(ivImage);
            }
        } else { //常规banner
            // Padding is zeroed and CENTER_CROP is used so a regular banner fills the whole frame.
            ivImage.setPadding(0, 0, 0, 0);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivImage.setVisibility(View.VISIBLE);
            ivTeacher.setVisibility(View.GONE);
            ImageLoader.with(mContext).load(bannerEntity.getUrl()).into(ivImage);
        }
        ImageLoader.with(mContext).load(bannerEntity.getBackgroundUrl()).into(ivBg);
    }

    /**
     * 填充老师特征标签
     */
    private void fillTeacherTag(CourseDetailBannerEntity.TeacherTagEntity tagEntity) {
        // The first row is the tag name, prefixed with two spaces and drawn at 17sp bold.
        TextView tag1 = new TextView(mContext);
        tag1.setTextSize(17);
        tag1.setText("  " + tagEntity.getName());
        tag1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tag1.setTextColor(mContext.getColor(R.color.COLOR_333333));
        tag1.setIncludeFontPadding(false);
        llTeacherLabel.addView(tag1);
        List<String> tagList = tagEntity.getTagList();
        // Each non-empty tag becomes a 13sp row with a dot drawable on its left and a 4dp gap.
        // Empty or null entries are skipped, and a null or empty list adds nothing after the name
        // row.
        if (XesEmptyUtils.isNotEmpty(tagList)) {
            for (int i = 0; i < tagList.size(); i++) {
                if (!TextUtils.isEmpty(tagList.get(i))) {
                    TextView tag2 = new TextView(mContext);
                    tag2.setTextSize(13);
                    tag2.setText(tagList.get(i));
                    tag2.setTextColor(mContext.getColor(R.color.COLOR_666666));
                    tag2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_detail_banner_teacher_tag_dot, 0, 0, 0);
                    tag2.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
                    tag2.setIncludeFontPadding(false);
                    tag2.setGravity(Gravity.CENTER_VERTICAL);
                    llTeacherLabel.addView(tag2);
                    // Layout params are read after addView because a TextView created in code has
                    // none until LinearLayout assigns its own on add. They give each tag row an
                    // 8dp gap above it.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tag2.getLayoutParams();
                    layoutParams.topMargin = XesDensityUtils.dp2px(8f);
                    tag2.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * 老师图片距顶部的距离
     */
    private int getTeacherImagePaddingTop(Context context) {
        // Status bar height plus 8dp: for example 24px + 24px = 48px at density 3.
        return XesBarUtils.getStatusBarHeight(context) + XesDensityUtils.dp2px(8.0f);
    }

    /**
     * 点击图片banner埋点
     */
    private void buryClickImageBanner() {
        BuryUtil.click(R.string.xesmall_click_02_06_022, bannerEntity.getCourseId(), bannerEntity.getUrl(), bannerEntity.getCourseType(), bannerEntity.getIsLive(), bannerEntity.getGroupId());
    }
}
