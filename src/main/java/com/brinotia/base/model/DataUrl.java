package com.brinotia.base.model;

/**
 * The address of a data file on the data server.
 */
public class DataUrl {
    /**
     * This is null until set; nothing here checks that it is an address.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
