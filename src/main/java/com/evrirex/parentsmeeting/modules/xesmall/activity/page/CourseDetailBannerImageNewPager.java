/*
 * Renders one course detail banner page. initView inflates the layout and positions the teacher
 * label area. onPagerLoad does all the data binding: it chooses a teacher image with generated
 * name and tag labels or a plain image, then sets the background. The entity, show id and public
 * parameters come in through the constructor, and the other lifecycle callbacks do nothing. When
 * teacher labels are drawn, a show event is reported through XrsBury with the public parameters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BannerEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailBannerImageNewPager extends BasePager implements IBasePagerLifeCycle {
    private BannerEntity.BannerItemEntity bannerItemEntity;
    private ImageView ivImage, ivTeacher, ivBg;
    private FrameLayout parent;
    private LinearLayout llTeacherLabel;
    private String teacherTagShowId;
    private Map<String, Object> outPublicParams;

    /**
     * entity must be non-null, because its teacher tag show id is read here.
     */
    public CourseDetailBannerImageNewPager(Context context, BannerEntity.BannerItemEntity entity, FrameLayout parent, Map<String, Object> outPublicParams) {
        super(context);
        this.bannerItemEntity = entity;
        this.parent = parent;
        this.teacherTagShowId = bannerItemEntity.getTeacherTagShowId();
        this.outPublicParams = outPublicParams;
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_course_detail_banner_image, null);
        ivImage = view.findViewById(R.id.iv_course_detail_banner_image);
        ivTeacher = view.findViewById(R.id.iv_course_detail_teacher_image);
        llTeacherLabel = view.findViewById(R.id.ll_course_detail_teacher_label);
        ViewGroup.MarginLayoutParams labelLayoutParams = (ViewGroup.MarginLayoutParams) llTeacherLabel.getLayoutParams();
        // Places the label area below the status bar plus 80dp; for example, a 72px status bar at
        // density 3 gives 72 + 240 = 312px.
        labelLayoutParams.topMargin = XesBarUtils.getStatusBarHeight(mContext) + XesDensityUtils.dp2px(80);
        llTeacherLabel.setLayoutParams(labelLayoutParams);

        ivBg = view.findViewById(R.id.iv_course_detail_banner_bg);
        // Only the plain banner image is clickable; clicks go to buryClickImageBanner.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buryClickImageBanner();
            }
        });
        return view;
    }

    private void buryClickImageBanner() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void dispatchPagerState(int state) {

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
    public void onPagerLoad() {
        // The labels are generated views, so clearing them first keeps repeated loads from
        // stacking duplicate name and tag rows.
        llTeacherLabel.removeAllViews();
        if (bannerItemEntity.getImgType() == 1) {
            // imgType 1 uses the teacher layout only when a tag with a non-empty teacher name
            // exists. Otherwise the same URL goes into the plain image view with a fixed 28dp top
            // inset. In both branches the other image view is hidden.
            if (bannerItemEntity.getTeacherTag() != null && !TextUtils.isEmpty(bannerItemEntity.getTeacherTag().getTeacherName())) {
                ivTeacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivTeacher.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);

                ImageLoader.with(mContext).load(bannerItemEntity.getImgUrl()).scaleType(ImageView.ScaleType.FIT_CENTER).into(ivTeacher);
                fillTeacherTag(bannerItemEntity.getTeacherTag());
                showTeacherTagBury();
            } else {
                ivImage.setPadding(0, getTeacherImagePaddingTop(ivImage.getContext()), 0, 0);
                ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivImage.setVisibility(View.VISIBLE);
                ivTeacher.setVisibility(View.GONE);

                ImageLoader.with(mContext).load(bannerItemEntity.getImgUrl()).scaleType(ImageView.ScaleType.FIT_CENTER).into(ivImage);

            }
            ivBg.setBackgroundResource(R.drawable.gradient_top_to_bottom_f6faff_d7ddfa);
        } else {
            // Other image types inset the image by the status bar height, unless getSuYang() is
            // true, in which case the image sits flush at the top.
            ivImage.setPadding(0, bannerItemEntity.getSuYang()?0:getTopHeight(), 0, 0);
            ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivImage.setVisibility(View.VISIBLE);
            ivTeacher.setVisibility(View.GONE);

            // The background is set to light grey below, and the success callback switches it to
            // black once the image loads; a failed load keeps the grey.
            ImageLoader.with(mContext).load(bannerItemEntity.getImgUrl()).scaleType(ImageView.ScaleType.FIT_CENTER).into(ivImage, new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    ivBg.setBackgroundColor(Color.BLACK);
                }

                @Override
                public void onFail() {

                }
            });
            ivBg.setBackgroundColor(Color.parseColor("#F7F7F8"));
        }


        // For either image type, a configured background image is loaded into ivBg and drawn over
        // the background color chosen above.
        if (!TextUtils.isEmpty(bannerItemEntity.getBgImageUrl())) {
            //动态获取到背景的时候，用这个
            ImageLoader.with(mContext).load(bannerItemEntity.getBgImageUrl()).into(ivBg);
        }
    }


    /**
     * A negative status bar height is clamped to 0, so the image padding is never negative.
     */
    private int getTopHeight() {
        int statusBarHeight = XesBarUtils.getStatusBarHeight(mContext);
        return statusBarHeight < 0 ? 0 : statusBarHeight;
    }

    private int getTeacherImagePaddingTop(Context context) {
        return XesDensityUtils.dp2px(28);
    }

    @Override
    public void onPagerDestroy() {

    }

    private void showTeacherTagBury() {
        // Nothing is reported without a show id. With one, outPublicParams are copied in when
        // non-empty; otherwise an empty parameter map is serialized.
        if (!TextUtils.isEmpty(teacherTagShowId)) {
            Map<String, Object> params = new HashMap<>();
            if (!XesEmptyUtils.isEmpty(outPublicParams)) {
                params.putAll(outPublicParams);
            }
            XrsBury.showBury4id(teacherTagShowId, GSONUtil.GsonString(params));
        }
    }

    /**
     * Adds a bold 17sp name view prefixed with two spaces, then one 13sp row per non-empty tag
     * with the dot icon on its left. For example, tags ["A", "", "B"] produce two tag rows under
     * the name.
     */
    private void fillTeacherTag(BannerEntity.TeacherTag tag) {
        TextView tvTeacherName = new TextView(mContext);
        tvTeacherName.setTextSize(17);
        tvTeacherName.setText("  " + tag.getTeacherName());
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        tvTeacherName.setTypeface(typeface);
        tvTeacherName.setTextColor(mContext.getColor(R.color.COLOR_333333));
        tvTeacherName.setIncludeFontPadding(false);
        llTeacherLabel.addView(tvTeacherName);
        List<String> tagList = tag.getTagList();
        if (XesEmptyUtils.isNotEmpty(tagList)) {
            for (int i = 0; i < tagList.size(); i++) {
                if (!TextUtils.isEmpty(tagList.get(i))) {
                    TextView tvTeacherTag = new TextView(mContext);
                    tvTeacherTag.setTextSize(13);
                    tvTeacherTag.setText(tagList.get(i));
                    tvTeacherTag.setTextColor(mContext.getColor(R.color.COLOR_666666));
                    tvTeacherTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_detail_banner_teacher_tag_dot, 0, 0, 0);
                    tvTeacherTag.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
                    tvTeacherTag.setIncludeFontPadding(false);
                    tvTeacherTag.setGravity(Gravity.CENTER_VERTICAL);
                    llTeacherLabel.addView(tvTeacherTag);
                    // The 8dp top margin is set after addView because a newly created TextView has
                    // no layout params until LinearLayout assigns its defaults on add; reading
                    // them earlier would give null.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTeacherTag.getLayoutParams();
                    layoutParams.topMargin = XesDensityUtils.dp2px(8);
                    tvTeacherTag.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
