/*
 * Bound service that exposes XesAccountAuthenticator to the Android account framework, creating
 * the authenticator on the first matching bind and reusing it afterwards.
 */
package com.evrirex.common.auth;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XesAccountsService extends Service {
    private XesAccountAuthenticator _saa;

    public XesAccountsService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder iBinder = null;
        String action = intent.getAction();
        // Only the authenticator action yields a binder; binds with any other action receive null.
        if (action.equals(AccountManager.ACTION_AUTHENTICATOR_INTENT)) {
            iBinder = getSleepyAuthenticator().getIBinder();
        }

        return iBinder;
    }

    private XesAccountAuthenticator getSleepyAuthenticator() {
        if (_saa == null) {
            _saa = new XesAccountAuthenticator(this);
        }
        return _saa;
    }
}
