/*
 * Binds an invitation section that shows two tile cards side by side: the first card fills the
 * "old" card views and the second fills the "new" card views. onBindData first sets the item
 * margins by device type. It then drops lists that are not exactly two cards and skips rebinding
 * when the same cards are already shown. Otherwise it loads each card's background, title image
 * and icon from their URLs. Each card gets a click listener that opens its jump URL in a web page
 * and reports its click log, or loses its listener when it has no URL.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.LogMsgEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity;

import java.util.List;

/**
 * 邀请有礼 （新老生同邀共享）
 */
public class InviteNewVIewHolder extends AbsMineViewHolder<MineV2ItemEntity> {

    private TextView tvInviteTitle;
    private CardView clOldInviteNew;
    private ImageView ivOldBg;
    private ImageView ivOldContent;
    private ImageView ivOldIcon;
    private CardView clNewInviteNew;
    private ImageView ivNewBg;
    private ImageView ivNewContent;
    private ImageView ivNewIcon;
    /**
     * Item root stored by initViews so onBindData can change its RecyclerView margins; while it is
     * null the margin step is skipped.
     */
    View rootView;

    /**
     * Cards from the last bind that passed the size check, compared with each new list so an
     * unchanged list skips reloading images and listeners.
     */
    private List<TileCardEntity> cardEntityList;

