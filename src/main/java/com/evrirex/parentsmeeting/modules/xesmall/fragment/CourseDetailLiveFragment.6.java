package com.evrirex.parentsmeeting.modules.xesmall.fragment;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailForeignVideoListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailTeacherListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponJoinPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponPricePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailRecommendCoursePager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnTeacherClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountPriceDescEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ForeignVideoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendParamsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailsRecommendEvent;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.ShoppingCartMethods;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 课程详情直播
public class CourseDetailLiveFragment extends XrsBaseFragment {

    private TextView tvCourseName;
    private TextView tvCourseSchedul;
    private TextView tvCourseAssistant;
    private TextView tvValidDay;
    private TextView tvBuyDesc;
    private TextView tvForeignScheduling;
    private LinearLayout llTeacherTitleMain;
    private ImageView ivForeignScheduling;
    private RecyclerView rvTeacherInfos;
    private RelativeLayout rlRecommendCourseContainer;
    private LinearLayout llActivityMain;
    private TextView tvActivityName;
    private TextView tvActivityInfo;
    private LinearLayout llCourseServiceMain;
    private TextView tvCourseServiceName;
    private TextView tvCourseService;
    private LinearLayout llForeignScheduling;
    private FrameLayout flGrouponPriceContainer;
    private FrameLayout flGrouponTipContainer;
    private TextView tvGrouponTipContent;
    private FrameLayout flGrouponJoinContainer;
    private TextView tvAuditionHint;
    /** 外教指导教案 */
    private LinearLayout llForeignVideo;
    /** 外教指导教案-提示 */
    private LinearLayout llForeignVideoHint;
    /** 外教指导教案 - Title */
    private TextView tvForeignVideoTitle;
    /** 外教指导教案-Hint list */
    private ListView lvForeignVideoHint;
    /** 加入购物车布局 */
    private View rlShoppingCartLayout;
    /** 加入购物车数量 */
    private TextView tvShoppingCartCount;
    /** 加入购物车图标 */
    private ImageView ivShoppingCartIcon;
    /** 难度 */
    private LinearLayout llDifficultyImgs;

    /** 课程标签和难度 */
    private View rlCourseAssistantDifficult;
    /** 报名布局 */
    private View vSignupAction;
    /** 拼团列表 */
    private CourseDetailGrouponJoinPager grouponJoinPager;
    /** 课程详情实体类 */
    private CourseDetailEntity mCourseDetailEntity;
    /** 购物车Methods */
    private ShoppingCartMethods shoppingCartMethods;
    private View ll_xesmall_detail_discount;
    private TextView tv_xesmall_detail_discount_desc;
    private TextView tv_xesmall_detail_discount_price;
    private TextView tv_xesmall_detail_discount_lable;

    private OnTeacherClickListener onTeacherClickListener = new OnTeacherClickListener() {
        @Override
        public void onClick(CourseMallTeacherEntity courseTeacherEntity) {
            // Clicks from each teacher item come back here so they can be recorded.
            buryClickTeacher(courseTeacherEntity);
        }
    };


