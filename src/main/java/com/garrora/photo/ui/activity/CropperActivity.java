/*
 * Shows the photo at the file path passed in the intent so it can be cropped. It then overwrites
 * that file with the cropped bitmap and opens ShowProblemResultActivity with the path and the
 * rotation angle. A non-zero angle under PARAM turns the tip and the buttons and changes the crop
 * padding; 90 and 270 also slide the tip toward a corner. The retake button and the back key both
 * restart TakePhotoActivity and finish this screen.
 */
package com.garrora.photo.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.photo.QZDataCollectionListener;
import com.garrora.photo.QZPhotoService;
import com.garrora.photo.R;
import com.garrora.photo.SourceLoadManager;
import com.garrora.photo.camera.callback.OnTouchCallback;
import com.garrora.photo.camera.widget.CropImageView;
import com.garrora.photo.util.CommonUtil;
import com.garrora.photo.util.Utils;
import com.garrora.photo.util.status.AppManager;
import com.garrora.photo.util.status.StatusBarCompat;

/**
 * 裁剪图片界面
 */
public class CropperActivity extends AppCompatActivity {


    /**
     * 传递字符串参数Key
     */
    public static final String PARAM = "param";

    /**
     * 裁剪的图片View
     */
    private CropImageView cropImageView;

    /**
     * 再次拍照 button
     */
    private ImageView btnTakePhotoAgain;

    /**
     * 裁剪完成，button
     */
    private ImageView btnComplete;

    private TextView tip;

    /**
     * 图片的源文件地址
     */
    private String filePath;

    /**
     * Degrees read from the PARAM extra, default 0. They are passed on unchanged as rotate_angle,
     * and taps on the rotate button do not change them.
     */
    private int rotateAngle;

    /**
     * Set to true on the first touch of the crop view and never reset.
     */
    private boolean isFirst;
    private ImageView btn_rotate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psdk_takephoto_crop);
        StatusBarCompat.transparent(this);
        StatusBarCompat.setIconMode(this, true);
        AppManager.addActivity(this);
        // The same path is both the source image and, after cropping, the output file.
        filePath = getIntent().getStringExtra("param_file_path");
        rotateAngle = getIntent().getIntExtra(PARAM, 0);
        tip = (TextView) findViewById(R.id.tip);
        btnTakePhotoAgain = (ImageView) findViewById(R.id.btn_take_photo_again);
        btnComplete = (ImageView) findViewById(R.id.btn_complete);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        btn_rotate = (ImageView) findViewById(R.id.btn_rotate);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImageView.getLayoutParams();
        // The status bar is made transparent above, so the crop view is pushed down by the status
        // bar height plus 66dp of header space.
        layoutParams.topMargin = CommonUtil.getStatusBarHeight(this) + Utils.dp2px(this, 66.0F);
        cropImageView.setLayoutParams(layoutParams);
        showImage();
        loadResource();
        if (rotateAngle != 0) {
            tip.setRotation(rotateAngle);
            if (rotateAngle == 90) {
                // Example: on a 1080 by 1920 pixel screen, with dpToPx(20)=60 and dpToPx(100)=300,
                // translateX = 540-60 = 480 and translateY = (1920-300)/2 = 810. The tip therefore
                // moves left 480 and up 810.
                float translateX = Utils.getWidthInPx(this) / 2.0F - CommonUtil.dpToPx(20);
                float translateY = (Utils.getHeightInPx(this) - CommonUtil.dpToPx(100)) / 2;
                ObjectAnimator animatorx = ObjectAnimator.ofFloat(tip, "translationX",
                        0, -translateX);
                ObjectAnimator animatory = ObjectAnimator.ofFloat(tip, "translationY",
                        0, -translateY);
                AnimatorSet animatorSet = new AnimatorSet();
                //设置动画
                animatorSet.playTogether(animatorx, animatory);
                //设置动画时间
                animatorSet.setDuration(15);
                //animatorSet播放
                animatorSet.start();
            } else if (rotateAngle == 270) {
                // Same offsets as the 90 case, but X is positive, so the tip moves right and up
                // instead.
                float translateX = Utils.getWidthInPx(this) / 2.0F - CommonUtil.dpToPx(20);
                float translateY = (Utils.getHeightInPx(this) - CommonUtil.dpToPx(100)) / 2;
                ObjectAnimator animatorx = ObjectAnimator.ofFloat(tip, "translationX",
                        0, translateX);
                ObjectAnimator animatory = ObjectAnimator.ofFloat(tip, "translationY",
                        0, -translateY);
                AnimatorSet animatorSet = new AnimatorSet();
                //设置动画
                animatorSet.playTogether(animatorx, animatory);
                //设置动画时间
                animatorSet.setDuration(15);
                //animatorSet播放
                animatorSet.start();
            }
            btnTakePhotoAgain.setRotation(rotateAngle);
            btnComplete.setRotation(rotateAngle);
            // Rotated layouts use a 0.25 horizontal and 0.015 vertical padding ratio. The upright
            // layout below uses 0.1 vertical and no horizontal padding.
            cropImageView.setHorizontalPaddingRatio(0.25f);
            cropImageView.setVerticalPaddingRatio(0.015f);
        } else {
            cropImageView.setVerticalPaddingRatio(0.1f);
            cropImageView.setHorizontalPaddingRatio(0f);
        }
        addEvent();

        // The analytics listener is optional, so every report is guarded by a null check.
        if (QZPhotoService.getInstance().dataCollectionListener != null)
            QZPhotoService.getInstance().dataCollectionListener.onPageShow(QZDataCollectionListener.QZModule.CROP);
    }

    private void loadResource() {
        SourceLoadManager.getInstance().loadResource(this, "psdk_ic_photo_complete", btnComplete);
        SourceLoadManager.getInstance().loadResource(this, "psdk_photo_delete", btnTakePhotoAgain);
        SourceLoadManager.getInstance().loadResource(this, "psdk_ic_rotate", btn_rotate);

    }

    /**
     * 展示图片
     */
    private void showImage() {
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, and any
        // exception here is swallowed, so the screen can open with no image.
        try {
            // 网格样式
            cropImageView.setGuidelines(0);
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {

        }
    }

    public void addEvent() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                compressImage();
                // Each click is reported to the Sensors Data SDK after the handler's own work has
                // run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each tap turns the image by a further 90 degrees inside the crop view;
                // rotateAngle is not changed.
                cropImageView.rotateImage(90);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnTakePhotoAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(CropperActivity.this, TakePhotoActivity.class);
                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cropImageView.setOnTouchCallback(new OnTouchCallback() {
            @Override
            public void callback() {
                if (!isFirst) {
                    isFirst = true;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the retake button, going to the camera screen instead of simply
        // popping this one.
        Intent intent = new Intent(CropperActivity.this, TakePhotoActivity.class);
        startActivity(intent);
        finish();
    }

    private void compressImage() {
        // 重新编码,再次保存
        // 压缩好的文件跟默认裁剪文件是同一个文件
        // 一百的意思是不压缩，全部编码
        CommonUtil.compressImage(this, cropImageView.getCroppedImage(), 100, filePath);
        Intent intent = new Intent(CropperActivity.this, ShowProblemResultActivity.class);
        intent.putExtra("param_file_path", filePath);
        intent.putExtra("rotate_angle", rotateAngle);
        startActivity(intent);
        finish();
    }

}
