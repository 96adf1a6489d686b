/*
 * Holds the full image address and the thumbnail address of one preview picture, both set through
 * setters.
 */
package com.brinotia.base.component.photoview;

/**
 * 预览用的图片：原图地址和缩略图地址
 */
public class ImageData {
    private String image;
    private String thumb;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
