/*
 * Static helpers that each report one analytics event on the one-step and phone registration pages
 * through BookTrackUtil.track. Every method builds a fresh JSONObject of fixed string properties,
 * with page_name oneregist or phoneregist and event_type pv or click; click events also carry
 * module_name and button_name, and the object is then passed along with an event name. The methods
 * hold no state and can be called in any order. A JSONException from put is only printed, and
 * because it is thrown before track, that event is then not sent.
 */
package com.garrora.publish.business.main.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTrack {

    /**
     * Page-view event for the one-step page; pv events carry no module or button, which the
     * blank_blank suffix of the event name reflects.
     */
    public static void pvOneRegisterBlankBlankTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_type", "pv");
            properties.put("page_name", "oneregist");
            BookTrackUtil.track("pv_oneregist_blank_blank", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click names join event type, page, module and button, so module top and button tourist give
     * click_oneregist_top_tourist.
     */
    public static void clickOneRegisterTopTouristTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "top");
            properties.put("button_name", "tourist");
            properties.put("event_type", "click");
            properties.put("page_name", "oneregist");
            BookTrackUtil.track("click_oneregist_top_tourist", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as the tourist click but with button phone, on the same page and module.
     */
    public static void clickOneRegisterTopPhoneTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "top");
            properties.put("button_name", "phone");
            properties.put("event_type", "click");
            properties.put("page_name", "oneregist");
            BookTrackUtil.track("click_oneregist_top_phone", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Agree button of the module named tourpopup; its disagree counterpart differs only in
     * button_name and event name.
     */
    public static void clickOneRegisterTourPopupAgreeTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "tourpopup");
            properties.put("button_name", "agree");
            properties.put("event_type", "click");
            properties.put("page_name", "oneregist");
            BookTrackUtil.track("click_oneregist_tourpopup_agree", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    public static void clickOneRegisterTourPopupDisagreeTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "tourpopup");
            properties.put("button_name", "disagree");
            properties.put("event_type", "click");
            properties.put("page_name", "oneregist");
            BookTrackUtil.track("click_oneregist_tourpopup_disagree", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses module regist and button localregist, both appearing in the event name.
     */
    public static void clickOneRegisterLocalRegisterTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "regist");
            properties.put("button_name", "localregist");
            properties.put("event_type", "click");
            properties.put("page_name", "oneregist");
            BookTrackUtil.track("click_oneregist_regist_localregist", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Page-view event for the phone registration page, built like the one-step page view but with
     * page_name phoneregist.
     */
    public static void pvPhoneRegisterBlankBlankTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_type", "pv");
            properties.put("page_name", "phoneregist");
            BookTrackUtil.track("pv_phoneregist_blank_blank", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The phoneregist methods mirror the oneregist ones, changing only page_name and the page part
     * of the event name.
     */
    public static void clickPhoneRegisterTopTouristTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "top");
            properties.put("button_name", "tourist");
            properties.put("event_type", "click");
            properties.put("page_name", "phoneregist");
            BookTrackUtil.track("click_phoneregist_top_tourist", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Phone button click in the top module of the phone page.
     */
    public static void clickPhoneRegisterTopPhoneTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "top");
            properties.put("button_name", "phone");
            properties.put("event_type", "click");
            properties.put("page_name", "phoneregist");
            BookTrackUtil.track("click_phoneregist_top_phone", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Agree click in the tourpopup module on the phone page.
     */
    public static void clickPhoneRegisterTourPopupAgreeTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "tourpopup");
            properties.put("button_name", "agree");
            properties.put("event_type", "click");
            properties.put("page_name", "phoneregist");
            BookTrackUtil.track("click_phoneregist_tourpopup_agree", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Disagree click in the tourpopup module on the phone page.
     */
    public static void clickPhoneRegisterTourPopupDisagreeTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "tourpopup");
            properties.put("button_name", "disagree");
            properties.put("event_type", "click");
            properties.put("page_name", "phoneregist");
            BookTrackUtil.track("click_phoneregist_tourpopup_disagree", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event name carries top in its module position, while the module_name property sent is
     * regist, with button imregist.
     */
    public static void clickPhoneRegisterTopImRegisterTrack() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("module_name", "regist");
            properties.put("button_name", "imregist");
            properties.put("event_type", "click");
            properties.put("page_name", "phoneregist");
            BookTrackUtil.track("click_phoneregist_top_imregist", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
