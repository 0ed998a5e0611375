/*
 * Thin static facade over the Sensors Data SDK: each method forwards to
 * SensorsDataAPI.sharedInstance(), the instance that SensorsInit.init starts, or to
 * SensorsProperty.
 */
package com.garrora.publish.third.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.logger.BookLogger;

import org.json.JSONObject;

/**
 * This is BookTrackUtil
 */
public class BookTrackUtil {

  private static final String TAG = "BookTrackUtil";
  public static final String SERVER_RESULT_SUCCESS = "成功";
  public static final String SERVER_RESULT_FAILURE = "失败";

  /**
   * When AppConfig.isDebug() is true, the event name and properties are logged first, which calls
   * toString on jsonObject, so it must be non-null in debug builds; otherwise it goes to the SDK
   * unchanged.
   */
  public static void track(String eventName, JSONObject jsonObject) {

    if(AppConfig.isDebug()){
      BookLogger.e(TAG,"jsonObject = " + eventName+"--"+jsonObject.toString());
    }
    SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
  }

  public static void track(String eventName) {
    SensorsDataAPI.sharedInstance().track(eventName);
  }

  public static void trackTimerStart(String eventName){
    SensorsDataAPI.sharedInstance().trackTimerStart(eventName);
  }

  public static void trackTimerPause(String eventName){
    SensorsDataAPI.sharedInstance().trackTimerPause(eventName);
  }

  public static void trackTimerResume(String eventName){
    SensorsDataAPI.sharedInstance().trackTimerResume(eventName);
  }

  public static void trackTimerEnd(String eventName,JSONObject properties){
    SensorsDataAPI.sharedInstance().trackTimerEnd(eventName,properties);
  }

  public static void clearTrackTimer(){
    SensorsDataAPI.sharedInstance().clearTrackTimer();
  }

  /**
   * Sets the stu_id profile property and logs the SDK in with the current user id, through
   * SensorsProperty.profileSet.
   */
  public static void userLoginOrModify(){
    SensorsProperty.getInstance().profileSet();
  }

  public static void userLoginOut(){
    SensorsProperty.getInstance().logout();
  }

}
