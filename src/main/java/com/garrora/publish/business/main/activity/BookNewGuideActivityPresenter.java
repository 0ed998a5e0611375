/*
 * Tells the server that the new-user guide has been shown by setting a fixed config key to "2"
 * through MainAPI.changeSettingConfig. The request is bound through RxLife to this presenter's
 * lifecycle, and its success result is ignored. Failures get only BookCallback's own handling,
 * since no failure method is overridden here.
 */
package com.garrora.publish.business.main.activity;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.BookNewGuideContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.framework.network.Api;

public class BookNewGuideActivityPresenter extends BasePresenter<BookNewGuideContract.View> implements BookNewGuideContract.Presenter {

    public BookNewGuideActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void uploadHaveShownNewGuide() {
        Api.service(MainAPI.class)
                .changeSettingConfig( "user_guide_20230523", "2")
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {


                    }
                });
    }
}
