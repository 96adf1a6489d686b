/*
 * Groups the grade list, the publisher list and the full list of book resources into one object,
 * each reachable through a getter and setter pair.
 */
package com.dralelix.primenglish.model;

import java.util.List;

public class ResEnglish {
    // 年级列表
    private List<GradeInfo> gradeList;
    // 出版社列表
    private List<PublisherInfo> publisherList;
    // 所有资源列表
    private List<BookInfo> bookList;
    
    public List<BookInfo> getBookList() {
        return bookList;
    }

    /**
     * Setters keep the list they are passed, not a copy, and each getter returns null until its
     * setter runs.
     */
    public void setBookList(List<BookInfo> bookList) {
        this.bookList = bookList;
    }

    public List<GradeInfo> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<GradeInfo> gradeList) {
        this.gradeList = gradeList;
    }

    public List<PublisherInfo> getPublisherList() {
        return publisherList;
    }

    public void setPublisherList(List<PublisherInfo> publisherList) {
        this.publisherList = publisherList;
    }

    @Override
    public String toString() {
        return "ResEnglish{" +
                "bookList=" + bookList +
                ", gradeList=" + gradeList +
                ", publisherList=" + publisherList +
                '}';
    }

}
