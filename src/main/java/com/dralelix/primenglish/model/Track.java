/*
 * Maps one track record onto Java fields through Gson names. It holds the track id, the catalogue
 * and page it belongs to, audio start and end values, a genre, a left, right, top and bottom box,
 * text, a sort value, and an mp3 name and URL. Each @SerializedName ties a field to its snake_case
 * key. Renaming a Java field therefore keeps the key, while changing the annotation changes what
 * is read and written.
 */
package com.dralelix.primenglish.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Track implements Serializable {

    /**
     * A key absent from the input leaves its field at the Java default: 0 for numbers, null for
     * strings.
     */
    @SerializedName("track_id")
    private int trackId;
    @SerializedName("catalogue_id")
    private int catalogueId;
    @SerializedName("page_id")
    private int pageId;
    /**
     * Start and end of the track's audio, held as doubles; the class fixes no unit for them.
     */
    @SerializedName("track_austart")
    private double trackAustart;
    @SerializedName("track_auend")
    private double trackAuend;
    /**
     * The field, getter and setter all use the spelling trackGgenre, while the key is track_genre.
     */
    @SerializedName("track_genre")
    private String trackGgenre;
    /**
     * Box edges held as doubles with no unit defined here; nothing checks that left is below right
     * or top below bottom.
     */
    @SerializedName("track_left")
    private double trackLeft;
    @SerializedName("track_right")
    private double trackRight;
    @SerializedName("track_top")
    private double trackTop;
    @SerializedName("track_bottom")
    private double trackBottom;
    @SerializedName("track_txt")
    private String trackTxt;
    /**
     * Kept as a String, so ordering by it directly compares text, and "10" comes before "9".
     */
    @SerializedName("track_sort")
    private String trackSort;
    @SerializedName("mp3name")
    private String mp3name;
    /**
     * mp3name and mp3url are separate strings; nothing here derives one from the other.
     */
    @SerializedName("mp3url")
    private String mp3url;

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public int getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(int catalogueId) {
        this.catalogueId = catalogueId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public double getTrackAustart() {
        return trackAustart;
    }

    public void setTrackAustart(double trackAustart) {
        this.trackAustart = trackAustart;
    }

    public double getTrackAuend() {
        return trackAuend;
    }

    public void setTrackAuend(double trackAuend) {
        this.trackAuend = trackAuend;
    }

    public String getTrackGgenre() {
        return trackGgenre;
    }

    public void setTrackGgenre(String trackGgenre) {
        this.trackGgenre = trackGgenre;
    }

    public double getTrackLeft() {
        return trackLeft;
    }

    public void setTrackLeft(double trackLeft) {
        this.trackLeft = trackLeft;
    }

    public double getTrackRight() {
        return trackRight;
    }

    public void setTrackRight(double trackRight) {
        this.trackRight = trackRight;
    }

    public double getTrackTop() {
        return trackTop;
    }

    public void setTrackTop(double trackTop) {
        this.trackTop = trackTop;
    }

    public double getTrackBottom() {
        return trackBottom;
    }

    public void setTrackBottom(double trackBottom) {
        this.trackBottom = trackBottom;
    }

    public String getTrackTxt() {
        return trackTxt;
    }

    public void setTrackTxt(String trackTxt) {
        this.trackTxt = trackTxt;
    }

    public String getTrackSort() {
        return trackSort;
    }

    public void setTrackSort(String trackSort) {
        this.trackSort = trackSort;
    }

    public String getMp3name() {
        return mp3name;
    }

    public void setMp3name(String mp3name) {
        this.mp3name = mp3name;
    }

    public String getMp3url() {
        return mp3url;
    }

    public void setMp3url(String mp3url) {
        this.mp3url = mp3url;
    }

    /**
     * Wraps the three int ids in quotes in the output.
     */
    @Override
    public String toString() {
        return "Track{" +
                "trackId='" + trackId + '\'' +
                ", catalogueId='" + catalogueId + '\'' +
                ", pageId='" + pageId + '\'' +
                ", trackAustart=" + trackAustart +
                ", trackAuend=" + trackAuend +
                ", trackGgenre='" + trackGgenre + '\'' +
                ", trackLeft=" + trackLeft +
                ", trackRight=" + trackRight +
                ", trackTop=" + trackTop +
                ", trackBottom=" + trackBottom +
                ", trackTxt='" + trackTxt + '\'' +
                ", trackSort='" + trackSort + '\'' +
                ", mp3name='" + mp3name + '\'' +
                ", mp3url='" + mp3url + '\'' +
                '}';
    }
}
