/*
 * Parsed contents of a book resource package: its catalogue and its pages.
 */
package com.dralelix.primenglish.model;

import java.util.List;

/**
 * 课本资源包 book.json 里的课本明细：目录和页
 */
public class BookDetail {
    public List<Catalogue> catalogue;
    /**
     * Page list in book order; ClickReadActivity shows it in a pager, and catalogue page numbers
     * index it from 1.
     */
    public List<Page> page;

    public List<Catalogue> getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(List<Catalogue> catalogue) {
        this.catalogue = catalogue;
    }

    public List<Page> getPage() {
        return page;
    }

    public void setPage(List<Page> page) {
        this.page = page;
    }
}
