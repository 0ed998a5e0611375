/*
 * Puts the "mine" page into its logged-out state and fills its recommendation banner. The
 * constructor runs initView, which calls reset to hide user-only views, zero the counters and show
 * the default avatar, and then initEvent to wire the login entry and banner clicks. Each request
 * call reaches initData, which creates one RequestManager with its callback on first use and then
 * asks for recommendations. The callback stores the result in mine2RecommendData and shows only
 * the first advert detail's image. A banner click reads that same field, so it depends on data
 * having arrived first.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.action;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.IMine2Data;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2RecommendData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.RequestManager;

import java.util.List;

/**
 * "我的"游客状态
 */
public class TouristAction extends AbsMine2Action {

    /**
     * Tag string shared by the class logger.
     */
    private static final String TAG = "TouristAction-TAG";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Last recommendation received by the callback, read later by the banner click handler and
     * onAdvClick.
     */
    private Mine2RecommendData mine2RecommendData;
    /**
     * Created lazily in initData, so it stays null until the first request.
     */
    private RequestManager requestManager;

    /**
     * reset runs through initView before initEvent, so the views are in the guest state before any
     * listener is attached.
     */
    public TouristAction(Activity activity, Mine2ViewAction viewAction) {
        super(activity, viewAction);
        initView();
        initEvent();
    }

    @Override
    public void reset() {
        mine2ViewAction.flMine2StudyCardMain.setVisibility(View.VISIBLE);
        mine2ViewAction.flMine2CouponMain.setVisibility(View.VISIBLE);
        mine2ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
        mine2ViewAction.vMine2LoginRegister.setVisibility(View.VISIBLE);
        mine2ViewAction.tvMine2NickName.setVisibility(View.GONE);
        mine2ViewAction.vMine2MsgMain.setVisibility(View.VISIBLE);
        mine2ViewAction.tvMine2MsgTip.setVisibility(View.GONE);
        // A guest has no balances, so both counters read "0" instead of keeping a previous user's
        // values.
        mine2ViewAction.tvMine2GoldCount.setText("0");
        mine2ViewAction.tvMine2AmountCount.setText("0");
        mine2ViewAction.vMine2CouponTip.setVisibility(View.GONE);
        mine2ViewAction.vMine2StudyCardTip.setVisibility(View.GONE);
        // Loading an empty address leaves the view on the placeholder or error drawable, and both
        // are the default head image.
        ImageLoader.with(activity).load("")
                .placeHolder(R.drawable.personal_default_head_img)
                .error(R.drawable.personal_default_head_img)
                .into(mine2ViewAction.circleMine2HeadImg);
        mine2ViewAction.vExpressInqueryRedDot.setVisibility(View.GONE);
        // From the constructor path requestManager is still null, so clear is skipped; on later
        // resets any pending state is cleared.
        if (null != requestManager) {
            requestManager.clear();
        }
    }

    @Override
    public void initView() {
        reset();
    }

    @Override
    public void request() {
        super.request();
        initData();
    }

