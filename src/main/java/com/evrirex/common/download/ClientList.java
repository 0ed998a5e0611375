/*
 * Pending batch of Parcelable download items with its task id and send mode.
 */
package com.evrirex.common.download;

import android.os.Parcelable;

import java.util.ArrayList;

public class ClientList {

    String clientId = null;
    boolean batchNow = false;
    ArrayList<? extends Parcelable> list = null;
}
