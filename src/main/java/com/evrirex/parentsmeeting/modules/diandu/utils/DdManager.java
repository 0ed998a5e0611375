/*
 * Holds process-wide book caches in one eagerly created instance. apiBookMap holds server book
 * records and sdkBookMap holds SDK catalog items, both keyed by book_id. Lookups join the two by
 * attaching the matching SDK item to the cached server record, changing that record in place.
 * getPurchasedBooks turns a purchase list into typed rows, so call updateSdkBookMap first or the
 * rows get no SDK item. release empties both caches but leaves curBuyBookId.
 */
package com.evrirex.parentsmeeting.modules.diandu.utils;

import com.renvatec.pepsdk.data.PepBookItem;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdAllBook;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdBookInfo;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdPurchaseList;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdPurchasedBook;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdSubjectBook;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DdManager {
   private final Map<String, DdBookInfo> apiBookMap = new HashMap<>();
   private final Map<String, PepBookItem> sdkBookMap = new HashMap<>();

   /**
    * Compares subjectId with each tab's subject_id as a string. Returns an empty string when the
    * list is null or empty, or when no tab matches. subjectId must not be null.
    */
   public String getSubjectName(String subjectId, List<DdTab> ddTabs) {
      if (isNotEmpty(ddTabs)) {
         for (DdTab ddTab : ddTabs) {
            if (subjectId.equals(String.valueOf(ddTab.subject_id))) {
               return ddTab.subject_name;
            }
         }
      }
      return "";
   }

   /**
    * Rows are all valid books as type 2, followed, only when invalid books exist, by a type 1
    * title row and the invalid books as type 3. Example: valid [A, B] and invalid [C] give A, B,
    * title, C; with invalid empty, only A, B. The purchase list must not be null.
    */
   public List<DdPurchasedBook> getPurchasedBooks(DdPurchaseList ddPurchaseList) {
      final List<DdPurchasedBook> purchasedBooks = new ArrayList<>();
      addValidBooks(ddPurchaseList, purchasedBooks);
      addInvalidBooks(ddPurchaseList, purchasedBooks);
      return purchasedBooks;
   }

   private void addValidBooks(DdPurchaseList ddPurchaseList, List<DdPurchasedBook> purchasedBooks) {
      if (isNotEmpty(ddPurchaseList.valid)) {
         for (DdBookInfo ddBookInfo : ddPurchaseList.valid) {
            // item type 2: valid purchased book
            DdPurchasedBook ddPurchasedBook = createPurchasedBook(ddBookInfo, 2);
            purchasedBooks.add(ddPurchasedBook);
         }
      }
   }

   private void addInvalidBooks(DdPurchaseList ddPurchaseList, List<DdPurchasedBook> purchasedBooks) {
      if (isNotEmpty(ddPurchaseList.invalid)) {
         DdPurchasedBook titleBook = createTitleBook();
         purchasedBooks.add(titleBook);

         for (DdBookInfo ddBookInfo : ddPurchaseList.invalid) {
            // item type 3: invalid purchased book
            DdPurchasedBook ddPurchasedBook = createPurchasedBook(ddBookInfo, 3);
            purchasedBooks.add(ddPurchasedBook);
         }
      }
   }

   private DdPurchasedBook createPurchasedBook(DdBookInfo ddBookInfo, int itemType) {
      DdPurchasedBook ddPurchasedBook = new DdPurchasedBook();
      // A book missing from sdkBookMap gets null attached. The DdBookInfo from the purchase list
      // is changed, not copied.
      PepBookItem pepBookItem = sdkBookMap.get(ddBookInfo.book_id);
      ddBookInfo.setTextbooksBean(pepBookItem);
      ddPurchasedBook.setDdBookInfo(ddBookInfo);
      ddPurchasedBook.setItemType(itemType);
      return ddPurchasedBook;
   }

   private DdPurchasedBook createTitleBook() {
      DdPurchasedBook ddPurchasedBook = new DdPurchasedBook();
      // item type 1: section title
      ddPurchasedBook.setItemType(1);
      return ddPurchasedBook;
   }

   /**
    * Adds or overwrites entries without clearing first, so earlier records stay. A later record
    * with the same book_id replaces the earlier one.
    */
   public void updateApiBookMap(ArrayList<DdBookInfo> bookItems) {
      if (isNotEmpty(bookItems)) {
         for (DdBookInfo pepBookItem : bookItems) {
            apiBookMap.put(pepBookItem.book_id, pepBookItem);
         }
      }
   }

   /**
    * Returns null for books the server never listed. Otherwise it attaches the caller's item
    * rather than the cached SDK item.
    */
   public DdBookInfo getBookInfo(PepBookItem pepBookItem) {
      DdBookInfo ddBookInfo = apiBookMap.get(pepBookItem.getBook_id());
      if (ddBookInfo != null) {
         ddBookInfo.setTextbooksBean(pepBookItem);
      }
      return ddBookInfo;
   }

   /**
    * Same lookup by id, but the attached SDK item comes from sdkBookMap and may be null.
    */
   public DdBookInfo getBookInfo(String bookID) {
      DdBookInfo ddBookInfo = apiBookMap.get(bookID);
      if (ddBookInfo != null) {
         PepBookItem pepBookItem = sdkBookMap.get(bookID);
         ddBookInfo.setTextbooksBean(pepBookItem);
      }
      return ddBookInfo;
   }

   public void updateSdkBookMap(DdAllBook ddAllBook) {
      // Clears first, so the map reflects only the latest catalog. A book id that appears under
      // several subjects keeps the last item seen.
      sdkBookMap.clear();
      for (DdSubjectBook book : ddAllBook.subjectBooks.values()) {
         for (PepBookItem pepBookItem : book.books) {
            sdkBookMap.put(pepBookItem.getBook_id(), pepBookItem);
         }
      }
   }

   private static boolean isNotEmpty(final List<?> list) {
      if (list != null && !list.isEmpty()) {
         return true;
      }
      return false;
   }

   public void release() {
      apiBookMap.clear();
      sdkBookMap.clear();
   }

   private static final DdManager instance;

   static {
      instance = new DdManager();
   }

   private DdManager() {
   }

   public static DdManager getInstance() {
      return instance;
   }

   /**
    * Plain field with no synchronisation, and release does not reset it.
    */
   private String curBuyBookId;

   public String getCurBuyBookId() {
      return curBuyBookId;
   }

   public void setCurBuyBookId(String curBuyBookId) {
      this.curBuyBookId = curBuyBookId;
   }
}
