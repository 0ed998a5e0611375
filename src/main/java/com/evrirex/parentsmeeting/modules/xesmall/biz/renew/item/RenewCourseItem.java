/*
 * Binds one renewal course entry to a course-card layout, either as a list-adapter item or on a
 * standalone view. initView caches the card's child views in fields, so it must run before
 * convert. convert then fills those views through a fixed series of private setters for name
 * badges, schedule, difficulty, teachers, prices, discounts, status and the action button. Next it
 * wires a row tap to a checkbox toggle, and the action button to one of four paths: presale tail
 * payment, add to cart, a server renewal check, or direct order confirmation. Protected enable
 * flags, set before convert, decide which parts show. Selection and cart events go to an optional
 * OnCheckSelectedListener, and the renewal check runs through CourseDetailBll.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RenewCenterCheckDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewalCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Only rows whose entity reports isItemCourse are handled here (see isShowView). One instance
 * keeps a single set of view fields, and each initView call overwrites them.
 */
public class RenewCourseItem implements RItemViewInterface<RenewEntity.RenewalItemEntity> {
    private static final String TAG = "RenewalCourseItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    /**
     * Optional listener; every call site checks it for null, so without one, taps still toggle the
     * checkbox but nothing is reported and add-to-cart does nothing.
     */
    protected OnCheckSelectedListener selectedListener;
    protected Context context;
    protected CourseDetailBll courseDetailBll;
    protected DataLoadEntity dataLoadEntity;
    /**
     * Created lazily on the first failed renewal check and reused for later failures on this item.
     */
    protected RenewCenterCheckDialog renewCenterCheckDialog;
    protected TextView tvCourseName;
    protected TextView tvSecondTitle;
    protected TextView tvDate;
    protected TextView tvDifficulty;
    protected View vMainTeacherContainer;
    protected ImageView ivMainTeacherHead;
    protected TextView tvMainTeacherName;
    protected TextView tvMainTeacherDesc;
    protected View vForeignTeacherContainer;
    protected ImageView ivForeignTeacherHead;
    protected TextView tvForeignTeacherName;
    protected TextView tvForeignTeacherDesc;
    protected View vTutorTeacherContainer;
    protected ImageView ivTutorTeacherHead;
    protected TextView tvTutorTeacherName;
    protected TextView tvTutorTeacherDesc;
    protected TextView tvStatus;
    protected TextView tvOriginalPrice;
    protected TextView tvCurPrice;
    protected TextView tvTimeTip2;
    protected TextView tvAction;
    protected TextView tvDiscount;
    protected View vLine;
    protected ImageView ivCheckBox;
    protected View vCheckMain;
    protected View vDashTop;
    protected View vDashBottom;

    protected ImageView ivSelectedSign;
    protected View vRoot;

    /**
     * Feature flags read on every convert call, so they must be set before binding; changing one
     * later only takes effect on the next convert.
     */
    protected boolean enableCheckBox = false;//启用选择框
    protected boolean enableRenew = true;//启用续报
    protected boolean enableShowSelected = false;//显示选中标记
    protected boolean enableCheckPass = true;
    protected boolean enableShowTimeTip2 = false;
    protected boolean enableShowUnionTag = false;
    /**
     * Line limit for the course name, applied only when nameMaxLineEnable is true and the value is
     * above zero; once applied it is not cleared by later binds.
     */
    protected int nameMaxLine;
    protected boolean nameMaxLineEnable;
    protected boolean enableCurPriceRed = false; //当前价格红色
    protected boolean enableDashTop = false;
    protected boolean enableDashBottom = false;
    protected boolean enableRenewTip = false;
    protected boolean enableRenewAddCart = false;

    /**
     * courseDetailBll may be null, in which case the server renewal check is skipped entirely;
     * dataLoadEntity is passed through to that check unchanged.
     */
    public RenewCourseItem(Context context, CourseDetailBll courseDetailBll,
            DataLoadEntity dataLoadEntity) {
        this.context = context;
        this.courseDetailBll = courseDetailBll;
        this.dataLoadEntity = dataLoadEntity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_course_card;
    }

