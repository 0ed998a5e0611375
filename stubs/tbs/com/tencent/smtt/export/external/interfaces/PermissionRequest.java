// Stand-in for the X5 web engine (Tencent TBS): PermissionRequest, a page asking for a device resource.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface PermissionRequest {
    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
