package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * The shopping cart badge: the number of items in the cart (as sent), whether the cart entry is
 * shown (showCart 1) and the cart icon's image url.
 */
public class ShoppingCartNumEntity {

    private String num;
    private int showCart;
    private String cartIcon;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getShowCart() {
        return showCart;
    }

    public void setShowCart(int showCart) {
        this.showCart = showCart;
    }

    public String getCartIcon() {
        return cartIcon;
    }

    public void setCartIcon(String cartIcon) {
        this.cartIcon = cartIcon;
    }
}
