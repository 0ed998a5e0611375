package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailForeignVideoListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailTeacherListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailEvaluationPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponJoinPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponPricePager;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.OnTeacherClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountPriceDescEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ForeignVideoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import java.util.List;

/**
 * Fragment that fills the live-course detail sections from mCourseDetailEntity. Every set method
 * dereferences that entity without a null check, so it must be assigned before any of them runs.
 * Several sections build their text with append, so they clear the view first and can safely be
 * re-run.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {
    /** the container for evaluation */
    private RelativeLayout rlEvaluationMain;

    /** the course name */
    private TextView tvCourseName;

    /** the course time show*/
    private TextView tvCourseSchedul;
    /** the course assistant */
    private TextView tvCourseAssistant;
    private View rlCourseAssistantDifficult;
    private LinearLayout llDifficultyImgs;
    private TextView tvBuyDesc;
    private TextView tvValidDay;

    /** the container for course activity */
    private LinearLayout llActivityMain;
    private TextView tvActivityName;
    private TextView tvActivityInfo;
    /** the container for course service */
    private LinearLayout llCourseServiceMain;
    private TextView tvCourseServiceName;
    private TextView tvCourseService;

    /** the container for course main teacher */
    private LinearLayout llTeacherTitleMain;
    /** the recycler view for course main teacher */
    private RecyclerView rvTeacherInfos;
    private TextView tvForeignScheduling;
    private LinearLayout llForeignScheduling;
    private ImageView ivForeignScheduling;

    private LinearLayout llForeignVideo;
    private TextView tvForeignVideoTitle;
    private LinearLayout llForeignVideoHint;
    private ListView lvForeignVideoHint;
    private TextView tvAuditionHint;

    private View ll_xesmall_detail_discount;
    private TextView tv_xesmall_detail_discount_desc;
    private TextView tv_xesmall_detail_discount_lable;
    private TextView tv_xesmall_detail_discount_price;

    /**
     * Used as the context for the evaluation pager; setGroupon uses getActivity() instead.
     */
    private Activity mActivity;
    private CourseDetailEntity mCourseDetailEntity;
    /** 马上报名 */
    private View vSignupAction;
    private TextView tvCurrentPrice;
    private TextView tvOriginPrice;
    private TextView tvPreSalePrice;
    private TextView tvCourseNumber;
    private TextView tvSignupTip;
    private TextView tvSignupPrice;
    private TextView tvPersonCount;

    /** the listener when click other teacher */
    private final OnTeacherClickListener onTeacherClickListener = new OnTeacherClickListener() {
        @Override
        public void onClick(CourseMallTeacherEntity teacherEntity) {
            buryClickTeacher(teacherEntity);
        }
    };

    private CourseDetailGrouponJoinPager grouponJoinPager;


    /**
     * Old views are removed before the new pager is added, so repeated calls show one evaluation
     * block.
     */
    private void setEvaluation() {
        if (mCourseDetailEntity.hasEvaluation()) {
            CourseDetailEvaluationPager evaluationPager = new CourseDetailEvaluationPager(mActivity, mCourseDetailEntity);
            rlEvaluationMain.removeAllViews();
            rlEvaluationMain.addView(evaluationPager.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rlEvaluationMain.setVisibility(View.VISIBLE);
            // Burying needs the evaluation entity, which may be null even when hasEvaluation() is
            // true.
            if (mCourseDetailEntity.getCourseDetailEvaluationEntity() != null) {
                buryShowEvaluation(mCourseDetailEntity.getCourseDetailEvaluationEntity().getTeacherIds());
            }
        } else {
            rlEvaluationMain.setVisibility(View.GONE);
        }
    }

    /** 设置价格和报名信息 */
    private void setPricePay() {
        CourseDetailEntity.PriceEntity priceEntity = mCourseDetailEntity.getPriceEntity();
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        if (priceEntity != null) {
            int resale = priceEntity.getResale();
            int originalPrice = priceEntity.getOriginalPrice();
            int groupPrice = priceEntity.getGroupPrice();
            String originalText = priceEntity.getOriginalText();
            if (groupPrice > 0) {
                // A positive group price takes precedence over resale. For example, groupPrice 99
                // and resale 199 show "¥99" as the current price, and originalText followed by
                // "￥199", unstruck, as the second line.
                SpannableString spannableString = new SpannableString("¥" + groupPrice);
                // Only index 0..1, the currency sign, is shrunk to 70%; the digits keep full size.
                spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCurrentPrice.setText(spannableString);

                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText(originalText + "￥" + resale);
            } else {
                SpannableString spannableString = new SpannableString("¥" + resale);
                spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCurrentPrice.setText(spannableString);
                // The original price is shown struck through only when it is higher than resale.
                // Equal prices hide it.
                if (resale < originalPrice) {
                    SpannableString ss1 = new SpannableString("¥" + priceEntity.getOriginalPrice());// 原始价格
                    ss1.setSpan(new StrikethroughSpan(), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvOriginPrice.setVisibility(View.VISIBLE);
                    tvOriginPrice.setText(ss1);
                } else {
                    tvOriginPrice.setVisibility(View.GONE);
                }
            }
        }
        // With no sale status, the presale line keeps whatever it showed before.
        if (saleStatusEntity != null) {
            if (saleStatusEntity.isUnable()) {// 活动已结束/售罄
                tvPreSalePrice.setVisibility(View.GONE);
            } else {
                // The deposit line needs all three conditions: earnest status, a promotion, and
                // promotion presale. A deposit of 0 leaves only the status text.
                if (saleStatusEntity.isPreSaleEarnest() && promotionEntity != null && promotionEntity.isPreSale()) {
                    StringBuilder sb = new StringBuilder();
                    String statusDesc = saleStatusEntity.getStatusDesc();
                    if (!TextUtils.isEmpty(statusDesc)) {
                        sb.append(statusDesc);
                    }
                    int deposit = promotionEntity.getDeposit();
                    if (deposit > 0) {
                        sb.append("¥").append(deposit);
                    }
                    tvPreSalePrice.setVisibility(View.VISIBLE);
                    tvPreSalePrice.setText(sb);
                } else {
                    tvPreSalePrice.setVisibility(View.GONE);
                }
            }
        }

        //课程课件数量
        StringBuilder sb = new StringBuilder();
        // Joins deadTime and numDesc with "·", for example "A·B". A single value gets no
        // separator; if neither is set, the line is hidden.
        String deadTime = mCourseDetailEntity.getDeadTime();
        if (!TextUtils.isEmpty(deadTime)) {
            sb.append(deadTime);
        }
        String numDesc = mCourseDetailEntity.getNumDesc();
        if (!TextUtils.isEmpty(numDesc)) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append("·");
            }
            sb.append(numDesc);
        }
        if (TextUtils.isEmpty(sb)) {
            tvCourseNumber.setVisibility(View.GONE);
        } else {
            tvCourseNumber.setVisibility(View.VISIBLE);
            tvCourseNumber.setText(sb);
        }

        if (saleStatusEntity != null) {
            // A sold-out or ended sale disables the signup view, greys the tip and hides the
            // signup price. Otherwise the view is re-enabled, so the state follows each call.
            if (saleStatusEntity.isUnable()) {// 活动已结束/售罄
                vSignupAction.setEnabled(false);
                tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_999999));
                tvSignupTip.setText(saleStatusEntity.getStatusDesc());
                tvSignupPrice.setVisibility(View.GONE);
            } else {
                vSignupAction.setEnabled(true);
                tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                tvSignupTip.setText(saleStatusEntity.getStatusDesc());

                if (saleStatusEntity.isPreSaleEarnest() && promotionEntity != null && promotionEntity.isPreSale()) {
                    tvSignupPrice.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    int deposit = promotionEntity.getDeposit();
                    // A zero deposit hides the signup price rather than showing "¥0".
                    if (deposit > 0) {
                        tvSignupPrice.setText("¥" + deposit);
                        tvSignupPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvSignupPrice.setVisibility(View.GONE);
                    }
                } else {
                    tvSignupPrice.setVisibility(View.GONE);
                }
            }
        }

        // getSaleCount() is a string; it is shown with "人已报名" appended only when it is non-empty.
        if (!TextUtils.isEmpty(mCourseDetailEntity.getSaleCount())) {
            tvPersonCount.setText(mCourseDetailEntity.getSaleCount() + "人已报名");
            tvPersonCount.setVisibility(View.VISIBLE);
        } else {
            tvPersonCount.setVisibility(View.GONE);
        }
    }

    /** the section for course main teacher */
    private void setCourseTeacherInfo() {
        List<CourseMallTeacherEntity> teacherEntityList = mCourseDetailEntity.getLstMainTeacher();
        // With no main teachers, the method returns early. The foreign scheduling views below are
        // then left in whatever state they had.
        if (teacherEntityList == null || teacherEntityList.isEmpty()) {
            llTeacherTitleMain.setVisibility(View.GONE);
            return;
        } else {
            buryShowTeacher();
            llTeacherTitleMain.setVisibility(View.VISIBLE);
            // The layout manager and adapter are rebuilt on each call, replacing any previous
            // ones.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTeacherInfos.setLayoutManager(linearLayoutManager);

            RCommonAdapter teacherListAdapter = new RCommonAdapter<CourseMallTeacherEntity>(mContext, mCourseDetailEntity.getLstMainTeacher());
            CourseDetailTeacherListItem courseDetailTeacherListItem = new CourseDetailTeacherListItem(mContext, mCourseDetailEntity);
            // All teacher items share the single final listener, which only reports the click for
            // burying.
            courseDetailTeacherListItem.setOnTeacherClickListener(onTeacherClickListener);
            teacherListAdapter.addItemViewDelegate(courseDetailTeacherListItem);
            rvTeacherInfos.setAdapter(teacherListAdapter);
            //外教排课提示，奇数段高亮
            String foreignSchedulingTips = mCourseDetailEntity.getForeignSchedulingTips();
            if (!TextUtils.isEmpty(foreignSchedulingTips) && foreignSchedulingTips.toLowerCase().equals("tips")) {
                tvForeignScheduling.setVisibility(View.VISIBLE);
                String[] tipsArray = foreignSchedulingTips.split("#");
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(tipsArray[0]);
                if (tipsArray.length > 1) {
                    for (int i = 1; i < tipsArray.length; i++) {
                        if (i % 2 == 0) {
                            ssb.append(tipsArray[i]);

                        } else {
                            SpannableString spannableString = new SpannableString(tipsArray[i]);
                            int color = getResources().getColor(R.color.COLOR_F13232);
                            spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(spannableString);
                        }

                    }
                }
                tvForeignScheduling.setText(ssb);

            } else {
                tvForeignScheduling.setVisibility(View.GONE);
            }


            if (TextUtils.isEmpty(mCourseDetailEntity.getForeignSchedulingUrl())) {
                llForeignScheduling.setVisibility(View.GONE);
            } else {
                llForeignScheduling.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(mCourseDetailEntity.getForeignSchedulingUrl()).into(ivForeignScheduling);
            }


        }

    }


    /**
     * the section for course activity, service and discount
     */
    private void setCourseExtraInfo() {
        List<CourseDetailEntity.ActivityEntity> activityEntities = mCourseDetailEntity.getActivityEntities();
        // The activity tag row and the discount bar below never show together. When
        // getHavePromotionAdvanceNotice() is 1, the activity names appear in the discount bar
        // instead, joined by "·".
        if (activityEntities != null && activityEntities.size() > 0 && mCourseDetailEntity.getHavePromotionAdvanceNotice() != 1) {
            llActivityMain.setVisibility(View.VISIBLE);
            // Cleared first because tags are added with append; without it, a re-run would
            // duplicate the tags.
            tvActivityInfo.setText("");
            int bgColor = getResources().getColor(R.color.COLOR_FE9B43);
            int strokeColor = getResources().getColor(R.color.COLOR_1AFE9B43);
            // One DrawProperty is reused for every tag. Each loop iteration sets all the fields it
            // relies on, so no previous tag's text carries over.
            DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
            for (CourseDetailEntity.ActivityEntity activityEntity : activityEntities) {
                // The spacer goes only between tags, never before the first. It is an ImageSpan
                // over one space whose ColorDrawable is 10dp wide and 0 high, so it adds
                // horizontal gap without drawing anything.
                if (tvActivityInfo.length() > 0) {
                    ColorDrawable drawable = new ColorDrawable();
                    drawable.setBounds(0, 0, XesDensityUtils.dp2px(10), 0);
                    SpannableString spannableString = new SpannableString(" ");
                    spannableString.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvActivityInfo.append(spannableString);
                }
                String name = activityEntity.getName();
                drawProperty.setLabelText(name);
                drawProperty.setLabelBackgroundColor(strokeColor);
                drawProperty.setLabelTextColor(bgColor);
                drawProperty.setLabelStrokeColor(bgColor);
                drawProperty.setLabelAutoMeasureWidth(true);
                drawProperty.setLabelMeasureExtraWidth(9);
                drawProperty.setLabelTextSize(10);
                drawProperty.setLabelStrokeWidth(XesDensityUtils.dp2px(.4F));
                drawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(8));
                Drawable drawable = DrawUtil.createDrawable(drawProperty);
                // The label span covers only the name, so the trailing space stays plain text
                // after each drawn tag.
                String text = name + " ";
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new VericalImageSpan(drawable), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvActivityInfo.append(spannableString);
            }
            String courseActivityName = mCourseDetailEntity.getCourseActivityName();
            // Falls back to "活动" when the server sends no section name.
            tvActivityName.setText(TextUtils.isEmpty(courseActivityName) ? "活动" : courseActivityName);


        } else {
            llActivityMain.setVisibility(View.GONE);
        }

        List<CourseServiceEntity> lstCourseService = mCourseDetailEntity.getLstCourseService();
        if (lstCourseService != null && lstCourseService.size() > 0) {
            llCourseServiceMain.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // At most four services are listed. For example, six services show only the first
            // four, joined by the dot string.
            int count = Math.min(4, lstCourseService.size());
            for (int i = 0; i < count; i++) {
                CourseServiceEntity courseServiceEntity = lstCourseService.get(i);
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(getString(R.string.text_str_dot));
                }
                sb.append(courseServiceEntity.getServiceName());

            }
            tvCourseService.setText(sb);
            String serviceName = mCourseDetailEntity.getCourseServiceName();
            // Falls back to "服务" when the server sends no section name.
            tvCourseServiceName.setText(TextUtils.isEmpty(serviceName) ? "服务" : serviceName);
        } else {
            llCourseServiceMain.setVisibility(View.GONE);
        }
        setCourseDeclare();
        //有活动 开课提醒
        if (mCourseDetailEntity.getHavePromotionAdvanceNotice() == 1) {
            ll_xesmall_detail_discount.setVisibility(View.VISIBLE);
            DiscountPriceDescEntity discountPriceDescEntity = mCourseDetailEntity.getDiscountPriceDescEntity();
            // Without a price description, the label and price views are hidden and only the
            // activity names remain.
            if (discountPriceDescEntity == null) {
                tv_xesmall_detail_discount_lable.setVisibility(View.GONE);
                tv_xesmall_detail_discount_price.setVisibility(View.GONE);
            } else {
                tv_xesmall_detail_discount_lable.setText(discountPriceDescEntity.getDesc());
                tv_xesmall_detail_discount_price.setText(discountPriceDescEntity.getPrice());
            }
            List<CourseDetailEntity.ActivityEntity> activityList = mCourseDetailEntity.getActivityEntities();
            if (activityList != null && activityList.size() > 0) {
                String tmp = "";
                // The names are joined with "·" and no trailing separator. For example, A, B and C
                // give "A·B·C".
                for (int i = 0; i < activityList.size(); i++) {
                    tmp += activityList.get(i).getName();
                    if (i != activityList.size() - 1) {
                        tmp += "·";
                    }
                }
                tv_xesmall_detail_discount_desc.setText(tmp);
            } else {
                tv_xesmall_detail_discount_desc.setVisibility(View.GONE);
            }
        } else {
            ll_xesmall_detail_discount.setVisibility(View.GONE);
        }
    }

    private void setCourseBaseInfo() {
        // Reset because the badge and the name are both added with append.
        tvCourseName.setText("");
        // The groupon badge replaces the first three characters "go " of "go  ". That leaves one
        // real space between the badge and the course name. If createDrawable returns null, the
        // name is shown without a badge.
        if (mCourseDetailEntity.getPromotionEntity() != null && mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            Drawable drawable = BusinessUtils.createDrawable("拼团", getResources().getColor(R.color.COLOR_EB002A), getResources().getColor(R.color.COLOR_FFFFFF));
            if (drawable != null) {
                CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
                String text = "go  ";
                SpannableString sp = new SpannableString(text);
                sp.setSpan(imgSpan, 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCourseName.append(sp);
            }
        }
        tvCourseName.append(mCourseDetailEntity.getCourseName());
        // Every optional row is hidden first and shown again only for non-empty data, so a re-run
        // leaves nothing from earlier data visible.
        tvCourseSchedul.setVisibility(View.GONE);
        rlCourseAssistantDifficult.setVisibility(View.GONE);
        tvCourseAssistant.setVisibility(View.GONE);
        tvBuyDesc.setVisibility(View.GONE);
        tvValidDay.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mCourseDetailEntity.getLiveShowTime())) {
            tvCourseSchedul.setVisibility(View.VISIBLE);
            tvCourseSchedul.setText(mCourseDetailEntity.getLiveShowTime());
        }
        if (!TextUtils.isEmpty(mCourseDetailEntity.getSecondTitle())) {
            tvCourseAssistant.setText(mCourseDetailEntity.getSecondTitle());
            tvCourseAssistant.setVisibility(View.VISIBLE);
            // Either a second title or a difficulty above 0 reveals this shared row.
            rlCourseAssistantDifficult.setVisibility(View.VISIBLE);
        }
        if (mCourseDetailEntity.getCourseDifficulity() > 0) {
            rlCourseAssistantDifficult.setVisibility(View.VISIBLE);
            // Cleared before adding stars so they don't accumulate. For example, a difficulty of 3
            // gives three 12dp stars, each with a 2dp left margin.
            llDifficultyImgs.removeAllViews();
            for (int i = 0; i < mCourseDetailEntity.getCourseDifficulity(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.icon_xesmall_difficulty_star);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(12));
                lp.leftMargin = XesDensityUtils.dp2px(2);
                llDifficultyImgs.addView(imageView, lp);
            }
        }

        if (!TextUtils.isEmpty(mCourseDetailEntity.getBuyNumDesc())) {
            tvBuyDesc.setText(mCourseDetailEntity.getBuyNumDesc());
            tvBuyDesc.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mCourseDetailEntity.getValidDay())) {
            tvValidDay.setText(mCourseDetailEntity.getValidDay());
            tvValidDay.setVisibility(View.GONE);
        }
    }

    private void setForeignVideoInfo() {
        // A null foreign video entity hides the video, hint and audition views together.
        ForeignVideoEntity foreignVideoEntity = mCourseDetailEntity.getForeignAEInfo();
        if (foreignVideoEntity != null) {
            //显示外教ae视频模块
            tvAuditionHint.setVisibility(View.VISIBLE);
            // The audition hint stays visible even when there is no video URL; only the video
            // block hides.
            if (TextUtils.isEmpty(foreignVideoEntity.getVideoUrl())) {
                llForeignVideo.setVisibility(View.GONE);
            } else {
                llForeignVideo.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(foreignVideoEntity.getTitle())) {
                tvForeignVideoTitle.setVisibility(View.GONE);
            } else {
                tvForeignVideoTitle.setVisibility(View.VISIBLE);
                tvForeignVideoTitle.setText(foreignVideoEntity.getTitle());
            }
            if (foreignVideoEntity.getHintList() != null && foreignVideoEntity.getHintList().size() > 0) {
                // Each hint string is rendered by a CourseDetailForeignVideoListItem.
                CommonAdapter commonAdapter = new CommonAdapter<String>(foreignVideoEntity.getHintList()) {

                    @Override
                    public AdapterItemInterface<String> getItemView(Object type) {
                        return new CourseDetailForeignVideoListItem(mContext);
                    }
                };
                lvForeignVideoHint.setAdapter(commonAdapter);
            } else {
                lvForeignVideoHint.setVisibility(View.GONE);
            }
        } else {
            llForeignVideo.setVisibility(View.GONE);
            llForeignVideoHint.setVisibility(View.GONE);
            tvAuditionHint.setVisibility(View.GONE);

        }
    }

    /**
     * The base price and signup state are drawn first. Groupon views are added on top only when
     * the sale is active, not pre-exam, and the promotion is a groupon.
     */
    private void setPrice() {
        setPricePay();

        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionVo = mCourseDetailEntity.getPromotionEntity();
        if (saleStatusEntity != null && !saleStatusEntity.isUnable() && !saleStatusEntity.isPreExam()) {
            if (promotionVo != null && promotionVo.isGroupOn()) {
                setGroupon();
            }
        }
    }

    private FrameLayout flGrouponPriceContainer;//拼团价
    private FrameLayout flGrouponTipContainer;//团队人数，存在时间
    private TextView tvGrouponTipContent;//团队人数，存在时间
    private FrameLayout flGrouponJoinContainer;//参与拼团用户列表

    private void setGroupon() {
        CourseGrouponInfoEntity grouponInfo = mCourseDetailEntity.getGrouponInfo();
        CourseMallEntity.PromotionEntity promotionVo = mCourseDetailEntity.getPromotionEntity();
        // Rechecked here because setGroupon reads the promotion on its own.
        if (promotionVo != null && promotionVo.isGroupOn()) {
            if (grouponInfo != null) {
                //单独的拼团价view
                CourseDetailGrouponPricePager grouponPricePager = new CourseDetailGrouponPricePager(getActivity(), mCourseDetailEntity);
                flGrouponPriceContainer.addView(grouponPricePager.getRootView());
                // The groupon price pager takes over from the regular signup view, which is
                // hidden.
                vSignupAction.setVisibility(View.GONE);

                flGrouponPriceContainer.setVisibility(View.VISIBLE);


                String grouponTip = getGrouponTips(grouponInfo);
                // The tip container is shown only for a non-empty tip; an empty tip leaves its
                // visibility unchanged.
                if (!TextUtils.isEmpty(grouponTip)) {
                    tvGrouponTipContent.setText(grouponTip + "");
                    flGrouponTipContainer.setVisibility(View.VISIBLE);
                }

                // Any running timer from an earlier join pager is stopped before the join
                // container is hidden.
                if (grouponJoinPager != null) {
                    grouponJoinPager.stopTimer();
                }

                grouponInfo.getRelateGrouponInfos();
                flGrouponJoinContainer.setVisibility(View.GONE);
            }
        }


    }


}
