/*
 * Drives the personal-center screen for a visitor who is not logged in. It resets the views held
 * by mine3ViewAction to a logged-out look, and it loads tourist data through a RequestManager that
 * is created lazily. The constructor runs initView, which calls reset, and then initEvent; request
 * later calls initData. The manager's callback receives either recommendation data, which fills
 * and sizes the operations banner and is kept in mine2RecommendData for the banner click, or a
 * collect-count entity, which sets the like count. destroy stops the manager.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.action3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.modules.personals.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.IMine2Data;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.Mine2RecommendData;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.RequestManager;
import com.evrirex.parentsmeeting.modules.personals.entity.CollectNumEntity;
import com.evrirex.parentsmeeting.modules.personals.log.PersonalsLog;
import com.evrirex.parentsmeeting.modules.personals.utils.LoginUnDoubleClickListener;

import java.util.List;

/**
 * 未登录
 */
public class Tourist3Action extends AbsMine3Action {

	private static final String TAG = "Tourist3Action-TAG";
	private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
	/**
	 * Holds the last recommendation result from the callback and stays null until the first
	 * response; a banner click while it is null hides the banner and reports an exception.
	 */
	private Mine2RecommendData mine2RecommendData;
	/**
	 * Built on the first initData and reused after that; reset and destroy check it for null
	 * because they can run before any request.
	 */
	private RequestManager requestManager;

	public Tourist3Action(Activity activity, Mine3ViewAction viewAction) {
		super(activity, viewAction);
		//访客模式
		initView();
		// reset has already run through initView by this point, so the listeners are attached to
		// views that are already in the logged-out state.
		initEvent();
	}

