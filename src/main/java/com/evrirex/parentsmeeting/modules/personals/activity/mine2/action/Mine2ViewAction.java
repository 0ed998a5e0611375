/*
 * Holds references to every view of the "mine" page, looked up once from a single content view.
 * Action classes such as LoginAction read and change these public fields directly instead of
 * calling findViewById themselves.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 我的页面 - 视图集合
 */
public class Mine2ViewAction {

    /**
     * Root that every lookup searches; it is set only in the constructor.
     */
    private View contentView;
    public CircleImageView circleMine2HeadImg;//头像
    public View vMine2LoginRegister;//未登录或未注册
    public TextView tvMine2NickName;//昵称
    public TextView tvMine2GoldCount;//金币数量
    public View vMine2GoldCountMain;//金币数量 父容器
    public View vMine2AmountCountMain;//我的账户余额 父容器
    public TextView tvMine2AmountCount;//我的账户余额
    public TextView tvMine2Order;//我的订单
    public View flMine2OrderMain;//我的订单 父容器
    public TextView tvMine2AcrossCourse;//跨科续报
    public View flMine2AcrossCourseMain;//跨科续报 父容器
    public TextView tvMine2Coupon;//优惠券
    public View flMine2CouponMain;//优惠券 父容器
    public View vMine2CouponTip;//优惠券一个小红点
    public View tvMine2GoldShop;//金币商城
    public View tvMine2Renew;//我的续报
    public View flMine2StudyCardMain;//学习卡 父容器
    public TextView tvMine2StudyCard;//我的学习卡
    public View vMine2StudyCardTip;//一个小红点
    public View tvMine2Customer;//我的客服
    public View tvMine2MeetWx;//我的见面课老师微信
    public View tvMine2Settings;//设置
    public ImageView srivMine2BannerPos;//底部运营位
    public View vMine2MsgMain;//消息
    public View flExpressInqueryMain;//快递查询
    public TextView tvExpressInquery;//快递查询
    public View vExpressInqueryRedDot;//快递查询小红点
    public TextView tvMine2MsgTip;//消息小数字提示

    /**
     * Every field is looked up in the constructor, so the layout must contain each id for the
     * fields to be non-null.
     */
    public Mine2ViewAction(View view) {
        this.contentView = view;
        circleMine2HeadImg = findViewById(R.id.sriv_mine2_head_img);
        vMine2LoginRegister = findViewById(R.id.ll_mine2_login_register);
        tvMine2NickName = findViewById(R.id.tv_mine2_nick_name);
        tvMine2GoldCount = findViewById(R.id.tv_mine2_gold_count);
        vMine2GoldCountMain = findViewById(R.id.ll_mine2_gold_count_main);
        vMine2AmountCountMain = findViewById(R.id.ll_mine2_amount_count_main);
        tvMine2AmountCount = findViewById(R.id.tv_mine2_amount_count);
        tvMine2Order = findViewById(R.id.tv_mine2_order);
        flMine2OrderMain = findViewById(R.id.fl_mine2_order_main);
        tvMine2AcrossCourse = findViewById(R.id.tv_mine2_across_course);
        flMine2AcrossCourseMain = findViewById(R.id.fl_mine2_across_course_main);
        tvMine2Coupon = findViewById(R.id.tv_mine2_coupon);
        flMine2CouponMain = findViewById(R.id.fl_mine2_coupon_main);
        vMine2CouponTip = findViewById(R.id.v_mine2_coupon_tip);
        tvMine2GoldShop = findViewById(R.id.tv_mine2_gold_shop);
        tvMine2Renew = findViewById(R.id.tv_mine2_renew);
        flMine2StudyCardMain = findViewById(R.id.fl_mine2_study_card_main);
        tvMine2StudyCard = findViewById(R.id.tv_mine2_study_card);
        vMine2StudyCardTip = findViewById(R.id.v_mine2_study_card_tip);
        tvMine2Customer = findViewById(R.id.tv_mine2_customer);
        tvMine2MeetWx = findViewById(R.id.tv_mine2_meet_wx);
        tvMine2Settings = findViewById(R.id.tv_mine2_settings);
        srivMine2BannerPos = findViewById(R.id.sriv_mine2_banner_pos);
        vMine2MsgMain = findViewById(R.id.fl_mine2_msg_main);
        flExpressInqueryMain = findViewById(R.id.fl_express_inquiry_main);
        tvExpressInquery = findViewById(R.id.tv_express_inquiry);
        vExpressInqueryRedDot = findViewById(R.id.v_express_inquiry_red_dot);
        tvMine2MsgTip = findViewById(R.id.tv_mine2_msg_tip);
        // Both gold views start with the tag true; LoginAction replaces it with the server's
        // isUseDuiBa flag when gold data arrives.
        tvMine2GoldShop.setTag(true);
        vMine2GoldCountMain.setTag(true);
    }

    /**
     * Returns the view as whatever type the caller assigns it to, so a layout view of another type
     * fails with a ClassCastException at the assignment.
     */
    public <T extends View> T findViewById(int resId) {
        // A null root yields null for every lookup.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(resId);
    }
}
