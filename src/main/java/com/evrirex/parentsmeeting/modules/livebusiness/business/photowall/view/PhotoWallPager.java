/*
 * Runs a full-screen take-a-photo-and-submit panel for a live class: it hosts a
 * CameraPreviewManager, saves each capture as a rotated JPEG in the cache directory, uploads it
 * through the listener, then submits the returned URL and shows a gold reward. The int viewState
 * picks which widgets are visible, and setViewState is the only place that changes it. photoPath,
 * aliImgUrl, compelSubmit and uploadSuccess are shared by the click handler, checkViewState and
 * the two callback classes, and these fields decide whether the upload step runs or is skipped.
 * Callers construct the pager, set the interact id, debug object and listener, then call
 * initCameraPreview before the user can shoot.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.SensorManager;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.garrora.photo.camera.callback.CameraListener;
import com.garrora.ssw.lib.search.views.FocusView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.config.PhotoWallLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.manager.CameraPreviewManager;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * Back presses reach onBack, which always opens the confirm dialog. As the CameraListener it gets
 * the captured bitmap in onTakePhoto and reports the current rotation through getRotate.
 */
public class PhotoWallPager extends LiveBasePager implements View.OnClickListener, CameraListener, LivePagerBack {
    /**
     * The eight state values are only tested for equality and passed to setViewState. No code
     * relies on their numeric order.
     */
    private static final int VIEW_INIT_STATE = 0;//初始化拍照显示界面
    private static final int VIEW_TAKE_PICTURE_STATE = 1;//拍摄完成显示界面
    private static final int VIEW_RESTART_PREVIEW_STATE = 2;//重新拍摄显示界面
    private static final int VIEW_SUBMITING_STATE = 3;//提交中显示界面
    private static final int VIEW_SUBMIT_SUCCESS_STATE = 4;//提交成功显示界面
    private static final int VIEW_SUBMIT_FAIL_STATE = 5;//提交失败显示界面
    private static final int VIEW_AFTER_SUBMIT_STATE = 6;//提交成功后可预览界面
    private static final int VIEW_SHOW_PICTURE_STATE = 7;//点击缩略图放大图片
    private static final String TAG = "PhotoWallPager";
    private int viewState = VIEW_INIT_STATE;//界面状态，用于标识当前应该显示的View
    /**
     * Holds the last snapped device angle (0, 90, 180 or 270) sent to the preview. Because it
     * starts at 0, a first reading near 0 is not forwarded.
     */
    private int mOrientation = 0;
    /**
     * Set only by the orientation listener and read by rotateBitmap and getRotate. The 90 and 270
     * angles map crosswise (angle 90 gives rotate 270), while 0 and 180 keep their value.
     */
    private int rotate = 0;//记录图片旋转方向
    /**
     * Toggled by the flip button; rotateBitmap mirrors the saved image horizontally while this is
     * the front value.
     */
    private int cameraFacing = CAMERA_FACING_BACK;//初始为后置镜头
    private static final int CAMERA_FACING_BACK = 0;
    private static final int CAMERA_FACING_FRONT = 1;
    /**
     * An empty value means the current photo has not been uploaded yet. A non-empty value lets a
     * retry or a forced submit go straight to uploadImgToTeacher. It is cleared on each new shot,
     * on retake and in release.
     */
    private String aliImgUrl = "";//上传aliyun成功之后返回的图片地址
    /**
     * Absolute path of the saved JPEG, or empty when there is no usable photo. Submit,
     * checkViewState and the after-submit preview all depend on it, and deleteImgFile empties it.
     */
    private String photoPath = "";//拍摄图片地址
    /**
     * Set to true only in checkViewState, before the forced upload starts. While it is true,
     * failures go to onSubmitResult instead of the fail view, and the after-submit preview is
     * skipped.
     */
    boolean compelSubmit = false;//是否是强制交卷
    private String interactId;//interactId
    private LiveAndBackDebug liveAndBackDebug;
    private ViewGroup mRootView;
    /**
     * Becomes true only when the backend submit succeeds, which lets checkViewState allow closing
     * at once.
     */
    boolean uploadSuccess = false;
    /**
     * Only when this is true, and the submit was not forced, does a success move to the thumbnail
     * preview after 3000 ms.
     */
    boolean isPreviewPic = false;//是否预览图片
    /**
     * startPhotoTime is taken when the preview starts and passed with the upload log.
     * submitPhotoTime is taken just before the backend submit and logged with its result.
     */
    private long startPhotoTime = 0;
    private long submitPhotoTime = 0;
    private LiveGetInfo liveGetInfo;

    private OrientationEventListener mOrientationListener;
    /**
     * Non-null only while the gold pop-in animation exists; its listener clears the field when the
     * animation ends or is cancelled.
     */
    AnimatorSet resultGoldAnimSet;

