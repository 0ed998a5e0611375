package com.evrirex.parentsmeeting.modules.englishbook.contract;

import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;

import java.util.Map;

/**
 * 描述:绘本列表项的契约：点击时查询绘本状态（可读返回 true）
 */
public class EnglishBookContract {

    public interface View {

        void getBookStatusSuccess(boolean obj, EnglishBookListEntity remotePbEntity, android.view.View v);

        void getBookStatusFailure(android.view.View v);
    }

    public interface Presenter {

        void getBookStatus(Map<String, Object> params, boolean showProgressBar, EnglishBookListEntity remotePbEntity,
                           android.view.View v);
    }
}
