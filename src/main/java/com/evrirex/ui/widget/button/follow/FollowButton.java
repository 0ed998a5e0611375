/*
 * A follow button made of a text label and a rotating loading icon, driven by a
 * BaseFollowProvider. setFollowed must first supply the creator id, the channel and the initial
 * state. A click passes several guards and may show a confirmation dialog. updateFollowStyle then
 * shows the loading look and asks the provider to change the follow status. The provider answers
 * through stopLoading, reverseFollowStatus and changeStyle, which end loading, flip isFollowed and
 * redraw using buttonStyle.
 */
package com.evrirex.ui.widget.button.follow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.component.R;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

@SuppressLint("ViewConstructor")
public class FollowButton extends LinearLayout implements IFollowView {

    private ImageView ivLoading;
    private TextView tvFollow;
    private LinearLayout llRoot;

    private Logger logger = LoggerFactory.getLogger("FollowButton ");
    private float viewWidth;
    private float viewHeight;
    private boolean isFollowed;//是否已关注主播
    private String creatorId;//关注主播的id
    private String followChannel; //关注的渠道
    private boolean isLoading; //是否是加载中的状态
    /**
     * When true, clicking an already followed button opens the confirmation dialog instead of
     * unfollowing at once.
     */
    private boolean confirmCancel = false; // 不用二次确认
    /**
     * When false, clicks on an already followed button are dropped, after the login check.
     */
    private boolean allowCancelFollow = true; // 允许取消关注
    /**
     * Pixel size from the followTextSize attribute; 0 leaves the layout's own text size.
     */
    private int textSize;

    private BaseFollowProvider provider;// 关注 presenter
    ConfirmAlertDialog confirmAlertDialog;

    private FollowClickListener followClickListener;// 点击关注按钮

    public static final int STYLE_WHITE = 1;
    public static final int STYLE_RED = 2;

    /**
     * STYLE_RED selects the red filled look; every other value falls into the white branch of
     * setFollowStyle.
     */
    private int buttonStyle = STYLE_WHITE;

    @Override
    public void setFollowClickListener(FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public FollowButton(Context context) {
        super(context);
        // This constructor reads no attributes, so the style stays white and textSize stays 0.
        initView(context);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 提取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);
        buttonStyle = ta.getInteger(R.styleable.FollowButton_followStyle, STYLE_WHITE);
        // -1 marks a missing attribute; only positive sizes override the root's layout params, and
        // the int cast drops fractions (e.g. 30.7px becomes 30).
        int width = (int) ta.getDimension(R.styleable.FollowButton_layout_width, -1);
        int height = (int) ta.getDimension(R.styleable.FollowButton_layout_height, -1);
        textSize = ta.getDimensionPixelSize(R.styleable.FollowButton_followTextSize, 0);
        ta.recycle();
        initView(context);
        if (width > 0) {
            if (llRoot.getLayoutParams() != null) {
                llRoot.getLayoutParams().width = width;
            }
        }
        if (height > 0) {
            if(llRoot.getLayoutParams() != null) {
                llRoot.getLayoutParams().height = height;
            }
        }
    }

    @Override
    public void registerFollowProvider(BaseFollowProvider provider) {
        // register gives the provider this view, so it can call back when the request ends.
        this.provider = provider;
        if (provider != null) {
            provider.register(this);
        }
    }

    @Override
    public void unregisterFollowProvider() {
        // Clears the provider's reference to this view as well as this view's reference to the
        // provider.
        if (provider != null) {
            provider.unregister();
            provider = null;
        }
    }

    @Override
    public void stopLoading() {
        // Clearing isLoading lets clicks through again; the background is redrawn by changeStyle,
        // not here.
        ivLoading.setVisibility(GONE);
        ivLoading.clearAnimation();
        tvFollow.setVisibility(VISIBLE);
        isLoading = false;
    }

    @Override
    public void reverseFollowStatus() {
        // Only flips the flag; the UI changes when changeStyle is called.
        isFollowed = !isFollowed;
    }

    @Override
    public void changeStyle() {
        setFollowStyle(isFollowed, buttonStyle);
    }

    @Override
    public boolean getFollowSate() {
        return isFollowed;
    }

    // 初始化布局和点击事件
    private void initView(final Context context) {
        // Inflating with this as root attaches the layout's children straight to this
        // LinearLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_ui_component_follow,
                this);
        ivLoading = rootView.findViewById(R.id.iv_follow_loading);
        llRoot = rootView.findViewById(R.id.ll_root);
        if (viewWidth > 0 && viewHeight > 0) {
            llRoot.getLayoutParams().width = (int) viewWidth;
            llRoot.getLayoutParams().height = (int) viewHeight;
        }

        tvFollow = rootView.findViewById(R.id.bt_follow_button);

