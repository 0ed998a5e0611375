/*
 * Loads one page of picture books for a category and hands the parsed total list, or an error
 * message, to the View. The student id and the selected grade are read fresh on every call, so a
 * change shows up on the next request. The PageDataLoadEntity is handed to HttpCallBack. The
 * isEmpty helpers set such an entity's empty or success state and restyle the page through
 * PageDataLoadManager.
 */
package com.evrirex.parentsmeeting.modules.englishbook.presenter;

import android.content.Context;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishBookListPagerContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookTotalListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EnglishBookListPagerPresenter implements EnglishBookListPagerContract.Presenter {

    private EnglishBookListPagerContract.View mView;

    public EnglishBookListPagerPresenter(EnglishBookListPagerContract.View view) {
        this.mView = view;
    }

    @Override
    public void getEnglishBookLists(Context content,final int maxPage, int catId,final PageDataLoadEntity mDataLoadEntity) {
        final String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        String selectGradeId = XesGradeUtils.getSelectGradeId();
        // Argument order is student id, category, maxPage, grade.
        EnglishBookApiAlls.getInstance(content).getEnglishBookList(enstuId,catId,maxPage,selectGradeId,new HttpCallBack(mDataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                EnglishBookTotalListEntity totalListEntity = BookParserUtil.englishBookTotalListParser(responseEntity);

                mView.getEnglishBookListsSuccess(totalListEntity);
            }

            // Neither failure override calls super, so the base-class failure bodies are skipped
            // and only the View reacts.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                mView.getEnglishBookListsFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                mView.getEnglishBookListsFailure(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Returns true when data is present. With an entity, null data or an empty List marks it empty
     * and returns false, and other data marks web success and returns true; the page is restyled
     * in both cases. Without an entity it negates the one-argument check, so an empty list gives
     * false.
     */
    protected <T> boolean isEmpty(T data, PageDataLoadEntity mDataLoadEntity) {
        if (mDataLoadEntity == null) {
            return !isEmpty(data);
        }

        if (data == null) {
            mDataLoadEntity.dataIsEmpty();
            PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity);
            return false;
        } else if (data instanceof List) {
            if (((List) data).size() == 0) {
                mDataLoadEntity.dataIsEmpty();
                PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity);
                return false;
            }
        }
        mDataLoadEntity.webDataSuccess();
        PageDataLoadManager.newInstance().loadDataStyle(mDataLoadEntity);
        return true;
    }

    /**
     * Only null and a zero-size List count as empty; any other object, such as an empty String,
     * does not.
     */
    protected <T> boolean isEmpty(T data) {
        if (data == null) {
            return true;
        } else if (data instanceof List) {
            if (((List) data).size() == 0) {
                return true;
            }
        }
        return false;
    }

    private void postDataLoadEvent(DataLoadEntity event) {
        if (event != null) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(event));
        }
    }
}
