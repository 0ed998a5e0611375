/*
 * Callbacks for two clicks, each given a parent ViewGroup, plus a question click.
 */
package com.garrora.publish.common.views;

import android.view.ViewGroup;

/**
 * 两个按钮
 */

public interface CommonDoubleActionListener {

    void onClickLeft(ViewGroup parent);

    void onClickRight(ViewGroup parent);

    void onQuestionClick();

}
