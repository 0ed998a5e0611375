/*
 * Runs an avatar capture screen: onViewCreate starts a CameraX preview through CameraXView, which
 * later reports each shot back through onTakePictureSaved or onTakePictureError. A saved shot is
 * decoded with Glide into a still image, and the controls switch from capture mode (shutter,
 * album, flip) to review mode (retake, use). Both the reviewed shot and an album pick, which
 * returns under request 10011, either go straight back to the caller when the withOutCircle extra
 * is true or are sent to BookUserInfoAvatarClipActivity under request 10010. The clip screen's Uri
 * is then passed back as this screen's result. source_location is read once in onViewCreate and
 * tags all three tracking calls.
 */
package com.garrora.publish.business.main.activity.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.PreviewView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.camera.CameraXView;
import com.garrora.publish.common.camera.CameraXViewListener;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.List;

public class BookUserInfoAvatarCameraActivity extends BaseActivity<BookUserInfoAvatarCameraActivityPresenter> implements CameraXViewListener, View.OnClickListener {
    /*
    参数说明：
    intent.putExtra("withOutCircle", true);//为true时不进入裁剪页，直接返回图片
     */


    private Uri photoUri;
    /**
     * Tracking source taken from the launching intent, with a fixed fallback when it is missing or
     * empty; it is passed to every CommonAioTrackUtil call in this class.
     */
    private String source_location;

    private ImageView userinfoAvatarPhotoClose;
    private ImageView userinfoAvatarPhotoCamera;//拍照
    private ImageView userinfoAvatarPhotoOpenAlbum;//相册选取
    private ImageView userinfoAvatarPhotoCameraReverse;//翻转
    private PreviewView mPreviewView;
    private FrameLayout mPreviewLayout;
    private TextView userinfoAvatarPhotoPhotoAgain;//重拍
    private TextView userinfoAvatarPhotoUsePhoto;//使用照片
    /**
     * Shows the captured bitmap in review mode; it replaces mPreviewLayout on screen rather than
     * overlaying it.
     */
    private ImageView userinfoAvatarPhotoCameraFinderImage;


    @Override
    protected int getLayout() {
        return R.layout.main_activity_userinfo_avatar_photo;
    }

    @Override
    protected BookUserInfoAvatarCameraActivityPresenter getPresenter() {
        return new BookUserInfoAvatarCameraActivityPresenter(this);
    }

