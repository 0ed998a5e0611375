/*
 * Base for the payment-success list's view holders: subclasses find their views in initView and
 * fill them in setItem from a content entity, tracking data and the preceding entity. Shared
 * helpers set the item's top margin from its neighbour and open an item's target, either as a mini
 * program or through a jump URL. Other helpers send show or click tracking events whose ids are
 * read from string resources. The lifecycle hooks do nothing unless overridden.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;

/**
 * 描述：支付成功模块基类ViewHolder
 */
public abstract class BaseViewHolder<T extends BaseContentEntity> extends RecyclerView.ViewHolder {

    /**
     * initView runs inside this super constructor, before the subclass's field initializers and
     * constructor body, so it must not use fields the subclass constructor sets.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    /**
     * lastTopData is the preceding entity, used only to choose the top margin.
     */
    public abstract void setItem(T entity, OrderSuccessBuryEntity buryEntity, BaseContentEntity lastTopData);

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * 按照首选方式进行跳转
     */
    protected void jump(Context context, OrderSuccessContentItemEntity entity) {
        if (entity == null) {
            return;
        }
        // 1:小程序,其他,结合jumpUrl跳转
        if (entity.getJumpType() == 1) {
            // For jump type 1 the context is cast to Activity and the share entity's mini program
            // is opened, and nothing happens if that entity is null; every other type parses
            // jumpUrl into a Uri for JumpBll.
            ShareEntity jump = entity.getJump();
            if (jump != null) {
                XesShare.openWXLaunchMiniProgram(
                        (Activity) context,
                        jump,
                        AppSDkInfo.getWxAppId(),
                        AppSDkInfo.getQQAppId()
                );
            }
        } else {
            // 统一使用jumpUrl
            JumpBll.getInstance(context).startMoudle(
                    Uri.parse(entity.getJumpUrl())
            );
        }
    }

    /**
     * Small only when both entities exist, the current view type is not 6, the previous view type
     * is not 4 and both share a template id; e.g. previous template 3 with view type 2 and current
     * template 3 gives true.
     */
    protected boolean isSmallMargin(BaseContentEntity lastData, BaseContentEntity currentData) {
        if (lastData == null
                || currentData == null
                || currentData.getViewType() == 6) {
            return false;
        }
        int lastViewType = lastData.getViewType();
        if (lastViewType != 4) {
            if (lastData.getTemplateId() == currentData.getTemplateId()) {
                return true;
            }
        }
        return false;
    }

    protected int getMarginTopValue(BaseContentEntity lastData, BaseContentEntity currentData) {
        boolean small = isSmallMargin(lastData, currentData);
        // 16dp normally, 11dp when the small-margin rule holds, converted to pixels.
        float top = 16;
        if (small) {
            top = 11;
        }
        return XesDensityUtils.dp2px(top);
    }

    protected void setMarginTop(BaseContentEntity lastData, BaseContentEntity currentData) {
        // The cast requires the item's params to come from a RecyclerView; the params object is
        // changed in place, not reassigned.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = getMarginTopValue(lastData, currentData);
    }

    protected String getBuryString(int id) {
        String bury;
        // Any lookup failure is logged and gives an empty id, which makes buryClick and buryShow
        // send nothing.
        try {
            bury = itemView.getContext().getResources().getString(id);
        } catch (Exception e) {
            XesLog.e(e.toString());
            bury = "";
        }
        return bury;
    }

    /**
     * Returns whether a click event was actually sent.
     */
    protected boolean buryClick(int id, Object... str) {
        String buryId = getBuryString(id);
        if (!TextUtils.isEmpty(buryId)) {
            XrsBury.clickBury(buryId, str);
            return true;
        }
        return false;
    }

    protected void buryShow(int id, Object... str) {
        String buryId = getBuryString(id);
        if (!TextUtils.isEmpty(buryId)) {
            XrsBury.showBury(buryId, str);
        }
    }
}
