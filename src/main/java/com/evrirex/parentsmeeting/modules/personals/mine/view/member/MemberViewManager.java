/*
 * Binds a member-entrance layout to a membership card and its benefits list. The constructor finds
 * the child views, applies device-dependent side padding, and hides the bottom spacer when nobody
 * is logged in. After that, callers feed it card data through the public setters. Those setters
 * load remote backgrounds asynchronously through ImageLoaderUtil and fall back to bundled
 * drawables in some cases. They also attach the top-area click handler and send tracking events.
 * The shared state is screenWidth, which initMemberEntranceViews narrows by the side padding and
 * setMemberCardBackground later uses to scale the card image height.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view.member;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.widget.RadiusCardView;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.MemberEquityAdapter;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MemberShipEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.view.member.util.ImageLoaderUtil;
import com.evrirex.parentsmeeting.modules.personals.mine.view.member.util.MemberEntranceSizeAdapter;
import com.evrirex.parentsmeeting.modules.personals.mine.view.member.util.TextContentUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 会员入口的管理类，统一管理会员入口的所用到的view
 */

public class MemberViewManager {
    /**
     * Root of the entrance layout; every findViewById in initMemberEntranceViews searches under
     * it.
     */
    private final View icMemberEntrance;
    private final Context mContext;

    private TextView tvMemberOffer;
    private TextView tvMemberSubtitle;
    private TextView tvMemberBtn;
    private TextView tvExpirationReminder;
    private View vMemberBottomRadius;
    private View vMemberBottomMargin;
    private ConstraintLayout clContent;
    /**
     * Fixed at construction. It picks the icon and text colors in setupMemberEquityRecyclerView
     * and is passed to the benefits adapter and to TextContentUtil.
     */
    private final boolean isMember;
    private ConstraintLayout llMemberBgTopArea;
    private RecyclerView rvMemberEquity;
    private RadiusCardView rvMemberCard;
    private ImageView imMemberIconSmall;
    /**
     * Read when the field is initialised, which is before the constructor body runs, so it holds
     * the full screen width until initMemberEntranceViews subtracts the padding.
     */
    int screenWidth = XesScreenUtils.getScreenWidth();
    private LinearLayout llMemberTopContent;

    /**
     * initMemberEntranceViews must run before setCardMargin, because setCardMargin uses
     * vMemberBottomMargin, which is assigned only there.
     */
    public MemberViewManager(Context context, View view, boolean isMember) {
        this.icMemberEntrance = view;
        this.mContext = context;
        this.isMember = isMember;
        // 初始化所有视图
        initMemberEntranceViews();
        setCardMargin();
    }

