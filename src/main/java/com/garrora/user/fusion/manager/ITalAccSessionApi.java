package com.garrora.user.fusion.manager;

import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * The login state of this device: 0 logged out, 1 logged in, 2 tourist.
 */
public interface ITalAccSessionApi {
    int getLoginStatus();

    String getToken();

    boolean setModifiedToken(String token);

    boolean logout(int type);

    boolean logout(int type, String msg);

    void touristLogin(TalAccApiCallBack<TalAccResp.TouristLoginResp> callBack);
}
