/*
 * Follow/unfollow toggle for one creator. The caller first supplies the state through setFollowed,
 * and optionally a fan count, a style and cancel rules. A click checks login, notifies callbacks,
 * and may ask for confirmation. Then updateFollowStyle shows a spinner and sends the request. On a
 * status-1 response `isFollowed` flips, the UI restyles, and a FollowEvent goes out on EventBus.
 * Any other response, failure or error restyles for the unchanged state.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment.ConfirmCancelFollowDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:关注按钮封装
 */
public class FollowButton extends LinearLayout {
    private Logger logger = LoggerFactory.getLogger("FollowButton ");
    private LinearLayout llRoot;
    private TextView followButton;
    private ImageView ivLoading;
    private FollowClick followClick;
    /**
     * Flips only on a successful response, never on the click itself.
     */
    private boolean isFollowed;
    private HomeHttpManager homeHttpManager;
    private String mCreatorId;
    private boolean confirmCancel = false;
    private boolean allowCancelFollow = true;
    /**
     * 1 is STYLE_WHITE. setFollowStyle treats any value other than STYLE_RED as the white style.
     */
    private int buttonStyle = 1;
    /**
     * Created once per button and reused for every confirmation.
     */
    private ConfirmCancelFollowDialog cancelFollowDialog = new ConfirmCancelFollowDialog();

