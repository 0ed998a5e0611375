package com.evrirex.parentsmeeting.modules.englishbook.contract;

import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;

/**
 * 描述:绘本听读页的契约
 */
public class ListenFragmentContract {

    /**
     * 上传或提交失败时由 Presenter 提示
     */
    public interface View {

        void showToast(String msg);
    }

    /**
     * 准备页数据、解析绘本本地资源并保存绘本
     */
    public interface Presenter {

        void initPagerData(EnglishBookListEntity listEntity);

        void parseResource(EnglishBookListEntity listEntity);

        void saveBookEntity(EnglishBookListEntity englishBookListEntity);
    }
}
