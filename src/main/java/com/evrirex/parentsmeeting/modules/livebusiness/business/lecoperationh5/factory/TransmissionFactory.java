/*
 * Builds a JSON string of the form {type 550, transmission {type 2002, mediaController flag}};
 * OperationH5Pager builds the same outer shape for its back-press message.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.factory;

import org.json.JSONException;
import org.json.JSONObject;

public class TransmissionFactory {

    public static String createMediaData(boolean showController){
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("type",550);
            JSONObject transmission = new JSONObject();
            transmission.put("type",2002);
            transmission.put("mediaController",showController);
            dataObj.put("transmission",transmission);
        } catch (JSONException e) {
            // On failure, whatever part of the object was already built is still returned as a
            // string.
            e.printStackTrace();
        }
        return dataObj.toString();
    }

}
