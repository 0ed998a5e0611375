/*
 * Shows one image full screen in a zoomable PhotoView. It lets the user save the image as a JPEG
 * in the app's image folder, and closes with an exit animation on a tap or the back key. Callers
 * go through the static openPhotoDetailActivity overloads, which pack the image path or paths, the
 * background color and the white-background flag into intent extras that onCreate reads back.
 * onCreate starts the loads. Only a successful full-size load stores mPhotoDrawable and shows the
 * save button, and the save click writes that drawable out through saveImageToGallery.
 */
package com.evrirex.parentsmeeting.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.FileConfig;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.base.R;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

public class PhotoDetailActivity extends XesBaseActivity{
    
    
    private com.evrirex.lib.imageprocessor.photoview.PhotoView pvImg;
    /**
     * The full-size image as the loader delivered it; it stays null until that load succeeds, and
     * the save click refuses to save while it is null.
     */
    private Drawable mPhotoDrawable;
    private Button btnSave;
    /**
     * Reassigned on every save from FileConfig.savePathImageDir; a null value means the storage
     * directory could not be created or found.
     */
    private static File mPhotoDir;

    @Override
    public void setPadOrientationIfNeed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the status bar for full-screen viewing, before super.onCreate and setContentView
        // run.
        XesBarUtils.hideStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        EventBus.getDefault().register(this);
        pvImg = findViewById(R.id.pv_photodetail_large);
        View rlPhotoDetailRoot = findViewById(R.id.rl_photodetail_root);
        btnSave = findViewById(R.id.btn_photodetail_save);
        Bundle bunadle = this.getIntent().getExtras();
        // Without extras nothing is loaded, the save button gets no listener and the tap listeners
        // below are never attached, so only the back key closes the screen.
        if(bunadle==null){
            return;
        }
        btnSave.setOnClickListener(saveListener());
        final String mBigPath = bunadle.getString("bigPath");
        final String smallPath = bunadle.getString("smallPath");
        // -1 as an ARGB int is opaque white (0xFFFFFFFF), so overloads that pass no color get a
        // white background.
        int color = bunadle.getInt("backgroundColor",-1);
        final boolean addWhiteBackground = bunadle.getBoolean("addWhiteBackground",false);
        if(rlPhotoDetailRoot != null){
            rlPhotoDetailRoot.setBackgroundColor(color);
        }

