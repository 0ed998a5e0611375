/*
 * Binds a deprecated card built on BaseFullImgCardController from a NormalItemList item. The base
 * class binds first, then this class sets the background, shows the first content image and wires
 * a click to the item's jump target. When the card is attached to the window it sends a show
 * report, and isSupportUnlike returns false for every item. ivImg, clContent and mContext are not
 * declared here and come from the base class.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.pic;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils.NormalItemListUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.BaseFullImgCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

/**
 * @description 直播课表
 */
@Deprecated
public class CourseTimetableController2 extends BaseFullImgCardController<NormalItemList> {

    public CourseTimetableController2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_live_course;
    }


    /**
     * No extra setup is done here; every view this class uses is provided by the base class.
     */
    @Override
    public void onViewCreated(View view) {

    }


    @Override
    public void onBindData(View view, final NormalItemList listBean, int pos) {
        // The super call runs before the null check, so the base class binds even items that have
        // no item message.
        super.onBindData(view, listBean, pos);
        NormalEntity normalEntity = listBean.getItemMsg();
        // Without an item message nothing below runs, so a click listener set by an earlier bind
        // stays on the card.
        if (normalEntity == null) {
            return;
        }

        initBackground(NormalItemListUtils.isInColumns(listBean), normalEntity.getLocation(), 1);
        NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
        // Only the first image of the list is shown; a null or empty array leaves the image view
        // as it was.
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            String imageUrl = contentMsg.getImageList()[0];
            loadContentImg(ivImg, imageUrl);
        }

        final JumpMsgBean jumpMsgBean = listBean.getJumpMsg();
        // The click delay comes from AppConfig, and the listener is replaced on every bind so that
        // it targets the current item.
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsgBean != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsgBean);
                    HomeListBuryHelper.clickCard(listBean);
                }
            }
        });

    }

    //曝光时上报
    @Override
    public void onViewAttachedToWindow(NormalItemList normalItemList, int pos, int pageStatus) {
        super.onViewAttachedToWindow(normalItemList, pos, pageStatus);
        if (normalItemList == null){
            return;
        }
        // No show report is sent when pageStatus is 3.
        if (pageStatus != 3){
            HomeListBuryHelper.showCard(normalItemList);
        }
    }

    @Override
    public boolean isSupportUnlike(NormalItemList normalItemList) {
        return false;
    }

    public static TemplateController.Factory<CourseTimetableController2> FACTORY = new TemplateController.Factory<CourseTimetableController2>() {
        @Override
        public CourseTimetableController2 get(Context context, LifecycleOwner lifecycleOwner) {
            return new CourseTimetableController2(context);
        }
    };
}
