// Stand-in for the X5 web engine (Tencent TBS): TbsReaderView, the X5 document reader. It needs the X5 core, which is never
// present here, so no file type can be opened: preOpen answers false.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;
    private Bundle openedFile;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Whether the reader can open this file type: never without the X5 core. */
    public boolean preOpen(String fileType, boolean download) {
        return QbSdk.isTbsCoreInited();
    }

    public void openFile(Bundle params) {
        openedFile = params;
    }

    public void onStop() {
        openedFile = null;
    }
}
