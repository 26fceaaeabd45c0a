package com.dravirel.module.pojos.services;

import android.content.Context;
import android.location.Location;

import com.dravirel.module.pojos.CollectionData;
import com.dravirel.module.pojos.Currency;

import com.dravirel.module.ui.model.ListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A store (service provider) of the marketplace: what it offers (delivery, pickup, courier, time
 * slots), its menu (categories/items), position, currency, schedule and checkout options.
 * A Java bean, so that callers may read the flags both as properties and as calls.
 */
public class ServiceObject extends ListItem implements Serializable {
    public String id = "";
    public String label;
    public String serviceName;
    public String serviceTitle;
    public String serviceDescription;
    public String serviceCategory;
    public String serviceProviderUid;
    public String serviceSlug;
    public String slug;
    public String type;
    public String imageUrl;
    public String thumbnailUrl;
    public String backgroundImageUrl;
    public String textBox;
    public String address;
    public String storeAddress = "";
    public String distanceLabel;
    public String deliveryFeeLabel1;
    public String campaigndiscountLabel;
    /** The store's delivery areas (null when it delivers everywhere it is listed). */
    public List<com.dravirel.module.pojos.MarketStoreTurf> turfs;
    public String defaultEtaText;
    /** ETA text shown for pickup orders when no time is chosen. */
    public String defaultPickupEtaText;
    public String etaText;
    /** The store's popular searches, comma separated (an Arabic comma also separates). */
    public String popularSearches;
    /** The tenant the store belongs to. */
    public long idTenant;
    /** Whether the promise time of an order is asked from the backend for this store. */
    public boolean calculatePromiseTime;
    /** Whether the home screen shows the ETA (null: when there is one). */
    public Boolean showEta;
    public Integer etaMins;
    public String openingHours;
    public String specialNote;
    public String notesPromptText;
    public String webViewUrl;
    public String textAlignment;
    public boolean showLabel = true;
    public double lat;
    public double lon;
    public double serviceProviderLat;
    public double serviceProviderLon;
    /** Delivery radius in km around the store; 0 means no limit. */
    public double deliveryRadius;
    public Currency currency;
    public String currencySymbol;
    /** ISO 3166 code of the store's country (address search is limited to it). */
    public String countryIso;
    public double minimumCharge;
    public double rating;
    public int reviews;
    public String reviewsLabel;
    public boolean hasDelivery;
    public boolean hasPickup;
    public boolean hasPricing = true;
    public boolean hasTimeSchedule;
    public boolean hasBookNow;
    public boolean sortItemsAlphabetically;
    /** Whether the store lists its products without pictures. */
    public boolean hideImages;
    public int sortOrder;
    public List<String> storeTags;
    /** The tip amounts offered, comma separated (e.g. "1,2,5"). */
    public String tipOptions;
    public List<ServiceScheduleBean> schedule;
    public ArrayList<MenuCategoryObject> categories;
    public ArrayList<MenuItemObject> items = new ArrayList<>();
    /** The store's page sections, each showing a product collection. */
    public List<com.dravirel.module.pojos.MarketStoreSection> marketStoreSections;
    public List<String> storeGroupList;
    /** The store's payment options (PaymentOption rows). */
    public ArrayList<com.dravirel.module.pojos.PaymentOption> paymentOptions;
    public CollectionData collectionData;
    private boolean pickup;
    private boolean timeRequired;
    private boolean closed;
    private boolean courier;
    private boolean notesEnabled;
    private boolean notesMandatory;
    private boolean favoriteStore;
    private boolean initialized;
    private transient Context context;

    public ServiceObject() {
    }

    /** A store known only from an order: its name, id, type and currency. */
    public ServiceObject(String name, String id, String type, Currency currency) {
        this.label = name;
        this.serviceName = name;
        this.id = id;
        this.type = type;
        this.currency = currency;
    }

    /** Whether one of the store's tags is [tag] (ignoring case); a null tag matches none. */
    public boolean tagsContain(String tag) {
        if (tag == null || storeTags == null) return false;
        for (String storeTag : storeTags) {
            if (tag.equalsIgnoreCase(storeTag)) return true;
        }
        return false;
    }

