package com.evrirex.parentsmeeting.modules.englishbook.contract;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.englishbook.entity.ShowRuleInfoEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.StuReadInfoEntity;

import java.util.Map;

/**
 * 描述:书库页（BookListFragment）的契约：学生阅读信息和绘本阅读规则
 */
public class BookListContract {

    public interface View {

        void getStuReadInfoSuccess(StuReadInfoEntity entity);

        void getStuReadInfoFailure(String msg);

        /**
         * 规则只在没展示过时下发（"englishReadHasShowedRule"）
         */
        void getShowRuleInfoSuccess(ShowRuleInfoEntity entity);
    }

    public interface Presenter {

        void getStuReadInfo(Context context, Map<String, Object> map);

        void getShowRuleInfo(Context context);
    }
}
