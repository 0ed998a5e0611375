/*
 * Runs a photo-answer interaction inside a live room: it shows a loading view, fetches the
 * question resource over HTTP, then hands the result to a PhotoAnswerPager and serves that pager's
 * callbacks. The pager calls back here to open the camera, take or pick a photo, and commit. A
 * captured bitmap is saved as a PNG in a "photoanswer" folder under the external cache directory.
 * On commit, photos without a remote path are uploaded to cloud storage, and the returned URLs are
 * written back onto the matching entities. The full list then goes to the upload endpoint, and the
 * server reply is bridged to the result view. start must run first because it creates the HTTP
 * helper and stores the entity that every request reads; stop removes both views and deletes the
 * cache folder.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garrora.recording.TalRecordingManager;
import com.garrora.recording.camera.CameraRequest;
import com.garrora.recording.camera.ITakePictureCallback;
import com.garrora.recording.view.AspectRatio;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.AppConfig;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.utils.FileUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview.NewRecordResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.recordframe.RecordFrameBridge;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoAnswerEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoAnswerGetEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.http.PhotoAnswerHttp;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.log.PhotoAnswerLog;
import com.evrirex.parentsmeeting.modules.liverecord.view.DataLoadPluginView;
import com.evrirex.ui.dataload.DataLoadDialog;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PhotoAnswerBll {
    private String TAG = "PhotoAnswerBll";
    private ILiveRoomProvider mLiveRoomProvider;
    private BaseLivePluginDriver baseLivePluginDriver;
    private Context context;
    /**
     * Created in start; resourceGet and resourceUpload dereference it, so neither may run before
     * start.
     */
    private PhotoAnswerHttp photoAnswerHttp;
    /**
     * Non-null only between startView and stop; callbacks check it because cloud and HTTP replies
     * can arrive after stop has cleared it.
     */
    private PhotoAnswerPager photoAnswerPager;
    private PhotoAnswerEntity photoAnswerEntity;
    /**
     * Loading and error view for the resource request; it is nulled once the resource arrives, so
     * the success path and stop never remove it twice.
     */
    private DataLoadPluginView dataLoadPluginView;
    /**
     * Built lazily on the first commit that passes the audit check and reused by later commits;
     * only the cloud-upload error path clears it, so the next commit then builds a new one.
     */
    private DataLoadDialog uploadDialog;

    PhotoAnswerBll(ILiveRoomProvider mLiveRoomProvider,
                   BaseLivePluginDriver baseLivePluginDriver) {
        this.mLiveRoomProvider = mLiveRoomProvider;
        this.baseLivePluginDriver = baseLivePluginDriver;
        // The context is resolved once from the weak reference and then held by this field; the
        // cache folder and the upload dialog both use it.
        context = mLiveRoomProvider.getWeakRefContext().get();
    }

    public void start(PhotoAnswerEntity photoAnswerEntity) {
        dataLoadPluginView = new DataLoadPluginView(mLiveRoomProvider.getWeakRefContext().get());
        mLiveRoomProvider.addView(baseLivePluginDriver, dataLoadPluginView, "answer", new LiveViewRegion("live_video"));
        dataLoadPluginView.setShowLoadingBackground(false);
        dataLoadPluginView.showLoadingView();
        // A tap on the error view shows the loading state again and repeats the request, so a
        // failed load can be retried any number of times.
        dataLoadPluginView.setListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                dataLoadPluginView.showLoadingView();
                resourceGet();
            }
        });
        // The entity and HTTP helper are stored before the request because resourceGet reads the
        // interaction id and calls photoAnswerHttp.
        this.photoAnswerEntity = photoAnswerEntity;
        photoAnswerHttp = new PhotoAnswerHttp(mLiveRoomProvider.getHttpManager());
        resourceGet();
    }

    /**
     * Does nothing when the chapters/sections data is absent, which leaves the loading view on
     * screen with no request in flight; otherwise it gathers ids from DataStorage and the module
     * config and sends one request.
     */
    private void resourceGet() {
        if (mLiveRoomProvider.getDataStorage().getChaptersSectionsData() != null) {
            String url = LivePluginConfigUtil.getStringValue(baseLivePluginDriver.getInitModuleJsonStr(), "resourceGetURL");
            DataStorage userInfo = mLiveRoomProvider.getDataStorage();
            // A user id that is not numeric becomes 0 rather than throwing.
            int stuId = XesConvertUtils.tryParseInt(userInfo.getUserInfo().getId(), 0);
            int stuCouId = userInfo.getPlanInfo().getStuCouIdInt();
            int courseId = userInfo.getCourseInfo().getCourseId();
            String teamId = userInfo.getPlanInfo().getId();
            int classId = userInfo.getPlanInfo().getBatchId();
            int unitId = userInfo.getPlanInfo().getUnitId();
            // isPlayBack is the plan id string parsed as an int, falling back to 0 when it is not
            // numeric.
            int isPlayBack = XesConvertUtils.tryParseInt(teamId, 0);
            int businessType = LivePluginConfigUtil.getIntValue(baseLivePluginDriver.getInitModuleJsonStr(), "businessType");
            int subjectId = userInfo.getChaptersSectionsData().getDramaId();
            int chapterId = userInfo.getChaptersSectionsData().getChaptersEntity().getChapterId();
            String logicId = userInfo.getChaptersSectionsData().getSectionsEntity().getSectionId();
            int chapterLogicId = userInfo.getChaptersSectionsData().getChaptersEntity().getChapterLogicId();
            String sectionLogicId = userInfo.getChaptersSectionsData().getSectionsEntity().getSectionLogicId();

            photoAnswerHttp.resourceGet(url, stuId, stuCouId, courseId, classId, unitId, isPlayBack,
                    photoAnswerEntity.getInteractionId(), businessType, subjectId, chapterId, logicId, chapterLogicId, sectionLogicId,
                    new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(final Object... objData) {
                            // The loading view is removed and nulled before the pager is added, so
                            // stop later has only the pager to remove.
                            if (dataLoadPluginView != null) {
                                dataLoadPluginView.hideLoadingView();
                                mLiveRoomProvider.removeView(dataLoadPluginView);
                                dataLoadPluginView = null;
                            }
                            // The success payload's first element is expected to be the parsed
                            // PhotoAnswerGetEntity.
                            PhotoAnswerGetEntity photoAnswerGetEntity = (PhotoAnswerGetEntity) objData[0];
                            startView(photoAnswerGetEntity);
                            RecordFrameBridge.onLoadEnd(getClass());
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            // On failure the view stays and shows the server message as an error;
                            // the retry listener set in start handles the next attempt.
                            if (dataLoadPluginView != null) {
                                dataLoadPluginView.setWebErrorTipResource(failMsg);
                                dataLoadPluginView.showErrorView(1, 1);
                            }
                            RecordFrameBridge.onLoadFail(getClass(), false);
                        }
                    });
        }
    }

    /**
     * The pager goes into the same "answer" slot on the "live_video" anchor that the loading view
     * used; the callback object below keeps the camera facing and preview size as its own state.
     */
    public void startView(final PhotoAnswerGetEntity photoAnswerGetEntity) {
        photoAnswerPager = new PhotoAnswerPager(mLiveRoomProvider.getWeakRefContext().get(), mLiveRoomProvider, baseLivePluginDriver);
        mLiveRoomProvider.addView(baseLivePluginDriver, photoAnswerPager, "answer", new LiveViewRegion("live_video"));
        PhotoAnswerLog.sno100_2(mLiveRoomProvider.getDLLogger());
        photoAnswerPager.startPhotoAnswer(photoAnswerEntity, photoAnswerGetEntity, new IPhotoAnswerInter() {
            private static final int CAMERA_FACING_FRONT = 0;
            private static final int CAMERA_FACING_BACK = 1;
            // Starts on the back camera, and nothing in this class changes it.
            private int cameraFacing = CAMERA_FACING_BACK;

            @Override
            public void onPhotoPick() {
                openImageSelect();

            }

            @Override
            public void onTakePicture(Bitmap b, int pickType) {
                // The folder is created on demand, and the file is named after the current time in
                // milliseconds.
                File dir = new File(context.getExternalCacheDir(), "photoanswer");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File imageFile = new File(dir, System.currentTimeMillis() + ".png");
                // The pager is told about the photo only when the PNG was written; it receives the
                // file path, the bitmap's pixel size and the pick type.
                if (saveImage(b, imageFile.getPath())) {
                    if (photoAnswerPager != null) {
                        photoAnswerPager.onTakePicture(imageFile.getPath(), b.getWidth(), b.getHeight(), pickType);
                    }
                }
            }

            /**
             * 开启摄像头
             */
            @Override
            public void openCamera(GLSurfaceView mSurfaceView) {
                // Must run before the builder, because the builder reads viewHeight and viewWidth
                // as the target size.
                resetPreViewSize();
                CameraRequest cameraRequest = new CameraRequest.Builder()
                        .setSurfaceView(mSurfaceView)
                        .setFacing(cameraFacing)
                        .setPreviewRatio(AspectRatio.of(16, 9))
                        .setTargetHeight(viewHeight)
                        .setTargetWidth(viewWidth).build();
                // The request carries the surface, facing, 16:9 ratio and target size; the camera
                // is configured first and then opened on the same manager instance.
                TalRecordingManager.getInstance(mSurfaceView.getContext())
                        .requestCamera(cameraRequest);
                TalRecordingManager.getInstance(mSurfaceView.getContext()).openCamera();
            }

            /**
             * 截图
             */
            @Override
            public void takePicture(final ITakePictureCallback onPictureCallback) {
                TalRecordingManager.getInstance(mLiveRoomProvider.getWeakRefContext().get()).takePicture(onPictureCallback);
            }

            // Both stay 0 until the first openCamera call fills them in.
            private int viewHeight;
            private int viewWidth;

            // A non-empty "live_video" rect is used as is; otherwise the largest 16:9 box that
            // fits the screen is derived. For example, a 1080x2340 screen has a ratio of about
            // 0.46, below 1.78, so the width is 1080 and the height is (int)(1080/16*9) = 607. A
            // 2340x1080 screen has a ratio of about 2.17, so the height is 1080 and the width is
            // (int)(1080*16/9) = 1920.
            private void resetPreViewSize() {
                Rect livePositionRect = mLiveRoomProvider.getAnchorPointViewRect("live_video");
                if (livePositionRect.bottom > livePositionRect.top && livePositionRect.right > livePositionRect.left) {
                    viewHeight = livePositionRect.bottom - livePositionRect.top;
                    viewWidth = livePositionRect.right - livePositionRect.left;
                } else {
                    int mWidth = XesScreenUtils.getScreenWidth();
                    int mHeight = XesScreenUtils.getScreenHeight();
                    float sceenrate = 1.0f * mWidth / mHeight;
                    float forg = 16 / 9f;
                    if (sceenrate < forg) {
                        int heightc = (int) (mWidth / 16.0f * 9.0f);
                        viewWidth = mWidth;
                        viewHeight = heightc;
                    } else {
                        int height = mHeight;
                        int widthc = (int) (height * 16.0f / 9.0f);
                        viewHeight = height;
                        viewWidth = widthc;
                    }
                }
            }


            @Override
            public void onCommit(final boolean pushCommuity, final ArrayList<PhotoEntity> photoEntities) {
                // Collects only the photos that still need a cloud upload; photoEntities itself is
                // passed on whole to resourceUpload later.
                List<CloudUploadEntity> uploadPaths = new ArrayList<>();

                int auditFailNum = 0;
                int take_picture = 0;
                int local_upload = 0;

                // Every photo with AUDITSTATUS_3 is counted and skipped. If any is found, nothing
                // is uploaded and the commit stops at the alert below. Pick-type counts only
                // include the other photos.
                for (int i = 0; i < photoEntities.size(); i++) {
                    PhotoEntity photoEntity = photoEntities.get(i);
                    if (photoEntity.getAuditStatus() == PhotoEntity.AUDITSTATUS_3) {
                        auditFailNum++;
                        continue;
                    }
                    if (photoEntity.getPickType() == PhotoEntity.PICK_TYPE_PICTURE) {
                        take_picture++;
                    } else if (photoEntity.getPickType() == PhotoEntity.PICK_TYPE_UPLOAD) {
                        local_upload++;
                    }
                    //如果取出的 HTTP 路径是空才上传
                    if (photoEntity.getHttpFilePath() == null) {
                        CloudUploadEntity uploadEntity = new CloudUploadEntity();
                        uploadEntity.setFilePath(photoEntity.getPath());
                        uploadEntity.setType(2);
                        // Debug builds upload into the test cloud folder and release builds into
                        // the photo-answer folder.
                        uploadEntity.setCloudPath(AppConfig.DEBUG ? CloudDir.CLOUD_TEST : CloudDir.PHOTO_ANSWER);
                        uploadPaths.add(uploadEntity);
                    }
                }

                // The user only sees an alert with the count; no dialog, log or upload happens,
                // and the photos are left as they were.
                if (auditFailNum > 0) {
                    XesLog.dt("onCommit:num=" + auditFailNum);
                    auditFailed(auditFailNum);
                    return;
                }
                if (uploadDialog == null) {
                    uploadDialog = new DataLoadDialog(context);
                    // Not cancelable, so the user cannot dismiss it by hand while the upload or
                    // post runs; only the callbacks dismiss it.
                    uploadDialog.setCancelable(false);
                }
                uploadDialog.show();
                uploadDialog.progress("上传中");

                if (AppConfig.DEBUG) {
                    XesLog.dt(TAG, "onCommit:uploadEntities=" + uploadPaths.size()
                            + ",take_picture=" + take_picture + ",local_upload=" + local_upload);
                }
                // The commit log is sent only when the resource reports isJoin() as false.
                if (!photoAnswerGetEntity.isJoin()) {
                    PhotoAnswerLog.sno100_3(mLiveRoomProvider.getDLLogger(), uploadPaths.size(), pushCommuity, take_picture, local_upload);
                }

                // When every photo already has a remote path, or the list is empty, the cloud step
                // is skipped and the list is posted directly.
                if (uploadPaths.isEmpty()) {
                    resourceUpload(pushCommuity, photoEntities, uploadDialog);
                    return;
                }

                XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(ContextManager.getContext());
                xesCloudUploadBusiness.asyncUpload(uploadPaths, new XesStsUploadListener() {
                    @Override
                    public void onProgress(XesCloudResult arg0, int arg1) {

                    }

                    @Override
                    public void onSuccess(XesCloudResult result) {
                        // Each returned entry is matched to a photo by its local path. The first
                        // photo with that path receives the remote URL, and any later photo with
                        // the same path keeps none.
                        List<CloudUploadEntity> pathList = result.getHttpPathList();
                        XesLog.dt(TAG, "onSuccess:size=" + pathList.size());
                        for (int i = 0; i < pathList.size(); i++) {
                            CloudUploadEntity entity = pathList.get(i);
                            for (int j = 0; j < photoEntities.size(); j++) {
                                PhotoEntity photoEntity = photoEntities.get(j);
                                if (entity.getFilePath().equals(photoEntity.getPath())) {
                                    photoEntity.setHttpFilePath(entity.getHttpFilePath());
                                    break;
                                }
                            }
                            if (AppConfig.DEBUG) {
                                XesLog.dt(TAG, "onSuccess:i=" + i + ",http=" + entity.getHttpFilePath());
                            }
                        }
                        // The list is posted after the loop, so every photo that was uploaded
                        // already carries its remote path in the request.
                        resourceUpload(pushCommuity, photoEntities, uploadDialog);
                    }

                    @Override
                    public void onError(XesCloudResult result) {
                        if (AppConfig.DEBUG) {
                            XesLog.dt(TAG, "onError:msg=" + result.getErrorCode() + result.getErrorMsg());
                        }
                        // The dismissal is posted through LiveMainHandler instead of being run in
                        // place; clearing the field makes the next commit create a new dialog, and
                        // the pager is not told about the failure.
                        LiveMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadDialog != null) {
                                    uploadDialog.dismiss();
                                    uploadDialog = null;
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Does nothing when the chapters/sections data is absent, which leaves the dialog showing. The
     * uploadDialog parameter hides the field, so dismissing it here leaves the field set and the
     * dialog is reused on the next commit.
     */
    public void resourceUpload(final boolean pushCommuity, final ArrayList<PhotoEntity> photoEntities, final DataLoadDialog uploadDialog) {
        if (mLiveRoomProvider.getDataStorage().getChaptersSectionsData() != null) {
            String url = LivePluginConfigUtil.getStringValue(baseLivePluginDriver.getInitModuleJsonStr(), "resourceUploadURL");
            DataStorage userInfo = mLiveRoomProvider.getDataStorage();
            int stuId = XesConvertUtils.tryParseInt(userInfo.getUserInfo().getId(), 0);
            int stuCouId = userInfo.getPlanInfo().getStuCouIdInt();
            int courseId = userInfo.getCourseInfo().getCourseId();
            int classId = userInfo.getPlanInfo().getBatchId();
            int unitId = userInfo.getPlanInfo().getUnitId();
            int isPlayBack = XesConvertUtils.tryParseInt(userInfo.getPlanInfo().getId(), 0);
            int businessType = LivePluginConfigUtil.getIntValue(baseLivePluginDriver.getInitModuleJsonStr(), "businessType");
            int subjectId = userInfo.getChaptersSectionsData().getDramaId();
            int chapterId = userInfo.getChaptersSectionsData().getChaptersEntity().getChapterId();
            String logicId = userInfo.getChaptersSectionsData().getSectionsEntity().getSectionId();
            int chapterLogicId = userInfo.getChaptersSectionsData().getChaptersEntity().getChapterLogicId();
            String sectionLogicId = userInfo.getChaptersSectionsData().getSectionsEntity().getSectionLogicId();

            photoAnswerHttp.resourceUpload(url, stuId, stuCouId, courseId, classId, unitId, isPlayBack,
                    photoAnswerEntity.getInteractionId(), businessType, photoEntities, subjectId, chapterId, logicId,
                    chapterLogicId, sectionLogicId, pushCommuity, new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            // The first payload element is the server's JSON reply; string
                            // concatenation turns it into text for the result bridge, together
                            // with the interaction id.
                            JSONObject jsonObject = (JSONObject) objData[0];
                            if (uploadDialog != null) {
                                uploadDialog.dismiss();
                            }
                            if (photoAnswerPager != null) {
                                // The pager is told first, and then the result view receives the
                                // data and the submit log is written.
                                photoAnswerPager.commitSucc();
                            }
                            NewRecordResultViewBridge.onResultData(getClass(), jsonObject + "", photoAnswerEntity.getInteractionId(), false);
                            PhotoAnswerLog.sno100_4(mLiveRoomProvider.getDLLogger());
                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            // On failure the dialog is only dismissed and the pager stays as it
                            // was, so the user can commit again. Photos that reached the cloud
                            // keep their remote path, so a retry posts them without uploading them
                            // again.
                            if (uploadDialog != null) {
                                uploadDialog.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Uses the current context from the weak reference rather than the stored one; the failed
     * count is part of the dialog title.
     */
    private void auditFailed(int num) {
        Context context = mLiveRoomProvider.getWeakRefContext().get();
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(context,
                (Application) (context.getApplicationContext()), false,
                4);
        confirmAlertDialog.initInfo("存在 " + num + " 张审核失败图片", "删除未过审图片即可发布")
                .setVerifyShowText("我知道了").showDialog();
    }

    /**
     * The pager is removed from the room before its own teardown runs, then the loading view if it
     * still exists, and last the cache folder is deleted.
     */
    public void stop() {
        if (photoAnswerPager != null) {
            mLiveRoomProvider.removeView(photoAnswerPager);
            photoAnswerPager.onDestory();
            photoAnswerPager = null;
        }
        if (dataLoadPluginView != null) {
            dataLoadPluginView.hideLoadingView();
            mLiveRoomProvider.removeView(dataLoadPluginView);
            dataLoadPluginView = null;
        }
        onDestroy();
    }

    public void onSelectList(List<LocalMedia> dataList) {
        if (photoAnswerPager != null) {
            // Only the first selected item is passed on; an empty list would throw
            // IndexOutOfBoundsException at get(0).
            photoAnswerPager.onSelectList(dataList.get(0));
        }
    }

    /**
     * Returns true as soon as compress returns, whatever compress itself reports. Only a
     * FileNotFoundException from opening the path gives false. The stream is closed in finally on
     * both paths, and a close error is printed rather than thrown.
     */
    public static boolean saveImage(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public void onDestroy() {
        // Removes every photo saved by onTakePicture, so a file path handed to the pager is no
        // longer valid once stop has run.
        FileUtil.deleteDirs(new File(context.getExternalCacheDir(), "photoanswer").getPath(), false);
    }

    /**
     * 配置选图
     */
    private void openImageSelect() {
        // The stored context must be an Activity for this cast to succeed. The picker allows one
        // image from the gallery, with no camera button, no crop and compression on. Its result
        // returns through the host activity's result callback under request code 188.
        PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create((Activity) mLiveRoomProvider.getWeakRefContext().get())
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .maxSelectNum(1)// 最大图片选择数量
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                , 0.7f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                , 400, 400)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(70)// 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }
}
