/*
 * Adapter over a list of Views that adds nothing of its own and passes the context and list
 * straight to RCommonAdapter.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.content.Context;
import android.view.View;

import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class ModleRCommonAdapter extends RCommonAdapter<View> {

    public ModleRCommonAdapter(Context context, List<View> data) {
        super(context, data);
    }
}
