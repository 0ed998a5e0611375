/*
 * Recommend-list screen. It clears isFollow before super.onCreate, because the base class reads
 * that flag there to build its presenter, title and adapter.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.activity;

import android.os.Bundle;

public class AllRecommendListActivity extends BaseFollowListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isFollow = false;
        super.onCreate(savedInstanceState);
    }

}
