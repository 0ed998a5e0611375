/*
 * These are absolute POST URLs for the discover module. Each one is built by appending a path to
 * one shared host, so changing the host constant moves every endpoint together.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.store;

public class CtApiEndPoint {
    /**
     * Every other constant is derived from this one, and each is a compile-time constant that gets
     * inlined into the code that uses it.
     */
    public static final String ENDPOINT_INNOVATIVE_ABILITY_HOST = "https://api.edu-app.example/ability";

    public static final String ENDPOINT_DISCOVER_MAIN = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/discovery/index";

    public static final String ENDPOINT_LITERAC_CLASS = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/getLiteracyCourseList";

    public static final String ENDPOINT_PRACTICE_ENGLISH = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/englishLevel2Page";

    public static final String ENDPOINT_MIX_COURSE = ENDPOINT_INNOVATIVE_ABILITY_HOST + "/course/getFreeCourseList";
}
