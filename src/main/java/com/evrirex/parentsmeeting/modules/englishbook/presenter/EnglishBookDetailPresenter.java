/*
 * Drives the picture-book detail screen through four independent requests: downloading a book's
 * resource archive, checking whether the unpack directory for a URL already holds files, fetching
 * book details by id, and fetching a submit status built from Bundle extras. Results go back
 * through the View given to the constructor, the only state kept between calls. Download and
 * network outcomes arrive in callbacks, so the View is usually notified after the method has
 * returned. The local checks and the empty-URL download case call the View before returning.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishBookDetailContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubmitStatusEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnglishBookDetailPresenter implements EnglishBookDetailContract.Presenter {

    private EnglishBookDetailContract.View mView;

    public EnglishBookDetailPresenter(EnglishBookDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void downloadload(Context context,String mEnglishBookUrl, final String bookName) {
        // A null or empty URL skips the download: a debug analytics event is logged and the View
        // is told of failure at once.
        if(!TextUtils.isEmpty(mEnglishBookUrl)) {
            //下载绘本资源
            File file = EnglishBookApiAlls.getDownFile(bookName, mEnglishBookUrl);
            // Capacity 3 fits the three keys put below; the map is logged as a debug analytics
            // event before the download begins.
            HashMap<String,String> map = new HashMap<>(3);
            map.put("downloadUrl",mEnglishBookUrl);
            map.put("bookName",bookName);
            map.put("saveFilePath", file.getAbsolutePath());
            UmsAgentManager.umsAgentDebug(context, "post_downloadurl_bookname",map);
            // The target file is chosen from the book name and URL; each download callback maps
            // directly to one View method.
            EnglishBookApiAlls.getInstance(context).download(mEnglishBookUrl, file.getPath(), new DownloadCallBack() {

                @Override
                public void onDownloadSuccess() {
                    //通知下载完成
                    mView.downSuccess();
                }

                @Override
                protected void onDownloading(long downLoadedSize, long totalSize) {
                    //通知下载进度

                    mView.downProgress(totalSize,downLoadedSize);
                }
                @Override
                public void onDownloadFailed() {
                    //通知下载失败
                    mView.downFailure();
                }

            });
        } else {
            UmsAgentManager.umsAgentDebug(context, "download_resource_failure","downloadUrl is empty");
            mView.downFailure();
        }
    }

    @Override
    public void requestEnglishBookById(Context context, final EnglishBookListEntity entity, String bookId, boolean isFromStudy) {
        // The caller's list entry is passed in so BookParserUtil can combine it with the response;
        // the combined entity is what the View receives.
        EnglishBookApiAlls.getInstance(context).getEnglishBook(bookId, isFromStudy, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                EnglishBookListEntity bookLists = BookParserUtil.parserEnglishBookInfo(entity, responseEntity);
                mView.requestEnglishBookSuccess(bookLists);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The base-class failure handling runs before the View is notified, here and in
                // onPmError.
                super.onPmFailure(error, msg);
                mView.requestEnglishBookFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.requestEnglishBookFailure(responseEntity.getErrorMsg());

            }
        });
    }

    @Override
    public void getResource(String downloadUrl) {
        //判断zip包 下载是否完成  并且已经 解压完成 ， 如果是 直接进入页面
        if (TextUtils.isEmpty(downloadUrl)) {
            mView.isResourceExist(false, null);
        } else {
            // The unpack directory is looked up from the URL alone, not from the book name used
            // for the download file.
            File zipDir = EnglishBookApiAlls.getZipDir(downloadUrl);
            if (zipDir.exists()) {
                List<File> files = null;
                // A listing exception is printed and swallowed; files stays null and the resource
                // is reported as missing.
                try {
                    files = XesFileUtils.listFilesInDir(zipDir,false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (files != null) {
                    // The resource counts as present when the directory has at least one entry;
                    // the entries themselves are not checked.
                    if(files.size()>0) {
                        mView.isResourceExist(true, zipDir.getPath());
                    }else {
                        mView.isResourceExist(false,zipDir.getPath());
                    }
                } else {
                    mView.isResourceExist(false, zipDir.getPath());
                }

            } else {
                //解压目录没有创建
                boolean mkdirs = zipDir.mkdirs();
                if (!mkdirs) {
                    mView.showToast("解压目录创建失败");
                }
                mView.isResourceExist(false, zipDir.getPath());
            }
        }
    }

    @Override
    public void getSubmitStatus(Context mContext, Bundle extra) {
        // Without extras no request is sent and the View hears nothing.
        if (extra == null) {
            return;
        }
        boolean isFromStudy = extra.getBoolean("isFromStudy");
        String mbookId = extra.getString("bookId");
        String stuCourseId = extra.getString("stuCourseId");
        String courseId = extra.getString("courseId");
        String chapterId = extra.getString("chapterId");
        Map<String, Object> param = new HashMap<>();
        param.put("bookId", mbookId);
        // Course fields are sent only for study-sourced requests, with chapterId sent under the
        // key planId. Absent Bundle keys read as false or null.
        if (isFromStudy) {
            param.put("stuCourseId", stuCourseId);
            param.put("courseId", courseId);
            param.put("planId", chapterId);
        }
        EnglishBookApiAlls.getInstance(mContext).getSubmitStatus(param, isFromStudy, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // fastjson parses the response's JSON object; a parse exception propagates out of
                // onPmSuccess, which declares throws Exception.
                SubmitStatusEntity submitStatus = JSON.parseObject(responseEntity.getJsonObject().toString(),SubmitStatusEntity.class);
                mView.getSubmitStatusSuccess(submitStatus);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Failures here reach the user only as a toast message; the View has no dedicated
                // failure method for this request.
                mView.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.showToast(responseEntity.getErrorMsg());
            }
        });

    }
}
