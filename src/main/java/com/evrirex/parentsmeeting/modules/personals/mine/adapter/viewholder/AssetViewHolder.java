/*
 * Binds the asset row of the mine page, a strip of up to three tiles whose visibility follows the
 * type ids in the item's card list. onBindData first sizes the row. When logged in, the row wraps
 * content with margins that depend on membership and on pad versus phone; when logged out, it
 * collapses to zero height and binding stops. Each card whose type id is 1, 2 or 3 is then passed
 * to bindData with its own views and preference key. bindData loads the icon, sets the title,
 * number and red tip, and installs the tap handler that clears the tip and opens the card's page.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.LogMsgEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 花币模块
 */
public class AssetViewHolder extends AbsMineViewHolder<MineV2ItemEntity> {
    ConstraintLayout clFlowerContainer;
    ConstraintLayout clGoldContainer;
    ConstraintLayout clEnergyContainer;
    LinearLayout llAssetContainer;
    TextView tvFlowerText, tvTitleFlower, tvFlowerTip;
    TextView tvGoldText, tvTitleGold, tvGoldTip;
    TextView tvEnergyText, tvTitleEnergy, tvEnergyTip;
    View rootView;
    /**
     * Membership flag, read only for the container's top margin in onBindData. Call setIsMember
     * before binding for it to take effect; otherwise the non-member margin is used.
     */
    private int mIsMember = 0;//是否是会员 0非，1是

    public AssetViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setIsMember(int isMember) {
        mIsMember = isMember;
    }

    @Override
    public void initViews(View view) {
        // Kept so onBindData can change the item's RecyclerView layout params.
        rootView = view;
        clFlowerContainer = itemView.findViewById(R.id.cl_flower_container);
        llAssetContainer = itemView.findViewById(R.id.ll_asset_container);
        tvFlowerText = itemView.findViewById(R.id.tv_flower_text);
        tvTitleFlower = itemView.findViewById(R.id.tv_title_flower);
        tvFlowerTip = itemView.findViewById(R.id.tv_flower_tip);
        clGoldContainer = itemView.findViewById(R.id.cl_gold_container);
        tvGoldText = itemView.findViewById(R.id.tv_gold_text);
        tvTitleGold = itemView.findViewById(R.id.tv_title_gold);
        tvGoldTip = itemView.findViewById(R.id.tv_gold_tip);
        clEnergyContainer = itemView.findViewById(R.id.cl_energy_container);
        tvEnergyText = itemView.findViewById(R.id.tv_energy_text);
        tvTitleEnergy = itemView.findViewById(R.id.tv_title_energy);
        tvEnergyTip = itemView.findViewById(R.id.tv_energy_tip);
    }

