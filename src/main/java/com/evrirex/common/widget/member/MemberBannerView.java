/*
 * Member banner card that binds a MemberBannerEntity to the inflated layout. From the membership
 * fields it chooses the corner radius, text colours, background images and help-icon visibility,
 * and it wires the action button to open the entity's scheme and report a click event. The help
 * icon opens a popup, built once at construction, whose text view receives the ending article.
 * setAnytimeAskBanner only takes effect through bindMemberBannerData, so it must be called before
 * binding; the other public setters can adjust a bound banner afterwards.
 */
package com.evrirex.common.widget.member;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.widget.member.entity.MemberBannerEntity;
import com.evrirex.common.widget.member.entity.TraceInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.widget.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员banner组件
 */
public class MemberBannerView extends ConstraintLayout {
    private static final String NON_MEMBER_TEXT_COLOR = "#653A11";
    // 透明度50% #653A11
    private static final String NON_MEMBER_CONTENT_COLOR = "#80653A11";
    // 会员文字颜色
    private static final String MEMBER_TEXT_COLOR = "#FFE5C5";

    private Context mContext;
    /**
     * Created once in initPopupWindow and reused for every help tap. It holds
     * tvMemberBannerHelpHint, which is not part of this view's own layout.
     */
    private PopupWindow popupWindow;

    // UI组件
    private ImageView clMemberBannerBg; // 背景图片
    private AvatarImageView aivMemberBannerUserIcon; // 头像
    private TextView tvMemberBannerUserName; // 用户名
    private TextView tvMemberBannerContent; // 文案内容
    private ImageView ivMemberBannerHelpIcon; // 帮助图标
    private TextView tvMemberBannerBtn; // 功能按钮
    private TextView tvMemberBannerHelpHint; // tips

    private CardView cvMemberContainer;

    /**
     * Read only in bindMemberBannerData, to pick a corner radius of 24 or 16.
     */
    private boolean isAnytimeAskBanner;

    public MemberBannerView(Context context) {
        super(context);
        init(context);
    }

