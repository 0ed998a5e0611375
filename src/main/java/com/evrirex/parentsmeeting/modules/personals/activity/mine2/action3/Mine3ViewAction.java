/*
 * Looks up and holds the views of a personal-center layout so that action classes such as
 * AbsMine3Action can attach listeners and update them through plain fields. The constructor
 * resolves every view from the given content view once. It then tags the gold-shop and gold-count
 * entries with true, which AbsMine3Action reads as the Boolean that selects the in-app exchange
 * path. Fields without a public modifier are package-private and are used by classes in this
 * package.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.action3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.widget.CircleImageView;

public class Mine3ViewAction {
    private View contentView;
    /**
     * The fields are declared below the constructor, but none has an initializer, so nothing
     * overwrites the values assigned here.
     */
    public Mine3ViewAction(View contentView){
        this.contentView = contentView;
        // Each lookup goes through the generic findViewById, whose type comes from the field being
        // assigned. A view of another class at that id throws ClassCastException here, which also
        // applies to ids whose prefix differs from the field type.
        circleMine2HeadImg = findViewById(R.id.sriv_mine2_head_img);
        vMine2LoginRegister = findViewById(R.id.ll_mine2_login_register);
        llMine2LoginNick = findViewById(R.id.ll_mine2_login_nick);
        tvMine2NickName = findViewById(R.id.tv_mine2_nick_name);
        ivMine3NickEdit = findViewById(R.id.iv_mine3_nick_edit);
        vMine2GoldCountMain = findViewById(R.id.ll_mine2_gold_count_main);
        vMine2AmountCountMain = findViewById(R.id.ll_mine2_amount_count_main);
        tv_mine2_mylike_count = findViewById(R.id.tv_mine2_mylike_count);
        tv_mine2_mygold_count = findViewById(R.id.tv_mine2_mygold_count);
        flMine2OrderMain = findViewById(R.id.fl_mine2_order_main);
        flMine3Gouwuche = findViewById(R.id.fl_mine2_gouwuche);
        v_mine2_gouwuche_tip= findViewById(R.id.v_mine2_gouwuche_tip);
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
        flMine2MsgMain = findViewById(R.id.fl_mine2_msg_main);
        srivMine2BannerPos = findViewById(R.id.sriv_mine2_banner_pos);
        tvMine2MsgTip = findViewById(R.id.tv_mine2_msg_tip);
        rlMine2Like = findViewById(R.id.rl_mine2_mylike_content);
        rlMine2Follow = findViewById(R.id.rl_mine2_fllow);
        tvMine2FllowCount = findViewById(R.id.ll_mine2_fllow_count);
        rlMine2Myachieve = findViewById(R.id.rl_mine2_myachieve);
        tvMine2MyachieveCount = findViewById(R.id.rl_mine2_myachieve_count);
        viewMine2Mychieve = findViewById(R.id.view_mine2_myachieve);
        ivMine2Myachieve = findViewById(R.id.iv_mine2_myachieve);
        flExpressInqueryMain = findViewById(R.id.fl_express_inquiry_main);
        tvExpressInquery = findViewById(R.id.tv_express_inquiry);
        vExpressInqueryRedDot = findViewById(R.id.v_express_inquiry_red_dot);
        tvUdc = findViewById(R.id.tv_mine2_udc);
        
        //金币入口默认走内部兑换
        tvMine2GoldShop.setTag(true);
        vMine2GoldCountMain.setTag(true);
        ivMine2GoldIcon = findViewById(R.id.iv_mine2_gold_icon);
    }

    public CircleImageView circleMine2HeadImg;
    public View vMine2LoginRegister;
    public View llMine2LoginNick;
    public TextView tvMine2NickName;
    public ImageView ivMine3NickEdit;

    //个人成就心得
    public View rlMine2Myachieve;
    public TextView tvMine2MyachieveCount;
    public View viewMine2Mychieve;
    public ImageView ivMine2Myachieve;

    //消息广场
    public View flMine2MsgMain;
    public ImageView srivMine2BannerPos;
    public TextView tvMine2MsgTip;

    //学币，余额
    public View vMine2GoldCountMain;
    public View vMine2AmountCountMain;

    //个人关注
    public View rlMine2Follow;
    public TextView tvMine2FllowCount;

    //我的喜欢
    public View rlMine2Like;
    /**
     * Package-private, so only code in this package can read these counters.
     */
    TextView tv_mine2_mylike_count;
    TextView tv_mine2_mygold_count;

    //我的订单
    public View flMine2OrderMain;
    /**
     * Package-private. AbsMine3Action attaches the shopping-cart click to this view.
     */
    View flMine3Gouwuche;
    TextView v_mine2_gouwuche_tip;

    //跨科选课
    public View flMine2AcrossCourseMain;

    //优惠券
    public TextView tvMine2Coupon;
    public View flMine2CouponMain;
    public View vMine2CouponTip;

    //金币商城
    public View tvMine2GoldShop;
    /**
     * Package-private. AbsMine3Action.gifControl reads this view's drawable and loads the gold
     * icon into it.
     */
    ImageView ivMine2GoldIcon;

    //续费中心
    public View tvMine2Renew;

    //学豆卡
    public View flMine2StudyCardMain;
    public TextView tvMine2StudyCard;
    public View vMine2StudyCardTip;

    //联系客服
    public View tvMine2Customer;

    //见面微信
    public View tvMine2MeetWx;

    //设置
    public View tvMine2Settings;

    //快递查询
    public View flExpressInqueryMain;
    public TextView tvExpressInquery;
    public View vExpressInqueryRedDot;
    
    //U点测
    public View tvUdc;

    /**
     * Returns null for every id when there is no content view. The unchecked cast to T is checked
     * at the caller's assignment.
     */
    public <T extends View> T findViewById(int id){
       return contentView == null ? null : contentView.findViewById(id);
    }
}
