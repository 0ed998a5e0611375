package com.evrirex.parentsmeeting.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.studycenter.StudyConfigBll;
import com.evrirex.common.login.LogInBroadcast;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home's study tab after a login (the account SDK's session, the user's store and the login broadcast) whose
 * study config names version 2 (the stand-in server answers it for the user "v3stu"): the home's navigation makes
 * the v3 centre (tag "224"), which shows the learning card with its teacher, then the advert row, from the server's
 * course list.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeStudyTabV3Test {

    @Test
    public void aVersion2ConfigShowsTheV3CentreWithItsCourses() throws Exception {
        Ui.useHandedOverApplication();
        // the account SDK is process-wide and stays bound to the application of the test that started it: as in a new
        // process it is not started, so it starts on this application with its login broadcast
        ReflectionHelpers.setField(TalAccSdk.getInstance(), "inited", false);
        LoginTalAccUtils.initTalAccSDK();
        Context app = TalAccSdk.getInstance().getApplication();
        AppBll.getInstance().initUserSp("v3stu");
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        // in the user's store, from which a user with no stu id is loaded again on every read (the app's start-up
        // threads read the user too): an edit of the user in memory can be lost to such a load running beside it
        ShareDataManager.getInstance().put("user_enstuId", "v3stu", ShareDataManager.SHAREDATA_USER, true);
        app.getSharedPreferences("tal_acc_session", Context.MODE_PRIVATE).edit().putInt("login_status", 1).commit();
        try {
            app.sendBroadcast(new Intent(LogInBroadcast.LOGIN_ACTION));
            assertTrue(Ui.waitFor(() -> StudyConfigBll.getInstance().isNewCenter()));

            FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HomeNavigationHelper navigation = new HomeNavigationHelper(home, android.R.id.content, null, null, null, null, null, null);
            Pair<String, Fragment> study = navigation.getFragmentStudy();
            assertEquals("224", study.first);
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study.second, study.first).commitNow();
            ((HomeTab) study.second).onTabSelect(true);
            View page = study.second.getView();
            RecyclerView list = page.findViewById(com.evrirex.parentsmeeting.modules.studycenter.R.id.recycler_view);
            assertTrue(Ui.waitFor(() -> Ui.text(list, "二年级数学春季班") != null));
            assertNotNull(Ui.text(list, "王晓老师"));
            assertNotNull(Ui.scrollTo(list, "暑期课程上新"));
            navigation.onDestroy();
        } finally {
            app.getSharedPreferences("tal_acc_session", Context.MODE_PRIVATE).edit().putInt("login_status", 0).commit();
            UserBll.getInstance().getMyUserInfoEntity().setEnstuId(enstuId);
            ShareDataManager.getInstance().remove(ShareDataManager.SHAREDATA_NOT_CLEAR, "user_login_id");
            ShareDataManager.getInstance().clearUser_sharedata();
            StudyConfigBll.getInstance().clearCache();
        }
    }
}