    /**
     * Two request codes chain here: 10011 is the album chooser started by openAlbum, and 10010 is
     * the clip screen. Results other than RESULT_OK fall through without finishing, so cancelling
     * either the chooser or the clip screen leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册选取
        if (requestCode == 10011) {
            //截取所选的图片
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                //过滤空数据
                if (uri == null) {
                    finish();
                    return;
                } else {
                    //如果不需要截取，将Uri返回
                    if (getIntent().getBooleanExtra("withOutCircle", false)) {
                        Intent backIntent = new Intent();
                        backIntent.setData(uri);
                        setResult(RESULT_OK, backIntent);
                        finish();


                    } else {
                        Intent clipIntent = new Intent();
                        clipIntent.setClass(this, BookUserInfoAvatarClipActivity.class);
                        clipIntent.setData(uri);
                        // Reusing 10010 for both the album and the camera routes means both end in
                        // the branch below, which forwards the cropped Uri.
                        startActivityForResult(clipIntent, 10010);
                    }

                    return;
                }
            }

        }else if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                //过滤空数据
                if (uri == null) {
                    finish();
                    return;
                } else {
                    // Relays the clip screen's Uri unchanged, so the caller receives the cropped
                    // file rather than the original image.
                    Intent backIntent = new Intent();
                    backIntent.setData(uri);
                    setResult(RESULT_OK, backIntent);
                    finish();
                }

            }
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        //关闭
        userinfoAvatarPhotoClose = findViewById(R.id.userinfo_avatar_photo_close);
        userinfoAvatarPhotoClose.setOnClickListener(this);
        //拍照
        userinfoAvatarPhotoCamera = findViewById(R.id.userinfo_avatar_photo_camera);
        userinfoAvatarPhotoCamera.setOnClickListener(this);
        //相册
        userinfoAvatarPhotoOpenAlbum = findViewById(R.id.userinfo_avatar_photo_open_album);
        userinfoAvatarPhotoOpenAlbum.setOnClickListener(this);
        //翻转
        userinfoAvatarPhotoCameraReverse = findViewById(R.id.userinfo_avatar_photo_camera_reverse);
        userinfoAvatarPhotoCameraReverse.setOnClickListener(this);
        //相机取景框
        mPreviewView = findViewById(R.id.userinfo_avatar_photo_camera_finder);
        mPreviewLayout = findViewById(R.id.userinfo_avatar_photo_camera_finder_layout);
        //重拍
        userinfoAvatarPhotoPhotoAgain = findViewById(R.id.userinfo_avatar_photo_photo_again);
        userinfoAvatarPhotoPhotoAgain.setOnClickListener(this);
        //使用照片
        userinfoAvatarPhotoUsePhoto = findViewById(R.id.userinfo_avatar_photo_use_photo);
        userinfoAvatarPhotoUsePhoto.setOnClickListener(this);
        //拍摄的图片
        userinfoAvatarPhotoCameraFinderImage = findViewById(R.id.userinfo_avatar_photo_camera_finder_image);

        // Start in capture mode. The same five visibility settings are flipped in
        // onTakePictureSaved and restored by the retake button, so all three places must stay in
        // step.
        userinfoAvatarPhotoCamera.setVisibility(View.VISIBLE);
        userinfoAvatarPhotoOpenAlbum.setVisibility(View.VISIBLE);
        userinfoAvatarPhotoCameraReverse.setVisibility(View.VISIBLE);
        userinfoAvatarPhotoPhotoAgain.setVisibility(View.INVISIBLE);
        userinfoAvatarPhotoUsePhoto.setVisibility(View.INVISIBLE);


        StatusBarCompat.setLightStatusBar(this, false);

        //初始化Camera
        initCamera();


        //来源未传入时使用默认来源
        source_location = getIntent().getStringExtra("source_location");
        if (TextUtils.isEmpty(source_location)) {
            source_location = "头像上传";
        }
        // Sends the show event once per onViewCreate, after source_location has its final value.
        CommonAioTrackUtil.takePhotoShow(source_location);
    }

    /**
     * 打开摄像头
     */
    private void initCamera() {
        // 开始预览
        CameraXView.getInstance().startUpCamera(this, mPreviewView);
    }

