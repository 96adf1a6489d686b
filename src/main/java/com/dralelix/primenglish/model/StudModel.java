/*
 * One study menu entry, created once with its type, label and icon.
 */
package com.dralelix.primenglish.model;

import com.dralelix.primenglish.model.emun.StudyType;

/**
 * 学习菜单的一项：学习类型、名称和图标
 */
public class StudModel {

    public StudyType studyType;
    public String name;
    /**
     * Drawable resource id for the entry's icon.
     */
    public int iconResource;

    public StudModel(StudyType studyType, String name, int iconResource) {
        this.studyType = studyType;
        this.name = name;
        this.iconResource = iconResource;
    }

    public String getName() {
        return name;
    }
}
