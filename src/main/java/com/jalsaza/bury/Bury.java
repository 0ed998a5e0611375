/*
 * Maps event kinds onto BaseBury: clicks use type 1, shows type 2 and pages type 0, each written
 * at once, while pageStart and pageEnd pair a timed page by id through buryStart and buryEnd.
 */
package com.jalsaza.bury;

public class Bury extends BaseBury {

    public static void click(String id){
        baseBury(id, null, 1, 0, false);
    }

    public static void click(String id, String param){
        baseBury(id, param, 1, 0, false);
    }

    public static void show(String id){
        baseBury(id, null, 2, 0, false);
    }

    public static void show(String id, String param){
        baseBury(id, param, 2, 0, false);
    }

    public static void page(String id){
        baseBury(id, null, 0, 0, true);
    }

    public static void page(String id, String param){
        baseBury(id, param, 0, 0, true);
    }

    public static void pageStart(String id){
        buryStart(id, 0);
    }

    public static void pageStart(String id, String param){
        buryStart(id, 0);
    }

    public static void pageEnd(String id){
        buryEnd(id);
    }


    /**
     * Writes a one-off record of the caller's type at once.
     */
    public static void customerBury(String id, int type, String param, boolean auto){
        baseBury(id, param, type, 0, auto);
    }

}
