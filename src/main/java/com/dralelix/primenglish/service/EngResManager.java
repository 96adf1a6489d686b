/*
 * Holds the loaded ResEnglish catalog of books and grades in a process-wide singleton and answers
 * lookups against it. The lookups combine the catalog with the publisher and grade keys the user
 * picked, which are stored through SharedPFileUtil. setResEnglish must be called before the
 * lookups find anything; until then they return null or an empty list. getUserCurBooks reads both
 * saved keys and passes them to getBook.
 */
package com.dralelix.primenglish.service;

import android.content.Context;
import android.text.TextUtils;

import com.dralelix.primenglish.cache.SharedPFileUtil;
import com.dralelix.primenglish.model.BookInfo;
import com.dralelix.primenglish.model.GradeInfo;
import com.dralelix.primenglish.model.ResEnglish;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EngResManager {
    private static EngResManager instance = null;

    private EngResManager() {
    }

    /**
     * Double-checked locking creates the instance once; the second check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static EngResManager getInstance() {
        if (instance == null) {
            synchronized (EngResManager.class) {
                if (instance == null) {
                    instance = new EngResManager();
                }
            }
        }
        return instance;
    }

    /**
     * Catalog supplied from outside through setResEnglish. It is null until then, and every lookup
     * guards against that.
     */
    private ResEnglish resEnglish;

    public ResEnglish getResEnglish() {
        return resEnglish;
    }

    public void setResEnglish(ResEnglish resEnglish) {
        this.resEnglish = resEnglish;
    }

    //获取用户选择的出版社
    public String getUserPublishKey(Context context) {
        // Returns an empty string when no publisher has been saved yet, which getUserCurBooks
        // treats as no selection.
        return SharedPFileUtil.getValue(context, SharedPFileUtil.KEY_PUBLISHER, String.class, "");
    }

    //获取用户选择的年级
    public String getUserGradeKey(Context context) {
        return SharedPFileUtil.getValue(context, SharedPFileUtil.KEY_GRADE, String.class, "");
    }

    //设置用户选择的年级
    public void setUserGradeKey(Context context, String gradeKey) {
        SharedPFileUtil.saveValue(context, SharedPFileUtil.KEY_GRADE, gradeKey);
    }

    //设置用户选择的出版社
    public void setUserPublishKey(Context context, String publisherKey) {
        SharedPFileUtil.saveValue(context, SharedPFileUtil.KEY_PUBLISHER, publisherKey);
    }


    //获取一个出版社的课本
    public List<BookInfo> getPublishBooks(String publishKey) {
        // Always returns a list, empty when the catalog is missing or no book matches.
        List<BookInfo> books = new ArrayList<>();
        if (resEnglish != null && resEnglish.getBookList() != null) {
            for (BookInfo bookInfo : resEnglish.getBookList()) {
                if (bookInfo.publisherKey.equals(publishKey)) {
                    books.add(bookInfo);
                }
            }
        }
        // Orders the books by BookInfo's own compareTo, so BookInfo must be Comparable.
        Collections.sort(books);
        return books;
    }

    // 获取用户当前选择的课本
    public BookInfo getUserCurBooks(Context context) {
        // 1.获取用户已选出版社
        String publishKey = getUserPublishKey(context);
        // 2.获取用户已选年级
        String gradeKey = getUserGradeKey(context);

        // Both keys must be set; a user who picked only a publisher gets null.
        if (TextUtils.isEmpty(publishKey) || TextUtils.isEmpty(gradeKey)) {
            return null;
        } else {
            return getBook(publishKey, gradeKey);
        }
    }

    //根据出版社和年级获取课本
    public BookInfo getBook(String publishKey,String gradeKey) {
        if (resEnglish != null && resEnglish.getBookList() != null) {
            for (BookInfo bookInfo : resEnglish.getBookList()) {
                // Returns the first book matching both keys, so a duplicate pair in the catalog
                // hides any later entries.
                if (bookInfo.gradeKey.equals(gradeKey) &&
                        bookInfo.publisherKey.equals(publishKey)) {
                    return bookInfo;
                }
            }
        }
        return null;
    }

    //获取年级信息
    public GradeInfo getGrade(String gradeKey) {
        // An empty or null key returns null without scanning.
        if (!TextUtils.isEmpty(gradeKey) && resEnglish != null && resEnglish.getGradeList() != null) {
            for (GradeInfo grade : resEnglish.getGradeList()) {
                if (grade.getKey().equals(gradeKey)) {
                    return grade;
                }
            }
        }
        return null;
    }
}
