/*
 * A RelativeLayout that inflates a course recommendation card and fills it from the first entry of
 * the recommendation list inside a CtLiteracyDetailHeadReturnData. fileData stores that list and
 * then runs the helpers: getCourseName picks the title, getCourseRealPrice with setResalePricePart
 * and setOriginPricePart decides which price views show, and setCourseNotice builds the sale
 * notice and the difficulty stars. The arrow's margin depends on how many creators the head data
 * lists. The click and attach listeners set up in the constructor read the same stored list later,
 * so they do nothing until fileData has run. Course type codes matched by isLite, isThree and
 * isTongBu select which title, notice and price rules apply.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesSpannableStringUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseClass;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CoursePrice;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CoursePromotion;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseRecommendGrades;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseRecommendListEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseSaletimes;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseSubjects;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseTeacher;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;

import java.util.ArrayList;

/**
 * 视频详情课程推荐视图
 */

public class CtCourseRecommendView extends RelativeLayout {

    private TextView tvCourseTitle;
    private TextView tvVideoDetailCourseDetail;//无价格时显示
    private TextView tvVideoDetailCourseDiscountPrice;//真实价格
    private TextView tvVideoDetailCourseOriginalPrice;//原价

    private TextView tvNotice;//开售信息
    private TextView tvDifficulty;//难度
    private LinearLayout starImgLayout;//难度星星View
    private RelativeLayout rlNotice;//课程提示信息：包括开售信息、难度等
    private ImageView courseUpArrow; //课程展示箭头


    /**
     * Context passed to the constructor. It is used to create star ImageViews, to start the router
     * and to get the suggested screen width for the arrow margin.
     */
    private Context mContext;

    /**
     * Logger obtained from CtDetailLog.getInstance for the hosting activity. Both listeners report
     * their click and show events through it.
     */
    private CtDetailLog ctDetailLog;

    /**
     * List stored by the last fileData call, and null before that. The click and attach listeners
     * only ever read its first entry.
     */
    private CourseRecommendListEntity recommendEntity;

    public CtCourseRecommendView(@NonNull Context context, PlayerControlHelper playHelper) {
        this(context, null, playHelper);
    }

