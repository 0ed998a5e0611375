/*
 * Drives the logged-in state of the personal-center page. It fills the views held by a
 * Mine3ViewAction with the cached user profile, wires their click handlers, and renders the
 * results that a lazily created RequestManager delivers through one callback. request() must run
 * first, because it creates the RequestManager; the update methods and onExpressClick do nothing
 * until then. The callback dispatches on the concrete IMine2Data type and drops results while no
 * user is logged in. EventBus events refresh the avatar and nickname after profile edits and clear
 * request data on logout.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.action3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.MineInfoActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.action.UpdateUserEvent;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.IMine2Data;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2CashCouponData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2ExpressStateData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2GoldTotalData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2MsgCountData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2MyAccountData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2RecommendData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2StudyCardData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2UdcData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.RequestManager;
import com.evrirex.parentsmeeting.modules.personals.entity.CollectNumEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgCountEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyAchieveEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyUdcEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.personals.log.PersonalsLog;
import com.evrirex.parentsmeeting.modules.personals.utils.LoginUnDoubleClickListener;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录状态下的处理方式
 */
public class Login3Action extends AbsMine3Action {
    private static final String TAG = "Login3Action-TAG";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    /**
     * Latest recommend (banner) result, written by the callback and read by the banner click
     * handler; stays null until the first one arrives, and until then banner clicks do nothing.
     */
    private Mine2RecommendData mine2RecommendData;
    /**
     * Created on the first request() call rather than in the constructor, so every method that
     * uses it checks for null first.
     */
    private RequestManager requestManager;

    /**
     * Runs initView, initEvent and initData in that order; initEvent registers this object with
     * EventBus, so destroy() must be called to release that registration.
     */
    public Login3Action(Activity activity, Mine3ViewAction mine3ViewAction) {
        super(activity, mine3ViewAction);
        initView();
        initEvent();
        initData();
    }

    /**
     * Returns the views to the logged-in default layout: the gold, study-card, coupon, nickname
     * and message areas are shown, the login/register buttons and the banner are hidden, and the
     * tvUdc entry is hidden with its URL tag cleared until fresh data arrives.
     */
    @Override
    public void reset() {
        //设置默认
        mine3ViewAction.vMine2GoldCountMain.setVisibility(View.VISIBLE);//我的金币--用户服务
        mine3ViewAction.vMine2LoginRegister.setVisibility(View.GONE);// 登录的注册和登录按钮
        mine3ViewAction.srivMine2BannerPos.setVisibility(View.GONE);//主西窗运营位
        mine3ViewAction.flMine2StudyCardMain.setVisibility(View.VISIBLE);//学习卡静态版
        mine3ViewAction.flMine2CouponMain.setVisibility(View.VISIBLE);//优惠券静态版
        mine3ViewAction.llMine2LoginNick.setVisibility(View.VISIBLE);//用户头像-用户信息
        mine3ViewAction.flMine2MsgMain.setVisibility(View.VISIBLE);//消息
        mine3ViewAction.tvUdc.setVisibility(View.GONE);
        mine3ViewAction.tvUdc.setTag(null);


        // Reads the profile cached by UserBll, so the header shows local data before any network
        // result arrives; an empty or null nickname falls back to a fixed placeholder text.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        String headImg = myUserInfoEntity.getHeadImg();
        //---设置默认加载
        ImageLoader.with(activity).load(headImg)
                .placeHolder(R.drawable.personal_default_head_img)//等待
                .error(R.drawable.personal_default_head_img)//失败
                .into(mine3ViewAction.circleMine2HeadImg);
        String nickName = myUserInfoEntity.getNickName();

        if (TextUtils.isEmpty(nickName)) {
            nickName = "未设置昵称";
        }
        mine3ViewAction.tvMine2NickName.setText(nickName);
    }

    @Override
    public void initView() {
       // Initial layout setup is exactly reset(), so the first state and any later reset match.
       reset();

    }

