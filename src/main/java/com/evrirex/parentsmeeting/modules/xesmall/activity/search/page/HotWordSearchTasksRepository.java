/*
 * Declares a package-private getData method with an empty body.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

public class HotWordSearchTasksRepository {
    void getData() {
    }
}
