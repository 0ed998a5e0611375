/*
 * Single-method contract: implementations receive a live id and report through an
 * AbstractBusinessDataCallBack.
 */
package com.evrirex.common.display;

import com.evrirex.common.base.AbstractBusinessDataCallBack;

public interface IUpdateUserInfoDisplay {

    public void display(String liveId,AbstractBusinessDataCallBack abstractBusinessDataCallBack);
}
