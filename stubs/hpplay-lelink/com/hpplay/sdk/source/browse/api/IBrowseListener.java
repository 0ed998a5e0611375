// Stand-in for the Lebo (hpplay) screen-casting SDK class of the same name (not served by Maven Central).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> data);
}
