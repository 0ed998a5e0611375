/*
 * Account authenticator that the Android account framework binds to for this app's account type,
 * where only adding an account does real work. addAccount refuses with a bad-request error bundle
 * when AppBll reports a logged-in user. Otherwise it wraps the caller's response object in an
 * intent and passes it to the login module through EvriRexRouter, so the login screen holds what
 * it needs to reply later. Every other operation only logs its own name and returns null.
 */
package com.evrirex.common.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class XesAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Must stay above logger: instance field initializers run top to bottom, so moving this below
     * would hand null to getLogger.
     */
    private String _tag = "XesAccountAuthenticator";
    Logger logger = LoggerFactory.getLogger(_tag);
    /**
     * Context used to start the login route; XesAccountsService passes itself here.
     */
    private Context _context;

    public XesAccountAuthenticator(Context context) {
        super(context);
        _context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        logger.d(".editProperties");
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // Logs which account type and token type the caller asked to add.
        logger.d(accountType + " - " + authTokenType);
        // When a user is already logged in, no login screen is opened and an error result is returned.
        if (AppBll.getInstance().isAlreadyLogin()) {
            Bundle result = new Bundle();
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_REQUEST);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "Already logged in");
            return result;
        }
        // The AccountAuthenticatorResponse is wrapped in an intent under KEY_INTENT and sent to
        // the login route in this bundle. It is not returned to AccountManager, so this branch
        // returns null.
        Bundle bundle = new Bundle();
        {
            Intent intent = new Intent();
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
            // The login module is started from the stored context, so the route opens even though
            // no activity called this method.
            EvriRexRouter.startModule(_context, "/login/Login", bundle);
        }
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        logger.d(".confirmCredentials");
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        logger.d(".getAuthToken");
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        logger.d(".getAuthTokenLabel");
        // No label is provided for any token type.
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        logger.d(".updateCredentials");
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        logger.d(".hasFeatures");
        return null;
    }
}
