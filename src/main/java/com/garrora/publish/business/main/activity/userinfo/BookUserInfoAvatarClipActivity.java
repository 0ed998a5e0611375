/*
 * Crops an image for the avatar flow. The source Uri comes from the launching intent's data, or
 * from a later 10011 result, and is shown in ClipViewLayout. Top and bottom shade views are sized
 * to leave a band as tall as the view is wide. On "use", the clipped bitmap is written as a JPEG
 * into the cache directory and its file Uri is returned with RESULT_OK. Close returns RESULT_OK
 * with no data; cancel finishes, setting RESULT_CANCELED explicitly only when the "way" extra is
 * "album".
 */
package com.garrora.publish.business.main.activity.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.common.views.ClipViewLayout;
import com.garrora.publish.framework.logger.BookLogger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class BookUserInfoAvatarClipActivity extends BaseActivity  implements View.OnClickListener {

    private ImageView userinfoAvatarClose;
    private ClipViewLayout mClipViewLayout;//图片裁剪
    private TextView userinfoAvatarClipCanale;
    private TextView userinfoAvatarClipUse;
    private View userinfoAvatarClipTop;
    private View userinfoAvatarClipBottom;
    private String sourceWay;

    /**
     * Height in pixels of each shade view, recomputed on every focus change as half the difference
     * between the clip view's height and width; for example, a view 1600 high and 1080 wide gives
     * 260.
     */
    private int ShadowHeight=0;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.main_activity_userinfo_avatar_clip;
    }

    /**
     * Set only by a 10011 result; onViewCreate prefers it over the intent data when it is
     * non-null.
     */
    Uri uri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            // A picked image replaces the clip view's source, and its "way" extra replaces the
            // value read from the launching intent.
            uri = intent.getData();
            BookLogger.e(TAG, "BookUserInfoAvatarClipActivity++uri" + uri);
            if (uri == null) {
                return;
            }
            sourceWay = intent.getStringExtra("way");
            mClipViewLayout.setImageSrc(uri);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int height = mClipViewLayout.getHeight();
        int widht = mClipViewLayout.getWidth();
        ShadowHeight = (height - widht) / 2;

        //修改阴影高度
        ViewGroup.LayoutParams topParams;
        topParams = userinfoAvatarClipTop.getLayoutParams();
        topParams.height = ShadowHeight;
        userinfoAvatarClipTop.setLayoutParams(topParams);

        ViewGroup.LayoutParams bottomParams;
        bottomParams = userinfoAvatarClipBottom.getLayoutParams();
        bottomParams.height = ShadowHeight;
        userinfoAvatarClipBottom.setLayoutParams(bottomParams);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this, false);

        mClipViewLayout = ((ClipViewLayout) findViewById(R.id.userinfo_avatar_clip_clipview));
        userinfoAvatarClose = findViewById(R.id.userinfo_avatar_clip_close);
        userinfoAvatarClose.setOnClickListener(this);
        userinfoAvatarClipCanale = findViewById(R.id.userinfo_avatar_clip_cancle);
        userinfoAvatarClipCanale.setOnClickListener(this);
        userinfoAvatarClipUse = findViewById(R.id.userinfo_avatar_clip_use);
        userinfoAvatarClipUse.setOnClickListener(this);
        userinfoAvatarClipTop = findViewById(R.id.userinfo_avatar_clip_top);
        userinfoAvatarClipBottom = findViewById(R.id.userinfo_avatar_clip_bottom);
        if (uri != null) {
            mClipViewLayout.setImageSrc(uri);
        }else {
            mClipViewLayout.setImageSrc(getIntent().getData());
        }


    }


    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // The "way" extra decides which result code cancel sets.
        sourceWay = getIntent().getStringExtra("way");



    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userinfo_avatar_clip_use) {
            generateUriAndReturn();
        } else if (v.getId() == R.id.userinfo_avatar_clip_close) {
            // Close reports RESULT_OK with no data; for request 10010,
            // BookUserInfoAvatarCameraActivity then sees a null Uri and finishes as well.
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        } else if (v.getId() == R.id.userinfo_avatar_clip_cancle) {
            if (!TextUtils.isEmpty(sourceWay)) {
                if (sourceWay.equals("album")) {
                    setResult(RESULT_CANCELED, new Intent());
                }
            }
            finish();
        }
    }


    private void generateUriAndReturn() {
        //调用返回剪切图
        Bitmap zoomedCropBitmap = mClipViewLayout.clip();
        // When clip returns null, the screen stays open and no result is set.
        if (zoomedCropBitmap == null) {
            BookLogger.e("android", "zoomedCropBitmap == null");
            return;
        }
        // The timestamp gives each crop its own cache file, so Uris returned earlier are not
        // overwritten; nothing here deletes old files.
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped" + "_" + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {//将生成的bitmap保存到路径
                    // Saves as JPEG at quality 90.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                // When the stream cannot be opened, the error is only logged and the Uri below is
                // still returned, so the caller may receive a file that was never written.
                BookLogger.e("android", "Cannot open file: " + mSaveUri, ex);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
