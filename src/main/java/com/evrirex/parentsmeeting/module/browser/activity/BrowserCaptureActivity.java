/*
 * Runs a full-screen camera screen that collects photos of written work and passes them back
 * through a static OnConfirmListener. Frames come from a live camera preview or from the gallery.
 * Each one passes through the in-screen crop view, then is shrunk, JPEG-compressed and saved to
 * the cache. The saved path is added to answerList, a horizontal list that can be reordered and
 * holds up to four images, and commit sends the list with the dialog's parameters. When
 * businessType is 1, the single cropped photo goes to onAiCallBack instead. The CameraManager
 * singleton and the CaptureActivityHandler are opened on resume, once a surface exists, and closed
 * on pause, so every capture and focus call depends on that order.
 */
package com.evrirex.parentsmeeting.module.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageprocessor.camera.CameraManager;
import com.evrirex.lib.imageprocessor.camera.CaptureActivityHandler;
import com.evrirex.lib.imageprocessor.camera.FocusView;
import com.evrirex.lib.imageprocessor.camera.ICaptureImplCallBack;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.adapter.BrowserAnswerImgAdapter;
import com.evrirex.parentsmeeting.module.browser.adapter.BrowserItemTouchHelper;
import com.evrirex.parentsmeeting.module.browser.crop.CaptureCommitDialog;
import com.evrirex.parentsmeeting.module.browser.crop.CropImageView;
import com.evrirex.parentsmeeting.module.browser.crop.CropListener;
import com.evrirex.parentsmeeting.module.browser.entity.AiWriteRequireEntity;
import com.evrirex.parentsmeeting.module.browser.http.BrowserCaptureHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 批改作业，内容截取界面
 */
public class BrowserCaptureActivity extends XesBaseActivity implements SurfaceHolder.Callback, ICaptureImplCallBack {
    private static final String TAG = "BrowserCaptureActivity";
    /**
     * businessType value that isAiComposition tests for; it switches the screen to one photo per
     * round, with no answer list and no commit dialog.
     */
    private static final int BUSINESS_AI_WRITER_ASSISTANT = 1;
    private DataLoadView dataLoadView;
    private DataLoadEntity dataLoadEntity;
    private FrameLayout flContainer;//扫描控件
    private FocusView mIvFocus;// 扫描边界的宽度
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; startCamera reads it to decide
     * between opening the camera now and waiting for the surface callback.
     */
    private boolean mHasSurface;//是否创建了SurFaceView
    /**
     * Created in initCamera only after the camera driver opens, and also stored in
     * CameraManager.handler; closeCamera stops it and nulls it so the next initCamera builds a
     * fresh one.
     */
    private CaptureActivityHandler mCaptureHandler;
    private ImageView mIvExit, mIvAlbumn;
    private PhotoView ivPicture;
    private ImageView ivCropConfirm, ivCropCancel, ivCropPreview;
    private ConstraintLayout clsOperate;
    private CropImageView ivCrop;
    private BrowserAnswerImgAdapter adapter;
    private ItemTouchHelper touchHelper;
    private RecyclerView rvAnswer;
    private MediaPlayer mMediaPlayer;
    /**
     * Commit dialog taken from the layout; it is filled from requireEntity and reports back
     * through OnCommitListener.
     */
    private CaptureCommitDialog dialog;

    private TextView tvCommit;
    private TextView tvTakePicture;

    private SurfaceView surfaceView;


    /**
     * Status codes for setStatus: STATUS_CAMERA shows the live preview and STATUS_CONFIRM shows a
     * loaded still image.
     */
    private static final int STATUS_CAMERA = 0;
    private static final int STATUS_CONFIRM = 1;


    private static final float BEEP_VOLUME = 0.5f;//声音大小

    /**
     * Vibration length in milliseconds, passed to Vibrator.vibrate.
     */
    private static final long VIBRATE_DURATION = 200L;


    /**
     * Static, so one listener is shared by every instance of this screen; each call to start
     * replaces it before the activity is launched.
     */
    private static OnConfirmListener onConfirmListener;

    private boolean mPlayBeep;//当得到扫码结果时，播放声音的标志位
    /**
     * Set to true on every startCamera; unlike mPlayBeep it does not depend on the ringer mode.
     */
    private boolean mVibrate;
    /**
     * Orientation read once in onCreate; initPreviewSize and cropCameraBitmap use it to choose
     * between filling the window (landscape) and matching the camera aspect (portrait).
     */
    private int ori;
    /**
     * Gallery paths that contain this text are used where they are; all other picked files are
     * first copied into the HOMEWORK_CACHE_DIR cache folder.
     */
    private final String LUBAN_DISK_CACHE = "luban_disk_cache";
    private final String HOMEWORK_CACHE_DIR = "homework";


    public int getX() {
        return mX;
    }

    public void setX(int mX) {
        this.mX = mX;
    }

    public int getY() {
        return mY;
    }

    public void setY(int mY) {
        this.mY = mY;
    }

    private int mX = 0;
    private int mY = 0;
    /**
     * Torch state behind the light button; it starts off, and the button flips it and the icon
     * even when CameraManager.get() is null.
     */
    private boolean isLightOn = false;
    /**
     * Size of the visible window frame, recorded by initPreviewSize; both stay 0 until a camera
     * has been opened and sized.
     */
    private int previewHeight = 0;
    private int previewWidth = 0;