    public CtCourseRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, PlayerControlHelper playHelper) {
        this(context, attrs, 0, playHelper);
    }

    public CtCourseRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, PlayerControlHelper helper) {
        super(context, attrs, defStyleAttr);
        // Because the root is non-null, inflate attaches the layout to this view and returns this
        // view itself. So rootView is this, and the listeners added below are set on the whole
        // card.
        View rootView = LayoutInflater.from(context).inflate(R.layout.ct_video_detail_course_recommend, this);
        mContext = context;
        // The context must be a FragmentActivity, or this cast throws ClassCastException while the
        // view is being constructed.
        ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
        // The view lookups must finish here before fileData is called, because fileData and every
        // helper write to these fields without checking them.
        initView(rootView);
        initListener(rootView);

    }

    private void initView(@NonNull View rootView) {
        tvCourseTitle = rootView.findViewById(R.id.tvCourseTitle);
        tvVideoDetailCourseDetail = rootView.findViewById(R.id.tvVideoDetailCourseDetail);
        tvVideoDetailCourseDiscountPrice = rootView.findViewById(R.id.tvVideoDetailCourseDiscountPrice);
        tvVideoDetailCourseOriginalPrice = rootView.findViewById(R.id.tvVideoDetailCourseOriginalPrice);
        tvNotice = rootView.findViewById(R.id.tv_knownledge_break_notice);
        tvDifficulty = rootView.findViewById(R.id.tv_knownledge_break_difficulty);
        starImgLayout = rootView.findViewById(R.id.ll_knownledge_break_difficulty_imgs);
        rlNotice = rootView.findViewById(R.id.rl_create_course_detail_notice);
        courseUpArrow = rootView.findViewById(R.id.iv_course_up_arrow);
    }


    private void initListener(@NonNull View rootView) {
        //点击跳转到课程页面&埋点
        rootView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // A click opens the first recommended course's jump URL in the "/module/Browser"
                // route, passed under the key "url", and then logs click_12_03_012 with that
                // course's id. Nothing opens and nothing is logged when no data is set, the list
                // is empty, the first entry is null or its URL is empty.
                if (recommendEntity != null) {
                    ArrayList<CourseRecommendEntity> courseRecommendEntities = recommendEntity.getCourseRecommendEntities();
                    if (XesEmptyUtils.isNotEmpty(courseRecommendEntities)) {
                        CourseRecommendEntity courseRecommendEntity = courseRecommendEntities.get(0);
                        if (courseRecommendEntity != null) {
                            String jumpUrl = courseRecommendEntity.getJumpUrl();

                            if (!XesStringUtils.isEmpty(jumpUrl)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", jumpUrl);
                                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                                ctDetailLog.click_12_03_012(courseRecommendEntity.getId());
                            }
                        }
                    }
                }
            }
        });
        //用于统计课程的展示数量
        rootView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Logs show_12_03_012 for the first entry each time the card is attached to a
                // window, so a card that is detached and reattached is counted again. If fileData
                // runs after the card is already attached, no show event is logged for that
                // attachment.
                if (recommendEntity != null) {
                    ArrayList<CourseRecommendEntity> courseRecommendEntities = recommendEntity.getCourseRecommendEntities();
                    if (XesEmptyUtils.isNotEmpty(courseRecommendEntities)) {
                        CourseRecommendEntity courseRecommendEntity = courseRecommendEntities.get(0);
                        ctDetailLog.show_12_03_012(courseRecommendEntity.getId());
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * 前缀按比例缩小后拼接价格
     *
     * @param prefix 前缀
     * @param price  价格
     */
    private SpannableStringBuilder getSpan(String prefix, String price) {
        // The prefix is drawn at 0.6 of the normal text size and the price follows at full size.
        // For example, prefix "¥" and price "99" give "¥99" with a smaller "¥".
        return XesSpannableStringUtils.getBuilder(prefix)
                .setProportion(0.6f)
                .append(price)
                .create();
    }

    public void fileData(CtLiteracyDetailHeadReturnData headReturnData, boolean isSy) {
        // The list is stored before anything else so the listeners see the latest data even if the
        // rest of this method skips the update.
        recommendEntity = headReturnData.getCourseRecommendListEntity();
        // When the list is empty, or its first entry is null, nothing on screen is changed, and
        // the views keep whatever an earlier call put there.
        if (XesEmptyUtils.isNotEmpty(recommendEntity.getCourseRecommendEntities())) {
            CourseRecommendEntity courseRecommendEntity = recommendEntity.getCourseRecommendEntities().get(0);
            if (courseRecommendEntity != null) {
                CoursePrice realPrice = courseRecommendEntity.getPrice();
                //名称
                tvCourseTitle.setText(getCourseName(recommendEntity));
                // The presence of the base price decides the mode. With a base price, the helpers
                // set the discount and original price views and the plain detail text is hidden.
                // Without one, only the detail text shows.
                if (realPrice != null) {
                    setResalePricePart(courseRecommendEntity);
                    setOriginPricePart(courseRecommendEntity);
                    ViewUtils.visibility(tvVideoDetailCourseDetail, View.GONE);
                } else {
                    ViewUtils.visibility(tvVideoDetailCourseDetail, View.VISIBLE);
                    ViewUtils.visibility(tvVideoDetailCourseOriginalPrice, View.GONE);
                    ViewUtils.visibility(tvVideoDetailCourseDiscountPrice, View.GONE);
                }
                //三节课和同步课
                int courseType = courseRecommendEntity.getCourseType();
                // The notice row, holding the sale notice and the difficulty, appears only for
                // type codes matched by isThree or isTongBu.
                if (isThree(courseType) || isTongBu(courseType)) {
                    rlNotice.setVisibility(VISIBLE);
                    setCourseNotice(courseRecommendEntity);
                } else {
                    rlNotice.setVisibility(GONE);
                }
                //创作者列表多于一个时，调整箭头的左边距
                if (headReturnData.getCreatorInfo().getLists() != null && headReturnData.getCreatorInfo().getLists().size() > 1) {
                    LinearLayout.LayoutParams ivLayoutParam = (LinearLayout.LayoutParams) courseUpArrow.getLayoutParams();
                    // The left margin places the arrow's centre 12dp in, plus one eighth of the
                    // suggested width minus 24dp, which is the middle of the first quarter of the
                    // inner width. Example: at 2px per dp, a width of 1080px and an arrow 20px
                    // wide give 24 + (1080 - 48) / 8 - 10 = 24 + 129 - 10 = 143px.
                    ivLayoutParam.setMargins(
                            CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 12.0f) + (XesScreenUtils.getSuggestWidth(mContext) - CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 24.0f)) / 8 - ivLayoutParam.width / 2,
                            0, 0, 0
                    );
                    courseUpArrow.setVisibility(VISIBLE);
                } else {
                    courseUpArrow.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 设置课程提示信息及难度
     *
     * @param courseRecommendEntity
     */
    private void setCourseNotice(CourseRecommendEntity courseRecommendEntity) {
        // Remaining places default to 0 when the course has no class object, which makes that case
        // behave the same as having no places left.
        int difficultyLevel = 0;

        int leftNum = 0;
        CourseClass courseClass = courseRecommendEntity.getCourseClass();
        if (courseClass != null) {
            leftNum = courseClass.getLeftNum();
        }
        CourseSaletimes courseSaletimes = courseRecommendEntity.getCourseSaletimes();
        String noticeInfo = courseSaletimes.getReminder();
        //无提示信息并且剩余名额 0 直接隐藏不显示提示
        if (TextUtils.isEmpty(noticeInfo) && (leftNum == 0)) {
            tvNotice.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(noticeInfo)) {
                tvNotice.setText("剩余" + leftNum + "个名额");
            } else {
                //无名额
                if (leftNum == 0) {
                    tvNotice.setText(noticeInfo);
                } else {
                    tvNotice.setText(noticeInfo + "·剩余" + leftNum + "个名额");
                }
            }
            tvNotice.setVisibility(View.VISIBLE);
        }

        // The difficulty alias is the number of stars drawn. A missing difficulty object or an
        // alias of 0 hides both the label and the star row.
        if (courseRecommendEntity.getCourseDifficulty() != null) {
            difficultyLevel = courseRecommendEntity.getCourseDifficulty().getAlias();
        }
        if (0 == difficultyLevel) {
            tvDifficulty.setVisibility(View.GONE);
            starImgLayout.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            starImgLayout.setVisibility(View.VISIBLE);
            // Each star is 12dp square with a 2dp right gap, so a level of 3 takes 42dp. New stars
            // replace whatever the layout held before.
            starImgLayout.removeAllViews();
            for (int i = 0; i < difficultyLevel; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.ct_icon_course_recom_difficulty_star);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(12.0f), XesDensityUtils.dp2px(12.0f));
                layoutParams.rightMargin = XesDensityUtils.dp2px(2.0f);
                starImgLayout.addView(imageView, layoutParams);
            }
        }
    }

    /**
     * 设置优惠价格时的页面效果
     *
     * @param courseRecommendEntity
     */
    private void setResalePricePart(CourseRecommendEntity courseRecommendEntity) {
        // The discount view shows the prefix and the resale value of whichever price
        // getCourseRealPrice picks. It is hidden when that price is null or its resale is empty.
        CoursePrice courseRealPrice = getCourseRealPrice(courseRecommendEntity);
        if (courseRealPrice != null) {
            String resale = courseRealPrice.getResale();

            if (!TextUtils.isEmpty(resale)) {
                tvVideoDetailCourseDiscountPrice.setText(getSpan(courseRealPrice.getPrefix(), resale));
                ViewUtils.visibility(tvVideoDetailCourseDiscountPrice, View.VISIBLE);
                return;
            }
        }
        ViewUtils.visibility(tvVideoDetailCourseDiscountPrice, View.GONE);
    }

    private CoursePrice getCourseRealPrice(CourseRecommendEntity courseRecommendEntity) {
        // A group-buying or pre-buying promotion replaces the base price with the promotion's
        // price. Any other case, including a null promotion, falls back to the base price.
        CoursePromotion coursePromotion = courseRecommendEntity.getCoursePromotion();
        if (coursePromotion != null) {
            if (coursePromotion.isGroupBuyingCourse() || coursePromotion.isPreBuyingCourse()) {
                return coursePromotion.getPrice();
            }
        }
        return courseRecommendEntity.getPrice();
    }

    /**
     * 设置原价时的页面效果
     */
    private void setOriginPricePart(CourseRecommendEntity courseRecommendEntity) {
        // Under a group-buying or pre-buying promotion, the original price is always hidden, so
        // only the promotion's price appears.
        CoursePromotion coursePromotion = courseRecommendEntity.getCoursePromotion();
        if (coursePromotion != null) {
            if (coursePromotion.isGroupBuyingCourse() || coursePromotion.isPreBuyingCourse()) {
                ViewUtils.visibility(tvVideoDetailCourseOriginalPrice, View.GONE);
                return;
            }
        }
        CoursePrice coursePrice = courseRecommendEntity.getPrice();
        String originPrice = coursePrice.getOriginPrice();
        // After the promotion check, the original price is hidden in three cases: it is empty, it
        // equals the base resale value, or the course type matches isThree. The comparison uses
        // the base price's resale, not the promotion price.
        if (TextUtils.isEmpty(originPrice)) {
            ViewUtils.visibility(tvVideoDetailCourseOriginalPrice, View.GONE);
        } else {
            if (!originPrice.equals(coursePrice.getResale())) {
                // Unlike the discount view, the prefix is joined here at full text size.
                tvVideoDetailCourseOriginalPrice.setText(TextUtils.concat(coursePrice.getPrefix(), originPrice));
                //三节课原价默认不显示
                if (isThree(courseRecommendEntity.getCourseType())) {
                    ViewUtils.visibility(tvVideoDetailCourseOriginalPrice, View.GONE);
                } else {
                    // Example: original price "199" and resale "99" on a non-isThree course show
                    // the prefix and "199" with a strike-through line.
                    tvVideoDetailCourseOriginalPrice.setPaintFlags(tvVideoDetailCourseDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ViewUtils.visibility(tvVideoDetailCourseOriginalPrice, View.VISIBLE);
                }
            } else {
                ViewUtils.visibility(tvVideoDetailCourseOriginalPrice, View.GONE);
            }
        }
    }

    private String getCourseName(CourseRecommendListEntity courseRecommendListEntity) {
        // An empty list yields "". Otherwise only the first entry is used, and a non-empty course
        // title always wins over every rule below.
        ArrayList<CourseRecommendEntity> courseRecommendEntities = courseRecommendListEntity.getCourseRecommendEntities();
        if (XesEmptyUtils.isNotEmpty(courseRecommendEntities)) {
            CourseRecommendEntity courseRecommendEntity = courseRecommendEntities.get(0);
            // 主标题
            String courseTitle = courseRecommendEntity.getCourseTitle();
            if (!TextUtils.isEmpty(courseTitle)) {
                return courseTitle;
            }
            int courseType = courseRecommendEntity.getCourseType();
            // For isTongBu types, the title becomes "<teacher>老师的<grade><subject>同步课" built from
            // the first teacher, first grade and first subject. For example, teacher T, grade G
            // and subject S give "T老师的GS同步课". Without a usable first teacher, the plain course
            // name is used.
            if (isTongBu(courseType)) {
                ArrayList<CourseTeacher> chineseTeacher = courseRecommendEntity.getChineseTeacher();
                if (XesEmptyUtils.isNotEmpty(chineseTeacher)) {
                    CourseTeacher courseTeacher = chineseTeacher.get(0);
                    if (courseTeacher != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(courseTeacher.getName() + "老师的");
                        stringBuilder.append(getGrades(courseRecommendEntity));
                        ArrayList<CourseSubjects> subjects = courseRecommendEntity.getSubjects();
                        CourseSubjects courseSubjects = subjects.get(0);
                        stringBuilder.append(courseSubjects.getName()).append("同步课");
                        return stringBuilder.toString();
                    }
                }
                return courseRecommendEntity.getCourseName();
            } else if (isLite(courseType)) {
                return courseRecommendEntity.getCourseName();
            } else if (isThree(courseType)) {
                // Also hides the original price view while picking the name. setOriginPricePart,
                // which fileData calls afterwards, sets that view again either way.
                ViewUtils.visibility(tvVideoDetailCourseOriginalPrice, View.GONE);
                ArrayList<CourseTeacher> chineseTeacher = courseRecommendEntity.getChineseTeacher();
                if (XesEmptyUtils.isNotEmpty(chineseTeacher)) {
                    CourseTeacher courseTeacher = chineseTeacher.get(0);
                    if (courseTeacher != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(courseTeacher.getName() + "老师的");
                        stringBuilder.append(getGrades(courseRecommendEntity));
                        ArrayList<CourseSubjects> subjects = courseRecommendEntity.getSubjects();
                        CourseSubjects courseSubjects = subjects.get(0);
                        // Same pattern as the isTongBu branch, but with the suffix "三节课".
                        stringBuilder.append(courseSubjects.getName()).append("三节课");
                        return stringBuilder.toString();
                    }
                }
                return courseRecommendEntity.getCourseName();
            }
            // Type codes matched by none of the three checks also get the plain course name, the
            // same result as the isLite branch.
            return courseRecommendEntity.getCourseName();
        } else {
            return "";
        }


    }

    private String getGrades(CourseRecommendEntity courseRecommendEntity) {
        // Returns the name of the first grade, or "" when there are no grades or the first one is
        // null. The title then simply has no grade part.
        ArrayList<CourseRecommendGrades> grades = courseRecommendEntity.getGrades();
        if (XesEmptyUtils.isNotEmpty(grades)) {
            CourseRecommendGrades courseRecommendGrades = grades.get(0);
            if (courseRecommendGrades != null) {
                return courseRecommendGrades.getName();
            }
        }
        return "";
    }

    private boolean isLite(int courseType) {
        // Matches three listed type codes. For these, getCourseName returns the plain course name.
        return (650 == courseType) || (1980 == courseType) || (2128 == courseType);
    }

    private boolean isThree(int courseType) {
        // Matches a single type code. It turns on the notice row, hides the original price and
        // selects the "三节课" title suffix.
        return 1988 == courseType;
    }

    private boolean isTongBu(int courseType) {
        // Matches three listed type codes. They turn on the notice row and select the "同步课" title
        // suffix.
        return (649 == courseType) || (1425 == courseType) || (1485 == courseType);
    }

    public void setCourseIdAndType(String courseId, String courseType) {

    }

    public void showError(final OnClickListener onClickListener) {

    }


}
