/*
 * Shows a list of images as swipeable pages starting at a given index, with a position/total title
 * and a button that rotates the visible image. The launcher packs the path list and index into
 * intent extras. onCreate finds the views, builds the ImgDetailAdapter from those extras, and then
 * wires the rotate button and page listener, which depend on both. The screen is kept on while
 * shown, and the exits use custom animations.
 */
package com.evrirex.parentsmeeting.module.browser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.evrirex.lib.imageprocessor.photoview.ViewPagerFixed;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.adapter.ImgDetailAdapter;
import com.evrirex.parentsmeeting.module.browser.listener.ImageGalleryListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷讲评 --> 学生纠错本 图片详情界面
 */
public class ImageDetailActivity extends XesBaseActivity {
    private ViewPagerFixed vpfHomeWorkDetail;
    private ImageView ivRotateImage;
    private List<String> imagePathList;
    private ImgDetailAdapter imgDetailAdapter;
    /**
     * Zero-based page index from the "mark" extra, defaulting to the first page.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity_pratice_image_detail);
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        initData();
        viewControl();
    }

    private void initView() {
        ivRotateImage = (ImageView) findViewById(R.id.iv_homework_papertest_corrected_image_detail_rotate);
        vpfHomeWorkDetail = (ViewPagerFixed) findViewById(R.id.vp_homework_papertest_image_detail);
    }

    /**
     * Unchecked cast: the extra must hold a List of String, as written by
     * openHomeWorkPaperTestImageDetailActivity.
     */
    private void initData() {
        imagePathList = (List<String>) getIntent().getSerializableExtra("imagePath");
        mPosition = getIntent().getIntExtra("mark",0);
        // Without a list no adapter is set, so the pager stays empty, the title is left unchanged
        // and the rotate button does nothing.
        if(imagePathList!=null){
            imgDetailAdapter = new ImgDetailAdapter(mContext, imagePathList);
            vpfHomeWorkDetail.setAdapter(imgDetailAdapter);
            imgDetailAdapter.notifyDataSetChanged();
            imgDetailAdapter.setListener(new ImageGalleryListener(){
                @Override
                public void onFinishClick() {
                    ImageDetailActivity.this.finish();
                }
            });
        }
        // The page listener is attached later in viewControl, so the starting title is set here
        // directly. For example, mark 2 with five paths shows 3/5.
        vpfHomeWorkDetail.setCurrentItem(mPosition);
        titleTextChange(vpfHomeWorkDetail.getCurrentItem());

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        // titleTextChange above may have just created the title bar, so this check must come after
        // it; the back button then leaves with the photo-out animation.
        if (mTitleBar != null) {
            mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
                @Override
                public void onBack() {
                    finish();
                    overridePendingTransition(0, R.anim.anim_set_photo_out);
                }
            });
        }

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_browser_image_gallery_empty, R.anim.anim_browser_image_gallery_exit);
    }

    private void viewControl() {
        ivRotateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePathList != null) {
                    // The adapter reports the page view currently displayed; before one exists the
                    // click is ignored.
                    View view = imgDetailAdapter.getCurrentView();
                    if (view == null) return;
                    PhotoView imageView = view.findViewById(R.id.img_activity_papertest_image_detail_item);
                    imageView.setRotationBy(90);
                }
            }
        });

        vpfHomeWorkDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                titleTextChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Shows the one-based position over the list size, creating the title bar on first use if the
     * base class has none.
     */
    private void titleTextChange(int position) {
        if (imagePathList != null) {
            if (mTitleBar == null) {
                mTitleBar = new AppTitleBar(ImageDetailActivity.this, (position + 1) + "/" + imagePathList.size());
            } else {
                mTitleBar.setTitle((position + 1) + "/" + imagePathList.size());
            }
        }
    }

    public static void openHomeWorkPaperTestImageDetailActivity(Context context, List<String> imagePathList, int position) {

        Intent intent = new Intent();
        // The cast requires a Serializable list such as ArrayList; any other List implementation
        // throws ClassCastException here.
        intent.putExtra("imagePath", (Serializable) imagePathList);
        intent.putExtra("mark",position);
        intent.setClass(context, ImageDetailActivity.class);
        context.startActivity(intent);
        // Only an Activity can override its transition, so other contexts open the screen with the
        // default animation.
        if(context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle, R.anim.anim_push_right);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes with the photo-out animation, and the event is still handed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.anim_set_photo_out);
        }

        return super.onKeyDown(keyCode, event);
    }
}
