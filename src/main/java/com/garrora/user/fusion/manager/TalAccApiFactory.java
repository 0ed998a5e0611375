package com.garrora.user.fusion.manager;

/**
 * The SDK's call groups, one instance each.
 */
public class TalAccApiFactory {
    private static final ITalAccSessionApi SESSION = new TalAccSessionApiImp();
    private static final TalAccRequestApi REQUEST = new TalAccRequestApi();
    private static final TalAccQuickLoginApi QUICK_LOGIN = new TalAccQuickLoginApi();
    private static final TalAccIdentityChangeApi IDENTITY_CHANGE = new TalAccIdentityChangeApi();

    public static ITalAccSessionApi getTalAccSession() {
        return SESSION;
    }

    public static TalAccRequestApi getTalAccRequestApi() {
        return REQUEST;
    }

    public static TalAccQuickLoginApi getTalAccQuickLoginApi() {
        return QUICK_LOGIN;
    }

    public static TalAccIdentityChangeApi getTalAccIdentityChangeApi() {
        return IDENTITY_CHANGE;
    }
}
