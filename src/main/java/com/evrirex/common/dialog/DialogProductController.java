package com.evrirex.common.dialog;

import android.content.Context;

/**
 * 类说明: dialog 的指挥者，按固定步骤用 DialogBuilder 组装并显示 DialogProduct
 */
public class DialogProductController {

    public DialogProduct construct(Context context, DialogBuilder builder) {
        DialogProduct product = builder.createProduct(context);

        // 此方法中只是定义建造步骤，而不涉及具体的组装过程
        builder.buildContentView();
        // 先显示再 initView：建造者在已显示的 dialog 里查找控件
        product.show();
        builder.initView();
        builder.initData();
        builder.initListener();
        return product;
    }

}