	@Override
	public void reset() {
		// 1. 控制显示
		mine3ViewAction.rlMine2Myachieve.setVisibility(View.GONE);
		//关注、喜欢 进来会定位到逻辑 view后，iview 需要再复位
		RelativeLayout.LayoutParams layoutParamsF = (RelativeLayout.LayoutParams) mine3ViewAction.rlMine2Follow.getLayoutParams();
		layoutParamsF.addRule(RelativeLayout.BELOW, R.id.rl_mine2_login_nick);
		layoutParamsF.addRule(RelativeLayout.ALIGN_BOTTOM, -1);
		// The 6 dp margin is converted to pixels for this activity's density; setLayoutParams is
		// then called so the changed rules take effect.
		layoutParamsF.topMargin=SizeUtils.Dp2Px(activity, 6);
		mine3ViewAction.rlMine2Follow.setLayoutParams(layoutParamsF);
		RelativeLayout.LayoutParams layoutParamsH = (RelativeLayout.LayoutParams) mine3ViewAction.rlMine2Like.getLayoutParams();
		layoutParamsH.addRule(RelativeLayout.BELOW, R.id.rl_mine2_login_nick);
		layoutParamsH.addRule(RelativeLayout.ALIGN_BOTTOM, -1);
		layoutParamsH.topMargin = SizeUtils.Dp2Px(activity, 6);
		mine3ViewAction.rlMine2Like.setLayoutParams(layoutParamsH);
		mine3ViewAction.vMine2GoldCountMain.setVisibility(View.VISIBLE);
		mine3ViewAction.flMine2StudyCardMain.setVisibility(View.VISIBLE);
		mine3ViewAction.flMine2CouponMain.setVisibility(View.VISIBLE);
		mine3ViewAction.vMine2LoginRegister.setVisibility(View.VISIBLE);
		// 关闭运营位
		mine3ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
		// 3. 隐藏头像名称手机号
		mine3ViewAction.llMine2LoginNick.setVisibility(View.GONE);
		// 5. 显示消息
		mine3ViewAction.flMine2MsgMain.setVisibility(View.VISIBLE);
		// 7. 隐藏消息数
		mine3ViewAction.tvMine2MsgTip.setVisibility(View.GONE);
		// 8. 隐藏优惠券 优惠券点 学习卡点
		mine3ViewAction.vMine2CouponTip.setVisibility(View.GONE);
		mine3ViewAction.vMine2StudyCardTip.setVisibility(View.GONE);
		mine3ViewAction.v_mine2_gouwuche_tip.setVisibility(View.GONE);

		// The counters show zero placeholders; the like count can later be replaced when the
		// CollectNumEntity callback arrives.
		mine3ViewAction.tv_mine2_mygold_count.setText("0金币");
		mine3ViewAction.tv_mine2_mylike_count.setText("0");
		mine3ViewAction.tvMine2FllowCount.setText("0");


		mine3ViewAction.tvUdc.setVisibility(View.GONE);
		// The tag is cleared together with hiding the view, so a value attached to tvUdc earlier
		// does not survive into this state.
		mine3ViewAction.tvUdc.setTag(null);

		// 4. 头像默认
		mine3ViewAction.circleMine2HeadImg.setImageResource(R.drawable.personal_default_head_img);
		// Clears the manager so earlier results are dropped. On the first call from the
		// constructor the manager is still null, so this is skipped.
		if (requestManager != null) requestManager.clear();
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
	public void onExpressClick() {
		// The server is asked to update the express red dot only while that dot is visible; if any
		// reference is null, nothing happens.
		if (requestManager != null && mine3ViewAction != null && mine3ViewAction.vExpressInqueryRedDot != null) {
			if (mine3ViewAction.vExpressInqueryRedDot.getVisibility() == View.VISIBLE) {
				requestManager.requestUpdateExpressRedDotState();
			}
		}
	}

	@Override
	public void initData(){

		// The callback and the manager are made once; later calls only issue a new tourist
		// request.
		if (requestManager == null) {
			RequestManager.Callback callback = new RequestManager.Callback() {

				@Override
				public void data(IMine2Data mine2Data) {
					XrsCrashReport.d(TAG, "initData_data:data=" + mine2Data);
					// The views may be gone when a response arrives; in that case the result is
					// ignored.
					if (mine3ViewAction == null) {
						return;
					}
					if (mine2Data instanceof Mine2RecommendData) {
						mine2RecommendData = (Mine2RecommendData) mine2Data;
						if(mine2RecommendData.advertEntity!=null&& mine2RecommendData.advertEntity.getDetailList()!=null){
							final List<AdvertDetailEntity> advertDetailEntitys = mine2RecommendData.advertEntity.getDetailList();
							final AdvertEntity advertEntity = mine2RecommendData.advertEntity;
							// Only the first detail's image is used. An empty list or an empty
							// image URL hides the banner instead.
							if(advertDetailEntitys!=null&&advertDetailEntitys.size()>0&&!TextUtils.isEmpty(advertDetailEntitys.get(0).getImageUrl())) {
								// The banner is shown before the image arrives and is hidden again
								// if onFail fires.
								mine3ViewAction.srivMine2BannerPos.setVisibility(View.VISIBLE);
								ImageLoader.with(activity).load(advertDetailEntitys.get(0).getImageUrl()).into(mine3ViewAction.srivMine2BannerPos, new SingleConfig.BitmapListener() {
									@Override
									public void onSuccess(Drawable drawable) {
										LOGGER.d("运营位请求成功 onSuccess");
										Bitmap bitmap = null;
										try{
											// For a GIF the first frame gives the size; any other
											// drawable type leaves bitmap null, and the size stays
											// unchanged.
											if(drawable instanceof GifDrawable){
												bitmap = ((GifDrawable)drawable).getFirstFrame();
											}else if(drawable instanceof BitmapDrawable){
												bitmap = ((BitmapDrawable) drawable).getBitmap();
											}
											// The width check keeps the division below from
											// dividing by zero.
											if(bitmap!=null&&bitmap.getWidth()>0) {
												ViewGroup.LayoutParams layoutParams = mine3ViewAction.srivMine2BannerPos.getLayoutParams();
												layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(activity, 24);
												// The width fills the screen minus 24 dp, and the
												// height keeps the image's ratio. For example, a
												// 1080 px screen at 3x density gives 1080-72=1008
												// px, and a 750x250 image then gives
												// 1008*250/750=336 px. The multiplication happens
												// before the integer division.
												layoutParams.height = layoutParams.width * bitmap.getHeight() / bitmap.getWidth();;
												mine3ViewAction.srivMine2BannerPos.setLayoutParams(layoutParams);
											}
										}catch (Exception e){
											// If sizing fails, the exception is reported, but the
											// banner is still shown and the exposure is still
											// logged.
											XrsCrashReport.postCatchedException(e);
										}

										mine3ViewAction.srivMine2BannerPos.setVisibility(View.VISIBLE);
										// An exposure event is sent after each successful image
										// load.
										AdvertUmsManager.umsAgent(activity,"exposure",advertEntity.getAdvertUmsEntity());
									}

									@Override
									public void onFail() {
										LOGGER.d("运营位请求失败 onFail");
										mine3ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
									}
								});
							}else {
								mine3ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
							}
						}else {
							mine3ViewAction.srivMine2BannerPos.setVisibility(View.GONE);
						}
					}else if (mine2Data instanceof CollectNumEntity) {
						CollectNumEntity collectNumEntity = (CollectNumEntity) mine2Data;
						int count = collectNumEntity.getLikeNum();
						LOGGER.d("CollectNumEntity：count=" + count);
						mine3ViewAction.tv_mine2_mylike_count.setText(String.valueOf(count));
					}
				}

			};
			requestManager = new RequestManager(activity);
			requestManager.setCallback(callback);
		}

		XrsCrashReport.d(TAG, "initData");
		requestManager.requestTogetherPersonTourist();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// The override itself does nothing; any click behavior comes from
		// LoginUnDoubleClickListener.
		mine3ViewAction.vMine2LoginRegister.setOnClickListener(new LoginUnDoubleClickListener() {

			@Override
			public void onUnDoubleLoginClick(View v) {
			}
		});


		mine3ViewAction.srivMine2BannerPos.setOnClickListener(new OnUnDoubleClickListener() {
			@Override
			public void onUnDoubleClick(View v) {
				if(mine2RecommendData!=null&&mine2RecommendData.advertEntity!=null){
					// This is true only when the first detail is non-null and has jump type -2;
					// combined with a logged-out state, it routes the click through login first.
					boolean isMineRecommend = mine2RecommendData.advertEntity.getDetailList().size()>0&&mine2RecommendData.advertEntity.getDetailList().get(0)!=null&& mine2RecommendData.advertEntity.getDetailList().get(0).getJumpType()==-2;
					if(isMineRecommend&&!AppBll.getInstance().isAlreadyLogin()) {
						// onAdvClick is queued on LoginEnter's task list, so it is held there
						// while the login screen opens.
						LoginEnter.getTaskList().add(new Runnable() {
							@Override
							public void run() {
								onAdvClick();
							}
						});
						Bundle bundle = new Bundle();
						// The first detail's action URL, when it is non-empty, goes to the login
						// screen under the key source_url.
						if(mine2RecommendData.advertEntity.getDetailList().size()>0&&!TextUtils.isEmpty(mine2RecommendData.advertEntity.getDetailList().get(0).getActionUrl())) {
							bundle.putString("source_url", mine2RecommendData.advertEntity.getDetailList().get(0).getActionUrl());
						}
						LoginEnter.openLogin(activity,false,bundle);
					}else {
						onAdvClick();
					}
				}else {
					// A click with no banner data hides the banner and reports an exception so the
					// case is recorded.
					v.setVisibility(View.GONE);
					XrsCrashReport.postCatchedException(new Exception());
				}
			}
		});
	}

	/**
	 * Acts only when the first detail has a non-empty action URL. A URL that starts with "http"
	 * opens through the browser entry, and anything else is parsed as a Uri and handed to JumpBll.
	 * A click event and a log record follow.
	 */
	private void onAdvClick(){
		if(mine2RecommendData==null)
			return;
		AdvertEntity advertEntity = mine2RecommendData.advertEntity;
		if(advertEntity!=null&&advertEntity.getDetailList().size()>0&&!TextUtils.isEmpty(advertEntity.getDetailList().get(0).getActionUrl())){
			UmsAgentManager.umsAgentCustomerBusiness(activity,activity.getResources().getString(R.string.personal_1301014));
			String url = advertEntity.getDetailList().get(0).getActionUrl();
			if(url.startsWith("http")){
				OtherModuleEnter.startBrowser(activity, advertEntity.getDetailList().get(0).getActionUrl());
			}else{
				JumpBll.getInstance(BaseApplication.getContext()).startMoudle(Uri.parse(url));
			}
			AdvertUmsManager.umsAgent(activity,"click",advertEntity.getAdvertUmsEntity());
			// Numbers are turned into strings by adding an empty string; the position id fills
			// both of the first two arguments, and the last two arguments are empty JSON objects.
			PersonalsLog.me_click_05_01_006(advertEntity.getDetailList().get(0).getPositionId()+"",advertEntity.getDetailList().get(0).getPositionId()+"",advertEntity.getDetailList().get(0).getType()+"",advertEntity.getAdvertUmsEntity().getAd_id()+"",advertEntity.getAdvertUmsEntity().getMaterial_id()+"","{}","{}");
		}
	}

	@Override
	public void destroy() {
		// Stops the manager if a request was ever set up; afterwards the callback still checks
		// mine3ViewAction for null before touching views.
		if (requestManager != null) requestManager.stop();
	}
}
