/*
 * Shows the `datum_detail` layout and does nothing further beyond what the base class does.
 */
package com.evrirex.parentsmeeting;

import android.os.Bundle;

import com.evrirex.parentsmeeting.widget.PmActvity;

public class DatumDetailActivity extends PmActvity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datum_detail);

    }
}
