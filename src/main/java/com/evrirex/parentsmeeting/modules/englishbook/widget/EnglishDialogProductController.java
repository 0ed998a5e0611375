/*
 * Drives a dialog builder through fixed steps: create the product, set its layout, show it, then
 * bind views, data and listeners on the builder, and return the shown dialog.
 */
package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.content.Context;

public class EnglishDialogProductController {

    public EnglishDialogProduct construct(Context context, EnglishDialogBuilder builder) {
        EnglishDialogProduct product = builder.createProduct(context);

        // 此方法中只是定义建造步骤，而不涉及具体的组装过程
        builder.buildContentView();
        product.show();
        builder.initView();
        builder.initData();
        builder.initListener();
        return product;
    }

}
