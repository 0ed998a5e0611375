/*
 * Contract for a controller that builds a web page in a container through init, then receives the
 * host's visibility, activity result, back and destroy events.
 */
package com.garrora.ssw.lib.web.in;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public interface WebPageInterface {
    public void init(ViewGroup mContainer, FragmentActivity activity, String mUrl, String title, String extraData);

    void onVisible(boolean isFromBack);

    void onInvisible();
    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void finish();

    void registerAction();
}
