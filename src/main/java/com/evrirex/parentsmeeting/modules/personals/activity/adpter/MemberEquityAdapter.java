/*
 * Shows membership benefit tiles in a RecyclerView, sizing each tile when it is created from the
 * screen width and the item count. Binding sets the name, the icon, and a title color chosen by
 * isMember, and it logs a show event when the entry has a show id. Clicks are debounced at 800 ms.
 * Logged-out users go to login; logged-in users open the entry's jump URI and log a click event.
 * setMemberEquityItems refreshes the list itself.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MemberShipEntity;

import java.util.HashMap;
import java.util.List;

public class MemberEquityAdapter extends RecyclerView.Adapter<MemberEquityAdapter.MemberEquityHolder> {

    private List<MemberShipEntity.BenefitsEntity.EntriesEntity> memberEquityItems;
    private boolean isMember = false;
    private final Context mContext;

    public MemberEquityAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMemberEquityItems(List<MemberShipEntity.BenefitsEntity.EntriesEntity> memberEquityItems) {
        this.memberEquityItems = memberEquityItems;
        this.notifyDataSetChanged();
    }

    /**
     * This only sets the flag and refreshes nothing, so call it before setMemberEquityItems for
     * the first binding to use the matching color.
     */
    public void setMember(boolean member) {
        isMember = member;
    }

    @NonNull
    @Override
    public MemberEquityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_equity_pad, parent, false);
        //PAD屏幕自适应
        int mineRecommendCourseItemWidth;
        // Example: with a 1080 px width and 24 dp as 72 px at 3x density, two items get (1080 -
        // 72) / 2 = 504 px each. Five items on a phone get 1008 / 3.2 = 315 px, so about 3.2 tiles
        // fit and the rest scroll.
        int screenWidth = XesScreenUtils.getSuggestWidth(mContext, false);
        mineRecommendCourseItemWidth = screenWidth;
        int paddingRight = XesDensityUtils.dp2px(24f);//右侧留出距离
        // The list is non-null here: getItemCount returns 0 for a null list, so no views are
        // created until a list is set.
        int memberCount = memberEquityItems.size();
        double itemWidth = 0;
        if (memberCount != 0) {
            if (memberCount <= 3) {
                itemWidth = (double) (mineRecommendCourseItemWidth - paddingRight) / memberCount;
            } else {
                itemWidth = DeviceUtils.isTablet(mContext)
                        ? (mineRecommendCourseItemWidth - paddingRight) / 3.3 :
                        (mineRecommendCourseItemWidth - paddingRight) / 3.2;
                // In landscape mode the divisor is 3.2, even on a tablet.
                if (PadAdaptionGlobalConfig.isLandscapeMode()) {
                    itemWidth = (mineRecommendCourseItemWidth - paddingRight) / 3.2;
                }
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The width is applied only when inflating with the parent produced layout params.
            if (layoutParams != null) {
                layoutParams.width = (int) itemWidth;
                view.setLayoutParams(layoutParams);
            }
        }

        return new MemberEquityHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MemberEquityHolder equityViewHolder, int i) {

        MemberShipEntity.BenefitsEntity.EntriesEntity itemData = memberEquityItems.get(i);
        if (itemData == null) return;
        String itemName = itemData.getName();
        String itemIcon = itemData.getIconUrl();
        TextView tvItemTitle = equityViewHolder.tvMemberEquityItemTitle;
        if (!TextUtils.isEmpty(itemName)) {
            tvItemTitle.setText(itemName);
        }
        if (!TextUtils.isEmpty(itemIcon)) {
            ImageLoader.with(mContext).load(itemIcon).into(equityViewHolder.ivMemberEquityItemIcon);
        }
        if (isMember) {
            tvItemTitle.setTextColor(Color.parseColor("#F3D9C1"));
        } else {
            tvItemTitle.setTextColor(Color.parseColor("#94693F"));
        }
        String showBuryId = itemData.getShowBuryId();
        // The show event is logged on every bind, so a tile that scrolls back into view logs it
        // again.
        if (showBuryId != null) {
            XrsBury.clickBury4id(showBuryId, "");
        }

        equityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that the shared singleton sees within 800 ms of the previous one are
                // dropped.
                if (InterceptFastClickSingleton.getInstance().isFastClick(800)) {
                    return;
                }
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    //未登录的时候 跳转登录
                    LoginEnter.openLogin(mContext, true, null);
                } else {
                    String clickBuryId = itemData.getClickBuryId();
                    String jump = itemData.getJump();
                    // Navigation and click logging are independent; each runs when its own field
                    // is non-empty.
                    if (!TextUtils.isEmpty(jump)) {
                        JumpBll.getInstance(mContext).startMoudle(Uri.parse(jump));
                    }
                    if (!TextUtils.isEmpty(clickBuryId)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", itemData.getBuryContent());
                        XrsBury.clickBury4id(clickBuryId, hashMap);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == memberEquityItems ? 0 : memberEquityItems.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class MemberEquityHolder extends RecyclerView.ViewHolder {
        public TextView tvMemberEquityItemTitle;
        public ImageView ivMemberEquityItemIcon;

        public MemberEquityHolder(@NonNull View itemView) {
            super(itemView);
            ivMemberEquityItemIcon = itemView.findViewById(R.id.iv_member_equity_item_icon);
            tvMemberEquityItemTitle = itemView.findViewById(R.id.tv_member_equity_item_title);

        }
    }

}
