/*
 * Factory that picks and builds an IWebView wrapper for an activity, parent container and starting
 * URL.
 */
package com.garrora.service.web.engine.config;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.engine.api.IWebView;

public interface WebViewCreator {
    IWebView create(FragmentActivity fragmentActivity, ViewGroup parent, String url);
}
