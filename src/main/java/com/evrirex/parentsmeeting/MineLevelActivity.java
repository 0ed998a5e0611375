/*
 * Shows a user's level page: a header with avatar, nickname, level and an experience bar, above a
 * web page of level rules. onCreate takes the cached own-user info and the intent extras, then
 * updateView binds the views, loads the web page and wires the back buttons. When extras exist,
 * their "type" picks whose data fills the header: 0 for the current user, 1 for a UserInfoEntity
 * passed in the extras. dealExp then turns the experience numbers into the progress text and the
 * clip level.
 */
package com.evrirex.parentsmeeting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.UserInfoEntity;
import com.evrirex.parentsmeeting.widget.MyScrollerView;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.string.StringUtil;

/**
 * 等级页面
 * 
 */
public class MineLevelActivity extends PmActvity {
    /**
     * Intent extras; null when the activity is started without extras, in which case the header
     * keeps its layout defaults.
     */
    private Bundle bundle;
    private TextView nickNameText, usernameText, need_exp, mine_exp;
    private BitmapUtils headImgBitmapUtils;// 网络加载用户头像
    private ImageView headImg;
    private MyUserInfoEntity myInfo;// 我的信息
	private WebView web_view;
	/**
	 * Set only in the type 1 branch; the avatar click listener reads it later, so it stays a
	 * field.
	 */
	private UserInfoEntity userEntity = null;
	private MyScrollerView scrollerView;
	/**
	 * back_bt_local_back is the floating back button that the scroll listener toggles; backup is
	 * the fixed one in the header.
	 */
	private ImageView back_bt_local_back,backup;
	private ImageView imageview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medal_list_layout);
		// myInfo and bundle must be set before updateView, because initView(type) reads both.
		myInfo = shareDataManager.getMyUserInfoEntity();
		bundle = getIntent().getExtras();
		initConfig();
		updateView();
	
	}

	private void updateView() {
		// Binds every view first; the listeners below would hit null fields if this ran later.
		initView();
		findViewById(R.id.teach_undisplay).setVisibility(View.VISIBLE);
		findViewById(R.id.back_bt).setVisibility(View.INVISIBLE);
		backup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		scrollerView.setOnScrollListener(new MyScrollerView.OnScrollListener() {
			@Override
			public void onScroll(int y) {
				// Shows the floating back button once scrolled past 200 px and hides it again
				// below that; at exactly 200 neither branch runs, so it keeps its state.
				if (y > 200
						&& back_bt_local_back.getVisibility() == View.GONE) {
					back_bt_local_back.setVisibility(View.VISIBLE);
				} else if (y < 200
						&& back_bt_local_back.getVisibility() == View.VISIBLE) {
					back_bt_local_back.setVisibility(View.GONE);
				}
			}
		});
		if (bundle != null) {
			initView(bundle.getInt("type"));
		}
		findViewById(R.id.backgroud).setVisibility(View.GONE);
	}
	private void initView() {
		scrollerView = (MyScrollerView) findViewById(R.id.scrollerView);
		backup = (ImageView) findViewById(R.id.back_bt_local);
		back_bt_local_back = (ImageView) findViewById(R.id.back_bt_local_back);
		imageview = (ImageView) findViewById(R.id.image);
		need_exp = (TextView) findViewById(R.id.need_exp);
		mine_exp = (TextView) findViewById(R.id.display_mine_exp);
		nickNameText = (TextView) findViewById(R.id.mine_nickname_text);
		usernameText = (TextView) findViewById(R.id.mine_username_text);
		headImg = (ImageView) findViewById(R.id.mine_head_img);
		web_view = (WebView) findViewById(R.id.medal_webview);
		findViewById(R.id.level_layout).setPadding(0, 0, 0, 0);
		webView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void webView() {
		// Shows the web view and hides the medal list that shares this layout, then loads the
		// level page with JavaScript on.
		web_view.setVisibility(View.VISIBLE);
		findViewById(R.id.medal_list).setVisibility(View.GONE);
		web_view.getSettings().setJavaScriptEnabled(true);
		web_view.loadUrl("http://parents.example/mobile_level.html");
		web_view.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Hides the progress spinner once the page has loaded.
				findViewById(R.id.userinfo_pb).setVisibility(View.INVISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Hides the web view on a load error, so the WebView's own error page is not
				// shown.
				if (web_view.getVisibility() == View.VISIBLE) {
					web_view.setVisibility(View.INVISIBLE);
				}
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
	}

	private void initConfig() {
		// 初始化图片缓存设置
		headImgBitmapUtils = new BitmapUtils(this);
		// 全局加载图片时默认显示的图片
		headImgBitmapUtils.configDefaultLoadingImage(R.drawable.defult_head_img);
		// 全局加载图片失败时默认显示的图片
		headImgBitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_head_img);
		// 全局设置图片的显示质量
		headImgBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	/**
	 * Fills the header for the chosen type and passes the parsed experience values to dealExp; for
	 * any other type both stay 0.
	 */
	private void initView(int type) {
		initConfig();
		int expnum = 0, nextExp = 0;
		// 第一步先设置显示用户默认形象
		headImg.setImageResource(R.drawable.defult_head_img);
		switch (type) {
		case 0:// 当前用户查看自己等级
			if (myInfo.getNickName() != null) {
				// Keeps only the text before the first "<:>", so "Tom<:>x" shows "Tom".
				nickNameText.setText(myInfo.getNickName().split("<:>")[0]);
			}
			if (!StringUtil.isEmpty(myInfo.getLevelname())
					&& !StringUtil.isEmpty(myInfo.getStulevel())) {
				usernameText.setText(myInfo.getStulevel() + "级   "
						+ myInfo.getLevelname());
			}
			// Integer.parseInt throws NumberFormatException when the value is null or not a plain
			// number.
			expnum = Integer.parseInt(myInfo.getExpnum());
			nextExp = Integer.parseInt(myInfo.getNextexp());
			if (!StringUtil.isEmpty(myInfo.getHeadImg())) {
				headImgBitmapUtils.display(headImg, myInfo.getHeadImg());
			}
			headImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//跳转到查看更换头像页面
					Intent intent = new Intent();
					intent.putExtra("isNetImg", true);
					intent.putExtra("smallPath", myInfo.getHeadImg());
					if (StringUtil.isEmpty(myInfo.getHeadImg())) {
						intent.putExtra("bigPath", "");
					}else {
						// Builds the large-image path from the part before the first underscore,
						// so "img/123_s.jpg" becomes "img/123_big.jpg".
						intent.putExtra("bigPath", myInfo.getHeadImg()
								.split("_")[0]+"_big.jpg");
					}
					intent.putExtra("isAnimation", true);
					intent.setClass(MineLevelActivity.this, PhotoHeadActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.head_in, 0);

				}
			});
			break;

		case 1:// 直接查看别人等级情况
			headImg.setClickable(true);
			headImg.setEnabled(true);
			// Read from the "entity" extra; when it is absent, name and level stay as laid out and
			// experience stays 0/0.
			userEntity = (UserInfoEntity) bundle.getSerializable("entity");
			if (userEntity != null) {
				nickNameText.setText(userEntity.getNickName().split("<:>")[0]);
				usernameText.setText(userEntity.getStulevel() + "级   "
						+ userEntity.getLevelname());
				expnum = Integer.parseInt(userEntity.getExpnum());
				nextExp = Integer.parseInt(userEntity.getNextexp());
			}
			if (userEntity != null && !StringUtil.isEmpty(userEntity.getHeadImg())) {
				headImgBitmapUtils.display(headImg, userEntity.getHeadImg());
			}
			headImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("isNetImg", true);
					if (userEntity != null) {
						intent.putExtra("smallPath", userEntity.getHeadImg());
						if (StringUtil.isEmpty(userEntity.getHeadImg())) {
							intent.putExtra("bigPath", "");
						} else {
							intent.putExtra("bigPath", userEntity.getHeadImg()
									.split("_")[0] + "_big.jpg");
						}

					}
					intent.putExtra("isAnimation", true);
					intent.setClass(MineLevelActivity.this,
							PhotoHeadActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.head_in, 0);

				}
			});
			break;

		default:
			break;
		}
		dealExp(expnum, nextExp);
	}

	/**
	 * Writes "expnum/nextexp", the remaining experience and the bar fill; the bar level is left
	 * unchanged when nextexp is 0 or below, so there is no division by zero.
	 */
	private void dealExp(int expnum, int nextexp) {
		ClipDrawable d = (ClipDrawable) imageview.getDrawable();
		mine_exp.setText(expnum + "/" + nextexp);
		String sexpFormat = getResources().getString(R.string.update_level_need);
		// The string resource is a format with one integer slot; with 30 of 120 the slot receives
		// 90.
		String sFinalexp = String.format(sexpFormat, nextexp-expnum);
		need_exp.setText(sFinalexp);
		if (nextexp > 0) {
			// With 30 of 120 the level is 30*10000/120 = 2500, a quarter of the bar. The product
			// is int math, so it stays exact only while expnum is below 214,748.
			d.setLevel((expnum*10000/nextexp));//ClipDrawable的level范围是0~10000,所以需要乘以10000
		}
	}

}