    public boolean isPickup() { return pickup; }
    public void setPickup(boolean pickup) { this.pickup = pickup; }
    public boolean isTimeRequired() { return timeRequired; }
    public void setTimeRequired(boolean timeRequired) { this.timeRequired = timeRequired; }
    public boolean isClosed() { return closed; }
    public boolean isClosed1() { return closed; }
    public void setClosed(boolean closed) { this.closed = closed; }
    public boolean isCourier() { return courier || "COURIER".equalsIgnoreCase(type); }
    public void setCourier(boolean courier) { this.courier = courier; }
    public boolean hasNotes() { return notesEnabled; }
    public boolean isNotesMandatory() { return notesMandatory; }
    public boolean isFavoriteStore() { return favoriteStore; }
    public void setFavoriteStore(boolean favoriteStore) { this.favoriteStore = favoriteStore; }
    public boolean isInitialized() { return initialized; }
    public void setInitialized(boolean initialized) { this.initialized = initialized; }
    public boolean hasCategories() { return categories != null && !categories.isEmpty(); }
    public String getLabel() { return label != null ? label : (serviceName != null ? serviceName : ""); }
    public String getServiceDescription() { return serviceDescription; }
    public String getTextBox() { return textBox; }
    public ArrayList<com.dravirel.module.pojos.PaymentOption> getPaymentOptions() { return paymentOptions; }
    public void setPaymentOptions(ArrayList<com.dravirel.module.pojos.PaymentOption> paymentOptions) { this.paymentOptions = paymentOptions; }
    public void setContext(Context context) { this.context = context; }

    /** The ETA text: the store's own text, else its minutes, else the default text. */
    public String getEtaText(Context context) {
        if (etaText != null && !etaText.trim().isEmpty()) return etaText;
        if (etaMins != null) return etaMins + " min";
        return defaultEtaText;
    }

    /** Whether the ETA is shown: the backend's showEta flag, else whether there is an ETA text. */
    public boolean getShowEta() {
        if (showEta != null) return showEta;
        return (etaText != null && !etaText.trim().isEmpty()) || etaMins != null;
    }

    /** The ETA text the market sets for all its stores. */
    public String getDefaultEtaText() { return defaultEtaText; }

    /**
     * The store's opening hours for the home title: its own text, else today's schedule
     * ("09:00 - 22:00"), else "Closed" when today is a closed day; null without a schedule.
     */
    public String getOpensHour(Context context) {
        if (openingHours != null && !openingHours.trim().isEmpty()) return openingHours;
        ServiceScheduleBean today = scheduleOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK));
        if (today == null) return null;
        if (!today.isActive()) return context.getString(com.talnelio.R.string.closed);
        return today.getOpenTime() + (today.getCloseTime() != null ? " - " + today.getCloseTime() : "");
    }

    /**
     * When a closed store opens next: the opening time of the first active schedule day from today
     * on ("09:00", with the day name when it is not today); null without one.
     */
    public String getOpeningTime(Context context) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            ServiceScheduleBean entry = scheduleOf(day.get(java.util.Calendar.DAY_OF_WEEK));
            if (entry != null && entry.isActive()) {
                if (i == 0) return entry.getOpenTime();
                return day.getDisplayName(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.LONG, Locale.getDefault())
                        + " " + entry.getOpenTime();
            }
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return null;
    }

    /** The schedule entry of a Calendar day of week (1 = Sunday), or null. */
    private ServiceScheduleBean scheduleOf(int dayOfWeek) {
        if (schedule == null) return null;
        for (ServiceScheduleBean entry : schedule) {
            if (entry != null && entry.getDayOfWeek() == dayOfWeek) return entry;
        }
        return null;
    }

    /** "4.5 (120)" style label of the reviews, or null without reviews. */
    public String getReviewsDisplayLabel() {
        if (reviewsLabel != null) return reviewsLabel;
        return reviews > 0 ? String.format(Locale.getDefault(), "%.1f (%d)", rating, reviews) : null;
    }

    /** Whether an address at (lat, lon) lies within the store's delivery radius. */
    public boolean deliversTo(double lat, double lon) {
        if (deliveryRadius <= 0.0) return true;
        float[] results = new float[1];
        double fromLat = serviceProviderLat != 0.0 ? serviceProviderLat : this.lat;
        double fromLon = serviceProviderLon != 0.0 ? serviceProviderLon : this.lon;
        Location.distanceBetween(fromLat, fromLon, lat, lon, results);
        return results[0] / 1000.0 <= deliveryRadius;
    }

    @Override public String getItemLabel() { return getLabel(); }
    @Override public String getItemImageUrl() { return imageUrl; }
    @Override public String getItemThumbUrl() { return thumbnailUrl != null ? thumbnailUrl : imageUrl; }
    @Override public String getItemDescription() { return serviceDescription; }
    @Override public String getIdentifier() { return id; }
    @Override public int getItemSorting() { return sortOrder; }

    /** The store's usual delivery time in minutes (order history colours late deliveries by it). */
    public int defaultEtaMins;
    /** The store opens soon; the home page lists such stores first. */
    public boolean isComingSoon;
    public boolean isIsComingSoon() { return isComingSoon; }

    /** The store shows recommended and related products on its product screens. */
    public boolean showRecommendations;
    public boolean showRecommendations() { return showRecommendations; }

    /** How the store lists its products: "list" for a vertical list, otherwise a grid. */
    public String viewType;
}