    @Override
    public void onBindData(int position, final MineV2ItemEntity item) {
        if (rootView != null) {
            RecyclerView.LayoutParams recycParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) llAssetContainer.getLayoutParams();
            // Top margin passed to setMargins below: members get 24dp on pad and 16dp on phone,
            // non-members 16dp on pad and 12dp on phone.
            int trandMarginBottom = (mIsMember == 1) ? (XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? XesDensityUtils.dp2px(24) : XesDensityUtils.dp2px(16)) : (XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12));
            // Side margin for both left and right: 24dp on pad, 12dp on phone.
            int trandMargin = XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? XesDensityUtils.dp2px(24) : XesDensityUtils.dp2px(12);
            if (AppBll.getInstance().isAlreadyLogin()) {
                recycParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                linearLayoutParams.setMargins(trandMargin, trandMarginBottom, trandMargin, 0);

            } else {
                // When logged out, the row keeps its place in the list but takes zero height, and
                // the container loses its margins.
                recycParams.height = 0;
                linearLayoutParams.setMargins(0, 0, 0, 0);
            }
            llAssetContainer.setLayoutParams(linearLayoutParams);
            rootView.setLayoutParams(recycParams);
        }

        // No tile data is bound for a logged-out user, since the row is collapsed to zero height
        // above.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        List<TileCardEntity> cardList = item.getList();
        // An empty or missing list leaves the tiles as they were from any previous bind.
        if (cardList == null || cardList.isEmpty()) return;
        // Collects type ids so each tile shows only if some card carries its id. For example,
        // cards with ids 1 and 3 show the first and third tiles and hide the second.
        List<Integer> numList = new ArrayList<>();
        for (int i = 0; i < cardList.size(); i++) {
            numList.add(cardList.get(i).getTypeId());
        }
        clFlowerContainer.setVisibility(numList.contains(1) ? View.VISIBLE : View.GONE);
        clGoldContainer.setVisibility(numList.contains(2) ? View.VISIBLE : View.GONE);
        clEnergyContainer.setVisibility(numList.contains(3) ? View.VISIBLE : View.GONE);

        // Cards with any other type id are ignored; if two cards share an id, the later one
        // overwrites the earlier one's views.
        for (TileCardEntity tileCardEntity : cardList) {
            if (tileCardEntity.getTypeId() == 1) {
                bindData(tvFlowerText, tvFlowerTip, tileCardEntity.getRedText(), tvTitleFlower, tileCardEntity.getTitle(), clFlowerContainer, "sp_mine_share_flower_flag", tileCardEntity);
            } else if (tileCardEntity.getTypeId() == 2) {
                bindData(tvGoldText, tvGoldTip, tileCardEntity.getRedText(), tvTitleGold, tileCardEntity.getTitle(), clGoldContainer, "sp_mine_share_gold_flag", tileCardEntity);
            } else if (tileCardEntity.getTypeId() == 3) {
                bindData(tvEnergyText, tvEnergyTip, tileCardEntity.getRedText(), tvTitleEnergy, tileCardEntity.getTitle(), clEnergyContainer, "sp_mine_share_energy_flag", tileCardEntity);
            }
        }
    }

    /**
     * Fills one tile from its card. The preference key stores the last red-tip version the user
     * has dismissed for this tile.
     */
    private void bindData(final TextView numView, final TextView tipView, String tip, TextView titleView, String title, View rootView, final String sharePreferenceStr, final TileCardEntity entity) {
        int dp16 = DensityUtil.dp2px(mContext, 16);
        if (!TextUtils.isEmpty(entity.getIcon())) {
            // The icon loads asynchronously and is placed left of the number as a compound
            // drawable.
            Glide.with(mContext).load(entity.getIcon()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Bounds start 2 px down from the top with right and bottom at 16dp, so the
                    // drawable is 16dp wide and 2 px shorter than 16dp.
                    resource.setBounds(0, 2, dp16, dp16);
                    numView.setCompoundDrawables(resource, null, null, null);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

        }
        // Falls back to the passed title when the card's own title is empty.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            titleView.setText(entity.getTitle());
        } else {
            titleView.setText(title);
        }
        final int redVersion = entity.getRedVersion();
        if (tipView != null) {
            int spInt = ShareDataManager.getInstance().getInt(sharePreferenceStr, 0, 2);
            // The tip shows only when the card asks for it and its red version is newer than the
            // stored one, which defaults to 0. With stored 3 and version 4 the tip shows; after a
            // tap stores 4, it stays hidden until a card arrives with version 5.
            if (entity.getShowRed() == 1 && redVersion > spInt) {
                if (!TextUtils.isEmpty(tip)) {

                    tipView.setText(tip);
                    tipView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the tip's space, so tiles keep the same
                    // layout with or without a tip.
                    tipView.setVisibility(View.INVISIBLE);
                }
            } else {
                tipView.setVisibility(View.INVISIBLE);
            }
        }
        SpannableString spanText = new SpannableString(String.valueOf(entity.getNum()));
        Typeface labelFont = Typeface.createFromAsset(BaseApplication.getContext().getAssets(),
                "font/DIN-Bold.otf");
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
        // devices show the number in the default font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spanText.setSpan(new TypefaceSpan(labelFont), 0, spanText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        numView.setText(spanText);
        // The listener is replaced on each bind, so a tap always uses the latest card and
        // redVersion.
        rootView.setOnClickListener(v -> {
            if (tipView != null) {
                tipView.setVisibility(View.INVISIBLE);
                // Saving the shown version marks the tip as seen for later binds, even when the
                // card has no jump URL.
                ShareDataManager.getInstance().put(sharePreferenceStr, redVersion, 2);

            }
            if (!TextUtils.isEmpty(entity.getJumpUrl())) {
                boolean isLogin = AppBll.getInstance().isAlreadyLogin();
                // Here only a needLogin of exactly 1 requires login, whereas clickMineTools blocks
                // on any non-zero value.
                if (entity.getNeedLogin() == 1 && !isLogin) {
                    LoginEnter.openLoginWithDefAnim((Activity) mContext,false,null);
                } else {
                    goToWebViewPage(entity.getJumpUrl());
                }
            }
            LogMsgEntity logMsg = entity.getLogMsg();
            if (logMsg != null) {
                // The click id is logged whether or not navigation happened.
                XrsBury.clickBury4id(logMsg.getClickId(), "");

            }
        });

    }
}
