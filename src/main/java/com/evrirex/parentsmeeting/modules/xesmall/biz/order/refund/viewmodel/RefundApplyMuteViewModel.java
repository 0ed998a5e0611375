/*
 * A view model for a refund application screen. It loads refund info for `orderNum` and
 * `productIdList` and caches that response's product list. It then reuses the cached list both to
 * build the product ids sent with the refund confirmation and to build the submit analytics
 * events. Callers must set `orderNum` and `productIdList` and get a successful `getRefundInfo`
 * before confirming; until then an empty id list is sent. Results reach observers only through the
 * two LiveData fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.BuryRefundCommitEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundConfirmEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderRefundBll;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundApplyMuteViewModel extends BaseViewModel {

    /**
     * Performs both refund requests; created once per view model from the application context.
     */
    private final OrderRefundBll orderRefundBll;

    /**
     * Null until the first successful `getRefundInfo`, and replaced on each later success; both
     * `getOrderProductId` and `buryRefundCommit` read it.
     */
    private List<ProductListEntity> productList;

    /**
     * Both LiveData fields are filled with `postValue` from request callbacks, so posting works
     * whatever thread the callback runs on.
     */
    public MutableLiveData<RefundInfoEntity> refundInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<RefundConfirmEntity> refundConfirmLiveData = new MutableLiveData<>();

    /**
     * Set by the caller before any request; sent with both requests and with both analytics
     * events.
     */
    public String orderNum;

    /**
     * Read only by `getRefundInfo`; the confirm request derives its ids from `productList`
     * instead.
     */
    public ArrayList<String> productIdList;

    public RefundApplyMuteViewModel(Application application) {
        super(application);
        orderRefundBll = new OrderRefundBll(application.getApplicationContext());
    }


    public void getRefundInfo(DataLoadEntity dataLoadEntity) {
        orderRefundBll.getRefundInfo(orderNum, productIdList,dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The first callback argument is cast to the entity; `productList` is stored
                // before posting, so an observer reacting to this value can already confirm.
                RefundInfoEntity refundInfoEntity = (RefundInfoEntity) objData[0];
                productList = refundInfoEntity.getProductList();
                refundInfoLiveData.postValue(refundInfoEntity);
            }
        });
    }

    public void getRefundConfirm(String refundReason, String refundNote,DataLoadEntity dataLoadEntity) {
        // Ids are computed at call time from the cached list, so confirming before refund info has
        // loaded sends an empty list.
        orderRefundBll.getRefundConfirm(orderNum, getOrderProductId(), refundReason, refundNote,dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                RefundConfirmEntity refundConfirmEntity = (RefundConfirmEntity) objData[0];
                refundConfirmLiveData.postValue(refundConfirmEntity);
            }
        });
    }

    /**
     * 根据productList获取真正的订单ID
     */
    public ArrayList<String> getOrderProductId() {
        // Type "300" entries contribute their child ids, types "105" and "100" their own id, and
        // anything else or null nothing. Example: [100 with id A, 300 with children B and empty,
        // null, 105 with id C] gives [A, B, C].
        ArrayList<String> refundProductIdList = new ArrayList<>();

        if (XesEmptyUtils.isNotEmpty(productList)) {
            for (ProductListEntity productListEntity : productList) {
                if (productListEntity != null) {
                    if (TextUtils.equals("300", productListEntity.getProductType())) {
                        getOrderProductId300(productListEntity, refundProductIdList);
                    }

                    if (TextUtils.equals("105", productListEntity.getProductType()) ||
                            TextUtils.equals("100", productListEntity.getProductType())) {
                        refundProductIdList.add(productListEntity.getOrderProductId());
                    }
                }
            }

        }
        return refundProductIdList;
    }

    /**
     * 便利300套课的子商品OrderProductId
     */
    private void getOrderProductId300(ProductListEntity itemEntity, ArrayList<String> refundProductIdList) {
        // Children that are null or have an empty id are skipped, unlike the top-level "100"/"105"
        // ids, which are added unchecked.
        if (itemEntity == null) {
            return;
        }
        // This local shadows the field and holds only the children of one "300" entry.
        List<ProductListEntity.ListItemEntity> productList = itemEntity.getList();
        if (XesEmptyUtils.isNotEmpty(productList)) {
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i) == null) {
                    continue;
                }
                String orderProductId = productList.get(i).getOrderProductId();
                if (!TextUtils.isEmpty(orderProductId)) {
                    refundProductIdList.add(orderProductId);
                }
            }
        }
    }


    /**
     * Sends two click events: one with only the order number, then one carrying a row per cached
     * product.
     */
    public void buryRefundCommit() {
        Map<String, Object> mapProduct;
        Map<String, Object> mapProductList;
        mapProduct = new HashMap<>();
        mapProduct.put("ordernumberid", orderNum);
        XrsBury.clickBury4id("mall_click_05_16_006", GSONUtil.GsonString(mapProduct));

        mapProductList = new HashMap<>();
        List<BuryRefundCommitEntity> commodityList = new ArrayList<>();

        if (XesEmptyUtils.isNotEmpty(productList)) {
            for (ProductListEntity item : productList) {
                if (item != null) {
                    BuryRefundCommitEntity buryRefundCommitEntity = new BuryRefundCommitEntity();

                    // An empty tag or "markupBuy_main" maps to type "1" and "markupBuy_sub" to
                    // "2"; any other tag leaves the type unset here.
                    if (TextUtils.isEmpty(item.getJoinPromotionTag())){
                        buryRefundCommitEntity.setType("1");
                    } else if (TextUtils.equals(item.getJoinPromotionTag(), "markupBuy_main")) {
                        buryRefundCommitEntity.setType("1");
                    } else if (TextUtils.equals(item.getJoinPromotionTag(), "markupBuy_sub")) {
                        buryRefundCommitEntity.setType("2");
                    }

                    buryRefundCommitEntity.setCommodityId(item.getProductId());
                    buryRefundCommitEntity.setCommodityType(item.getProductType());
                    buryRefundCommitEntity.setCommodityName(item.getProductName());
                    commodityList.add(buryRefundCommitEntity);
                }
            }
        }

        mapProductList.put("ordernumberid", orderNum);
        // The list of entities is serialized together with the map by `GSONUtil`, so the event
        // payload holds one object per non-null product.
        mapProductList.put("click_yesdwixx", commodityList);
        XrsBury.clickBury4id("click_IYQpH9gg", GSONUtil.GsonString(mapProductList));
    }
}