        if (textSize != 0) {
            tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // The guards run in a fixed order. A missing provider is logged and ignored, and a click
        // during loading is dropped so no second request is sent. followClickListener is told
        // before the login and cancel checks, so it fires even when nothing is sent.
        setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (provider == null) {
                    logger.w("FollowPresenter is null");
                    return;
                }
                if (isLoading) {
                    return;
                }
                if (followClickListener != null) {
                    followClickListener.onClick(creatorId, isFollowed);
                }
                if (!provider.checkLogin()) {
                    return;
                }
                if (isFollowed && !allowCancelFollow) {
                    return;
                }
                // Example: followed with confirmCancel true opens the dialog; not followed always
                // goes straight to the request.
                if (isFollowed && confirmCancel) {
                    initConfirmDialog();
                } else {
                    updateFollowStyle();
                }
            }
        });
    }

    // 显示加载状态并请求更新关注状态
    private void updateFollowStyle() {
        Context context = getContext();
        // The spinner and loading background are shown before the provider check.
        Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        ivLoading.setVisibility(VISIBLE);
        ivLoading.startAnimation(rotateAnim);
        tvFollow.setVisibility(GONE);
        llRoot.setBackground(context.getResources().getDrawable(R.drawable.shape_corners_12dp_1a878e9a));
        if (provider != null) {
            startLoading();
            // Sends "2" when currently followed and "1" when not; isFollowed is not changed here
            // but by the provider's success callback.
            provider.updateFollowStatus(creatorId, isFollowed ? "2" : "1", followChannel);
        }else{
            stopLoading();
        }
    }

    // 取消或关注时开始加载，不允许再次点击
    private void startLoading() {
        // Stays true until stopLoading, which blocks repeated clicks.
        isLoading = true;
    }

    // 初始化关注按钮状态
    public void setFollowed(boolean isFollowed, String creatorId, String followChannel){
        this.isFollowed = isFollowed;
        this.creatorId = creatorId;
        this.followChannel = followChannel;
        setFollowStyle(isFollowed, buttonStyle);
    }

    public void setFollowed(boolean isFollowed, String creatorId, int buttonStyle, String followChannel) {
        this.isFollowed = isFollowed;
        this.creatorId = creatorId;
        this.buttonStyle = buttonStyle;
        this.followChannel = followChannel;
        setFollowStyle(isFollowed, buttonStyle);
    }

    /**
     * Both styles draw the followed state the same way; they differ only in the unfollowed icon,
     * text color and background.
     */
    private void setFollowStyle(boolean isFollowed, int buttonStyle) {
        if (buttonStyle == STYLE_RED) {
            if (isFollowed) {
                tvFollow.setText(getContext().getResources().getString(R.string.followed));
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.COLOR_66878E9A));
                llRoot.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_14dp_stroke_1a878e9a));
                tvFollow.setCompoundDrawables(null, null, null, null);
            } else {
                tvFollow.setText(getContext().getResources().getString(R.string.follow));
                final Drawable drawable = getResources().getDrawable(R.drawable.ic_ui_component_follow_add_white);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFollow.setCompoundDrawables(drawable, null, null, null);
                // A 4dp gap between icon and text, converted to pixels.
                tvFollow.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.COLOR_FFFFFF));
                llRoot.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_14dp_solid_eb002a));
            }
        } else {
            if (isFollowed) {
                tvFollow.setText(getContext().getResources().getString(R.string.followed));
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.COLOR_66878E9A));
                llRoot.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_14dp_stroke_1a878e9a));
                tvFollow.setCompoundDrawables(null, null, null, null);
            } else {
                tvFollow.setText(getContext().getResources().getString(R.string.follow));
                final Drawable drawable = getResources().getDrawable(R.drawable.ic_ui_component_follow_add_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFollow.setCompoundDrawables(drawable, null, null, null);
                tvFollow.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.COLOR_EB002A));
                llRoot.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ui_component_unfollow));
            }
        }
    }

    public void setAllowCancelFollow(boolean allowCancelFollow) {
        this.allowCancelFollow = allowCancelFollow;
    }

    public void setConfirmCancelFollow(boolean confirmCancel) {
        this.confirmCancel = confirmCancel;
    }

    /**
     * The dialog is built once and reused, so its texts are set only on the first call.
     */
    public void initConfirmDialog(){
        if (confirmAlertDialog == null){
            confirmAlertDialog = new ConfirmAlertDialog(getContext(), null, false, 1);
            confirmAlertDialog.initInfo("取消关注将不再接收其动态");
            confirmAlertDialog.setVerifyShowText("取消关注");
            confirmAlertDialog.setCancelShowText("容我想想");
        }

        confirmAlertDialog.showDialog(false,false);
        // The verify listener is set again on every call, replacing the earlier one. Confirming
        // sends the unfollow request (isFollowed is true here) and then reports the unfollow
        // through buryUnFollow.
        confirmAlertDialog.setVerifyBtnListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFollowStyle();
                if (provider != null){
                    provider.buryUnFollow(creatorId);
                }
            }
        });
    }



    public interface ClickFollowListener {
        void clickListener(View v, boolean isFollow);
    }
}
