/*
 * Binds one gift entry of the gift grid: it shows the gift's name and value, loads an icon, and
 * highlights the selected entry. The row layout and the highlight drawable switch to a
 * primary-school variant when the live info says so. initView looks up the row's views once and
 * stores them in fields, and convert then fills those fields from a GiftsDetailEntity. The
 * presenter passed in is stored but never read in this class.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsDetailEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsPresenter;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class LiveBusinessGiftDetailItem implements RItemViewInterface<GiftsDetailEntity> {

    Context mContext;
    ImageView ivGiftIcon;
    TextView tvGiftName;
    TextView tvGiftGold;
    LinearLayout llGiftContent;
    IGiftsPresenter giftsPresenter;
    LiveGetInfo mGetInfo;

    public LiveBusinessGiftDetailItem(Context context,IGiftsPresenter presenter,LiveGetInfo getInfo){
        this.mContext = context;
        this.giftsPresenter = presenter;
        this.mGetInfo = getInfo;
    }

    /**
     * These are fallback icons indexed by list position, so they cover only positions 0 to 2.
     * Gifts at other positions need a real, non-default image.
     */
    public int[] flowsDrawTips = {
            R.drawable.bg_live_business_flower_small,
            R.drawable.bg_live_business_flower_middle,
            R.drawable.bg_live_business_flower_big,
    };

    @Override
    public int getItemLayoutId() {
        // The row layout is chosen once per delegate from the live info, so every row in the grid
        // shares the same variant.
        if(isPrimary()){
            return R.layout.item_live_business_gift_detail_primary;
        }

        return R.layout.item_live_business_gift_detail;
    }

    /**
     * When no live info was supplied, the standard layout and colours are used.
     */
    private boolean isPrimary() {
        if(mGetInfo!= null){
            return mGetInfo.isBigLivePrimarySchool();
        }
        return false;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // convert reads these fields, so it relies on initView having run for the row now being
        // bound.
        ivGiftIcon = (ImageView) holder.getView(R.id.iv_item_live_business_gifts_detail_icon);
        tvGiftName = (TextView) holder.getView(R.id.tv_item_live_business_gifts_detail_name);
        tvGiftGold = (TextView) holder.getView(R.id.tv_item_live_business_gifts_detail_gold_total);
        llGiftContent = (LinearLayout) holder.getView(R.id.ll_item_live_business_gifts_detail_content);
    }

    @Override
    public void convert(ViewHolder holder, GiftsDetailEntity giftsDetailEntity, int position) {
        tvGiftName.setText(giftsDetailEntity.getName());
        // Concatenating with an empty string passes the value as text, so it is shown as its
        // digits.
        tvGiftGold.setText("" + giftsDetailEntity.getValue());

        // The server image is used only when it is non-empty and the gift is not flagged as
        // default. Otherwise the position-based drawable from flowsDrawTips is loaded.
        if(!TextUtils.isEmpty(giftsDetailEntity.getImage()) && !giftsDetailEntity.isDefault()){
            ImageLoader.with(ContextManager.getContext()).load(giftsDetailEntity.getImage()).into(ivGiftIcon);
        }else {
            ImageLoader.with(ContextManager.getContext()).load(flowsDrawTips[position]).into(ivGiftIcon);
        }

        // Unselected rows clear their background explicitly, so a reused row does not keep the
        // highlight from an earlier item.
        if(giftsDetailEntity.isSelect()){
           if(isPrimary()){
               llGiftContent.setBackgroundResource(R.drawable.shape_corners_4_ff5e50_primary);
           }else {
               llGiftContent.setBackgroundResource(R.drawable.shape_corners_4_ff5e50);
           }
        }else {
            llGiftContent.setBackground(null);
        }
    }

    /**
     * Every entity is shown, so this delegate handles all rows of the adapter.
     */
    @Override
    public boolean isShowView(GiftsDetailEntity giftsDetailEntity, int position) {
        return true;
    }
}
