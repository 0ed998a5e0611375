/*
 * Shows one photo full screen, loaded either from network URLs or from a local file, and lets the
 * user zoom it, close it, or save it to the image directory. onCreate reads the intent extras.
 * When isNetImg is set, it shows the smallPath image first and then replaces it with the bigPath
 * image; otherwise it decodes the file named by path. photoBitmap is shared between the loaders
 * and the save button: it stays null until the large image or the local file has produced a
 * bitmap, and saving is refused until then. PHOTO_DIR is resolved in onCreate and read later by
 * saveImageToGallery.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

@SuppressWarnings("deprecation")
public class PhotoDetailActivity extends PmActvity {
    private PhotoView img;
    /**
     * Only the bigPath success callbacks and the local decode set this, so a thumbnail that has
     * loaded is never what gets saved.
     */
    private Bitmap photoBitmap;
    private ProgressBar progressBar;
    private View titleBar;
    private Button saveBt;
    /**
     * Static, so all instances share it, and each onCreate reassigns it; it is null when
     * FileManagementUtil finds no storage.
     */
    private static File PHOTO_DIR;
    private BitmapUtils bitmapUtils;

	/*
     * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_detail);
        img = (PhotoView) findViewById(R.id.large_detail_img);
        titleBar = findViewById(R.id.photo_title_bar);
        saveBt = (Button) findViewById(R.id.save_bt);
        progressBar = (ProgressBar) findViewById(R.id.photo_detail_progressBar);
        bitmapUtils = new BitmapUtils(this);
        // RGB_565 takes two bytes per pixel instead of the four of ARGB_8888, so a 2000x1500 photo
        // needs 6,000,000 bytes rather than 12,000,000, at the cost of any alpha channel.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        PHOTO_DIR = FileManagementUtil.getDefaultImageSaveFile();
        // Only a toast is shown here, and loading carries on, so the photo can still be viewed.
        if (PHOTO_DIR == null) {
            showToast("存储卡不存在");
        }
        Bundle bundle = this.getIntent().getExtras();
        // With no extras at all, nothing is loaded and no tap, save or back-button listener is
        // attached.
        if (bundle != null) {
            if (bundle.getBoolean("isNetImg")) {
                final String bigPath = bundle.getString("bigPath");
                final String smallPath = bundle.getString("smallPath");
                // The thumbnail is shown first as a quick placeholder, and the large image is
                // requested from its callback. The progress bar stays visible until the large
                // request either succeeds or fails.
                bitmapUtils.display(img, smallPath, new BitmapLoadCallBack<View>() {

                    @Override
                    public void onLoadCompleted(View container, String uri,
                                                Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                        img.setImageBitmap(bitmap);
                        // A second display request on the same view replaces the thumbnail once
                        // the large bitmap arrives.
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
                                ((ImageView) container).setImageResource(R.drawable.chat_img_missing);
                                progressBar.setVisibility(View.GONE);
                                showToast("图片加载失败");
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(View container, String uri,
                                             Drawable drawable) {
                        // A failed thumbnail does not stop the load: the large image is still
                        // tried, so a missing thumbnail only loses the placeholder stage.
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
                                // An empty bigPath means there was nothing to fetch, so the save
                                // button is hidden and a different toast is shown than for a real
                                // load failure.
                                if (TextUtils.isEmpty(bigPath)) {
                                    ((ImageView) container).setImageResource(R.drawable.chat_img_missing);
                                    progressBar.setVisibility(View.GONE);
                                    saveBt.setVisibility(View.GONE);
                                    showToast("图片已经被用户清理");
                                } else {
                                    ((ImageView) container).setImageResource(R.drawable.chat_img_missing);
                                    progressBar.setVisibility(View.GONE);
                                    showToast("图片加载失败");
                                }
                            }
                        });
                    }
                });
            } else {
                // Local files are decoded synchronously below, so the progress bar is never
                // needed.
                progressBar.setVisibility(View.GONE);
                String picName = bundle.getString("path");
                if (!TextUtils.isEmpty(picName)) {
                    // Decodes on the UI thread, and the same bitmap is both displayed and kept for
                    // saving.
                    photoBitmap = PhotoProcessKit.getBitmapFromSD(new File(picName), 2, 0, 0, false);
                    img.setImageBitmap(photoBitmap);
                } else {
                    img.setImageResource(R.drawable.chat_img_missing);
                    saveBt.setVisibility(View.GONE);
                    showToast("图片已经被用户清理");
                }
            }
            // The attacher adds pinch zoom to img. Taps on the photo and taps on the view area
            // around it both close the screen.
            PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(img);
            photoViewAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    PhotoDetailActivity.this.finish();
                    // Zero means no enter animation for the screen being returned to, while
                    // photo_out plays as this one leaves; the call must follow finish to apply to
                    // this close.
                    PhotoDetailActivity.this.overridePendingTransition(0, R.anim.photo_out);
                }
            });
            photoViewAttacher.setOnViewTapListener(new OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    PhotoDetailActivity.this.finish();
                    PhotoDetailActivity.this.overridePendingTransition(0, R.anim.photo_out);
                }
            });
            saveBt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against saving before the large image has arrived, or when the load
                    // failed.
                    if (photoBitmap == null) {
                        showToast("图片尚未下载完成");
                        return;
                    }
                    saveImageToGallery(photoBitmap);
                }
            });
            findViewById(R.id.back_bt).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoDetailActivity.this.finish();
                    PhotoDetailActivity.this.overridePendingTransition(0, R.anim.photo_out);
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes with the same exit animation as the taps, then still passes the
        // event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(0, R.anim.photo_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into PHOTO_DIR, adds it to MediaStore and asks
     * the media scanner to index it. A failed write shows a failure message and stops there; a
     * failed MediaStore insert is only printed.
     */
    public void saveImageToGallery(Bitmap bmp) {
        // Files are named by the current time in milliseconds, so repeated saves create new files
        // rather than overwriting.
        File file = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("图片保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            showToast("图片保存失败");
            return;
        }
        try {
            // Registers the written file with MediaStore, using its absolute path as both title
            // and description; it throws FileNotFoundException if the file cannot be read.
            MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(),
                    file.getAbsolutePath(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Reached even when the MediaStore insert failed, because the JPEG on disk was already
        // written.
        showToastLong("图片已经保存在了" + file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getPath()));
        this.sendBroadcast(intent);
    }
}
