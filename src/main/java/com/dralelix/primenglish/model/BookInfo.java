/*
 * Describes one downloadable book resource: its grade and publisher keys, the publisher name, the
 * package size in bytes, poster and package URLs with third-party alternatives, and a download
 * state. The downloaded field mixes two scales. DOWNLOAD_NONE and DOWNLOAD_OVER bound a progress
 * value from 0 to 100, while the negative constants mark the ready, paused, failed and
 * unzip-failed states. Books sort by numeric grade through compareTo.
 */
package com.dralelix.primenglish.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BookInfo implements Serializable, Comparable<BookInfo> {
    // 下载指标
    //未下载
    public static final int DOWNLOAD_NONE = 0;
    //准备下载
    public static final int DOWNLOAD_READY = -1;
    //暂停下载
    public static final int DOWNLOAD_PAUSE = -2;
    //下载出错
    public static final int DOWNLOAD_ERROR = -3;
    //解压出错
    public static final int DOWNLOAD_UNZIP_ERROR = -4;

    //下载完成
    public static final int DOWNLOAD_OVER = 100;

    // 年级
    public String gradeKey;
    // 出版社
    public String publisherKey;
    // 出版社
    public String publisher;
    // 资源大小
    public long resSize;

    // 海报 url
    public String posterPath;
    // 资源包 url
    public String resPath;

    /**
     * Alternate poster and package URLs, which the getDef methods fall back to or prefer.
     */
    public String thirdPosterPath;
    public String thirdResPath;

    // 下载进度(下载状态)
    public int downloaded = DOWNLOAD_NONE;

    /**
     * Prefers posterPath, and falls back to thirdPosterPath only when posterPath is null or empty.
     */
    public String getDefPostUrl() {
        return TextUtils.isEmpty(posterPath) ? thirdPosterPath : posterPath;
    }

    /**
     * The preference is the reverse of the poster's: thirdResPath wins when set, and resPath is
     * used only when thirdResPath is null or empty.
     */
    public String getDefResUrl() {
        return TextUtils.isEmpty(thirdResPath) ? resPath : thirdResPath;
    }

    /**
     * For publisherKey "p1" and gradeKey "3" the key is "p1_3"; a null field becomes the text
     * "null".
     */
    public String getKey() {
        return this.publisherKey + "_" + this.gradeKey;
    }

    public double getResSizeByM() {
        // For example, 1572864 bytes gives 1.5, rounded to one decimal place by the format. The
        // format always writes a point, which parseDouble reads whatever the device's locale.
        double size = getResSize() / 1024.0 / 1024.0;
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(size));
    }

    /**
     * Parses both gradeKey values as decimal integers, so a null or non-numeric key throws
     * NumberFormatException. Grade "3" against "5" gives -2. Books of the same grade compare as
     * equal whatever their publisher.
     */
    @Override
    public int compareTo(BookInfo another) {
        Integer one = Integer.parseInt(gradeKey);
        Integer theOne = Integer.parseInt(another.gradeKey);
        return one - theOne;
    }

    public String getGradeKey() {
        return gradeKey;
    }

    public void setGradeKey(String gradeKey) {
        this.gradeKey = gradeKey;
    }

    public String getPublisherKey() {
        return publisherKey;
    }

    public void setPublisherKey(String publisherKey) {
        this.publisherKey = publisherKey;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public long getResSize() {
        return resSize;
    }

    public void setResSize(long resSize) {
        this.resSize = resSize;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getThirdPosterPath() {
        return thirdPosterPath;
    }

    public void setThirdPosterPath(String thirdPosterPath) {
        this.thirdPosterPath = thirdPosterPath;
    }

    public String getThirdResPath() {
        return thirdResPath;
    }

    public void setThirdResPath(String thirdResPath) {
        this.thirdResPath = thirdResPath;
    }

    /**
     * Labels the output "ResBook" and leaves out downloaded.
     */
    @Override
    public String toString() {
        return "ResBook{" +
                "gradeKey='" + gradeKey + '\'' +
                ", publisherKey='" + publisherKey + '\'' +
                ", publisher='" + publisher + '\'' +
                ", resSize=" + resSize +
                ", posterPath='" + posterPath + '\'' +
                ", resPath='" + resPath + '\'' +
                ", thirdPosterPath='" + thirdPosterPath + '\'' +
                ", thirdResPath='" + thirdResPath + '\'' +
                '}';
    }
}
