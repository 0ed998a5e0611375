/*
 * Turns the result of an add-to-cart request into a confirmation dialog chosen by the entity's
 * type. For some types it also reports each failed course back through ICallBack, so the caller
 * can drop those courses from its list. dealAddShopResult builds one of four dialog setups. Their
 * buttons route to the cart module, open the home study tab, finish the host activity with
 * RESULT_OK, or call broadcastError, which walks the entity's failed-course list. Types other than
 * 1, 2, 4, 5 and 6 show nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evrirex.common.MainEnter;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.List;

/**
 * 描述:添加购物车加异常处理的dialog
 * <p>
 * Description 添加购物车加异常处理的dialog
 */
public class AddShoppingErrorDialogDeal {
    /**
     * A null entity returns at once, with no dialog and no callback. A null callback is allowed:
     * the dialog still shows and broadcastError then does nothing.
     */
    public static void dealAddShopResult(final XesBaseActivity baseActivity, final ShoppingAddCartEntity addCartEntity, final ICallBack callBack) {
        if (addCartEntity == null) {
            return;
        }
        // Type 1 only offers a jump to the shopping cart. No callback fires, so the caller's list
        // keeps its items, and only the verify button gets a listener here.
        if (addCartEntity.getType() == 1) {
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(baseActivity, null, false, 1);
            dialog.initInfo(addCartEntity.getTitle());
            dialog.setVerifyShowText("查看购物车");
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "1");
                    // The bundle carries a "from" key set to "1" into the cart module route.
                    EvriRexRouter.startModule(baseActivity, "/mall/shoppingCartList/xrsmodule", bundle);
                }
            });
            dialog.showDialog();
        } else if (addCartEntity.getType() == 2) {
            // Type 2 reports the failed courses from both buttons, so the caller removes them
            // whichever button the user picks. The verify button opens the home study tab before
            // reporting.
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(baseActivity, null, false, 2);
            dialog.initInfo(addCartEntity.getTitle(), addCartEntity.getContent());
            dialog.setVerifyShowText("查看课程");
            dialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回列表移除有问题的商品
                    broadcastError(addCartEntity, callBack);
                }
            });
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainEnter.gotoHomeStudyTab(baseActivity);
                    //返回列表移除有问题的商品
                    broadcastError(addCartEntity, callBack);
                }
            });
            dialog.showDialog();
        } else if (addCartEntity.getType() == 4) {
            // Type 4 never touches the callback. Confirming sets RESULT_OK and finishes the host
            // activity, so whatever started it receives a success result.
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(baseActivity, null, false, 3);
            dialog.initInfo(addCartEntity.getTitle());
            dialog.setVerifyShowText("好的");
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseActivity.setResult(Activity.RESULT_OK);
                    baseActivity.finish();
                }
            });
            dialog.showDialog();
        } else if (addCartEntity.getType() == 6 || addCartEntity.getType() == 5) {
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(baseActivity, null, false, 4);
            dialog.initInfo(addCartEntity.getTitle(), addCartEntity.getContent());
            dialog.setVerifyShowText("好的");
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回列表移除有问题的商品
                    broadcastError(addCartEntity, callBack);
                }
            });
            dialog.showDialog();
        }
    }

    /**
     * 遍历错误的项目，回调到列表删除有问题的课程
     *
     * @param shoppingAddCartEntity 添加购物车结果的entity
     */
    private static void broadcastError(ShoppingAddCartEntity shoppingAddCartEntity, ICallBack callBack) {
        if (callBack != null) {
            List<ShoppingAddCartEntity.AddShopFail> addErrorCourseContentList = shoppingAddCartEntity.getAddErrorCourseContentList();
            if (addErrorCourseContentList != null) {
                for (ShoppingAddCartEntity.AddShopFail fail : addErrorCourseContentList) {
                    callBack.onAddShoppingError(fail.getCourseId(), shoppingAddCartEntity.getType());
                }
            }
        }
    }

    /**
     * Receives the course id of one failed entry and the add-cart result type whose dialog
     * triggered the report.
     */
    public interface ICallBack {
        void onAddShoppingError(String courseId, int type);
    }
}
