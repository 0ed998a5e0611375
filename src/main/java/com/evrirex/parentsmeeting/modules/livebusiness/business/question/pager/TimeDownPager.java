/*
 * Shows a short toast page saying the teacher ended the question, then closes itself after three
 * seconds. The layout is chosen by the primary-school flag, and the text is set only if that
 * layout contains the toast view.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager;

import android.widget.TextView;

import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.AbsPageView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

public class TimeDownPager extends AbsPageView {
    TextView tvToast;
    LiveGetInfo mGetInfo;
    @Override
    public void onCreate(ArgumentSet argumentSet) {
        super.onCreate(argumentSet);
        Loger.i("big_four_ui", "TimeDownPager init");
        mGetInfo = (LiveGetInfo) argumentSet.getObject("getInfo");
        int toastLayout = R.layout.live_business_question_timedown;
        if (mGetInfo.isBigLivePrimarySchool()) {
            toastLayout = R.layout.live_business_toast_primary_layout;
        }
        addContentView(toastLayout);
        tvToast = (TextView) findViewById(R.id.tv_live_business_toast);
        // The chosen layout may lack this id, so the text is set only when the view is found.
        if (tvToast!=null) {
            tvToast.setText("老师结束答题");
        }
        // postRunnable delays finishSelf by 3000 ms, which is what limits how long the toast stays
        // visible.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                finishSelf();
            }
        }, 3000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void finishSelf() {
        PageManager.get().finishPage(this);
    }

    @Override
    public String getModuleTag() {
        return "question_tag";
    }
}
