/*
 * Binds one course card on the order confirmation list. The card shows a time-conflict notice, the
 * start date, the price, a one-line teacher summary and a course title prefixed with drawn tag
 * images. When the entity is an OrderConfirmCourseEntity, it also shows a gift row and promotion
 * tags. updateViews stores the entity in mallEntity before calling the helpers, because
 * setGiftInfo, setPromotionGroup and the gift click listener read that field rather than a
 * parameter. Tag images come from getDrawable, which asks DrawUtil for a rounded label drawable
 * that VericalImageSpan then places over placeholder characters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.PriceUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.ConfirmCourseWelfarePager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.util.SquareBracketUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseCardOrderItem implements AdapterItemInterface<CourseMallEntity> {

    /**
     * Kept as an Activity because ConfirmCourseWelfarePager is built from it; the same object is
     * also stored as context for creating promotion TextViews and reading colors.
     */
    Activity mActivity;
    private Context context;


    public CourseCardOrderItem(Activity context) {
        mActivity = context;
        this.context = context;
    }

    /**
     * Every view field below is looked up in initViews and stays null until it runs, so
     * updateViews depends on initViews having been called on the inflated layout.
     */
    LinearLayout ll_parent;

    TextView tvTimeConflictText;
    TextView tvCourseTime;
    TextView tvCourseName;
    TextView tvPrice;
    TextView tvTeacherInfo;
    TextView tvGoodsInfo;
    LinearLayout rlGiftInfo;
    LinearLayout llPromotionGroup;
    RelativeLayout rl_course_name;

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_card_order;
    }

    @Override
    public void initViews(View view) {
        ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
        tvTimeConflictText = (TextView) view.findViewById(R.id.tv_course_time_conflict_desc);
        tvCourseTime = (TextView) view.findViewById(R.id.tv_course_card_order_course_time);
        tvCourseName = (TextView) view.findViewById(R.id.tv_course_card_order_course_name);
        tvPrice = (TextView) view.findViewById(R.id.tv_course_card_order_course_price);
        tvTeacherInfo = (TextView) view.findViewById(R.id.tv_course_card_order_teacher_info);
        tvGoodsInfo = (TextView) view.findViewById(R.id.tv_course_card_order_goods);
        rlGiftInfo = (LinearLayout) view.findViewById(R.id.rl_course_card_order_goods_info);
        llPromotionGroup = (LinearLayout) view.findViewById(R.id.ll_promotion_group);
        rl_course_name = (RelativeLayout) view.findViewById(R.id.rl_course_name);
    }

    @Override
    public void bindListener() {

    }

    /**
     * Entity of the current bind, replaced on every updateViews call; the gift click listener
     * reads this field when tapped, so it sees the most recently bound entity.
     */
    private CourseMallEntity mallEntity;

    @Override
    public void updateViews(CourseMallEntity t, int position, Object objTag) {
        // The first row gets no top gap and every later row gets 8dp, so the list starts flush
        // with the top while cards below stay separated.
        ViewGroup.MarginLayoutParams ll_parentLayoutParams = (ViewGroup.MarginLayoutParams) ll_parent.getLayoutParams();
        if (0 == position) {
            ll_parentLayoutParams.topMargin = 0;
        } else {
            ll_parentLayoutParams.topMargin = XesDensityUtils.dp2px(8F);
        }
        mallEntity = t;

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rl_course_name.getLayoutParams();
        // A timeConflictState of exactly 1 shows the conflict text and sets the name row's top
        // margin to 8dp; any other value hides the text and uses 16dp.
        if (t.getTimeConflictState() == 1) {
            tvTimeConflictText.setVisibility(View.VISIBLE);
            tvTimeConflictText.setText(t.getTimeConflictText());
            lp.topMargin = XesDensityUtils.dp2px(8F);
        } else {
            tvTimeConflictText.setVisibility(View.GONE);
            lp.topMargin = XesDensityUtils.dp2px(16F);
        }

        PriceUtil.setPrice(tvPrice, "¥ ", String.valueOf(t.getCoursePrice()), 0.72f);
        // A null or empty start date hides the time view instead of leaving a blank line.
        if (TextUtils.isEmpty(t.getCourseStartDate())) {
            tvCourseTime.setVisibility(View.GONE);
        } else {
            tvCourseTime.setVisibility(View.VISIBLE);
            tvCourseTime.setText(t.getCourseStartDate());
        }

        // sizeT counts how many of the three teacher categories are non-empty, from 0 to 3;
        // isMoreTeacher is true only when at least two categories are present, and it is passed to
        // SubjectUtil.subName for every name.
        int sizeT = 0;
        ArrayList<CourseMallTeacherEntity> lstMainTeacher = t.getLstMainTeacher();
        ArrayList<CourseMallTeacherEntity> lstForeignTeacher = t.getLstForeignTeacher();
        ArrayList<CourseMallTeacherEntity> lstCoachTeacher = t.getLstCoachTeacher();
        if (XesEmptyUtils.size(lstMainTeacher) > 0) {
            sizeT++;
        }
        if (XesEmptyUtils.size(lstForeignTeacher) > 0) {
            sizeT++;
        }
        if (XesEmptyUtils.size(lstCoachTeacher) > 0) {
            sizeT++;
        }
        boolean isMoreTeacher = (sizeT > 1);
        StringBuffer sb = new StringBuffer();
        // Each category contributes only its first teacher as title:name, with 等 appended when its
        // list holds more than one. Example: two main teachers and one coach of type 7 give
        // title:name等, then four spaces, then 专属老师.
        if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
            sb.append(SubjectUtil.getMainTeacherTitle(lstMainTeacher.get(0).getTitle()));
            sb.append(":");
            sb.append(SubjectUtil.subName(lstMainTeacher.get(0).getTeacherName(), isMoreTeacher));
            if (lstMainTeacher.size() > 1) {
                sb.append("等");
            }
        }
        if (lstForeignTeacher != null && XesEmptyUtils.size(lstForeignTeacher) > 0) {
            CourseMallTeacherEntity courseMallTeacherEntity = lstForeignTeacher.get(0);
            // Four spaces separate this category from earlier text; the length check prevents a
            // leading gap when no main teacher was written.
            if (sb.length() > 0) {
                sb.append("    ");
            }
            sb.append(SubjectUtil.getForeignTeacherTitle(courseMallTeacherEntity.getTitle()));
            sb.append(":");
            sb.append(SubjectUtil.subName(courseMallTeacherEntity.getTeacherName(), isMoreTeacher));
            if (lstForeignTeacher.size() > 1) {
                sb.append("等");
            }
        }
        if (lstCoachTeacher != null && lstCoachTeacher.size() > 0) {
            CourseMallTeacherEntity courseMallTeacherEntity = lstCoachTeacher.get(0);
            if (sb.length() > 0) {
                sb.append("    ");
            }
            // A coach of type 7 shows only the fixed text 专属老师, with no name and no 等 suffix;
            // other types go through the tutor title and name helpers with a false flag.
            if (7 == courseMallTeacherEntity.getType()) {
                sb.append("专属老师");
            } else {
                sb.append(SubjectUtil.getTutorTeacherTitle(lstCoachTeacher.get(0).getTitle(), false));
                sb.append(":");
                sb.append(SubjectUtil.getTutorTeacherName(SubjectUtil.subName(lstCoachTeacher.get(0).getTeacherName(), isMoreTeacher), false));
                if (lstCoachTeacher.size() > 1) {
                    sb.append("等");
                }
            }
        }
        //拼接老师姓名
        if (TextUtils.isEmpty(sb)) {
            tvTeacherInfo.setVisibility(View.GONE);
        } else {
            tvTeacherInfo.setVisibility(View.VISIBLE);
            tvTeacherInfo.setText(sb);
        }
        // setGiftInfo and setPromotionGroup read mallEntity, which was assigned above, while
        // setCourseName takes the entity directly.
        setGiftInfo();
        setCourseName(t);
        setPromotionGroup();

    }

    /**
     * Cuts a string longer than three characters to its first three plus an ellipsis; null or
     * empty input is returned as is. Example: a five-character name becomes its first three
     * characters followed by ….
     */
    private String subName(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        } else {
            return s.length() > 3 ? s.substring(0, 3) + "…" : s;
        }
    }

    private void setGiftInfo() {
        // Only OrderConfirmCourseEntity carries gift data; for any other entity the gift row's
        // visibility and listener are left as they were.
        if (mallEntity instanceof OrderConfirmCourseEntity) {
            final List<OrderProductGiveawayEntity.GiveAwayInfoEntity> giftLis
                    = ((OrderConfirmCourseEntity) mallEntity).getBuyGiftInfo();
            if (giftLis != null && giftLis.size() > 0) {
                StringBuilder sbGoods = new StringBuilder();

                // Builds name X num for each gift, joined by a middle dot with no separator after
                // the last. Example: gifts (Book, 1) and (Pen, 2) give Book X 1 · Pen X 2.
                for (int i = 0; i < giftLis.size(); i++) {
                    final OrderProductGiveawayEntity.GiveAwayInfoEntity john = giftLis.get(i);
                    String productName = john.getProductName();
                    String productNum = john.getProductNum();
                    sbGoods.append(productName).append(" X ").append(productNum);
                    if (i != giftLis.size() - 1) {
                        sbGoods.append(" · ");
                    }
                }
                tvGoodsInfo.setText(sbGoods.toString());
                rlGiftInfo.setVisibility(View.VISIBLE);
                // The gift show event is sent on each bind that displays the row.
                BuryUtil.show(R.string.xesmall_show_02_07_004);
            } else {
                rlGiftInfo.setVisibility(View.GONE);
            }
            // The listener is attached even when the row is hidden, and it checks the gift list
            // again at tap time, doing nothing when the list is empty. Otherwise it opens the
            // welfare pager with the entity's gift detail, anchored on the goods text, then logs
            // the popup show and click events.
            rlGiftInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XesEmptyUtils.size(giftLis) > 0) {
                        new ConfirmCourseWelfarePager(mActivity, ((OrderConfirmCourseEntity) mallEntity).getBuyGiftDetail()).show(tvGoodsInfo);
                        buryShowWelfarePop();
                        buryClickWelfarePop();
                    }
                }
            });
        }
    }

    private void setPromotionGroup() {
        if (mallEntity instanceof OrderConfirmCourseEntity) {
            List<String> promotionDescs = ((OrderConfirmCourseEntity) mallEntity).getPromotionDescs();
            if (XesEmptyUtils.size(promotionDescs) > 0) {
                llPromotionGroup.setVisibility(View.VISIBLE);
                // Old tags are removed first because each bind appends new TextViews; otherwise
                // repeated binds to the same view would stack up tags from earlier entities.
                llPromotionGroup.removeAllViews();
                for (int i = 0; i < promotionDescs.size(); i++) {
                    String s = promotionDescs.get(i);
                    // Empty descriptions are skipped, so a list holding only blank strings leaves
                    // the group visible but with no tags.
                    if (!TextUtils.isEmpty(s)) {
                        TextView textView = new TextView(context);
                        textView.setText(s);
                        textView.setTextSize(11);
                        textView.setTextColor(Color.parseColor("#FF8E00"));
                        textView.setBackgroundResource(R.drawable.shape_rec_corner_4_fff3e5);
                        textView.setPadding(XesDensityUtils.dp2px(3F), 0, XesDensityUtils.dp2px(3F), XesDensityUtils.dp2px(0F));
                        textView.setGravity(Gravity.CENTER);
                        // Each tag is as wide as its text, a fixed 16dp high, and has a 4dp gap on
                        // its right.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(16F));
                        layoutParams.rightMargin = XesDensityUtils.dp2px(4F);
                        textView.setLayoutParams(layoutParams);
                        llPromotionGroup.addView(textView);
                    }
                }
            } else {
                llPromotionGroup.setVisibility(View.GONE);
            }
        }
    }

    private void setCourseName(CourseMallEntity mEntity) {
        // Prefix tags are appended in a fixed order: label first, then groupon, then subject, and
        // finally the course name.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (mEntity instanceof OrderConfirmCourseEntity) {
            final String label = ((OrderConfirmCourseEntity) mEntity).getLabel();
            if (!TextUtils.isEmpty(label)) {
                if (!TextUtils.isEmpty(label)) {
                    Drawable drawableAd = getDrawable(label);
                    VericalImageSpan verticalImageSpanAd = new VericalImageSpan(drawableAd);
                    // The image span covers the first three of the four placeholder characters, so
                    // the last space remains as a gap after the tag.
                    SpannableString spannableStringAd = new SpannableString("sl  ");
                    spannableStringAd.setSpan(verticalImageSpanAd, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableStringBuilder.append(spannableStringAd);
                }
            }
        }

        if (mEntity.isGroupon()) {
            Drawable drawable = getDrawable("拼团");

            // The groupon tag is appended only when getDrawable returns a drawable.
            if (null != drawable) {
                VericalImageSpan verticalImageSpan = new VericalImageSpan(drawable);
                SpannableString spannableString = new SpannableString("go  ");
                spannableString.setSpan(verticalImageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(spannableString);
            }
        }

        if (!TextUtils.isEmpty(mEntity.getSubjectName())) {
            Drawable drawable = getDrawable(mEntity.getSubjectName());
            VericalImageSpan verticalImageSpan = new VericalImageSpan(drawable);
            // Here the span covers two of the three characters, leaving one trailing space between
            // the subject tag and the name.
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(verticalImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(spannableString);
        }

        // The course name goes through SquareBracketUtil using the application context rather than
        // the item's context.
        SpannableString spannableStringName = SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), mEntity.getCourseName());
        spannableStringBuilder.append(spannableStringName);

        tvCourseName.setText(spannableStringBuilder);
    }


    private Drawable getDrawable(String tag) {
        // Every tag shares one style: white text of size 11 on the E4A970 background, a height of
        // 16, 4dp corners, and a width measured from the text plus 6 extra. Only the text changes
        // between tags.
        DrawUtil.DrawProperty propertyAd = DrawUtil.createDrawProperty();
        propertyAd.setLabelAutoMeasureWidth(true);
        propertyAd.setLabelBackgroundColor(context.getColor(R.color.COLOR_E4A970));
        propertyAd.setLabelTextColor(context.getColor(R.color.COLOR_FFFFFF));
        propertyAd.setLabelTextSize(11);
        propertyAd.setLabelText(tag);
        propertyAd.setLabelMeasureExtraWidth(6);
        propertyAd.setLabelTextHeight(16);
        propertyAd.setLabelCornerRadius(XesDensityUtils.dp2px(4F));
        return DrawUtil.createDrawable(propertyAd);
    }


    /**
     * 显示礼盒弹窗
     * 订单单个课程
     * 进入订单确认页面的渠道
     */
    private void buryShowWelfarePop() {
        // Sent with the course type, the bound entity's course ID and an empty trailing value.
        BuryUtil.show(R.string.xesmall_show_02_07_001, "course", mallEntity.getCourseID(),"");
    }

    /**
     * 点击礼盒弹窗
     * 订单单个课程
     * 进入订单确认页面的渠道
     */
    private void buryClickWelfarePop() {
        BuryUtil.click(R.string.xesmall_click_02_07_002, "course", mallEntity.getCourseID(),"");
    }

}
