package com.evrirex.parentsmeeting.taldownload.iInterface;

import java.util.List;

import okhttp3.Dns;
import okhttp3.Protocol;

/**
 * Lets the host app supply OkHttp's DNS resolver and its allowed protocol list.
 */
public interface IOkHttpConfigureInterface {

    Dns dns();

    List<Protocol> protocols();
}
