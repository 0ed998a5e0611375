/*
 * Single-method callback that passes back two strings and an int position.
 */
package com.garrora.publish.common.dialog;

public interface BookGradeSelectActionListen {

    void getGradeId(String gradeIds, String gradeName, int position);

}
