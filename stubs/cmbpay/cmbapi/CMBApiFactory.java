// Stand-in for the China Merchants Bank pay SDK's factory. The bank app can't be reached here, so
// every pay request is answered cancelled (unpaid) through the handler given to handleIntent.
package cmbapi;

import android.app.Activity;
import android.content.Intent;

public class CMBApiFactory {
    /** Response code the pay pages read as "payment cancelled". */
    static final int RESP_CANCELLED = 8;

    private static CMBApi api;

    public static CMBApi createCMBAPI(Activity activity, String appId) {
        api = new OfflineApi(appId);
        return api;
    }

    public static void destroyCMBAPI() {
        api = null;
    }

    private static final class OfflineApi implements CMBApi {
        private final String appId;
        private CMBEventHandler handler;

        OfflineApi(String appId) {
            this.appId = appId;
        }

        @Override
        public void handleIntent(Intent intent, CMBEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public void sendReq(CMBRequest request) {
            if (handler != null) {
                handler.onResp(new CMBResponse(RESP_CANCELLED, "bank app not available; order not paid"));
            }
        }
    }
}
