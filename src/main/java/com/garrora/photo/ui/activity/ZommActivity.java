/*
 * Shows one image full-screen, loaded through Glide from either a URL or a local file, with
 * PhotoViewAttacher adding zoom gestures; tapping outside the photo or clicking closes the screen.
 */
package com.garrora.photo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.photo.R;
import com.garrora.photo.logic.widget.photoview.PhotoView;
import com.garrora.photo.logic.widget.photoview.PhotoViewAttacher;
import com.garrora.photo.util.status.StatusBarCompat;

import java.io.File;

/**
 * 描述 放大效果的Activity
 */
public class ZommActivity extends AppCompatActivity {
    public static final String IMG_PATH = "path";
    private ImageView img;
    private String path;
    private PhotoViewAttacher attacher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psdk_zoom_activity);
        StatusBarCompat.transparent(this);
        StatusBarCompat.setIconMode(this, false);
        img = findViewById(R.id.img);
        initData();
    }

    private void initData() {
        // The path is read from the "PATH" extra; if it is missing or empty, nothing is loaded,
        // but taps still close the screen.
        path = getIntent().getStringExtra("PATH");
        attacher = new PhotoViewAttacher(img);
        if (!TextUtils.isEmpty(path)) {
            // Any string starting with "http", including https, is loaded as a URL; anything else
            // is treated as a local file path.
            if (path.startsWith("http")) {
                Glide.with(this).load(path).into(img);

            } else {
                Glide.with(this).load(new File(path)).into(img);
            }
        }
        // Asks the attacher to refresh its state for the image view after the load has been
        // requested.
        attacher.update();
        attacher.setOnOutsidePhotoTapListener(new PhotoView.OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                finish();
            }
        });
        attacher.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
