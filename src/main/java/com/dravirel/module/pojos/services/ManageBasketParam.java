package com.dravirel.module.pojos.services;

import java.io.Serializable;

/** Body of `manageBasket`: sets a product's quantity in the basket of a store. */
public class ManageBasketParam implements Serializable {
    private String storeId;
    private String productId;
    private int quantity;

    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
}
