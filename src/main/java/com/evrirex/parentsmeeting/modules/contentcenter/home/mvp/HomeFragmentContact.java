package com.evrirex.parentsmeeting.modules.contentcenter.home.mvp;

import com.evrirex.parentsmeeting.modules.contentcenter.home.cut.CutMsg;

/**
 * Contract between the home fragment and HomePresenter.
 */
public interface HomeFragmentContact {

    interface View {
        /**
         * The feed carried a cut message; the view decides whether to show it now or keep it.
         */
        void onMarkStartCutToPage(CutMsg cutMsg);

        /**
         * Shows the cut message now.
         */
        void onRealStartCutToPage(CutMsg cutMsg);
    }

    interface Presenter {
        View getView();
    }
}
