/*
 * Shows a profile head image full screen, with the title bar hidden and zoom turned off, loaded
 * from network URLs or from a local file. onCreate reads the extras: isNetImg chooses the
 * two-stage network load (smallPath, then bigPath), isAnimation decides whether taps close the
 * screen, and path names the local file. Missing or failed images fall back to the default head
 * drawable. The save button writes the bytes from PhotoProcessKit.bitmap2Bytes into PHOTO_DIR, and
 * only once photoBitmap has been set by a large-image load or a local decode.
 */
package com.evrirex.parentsmeeting;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.evrirex.parentsmeeting.util.FileManagementUtil;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.photo.PhotoProcessKit;
import com.evrirex.xesalib.string.StringUtil;

import java.io.File;
import java.io.FileOutputStream;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class PhotoHeadActivity extends PmActvity {
    private PhotoView img;
    private Bitmap photoBitmap;
    private ProgressBar progressBar;
    private View titleBar;
    private Button saveBt;
    private static File PHOTO_DIR;
    private BitmapUtils bitmapUtils;
    /**
     * When false, taps on the image do nothing, so only the back key or the back button can close
     * the screen.
     */
    private boolean isAnimation = false;

	/*
     * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_detail);
        img = (PhotoView) findViewById(R.id.large_detail_img);
        titleBar = findViewById(R.id.photo_title_bar);
        // Reuses the photo detail layout, but hides its title bar.
        titleBar.setVisibility(View.GONE);
        saveBt = (Button) findViewById(R.id.save_bt);
        progressBar = (ProgressBar) findViewById(R.id.photo_detail_progressBar);
        bitmapUtils = new BitmapUtils(this);
        // With the same drawable as both the loading and the failed image, BitmapUtils shows the
        // default head while loading and again after a failure.
        bitmapUtils.configDefaultLoadingImage(R.drawable.defult_head_img);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_head_img);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        PHOTO_DIR = FileManagementUtil.getDefaultImageSaveFile();
        if (PHOTO_DIR == null) {
            showToast("存储卡不存在");
        }
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            try {
                // getBoolean returns false for a missing key, which leaves tap-to-close off.
                isAnimation = bundle.getBoolean("isAnimation");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bundle.getBoolean("isNetImg")) {
                final String bigPath = bundle.getString("bigPath");
                final String smallPath = bundle.getString("smallPath");
                // An empty smallPath skips both network loads, even when bigPath is set.
                // photoBitmap then stays null, so a save attempt only shows a toast.
                if (StringUtil.isEmpty(smallPath)) {
                    img.setImageResource(R.drawable.defult_head_img);
                    progressBar.setVisibility(View.GONE);
                } else {
                    bitmapUtils.display(img, smallPath, new BitmapLoadCallBack<View>() {

                        @Override
                        public void onLoadCompleted(View container, String uri,
                                                    Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                            img.setImageBitmap(bitmap);
                            // Same thumbnail-then-large sequence as the detail screen; only the
                            // large bitmap becomes photoBitmap.
                            bitmapUtils.display(img, bigPath, new BitmapLoadCallBack<View>() {

                                @Override
                                public void onLoadCompleted(View container, String uri,
                                                            Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                                    img.setImageBitmap(bitmap);
                                    photoBitmap = bitmap;
                                    progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadFailed(View container, String uri,
                                                         Drawable drawable) {
                                    ((ImageView) container).setImageResource(R.drawable.defult_head_img);
                                    progressBar.setVisibility(View.GONE);
                                    showToast("图片加载失败");
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(View container, String uri,
                                                 Drawable drawable) {
                            // The large image is still tried after the thumbnail fails. Both
                            // failure paths show the same drawable and toast, and the save button
                            // stays visible.
                            bitmapUtils.display(img, bigPath, new BitmapLoadCallBack<View>() {

                                @Override
                                public void onLoadCompleted(View container, String uri,
                                                            Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                                    img.setImageBitmap(bitmap);
                                    photoBitmap = bitmap;
                                    progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadFailed(View container, String uri,
                                                         Drawable drawable) {
                                    ((ImageView) container).setImageResource(R.drawable.defult_head_img);
                                    progressBar.setVisibility(View.GONE);
                                    showToast("图片加载失败");
                                }
                            });
                        }
                    });
                }
            } else {
                progressBar.setVisibility(View.GONE);
                String picName = bundle.getString("path");
                // Decodes on the UI thread, using the same arguments as the detail screen.
                photoBitmap = PhotoProcessKit.getBitmapFromSD(new File(picName), 2, 0, 0, false);
                img.setImageBitmap(photoBitmap);
            }
            PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(img);
            // Pinch zoom is turned off, but the attacher still delivers the photo-tap callback
            // registered below.
            photoViewAttacher.setZoomable(false);
            img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isAnimation) {
                        PhotoHeadActivity.this.finish();
                        // head_out plays as this screen leaves, with no enter animation for the
                        // screen behind it.
                        PhotoHeadActivity.this.overridePendingTransition(0, R.anim.head_out);
                    }
                }
            });
            photoViewAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (isAnimation) {
                        PhotoHeadActivity.this.finish();
                        PhotoHeadActivity.this.overridePendingTransition(0, R.anim.head_out);
                    }
                }
            });
            saveBt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoBitmap == null) {
                        showToast("图片尚未加载完成");
                        return;
                    }
                    // Saves inline instead of through a shared helper: the bytes come from
                    // bitmap2Bytes, and there is no MediaStore insert or scanner broadcast.
                    File saveFile = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(saveFile);
                        byte[] bytes = PhotoProcessKit.bitmap2Bytes(photoBitmap);
                        out.write(bytes);
                        out.flush();
                        out.close();
                        // Clearing out after a successful close means the finally block closes the
                        // stream only when an exception came after it was opened.
                        out = null;
                        showToastLong("图片已经保存在了" + saveFile.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Removes the partly written file so that a failed save leaves nothing
                        // behind.
                        saveFile.delete();
                        showToast("图片保存失败");
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (Exception closeError) {
                                closeError.printStackTrace();
                            }
                        }
                    }
                }
            });
            findViewById(R.id.back_bt).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button finishes without overridePendingTransition, so the system
                    // default exit animation plays, unlike with the back key.
                    PhotoHeadActivity.this.finish();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses head_out whatever isAnimation is set to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(0, R.anim.head_out);
        }
        return super.onKeyDown(keyCode, event);
    }

}
