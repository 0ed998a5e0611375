/*
 * Runs the background upload of picked images and videos, then submits them as answers. start()
 * packs a SubmitAnswerRequest, the item list, a title and a description into an Intent.
 * onHandleIntent turns each item into cloud upload entries, and a video also gets an entry for its
 * first frame marked with COVER_. It uploads them with XesCloudUploadBusiness, matches the
 * returned entries back to the items by local path, appends cover, title and description answers,
 * and sends the request through DataManager. Progress and outcome go to the one static
 * ExploreUploadListener, so it must be set before start() to receive anything.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.OnSimpleDataLoadCallback;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.happyexplore.ExploreUploadListener;
import com.evrirex.parentsmeeting.modules.happyexplore.data.DataManager;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ImageBean;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Description 后台上传文件并提交答案的全过程
 */
public class ExploreUploadService extends IntentService {


    public static final String TAG = ExploreUploadService.class.getSimpleName();

    /**
     * java.util.logging logger used by log(); it is separate from the android Log calls that
     * report sizes under TAG.
     */
    Logger logger = Logger.getLogger("ExploreUploadService");

    /**
     * 提交参数
     */
    public static final String EXTRA_KEY_PARAM = "EXTRA_KEY_PARAM";
    /**
     * 待上传的图片(视频)路径集合
     */
    public static final String EXTRA_KEY_IMAGES_LIST = "EXTRA_KEY_IMAGES_LIST";
    /**
     * 标题
     */
    public static final String EXTRA_KEY_TITLE = "title";
    /**
     * 描述
     */
    public static final String EXTRA_KEY_DES = "des";

    /**
     * Built in onCreate, so it exists before any onHandleIntent call uses it.
     */
    private XesCloudUploadBusiness uploadBusiness;

    /**
     * 过程回调
     */
    static ExploreUploadListener exploreUploadListener;

    /**
     * 视频封面文件ID的前缀
     */
    public static final String COVER_ID_PREFIX = "COVER_";

    /**
     * 视频封面的子题编号
     */
    private int video_cover_sub_id = 1;

    public ExploreUploadService() {
        super(ExploreUploadService.class.getSimpleName());
    }

    public ExploreUploadService(String name) {
        super(name);
    }

    /**
     * The field is static, so one listener is shared by every instance of the service and setting
     * another replaces it. Passing null silences all callbacks, because each use checks for null
     * first.
     */
    public static void setExploreUploadListener(ExploreUploadListener exploreUploadListener) {
        ExploreUploadService.exploreUploadListener = exploreUploadListener;
    }

