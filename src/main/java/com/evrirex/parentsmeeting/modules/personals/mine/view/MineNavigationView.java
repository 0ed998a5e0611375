/*
 * Renders the top bar of the personal page: the user's avatar and name, plus scanner, setting and
 * message buttons. The view starts hidden and appears only once initNavigationUser runs;
 * setMsgSettingIcon then stores the page entity that every click handler reads for its jump URL.
 * Message taps, whether on the icon or on the floating message shape, go through messageClick.
 * Shape events drive a delayed breathing animation. The isShapeClick flag, shared between click
 * and event paths, keeps that animation from starting after a click.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.redpoint.entity.ObserverData;
import com.evrirex.common.redpoint.widget.DigitPointGroup;
import com.evrirex.common.redpoint.widget.MsgShapeView;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MemberShipEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MinePublicEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2Entity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.MsgCollectActivity;
import com.evrirex.parentsmeeting.modules.personals.settings.SettingActivity;
import com.evrirex.parentsmeeting.modules.personals.utils.LoginUnDoubleClickListener;
import com.evrirex.ui.widget.CircleImageView;

public class MineNavigationView extends FrameLayout {

    /**
     * Kept for inflation, image loading, bury strings and navigation; jump URLs are opened only
     * when it is an Activity.
     */
    private Context mContext;

    private CircleImageView mNavigationUserImg;
    private ImageView ivNavigationUserIcon;
    private TextView mNavigationUserName;

    private View mIvScanner;
    private View mIvSetting;
    private View mIvMessage;
    private View mllTitleUserInfoParent;
    private DigitPointGroup msgDigitPointView;
    private MsgShapeView msgShapeView;
    private LottieAnimationView lottieMessage;
    /**
     * Created lazily on the first breathing run and reused after that, so its timing is set only
     * once.
     */
    private ScaleAnimation mShapeBreathAnim;
    /**
     * Null until setMsgSettingIcon is called; until then the setting, message and user-info clicks
     * report their bury event and then do nothing.
     */
    private MineV2Entity mineV2Entity;
    /**
     * Set by messageClick and cleared by shape event 2; while true, shape event 1 does not start
     * the breathing animation.
     */
    private boolean isShapeClick = false;
    private ScannerClick scannerClick;
    private SettingClick settingClick;

    private ImageView msgDefaultView;
    private ImageView settingDefaultView;
    private ImageView scannerDefaultView;

    public MineNavigationView(Context context) {
        this(context, null);
    }

    public MineNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        initListener();
        // Hidden until initNavigationUser makes it visible, so the bar is not shown before user
        // data is bound.
        setVisibility(View.GONE);
    }

    private void initViews() {
        // Inflated with attachToRoot true, so the returned view is this FrameLayout and all
        // lookups below search the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_navition_toolbar_view, this, true);
        mNavigationUserImg = view.findViewById(R.id.sriv_mine2_navigation_user_img);
        ivNavigationUserIcon = view.findViewById(R.id.iv_mine2_navigation_user_icon);
        mNavigationUserName = view.findViewById(R.id.tv_mine2_navigation_user_name);
        mIvScanner = view.findViewById(R.id.iv_mine2_scanner);
        mIvSetting = view.findViewById(R.id.iv_mine2_setting);
        mIvMessage = view.findViewById(R.id.iv_mine2_message);
        msgDigitPointView = view.findViewById(R.id.msgDigitPointView);
        msgShapeView = view.findViewById(R.id.msgShapeView);
        lottieMessage = view.findViewById(R.id.lottieMessage);
        msgDefaultView = view.findViewById(R.id.iv_mine2_msg_default_view);
        settingDefaultView = view.findViewById(R.id.iv_mine2_setting_default_view);
        scannerDefaultView = view.findViewById(R.id.iv_mine2_scanner_default_view);
        mllTitleUserInfoParent = view.findViewById(R.id.ll_mine2_title_user_info_parent);
    }

    private void initListener() {
        mIvScanner.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (scannerClick != null) {
                    // A server jump URL is used only when one is present, the context is an
                    // Activity and the URL does not contain "scanner"; any other case falls back
                    // to the host's scanner callback. With no ScannerClick registered, the tap
                    // does nothing even when a URL exists.
                    if (mineV2Entity != null && mineV2Entity.getScanner() != null && !TextUtils.isEmpty(mineV2Entity.getScanner().getJumpUrl()) && mContext instanceof Activity && !mineV2Entity.getScanner().getJumpUrl().contains("scanner") ) {
                        StartPath.start((Activity) mContext, mineV2Entity.getScanner().getJumpUrl());
                    } else {
                        scannerClick.onScanner();
                    }
                }
            }
        });

        mIvSetting.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                if (settingClick != null) {
                    // The host is notified before the bury and null checks, so it hears every
                    // setting tap, including those that then navigate nowhere.
                    settingClick.onHideRole();
                }
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_001));
                if (mineV2Entity == null) {
                    return;
                }
                MinePublicEntity preBuy = mineV2Entity.getSetting();
                // The server URL wins when present; otherwise SettingActivity is opened directly,
                // which does not require an Activity context.
                if (preBuy != null && !TextUtils.isEmpty(preBuy.getJumpUrl()) && mContext != null
                        && mContext instanceof Activity) {
                    StartPath.start((Activity) mContext, preBuy.getJumpUrl());
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, SettingActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        mIvMessage.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                // True marks a tap on the visible icon, which also cancels the message shape; the
                // shape's own click passes false.
                messageClick(true);
            }
        });

        mNavigationUserName.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                intentMyInfoActivity();
            }
        });
        mNavigationUserImg.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                // The avatar image and the icon beside it report the same bury id before sharing
                // the name's navigation path; a tap on the name itself sends only the bury inside
                // intentMyInfoActivity.
                XrsBury.clickBury4id("click_ZaEWKd1T", "");
                intentMyInfoActivity();
            }
        });
        ivNavigationUserIcon.setOnClickListener(new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                XrsBury.clickBury4id("click_ZaEWKd1T", "");
                intentMyInfoActivity();
            }
        });
    }

    /**
     * Stops any breathing animation and marks the click first, then hides the unread digit,
     * reports the click, and opens the server message URL or falls back to MsgCollectActivity.
     */
    private void messageClick(boolean isVisibleClick) {
        // Setting this before stopBreathAnim also stops a breathing run that is still waiting in
        // its 600 ms delay from starting later.
        isShapeClick = true;
        stopBreathAnim();
        if (isVisibleClick) {
            if (null != msgShapeView) {
                msgShapeView.checkCancelShape(true);
            }
        }
        if (msgDigitPointView != null) {
            msgDigitPointView.setVisibility(View.GONE);
        }
        BuryUtil.click(R.string.click_05_01_023);
        // Without page data, the reset and bury above still run, but no page is opened.
        if (mineV2Entity == null) {
            return;
        }
        MinePublicEntity search = mineV2Entity.getMessage();
        if (search != null && !TextUtils.isEmpty(search.getJumpUrl()) && mContext != null
                && mContext instanceof Activity) {
            StartPath.start((Activity) mContext, search.getJumpUrl());
        } else {
            MsgCollectActivity.start(mContext);
        }
    }

    private void intentMyInfoActivity() {
        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_01_002));
        if (mineV2Entity == null) {
            return;
        }
        String userInfoJumpUrl = mineV2Entity.getUserInfoJumpUrl();
        // There is no fallback screen here: with an empty URL or a non-Activity context, the tap
        // only reports its bury event.
        if (!TextUtils.isEmpty(userInfoJumpUrl) && mContext instanceof Activity) {
            StartPath.start((Activity) mContext, userInfoJumpUrl);
        }
    }

    /**
     * 设置用户信息
     *
     */
    public void initNavigationUser() {
        // Makes the bar visible and reports its exposure each time this is called, not just the
        // first time.
        setVisibility(View.VISIBLE);
        XrsBury.showBury4id("me_little_picture", "");
        if (AppBll.getInstance().isAlreadyLogin()) {
            MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
            // Name fallback order: real name, then nickname, then a fixed placeholder text when
            // both are empty.
            String userName = userInfoEntity.getRealName();
            if (TextUtils.isEmpty(userName)) {
                userName = userInfoEntity.getNickName();
                if (TextUtils.isEmpty(userName)) {
                    userName = "未设置昵称";
                }
            }
            mNavigationUserName.setText(userName);
            // The head image URL is loaded with the default head drawable as both placeholder and
            // error image.
            String sex = userInfoEntity.getHeadImg();
            ImageLoader.with(mContext).load(sex)
                    .placeHolder(R.drawable.personal_default_head_img)
                    .error(R.drawable.personal_default_head_img)
                    .into(mNavigationUserImg);
        } else {
            mNavigationUserImg.setImageResource(R.drawable.personal_default_head_img);
            mNavigationUserName.setText("登录/注册");
        }
        // The unread digit is hidden on each user refresh; setMessageCount must be called again to
        // show it.
        msgDigitPointView.setVisibility(View.GONE);
    }

    /**
     * Stores the entity for the click handlers before the null check, so passing null also clears
     * earlier page data. Each of the three buttons is hidden when its entry is missing or isShow
     * is 0.
     */
    public void setMsgSettingIcon(MineV2Entity mineV2Entity) {
        this.mineV2Entity = mineV2Entity;
        if (mineV2Entity == null) {
            return;
        }
        MinePublicEntity search = mineV2Entity.getMessage();
        MinePublicEntity preBuy = mineV2Entity.getSetting();
        MinePublicEntity scannerBtn = mineV2Entity.getScanner();
        MemberShipEntity memberShipEntity = mineV2Entity.getMemberShip();
        //设置icon
        if (preBuy == null || preBuy.getIsShow() == 0) {
            mIvSetting.setVisibility(View.GONE);
        } else {
            mIvSetting.setVisibility(View.VISIBLE);
            // Logged-in members with isMember equal to 1 get member icons from the page entity. If
            // that page or its URL is empty, no load is made and the icon keeps whatever it showed
            // before.
            if (AppBll.getInstance().isAlreadyLogin() && memberShipEntity != null && memberShipEntity.getIsMember() == 1) {
                MemberShipEntity.PageEntity pageEntity = memberShipEntity.getPage();
                if (pageEntity != null) {
                    String url = pageEntity.getSettingIconUrl();
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader.with(mContext).load(url)
                                .placeHolder(R.drawable.personal_mine_member_settiing_icon)
                                .error(R.drawable.personal_mine_member_settiing_icon)
                                .into(settingDefaultView);
                    }
                }
            } else {
                // Non-members, or users not logged in, load the entry's own icon, with the plain
                // setting drawable as placeholder and error image.
                String preBuyIcon = preBuy.getIcon();
                ImageLoader.with(mContext).load(preBuyIcon)
                        .placeHolder(R.drawable.personal_mine2_setting_icon)
                        .error(R.drawable.personal_mine2_setting_icon)
                        .into(settingDefaultView);
            }
        }
        if (search == null || search.getIsShow() == 0) {
            mIvMessage.setVisibility(View.GONE);
        } else {
            mIvMessage.setVisibility(View.VISIBLE);
            // Same member and non-member split as the setting icon, using the page's message icon
            // URL and the message drawables.
            if (AppBll.getInstance().isAlreadyLogin() && memberShipEntity != null && memberShipEntity.getIsMember() == 1) {
                MemberShipEntity.PageEntity pageEntity = memberShipEntity.getPage();
                if (pageEntity != null) {
                    String url = pageEntity.getMessageIconUrl();
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader.with(mContext).load(url)
                                .placeHolder(R.drawable.personal_mine_member_message_icon)
                                .error(R.drawable.personal_mine_member_message_icon)
                                .into(msgDefaultView);
                    }
                }
            } else {
                String iconUrl = search.getIcon();
                ImageLoader.with(mContext).load(iconUrl)
                        .placeHolder(R.drawable.personal_mine2_message_icon)
                        .error(R.drawable.personal_mine2_message_icon)
                        .into(msgDefaultView);
            }
        }
        if (scannerBtn == null || scannerBtn.getIsShow() == 0) {
            mIvScanner.setVisibility(View.GONE);
        } else {
            mIvScanner.setVisibility(View.VISIBLE);
            String iconUrl = scannerBtn.getIcon();
            // Unlike setting and message, no error drawable is given, so a failed load leaves only
            // the placeholder.
            ImageLoader.with(mContext).load(iconUrl)
                    .placeHolder(R.drawable.person_mine2_scanner)
                    .into(scannerDefaultView);
        }
    }

    public void setNavigationAlpha(float alpha) {
        // Only the upper bound is clamped; values below 0 are passed to setAlpha unchanged. The
        // user info block is also forced visible on every call.
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        mllTitleUserInfoParent.setAlpha(alpha);
        mllTitleUserInfoParent.setVisibility(VISIBLE);
    }

    public void setSettingMessageAlpha(float alpha) {
        mIvMessage.setAlpha(alpha);
        mIvSetting.setAlpha(alpha);
    }

    /**
     * The visibility flag and data are handed to the digit view, which decides what to display.
     */
    public void setMessageCount(boolean toUserVisible, ObserverData data) {
        msgDigitPointView.setData(toUserVisible, data);
    }

    public void setMessageShape(ObserverData data) {
        // The shape's click goes through messageClick(false), so the icon-only cancel step is
        // skipped for it.
        msgShapeView.setOnMsgShapeListener(new MsgShapeView.OnMsgShapeListener() {
            @Override
            public void onShapeClick() {
                messageClick(false);
            }
        });
        // Gives the shape view the message icon view that startBreathAnim and stopBreathAnim hide
        // and restore.
        msgShapeView.setMsgShapeDefaultView(msgDefaultView);
        msgShapeView.setOnMsgShapeEventListener(new MsgShapeView.OnMsgShapeEventListener() {
            @Override
            public void onShapeEvent(int eventType) {
                // Event 1 asks for the breathing animation after 600 ms. isShapeClick is checked
                // now and again when the delay ends, because a click in between must still prevent
                // the animation. Event 2 clears the click flag and event 3 stops the animation.
                if (eventType == 1) {
                    if (isShapeClick) {
                        return;
                    }
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isShapeClick) {
                                return;
                            }
                            startBreathAnim();
                        }
                    }, 600);
                } else if (eventType == 2) {
                    isShapeClick = false;
                } else if (eventType == 3) {
                    stopBreathAnim();
                }
            }
        });
        msgShapeView.setData(data);
    }

    /**
     * Replaces the static message icon with the Lottie animation and pulses the shape view. A run
     * already playing is stopped first, so two runs never overlap.
     */
    private void startBreathAnim() {
        if (msgDefaultView == null || lottieMessage == null || msgShapeView == null) {
            return;
        }
        if (lottieMessage.isAnimating()) {
            stopBreathAnim();
        }
        msgDefaultView.setVisibility(View.INVISIBLE);
        lottieMessage.setVisibility(View.VISIBLE);
        // Old listeners are removed so repeated runs do not stack several end callbacks on the
        // same Lottie view.
        lottieMessage.removeAllAnimatorListeners();
        lottieMessage.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Shows the static icon again once the Lottie run finishes by itself.
                if (msgDefaultView != null){
                    msgDefaultView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lottieMessage.playAnimation();
        if (mShapeBreathAnim == null) {
            // Scales from 100% to 80% around the view's centre over 875 ms. REVERSE with 5 repeats
            // gives 6 passes, about 5250 ms, and ending on a growing pass leaves the view at full
            // size.
            mShapeBreathAnim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mShapeBreathAnim.setDuration(875);
            mShapeBreathAnim.setFillAfter(false);
            mShapeBreathAnim.setRepeatMode(Animation.REVERSE);
            mShapeBreathAnim.setRepeatCount(5);
        }
        msgShapeView.startAnimation(mShapeBreathAnim);
    }

    private void stopBreathAnim() {
        if (msgDefaultView == null || lottieMessage == null || msgShapeView == null) {
            return;
        }
        if (lottieMessage != null) {
            // Cancel alone does not hide the Lottie view, so it is also set to GONE and the static
            // icon is shown below.
            lottieMessage.cancelAnimation();
            lottieMessage.setVisibility(View.GONE);
        }
        if (mShapeBreathAnim != null) {
            mShapeBreathAnim.cancel();
            // Clearing the view's animation as well as cancelling it keeps the shape from holding
            // a stale scale.
            msgShapeView.setAnimation(null);
        }
        msgDefaultView.setVisibility(View.VISIBLE);
    }

    public boolean lastShapeIsLongShow() {
        // Reports false when the shape view is missing; otherwise the shape view decides.
        return msgShapeView != null && msgShapeView.lastShapeIsLongShow();
    }

    public void xrsShowBury() {
        // Sends two exposure events on each call; the host decides when to call this.
        XrsBury.showBury(mContext.getString(R.string.show_05_01_028));
        XrsBury.showBury(mContext.getString(R.string.show_05_01_023));
    }

    public void setSettingClick(SettingClick settingClick){
        this.settingClick = settingClick;
    }

    public void setScannerClick(ScannerClick scannerClick){
        this.scannerClick = scannerClick;
    }

    public interface ScannerClick{
        void onScanner();
    }

    public interface SettingClick{
        void onHideRole();
    }

}
