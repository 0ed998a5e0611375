/*
 * Wraps the cart requests of ShoppingCartBll for a screen: getCartCount and addShoppingCart start
 * requests and report results through whichever listener or callback the setters have stored. The
 * fields are read when the response arrives, so a setter has to be called before that moment for
 * its receiver to hear the result. Adding to the cart posts a loading-begin event and later a
 * loading-done event on the default EventBus around the request. A non-zero status either goes
 * through showCartDialog for a dialog or toast, or goes quietly to the callback, depending on
 * showErrorDialog.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils.AddCartMemoryCheckUtil;
import com.evrirex.parentsmeeting.modules.xesmall.business.ShoppingCartBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:
 * 功能的工具类
 */
public class ShoppingCartMethods {

    /**
     * The same context builds the business object, the dialogs, the toast strings and the route
     * calls.
     */
    private Context context;
    private ShoppingCartBll shoppingCartBll;
    /**
     * All three receivers may stay null; every notification checks for null first, so an unset one
     * is skipped.
     */
    private OnShoppingCartNumListener shoppingCartNumListener;
    private AddShoppingCartListener addShoppingCartListener;
    private AddShoppingCartCallBack addShoppingCartCallBack;

    public ShoppingCartMethods(Context context) {
        this.context = context;
        shoppingCartBll = new ShoppingCartBll(context);
    }

    public void getCartCount() {
        shoppingCartBll.getCartCount(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {

                if (shoppingCartNumListener != null) {
                    // Assumes the business layer passes a ShoppingCartNumEntity as the first data
                    // element.
                    shoppingCartNumListener.onShoppingCartNum((ShoppingCartNumEntity) objData[0]);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                if (shoppingCartNumListener != null) {
                    // A failed request reaches the listener as a null entity, so implementers must
                    // handle null.
                    shoppingCartNumListener.onShoppingCartNum(null);
                }
            }
        });
    }

    /**
     * 加入购物车
     */
    public void addShoppingCart(final List<ShoppingCartParamEntity> cartParamEntities, final boolean showErrorDialog,
                                final String courseName) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(context);
        // The same dataLoadEntity posts the done event in both callbacks, which closes the loading
        // state that this begin event opened.
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));

        shoppingCartBll.addShoppingCart(cartParamEntities, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {

                ShoppingAddCartEntity addCartEntity = (ShoppingAddCartEntity) objData[0];
                // Status 0 is the only success path: both receivers get the entity, and then its
                // cart ids are recorded in AddCartMemoryCheckUtil.
                if (addCartEntity.getStatus() == 0) {
                    if (addShoppingCartListener != null) {
                        addShoppingCartListener.onAddShoppingCart(addCartEntity);
                    }
                    if (addShoppingCartCallBack != null) {
                        addShoppingCartCallBack.onAddShoppingCartSuccess(addCartEntity);
                    }
                    AddCartMemoryCheckUtil.addCartId(addCartEntity.getCartIdList());
                } else {
                    // With showErrorDialog true the user sees a dialog or toast and the listener's
                    // fail method runs; with false there is no UI and only the callback's fail
                    // method runs.
                    if (showErrorDialog) {
                        showCartDialog(addCartEntity, courseName);
                        if (addShoppingCartListener != null) {
                            addShoppingCartListener.onAddShoppingCartFail(addCartEntity);
                        }
                    } else {
                        if (addShoppingCartCallBack != null) {
                            addShoppingCartCallBack.onAddShoppingCartFail(addCartEntity);
                        }
                    }
                }
                // Posted after the receivers have run, whatever the status.
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // A request failure only shows the generic toast and ends loading; neither the
                // listener nor the callback is told.
                XesToastUtils.showToast(context.getString(R.string.text_add_cart_failed));
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
            }
        });
    }

    /**
     * 显示弹窗
     */
    protected void showCartDialog(ShoppingAddCartEntity addCartEntity, String courseName) {
        // A null entity falls back to the generic failure toast.
        if (addCartEntity == null) {
            XesToastUtils.showToast(context.getString(R.string.text_add_cart_failed));
            return;
        }
        final int type = addCartEntity.getType();
        // Type 1 builds a dialog with the server title and the course name, and its confirm button
        // opens the cart list module.
        if (type == 1) {
            ConfirmAlertDialog shopCarDialog = new ConfirmAlertDialog(context, null, false, 2);
            shopCarDialog.initInfo(addCartEntity.getTitle(), "课程名称:" + courseName);
            shopCarDialog.setVerifyShowText("查看购物车");
            shopCarDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //router综合调用的模块名字
                    Bundle bundle = new Bundle();
                    // The cart list module receives a "from" extra of "1".
                    bundle.putString("from", "1");
                    EvriRexRouter.startModule(context, "/mall/shoppingCartList/xrsmodule", bundle);
                }
            });
            shopCarDialog.showDialog();
        } else if (type == 2) {
            // 购买成功的课程
            ConfirmAlertDialog course = new ConfirmAlertDialog(context, null, false, 2);
            // Type 2 shows the server title and content, and its confirm button goes to the home
            // study tab.
            course.initInfo(addCartEntity.getTitle(), addCartEntity.getContent());
            course.setVerifyShowText("查看课程");
            course.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainEnter.gotoHomeStudyTab(context);
                }
            });
            course.showDialog();
        } else if (type == 4) {
            // Type 4 shows nothing and forwards the entity to onAddShoppingCart, the method the
            // success path uses; addShoppingCart then calls onAddShoppingCartFail as well.
            if (addShoppingCartListener != null) {
                addShoppingCartListener.onAddShoppingCart(addCartEntity);
            }
        } else {
            String title = addCartEntity.getTitle();
            String content = addCartEntity.getContent();
            // Example: an empty title with content "X" shows "X"; if both are empty, the generic
            // failure string is shown.
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                title = content;
            }
            XesToastUtils.showToast(TextUtils.isEmpty(title) ? context.getString(R.string.text_add_cart_failed) : title);
        }
    }

    public void setOnShoppingCartNumListener(OnShoppingCartNumListener shoppingCartNumListener) {
        this.shoppingCartNumListener = shoppingCartNumListener;
    }

    public void setAddShoppingCartListener(AddShoppingCartListener addShoppingCartListener) {
        this.addShoppingCartListener = addShoppingCartListener;
    }

    public void setAddShoppingCartCallBack(AddShoppingCartCallBack addShoppingCartCallBack) {
        this.addShoppingCartCallBack = addShoppingCartCallBack;
    }

    /**
     * onAddShoppingCartSuccess fires on every status-0 result, but onAddShoppingCartFail fires
     * only when showErrorDialog is false.
     */
    public interface AddShoppingCartCallBack {
        void onAddShoppingCartSuccess(ShoppingAddCartEntity entity);

        void onAddShoppingCartFail(ShoppingAddCartEntity entity);
    }

    /**
     * onAddShoppingCartFail fires only when showErrorDialog is true, after the dialog or toast has
     * been shown.
     */
    public interface AddShoppingCartListener {
        void onAddShoppingCart(ShoppingAddCartEntity entity);

        void onAddShoppingCartFail(ShoppingAddCartEntity entity);
    }

    public interface OnShoppingCartNumListener {
        void onShoppingCartNum(ShoppingCartNumEntity entity);

    }
}