    /**
     * 拍照成功回调
     */
    @Override
    public void onTakePictureSaved(Uri uri) {
        // Late callbacks after finishing has begun are ignored, as are uris with an empty path; in
        // those cases photoUri keeps its previous value and the screen stays in capture mode.
        if (isFinishing() || userinfoAvatarPhotoCameraFinderImage == null || TextUtils.isEmpty(uri.getPath())) {
            return;
        }

        // photoUri is stored before the load starts, so it is set even if decoding fails and
        // review mode never appears.
        photoUri = uri;
        // Glide decodes asynchronously and calls onResourceReady on the main thread, so the
        // controls switch to review mode only once a bitmap is actually on screen.
        Glide.with(BookUserInfoAvatarCameraActivity.this)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // An exception while updating views is printed and swallowed, leaving the
                        // views in whatever partial state was reached.
                        try {
                            userinfoAvatarPhotoCameraFinderImage.setVisibility(View.VISIBLE);
                            userinfoAvatarPhotoCameraFinderImage.setImageBitmap(bitmap);
                            mPreviewLayout.setVisibility(View.INVISIBLE);

                            userinfoAvatarPhotoCamera.setVisibility(View.INVISIBLE);
                            userinfoAvatarPhotoOpenAlbum.setVisibility(View.INVISIBLE);
                            userinfoAvatarPhotoCameraReverse.setVisibility(View.INVISIBLE);
                            userinfoAvatarPhotoPhotoAgain.setVisibility(View.VISIBLE);
                            userinfoAvatarPhotoUsePhoto.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load changes nothing on screen, so the user stays in capture
                        // mode and can shoot again.
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    /**
     * 拍照抛出异常
     */
    @Override
    public void onTakePictureError(ImageCaptureException e) {
        // Only logs the failure; the screen stays in capture mode.
        BookLogger.e(TAG, "拍照失败--onError== " + e.getMessage());
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; each branch matches one of the six click listeners set in
        // onViewCreate.
        if (v.getId() == R.id.userinfo_avatar_photo_close) {
            //关闭
            finish();
        } else if (v.getId() == R.id.userinfo_avatar_photo_camera) {
            //拍摄
            onCaptureClick();
        } else if (v.getId() == R.id.userinfo_avatar_photo_open_album) {
            //相册选取
            openAlbum();
        } else if (v.getId() == R.id.userinfo_avatar_photo_camera_reverse) {
            //翻转
            CameraXView.getInstance().changeCamera();
            // Flipping the camera is tracked with the retake event, while the retake button itself
            // sends no tracking event.
            CommonAioTrackUtil.takePhotoClickRetake(source_location);
        } else if (v.getId() == R.id.userinfo_avatar_photo_photo_again) {
            // Retake only restores the preview and capture controls; photoUri is left as it is,
            // and the camera is not restarted.
            userinfoAvatarPhotoCameraFinderImage.setVisibility(View.INVISIBLE);
            mPreviewLayout.setVisibility(View.VISIBLE);

            userinfoAvatarPhotoCamera.setVisibility(View.VISIBLE);
            userinfoAvatarPhotoOpenAlbum.setVisibility(View.VISIBLE);
            userinfoAvatarPhotoCameraReverse.setVisibility(View.VISIBLE);
            userinfoAvatarPhotoPhotoAgain.setVisibility(View.INVISIBLE);
            userinfoAvatarPhotoUsePhoto.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.userinfo_avatar_photo_use_photo) {
            //使用照片
            CommonAioTrackUtil.takePhotoClick(source_location);

            //如果不需要截取
            if (getIntent().getBooleanExtra("withOutCircle", false)) {
                Intent backIntent = new Intent();
                // photoUri is the Uri that CameraXView passed to onTakePictureSaved.
                backIntent.setData(photoUri);
                setResult(RESULT_OK, backIntent);
                finish();

            } else {
                Intent clipIntent = new Intent();
                clipIntent.setClass(this, BookUserInfoAvatarClipActivity.class);
                // Unlike the album route, the camera route also tells the clip screen which
                // activity launched it, via the className extra.
                clipIntent.putExtra("className", getClass().getSimpleName());
                clipIntent.setData(photoUri);
                startActivityForResult(clipIntent, 10010);
            }
        }
    }

    /**
     * 拍照
     */
    public void onCaptureClick() {
        // Capture is asynchronous: the result arrives later through onTakePictureSaved or
        // onTakePictureError on this listener. The withOutCircle flag is also handed to
        // CameraXView.
        CameraXView.getInstance().takePhoto(getIntent().getBooleanExtra("withOutCircle", false),this);
        // 拍摄成功效果
        if (mPreviewLayout != null) {
            // On API levels below M, the shutter flash is skipped entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Shutter flash: 100 ms after the click the preview gets a white foreground, which
                // is cleared 50 ms later, so the flash ends about 150 ms after the click.
                mPreviewLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPreviewLayout != null) {
                            mPreviewLayout.setForeground(new ColorDrawable(Color.WHITE));
                            mPreviewLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mPreviewLayout != null) {
                                        mPreviewLayout.setForeground(null);
                                    }
                                }
                            }, 50);
                        }
                    }
                }, 100);

            }
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // The chooser opens only once READ_EXTERNAL_STORAGE is granted. On denial, with or without
        // never-ask-again, PermissionUtils.permissionFailure handles it and no chooser appears.
        PermissionUtils.requestPermission(BookUserInfoAvatarCameraActivity.this, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The chosen image comes back to onActivityResult under request 10011.
                startActivityForResult(Intent.createChooser(intent, "请选择图片"), 10011);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, BookUserInfoAvatarCameraActivity.this);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionsNoAsk) {
                PermissionUtils.permissionFailure(permissions, permissionsNoAsk, BookUserInfoAvatarCameraActivity.this);
            }
        }, false,false, new String[]{PermissionStr.READ_EXTERNAL_STORAGE});

    }
}
