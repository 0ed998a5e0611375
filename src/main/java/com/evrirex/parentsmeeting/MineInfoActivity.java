/*
 * Shows the user's nickname, gender, city and grade from shared data and lets the user replace the
 * head image. A dialog offers the camera (request 1) or a gallery pick (request 0); either result
 * goes to CropImageActivity (request 2). The cropped file is shrunk, compressed to JPEG and
 * uploaded, and the head image returned by the server is displayed. Tapping the nickname opens an
 * editor (request 3), and on return the nickname is reloaded from shared data. The camera's target
 * file path is kept in the instance state so it outlives recreation of the activity.
 */
package com.evrirex.parentsmeeting;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.tencent.tauth.Tencent;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.modules.personals.activity.CropImageActivity;
import com.evrirex.parentsmeeting.util.FileManagementUtil;
import com.evrirex.parentsmeeting.util.ThirdLoginMethod;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.photo.PhotoProcessKit;
import com.evrirex.xesalib.string.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class MineInfoActivity extends PmActvity implements OnClickListener {
	/**
	 * Null when no default image folder is available, in which case a toast is shown in onCreate.
	 */
	private File PHOTO_DIR = null;
	/**
	 * File the camera writes into; it is needed again when request 1 returns, which may happen
	 * after the activity was recreated.
	 */
	private File mCurrentPhotoFile;
	private TextView nickNameText;
	private TextView regionText;
	private TextView roleText;
	private TextView gradeText;
	private Tencent mTencent;
	private ThirdLoginMethod thirdLogin;
	private String mFileName;
	private ImageView headImage;
	private ProgressDialog mProgressDialog;
	private AlertDialogHelper alertDialogHelper;
	private Intent intent;
	private BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target saved in onSaveInstanceState, so a photo taken while the
		// activity was destroyed can still be cropped.
		if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoFile") != null) {
			mCurrentPhotoFile = new File(savedInstanceState.getString("mCurrentPhotoFile"));
		}
		setContentView(R.layout.activity_mine_info);
		findViewById(R.id.mine_info_name).setOnClickListener(this);
		headImage = (ImageView) findViewById(R.id.mine_info_head_img);
		nickNameText = (TextView) findViewById(R.id.mine_info_name_text);
		roleText = (TextView) findViewById(R.id.mine_info_role_text);
		regionText = (TextView) findViewById(R.id.mine_info_region_text);
		gradeText = (TextView) findViewById(R.id.mine_info_grade_text);
		nickNameText.setText(shareDataManager.getMyUserInfoEntity().getOriginalNickName());
		roleText.setText(shareDataManager.getMyUserInfoEntity().getSex());
		regionText.setText(shareDataManager.getMyUserInfoEntity().getCityName());
		gradeText.setText(shareDataManager.getMyUserInfoEntity().getGradeName());
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defult_head_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_head_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		if(!StringUtil.isEmpty(shareDataManager.getMyUserInfoEntity().getHeadImg())) {
			bitmapUtils.display(headImage, shareDataManager.getMyUserInfoEntity().getHeadImg());
		}
		
		intent = new Intent("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName());
		thirdLogin = ThirdLoginMethod.getInstance(this);
		if (mTencent == null)
			mTencent = thirdLogin.getmTencent();
		PHOTO_DIR = FileManagementUtil.getDefaultImageDownFile();
		if (PHOTO_DIR == null) {
			showToast("存储卡不存在");
		}
		alertDialogHelper = new AlertDialogHelper(this, baseApplication);
		// First option opens the camera through doPickPhotoAction; second option picks any image
		// type and uses request code 0.
		alertDialogHelper.setOnFirstClick(new AlertDialogHelper.OnFirstClick() {// 获取照片
					@Override
					public void onClick() {
						doPickPhotoAction();
					}
				});
		alertDialogHelper.setOnSecondClick(new AlertDialogHelper.OnSecondClick() {// 获取相册
					@Override
					public void onClick() {
						try {
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
							intent.setType("image/*");
							startActivityForResult(intent, 0);
						} catch (ActivityNotFoundException e) {
							showToast("没有找到照片");
						}
					}
				});
		findViewById(R.id.mine_info_head).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialogHelper.createDialog(2, "", false);
			}
		});
		findViewById(R.id.back_bt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// 拨打客服电话
		findViewById(R.id.service_phone_bt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000000000"));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCurrentPhotoFile != null) {
			outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getPath());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		// A cancelled or failed result from any request is ignored, including a return from the
		// nickname editor.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 0:// 相册
			Uri uri = mIntent.getData();
			// An empty path means the selected content could not be mapped to a local file, so
			// cropping is not started.
			String currentFilePath = FileManagementUtil.getPathFromUrl(uri, this);
			if (!StringUtil.isEmpty(currentFilePath)) {
				Intent intent = new Intent(MineInfoActivity.this, CropImageActivity.class);
				intent.putExtra("PATH", currentFilePath);
				startActivityForResult(intent, 2);
			} else {
				showToast("未在存储卡中找到这个文件");
			}
			break;

		case 1:// 拍照
			// Uses the stored file rather than the result intent, because the camera was told to
			// write into mCurrentPhotoFile.
			String path = mCurrentPhotoFile.getPath();
			Intent cropIntent = new Intent(MineInfoActivity.this, CropImageActivity.class);
			cropIntent.putExtra("PATH", path);
			startActivityForResult(cropIntent, 2);
			break;
		case 2:// 拍完照或者选完在照
			// CropImageActivity returns the path of the cropped image in the "PATH" extra.
			String cutPath = mIntent.getStringExtra("PATH");
			Bitmap bitmap = PhotoProcessKit.getBitmapFromSD(new File(cutPath), 1, 500, 500, false);
			// The bitmap is re-encoded as JPEG at quality 60 entirely in memory, and the bytes are
			// handed to the upload as an input stream.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
			ByteArrayInputStream bi = new ByteArrayInputStream(baos.toByteArray());
			// Every callback below dismisses this dialog before doing anything else.
			mProgressDialog = new ProgressDialog(MineInfoActivity.this);
			mProgressDialog.setMessage("请稍等");
			mProgressDialog.show();
			httpManager.uploadThunmbnail(bi, shareDataManager.getMyUserInfoEntity().getUserName(), new PmRequestCallBack() {
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
					mProgressDialog.dismiss();
					MyUserInfoEntity myUserInfoEntity = httpResponseParser.userInfoParser(responseEntity);
					// Shows the new head image URL from the reply.
					bitmapUtils.display(headImage, myUserInfoEntity.getHeadImg());

				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
					mProgressDialog.dismiss();
					showToast("上传头像失败");
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
					mProgressDialog.dismiss();
					if (responseEntity == null) {
						showToast("上传头像失败了");
					} else {
						showToast(responseEntity.getErrorMsg());
					}
				}
			});
			break;

		case 3:// 昵称设置页面返回
			nickNameText.setText(shareDataManager.getMyUserInfoEntity().getOriginalNickName());
			break;

		default:
			break;
		}
	}

	/**
	 * 拍照获取图片
	 */
	private void doPickPhotoAction() {
		String status = Environment.getExternalStorageState();
		// Taking a photo needs mounted external storage, because the camera writes into a file
		// there.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			doTakePhoto();
		} else {
			showToast("没有可用的存储卡");
		}
	}

	/**
	 * 拍照
	 */
	protected void doTakePhoto() {
		try {
			// Millisecond timestamp names give each capture its own file.
			mFileName = System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			// EXTRA_OUTPUT makes the camera write the full image into this file instead of
			// returning it in the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			showToast("未找到系统相机程序");
		}
	}

	/**
	 * 获取图片绝对路径
	 * 
	 * @param uri
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public String getPath(Uri uri) {
		String path = null;
		// A URI without an authority is treated as a plain file path; otherwise the media provider
		// is asked for its DATA column from the first row.
		if (StringUtil.isEmpty(uri.getAuthority())) {
			if (!StringUtil.isEmpty(uri.getPath())) {
				path = uri.getPath();
			}
		} else {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(uri, projection, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		}
		return path;
	}

	@Override
	public void onClick(View view) {
		// 昵称设置点击响应
		switch (view.getId()) {
		case R.id.mine_info_name:
			Intent intent = new Intent();
			intent.setClass(this, SettingMineInfoActivity.class);
			// Request code 3 makes onActivityResult refresh the nickname when the editor returns
			// RESULT_OK.
			startActivityForResult(intent, 3);
			break;
		default:
			break;
		}

	}
}
