/*
 * Shows the state of a group-buy order in a pager: a status line, a row of member avatars with
 * empty slots, a count line, a refund note and one action button. The constructor stores the order
 * entity and the source screen, then initData picks the status display and builds the avatar row,
 * and initListener wires the action button and the expand arrow; both need the views that initView
 * assigns. While the group is still open, a one-second countdown redraws the remaining time on
 * each tick. At zero it switches to the success display, or it posts a failure event and sets a
 * flag that the action button checks. The button either opens another screen or fetches a share
 * poster and hands it to the share sheet, and freePager stops the countdown and clears the share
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
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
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

/**
 * @Description: 拼团中的状态
 */
public class CourseDetailGrouponInvitePager extends BasePager<OrderDetailGrouponEntity> {

    /**
     * Mini-program id, set on the share entity only when the shared group was opened by this
     * order.
     */
    private static final String WXMINI_GROUPON_ID = "gh_50e4e1c92eda";
    private static final String WXMINI_PAGES_GROUPON_INDEX = "/pages/index/index";//拼团首页

    /**
     * Join-page path for the share; the order number fills the placeholder, so order "A1" gives
     * "/pages/joinGroup/index?order=A1". Only the group master gets this path.
     */
    private static final String WXMINI_PAGES_GROUPON_JOIN_FORMAT = "/pages/joinGroup/index?order=%s";

    private static final String WXMINI_PAGES_GROUPON_JOIN = "/pages/joinGroup/index";//参团页面

    /**
     * fromType values passed to the constructor; isFromOrderPaySucc and isFromOrderDetail compare
     * against them, and any other value counts as neither.
     */
    public static final int FROM_TYPE_ORDER_PAY_SUCC = 1;//正式课程订单支付成功发起拼团
    public static final int FROM_TYPE_ORDER_DETAIL = 2;//正式课程订单详情发起拼团
    /*****************来至哪个界面****************************/
    private static final String FROM_TYPE_STR_ORDER_PAY_SUCCESS = "OrderPaySuccessActivity";
    private static final String FROM_TYPE_STR_ORDER_LIST_DETAIL = "OrderListDetailActivity";
    /**
     * Countdown tick length in milliseconds, so the remaining time is redrawn once a second.
     */
    private static final int COUNT_DOWN_INTERVAL = 1000;
    private Activity activity;
    private OrderDetailGrouponEntity grouponEntity;
    private String vCourseId;
    private String classId;//班级ID
    private String groupId;//班级组ID
    private String grouponId;//拼团ID
    /**
     * The running countdown, if any; startGrouponingPayStatusTimerDown creates it and freePager
     * cancels it and sets it back to null.
     */
    private Timer timer;
    private int fromType;
    private OrderDetailBll orderDetailBll;
    /**
     * Set only by setGrouponFailCommon once the countdown ends without a successful join; after
     * that the action button shows a toast instead of acting.
     */
    private boolean isGrouponFail;
    private final static int DAY_OF_24_HOURS = 24;

    /**
     * Slot kinds for makeStu: an empty slot gets no avatar or background, while a joined student
     * gets both.
     */
    int TYPE_STU_EMPTY = 1;
    int TYPE_STU_ADD = 2;

    public CourseDetailGrouponInvitePager(Activity context, OrderDetailGrouponEntity grouponEntity,
                                          String vCourseId, String groupId, String classId, int fromType) {
        // The entity is kept by reference, and setCourseId writes vCourseId into the caller's own
        // entity object.
        super(context);
        this.activity = context;
        this.grouponEntity = grouponEntity;
        this.vCourseId = vCourseId;
        this.groupId = groupId;
        this.classId = classId;
        this.fromType = fromType;
        grouponId = grouponEntity.getGrouponId();
        grouponEntity.setCourseId(vCourseId);
        orderDetailBll = new OrderDetailBll(mContext);
        // initData and initListener dereference tvGrouponStatus, tvGrouponAction and llStuMain, so
        // initView must already have assigned them when these calls run.
        initData();
        initListener();
    }

    /*****************控件****************************/
    private GridView gvGrouponStu;
    private TextView tvGrouponStatus;
    private TextView tvGrouponAction;
    private TextView tvGrouponPayCount;
    private TextView tvGrouponRefund;
    private View vEmpty;
    private View vGap;


    @Override
    public View initView() {
        // Every view used later is looked up here; tvExpandArrow and llStuMain are assigned in
        // this method as well, even though their fields are declared further down.
        mView = View.inflate(mContext, R.layout.page_order_groupon_stu_invite, null);
        gvGrouponStu = (GridView) mView.findViewById(R.id.gv_order_groupon_stu_container);
        tvGrouponStatus = (TextView) mView.findViewById(R.id.v_order_groupon_status);
        tvGrouponAction = (TextView) mView.findViewById(R.id.tv_order_groupon_action);
        tvGrouponPayCount = (TextView) mView.findViewById(R.id.v_order_groupon_stu_pay_count);
        tvGrouponRefund = (TextView) mView.findViewById(R.id.v_order_groupon_stu_pay_refund);
        vEmpty = mView.findViewById(R.id.v_order_groupon_paysucc_empty);
        vGap = mView.findViewById(R.id.v_order_groupon_paysucc_gap);

        tvExpandArrow = (TextView) mView.findViewById(R.id.tv_order_groupon_stu_expend_arrow);
        llStuMain = (LinearLayout) mView.findViewById(R.id.ll_order_groupon_stu_group);
        // Starts with every optional row hidden; setGrouponStatus then shows only the rows the
        // current state needs.
        setViewGone();
        return mView;
    }