    /**
     * Only read in cropCameraBitmap; at its initial 0 the captured photo is rotated by (0 + 90) %
     * 360 = 90 degrees.
     */
    private int sensorAngle = 0;
    /**
     * Last angle given to rotate(); -1 ensures the first call never matches and so always
     * animates.
     */
    private int iconAngle = -1;

    private int businessType;
    private BrowserCaptureHttpManager httpManager;
    private int subjectId;
    private int useBorderCheck;
    /**
     * Writing requirements parsed from the requestGrade response; null until a successful response
     * with a "root" object arrives.
     */
    private AiWriteRequireEntity requireEntity;
    private int sessionId;

    /**
     * Stores the callback in the static field before launching, so it is in place when the new
     * activity commits; extras not set here are read back as 0 in initParam.
     */
    public static void start(Context context, int subjectId, int useBorderCheck, int businessType, int sessionId,
                             OnConfirmListener callBack) {
        Intent intent = new Intent(context, BrowserCaptureActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("useBorderCheck", useBorderCheck);
        intent.putExtra("businessType", businessType);
        intent.putExtra("sessionId", sessionId);
        setConfirmCallBack(callBack);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so the no-title and
        // full-screen flags come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ori = getResources().getConfiguration().orientation;
        setContentView(R.layout.activity_browser_capture);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initParam must run before initView, because initView's requestMsgData(false) uses
        // httpManager and subjectId; initViewParams then creates dataLoadEntity.
        initParam();
        initView();
        initViewParams();
        initEvent();

        // Main-looper handler used by rotateIcon to post the icon animation; onDestroy removes its
        // pending runnables.
        rotateHandler = new Handler(Looper.getMainLooper());
    }

    private boolean isAiComposition() {
        return businessType == BUSINESS_AI_WRITER_ASSISTANT;
    }

    /**
     * Missing extras fall back to 0, so a caller that omits businessType gets the multi-photo
     * flow.
     */
    private void initParam() {
        Intent intent = getIntent();
        subjectId = intent.getIntExtra("subjectId", 0);
        useBorderCheck = intent.getIntExtra("useBorderCheck", 0);
        businessType = intent.getIntExtra("businessType", 0);
        sessionId = intent.getIntExtra("sessionId", 0);

        httpManager = new BrowserCaptureHttpManager(mContext);
    }

    /**
     * Fetches the writing requirements for subjectId. With showDialog true it first shows a
     * loading state, then opens the commit dialog with the result. If the response has no "root",
     * requireEntity keeps its old value, which may be null, and that value is still passed to
     * dialog.show.
     */
    private void requestMsgData(final boolean showDialog) {
        if (showDialog && dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        httpManager.requestGrade(subjectId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // All three outcomes post webDataSuccess, so the loading state started above ends
                // the same way whether or not the request worked.
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                JSONObject root = jsonObject.optJSONObject("root");
                if (root != null) {
                    requireEntity = JsonUtil.jsonToObject(root.toString(), AiWriteRequireEntity.class);
                } else {
                    XesToastUtils.showToast("获取写作要求失败");
                }

                // Only the commit-button path asks for the dialog; the prefetch from initView just
                // fills requireEntity.
                if (showDialog) {
                    dialog.show(requireEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XesToastUtils.showToast("获取写作要求失败");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XesToastUtils.showToast("获取写作要求失败");
            }
        });
    }

    /**
     * Binds the views, styles the loading view once after the first layout, and wires the commit
     * dialog to the static listener. It then builds the horizontal, draggable answer list and
     * prefetches the requirements without showing a dialog.
     */
    private void initView() {
        flContainer = findViewById(R.id.fl_activity_homework_capture);
        mIvFocus = findViewById(R.id.fv_activity_homework_capture_focus);
        mIvExit = findViewById(R.id.iv_activity_homework_capture_exit);
        mIvAlbumn = findViewById(R.id.iv_activity_homework_capture_albumn);
        tvTakePicture = findViewById(R.id.tv_activity_homework_capture_shutter);
        ivPicture = findViewById(R.id.iv_activity_homework_capture_camera_save_bitmap);
        ivCropPreview = findViewById(R.id.iv_crop_preview);
        clsOperate = findViewById(R.id.cls_crop_opt_area);
        ivCrop = findViewById(R.id.iv_crop);
        ivCropConfirm = findViewById(R.id.iv_activity_homework_capture_crop_confirm);
        ivCropCancel = findViewById(R.id.iv_activity_homework_capture_crop_cancel);
        rvAnswer = findViewById(R.id.rv_activity_homework_capture_answer);
        mIvLight = findViewById(R.id.iv_activity_homework_capture_light);
        tvCommit = findViewById(R.id.tv_activity_homework_capture_commit);
        dataLoadView = findViewById(R.id.data_load_view);
        // The listener removes itself at the end of its first call, so the styling runs exactly
        // once, after the views have been laid out.
        tvCommit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dataLoadView.setLayoutType(1);
                dataLoadView.setShowLoadingBackground(false);
                dataLoadView.setLoadingTextTips("加载中...");
                dataLoadView.setWebErrorTipResource("加载失败，重新试试");
                dataLoadView.setLoadingBackgroundRes(R.color.COLOR_FFFFFF);
                dataLoadView.setBackGroundColor(R.color.COLOR_FFFFFF);
                tvCommit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        dialog = findViewById(R.id.commit_dialog);
        dialog.setOnCommitListener(new CaptureCommitDialog.OnCommitListener() {
            @Override
            public void onCommit(HashMap<String, Object> parmasMap) {
                // Sends the current answerList, in its current order, together with the dialog's
                // parameter map and this activity.
                if (onConfirmListener != null) {
                    onConfirmListener.onConf(answerList, parmasMap, BrowserCaptureActivity.this);
                }
            }

            @Override
            public void onItemSelect(int pos) {

            }
        });
        // The adapter and the drag helper both get the same answerList object that onCommit later
        // passes on, so reordering in the list changes the order that is committed.
        adapter = new BrowserAnswerImgAdapter(mContext, answerList);
        touchHelper = new ItemTouchHelper(new BrowserItemTouchHelper(adapter, answerList));

        rvAnswer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvAnswer.setAdapter(adapter);
        touchHelper.attachToRecyclerView(rvAnswer);

        // Prefetch, so a later commit tap can open the dialog at once if requireEntity and its
        // children have already arrived.
        requestMsgData(false);
    }

    /**
     * Paths of the saved cropped images; the shutter and album buttons stop adding once the
     * adapter holds 4.
     */
    private ArrayList<String> answerList = new ArrayList<>();

    private void initEvent() {
        mIvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowserCaptureActivity.this.finish();
            }
        });