        // With no thumbnail path, the full-size image loads straight away behind a gray
        // placeholder.
        if(TextUtils.isEmpty(smallPath)){
            ImageLoader.with(this).load(mBigPath).placeHolder(R.drawable.bg_image_default_gray ).error(R.drawable.bg_image_default_gray ).into(pvImg, new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    mPhotoDrawable = drawable;
                    changeShowButton(false);
                    // The white layer only changes what is displayed; mPhotoDrawable keeps the
                    // bare drawable, so a saved file has no added background.
                    if(addWhiteBackground){
                        Drawable[] drawabless = new Drawable[]{new PaintDrawable(-1), drawable};
                        LayerDrawable ld =new LayerDrawable(drawabless);
                        // Layer 0, the white PaintDrawable, is inset 1 pixel on its right edge,
                        // while layer 1, the image, fills the whole bounds.
                        ld.setLayerInset(0, 0, 0, 1, 0);
                        ld.setLayerInset(1, 0, 0, 0, 0);
                        pvImg.setImageDrawable(ld);
                    }
                }

                @Override
                public void onFail() {
                }
            });
        }else{
            // This is a two-step load: the thumbnail shows first, and the full-size image is
            // requested only from its success callback. If the thumbnail fails, the full-size
            // image is never loaded and a save click keeps showing the not-downloaded toast.
            ImageLoader.with(this).load(smallPath).placeHolder(R.drawable.bg_image_default ).error(R.drawable.bg_image_default ).into(pvImg, new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    ImageLoader.with(PhotoDetailActivity.this).load(mBigPath).into(pvImg, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            mPhotoDrawable = drawable;
                            changeShowButton(false);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }

                @Override
                public void onFail() {
                }
            });
        }
        
        // The tap-to-close listeners are attached 500 ms after onCreate, so a tap in that first
        // half second does not close the screen.
        new Handler().postDelayed(new Runnable() {
            
            @Override
            public void run() {
                // Photo taps land on the image itself and view taps on the area around it; both
                // close with the same exit animation.
                pvImg.setOnPhotoTapListener(new com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher.OnPhotoTapListener() {
                    
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                        overridePendingTransition(0, R.anim.anim_set_photo_out);
                    }
                });
                
                pvImg.setOnViewTapListener(new com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher.OnViewTapListener() {
                    
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                        overridePendingTransition(0, R.anim.anim_set_photo_out);
                    }
                });
            }
        }, 500);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the custom exit animation first, and the key event then still goes on
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.anim_set_photo_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the drawable as a JPEG at quality 100 into the image save directory, with the file
     * named by System.currentTimeMillis().
     */
    public void saveImageToGallery(final Drawable drawable) {
        mPhotoDir = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);
        if(mPhotoDir==null){
            XesToastUtils.showToast(this, "存储卡不存在");
            return;
        }
        File file = new File(mPhotoDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            // The compress call below casts to BitmapDrawable; any other drawable type throws
            // ClassCastException, which the catch only prints, so the user sees no toast.
            fos = new FileOutputStream(file);
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The toast carries the absolute path of the file just written.
            XesToastUtils.showToast(this, "图片已经保存在了" + file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath()));
            sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            // Runs whether or not the write failed, releasing the stream opened above.
            CloseUtils.closeIO(fos);
        }
    }

    private View.OnClickListener saveListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Blocks saving until the full-size image has loaded; the toast tells the user the
                // image is not downloaded yet.
                if(mPhotoDrawable == null){
                    XesToastUtils.showToast(PhotoDetailActivity.this, "图片尚未下载完成");
                    return;
                }
                saveImageToGallery(mPhotoDrawable);
            }
        };
    }
    
    /**
     * isHide true removes the button from layout (GONE) and false shows it; within this class it
     * is called only with false, after a full-size load.
     */
    private void changeShowButton(boolean isHide){
        if(btnSave != null){
            if(isHide){
                btnSave.setVisibility(View.GONE);
            }else{
                btnSave.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the viewer for one image with the default white background. When the caller is an
     * Activity, its transition is replaced by the shrink and push-right pair; other contexts get
     * the system default.
     */
    public static void openPhotoDetailActivity(Context context, String imgUrl){
        Intent intent = new Intent();
        intent.putExtra("bigPath",imgUrl);
        intent.setClass(context,PhotoDetailActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle,R.anim.anim_push_right);
        }
    }
    /**
     * Same as the single-path overload, with backgroundColor added for the root view.
     */
    public static void openPhotoDetailActivity(Context context, String imgUrl, int color){
        Intent intent = new Intent();
        intent.putExtra("bigPath",imgUrl);
        intent.putExtra("backgroundColor",color);
        intent.setClass(context,PhotoDetailActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle,R.anim.anim_push_right);
        }
    }
    /**
     * Also sets addWhiteBackground, which puts a white layer behind the loaded full-size image.
     */
    public static void openPhotoDetailActivity(Context context, String imgUrl, int color, boolean addWhiteBackground){
        Intent intent = new Intent();
        intent.putExtra("bigPath",imgUrl);
        intent.putExtra("backgroundColor",color);
        intent.putExtra("addWhiteBackground",addWhiteBackground);
        intent.setClass(context,PhotoDetailActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle,R.anim.anim_push_right);
        }
    }
    /**
     * Passing a thumbnail path switches onCreate to the two-step load; no color is passed, so the
     * background is white.
     */
    public static void openPhotoDetailActivity(Context context, String smallImgUrl, String bigImgUrl){
        Intent intent = new Intent();
        intent.putExtra("smallPath",smallImgUrl);
        intent.putExtra("bigPath",bigImgUrl);
        intent.setClass(context,PhotoDetailActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle,R.anim.anim_push_right);
        }
    }
}