    /** 教师团队 */
    private void setCourseTeacherInfo() {
        // The same main-teacher list is sent with the recommendation request. A null or empty list
        // hides the whole teacher section.
        List<CourseMallTeacherEntity> lstChairTeacher = mCourseDetailEntity.getLstMainTeacher();
        if (lstChairTeacher == null || lstChairTeacher.isEmpty()) {
            llTeacherTitleMain.setVisibility(View.GONE);
        } else {
            // The exposure event fires only when at least one teacher will be shown.
            buryShowTeacher();
            llTeacherTitleMain.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTeacherInfos.setLayoutManager(linearLayoutManager);
            RCommonAdapter<CourseMallTeacherEntity> teacherAdapter = new RCommonAdapter<>(mContext, mCourseDetailEntity.getLstMainTeacher());
            CourseDetailTeacherListItem courseTeacherListItem = new CourseDetailTeacherListItem(mContext, mCourseDetailEntity);
            courseTeacherListItem.setOnTeacherClickListener(onTeacherClickListener);
            teacherAdapter.addItemViewDelegate(courseTeacherListItem);
            rvTeacherInfos.setAdapter(teacherAdapter);

            //外教安排tip标签
            String foreignSchedulingTips = mCourseDetailEntity.getForeignSchedulingTips();
            // The tip row is shown only when the text, ignoring case, equals "tips". Empty or any
            // other text hides it.
            if(TextUtils.isEmpty(foreignSchedulingTips)||!foreignSchedulingTips.toLowerCase().equals("tips")){
                tvForeignScheduling.setVisibility(View.GONE);
            }else{
                tvForeignScheduling.setVisibility(View.VISIBLE);
                // Segments split on "#" alternate between plain and red. Even indexes stay plain
                // and odd indexes are colored. For example, "a#b#c" gives plain "a", red "b",
                // plain "c".
                String[] split = foreignSchedulingTips.split("#");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(split[0]);
                if(split.length>1){
                    for(int i = 1;i<split.length;i++){
                        if(i%2==0){
                            spannableStringBuilder.append(split[i]);
                        }else {
                            SpannableString spanString = new SpannableString(split[i]);
                            int foregroundColor = getResources().getColor(R.color.COLOR_F13232);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(foregroundColor);
                            spanString.setSpan(foregroundColorSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(spanString);
                        }
                    }
                }
                tvForeignScheduling.setText(spannableStringBuilder);
            }
            // The scheduling image row appears only when a URL is present. This check runs only
            // inside the branch that has teachers.
            if (TextUtils.isEmpty(mCourseDetailEntity.getForeignSchedulingUrl())) {
                llForeignScheduling.setVisibility(View.GONE);
            } else {
                llForeignScheduling.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(mCourseDetailEntity.getForeignSchedulingUrl()).into(ivForeignScheduling);
            }
        }
    }

    /** 课程附加信息 */
    private void setCourseExtraInfo() {
        /** 活动 */
        List<CourseDetailEntity.ActivityEntity> activityEntities = mCourseDetailEntity.getActivityEntities();
        // When the advance-notice flag is 1, this row is hidden. The activity names then go into
        // the discount row built further down.
        if (activityEntities == null || activityEntities.size() <= 0 || mCourseDetailEntity.getHavePromotionAdvanceNotice() == 1) {
            llActivityMain.setVisibility(View.GONE);
        } else {
            llActivityMain.setVisibility(View.VISIBLE);
            // The text is cleared before appending, because each label is appended and a second
            // bind would otherwise repeat the labels.
            tvActivityInfo.setText("");
            int labelColor = getResources().getColor(R.color.COLOR_FE9B43);
            int backgroundColor = getResources().getColor(R.color.COLOR_1AFE9B43);
            DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
            for (CourseDetailEntity.ActivityEntity activityEntity : activityEntities) {
                String labelDesc = activityEntity.getName();
                drawProperty.setLabelText(labelDesc);
                drawProperty.setLabelBackgroundColor(backgroundColor);
                drawProperty.setLabelTextColor(labelColor);
                drawProperty.setLabelStrokeColor(labelColor);
                drawProperty.setLabelAutoMeasureWidth(true);
                drawProperty.setLabelMeasureExtraWidth(9);
                drawProperty.setLabelTextSize(10);
                drawProperty.setLabelStrokeWidth(SizeUtils.Dp2Px(mContext, 0.4f));
                drawProperty.setLabelCornerRadius(SizeUtils.Dp2Px(mContext, 8));
                Drawable labelDrawable = DrawUtil.createDrawable(drawProperty);
                // The span covers only the name, so the trailing space stays as plain text. That
                // space separates one label drawable from the next.
                String labelText = labelDesc + " ";
                SpannableString spannableString = new SpannableString(labelText);
                VericalImageSpan imageSpan = new VericalImageSpan(labelDrawable);
                spannableString.setSpan(imageSpan, 0, labelDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvActivityInfo.append(spannableString);
            }
            String courseActivityName = mCourseDetailEntity.getCourseActivityName();
            // Falls back to "活动" when no name is given.
            tvActivityName.setText(TextUtils.isEmpty(courseActivityName)?"活动":courseActivityName);
        }

        /** 服务 */
        List<CourseServiceEntity> lstCourseService = mCourseDetailEntity.getLstCourseService();
        if (lstCourseService == null || lstCourseService.size() <= 0) {
            llCourseServiceMain.setVisibility(View.GONE);
        } else {
            llCourseServiceMain.setVisibility(View.VISIBLE);
            StringBuilder serviceBuilder = new StringBuilder();
            int size = lstCourseService.size();
            // At most four services are listed. With six services, only the first four are joined.
            int length = Math.min(4, size);
            for (int i = 0; i < length; i++) {
                CourseServiceEntity courseServiceEntity = lstCourseService.get(i);
                // A separator is added only once the builder already holds text. Items after the
                // first are preceded by the dot string.
                if (!TextUtils.isEmpty(serviceBuilder)) {
                    serviceBuilder.append(getString(R.string.text_str_dot));
                }
                serviceBuilder.append(courseServiceEntity.getServiceName());
            }
            tvCourseService.setText(serviceBuilder);
            String courseServiceName = mCourseDetailEntity.getCourseServiceName();
            // Falls back to "服务" when no name is given.
            tvCourseServiceName.setText(TextUtils.isEmpty(courseServiceName)?"服务":courseServiceName);
        }
        setCourseDeclare();
        if (mCourseDetailEntity.getHavePromotionAdvanceNotice()==1) {
            ll_xesmall_detail_discount.setVisibility(View.VISIBLE);
            DiscountPriceDescEntity discountPriceDescEntity = mCourseDetailEntity.getDiscountPriceDescEntity();
            if (discountPriceDescEntity != null) {
                tv_xesmall_detail_discount_lable.setText(discountPriceDescEntity.getDesc());
                tv_xesmall_detail_discount_price.setText(discountPriceDescEntity.getPrice());
            } else {
                tv_xesmall_detail_discount_lable.setVisibility(View.GONE);
                tv_xesmall_detail_discount_price.setVisibility(View.GONE);
            }
            List<CourseDetailEntity.ActivityEntity> mActivityEntities = mCourseDetailEntity.getActivityEntities();
            if (mActivityEntities != null && mActivityEntities.size() > 0) {
                // Names are joined with "·" and no trailing separator. For example, ["A","B"]
                // gives "A·B".
                String activityName = "";
                for (int i = 0; i < mActivityEntities.size(); i++) {
                    activityName += mActivityEntities.get(i).getName();
                    if (i != mActivityEntities.size() - 1) {
                        activityName += "·";
                    }
                }
                tv_xesmall_detail_discount_desc.setText(activityName);
            }else{
                tv_xesmall_detail_discount_desc.setVisibility(View.GONE);
            }
        } else {
            ll_xesmall_detail_discount.setVisibility(View.GONE);
        }
    }

    /** 课程基本信息 */
    private void setCourseBaseInfo() {
        // The name is rebuilt from scratch because the badges and name below are all appended.
        tvCourseName.setText("");
        /** 拼团 */
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            Drawable pintuanImageSpan = BusinessUtils.createDrawable("拼团", getResources().getColor(R.color.COLOR_FF5E50),
                    getResources().getColor(R.color.COLOR_FFFFFF));
            if(pintuanImageSpan != null){
                CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(pintuanImageSpan);
                // The string has four characters. The span replaces the first three ("go" plus one
                // space) with the badge, leaving one space before the next badge or the name.
                SpannableString spannableString = new SpannableString("go  ");
                spannableString.setSpan(centerAlignImageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCourseName.append(spannableString);
            }
        }

        /** 预售 */
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isPreSale()) {
            Drawable shouDrawable = BusinessUtils.createDrawable("预售", getResources().getColor(R.color.COLOR_FF5E50),
                    getResources().getColor(R.color.COLOR_FFFFFF));
            CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(shouDrawable);
            SpannableString spannableString = new SpannableString("sl  ");
            // This uses the same 0..3 span as above. The fourth character stays as a gap.
            spannableString.setSpan(centerAlignImageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCourseName.append(spannableString);
        }
        tvCourseName.append(mCourseDetailEntity.getCourseName());

        /** 直播时间 */
        tvCourseSchedul.setVisibility(View.GONE);

        /** 难度和副标题 */
        rlCourseAssistantDifficult.setVisibility(View.GONE);
        tvCourseAssistant.setVisibility(View.GONE);
        /** 已报名多少人 */
        tvBuyDesc.setVisibility(View.GONE);
        /** 课程有效时间 */
        tvValidDay.setVisibility(View.GONE);

        /** 直播时间 */
        if (!TextUtils.isEmpty(mCourseDetailEntity.getLiveShowTime())) {
            tvCourseSchedul.setVisibility(View.VISIBLE);
            tvCourseSchedul.setText(mCourseDetailEntity.getLiveShowTime());
        }
        /** 课程副标题 */
        if (!TextUtils.isEmpty(mCourseDetailEntity.getSecondTitle())) {
            tvCourseAssistant.setText(mCourseDetailEntity.getSecondTitle());
            tvCourseAssistant.setVisibility(View.VISIBLE);
            rlCourseAssistantDifficult.setVisibility(View.VISIBLE);
        }

        /** 课程难度 */
        if (mCourseDetailEntity.getCourseDifficulity() > 0) {
            rlCourseAssistantDifficult.setVisibility(View.VISIBLE);
            // Old stars are removed so that a rebind does not add them twice.
            llDifficultyImgs.removeAllViews();
            // One star is added per difficulty level. For example, difficulty 3 gives three stars.
            for (int i = 0; i < mCourseDetailEntity.getCourseDifficulity(); i++) {
                ImageView ivDifficulity = new ImageView(mContext);
                ivDifficulity.setImageResource(R.drawable.icon_xesmall_difficulty_star);
                ViewGroup.MarginLayoutParams when = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(mContext,12f), SizeUtils.Dp2Px(mContext,12f));
                when.leftMargin = SizeUtils.Dp2Px(mContext,2f);
                llDifficultyImgs.addView(ivDifficulity);
            }
        }
        /** 购票人数 */
        if (!TextUtils.isEmpty(mCourseDetailEntity.getBuyNumDesc())) {
            tvBuyDesc.setText(mCourseDetailEntity.getBuyNumDesc());
            tvBuyDesc.setVisibility(View.VISIBLE);
        }
        /** 课程有效时间 */
        if (!TextUtils.isEmpty(mCourseDetailEntity.getValidDay())) {
            tvValidDay.setText(mCourseDetailEntity.getValidDay());
            tvValidDay.setVisibility(View.GONE);
        }
    }

    /** 外教指导教案 */
    private void setForeignVideoInfo() {
        ForeignVideoEntity foreignVideoEntity = mCourseDetailEntity.getForeignAEInfo();
        if (foreignVideoEntity != null) {
            // The audition hint is shown whenever a foreign-teacher entity exists, whether or not
            // it has a video URL or title.
            tvAuditionHint.setVisibility(View.VISIBLE);
            // 外教指导教案的播放按钮
            if (TextUtils.isEmpty(foreignVideoEntity.getVideoUrl())) {
                llForeignVideo.setVisibility(View.GONE);
            } else {
                llForeignVideo.setVisibility(View.VISIBLE);
            }
            // 外教指导教案 Title
            String foreignVideoTitle = foreignVideoEntity.getTitle();
            if (TextUtils.isEmpty(foreignVideoTitle)) {
                tvForeignVideoTitle.setVisibility(View.GONE);
            } else {
                tvForeignVideoTitle.setVisibility(View.VISIBLE);
                tvForeignVideoTitle.setText(foreignVideoTitle);
            }
            // 外教指导教案 Hint List
            List<String> foreignVideoHints = foreignVideoEntity.getHintList();
            // The hint list gets an adapter only when it has at least one entry. Otherwise only
            // the list itself is hidden, and its parent keeps its current visibility.
            if (foreignVideoHints != null && foreignVideoHints.size() > 0) {
                CommonAdapter<String> courseDetailForeignVideoHintAdapter = new CommonAdapter<String>(foreignVideoHints) {
                    @Override
                    public AdapterItemInterface<String> getItemView(Object type) {
                        CourseDetailForeignVideoListItem courseDetailForeignVideoListItem = new CourseDetailForeignVideoListItem(mContext);
                        return courseDetailForeignVideoListItem;
                    }
                };
                lvForeignVideoHint.setAdapter(courseDetailForeignVideoHintAdapter);
            } else {
                lvForeignVideoHint.setVisibility(View.GONE);
            }
        } else {
            // With no foreign-teacher entity, all three related views are hidden together.
            llForeignVideo.setVisibility(View.GONE);
            llForeignVideoHint.setVisibility(View.GONE);
            tvAuditionHint.setVisibility(View.GONE);
        }
    }

    /** 拼团、价格信息 */
    private void setPrice() {
        setPricePay();
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        // Groupon details require a sale status that is neither unable nor pre-exam, plus a
        // group-on promotion. Any null here skips the groupon part.
        if (saleStatusEntity != null && !saleStatusEntity.isUnable() && !saleStatusEntity.isPreExam() && promotionEntity != null && promotionEntity.isGroupOn()) {
            // 可售且有拼团活动时展示拼团信息
            setGroupon();
        }
    }

    /** 拼团价格 */
    private void setGroupon() {
        CourseGrouponInfoEntity grouponInfoEntity = mCourseDetailEntity.getGrouponInfo();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        // Group-on is checked again here, and groupon info must also be present. Without it,
        // nothing groupon-related is shown.
        if (promotionEntity != null && promotionEntity.isGroupOn() && grouponInfoEntity != null) {
            // 1、拼团价格
            CourseDetailGrouponPricePager grouponPricePager = new CourseDetailGrouponPricePager(getActivity(), mCourseDetailEntity);
            flGrouponPriceContainer.addView(grouponPricePager.getRootView());
            // The groupon price block takes the place of the normal sign-up view.
            vSignupAction.setVisibility(View.GONE);
            flGrouponPriceContainer.setVisibility(View.VISIBLE);

            // 拼团提示
            String grouponDesc = getGrouponTips(grouponInfoEntity);
            // The tip container is shown only for non-empty tips. A null instruction array yields
            // an empty string, which leaves it untouched.
            if (!TextUtils.isEmpty(grouponDesc)) {
                tvGrouponTipContent.setText(grouponDesc);
                flGrouponTipContainer.setVisibility(View.VISIBLE);
            }
            // The previous pager's countdown is stopped before a new pager replaces it. This keeps
            // the old timer from running on a view that is no longer shown.
            if(grouponJoinPager!= null){
                grouponJoinPager.stopTimer();
            }
            // 2、拼团列表Item
            List<CourseGrouponInfoEntity.RelateGrouponInfo> relateGrouponInfoList = grouponInfoEntity.getRelateGrouponInfos();
            if (relateGrouponInfoList != null && !relateGrouponInfoList.isEmpty()) {
                // The container is cleared so that only the new pager's view is inside it.
                flGrouponJoinContainer.removeAllViews();
                grouponJoinPager = new CourseDetailGrouponJoinPager(getActivity(), relateGrouponInfoList, mCourseDetailEntity.getCourseID(),
                        mCourseDetailEntity.getClassID(), getGrouponTips(grouponInfoEntity), getBizType(), getIsLive());
                grouponJoinPager.setOnTimerDownOverListener(new CourseDetailGrouponJoinPager.OnTimerDownOverListener() {
                    @Override
                    public void onRemoveView() {
                        // When the countdown ends, the whole join list is hidden.
                        if (flGrouponJoinContainer != null) {
                            flGrouponJoinContainer.setVisibility(View.GONE);
                        }
                    }
                });
                flGrouponJoinContainer.addView(grouponJoinPager.getRootView());
                flGrouponJoinContainer.setVisibility(View.VISIBLE);
            }else{
                // With no related groups, the join container is hidden.
                flGrouponJoinContainer.setVisibility(View.GONE);
            }
        }
    }

    /** 拼团上面的提示 */
    private String getGrouponTips(CourseGrouponInfoEntity grouponInfoEntity){
        // Each instruction line ends with "\n", including the last. For example, ["a","b"] gives
        // "a\nb\n". A null array gives "".
        StringBuffer buffer = new StringBuffer();
        String[] grouponInstruction = grouponInfoEntity.getGrouponInstruction();
        if (grouponInstruction != null) {
            for (String grouponInstruct : grouponInstruction) {
                buffer.append(grouponInstruct);
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }


    /** 推荐课程 */
    private void requestRecommendCourse() {
        // Nothing is requested until the course detail entity has been set.
        if (mCourseDetailEntity != null) {
            RecommendParamsEntity recommendParamsEntity = new RecommendParamsEntity();
            recommendParamsEntity.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
            recommendParamsEntity.setCourseId(mCourseDetailEntity.getCourseID());
            recommendParamsEntity.setGradeId(mCourseDetailEntity.getGradeId());
            recommendParamsEntity.setMainTeacherList(mCourseDetailEntity.getLstMainTeacher());
            recommendParamsEntity.setSubjectId(mCourseDetailEntity.getSubjectId());
            CourseDetailRecommendCoursePager recommendCourseMultiPager = new CourseDetailRecommendCoursePager(mContext, recommendParamsEntity, mCourseDetailEntity);
            // Any earlier recommendation view is removed so that only one pager is shown.
            // Visibility is set separately by the event handler below.
            if (rlRecommendCourseContainer.getChildCount() > 0) {
                rlRecommendCourseContainer.removeAllViews();
            }
            rlRecommendCourseContainer.addView(recommendCourseMultiPager.getRootView());
        }
    }

    /** 推荐课程事件回调 */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventRecommendCourse(CourseDetailsRecommendEvent courseDetailsRecommendEvent) {
        // A null event, or one with no recommended courses, hides the container. Events are
        // delivered on the main thread, so views can be touched here.
        if (courseDetailsRecommendEvent != null && courseDetailsRecommendEvent.isHasRecommendCourse()) {
            rlRecommendCourseContainer.setVisibility(View.VISIBLE);
        } else {
            rlRecommendCourseContainer.setVisibility(View.GONE);
        }
    }

    /** 购物车加入数量 */
    private void requestShoppingCartCount(boolean isAddShopping) {
        // The cart helper is created on first use and then reused for later requests.
        if (shoppingCartMethods == null) {
            shoppingCartMethods = new ShoppingCartMethods(mContext);
        }
        requestShoppingCartCount(rlShoppingCartLayout, tvShoppingCartCount, ivShoppingCartIcon, isAddShopping);
    }
}
