/*
 * Loads and submits a student's study notes. getStudyNote fetches the stored note for a plan and
 * catalog. uploadAndCommit first uploads the local note images, then orders the returned URLs to
 * match the local path list, picks out the URL of the share image, and submits both through
 * commitNote. sortUrlByPath writes the shareUrl field that uploadAndCommit then passes to
 * commitNote, so those two steps must stay in that order. Every view call is guarded by a null
 * check on the view.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.StudyNoteContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.StudyNoteEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 学习笔记
 *
 */
public class StudyNotePresenter implements StudyNoteContract.IPresenter{

    private final Context mContext;

    /**
     * Set as a side effect of sortUrlByPath and sent by the commit that follows it. If no upload
     * result matches the share path, it is null.
     */
    private String shareUrl;
    private final StudyNoteContract.IView iView;

    public StudyNotePresenter(Context context, StudyNoteContract.IView iView) {
        this.mContext = context;
        this.iView = iView;
    }

    @Override
    public void getStudyNote(String stuCouId, String planId, String catalogId,
                             String classId, String teacherId) {
        Map<String, Object> params = new HashMap<>();
        params.put("stuCouId", stuCouId);
        params.put("planId", planId);
        params.put("catalogId", catalogId);
        params.put("classId", classId);
        params.put("teacherId", teacherId);
        HomeWorkApis.getInstance(mContext).getStudyNote(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The whole response object is converted with Gson; a null result is reported as
                // the empty state rather than as success.
                StudyNoteEntity entity = GsonUtil.getGson().fromJson(responseEntity.getJsonObject().toString(),
                        StudyNoteEntity.class);
                if(iView != null) {
                    if(entity == null) {
                        iView.onEmpty();
                    } else {
                        iView.onNoteSuccess(entity);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if(iView != null) {
                    iView.onGetNoteFailed(msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if(iView != null) {
                    iView.onGetNoteFailed(responseEntity.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void commitNote(String stuCouId, String planId, String catalogId,
                           String noteUrls, String shareUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("stuCouId", stuCouId);
        params.put("planId", planId);
        params.put("catalogId", catalogId);
        params.put("noteUrls", noteUrls);
        params.put("shareUrl", shareUrl);
        HomeWorkApis.getInstance(mContext).commitStudyNote(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // status and toastMsg are read before branching, and org.json getString throws
                // when a key is absent, so a response without toastMsg fails inside onPmSuccess
                // even when status is 1; url is only required when status is 1.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                int status = jsonObject.getInt("status");
                String toastMsg = jsonObject.getString("toastMsg");
                // The second argument to onCommitFailed separates a server rejection (1, with the
                // server's toastMsg) from a transport failure or error response (0).
                if(status == 1) {
                    String url = jsonObject.getString("url");
                   if(iView != null) {
                       iView.onCommitSuccess(url);
                   }
                } else {
                    if(iView != null) {
                        iView.onCommitFailed(toastMsg, 1);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if(iView != null) {
                    iView.onCommitFailed(msg, 0);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if(iView != null) {
                    iView.onCommitFailed(responseEntity.getErrorMsg(), 0);
                }
            }
        });
    }

    /**
     * 先上传图片，后提交图片地址
     * @param planId
     * @param stuCouId
     * @param catalogId
     * @param pathList
     * @param shareLocalPath
     * @param dataLoadEntity
     */
    public void uploadAndCommit(final String planId, final String stuCouId,
                                final String catalogId, final List<String> pathList,
                                final String shareLocalPath,
                                final DataLoadEntity dataLoadEntity) {
        PaperTestObjectiveBll.getInstance(mContext).uploadNoteImage(pathList, planId, dataLoadEntity,
                new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // The first callback argument is cast to the list of upload results, each
                        // pairing a local file path with its uploaded URL.
                        List<CloudUploadEntity> list = (List<CloudUploadEntity>) objData[0];

                        //为了排序上传后的图片地址
                        String noteUrl = sortUrlByPath(pathList, list, shareLocalPath);
                        //提交图片地址
                        commitNote(stuCouId, planId, catalogId, noteUrl, shareUrl);
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        // Both failure overloads report code 0, the same code as a failed commit
                        // request, so the code alone does not show whether the upload or the
                        // commit failed.
                        super.onDataFail(errStatus, failMsg);
                        if (iView != null) {
                            iView.onCommitFailed(failMsg, 0);
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg, int code) {
                        super.onDataFail(errStatus, failMsg, code);
                        if (iView != null) {
                            iView.onCommitFailed(failMsg, 0);
                        }
                    }
                });
    }

    /**
     * 对上传后的图片地址进行排序，让上传后的地址和图片路径按顺序一致
     * @param pathList
     * @param list
     * @param shareLocalPath
     * @return
     */
    private String sortUrlByPath(List<String> pathList, List<CloudUploadEntity> list,
                                 String shareLocalPath) {
        StringBuilder sb = new StringBuilder();
        // Reset so that a URL from an earlier upload is not sent again.
        shareUrl = null;
        // Output order follows pathList, not the order of the upload results, and a path with no
        // matching result is skipped. The inner loop stops at the first result matching the
        // current path, and any result for shareLocalPath reached before that point sets shareUrl
        // instead of being appended. Example: pathList [a, b] and results in order [s, a, b] with
        // shareLocalPath s. For a, s sets shareUrl and A is appended; for b, s sets it again and B
        // follows, giving "A,B". With results [a, b, s], both loops break before reaching s and
        // shareUrl stays null.
        for(String path : pathList) {
            LogUtil.d("beforeSort : " + path);
            for(CloudUploadEntity entity : list) {
                //分享图，特殊做处理
                if(shareLocalPath.equals(entity.getFilePath())) {
                    shareUrl = entity.getHttpFilePath();
                } else {
                    if(path.equals(entity.getFilePath())) {
                        // The first URL is written bare and each later one gets a leading comma,
                        // so the result is a comma-joined list with no trailing separator; an
                        // empty string means no path matched.
                        if(sb.toString().isEmpty()) {
                            sb.append(entity.getHttpFilePath());
                            LogUtil.d("afterSort : " + entity.getFilePath() +
                                    ", url : " + entity.getHttpFilePath());
                            break;
                        } else {
                            sb.append(",");
                            sb.append(entity.getHttpFilePath());
                            break;
                        }
                    }
                }
            }
        }

        LogUtil.d("afterSort : " + sb.toString() + ", shareUrl : " + shareUrl);

        return sb.toString();
    }

    /**
     * Returns a new list of the paths that do not contain the substring StudyNoteShareImage, in
     * their original order, without changing the input list.
     */
    public ArrayList<String> filterShareImage(List<String> pathList) {
        ArrayList<String> list = new ArrayList<>();
        for(String path : pathList) {
            //清除分享图
            if(!path.contains("StudyNoteShareImage")) {
                list.add(path);
            }
        }
        return list;
    }
}
