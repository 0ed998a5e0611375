/*
 * Binds a banner advert item. After setting margins by device type, it takes the first advert from
 * the entity and hides the whole container when any level of that data is missing; otherwise it
 * loads the advert image. A successful load resizes the image to the suggested screen width minus
 * side margins, keeping the bitmap's aspect ratio, and a failed load hides the container. A click
 * listener attached on every bind reports the click log and opens the advert's scheme. When the
 * jump type asks for it, a logged-out user is sent to login first.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineAdvertEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;

public class MineAdvertViewHolder extends AbsMineViewHolder<MineV2ItemEntity> {

    /**
     * Shows the advert image and receives its clicks.
     */
    public ImageView srivMine2BannerPos;
    /**
     * Container shown or hidden as a whole, depending on the advert data and the load result.
     */
    public View flAdvertParent;
    View rootView;

    public MineAdvertViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        rootView=itemView;
        srivMine2BannerPos = itemView.findViewById(R.id.sriv_mine2_advert_view);
        flAdvertParent = itemView.findViewById(R.id.fl_mine2_advert_parent);
    }


    @Override
    public void onBindData(int position, MineV2ItemEntity mineV2ItemEntity) {
        if(rootView!=null){
            // Same margins as the invitation item: 16dp top and 24dp sides on tablets, 12dp both
            // ways otherwise, no bottom margin.
            RecyclerView.LayoutParams params= (RecyclerView.LayoutParams)rootView.getLayoutParams();
            int marginTop = XesDeviceInfoUtils.isPad(ContextManager.getContext())?XesDensityUtils.dp2px(16.0f):XesDensityUtils.dp2px(12.0f);
            int marginLeftRight = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext())?24.0f:12.0f);
            params.setMargins(marginLeftRight, marginTop, marginLeftRight, 0);
            rootView.setLayoutParams(params);

        }
        if (mineV2ItemEntity == null) {
            flAdvertParent.setVisibility(View.GONE);
            return;
        }
        MineAdvertEntity advertEntity = mineV2ItemEntity.getAdvert();
        setAdvert(advertEntity);
    }

    /**
     * 设置广告位
     */
    public void setAdvert(MineAdvertEntity advertEntity) {
        //广告数据为空，隐藏广告位
        if (advertEntity == null || advertEntity.getAdverts() == null || advertEntity.getAdverts().size() == 0) {
            flAdvertParent.setVisibility(View.GONE);
            return;
        }

        // Only the first advert in the list is shown; any others are ignored.
        MineAdvertEntity advert = advertEntity.getAdverts().get(0);
        //advert对象为空，隐藏广告位
        if (advert == null) {
            flAdvertParent.setVisibility(View.GONE);
            return;
        }
        MineAdvertEntity.ContentEntity contentEntity = advert.getContent();
        //广告对象中contentEntity对象为空，隐藏广告位
        if (contentEntity == null) {
            flAdvertParent.setVisibility(View.GONE);
            return;
        }
        // Made visible before the load starts so a recycled container that was hidden earlier
        // shows again; onFail can still hide it.
        flAdvertParent.setVisibility(View.VISIBLE);
        // 加载显示广告位
        ImageLoader.with(mContext).load(contentEntity.getImg_url()).into(srivMine2BannerPos, new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                //推荐栏自适应尺寸
                try {
                    Bitmap bitmap = null;
                    if (drawable instanceof GifDrawable) {
                        // A GIF is sized from its first frame; other drawable types leave bitmap
                        // null, so the current size is kept.
                        bitmap = ((GifDrawable) drawable).getFirstFrame();
                    } else if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                    // A zero width would divide by zero below, so such bitmaps keep the current
                    // size.
                    if (bitmap != null && bitmap.getWidth() > 0) {
                        ViewGroup.LayoutParams layoutParams = srivMine2BannerPos.getLayoutParams();
                        // Worked example: density 3 gives 12*3+0.5 = 36.5, cast to a 36 px margin.
                        // A suggested width of 1080 gives width 1008, and a 750x200 bitmap gives
                        // height 1008*200/750 = 268 after integer division.
                        int marginPx = (int) (12 * mContext.getResources().getDisplayMetrics().density + 0.5f);
                        int suggestWidth = XesScreenUtils.getSuggestWidth(mContext, true);
                        layoutParams.width = suggestWidth - marginPx * 2;
                        layoutParams.height = layoutParams.width * bitmap.getHeight() / bitmap.getWidth();
                        srivMine2BannerPos.setLayoutParams(layoutParams);
                    }
                    srivMine2BannerPos.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Any failure while sizing hides only the image and leaves the container
                    // visible.
                    srivMine2BannerPos.setVisibility(View.GONE);
                    return;
                }
            }

            @Override
            public void onFail() {
                flAdvertParent.setVisibility(View.GONE);
            }
        });

        // Runs right after the load call without waiting for its result. The listener captures
        // this bind's advert and replaces any listener from an earlier bind.
        intentAdvert(advert);
    }

    /**
     * 点击事件
     */
    private void intentAdvert(MineAdvertEntity mineAdvertEntity) {
        try {
            srivMine2BannerPos.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    //广告内容获取到之后，再做点击事件，广告对象和对象内部内容不为空时点击事件生效
                    if (mineAdvertEntity == null || mineAdvertEntity.getContent() == null) {
                        return;
                    }
                    final String scheme = mineAdvertEntity.getContent().getScheme();
                    //跳转地址不可为空
                    if (TextUtils.isEmpty(scheme)) {
                        return;
                    }
                    //点击事件日志上报大数据
                    MineAdvertEntity.LogMsgEntity logMsgEntity = mineAdvertEntity.getLog_msg();
                    if (logMsgEntity != null) {
                        XrsBury.clickBury4id(logMsgEntity.getClickId(), JsonUtil.toJson(logMsgEntity.getClickBusinessInfo()));
                    }
                    // Without ad_extra the jump type stays 0, which takes the direct-open branch.
                    int jumpType = 0;
                    MineAdvertEntity.AdExtraEntity extraEntity = mineAdvertEntity.getAd_extra();
                    if (extraEntity != null) {
                        jumpType = extraEntity.getJump_type();
                    }
                    if (jumpType == -2 && !AppBll.getInstance().isAlreadyLogin()) { // 未登录时先登录再跳转
                        // The queued runnable opens the scheme later from LoginEnter's task list;
                        // the bundle passed to intentToLogin is empty.
                        LoginEnter.getTaskList().add(new Runnable() {
                            @Override
                            public void run() {
                                StartPath.start((Activity) mContext, scheme);
                            }
                        });
                        Bundle bundle = new Bundle();
                        intentToLogin(bundle);
                    } else { // 其他跳转类型
                        StartPath.start((Activity)mContext, scheme);
                    }
                }
            });
        } catch (Exception e) {

        }

    }
}
