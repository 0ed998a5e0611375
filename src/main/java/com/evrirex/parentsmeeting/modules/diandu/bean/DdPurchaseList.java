/*
 * Purchased books, split into lists of valid and invalid DdBookInfo.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

import java.util.List;

public class DdPurchaseList {
    public List<DdBookInfo> valid;
    public List<DdBookInfo> invalid;
}
