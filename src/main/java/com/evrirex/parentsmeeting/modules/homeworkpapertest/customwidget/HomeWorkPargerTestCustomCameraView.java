/*
 * Wraps a camera control bar as a RelativeLayout, with a shutter button, a flash button that
 * doubles as a retake button, an album button and a frame that previews the taken picture. The bar
 * switches between a take-picture state and a next-step state through light_status and
 * button_status: showPicture and setNextButtonVisible enter the next-step state, and hidePicture
 * and reTakePicture leave it. Capture itself is handed to TakePictureListener, while an
 * OrientationEventListener records the device rotation in mOrientation. The host then calls
 * showPicture(path, true), which rotates the saved file by that angle, rewrites it and displays
 * it. A next-step tap goes to NextQuestionListener, and the album button opens a single-image
 * gallery picker with request code 188.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.luck.picture.lib.config.PictureMimeType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageprocessor.camera.CameraManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;

public class HomeWorkPargerTestCustomCameraView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * Also records which mode the flash button is in: RETAKE means a tap retakes the picture
     * instead of toggling the flash, so onClick checks it before calling light().
     */
    private LIGHT_STATUS light_status;
    private FrameLayout fl_picture;
    private ImageView mIvPicture;
    private ImageView mIvAlbumn;
    /**
     * TAKE_PICTURE makes the shutter start a capture; NEXT_STEP makes it reset the bar and hand
     * off to mQuestionListener.
     */
    private BUTTON_STATUS button_status;
    private TakePictureListener takePictureListener;
    private ImageView ivLight;
    private Button imgBtnShutter;
    /**把旋转角度赋值给他*/
    private int mOrientation = 0;
    private NextQuestionListener mQuestionListener;
    private static final int GET_BITMAP_SUCCESS = 3;
    /**
     * When this or mIsFromAnswer is true, the shutter label in the next-step state reads 完成
     * instead of 下一题.
     */
    private boolean lastTestPager;
    /**
     * Only ever set to true, through setmIsFromAnswer, which setSource calls for the
     * MyAnswerActivity source.
     */
    private boolean mIsFromAnswer;
    /**
     * Replaced on each capture by startOrientationChangeListener, which first disables the
     * previous listener; disabled again in onDetachedFromWindow.
     */
    private OrientationEventListener mOrientationListener;

    public void setLastTestPager(boolean lastTestPager) {
        this.lastTestPager = lastTestPager;
    }

    public void setmIsFromAnswer(){
        this.mIsFromAnswer = true;
    }

    public enum LIGHT_STATUS {
        LIGHT_ON,LIGHT_OFF,RETAKE
    }

    public enum BUTTON_STATUS {
        TAKE_PICTURE,NEXT_STEP
    }

    public HomeWorkPargerTestCustomCameraView(Context context) {
        super(context);
        init(context);
    }

    public HomeWorkPargerTestCustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeWorkPargerTestCustomCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors go through here, so every instance starts with the flash icon off and
     * the shutter in the take-picture state.
     */
    private void init(Context context) {
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.custom_view_homework_pager_test_camera, this);
        mIvAlbumn = view.findViewById(R.id.iv_activity_capture_albumn_custom_view);
        ivLight = view.findViewById(R.id.iv_activity_capture_light_custom_view);
        imgBtnShutter = view.findViewById(R.id.btn_activity_capture_shutter_custom_view);
        mIvPicture = view.findViewById(R.id.iv_activity_capture_picture_custom_view);
        ivLight.setImageResource(R.drawable.flash_off_bg_homework);
        mIvAlbumn.setImageResource(R.drawable.album_homework);
        fl_picture = view.findViewById(R.id.fl_activity_capture_picture_custom_view);
        light_status = LIGHT_STATUS.LIGHT_OFF;
        button_status = BUTTON_STATUS.TAKE_PICTURE;
    }


    private void initListener() {
        ivLight.setOnClickListener(this);
        imgBtnShutter.setOnClickListener(this);
        mIvAlbumn.setOnClickListener(this);
    }
    /**
     * Only reached from onClick while light_status is LIGHT_OFF or LIGHT_ON; it flips the icon,
     * the camera flash and the state together so the three stay in step.
     */
    private void light() {
        if (LIGHT_STATUS.LIGHT_OFF == light_status) {
            ivLight.setImageResource(R.drawable.flash_open_bg_homework);
            CameraManager.get().openLight();
            light_status = LIGHT_STATUS.LIGHT_ON;
        } else {
            ivLight.setImageResource(R.drawable.flash_off_bg_homework);
            CameraManager.get().offLight();
            light_status = LIGHT_STATUS.LIGHT_OFF;
        }
    }

    /**
     * Resets only the icon and the state, not the camera flash, and does nothing in the next-step
     * state so the retake icon shown there is kept.
     */
    public void resetLightResource(){
        if (button_status == BUTTON_STATUS.TAKE_PICTURE){
            ivLight.setImageResource(R.drawable.flash_off_bg_homework);
            light_status = LIGHT_STATUS.LIGHT_OFF;
        }
    }

    /**
     * Unlike resetLightResource, this also switches the camera flash off and ignores
     * button_status.
     */
    public void offCameraLight(){
        ivLight.setImageResource(R.drawable.flash_off_bg_homework);
        CameraManager.get().offLight();
        light_status = LIGHT_STATUS.LIGHT_OFF;
    }

    /**
     * Returns the whole bar to the take-picture state, re-enables the shutter and lets the
     * listener restart capture; the preview frame is hidden last.
     */
    private void reTakePicture(){
        light_status = LIGHT_STATUS.LIGHT_OFF;
        if (CameraManager.get() != null) {
            CameraManager.get().offLight();
        }
        button_status = BUTTON_STATUS.TAKE_PICTURE;
        ivLight.setImageResource(R.drawable.flash_off_bg_homework);
        mIvAlbumn.setImageResource(R.drawable.album_homework);
        imgBtnShutter.setBackgroundResource(R.drawable.homepapertest_camera_capture_icon);
        imgBtnShutter.setText("");
        imgBtnShutter.setEnabled(true);
        if (takePictureListener != null){
            takePictureListener.reTakePicture();
        }
        fl_picture.setVisibility(GONE);
    }

    public void setNextQuestionListener(NextQuestionListener mQuestionListener){
        this.mQuestionListener = mQuestionListener;
    }

    public void showPicture(String path,boolean isLocalFile){
        urlToBitmap(path,isLocalFile);
    }

    /**
     * Enters the next-step state: RETAKE turns the flash button into retake, and NEXT_STEP makes
     * the shutter move on to the next question.
     */
    public void showPicture(){
        if (fl_picture.getVisibility() != View.VISIBLE){
            fl_picture.setVisibility(VISIBLE);
            mIvPicture.setVisibility(VISIBLE);
        }
        light_status = LIGHT_STATUS.RETAKE;
        button_status = BUTTON_STATUS.NEXT_STEP;
        imgBtnShutter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_grandient_f0773c_to_f13232));
        imgBtnShutter.setText(mIsFromAnswer || lastTestPager ? "完成" : "下一题");
        ivLight.setImageResource(R.drawable.homeworkpapertest_task_restart_icon_normal);
        mIvAlbumn.setImageResource(R.drawable.ic_homework_papertest_red_album);
    }


    /**
     * Mirror of showPicture that also restarts the camera preview through CameraManager before
     * hiding the preview frame and image.
     */
    public void hidePicture(){
        light_status = LIGHT_STATUS.LIGHT_OFF;
        button_status = BUTTON_STATUS.TAKE_PICTURE;
        imgBtnShutter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.homepapertest_camera_capture_icon));
        imgBtnShutter.setText("");
        ivLight.setImageResource(R.drawable.flash_off_bg_homework);
        mIvAlbumn.setImageResource(R.drawable.album_homework);
        CameraManager.get().startPreview();
        fl_picture.setVisibility(GONE);
        mIvPicture.setVisibility(GONE);
    }

    /**
     * Sets canClick back to true before anything else, so the buttons respond again even when
     * decoding fails and the method returns early.
     */
    public void urlToBitmap(String url, boolean isLocalFile) {
        canClick = true;
        if (isLocalFile){
            final Bitmap decodeFile = BitmapFactory.decodeFile(url);
            // A local file that cannot be decoded stops here and leaves the bar in its current
            // state.
            if (decodeFile == null){
                return;
            }
            // Each case adds 90 to the recorded orientation, wrapping at 360; for example 90 gives
            // 180 and 270 gives 0. mOrientation only ever holds 0, 90, 180 or 270, so the default
            // branch is not reached.
            switch (mOrientation) {
                case 0:
                    rotatePic(url,90);
                    break;
                case 90:
                    rotatePic(url,180);
                    break;
                case 180:
                    rotatePic(url,270);
                    break;
                case 270:
                    rotatePic(url,0);
                    break;
                default:
                    break;
            }
        }else {
            // A remote image is loaded without the disk cache and shown without any rotation, and
            // the bar then switches to the next-step state.
            ImageLoader.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvPicture);
            showPicture();
        }
    }

    public void setTakePictureListener(TakePictureListener takePictureListener) {
        this.takePictureListener = takePictureListener;
    }


    /**
     * Changes only the icons, the shutter background and label, and the preview frame's
     * visibility; light_status and button_status are left as they are. State 0 is the take-picture
     * look, 1 is the next-question look and 2 is the finished look.
     */
    public void showCameraView(int showState) {
        switch (showState) {
            //隐藏预览图片
            case 0:
                ivLight.setImageResource(R.drawable.flash_off_bg_homework);
                fl_picture.setVisibility(View.GONE);
                imgBtnShutter.setBackgroundResource(R.drawable.homepapertest_camera_capture_icon);
                mIvAlbumn.setImageResource(R.drawable.album_homework);
                break;
            //下一题
            case 1:
                ivLight.setImageResource(R.drawable.homeworkpapertest_task_restart_icon_normal);
                fl_picture.setVisibility(View.VISIBLE);
                imgBtnShutter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_grandient_f0773c_to_f13232));
                imgBtnShutter.setText("下一题");
                mIvAlbumn.setImageResource(R.drawable.ic_homework_papertest_red_album);
                break;
            //完成
            case 2:
                ivLight.setImageResource(R.drawable.homeworkpapertest_task_restart_icon_normal);
                fl_picture.setVisibility(View.VISIBLE);
                imgBtnShutter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_grandient_f0773c_to_f13232));
                imgBtnShutter.setText("完成");
                mIvAlbumn.setImageResource(R.drawable.ic_homework_papertest_red_album);
                break;
            default:
                break;
        }
    }

  /**
   * Builds a rotated, filtered copy with createBitmap. If that runs out of memory, the input is
   * returned unrotated.
   */
  public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (resizedBitmap == null) {
            resizedBitmap = bitmap;
        }
        // The input is recycled only when a new bitmap was produced, so the caller never gets back
        // a recycled bitmap.
        if (bitmap != resizedBitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;

    }
  /**
   * Exposes the shutter so the host can change it, for example to enable or disable it during
   * capture.
   */
  public Button getTakePictureButton(){
      return imgBtnShutter;
  }


    private static class MyHandler extends Handler {
        private SoftReference<HomeWorkPargerTestCustomCameraView> mRefrence;

        MyHandler(HomeWorkPargerTestCustomCameraView activity) {
            mRefrence = new SoftReference<HomeWorkPargerTestCustomCameraView>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final HomeWorkPargerTestCustomCameraView customCameraView = mRefrence.get();
            switch (msg.what) {
                case GET_BITMAP_SUCCESS:

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * onTakePicture returning false means no capture started, and onClick re-enables taps at once.
     * Returning true keeps taps blocked until urlToBitmap or setNextButtonVisible runs.
     */
    public interface  TakePictureListener {
        void  beforeTakePicture();

        boolean  onTakePicture();

        void  afterTakePicture();
        void reTakePicture();
    }

    /**
     * Receives the shutter button after onClick has already reset the bar through showCameraView.
     */
    public interface  NextQuestionListener {
        void  nextPage(View v);
        }


    /**
     * Shared by all three buttons, so a tap on any of them starts the 2000 ms window for the
     * others.
     */
    private long lastClickTime;
    /**
     * False only between the start of a capture and the handling of its picture, while the shutter
     * waits on TakePictureListener.
     */
    private boolean canClick = true;
    String source;

    /**
     * The MyAnswerActivity source also switches the next-step label to 完成 and makes the shutter
     * use the finished look.
     */
    public void setSource(String source) {
        this.source = source;
        if ("MyAnswerActivity".equals(source)){
            setmIsFromAnswer();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int i = v.getId();
        long currentTimeMillis = System.currentTimeMillis();
        // Drops a tap that comes within 2000 ms of the last accepted one, or while a capture is
        // pending. For example, a tap at 1500 ms after the previous one is ignored. The dropped
        // tap is still reported to the analytics helper before returning.
        if( currentTimeMillis - lastClickTime < 2000 || !canClick){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only accepted taps move the window forward, so repeated fast tapping cannot keep
        // extending the block.
        lastClickTime = currentTimeMillis;
        if (i == R.id.btn_activity_capture_shutter_custom_view) {
            if (button_status == BUTTON_STATUS.TAKE_PICTURE) {
                //监听旋转
                startOrientationChangeListener();
                // canClick is set back to true when the captured image is handled or the capture
                // is not started, so all three buttons ignore taps until then.
                canClick = false;
                if (takePictureListener == null || !takePictureListener.onTakePicture()) {
                    canClick = true;
                }
                // Only the icon and the state are reset here; unlike offCameraLight, CameraManager
                // is not told to switch the flash off.
                ivLight.setImageResource(R.drawable.flash_off_bg_homework);
                light_status = LIGHT_STATUS.LIGHT_OFF;
            } else {
                // Without a listener a next-step tap does nothing. With one, the bar is reset to
                // the finished look for the MyAnswerActivity source and to the take-picture look
                // otherwise, before the listener is called.
                if (mQuestionListener != null){
                    if ("MyAnswerActivity".equals(source)){
                        showCameraView(2);
                    }else {
                        showCameraView(0);
                    }
                    mQuestionListener.nextPage(imgBtnShutter);
                }

            }
        } else if (i == R.id.iv_activity_capture_light_custom_view) {
            // The flash button has two roles chosen by light_status: toggling the flash in the
            // take-picture state, or retaking in the next-step state.
            if (light_status == LIGHT_STATUS.LIGHT_OFF || light_status == LIGHT_STATUS.LIGHT_ON){
                light();
            }else if (light_status == LIGHT_STATUS.RETAKE){
                button_status = BUTTON_STATUS.TAKE_PICTURE;
                // Restores the take-picture state and logs a business event for the retake through
                // UmsAgentManager.
                reTakePicture();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.homeworkpapertest_1107006));
            }

        }  else if (i == R.id.iv_activity_capture_albumn_custom_view) {
            // Opening the album is still subject to the tap window and to canClick.
            openAlbum();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Starts tracking the device rotation each time a capture begins, so mOrientation holds the
     * latest angle when urlToBitmap later reads it.
     */
    private void startOrientationChangeListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        mOrientationListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Buckets the raw angle to the nearest quarter turn, for example 100 gives 90 and
                // 350 gives 0. ORIENTATION_UNKNOWN (-1), reported when the device lies flat, falls
                // to the last branch and gives 0.
                if (((rotation >= 0) && (rotation <= 45)) || (rotation > 315)) {
                    rotation = 0;
                } else if ((rotation > 45) && (rotation <= 135)) {
                    rotation = 90;
                } else if ((rotation > 135) && (rotation <= 225)) {
                    rotation = 180;
                } else if ((rotation > 225) && (rotation <= 315)) {
                    rotation = 270;
                } else {
                    rotation = 0;
                }
                if (rotation == mOrientation) {
                    return;
                }
                mOrientation = rotation;
            }
        };
        mOrientationListener.enable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops sensor callbacks once the view leaves the window, so the listener does not keep
        // running after the view is removed.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /**
     * Decodes and rotates the image, deletes the original file, then writes the rotated bitmap
     * back to the same path through saveCameraImg, passing the negated angle for the display check
     * there. If the delete fails, only the preview image is cleared and the bar stays in the
     * take-picture state.
     */
    private void rotatePic(final String imagePath, final int degress) {
        final Bitmap rotaingImageView = rotaingImageView(degress, BitmapFactory.decodeFile(imagePath));
            boolean b = FileUtils.deleteFile(imagePath);
            if (b) {
                // 在这里将修改后的bitmap保存成文件
                saveCameraImg(rotaingImageView, mContext,imagePath, -degress);
            } else {
                // 删除失败
                mIvPicture.setImageBitmap(null);
            }
    }


    /**
     * 照相后保存方法
     */
    public void saveCameraImg(Bitmap bitmap, Context mContext, final String imagePath, int degress) {
        // Makes sure the parent folder of imagePath exists; when it cannot, a toast is shown and
        // nothing is written or displayed.
        File createOrExistsSDCardDirForFile = FileUtils.createOrExistsSDCardDirForFile(imagePath);
        if (createOrExistsSDCardDirForFile == null) {
            XESToastUtils.showToast(mContext, "目标文件夹为空");
        } else {
            File file = new File(imagePath);
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Overwrites imagePath with the rotated bitmap as JPEG at quality 75, so the file
                // on disk keeps the rotation.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                out.flush();
                out.close();
                final Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
                // Reads the file back and turns it back by the negated angle, only to decide how
                // to display it. For example, a 4000x3000 capture saved after a 90 degree turn is
                // 3000x4000, and turning it back gives 4000x3000 again.
                final Bitmap rotaingImageView = rotaingImageView(degress, decodeFile);
                // If the turned-back image is wider than tall, it is turned a further 90 degrees
                // and shown directly. Otherwise the saved file is loaded from its path with the
                // disk cache off.
                if (rotaingImageView.getWidth() > rotaingImageView.getHeight()) {
                    final Bitmap rotaingImageView2 = rotaingImageView(90, rotaingImageView);
                    mIvPicture.setImageBitmap(rotaingImageView2);
                } else {
                    ImageLoader.with(mContext).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvPicture);
                }
                // The 90 degree turn already recycles its input when it produces a new bitmap, so
                // this check avoids recycling the same bitmap twice.
                if (!rotaingImageView.isRecycled()) {
                    rotaingImageView.recycle();
                }
                setNextButtonVisible();
            } catch (Exception e) {
                mIvPicture.setImageBitmap(null);
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置按钮显示为下一题或完成
     */
    public void setNextButtonVisible(){
        // On top of showPicture, this re-enables the shutter and sets canClick back to true,
        // ending the lock that onClick set when the capture began.
        showPicture();
        button_status = BUTTON_STATUS.NEXT_STEP;
        if (mIsFromAnswer || lastTestPager){
            imgBtnShutter.setText("完成");
        }else {
            imgBtnShutter.setText("下一题");
        }
        imgBtnShutter.setEnabled(true);
        canClick = true;
    }

    /**
     * Casts mContext to Activity, so this view must be created with an Activity context. The
     * gallery allows exactly one image, with no crop and no camera entry, and the selection comes
     * back to that Activity under request code 188.
     */
    private void openAlbum() {
        PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create((Activity)mContext)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true), 0.7f)// 图片列表点击 缩放效果
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true), 400, 400)// 是否压缩
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer( false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(70)// 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(188);
    }






}
