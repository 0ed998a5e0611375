/*
 * Lets the user crop, rotate or abandon a photo read from the path in the launching intent, then
 * passes the saved crop to AnswerQuestionDetailActivity. onCreate decodes the file into mBitmap
 * and shows it in the CropImageView. The crop button starts an asynchronous crop whose result
 * comes back through onGetCroppedImageComplete, which is attached as the listener at the end of
 * onCreate. That callback saves the image, opens the detail screen, posts a close-page event on
 * EventBus and finishes, on success and on failure alike.
 */
package com.evrirex.parentsmeeting.modules.answer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.evrirex.common.base.XesActivity;
import com.evrirex.common.config.FileConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.imageloader.PhotoProcessKit;
import com.evrirex.lib.imageprocessor.customcropimage.CropImage;
import com.evrirex.lib.imageprocessor.customcropimage.CropImageView;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public final class AnswerQuestionCropActivity extends XesActivity implements CropImageView.OnGetCroppedImageCompleteListener {
    CropImageView mCropImageView;
    /**
     * Holds the decoded source photo, then is replaced by the cropped (possibly oval) bitmap once
     * the crop result arrives.
     */
    private Bitmap mBitmap;
    /**
     * Read from the "Aspect" extra; only whether it equals 1 is used, to choose how large the
     * source photo is decoded.
     */
    public float mAspect = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_question_fragment_rect);
        EventBus.getDefault().register(mContext);
        mCropImageView = (CropImageView) findViewById(R.id.cropImageView);
        final ImageButton ibtnCrop = (ImageButton) findViewById(R.id.ibtn_homework_question_action_crop);
        final ImageView ivRotate = (ImageView) findViewById(R.id.iv_homework_question_action_rotate);
        final ImageView ivRestore = (ImageView) findViewById(R.id.iv_homework_question_image_restore);

        String path = getIntent().getStringExtra("PATH");
        mAspect = getIntent().getFloatExtra("Aspect", 1);
        File file = new File(path);
        try {
            // A missing "Aspect" extra defaults to 1 and takes the 500 by 500 arguments, while any
            // other value, for example 1.5, takes 1500 by 1500.
            if (mAspect == 1) {
                mBitmap = PhotoProcessKit.getBitmapFromSD(file, 1, 500, 500, false);
            } else {
                mBitmap = PhotoProcessKit.getBitmapFromSD(file, 1, 1500, 1500, false);
            }
            // A null bitmap and a thrown exception are handled the same way, with a toast and
            // finish(). finish() does not end onCreate, so the button listeners below are still
            // attached.
            if (mBitmap == null) {
                XESToastUtils.showToast(getApplicationContext(), getString(R.string.photo_back_error));
                finish();
            } else {
                mCropImageView.setImageBitmap(mBitmap, true);
            }
        } catch (Exception e) {
            XESToastUtils.showToast(getApplicationContext(), getString(R.string.photo_back_error));
            finish();
        }

        // 按钮添加触摸监听，增加透明度效果
        ibtnCrop.setOnTouchListener(new OnAlphaTouchListener());

        ibtnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1206001));
                // The pages close once the crop has come back.
                mCropImageView.getCroppedImageAsync();
            }
        });
        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1206003));
                // Each tap turns the image a further 90 degrees, and a later crop works on the
                // rotated image.
                mCropImageView.rotateImage(90);
            }
        });
        ivRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1206002));
                // Closes the screen without cropping, so nothing is saved and no close event is
                // posted.
                finish();
            }
        });
        // Routes the asynchronous crop result to onGetCroppedImageComplete, which is the only
        // place the crop button's work ends and the screen finishes.
        mCropImageView.setOnGetCroppedImageCompleteListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaches this activity as the crop listener and drops the view and bitmap references
        // once the activity is destroyed.
        if (mCropImageView != null) {
            mCropImageView.setOnGetCroppedImageCompleteListener(null);
            mCropImageView = null;
        }
        if (mBitmap != null) {
            mBitmap = null;
        }
    }

    @Override
    public void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error) {
        if (error == null) {
            // An oval crop shape is converted with CropImage.toOvalBitmap before saving, while any
            // other shape is saved as returned.
            if (mCropImageView.getCropShape() == CropImageView.CropShape.OVAL) {

                mBitmap = CropImage.toOvalBitmap(bitmap);
            } else {
                mBitmap = bitmap;
            }
            // The image directory is created if it is absent, and the path that saveToLocal
            // returns is the one the detail screen is opened with.
            String path = mCropImageView.saveToLocal(mBitmap, FileUtils.createOrExistsSDCardDirForFile(FileConfig.downPathImageDir));
            AnswerQuestionDetailActivity.openActivity(mContext, path);
        } else {
            Toast.makeText(getApplicationContext(), "Image crop failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Posted after both success and failure, so subscribers to OnCloseAnswerCropPageEvent are
        // told the crop page is closing whether or not the crop worked.
        EventBus.getDefault().post(new AnswerEvent.OnCloseAnswerCropPageEvent());
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

}
