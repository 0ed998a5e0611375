/*
 * Shared base for the app's web view wrappers that handles a page's file input by camera capture
 * or gallery pick. showImgSelectDialog offers both choices. pickCamera and pickFile each request
 * runtime permissions through YPermission, then start an activity for result with request code 5
 * or 6, which a subclass must handle in onActivityResult. acceptTypes must be assigned before
 * either picker runs, because it decides video versus image capture and the gallery MIME type.
 * Cancel and failure paths call the subclass's resetFilePathCallback, and onDestroy drops the
 * ParamCallback that ConfigProvider keeps under this view's hash.
 */
package com.garrora.service.web.engine.api;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.garrora.app.permission.PermissionResult;
import com.garrora.app.permission.YPermission;
import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.tool.WebClientHelp;
import com.garrora.service.web.util.JSUtils;
import com.garrora.tiku.dialog.CommonBottomDialog;
import com.garrora.tiku.utils.ImageUtils;
import com.garrora.tiku.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;

public abstract class BaseWebView implements IWebView {
    protected WebCallback mCallback;
    protected FragmentActivity mContext;
    protected String mUrl;
    /**
     * Read by both pickers and never assigned in this class, so a subclass must set it from the
     * page's file request first.
     */
    protected String[] acceptTypes;
    /**
     * Output location handed to the capture app; kept on the instance so result handling for
     * request code 5 can find the captured file.
     */
    protected Uri mImageUri;
    private File imageFile;
    protected final WebClientHelp webClientHelp;

    public BaseWebView(FragmentActivity context, String url) {
        this.mContext = context;
        this.mUrl = url;
        webClientHelp = new WebClientHelp();
    }

    @Override
    public void setWebCallback(WebCallback callback) {
        this.mCallback = callback;
    }

    protected void showImgSelectDialog(){
        CommonBottomDialog
                .create()
                .setData(Arrays.asList("拍照","从手机相册选择"))
                .setOnItemClick((view,pos)->{
             // Position 0 is the first label, capture; any other position opens the gallery.
             if(pos == 0){
                 //拍照
                 pickCamera();
             }else {
                 //打开相册
                 pickFile();
             }
        })
                .setOnCancelClick(new CommonBottomDialog.OnCancelClickListener() {
                    @Override
                    public void onCancel(View view) {
                          // No picker starts on cancel, so the pending file request has to be
                          // released here.
                          resetFilePathCallback();
                    }
                })
                .show(mContext.getSupportFragmentManager());
    }

    public void pickCamera(){
        new YPermission(mContext).request(Manifest.permission.CAMERA).subscribe((PermissionResult permissionResult) -> {
                if(permissionResult.isSuccess()){
                    //拍照
                    boolean isVideo  = JSUtils.isVideoType(acceptTypes);
                    Intent  takePictureIntent=null;
                    if (isVideo){
                        takePictureIntent =  new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    }else {
                        takePictureIntent =  new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                    // No installed app can handle the capture intent, so the pending request is
                    // released instead of launching.
                    if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                        // 创建临时图片文件
                        if(isVideo){
                            imageFile = JSUtils.createImageFile(mContext);
                        }else {
                            imageFile = ImageUtils.createImageFile(mContext);
                        }
                        if (imageFile != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mImageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() +".TProvider", imageFile);
                            } else {
                                mImageUri = Uri.fromFile(imageFile);
                            }
                            // The capture app writes its result to this Uri, which is why
                            // mImageUri is stored rather than read from the returned intent.
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                            mContext.startActivityForResult(takePictureIntent, 5);
                        } else {
                            resetFilePathCallback();
                        }
                    } else {
                        resetFilePathCallback();
                    }
                }else if(permissionResult.isShowHint()){
                    // Denied with a hint: show it and release the request, since no camera is
                    // launched.
                    ToastUtils.showCenterShort(permissionResult.getHint());
                    resetFilePathCallback();
                }
        });
    }

    public void pickFile(){
        // Both storage permissions must be granted before the gallery opens; its MIME type comes
        // from acceptTypes.
        new YPermission(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe((PermissionResult permissionResult) -> {
                if(permissionResult.isSuccess()){
                    //打开文件系统
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(JSUtils.getType(acceptTypes));
                    mContext.startActivityForResult(intent, 6);
                }else if(permissionResult.isShowHint()){
                    ToastUtils.showCenterShort(permissionResult.getHint());
                    resetFilePathCallback();
                }
        });
    }

    /**
     * Called on the cancel and failure paths above; the subclass releases whatever file request is
     * pending.
     */
    protected abstract void resetFilePathCallback();

    @Override
    public void onDestroy() {
        // Same key WebParamHelper uses to look up this view's ParamCallback, so only this
        // instance's registration is removed.
        int hash = JSUtils.hash(this);
        ConfigProvider.getInstance().removeParamCallback(hash);
    }
}
