package com.garrora.publish.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.business.main.activity.BookAboutActivity;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.BookAppUpdateBean;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * An app update as the about page starts it for a newer version: its version row opens the update dialog through
 * the router with the version's notes, and "update now" starts the download service, which fetches the package
 * (here from the stand-in server) through the book downloader into the download folder, marks it done and asks to install it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AppUpdateDownloadTest {

    @Test
    public void theUpdateDialogDownloadsTheNewPackage() throws Exception {
        // the router keeps the context it was started with (an earlier test's application): it starts screens here
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        // the launcher's consent to the privacy terms starts the book SDK (and its router)
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Application app = RuntimeEnvironment.getApplication();
        AppUpdateManager.INSTANCE.setReTryCount(0);
        AppUpdateManager.INSTANCE.setDownloadStatus(DownloadStatus.Status.DEFAULT);
        // the device: app files on the shared storage (Robolectric keeps them apart), 1 GB free, Wi-Fi to the internet
        File appFiles = app.getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageDirectory(appFiles.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        BookAppUpdateBean version = new BookAppUpdateBean();
        version.services_version = "910";
        version.update_tip = "修复已知问题";
        version.file_path_url = System.getProperty("evrirex.host") + "/ads/app/tab";
        version.file_name = "book-910.apk";
        version.file_md5 = "0123456789abcdef0123456789abcdef";
        BookAboutActivity about = Robolectric.buildActivity(BookAboutActivity.class,
                new Intent(app, BookAboutActivity.class).putExtra("new_version", version)).setup().get();
        shadowOf(app).clearNextStartedActivities();
        about.findViewById(com.garrora.publish.business.main.R.id.version_item).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), dialog.getComponent().getClassName());

        UpdateDialogActivity update = Robolectric.buildActivity(UpdateDialogActivity.class, dialog).setup().get();
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_update_trips)).getText().toString());
        update.findViewById(R.id.tv_update_confirm).performClick();
        Intent download = shadowOf(update).getNextStartedService();
        assertEquals(UpdateDownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(UpdateDownloadService.class, download).create().startCommand(0, 1);

        File apk = new File(AppUpdateManager.INSTANCE.getUpdateConfig().getDownloadPath(), "book-910.apk");
        assertTrue(Ui.waitFor(() -> AppUpdateManager.INSTANCE.getDownloadStatus() == DownloadStatus.Status.COMPLETE));
        assertTrue(apk.length() > 0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