    @Override
    public void initData() {
        // The status runs first because it may start the countdown; the avatar row does not depend
        // on it.
        setGrouponStatus();
        setGrouponStuInfo();
    }

    @Override
    public void initListener() {
        tvGrouponAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local flag takes priority over the entity, because the countdown can end in
                // failure while the entity still reports the group as in progress.
                if (isGrouponFail) {
                    XesToastUtils.showToast(mContext, getString(R.string.xesmall_groupon_fail_tip));
                    return;
                }
                // A failed group reopens the course page so a new group can be started; the
                // tracking events fire only when the page was opened from order details.
                if (grouponEntity.isGrouponFail()) {
                    //拼团重新开启埋点
                    if (isFromOrderDetail()) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_009),
                                grouponEntity.getOrderNum(), vCourseId);
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1310008));
                    }
                    CourseDetailMallActivity.intentTo(mContext, vCourseId, groupId, classId, getFromWhichActivityName());
                } else if (grouponEntity.isOpenGroupon()) {//我发起的拼团
                    // After payment, once the group has been joined or has succeeded, there is
                    // nothing left to share, so the button goes to the home course tab instead.
                    if (isFromOrderPaySucc() && (grouponEntity.isGrouponJoined() || grouponEntity.isGrouponSucc())) {
                        Intent intent = MainEnter.gotoNewTaskHomeCourseTab(activity);
                        activity.startActivity(intent);
                    } else {
                        // A joined member who is not the master also goes to the home tab; only
                        // the master, or a group not yet joined, requests a poster.
                        if (grouponEntity.isGrouponJoined() && !grouponEntity.isMaster()) {
                            //我参加的拼团，分享文案仅显示 “扫码查看更多科目"
                            Intent intent = MainEnter.gotoNewTaskHomeCourseTab(activity);
                            activity.startActivity(intent);
                        } else {
                            requestSharePoster();
                        }
                    }
                } else if (grouponEntity.isGrouponing()) {
                    //正式课程订单支付成功发起拼团
                    if (isFromOrderPaySucc()) {
                        // Logs a different event id depending on the source screen; the poster
                        // request that follows is the same in both cases.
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
            public void onClick(View v) {
                // The selected state means "expanded". The label and icon are set for the opposite
                // state, and only then is the selection flipped, so each click swaps between the
                // two.
                if (tvExpandArrow.isSelected()) {
                    tvExpandArrow.setText(getString(R.string.xesmall_groupon_arrow_show_more));
                    setExpandArrowDrawable(R.drawable.ic_xesmall_grade_filter_expand_tab_down);
                    UmsAgentManager.umsAgentCustomerBusiness(activity, getString(R.string.xesmall_1310010), grouponEntity.getOrderNum());
                } else {
                    tvExpandArrow.setText(getString(R.string.xesmall_groupon_arrow_hide_more));
                    setExpandArrowDrawable(R.drawable.ic_xesmall_grade_filter_expand_tab_up_grey);
                    UmsAgentManager.umsAgentCustomerBusiness(activity, getString(R.string.xesmall_1310009), grouponEntity.getOrderNum());
                }
                tvExpandArrow.setSelected(!tvExpandArrow.isSelected());
                // The adapter hears about the new expanded state only when one has been set.
                if (stuInfoAdapter != null) {
                    stuInfoAdapter.setShowMore(tvExpandArrow.isSelected());
                    stuInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setExpandArrowDrawable(int drawId) {
        Drawable drawable = getDrawable(drawId);
        int width = XesDensityUtils.dp2px(5);
        // The arrow drawable is 10dp wide and 5dp tall and sits below the text, because it is
        // passed as the bottom compound drawable.
        drawable.setBounds(0, 0, width + width, width);
        tvExpandArrow.setCompoundDrawables(null, null, null, drawable);
    }

    /*****************************************方法*************************************************/

    private OrderDetailGrouponStuInfoAdapter stuInfoAdapter;//已拼团学生信息适配器
    private LinearLayout llStuMain;
    private TextView tvExpandArrow;

    private String getString(int strId) {
        return mContext.getString(strId);
    }

    private int getColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    private Drawable getDrawable(int drawId) {
        return mContext.getResources().getDrawable(drawId);
    }

    private void makeStuInfo() {
        LinearLayout inflate = new LinearLayout(mContext);
        List<OrderDetailGrouponEntity.StuInfo> stuInfos = grouponEntity.getStuInfos();
        int grouponNum = grouponEntity.getGrouponNum();
        int size = stuInfos.size();
        int emptySize = grouponNum - stuInfos.size();
        if (grouponNum > 5) {
            int all;
            if (emptySize > 0)
                all = 3;
            else
                all = 5;
            int addStuSize = Math.min(size, all);
            int emptyStuSize = Math.min(3, emptySize);
            int imgSize = XesDensityUtils.dp2px(10);
            for (int i = 0; i < addStuSize; i++) {
                View stuView = getStuView(stuInfos.get(i), TYPE_STU_ADD);
                if (i > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stuView.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    layoutParams.leftMargin = XesDensityUtils.dp2px(-16);
                    stuView.setLayoutParams(layoutParams);
                }
                ViewCompat.setTranslationZ(stuView, imgSize);
                inflate.addView(stuView);
            }
            if (addStuSize > 3) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.leftMargin = XesDensityUtils.dp2px(4);
                textView.setLayoutParams(layoutParams);
                textView.setText("...");
                textView.setTextSize(16);
                textView.setTextColor(getColor(R.color.COLOR_666666));
                inflate.addView(textView);
            }

            for (int i = 0; i < emptyStuSize; i++) {
                View stuView = getStuView(null, TYPE_STU_EMPTY);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stuView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (i > 0) {
                    layoutParams.leftMargin = XesDensityUtils.dp2px(-16);
                } else {
                    layoutParams.leftMargin = XesDensityUtils.dp2px(14);
                }
                stuView.setLayoutParams(layoutParams);
                ViewCompat.setTranslationZ(stuView, imgSize);
                inflate.addView(stuView);
            }
            if (addStuSize > 3) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.leftMargin = XesDensityUtils.dp2px(4);
                textView.setLayoutParams(layoutParams);
                textView.setText("...");
                textView.setTextSize(16);
                textView.setTextColor(getColor(R.color.COLOR_666666));
                inflate.addView(textView);
            }
        } else {
            for (int i = 0; i < size; i++) {
                View stuView = getStuView(stuInfos.get(i), TYPE_STU_ADD);
                if (i > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stuView.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    layoutParams.leftMargin = XesDensityUtils.dp2px(14);
                    stuView.setLayoutParams(layoutParams);
                }
                inflate.addView(stuView);
            }
            for (int i = size; i < size + emptySize; i++) {
                View stuView = getStuView(null, TYPE_STU_EMPTY);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stuView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.leftMargin = XesDensityUtils.dp2px(14);
                stuView.setLayoutParams(layoutParams);
                inflate.addView(stuView);
            }
        }
    }

    private View getStuView(OrderDetailGrouponEntity.StuInfo stuInfo, int type) {
        View inflate = View.inflate(mContext, R.layout.item_order_groupon_stu, null);
        ImageView heada = (ImageView) inflate.findViewById(R.id.iv_order_list_groupon_stu_avatar);
        View name = inflate.findViewById(R.id.tv_order_list_groupon_stu_is_master);
        TextView nameView = (TextView) inflate.findViewById(R.id.tv_order_list_groupon_stu_name);
        if (stuInfo != null && stuInfo.isGroupMaster()) {
            nameView.setText(stuInfo.getName());
            name.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
        } else {
            name.setVisibility(View.INVISIBLE);
            nameView.setVisibility(View.INVISIBLE);
        }
        if (stuInfo != null && type != TYPE_STU_EMPTY) {
            ImageLoader.with(mContext).placeHolder(R.drawable.xesmall_groupon_def_header)
                    .load(stuInfo.getAvatarPath()).into(heada);
        }
        return inflate;
    }

    private void makeStuInfoView() {
        // Rebuilds the avatar row in llStuMain from scratch, so calling it again after the data
        // changes leaves no stale children.
        LinearLayout inflate = llStuMain;
        if (inflate.getChildCount() > 0) {
            inflate.removeAllViews();
        }
        List<OrderDetailGrouponEntity.StuInfo> stuInfos = grouponEntity.getStuInfos();
        int size = stuInfos.size();
        // Taking the larger of the group size and the member count keeps emptySize at zero or
        // above, even when more students than the group size are listed.
        int grouponNum = Math.max(grouponEntity.getGrouponNum(), size);
        int emptySize = grouponNum - stuInfos.size();
        // Groups larger than five are shown compactly. There are at most 3 member avatars while
        // slots remain open, or 5 when the group is full, then at most 3 empty slots, each run
        // followed by "..." when it holds more than 3.
        if (grouponNum > 5) {
            int all;
            // Example: group size 8 with 2 members gives emptySize 6, all 3 and addStuSize 2, so
            // no dots follow the members; emptyStuSize is 3, and dots follow because 6 > 3.
            if (emptySize > 0)
                all = 3;
            else
                all = 5;
            int addStuSize = Math.min(size, all);
            int emptyStuSize = Math.min(3, emptySize);

            for (int i = 0; i < addStuSize; i++) {
                View view = makeStu(stuInfos.get(i), TYPE_STU_ADD);
                // After the first avatar, each one uses a -16dp margin so it overlaps the one
                // before it. The translationZ passed here falls from left to right, so the
                // leftmost avatar is drawn on top.
                inflate.addView(makeStuWithMargin(view, addStuSize, i, i > 0 ? -16 : 0, true));
            }
            // This checks the full member count, not the number drawn: 4 members in a group of 6
            // show 3 avatars, then "...".
            if (size > 3) {
                makeSoOn(inflate);
            }

            for (int i = 0; i < emptyStuSize; i++) {
                View view = makeStu(null, TYPE_STU_EMPTY);
                // The first empty slot sits 14dp after the members, and the ones after it overlap
                // by 16dp like the member avatars.
                inflate.addView(makeStuWithMargin(view, emptyStuSize, i, i > 0 ? -16 : 14, true));
            }
            if (emptySize > 3) {
                makeSoOn(inflate);
            }
        } else {
            // Small groups show every member and every empty slot side by side with 14dp gaps and
            // no overlap or depth.
            for (int i = 0; i < size; i++) {
                View view = makeStu(stuInfos.get(i), TYPE_STU_ADD);
                inflate.addView(makeStuWithMargin(view, size, i, i > 0 ? 14 : 0, false));
            }
            // The size and index passed here affect only translationZ, which is off in this
            // branch, so they have no visible effect.
            for (int i = 0; i < emptySize; i++) {
                View view = makeStu(null, TYPE_STU_EMPTY);
                inflate.addView(makeStuWithMargin(view, size, i, 14, false));
            }
        }
    }

    /**
     * Sets widthDp as the left margin, in dp, and creates WRAP_CONTENT params when the inflated
     * view has none. With needTransX, z is 10dp times (size - i); for size 3 that gives 30, 20 and
     * 10dp, so earlier views stack above later ones.
     */
    private View makeStuWithMargin(View view, int size, int i, int widthDp, boolean needTransX) {
        int imgSize = XesDensityUtils.dp2px(10);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.leftMargin = XesDensityUtils.dp2px(widthDp);
        view.setLayoutParams(layoutParams);
        if (needTransX) {
            // Depth decides which overlapping avatar draws on top; without it, the later siblings
            // in the LinearLayout would cover the earlier ones.
            ViewCompat.setTranslationZ(view, imgSize * (size - i));
        }
        return view;
    }

    /**
     * Adds a grey "..." label to the row. Its 38dp height, 7dp top margin and centred gravity line
     * it up with the avatar circles beside it.
     */
    private void makeSoOn(LinearLayout inflate) {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.leftMargin = XesDensityUtils.dp2px(4);
        layoutParams.topMargin = XesDensityUtils.dp2px(7);
        // A fixed height plus setIncludeFontPadding(false) keeps the dots vertically centred
        // against the avatars instead of sitting on the font's own padding.
        layoutParams.height = XesDensityUtils.dp2px(38);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams);
        textView.setIncludeFontPadding(false);
        textView.setText("...");
        textView.setTextSize(16);
        textView.setTextColor(getColor(R.color.COLOR_666666));
        inflate.addView(textView);
    }

    /**
     * Inflates one avatar slot. The master badge and name are shown only for the group master;
     * other slots use INVISIBLE rather than GONE, so every slot keeps the same height and the row
     * stays aligned.
     */
    private View makeStu(OrderDetailGrouponEntity.StuInfo stuInfo, int type) {
        View inflate = View.inflate(mContext, R.layout.item_order_groupon_stu, null);
        FrameLayout bg = (FrameLayout) inflate.findViewById(R.id.fl_order_list_groupon_stu_is_master);
        ImageView heada = (ImageView) inflate.findViewById(R.id.iv_order_list_groupon_stu_avatar);
        View name = inflate.findViewById(R.id.tv_order_list_groupon_stu_is_master);
        TextView nameView = (TextView) inflate.findViewById(R.id.tv_order_list_groupon_stu_name);
        if (stuInfo != null && stuInfo.isGroupMaster()) {
            nameView.setText(stuInfo.getName());
            name.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
        } else {
            name.setVisibility(View.INVISIBLE);
            nameView.setVisibility(View.INVISIBLE);
        }
        // An empty slot has no background and 2dp padding. A joined student gets the rounded grey
        // background and 1dp padding, so the ring around the avatar stays thin while the outer
        // size stays close.
        int padding = XesDensityUtils.dp2px(2);
        // A null stuInfo, or the empty type, leaves the ImageView with whatever image the layout
        // defines.
        if (stuInfo != null && type != TYPE_STU_EMPTY) {
            bg.setBackgroundResource(R.drawable.shape_corners_20_f1f1f1);
            ImageLoader.with(mContext).placeHolder(R.drawable.xesmall_groupon_def_header)
                    .load(stuInfo.getAvatarPath()).into(heada);
            padding = XesDensityUtils.dp2px(1);
        } else {
            bg.setBackgroundResource(0);
        }
        bg.setPadding(padding, padding, padding, padding);
        return inflate;
    }

    /**
     * 设置已拼团学生信息
     */
    private void setGrouponStuInfo() {
        makeStuInfoView();
    }

    /**
     * Hides the optional rows. initView calls it before any state is drawn, and so does the
     * countdown when it switches to success, which clears the invite and count rows.
     */
    private void setViewGone() {
        vEmpty.setVisibility(View.GONE);
        vGap.setVisibility(View.GONE);
        tvGrouponAction.setVisibility(View.GONE);
        tvGrouponRefund.setVisibility(View.GONE);
        tvGrouponPayCount.setVisibility(View.GONE);
    }

    /**
     * 设置拼团状态
     */
    private void setGrouponStatus() {
        // With no entity no status is drawn, and the rows stay hidden as initView left them.
        if (grouponEntity == null) {
            return;
        }
        // After payment, a group opened by this order is handled here before the general state
        // checks, and it always shows the action button and the spacer views.
        if (isOpenGrouponFromSucc()) {
            // Joined or successful means the group is complete, so the button offers to browse
            // more subjects instead of inviting others.
            if (grouponEntity.isGrouponJoined() || grouponEntity.isGrouponSucc()) {
                setGrouponSuccPayStatus();
                tvGrouponAction.setText(getString(R.string.xesmall_groupon_scan_more_subjects));
            } else {
                //我刚发起的拼团
                tvGrouponAction.setText(getString(R.string.xesmall_groupon_stu_invite));
                setGrouponingInviteCount();
                // The timer starts after the action text and invite count are set, since a zero
                // remaining time switches straight to the end state and may overwrite the status.
                startGrouponingPayStatusTimerDown(grouponEntity.getDownCountTime());
            }
            tvGrouponAction.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.VISIBLE);
            vGap.setVisibility(View.VISIBLE);
            return;
        }
        // While the group is still open, tvGrouponPayCount is written several times in turn, so
        // the last write wins.
        if (grouponEntity.isGrouponing()) {//拼团中
            tvGrouponAction.setText(getString(R.string.xesmall_groupon_stu_invite));
            tvGrouponAction.setVisibility(View.VISIBLE);
            setGrouponingInviteCount();
            // This overwrites the invite-count text set just above whenever at least one listed
            // student is still paying.
            setGrouponingPayingCount();
            // When the joined group was opened by this order, the master sees the "joined" text,
            // and other members get the count hidden and the browse-subjects button.
            if (grouponEntity.isGrouponJoined() && grouponEntity.isOpenGroupon()) {
                if (grouponEntity.isMaster()) {
                    setGrouponingJoinedGroupon();
                } else {
                    tvGrouponPayCount.setVisibility(View.GONE);
                    tvGrouponAction.setText(getString(R.string.xesmall_groupon_scan_more_subjects));
                }
            }
            if (isFromOrderPaySucc()) {
                vEmpty.setVisibility(View.VISIBLE);
                vGap.setVisibility(View.VISIBLE);
            }
            // The countdown starts last, so a remaining time of zero or less can at once replace
            // the status and count rows set above.
            startGrouponingPayStatusTimerDown(grouponEntity.getDownCountTime());
            return;
        }
        // A successful group shows only the success status and the spacer; the action button stays
        // hidden.
        if (grouponEntity.isGrouponSucc()) {//拼团成功
            setGrouponSuccPayStatus();
            vEmpty.setVisibility(View.VISIBLE);
            return;
        }
        if (grouponEntity.isGrouponFail()) {//拼团失败
            setGrouponFailPayStatus();
            // The failure branch fills in the expiry text even if it is empty, unlike
            // setGrouponFailCommon, which hides the row in that case.
            tvGrouponPayCount.setText(String.format(getString(R.string.xesmall_groupon_fail_in_x_h),
                    grouponEntity.getGrouponExpires()));
            tvGrouponPayCount.setVisibility(View.VISIBLE);
            tvGrouponRefund.setVisibility(View.VISIBLE);
            tvGrouponAction.setText(getString(R.string.xesmall_groupon_stu_reopen));
            tvGrouponAction.setVisibility(View.VISIBLE);
        }
    }

    private boolean isOpenGrouponFromSucc() {
        return isFromOrderPaySucc() && grouponEntity.isOpenGroupon();
    }

    private boolean isOpenGrouponEnd(long millisUntilFinished) {
        return grouponEntity.isGrouponSucc() && millisUntilFinished <= 0 && grouponEntity.isOpenGroupon();
    }

    private void setGrouponEndDisplay() {
        setGrouponEndPayStatus();
        tvGrouponAction.setVisibility(View.GONE);
        tvGrouponRefund.setVisibility(View.GONE);
        tvGrouponPayCount.setVisibility(View.GONE);
    }

    /**
     * Called on every tick and once at the end with 0. A positive time redraws the countdown
     * blocks; zero or less resolves the group's final state.
     */
    private void refreshGrouponingTimeCountDown(long remainTime) {
        if (remainTime > 0) {
            setGrouponingTextDrawableRed(getString(R.string.xesmall_groupon_end_sub), getTimeCountDownStr(remainTime), tvGrouponStatus);
        } else {
            // At the end, a group opened by this order and already joined counts as a success;
            // every other case is treated as a failure.
            if (grouponEntity.isOpenGroupon() && grouponEntity.isGrouponJoined()) {
                //刚好拼团成功
                setViewGone();
                setGrouponSuccPayStatus();
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                // The failure event goes out on the default EventBus before the view changes, so
                // subscribers learn of it even though this page only updates its own rows.
                EventBus.getDefault().post(new OrderDetailEvent.GrouponFailEvent());
                setGrouponFailCommon();
            }
        }
    }

    /**
     * Formats a remaining time as hours:minutes:seconds, with hours allowed to go past 23.
     */
    private String getTimeCountDownStr(long millisUntilFinished) {
        Calendar calendar = Calendar.getInstance();
        // Today's midnight is the base, so formatting midnight plus the remaining time shows only
        // the time-of-day part; for example, 3,725,000 ms gives 01:02:05.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long endMillis = calendar.getTimeInMillis();
        String time = XesTimerUtils.long2String(endMillis + millisUntilFinished, XesTimerUtils.dateFormatHHmmss);
        // The formatted hour wraps every 24 hours, so whole days are counted separately here and
        // added back into the hour field.
        long day = millisUntilFinished / 86400000L;
        if (day > 0) {
            // Example: 90,000,000 ms formats as 01:00:00 with day = 1, so the hour becomes 1 + 24
            // and the result is "25:00:00".
            String[] split = time.split(":");
            long dHour = Long.parseLong(split[0]);
            dHour = dHour + (day * DAY_OF_24_HOURS);
            time = dHour + ":" + split[1] + ":" + split[2];
        }
        return time;
    }

    private void startGrouponingPayStatusTimerDown(long remainTime) {
        // The cast needs tvGrouponStatus to sit in a LinearLayout. The 17dp top margin applies
        // whether or not the countdown runs.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvGrouponStatus.getLayoutParams();
        layoutParams.topMargin = XesDensityUtils.dp2px(17);
        tvGrouponStatus.setLayoutParams(layoutParams);
        // Only a positive remaining time creates and starts a timer; otherwise the end state is
        // drawn at once, on the same path that onFinish uses.
        if (remainTime > 0) {
            tvGrouponStatus.setTextSize(17);
            timer = new Timer(remainTime, COUNT_DOWN_INTERVAL);
            timer.start();
        } else {
            refreshGrouponingTimeCountDown(0);
        }
    }

    /**
     * Both callbacks delegate to refreshGrouponingTimeCountDown, so ticking and finishing share
     * one place where the state is decided.
     */
    private class Timer extends XesSafeCountDownTimer {
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            refreshGrouponingTimeCountDown(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            refreshGrouponingTimeCountDown(0);
        }
    }

    /**
     * Failure display used when the countdown ends. It sets the local fail flag first, so button
     * clicks from then on only show a toast.
     */
    private void setGrouponFailCommon() {
        isGrouponFail = true;
        String strGrouponExpires = grouponEntity.getGrouponExpires();
        // The "fails in X hours" line appears only when the expiry string is non-empty; otherwise
        // the row is hidden.
        if (!TextUtils.isEmpty(strGrouponExpires)) {
            tvGrouponPayCount.setText(String.format(getString(R.string.xesmall_groupon_fail_in_x_h),
                    grouponEntity.getGrouponExpires()));
            tvGrouponPayCount.setVisibility(View.VISIBLE);
        } else {
            tvGrouponPayCount.setVisibility(View.GONE);
        }
        tvGrouponRefund.setVisibility(View.VISIBLE);
        setGrouponFailPayStatus();
    }

    /**
     * Builds the status line from a string resource with an icon. The image span covers only the
     * first character, so that character is drawn as the icon and the rest of the text follows it.
     */
    private void setGrouponStatusDrawable(int statusStrId, int statusDrawableId) {
        String status = getString(statusStrId);
        Drawable drawable = getDrawable(statusDrawableId);
        SpannableString result = new SpannableString(status);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Bounds are set to the drawable's intrinsic size beforehand, since the image span draws
        // within the drawable's bounds.
        result.setSpan(new VericalImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGrouponStatus.setText(result);
    }

    private void setGrouponSuccPayStatus() {
        setGrouponStatusDrawable(R.string.xesmall_groupon_succ, R.drawable.xesmall_groupon_succ);
    }

    private void setGrouponFailPayStatus() {
        setGrouponStatusDrawable(R.string.xesmall_groupon_fail, R.drawable.xesmall_groupon_fail);
    }

    private void setGrouponEndPayStatus() {
        setGrouponStatusDrawable(R.string.xesmall_groupon_status_x_end, R.drawable.xesmall_groupon_succ);
    }

    /**
     * The row changes only when at least one listed student is still paying; with none, whatever
     * the row already shows stays as it is.
     */
    private void setGrouponingPayingCount() {
        int payCount = calcStuPayingCount(grouponEntity.getStuInfos());
        if (payCount > 0) {
            String text = String.format(getString(R.string.xesmall_groupon_stu_paying_count), payCount);
            SpannableString result = new SpannableString(text);
            //设置指定位置的文本色
            result.setSpan(new ForegroundColorSpan(getColor(R.color.COLOR_F13232)), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGrouponPayCount.setText(result);
            tvGrouponPayCount.setVisibility(View.VISIBLE);
        }
    }

    private void setGrouponingJoinedGroupon() {
        tvGrouponPayCount.setText(getString(R.string.xesmall_groupon_staus_joned));
        tvGrouponPayCount.setVisibility(View.VISIBLE);
    }

    /**
     * Shows how many more students are needed, which is the group size minus the number listed. A
     * null list counts as zero, so group size 5 with 3 listed gives 2.
     */
    private void setGrouponingInviteCount() {
        int hadPayCount = grouponEntity.getStuInfos() == null ? 0 : grouponEntity.getStuInfos().size();
        // A count of zero or below, when the list is as long as grouponNum or longer, hides the
        // line.
        int stuInviteCount = grouponEntity.getGrouponNum() - hadPayCount;
        if (stuInviteCount > 0) {
            String format = String.valueOf(stuInviteCount);
            String text = String.format(getString(R.string.xesmall_groupon_stu_invite_count), format);
            SpannableString result = new SpannableString(text);
            // The red span starts at index 2 and covers as many characters as the number has
            // digits; for count 12 it colours indices 2 and 3.
            result.setSpan(new ForegroundColorSpan(getColor(R.color.COLOR_F13232)), 2, 2 + format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGrouponPayCount.setTextSize(17);
            tvGrouponPayCount.setText(result);
            tvGrouponPayCount.setVisibility(View.VISIBLE);
        } else {
            tvGrouponPayCount.setVisibility(View.GONE);
        }
    }

    /**
     * Span that draws its text in its own colour and sp size, centred vertically in the line
     * instead of resting on the shared baseline.
     */
    private static class TextSizeVerticalCenterSpan extends ReplacementSpan {
        private Context context;
        private int color;
        private int fontSizeSp;

        public TextSizeVerticalCenterSpan(Context context, int color, int fontSizeSp) {
            this.context = context;
            this.color = color;
            this.fontSizeSp = fontSizeSp;
        }

        /**
         * The width comes from measuring the covered text with the custom paint, so the layout
         * reserves room for the span's larger or smaller font.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            //返回这段文字要画的区域宽度
            CharSequence subSequence = text.subSequence(start, end);
            return (int) getCustomTextPaint(paint).measureText(subSequence.toString());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            //绘制的逻辑
            CharSequence subSequence = text.subSequence(start, end);
            TextPaint customTextPaint = getCustomTextPaint(paint);
            Paint.FontMetricsInt fm = customTextPaint.getFontMetricsInt();
            // The baseline moves so that the text's middle, baseline plus half of ascent plus
            // descent, lands on the line's middle. Example: top 0, bottom 60, y 45, ascent -30 and
            // descent 8 give a text middle of 34 against a line middle of 30, so the text is drawn
            // at 41.
            canvas.drawText(subSequence.toString(), x,
                    //计算y轴坐标，让span后的内容居中
                    y - ((fm.descent + y + y + fm.ascent) / 2 - (bottom + top) / 2),
                    customTextPaint);
        }

        /**
         * A fresh TextPaint is copied from the incoming paint, so changing the colour and size
         * here leaves the shared line paint untouched.
         */
        private TextPaint getCustomTextPaint(Paint srcPaint) {
            TextPaint paint = new TextPaint(srcPaint);
            paint.setColor(color);
            paint.setTextSize(XesDensityUtils.sp2px(fontSizeSp));
            return paint;
        }
    }

    private void setGrouponingTextRed(String status, int start, int end, TextView tvGrouponStatus, boolean isExcludeDescent, int newFontSizeSp) {
        SpannableString result = new SpannableString(status);
        int color = getColor(R.color.COLOR_F13232);
        if (isExcludeDescent) {
            result.setSpan(new TextSizeVerticalCenterSpan(mContext, color, newFontSizeSp), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            result.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvGrouponStatus.setText(result);
    }

    /**
     * Makes a rounded rectangle with the text drawn inside it. It is 28dp tall, and its width is
     * textLengthDp times the character count; "25" with 16dp per character gives 32dp.
     */
    private Drawable createDrawable(String text, int textBgColorId, int textColorId, int textSizeDp, int textLengthDp) {
        int len = text.length();
        TextGradientDrawable textGradientDrawable = new TextGradientDrawable();
        textGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        textGradientDrawable.setColor(textBgColorId);
        textGradientDrawable.setCornerRadius(XesDensityUtils.dp2px(4));
        // Setting explicit bounds to the intrinsic size is what lets an ImageSpan size and place
        // this drawable in the text.
        textGradientDrawable.setSize(XesDensityUtils.dp2px(textLengthDp) * len, XesDensityUtils.dp2px(28));
        textGradientDrawable.setDrawText(text);
        textGradientDrawable.setDrawTextColor(textColorId);
        textGradientDrawable.setDrawTextSize(XesDensityUtils.dp2px(textSizeDp));
        textGradientDrawable.setBounds(0, 0, textGradientDrawable.getIntrinsicWidth(), textGradientDrawable.getIntrinsicHeight());
        return textGradientDrawable;
    }

    /**
     * Rebuilds the status line on every tick. The text is cleared first, then each time field
     * becomes a red box with white digits, colons become transparent boxes in dark text, and the
     * trailing label is added as one more transparent box.
     */
    private void setGrouponingTextDrawableRed(String endSub, String timeCountDownStr, TextView tvGrouponStatus) {
        String[] separator = timeCountDownStr.split(":");
        int redColor = getColor(R.color.COLOR_F13232);
        int whiteColor = getColor(R.color.white);
        int transparentColor = getColor(R.color.transparent);
        int txtColor = getColor(R.color.COLOR_333333);
        tvGrouponStatus.setTextColor(txtColor);
        // Clearing before appending keeps the previous tick's blocks from piling up in the
        // TextView.
        tvGrouponStatus.setText("");
        // For "25:00:00" this makes three red blocks and two colon blocks, because no colon
        // follows the last field.
        for (int i = 0, size = separator.length; i < size; i++) {
            String text = separator[i];
            SpannableString result = new SpannableString(text);
            // Each field block spans all of its characters, so the digits are drawn only by the
            // drawable and not again as plain text.
            Drawable drawable = createDrawable(text,
                    redColor,
                    whiteColor,
                    20,
                    16);
            result.setSpan(new ImageSpan(drawable), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGrouponStatus.append(result);
            if (i != size - 1) {
                text = ":";
                SpannableString resultColon = new SpannableString(text);
                Drawable drawableColon = createDrawable(text,
                        transparentColor,
                        txtColor,
                        16,
                        13);
                resultColon.setSpan(new ImageSpan(drawableColon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGrouponStatus.append(resultColon);
            }
        }
        // The trailing label is added only when non-empty; its boxes are 20dp per character.
        if (!TextUtils.isEmpty(endSub)) {
            SpannableString result = new SpannableString(endSub);
            Drawable drawable = createDrawable(endSub,
                    transparentColor,
                    txtColor,
                    16,
                    20);
            result.setSpan(new ImageSpan(drawable), 0, endSub.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGrouponStatus.append(result);
        }
    }

    /**
     * Counts the listed students still paying; a null list gives 0.
     */
    private int calcStuPayingCount(List<OrderDetailGrouponEntity.StuInfo> stuInfos) {
        int result = 0;
        if (stuInfos != null) {
            for (OrderDetailGrouponEntity.StuInfo stuInfo : stuInfos) {
                if (stuInfo.isPaying()) {
                    result++;
                }
            }
        }
        return result;
    }

    private boolean isFromOrderDetail() {
        return fromType == FROM_TYPE_ORDER_DETAIL;
    }

    public boolean isFromOrderPaySucc() {
        return fromType == FROM_TYPE_ORDER_PAY_SUCC;
    }

    /**
     * Source-screen name passed to the course page when a group is reopened; a fromType other than
     * the two known values gives an empty string.
     */
    private String getFromWhichActivityName() {
        String loction;
        if (isFromOrderDetail()) {
            loction = FROM_TYPE_STR_ORDER_LIST_DETAIL;
        } else if (isFromOrderPaySucc()) {
            loction = FROM_TYPE_STR_ORDER_PAY_SUCCESS;
        } else {
            loction = "";
        }
        return loction;
    }

    /**
     * 页面销毁
     */
    public void freePager() {
        // Cancelling stops the ticks from redrawing views or posting the failure event after the
        // page is freed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clears the share callback held on XesShareActivity so it no longer points at this page's
        // listener.
        XesShareActivity.setCallBack(null);
    }

    /*****************************************分享*************************************************/

    private void requestSharePoster() {
        // Counts as master when either master flag is set. A completed share records the share
        // type, a cancel records the cancel event, and a failure is ignored.
        requestSharePoster(orderDetailBll, grouponEntity.isOpenGroupon(), grouponEntity.getOrderNum(), activity, grouponEntity.isMaster() || grouponEntity.isGroupMaster(), new XesShareListener() {
            @Override
            public void onSuccess(int type) {
                //分享成功
                buryClickShareType(type, vCourseId, grouponId);
            }

            @Override
            public void onFailed(int type) {
            }

            @Override
            public void onCancel(int type) {
                buryClickShareCancel(vCourseId, grouponId);
            }
        });

        // This click event fires as soon as the request is sent, before the poster result comes
        // back.
        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_09_008),
                grouponEntity.getOrderNum(), vCourseId, groupId);
    }


    /**
     * Convenience overload for callers that need no share result; it passes a null listener.
     */
    public static void requestSharePoster(OrderDetailBll orderDetailBll, final boolean isOpenGroupOn, final String orderNum,
                                          final Activity activity, final boolean isMaster) {
        requestSharePoster(orderDetailBll, isOpenGroupOn, orderNum, activity, isMaster, null);
    }

    public static void requestSharePoster(OrderDetailBll orderDetailBll, final boolean isOpenGroupOn, final String orderNum,
                                          final Activity activity, final boolean isMaster,
                                          final XesShareListener xesShareListener) {
        // Static callers may pass no OrderDetailBll, so one is created from the activity.
        if (orderDetailBll == null) {
            orderDetailBll = new OrderDetailBll(activity);
        }
        orderDetailBll.getGrouponSharePoster(isOpenGroupOn, orderNum, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The first callback argument is the poster entity. A null entity or an empty
                // poster URL shows the download-failed toast and stops there, so share never sees
                // an entity without an image.
                GrouponSharePosterEntity grouponSharePosterEntity = (GrouponSharePosterEntity) objData[0];
                if (grouponSharePosterEntity == null ||
                        TextUtils.isEmpty(grouponSharePosterEntity.getPosterImageUrl())) {
                    XesToastUtils.showToast(activity, activity.getString(R.string.xesmall_groupon_download_shareimg_fail));
                    return;
                }
                share(activity, grouponSharePosterEntity, isOpenGroupOn, isMaster, orderNum, xesShareListener);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                XesToastUtils.showToast(activity, activity.getString(R.string.xesmall_groupon_download_shareimg_fail));
            }
        });
    }

    /**
     * Builds the share entity from the poster. The poster URL serves as both link and image, and
     * the mini-program fields are added only for a group this order opened.
     */
    public static void share(final Activity activity, GrouponSharePosterEntity grouponSharePosterEntity,
                             final boolean isOpenGroupOn, boolean isMaster, String orderNum, final XesShareListener xesShareListener) {
        String posterImageUrl = grouponSharePosterEntity.getPosterImageUrl();
        String shareTitle = activity.getResources().getString(R.string.xesmall_groupon_stu_invite);
        String desc = grouponSharePosterEntity.getWxShareTitle();
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setUrl(posterImageUrl);
        shareEntity.setDescription(shareTitle);
        //分享微信群，title优先取desc值
        shareEntity.setTitle(!TextUtils.isEmpty(desc) ? desc : shareTitle);
        shareEntity.setImgUrl(posterImageUrl);
        shareEntity.setWxMiniPageThumbImageUrl(grouponSharePosterEntity.getMiniPageImageUrl());
        shareEntity.setDefaultThumbDrawableId(R.drawable.xes_share_mini_default);
        shareEntity.setShareScene(47);
        shareEntity.setShareType(2);
        // The master's share leads to the join page for this order; other members' shares lead to
        // the group-buy index page.
        if (isOpenGroupOn) {
            if (isMaster) {
                shareEntity.setWxMiniPath(String.format(WXMINI_PAGES_GROUPON_JOIN_FORMAT, orderNum));
            } else {
                shareEntity.setWxMiniPath(WXMINI_PAGES_GROUPON_INDEX);
            }
            shareEntity.setWxMiniId(WXMINI_GROUPON_ID);
            // The program type is 2 in AppConfig.DEBUG builds and 0 otherwise.
            shareEntity.setWxMiniProgramType(AppConfig.DEBUG ? 2 : 0);
        }
        XesShare.openXesShare(activity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(),
                new XesShareInterceptorListener() {
                    @Override
                    public boolean onInterceptor(XesShareEntity xesShareEntity, ShareEntity shareEntity) {
                        // For an opened group, choosing the share item whose type is 1 sends a
                        // mini-program share at once through a new XesShareBll; the method returns
                        // true only in that case.
                        boolean isGrouponMiniProgramShare = isOpenGroupOn && 1 == xesShareEntity.getType();
                        if (isGrouponMiniProgramShare) {
                            new XesShareBll(activity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId()).wxMiniShare(shareEntity);
                        }
                        return isGrouponMiniProgramShare;
                    }

                    @Override
                    public void onSuccess(int type) {
                        // The success, failure and cancel callbacks are each passed to the
                        // caller's listener only when one was given, so the null listener from the
                        // short overload is allowed.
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

    /**
     * 分享方式埋点
     */
    private void buryClickShareType(int type, String vCourseId, String grouponId) {
        BuryUtil.click(R.string.xesmall_click_02_24_001, vCourseId, grouponId, type);
    }

    /**
     * 取消分享方式埋点
     */
    private void buryClickShareCancel(String vCourseId, String grouponId) {
        BuryUtil.click(R.string.xesmall_click_02_24_002, vCourseId, grouponId);
    }
}
