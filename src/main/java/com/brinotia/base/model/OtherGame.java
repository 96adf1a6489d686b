/*
 * A plain holder describing another game and the user's progress in it. It has only getters and
 * setters and performs no checks.
 */
package com.brinotia.base.model;

/**
 * Another game of the maker, with the user's progress in it.
 */
public class OtherGame {
    private int id;
    private String app;
    private String name;
    /**
     * The data address and the icon are kept as plain strings, and nothing here parses or
     * validates them.
     */
    private String dataUrl;
    private String description;
    private String icon;
    private String label;
    /**
     * level, subLevel and totalLevel are independent ints, and nothing here keeps level within
     * totalLevel or subLevel non-negative.
     */
    private int level;
    private int subLevel;
    private int totalLevel;
    /**
     * This class defines no values for state, so any int is stored as given.
     */
    private int state;
    /**
     * lastTime is kept as text and is never parsed here, so its format is whatever the setter
     * receives.
     */
    private String lastTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSubLevel() {
        return subLevel;
    }

    public void setSubLevel(int subLevel) {
        this.subLevel = subLevel;
    }

    public int getTotalLevel() {
        return totalLevel;
    }

    public void setTotalLevel(int totalLevel) {
        this.totalLevel = totalLevel;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
