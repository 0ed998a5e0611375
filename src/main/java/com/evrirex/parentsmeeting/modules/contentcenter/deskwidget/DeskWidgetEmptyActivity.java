/*
 * Activity that only inflates the activity_desk_widgetmpty layout when created; everything else it
 * does comes from its base activity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget;

import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class DeskWidgetEmptyActivity extends XesBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desk_widgetmpty);
    }

}
