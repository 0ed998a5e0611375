package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.ExternalBizResultContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.ExternalBizShareView;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The result page's presenter once the page has gone. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExternalBizResultPresenterTest {

    @Test
    public void shareImagesLoadedAfterThePageClosedReportNothing() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        boolean[] reported = {false};
        ExternalBizResultContract.View page = new ExternalBizResultContract.View() {
            @Override
            public void onGetResultSuccess(HomeWorkPaperTestEntity entity) {
            }

            @Override
            public void onGetResultFailure() {
            }

            @Override
            public void onLoadShareImageSuccess(ExternalBizShareView shareView) {
                reported[0] = true;
            }
        };
        ExternalBizResultPresenter presenter = new ExternalBizResultPresenter(page);
        presenter.detachView();

        try {
            presenter.loadShareImage(new ExternalBizShareView(host.get()),
                    "https://img.example.com/qr.png", "https://img.example.com/head.png");
        } finally {
            host.destroy();
        }

        assertFalse(reported[0]);
    }
}
