/*
 * Shows one image full screen from a path passed in the launch intent, and closes on the back key,
 * a tap or a failed load. startActivity puts the path under the "PATH" extra. initData reads it
 * back and hands it to the photo view, with this activity as the load callback. Every way out goes
 * through back(), so the same closing animation is always used.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.widget.loadingrefreshimageview.LoadingRefreshPhotoView;

public class HomeworkImageDetailActivity extends XesBaseActivity implements LoadingRefreshPhotoView.ILoadImageCallback {

    private LoadingRefreshPhotoView photoView;

    private String imgPath;

    /**
     * The permission check only shows a toast, and the activity is launched whether or not storage
     * access is granted. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity,
     * and only an Activity can override the transition, hence the two instanceof checks.
     */
    public static void startActivity(Context context, String path) {
        // 205: storage permission group
        if (! XesPermission.checkPermissionNoAlert(context, new int[]{205})) {
            XesToastUtils.showToast("请检查存储权限");
        }
        Intent intent = new Intent(context, HomeworkImageDetailActivity.class);
        intent.putExtra("PATH", path);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle, R.anim.anim_push_right);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        XesBarUtils.hideStatusBar(this);
        setContentView(R.layout.activity_homework_image_detail);
        super.onCreate(savedInstanceState);
        initView();
        initData(savedInstanceState);
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is consumed here so that it runs back() and its exit animation instead of the
        // default finish; other keys go to the superclass.
        switch (event.getKeyCode()) {
            // 按返回键时关闭页面
            case KeyEvent.KEYCODE_BACK: {
                back();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // The transition override has to follow finish() to replace the default exit animation.
        finish();
        overridePendingTransition(0, R.anim.anim_set_photo_out);
    }

    protected void initView() {
        photoView = findViewById(R.id.activity_homework_image_detail_photo_view);
        // A tap anywhere on the image closes the page the same way the back key does.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(final View view, final float x, final float y) {
                back();
            }
        });
    }

    protected void initData(final Bundle savedInstanceState) {
        imgPath = getIntent().getStringExtra("PATH");
        // A missing or empty extra becomes "", so showImage never receives null.
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = "";
        }
        photoView.showImage(imgPath, this);
    }

    @Override
    public void setPadOrientationIfNeed() {

    }

    @Override
    public void success(final Drawable drawable) {

    }

    @Override
    public void failed() {
        XesToastUtils.showToast("图片好像有点问题哦");
        back();
    }
}
