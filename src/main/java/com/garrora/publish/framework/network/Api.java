/*
 * Static shortcuts that hand a service interface to the NetWorkManager singleton and return the
 * generated client: the default service, the study service, or one bound to an explicit base URL.
 */
package com.garrora.publish.framework.network;

public class Api {
    public static <T> T service(Class<T> service) {
        return NetWorkManager.getInstance().createService(service);
    }

    public static <T> T serviceStudy(Class<T> service) {
        return NetWorkManager.getInstance().createStudyService(service);
    }

    public static <T> T service(String url, Class<T> service) {
        return NetWorkManager.getInstance().createService(url, service);
    }

}
