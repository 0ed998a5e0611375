package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.XesActivity;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.PhotoProcessKit;
import com.evrirex.lib.imageprocessor.customcropimage.CropImageView;

import java.io.File;

/**
 * 头像裁剪：传入 "PATH" 为原图路径；点“完成”后把裁剪结果存到缓存目录，以 RESULT_OK 回传新的 "PATH"，
 * 点“取消”或返回不回传结果。
 */
public class CropImageActivity extends XesActivity implements CropImageView.OnGetCroppedImageCompleteListener {

    private CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCropImageView = new CropImageView(this);
        setContentView(createContentView());

        String path = getIntent().getStringExtra("PATH");
        Bitmap bitmap = null;
        try {
            if (path != null) {
                bitmap = PhotoProcessKit.getBitmapFromSD(new File(path), 1, 1000, 1000, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            XesToastUtils.showToast("获取图片失败，请重试");
            finish();
            return;
        }
        mCropImageView.setImageBitmap(bitmap, true);
        mCropImageView.setOnGetCroppedImageCompleteListener(this);
    }

    private View createContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(mCropImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = createButton("取消");
        TextView tvDone = createButton("完成");
        bar.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvDone, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCropImageView.getCroppedImageAsync();
            }
        });
        return root;
    }

    private TextView createButton(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    public void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error) {
        String path = error == null ? view.saveToLocal(bitmap, LoadFileUtils.geCacheFile(this, "saveImage")) : null;
        if (path == null) {
            XesToastUtils.showToast("裁剪失败，请重试");
            return;
        }
        Intent data = new Intent();
        data.putExtra("PATH", path);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCropImageView != null) {
            mCropImageView.setOnGetCroppedImageCompleteListener(null);
        }
    }
}
