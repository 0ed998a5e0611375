/*
 * Shows the page where the student takes or picks the answer photo, switching between a camera
 * panel and a preview panel. Camera actions go through IPhotoAnswerInter and TalRecordingManager,
 * and upload hands the held bitmap and its pick type back through the interface before closing the
 * page. openCamera records whether the preview was opened and gates the camera-switch button.
 * setiPhotoAnswerInter reads gsvPhotoAnswerCamera, so initViews must run first, and the interface
 * must be set before any button that calls it is pressed.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.recording.TalRecordingManager;
import com.garrora.recording.camera.ITakePictureCallback;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoEntity;

import java.util.List;

public class PhotoPickPager extends BaseLivePluginView {
    /**
     * Opens the preview, takes pictures and receives the uploaded or picked result.
     */
    private IPhotoAnswerInter iPhotoAnswerInter;

    private ImageView ivPhotoAnswerPhotoBack,ivPhotoAnswerCameraPic;

    private View btPhotoAnswerTake,clPhotoAnswerPic, clPhotoAnswerCamera, btPhotoAnswerCameraSwitch, btPhotoAnswerAlbumRetake, btPhotoAnswerUpload,btPhotoAnswerAlbumPick;
    private TextView tvPhotoAnswerAlbumRetake;
    private GLSurfaceView gsvPhotoAnswerCamera;
    /**
     * The bitmap shown in the preview and sent on upload; null until a picture is taken or
     * addLocalPath is called, and kept after a retake until it is replaced.
     */
    private Bitmap saveBitmap;
    /**
     * Set to PICK_TYPE_PICTURE after a camera shot and to PICK_TYPE_UPLOAD by addLocalPath, and
     * passed along with the bitmap on upload.
     */
    private int pickType;//选择方式（拍照或相册选择）
    private ILiveRoomProvider mLiveRoomProvider;
    /**
     * Set true when the preview is opened or reopened, and false after a capture, album pick or
     * back press.
     */
    private boolean openCamera = false;

    public PhotoPickPager(Context context, ILiveRoomProvider mLiveRoomProvider) {
        super(context);
        this.mLiveRoomProvider = mLiveRoomProvider;
    }

    @Override
    public void initViews() {
        super.initViews();
        btPhotoAnswerTake = findViewById(R.id.bt_record_photo_answer_take);
        ivPhotoAnswerPhotoBack = findViewById(R.id.iv_record_photo_answer_photo_back);
        clPhotoAnswerPic = findViewById(R.id.cl_record_photo_answer_pic);
        clPhotoAnswerCamera = findViewById(R.id.cl_record_photo_answer_camera);
        ivPhotoAnswerCameraPic = findViewById(R.id.iv_record_photo_answer_camera_pic);
        btPhotoAnswerCameraSwitch = findViewById(R.id.bt_record_photo_answer_camera_switch);
        btPhotoAnswerAlbumRetake = findViewById(R.id.bt_record_photo_answer_album_retake);
        tvPhotoAnswerAlbumRetake = findViewById(R.id.tv_record_photo_answer_album_retake);
        btPhotoAnswerUpload = findViewById(R.id.bt_record_photo_answer_upload);
        gsvPhotoAnswerCamera = findViewById(R.id.gsv_record_photo_answer_camera);
        btPhotoAnswerAlbumPick = findViewById(R.id.bt_record_photo_answer_album_pick);

        // Back resets openCamera, closes the page and releases the camera.
        ivPhotoAnswerPhotoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera = false;
                pagerViewClose.onClose(PhotoPickPager.this);
                TalRecordingManager.getInstance(mContext.getApplicationContext()).closeCamera();
            }
        });
        btPhotoAnswerTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty returned list is treated as already permitted, so the picture is taken
                // at once; otherwise a later grant only opens the preview through onGuarantee, and
                // a second press takes the shot.
                List<String> permissionErrorList = XesPermission.checkPermissionUnPerListString(getContext(), new PermissionCallback() {
                    @Override
                    public void onGuarantee(String permission, int position) {
                        openCamera = true;
                        gsvPhotoAnswerCamera.setVisibility(View.VISIBLE);
                        iPhotoAnswerInter.openCamera(gsvPhotoAnswerCamera);
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }, new int[]{201});
                if(permissionErrorList.isEmpty()) {
                    takePicture();
                }
            }
        });
        btPhotoAnswerAlbumRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the camera and returns to the camera panel; the previous bitmap stays in
                // saveBitmap until a new capture or album image replaces it.
                openCamera = true;
                TalRecordingManager.getInstance(mContext.getApplicationContext()).openCamera();
                switchToCamera();
            }
        });
        btPhotoAnswerUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends saveBitmap and pickType exactly as they stand, then closes the page.
                iPhotoAnswerInter.onTakePicture(saveBitmap, pickType);
                pagerViewClose.onClose(PhotoPickPager.this);
            }
        });
        btPhotoAnswerAlbumPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears openCamera and closes the camera before or while the album flow runs, so
                // the switch button then shows the toast.
                openCamera = false;
                iPhotoAnswerInter.onPhotoPick();
                TalRecordingManager.getInstance(mContext.getApplicationContext()).closeCamera();
            }
        });

        btPhotoAnswerCameraSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching only works while the preview is marked open; after a capture or album
                // pick it shows the toast instead.
                if(!openCamera){
                    BigLiveToast.showTopToast("请先打开相机",true);
                    return;
                }
                TalRecordingManager.getInstance(mContext.getApplicationContext()).switchCamera();
            }
        });
    }

    public void setiPhotoAnswerInter(IPhotoAnswerInter iPhotoAnswerInter) {
        this.iPhotoAnswerInter = iPhotoAnswerInter;
        // Runs the same permission check as the shutter button: with nothing missing the preview
        // opens at once, otherwise it stays hidden until onGuarantee opens it.
        List<String> permissionErrorList = XesPermission.checkPermissionUnPerListString(getContext(), new PermissionCallback() {
            @Override
            public void onGuarantee(String permission, int position) {
                openCamera = true;
                gsvPhotoAnswerCamera.setVisibility(View.VISIBLE);
                iPhotoAnswerInter.openCamera(gsvPhotoAnswerCamera);
            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onFinish() {

            }
        }, new int[]{201});
        if(permissionErrorList.isEmpty()) {
            openCamera = true;
            gsvPhotoAnswerCamera.setVisibility(View.VISIBLE);
            iPhotoAnswerInter.openCamera(gsvPhotoAnswerCamera);
        }else{
            gsvPhotoAnswerCamera.setVisibility(View.GONE);
        }
    }


    /**
     * On completion the preview panel replaces the camera panel, the button is labelled for a
     * retake, the bitmap is stored and shown, and the camera is closed.
     */
    private void takePicture() {
        iPhotoAnswerInter.takePicture(new ITakePictureCallback() {
            @Override
            public void onComplete(Bitmap bm, int width, int height) {
                switchToPic();
                pickType = PhotoEntity.PICK_TYPE_PICTURE;
                tvPhotoAnswerAlbumRetake.setText("重拍");
                btPhotoAnswerAlbumRetake.setBackgroundResource(R.drawable.bg_record_photo_answer_album_retake);
                saveBitmap = bm;
                ivPhotoAnswerCameraPic.setImageBitmap(bm);
                openCamera = false;
                TalRecordingManager.getInstance(mContext.getApplicationContext()).closeCamera();

            }
        });
    }

    /**
     * The camera and preview panels are shown one at a time; these two helpers always set them to
     * opposite visibility.
     */
    private void switchToCamera() {
        clPhotoAnswerCamera.setVisibility(View.VISIBLE);
        clPhotoAnswerPic.setVisibility(View.GONE);
    }

    private void switchToPic() {
        clPhotoAnswerCamera.setVisibility(View.GONE);
        clPhotoAnswerPic.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_record_photo_answer_pick;
    }

    /**
     * Loads an album image into the preview, marks it as an upload and turns the retake button
     * into a cancel button with the close background; the camera state is not changed here.
     */
    public void addLocalPath(Bitmap bm) {
        switchToPic();
        pickType = PhotoEntity.PICK_TYPE_UPLOAD;
        tvPhotoAnswerAlbumRetake.setText("取消");
        btPhotoAnswerAlbumRetake.setBackgroundResource(R.drawable.bg_record_photo_answer_album_close);
        saveBitmap = bm;
        ivPhotoAnswerCameraPic.setImageBitmap(bm);
    }
}
