/*
 * Static entry points that forward click, show and page events to the inherited baseBury with
 * fixed event-type codes: 1 for click, 2 for show, and 0 with the page flag set for page.
 * pageStart and pageEnd hand the customer id to buryStart and buryEnd instead.
 */
package com.synevex.bury;

public class Bury extends BaseBury {

    public static void click(String customerID) {
        baseBury(customerID,null, 1, 0,false);
    }


    public static void click(String customerID, String pageDesc) {
        baseBury(customerID,pageDesc, 1, 0,false);
    }

    public static void show(String customerID) {
        baseBury(customerID,null, 2, 0,false);
    }


    public static void show(String customerID, String pageDesc) {
        baseBury(customerID,pageDesc, 2, 0,false);
    }


    public static void page(String customerID) {
        baseBury(customerID,null, 0, 0,true);
    }


    public static void page(String customerID, String pageDesc) {
        baseBury(customerID,pageDesc, 0, 0,true);
    }

    public static void pageStart(String customerID) {
        buryStart(customerID, 0);
    }


    public static void pageStart(String customerID, String pageDesc) {
        buryStart(customerID, 0);
    }



    public static void pageEnd(String customerID) {
        buryEnd(customerID);
    }




    /**
     * Lets the caller pick the event type and page flag directly; the fourth argument to baseBury
     * is 0 here, as in every other method of this class.
     */
    public static void customerBury(String customerID, int eventType, String pageDesc, boolean isPage) {
        baseBury(customerID, pageDesc,eventType, 0,isPage);
    }




}
