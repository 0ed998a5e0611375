/*
 * Fetches point-reading data from two sources: server endpoints through BaseHttpBusiness.sendGet,
 * and the book catalog through PepBookHelper. reqDianDuInfo and reqPurchaseList parse the response
 * JSON object into a bean with Gson and pass it to a DdCallBack. Both of their error paths end in
 * onFail with a message. reqAllBook flattens the SDK's grade, term and book tree into books
 * grouped by subject. reqBookBuy passes the caller's HttpCallBack straight to sendGet, so the
 * caller handles the raw response.
 */
package com.evrirex.parentsmeeting.modules.diandu.service;

import android.content.Context;

import com.renvatec.pepsdk.PepBookHelper;
import com.renvatec.pepsdk.data.PepBookItem;
import com.renvatec.pepsdk.data.PepGradeItem;
import com.renvatec.pepsdk.data.PepTermItem;
import com.renvatec.pepsdk.listener.OnAllBookListCallback;
import com.renvatec.sdk.nb_tools.data.SDKErrorCode;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdAllBook;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdData;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdPurchaseList;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdSubjectBook;

import java.util.ArrayList;
import java.util.List;

public class DdService extends BaseHttpBusiness {

   public DdService(Context context) {
      super(context);
   }

   /**
    * Sends book_id as a body parameter on a GET request, and nothing is parsed here.
    */
   public void reqBookBuy(String bookId, HttpCallBack callBack) {
      HttpRequestParams httpRequestParams = new HttpRequestParams();
      httpRequestParams.addBodyParam("book_id", bookId);
      sendGet("https://api.edu-app.example/app-operation/api/pointread/v1/purchase/check", httpRequestParams, callBack);
   }

   public void reqDianDuInfo(final DdCallBack<DdData> callBack) {
      HttpRequestParams httpRequestParams = new HttpRequestParams();
      // The anonymous HttpCallBack maps the request's three outcomes onto the two DdCallBack
      // methods; onPmError and onPmFailure both end in onFail.
      sendGet("https://api.edu-app.example/app-operation/api/pointread/v1/info", httpRequestParams, new HttpCallBack(false) {
         @Override
         public void onPmSuccess(ResponseEntity responseEntity) {
            // Only the response's JSON object is converted. It is turned back into a string so
            // JsonUtil can map it onto DdData.
            DdData ddData = JsonUtil.GsonToBean(responseEntity.getJsonObject().toString(), DdData.class);
            callBack.onDataSuccess(ddData);
         }

         @Override
         public void onPmError(ResponseEntity responseEntity) {
            // The base error handling runs before the message is forwarded to the caller.
            super.onPmError(responseEntity);
            callBack.onFail(responseEntity.getErrorMsg());
         }

         @Override
         public void onPmFailure(Throwable error, String msg) {
            super.onPmFailure(error, msg);
            // Transport failures have no ResponseEntity, so the message supplied with the
            // throwable is what reaches onFail.
            callBack.onFail(msg);
         }
      });
   }

   /**
    * The result is not returned; PepBookHelper drives the anonymous callback, and the outcome
    * arrives in onSuccess or onFail.
    */
   public void reqAllBook(String userId, final DdCallBack<DdAllBook> callBack) {
      PepBookHelper.INSTANCE.getAllBookList(new OnAllBookListCallback() {
         @Override
         public void onSuccess(List<PepGradeItem> list) {
            DdAllBook allBook = new DdAllBook();
            // Walks grade, then term, then book. Each book lands in the bucket for its subject, so
            // the grade and term levels are lost.
            for (PepGradeItem pepGradeItem : list) {
               List<PepTermItem> termList = pepGradeItem.getTermList();
               for (PepTermItem pepTermItem : termList) {
                  List<PepBookItem> bookList = pepTermItem.getBookList();
                  for (PepBookItem pepBookItem : bookList) {
                     // Buckets are keyed by the string form of subject_id. Example: books with
                     // subject ids 1, 2 and 1 give two buckets. Bucket "1" holds the first and
                     // third books in encounter order, and bucket "2" holds the second. This
                     // relies on DdAllBook providing a ready subjectBooks map.
                     DdSubjectBook ddSubjectBook = allBook.subjectBooks.get(String.valueOf(pepBookItem.getSubject_id()));
                     if (ddSubjectBook == null) {
                        ddSubjectBook = new DdSubjectBook();
                        ddSubjectBook.subjectId = String.valueOf(pepBookItem.getSubject_id());
                        ddSubjectBook.books = new ArrayList<>();
                        ddSubjectBook.books.add(pepBookItem);
                        allBook.subjectBooks.put(String.valueOf(pepBookItem.getSubject_id()), ddSubjectBook);
                     } else {
                        ddSubjectBook.books.add(pepBookItem);
                     }
                  }
               }
            }
            // Fires once, after every grade has been walked. An empty list yields a DdAllBook with
            // no buckets.
            callBack.onDataSuccess(allBook);
         }

         @Override
         public void onFail(SDKErrorCode sdkErrorCode) {
            // SDK errors are reduced to their description text.
            callBack.onFail(sdkErrorCode.getDesc());
         }
      });
   }

   public void reqPurchaseList(final DdCallBack<DdPurchaseList> callBack) {
      HttpRequestParams httpRequestParams = new HttpRequestParams();
      sendGet("https://api.edu-app.example/app-operation/api/pointread/v1/purchase/list", httpRequestParams, new HttpCallBack(false) {
         @Override
         public void onPmSuccess(ResponseEntity responseEntity) {
            // Same parsing path as reqDianDuInfo, here into DdPurchaseList.
            DdPurchaseList purchaseList = JsonUtil.GsonToBean(responseEntity.getJsonObject().toString(),
                    DdPurchaseList.class);
            callBack.onDataSuccess(purchaseList);
         }

         @Override
         public void onPmError(ResponseEntity responseEntity) {
            super.onPmError(responseEntity);
            callBack.onFail(responseEntity.getErrorMsg());
         }

         @Override
         public void onPmFailure(Throwable error, String msg) {
            super.onPmFailure(error, msg);
            callBack.onFail(msg);
         }
      });
   }
}