        // An empty click listener makes the crop operation area clickable, so taps on it are
        // consumed and do not fall through to the preview beneath.
        clsOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Three cases: no photos gives a toast; requirements with children already loaded open the
        // dialog directly; otherwise they are fetched again with the loading state and the dialog.
        tvCommit.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (adapter.getItemCount() <= 0) {
                    XesToastUtils.showToast("请先拍照");
                } else if (requireEntity != null && requireEntity.getChildren() != null) {
                    dialog.show(requireEntity);
                } else {
                    requestMsgData(true);
                }
            }
        });

        mIvLight.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (isLightOn) {
                    isLightOn = false;
                    mIvLight.setImageResource(R.drawable.icon_browser_camera_light_off);
                    if (CameraManager.get() != null) {
                        CameraManager.get().offLight();
                    }
                } else {
                    isLightOn = true;
                    mIvLight.setImageResource(R.drawable.icon_browser_camera_light_on);
                    if (CameraManager.get() != null) {
                        CameraManager.get().openLight();
                    }
                }
            }
        });

        // The crop view returns the cropped bitmap; it is downscaled, compressed, saved and then
        // routed either to the AI callback or into the answer list.
        ivCropConfirm.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                ivCrop.crop(new CropListener() {
                    @Override
                    public void onFinish(Bitmap bitmap) {
                        if (bitmap == null) {
                            XesToastUtils.showToast("图片裁剪失败");
                            return;
                        }
                        buryClickSubmit();
                        //进行宽高的压缩
                        System.out.println("bitmap.getWidth() = " + bitmap.getWidth() + " " +
                                "bitmap.getHeight() = " + bitmap.getHeight());
                        // Caps the longer side at 4096 and keeps the aspect ratio; for example,
                        // 6000x3000 gives scale 4096/6000 ≈ 0.683 and ends up as 4096x2048.
                        if (bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096) {
                            XesLog.d("HomeworkCaptureActivity", "进行宽高压缩");
                            float maxSize = 4096f;
                            float scale;
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                scale = maxSize / bitmap.getWidth();
                            } else {
                                scale = maxSize / bitmap.getHeight();
                            }

                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                                    (int) (bitmap.getHeight() * scale), true);
                        }
                        //内存压缩
                        byte[] jpegBytes = null;
                        // getByteCount measures raw pixels, not a file size, so at 4 bytes per
                        // pixel any image above about 131072 pixels (roughly 362x362) takes this
                        // path. Quality then drops from 100 in steps of 10 until the JPEG is under
                        // 512 KB or quality reaches 10. That is at most 10 encodes, and the result
                        // may still be over the limit.
                        if (bitmap.getByteCount() > 512 * 1024) {
                            XesLog.d("HomeworkCaptureActivity", "进行内存压缩");
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.JPEG;
                            int quality = 100;
                            bitmap.compress(mFormat, quality, bos);
                            while (bos.toByteArray().length > 512 * 1024 && quality > 10) {
                                bos.reset();
                                quality -= 10;
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);  // 按quality压缩，把压缩后的数据存放到bos中
                            }
                            jpegBytes = bos.toByteArray();
                        }

                        // A millisecond timestamp names the file, so photos saved one after
                        // another get different names.
                        String savePath = ContextManager.getApplication().getExternalCacheDir() + "/hoomewrok/img/" + System.currentTimeMillis() + ".jpg";
                        // Writes the already compressed bytes when the step above produced them; a
                        // small bitmap is encoded here instead by XesImageUtils.save.
                        boolean saved = jpegBytes != null ? saveJpegBytes(jpegBytes, savePath)
                                : XesImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG);
                        if (!saved) {
                            XesToastUtils.showToast("保存照片失败");
                            return;
                        }

                        // In AI mode the single image goes to onAiCallBack with sessionId. The
                        // return skips the answer list, the commit button and the preview restart.
                        if (isAiComposition()) {
                            if (TextUtils.isEmpty(savePath)) {
                                XesToastUtils.showToast("请先拍照");
                            } else if (onConfirmListener != null) {
                                onConfirmListener.onAiCallBack(sessionId, savePath, BrowserCaptureActivity.this);
                            }
                            return;
                        }
                        adapter.setData(savePath);
                        tvCommit.setVisibility(View.VISIBLE);
                        // Below 4 images a hint invites another shot; at 4 the shutter and album
                        // backgrounds change, and their click handlers refuse further images.
                        if (adapter.getItemCount() < 4) {
                            XesToastUtils.showToast("如需拍摄下一张请点击右侧拍摄按钮继续添加");

                        } else if (adapter.getItemCount() >= 4) {
                            tvTakePicture.setBackgroundResource(R.drawable.iv_browser_untake_photo);
                            mIvAlbumn.setBackgroundResource(R.drawable.iv_browser_unselect_photo);
                        }

                        // Leaves crop mode the same way cancel does: the crop views are hidden,
                        // the shutter is enabled again and the camera preview restarts.
                        clsOperate.setVisibility(View.INVISIBLE);
                        ivCrop.setVisibility(View.INVISIBLE);
                        ivCropPreview.setVisibility(View.INVISIBLE);
                        tvTakePicture.setEnabled(true);

                        ivCrop.invalidate();
                        CameraManager.get().startPreview();
                    }
                }, true);
            }
        });

        // Throws away the current crop and goes back to the live preview without adding anything
        // to the list.
        ivCropCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                clsOperate.setVisibility(View.INVISIBLE);
                ivCrop.setVisibility(View.INVISIBLE);
                ivCropPreview.setVisibility(View.INVISIBLE);
                tvTakePicture.setEnabled(true);

                ivCrop.invalidate();
                CameraManager.get().startPreview();
            }
        });

        tvTakePicture.setOnTouchListener(new OnAlphaTouchListener());

        // Installs the shutter click handler and calls startCamera; onResume calls startCamera
        // again after onCreate.
        setStatus(STATUS_CAMERA);

        // On touch-down, moves the focus marker to the finger and replaces any queued message 101
        // with a new one. If mCaptureHandler is null because the camera is not open, the call
        // throws and the catch only prints it. Returning false leaves the event unconsumed.
        flContainer.setOnTouchListener(new View.OnTouchListener() {
            float x;
            float y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = event.getX();
                    y = event.getY();
                    mIvFocus.transferTouchPoint(new Point((int) x, (int) y));
                    try {
                        // 触摸点对焦
                        mCaptureHandler.removeMessages(101);
                        if (CameraManager.get() != null) {
                            mCaptureHandler.sendEmptyMessage(101);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });


        // The gallery is opened only while fewer than 4 images are held.
        mIvAlbumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getItemCount() >= 4) {
                    XesToastUtils.showToast("最多4张图哦");

                } else {
                    openAlbum();
                    buryClickAlbum();
                }
            }
        });
    }

    private Runnable rotateTipRunnable;

    /**
     * Animates the album icon for the new device angle, then records that angle as the base for
     * the next call.
     */
    private void rotate(int eventAngle) {
        rotateIcon(eventAngle);
        iconAngle = eventAngle;
    }

    private Runnable rotateIconRunnable;
    private Handler rotateHandler;

    /**
     * Works out the album icon's target view rotation from the new angle and the previous one. For
     * example, 0 to 90 gives -90, 180 to 90 gives 270, and any change to 0 gives 0. In the default
     * branch, 0 to 180 gives -180 and every other case gives 180. A pending runnable is removed
     * first, so only the latest angle is animated.
     */
    private void rotateIcon(int eventAngle) {
        if (eventAngle == iconAngle) {
            return;
        }
        int rotation = 0;
        switch (eventAngle) {
            case 0:
                rotation = 0;
                break;
            case 90:
                if (iconAngle == 0) {
                    rotation = -90;
                } else if (iconAngle == 180) {
                    rotation = 270;
                } else {
                    rotation = 0;
                }
                break;
            case 270:
                if (iconAngle == 0) {
                    rotation = 90;
                } else if (iconAngle == 180) {
                    rotation = -270;
                } else {
                    rotation = 0;
                }
                break;
            default:
                if (iconAngle == 0 && eventAngle == 180) {
                    rotation = -180;
                } else {
                    rotation = 180;
                }
                break;
        }
        rotateHandler.removeCallbacks(rotateIconRunnable);
        int finalRotation = rotation;

        rotateIconRunnable = new Runnable() {
            @Override
            public void run() {
                realRotateIcon(finalRotation);
            }
        };
        rotateHandler.post(rotateIconRunnable);
    }

    /**
     * rotation() animates to an absolute angle over 200 ms, not by a relative amount.
     */
    private void realRotateIcon(int rotation) {
        mIvAlbumn.animate()
                .setDuration(200)
                .rotation(rotation)
                .start();
    }

    /**
     * CameraManager is initialised here while mCaptureHandler is still null; the real handler is
     * attached later in initCamera.
     */
    private void initViewParams() {
        CameraManager.init(this, mCaptureHandler, FileConfig.savePathImageDir);
        mHasSurface = false;
        dataLoadEntity = new DataLoadEntity(this);
    }


    /**
     * Rebuilds the CameraManager singleton if it has been cleared, then starts the camera; any
     * exception on the way closes the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (CameraManager.get() == null) {
                CameraManager.init(this, mCaptureHandler, FileConfig.savePathImageDir);
            }
            startCamera();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Closes the camera on every pause, so each resume reopens it through startCamera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }


    /**
     * If a surface already exists, the camera opens and is rotated now; otherwise this screen
     * registers for surfaceCreated and opens it there. The beep is allowed only in normal ringer
     * mode, and vibration is always turned on.
     */
    private void startCamera() {
        surfaceView = findViewById(R.id.sfv_activity_homework_capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (mHasSurface) {
            initCamera(surfaceHolder);
            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(90);
                }
            } catch (Exception e) {
                XesToastUtils.showToast("请检查相机权限");
            }
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffers type is ignored on newer platform versions, where the surface type is
            // set automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        mPlayBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }
        initBeepSound();
        mVibrate = true;
        mIvFocus.initView();
    }

    /**
     * Stops the capture handler synchronously and drops it before closing the driver, so no queued
     * camera message runs after the driver is closed; the focus animation is cancelled as well.
     */
    private void closeCamera() {
        if (mCaptureHandler != null) {
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
            if (mIvFocus.getAnimation() != null) {
                mIvFocus.getAnimation().cancel();
            }
        }
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
    }

    /**
     * Removes the posted rotation runnables, releases the camera and the beep player, unregisters
     * from EventBus and cancels the most recent save task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rotateHandler.removeCallbacks(rotateIconRunnable);
        rotateHandler.removeCallbacks(rotateTipRunnable);


        if (CameraManager.get() != null) {
            CameraManager.get().release();
        }
        mCaptureHandler = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        if (saveTask != null) {
            saveTask.cancel(true);
        }
    }

    /**
     * Opens the driver on the surface, then sizes the view to the camera resolution. On failure it
     * shows a toast and returns without making a handler. A handler is created only when none
     * exists and is wired into CameraManager.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            initPreviewSize();
        } catch (IOException ioe) {
            XesToastUtils.showToast("打开相机失败，请检查相机权限");
            return;
        } catch (RuntimeException e) {
            XesToastUtils.showToast("打开相机失败，请检查相机权限");
            return;
        }
        if (mCaptureHandler == null) {
            try {
                mCaptureHandler = new CaptureActivityHandler(this);
                CameraManager.get().handler = mCaptureHandler;
            } catch (Exception e) {
                finish();
            }
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void initPreviewSize() {
        Point preview = CameraManager.get().getCameraResolution();
        int mCameraWidth = preview.x;
        int mCameraHeight = preview.y;

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int mHeight = frame.bottom - frame.top;
        int mWidth = frame.right - frame.left;
        int surfaceWidth;
        int surfaceHeight;

        //按照一定比例显示camera preview
        double mHeightFactor = mCameraHeight * 1.0 / mCameraWidth;
        double mWidthFactor = mWidth * 1.0 / mHeight;
        if (mHeightFactor > mWidthFactor) {
            surfaceWidth = mCameraHeight * mHeight / mCameraWidth;
            surfaceHeight = mHeight;
        } else {
            surfaceHeight = mCameraWidth * mWidth / mCameraHeight;
            surfaceWidth = mWidth;
        }


        // Stored for cropCameraBitmap, which crops the saved photo to this window aspect ratio.
        previewHeight = mHeight;
        previewWidth = mWidth;

        // New params are made only when the view has none; width and height are then set in either
        // case below.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        if (params == null) {
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                params = new FrameLayout.LayoutParams(previewWidth, previewHeight);
            } else {
                params = new FrameLayout.LayoutParams(surfaceWidth, surfaceHeight);
            }
        }

        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = previewWidth;
            params.height = previewHeight;
        } else {
            params.width = surfaceWidth;
            params.height = surfaceHeight;
        }
        surfaceView.setLayoutParams(params);
    }

    /**
     * The guard keeps a repeated create callback from opening the camera twice; a failing rotation
     * is reported as a permission problem.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(surfaceHolder);
            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(90);
                }
            } catch (Exception e) {
                XesToastUtils.showToast("请检查相机权限");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    /**
     * Cleared so the next startCamera waits for a new surface instead of opening the camera on one
     * that no longer exists.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        mHasSurface = false;
    }

    public Handler getHandler() {
        return mCaptureHandler;
    }

    /**
     * Builds the beep player only when beeps are allowed and none exists yet. It is prepared once
     * at half volume and reused. On an IO error the player is released and set to null, so later
     * beeps are skipped while vibration still happens.
     */
    private void initBeepSound() {
        if (mPlayBeep && mMediaPlayer == null) {
            // 提示音在音乐流上播放
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.beep);
            try {
                mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
                // The player keeps what it needs after setDataSource returns, so the resource
                // descriptor can be closed straight away.
                fileDescriptor.close();
                mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                mMediaPlayer.release();
                mMediaPlayer = null;
                try {
                    fileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * The beep depends on both the ringer-mode flag and a successfully prepared player; vibration
     * depends only on mVibrate.
     */
    private void playBeepSoundAndVibrate() {
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * The shutter is enabled again first, so a cancelled album or other result still leaves it
     * usable. Request 2 closes the screen when the returned PATH file exists. The album result
     * turns each picked image into a local path and opens it in the crop view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        tvTakePicture.setEnabled(true);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 2:
                String path = data.getStringExtra("PATH");
                if (path == null) {
                    XesToastUtils.showToast(getApplicationContext(), getString(R.string.photo_back_error));
                } else {
                    if (XesFileUtils.isFileExists(path)) {
                        finish();
                    } else {
                        XesToastUtils.showToast(getApplicationContext(), getString(R.string.photo_back_error));
                    }
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                //相册选择返回的数据
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (null != selectList && selectList.size() > 0) {
                    for (LocalMedia localMedia : selectList) {
                        String imgPath = null;
                        String mPath = localMedia.getPath();
                        // GIFs keep their original path; they are never decoded or compressed
                        // here.
                        if ("GIF".equals(XesImageUtils.getImageType(mPath))) {
                            imgPath = mPath;
                        } else {
                            if (!TextUtils.isEmpty(mPath)) {
                                Bitmap bitmap;
                                try {
                                    bitmap = XesImageUtils.getBitmap(mPath);
                                } catch (OutOfMemoryError e) {
                                    XesToastUtils.showToast("图片过大，请重新上传");
                                    UmsAgentManager.umsAgentDebug(mContext, "HomeWorkCaptureActivity_oom", "outOfMemoryError" + e.getMessage());
                                    return;
                                }
                                if (bitmap == null) {
                                    XesToastUtils.showToast(getString(R.string.photo_back_error));
                                    return;
                                }

                                // Images more than three times longer on one side use the original
                                // file and not the compressed copy. For example, 4000x1000 has
                                // 4000 > 3000 and keeps its own path, while 3000x2000 uses
                                // getCompressPath when it was compressed.
                                if (bitmap.getWidth() > bitmap.getHeight() * 3 || bitmap.getHeight() > bitmap.getWidth() * 3) {
                                    imgPath = mPath;
                                } else {
                                    if (localMedia.isCompressed()) {
                                        imgPath = localMedia.getCompressPath();
                                    } else {
                                        imgPath = mPath;
                                    }
                                }
                                // The bitmap was decoded only to read its size and is freed right
                                // away.
                                bitmap.recycle();
                            }
                        }

                        if (XesStringUtils.isSpace(imgPath)) {
                            XesToastUtils.showToast(getString(R.string.photo_no_exist));
                            continue;
                        }

                        if (imgPath.contains(LUBAN_DISK_CACHE)) {
                            confirmPicture(imgPath);
                        } else {

                            File imageGalleryDir = getCacheDir(HOMEWORK_CACHE_DIR);

                            File file = new File(imgPath);
                            // Keeps the extension, dot included, for the copy: "/x/pic.png" gives
                            // ".png"; a path with no dot gives "".
                            int dotIndex = imgPath.lastIndexOf(".");
                            String fileExtName = dotIndex >= 0 ? imgPath.substring(dotIndex) : "";
                            File tarFile = new File(imageGalleryDir, String.valueOf(System.currentTimeMillis()) + fileExtName);
                            XesFileUtils.copyFile(file, tarFile);

                            confirmPicture(tarFile.getPath());
                        }

                        // The preview stays stopped while the crop view is shown; crop confirm or
                        // cancel starts it again.
                        CameraManager.get().stopPreview();
                    }
                }
                break;
        }
    }

    /**
     * True when either side is under 16 or over 4096 pixels, or the file is larger than
     * 5*1024*1024 = 5242880 bytes; for example, 20x5000 is rejected by its height.
     */
    private boolean needReselect(Bitmap bitmap, String path) {
        if (bitmap.getWidth() < 16 || bitmap.getHeight() < 16 || bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096
                || XesFileUtils.getFileLength(path) > 5 * 1024 * 1024) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks the first usable base: the app's external cache, then "parentsmeeting/<dir>" on
     * mounted external storage, then the internal cache. The no-argument getCacheDir() it calls is
     * the Context method, not this overload. The folder is created if it is missing.
     */
    private File getCacheDir(String dirPath) {
        File baseDir = getExternalCacheDir();
        if (baseDir == null) {
            if ("mounted".equals(XesEnvironmentUtils.getExternalStorageState())) {
                baseDir = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/" + dirPath);
            } else {
                baseDir = new File(getCacheDir(), dirPath);
            }
        } else {
            baseDir = new File(baseDir, dirPath);
        }
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        return baseDir;
    }

    /**
     * Beeps and vibrates, then shows the decoded text as a toast.
     */
    @Override
    public void handleDecode(String result) {
        playBeepSoundAndVibrate();
        XesToastUtils.showToast(result);
    }

    /**
     * 根据取景框裁剪图片
     *
     * @param savePath String 裁剪后图片保存的路径
     */
    @Override
    public void cropCameraBitmap(String savePath) {
        // With sensorAngle 0 this gives rotate = 90. The matrix rotation is applied inside
        // createBitmap, so the crop happens in the unrotated photo's coordinates.
        int orientation = (sensorAngle + 90);
        int rotate = Math.abs(orientation) % 360;

        Matrix m = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeFile(savePath);
        if (bitmap == null) {
            XesToastUtils.showToast("图片异常，请重新拍照");
            return;
        }

        //旋转照片，在裁剪的同时进行旋转
        m.preRotate(rotate);

        //计算出预览画面显示的比例
        double previewRatio = previewWidth * 1.0 / previewHeight;
        Bitmap resizedBitmap;
        // For 90 or 270, the width-over-height ratio of the preview is compared with the photo's
        // height over width. Example: a 4000x3000 photo with a 1080x2160 preview has a ratio of
        // 0.75 against 0.5, so calHeight becomes 4000*0.5 = 2000 and y = (3000-2000)/2 = 500. The
        // centred 4000x2000 crop rotates to 2000x4000, matching the preview shape. In landscape
        // the whole photo is kept.
        if (rotate == 90 || rotate == 270) {
            int calHeight = bitmap.getHeight();//计算的高
            int calWidth = bitmap.getWidth();//计算的宽

            double bitmapRatio = 1.0 * calHeight / calWidth;

            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                calHeight = (int) (calWidth * bitmapRatio);
            } else {
                if (!(bitmapRatio > previewRatio)) {//说明按照高度来进行对比
                    //按照预览画面比例 调整计算的宽高
                    calWidth = (int) (calHeight / previewRatio);
                } else {
                    //按照预览画面比例 调整计算的宽高
                    calHeight = (int) (calWidth * previewRatio);
                }
            }

            int x = (bitmap.getWidth() - calWidth) / 2;
            int y = (bitmap.getHeight() - calHeight) / 2;
            resizedBitmap = Bitmap.createBitmap(bitmap, x, y, calWidth, calHeight, m, true);

        } else {
            int calHeight = bitmap.getHeight();//计算的高
            int calWidth = bitmap.getWidth();//计算的宽

            if (ori != Configuration.ORIENTATION_LANDSCAPE) {
                if ((1.0 * calHeight / calWidth > previewRatio)) {
                    //按照预览画面比例 调整计算的高
                    calHeight = (int) (calWidth * previewRatio);
                } else {
                    //按照预览画面比例 调整计算的宽
                    calWidth = (int) (calHeight / previewRatio);
                }
            }

            int x = (bitmap.getWidth() - calWidth) / 2;
            int y = (bitmap.getHeight() - calHeight) / 2;
            resizedBitmap = Bitmap.createBitmap(bitmap, x, y, calWidth, calHeight, m, true);
        }
        // The cropped result overwrites the same file in the background, and then confirmPicture
        // opens it; only the latest task is kept for cancelling in onDestroy.
        saveTask = new SaveTask();
        saveTask.execute(resizedBitmap, savePath);
    }

    /**
     * Called back to re-enable the shutter that takePicture disabled.
     */
    @Override
    public void showShuttonBtn() {
        if (tvTakePicture != null) {
            tvTakePicture.setEnabled(true);
        }
    }

    @Override
    public void showFocusViewStatus(final boolean isSuccess) {
        if (mIvFocus != null) {
            mIvFocus.finishFocused(isSuccess);
        }
    }

    @Override
    public void beginFocusViewAnimation() {
        if (mIvFocus != null) {
            mIvFocus.startAnimation();
        }
    }

    private ImageView mIvLight;

    /**
     * Opens the gallery for a single image, with no camera entry and GIFs hidden. Compression is
     * on, and the list thumbnails are scaled by 0.7 and loaded at 400x400. The result returns to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void openAlbum() {
        PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                , 0.7f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                , 400, 400)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(70)// 裁剪压缩质量 默认100
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Takes a Bitmap and a path string in that order and writes the JPEG off the main thread. It
     * returns the path on success or null on failure; onPostExecute then either shows a toast or
     * opens the crop view on the main thread.
     */
    private class SaveTask extends AsyncTask<Object, Integer, String> {
        @Override
        protected String doInBackground(Object... params) {
            Bitmap bitmap = (Bitmap) params[0];
            String pp = (String) params[1];

            boolean success = XesImageUtils.save(bitmap, pp, Bitmap.CompressFormat.JPEG);

            if (success) {
                return pp;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            if (path == null) {
                XesToastUtils.showToast("保存照片失败");
            } else {
                confirmPicture(path);
            }
        }
    }

    private SaveTask saveTask;

    /**
     * Writes JPEG bytes that are already compressed to path, making its folder first.
     */
    private static boolean saveJpegBytes(byte[] jpegBytes, String path) {
        if (!XesFileUtils.createOrExistsFile(path)) {
            return false;
        }
        // try-with-resources closes the stream even when write fails, and a failure is reported as
        // false, not thrown.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(jpegBytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void setStatus(int status) {
        setStatus(status, null);
    }

    /**
     * STATUS_CAMERA shows the preview container, makes the shutter take a picture unless 4 images
     * are held, deletes the given file if there is one, and starts the camera. STATUS_CONFIRM
     * loads the path into ivPicture and switches to the confirm state only when that load
     * succeeds.
     */
    private void setStatus(int status, final String path) {
        tvTakePicture.setEnabled(true);
        switch (status) {
            case STATUS_CAMERA:
                flContainer.setVisibility(View.VISIBLE);
                ivPicture.setVisibility(View.GONE);

                tvTakePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adapter.getItemCount() >= 4) {
                            XesToastUtils.showToast("最多4张图哦");

                        } else {
                            takePicture(view);
                        }
                    }
                });

                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    file.delete();
                }
                startCamera();
                break;
            case STATUS_CONFIRM:
                ImageLoader.with(mContext)
                        .load(path)
                        .into(ivPicture, new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                setConfirmState(path);
                            }

                            @Override
                            public void onFail() {
                                ivPicture.setVisibility(View.GONE);
                            }
                        });
                // If the load has already succeeded and made the picture visible, it is left
                // alone; otherwise it is held invisible, keeping its layout space, until the load
                // finishes.
                if (ivPicture.getVisibility() != View.VISIBLE) {
                    ivPicture.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Closes the camera and shows the still image. The shutter becomes a confirm button that opens
     * this path in the crop view.
     */
    private void setConfirmState(final String path) {
        closeCamera();
        ivPicture.setVisibility(View.VISIBLE);
        flContainer.setVisibility(View.INVISIBLE);
        tvTakePicture.setBackgroundResource(R.drawable.iv_browser_take_photo);
        tvTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmPicture(path);
            }
        });
    }

    public ImageView getmIvAlbumn() {
        return mIvAlbumn;
    }


    /**
     * Decodes the file at full size and shows it in the crop view with the confirm and cancel
     * controls; a failed decode hands null to the crop view.
     */
    private void confirmPicture(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ivCropPreview.setVisibility(View.GONE);
        clsOperate.setVisibility(View.VISIBLE);
        ivCrop.setImageBitmap(bitmap);
        ivCrop.setVisibility(View.VISIBLE);
    }

    /**
     * The shutter is disabled at once to block double shots. The permission and focus checks each
     * enable it again on failure; otherwise it stays off until showShuttonBtn, crop confirm or
     * cancel, or onActivityResult. Queued message 101 is removed before the shot is requested. The
     * click event is recorded for a focus failure but not for a permission failure.
     */
    private void takePicture(View view) {
        view.setEnabled(false);
        if (!XesPermission.checkPermission(mContext, new int[]{201})) {
            XesToastUtils.showToast("拍照失败，请手动开启相机权限");
            view.setEnabled(true);
            return;
        }
        if (!mIvFocus.isFocus) {
            XesToastUtils.showToast("对焦失败，请调整位置后重试");
            view.setEnabled(true);
        } else {
            if (mCaptureHandler != null) {
                mCaptureHandler.removeMessages(101);
            }
            if (CameraManager.get() != null) {
                CameraManager.get().doTakePicture();
            }
        }
        buryClickTakePhoto();
    }

    private static void setConfirmCallBack(OnConfirmListener callBack) {
        onConfirmListener = callBack;
    }

    public TextView getTvTakePicture() {
        return tvTakePicture;
    }

    public TextView getTvCommit() {
        return tvCommit;
    }

    public DataLoadView getDataLoadView() {
        return dataLoadView;
    }

    public CaptureCommitDialog getDialog() {
        return dialog;
    }

    public void setDialog(CaptureCommitDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 相机回调接口
     */
    public interface OnConfirmListener {
        /**
         * Receives the ordered answer image paths and the commit dialog's parameters in the
         * multi-photo flow.
         */
        void onConf(ArrayList<String> answerList, HashMap<String, Object> parmasMap, BrowserCaptureActivity activity);

        /**
         * Receives the single saved image path with sessionId when businessType is 1.
         */
        void onAiCallBack(int sessionId, String imgPath, BrowserCaptureActivity activity);
    }

    /**
     * Implements every capture callback as a no-op.
     */
    static class DefaultCaptureImplCallBack implements ICaptureImplCallBack {
        @Override
        public void handleDecode(String result) {
        }

        @Override
        public void cropCameraBitmap(String savePath) {
        }

        @Override
        public void showShuttonBtn() {
        }

        @Override
        public void showFocusViewStatus(boolean isSuccess) {
        }

        @Override
        public void beginFocusViewAnimation() {
        }
    }

    /**
     * The three click events below are recorded only in AI composition mode.
     */
    private void buryClickTakePhoto() {
        if (isAiComposition()) {
            BuryUtil.click4("click_aiDvQpQj");
        }
    }

    private void buryClickAlbum() {
        if (isAiComposition()) {
            BuryUtil.click4("click_73JtaYYP");
        }
    }

    private void buryClickSubmit() {
        if (isAiComposition()) {
            BuryUtil.click4("click_ieyqgzDJ");
        }
    }

}
