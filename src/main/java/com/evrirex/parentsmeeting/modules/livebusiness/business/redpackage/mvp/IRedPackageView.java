/*
 * Defines the contract a red-package view gives its host: its root View, a close callback, a
 * ReceiveGold handler and a dismiss hook.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.mvp;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.bll.ReceiveGold;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

public interface IRedPackageView {


    View getRootView();

    void setOnPagerClose(LiveBasePager.OnPagerClose onPagerClose);

    void setReceiveGold(ReceiveGold receiveGold);

    void onDismiss();

}
