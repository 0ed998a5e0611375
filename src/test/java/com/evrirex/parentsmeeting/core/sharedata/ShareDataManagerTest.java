package com.evrirex.parentsmeeting.core.sharedata;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDataManagerTest {

    @Test
    public void signingInAgainAfterSigningOutSavesTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ShareDataManager shareData = new ShareDataManager(app);
        shareData.initShareData();
        shareData.clearMyUserInfo();

        shareData.saveUserLoginInfo("parent1", "secret");

        assertEquals("parent1", shareData.getMyUserInfoEntity().getUserName());
        assertEquals("secret", new ShareDataManager(app).getMyUserInfoEntity().getPassword());
    }
}