    private RelativeLayout camera_photo_container;//相机预览界面容器
    FocusView view_focus;//相机焦点图
    ImageView iv_photo_picture;//拍摄完成，显示照片
    ImageView iv_close_photo;
    TextView tv_cutdown_time;
    RelativeLayout rl_takephoto_parent;//拍摄界面总父类,用于相机镜头翻转和拍摄
    TextView tv_overturn;//相机镜头翻转
    TextView tv_take_photo;//拍摄图片
    RelativeLayout rl_submit_parent;//提交、重拍界面总父类
    TextView tv_re_photo;//重新拍摄
    TextView tv_submit_photo;//提交
    LinearLayout ll_submiting_parent;//提交中界面总父类
    ImageView iv_submit_loading;
    ConstraintLayout cl_submit_gold;//提交成功，显示获取金币界面
    TextView tv_gold;
    /**
     * Null until initCameraPreview and again after releaseCamrea, so each click handler that uses
     * it checks for null first.
     */
    CameraPreviewManager cameraPreview;
    /**
     * Created on first use and reused. release drops it only when it is currently showing.
     */
    ConfirmAlertDialog alertDialog;
    PhotoView pv_photo_pic;
    ImageView iv_little_picture;
    ConstraintLayout cl_preview_picture;
    /**
     * Carries out the upload and the backend submit, and receives the final outcome. Both the
     * submit click and checkViewState test it for null before starting an upload.
     */
    PhotoPagerListener photoPagerListener;

    /**
     * initData runs before any setter, so its state log gets a null interactId and debug object.
     * Without liveGetInfo, isPrimary is false and toasts go through XESToastUtils.
     */
    public PhotoWallPager(Context context, ViewGroup rootView) {
        super(context);
        mRootView = rootView;
        mView = initView();
        initData();
        initListener();
    }

    /**
     * liveGetInfo is stored before the view is built. It decides the toast style and supplies the
     * live id saved after a successful submit.
     */
    public PhotoWallPager(Context context, ViewGroup rootView, LiveGetInfo liveGetInfo) {
        super(context);
        mRootView = rootView;
        this.liveGetInfo = liveGetInfo;
        mView = initView();
        initData();
        initListener();
    }

