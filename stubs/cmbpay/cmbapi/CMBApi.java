// Stand-in for the China Merchants Bank pay SDK's CMBApi: sends a pay request, reads responses.
package cmbapi;

import android.content.Intent;

public interface CMBApi {
    void sendReq(CMBRequest request);

    void handleIntent(Intent intent, CMBEventHandler handler);
}
