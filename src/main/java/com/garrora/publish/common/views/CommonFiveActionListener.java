/*
 * Callback contract for five click actions, top, down, left, right and up, each handed a parent
 * ViewGroup.
 */
package com.garrora.publish.common.views;

import android.view.ViewGroup;

/**
 * 五个按钮
 *
 */

public interface CommonFiveActionListener {

    void onClickTop(ViewGroup parent);

    void onClickDown(ViewGroup parent);

    void onClickLeft(ViewGroup parent);

    void onClickRight(ViewGroup parent);

    void onClickUp(ViewGroup parent);
}
