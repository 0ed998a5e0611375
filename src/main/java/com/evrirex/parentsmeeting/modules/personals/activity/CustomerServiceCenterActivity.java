/*
 * Sets its layout and then at once asks PersonalsEnter.openCustomService to open customer service,
 * passing this activity and 0.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.parentsmeeting.modules.personals.PersonalsEnter;
import com.evrirex.parentsmeeting.modules.personals.R;

public class CustomerServiceCenterActivity extends XesBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_service_center);
        super.onCreate(savedInstanceState);

        PersonalsEnter.openCustomService(this,0);
    }
}
