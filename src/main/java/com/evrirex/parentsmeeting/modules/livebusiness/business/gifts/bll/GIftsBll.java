/*
 * Runs the gift-giving feature of a live class. It reacts to gift actions by adding and removing
 * three overlays (the gift list panel, the send-gift entry button and a full-screen thumbs-up
 * view) through the shared view manager, and it serves as presenter for each of them. The list
 * panel is built once through a view factory and, on later shows, re-added only when it is
 * detached; the entry and thumbs-up views are rebuilt on every show. Sending a gift closes the
 * list and hands the request to the model; on success it refreshes the list, pushes a notice and
 * asks the model for a danmaku. bindSendListener must run before the entry or thumbs-up views are
 * shown, because each view takes the listener when it is constructed.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.bll;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.driver.DynamicNoticeBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.driver.IGiftsAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftPostEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsDetailEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.factory.GiftsViewFactory;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.factory.IGiftsViewFactory;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.http.GiftsParser;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.listener.GiftSendListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsModel;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsPresenter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.pager.GiftGiveThumbsUpView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.pager.GiftShowView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.ArrayList;
import java.util.List;

public class GIftsBll extends BusinessBaseBll implements IGiftsAction, IGiftsPresenter {
    /**
     * Set once in the constructor; performs the gift request and the danmaku display.
     */
    private final IGiftsModel mReadPackageModel;
    GiftsParser mGiftsParser;
    GiftSendListener giftSendListener;
    /**
     * Null until the first showGiftList; it is created in the same step as mViewFactory, so a
     * non-null factory means this panel exists.
     */
    private IGiftsView pkgView;
    private IGiftsViewFactory mViewFactory;
    /**送礼物入口视图*/
    private GiftShowView mShowView;
    /**
     * Replaced on each showGiveThumbsUp; closing removes its view but keeps the reference.
     */
    GiftGiveThumbsUpView thumbsUpView;

    public GIftsBll(Context context, LiveGetInfo getInfo,
                    LiveViewAction liveViewAction, IGiftsModel iReadPackageModel) {
        super(context, liveViewAction, getInfo);
        mReadPackageModel = iReadPackageModel;
    }

    @Override
    public void showGiftList(GiftsEntity giftsEntity) {
        // Must run before bindData: on the first call pkgView is still null and is created here.
        initRootLayout();
        pkgView.bindData(giftsEntity);
    }

    private void initRootLayout() {
        // The panel spans the full width, is 164dp tall and is docked to the parent's bottom edge.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT,SizeUtils
                .Dp2Px(mContext, 164));
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // A null factory marks the first show, so the panel is created, given this presenter and
        // added in one step.
        if (mViewFactory == null) {
            mViewFactory = new GiftsViewFactory();
            pkgView = mViewFactory.gnerateReadPkgView(mGetInfo,mContext);
            pkgView.bindPresenter(this);
            mViewManager.addView(pkgView.getRootView(), rootParams);
        } else {
            View readPackageView = pkgView.getRootView();
            // A panel that still has a parent is already on screen, so it is not added a second
            // time.
            if (readPackageView != null && (readPackageView.getParent() != null)) {
                return;
            }
            mViewManager.addView(readPackageView, rootParams);
        }
    }


    @Override
    public void closeGiftListAction(GiftsEntity giftsEntity) {
        // Only detaches the panel; pkgView is kept so the next showGiftList can re-add the same
        // instance.
        if (pkgView != null && pkgView.getRootView() != null) {
            mViewManager.removeView(pkgView.getRootView());
        }
    }
    @Override
    public void showSendGift(GiftsEntity giftsEntity) {
         // Removes any earlier entry view so only one is on screen; the new one picks up the
         // current listener and isPrimary value.
         if (mShowView != null && mShowView.getRootView() != null) {
             mViewManager.removeView(mShowView.getRootView());
         }
         mShowView = new GiftShowView(mContext,giftSendListener, isPrimary());
        LiveVideoPoint liveVideoPoint = LiveVideoPoint.getInstance();
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(SizeUtils.Dp2Px(mContext, 56),SizeUtils.Dp2Px(mContext, 76));
        // Places the 56dp-wide button's left edge 76dp to the left of LiveVideoPoint.x3; for
        // example, with x3 = 1000px and 76dp = 152px at density 2, leftMargin is 848px.
        rootParams.leftMargin = liveVideoPoint.x3 - SizeUtils.Dp2Px(mContext, 76);
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mViewManager.addView(mShowView.getRootView(),rootParams);
        mShowView.bindPresenter(this);
        mShowView.bindSendListener();
        // Primary big-class sessions use BigLiveToast; all others use the plain toast.
        if (isPrimary()) {
            BigLiveToast.showToast("老师开启了送礼物",isPrimary());
        }else {
            XESToastUtils.showToast("老师开启了送礼物");
        }
    }

    @Override
    public void closeSendGift(GiftsEntity giftsEntity,int switchStatus) {
        // Ending gift sending also closes an open list panel.
        closeGiftListAction(giftsEntity);
        if (mShowView != null && mShowView.getRootView() != null) {
            mViewManager.removeView(mShowView.getRootView());
        }
        // A switchStatus of 1 closes the views silently; any other value also shows the end toast.
        if (switchStatus!=1) {
            if (isPrimary()) {
                BigLiveToast.showToast("老师结束了送礼物",isPrimary());
            }else {
                XESToastUtils.showToast("老师结束了送礼物");
            }
        }
    }

    @Override
    public void sendGift(final GiftsEntity giftsEntity, final GiftsDetailEntity detailEntity) {
        // Closes the list before the request; null is fine because closeGiftListAction ignores its
        // argument.
        closeGiftListAction(null);
        GiftPostEntity giftPostEntity = new GiftPostEntity();
        giftPostEntity.setBizId(mGetInfo.getBizId());
        giftPostEntity.setGiftId(detailEntity.getGiftID());
        giftPostEntity.setInteractionId(giftsEntity.getInteractId());
        giftPostEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        giftPostEntity.setStuIRCId(mGetInfo.getIrcNick());
        // The model receives only detailEntity, and the callback reads giftsEntity and
        // detailEntity, which is why both parameters are final.
        mReadPackageModel.sendGift(detailEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                // Success expects a GiftsEntity as the first result; any other type fails the
                // cast.
                GiftsEntity response = (GiftsEntity) objects[0];
                if (pkgView != null) {
                    pkgView.updataData(response);
                }
                msgPushSendFlowerAction();//发送通知消息

                // The danmaku shows the student's display name with the sent gift's name and
                // image.
                String stuName = LiveAppUserInfo.getInstance().getShowName();
                mReadPackageModel.showDanmaku(stuName, detailEntity.getName(),detailEntity.getImage(), true);//发送弹幕

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // Failures are left to the base callback's handling.
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    @Override
    public void closeGiftList(GiftsEntity giftsEntity) {
        closeGiftListAction(giftsEntity);
    }

    @Override
    public void closeGiveThumbsUp(GiftsEntity giftsEntity) {
        // Delegates with an empty string, which the String overload does not read.
        closeGiveThumbsUp("");
    }

    /**
     * 绑定送礼物监听
     */
    @Override
    public void bindSendListener(GiftSendListener listener) {
       // Views capture this listener when they are constructed, so a later call does not reach
       // views that are already shown.
       this. giftSendListener = listener;
    }

    @Override
    public void showGiveThumbsUp(String b) {
        // Removes any earlier thumbs-up view so a repeated show does not stack overlays.
        if (thumbsUpView != null && thumbsUpView.getRootView() != null) {
            mViewManager.removeView(thumbsUpView.getRootView());
            thumbsUpView = null;
        }
          // The string b and the live info go to the new view, which covers the whole parent.
          thumbsUpView = new GiftGiveThumbsUpView(mContext, giftSendListener,b,mGetInfo);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        mViewManager.addView(thumbsUpView.getRootView(),rootParams);
        thumbsUpView.bindPresenter(this);
        thumbsUpView.bindSendListener();
    }

    @Override
    public void closeGiveThumbsUp(String b) {

        // Detaches the view without clearing the field; the next show replaces it.
        if (thumbsUpView != null && thumbsUpView.getRootView() != null) {
            mViewManager.removeView(thumbsUpView.getRootView());
        }

    }

    @Override
    public List<GiftsDetailEntity> getDefaultData() {
        // Builds three built-in gifts, each flagged as default, with matching gift and sub ids 1
        // to 3, values 10, 50 and 100, and fixed image URLs.
        List<GiftsDetailEntity> data = new ArrayList<GiftsDetailEntity>();
        for (int i = 0; i < 3; i++) {
            GiftsDetailEntity giftsDetailEntity = new GiftsDetailEntity();
            giftsDetailEntity.setDefault(true);
            if (i==0) {
                giftsDetailEntity.setGiftID(1);
                giftsDetailEntity.setSubId(1);
                giftsDetailEntity.setName("一朵鲜花");
                giftsDetailEntity.setValue(10);
                giftsDetailEntity.setImage("https://xesfile.oss-cn-beijing.aliyuncs.com/givingGifts%2FMjg2NWRkMDAyMzcwMjIxY2Y1MTliZDc0ODAwMTYzZmUmMTU2NjU1NzIyMzU4Mg%3D%3D22222.png");
            }else if (i==1){
                giftsDetailEntity.setGiftID(2);
                giftsDetailEntity.setSubId(2);
                giftsDetailEntity.setName("一束鲜花");
                giftsDetailEntity.setValue(50);
                giftsDetailEntity.setImage("https://xesfile.oss-cn-beijing.aliyuncs.com/givingGifts%2FZTBjMzZjMmM3NjY1YWZkZGUzMDUwYWIwNDU1YmUzZTAmMTU2NjU1NzIzMTMyNg%3D%3D33333.png");
            }else {
                giftsDetailEntity.setGiftID(3);
                giftsDetailEntity.setSubId(3);
                giftsDetailEntity.setName("一束蓝玫瑰");
                giftsDetailEntity.setValue(100);
                giftsDetailEntity.setImage("https://xesfile.oss-cn-beijing.aliyuncs.com/givingGifts%2FZjU4Yzc1YmM0ZGVlNTdiZjdkN2JmMmU5NTczYTFiYTImMTU2NjU1NzI0MDQ4Mw%3D%3D111111.png");
            }
            data.add(giftsDetailEntity);
        }
        return data;
    }

    /**
     * 是否为大班小学
     * @return
     */
    private boolean isPrimary() {
        // Without live info this reports false, so the plain toast style is used.
        if (mGetInfo != null) {
            return mGetInfo.isBigLivePrimarySchool();
        }
        return false;
    }

    /*** 发送送花通知*/
    private void msgPushSendFlowerAction () {
        // Looks up the notice business through ProxUtil for this context; if none is registered,
        // no notice is sent.
        DynamicNoticeBll dynamicNoticeBll = ProxUtil.getProxUtil().get(mContext, DynamicNoticeBll.class);
        if (dynamicNoticeBll != null) {
            dynamicNoticeBll.dyPushIRCMsg(1);//发送通知消息
        }
    }
}
