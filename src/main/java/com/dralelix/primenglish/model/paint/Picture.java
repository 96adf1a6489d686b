/*
 * Immutable step of a painting, with all values fixed by the constructor.
 */
package com.dralelix.primenglish.model.paint;

/**
 * 画的一步：序号、图片、文字和读音
 */
public class Picture {

    /**
     * Step number as given; Painting keeps pictures in add order, not sorted by it.
     */
    private final int index;
    private final String picturePath;
    private final String text;
    private final String audioPath;

    public Picture(int index, String picturePath, String text, String audioPath) {
        this.index = index;
        this.picturePath = picturePath;
        this.text = text;
        this.audioPath = audioPath;
    }

    public int getIndex() {
        return index;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getText() {
        return text;
    }

    public String getAudioPath() {
        return audioPath;
    }
}
