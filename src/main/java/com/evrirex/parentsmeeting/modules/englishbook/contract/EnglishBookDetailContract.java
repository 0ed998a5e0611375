package com.evrirex.parentsmeeting.modules.englishbook.contract;

import android.content.Context;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubmitStatusEntity;

/**
 * 描述:绘本详情页的契约：下载绘本资源、查询绘本信息、检查解压目录、查询提交状态
 */
public class EnglishBookDetailContract {

    public interface View {

        void showToast(String msg);

        void downSuccess();

        void downFailure();

        void downProgress(long totalSize, long fileSize);

        void requestEnglishBookSuccess(EnglishBookListEntity bookListEntity);

        void requestEnglishBookFailure(String failureMsg);

        void isResourceExist(boolean isExist, String path);

        void getSubmitStatusSuccess(SubmitStatusEntity bean);
    }

    public interface Presenter {

        void downloadload(Context context, String mEnglishBookUrl, String bookName);

        void requestEnglishBookById(Context context, EnglishBookListEntity entity, String bookId, boolean isFromStudy);

        void getResource(String downloadUrl);

        void getSubmitStatus(Context mContext, Bundle extra);
    }
}