    /**
     * 关注按钮默认样式，未关注时红色字体
     */
    public static final int STYLE_WHITE = 1;
    /**
     * 关注按钮白色字体，红色背景
     */
    public static final int STYLE_RED = 2;

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);
        // Reads the followStyle attribute, defaulting to 1 when it is absent.
        buttonStyle = ta.getInteger(R.styleable.FollowButton_followStyle, 1);
        ta.recycle();
        initView(context);
    }

    /**
     * This constructor reads no attributes, so buttonStyle stays 1.
     */
    public FollowButton(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // 初始化
        homeHttpManager = new HomeHttpManager(context);
        // 获取控件
        View view = LayoutInflater.from(context).inflate(R.layout.content_follow_button, this);
        ivLoading = view.findViewById(R.id.iv_follow_loading);
        AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        llRoot = view.findViewById(R.id.ll_root);
        followButton = view.findViewById(R.id.bt_follow_button);

        followButton.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets the login screen and nothing else, with no callbacks and
                // no request. The slide-up transition goes to the parent activity when there is
                // one, otherwise to the hosting activity.
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.openLogin(context, false, null);
                    if (context instanceof Activity) {
                        Activity a = (Activity) context;
                        if (a.getParent() != null) {
                            a.getParent().overridePendingTransition(
                                    com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                        } else {
                            a.overridePendingTransition(
                                    com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, 0);
                        }
                    }
                    return;
                }
                // followClick receives the pre-click state before the cancel checks, so it fires
                // even when unfollowing is blocked or still awaits confirmation.
                if (followClick != null) {
                    followClick.onClick(mCreatorId, isFollowed);
                }

                if (isFollowed && !allowCancelFollow) {
                    // 点击取消关注事件但是不允许取消关注
                    return;
                }

                // On the confirm path, only the dialog's cancel button sends the request.
                // followListener is not called on this path. The cast requires the context to be a
                // FragmentActivity, or it throws ClassCastException.
                if (isFollowed && confirmCancel) {
                    cancelFollowDialog.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateFollowStyle();
                            dismissCancelDialog();
                        }
                    });
                    cancelFollowDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                    return;
                }

                // The listener receives the target state, for example false when tapping an
                // already-followed button, before the request is sent.
                if (followListener != null) {
                    followListener.clickListener(v, !isFollowed);
                }
                updateFollowStyle();
            }
        });
    }

    /**
     * Swaps the text for a rotating loader on a neutral background, then sends the request. The
     * action is "2" when currently followed and "1" otherwise.
     */
    private void updateFollowStyle() {
        final Context context = getContext();
        // 点击开始启动加载动画
        final Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        ivLoading.setVisibility(VISIBLE);
        ivLoading.startAnimation(loadingAnimation);
        followButton.setVisibility(GONE);
        llRoot.setBackground(context.getResources().getDrawable(R.drawable.shape_corners_12dp_1a878e9a));
        homeHttpManager.getFollowed(mCreatorId, isFollowed ? "2" : "1", new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // 停止动画
                stopLoading();
                // Only status 1 counts as success. Any other status keeps isFollowed and only
                // redraws the current style.
                if (responseEntity.getmStatus() == 1) {
                    isFollowed = !isFollowed;
                    changeStyle(isFollowed);
                    // 发送关注事件
                    FollowEvent followEvent = new FollowEvent(isFollowed, mCreatorId);
                    // 如果有粉丝数的原始值，则更新粉丝
                    if (fansNumStr != null) {
                        try {
                            // The stored count is adjusted by one. For example, "12" becomes 13
                            // after a follow or 11 after an unfollow. A non-numeric string is
                            // printed and the event goes out without a fan count.
                            int fansNum = Integer.parseInt(fansNumStr);
                            if (isFollowed) {
                                fansNum += 1;
                            } else {
                                fansNum -= 1;
                            }
                            followEvent.setFansNum(fansNum);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // The event is posted only on success, carrying the new state and the creator
                    // id.
                    EventBus.getDefault().post(followEvent);
                } else {
                    changeStyle(isFollowed);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // 停止动画
                stopLoading();
                // 错误状态，还原按钮样式
                changeStyle(isFollowed);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // 停止动画
                stopLoading();
                // 错误状态，还原按钮样式
                changeStyle(isFollowed);
            }
        });
    }

    /**
     * Dismisses only when the dialog is showing, so calling it with no dialog open does nothing.
     */
    private void dismissCancelDialog() {
        if (cancelFollowDialog != null && cancelFollowDialog.isVisible()) {
            cancelFollowDialog.dismiss();
        }
    }

    public interface ClickFollowListener {
        void clickListener(View view, boolean followed);
    }

    /**
     * Assigned through setFollowListener; when null, clicks skip this notification.
     */
    ClickFollowListener followListener;

    public void setFollowClick(FollowClick followClick) {
        this.followClick = followClick;
    }

    /**
     * Restores the text view but not the background; every caller follows it with changeStyle,
     * which sets the background.
     */
    private void stopLoading() {
        ivLoading.setVisibility(GONE);
        ivLoading.clearAnimation();
        followButton.setVisibility(VISIBLE);
    }

    public boolean getFollow() {
        return isFollowed;
    }

    /**
     * 改变自己的状态，一般用于点击事件中直接改变自己的UI
     *
     * @param isFollew 是否关注
     */
    public void changeStyle(boolean isFollew) {
        // Changes only the appearance; isFollowed stays as it was.
        setFollowStyle(isFollew, buttonStyle);
    }

    /**
     * This overload keeps any fansNumStr set earlier.
     */
    public void setFollowed(boolean isFollowed, String creatorId) {
        this.isFollowed = isFollowed;
        this.mCreatorId = creatorId;
        setFollowStyle(isFollowed, buttonStyle);
    }

    public void setFollowed(boolean isFollowed, String creatorId, String fansNum) {
        this.isFollowed = isFollowed;
        this.mCreatorId = creatorId;
        this.fansNumStr = fansNum;
        setFollowStyle(isFollowed, buttonStyle);
    }

    private String fansNumStr;

    /**
     * 设置粉丝数，设置后关注状态变化时会在关注事件中带上更新后的粉丝数
     *
     * @param fansNumStr 字符串型的粉丝数
     */
    public void setFansNumStr(String fansNumStr) {
        this.fansNumStr = fansNumStr;
    }

    /**
     * The new style also applies to later changeStyle calls made after a response.
     */
    public void setFollowed(boolean isFollowed, String creatorId, int buttonStyle) {
        this.isFollowed = isFollowed;
        this.mCreatorId = creatorId;
        this.buttonStyle = buttonStyle;
        setFollowStyle(isFollowed, buttonStyle);
    }

    /**
     * Picks text, text colour, leading icon and background from the state and the style; only
     * STYLE_RED gets the red palette.
     */
    private void setFollowStyle(boolean isFollowed, int followStyle) {
        if (followStyle == STYLE_RED) {
            if (isFollowed) {
                followButton.setText(getContext().getResources().getString(R.string.followed));
                followButton.setTextColor(getContext().getResources().getColor(R.color.COLOR_66878E9A));
                llRoot.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_14dp_solid_e9eaf2));
                // The followed state shows no icon, so any plus icon from the unfollowed state is
                // cleared.
                followButton.setCompoundDrawables(null, null, null, null);
            } else {
                followButton.setText(getContext().getResources().getString(R.string.follow));
                //修改样式
                Drawable drawable = getResources().getDrawable(R.drawable.ic_centercontent_follo_button_white);
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
                // own minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                followButton.setCompoundDrawables(drawable, null, null, null);
                followButton.setCompoundDrawablePadding(SizeUtils.Dp2Px(getContext(), 4));
                followButton.setTextColor(getContext().getResources().getColor(R.color.COLOR_FFFFFF));
                llRoot.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_14dp_solid_eb002a));
            }
        } else {
            if (isFollowed) {
                followButton.setText(getContext().getResources().getString(R.string.followed));
                followButton.setTextColor(getContext().getResources().getColor(R.color.COLOR_66878E9A));
                llRoot.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_14dp_stroke_1a878e9a));
                followButton.setCompoundDrawables(null, null, null, null);
            } else {
                followButton.setText(getContext().getResources().getString(R.string.follow));
                //修改样式
                Drawable drawable = getResources().getDrawable(R.drawable.contentcenter_plus);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                followButton.setCompoundDrawables(drawable, null, null, null);
                followButton.setCompoundDrawablePadding(SizeUtils.Dp2Px(getContext(), 4));
                followButton.setTextColor(getContext().getResources().getColor(R.color.COLOR_EB002A));
                llRoot.setBackground(getContext().getResources().getDrawable(R.drawable.bg_follow_button_unfollow));
            }
        }
    }


    /**
     * 取消关注时不允许点击，默认允许点击事件
     *
     * @param allowCancelFollow true或false
     */
    public void setAllowCancelFollow(boolean allowCancelFollow) {
        this.allowCancelFollow = allowCancelFollow;
    }

    /**
     * 取消关注时是否弹框确认，默认不弹
     *
     * @param confirmCancel true时取消关注前弹框确认
     */
    public void setConfirmCancelFollow(boolean confirmCancel) {
        this.confirmCancel = confirmCancel;
    }

    public void setFollowListener(ClickFollowListener followListener) {
        this.followListener = followListener;
    }
}
