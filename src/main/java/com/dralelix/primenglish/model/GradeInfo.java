/*
 * A grade with its key and display name.
 */
package com.dralelix.primenglish.model;

/**
 * 年级
 */
public class GradeInfo {
    /**
     * The key picked in the grade dialog filters the publisher dialog, and the name appears on the
     * study menu.
     */
    public String key;
    public String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
