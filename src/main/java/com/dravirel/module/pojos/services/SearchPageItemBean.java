package com.dravirel.module.pojos.services;

/** An entry of a search-page section: the same entry kinds and routing as on the home page. */
public class SearchPageItemBean extends HomePageItemBean {
    public SearchPageItemBean() {
    }

    public SearchPageItemBean(String label, String description, String imageUrl, String id, String type) {
        super(label, description, imageUrl, id, type);
    }
}
