/*
 * Wraps the picture-book backend calls behind one app-wide instance. Most methods copy the
 * caller's map or arguments into form parameters and send them through one shared
 * BaseHttpBusiness, using a boolean flag to pick a "study" or "find" endpoint, and results go
 * straight to the caller's HttpCallBack. Audio upload works differently. couldUpload renames a
 * local ".m" recording to ".mp3", uploads it to cloud storage and renames it back, then
 * postServerSingle posts the returned cloud URL to the server. Both stages report through the
 * single ResponseListener field, tagged with ResultTag entries. Static helpers build local paths
 * for page audio, quiz audio and downloaded zip files.
 */
package com.evrirex.parentsmeeting.modules.englishbook.apis;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.englishbook.config.EnglishBookConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @description : 绘本业务的所有API
 */
public class EnglishBookApiAlls {

    /**
     * Shared HTTP client, built once in the constructor from the application context and used by
     * every request method.
     */
    private BaseHttpBusiness mHttpManager;

    private Context mContext;

    /**
     * Created lazily by getInstance and never reset.
     */
    private static EnglishBookApiAlls mInstance;

    /**
     * Read only when the asynchronous upload callbacks fire, so whichever listener is set at that
     * moment gets the outcome. While it is null, outcomes are dropped.
     */
    private ResponseListener responseListener;

    /**
     * Holds the path from the latest couldUpload call, after any ".m" to ".mp3" rewrite. Each call
     * overwrites it, so the upload callbacks use their own captured copy instead of this field.
     */
    private String filePath;


    /**
     * The tag is ResultTag[0] for the cloud stage or ResultTag[1] for the server stage. The result
     * is an XesCloudResult, a ResponseEntity or a failure message string, depending on the stage
     * and outcome.
     */
    public interface ResponseListener {
        void success(String tag, Object result);

        void failure(String tag, Object result);

        void error(String tag, Object result);
    }


    /**
     * Private, so instances come only from getInstance.
     */
    private EnglishBookApiAlls(Context context) {
        this.mContext = context;
        mHttpManager = new BaseHttpBusiness(context);
    }