    @Override
    public void initData() {
        if (requestManager == null) {
            RequestManager.Callback callback = new RequestManager.Callback() {
                @Override
                public void data(final IMine2Data data) {
                    // The callback can arrive after the page has closed; touching views of a
                    // destroyed or finishing activity is skipped.
                    if (mine2ViewAction == null || activity == null || activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                    if (data instanceof Mine2RecommendData) {
                        //推荐
                        mine2RecommendData = (Mine2RecommendData) data;
                        // Without an advert or its detail list there is nothing to show, so the
                        // banner is hidden and nothing else is read.
                        if (mine2RecommendData.advertEntity == null || mine2RecommendData.advertEntity.getDetailList() == null) {
                            mine2ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                            return;
                        }
                        List<AdvertDetailEntity> advertDetail = mine2RecommendData.advertEntity.getDetailList();
                        final AdvertUmsEntity advertUmsEntity = mine2RecommendData.advertEntity.getAdvertUmsEntity();
                        // Only the first detail is used; an empty list or an empty image address
                        // hides the banner through the else branch.
                        if (advertDetail != null && advertDetail.size() > 0 && !TextUtils.isEmpty(advertDetail.get(0).getImageUrl())) {
                            mine2ViewAction.srivMine2BannerPos.setVisibility(View.VISIBLE);
                            ImageLoader.with(activity)
                                    .load(advertDetail.get(0).getImageUrl())
                                    .into(mine2ViewAction.srivMine2BannerPos, new SingleConfig.BitmapListener() {
                                        @Override
                                        public void onSuccess(Drawable drawable) {
                                            LOGGER.d("运营位请求成功 onSuccess");
                                            // Visibility is set again when the image actually
                                            // loads, so the banner shows only with a real picture.
                                            mine2ViewAction.srivMine2BannerPos.setVisibility(View.VISIBLE);
                                            if (advertUmsEntity != null) {
                                                // Exposure is reported only after a successful image
                                                // load and only when tracking data exists; numeric
                                                // fields are turned into strings by appending "".
                                                XrsBury.showBury(activity.getResources().getString(R.string.me_show_05_01_001),
                                                        advertUmsEntity.getAdslot_id() + "",
                                                        advertUmsEntity.getOrder() + "",
                                                        "",
                                                        advertUmsEntity.getAd_id(),
                                                        advertUmsEntity.getMaterial_id() + "",
                                                        JsonUtil.toJson(advertUmsEntity.getDnf()),
                                                        JsonUtil.toJson(advertUmsEntity.getExtra())
                                                );
                                                AdvertUmsManager.umsAgent(activity, "exposure", advertUmsEntity);
                                            }
                                        }

                                        @Override
                                        public void onFail() {
                                            LOGGER.d("运营位请求失败 onFail");
                                            // A failed image load hides the banner rather than
                                            // leaving an empty slot.
                                            mine2ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            mine2ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
                        }
                    }
                }
            };
            // Built once; later calls to initData reuse this manager and callback and only issue a
            // new request.
            requestManager = new RequestManager(activity);
            requestManager.setCallback(callback);
        }
        requestManager.requestRecommend();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The login/register entry gets its click behaviour from LoginClickListener.
        mine2ViewAction.vMine2LoginRegister.setOnClickListener(new LoginClickListener());
        mine2ViewAction.srivMine2BannerPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first detail whose jump type is -2 is treated as needing a login before the
                // advert opens.
                boolean isLogin = mine2RecommendData.advertEntity.getDetailList().size() > 0
                        && null != mine2RecommendData.advertEntity.getDetailList().get(0)
                        && mine2RecommendData.advertEntity.getDetailList().get(0).getJumpType() == -2;
                if (isLogin && !AppBll.getInstance().isAlreadyLogin()) {
                    // onAdvClick is queued on LoginEnter's task list before the login page opens;
                    // when it runs it reads mine2RecommendData again, which may have changed by
                    // then.
                    LoginEnter.getTaskList().add(new Runnable() {
                        @Override
                        public void run() {
                            onAdvClick();
                        }
                    });
                    Bundle bundle = new Bundle();
                    // The advert's action address is passed to login as "source_url" only when it
                    // is non-empty.
                    if (mine2RecommendData.advertEntity.getDetailList().size() > 0
                            && !TextUtils.isEmpty(mine2RecommendData.advertEntity.getDetailList().get(0).getActionUrl())) {
                        bundle.putString("source_url",
                                mine2RecommendData.advertEntity.getDetailList().get(0).getActionUrl());
                    }
                    LoginEnter.openLogin(activity, false, bundle);
                } else {
                    // Logged-in users and adverts that do not need a login go straight to the
                    // advert.
                    onAdvClick();
                }
            }
        });
    }

    private void onAdvClick() {
        if (mine2RecommendData == null) {
            return;//被清空数据后异步回来数据空异常
        }
        AdvertEntity advertEntity = mine2RecommendData.advertEntity;
        // The click only counts when the first detail has an action address; without one nothing
        // opens and nothing is reported.
        if (advertEntity != null
                && advertEntity.getDetailList().size() > 0
                && !TextUtils.isEmpty(advertEntity.getDetailList().get(0).getActionUrl())) {
            // The business event is sent before the browser opens, and the click report follows
            // only when tracking data is present.
            UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.personal_1301014));
            OtherModuleEnter.startBrowser(activity, advertEntity.getDetailList().get(0).getActionUrl());
            if (advertEntity.getAdvertUmsEntity() != null) {
                AdvertUmsManager.umsAgent(activity, "click", advertEntity.getAdvertUmsEntity());
                // The first detail's position id fills both of the first two id arguments.
                XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_01_006),
                        advertEntity.getDetailList().get(0).getPositionId(),
                        advertEntity.getDetailList().get(0).getPositionId(),
                        advertEntity.getDetailList().get(0).getType(),
                        advertEntity.getAdvertUmsEntity().getAd_id(),
                        advertEntity.getAdvertUmsEntity().getMaterial_id(),
                        JsonUtil.toJson(advertEntity.getAdvertUmsEntity().getDnf()),
                        JsonUtil.toJson(advertEntity.getAdvertUmsEntity().getExtra())
                );
            }
        }
    }

    @Override
    public void onExpressClick() {
        // The server is asked to update the express red dot only while the dot is showing; reset
        // hides it.
        if (mine2ViewAction.vExpressInqueryRedDot.getVisibility() == View.VISIBLE) {
            requestManager.requestUpdateExpressRedDotState();
        }
    }

    @Override
    public void destroy() {
        if (requestManager != null) {
            // Requests are stopped on destroy; the manager object itself is kept.
            requestManager.stop();
        }
    }
}
