/*
 * Holds one area row: its id, its parent's id, its name and an optional parent object.
 */
package com.brinotia.base.model;

/**
 * A row of the city table, with its parent area when it is loaded.
 */
public class CityModel {
    private int areaId;
    private int parentId;
    private String areaName;
    /**
     * parent is set separately from parentId, nothing here keeps the two in step, and parent stays
     * null until setParent is called.
     */
    private CityModel parent;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public CityModel getParent() {
        return parent;
    }

    public void setParent(CityModel parent) {
        this.parent = parent;
    }
}
