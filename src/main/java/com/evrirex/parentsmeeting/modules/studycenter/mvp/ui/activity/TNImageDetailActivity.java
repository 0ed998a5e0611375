/*
 * Shows one teacher-note image full screen and lets the user save it to the device. startActivity
 * passes the image path as the "PATH" extra, and initData hands that path to
 * LoadingRefreshPhotoView. A tap or the back key closes the page with an exit animation. A long
 * press opens a download dialog, and its action 1 checks permission and asks
 * TNImageDetailPresenter to download to a DCIM file path. The presenter reports the outcome
 * through onDownloadImageSuccess or onDownloadImageFailure.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.TNImageDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.TNImageDetailPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.widget.TeacherNoteDownloadDIalog;
import com.evrirex.parentsmeeting.widget.loadingrefreshimageview.LoadingRefreshPhotoView;

import java.io.File;

/**
 * 教师笔记图片大图页面
 */
public class TNImageDetailActivity extends MVPBaseActivity<TNImageDetailContract.ViewCallback, TNImageDetailPresenter>
        implements TNImageDetailContract.ViewCallback, LoadingRefreshPhotoView.ILoadImageCallback,
        TeacherNoteDownloadDIalog.ActionCallback {

    private LoadingRefreshPhotoView photoView;

    private TeacherNoteDownloadDIalog downloadDIalog;
    private String imgPath;

    /**
     * The custom transition is applied only when the caller is an Activity. Other contexts start
     * the page with the default animation.
     */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, TNImageDetailActivity.class);
        intent.putExtra("PATH", path);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_fade_out_shrink_from_middle, R.anim.anim_push_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for whatever the base
        // class does during creation.
        setContentView(R.layout.activity_teacher_note_image_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setPadOrientationIfNeed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not finish the
        // activity a second time without the exit animation.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        finish();
        // An enter animation of 0 leaves the screen underneath unanimated while this page plays
        // its exit animation.
        overridePendingTransition(0, R.anim.anim_set_photo_out);
    }

    @Override
    protected void initView() {
        photoView = findViewById(R.id.activity_teacher_note_image_detail_photo_view);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is created on the first long press and reused afterwards, with this
                // activity as its action callback.
                if (downloadDIalog == null) {
                    downloadDIalog = new TeacherNoteDownloadDIalog(TNImageDetailActivity.this);
                    downloadDIalog.setActionCallback(TNImageDetailActivity.this);
                }
                downloadDIalog.showDialog(true, false);
                return true;
            }
        });
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                back();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        imgPath = getIntent().getStringExtra("PATH");
        // A missing path becomes "" so that later string operations never see null. downloadImage
        // still refuses an empty path.
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = "";
        }
        photoView.showImage(imgPath, this);
    }

    @Override
    protected TNImageDetailPresenter createPresenter() {
        return new TNImageDetailPresenter();
    }

    @Override
    public void onAction(int action) {
        // 1: 下载，2: 取消
        if (action == 1) {
            downloadImage();
        } else if (action == 2) {
            if (downloadDIalog != null) {
                downloadDIalog.cancelDialog();
            }
        }
    }

    private void downloadImage() {
        // When the permission check fails, the method returns and nothing is downloaded.
        if (!XesPermission.checkPermission(this, new int[]{205})) {
            return;
        }

        if (TextUtils.isEmpty(imgPath)) {
            XesToastUtils.showToast("图片地址为空");
            return;
        }

        mPresenter.downloadImage(imgPath, getSavePath());
    }

    private String getSavePath() {
        // The file goes to the DCIM folder of external storage. Its name is the current millis
        // plus the extension of the path's file name, or jpg when it has none, e.g. "x/y.png"
        // becomes "TeacherNote_1700000000000.png".
        String paramBase = XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM;

        // When there is no '/', lastIndexOf gives -1 and the whole path is used. Only the text
        // after the last dot is kept, so "a.b.c" gives "c" and a name without a dot has one part
        // and falls back to jpg.
        String[] suffix = imgPath.substring(imgPath.lastIndexOf('/') + 1).split("\\.");
        String target = "TeacherNote_" + System.currentTimeMillis() + ".";
        if (suffix != null && suffix.length > 1) {
            target += suffix[suffix.length - 1];
        } else {
            target += "jpg";
        }

        return paramBase + File.separator + target;
    }

    @Override
    public void onDownloadImageSuccess(String absolutePath) {
        // The media scanner broadcast makes the new file appear in the device gallery.
        Uri uri = Uri.fromFile(new File(absolutePath));
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        XesToastUtils.showToast("笔记已保存");
    }

    @Override
    public void onDownloadImageFailure() {
        XesToastUtils.showToast("下载失败");
    }

    /**
     * The image load result is not acted on in either case.
     */
    @Override
    public void success(Drawable drawable) {

    }

    @Override
    public void failed() {

    }
}
