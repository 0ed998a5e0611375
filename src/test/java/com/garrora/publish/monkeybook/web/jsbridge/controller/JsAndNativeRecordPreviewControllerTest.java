package com.garrora.publish.monkeybook.web.jsbridge.controller;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garrora.publish.monkeybook.web.jsbean.FaceDetectorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page may close face detection when the camera never started, e.g. after a permission denial. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsAndNativeRecordPreviewControllerTest {

    @Test
    public void closeBeforeTheCameraStartedEndsTheSession() {
        JsAndNativeRecordPreviewController controller = new JsAndNativeRecordPreviewController();
        controller.setActionId("1");
        JsAndNativeRecordPreviewController.Companion.setSliceId("5");
        FaceDetectorBean bean = new FaceDetectorBean();
        bean.setActionId("1");
        bean.action = FaceDetectorBean.CLOSE;

        controller.faceDetectorStart(bean);

        assertEquals("0", JsAndNativeRecordPreviewController.Companion.getSliceId());
    }
}
