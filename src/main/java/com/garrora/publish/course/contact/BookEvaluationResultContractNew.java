/*
 * Contract whose presenter builds a Bitmap synchronously from a start location, the selected
 * correction data and a source bitmap. It also uploads a list of image cut beans and reports only
 * a success flag back through uploadWrongQuestionResult.
 */
package com.garrora.publish.course.contact;

import android.graphics.Bitmap;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.CorrectData;
import com.garrora.publish.course.bean.ImageCutBean;

import java.util.ArrayList;

public interface BookEvaluationResultContractNew {
    interface View extends IView {

        void uploadWrongQuestionResult(boolean success);

    }

    interface Presenter extends IPresenter<View> {
        Bitmap generalCoverImage(int startLocation, CorrectData mSelectedCorrectData, Bitmap selectCorrectBitmap);

        void uploadWrongQuestion(ArrayList<ImageCutBean> arrayList);
    }
}
