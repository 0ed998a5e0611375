/*
 * Full-screen image viewer that pages through the image paths passed by
 * openHomeWorkPaperTestImageDetailActivity, starting at the "mark" position. The title shows
 * "current/total" and is updated on each page change. The rotate button turns the visible photo 90
 * degrees per tap. Both the title-bar back button and the back key close the screen with an exit
 * animation, and the screen is kept on while it is open.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.evrirex.lib.imageprocessor.photoview.ViewPagerFixed;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.adapter.ImgDetailAdapter;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 图片详情界面
 *
 */

@SuppressLint("NewApi")
public class ImageDetailActivity extends XesActivity {

    private ViewPagerFixed vpfHomeWorkDetail;
    private ImageView ivRotateImage;
    private int mPosition;
    private ImgDetailAdapter imgDetailAdapter;
    private List<String> imagePathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pratice_image_detail);
        //让屏幕不会自动变暗
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        initData();
        viewControl();
    }

    private void initView() {
        ivRotateImage = (ImageView) findViewById(R.id.iv_homework_papertest_corrected_image_detail_rotate);
        vpfHomeWorkDetail = (ViewPagerFixed) findViewById(R.id.vp_homework_papertest_image_detail);

    }

    @SuppressLint("InflateParams")
    private void initData() {
        // Unchecked cast of the "imagePath" extra. If it is null, no adapter is set and
        // titleTextChange does nothing.
        imagePathList = (List<String>) this.getIntent().getSerializableExtra("imagePath");
        // Zero-based start index, defaulting to 0 when "mark" is missing.
        mPosition = this.getIntent().getIntExtra("mark", 0);
        if (imagePathList != null) {
            imgDetailAdapter = new ImgDetailAdapter(mContext, imagePathList);
            vpfHomeWorkDetail.setAdapter(imgDetailAdapter);
            imgDetailAdapter.notifyDataSetChanged();
        }
        vpfHomeWorkDetail.setCurrentItem(mPosition);
        //titlebar刷新
        titleTextChange(vpfHomeWorkDetail.getCurrentItem());
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // mTitleBar is created by titleTextChange only when a path list exists, so the back
        // listener is attached only when a title bar is present.
        if (mTitleBar != null) {
            mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
                @Override
                public void onBack() {
                    ImageDetailActivity.this.finish();
                    ImageDetailActivity.this.overridePendingTransition(0, R.anim.anim_set_photo_out);
                }
            });
        }
    }

    private void viewControl() {
        ivRotateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // getCurrentView comes from the adapter; if it has no current view yet, the tap is
                // only tracked. Each tap adds another 90 degrees to the existing rotation.
                if (imagePathList != null) {
                    View currentView = imgDetailAdapter.getCurrentView();
                    if (currentView == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    PhotoView photoview = (PhotoView) currentView.findViewById(R.id.img_activity_papertest_image_detail_item);
                    photoview.setRotationBy(90);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Uses the single-listener setter, so setting it again would replace this listener.
        vpfHomeWorkDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                titleTextChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });
    }

    /**
     * Converts the zero-based position for display; position 0 of 5 images gives "1/5". The title
     * bar is created on the first call and only retitled afterwards.
     */
    private void titleTextChange(int position) {
        if (imagePathList != null) {
            if (mTitleBar == null) {
                mTitleBar = new AppTitleBar(this, (position + 1) + "/" + imagePathList.size());
            } else {
                mTitleBar.setTitle((position + 1) + "/" + imagePathList.size());
            }
        }
    }


    /**
     * Static launcher. The list is cast to Serializable, so its runtime class must implement it.
     * The enter animation is applied only when context is an Activity.
     */
    public static void openHomeWorkPaperTestImageDetailActivity(Context context, List<String> imagePathList, int mark) {
        Intent intent = new Intent();
        intent.putExtra("imagePath", (Serializable) imagePathList);
        intent.putExtra("mark", mark);
        intent.setClass(context, ImageDetailActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle, R.anim.anim_push_right);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the exit animation; the event is still passed to super
        // afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                this.overridePendingTransition(0, R.anim.anim_set_photo_out);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