    /**
     * Lets the adapter route only course rows of the renewal list to this layout.
     */
    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity item, int position) {
        return item.isItemCourse();
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        initView(holder.getConvertView());
    }

    /**
     * Resolves every child view of the card once and stores it, together with the root, in fields;
     * the setters and both convert variants rely on these fields being non-null.
     */
    public void initView(View root) {
        vRoot = root;
        tvCourseName = root.findViewById(R.id.tv_course_card_name);
        tvSecondTitle = root.findViewById(R.id.tv_course_card_second_title);
        tvDifficulty = root.findViewById(R.id.tv_course_card_difficult);
        tvDate = root.findViewById(R.id.tv_course_card_date);
        vMainTeacherContainer = root.findViewById(R.id.rl_course_card_main_teacher_container);
        ivMainTeacherHead = root.findViewById(R.id.iv_course_card_main_teacher_head);
        tvMainTeacherName = root.findViewById(R.id.tv_course_card_main_teacher_name);
        tvMainTeacherDesc = root.findViewById(R.id.tv_course_card_main_teacher_desc);
        vForeignTeacherContainer = root.findViewById(R.id.rl_course_card_foreign_teacher_container);
        ivForeignTeacherHead = root.findViewById(R.id.iv_course_card_foreign_teacher_head);
        tvForeignTeacherName = root.findViewById(R.id.tv_course_card_foreign_teacher_name);
        tvForeignTeacherDesc = root.findViewById(R.id.tv_course_card_foreign_teacher_desc);
        vTutorTeacherContainer = root.findViewById(R.id.rl_course_card_tutor_teacher_container);
        ivTutorTeacherHead = root.findViewById(R.id.iv_course_card_tutor_teacher_head);
        tvTutorTeacherName = root.findViewById(R.id.tv_course_card_tutor_teacher_name);
        tvTutorTeacherDesc = root.findViewById(R.id.tv_course_card_tutor_teacher_desc);
        vLine = root.findViewById(R.id.v_course_card_line);
        tvStatus = root.findViewById(R.id.tv_course_card_status);
        tvOriginalPrice = root.findViewById(R.id.tv_course_card_original_price);
        tvCurPrice = root.findViewById(R.id.tv_course_card_price);
        tvDiscount = root.findViewById(R.id.tv_course_card_discount);
        tvTimeTip2 = root.findViewById(R.id.tv_course_card_time_tip2);
        tvAction = root.findViewById(R.id.tv_renewal_action);

        //check
        ivCheckBox = root.findViewById(R.id.iv_course_check);
        vCheckMain = root.findViewById(R.id.ll_course_check_main);
        vDashTop = root.findViewById(R.id.v_course_check_dash_top);
        vDashBottom = root.findViewById(R.id.v_course_check_dash_bottom);

        ivSelectedSign = root.findViewById(R.id.iv_course_show_selected);
    }

    /**
     * Adapter path. The setters run first, so their visibility and text choices can be overridden
     * by the flag blocks below, such as the action label. Click listeners capture entity and
     * position as finals, so each tap acts on the row as it was bound.
     */
    @Override
    public void convert(final ViewHolder holder, final RenewEntity.RenewalItemEntity entity, final int position) {
        setCourseName(entity);
        setCourseDate(entity);
        setCourseSecondTitle(entity);
        setCourseDifficulty(entity);
        setCourseTeacher(entity);
        setCourseOriginPrice(entity);
        setTimeTip2(entity);
        setCoursePrice(entity);
        setCourseDiscount(entity);
        setCourseStatus(entity);
        setActionText(entity);

        // Dash lines use INVISIBLE rather than GONE when disabled, so they keep their space and
        // the checkbox column stays aligned between rows.
        if (enableCheckBox) {
            if (enableDashBottom) {
                vDashBottom.setVisibility(View.VISIBLE);
            } else {
                vDashBottom.setVisibility(View.INVISIBLE);
            }
            if (enableDashTop) {
                vDashTop.setVisibility(View.VISIBLE);
            } else {
                vDashTop.setVisibility(View.INVISIBLE);
            }
            vCheckMain.setVisibility(View.VISIBLE);
            ivCheckBox.setSelected(entity.isSelected());
            ivCheckBox.setImageResource(entity.isSelected() ? R.drawable.ic_mall_xubao_icon_selested : R.drawable.ic_mall_xubao_icon_default);
            // The whole row is the tap target for selection, not only the checkbox image.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-resolved from this row's holder at tap time because the ivCheckBox field
                    // may since have been reassigned by initView for another row; without this the
                    // toggle could flip a different row's checkbox.
                    ivCheckBox = holder.getConvertView().findViewById(R.id.iv_course_check);
                    // The interceptor sees the state before toggling; returning true cancels the
                    // toggle, so neither the image, the entity nor onSelected changes.
                    if (null != selectedListener && selectedListener.onInterceptorSelected(ivCheckBox.isSelected(), entity, position)) {
                        return;
                    }
                    // Flips the view first, then copies the new state into the entity, so the
                    // model matches what is drawn; onSelected receives the state after the flip.
                    setCheckboxStatus();
                    entity.setSelected(ivCheckBox.isSelected());

                    if (null != selectedListener) {
                        selectedListener.onSelected(ivCheckBox.isSelected(), entity, position);
                    }
                }
            });
        } else {
            vCheckMain.setVisibility(View.GONE);
        }

        // Runs after setActionText, so the label chosen there is replaced by one of the two fixed
        // labels below, while its enabled state, colour and background stay in effect.
        if (enableRenew) {
            // Rebound from this row's holder for the same reason as the checkbox; the listener set
            // below must land on this row's button.
            tvAction = holder.getConvertView().findViewById(R.id.tv_renewal_action);
            tvAction.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            if (enableRenewAddCart) {
                tvAction.setText("加入购物车");
            } else {
                tvAction.setText("去报名");
            }

            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tap handling order: log the click, then presale tail payment wins over
                    // everything, then add-to-cart mode, then either the server check or a direct
                    // order confirmation.
                    RenewEntity.PreSaleInfo preSaleInfo = entity.getPreSaleInfo();
                    if (preSaleInfo != null) {
                        // The last argument is "1" when the presale status is 0 and "2" for any
                        // other status.
                        BuryUtil.click(R.string.renew_click_05_35_012, entity.getCntCourseId(), preSaleInfo.getPreSaleStatus() == 0 ? "1" : "2");
                    }
                    // Tail payment carries the existing presale order number into the order
                    // screen, and the return keeps the add-cart and check paths from also running.
                    if (preSaleInfo != null && preSaleInfo.isPayTailPriceAble()) {
                        OrderConfirmActivity.Builder b = new OrderConfirmActivity.Builder();
                        b.setPresaleOrderNum(preSaleInfo.getOrderNum());
                        b.setProductType("100");
                        b.setWhereFrom("continuereport");
                        b.setCourseIds(OrderPayEntity.getRequestOrderCourseIds(entity.getCntCourseId(), entity.getCntClassId()));
                        OrderConfirmActivity.start(context, b.build());
                        return;
                    }
                    // In add-cart mode the tap is only forwarded to the listener; no order screen
                    // is opened here.
                    if (enableRenewAddCart) {
                        addCart(v, entity, position);
                    } else {
                        // With enableCheckPass the order screen opens only after the server
                        // accepts the renewal; otherwise it opens at once with the current course
                        // and class ids.
                        if (enableCheckPass) {
                            check(entity.getOriginCourseId(), entity.getOriginClassId(), entity.getCntCourseId(), entity.getCntClassId(), entity.getUrlKey());
                        } else {
                            OrderConfirmActivity.Builder b = new OrderConfirmActivity.Builder();
                            b.setProductType("100");
                            b.setWhereFrom("continuereport");
                            b.setCourseIds(OrderPayEntity.getRequestOrderCourseIds(entity.getCntCourseId(), entity.getCntClassId()));
                            OrderConfirmActivity.start(context, b.build());
                        }
                    }
                }
            });
        } else {
            // Only the button and its divider are hidden here; tvStatus keeps whatever
            // setCourseStatus decided.
            tvAction.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }

        // Selected marker depends only on the flag, not on the entity's selection state.
        ivSelectedSign.setVisibility(enableShowSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Standalone path, used with initView(View). The tap listener goes on vRoot and uses the
     * ivCheckBox field directly, since there is no holder to re-resolve from. This variant logs no
     * click event.
     */
    public void convert(final RenewEntity.RenewalItemEntity entity, final int position) {
        setCourseName(entity);
        setCourseDate(entity);
        setCourseSecondTitle(entity);
        setCourseDifficulty(entity);
        setCourseTeacher(entity);
        setTimeTip2(entity);
        setCourseOriginPrice(entity);
        setCoursePrice(entity);
        setCourseDiscount(entity);
        setCourseStatus(entity);
        setActionText(entity);

        if (enableCheckBox) {
            if (enableDashBottom) {
                vDashBottom.setVisibility(View.VISIBLE);
            } else {
                vDashBottom.setVisibility(View.INVISIBLE);
            }
            if (enableDashTop) {
                vDashTop.setVisibility(View.VISIBLE);
            } else {
                vDashTop.setVisibility(View.INVISIBLE);
            }
            vCheckMain.setVisibility(View.VISIBLE);
            ivCheckBox.setSelected(entity.isSelected());
            ivCheckBox.setImageResource(entity.isSelected() ? R.drawable.ic_mall_xubao_icon_selested : R.drawable.ic_mall_xubao_icon_default);
            // The same listener that performRootSelected triggers.
            vRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != selectedListener && selectedListener.onInterceptorSelected(ivCheckBox.isSelected(), entity, position)) {
                        return;
                    }
                    setCheckboxStatus();
                    entity.setSelected(ivCheckBox.isSelected());

                    if (null != selectedListener) {
                        selectedListener.onSelected(ivCheckBox.isSelected(), entity, position);
                    }
                }
            });
        } else {
            vCheckMain.setVisibility(View.GONE);
        }

        // Unlike the adapter path, tvStatus here follows enableRenew, overriding the choice made
        // by setCourseStatus.
        if (enableRenew) {
            tvAction.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            if (enableRenewAddCart) {
                tvAction.setText("加入购物车");
            } else {
                tvAction.setText("去报名");
            }

            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RenewEntity.PreSaleInfo preSaleInfo = entity.getPreSaleInfo();
                    if (preSaleInfo != null && preSaleInfo.isPayTailPriceAble()) {
                        OrderConfirmActivity.Builder b = new OrderConfirmActivity.Builder();
                        b.setPresaleOrderNum(preSaleInfo.getOrderNum());
                        b.setProductType("100");
                        b.setWhereFrom("continuereport");
                        b.setCourseIds(OrderPayEntity.getRequestOrderCourseIds(entity.getCntCourseId(), entity.getCntClassId()));
                        OrderConfirmActivity.start(context, b.build());
                        return;
                    }
                    // In add-cart mode a tap does nothing in this variant, apart from the presale
                    // tail-payment case above.
                    if (enableRenewAddCart) {
                        return;
                    }
                    if (enableCheckPass) {
                        check(entity.getOriginCourseId(), entity.getOriginClassId(), entity.getCntCourseId(), entity.getCntClassId(), entity.getUrlKey());
                    } else {
                        OrderConfirmActivity.Builder b = new OrderConfirmActivity.Builder();
                        b.setProductType("100");
                        b.setWhereFrom("continuereport");
                        b.setCourseIds(OrderPayEntity.getRequestOrderCourseIds(entity.getCntCourseId(), entity.getCntClassId()));
                        OrderConfirmActivity.start(context, b.build());
                    }
                }
            });
        } else {
            tvAction.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            // Hides the status line even when setCourseStatus had shown it.
            tvStatus.setVisibility(View.GONE);
        }

        ivSelectedSign.setVisibility(enableShowSelected ? View.VISIBLE : View.GONE);
    }

    public boolean isEnableCheckBox() {
        return enableCheckBox;
    }

    public void setEnableCheckBox(boolean enableCheckBox) {
        this.enableCheckBox = enableCheckBox;
    }

    public boolean isEnableRenew() {
        return enableRenew;
    }

    public void setEnableRenew(boolean enableRenew) {
        this.enableRenew = enableRenew;
    }

    public OnCheckSelectedListener getSelectedListener() {
        return selectedListener;
    }

    public void setSelectedListener(OnCheckSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public boolean isEnableShowSelected() {
        return enableShowSelected;
    }

    public void setEnableShowSelected(boolean enableShowSelected) {
        this.enableShowSelected = enableShowSelected;
    }

    /**
     * Swaps the image to match the opposite of the current state, then flips the selected flag, so
     * the image and isSelected always change together.
     */
    protected void setCheckboxStatus() {
        if (ivCheckBox.isSelected()) {
            ivCheckBox.setImageResource(R.drawable.ic_mall_xubao_icon_default);
        } else {
            ivCheckBox.setImageResource(R.drawable.ic_mall_xubao_icon_selested);
        }
        ivCheckBox.setSelected(!ivCheckBox.isSelected());
    }

    /**
     * Forwards to the listener with the tapped view, so the caller can, for example, anchor an
     * animation on it.
     */
    private void addCart(final View vAdd, final RenewEntity.RenewalItemEntity renewalItemEntity, final int position) {
        if (selectedListener != null) {
            selectedListener.onAddCart(vAdd, renewalItemEntity, position);
        }
    }

    /**
     * Asks the server whether the origin course and class may be renewed; the current course and
     * class ids are only used to build the order once it passes.
     */
    private void check(final String originCourseId, final String originClassId, final String cntCourseId, final String cntClassId, final String urlKey) {
        if (courseDetailBll != null) {
            courseDetailBll.checkRenewPass(dataLoadEntity, originCourseId, originClassId, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // The first callback argument is expected to be a RenewalCheckEntity; a null
                    // result is ignored.
                    RenewalCheckEntity renewalCheckEntity = (RenewalCheckEntity) objData[0];
                    if (renewalCheckEntity != null) {
                        // On a pass, the order screen opens only when no check info exists or it
                        // reports no union. A pass that has union info opens nothing here.
                        if (renewalCheckEntity.doNext()) {
                            if (renewalCheckEntity.getCheckInfo() == null || !renewalCheckEntity.getCheckInfo().hasUnion()) {
                                OrderConfirmActivity.Builder b = new OrderConfirmActivity.Builder();
                                b.setProductType("100");
                                b.setWhereFrom("continuereport");
                                b.setCourseIds(OrderPayEntity.getRequestOrderCourseIds(cntCourseId, cntClassId));
                                OrderConfirmActivity.start(context, b.build());
                            }
                        } else {
                            // On a fail, the dialog shows the returned reason and course name; a
                            // fail without check info shows nothing.
                            if (renewalCheckEntity.getCheckInfo() != null) {
                                if (renewCenterCheckDialog == null) {
                                    renewCenterCheckDialog = new RenewCenterCheckDialog(context, BaseApplication.getInstance(), false);
                                }
                                renewCenterCheckDialog.initInfo(renewalCheckEntity.getCheckInfo().getReason(), renewalCheckEntity.getCheckInfo().getCourseName());
                                renewCenterCheckDialog.showDialog();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the title as optional image badges followed by the plain course name, in this order:
     * union tag, presale tag, subject name, then name.
     */
    private void setCourseName(RenewEntity.RenewalItemEntity entity) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // enableShowUnionTag has no setter in this class, so it stays false unless set from code
        // that can reach the protected field.
        if (enableShowUnionTag) {
            String unionTag = "联报";
            Drawable unionTagDrawable = DrawUtil.create(unionTag, R.color.COLOR_FF8F2C, R.color.COLOR_FFFFFF);
            VericalImageSpan unionTagSpan = new VericalImageSpan(unionTagDrawable);
            SpannableString unionTagSS = new SpannableString("un  ");
            // The image span covers the first three placeholder characters, "un ", so the drawable
            // replaces them; the last space stays as plain text and gives a gap after the badge.
            unionTagSS.setSpan(unionTagSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(unionTagSS);
        }

        // Same placeholder trick as the union tag: three characters are covered by the badge
        // drawable, leaving one space as a gap.
        if (entity.isPreSale()) {
            Drawable preSaleDrawable = DrawUtil.create("预售", R.color.COLOR_FF5E50, R.color.COLOR_FFFFFF);
            VericalImageSpan preSaleSpan = new VericalImageSpan(preSaleDrawable);
            SpannableString preSaleSS = new SpannableString("sl  ");
            preSaleSS.setSpan(preSaleSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(preSaleSS);
        }

        if (entity.getCourseInfo() != null && !TextUtils.isEmpty(entity.getCourseInfo().getSubjectName())) {
            String subjectName = entity.getCourseInfo().getSubjectName();
            Drawable subjectDrawable = DrawUtil.create(subjectName, R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
            VericalImageSpan subjectSpan = new VericalImageSpan(subjectDrawable);
            SpannableString subjectSS = new SpannableString("xk ");
            // Covers only "xk", leaving one trailing space as the gap before the name.
            subjectSS.setSpan(subjectSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(subjectSS);
        }
        if (entity.getCourseInfo() != null && !TextUtils.isEmpty(entity.getCourseInfo().getCourseName())) {
            String name = entity.getCourseInfo().getCourseName();
            ssb.append(name);
        }
        tvCourseName.setText(ssb);

        // Only applied when enabled; an earlier bind's limit and ellipsis are left in place
        // otherwise.
        if (nameMaxLineEnable && nameMaxLine > 0) {
            tvCourseName.setMaxLines(nameMaxLine);
            tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * The second title is always hidden, whatever the entity holds.
     */
    private void setCourseSecondTitle(RenewEntity.RenewalItemEntity entity) {
        tvSecondTitle.setVisibility(View.GONE);
    }

    /**
     * Produces "<schedule> · 共<n>讲" when the schedule name has non-blank text, otherwise just
     * "共<n>讲". For example, a schedule of "  Sat " with 12 planned sessions becomes "Sat · 共12讲".
     */
    private void setCourseDate(RenewEntity.RenewalItemEntity entity) {
        // Without course info the date view keeps its previous text and visibility.
        if (entity.getCourseInfo() == null) {
            return;
        }
        String timeDesc = entity.getCourseInfo().getSchooltimeName();
        String sDate;
        // The trimmed check treats a whitespace-only schedule as missing, so no leading separator
        // is shown.
        if (!TextUtils.isEmpty(timeDesc) && !TextUtils.isEmpty(timeDesc.trim())) {
            sDate = timeDesc.trim() + " · 共" + entity.getCourseInfo().getPlanNum() + "讲";
        } else {
            sDate = "共" + entity.getCourseInfo().getPlanNum() + "讲";
        }

        if (TextUtils.isEmpty(sDate)) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setText(sDate);
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows "难度<alias>星" only for a positive all-digit alias. For example, "3" shows 难度3星, while
     * "0", "", "-1" or a missing course info hide the view.
     */
    private void setCourseDifficulty(RenewEntity.RenewalItemEntity entity) {
        // Defaults to "0" so a missing course info falls through to the hidden case.
        String difficulty = "0";
        if (entity.getCourseInfo() != null) {
            difficulty = entity.getCourseInfo().getDifficultyAlias();
        }
        int intDiff = 0;
        if (!TextUtils.isEmpty(difficulty) && TextUtils.isDigitsOnly(difficulty)) {
            intDiff = Integer.parseInt(difficulty);
        }
        if (intDiff <= 0) {
            tvDifficulty.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            // Uses the raw string, so an alias of "03" is displayed as "03" even though it parses
            // as 3.
            tvDifficulty.setText("难度" + difficulty + "星");
        }
    }

    //替换字符，设置长度
    private String subName(String name, boolean hasThree) {
        // Empty or null gives "". Without hasThree, names shorter than 9 characters are kept
        // whole.
        if (TextUtils.isEmpty(name)) {
            return "";
        } else if (!hasThree && name.length() < 9) {
            return name;
        }

        //正则表达式判断是否全是字母或数字
        boolean allletter = Pattern.matches("^[a-zA-Z0-9]+$", name);

        String subStr;

        // All-alphanumeric names keep 7 characters and others keep 3, since wide characters take
        // more room. For example, "ABCDEFGHIJ" becomes "ABCDEFG…" and "abcd-efgh" becomes "abc…".
        int subLng = allletter ? 7 : 3;
        // The name is cut only when it exceeds the kept length by at least two, so dropping a
        // single character for an ellipsis never happens. With hasThree, an 8-character
        // alphanumeric name stays whole because 8 is not greater than 8.
        if (name.length() > subLng + 1) {
            subStr = name.substring(0, subLng) + "…";
        } else {
            subStr = name;
        }
        LOGGER.d("name: " + name + " , allLetter: " + allletter + " , subLng: " + subLng + " , subStr: " + subStr);
        return subStr;
    }

    private void setCourseTeacher(RenewEntity.RenewalItemEntity entity) {
        // Each of the three teacher slots shows the first teacher in its list, or is hidden when
        // that list is null or empty. When all three lists are non-empty, hasThree makes subName
        // shorten even short names, so the three slots fit one row.
        List<TeacherEntity> mainTeaList = entity.getSpeakerInfo();
        List<TeacherEntity> foreignList = entity.getForeignInfo();
        List<TeacherEntity> tutorList = entity.getCounselorUnionExclusiveInfo();

        //三类老师都有时按最小长度显示
        boolean hasThree = (tutorList != null && tutorList.size() > 0 && mainTeaList != null && mainTeaList.size() > 0 && foreignList != null && foreignList.size() > 0);

        //主讲老师
        if (mainTeaList != null && mainTeaList.size() > 0) {
            vMainTeacherContainer.setVisibility(View.VISIBLE);
            TeacherEntity teacher = mainTeaList.get(0);
            String str = subName(teacher.getName(), hasThree);
            // "等" is appended after truncation to mark that more teachers exist beyond the first.
            if (mainTeaList.size() > 1) {
                str += "等";
            }
            tvMainTeacherName.setText(str);
            tvMainTeacherDesc.setText(SubjectUtil.getMainTeacherTitle(teacher.getTitle()));

            ImageLoader.with(context).load(teacher.getTeacherImg()).placeHolder(R.drawable.bg_main_default_head_image).error(R.drawable.bg_main_default_head_image).into(ivMainTeacherHead);
        } else {
            vMainTeacherContainer.setVisibility(View.GONE);
        }

        //外教老师
        if (foreignList != null && foreignList.size() > 0) {
            vForeignTeacherContainer.setVisibility(View.VISIBLE);
            TeacherEntity teacher = foreignList.get(0);
            String strForeign = subName(teacher.getName(), hasThree);
            if (foreignList.size() > 1) {
                strForeign += "等";
            }
            tvForeignTeacherDesc.setText(SubjectUtil.getForeignTeacherTitle(teacher.getTitle()));
            tvForeignTeacherName.setText(strForeign);
            ImageLoader.with(context).load(teacher.getTeacherImg()).placeHolder(R.drawable.bg_foreign_default_head_image).error(R.drawable.bg_foreign_default_head_image).into(ivForeignTeacherHead);
        } else {
            vForeignTeacherContainer.setVisibility(View.GONE);
        }

        //辅导老师
        if (tutorList != null && tutorList.size() > 0) {
            vTutorTeacherContainer.setVisibility(View.VISIBLE);
            TeacherEntity teacher = tutorList.get(0);
            String tutorName = teacher.getName();
            // The exclusive flag changes both the title lookup and the name, which becomes a fixed
            // label instead of the teacher's own name.
            boolean isExclusive = teacher.isOrderConfirmExcTeacherCourse();
            String tutorTitle = SubjectUtil.getTutorTeacherTitle(teacher.getTitle(), isExclusive);

            //替换字符，设置长度
            if (isExclusive) {
                // An empty tutor name falls back to a generic label rather than the empty string
                // subName would return.
                tutorName = "专属老师";
            } else if (TextUtils.isEmpty(tutorName)) {
                tutorName = "老师";
            } else {
                tutorName = subName(tutorName, hasThree);
            }
            tvTutorTeacherDesc.setText(tutorTitle);
            tvTutorTeacherName.setText(tutorName);
            ImageLoader.with(context).load(teacher.getTeacherImg()).placeHolder(R.drawable.bg_tutor_default_head_imge).error(R.drawable.bg_tutor_default_head_imge).into(ivTutorTeacherHead);
        } else {
            vTutorTeacherContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Renders each non-empty discount string as a rounded label image, all on one line; null
     * entries and empty strings are skipped.
     */
    private void setCourseDiscount(RenewEntity.RenewalItemEntity entity) {
        List<String> discountList = entity.getDiscountInfo();
        if (discountList == null || discountList.isEmpty()) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            // One property object is reused for every label; only the text changes per item, and
            // each drawable is created from the properties as they stand at that moment.
            DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
            drawProperty.setLabelAutoMeasureWidth(true);
            drawProperty.setLabelCornerRadius(XesDensityUtils.dp2px(8f));
            drawProperty.setLabelStrokeColor(getColor(R.color.COLOR_FFD6B1));
            drawProperty.setLabelBackgroundColor(getColor(R.color.COLOR_4DFFD6B1));
            drawProperty.setLabelTextColor(getColor(R.color.COLOR_FF8F2C));
            drawProperty.setLabelTextSize(10);
            drawProperty.setLabelMeasureExtraWidth(10);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < discountList.size(); i++) {
                String discount = discountList.get(i);
                if (!TextUtils.isEmpty(discount)) {
                    drawProperty.setLabelText(discount);

                    Drawable drawable = DrawUtil.createDrawable(drawProperty);

                    VericalImageSpan tagImageSpan = new VericalImageSpan(drawable);
                    // The image span covers only the "l" at index 1, so the leading space is left
                    // as a gap before each label.
                    SpannableString tagSpannableString = new SpannableString(" l");
                    tagSpannableString.setSpan(tagImageSpan, 1, tagSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(tagSpannableString);
                }
            }
            // A list that held only empty strings yields an empty builder and hides the view
            // again, undoing the VISIBLE set above.
            if (TextUtils.isEmpty(ssb)) {
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvDiscount.setText(ssb);
                tvDiscount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The status line shows the course's time message only when enableRenewTip is on and the
     * message is non-empty.
     */
    private void setCourseStatus(RenewEntity.RenewalItemEntity entity) {
        if (enableRenewTip) {
            String statusTitle = "";
            if (entity.getCouOtherMsg() != null) {
                statusTitle = entity.getCouOtherMsg().getTimeShowMsg();
            }
            if (TextUtils.isEmpty(statusTitle)) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(statusTitle);
                // Reaching here means the message was non-empty, so getCouOtherMsg is non-null.
                // Red marks an out-of-sale course; otherwise the dark text colour is used.
                tvStatus.setTextColor(getColor(entity.getCouOtherMsg().isOutSale() ? R.color.COLOR_FF5E50 : R.color.COLOR_212831));
            }
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the button label and whether it can be tapped. A presale entity must carry pre-sale
     * info, since it is read directly here.
     */
    private void setActionText(RenewEntity.RenewalItemEntity entity) {
        String actionText;
        boolean enable = true;

        if (entity.isPreSale()) {
            RenewEntity.PreSaleInfo preSaleInfo = entity.getPreSaleInfo();
            // Payable tail payment shows the balance price and stays enabled.
            if (preSaleInfo.isPayTailPriceAble()) {
                actionText = "付尾款" + "\u00A5" + preSaleInfo.getBalancePrice();
            } else if (preSaleInfo.isPayTailPriceUnable()) {
                actionText = "付尾款" + "\u00A5" + preSaleInfo.getBalancePrice();
                enable = false;
            } else {
                // Any other presale state offers the deposit price instead.
                actionText = "付定金" + "\u00A5" + preSaleInfo.getDepositPrice();
            }
        } else {
            actionText = "立即续报";
        }

        // Enabled state, text colour and background are always set together, so a recycled view
        // never keeps a stale mix from an earlier row.
        tvAction.setEnabled(enable);
        tvAction.setText(actionText);
        tvAction.setTextColor(getColor(enable ? R.color.COLOR_FFFFFF : R.color.COLOR_ADB4BE));
        tvAction.setBackgroundResource(enable ? R.drawable.shape_corners_20_solid_ff5e50 : R.drawable.shape_corners_20_solid_f9f9fc);
    }

    /**
     * Shows the original price with a grey strikethrough only when it is a positive integer above
     * the sale price. For example, sale "80" and original "100" show a struck "¥100", while equal
     * prices hide the view.
     */
    private void setCourseOriginPrice(RenewEntity.RenewalItemEntity entity) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        RenewEntity.PriceInfo priceInfo = entity.getPriceinfo();
        if (priceInfo != null) {
            String sSaleprice = priceInfo.getSalePrice();
            int saleprice = 0;
            // Non-digit strings, such as ones with a decimal point, count as 0. A sale price like
            // "79.9" therefore compares as 0 and the original price still shows.
            if (!TextUtils.isEmpty(sSaleprice) && TextUtils.isDigitsOnly(sSaleprice)) {
                saleprice = Integer.parseInt(sSaleprice);
            }

            String sOriginPrice = priceInfo.getOriginPrice();
            int originPrice = 0;
            if (!TextUtils.isEmpty(sOriginPrice) && TextUtils.isDigitsOnly(sOriginPrice)) {
                originPrice = Integer.parseInt(sOriginPrice);
            }

            if (originPrice > 0 && saleprice < originPrice) {
                SpannableString ss = new SpannableString("\u00A5" + sOriginPrice);
                StrikethroughSpan deleteLineSpan = new StrikethroughSpan();
                ForegroundColorSpan foreSpan = new ForegroundColorSpan(getColor(R.color.COLOR_ADB4BE));
                ss.setSpan(deleteLineSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(foreSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss);
            }

            if (ssb.length() > 0) {
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText(ssb);
            } else {
                tvOriginalPrice.setVisibility(View.GONE);
            }
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the status line but is governed by enableShowTimeTip2; both can show the same
     * message at once when both flags are on.
     */
    private void setTimeTip2(RenewEntity.RenewalItemEntity entity) {
        RenewEntity.CouOtherMsg couOtherMsg = entity.getCouOtherMsg();
        if (couOtherMsg != null) {
            String timeShowMsg = couOtherMsg.getTimeShowMsg();
            if (enableShowTimeTip2 && !TextUtils.isEmpty(timeShowMsg)) {
                tvTimeTip2.setVisibility(View.VISIBLE);
                tvTimeTip2.setText(timeShowMsg);
                tvTimeTip2.setTextColor(getColor(couOtherMsg.isOutSale() ? R.color.COLOR_FF5E50 : R.color.COLOR_212831));
            } else {
                tvTimeTip2.setVisibility(View.GONE);
            }
        } else {
            tvTimeTip2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the raw sale price string after a yuan sign, unparsed.
     */
    private void setCoursePrice(RenewEntity.RenewalItemEntity entity) {
        if (entity.getPriceinfo() != null) {
            tvCurPrice.setText("\u00A5" + entity.getPriceinfo().getSalePrice());
            tvCurPrice.setVisibility(View.VISIBLE);
            // Only ever sets red; when the flag is off, the text colour is left as it was.
            if (enableCurPriceRed) {
                tvCurPrice.setTextColor(getColor(R.color.COLOR_FF5E50));
            }
        } else {
            tvCurPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Lets a caller replace the displayed price after binding; it does nothing if initView has not
     * run yet.
     */
    public void setCoursePrice(String price) {
        if (tvCurPrice != null) {
            tvCurPrice.setText("\u00A5" + price);
            if (enableCurPriceRed) {
                tvCurPrice.setTextColor(getColor(R.color.COLOR_FF5E50));
            }
        }

    }

    /**
     * Resolves a colour resource id through the item's context; every colour in this class goes
     * through here.
     */
    public int getColor(int resid) {
        return context.getResources().getColor(resid);
    }

    /**
     * Simulates a row tap, which runs the selection toggle installed by convert when the checkbox
     * is enabled; it does nothing before initView.
     */
    public void performRootSelected() {
        if (vRoot != null) {
            vRoot.performClick();
        }
    }

    /**
     * Overrides the price colour; a later convert with enableCurPriceRed set would turn it red
     * again.
     */
    public void setPriceColor(int colorId) {
        if (tvCurPrice != null) {
            tvCurPrice.setTextColor(getColor(colorId));
        }
    }

    /**
     * Callbacks for row selection and the add-to-cart action.
     */
    public interface OnCheckSelectedListener {
        void onSelected(boolean isSelected, RenewEntity.RenewalItemEntity renewalItemEntity, int position);

        /**
         * Called before a toggle with the current, untoggled state; returning true cancels the
         * toggle.
         */
        boolean onInterceptorSelected(boolean isSelected, RenewEntity.RenewalItemEntity renewalItemEntity, int position);

        void onSign(RenewEntity.RenewalItemEntity renewalItemEntity, int position);

        /**
         * Receives the tapped action button as well as the entity and its position.
         */
        void onAddCart(View vAdd, RenewEntity.RenewalItemEntity entity, int position);
    }

    public boolean isEnableCheckPass() {
        return enableCheckPass;
    }

    public void setEnableCheckPass(boolean enableCheckPass) {
        this.enableCheckPass = enableCheckPass;
    }

    public boolean isEnableCurPriceRed() {
        return enableCurPriceRed;
    }

    public void setEnableCurPriceRed(boolean enableCurPriceRed) {
        this.enableCurPriceRed = enableCurPriceRed;
    }
}
