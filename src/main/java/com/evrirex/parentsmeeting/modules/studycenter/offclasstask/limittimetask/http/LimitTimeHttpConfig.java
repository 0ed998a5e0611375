/*
 * Holds the address of the timed-drill preload request, built on the shared API host.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.http;

import com.evrirex.common.config.AppConfig;

public class LimitTimeHttpConfig {

    public static final String URL_TIMEDRILL_PRELOAD = AppConfig.HTTP_HOST_API + "/unicorn-api/v1/student/timeDrill/preLoad/get";
}
