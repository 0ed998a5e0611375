/*
 * Renders the group-buy invite panel for one order and handles its buttons. The constructor stores
 * the order's group entity and the entry source, which is the order detail page or the payment
 * success page. initData then sets the status image, countdown, count lines and the row of member
 * avatars, and initListener wires the action button and the expand arrow. Status rendering picks
 * one branch from the entity's flags and the entry source. A one-second countdown timer redraws
 * the remaining time until it ends in a success or failure state, and a failure end sets a flag
 * that turns the action button into a tip. The static requestSharePoster and share methods fetch a
 * poster and pass it to the share sheet, while freePager stops the timer and clears the share
 * callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.time.XesSafeCountDownTimer;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.XesShareActivity;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareInterceptorListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.OrderDetailGrouponStuInfoAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GrouponSharePosterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailGrouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.OrderDetailEvent;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailGrouponInviteNewPager extends BasePager<OrderDetailGrouponEntity> {
    /**
     * 订单详情页 - 进入
     */
    public static final int FROM_TYPE_ORDER_DETAIL = 2;
    /**
     * 订单支付成功页 - 进入
     */
    public static final int FROM_TYPE_ORDER_PAY_SUCC = 1;
    /**
     * Source names passed to the course page when a group is reopened; getFromWhichActivityName
     * maps fromType 2 and 1 to these and any other value to an empty string.
     */
    private static final String FROM_TYPE_STR_ORDER_LIST_DETAIL = "OrderListDetailActivity";
    private static final String FROM_TYPE_STR_ORDER_PAY_SUCCESS = "OrderPaySuccessActivity";
    /**
     * Mini-program id and page paths used by share only when a group is being opened; the format
     * variant fills its %s with the order number, so order N gives a path ending in ?order=N.
     */
    private static final String WXMINI_GROUPON_ID = "gh_50e4e1c92eda";
    private static final String WXMINI_PAGES_GROUPON_INDEX = "/pages/index/index";
    private static final String WXMINI_PAGES_GROUPON_JOIN = "/pages/joinGroup/index";
    private static final String WXMINI_PAGES_GROUPON_JOIN_FORMAT = "/pages/joinGroup/index?order=%s";
    private static final int DAY_OF_24_HOURS = 24;
    /**
     * 每隔一秒刷新一次
     */
    private static final int COUNT_DOWN_INTERVAL = 1000;
    private ImageView vOrderPintuanStatus;
    private TextView tvGrouponTime;
    private TextView tvGrouponPayCount;
    private TextView tvGrouponRefund;
    private TextView tvGrouponAction;
    private LinearLayout llStuMain;
    private TextView tvExpandArrow;
    /**
     * Created only when a countdown with time left starts; freePager cancels it and sets it back
     * to null.
     */
    private Timer timer;
    private OrderDetailBll orderDetailBll;
    private OrderDetailGrouponEntity grouponEntity;
    private String vCourseId;
    private Activity activity;
    private int fromType;
    private String groupId;
    private String classId;
    private String grouponId;
    /**
     * Set only by setGrouponFailCommon when the countdown ends in failure; once set, the action
     * button shows a tip and does nothing else.
     */
    private boolean isGrouponFail;
    /**
     * Markers passed to makeStu; an avatar is loaded only for a non-null student with a type other
     * than TYPE_STU_EMPTY.
     */
    int TYPE_STU_EMPTY = 1;
    int TYPE_STU_ADD = 2;
    private OrderDetailGrouponStuInfoAdapter stuInfoAdapter;

    /**
     * The entity is dereferenced straight away, so it must not be null; the course id is also
     * written back into the caller's entity object.
     */
    public CourseDetailGrouponInviteNewPager(Activity context, OrderDetailGrouponEntity entity, String vCourseId, String groupId, String classId, int fromType) {
        super(context);
        this.activity = context;
        this.grouponEntity = entity;
        this.vCourseId = vCourseId;
        this.groupId = groupId;
        this.classId = classId;
        this.fromType = fromType;
        grouponId = entity.getGrouponId();
        entity.setCourseId(vCourseId);
        orderDetailBll = new OrderDetailBll(mContext);
        // initData and initListener read the view fields, so the views from initView must already
        // exist by the time the constructor reaches these calls.
        initData();
        initListener();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_order_groupon_stu_invite_new, null);
        vOrderPintuanStatus = mView.findViewById(R.id.iv_order_pintuan_status);
        tvGrouponTime = mView.findViewById(R.id.v_order_groupon_time);
        tvGrouponAction = mView.findViewById(R.id.tv_order_groupon_action);
        tvGrouponPayCount = mView.findViewById(R.id.v_order_groupon_stu_pay_count);
        tvGrouponRefund = mView.findViewById(R.id.v_order_groupon_stu_pay_refund);
        tvExpandArrow = mView.findViewById(R.id.tv_order_groupon_stu_expend_arrow);
        llStuMain = mView.findViewById(R.id.ll_order_groupon_stu_group);
        // All four optional views start hidden, so each status branch in setGrouponStatus only has
        // to reveal what it needs.
        setViewGone();
        return mView;
    }

    @Override
    public void initData() {
        // Status is rendered before the avatar row; the two write to separate views and share only
        // the entity.
        setGrouponStatus();
        setGrouponStuInfo();
    }

    @Override
    public void initListener() {
        tvGrouponAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local failure flag is checked first, so after the countdown has ended in
                // failure the entity's flags are no longer used for the click.
                if (isGrouponFail) {
                    XesToastUtils.showToast(mContext, getString(R.string.xesmall_groupon_fail_tip));
                } else if (grouponEntity.isGrouponFail()) { // 拼团失败，重新开团
                    // The click event with the order number and course id is sent only when the
                    // page was opened from order detail; the reopen itself happens for every
                    // source.
                    if (isFromOrderDetail()) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_009), grouponEntity.getOrderNum(), vCourseId);
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1310008));
                    }
                    CourseDetailMallActivity.intentTo(mContext, vCourseId, groupId, classId, getFromWhichActivityName());
                } else if (grouponEntity.isOpenGroupon()) {
                    // From the payment success page, a group that is already joined or already
                    // successful sends the user to the home course tab instead of sharing.
                    if (isFromOrderPaySucc() && (grouponEntity.isGrouponJoined() || grouponEntity.isGrouponSucc())) {
                        Intent intent = MainEnter.gotoNewTaskHomeCourseTab(activity);
                        activity.startActivity(intent);
                    } else if (grouponEntity.isGrouponJoined() && !grouponEntity.isMaster()) {
                        Intent intent = MainEnter.gotoNewTaskHomeCourseTab(activity);
                        activity.startActivity(intent);
                    } else { // 开团，邀请新人
                        requestSharePoster();
                    }
                } else if (grouponEntity.isGrouponing()) {
                    // The analytics event id depends on the entry source, and both sources then
                    // open the poster.
                    if (isFromOrderPaySucc()) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1005007));
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1310007));
                    }
                    requestSharePoster();
                }
            }
        });

        tvExpandArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected means expanded: the label and arrow are set from the state before the
                // toggle, so an expanded row switches to the collapsed label and down arrow.
                if (tvExpandArrow.isSelected()) { // 隐藏
                    tvExpandArrow.setText(getString(R.string.xesmall_groupon_arrow_show_more));
                    setExpandArrowDrawable(R.drawable.ic_xesmall_grade_filter_expand_tab_down);
                    UmsAgentManager.umsAgentCustomerBusiness(activity, getString(R.string.xesmall_1310010), grouponEntity.getOrderNum());
                } else {
                    tvExpandArrow.setText(getString(R.string.xesmall_groupon_arrow_hide_more));
                    setExpandArrowDrawable(R.drawable.ic_xesmall_grade_filter_expand_tab_up_grey);
                    UmsAgentManager.umsAgentCustomerBusiness(activity, getString(R.string.xesmall_1310009), grouponEntity.getOrderNum());
                }
                // The flip happens after the label change, so the adapter below receives the new
                // state.
                tvExpandArrow.setSelected(!tvExpandArrow.isSelected());
                // 刷新数据
                if (stuInfoAdapter != null) {
                    stuInfoAdapter.setShowMore(tvExpandArrow.isSelected());
                    stuInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setExpandArrowDrawable(int drawId) {
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds must be
        // set here; the arrow is 10dp wide and 5dp tall, drawn under the text.
        Drawable drawable = getDrawable(drawId);
        int size = XesDensityUtils.dp2px(5);
        drawable.setBounds(0, 0, size + size, size);
        tvExpandArrow.setCompoundDrawables(null, null, null, drawable);
    }

    private String getString(int stringId) {
        return mContext.getString(stringId);
    }

    private int getColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    private Drawable getDrawable(int drawId) {
        return mContext.getResources().getDrawable(drawId);
    }

    /**
     * 不超过5人时全部展示，超过5人时用户和占位图各最多展示3张
     */
    private void makeStuInfoView() {
        // Up to five slots fit in one row; above that the row folds to at most three avatars and
        // three placeholders, each group followed by a dots marker when it has more than three.
        final int layMaxCount = 5;
        LinearLayout linearLayout = llStuMain;
        // The row is cleared first so that building it again never adds duplicates.
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        List<OrderDetailGrouponEntity.StuInfo> stuInfos = grouponEntity.getStuInfos();
        // With no student list the row stays empty, even if a group size is set.
        if (stuInfos == null) {
            return;
        }
        int stuSize = stuInfos.size();
        // Slots are the larger of group size and member count, so emptyCount is never negative;
        // for a group of 3 with 2 members, maxNum is 3 and one placeholder is added.
        int grouponNum = grouponEntity.getGrouponNum();
        // 总的显示数量
        int maxNum = Math.max(grouponNum, stuSize);
        // 占位图的数量
        int emptyCount = maxNum - stuSize;
        // Folded case, traced for a group of 10 with 4 members: maxNum 10, emptyCount 6, loopSize
        // 3, emptyLoopSize 3, giving 3 avatars, dots, 3 placeholders and dots again.
        if (maxNum > layMaxCount) { // 折叠显示
            // 有占位图时非占位图最多展示3张
            int loopSize = stuSize > 0 ? Math.min(stuSize, emptyCount > 0 ? layMaxCount - 2 : layMaxCount) : 0;
            // With no placeholders at all, loopSize allows up to five avatars, e.g. 8 members in a
            // full group show 5 avatars and then dots.
            int emptyLoopSize = Math.min(emptyCount, layMaxCount - 2);
            for (int i = 0; i < loopSize; i++) { // 添加用户数据
                View vStu = makeStu(stuInfos.get(i), TYPE_STU_ADD);
                // A negative margin of 16dp after the first avatar makes the avatars overlap like
                // a stack.
                int leftMargin = i <= 0 ? 0 : -16;
                linearLayout.addView(makeStuWithMargin(vStu, loopSize, i, leftMargin, true));
            }
            // 用户数量大于3时，再添加一个“...”展示
            if (stuSize > (layMaxCount - 2)) {
                // The dots follow the avatars whenever there are more than three members, even
                // when five avatars are shown.
                makeSoOn(linearLayout);
            }
            // 添加占位图数据
            for (int i = 0; i < emptyLoopSize; i++) { // 添加占位图
                View vStu = makeStu(null, TYPE_STU_EMPTY);
                // The first placeholder gets a 14dp gap to separate it from the avatars, and later
                // ones overlap by 16dp.
                linearLayout.addView(makeStuWithMargin(vStu, emptyLoopSize, i, i <= 0 ? 14 : -16, true));
            }
            // 占位数量大于3时，添加...占位
            if (emptyCount > (layMaxCount - 2)) {
                // A second dots marker appears when more than three placeholders were cut off.
                makeSoOn(linearLayout);
            }
        } else { // 单行显示
            // Single-row case: no elevation is set, and items after the first are spaced 14dp
            // apart.
            for (int i = 0; i < stuSize; i++) { // 添加用户数据
                linearLayout.addView(makeStuWithMargin(makeStu(stuInfos.get(i), TYPE_STU_ADD), stuSize, i, i <= 0 ? 0 : 14, false));
            }
            for (int i = 0; i < emptyCount; i++) { // 添加占位图
                // Every placeholder, including the first, gets a 14dp gap after the avatars.
                linearLayout.addView(makeStuWithMargin(makeStu(null, TYPE_STU_EMPTY), stuSize, i, 14, false));
            }
        }
    }

    /**
     * 设置view的leftMargin属性，给view加阴影
     */
    private View makeStuWithMargin(View vStu, int size, int index, int leftMargin, boolean addLayer) {
        // Each stacked item gets a 12dp elevation step.
        int elevation = XesDensityUtils.dp2px(12);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vStu.getLayoutParams();
        // When the view has no layout params, new wrap-content params are created so the margin
        // can still be set.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.leftMargin = XesDensityUtils.dp2px(leftMargin);
        vStu.setLayoutParams(layoutParams);
        // 添加阴影
        if (addLayer) {
            // Earlier items get the higher Z and are drawn over later ones; for size 3, indexes 0,
            // 1 and 2 get 36dp, 24dp and 12dp.
            ViewCompat.setTranslationZ(vStu, (size - index) * elevation);
        }
        return vStu;
    }

    private void makeSoOn(LinearLayout linearLayout) {
        TextView vSoOn = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vSoOn.getLayoutParams();
        if (layoutParams == null) {
            // A freshly created TextView has no layout params yet, so this branch gives the dots
            // marker a 40dp circle.
            layoutParams = new LinearLayout.LayoutParams(XesDensityUtils.dp2px(40), XesDensityUtils.dp2px(40));
        }
        layoutParams.leftMargin = XesDensityUtils.dp2px(4);
        vSoOn.setGravity(Gravity.CENTER_VERTICAL);
        vSoOn.setLayoutParams(layoutParams);
        vSoOn.setIncludeFontPadding(false);
        vSoOn.setText("...");
        vSoOn.setTextSize(16);
        // The 4dp bottom padding lifts the dots, whose glyphs sit low in the line, towards the
        // middle of the circle.
        vSoOn.setPadding(0, 0, 0, XesDensityUtils.dp2px(4));
        // This later gravity call replaces the vertical-only gravity set above, so the dots are
        // centred both ways.
        vSoOn.setGravity(Gravity.CENTER);
        vSoOn.setTextColor(getColor(R.color.COLOR_858C96));
        vSoOn.setBackgroundResource(R.drawable.shape_circle_f9f9fc);
        linearLayout.addView(vSoOn);
    }

    private View makeStu(OrderDetailGrouponEntity.StuInfo stuInfo, int type) {
        // Each slot inflates its own item layout with no parent; makeStuWithMargin supplies the
        // layout params.
        View view = View.inflate(mContext, R.layout.item_order_groupon_stu_new, null);
        ImageView vStuAvatar = view.findViewById(R.id.iv_order_list_groupon_stu_avatar);
        View vMaster = view.findViewById(R.id.iv_order_list_groupon_stu_is_master);
        View vPaying = view.findViewById(R.id.iv_order_list_groupon_stu_is_paying);
        // The badges are INVISIBLE rather than GONE, so every slot keeps the same size whether or
        // not a badge shows.
        if (stuInfo != null && stuInfo.isGroupMaster()) {
            vMaster.setVisibility(View.VISIBLE);
        } else {
            vMaster.setVisibility(View.INVISIBLE);
        }
        if (stuInfo != null && stuInfo.isPaying()) {
            vPaying.setVisibility(View.VISIBLE);
        } else {
            vPaying.setVisibility(View.INVISIBLE);
        }
        // Real members get a circular avatar with a default header while loading.
        if (stuInfo != null && type != TYPE_STU_EMPTY) { // 展示用户头像
            ImageLoader.with(mContext)
                    .placeHolder(R.drawable.xesmall_groupon_def_header_new)
                    .load(stuInfo.getAvatarPath())
                    .asCircle()
                    .into(vStuAvatar);
        } else { // 占位使用默认背景色
            // Placeholders clear the image so only the item's background shows.
            vStuAvatar.setImageDrawable(null);
        }
        return view;
    }


    private void setGrouponStuInfo() {
        makeStuInfoView();
    }

    /**
     * Hides the action button, refund tip, count line and countdown; used by initView and again
     * when the countdown turns into success.
     */
    private void setViewGone() {
        tvGrouponAction.setVisibility(View.GONE);
        tvGrouponRefund.setVisibility(View.GONE);
        tvGrouponPayCount.setVisibility(View.GONE);
        tvGrouponTime.setVisibility(View.GONE);
    }

    private void setGrouponStatus() {
        // On the payment success page the whole status block is hidden, while the avatars and the
        // action button stay in use.
        if (isFromOrderPaySucc()) {
            mView.findViewById(R.id.ll_order_groupon_status).setVisibility(View.GONE);
        }
        if (grouponEntity != null) {
            // First branch: a group opened from the payment success page.
            if (isOpenGrouponFromSucc()) { // 开团成功
                // Joined or already successful shows the success state, with the action pointing
                // to more subjects.
                if (grouponEntity.isGrouponJoined() || grouponEntity.isGrouponSucc()) {
                    setGrouponSuccPayStatus();
                    tvGrouponAction.setText(getString(R.string.xesmall_groupon_scan_more_subjects));
                } else {
                    // 开团成功，拼团中
                    tvGrouponAction.setText(getString(R.string.xesmall_groupon_stu_invite));
                    // 设置邀请人数
                    setGrouponingInviteCount();
                    // Otherwise the group is still running, so the countdown and the in-progress
                    // image are shown and the timer starts.
                    tvGrouponTime.setVisibility(View.VISIBLE);
                    // 拼团中
                    vOrderPintuanStatus.setBackgroundResource(R.drawable.icon_order_detail_pintuan_img);
                    // 计算剩余时间
                    startGrouponingPayStatusTimerDown(grouponEntity.getDownCountTime());
                }
                // The action button shows in both sub-cases of this branch.
                tvGrouponAction.setVisibility(View.VISIBLE);
            } else if (grouponEntity.isGrouponing()) { // 拼团中（包括从订单列表进入，从订单支付成功进入）
                // 邀请好友拼团
                tvGrouponAction.setText(getString(R.string.xesmall_groupon_stu_invite));
                tvGrouponAction.setVisibility(View.VISIBLE);
                // 设置邀请人数
                setGrouponingInviteCount();
                // 设置未付款的人数
                setGrouponingPayingCount();
                // The count line is written in order: the invite count, then the unpaid count when
                // above zero, then the joined-group text for a master, so the last write that
                // applies is what shows.
                if (grouponEntity.isGrouponJoined() && grouponEntity.isOpenGroupon()) { // 开团成功：如果已经加入了拼团群，不显示邀请人数，显示已加入拼团群
                    if (grouponEntity.isMaster()) { // 团长，显示【邀请好友拼团】
                        setGrouponingJoinedGroupon();
                    } else { // 非团长
                        // A joined non-master sees no count line and is pointed to more subjects.
                        tvGrouponPayCount.setVisibility(View.GONE);
                        tvGrouponAction.setText(getString(R.string.xesmall_groupon_scan_more_subjects));
                    }
                }
                // 订单支付成功
                if (isFromOrderPaySucc()) {

                }
                // 计算剩余时间
                tvGrouponTime.setVisibility(View.VISIBLE);
                // 拼团中
                vOrderPintuanStatus.setBackgroundResource(R.drawable.icon_order_detail_pintuan_img);
                // The countdown starts for every running group; with no time left it goes straight
                // to the end-state handling.
                startGrouponingPayStatusTimerDown(grouponEntity.getDownCountTime());
            } else if (grouponEntity.isGrouponSucc()) { // 拼团成功
                // A successful group shows the success image and the joined-group text, with no
                // action button.
                setGrouponSuccPayStatus();
            } else if (grouponEntity.isGrouponFail()) { // 拼团失败
                // 1.拼团失败
                setGrouponFailPayStatus();
                // 通知拼团失败
                EventBus.getDefault().post(new OrderDetailEvent.GrouponFailEvent());

                // The failure event is posted on every render in this state; unlike
                // setGrouponFailCommon, this line is shown without checking whether the expiry
                // text is empty.
                tvGrouponPayCount.setText(String.format(getString(R.string.xesmall_groupon_fail_in_x_h), grouponEntity.getGrouponExpires()));
                tvGrouponPayCount.setTextColor(getColor(R.color.COLOR_333333));
                tvGrouponPayCount.setTextSize(15);
                tvGrouponPayCount.setVisibility(View.VISIBLE);
                // 显示退款提示
                tvGrouponRefund.setVisibility(View.VISIBLE);
                // 2.重新开团
                tvGrouponAction.setText(getString(R.string.xesmall_groupon_stu_reopen));
                tvGrouponAction.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 是否是从订单支付成功进来，且是开团操作
     */
    private boolean isOpenGrouponFromSucc() {
        return isFromOrderPaySucc() && grouponEntity.isOpenGroupon();
    }

    private boolean isOpenGrouponEnd(long time) {
        return grouponEntity.isGrouponSucc() && time <= 0 && grouponEntity.isOpenGroupon();
    }

    /**
     * 刷新拼团时间
     */
    private void refreshGrouponingTimeCountDown(long time) {
        // Called on every tick with the remaining milliseconds and with 0 at the end; a positive
        // value redraws the time boxes after the fixed prefix label.
        if (time > 0) {
            // 倒计时没有结束
            setGrouponingTextDrawableRed("距结束", getTimeCountDownStr(time), tvGrouponTime);
        } else {
            // 倒计时结束
            if (grouponEntity.isOpenGroupon() && grouponEntity.isGrouponJoined()) { // 开团，变成拼团成功
                // Hiding everything first also hides the action button, so the success state shows
                // no button.
                setViewGone();
                setGrouponSuccPayStatus();
            } else { // 拼团失败
                // The failure path posts the same event as the failed branch in setGrouponStatus
                // and sets the flag that changes the button click.
                EventBus.getDefault().post(new OrderDetailEvent.GrouponFailEvent());
                setGrouponFailCommon();
            }
        }
    }

    private String getTimeCountDownStr(long time) {
        // The remaining time is added to today's local midnight and formatted as a time of day,
        // which gives hours, minutes and seconds below 24 hours.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        String string = XesTimerUtils.long2String(calendar.getTimeInMillis() + time, XesTimerUtils.dateFormatHHmmss);
        // Whole days are counted separately because the time-of-day format wraps at 24 hours.
        long day = time / (24 * 60 * 60 * 1000);
        if (day > 0) {
            String[] split = string.split(":");
            // Days are folded back into the hour field; 90061000 ms (1 day, 1 h, 1 min, 1 s)
            // formats as 01:01:01 and becomes 25:01:01. This needs three colon-separated fields in
            // the formatted string.
            string = (Long.parseLong(split[0]) + day * 24) + ":" + split[1] + ":" + split[2];
        }
        return string;
    }


    private void startGrouponingPayStatusTimerDown(long downCountTime) {
        // Only a positive duration starts the timer, ticking every 1000 ms; zero or a negative
        // value triggers the end handling at once.
        if (downCountTime > 0) {
            timer = new Timer(downCountTime, COUNT_DOWN_INTERVAL);
            timer.start();
        } else {
            // 不启动定时器
            refreshGrouponingTimeCountDown(0);
        }
    }

    /**
     * 设置拼团失败通用文案
     */
    private void setGrouponFailCommon() {
        // The flag is set before any views change, so clicks handled after this call show the
        // failure tip.
        isGrouponFail = true;
        // The "reopen within N hours" line appears only when an expiry value exists; otherwise the
        // count line is hidden.
        if (!TextUtils.isEmpty(grouponEntity.getGrouponExpires())) {
            // 拼团失败，在几小时内可以重新开团
            tvGrouponPayCount.setText(String.format(getString(R.string.xesmall_groupon_fail_in_x_h), grouponEntity.getGrouponExpires()));
            tvGrouponPayCount.setTextColor(getColor(R.color.COLOR_333333));
            tvGrouponPayCount.setTextSize(15);
            tvGrouponPayCount.setVisibility(View.VISIBLE);
        } else {
            tvGrouponPayCount.setVisibility(View.GONE);
        }
        // 显示退款提示
        tvGrouponRefund.setVisibility(View.VISIBLE);
        // 1.拼团失败
        setGrouponFailPayStatus();
    }

    /**
     * 拼团成功
     */
    private void setGrouponSuccPayStatus() {
        // 拼团成功
        vOrderPintuanStatus.setBackgroundResource(R.drawable.icon_order_detail_pintuan_success);
        // 隐藏拼团时间
        tvGrouponTime.setVisibility(View.GONE);
        // 已加入XX拼团群
        setGrouponingJoinedGroupon();
    }

    /**
     * 拼团失败
     */
    private void setGrouponFailPayStatus() {
        // 拼团失败
        vOrderPintuanStatus.setBackgroundResource(R.drawable.icon_order_detail_pintuan_fail);
        // 隐藏拼团时间
        tvGrouponTime.setVisibility(View.GONE);
    }

    /**
     * 设置未付款的人数
     */
    private void setGrouponingPayingCount() {
        // Counts members whose isPaying flag is set; a null list counts as zero.
        int stuPayingCount = calcStuPayingCount(grouponEntity.getStuInfos());
        // At zero the count line is left as the previous call set it.
        if (stuPayingCount > 0) {
            String format = String.format(getString(R.string.xesmall_groupon_stu_paying_count), stuPayingCount);
            SpannableString spannableString = new SpannableString(format);
            int colorPartner = getColor(R.color.COLOR_F13232);
            // The red span always covers just the one character at offset 1 of the formatted text,
            // whatever the length of the count.
            spannableString.setSpan(new ForegroundColorSpan(colorPartner), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGrouponPayCount.setText(spannableString);
            tvGrouponPayCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置已加入XX拼团群
     */
    private void setGrouponingJoinedGroupon() {
        // Replaces any count text with the joined-group message and hides the countdown.
        tvGrouponPayCount.setText(getString(R.string.xesmall_groupon_staus_joned_new));
        tvGrouponPayCount.setVisibility(View.VISIBLE);
        tvGrouponTime.setVisibility(View.GONE);
    }

    /**
     * 设置还需邀请的人数
     */
    private void setGrouponingInviteCount() {
        // A null member list counts as zero members.
        int stuCount = (grouponEntity.getStuInfos() != null ? grouponEntity.getStuInfos().size() : 0);
        // Still needed = group size minus members; a group of 5 with 2 members needs 3.
        int count = grouponEntity.getGrouponNum() - stuCount;
        // The line is hidden when the member count reaches or exceeds the group size.
        if (count > 0) {
            String value = String.valueOf(count);
            String format = String.format(getString(R.string.xesmall_groupon_stu_invite_count_new), value);
            SpannableString spannableString = new SpannableString(format);
            int colorPartner = getColor(R.color.COLOR_F93834);
            // The highlight starts at offset 2 and spans the number's digits, so for 3 it covers
            // [2, 3) and for 12 it covers [2, 4).
            spannableString.setSpan(new ForegroundColorSpan(colorPartner), 2, 2 + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGrouponPayCount.setTextSize(13);
            tvGrouponPayCount.setText(spannableString);
            tvGrouponPayCount.setVisibility(View.VISIBLE);
        } else {
            tvGrouponPayCount.setVisibility(View.GONE);
        }
    }

    private Drawable createDrawable(String text, int bgColor, int txtColor, int textSize, int singleTextWidth) {
        // The box width grows with the text: 2 characters at 10dp each give a 20dp by 20dp box,
        // and one colon at 11dp gives 11dp by 20dp.
        int len = text.length();
        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(bgColor);
        drawable.setCornerRadius(XesDensityUtils.dp2px(4));
        drawable.setSize(len * XesDensityUtils.dp2px(singleTextWidth), XesDensityUtils.dp2px(20));
        drawable.setDrawText(text);
        drawable.setDrawTextColor(txtColor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(textSize));
        // ImageSpan lays out by the drawable's bounds, so they are set to the intrinsic size from
        // setSize.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }


    /**
     * 设置倒计时文案，时分秒数字使用红色背景
     */
    private void setGrouponingTextDrawableRed(final String strTxt, String strNumColor, TextView tvScore) {
        // The time string is cut at each colon, so "25:01:01" yields three red boxes separated by
        // two colon boxes.
        final String[] split = strNumColor.split(":");
        final int colorYellow = getColor(R.color.COLOR_FF5E50);
        final int colorWhite = getColor(R.color.white);
        final int colorRed = getColor(R.color.COLOR_F93834);
        final int colorTransparent = getColor(R.color.transparent);
        final int colorDef = getColor(R.color.COLOR_333333);
        tvScore.setTextColor(colorDef);
        tvScore.setTextSize(15);
        // setText here also replaces the previous tick's content, and the appends below build on
        // it.
        if (!TextUtils.isEmpty(strTxt)) {
            String txt = strTxt + " ";
            SpannableString spString = new SpannableString(txt);
            spString.setSpan(new ForegroundColorSpan(colorDef), 0, strTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvScore.setText(spString);
        }
        // Each field becomes an ImageSpan over its own characters, so the text stays the same
        // while a red box with white digits is drawn in its place.
        int length = split.length;
        for (int i = 0; i < length; i++) {
            String txt = split[i];
            SpannableString spString = new SpannableString(txt);
            ImageSpan imageSpan = new ImageSpan(createDrawable(txt, colorRed, colorWhite, 14, 10));
            spString.setSpan(imageSpan, 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvScore.append(spString);
            // No separator follows the last field.
            if (i != (length - 1)) {
                SpannableString txtTime = new SpannableString(":");
                // The colon box has a transparent background and the default text colour, so only
                // the colon shows.
                ImageSpan imageSpanTime = new ImageSpan(createDrawable(":", colorTransparent, colorDef, 14, 11));
                txtTime.setSpan(imageSpanTime, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvScore.append(txtTime);
            }
        }
    }


    /**
     * Countdown that routes each tick's remaining time and the final zero into
     * refreshGrouponingTimeCountDown.
     */
    private class Timer extends XesSafeCountDownTimer {
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick redraws the whole time line.
            refreshGrouponingTimeCountDown(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Finish passes 0, which takes the success-or-failure end path.
            refreshGrouponingTimeCountDown(0);
        }
    }

    /**
     * Span that draws its text in its own colour and sp size, centred vertically in the line
     * instead of sharing the surrounding baseline.
     */
    private static class TextSizeVerticalCenterSpan extends ReplacementSpan {

        private int color;

        private int fontSizeSp;

        private Context context;

        public TextSizeVerticalCenterSpan(Context context, int color, int fontSizeSp) {
            this.context = context;
            this.color = color;
            this.fontSizeSp = fontSizeSp;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is measured with the custom paint so that it matches the text drawn; the
            // font metrics are left unchanged, so the line height is unaffected.
            CharSequence charSequence = text.subSequence(start, end);
            TextPaint customTextPaint = getCustomTextPaint(paint);
            return (int) customTextPaint.measureText(charSequence.toString());
        }


        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            CharSequence charSequence = text.subSequence(start, end);
            TextPaint customTextPaint = getCustomTextPaint(paint);
            Paint.FontMetricsInt metricsInt = customTextPaint.getFontMetricsInt();
            // The baseline shifts so the text's middle, y plus half of ascent plus descent, lands
            // on the line's middle; with top 0, bottom 40, y 30, ascent -20 and descent 5 the
            // shift is 22 - 20 = 2, so drawing happens at 28.
            canvas.drawText(charSequence.toString(), x, y - ((y + metricsInt.descent + y + metricsInt.ascent) / 2 - (bottom + top) / 2), customTextPaint);
        }

        private TextPaint getCustomTextPaint(Paint srcPaint) {
            // A fresh paint is copied from the source paint for each call, so the span's colour
            // and size never change the paint used for the rest of the line.
            TextPaint textPaint = new TextPaint(srcPaint);
            textPaint.setColor(color);
            textPaint.setTextSize(XesDensityUtils.sp2px(fontSizeSp));
            return textPaint;
        }

    }

    /**
     * Counts the members flagged as paying; a null list gives 0.
     */
    private int calcStuPayingCount(List<OrderDetailGrouponEntity.StuInfo> stuInfos) {
        int count = 0;
        if (stuInfos != null) {
            for (OrderDetailGrouponEntity.StuInfo info : stuInfos) {
                if (info.isPaying()) {
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * 是否从订单详情页
     */
    private boolean isFromOrderDetail() {
        return fromType == FROM_TYPE_ORDER_DETAIL;
    }

    /**
     * 是否从订单支付成功页进入
     */
    public boolean isFromOrderPaySucc() {
        return fromType == FROM_TYPE_ORDER_PAY_SUCC;
    }

    private String getFromWhichActivityName() {
        // Used as the source name for the course page; unknown sources give an empty string.
        return isFromOrderDetail() ? FROM_TYPE_STR_ORDER_LIST_DETAIL : (isFromOrderPaySucc() ? FROM_TYPE_STR_ORDER_PAY_SUCCESS : "");
    }


    /**
     * 释放资源
     */
    public void freePager() {
        // Cancelling stops further ticks, which would otherwise keep updating this page's views.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clears the share screen's static callback.
        XesShareActivity.setCallBack(null);
    }

    private void requestSharePoster() {
        // The instance version opens the entity's poster link through the router rather than
        // calling the static poster request, then records a click with order, course and group
        // ids.
        StartPath.start(activity, grouponEntity.getGroupPosterUrl());
        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_008), grouponEntity.getOrderNum(), vCourseId, groupId);
    }

    public static void requestSharePoster(OrderDetailBll orderDetailBll, final boolean isOpenGrouponOn, final String orderNo, final Activity activity, final boolean isMaster) {
        // Same request with no share listener, so the share results are not passed on.
        requestSharePoster(orderDetailBll, isOpenGrouponOn, orderNo, activity, isMaster, null);
    }

    public static void requestSharePoster(OrderDetailBll orderDetailBll, final boolean isOpenGrouponOn, final String
            orderNo, final Activity activity, final boolean isMaster, final XesShareListener xesShareListener) {
        // A null business object is replaced with a new one bound to the activity.
        if (orderDetailBll == null) {
            orderDetailBll = new OrderDetailBll(activity);
        }
        orderDetailBll.getGrouponSharePoster(isOpenGrouponOn, orderNo, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                GrouponSharePosterEntity bean = (GrouponSharePosterEntity) objData[0];
                // The share starts only when the response carries a non-empty poster image URL; a
                // null bean or an empty URL shows the download-failure toast.
                if (bean != null && !TextUtils.isEmpty(bean.getPosterImageUrl())) {
                    share(activity, bean, isOpenGrouponOn, isMaster, orderNo, xesShareListener);
                } else {
                    XesToastUtils.showToast(activity, activity.getString(R.string.xesmall_groupon_download_shareimg_fail));
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // A request failure also ends in the download-failure toast after the base class
                // handling.
                super.onDataFail(errStatus, failMsg);
                XesToastUtils.showToast(activity, activity.getString(R.string.xesmall_groupon_download_shareimg_fail));
            }
        });
    }

    public static void share(final Activity activity, GrouponSharePosterEntity bean, final boolean isOpenGrouponOn, boolean isMaster, String orderNo, final XesShareListener xesShareListener) {
        // The poster image URL is used as both the share link and the share image.
        String posterImgUrl = bean.getPosterImageUrl();
        String defaultTitle = activity.getResources().getString(R.string.xesmall_groupon_stu_invite);
        String wxShareTitle = bean.getWxShareTitle();
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setUrl(posterImgUrl);
        shareEntity.setDescription(defaultTitle);
        // The title falls back to the invite text when no share title is returned; the description
        // is always the invite text.
        shareEntity.setTitle(TextUtils.isEmpty(wxShareTitle) ? defaultTitle : wxShareTitle);
        shareEntity.setImgUrl(posterImgUrl);
        shareEntity.setWxMiniPageThumbImageUrl(bean.getMiniPageImageUrl());
        shareEntity.setDefaultThumbDrawableId(R.drawable.xes_share_mini_default);
        shareEntity.setShareScene(47);
        shareEntity.setShareType(2);
        // Mini-program fields are filled only when opening a group: the master shares the join
        // page carrying the order number, and everyone else shares the index page.
        if (isOpenGrouponOn) { // 开团传入参数
            if (isMaster) {
                shareEntity.setWxMiniPath(String.format(WXMINI_PAGES_GROUPON_JOIN_FORMAT, orderNo));
            } else {
                shareEntity.setWxMiniPath(WXMINI_PAGES_GROUPON_INDEX);
            }
            shareEntity.setWxMiniId(WXMINI_GROUPON_ID);
            // The program type depends on the debug build flag.
            shareEntity.setWxMiniProgramType(AppConfig.DEBUG ? 2 : 0);
        }

        XesShare.openXesShare(activity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareInterceptorListener() {
            @Override
            public boolean onInterceptor(XesShareEntity xesShareEntity, ShareEntity shareEntity) {
                // Only when opening a group and the chosen channel type is 1 does this interceptor
                // send the mini-program share itself; it returns true exactly in that case.
                boolean isWXMini = isOpenGrouponOn && 1 == xesShareEntity.getType();
                if (isWXMini) { // 微信小程序单独处理
                    new XesShareBll(activity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId()).wxMiniShare(shareEntity);
                }
                return isWXMini;
            }

            @Override
            public void onSuccess(int type) {
                // Each result is passed to the caller's listener only when one was given.
                if (xesShareListener != null) {
                    xesShareListener.onSuccess(type);
                }
            }

            @Override
            public void onFailed(int type) {
                if (xesShareListener != null) {
                    xesShareListener.onFailed(type);
                }
            }

            @Override
            public void onCancel(int type) {
                if (xesShareListener != null) {
                    xesShareListener.onCancel(type);
                }
            }
        });
    }


    private void buryClickShareType(int type, String vCourseId, String grouponId) {
        BuryUtil.click(R.string.xesmall_click_02_24_001, vCourseId, grouponId, type);
    }

    private void buryClickShareCancel(String vCourseId, String grouponId) {
        BuryUtil.click(R.string.xesmall_click_02_24_002, vCourseId, grouponId);
    }
}
