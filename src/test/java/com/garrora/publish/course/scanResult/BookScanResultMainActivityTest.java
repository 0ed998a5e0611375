package com.garrora.publish.course.scanResult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The scan result page, opened by a web jump whose jump string is empty: it has nothing to load. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookScanResultMainActivityTest {

    @Test
    public void withNoScanStringTheEmptyViewReplacesTheSpinner() {
        // the launcher's consent to the privacy terms starts the book SDK
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().youngerListener.onConfirm(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookScanResultMainActivity.class)
                .putExtra("scan_result_flag", 1)
                .putExtra("san_result_for_web", "");
        ActivityController<BookScanResultMainActivity> screen = Robolectric.buildActivity(BookScanResultMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        MultipleStatusView status = screen.get().findViewById(R.id.scan_result_course_status_view);
        assertEquals(MultipleStatusView.STATUS_DATA, (int) ReflectionHelpers.getField(status, "mViewStatus"));
        screen.pause().stop().destroy();
        launch.pause().stop().destroy();
    }
}
