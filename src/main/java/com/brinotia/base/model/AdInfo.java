/*
 * A plain holder for one ad slot, with a getter and a setter for each field and no other logic.
 */
package com.brinotia.base.model;

/**
 * One ad slot from the config server: channel, app id, ad space, position and pick weight.
 */
public class AdInfo {
    private String channel;
    private String appid;
    private String adspace;
    private int position;
    /**
     * Nothing here checks weight or position, so any int, including zero or a negative value, is
     * stored as given.
     */
    private int weight;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAdspace() {
        return adspace;
    }

    public void setAdspace(String adspace) {
        this.adspace = adspace;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
