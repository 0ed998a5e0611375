/*
 * Turns a photographed page into an evaluation result and prepares that result for drawing. In
 * startAiImg the photo is compressed and then getOssImgUrl uploads it to OSS. getBookServer then
 * sends the returned URL to the course API, and the view receives either the result or a coded
 * error. getEvaluationResultInfoById loads a result by id in the same way. Both result paths store
 * the correction image URL in imgUrl, which getImgUrl returns. analysisQuestionData rewrites the
 * normalized bounding boxes of a result into screen-pixel rectangles in place. The other methods
 * are separate requests for feedback, task info, share info, popup acknowledgement and uploading a
 * typed image, and each one reports to the view on its own.
 */
package com.garrora.publish.course.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.FeedbackPostBean;
import com.garrora.publish.common.bean.PopupSucPostBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.R;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.CorrectData;
import com.garrora.publish.course.bean.CorrectDataQueAswBean;
import com.garrora.publish.course.bean.CorrectDataQueBean;
import com.garrora.publish.course.bean.EvaluationResultInfo;
import com.garrora.publish.course.bean.IndexInfo;
import com.garrora.publish.course.contact.BookEvaluationResultContract;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.DeviceUtil;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.third.ThirdInit;
import com.garrora.publish.third.oss.OssCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookEvaluationResultActivityPresenter extends BasePresenter<BookEvaluationResultContract.View> implements BookEvaluationResultContract.Presenter {
    private final String TAG = getClass().getSimpleName();
    /**
     * Holds the image URL from the last result that had correct_data. It stays null until such a
     * result arrives and keeps its old value when a later request fails or returns no
     * correct_data.
     */
    private String imgUrl;
    public BookEvaluationResultActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }



    @Override
    public void startAiImg(String filePath) {
        // 执行图片的压缩  然后掉接口去获取  oss 服务的ossurl 然后再去获取服务端
        BookLogger.d(TAG, "startAiImg--filePath== " + filePath);
        // An empty path returns before showLoading is called, so the view gets no signal at all
        // for this case.
        if (TextUtils.isEmpty(filePath)) {
            BookLogger.d(TAG, "startAiImg--filePath is null");
            return;
        }
        File bmpFile = new File(filePath);
        // Compression runs on the calling thread here, while uploadImage moves its compression
        // onto an IO thread.
        byte[] tempData = ImageLoadingUtil.compressBmpFileToTargetSize(bmpFile);
        getOssImgUrl(tempData);

    }

    @Override
    public void feedback(FeedbackPostBean postBean) {
        // Each field of postBean is sent as its own parameter. Success and failure each map to a
        // single view call that carries no response details.
        Api.serviceStudy(CommonApi.class)
                .feedback(postBean.type,postBean.label,postBean.content,postBean.source_image,postBean.result_image,postBean.ans_image,postBean.book_name)
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (mView != null) {
                            mView.showFeedbackResult();
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        if (mView != null) {
                            mView.showFeedbackError();
                        }                    }
                });

    }

    @Override
    public void getTaskInfo(String user_task_uuid, String uuid) {
        // user_task_uuid为空时拦截
        if (TextUtils.isEmpty(user_task_uuid)){
            BookLogger.e(TAG,"getTaskInfo====user_task_uuid为空，拦截不再请求接口taskapi/v1/user-task/info");
            return;
        }
        Api.serviceStudy(CommonApi.class)
                .getTaskInfo(user_task_uuid,uuid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<TaskInfoBean>() {
                    @Override
                    public void onSuccess(TaskInfoBean o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                        if (mView != null) {
                            mView.showTaskInfo(o);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // A failure is only logged, so the view gets no callback and keeps
                        // whatever it was showing.
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);

                    }
                });
    }

    @Override
    public void getShareInfo(ShareBean shareBean) {
        Api.serviceStudy(CommonApi.class)
                .getShareInfo(shareBean.unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShareBean>() {
                    @Override
                    public void onSuccess(ShareBean o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                        if (mView != null) {
                            mView.showShareInfo(o);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);

                    }
                });

    }

    @Override
    public void popupSuccess(PopupSucPostBean postBean) {
        // Only user_task_uuid from postBean is sent, and both outcomes are only logged.
        Api.serviceStudy(CommonApi.class)
                .popupSuccess(postBean.user_task_uuid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);

                    }
                });
    }

    // 上传图片
    @Override
    public void uploadImage(int type, String filePath) {
        // 压缩后调用上传接口
        ThreadUtils.executeByIo(new ThreadUtils.Task<byte[]>() {
            @Override
            public byte[] doInBackground() throws Throwable {
                // The image is compressed on an IO thread to at most 1024*1024 = 1,048,576 bytes
                // before it is uploaded.
                return compressByQualityFile(filePath,1024*1024);
            }

            @Override
            public void onSuccess(byte[] result) {
                // The caller's type is passed back in every callback, so the view can tell which
                // of several uploads finished.
                ThirdInit.getOssUrl(result, new OssCallback() {
                    @Override
                    public void onSuccess(String ossImgUrl) {
                        BookLogger.d(TAG, "oss server is onSuccess");
                        if (mView != null) {
                            if (!TextUtils.isEmpty(ossImgUrl)) {
                                mView.onUploadImageSuccess(type,ossImgUrl);
                            } else {
                                // An empty URL from a "successful" upload is reported with the
                                // code "300002", the same code the AI path uses for this case.
                                mView.onUploadImageError(type,"300002");
                                BookLogger.e(TAG, "ossImgUrl is null");
                            }
                        }

                    }

                    @Override
                    public void onFailed(String erro) {
                        BookLogger.e(TAG, "oss server is onFailed");
                        if (mView != null) {
                            mView.onUploadImageError(type,erro);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                // A cancelled task and a failed compression both report an empty error string, so
                // the view cannot tell the two apart by code.
                if (mView != null) {
                    mView.onUploadImageError(type,"");
                }
                BookLogger.e(TAG, "compressBmpFileToTargetSize fail");
            }

            @Override
            public void onFail(Throwable t) {
                if (mView != null) {
                    mView.onUploadImageError(type,"");
                }
                BookLogger.e(TAG, "compressBmpFileToTargetSize fail");
            }
        });

    }


    private void getOssImgUrl(byte[] tempData) {
        // Loading is shown before the upload starts. From here the flow ends either in aiAnsError
        // or in one of getBookServer's view callbacks.
        if (mView != null) {
            mView.showLoading();
        }
        ThirdInit.getOssUrl(tempData, new OssCallback() {
            @Override
            public void onSuccess(String ossImgUrl) {
                BookLogger.d(TAG, "oss server is onSuccess");
                if (!TextUtils.isEmpty(ossImgUrl)) {
                    getBookServer(ossImgUrl);
                } else {
                    if (mView != null) {
                        mView.aiAnsError("300002");
                    }
                    BookLogger.e(TAG, "ossImgUrl is null");
                }

            }

            @Override
            public void onFailed(String erro) {
                BookLogger.e(TAG, "oss server is onFailed");
                if (mView != null) {
                    mView.aiAnsError(erro);
                }
            }
        });
    }

    /**
     * 根据oss的路径去获取服务端的地址
     *
     * @param ossImgUrl
     */
    public void getBookServer(String ossImgUrl) {
        BookLogger.d(TAG, "getBookServer--ossImgUrl== " + ossImgUrl);
        // This guard repeats the check done in getOssImgUrl because the method is public and can
        // be called directly.
        if (TextUtils.isEmpty(ossImgUrl)) {
            BookLogger.e(TAG, "ossImgUrl  is empty");
            return;
        }
        Api.serviceStudy(CourseAPI.class)
                .getEvaluationResultInfo(ossImgUrl)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<EvaluationResultInfo>() {
                    @Override
                    public void onSuccess(EvaluationResultInfo o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                        // A response without correct_data is treated as "no data" and shown with
                        // the code "40001", and imgUrl is not updated in that case.
                        if (o!=null && o.correct_data != null) {
                            imgUrl = o.correct_data.getImgUrl();
                            if (mView != null) {
                                mView.serverDataSuccess(o);
                            }
                        } else if (mView != null) {
                            mView.showDataNotView("40001");
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                        if (mView != null) {
                            // A null exception gets a fixed message from string resources and the
                            // code "1010". A non-null exception with isHasShowToken() true
                            // produces no view callback, so loading may stay visible.
                            if (bookException != null){
                                if (bookException != null && !bookException.isHasShowToken()) {
                                    // 1、http 错误
                                    if (bookException.isHttpError()) {
                                        mView.serverHttpFailure(bookException.getMessage(), bookException.getCode());
                                    } else {
                                        mView.serverErrorFailure(bookException.getMessage(), bookException.getCode());
                                    }

                                }
                            }else {
                                mView.serverHttpFailure(ContextManager.getContext().getResources().getString(R.string.common_scan_video_null),String.valueOf(1010));
                            }
                        }
                    }
                });
    }
    /**
     * 获取服务端
     */
    public void getEvaluationResultInfoById(String correct_id) {
        // Same response handling as getBookServer, but the result is looked up by correction id
        // instead of being produced from an uploaded image.
        BookLogger.d(TAG, "getBookServer--correct_id== " + correct_id);
        if (TextUtils.isEmpty(correct_id)) {
            BookLogger.e(TAG, "correct_id  is empty");
            return;
        }
        Api.serviceStudy(CourseAPI.class)
                .getEvaluationResultInfoById(correct_id)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<EvaluationResultInfo>() {
                    @Override
                    public void onSuccess(EvaluationResultInfo o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                        if (o != null && o.correct_data != null) {
                            imgUrl = o.correct_data.getImgUrl();
                            if (mView != null) {
                                mView.serverDataSuccess(o);
                            }
                        } else if (mView != null) {
                            mView.showDataNotView("40001");
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                        if (mView != null) {
                            if (bookException != null){
                                if (bookException != null && !bookException.isHasShowToken()) {
                                    // 1、http 错误
                                    if (bookException.isHttpError()) {
                                        mView.serverHttpFailure(bookException.getMessage(), bookException.getCode());
                                    } else {
                                        mView.serverErrorFailure(bookException.getMessage(), bookException.getCode());
                                    }

                                }
                            }else {
                                mView.serverHttpFailure(ContextManager.getContext().getResources().getString(R.string.common_scan_video_null),String.valueOf(1010));
                            }
                        }
                    }
                });

    }


    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Sets an index list on each question, answer and answer-image question bean in place and
     * returns nothing, so callers read the points back from the beans. All pixel sizes are based
     * on the full screen width.
     */
    public void analysisQuestionData(CorrectData correctData){
        if (correctData == null){
            return;
        }
        int mScreenW = DeviceUtil.getScreenW(ContextManager.getApplication());
        int mQuestionImgWith = mScreenW;
        int mQuestionImgHeight;
        int mAnswerImgWith = mScreenW;
        int mAnswerImgHeight;

        // Question and answer boxes are only converted when isSupportPaiPi() is true and there is
        // at least one question.
        if (correctData.isSupportPaiPi() && correctData.getQuestions() != null && !correctData.getQuestions().isEmpty()) {
            // The height keeps the image's aspect ratio at screen width. For example, screen 1080
            // and image 2000x1500 give 1080*1500/2000 = 810. Multiplying before dividing keeps
            // precision, but the integer result is truncated.
            mQuestionImgHeight = mScreenW * correctData.getImageHeight() / correctData.getImageWidth();
            List<CorrectDataQueBean> questionList = correctData.getQuestions();
            for (CorrectDataQueBean dataQueBean : questionList) {
                List<IndexInfo> tempQIndex = minAndMaxPoint(mQuestionImgWith, mQuestionImgHeight, dataQueBean.bbox);
                dataQueBean.setQuestionIndexList(tempQIndex);
                BookLogger.d(TAG,"question points"+ GsonUtil.getInstance().objToJson(tempQIndex));

                List<CorrectDataQueAswBean> answerList = dataQueBean.answers;
                if (answerList != null && !answerList.isEmpty()){
                    for (CorrectDataQueAswBean correctDataQueAswBean : answerList){
                        // Answer boxes are scaled with the question image's dimensions because
                        // they are positioned on that same image.
                        List<IndexInfo> tempAIndex = minAndMaxPoint(mQuestionImgWith, mQuestionImgHeight, correctDataQueAswBean.bbox);
                        correctDataQueAswBean.setAswIndexList(tempAIndex);
                        BookLogger.d(TAG,"answer points"+ GsonUtil.getInstance().objToJson(tempAIndex));
                    }
                }
            }
        }

        List<CorrectDataQueBean> apiAnsImageQuestionList = correctData.getAnsImageQuestion();
        if (correctData.isSupportAnsImg() && apiAnsImageQuestionList != null && !apiAnsImageQuestionList.isEmpty()) {

            // The answer image has its own size, so its height is derived separately from
            // getAnsImageHeight and getAnsImageWith.
            mAnswerImgHeight = mAnswerImgWith * correctData.getAnsImageHeight() / correctData.getAnsImageWith();
            Iterator<CorrectDataQueBean> iterator;
            CorrectDataQueBean inImgAnswerBean;
            List<IndexInfo> tempAIndex;
            // The loop's update clause stores each computed list on its bean after the body runs,
            // so every bean gets the list built for it in that pass.
            for (iterator = apiAnsImageQuestionList.listIterator(); iterator.hasNext(); inImgAnswerBean.setQuestionIndexList(tempAIndex)) {
                inImgAnswerBean = iterator.next();
                tempAIndex = minAndMaxPoint(mAnswerImgWith, mAnswerImgHeight, inImgAnswerBean.bbox);
                BookLogger.d(TAG,"ans image points"+ GsonUtil.getInstance().objToJson(tempAIndex));
            }
        }
    }

    /**
     * Reads the 8 strings as four normalized x,y pairs (x at 0, 2, 4, 6 and y at 1, 3, 5, 7) and
     * returns the bounding rectangle scaled to pixels. The points come out in the order
     * left-bottom, right-bottom, right-top, left-top, where "bottom" uses the smaller y. For
     * example, ["0.1","0.2","0.5","0.2","0.5","0.6","0.1","0.6"] at 1000x800 gives x from 100 to
     * 500 and y from 160 to 480.
     */
    private List<IndexInfo> minAndMaxPoint(int baseWith, int baseHeight, List<String> questionBox) {

        List<IndexInfo> tempQIndex = new ArrayList<>();
        // A missing box or one with any count other than 8 gives an empty list, so the bean ends
        // up with no points rather than null.
        if (questionBox == null || questionBox.size() != 8) {
            return tempQIndex;
        }

        try {
            // Every value is parsed before anything is added, so a number that cannot be parsed or
            // a null entry throws inside the try and leaves the returned list empty, never partly
            // filled.
            float left_bottom_x = Math.min(Float.parseFloat(questionBox.get(0)), Float.parseFloat(questionBox.get(6))) * baseWith;
            float left_bottom_y = Math.min(Float.parseFloat(questionBox.get(1)), Float.parseFloat(questionBox.get(3))) * baseHeight;

            float right_bottom_x = Math.max(Float.parseFloat(questionBox.get(2)), Float.parseFloat(questionBox.get(4))) * baseWith;
            float right_bottom_y = Math.min(Float.parseFloat(questionBox.get(1)), Float.parseFloat(questionBox.get(3))) * baseHeight;

            float right_top_x = Math.max(Float.parseFloat(questionBox.get(2)), Float.parseFloat(questionBox.get(4))) * baseWith;
            float right_top_y = Math.max(Float.parseFloat(questionBox.get(5)), Float.parseFloat(questionBox.get(7))) * baseHeight;

            float left_top_x = Math.min(Float.parseFloat(questionBox.get(0)), Float.parseFloat(questionBox.get(6))) * baseWith;
            float left_top_y = Math.max(Float.parseFloat(questionBox.get(5)), Float.parseFloat(questionBox.get(7))) * baseHeight;

            tempQIndex.add(new IndexInfo(left_bottom_x, left_bottom_y));
            tempQIndex.add(new IndexInfo(right_bottom_x, right_bottom_y));
            tempQIndex.add(new IndexInfo(right_top_x, right_top_y));
            tempQIndex.add(new IndexInfo(left_top_x, left_top_y));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempQIndex;
    }

    /**
     * Reads the photo's stored rotation, decodes the file, rotates the bitmap upright and then
     * compresses it by quality toward maxByteSize. uploadImage calls this on an IO thread.
     */
    public byte[] compressByQualityFile(String filePath, long maxByteSize) {


        int degree = ImageLoadingUtil.readPictureDegree(filePath);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        bitmap = ImageLoadingUtil.rotateBitmap(bitmap, degree);
        return ImageLoadingUtil.compressByQuality(bitmap, maxByteSize, true);
    }


}