    /**
     * 启动service的静态方法
     */
    public static void start(Context context, SubmitAnswerRequest request, ArrayList<ImageBean> list, String title, String des) {
        // The list is passed as an ArrayList so it can travel as a Serializable extra;
        // onHandleIntent reads it back with getSerializableExtra under the same key.
        Intent intent = new Intent(context, ExploreUploadService.class);
        intent.putExtra(EXTRA_KEY_IMAGES_LIST, list);
        intent.putExtra(EXTRA_KEY_PARAM, request);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_DES, des);
        context.startService(intent);
    }

    /**
     * 停止service的静态方法
     */
    public static void stop(Context context) {
        context.stopService(new Intent(context, ExploreUploadService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Needs the application context, which a service only has once it is attached, so this is
        // done here and not in the constructor.
        uploadBusiness = new XesCloudUploadBusiness(getApplicationContext());
        log("onCreate");
    }

    private void log(String msg) {
        logger.log(Level.INFO, msg);
    }

    /**
     * 处理启动服务后的请求
     *
     * @param intent 启动的intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Unchecked cast: the extra is the ArrayList of ImageBean put there by start().
        List<ImageBean> list = (List<ImageBean>) intent.getSerializableExtra(EXTRA_KEY_IMAGES_LIST);

        final SubmitAnswerRequest request = (SubmitAnswerRequest) intent.getSerializableExtra(EXTRA_KEY_PARAM);

        final String title = intent.getStringExtra(EXTRA_KEY_TITLE);
        final String des = intent.getStringExtra(EXTRA_KEY_DES);

        // With no items or no request there is nothing to upload or submit. The service stops
        // itself without contacting the cloud or the listener.
        if (XesEmptyUtils.isEmpty(list) || request == null) {
            stopSelf();
            log("list is empty and stop service");
            return;
        }

        log("list = " + GSONUtil.toJson(list));
        log("request = " + GSONUtil.toJson(request));

        log("[CloudUpload]: start upload image");

        /**
         * 实际待上传的对象
         */
        List<CloudUploadEntity> cloudFiles = getCloudUploadEntities(list);

        // getCloudUploadEntities has already stored each item's size in its ImageBean. onSuccess
        // reads those sizes from the same list objects, so that call must come before this upload.
        uploadBusiness.asyncUpload(cloudFiles, new XesStsUploadListener() {

            @Override
            public void onProgress(final XesCloudResult xesCloudResult, final int i) {
                // Progress is posted to the main thread as text, e.g. i = 45 gives 上传中 45%.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (exploreUploadListener != null) {
                            exploreUploadListener.uploadProcess(String.format("%s%s%s", "上传中 ", i, "%"));
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final XesCloudResult xesCloudResult) {
                // A null result or an empty URL list is reported to the listener as a failure,
                // and no answers are sent.
                if (xesCloudResult == null || XesEmptyUtils.isEmpty(xesCloudResult.getHttpPathList())) {
                    log("[CloudUpload]: onSuccess: ");
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (exploreUploadListener != null) {
                                exploreUploadListener.uploadFailed(xesCloudResult != null ? xesCloudResult.getErrorMsg() : null);
                            }
                        }
                    });
                    return;
                }

                log("[CloudUpload]: onSuccess: " + GSONUtil.toJson(xesCloudResult));

                // Answers are added in this order: matched file answers, then the video cover,
                // then the title, then the description.
                List<SubmitAnswerRequest.Answer> list1 = new ArrayList();

                SubmitAnswerRequest.Answer video_cover_answer = null;

                // Only the entries returned with HTTP paths; each item is matched to them below by
                // its local file path.
                List<CloudUploadEntity> successCloudList = xesCloudResult.getHttpPathList();
                CloudUploadEntity cloudUploadEntity;
                // Every returned entry is scanned for each picked item.
                for (int i = 0; i < list.size(); i++) {
                    ImageBean imageBean = list.get(i);
                    String imageOrVideoPath;
                    if (imageBean.getType() == 1) {
                        imageOrVideoPath = imageBean.getImagePath();
                    } else if (imageBean.getType() == 2) {
                        imageOrVideoPath = imageBean.getVideoPath();
                    } else {
                        // An item whose type is neither 1 (image) nor 2 (video) ends the outer
                        // loop, so the items after it get no answer.
                        break;
                    }
                    for (int j = 0; j < successCloudList.size(); j++) {
                        cloudUploadEntity = successCloudList.get(j);
                        boolean isCurrent = false;
                        // isCurrent marks the returned entry that was uploaded from this item's
                        // own file.
                        if (imageOrVideoPath.equals(cloudUploadEntity.getFilePath())) {
                            isCurrent = true;
                        }
                        /**
                         * 判断是否为视频的封面（上传为视频，但是包含COVER前缀）
                         */
                        if (cloudUploadEntity.getFileId().contains(COVER_ID_PREFIX) && imageBean.getType() == 2) {
                            // Any COVER_ entry seen while the current item is a video rebuilds the
                            // cover answer, with its size read from this item's first-frame image.
                            // With several videos, the last such match is kept. The continue keeps
                            // cover entries out of the normal answers.
                            video_cover_answer = new SubmitAnswerRequest.Answer();
                            video_cover_answer.subId = video_cover_sub_id;
                            video_cover_answer.answerUrls = cloudUploadEntity.getHttpFilePath();
                            video_cover_answer.answerType = 3;
                            video_cover_answer.size = getImageSize(imageBean.getVideoFirstFramePath());
                            continue;
                        }
                        // Entries that belong to other items are skipped.
                        if (!isCurrent) {
                            continue;
                        }
                        // An entry that matches by path but has no file id or no file path is only
                        // logged and gives no answer.
                        if (!TextUtils.isEmpty(cloudUploadEntity.getFileId()) && !TextUtils.isEmpty(cloudUploadEntity.getFilePath())) {
                            SubmitAnswerRequest.Answer answer = new SubmitAnswerRequest.Answer(cloudUploadEntity.getFileId());

                            // Entry type 1 becomes an image answer. Any other type becomes a video
                            // answer with the same subId as the cover answer.
                            if (cloudUploadEntity.getType() == 1) {
                                answer.answerType = 1;
                            } else {
                                answer.answerType = 2;
                                answer.subId = video_cover_sub_id;
                                // The request's AI score is copied only when the video is the
                                // first item in the list (i == 0).
                                if (i == 0) {
                                    answer.aiScore = request.getAiScore();
                                }
                            }
                            // size is the "width,height" string that getCloudUploadEntities stored
                            // on the bean; resourcesInfo keeps the local path.
                            answer.size = imageBean.getSize();
                            answer.answerUrls = cloudUploadEntity.getHttpFilePath();
                            answer.resourcesInfo = imageOrVideoPath;
                            list1.add(answer);
                        } else {
                            log("[CloudUpload]: File id doesn't exist !");
                        }
                    }
                }

                /**
                 * 视频封面（放在其他文件答案之后）
                 */
                if (video_cover_answer != null) {
                    // Each trailing answer's id is one past the current list size. With two file
                    // answers, the cover gets 3, the title 4 and the description 5.
                    video_cover_answer.id = list1.size() + 1;
                    list1.add(video_cover_answer);
                }

                /**
                 * 标题
                 */
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim())) {
                    SubmitAnswerRequest.Answer answer = new SubmitAnswerRequest.Answer();
                    // A title that is blank or only whitespace adds no answer. A title goes in
                    // answerUrls with answerType 4, and a description the same way with type 5.
                    answer.id = list1.size() + 1;
                    answer.answerType = 4;
                    answer.answerUrls = title;    //标题实际是url参数
                    list1.add(answer);
                }

                /**
                 * 描述
                 */
                if (!TextUtils.isEmpty(des) && !TextUtils.isEmpty(des.trim())) {
                    SubmitAnswerRequest.Answer answer = new SubmitAnswerRequest.Answer();
                    answer.id = list1.size() + 1;
                    answer.answerType = 5;
                    answer.answerUrls = des;        //描述实际是url参数
                    list1.add(answer);
                }

                // The built list replaces any answers already on the request. The request-level AI
                // score is then cleared, its value having been copied onto the first video answer
                // when there is one.
                request.setAnswers(list1);
                request.setAiScore(null);

                //提交答案
                submitAnswers(request);
            }

            @Override
            public void onError(final XesCloudResult xesCloudResult) {
                log("[CloudUpload]: onError: ");
                // An upload error reaches the listener only when the result is non-null; a null
                // result is only logged.
                if (exploreUploadListener != null && xesCloudResult != null) {
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            exploreUploadListener.uploadFailed(xesCloudResult.getErrorMsg());
                        }
                    });
                }
            }
        });
    }

    protected void submitAnswers(SubmitAnswerRequest request) {

        log(">> submitAnswers start ");

        // Success hands the result entity to the listener, and failure hands it the failure
        // message; the error status is not passed on.
        DataManager.getInstance().submitAnswer(request, new OnSimpleDataLoadCallback<SubmitAnswerResultEntity>() {
            @Override
            public void onDataSucceed(SubmitAnswerResultEntity submitAnswerResultEntity) {
                log(" [submitAnswers]: onDataSucess ");
                if (exploreUploadListener != null) {
                    exploreUploadListener.uploadSuccess(submitAnswerResultEntity);
                }
            }

            @Override
            public void onDataFailed(int errStatus, String failMsg) {
                log(" [submitAnswers]: onDataFail ");
                if (exploreUploadListener != null) {
                    exploreUploadListener.uploadFailed(failMsg);
                }
            }
        });
    }


    /**
     * 生成待上传的文件集合
     * @param list 相册选择的图片列表
     * @return List<CloudUploadEntity> 可直接用于云上传的参数
     */
    private List<CloudUploadEntity> getCloudUploadEntities(List<ImageBean> list) {

        // Builds the upload list in item order. Each video adds two entries, its COVER_
        // first-frame entry before the video itself. Sizes are computed here and written back into
        // each ImageBean.
        List<CloudUploadEntity> cloudFiles = new ArrayList<>();
        CloudUploadEntity cloudUploadEntity;
        CloudUploadEntity video_cover;
        for (ImageBean imageBean : list) {
            cloudUploadEntity = new CloudUploadEntity();
            //设置文件ID和存储路径
            cloudUploadEntity.setFileId(String.valueOf(imageBean.getId()));
            cloudUploadEntity.setCloudPath(CloudDir.HAPPY_EXPLORE);
            // An item of any other type still gets an entry with a file id and cloud path, but no
            // file path or type.
            switch (imageBean.getType()) {
                case 1:
                    cloudUploadEntity.setFilePath(imageBean.getImagePath());
                    cloudUploadEntity.setType(1);
                    imageBean.setSize(getImageSize(imageBean.getImagePath()));
                    break;
                case 2:
                    // The cover entry's id is COVER_ plus the item id, e.g. item 7 gives COVER_7;
                    // onSuccess recognises covers by this prefix.
                    video_cover = new CloudUploadEntity();
                    video_cover.setFileId(COVER_ID_PREFIX + imageBean.getId());
                    video_cover.setCloudPath(CloudDir.HAPPY_EXPLORE);
                    video_cover.setFilePath(imageBean.getVideoFirstFramePath());
                    video_cover.setType(1);
                    cloudFiles.add(video_cover);
                    cloudUploadEntity.setFilePath(imageBean.getVideoPath());
                    cloudUploadEntity.setType(2);
                    imageBean.setSize(getVideoSize(imageBean.getVideoPath()));
                    break;
            }
            cloudFiles.add(cloudUploadEntity);
        }

        return cloudFiles;
    }

    /**
     * 根据图片路径获取图片大小（宽,高）
     *
     * @param imagePath 图片的路径
     * @return 图片的大小
     */
    private String getImageSize(String imagePath) {
        // Width and height stay 0 only if decodeFile throws. Otherwise they are whatever the
        // bounds decode left in the options.
        int width = 0;
        int height = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            /**
             * 只读取图片尺寸，不加载图片内容
             */
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight.
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            width = options.outWidth;
            height = options.outHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is "width,height", e.g. "1080,1920".
        String imageSize = String.format("%s%s%s", width, ",", height) ;

        Log.d(TAG, "乐探究上传获取的图片大小："  + imageSize);
        return imageSize;
    }

    /**
     * 根据视频路径获取视频分辨率
     *
     * @param videoPath 视频的路径
     * @return 视频分辨率的字符串，如：640,480
     */
    private String getVideoSize(String videoPath) {
        // Returns "" when the file cannot be opened. The retriever is released on both the failure
        // path and the success path.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
        } catch (Exception e) {
            releaseRetriever(mmr);
            return "";
        }

        // Metadata values come back as strings. A missing one appears as "null" in the result
        // through %s.
        String videoDegree = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        releaseRetriever(mmr);

        String videoSize;
        // A rotation of 90 or 270 degrees swaps the stored dimensions, so a 1920x1080 stream with
        // rotation 90 reports "1080,1920".
        if (TextUtils.equals("90", videoDegree) || TextUtils.equals("270", videoDegree)) {
             videoSize = String.format("%s%s%s", height, ",", width);
        } else {
            videoSize = String.format("%s%s%s", width, ",", height);
        }

        Log.d(TAG, "乐探究上传获取的视频大小："  + videoSize);
        return videoSize;
    }

    /**
     * Release errors are only printed, so cleanup never makes the size lookup fail.
     */
    private void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