    /**
     * Synchronized so that two threads cannot both see null and build two instances. The first
     * caller's application context is kept, and context arguments from later calls are ignored.
     */
    public static synchronized EnglishBookApiAlls getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new EnglishBookApiAlls(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * 获取口语绘本课件的状态
     *
     * @param params
     * @param isStudyBookStatus
     * @param requestCallBack
     */
    public void getBookStatus(Map<String, Object> params, boolean isStudyBookStatus, HttpCallBack requestCallBack) {
        // String.valueOf turns each value into text: an Integer 5 is sent as "5", and a null value
        // as the text "null".
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        for (String s : params.keySet()) {
            httpRequestParams.addBodyParam(s, String.valueOf(params.get(s)));
        }
        // The flag only selects the endpoint; the same parameters go to either one.
        if (isStudyBookStatus)
            mHttpManager.sendPost(EnglishBookConfig.URL_GETBOOKSTATUS_STUDY, httpRequestParams, requestCallBack);
        else
            mHttpManager.sendPost(EnglishBookConfig.URL_GETBOOKSTATUS_FIND, httpRequestParams, requestCallBack);
    }

    /**
     * 获取口语绘本课件的列表
     *
     * @param stuId
     * @param catId
     * @param page
     * @param gradeId
     * @param requestCallBack
     */
    public void getEnglishBookList(String stuId, int catId, int page, String gradeId, HttpCallBack requestCallBack) {

        HttpRequestParams params = new HttpRequestParams();
        // The student id is sent under the key "enstuId"; catId and page are sent as decimal text.
        params.addBodyParam("enstuId", stuId);
        params.addBodyParam("page", String.valueOf(page));
        params.addBodyParam("catId", String.valueOf(catId));
        params.addBodyParam("gradeId", gradeId);
        mHttpManager.sendPost(EnglishBookConfig.URL_GETPICBOOKSLIST, params, requestCallBack);
    }

    /**
     * 上传音频文件 --云端--server
     *
     * @param filePath
     * @param isStudy
     */
    public void couldUpload(final Map<String, Object> param, String filePath, final boolean isStudy) {
        //音频云上传
        this.filePath = filePath;
        CloudUploadEntity mCloudUploadEntity = new CloudUploadEntity();
        // The "bookId" value is cast to String, so a non-String value throws ClassCastException
        // here, and a missing key gives a null file id.
        mCloudUploadEntity.setFileId((String) param.get("bookId"));  //文件唯一标识
        // Only ".m" paths are renamed on disk before upload, for example "/a/r1.m" becomes
        // "/a/r1.mp3". Other paths are uploaded under their current name.
        if (this.filePath.endsWith(".m")) {
            this.filePath = deCodeFileName(this.filePath);
        }
        // A final local copy lets the callbacks rename the right file even if another couldUpload
        // call has since overwritten the filePath field.
        final String uploadPath = this.filePath;
        mCloudUploadEntity.setFilePath(uploadPath); //文件本地存储路径
        mCloudUploadEntity.setType(2);

        mCloudUploadEntity.setCloudPath(CloudDir.PICTURE_BOOK);  //云地址
        XesCloudUploadBusiness mUploadBusiness = new XesCloudUploadBusiness(mContext);
        mUploadBusiness.asyncUpload(mCloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult mXesCloudResult, int progress) {
            }

            @Override
            public void onSuccess(XesCloudResult mXesCloudResult) {
                // The file is renamed back before the server post, so the local file is not left
                // under the upload name.
                enCodeFileName(uploadPath);
                // Copying the map keeps the caller's map unchanged. The server receives every
                // original field plus "url", the cloud HTTP path.
                Map<String, Object> sendMap = new HashMap<String, Object>(param);
                sendMap.put("url", mXesCloudResult.getHttpPath());
                postServerSingle(sendMap, isStudy);
            }

            @Override
            public void onError(XesCloudResult mXesCloudResult) {
                // On a cloud failure no server request is made; the listener gets the cloud result
                // tagged ResultTag[0].
                enCodeFileName(uploadPath);

                if (responseListener != null) {
                    responseListener.failure(ResultTag[0], mXesCloudResult);
                }
            }
        });
    }

    /**
     * Posts every entry to the study or find single-upload endpoint, chosen by isStudy. The
     * outcome goes only to the ResponseListener, tagged ResultTag[1]: success and server-reported
     * errors pass the ResponseEntity, and transport failures pass the message string.
     */
    private void postServerSingle(Map<String, Object> param, boolean isStudy) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        for (String s : param.keySet()) {
            // A null value becomes the text "null" before it is added.
            String urls = String.valueOf(param.get(s));
            httpRequestParams.addBodyParam(s, String.valueOf(urls.toString()));
        }

        String urlServerSingle = "";
        if (isStudy)
            urlServerSingle = EnglishBookConfig.URL_UPLOAD_AUDIO_FILE_SINGLE_STUDY;
        else
            urlServerSingle = EnglishBookConfig.URL_UPLOAD_AUDIO_FILE_SINGLE_FIND;

        mHttpManager.sendPost(urlServerSingle, httpRequestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Loger.d("___test  success:  111");
                if (responseListener != null) {
                    responseListener.success(ResultTag[1], responseEntity);
                }
            }


            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                Loger.d("___test  error:  " + msg);
                if (responseListener != null) {
                    responseListener.failure(ResultTag[1], msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                Loger.d("___test  error:  " + responseEntity.getErrorMsg());
                if (responseListener != null) {
                    responseListener.error(ResultTag[1], responseEntity);
                }
            }
        });
    }

    /**
     * 评测整句，返回解析值
     * 评测结果上传到服务器
     */
    public void picSpeechEvaluation(Map<String, Object> params, boolean isStudyEvlt, HttpCallBack requestCallBack) {
        // Same map-to-form copy as getBookStatus. The flag chooses between the study and find
        // evaluation endpoints.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        for (String s : params.keySet()) {
            httpRequestParams.addBodyParam(s, String.valueOf(params.get(s)));
        }

        if (isStudyEvlt)
            mHttpManager.sendPost(EnglishBookConfig.URL_PICSPEECHEVALUATION_STUDY, httpRequestParams, requestCallBack);
        else
            mHttpManager.sendPost(EnglishBookConfig.URL_PICSPEECHEVALUATION_FIND, httpRequestParams, requestCallBack);
    }

    /**
     * 口语评测模块产品规定的奖励与弹窗提示信息
     */
    public void getShowRuleInfo(HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Sends one fixed body parameter with value "1", whatever the caller wants.
        httpRequestParams.addBodyParam(" toastId", "1");
        mHttpManager.sendPost(EnglishBookConfig.URL_GETSHOWRULEINFO, httpRequestParams, requestCallBack);
    }


    /**
     * 获取用户免费阅读次数，金币数量，奖章
     */
    public void getStuReadInfo(Map<String, Object> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        mHttpManager.sendPost(EnglishBookConfig.URL_GETSTUREADINFO, httpRequestParams, requestCallBack);
    }

    /**
     * 用户获取绘本的详细信息
     *
     * @param bookId
     */
    public void getEnglishBook(String bookId, boolean isStudyEngBook, HttpCallBack requestCallBack) {

        // The book id is the only parameter; the flag only chooses the study or find detail
        // endpoint.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("bookId", bookId);

        if (isStudyEngBook)
            mHttpManager.sendPost(EnglishBookConfig.URL_ENGLISH_BOOK_STUDY, params, requestCallBack);
        else
            mHttpManager.sendPost(EnglishBookConfig.URL_ENGLISH_BOOK_FIND, params, requestCallBack);
    }

    private String deCodeFileName(String filePath) {
        // Takes the text after the last "/". With no "/", lastIndexOf gives -1, so the whole
        // string is the name and the directory prefix is empty. Example: "/a/r1.m" gives name
        // "r1.m", new name "r1.mp3", and returns "/a/r1.mp3".
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        String newName = fileName.replace(".m", ".mp3");
        // The rename result is not checked, so the returned path is built from strings alone.
        XesFileUtils.reName(filePath, newName);
        String newPath = filePath.substring(0, filePath.lastIndexOf("/") + 1);
        newPath += newName;
        return newPath;
    }

    private String enCodeFileName(String filePath) {
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        // Reverses deCodeFileName: "/a/r1.mp3" is renamed to "r1.m", and the method returns
        // "/a/r1.m".
        String newName = fileName.replace(".mp3", ".m");
        XesFileUtils.reName(filePath, newName);
        String newPath = filePath.substring(0, filePath.lastIndexOf("/") + 1);
        newPath += newName;
        return newPath;
    }

    /**
     * 获取一级推荐类别图书目录
     *
     * @param requestCallBack
     */
    public void getRecommendLog(HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        //年级：
        params.addBodyParam("gradeId", XesGradeUtils.getSelectGradeId());
        mHttpManager.sendGet(EnglishBookConfig.URL_GETRECOMMEND_CATSLIST, params, requestCallBack);
    }

    /**
     * 获取二级分类，A-Z分类的
     *
     * @param requestCallBack
     */
    public void getAzCatalog(HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // A GET with no parameters.
        mHttpManager.sendGet(EnglishBookConfig.URL_GETAZ_CATSLIST, params, requestCallBack);
    }

    /**
     * 获取 二级目录，A-Z 的书目
     *
     * @param requestCallBack
     */
    public void getReCatalog(HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // A GET with no parameters, to the catalog endpoint.
        mHttpManager.sendGet(EnglishBookConfig.URL_RE_CATSLIST, params, requestCallBack);
    }

    /**
     * 获取绘本课件学习结果
     *
     * @param params
     * @param isBookResults
     * @param requestCallBack
     */
    public void getBookResults(Map<String, Object> params, boolean isBookResults, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        for (String s : params.keySet()) {
            httpRequestParams.addBodyParam(s, String.valueOf(params.get(s)));
        }

        // The flag chooses the study or find results endpoint; the parameters are copied as in the
        // other map-based calls.
        if (isBookResults) {
            mHttpManager.sendPost(EnglishBookConfig.URL_GETBOOKRESULTS_STUDY, httpRequestParams, requestCallBack);
        } else {
            mHttpManager.sendPost(EnglishBookConfig.URL_GETBOOKRESULTS_FIND, httpRequestParams, requestCallBack);
        }
    }


    // 查询习题提交状态
    public void getSubmitStatus(Map<String, Object> hashMap, boolean isPrac, HttpCallBack requestCallback) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        for (String s : hashMap.keySet()) {
            httpRequestParams.addBodyParam(s, String.valueOf(hashMap.get(s)));
        }
        // The flag chooses the study or find submit-state query endpoint.
        if (isPrac)
            mHttpManager.sendPost(EnglishBookConfig.URL_GET_SUBMITSTATE_STUDY, httpRequestParams, requestCallback);
        else
            mHttpManager.sendPost(EnglishBookConfig.URL_GET_SUBMITSTATE_FIND, httpRequestParams, requestCallback);
    }

    // 提交书本习题到服务器
    public void postSubmitStatus(Map<String, Object> params, boolean isPost, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        for (String s : params.keySet()) {
            httpRequestParams.addBodyParam(s, String.valueOf(params.get(s)));
        }

        // The flag chooses the study or find submission endpoint.
        if (isPost)
            mHttpManager.sendPost(EnglishBookConfig.URL_POST_SUBMITSTATE_STUDY, httpRequestParams, requestCallBack);
        else
            mHttpManager.sendPost(EnglishBookConfig.URL_POST_SUBMITSTATE_FIND, httpRequestParams, requestCallBack);
    }

    /**
     * 发送答案到服务器
     *
     * @param params
     * @param isPost
     * @param requestCallBack
     */
    public void postSubmitAnswer(Map<String, Object> params, boolean isPost, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        for (String s : params.keySet()) {
            httpRequestParams.addBodyParam(s, String.valueOf(params.get(s)));
        }

        // The flag chooses the study or find answer endpoint.
        if (isPost)
            mHttpManager.sendPost(EnglishBookConfig.URL_POST_TESTANSWER_STUDY, httpRequestParams, requestCallBack);
        else
            mHttpManager.sendPost(EnglishBookConfig.URL_POST_TESTANSWER_FIND, httpRequestParams, requestCallBack);
    }

    /**
     * 获取答题历史记录
     *
     * @param params
     * @param requestCallBack
     */
    public void getAnswerHistory(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        for (String s : params.keySet()) {
            // The values are already Strings here, but String.valueOf still sends a null as
            // "null".
            httpRequestParams.addBodyParam(s, String.valueOf(params.get(s)));
        }

        mHttpManager.sendPost(EnglishBookConfig.URL_GET_ANSWER_HISTORY, httpRequestParams, requestCallBack);
    }


    /**
     * 简单文件下载
     *
     * @param url
     * @param apkPath
     * @param downloadCallBack
     */
    public void download(String url, String apkPath, DownloadCallBack downloadCallBack) {
        // Hands the URL, target path and callback straight to the shared HTTP client.
        mHttpManager.download(url, apkPath, downloadCallBack);
    }

    // 音频文件地址
    public String getAudioPathFinal(String baseDir, int i) {
        // baseDir and MP3_PATH_DIR are joined as plain strings, so a separator must come from one
        // of them.
        File mp3Dir = new File(baseDir + EnglishBookConfig.MP3_PATH_DIR);
        // The index is zero-based but the file names start at 1: i = 0 gives "r1.m" and i = 4
        // gives "r5.m".
        String pageFile = "r" + (i + 1) + ".m";
        File mFile = new File(mp3Dir, pageFile);
        return mFile.getPath();
    }

    /**
     * quiz音频地址
     *
     * @param baseDir
     * @param pageNumber
     * @param order      选项序号，-1 表示题目本身
     * @return
     */
    public static String getQuizAudioPath(String baseDir, int pageNumber, int order) {
        // Unlike getAudioPathFinal, pageNumber is used as given, with no +1.
        File mp3Dir = new File(baseDir + EnglishBookConfig.QUIZ_PATH_DIR);
        String pageFile;
        if (order == -1) {
            pageFile = "q" + pageNumber + ".m";
        } else {
            // By this point the left side is already a String, so '_' is appended as a character,
            // not added as a number. Page 3, order 2 gives "q3_2.m"; order -1 gives "q3.m".
            pageFile = "q" + pageNumber + '_' + order + ".m";
        }
        File mFile = new File(mp3Dir, pageFile);
        return mFile.getPath();
    }

    public static File getZipDir(String url) {
        // The directory is created if it does not exist yet, before either branch.
        File mFileDir = XesFileUtils.createOrExistsSDCardDirForFile(EnglishBookConfig.ENGLISHBOOK_DIR_NEW);
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL maps to a fixed folder name, so callers still get a usable File.
            return new File(mFileDir, "emptyfilename");
        }
        // For ".../book12.zip" the last path segment "book12.zip" is split on ".zip", giving a
        // folder named "book12".
        String subStr[] = subStrMethod(url);
        return new File(mFileDir, subStr[0]);
    }

    public static File getDownFile(String fileName, String url) {
        String subStr = url.substring(url.lastIndexOf("/") + 1, url.length());
        File mFileDir = XesFileUtils.createOrExistsSDCardDirForFile(EnglishBookConfig.ENGLISHBOOK_DIR_NEW);
        File mFile;
        // The length test applies to the whole URL. A URL of two characters or fewer uses the
        // caller's fileName instead.
        if (url.length() > 2) {
            mFile = new File(mFileDir, subStr);
        } else {
            //url过短时以fileName命名
            mFile = new File(mFileDir, fileName);
        }
        return mFile;
    }


    /**
     * Index 0 tags cloud-upload results and index 1 tags server-post results sent to the
     * ResponseListener.
     */
    private final String[] ResultTag = {"UPLOAD_ALI", "POST_SERVER"};


    private static String[] subStrMethod(String url) {
        String subStr = url.substring(url.lastIndexOf("/") + 1);
        // The dot is escaped so that the regex matches a literal ".zip". String.split drops
        // trailing empty strings, so "a.zip" yields just ["a"].
        return subStr.split("\\.zip");
    }


    /**
     * Replaces any earlier listener. Uploads still in flight will report to the new one.
     */
    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
