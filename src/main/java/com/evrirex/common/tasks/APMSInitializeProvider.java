/*
 * A ContentProvider that wraps the APMS initialize provider and creates it only after a stored
 * privacy value allows it. attachInfo saves the context and info and publishes this instance in a
 * static field. Other code then calls onPrivacyOK, and createApms builds the wrapped provider and
 * attaches it with the saved values. Until then the data calls return null or 0; afterwards each
 * call is forwarded.
 */
package com.evrirex.common.tasks;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.evrirex.common.sharedata.ShareDataManager;

public class APMSInitializeProvider extends ContentProvider {
    /**
     * Set in attachInfo, giving other code a handle for calling onPrivacyOK.
     */
    static APMSInitializeProvider wxapmsInitializeProvider;
    String TAG="APMSInitialize";
    private ProviderInfo info;
    com.huawei.agconnect.apms.APMSInitializeProvider apmsInitializeProvider;
    private Context context;

    /**
     * super.attachInfo runs this, and the static handle is only set afterwards, so the wrapped
     * provider is normally still null here and this returns true.
     */
    public boolean onCreate() {
        Log.d(TAG,"onCreate:apmsInitializeProvider="+apmsInitializeProvider);
        if(apmsInitializeProvider!=null) {
            return apmsInitializeProvider.onCreate();
        }
        return true;
    }

    private void createApms() {
        // Reads the stored value with default 0; only the value 2 creates the wrapped provider. An
        // existing one is kept, so repeated calls create it once.
        int privacy = ShareDataManager.getInstance().getInt("sp_has_privacy_show_click_2", 0, 2);
        Log.d(TAG,"createApms:privacy="+privacy);
        if(privacy==2){
            if(apmsInitializeProvider==null) {
                apmsInitializeProvider = new com.huawei.agconnect.apms.APMSInitializeProvider();
                // Uses the context and info saved by attachInfo; before attachInfo both are null.
                apmsInitializeProvider.attachInfo(context, info);
            }
        }
    }
    public void onPrivacyOK() {
        createApms();
    }

    public void attachInfo(Context context, ProviderInfo info) {
        Log.d(TAG,"attachInfo:apmsInitializeProvider="+apmsInitializeProvider);
        this.context = context;
        this.info = info;

        // The superclass is attached, and its onCreate run, before the instance is published in
        // the static field.
        super.attachInfo(context, info);
        wxapmsInitializeProvider = this;
        // Reattaches an existing wrapped provider with the new context and info.
        if(apmsInitializeProvider!=null) {
            apmsInitializeProvider.attachInfo(context, info);
        }
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.d(TAG,"query:uri="+uri);
        // Forwards only once createApms has built the wrapped provider.
        if(apmsInitializeProvider!=null) {
            return apmsInitializeProvider.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }

    public String getType(Uri uri) {
        Log.d(TAG,"getType:uri="+uri);
        if(apmsInitializeProvider!=null) {
            return apmsInitializeProvider.getType(uri);
        }
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        if(apmsInitializeProvider!=null) {
            return apmsInitializeProvider.insert(uri, values);
        }
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.d(TAG,"delete:uri="+uri);
        if(apmsInitializeProvider!=null) {
            return apmsInitializeProvider.delete(uri, selection, selectionArgs);
        }
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Log.d(TAG,"update:uri="+uri);
        if(apmsInitializeProvider!=null) {
            return apmsInitializeProvider.update(uri, values, selection, selectionArgs);
        }
        return 0;
    }


}
