/*
 * Shows a small camera preview at a position and size given in page coordinates, scaled to the
 * host view's pixel size. When camera permission is missing or opening fails, it shows a rounded
 * avatar image instead. openCameraPreview computes the geometry from the JSON, shapes the
 * background frame, and then either builds the avatar or calls addCameraView, which creates a
 * TextureView, hands it to CameraPreviewManagerProvider and opens the camera once the surface
 * exists. Two atomic flags are shared with the provider callbacks: cameraOpenSuccess lets the
 * fade-in start once per open, and cameraClose makes posted UI work do nothing after
 * closeCameraPreview. onDestroy simply delegates to closeCameraPreview.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll;

import android.Manifest;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.provider.CameraPreviewManagerProvider;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeLog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CameraPreviewBll {

    private static final String TAG = "CameraPreviewBll";

    private Context mContext;
    private CameraPreviewManagerProvider cameraManagerProvider;
    private TextureView cameraTextureView;
    /**
     * Target pixel size that the page's baseWidth and baseHeight coordinates are scaled into;
     * fixed at construction.
     */
    private int webWidth;
    private int webHeight;
    private String stuHead;

    private ConstraintLayout headParent;
    private ImageView ivHead;
    private ConstraintLayout camreaParentBg;
    private ConstraintLayout camreaParent;

    //控制打开相机成功，才进行一系列的展示状态的控制
    private AtomicBoolean cameraOpenSuccess = new AtomicBoolean(false);
    // cameraClose的区分，时为了处理若camera打开失败后流程的控制
    private AtomicBoolean cameraClose = new AtomicBoolean(true);

    /**
     * Computed in openCameraPreview and reused by addCameraView and the failure fallback, so those
     * only get correct sizes after an open has run.
     */
    private int cameraViewWidth = 0;
    private int cameraViewHeight = 0;

    public CameraPreviewBll(Context mContext, int webWidth, int webHeight, String stuHead, ConstraintLayout camreaParentBg, ConstraintLayout camreaParent,
                            ConstraintLayout headParent, ImageView ivHead) {
        this.mContext = mContext;
        this.webWidth = webWidth;
        this.webHeight = webHeight;
        this.stuHead = stuHead;
        this.camreaParentBg = camreaParentBg;
        this.camreaParent = camreaParent;
        this.headParent = headParent;
        this.ivHead = ivHead;
    }

    /**
     * 打开相机小视频
     */
    public void openCameraPreview(JSONObject data) {
        // Cleared first so callbacks from this open may update the views until closeCameraPreview
        // sets it again.
        cameraClose.set(false);
        JSONObject optionData = data.optJSONObject("optionData");
        double baseWidth = optionData.optDouble("baseWidth");
        double baseHeight = optionData.optDouble("baseHeight");
        double width = optionData.optDouble("width");
        double height = optionData.optDouble("height");
        double x = optionData.optDouble("x");
        double y = optionData.optDouble("y");
        shape = optionData.optInt("shape");

        // Example: width 300 on baseWidth 750 with webWidth 1080 gives 0.4 * 1080 = 432 px. A
        // missing key makes optDouble return NaN, and the int cast then yields 0.
        cameraViewWidth = (int) ((1.0 * width / baseWidth) * webWidth);
        cameraViewHeight = (int) ((1.0 * height / baseHeight) * webHeight);
        int offset = XesDensityUtils.dp2px(mContext, 2);

        //控制相机区域小视频区域为透明区域
        camreaParentBg.setVisibility(View.INVISIBLE);

        ConstraintLayout.LayoutParams paramBg = (ConstraintLayout.LayoutParams) camreaParentBg.getLayoutParams();
        // The frame sits at the scaled x, y moved up and left by offset; for example x 60 on
        // baseWidth 750 with webWidth 1080 gives 86 px, minus the 2dp offset.
        paramBg.leftMargin = (int) ((x * 1.0 / baseWidth) * webWidth) - offset;
        paramBg.topMargin = (int) ((y * 1.0 / baseHeight) * webHeight) - offset;
        camreaParentBg.setLayoutParams(paramBg);

        // 设置相机外层为指定的形状
        camreaParentBg.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                // Example with a 436 px wide view: shape 2 gives radius 218, any other shape gives
                // (436 + 4) / 8 = 55.
                float radius = (shape == 2 ? view.getWidth() / 2f : (view.getWidth() + 4) / 8f);

                outline.setRoundRect(0, 0, width, height, radius);
            }

        });
        // 设置相机外层为指定的形状
        camreaParentBg.setClipToOutline(true);

        // Permission is only checked here, not requested; without it the avatar is shown in place
        // of the camera.
        boolean hasCamera = XesPermission.hasSelfPermission(mContext, Manifest.permission.CAMERA);
        addLogToFile("openCameraPreview hasCamera = " + hasCamera);
        if (!hasCamera) {
            // Avatar fallback: the frame is shown, the preview container is removed from layout,
            // and headParent takes the camera area's size.
            camreaParentBg.setVisibility(View.VISIBLE);
            if (camreaParent != null) {
                camreaParent.setVisibility(View.GONE);
            }
            headParent.setVisibility(View.VISIBLE);
            // 设置相机外层为指定的形状
            headParent.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    float radius = view.getWidth() / (shape == 2 ? 2f : 8f);

                    outline.setRoundRect(0, 0, width, height, radius);
                }

            });
            headParent.setClipToOutline(true);
            ConstraintLayout.LayoutParams layoutHead = (ConstraintLayout.LayoutParams) headParent.getLayoutParams();
            layoutHead.width = cameraViewWidth;
            layoutHead.height = cameraViewHeight;
            headParent.setLayoutParams(layoutHead);

            // Example: a 432 x 300 area with 16dp equal to 48 px at density 3 gives a 252 px
            // square image, leaving a margin inside the shorter side.
            int head_width = Math.min(cameraViewWidth, cameraViewHeight) - XesDensityUtils.dp2px(mContext, 16);
            ConstraintLayout.LayoutParams headImageLayout = (ConstraintLayout.LayoutParams) ivHead.getLayoutParams();
            headImageLayout.width = head_width;
            headImageLayout.height = head_width;
            ivHead.setLayoutParams(headImageLayout);

            ImageLoader.with(mContext).asCircle().load(stuHead)
                    .placeHolder(R.drawable.icon_study_center_cover_default).into(ivHead);
        } else {
            addCameraView();
        }
    }

    /**
     * 创建相机预览视图并打开相机
     */
    private void addCameraView() {
        // Reset so the first onCameraOpenedCompleted from the new provider starts the reveal.
        cameraOpenSuccess.set(false);
        if (headParent != null) {
            headParent.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the container in layout while its outline and size are
        // set.
        camreaParent.setVisibility(View.INVISIBLE);
        // 设置相机外层为指定的形状
        camreaParent.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                float radius = (shape == 2 ? view.getWidth() / 2f : view.getWidth() / 8f);
                outline.setRoundRect(0, 0, width, height, radius);
            }

        });

        camreaParent.setClipToOutline(true);

        ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) camreaParent.getLayoutParams();
        layout.width = cameraViewWidth;
        layout.height = cameraViewHeight;
        camreaParent.setLayoutParams(layout);

        // Any earlier provider is closed and its view detached before a new one is built, so a
        // repeated open does not leave a second camera or view behind.
        if (cameraTextureView != null) {
            if (cameraManagerProvider != null) {
                cameraManagerProvider.closeCamera();
                cameraManagerProvider = null;
            }
            if (cameraTextureView.getParent() != null && camreaParent != null) {
                camreaParent.removeView(cameraTextureView);
            }
            cameraTextureView = null;
        }

        cameraTextureView = new TextureView(mContext);
        cameraTextureView.setSurfaceTextureListener(surfaceTextureListener);

        // 先显示一个透明的界面
        if (camreaParentBg != null) {
            camreaParentBg.setVisibility(View.VISIBLE);
            camreaParentBg.setAlpha(0f);
        }

        if (camreaParent != null) {
            camreaParent.setVisibility(View.VISIBLE);
            camreaParent.setAlpha(0f);
        }

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);

        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        // Index 0 places the texture view beneath any other children of camreaParent, and the four
        // parent constraints with MATCH_PARENT make it fill the container.
        camreaParent.addView(cameraTextureView, 0, params);
        cameraTextureView.setAlpha(0f);

        // 用于据需要进行捕捉和显示视频的相机设备进行管理
        cameraManagerProvider = new CameraPreviewManagerProvider(200, 200);
        // The provider reads the current cameraTextureView through getTextureView and reports the
        // open result through the two callbacks below.
        cameraManagerProvider.setCameraProviderInterface(new CameraPreviewManagerProvider.CameraProviderInterface() {
            @Override
            public TextureView getTextureView() {
                return cameraTextureView;
            }

            @Override
            public void onCameraOpenedCompleted() {
                // Only the first completion after addCameraView schedules a reveal; later calls
                // find the flag already set.
                if (!cameraOpenSuccess.get()) {
                    addLogToFile("onReceiveData cameraOpenSuccess = true");
                    cameraOpenSuccess.set(true);
                    // After 200 ms on the main handler, frames become opaque and the texture view
                    // fades from 0 to 1 over 300 ms, unless closeCameraPreview ran in the
                    // meantime.
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!cameraClose.get()) {
                                if (camreaParentBg != null) {
                                    camreaParentBg.setVisibility(View.VISIBLE);
                                    camreaParentBg.setAlpha(1f);
                                }
                                if (camreaParent != null) {
                                    camreaParent.setVisibility(View.VISIBLE);
                                    camreaParent.setAlpha(1f);
                                }
                                if (cameraTextureView != null) {
                                    cameraTextureView.setAlpha(0f);
                                    cameraTextureView.animate().alpha(1f).setDuration(300).start();
                                }
                            }
                        }
                    }, 200);
                }
            }

            @Override
            public void onOpenedFailed(String message) {
                addLogToFile("onOpenedFailed message  = " + message);
                // UI changes are posted to the main handler and skipped if the preview was closed
                // first.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cameraClose.get()) {
                            // Same teardown as in addCameraView and closeCameraPreview: close the
                            // provider, detach the view, drop both references.
                            if (cameraTextureView != null) {
                                if (cameraManagerProvider != null) {
                                    cameraManagerProvider.closeCamera();
                                    cameraManagerProvider =  null;
                                }
                                if (cameraTextureView.getParent() != null && camreaParent != null) {
                                    camreaParent.removeView(cameraTextureView);
                                }

                                cameraTextureView = null;
                            }

                            // Same avatar fallback as the missing-permission path in
                            // openCameraPreview; a change to one should be made to the other.
                            camreaParentBg.setVisibility(View.VISIBLE);
                            camreaParentBg.setAlpha(1f);
                            if (camreaParent != null) {
                                camreaParent.setVisibility(View.GONE);
                            }
                            headParent.setVisibility(View.VISIBLE);
                            // 设置相机外层为指定的形状
                            headParent.setOutlineProvider(new ViewOutlineProvider() {
                                @Override
                                public void getOutline(View view, Outline outline) {
                                    int width = view.getWidth();
                                    int height = view.getHeight();
                                    float radius = view.getWidth() / (shape == 2 ? 2f : 8f);

                                    outline.setRoundRect(0, 0, width, height, radius);
                                }

                            });
                            headParent.setClipToOutline(true);
                            ConstraintLayout.LayoutParams layoutHead = (ConstraintLayout.LayoutParams) headParent.getLayoutParams();
                            layoutHead.width = cameraViewWidth;
                            layoutHead.height = cameraViewHeight;
                            headParent.setLayoutParams(layoutHead);

                            int head_width = Math.min(cameraViewWidth, cameraViewHeight) - XesDensityUtils.dp2px(mContext, 16);
                            ConstraintLayout.LayoutParams headImageLayout = (ConstraintLayout.LayoutParams) ivHead.getLayoutParams();
                            headImageLayout.width = head_width;
                            headImageLayout.height = head_width;
                            ivHead.setLayoutParams(headImageLayout);

                            ImageLoader.with(mContext).asCircle().load(stuHead)
                                    .placeHolder(R.drawable.icon_study_center_cover_default).into(ivHead);
                        }

                    }
                });

            }
        });

        // If the view reports activated the camera opens at once; otherwise opening waits for
        // onSurfaceTextureAvailable.
        if (cameraTextureView.isActivated()) {
            cameraManagerProvider.openCamera();
        } else {
            cameraTextureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    /**
     * Opens the camera when the surface is ready and forwards size changes to configureTransform;
     * the null checks cover callbacks arriving after the provider was cleared.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int surfaceWidth, int surfaceHeight) {
            //调用显示
            if (cameraManagerProvider != null) {
                cameraManagerProvider.openCamera();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            if (cameraManagerProvider != null) {
                cameraManagerProvider.configureTransform(cameraTextureView, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // call.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }

    };

    /**
     * 关闭摄像头
     */
    public void closeCameraPreview() {
        // Set first so any pending reveal or failure runnable becomes a no-op.
        cameraClose.set(true);
        if (camreaParentBg != null) {
            camreaParentBg.setVisibility(View.GONE);
        }
        
        // Teardown runs only if a texture view exists, so a close after an avatar-only open just
        // hides the frame.
        if (cameraTextureView != null) {
            if (cameraManagerProvider != null) {
                cameraManagerProvider.closeCamera();
                cameraManagerProvider = null;
            }
            if (cameraTextureView.getParent() != null && camreaParent != null) {
                camreaParent.removeView(cameraTextureView);
            }
            cameraTextureView = null;
        }

    }

    /**
     * Read lazily by every outline provider when outlines are computed; stays 0 until
     * openCameraPreview sets it, and only the value 2 selects the half-width radius.
     */
    int shape = 0;

    /**
     * 相机log
     */
    private void addLogToFile(String message) {
        // Every entry goes to LimitTimeLog under this class's tag.
        LimitTimeLog.addLog(CameraPreviewBll.TAG, message);
    }

    public void onDestroy() {
        // Calling it again only repeats the hide, since the provider and view references are
        // already null after the first close.
        closeCameraPreview();
    }

}
