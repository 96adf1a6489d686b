/*
 * Immutable painting category with a display name, code name and background colour, set once in
 * the constructor.
 */
package com.dralelix.primenglish.model.paint;

/**
 * 画画的分类，来自 paint/categories.xml
 */
public class PaintingCategory {

    private final String name;
    private final String codeName;
    /**
     * The colour is kept as the string given and is not parsed here.
     */
    private final String backgroundColor;

    public PaintingCategory(String name, String codeName, String backgroundColor) {
        this.name = name;
        this.codeName = codeName;
        this.backgroundColor = backgroundColor;
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
