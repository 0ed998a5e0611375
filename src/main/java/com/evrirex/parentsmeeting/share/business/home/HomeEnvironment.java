package com.evrirex.parentsmeeting.share.business.home;

import com.evrirex.common.base.ActivityEnvironment;

/**
 * The home screen's object container, handed to every home tab; besides the shared objects (for
 * example HomeTip) it gives the home screen's actions.
 */
public interface HomeEnvironment extends ActivityEnvironment {
    HomeAction getHomeAction();
}