    /**
     * Creates the RequestManager at most once, on the first request, and attaches the shared
     * callback that renders every result.
     */
    private void initDataLazy() {
        if (requestManager == null) {
            requestManager = new RequestManager(activity);
            requestManager.setCallback(callback);
        }
    }


    @Override
    public void initEvent() {
        // Base-class events are wired first; the EventBus registration here is paired with the
        // unregister in destroy().
        super.initEvent();
        EventBus.getDefault().register(this);
        //昵称的跳转
        mine3ViewAction.tvMine2NickName.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                //跳转至修改昵称页面处理进度
                Intent intent = new Intent();
                intent.setClass(activity, MineInfoActivity.class);
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_002));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301003));
            }
        });

        //个人设置信息跳转
        mine3ViewAction.ivMine3NickEdit.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                super.onLoginClick(v);
                //跳转至修改昵称页面处理进度
                Intent intent = new Intent();
                intent.setClass(activity, MineInfoActivity.class);
                activity.startActivity(intent);
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_002));
                UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301003));
            }
        });

        //运营位的点击事件
        mine3ViewAction.srivMine2BannerPos.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                if (mine2RecommendData == null) {
                    return;
                }
                AdvertEntity advertEntity = mine2RecommendData.advertEntity;
                if (advertEntity != null) {
                    List<AdvertDetailEntity> detailList = advertEntity.getDetailList();
                    if (detailList.size() > 0) {
                        if (!TextUtils.isEmpty(detailList.get(0).getActionUrl())) {
                            UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301014));
                            String actionUrl = detailList.get(0).getActionUrl();
                            if (actionUrl.startsWith("http")) {
                                OtherModuleEnter.startBrowser(activity, actionUrl);
                            } else {
                                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(Uri.parse(actionUrl));
                            }
                            // The click is reported to the advert statistics and then to the page
                            // log, where the position id is passed twice and two empty JSON
                            // objects fill the last fields.
                            AdvertUmsManager.umsAgent(activity, "click", advertEntity.getAdvertUmsEntity());
                            //我的页-行为点击-配置位(PV)
                            PersonalsLog.me_click_05_01_006("" + detailList.get(0).getPositionId() ,
                                    "" + detailList.get(0).getPositionId(),
                                    "" +detailList.get(0).getType() ,
                                    "" + advertEntity.getAdvertUmsEntity().getAd_id(),
                                    "" + advertEntity.getAdvertUmsEntity().getMaterial_id() ,
                                            "{}" ,
                                    "{}"
                                    );
                        }
                    }
                }
            }
        });
    }

    /**
     * Left empty; data loading starts only through request().
     */
    @Override
    public void initData() {
    }

    /**
     * Calls the base request, creates the RequestManager if needed, then asks it for the combined
     * personal-center data; results come back one type at a time through the callback.
     */
    @Override
    public void request() {
        super.request();
        initDataLazy();//懒加载
        if (requestManager != null) {
            requestManager.requestTogetherPerson3();
        }
    }

    /**
     * Like the other update methods, a no-op until request() has created the RequestManager.
     */
    @Override
    public void updateGold() {
        if (requestManager != null) {
            requestManager.requestGoldTotal();
        }
    }

    @Override
    public void updateAccount() {
        if (requestManager != null) {
            requestManager.requestMyAccount();
        }
    }

    @Override
    public void updateMsg() {
        if (requestManager != null) {
            requestManager.requestMsgCount();
        }
    }

    /**
     * Reports the express red dot as read only while the dot is visible, so clicks after it is
     * hidden send no request; the dot itself is set by the Mine2ExpressStateData branch of the
     * callback.
     */
    @Override
    public void onExpressClick() {
        if (requestManager != null && mine3ViewAction.vExpressInqueryRedDot.getVisibility() == View.VISIBLE) {
            requestManager.requestUpdateExpressRedDotState();
        }
    }

    /**
     * Single sink for RequestManager results: each branch updates only its own views. Results are
     * dropped when the view holder is gone or the user is no longer logged in, which keeps a
     * previous account's data off the page.
     */
    private RequestManager.Callback callback = new RequestManager.Callback() {
        @Override
        public void data(IMine2Data mine2Data) {
            if (mine3ViewAction == null) {
                return;
            }

            if (!AppBll.getAppBillInstance().isAlreadyLogin()) {
                return;
            }
            if (mine2Data instanceof Mine2RecommendData) {
                LOGGER.d("Mine2RecommendData");
                // Stored even when it carries no usable image, so the click handler always acts on
                // the latest result.
                mine2RecommendData = (Mine2RecommendData) mine2Data;
                final AdvertEntity advertEntity = mine2RecommendData.advertEntity;
                if (advertEntity != null) {
                    List<AdvertDetailEntity> detailList = advertEntity.getDetailList();
                    if (detailList != null && detailList.size() > 0) {
                        // The banner is made visible before the image loads and hidden again on
                        // failure; a missing advert, an empty or null detail list, or an empty
                        // image URL hides it straight away.
                        if (!TextUtils.isEmpty(detailList.get(0).getImageUrl())) {
                            mine3ViewAction.srivMine2BannerPos.setVisibility(View.VISIBLE);
                            ImageLoader.with(activity).load(detailList.get(0).getImageUrl()).into(mine3ViewAction.srivMine2BannerPos, new SingleConfig.BitmapListener() {
                                @Override
                                public void onSuccess(Drawable resource) {
                                    LOGGER.d("运营位请求成功 onSuccess");
                                    Bitmap bitmap = null;
                                    try {
                                        if (resource instanceof GifDrawable) {
                                            bitmap = ((GifDrawable) resource).getFirstFrame();
                                        } else if (resource instanceof BitmapDrawable) {
                                            bitmap = ((BitmapDrawable) resource).getBitmap();
                                        }
                                        // Width is the screen width minus a 24dp margin, and
                                        // height keeps the bitmap's aspect ratio with integer
                                        // arithmetic; for example, on a 1080px screen where 24dp
                                        // is 72px, a 690x200 bitmap gives width 1008 and height
                                        // 1008*200/690 = 292. GIFs are measured by their first
                                        // frame; other drawable types or a zero width leave the
                                        // layout as it was.
                                        if (bitmap != null && bitmap.getWidth() > 0) {
                                            ViewGroup.LayoutParams layoutParams = mine3ViewAction.srivMine2BannerPos.getLayoutParams();
                                            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(activity, 24);
                                            layoutParams.height = layoutParams.width * bitmap.getHeight() / bitmap.getWidth();
                                            mine3ViewAction.srivMine2BannerPos.setLayoutParams(layoutParams);
                                        }
                                    } catch (Exception e) {
                                        // A sizing error is only reported; the banner is still
                                        // shown and its exposure logged below.
                                        XrsCrashReport.postCatchedException(e);
                                    }
                                    mine3ViewAction.srivMine2BannerPos.setVisibility(View.VISIBLE);
                                    // Exposure is counted only after a successful image load,
                                    // never on failure.
                                    AdvertUmsManager.umsAgent(activity, "exposure", advertEntity.getAdvertUmsEntity());
                                }

                                @Override
                                public void onFail() {
                                    LOGGER.d("运营位请求失败 onFail");
                                    mine3ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            mine3ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                        }
                    } else {
                        mine3ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                    }
                } else {
                    mine3ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                }
            } else if (mine2Data instanceof Mine2MyAccountData) {
                LOGGER.d("Mine2MyAccountData");

            } else if (mine2Data instanceof Mine2GoldTotalData) {
                Mine2GoldTotalData item3 = (Mine2GoldTotalData) mine2Data;
                LOGGER.d("Mine2GoldTotalData:total=" + item3.total);
                // Both gold views carry the exchange flag as their plain tag; the shop view also
                // carries the protocol under a separate tag key, which does not replace the plain
                // tag.
                mine3ViewAction.vMine2GoldCountMain.setTag(item3.isUseDuiBa);//是否使用兑吧
                mine3ViewAction.tvMine2GoldShop.setTag(item3.isUseDuiBa);//是否使用兑吧

                mine3ViewAction.tvMine2GoldShop.setTag(TAG_GOLD_COIN_PRIVACY_URL,item3.protocol);


                // Example: a total of "12345" becomes "1.2万金币"; an empty total or a logged-out
                // user gives "0金币".
                mine3ViewAction.tv_mine2_mygold_count.setText(fixMyAmountFloat(assignZeroIfEmpty(item3.total)) + "金币");
            } else if (mine2Data instanceof Mine2CashCouponData) {
                LOGGER.d("Mine2CashCouponData");
                Mine2CashCouponData item5 = (Mine2CashCouponData) mine2Data;
                // Only a positive count shows the coupon tip dot; zero or a negative count hides
                // it, and the study-card branch below follows the same rule.
                int visible = item5.total > 0 ? View.VISIBLE : View.GONE;
                mine3ViewAction.vMine2CouponTip.setVisibility(visible);
            } else if (mine2Data instanceof Mine2StudyCardData) {
                LOGGER.d("Mine2StudyCardData");
                Mine2StudyCardData item6 = (Mine2StudyCardData) mine2Data;

                int visible = item6.total > 0 ? View.VISIBLE : View.GONE;
                mine3ViewAction.vMine2StudyCardTip.setVisibility(visible);
            } else if (mine2Data instanceof Mine2MsgCountData) {
                //消息未读数量红点
                String count = ((Mine2MsgCountData) mine2Data).msgCount;
                LOGGER.d("Mine2MsgCountData：count=" + count);
                // Shown only when MsgCountEntity.isEmptyZero does not flag the count and a user is
                // logged in; otherwise the badge is hidden.
                if (!MsgCountEntity.isEmptyZero(count) && AppBll.getInstance().isAlreadyLogin()) {
                    String countStr = count + "";

                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) mine3ViewAction.tvMine2MsgTip.getLayoutParams();
                    // Badge width follows the character count: one character gives a 12dp badge,
                    // two give 20dp, and three or more wrap the text with 2dp side padding, so
                    // "5", "42" and "120" take the three paths in turn.
                    if (countStr.length() < 2) {
                        layoutParams.width = SizeUtils.Dp2Px(activity, 12);
                        mine3ViewAction.tvMine2MsgTip.setPadding(0, 0, 0, 0);
                    } else if (countStr.length() == 2) {
                        layoutParams.width = SizeUtils.Dp2Px(activity, 20);
                        mine3ViewAction.tvMine2MsgTip.setPadding(0, 0, 0, 0);
                    } else {
                        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        int padding = SizeUtils.Dp2Px(activity, 2);
                        mine3ViewAction.tvMine2MsgTip.setPadding(padding, 0, padding, 0);
                    }
                    mine3ViewAction.tvMine2MsgTip.setLayoutParams(layoutParams);

                    mine3ViewAction.tvMine2MsgTip.setText(countStr);
                    mine3ViewAction.tvMine2MsgTip.setVisibility(View.VISIBLE);
                } else {
                    mine3ViewAction.tvMine2MsgTip.setVisibility(View.GONE);
                }
            } else if (mine2Data instanceof ShoppingCartNumEntity) {
                //购物车数量
                ShoppingCartNumEntity entity = (ShoppingCartNumEntity) mine2Data;
                String count = entity.getNum();
                LOGGER.d("ShoppingCartNumEntity：count=" + count);
                // Same empty-or-zero and login rule as the message badge; the cart count is set as
                // raw text with no width adjustment.
                if (!MsgCountEntity.isEmptyZero(count) && AppBll.getInstance().isAlreadyLogin()) {
                    mine3ViewAction.v_mine2_gouwuche_tip.setText(count);
                    mine3ViewAction.v_mine2_gouwuche_tip.setVisibility(View.VISIBLE);
                } else {
                    mine3ViewAction.v_mine2_gouwuche_tip.setVisibility(View.GONE);
                }

            } else if (mine2Data instanceof CollectNumEntity) {
                //喜欢
                CollectNumEntity entity = (CollectNumEntity) mine2Data;
                int likeNum = entity.getLikeNum();
                LOGGER.d("CollectNumEntity：count=" + likeNum);
                // The counts are ints turned into strings, so they are never empty and
                // assignZeroIfEmpty zeroes them only for a logged-out user; fixMyAmountFloat then
                // abbreviates, for example 23000 to "2.3万".
                mine3ViewAction.tv_mine2_mylike_count.setText(fixMyAmountFloat(assignZeroIfEmpty(likeNum + "")));

                //学科关注数
                int followNum = entity.getFollowNum();
                mine3ViewAction.tvMine2FllowCount.setText(fixMyAmountFloat(assignZeroIfEmpty(followNum + "")));
            }
            else if (mine2Data instanceof MyAchieveEntity) {
                //用户等级信息
                final MyAchieveEntity achieveEntity = (MyAchieveEntity) mine2Data;
                final int level = achieveEntity.getLevel();
                // A level of -1 hides the achievement block and anchors the follow and like blocks
                // below the nickname row with no top margin; any other level shows the block and
                // anchors them to the bottom of the head image instead.
                if (level==-1) {
                    mine3ViewAction.rlMine2Myachieve.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams followlayoutParams = (RelativeLayout.LayoutParams) mine3ViewAction.rlMine2Follow.getLayoutParams();
                    followlayoutParams.addRule(RelativeLayout.BELOW, R.id.rl_mine2_login_nick);
                    followlayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, -1);
                    followlayoutParams.topMargin = SizeUtils.Dp2Px(activity, 0);
                    mine3ViewAction.rlMine2Follow.setLayoutParams(followlayoutParams);
                    RelativeLayout.LayoutParams likelayoutParams1 = (RelativeLayout.LayoutParams) mine3ViewAction.rlMine2Like.getLayoutParams();
                    likelayoutParams1.addRule(RelativeLayout.BELOW, R.id.rl_mine2_login_nick);
                    likelayoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, -1);
                    likelayoutParams1.topMargin = SizeUtils.Dp2Px(activity, 0);
                    mine3ViewAction.rlMine2Like.setLayoutParams(likelayoutParams1);
                } else {
                    mine3ViewAction.rlMine2Myachieve.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams followlayoutParams = (RelativeLayout.LayoutParams) mine3ViewAction.rlMine2Follow.getLayoutParams();
                    followlayoutParams.addRule(RelativeLayout.BELOW, -1);
                    followlayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.sriv_mine2_head_img);
                    mine3ViewAction.rlMine2Follow.setLayoutParams(followlayoutParams);
                    RelativeLayout.LayoutParams likelayoutParams1 = (RelativeLayout.LayoutParams) mine3ViewAction.rlMine2Like.getLayoutParams();
                    likelayoutParams1.addRule(RelativeLayout.BELOW, -1);
                    likelayoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.sriv_mine2_head_img);
                    mine3ViewAction.rlMine2Like.setLayoutParams(likelayoutParams1);
                    // Grade and avatar are read at click time, so later profile edits are
                    // included; the avatar is URL-encoded, and the parameters are joined with "&",
                    // which presumes the achievement URL already carries a query part.
                    mine3ViewAction.rlMine2Myachieve.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            String mGradeCode = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
                            String avatar = URLEncoder.encode(UserBll.getInstance().getMyUserInfoEntity().getHeadImg());
                            BrowserActivity.openBrowser(activity, achieveEntity.getUrl() + "&grade=" + mGradeCode + "&avatar=" + avatar);
                            PersonalsLog.click_05_01_017();
                        }
                    });
                    // Badge style by level: 0 to 3, 4 to 10 and 11 to 15 each get their own icon
                    // and background; levels above 15 keep whatever backgrounds the views already
                    // had.
                    mine3ViewAction.tvMine2MyachieveCount.setText("Lv"+level);
                    if (achieveEntity.getLevel() >= 0 && achieveEntity.getLevel() <= 3) {
                        mine3ViewAction.ivMine2Myachieve.setBackground(activity.getResources().getDrawable(R.drawable.personals_myachieve1));
                        mine3ViewAction.viewMine2Mychieve.setBackground(activity.getResources().getDrawable(R.drawable.shape_mine_myachieve1));
                    } else if (achieveEntity.getLevel() > 3 && achieveEntity.getLevel() <= 10) {
                        mine3ViewAction.ivMine2Myachieve.setBackground(activity.getResources().getDrawable(R.drawable.personals_myachieve2));
                        mine3ViewAction.viewMine2Mychieve.setBackground(activity.getResources().getDrawable(R.drawable.shape_mine_myachieve2));
                    } else if (achieveEntity.getLevel() > 10 && achieveEntity.getLevel() <= 15) {
                        mine3ViewAction.ivMine2Myachieve.setBackground(activity.getResources().getDrawable(R.drawable.personals_myachieve3));
                        mine3ViewAction.viewMine2Mychieve.setBackground(activity.getResources().getDrawable(R.drawable.shape_mine_myachieve3));
                    }
                }
            }else if (mine2Data instanceof Mine2ExpressStateData) {
                //快递查询红点状态
                int state = ((Mine2ExpressStateData) mine2Data).state;
                LOGGER.d("Mine2ExpressStateData:state=" + state);
                // State 1 shows the red dot and any other value hides it; onExpressClick reads
                // this visibility to decide whether to report the dot as read.
                if (state == 1) {
                    mine3ViewAction.vExpressInqueryRedDot.setVisibility(View.VISIBLE);
                } else {
                    mine3ViewAction.vExpressInqueryRedDot.setVisibility(View.GONE);
                }
            }else if (mine2Data instanceof Mine2UdcData) {
                Mine2UdcData mine2UdcData = (Mine2UdcData) mine2Data;
                MyUdcEntity myUdcEntity = mine2UdcData.myUdcEntity;
                // The entry's link URL is kept in the view's tag, and a show event carrying the
                // user's grade code is logged only when the entry is visible.
                mine3ViewAction.tvUdc.setVisibility(myUdcEntity.isShow() ? View.VISIBLE : View.GONE);
                mine3ViewAction.tvUdc.setTag(myUdcEntity.getUrl());
                if (myUdcEntity.isShow()) {
                    String positionId = activity.getResources().getString(R.string.show_05_01_021);
                    String studentId = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
                    XrsBury.showBury(positionId,studentId);
                }
            }
        }
    };
    /**
     * 只含数字和小数点
     */
    private final String REG_FLOAT = "^[0-9.]+$";

    /**
     * Returns "0" for an empty or null string, and for any input while no user is logged in, so
     * logged-out pages show zero instead of a previous account's numbers; otherwise returns the
     * input unchanged.
     */
    public String assignZeroIfEmpty(String data) {
        if (TextUtils.isEmpty(data)) {
            return "0";
        }
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return "0";
        }
        return data;
    }

    /**
     * Formats a count for display. Non-numeric input becomes "0". Values of 100,000,000 and above,
     * and anything above 99,999,000, become "9999.9万+". Values of 10,000 and above are shown in
     * units of 万 with one decimal, truncated rather than rounded, and the decimal is dropped when
     * it is 0. Smaller values are truncated to an integer.
     */
    public String fixMyAmountFloat(String data) {
        // The pattern also accepts strings such as "1.2.3" or "."; these fail to parse below, so
        // amount stays 0 and the result is "0".
        if (!Pattern.matches(REG_FLOAT, data)) {//不是数字格式
            data = "0";
        }
        double amount = 0.00;
        try {
            amount = Double.parseDouble(data);
        } catch (Exception e) {
        }
        data = data + "000";
        if (amount >= 10000 * 10000) {  // 9999.9万+
            //"9999.9万+"
            data = "9999.9万+";
        } else if (amount > 99999000) {
            //"9999.9万+"
            data = "9999.9万+";
        } else if (amount >= 10000) {
            // Trace: 12345 gives v = 1.2345 and s = "1.2345000"; the digit after the point is "2",
            // so the result is "1.2万". 20000 gives s = "2.0000" and digit "0", so the result is
            // "2万". 15999 gives "1.5万". Here v stays below 10,000, so Double.toString prints it
            // without an exponent and the point is always found.
            String s = "";
            double v = amount / 10000.0;
            s = v + "000";
            int ret = s.indexOf(".");
            String value = s.substring(ret + 1, ret + 2);
            if (value.equals("0")) {
                data = s.substring(0, s.indexOf(".")) + "万";
            } else {
                int i = s.indexOf(".") + 2;
                data = s.substring(0, i) + "万";
            }
        } else {
            // Fractions are cut off, so "123.9" shows as "123".
            data = (int) amount + "";
        }
        SpannableString mSpannableString = new SpannableString(data);
        if (data.length() > 2) {
            String lastChar = data.charAt(data.length() - 1) + "";
            String secondLastChar = data.charAt(data.length() - 2) + "";
            int start = 0;
            if (!TextUtils.isDigitsOnly(lastChar)) { //判断lastChar是否是数字
                start = TextUtils.isDigitsOnly(secondLastChar) ? 1 : 2;
                if (lastChar.equals("+")) {
                    TextGradientDrawable helper = new TextGradientDrawable();
                    helper.setDrawText("+");
                    helper.setDrawTextSize(SizeUtils.Sp2Px(activity, 10));
                    helper.setShape(GradientDrawable.RECTANGLE);
                    helper.setDrawTextColor(activity.getResources().getColor(R.color.COLOR_FFFFFF));
                    helper.setSize((int) helper.getTextPaint().measureText("+"), SizeUtils.Sp2Px(activity, 10));
                    Paint.FontMetricsInt fontMetricsInt = helper.getTextPaint()
                            .getFontMetricsInt();
                    helper.setBounds(0, 0, helper.getIntrinsicWidth(), helper.getIntrinsicHeight() + fontMetricsInt.bottom / 2);
                    mSpannableString.setSpan(new ImageSpan(helper), data.length() - 1,
                            data.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            if (start > 0) {
                RelativeSizeSpan mRelativeSizeSpan = new RelativeSizeSpan(0.5f);
                mSpannableString.setSpan(mRelativeSizeSpan, data.length() - start, data.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return data;
    }

    /**
     * 修改完成信息接收，刷新用户信息的逻辑
     */
    @Subscribe
    public void subUpdateUserEvent(UpdateUserEvent event) {
        //只更新必要的用户头像+用户名称
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // With no thread mode this handler runs on the posting thread under EventBus defaults, so
        // its view updates rely on the event being posted from the main thread. Only the avatar
        // and nickname are refreshed, using the same placeholder rules as reset().
        if (activity == null || userInfoEntity == null) {
            return;
        }
        if (mine3ViewAction.circleMine2HeadImg != null) {
            String headImg = userInfoEntity.getHeadImg();
            ImageLoader.with(activity).load(headImg)
                    .placeHolder(R.drawable.personal_default_head_img)//等待
                    .error(R.drawable.personal_default_head_img)//失败
                    .into(mine3ViewAction.circleMine2HeadImg);
        }
        if (mine3ViewAction.tvMine2NickName != null) {
            String nickName = userInfoEntity.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = "未设置昵称";
            }
            mine3ViewAction.tvMine2NickName.setText(nickName);
        }
    }

    /**
     * Runs on the main thread. On logout the RequestManager's data is cleared; a login event
     * changes nothing here, and the callback separately ignores results that arrive while no user
     * is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent loginEvent) {
        if (!loginEvent.isAlreadyLogin()) {
            if (requestManager != null) {
                requestManager.clear();
            }
        }
    }

    /**
     * Stops outstanding requests and removes the EventBus registration made in initEvent; after
     * this the object receives no more events.
     */
    @Override
    public void destroy() {
        if (requestManager != null) {
            requestManager.stop();
        }
        EventBus.getDefault().unregister(this);
    }
}