    /**
     * 初始化视图控件并获得实例
     */
    public void initMemberEntranceViews() {
        llMemberBgTopArea = icMemberEntrance.findViewById(R.id.ll_member_bg_top_area);
        tvExpirationReminder = icMemberEntrance.findViewById(R.id.tv_expiration_reminder);
        tvMemberOffer = icMemberEntrance.findViewById(R.id.tv_member_offer);
        tvMemberSubtitle = icMemberEntrance.findViewById(R.id.tv_member_subtitle);
        tvMemberBtn = icMemberEntrance.findViewById(R.id.tv_member_btn);
        rvMemberEquity = icMemberEntrance.findViewById(R.id.rv_member_equity);
        rvMemberCard = icMemberEntrance.findViewById(R.id.cv_member_equity);
        vMemberBottomRadius = icMemberEntrance.findViewById(R.id.v_member_bottom_radius);
        imMemberIconSmall = icMemberEntrance.findViewById(R.id.im_member_icon_small);
        vMemberBottomMargin = icMemberEntrance.findViewById(R.id.v_member_bottom_margin);
        clContent = icMemberEntrance.findViewById(R.id.cl_content);
        int marginPx;
        // Chooses the horizontal padding of the content container: 24 dp on a pad and 12 dp
        // otherwise.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            marginPx = XesDensityUtils.dp2px(24);
        } else {
            marginPx = XesDensityUtils.dp2px(12);
        }
        // 设置手机的距离是12，平板是24
        screenWidth = screenWidth - (2 * marginPx);
        clContent.setPadding(marginPx, 0, marginPx, 0);
        // marginPx is reused with a new meaning: the left margin of the first content row, 16 dp
        // on a pad and 12 dp otherwise.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            marginPx = XesDensityUtils.dp2px(16);
        } else {
            marginPx = XesDensityUtils.dp2px(12);
        }
        // 获取第一行内容视图 和左边的边距
        llMemberTopContent = icMemberEntrance.findViewById(R.id.ll_member_top_content);
        // The cast needs llMemberTopContent to sit directly in a ConstraintLayout; any other
        // parent's params would throw ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llMemberTopContent.getLayoutParams();
        layoutParams.leftMargin = marginPx;
        llMemberTopContent.setLayoutParams(layoutParams);
    }

    /**
     * 设置会员权益的适配器
     *
     * @param entries
     */
    public void setupMemberEquityRecyclerView(List<MemberShipEntity.BenefitsEntity.EntriesEntity> entries) {
        // 设置布局方向为水平
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rvMemberEquity.setLayoutManager(layoutManager);
        // 设置适配器
        MemberEquityAdapter memberEquityAdapter = new MemberEquityAdapter(mContext);
        memberEquityAdapter.setMemberEquityItems(entries);
        memberEquityAdapter.setMember(isMember);
        rvMemberEquity.setAdapter(memberEquityAdapter);
        // 设置一个小会员按钮
        if (isMember) {
            // 图标
            imMemberIconSmall.setImageResource(R.drawable.personal_is_member_icon_small);
            // 按钮的字
            tvMemberBtn.setTextColor(Color.parseColor("#FFE5C5"));
            // 上面的提醒字
            tvExpirationReminder.setTextColor(Color.parseColor("#99FFE4C7"));
        } else {
            // 图标
            imMemberIconSmall.setImageResource(R.drawable.personal_member_icon_small);
            // 按钮的字
            tvMemberBtn.setTextColor(Color.parseColor("#653A11"));
            // 上面的提醒字
            tvExpirationReminder.setTextColor(Color.parseColor("#DB8A40"));
            int paddingPx;
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                paddingPx = XesDensityUtils.dp2px(16);
            } else {
                paddingPx = XesDensityUtils.dp2px(12);
            }
        }
    }

    private void setCardMargin() {
        // Checked only once, at construction, so logging in later does not bring the spacer back
        // while this instance lives.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            vMemberBottomMargin.setVisibility(View.GONE);
        }
    }

    /**
     * 设置权益区域的背景
     *
     * @param entries
     */
    public void setMemberBottomCardBackground(MemberShipEntity.BenefitsEntity entries) {
        // On success with a null drawable the current background stays unchanged; only onFail
        // switches to the bundled benefits image.
        ImageLoaderUtil.loadImage(mContext, entries.getBgUrl(),
                new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(final Drawable drawable) {
                        if (drawable != null) {
                            rvMemberEquity.setBackground(drawable);
                        }
                    }

                    @Override
                    public void onFail() {
                        // 显示默认图片
                        rvMemberEquity.setBackgroundResource(R.drawable.personal_member_benefits_bg);
                    }
                });
    }

    /**
     * 设置会员卡背景，并按图片比例调整高度
     *
     * @param cardEntity
     */
    public void setMemberCardBackground(MemberShipEntity.CardEntity cardEntity) {
        // The loaded image sets both the background and the height of the top area, so the card
        // keeps the image's aspect ratio at the padded width.
        ImageLoaderUtil.loadImage(mContext, cardEntity.getBgUrl(),
                new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(final Drawable drawable) {
                        if (drawable != null) {
                            ViewGroup.LayoutParams layoutParams = llMemberBgTopArea.getLayoutParams();
                            int height = drawable.getIntrinsicHeight();
                            int width = drawable.getIntrinsicWidth();
                            // 相除得到缩放比例
                            float ratio = (float) screenWidth / width;
                            // 求出高度
                            height = (int) (height * ratio);
                            // 高度按照比例重新设置高度
                            layoutParams.height = height;
                            // The new height is applied before the background is set, so the
                            // drawable stretches to the rescaled box instead of the layout's
                            // original height.
                            llMemberBgTopArea.setLayoutParams(layoutParams);
                            llMemberBgTopArea.setBackground(drawable);
                        }
                    }

                    @Override
                    public void onFail() {
                        // The fallback keeps the layout's existing height and only picks a pad or
                        // phone image.
                        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                            llMemberBgTopArea.setBackgroundResource(R.drawable.personal_member_bg_entrance_pad);
                        } else {
                            llMemberBgTopArea.setBackgroundResource(R.drawable.personal_member_bg_entrance);
                        }
                    }
                });
    }

    /**
     * 动态设置平板
     */
    public void padAdapterSize() {
        // Only tablets are resized; phones keep the sizes from the layout. Every text size in
        // landscape is 4 larger than in portrait, and the button is 38/130 instead of 32/100.
        if (DeviceUtils.isTablet(mContext)) {
            if (PadAdaptionGlobalConfig.isLandscapeMode()) {
                MemberEntranceSizeAdapter.adaptTextSize(mContext, tvMemberOffer, 25);
                MemberEntranceSizeAdapter.adaptTextSize(mContext, tvMemberSubtitle, 19);
                MemberEntranceSizeAdapter.adaptTextSize(mContext, tvExpirationReminder, 22);
                MemberEntranceSizeAdapter.adaptTextSize(mContext, tvMemberBtn, 22);
                MemberEntranceSizeAdapter.adaptViewSize(mContext, tvMemberBtn, 38, 130);
                MemberEntranceSizeAdapter.adaptViewSize(mContext, imMemberIconSmall, 22, 22);
            } else {
                MemberEntranceSizeAdapter.adaptTextSize(mContext, tvMemberOffer, 21);
                MemberEntranceSizeAdapter.adaptTextSize(mContext, tvMemberSubtitle, 15);
                MemberEntranceSizeAdapter.adaptTextSize(mContext, tvExpirationReminder, 18);
                MemberEntranceSizeAdapter.adaptTextSize(mContext, tvMemberBtn, 18);
                MemberEntranceSizeAdapter.adaptViewSize(mContext, imMemberIconSmall, 20, 20);
                MemberEntranceSizeAdapter.adaptViewSize(mContext, tvMemberBtn, 32, 100);
                // Only the portrait branch gives the small icon a 2 dp right margin; landscape
                // leaves the margin as laid out.
                ViewGroup.LayoutParams layoutParams = imMemberIconSmall.getLayoutParams();
                // 检查layoutParams是否是ViewGroup.MarginLayoutParams的实例
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    marginLayoutParams.rightMargin = XesDensityUtils.dp2px(2);
                    imMemberIconSmall.setLayoutParams(marginLayoutParams);
                }
            }
        }
    }

    /**
     * 设置立即升级/立即加入背景
     */
    public void setMemberButtonBackground(MemberShipEntity.CardEntity cardEntity) {
        // A failed load leaves the button with whatever background the layout already gave it.
        ImageLoaderUtil.loadImage(mContext, cardEntity.getBtnBgUrl(),
                new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(final Drawable drawable) {
                        if (drawable != null) {
                            tvMemberBtn.setBackground(drawable);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * 添加点击事件(顶部 跳转)
     */
    public void setupButtonClickListener(MemberShipEntity.CardEntity card) {
        // The whole top area is the tap target, and the card passed here is captured for every
        // later click.
        llMemberBgTopArea.setOnClickListener(v -> {
            // A tap within 800 ms of the last one is dropped.
            if (InterceptFastClickSingleton.getInstance().isFastClick(800)) {
                return;
            }
            // Login is checked at tap time. A logged-out user only gets the login screen, with no
            // navigation and no click event.
            if (!AppBll.getInstance().isAlreadyLogin()) {
                LoginEnter.openLogin(mContext, true, null);
            } else {
                String buryId = card.getClickBuryId();
                // 跳转
                String jumpUrl = card.getJump();
                // Navigation and tracking are independent: an empty jump URL skips navigation, but
                // the click is still recorded when a bury id exists.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    JumpBll.getInstance(mContext).startMoudle(Uri.parse(jumpUrl));
                }
                if (!TextUtils.isEmpty(buryId)) {
                    // 埋点
                    HashMap<String, String> params = new HashMap<>();
                    // The "type" key carries the card's bury content, matching the parameter sent
                    // by the show event in recordShowBury.
                    params.put("type", card.getBuryContent());
                    XrsBury.clickBury4id(buryId, params);
                }
            }
        });
    }

    /**
     * 埋点展示
     */
    public void recordShowBury(MemberShipEntity.CardEntity card) {
        // Nothing here prevents repeats, so each call sends one show event whenever the card's
        // show id is non-empty.
        String buryId = card.getShowBuryId();
        if (!TextUtils.isEmpty(buryId)) {
            // 埋点
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("type", card.getBuryContent());
            XrsBury.showBury4id(buryId, params2);
        }
    }

    /**
     * 填充文本内容
     */
    public void fillTextContent(MemberShipEntity.CardEntity card) {
        // TextContentUtil fills the offer and subtitle views and receives isMember, so the text
        // chosen can differ for members.
        TextContentUtil.textContentFilling(card, tvMemberOffer, tvMemberSubtitle, isMember);
    }

    /**
     * Sets the button label and places the card's tag in the reminder view above the button.
     */
    public void setIconsAndLabels(MemberShipEntity.CardEntity card) {
        tvMemberBtn.setText(card.getBtnText());
        // 设置会员生效提示语 这里放到tvExpirationReminder
        tvExpirationReminder.setText(card.getTag());
    }

}
