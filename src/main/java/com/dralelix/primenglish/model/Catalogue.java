/*
 * One catalogue entry: unit label, title and page.
 */
package com.dralelix.primenglish.model;

/**
 * 课本目录的一项：单元、标题和所在页
 */
public class Catalogue {
    public String unit;
    public String title;
    /**
     * 1-based page number; ClickReadActivity moves to page - 1, so page 5 opens the fifth pager
     * item.
     */
    public int page;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
