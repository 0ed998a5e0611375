/*
 * Reports point-reading analytics events through XrsBury and writes a matching debug line under
 * the diandu log tag. Most methods send a fixed event id with no parameters, while others add a
 * parameter map or a JSON string. The usage-time pair shares the static tempTime, so
 * trackUseTimeStart must run before trackUseTimeClose for the reported duration to span the
 * session.
 */
package com.evrirex.parentsmeeting.modules.diandu.utils;

import android.text.TextUtils;

import com.renvatec.pepsdk.data.PepBookItem;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdLogMsg;

import java.util.HashMap;
import java.util.Map;

public class DdTrackUtils {
   public static void trackShowHomeReport() {
      XrsBury.show("show_s6kZoIth");
      XesLog.dt("diandu", "点读首页报告");
   }

   public static void trackFloatClick() {
      XrsBury.click("click_b7Pebwx0");
      XesLog.dt("diandu", "浮球点击");
   }

   public static void trackRightSend() {
      XrsBury.show("show_Wvg75JqZ");
      XesLog.dt("diandu", "权益实际下发");
   }

   /**
    * Sends the book's subject id, grade, book name, book id, term and name as string parameters.
    * bookItem must not be null.
    */
   public static void trackBookClick(PepBookItem bookItem) {
      Map<String, String> param = new HashMap<>();
      param.put("subject_id", String.valueOf(bookItem.getSubject_id()));
      param.put("grade", bookItem.getGrade());
      param.put("book_name", bookItem.getBook_name());
      param.put("book_id", bookItem.getBook_id());
      param.put("term", bookItem.getTerm());
      param.put("name", bookItem.getName());
      XrsBury.clickBury4id("click_hDVhR1Dc", param);
      XesLog.dt("diandu", "教材点击");
   }

   /**
    * Start time in milliseconds. Calling trackUseTimeStart again before a close restarts the
    * measurement.
    */
   public static long tempTime;

   public static void trackUseTimeStart() {
      tempTime = System.currentTimeMillis();
      XesLog.dt("diandu", "使用时长，打开书开始记录");
   }

   public static void trackUseTimeClose() {
      // Whole seconds elapsed, truncated toward zero: 125,900 ms elapsed reports 125.
      int timeCount = (int) ((System.currentTimeMillis() - tempTime) / 1000);

      Map<String, String> param = new HashMap<>();
      param.put("time", String.valueOf(timeCount));
      XrsBury.showBury4id("show_pqtWwe8V", param);
      XesLog.dt("diandu", "使用时长，页面关闭开始上报");
   }

   public static void trackBuyPageShow() {
      XrsBury.show("show_XIrSnfsO");
      XesLog.dt("diandu", "已购页曝光");
   }

   public static void trackBuyPageTabClick() {
      XrsBury.click("click_XaffDpwn");
      XesLog.dt("diandu", "已购页tab点击");
   }

   public static void trackAllTabClick() {
      XrsBury.click("click_6gDtMOHR");
      XesLog.dt("diandu", "全部tab点击");
   }

   public static void trackBuyBookClick() {
      XrsBury.click("click_0NYbHJYq");
      XesLog.dt("diandu", "已购图书点击");
   }

   public static void trackBookListDialogShow() {
      XrsBury.show("show_9vxec4ku");
      XesLog.dt("diandu", "图书列表弹框曝光");
   }

   /**
    * type is sent as its decimal string. The other dialog click methods follow the same pattern
    * with their own event ids.
    */
   public static void trackBookListDialogClick(int type) {
      Map<String, String> param = new HashMap<>();
      param.put("type", String.valueOf(type));
      XrsBury.clickBury4id("click_UEKIJz8f", param);
      XesLog.dt("diandu", "图书列表弹窗点击 type = " + type);
   }

   public static void trackBookDetailBuyDialogShow() {
      XrsBury.show("show_oYRySpWK");
      XesLog.dt("diandu", "图书详情购买弹窗曝光");
   }

   public static void trackBookDetailBuyDialogClick(int type) {
      Map<String, String> param = new HashMap<>();
      param.put("type", String.valueOf(type));
      XrsBury.clickBury4id("click_zXkaPOc7", param);
      XesLog.dt("diandu", "图书详情购买弹窗点击 type= " + type);
   }

   public static void trackMemberExpireDialogShow() {
      XrsBury.show("show_5i9i21QA");
      XesLog.dt("diandu", "图书会员到期弹窗曝光");
   }

   public static void trackMemberExpireDialogClick(int type) {
      Map<String, String> param = new HashMap<>();
      param.put("type", String.valueOf(type));
      XrsBury.clickBury4id("click_C6DZPMD6", param);
      XesLog.dt("diandu", "图书会员到期弹窗点击 type= " + type);
   }

   /**
    * The event is sent only when showId is non-empty and showBusinessInfo serialises to non-empty
    * JSON, while the debug line is written either way. Serialisation errors are printed and
    * swallowed, so tracking does not throw to the caller.
    */
   public static void trackBannerShow(DdLogMsg msg) {
      if (msg == null) {
         return;
      }
      try {
         String showInfo = null;
         if (msg.showBusinessInfo != null) {
            showInfo = GSONUtil.toJson(msg.showBusinessInfo);
         }
         if (!TextUtils.isEmpty(msg.showId) && !TextUtils.isEmpty(showInfo)) {
            XrsBury.showBury4id(msg.showId, showInfo);
         }
         XesLog.dt("diandu", "banner曝光");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Same rules as trackBannerShow, using clickId and clickBusinessInfo.
    */
   public static void trackBannerClick(DdLogMsg msg) {
      if (msg == null) {
         return;
      }
      try {
         String clickInfo = null;
         if (msg.clickBusinessInfo != null) {
            clickInfo = GSONUtil.toJson(msg.clickBusinessInfo);
         }
         if (!TextUtils.isEmpty(msg.clickId) && !TextUtils.isEmpty(clickInfo)) {
            XrsBury.clickBury4id(msg.clickId, clickInfo);
         }
         XesLog.dt("diandu", "banner点击");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Same rules as trackBannerShow, with a different debug line.
    */
   public static void trackNewUserGiftReport(DdLogMsg msg) {
      if (msg == null) {
         return;
      }
      try {
         String showInfo = null;
         if (msg.showBusinessInfo != null) {
            showInfo = GSONUtil.toJson(msg.showBusinessInfo);
         }
         if (!TextUtils.isEmpty(msg.showId) && !TextUtils.isEmpty(showInfo)) {
            XrsBury.showBury4id(msg.showId, showInfo);
         }
         XesLog.dt("diandu", "新人礼报告");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * A null or empty name sends nothing. Unlike the other methods, this one never writes a debug
    * line.
    */
   public static void trackDianDuSdk(String buttonName) {
      if (TextUtils.isEmpty(buttonName)) {
         return;
      }
      Map<String, String> map = new HashMap<>();
      map.put("buttonName", buttonName);
      XrsBury.clickBury4id("click_7YhU4kDy", map);
   }
}
