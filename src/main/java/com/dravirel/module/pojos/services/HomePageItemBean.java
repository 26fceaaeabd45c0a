package com.dravirel.module.pojos.services;

import com.dravirel.module.pojos.BannerDto;
import com.dravirel.module.pojos.CollectionData;
import com.dravirel.module.ui.model.ListItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a home-page section: a store, a tag, a category, a collection, a page, a web page
 * or a banner. The backend sends the entry ({@code type}, {@code id} and where it leads); the app
 * links it to the loaded {@link ServiceObject}, {@link MenuCategoryObject} or {@link BannerDto}.
 * A Java bean, so callers read its values both as properties and as getters;
 * {@link #component4()} is the id of what the entry names (its store or tag; the entry's own id when
 * it names nothing else), which the home rows look stores and tags up by.
 */
public class HomePageItemBean extends ListItem implements Serializable {
    private String label;
    private String description;
    private String imageUrl;
    private String id;
    private String type;
    private String itemId;
    private String serviceSlug;
    private String serviceCategory;
    private String webViewUrl;
    private ArrayList<String> storeGroupList;
    private String discount;
    private int sortOrder;

    private ServiceObject service;
    private MenuCategoryObject categoryObject;
    private BannerDto bannerDto;
    private CollectionData collectionData;

    public HomePageItemBean() {
    }

    public HomePageItemBean(String label, String description, String imageUrl, String id, String type) {
        this.label = label;
        this.description = description;
        this.imageUrl = imageUrl;
        this.id = id;
        this.type = type;
    }

    /** A banner entry of the home page's banner section. */
    public HomePageItemBean(BannerDto bannerDto) {
        this(bannerDto.getTitle(), bannerDto.getSubtitle(), bannerDto.getImageUrl(), bannerDto.getId(), "BANNER");
        this.bannerDto = bannerDto;
    }

    public String component1() { return label; }
    public String component2() { return description; }
    public String component3() { return imageUrl; }
    public String component4() { return getItemId(); }
    public String component5() { return type; }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    /** The page (type "PAGE") or the entry's own id; entries are told apart by it. */
    public String getItemId() { return itemId != null ? itemId : id; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getServiceSlug() { return serviceSlug != null ? serviceSlug : (service != null ? service.slug : null); }
    public void setServiceSlug(String serviceSlug) { this.serviceSlug = serviceSlug; }
    public String getServiceCategory() { return serviceCategory; }
    public void setServiceCategory(String serviceCategory) { this.serviceCategory = serviceCategory; }
    public String getWebViewUrl() { return webViewUrl; }
    public void setWebViewUrl(String webViewUrl) { this.webViewUrl = webViewUrl; }
    public ArrayList<String> getStoreGroupList() { return storeGroupList; }
    public void setStoreGroupList(ArrayList<String> storeGroupList) { this.storeGroupList = storeGroupList; }
    public void setDiscount(String discount) { this.discount = discount; }
    public int getSortOrder() { return sortOrder; }
    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }
    public ServiceObject getService() { return service; }
    public void setService(ServiceObject service) { this.service = service; }
    public MenuCategoryObject getCategoryObject() { return categoryObject; }
    public void setCategoryObject(MenuCategoryObject categoryObject) { this.categoryObject = categoryObject; }
    public BannerDto getBannerDto() { return bannerDto; }
    public void setBannerDto(BannerDto bannerDto) { this.bannerDto = bannerDto; }

    /** The list the entry opens, named after the entry unless a section set another. */
    public CollectionData getCollectionData() {
        if (collectionData != null) return collectionData;
        return new CollectionData(getItemId(), getItemLabel(), CollectionData.Type.HOME_PAGE);
    }

    public void setCollectionData(CollectionData collectionData) { this.collectionData = collectionData; }

    /** The entry's label, else its store's or category's. */
    @Override
    public String getItemLabel() {
        if (label != null && !label.isEmpty()) return label;
        if (service != null) return service.getLabel();
        if (categoryObject != null && categoryObject.getLabel() != null) return categoryObject.getLabel();
        return "";
    }

    @Override
    public String getItemDescription() { return description; }

    @Override
    public String getItemImageUrl() {
        if (imageUrl != null && !imageUrl.isEmpty()) return imageUrl;
        return service != null ? service.imageUrl : null;
    }

    @Override
    public String getItemThumbUrl() { return getItemImageUrl(); }

    @Override
    public String getIdentifier() { return id; }

    /** The discount text, else the store's campaign discount. */
    @Override
    public String getDiscount() {
        if (discount != null && !discount.isEmpty()) return discount;
        return service != null ? service.campaigndiscountLabel : null;
    }

    @Override
    public int getItemSorting() { return sortOrder; }

    @Override
    public String toString() {
        return "HomePageItemBean(id=" + id + ", type=" + type + ", label=" + label + ")";
    }
}
