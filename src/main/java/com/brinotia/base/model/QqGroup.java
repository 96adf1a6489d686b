package com.brinotia.base.model;

/**
 * A QQ group the app offers to join.
 */
public class QqGroup {
    private String name;
    /**
     * This is null until set; this class does not use the key itself.
     */
    private String key;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
