/*
 * Two distinct int type codes, 1 and 2, shared as constants.
 */
package com.evrirex.parentsmeeting.modules.schoolwork;

public class HomeworkConstant {

    public static final int KQTYPE = 1;

    public static final int ENMERGRNCYTYPE = 2;
}
