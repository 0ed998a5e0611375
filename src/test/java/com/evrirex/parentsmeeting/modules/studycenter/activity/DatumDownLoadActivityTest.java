package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A course material's download through its page: the materials' row opens the material's page, whose 下载 → 确定
 * downloads the file from the stand-in server (the material's own host, study.evrirex.com) and hands it to the
 * system's viewer; the page opened again shows the file kept (打开, 已下载).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DatumDownLoadActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void end() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
    }

    @Test
    public void aMaterialDownloadsFromItsPageAndIsKept() throws Exception {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // a memory card the user allowed, and the device's mobile network named by its type, as a device's is
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setField(((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo(), "mTypeName", "MOBILE");
        DatumActivity materials = open(Robolectric.buildActivity(DatumActivity.class, new Intent(app, DatumActivity.class)
                .putExtra("courseId", "c701").putExtra("type", 1).putExtra("stuCouId", "701")));
        assertTrue(Ui.waitFor(() -> Ui.text(materials.getWindow().getDecorView(), "数学寒假班讲义.pdf") != null));
        Ui.click(materials.getWindow().getDecorView(), "数学寒假班讲义.pdf");
        Intent material = started(DatumDownLoadActivity.class.getName());

        DatumDownLoadActivity page = open(Robolectric.buildActivity(DatumDownLoadActivity.class, material));
        TextView key = page.findViewById(R.id.tv_chat_datum_download_text);
        assertEquals("下载(1.2MB)", key.getText().toString());
        page.findViewById(R.id.rl_chat_datum_download).performClick();
        // the mobile network's question
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vcdialog_verify).performClick();
        assertTrue(Ui.waitFor(() -> "打开".equals(key.getText().toString())));
        assertTrue(page.findViewById(R.id.tv_chat_datum_download_state).isShown());
        Intent viewer = started(Intent.ACTION_VIEW);
        assertEquals("application/pdf", viewer.getType());

        opened.remove(opened.size() - 1).close();
        DatumDownLoadActivity again = open(Robolectric.buildActivity(DatumDownLoadActivity.class, material));
        assertEquals("打开", ((TextView) again.findViewById(R.id.tv_chat_datum_download_text)).getText().toString());
        assertTrue(again.findViewById(R.id.tv_chat_datum_download_state).isShown());
    }

    @Test
    public void aMaterialTitledWithoutAnExtensionOpensItsPage() {
        Ui.useHandedOverApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent material = new Intent(RuntimeEnvironment.getApplication(), DatumDownLoadActivity.class)
                .putExtra("fileName", "数学寒假班讲义").putExtra("filePath", "https://study.evrirex.com/datum/c701.pdf")
                .putExtra("fileSize", "1.2MB").putExtra("isMaterial", true);
        DatumDownLoadActivity page = open(Robolectric.buildActivity(DatumDownLoadActivity.class, material));
        assertFalse(page.isFinishing());
        assertEquals("数学寒假班讲义", ((TextView) page.findViewById(R.id.tv_chat_datum_download_title)).getText().toString());
        assertEquals("下载(1.2MB)", ((TextView) page.findViewById(R.id.tv_chat_datum_download_text)).getText().toString());
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /** The next activity the app started of the given class name, or with the given action. */
    private static Intent started(String screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        assertTrue(screen, Ui.waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.equals(next.getComponent().getClassName())
                        || screen.equals(next.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
