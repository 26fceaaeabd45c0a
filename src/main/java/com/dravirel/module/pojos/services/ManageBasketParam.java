package com.dravirel.module.pojos.services;

import java.io.Serializable;

/**
 * Body of `manageBasket`: sets a product's quantity in the basket of a store; a customised
 * product carries its chosen groups, and [uuid] names the basket line it changes (none: a new line).
 */
public class ManageBasketParam implements Serializable {
    private String storeId;
    private String productId;
    private int quantity;
    private String uuid;
    private java.util.List<ProductCustomizationGroup> customizationItems;
    private java.util.List<ProductCustomizationGroup> modifierGroups;

    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setCustomizationItems(java.util.List<ProductCustomizationGroup> customizationItems) { this.customizationItems = customizationItems; }
    public void setModifierGroups(java.util.List<ProductCustomizationGroup> modifierGroups) { this.modifierGroups = modifierGroups; }
}