    public InviteNewVIewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        rootView=itemView;
        tvInviteTitle = itemView.findViewById(R.id.tv_invite_title);
        clOldInviteNew = itemView.findViewById(R.id.cl_old_invite_new);
        ivOldBg = itemView.findViewById(R.id.iv_old_bg);
        ivOldContent = itemView.findViewById(R.id.iv_old_content);
        ivOldIcon = itemView.findViewById(R.id.iv_old_icon);
        clNewInviteNew = itemView.findViewById(R.id.cl_new_invite_new);
        ivNewBg = itemView.findViewById(R.id.iv_new_bg);
        ivNewContent = itemView.findViewById(R.id.iv_new_content);
        ivNewIcon = itemView.findViewById(R.id.iv_new_icon);
    }

    @Override
    public void onBindData(int position, MineV2ItemEntity mineV2ItemEntity) {

        if(rootView!=null){
            // The cast assumes the item sits directly in a RecyclerView. Tablets get 16dp above
            // and 24dp on each side, other devices 12dp both ways, and the bottom margin is always
            // 0.
            RecyclerView.LayoutParams params= (RecyclerView.LayoutParams)rootView.getLayoutParams();
            int marginTop = XesDeviceInfoUtils.isPad(ContextManager.getContext())?XesDensityUtils.dp2px(16.0f):XesDensityUtils.dp2px(12.0f);
            int marginLeftRight = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext())?24.0f:12.0f);
            params.setMargins(marginLeftRight, marginTop, marginLeftRight, 0);
            rootView.setLayoutParams(params);

        }

        // A non-null list of any size other than two returns at the next check, so the views keep
        // whatever was bound before. A null list passes that check, clears cardEntityList and then
        // returns.
        List<TileCardEntity> lists = mineV2ItemEntity.getList();
        //不满足两个不展示
        if (lists != null && lists.size() != 2) {
            return;
        }
        // Equal size plus containsAll counts as the same cards, using the entities' equals. For
        // example, last [A, B] and now [B, A] also counts as unchanged, so nothing is rebound.
        if(cardEntityList!=null&&lists!=null && cardEntityList.containsAll(lists) && cardEntityList.size() == lists.size()){
            return;
        }
        // Stored before the empty check, so a null list resets the cache and the next non-empty
        // list is bound in full.
        this.cardEntityList = lists;
        if (lists == null || lists.isEmpty()) {
            return;
        }

        // A missing or empty title falls back to a fixed default text.
        if (!TextUtils.isEmpty(mineV2ItemEntity.getTitle())){
            tvInviteTitle.setText(mineV2ItemEntity.getTitle());
        }else {
            tvInviteTitle.setText("邀好友领好礼");
        }
        //老生区域
        String oldTitleBg =  cardEntityList.get(0).getBackground();
        if (!TextUtils.isEmpty(oldTitleBg)) {
            // The background loads asynchronously and is set only on success with a non-null
            // drawable; a failed load keeps whatever background the view already had.
            ImageLoader.with(mContext).load(oldTitleBg).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (drawable != null) {
                        ivOldBg.setBackground(drawable);
                    }
                }
                @Override
                public void onFail() {
                }
            });
        }
        //老生标题
        String oldTitleContentUrl =cardEntityList.get(0).getTitleIcon();
        if(!TextUtils.isEmpty(oldTitleContentUrl)){
            // An empty URL skips the load and leaves the image from an earlier bind in place.
            Glide.with(mContext).load(oldTitleContentUrl).into(ivOldContent);
        }
        //老生icon
        String oldTitleIconUrl =cardEntityList.get(0).getIcon();
        if(!TextUtils.isEmpty(oldTitleIconUrl)){
            Glide.with(mContext).load(oldTitleIconUrl).into(ivOldIcon);
        }
        String jumpUrl = cardEntityList.get(0).getJumpUrl();
        if(!TextUtils.isEmpty(jumpUrl)){
            // The card is clickable only when it has a jump URL. The log entry is read at click
            // time from the list this listener was bound with.
            clOldInviteNew.setOnClickListener(view1 -> {
                goToWebViewPage(jumpUrl);
                //点击事件日志上报大数据
                LogMsgEntity logMsgEntity = lists.get(0).getLogMsg();
                if (logMsgEntity != null) {
                    // A missing business info is reported as an empty string, otherwise as its
                    // toString form.
                    XrsBury.clickBury4id(logMsgEntity.getClickId(),logMsgEntity.getClickBusinessInfo()==null?"":logMsgEntity.getClickBusinessInfo().toString());
                }
            });
        } else {
            // Clearing the listener keeps a recycled holder from opening the previous card's URL.
            clOldInviteNew.setOnClickListener(null);
        }
        //小于2个不展示后续内容
        if (cardEntityList.size()<2)
            return;
        //新生区域
        String newTitleBg =  cardEntityList.get(1).getBackground();
        // The second card repeats the first card's steps with the "new" views.
        if (!TextUtils.isEmpty(newTitleBg)) {
            ImageLoader.with(mContext).load(newTitleBg).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (drawable != null) {
                        ivNewBg.setBackground(drawable);
                    }
                }
                @Override
                public void onFail() {
                }
            });
        }
        //新生标题
        String newTitleUrl =cardEntityList.get(1).getTitleIcon();
        if(!TextUtils.isEmpty(newTitleUrl)){
            Glide.with(mContext).load(newTitleUrl).into(ivNewContent);
        }
        //新生icon
        String newTitleIconUrl =cardEntityList.get(1).getIcon();
        if(!TextUtils.isEmpty(newTitleIconUrl)){
            Glide.with(mContext).load(newTitleIconUrl).into(ivNewIcon);
        }
        String newJumpUrl = cardEntityList.get(1).getJumpUrl();
        if(!TextUtils.isEmpty(newJumpUrl)){
            // As with the first card, the log entry is read at click time from index 1 of the list
            // this listener was bound with.
            clNewInviteNew.setOnClickListener(view1 -> {
                goToWebViewPage(newJumpUrl);
                //点击事件日志上报大数据
                LogMsgEntity logMsgEntity = lists.get(1).getLogMsg();
                if (logMsgEntity != null) {
                    XrsBury.clickBury4id(logMsgEntity.getClickId(),logMsgEntity.getClickBusinessInfo()==null?"":logMsgEntity.getClickBusinessInfo().toString());
                }
            });
        } else {
            clNewInviteNew.setOnClickListener(null);
        }
    }




}
