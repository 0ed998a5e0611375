package com.evrirex.common.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;

import com.evrirex.parentsmeeting.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/** The app's account authenticator is found as the system looks it up, for the account type AppBll keeps passwords
 *  under, and its bind hands out the authenticator. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XesAccountsServiceTest {

    @Test
    public void theSystemFindsTheAuthenticatorOfTheAppsAccountType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveService(bind, PackageManager.GET_META_DATA);
        assertEquals(XesAccountsService.class.getName(), found.serviceInfo.name);
        XmlResourceParser xml = app.getResources().getXml(
                found.serviceInfo.metaData.getInt(AccountManager.AUTHENTICATOR_META_DATA_NAME));
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        assertEquals(AccountManager.AUTHENTICATOR_ATTRIBUTES_NAME, xml.getName());
        assertEquals(R.string.ACCOUNT_TYPE,
                xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "accountType", 0));
        XesAccountsService service = Robolectric.buildService(XesAccountsService.class, bind).create().get();
        assertNotNull(service.onBind(bind));
    }
}
