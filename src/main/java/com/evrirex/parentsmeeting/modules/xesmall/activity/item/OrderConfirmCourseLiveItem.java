/*
 * Binds one CourseMallEntity to a course row on the order confirmation list. It fills in the date
 * line, a course title led by inline tag images, the price, the first main, foreign and coach
 * teacher, and a gift list. The adapter is expected to call getLayoutResId, initViews,
 * bindListener and then updateViews for each entity. updateViews stores the entity in mallEntity,
 * so the arrow's click handler can later redraw the gift list from it. The showArrowGiveAway flag,
 * chosen at construction, decides whether gifts appear as a collapsible list driven by the arrow's
 * selected state or as one joined line, and whether the divider is hidden on the last row.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

public class OrderConfirmCourseLiveItem implements AdapterItemInterface<CourseMallEntity> {

    TextView tvEffectiveDate;
    TextView tvCourseName;
    TextView tvOrignPrice;
    TextView tvPrice;

    RelativeLayout rlMainTeacher;

    CircleImageView civMainTeacher;

    TextView tvMainTeacherName;

    TextView tvMainTeacherTip;

    private CircleImageView civForeignTeacher;
    RelativeLayout rlForeignMain;
    TextView tvForeignName;
    private TextView tvForeignTeacherTip;

    private RelativeLayout rlTutorTeacher;
    private CircleImageView civTutorTeacher;
    private TextView tvTutorTeacherName;
    private TextView tvTutorTeacherTip;

    private TextView tvTwoTeacherMoreThanOne;

    private LinearLayout llGiveawayMain;
    private LinearLayout llGiveawayContainer;
    private ImageView ivArrow;
    private View vGiveawayLine;

    /**
     * Used to create the gift TextViews, read colors and read the coach name string, so it must be
     * non-null before updateViews runs; the no-argument constructor leaves it null.
     */
    private Context context;
    /**
     * Entity from the latest updateViews call; the arrow click handler reads its gift list from
     * here.
     */
    private CourseMallEntity mallEntity;

    private View vCourseLine;


    /**
     * When true, gifts are shown one per row behind an expand arrow and the row divider is set per
     * position; when false, gifts are joined into one line and the divider keeps whatever state
     * the layout gives it.
     */
    private boolean showArrowGiveAway;
    /**
     * Total row count of the list, compared with position to find the last row: with allSize 5,
     * the row at position 4 hides its divider.
     */
    private int allSize;

    public OrderConfirmCourseLiveItem() {
    }

    public OrderConfirmCourseLiveItem(Context context) {
        // Delegates with the collapsible gift list off and a size of 0; with showArrowGiveAway
        // false, allSize is never read.
        this(context, false, 0);
    }

    public OrderConfirmCourseLiveItem(Context context, boolean showArrowGiveAway, int allsize) {
        this.context = context;
        this.showArrowGiveAway = showArrowGiveAway;
        this.allSize = allsize;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_xesmall_orderconfirm_courselist_live;
    }

    /**
     * Looks up every view once per inflated row; all later methods use these fields and assume
     * initViews ran first.
     */
    @Override
    public void initViews(View convertView) {
        tvEffectiveDate = (TextView) convertView.findViewById(
                R.id.tv_orderconfirm_courselist_date_item);
        tvCourseName = (TextView) convertView.findViewById(
                R.id.tv_orderconfirm_courselist_coursename_item);
        tvOrignPrice = (TextView) convertView.findViewById(
                R.id.tv_orderconfirm_courselist_item_orign_price);
        tvPrice = (TextView) convertView.findViewById(
                R.id.tv_orderconfirm_courselist_item_price);

        llGiveawayMain = (LinearLayout) convertView.findViewById(R.id.ll_orderconfirm_courselist_item_giveaway_main);
        llGiveawayContainer = (LinearLayout) convertView.findViewById(R.id.ll_orderconfirm_courselist_item_giveaway_container);
        ivArrow = (ImageView) convertView.findViewById(R.id.iv_orderconfirm_courselist_item_giveaway_arrow);
        vGiveawayLine = convertView.findViewById(R.id.v_orderconfirm_courselist_item_giveaway);
        rlMainTeacher = (RelativeLayout) convertView.findViewById(
                R.id.rl_orderconfirm_courselist_mainteacher);
        civMainTeacher
                = (CircleImageView) convertView.findViewById(R.id.civ_orderconfirm_courselist_item_main_teacher);
        tvMainTeacherName = (TextView) convertView.findViewById(
                R.id.tv_orderconfirm_courselist_mainteacher_item);
        tvMainTeacherTip = (TextView) convertView.findViewById(R.id.tv_orderpay_courselist_mainteacher_tip);

        civForeignTeacher
                = (CircleImageView) convertView.findViewById(R.id.civ_orderconfirm_courselist_item_foreign_teacher);
        rlForeignMain = (RelativeLayout) convertView.findViewById(
                R.id.rl_orderconfirm_courselist_foreignteacher_main);
        tvForeignName = (TextView) convertView.findViewById(R.id.tv_orderconfirm_courselist_foreignteacher_item);
        tvForeignTeacherTip = (TextView) convertView.findViewById(R.id.tv_orderpay_courselist_foreignteacher_tip);

        //辅导老师

        rlTutorTeacher
                = (RelativeLayout) convertView.findViewById(R.id.rl_orderconfirm_courselist_tutor_teacher_main);
        civTutorTeacher
                = (CircleImageView) convertView.findViewById(R.id.civ_orderconfirm_courselist_item_tutor_teacher);
        tvTutorTeacherName = (TextView) convertView.findViewById(R.id.tv_orderconfirm_courselist_tutor_teacher_item);
        tvTutorTeacherTip = (TextView) convertView.findViewById(R.id.tv_orderpay_courselist_tutor_teacher_tip);


        tvTwoTeacherMoreThanOne = (TextView) convertView.findViewById(R.id.tv_order_confirm_two_teacher_more_than_one);

        vCourseLine = convertView.findViewById(R.id.v_orderconfirm_courselist_item_line);
    }

    /**
     * The listener is attached once, but it reads mallEntity, so it always acts on whichever
     * entity was bound last.
     */
    @Override
    public void bindListener() {
        // Toggles the gift list between collapsed and expanded. The icon is picked from the state
        // before the flip, so an expanded (selected) arrow gets the down icon and becomes
        // unselected. The flip must come before setMoreGiveAwayInfo, because that method reads
        // ivArrow.isSelected() to decide how many rows to draw.
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (v.isSelected()) {
                    ivArrow.setImageResource(R.drawable.ic_xesmall_grade_filter_expand_tab_down);
                } else {
                    ivArrow.setImageResource(R.drawable.ic_xesmall_grade_filter_expand_tab_up_grey);
                }
                v.setSelected(!v.isSelected());
                setMoreGiveAwayInfo(mallEntity.getLstGiveawayInfo(), llGiveawayContainer);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fills every part of the row from the entity, resetting or overwriting each view's state so
     * that a recycled row shows nothing left over from the entity bound to it before.
     */
    @Override
    public void updateViews(CourseMallEntity courseMallEntity, final int position, Object objTag) {
        List<String> lstGiveawayInfo = courseMallEntity.getLstGiveawayInfo();

        mallEntity = courseMallEntity;

        // The original-price view is hidden on every bind.
        tvOrignPrice.setVisibility(View.GONE);
        // The date line prefers the second title and falls back to the order effective date when
        // the second title is null or empty.
        if (!TextUtils.isEmpty(courseMallEntity.getSecondTitle())) {
            tvEffectiveDate.setText(courseMallEntity.getSecondTitle());
        } else {
            tvEffectiveDate.setText(courseMallEntity.getOrderEffectiveDate());
        }
        setCourseName(courseMallEntity);
        tvPrice.setText(courseMallEntity.getCoursePriceRMBHtml());

        handleTeacherInfo(courseMallEntity);
        //赠品
        if (lstGiveawayInfo != null && !lstGiveawayInfo.isEmpty()) {
            llGiveawayMain.setVisibility(View.VISIBLE);
            // Rows are recycled, so earlier gift views are cleared before new ones are added.
            llGiveawayContainer.removeAllViews();
            vGiveawayLine.setVisibility(View.VISIBLE);
            if (showArrowGiveAway) {
                // The arrow appears only when there is more than one gift to reveal. With a single
                // gift, the selected state and icon are reset to collapsed. With two or more, the
                // arrow's existing selected state is kept and decides whether all gifts or only
                // the first are shown.
                if (lstGiveawayInfo.size() > 1) {
                    ivArrow.setVisibility(View.VISIBLE);
                } else {
                    ivArrow.setVisibility(View.GONE);
                    ivArrow.setSelected(false);
                    ivArrow.setImageResource(R.drawable.ic_xesmall_grade_filter_expand_tab_down);
                }
                setMoreGiveAwayInfo(lstGiveawayInfo, llGiveawayContainer);
            } else {
                ivArrow.setVisibility(View.GONE);
                // Without the arrow, all gifts go into one text view capped at two lines, each
                // followed by a space: gifts A and B give the text "A B ".
                TextView textView = new TextView(context);
                textView.setTextSize(12);
                textView.setMaxLines(2);
                textView.setTextColor(context.getResources().getColor(R.color.COLOR_666666));
                StringBuffer stringBuffer = new StringBuffer();

                for (String giveAwayTag : lstGiveawayInfo) {
                    stringBuffer.append(giveAwayTag + " ");
                }
                textView.setText(stringBuffer);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                llGiveawayContainer.addView(textView, layoutParams1);
            }

        } else {
            // With a null or empty gift list, the whole gift block is hidden.
            llGiveawayMain.setVisibility(View.GONE);
        }

        if (showArrowGiveAway) {
            // Only the last row, where position equals allSize minus one, hides the course
            // divider.
            if (allSize - 1 == position) {
                vCourseLine.setVisibility(View.GONE);
            } else {
                vCourseLine.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Rebuilds the gift rows from scratch. Collapsed shows only the first gift; expanded shows all
     * of them. Callers pass a non-empty list, since count starts at one and index 0 is always
     * read. Every row but the last gets a 5dp bottom margin: with three gifts expanded, rows 0 and
     * 1 get it and row 2 does not. Collapsed, the single row is also the last, so it has no
     * margin.
     */
    private void setMoreGiveAwayInfo(List<String> lstGiveawayInfo, LinearLayout llGiveawayContainer) {

        llGiveawayContainer.removeAllViews();
        if (lstGiveawayInfo != null) {
            int size = lstGiveawayInfo.size();
            int count = 1;
            if (ivArrow.isSelected()) {
                count = Math.max(size, count);
            }

            for (int i = 0; i < count; i++) {
                String giveAwayTag = lstGiveawayInfo.get(i);

                TextView textView = new TextView(context);
                textView.setText(giveAwayTag);
                textView.setTextSize(12);
                textView.setTextColor(context.getResources().getColor(R.color.COLOR_666666));
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i != count - 1) {
                    layoutParams1.bottomMargin = SizeUtils.Dp2Px(context, 5);
                }
                llGiveawayContainer.addView(textView, layoutParams1);
            }
        }
    }

    /**
     * 设置老师信息
     *
     * @param courseEntity
     */
    private void handleTeacherInfo(CourseMallEntity courseEntity) {

        // Only the first teacher in each list is displayed. The main teacher's tip uses that
        // teacher's own hint when present; otherwise it uses one fixed label when the foreign
        // teacher list is non-empty and a different one when it is not.
        if (courseEntity.getLstMainTeacher() != null && courseEntity.getLstMainTeacher().size() > 0) {
            rlMainTeacher.setVisibility(View.VISIBLE);
            tvMainTeacherName.setText(courseEntity.getLstMainTeacher().get(0).getTeacherName());
            // Images load through the application context, with the same default head image as
            // placeholder and error image, so a missing or failed image still shows a default
            // avatar.
            ImageLoader.with(ContextManager.getApplication())
                    .load(courseEntity.getLstMainTeacher().get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_main_default_head_image)
                    .error(R.drawable.bg_main_default_head_image)
                    .into(civMainTeacher);
            civMainTeacher.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(courseEntity.getLstMainTeacher().get(0).getTeacherHint())) {
                tvMainTeacherTip.setText(courseEntity.getLstMainTeacher().get(0).getTeacherHint());
            } else {
                if (courseEntity.getLstForeignTeacher() != null && courseEntity.getLstForeignTeacher().size() > 0) {
                    tvMainTeacherTip.setText("中教");
                } else {
                    tvMainTeacherTip.setText("授课");
                }
            }
        } else {
            rlMainTeacher.setVisibility(View.GONE);
        }
        if (courseEntity.getLstForeignTeacher() != null && courseEntity.getLstForeignTeacher().size() > 0) {
            rlForeignMain.setVisibility(View.VISIBLE);
            tvForeignName.setText(courseEntity.getLstForeignTeacher().get(0).getTeacherName());
            ImageLoader.with(ContextManager.getApplication())
                    .load(courseEntity.getLstForeignTeacher().get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_foreign_default_head_image)
                    .error(R.drawable.bg_foreign_default_head_image)
                    .into(civForeignTeacher);

            if (!TextUtils.isEmpty(courseEntity.getLstForeignTeacher().get(0).getTeacherHint())) {
                tvForeignTeacherTip.setText(courseEntity.getLstForeignTeacher().get(0).getTeacherHint());
            } else {
                tvForeignTeacherTip.setText("外教");
            }

        } else {
            rlForeignMain.setVisibility(View.GONE);
        }

        if (courseEntity.getLstCoachTeacher() != null && courseEntity.getLstCoachTeacher().size() > 0) {
            rlTutorTeacher.setVisibility(View.VISIBLE);
            CourseMallTeacherEntity coachTeacher = courseEntity.getLstCoachTeacher().get(0);

            // For a coach flagged this way, the name comes from a string resource and the tip is
            // made INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (coachTeacher.isOrderConfirmExcTeacherCourse()) {
                tvTutorTeacherTip.setVisibility(View.INVISIBLE);
                tvTutorTeacherName.setText(context.getString(R.string.xesmall_exc_teacher_course_teacher_name));
            } else {
                tvTutorTeacherTip.setVisibility(View.VISIBLE);

                tvTutorTeacherName.setText(coachTeacher.getTeacherName());
                if (!TextUtils.isEmpty(coachTeacher.getTeacherHint())) {
                    tvTutorTeacherTip.setText(coachTeacher.getTeacherHint());
                } else {
                    tvTutorTeacherTip.setText("辅导");
                }
            }


            ImageLoader.with(ContextManager.getApplication())
                    .load(coachTeacher.getTeacherImg())
                    .placeHolder(R.drawable.bg_tutor_default_head_imge)
                    .error(R.drawable.bg_tutor_default_head_imge)
                    .into(civTutorTeacher);
        } else {
            rlTutorTeacher.setVisibility(View.GONE);
        }

        // This block reads all three list sizes directly, so it relies on each list being
        // non-null.
        int mainSize = courseEntity.getLstMainTeacher().size();
        int foreignSize = courseEntity.getLstForeignTeacher().size();
        int coachSize = courseEntity.getLstCoachTeacher().size();

        // The label reports the total of all three lists: 2 main, 0 foreign and 1 coach give 3.
        tvTwoTeacherMoreThanOne.setText("等" + (mainSize + foreignSize + coachSize) + "位老师");


        // The count label is hidden when no role has more than one teacher, or when all three
        // roles are filled. Tracing 2 main, 0 foreign, 1 coach: the first test fails because main
        // is 2, and the second fails because foreign is 0, so the label shows. With 2, 1, 1 it is
        // hidden.
        if (mainSize <= 1 && foreignSize <= 1 && coachSize <= 1) {
            tvTwoTeacherMoreThanOne.setVisibility(View.GONE);
        } else {
            if (mainSize > 0 && foreignSize > 0 && coachSize > 0) {
                tvTwoTeacherMoreThanOne.setVisibility(View.GONE);
            } else {
                tvTwoTeacherMoreThanOne.setVisibility(View.VISIBLE);
            }
        }

        // These final checks set each role block's visibility from the list size alone, after the
        // blocks above have filled in their content.
        if (mainSize > 0) {
            rlMainTeacher.setVisibility(View.VISIBLE);
        } else {
            rlMainTeacher.setVisibility(View.GONE);
        }

        if (foreignSize > 0) {
            rlForeignMain.setVisibility(View.VISIBLE);
        } else {
            rlForeignMain.setVisibility(View.GONE);
        }

        if (coachSize > 0) {
            rlTutorTeacher.setVisibility(View.VISIBLE);
        } else {
            rlTutorTeacher.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the title as a run of inline tag images followed by the course name. Each tag is a
     * short placeholder string whose first characters are covered by a VericalImageSpan, leaving a
     * trailing space as the gap before the next item.
     */
    private void setCourseName(CourseMallEntity objTag) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // A full-year course gets a single year tag instead of per-season tags.
        if (objTag.isTermAll()) {
            VericalImageSpan verticalImageSpan1 = new VericalImageSpan(BusinessUtils.createTermDrawable("年"));
            SpannableString spannableString = new SpannableString("ni ");
            spannableString.setSpan(verticalImageSpan1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);

        } else {
            // Counts the flagged seasons, and season tags are drawn only for one or two of them.
            // For summer and autumn, term is 2 and two tags are appended in summer, autumn,
            // winter, spring order. With three or four seasons flagged and no full-year flag, no
            // season tag is added.
            int term = 0;
            if (objTag.isTermSummer()) {
                term += 1;
            }
            if (objTag.isTermAutumn()) {
                term += 1;
            }
            if (objTag.isTermWinter()) {
                term += 1;
            }
            if (objTag.isTermSpring()) {
                term += 1;
            }
            if (term < 3) {
                if (term > 0) {
                    if (objTag.isTermSummer()) {
                        VericalImageSpan verticalImageSpan1 = new VericalImageSpan(BusinessUtils.createTermDrawable("暑"));
                        SpannableString spannableString = new SpannableString("su ");
                        spannableString.setSpan(verticalImageSpan1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                    }
                    if (objTag.isTermAutumn()) {
                        VericalImageSpan verticalImageSpan1 = new VericalImageSpan(BusinessUtils.createTermDrawable("秋"));
                        SpannableString spannableString = new SpannableString("su ");
                        spannableString.setSpan(verticalImageSpan1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                    }
                    if (objTag.isTermWinter()) {
                        VericalImageSpan verticalImageSpan1 = new VericalImageSpan(BusinessUtils.createTermDrawable("寒"));
                        SpannableString spannableString = new SpannableString("su ");
                        spannableString.setSpan(verticalImageSpan1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                    }
                    if (objTag.isTermSpring()) {
                        VericalImageSpan verticalImageSpan1 = new VericalImageSpan(BusinessUtils.createTermDrawable("春"));
                        SpannableString spannableString = new SpannableString("ch ");
                        spannableString.setSpan(verticalImageSpan1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                    }
                }
            }
        }
        if (objTag.isGroupon()) {
            Drawable drawable = BusinessUtils.createGrouponDrawable("拼团");
            if (drawable != null) {
                VericalImageSpan verticalImageSpan = new VericalImageSpan(drawable);
                // This placeholder has two trailing spaces and the span covers the first three
                // characters, so one space is left as the gap.
                SpannableString spannableString = new SpannableString("go  ");
                spannableString.setSpan(verticalImageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
        }
        // The subject tag is added only when a drawable comes back for the subject name.
        Drawable subjectDrawable = BusinessUtils.createSubjectDrawable(objTag.getSubjectName());
        if (subjectDrawable != null) {
            VericalImageSpan verticalImageSpan = new VericalImageSpan(subjectDrawable);
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(verticalImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        // A separating space goes between the tags and the name only if at least one tag was
        // appended, so an untagged title starts directly with the course name.
        if (!TextUtils.isEmpty(spannableStringBuilder)) {
            spannableStringBuilder.append(" ");
        }
        spannableStringBuilder.append(objTag.getCourseName());

        tvCourseName.setText(spannableStringBuilder);
    }


}
