/*
 * UI operations a host screen offers beyond IWebProtocol: banner view, exit handling, navigation
 * bar, title, download and right views, loading dialog, extra info.
 */
package com.garrora.service.web.base;

import android.view.View;

/**
 * 此接口为UI实现处理
 */

public interface IWebAdapterProtocol extends IWebProtocol {


    View getBannerView();

    void disableExitHandler(boolean disable);

    void changeNavBar(String actionName, String bgColor, String textColor,String leftIcon,String rightIcon);

    void hideTitleLayout();

    void showDownLoad();

    void showRightView(String backTo,boolean show,boolean shouldGo2Init);

    void showLoadingDialog();

    void dismissLoadingDialog();

    String getExtraInfo();

    void handleAddWxServiceResult();
}