    public MemberBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MemberBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.common_member_banner, this, true);
        // 初始化背景
        clMemberBannerBg = findViewById(R.id.member_banner_bg);
        // 初始化卡片容器
        cvMemberContainer = findViewById(R.id.cv_member_container);
        // 初始化其他UI组件
        aivMemberBannerUserIcon = findViewById(R.id.aiv_member_banner_user_img);
        tvMemberBannerUserName = findViewById(R.id.tv_member_banner_user_name);
        tvMemberBannerContent = findViewById(R.id.tv_member_banner_content);
        ivMemberBannerHelpIcon = findViewById(R.id.iv_member_banner_help_icon);
        tvMemberBannerBtn = findViewById(R.id.tv_member_banner_btn);
        ivMemberBannerHelpIcon.setOnClickListener(view -> {
            showPopupWindow();
        });

        // Must run during construction because updateTextViews writes to the hint view that this
        // popup's layout supplies.
        initPopupWindow();

    }

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_help_hint, null);
        tvMemberBannerHelpHint = popupView.findViewById(R.id.tv_member_banner_help_hint);
        // 创建弹窗
        popupWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Together with focusable, this lets a tap outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    private void showPopupWindow() {
        // Returns while the popup is already showing, so repeated taps do not reposition it.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }

        // 弹窗测量
        popupWindow.getContentView().measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED
        );

        // 获取帮助图标在屏幕上的位置
        int[] location = new int[2];
        // The content is measured with unspecified specs just above because the popup has not been
        // laid out yet, and its measured width is needed below.
        ivMemberBannerHelpIcon.getLocationOnScreen(location);

        // 计算显示位置
        int x = location[0] + ivMemberBannerHelpIcon.getWidth() / 6;
        // The anchor is one sixth of the way across the icon, at its bottom edge: an icon at x=500
        // with width 60 gives x=510, and y sits just below the icon.
        int y = location[1] + ivMemberBannerHelpIcon.getHeight();

        // 调整x坐标使弹窗居中
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        // Shifting by half the popup width centres the popup on that point: a 200px popup moves x
        // from 510 to 410.
        x -= popupWidth / 2;

        // 屏幕边界检查
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Clamping keeps the whole popup on screen. With an icon at 1000, width 60, and a screen
        // width of 1080, x is 1010-100=910; since 910+200 exceeds 1080, x becomes 880.
        if (x < 0) {
            x = 0;
        } else if (x + popupWidth > screenWidth) {
            x = screenWidth - popupWidth;
        }

        // 显示弹窗
        popupWindow.showAtLocation(ivMemberBannerHelpIcon, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * 绑定会员banner数据
     * @param memberBanner 会员banner数据实体
     */
    public void bindMemberBannerData(MemberBannerEntity memberBanner){
        // memberBanner must not be null. Every field is applied on each bind, though an empty
        // avatar leaves the previous image in place.
        String nickName = memberBanner.getNickName();
        String avatar = memberBanner.getAvatar();
        int membershipStatus = memberBanner.getMembershipStatus();
        String membershipButtonDesc = memberBanner.getMembershipButtonDesc();
        String membershipDateDesc = memberBanner.getMembershipDateDesc();
        String membershipEndingArticle = memberBanner.getMembershipEndingArticle();
        String membershipScheme = memberBanner.getMembershipScheme();
        int otherRights = memberBanner.getOtherRights();

        if(isAnytimeAskBanner){
            cvMemberContainer.setRadius(24f);
        }else{
            cvMemberContainer.setRadius(16f);
        }
        updateHelpIconVisibility(membershipStatus, otherRights);
        updateTextViews(nickName, membershipDateDesc, membershipButtonDesc, membershipEndingArticle);
        setUserImage(avatar);
        setBannerBackground(membershipStatus);
        // The click listener is replaced on each bind, so the button always uses the latest scheme
        // and trace info.
        setMemberButtonClickListener(membershipScheme, memberBanner.getTraceInfo());
    }

    private void updateHelpIconVisibility(int membershipStatus, int otherRights) {
        // 根据会员状态更新帮助图标显示
        if ((membershipStatus == 2 || membershipStatus == 1) && otherRights == 1) {
            ivMemberBannerHelpIcon.setVisibility(VISIBLE);
        } else {
            ivMemberBannerHelpIcon.setVisibility(GONE);
        }
    }

    private void updateTextViews(String nickName, String membershipDateDesc,
                                 String membershipButtonDesc, String membershipEndingArticle) {
        tvMemberBannerUserName.setText(nickName);
        tvMemberBannerContent.setText(membershipDateDesc);
        tvMemberBannerBtn.setText(membershipButtonDesc);
        tvMemberBannerHelpHint.setText(membershipEndingArticle);
    }

    private void setBannerBackground(int membershipStatus) {
        // 非会员
        if (membershipStatus == 0) {
            clMemberBannerBg.setImageResource(R.drawable.nonmember_banner_bg_1);
            tvMemberBannerUserName.setTextColor(Color.parseColor(NON_MEMBER_TEXT_COLOR));
            tvMemberBannerContent.setTextColor(Color.parseColor(NON_MEMBER_CONTENT_COLOR));
            tvMemberBannerBtn.setTextColor(Color.parseColor(NON_MEMBER_TEXT_COLOR));
            tvMemberBannerBtn.setBackgroundResource(R.drawable.member_banner_btn_bg);
        } else {
            clMemberBannerBg.setImageResource(R.drawable.member_banner_bg_1);
            tvMemberBannerUserName.setTextColor(Color.parseColor(MEMBER_TEXT_COLOR));
            tvMemberBannerContent.setTextColor(Color.parseColor(MEMBER_TEXT_COLOR));
            tvMemberBannerBtn.setTextColor(Color.parseColor(MEMBER_TEXT_COLOR));
            tvMemberBannerBtn.setBackgroundResource(R.drawable.nonmember_banner_btn_bg);
        }
    }

    public void setMemberButtonClickListener(String membershipScheme, TraceInfo traceInfo) {
        // 会员功能按钮
        tvMemberBannerBtn.setOnClickListener(view -> {
            // An empty scheme makes the tap do nothing, not even the event report. The event is
            // sent after the jump, and only when trace info was given, with its type converted to
            // a string under the key type.
            if(!TextUtils.isEmpty(membershipScheme)) {
                JumpBll.getInstance(mContext).startMoudle(Uri.parse(membershipScheme));
                if(traceInfo != null){
                    Map<String, String> animationMap = new HashMap<>();
                    animationMap.put("type", traceInfo.getType() + "");
                    XrsBury.clickBury4id(traceInfo.getEventId(), animationMap);
                }
            }
        });
    }


    public void setUserImage(String avatarImage) {
        // An empty URL skips loading, so the avatar keeps whatever image it already showed.
        if (!TextUtils.isEmpty(avatarImage)) {
            ImageLoader.with(mContext)
                    .load(avatarImage)
                    .placeHolder(R.drawable.personal_default_head_img)
                    .error(R.drawable.personal_default_head_img)
                    .into(aivMemberBannerUserIcon);
        }
    }

    /**
     * Overrides the status-based visibility until the next bindMemberBannerData recomputes it.
     */
    public void setHelpIconShow(boolean isShow) {
        ivMemberBannerHelpIcon.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Writes into the popup's text view, so it changes the hint the help popup displays.
     */
    public void setMemberBannerHelpHintText(String membershipEndingArticle) {
        tvMemberBannerHelpHint.setText(membershipEndingArticle);
    }

    /**
     * Does not touch this view: the bitmap goes only to bitmapListener, which this method never
     * hands to the loader for an empty URL.
     */
    public void loadImage(Context context, String imagUrl, SingleConfig.BitmapListener bitmapListener) {
        if (!TextUtils.isEmpty(imagUrl)) {
            ImageLoader.with(context)
                    .load(imagUrl)
                    .asBitmap(bitmapListener);
        }
    }

    public void setAnytimeAskBanner(boolean anytimeAskBanner) {
        this.isAnytimeAskBanner = anytimeAskBanner;
    }
}
