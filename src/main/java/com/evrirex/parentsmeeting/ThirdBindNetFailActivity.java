/*
 * Screen shown after a QQ login that asks the server whether the Tencent open id is bound to an
 * account, shown with a progress bar while the request runs. On success it opens phone binding,
 * profile completion or the home screen and closes itself. On a failure or an error it shows a
 * retry message with a tappable image, and a tap runs the same check again. The back button logs
 * out of the third-party login before closing.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.tencent.tauth.Tencent;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.ThirdLoginMethod;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.string.StringUtil;

public class ThirdBindNetFailActivity extends PmActvity implements View.OnClickListener {

	private TextView tvContent;
	private ProgressBar pgBar;
	private ImageView imgView;
	private ThirdLoginMethod thirdLogin;
	private Tencent mTencent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thirdlogin_fail);
		tvContent = (TextView) findViewById(R.id.third_bind_content);
		tvContent.setText("正在登录");
		imgView = (ImageView) findViewById(R.id.third_bind_img);
		pgBar = (ProgressBar) findViewById(R.id.third_bind_progress);
		thirdLogin = ThirdLoginMethod.getInstance(this);
		// Reuses the Tencent session kept by the ThirdLoginMethod singleton, so the open id comes
		// from the login that led here.
		mTencent = thirdLogin.getmTencent();
		// 再次检查是否关联
		checkIsBind(mTencent.getOpenId());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_bt:
			try {
				if (thirdLogin != null) {
					// Clears the third-party session so going back does not leave a half-finished
					// QQ login behind.
					thirdLogin.logout();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
			break;
		case R.id.register_bt:
			startActivity(new Intent(this, RegisterActivity.class));
			finish();
			break;
		// Retry path: it restores the loading state that onCreate set before the request, then
		// repeats the same check.
		case R.id.third_bind_imgs:
			tvContent.setText("正在登录");
			pgBar.setVisibility(View.VISIBLE);
			imgView.setVisibility(View.GONE);
			// 再次检查是否关联
			checkIsBind(mTencent.getOpenId());
			break;
		}
	}

	// 检查是否绑定手机号接口
	public void checkIsBind(String openid) {

		httpManager.checkIsBind(openid, new PmRequestCallBack() {

			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				MyUserInfoEntity myInfo = httpResponseParser.checkIsBind(responseEntity);
				// Opens the database named after the stored user name before choosing the next
				// screen, so each branch starts with the database ready.
				dbManager.createDataBase(shareDataManager.getMyUserInfoEntity().getUserName());
				if (myInfo == null) {
					// A null parse result means the open id has no linked account, so the user is
					// sent to bind a phone number.
					startActivity(new Intent(getBaseContext(), BindPhoneNumActivity.class));
					finish();
				} else {
					// An empty original nickname means the profile is incomplete, so the user must
					// fill it in before reaching the home screen; both branches record that this
					// is a QQ login.
					if (StringUtil.isEmpty(shareDataManager.getMyUserInfoEntity().getOriginalNickName())) {
						shareDataManager.saveIsQQLogin(true);
						Intent intent = new Intent();
						intent.putExtra("isFromLogin", true);
						intent.setClass(ThirdBindNetFailActivity.this, CompleteSelfInformationActivity.class);
						startActivity(intent);
						finish();
					} else {
						shareDataManager.saveIsQQLogin(true);
						Intent intent = new Intent();
						intent.setClass(ThirdBindNetFailActivity.this, HomeActivity.class);
						startActivity(intent);
						finish();
					}
				}
			}

			@Override
			public void onPmFailure(HttpException error, String msg) {
				// 检查失败
				tvContent.setText("网络链接失败了\n触摸这里重试");
				pgBar.setVisibility(View.GONE);
				imgView.setVisibility(View.VISIBLE);
				return;
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				tvContent.setText("网络链接失败了\n触摸这里重试");
				pgBar.setVisibility(View.GONE);
				imgView.setVisibility(View.VISIBLE);
				return;
			}
		});

	}

}
