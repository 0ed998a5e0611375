/*
 * Uses the base page behaviour unchanged; its onActivityResult only passes the call to the base
 * class.
 */
package com.garrora.ssw.lib.web.logic;

import android.content.Intent;

public class DefaultWebPageLogic extends BaseWebPageLogic {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
