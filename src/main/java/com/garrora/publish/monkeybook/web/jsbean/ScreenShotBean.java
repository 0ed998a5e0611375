/*
 * Script event asking for a photo of a textbook slice, with a flag deciding whether the result is
 * uploaded at once.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import android.text.TextUtils;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * 拍照上传
 *
 */

public class ScreenShotBean extends JsBaseEventBean {

    public String slice_id;//教材切片id
    public String auto_upload;//是否自动上传: 1:直接上传，非1不上传


    /**
     * True only for the exact text "1"; null or any other value means no upload.
     */
    public boolean isAutoUpload() {
        return TextUtils.equals("1", auto_upload);
    }

}
