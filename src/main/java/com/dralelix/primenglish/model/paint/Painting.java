/*
 * A painting: title, code name, audio path and an ordered list of step pictures.
 */
package com.dralelix.primenglish.model.paint;

import java.util.ArrayList;
import java.util.List;

/**
 * 一幅画：标题、读音和它的分步图片
 */
public class Painting {

    /**
     * The fields are final; only the picture list can change.
     */
    private final String title;
    private final String codeName;
    private final String audioFilePath;
    /**
     * Grows through add in call order, and getPictures returns this same list, so changes made
     * through it affect the painting.
     */
    private final List<Picture> pictures = new ArrayList<>();

    public Painting(String title, String codeName, String audioFilePath) {
        this.title = title;
        this.codeName = codeName;
        this.audioFilePath = audioFilePath;
    }

    public void add(Picture picture) {
        pictures.add(picture);
    }

    public String getTitle() {
        return title;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public List<Picture> getPictures() {
        return pictures;
    }
}
