/*
 * Gives access to the host page's activity and to when its load started.
 */
package com.garrora.service.web.base;

import androidx.fragment.app.FragmentActivity;

public interface IWebProtocol {

    FragmentActivity getActivity();

    long getLoadStartTime();

}