    @Override
    public View initView() {
        // With attachToRoot false, the root only supplies layout params; the inflated view is
        // returned as mView for the caller to add.
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_photo_wall_layout, mRootView, false);
        camera_photo_container = view.findViewById(R.id.camera_photo_container);
        view_focus = view.findViewById(R.id.view_focus);
        iv_photo_picture = view.findViewById(R.id.iv_photo_picture);
        iv_close_photo = view.findViewById(R.id.iv_close_photo);
        tv_cutdown_time = view.findViewById(R.id.tv_cutdown_time);
        rl_takephoto_parent = view.findViewById(R.id.rl_takephoto_parent);
        tv_overturn = view.findViewById(R.id.tv_overturn);
        tv_take_photo = view.findViewById(R.id.tv_take_photo);
        rl_submit_parent = view.findViewById(R.id.rl_submit_parent);
        tv_re_photo = view.findViewById(R.id.tv_re_photo);
        tv_submit_photo = view.findViewById(R.id.tv_submit_photo);
        ll_submiting_parent = view.findViewById(R.id.ll_submiting_parent);
        iv_submit_loading = view.findViewById(R.id.iv_submit_loading);
        cl_submit_gold = view.findViewById(R.id.cl_submit_gold);
        tv_gold = view.findViewById(R.id.tv_gold);
        iv_little_picture = view.findViewById(R.id.iv_little_picture);
        cl_preview_picture = view.findViewById(R.id.cl_preview_picture);
        pv_photo_pic = view.findViewById(R.id.pv_photo_pic);
        return view;
    }

    /**
     * Resets the upload flags and registers this pager as its own back handler. The log records a
     * move from INIT to INIT because viewState has not changed yet.
     */
    @Override
    public void initData() {
        super.initData();
        uploadSuccess = false;
        aliImgUrl = "";
        setLivePagerBack(this);
        PhotoWallLog.snoTakePhotoState(mContext, liveAndBackDebug, interactId, viewState, VIEW_INIT_STATE);
    }

    /**
     * Every click goes to onClick; the pv_photo_pic branch there does nothing.
     */
    @Override
    public void initListener() {
        super.initListener();
        iv_close_photo.setOnClickListener(this);
        tv_overturn.setOnClickListener(this);
        tv_take_photo.setOnClickListener(this);
        tv_re_photo.setOnClickListener(this);
        tv_submit_photo.setOnClickListener(this);
        iv_little_picture.setOnClickListener(this);
        pv_photo_pic.setOnClickListener(this);
    }

    /**
     * Back never closes directly; the pager is only closed by the dialog's confirm button.
     */
    @Override
    public void onBack(LiveBasePager topPager) {
        showBackDialog();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the ids registered in initListener can arrive
        // here.
        int id = v.getId();
        if (id == R.id.iv_close_photo) {//关闭
            // When the enlarged photo is showing, close goes back to the thumbnail view instead of
            // asking to quit.
            if (viewState == VIEW_SHOW_PICTURE_STATE) {
                setViewState(VIEW_AFTER_SUBMIT_STATE);
            } else {
                showBackDialog();
            }

        } else if (id == R.id.tv_overturn) {//镜头切换
            // Flipping toggles between the two facing values and applies only when a preview
            // exists, so cameraFacing stays in step with the camera.
            if (cameraPreview != null) {
                if (cameraFacing == CAMERA_FACING_BACK) {
                    cameraFacing = CAMERA_FACING_FRONT;
                } else {
                    cameraFacing = CAMERA_FACING_BACK;
                }
                cameraPreview.setCameraFacing(cameraFacing);
            }

        } else if (id == R.id.tv_take_photo) {//拍摄
            if (cameraPreview != null) {
                // Clearing the URL first stops a new shot from being submitted with the previous
                // photo's upload URL.
                aliImgUrl = "";
                cameraPreview.takePicture();
            }

        } else if (id == R.id.tv_re_photo) {//重新拍摄
            // Retake order: forget the URL, stop the spinner, show the capture controls, hide the
            // old photo, delete its file (which empties photoPath), then restart the camera.
            aliImgUrl = "";
            clearSubmitLoading();
            setViewState(VIEW_RESTART_PREVIEW_STATE);
            setIvPhotoPictureNone();
            deleteImgFile();
            if (cameraPreview != null) {
                cameraPreview.restartTakePhoto();
            }

        } else if (id == R.id.tv_submit_photo) {//提交
            // Ignores repeated taps once the panel is in the submitting state.
            if (viewState != VIEW_SUBMITING_STATE) {
                setViewState(VIEW_SUBMITING_STATE);
                showSubmitLoading();
                // If a URL is cached from an earlier upload, it submits to the backend directly.
                // Otherwise it uploads the file, and XesUploadListener.onSuccess then calls
                // uploadImgToTeacher.
                if (photoPagerListener != null && !TextUtils.isEmpty(photoPath)) {
                    PhotoWallLog.snoRequest_4_2(mContext, liveAndBackDebug, interactId);
                    if (!TextUtils.isEmpty(aliImgUrl)) {//成功上传后aliImgUrl存在，直接上传
                        uploadImgToTeacher(aliImgUrl);

                    } else {//没有上传阿里云，点击上传或者强制交卷
                        photoPagerListener.onUploadImg(photoPath, new XesUploadListener(2, new File(photoPath)));
                    }

                }else if(TextUtils.isEmpty(photoPath)){
                    // With no photo on record, it shows a toast and moves to the fail view, which
                    // shows the submit and retake buttons again.
                    showToast("请在正常拍照后再提交");
                    setViewState(VIEW_SUBMIT_FAIL_STATE);
                }
            }

        } else if (id == R.id.iv_little_picture) {
            // Tapping the thumbnail swaps it for the zoomable PhotoView.
            setViewState(VIEW_SHOW_PICTURE_STATE);

        } else if (id == R.id.pv_photo_pic) {


        }
    }

    /**
     * The interact id appears only in log calls and in the record saved after a successful submit.
     */
    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    /**
     * Only some log calls receive this object; setViewState and onTakePhoto pass null.
     */
    public void setLiveAndBackDebug(LiveAndBackDebug liveAndBackDebug) {
        this.liveAndBackDebug = liveAndBackDebug;
    }

    /**
     * Shows the countdown text exactly as given; no timing happens here.
     */
    public void setTime(String cutdownTime) {
        tv_cutdown_time.setText(cutdownTime);
    }

    /**
     * Records the start time, builds an orientation listener, then replaces whatever is in the
     * container with a fresh preview and starts it. Nothing happens if the container was not found
     * in the layout.
     */
    public void initCameraPreview() {
        startPhotoTime = System.currentTimeMillis();
        if (camera_photo_container != null) {
            camera_photo_container.setVisibility(View.VISIBLE);
            view_focus.setVisibility(View.VISIBLE);
            tv_overturn.setVisibility(View.VISIBLE);

            mOrientationListener =
                    new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL) {
                        @Override
                        public void onOrientationChanged(int rotation) {
                            // Readings where the device lies flat are skipped, so rotate keeps its
                            // last value.
                            if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                                return;
                            }
                            // Angles snap only within ±10° of a right angle. For example, 95 gives
                            // orientation 90 and rotate 270, while 45 falls in no window, gives
                            // -1, and leaves rotate unchanged.
                            int orientation = 0;
                            if (rotation > 350 || rotation < 10) {// 摄像头方向没改变
                                orientation = 0;
                                rotate = 0;
                            } else if (rotation > 80 && rotation < 100) {// 横屏左转
                                orientation = 90;
                                rotate = 270;
                            } else if (rotation > 170 && rotation < 190) {// 倒置
                                orientation = 180;
                                rotate = 180;
                            } else if (rotation > 260 && rotation < 280) {// 横屏右转
                                orientation = 270;
                                rotate = 90;
                            } else {
                                orientation = -1;
                            }

                            // Forwards only recognised angles that differ from the last one sent,
                            // so the preview is not called on every sensor event.
                            if (orientation != -1 && orientation != mOrientation) {
                                mOrientation = orientation;
                                if (cameraPreview != null)
                                    cameraPreview.setOrientationChanged(mOrientation);
                            }
                        }
                    };
            // When the sensor cannot report orientation, rotate stays 0, so every capture is
            // turned by -90° in rotateBitmap.
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }

            // Clears earlier children so repeated calls do not stack previews. Index 0 draws the
            // preview beneath any other children of the container.
            camera_photo_container.removeAllViews();
            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            cameraPreview = new CameraPreviewManager(mContext);
            cameraPreview.setFocusView(view_focus);
            camera_photo_container.addView(cameraPreview, 0, headerParams);
            cameraPreview.setCameraListener(this);
            cameraPreview.onStart();
        }
    }

    /**
     * A saved file stores its path, queues a Glide load into the photo view and moves to the
     * review view. A failed save clears the path, shows a toast and returns to the capture view.
     * Passing true for compressByQuality writes the JPEG at quality 80.
     */
    @Override
    public void onTakePhoto(final Bitmap bitmap) {
        // The returned file is null when the write failed; a returned file is also checked by
        // file.exists().
        final File file = compressImgToSave(bitmap, true, true);
        if (file != null && file.exists()) {
            PhotoWallLog.snoTakePhoto(mContext, null, interactId, true);

            photoPath = file.getAbsolutePath();
            if (iv_photo_picture != null) {
                // post queues the Glide load on the view's message queue rather than running it
                // inside the camera callback.
                iv_photo_picture.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mContext).load(file).into(iv_photo_picture);
                    }
                });
            }
            setViewState(VIEW_TAKE_PICTURE_STATE);

        } else {
            PhotoWallLog.snoTakePhoto(mContext, null, interactId, false);
            photoPath = "";
            showToast("拍照异常，请重试！");
            setViewState(VIEW_RESTART_PREVIEW_STATE);
        }
    }

    /**
     * Returns the rotation chosen by the orientation listener: 0 until a recognised angle is seen.
     */
    @Override
    public int getRotate() {
        return rotate;
    }

    /**
     * The transition is logged with the old viewState before the post. viewState itself changes
     * only when the runnable runs, so code that reads it right after this call still sees the
     * previous state. Widgets that a case does not mention keep their current visibility;
     * SUBMIT_SUCCESS, for example, leaves ll_submiting_parent untouched.
     */
    private void setViewState(final int state) {

        PhotoWallLog.snoTakePhotoState(mContext, null, interactId, viewState, state);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                viewState = state;
                switch (state) {
                    case VIEW_INIT_STATE://初始化拍照显示界面
                        iv_close_photo.setVisibility(View.VISIBLE);
                        tv_cutdown_time.setVisibility(View.VISIBLE);
                        camera_photo_container.setVisibility(View.VISIBLE);
                        iv_photo_picture.setVisibility(View.GONE);
                        view_focus.setVisibility(View.VISIBLE);
                        rl_takephoto_parent.setVisibility(View.VISIBLE);
                        tv_take_photo.setVisibility(View.VISIBLE);
                        tv_overturn.setVisibility(View.VISIBLE);
                        rl_submit_parent.setVisibility(View.GONE);
                        cl_submit_gold.setVisibility(View.GONE);
                        cl_preview_picture.setVisibility(View.GONE);
                        break;

                    case VIEW_TAKE_PICTURE_STATE://拍摄完成显示界面
                        iv_close_photo.setVisibility(View.VISIBLE);
                        tv_cutdown_time.setVisibility(View.VISIBLE);
                        camera_photo_container.setVisibility(View.VISIBLE);
                        iv_photo_picture.setVisibility(View.VISIBLE);
                        view_focus.setVisibility(View.GONE);
                        rl_takephoto_parent.setVisibility(View.GONE);
                        rl_submit_parent.setVisibility(View.VISIBLE);
                        tv_submit_photo.setVisibility(View.VISIBLE);
                        tv_re_photo.setVisibility(View.VISIBLE);
                        ll_submiting_parent.setVisibility(View.GONE);
                        cl_submit_gold.setVisibility(View.GONE);
                        cl_preview_picture.setVisibility(View.GONE);
                        break;

                    case VIEW_RESTART_PREVIEW_STATE://重新拍摄显示界面
                        iv_close_photo.setVisibility(View.VISIBLE);
                        tv_cutdown_time.setVisibility(View.VISIBLE);
                        camera_photo_container.setVisibility(View.VISIBLE);
                        iv_photo_picture.setVisibility(View.GONE);
                        view_focus.setVisibility(View.VISIBLE);
                        rl_takephoto_parent.setVisibility(View.VISIBLE);
                        tv_take_photo.setVisibility(View.VISIBLE);
                        tv_overturn.setVisibility(View.VISIBLE);
                        rl_submit_parent.setVisibility(View.GONE);
                        cl_submit_gold.setVisibility(View.GONE);
                        cl_preview_picture.setVisibility(View.GONE);
                        break;

                    case VIEW_SUBMITING_STATE://提交中显示界面
                        iv_close_photo.setVisibility(View.VISIBLE);
                        tv_cutdown_time.setVisibility(View.VISIBLE);
                        camera_photo_container.setVisibility(View.VISIBLE);
                        iv_photo_picture.setVisibility(View.VISIBLE);
                        view_focus.setVisibility(View.GONE);
                        rl_takephoto_parent.setVisibility(View.GONE);
                        rl_submit_parent.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the button's layout space, so the
                        // loading row does not shift the submit area.
                        tv_submit_photo.setVisibility(View.INVISIBLE);
                        ll_submiting_parent.setVisibility(View.VISIBLE);
                        tv_re_photo.setVisibility(View.GONE);
                        cl_submit_gold.setVisibility(View.GONE);
                        cl_preview_picture.setVisibility(View.GONE);
                        break;

                    // Only the gold panel stays visible; close and countdown are hidden, so there
                    // is no way to close from this view.
                    case VIEW_SUBMIT_SUCCESS_STATE://提交成功显示界面
                        iv_close_photo.setVisibility(View.GONE);
                        tv_cutdown_time.setVisibility(View.GONE);
                        camera_photo_container.setVisibility(View.GONE);
                        iv_photo_picture.setVisibility(View.GONE);
                        view_focus.setVisibility(View.GONE);
                        rl_takephoto_parent.setVisibility(View.GONE);
                        rl_submit_parent.setVisibility(View.GONE);
                        cl_submit_gold.setVisibility(View.VISIBLE);
                        cl_preview_picture.setVisibility(View.GONE);
                        break;

                    case VIEW_SUBMIT_FAIL_STATE://提交失败显示界面
                        iv_close_photo.setVisibility(View.VISIBLE);
                        tv_cutdown_time.setVisibility(View.VISIBLE);
                        camera_photo_container.setVisibility(View.VISIBLE);
                        iv_photo_picture.setVisibility(View.VISIBLE);
                        view_focus.setVisibility(View.GONE);
                        rl_takephoto_parent.setVisibility(View.GONE);
                        rl_submit_parent.setVisibility(View.VISIBLE);
                        tv_submit_photo.setVisibility(View.VISIBLE);
                        tv_re_photo.setVisibility(View.VISIBLE);
                        ll_submiting_parent.setVisibility(View.GONE);
                        cl_submit_gold.setVisibility(View.GONE);
                        cl_preview_picture.setVisibility(View.GONE);
                        break;

                    // Shows the thumbnail with the PhotoView hidden; VIEW_SHOW_PICTURE_STATE swaps
                    // the two.
                    case VIEW_AFTER_SUBMIT_STATE://提交成功后可预览图片显示界面
                        iv_close_photo.setVisibility(View.VISIBLE);
                        tv_cutdown_time.setVisibility(View.GONE);
                        camera_photo_container.setVisibility(View.GONE);
                        iv_photo_picture.setVisibility(View.GONE);
                        view_focus.setVisibility(View.GONE);
                        rl_takephoto_parent.setVisibility(View.GONE);
                        rl_submit_parent.setVisibility(View.GONE);
                        cl_submit_gold.setVisibility(View.GONE);
                        cl_preview_picture.setVisibility(View.VISIBLE);
                        iv_little_picture.setVisibility(View.VISIBLE);
                        pv_photo_pic.setVisibility(View.GONE);
                        break;

                    case VIEW_SHOW_PICTURE_STATE:
                        iv_close_photo.setVisibility(View.VISIBLE);
                        tv_cutdown_time.setVisibility(View.GONE);
                        camera_photo_container.setVisibility(View.GONE);
                        iv_photo_picture.setVisibility(View.GONE);
                        view_focus.setVisibility(View.GONE);
                        rl_takephoto_parent.setVisibility(View.GONE);
                        rl_submit_parent.setVisibility(View.GONE);
                        cl_submit_gold.setVisibility(View.GONE);
                        cl_preview_picture.setVisibility(View.VISIBLE);
                        iv_little_picture.setVisibility(View.GONE);
                        pv_photo_pic.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    /**
     * Returns true when the caller may close now. It returns false when it has just started a
     * forced submit, whose outcome arrives through onSubmitResult. Cases: uploaded, or still
     * capturing, gives true; a photo with a listener starts a forced submit and gives false; any
     * other case gives true.
     */
    public boolean checkViewState() {
        //uploadSuccess 成功后已经获取了金币，可以直接关闭 不再判断视图层级
        if (uploadSuccess) {
            return true;
        }

        if (viewState == VIEW_INIT_STATE || viewState == VIEW_RESTART_PREVIEW_STATE) {//相机未初始化或重新拍照
            return true;

        } else if (!TextUtils.isEmpty(photoPath)) {
            if (photoPagerListener != null && !TextUtils.isEmpty(photoPath)) {
                // The flag must be set before the upload or submit starts so the callbacks take
                // the forced path.
                compelSubmit = true;
                if (!TextUtils.isEmpty(aliImgUrl)) {
                    uploadImgToTeacher(aliImgUrl);

                } else {
                    photoPagerListener.onUploadImg(photoPath, new XesUploadListener(2, new File(photoPath)));
                }
                return false;
            }
            return true;

        } else {
            return true;
        }
    }

    /**
     * 显示提交中动画效果
     */
    private void showSubmitLoading() {
        // The animation repeats without end until clearSubmitLoading removes it.
        if (iv_submit_loading != null) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.live_business_photo_wall_submiting_anim);
            animation.setRepeatCount(Animation.INFINITE);
            iv_submit_loading.startAnimation(animation);
        }
    }

    /**
     * Removes the spinner animation. It is called on retake and in release.
     */
    private void clearSubmitLoading() {
        if (iv_submit_loading != null) {
            iv_submit_loading.clearAnimation();
        }
    }

    /**
     * 退出dialog弹框
     */
    public void showBackDialog() {
        // The text and both listeners are set again on every show. Confirm passes this pager to
        // the base class's onPagerClose; cancel only dismisses.
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
        }
        alertDialog.initInfo("确定退出答题吗？");
        alertDialog.setVerifyShowText("确定");
        alertDialog.setCancelShowText("取消");
        alertDialog.showDialog();
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPagerClose.onClose(PhotoWallPager.this);
            }
        });
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancelDialog();
            }
        });
    }

    /**
     * 删除文件
     */
    private void deleteImgFile() {
        // photoPath is emptied even when the file is already gone, so a later submit takes the
        // no-photo branch.
        if (!TextUtils.isEmpty(photoPath)) {
            File tempFile = new File(photoPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            photoPath = "";
        }
    }

    /**
     * Clears the upload state, deletes the photo, closes a showing dialog, stops the spinner and
     * releases the camera. uploadSuccess and viewState are left unchanged.
     */
    public void release() {
        aliImgUrl = "";
        compelSubmit = false;
        deleteImgFile();
        if (alertDialog != null && alertDialog.isDialogShow()) {
            alertDialog.cancelDialog();
            alertDialog = null;
        }
        clearSubmitLoading();
        releaseCamrea();
    }

    /**
     * 释放相机相关
     */
    private void releaseCamrea() {
        // After the first call cameraPreview is null, so a second call only disables the
        // orientation listener again.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        if (cameraPreview != null) {
            cameraPreview.closeSurfaceView();
            if (camera_photo_container != null) {
                camera_photo_container.removeView(cameraPreview);
            }
            cameraPreview = null;
        }
    }

    /**
     * 裁剪图片，当前不做裁剪，始终返回null
     */
    private Bitmap cropperBitmap(Bitmap originBitmap) {
        return null;
    }

    /**
     * 将图片旋转后保存到缓存目录
     */
    private File compressImgToSave(Bitmap bitmap, boolean compress, boolean compressByQuality) {
        // Builds a millisecond-timestamp .jpg name in the cache directory. Only compressByQuality
        // affects the output.
        String imgCacheName = System.currentTimeMillis() + ".jpg";
        File tempFile = new File(getAbleCacheDir(mContext), imgCacheName);
        return saveBitmap(bitmap, tempFile.getAbsolutePath(), compressByQuality);
    }

    /**
     * 获取缓存路径
     *
     * @param context 上下文
     * @return 文件夹
     */
    public static File getAbleCacheDir(Context context) {
        // Uses the app's external cache when external storage is mounted, otherwise the internal
        // cache.
        return isExternalStorageWritable() ? context.getExternalCacheDir() : context.getCacheDir();
    }

    /**
     * 判断是否可以存储
     *
     * @return 是否可以进行读写
     */
    private static boolean isExternalStorageWritable() {
        // MEDIA_MOUNTED is the state in which external storage can be both read and written.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Rotates first, then writes JPEG at quality 80 (true) or 100 (false), flushes and closes. Any
     * exception prints a stack trace and returns null, which onTakePhoto treats as a failed shot.
     * The finally block closes the stream again through CloseUtils.
     */
    public File saveBitmap(Bitmap bitmap, String fileName, boolean compressByQuality) {
        bitmap = rotateBitmap(bitmap);
        File tempFile = new File(fileName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            if (compressByQuality) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }

            bos.flush();
            bos.close();
            // The rotated bitmap is recycled once written, because callers use only the file.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return tempFile;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(bos);
        }
        return null;

    }

    private Bitmap rotateBitmap(Bitmap bitmap) {
        // rotate 0 turns the image -90° and rotate 180 turns it +90°; 90 and 270 add no turn. The
        // front camera then adds a horizontal mirror. For example, a 4000×3000 frame with rotate 0
        // comes out 3000×4000.
        Matrix matrix = new Matrix();
        matrix.reset();
        if (rotate == 0) {
            matrix.postRotate(-90);
        } else if (rotate == 180) {
            matrix.postRotate(90);
        }
        if (cameraFacing == CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        // Passing true filters the transformed pixels instead of copying the nearest ones.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void showToast(String content) {
        // Primary-school lives use BigLiveToast; every other case, including a missing
        // liveGetInfo, uses XESToastUtils.
        if (isPrimary()) {
            BigLiveToast.showToast(content, isPrimary());
        } else {
            XESToastUtils.showToast(content);
        }
    }

    private boolean isPrimary() {
        // Returns false when the pager was built without LiveGetInfo.
        if (liveGetInfo != null) {
            return liveGetInfo.isBigLivePrimarySchool();
        } else {
            return false;
        }
    }

    /**
     * 相机亮度监听判断
     */
    @Override
    public void onBrightnessCallback(boolean isDark) {

    }

    /**
     * 上传图片到后台
     */
    private void uploadImgToTeacher(String imgUrl) {
        // Takes the submit time for the log, then hands the URL to the listener with a fresh
        // UploadPhotoWallCallBack that handles the backend reply. Without a listener nothing is
        // sent.
        if (photoPagerListener != null) {
            submitPhotoTime = System.currentTimeMillis();
            photoPagerListener.onSubmitCallBack(imgUrl, new UploadPhotoWallCallBack());
        }
    }

    /**
     * 更新上传成功的界面
     */
    private void updataSubmitSuccessView(final int gold) {
        // A gold of 5, for example, shows "+5", plays the pop-in, switches to the success view,
        // releases the camera and hides the photo, all in one posted runnable. Because
        // setViewState posts again, the view change lands one message later.
        PhotoWallLog.snoReceive(mContext, liveAndBackDebug, interactId);
        if (cl_submit_gold != null && tv_gold != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    tv_gold.setText("+" + gold);
                    showSubmitSuccessAnimal();
                    setViewState(VIEW_SUBMIT_SUCCESS_STATE);
                    releaseCamrea();//释放资源
                    setIvPhotoPictureNone();//提交成功后，释放图片资源
                }
            });
        }

        //成功后可进行预览，正常点击提交才可以
        if (isPreviewPic && !compelSubmit) {
            // After 3000 ms the photo at photoPath, if still present, is loaded into both the
            // thumbnail and the PhotoView, and the view becomes the after-submit preview. This
            // branch does not call onSubmitResult.
            if (pv_photo_pic != null) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pv_photo_pic != null && iv_little_picture != null) {
                            File file = new File(photoPath);
                            if (file != null && file.exists()) {
                                Glide.with(mContext).load(file).into(iv_little_picture);
                                Glide.with(mContext).load(file).into(pv_photo_pic);
                            }
                            setViewState(VIEW_AFTER_SUBMIT_STATE);
                            setIvPhotoPictureNone();
                        }
                    }
                }, 3000);
            }

        } else {
            // For forced submits, or when preview is off, the listener gets success 3000 ms later,
            // so the gold panel stays visible for that long.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (photoPagerListener != null) {
                        photoPagerListener.onSubmitResult(true, compelSubmit);
                    }
                }
            }, 3000);
        }

    }

    /**
     * Scales the gold panel from 0.2 to full size while fading it in over 500 ms at a linear rate.
     */
    private void showSubmitSuccessAnimal() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(cl_submit_gold, "scaleX", new float[]{0.2f, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(cl_submit_gold, "scaleY", new float[]{0.2f, 1f});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(cl_submit_gold, "alpha", new float[]{0f, 1f});

        resultGoldAnimSet = new AnimatorSet();
        resultGoldAnimSet.play(scaleX).with(scaleY).with(alpha);
        resultGoldAnimSet.setInterpolator(new LinearInterpolator());
        resultGoldAnimSet.setDuration(500);
        resultGoldAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field on end or cancel means it is non-null only while an animation
                // is pending or running.
                if (resultGoldAnimSet != null) {
                    resultGoldAnimSet.removeAllListeners();
                    resultGoldAnimSet = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (resultGoldAnimSet != null) {
                    resultGoldAnimSet.removeAllListeners();
                    resultGoldAnimSet = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        resultGoldAnimSet.start();

    }

    /**
     * 隐藏拍照图片
     */
    private void setIvPhotoPictureNone() {
        // Posted to the view's queue, so the hide runs after any Glide load already queued there.
        // It hides the view but keeps its image.
        if (iv_photo_picture != null) {
            iv_photo_picture.post(new Runnable() {
                @Override
                public void run() {
                    if (iv_photo_picture != null && iv_photo_picture.getVisibility() != View.GONE) {
                        iv_photo_picture.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 提交成功后更新金币
     */
    private void setAchievementGold(final int gold) {
        // The try covers only the post call; the runnable runs later, outside it. The achievement
        // provider is looked up on the main thread and receives update type 2 with the gold count.
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //通知成就金币和提示
                    IAchievementAction IAchievementAction = ProxUtil.getProvide(mContext,
                            IAchievementAction.class);
                    if (IAchievementAction != null) {
                        UpdateRequest updateRequest = new UpdateRequest();
                        updateRequest.setUpdateType(2);
                        updateRequest.setGoldNum(gold);
                        IAchievementAction.update(updateRequest);
                    }
                }
            });
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
    }


    /**
     * Must be set before submit for any upload to start.
     */
    public void setPhotoPagerListener(PhotoPagerListener photoPagerListener) {
        this.photoPagerListener = photoPagerListener;
    }

    /**
     * The pager calls onUploadImg when no URL is cached and onSubmitCallBack with the URL, and
     * reports the final result through onSubmitResult with the forced flag. onPageClose is not
     * called by this class.
     */
    public interface PhotoPagerListener {
        void onPageClose();

        void onUploadImg(String photoPath, XesStsUploadListener xesListener);

        void onSubmitCallBack(String imgUrl, AbstractBusinessDataCallBack callBack);

        void onSubmitResult(boolean isSuccess, boolean isCompel);
    }

    /**
     * 上传阿里云图片状态
     */
    private class XesUploadListener implements XesStsUploadListener {
        /**
         * type and finalFile are stored from the constructor; the shown callbacks do not read
         * them.
         */
        private int type;
        private File finalFile;

        public XesUploadListener(int type, File finalFile) {
            this.type = type;
            this.finalFile = finalFile;
        }

        @Override
        public void onProgress(XesCloudResult result, int progress) {

        }

        @Override
        public void onSuccess(XesCloudResult result) {
            // The URL is logged, stored in aliImgUrl so a retry skips the upload, then submitted
            // to the backend.
            PhotoWallLog.snoUploadAliyun(mContext, liveAndBackDebug, interactId, true, result.getHttpPath(), startPhotoTime);
            aliImgUrl = result.getHttpPath();
            uploadImgToTeacher(result.getHttpPath());
        }

        @Override
        public void onError(XesCloudResult result) {
            // On a forced submit the failure goes only to the listener, with no toast. Otherwise a
            // toast and the fail view let the user retry or retake.
            PhotoWallLog.snoUploadAliyun(mContext, liveAndBackDebug, interactId, false, "upload-aliyun ErrorCode:" + result.getErrorCode() + " ,ErrorMsg:" + result.getErrorMsg(), startPhotoTime);
            uploadSuccess = false;
            if (compelSubmit) {
                if (photoPagerListener != null) {
                    photoPagerListener.onSubmitResult(false, compelSubmit);
                }
            } else {
                showToast("提交失败，请重试");
                setViewState(VIEW_SUBMIT_FAIL_STATE);
            }
        }
    }

    /**
     * 上传照片墙后台网络请求回调
     */
    private class UploadPhotoWallCallBack extends AbstractBusinessDataCallBack {

        /**
         * A null response returns at once, which also skips saving the submit record below. A
         * missing "gold" key leaves gold at 0; a body of {"gold":3} gives 3. A success sets
         * uploadSuccess, updates achievements and shows the success view.
         */
        @Override
        public void onDataSucess(Object... objects) {
            try {
                int gold = 0;
                ResponseEntity responseEntity = (ResponseEntity) objects[0];
                if (responseEntity == null) {
                    logger.i("onDataSucess : data == null");
                    return;
                }
                // Any cast or parse error lands in the catch and is reported, leaving the view as
                // it was.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (jsonObject != null && jsonObject.has("gold")) {
                    gold = jsonObject.optInt("gold");
                }
                PhotoWallLog.snoUploadTeacher(mContext, liveAndBackDebug, interactId, true, "gold:" + gold, submitPhotoTime);

                uploadSuccess = true;
                setAchievementGold(gold);//提交成功后更新金币
                updataSubmitSuccessView(gold);
            } catch (Exception e) {
                LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            }

            // Runs whether or not the first block threw. It saves the live id and interact id as a
            // JSON string under a user-scoped key; any failure here is reported and does not touch
            // the UI.
            try {
                JSONObject obj = new JSONObject();
                obj.put("liveid", liveGetInfo.getId());
                obj.put("interactId", interactId);
                ShareDataManager.getInstance().put("submit_live_photowall", obj + "",
                        ShareDataManager.SHAREDATA_USER);
            } catch (Exception e) {
                LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {//后台响应异常
            // Same split as the upload error path: a forced submit reports failure to the
            // listener, while a normal submit shows a toast and the fail view.
            super.onDataFail(errStatus, failMsg);
            PhotoWallLog.snoUploadTeacher(mContext, liveAndBackDebug, interactId, false, "upload-teacher errStatus:" + errStatus + " ,failMsg:" + failMsg, submitPhotoTime);
            uploadSuccess = false;
            if (compelSubmit) {
                if (photoPagerListener != null) {
                    photoPagerListener.onSubmitResult(false, compelSubmit);
                }
            } else {
                showToast("提交失败，请重试");
                setViewState(VIEW_SUBMIT_FAIL_STATE);
            }
        }

        /**
         * 带状态码的失败回调，状态码60902时按提交完成处理
         */
        @Override
        public void onDataFail(int errStatus, String failMsg, int status) {
            // For a normal submit with status 60902, the server message is shown,
            // onSubmitResult(true, false) is called and setViewState is not called. A forced
            // submit with another status gives onSubmitResult(false, true). Any other normal
            // failure shows the generic toast and the fail view.
            super.onDataFail(errStatus, failMsg, status);
            PhotoWallLog.snoUploadTeacher(mContext, liveAndBackDebug, interactId, false, "upload-teacher errStatus:" + errStatus + " ,failMsg:" + failMsg + " ,code:" + status, submitPhotoTime);
            uploadSuccess = false;
            // Status 60902 is reported to the listener as a success, not as a failure. The server
            // message is shown only for a normal submit, and a forced submit reports its outcome
            // without a toast.
            if (status == 60902 || compelSubmit) {
                if (!compelSubmit) {
                    showToast(failMsg);
                }
                if (photoPagerListener != null) {
                    photoPagerListener.onSubmitResult(status == 60902, compelSubmit);
                }
            } else {
                showToast("提交失败，请重试");
                setViewState(VIEW_SUBMIT_FAIL_STATE);
            }
        }
    }
}
