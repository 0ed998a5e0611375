/*
 * Binds a logOff request, which takes an int type, to a View whose success and failure callbacks
 * both receive a LogOffModel, so a failure can carry a model too.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.LogOffModel;

/**
 * 注释: 智学 注销账号页面
 */

public interface BookSiteThirdContract {

    interface Presenter extends IPresenter<BookSiteThirdContract.View> {

        public void logOff(int type);
    }

    interface View extends IView {

        void logOffSucc(LogOffModel model);

        void logOffFail(LogOffModel model);
    }
}
