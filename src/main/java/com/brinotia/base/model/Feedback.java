/*
 * A plain holder for one feedback entry: the user's text and contact, the app's channel,
 * installation id, device name, version and screen size, plus a reply and a creation time, each
 * with a getter and a setter.
 */
package com.brinotia.base.model;

/**
 * One feedback entry sent by the user, with the reply when there is one.
 */
public class Feedback {
    private String description;
    private String contact;
    private String channel;
    private String installationId;
    private String deviceName;
    private String version;
    /**
     * width and height are plain ints, and nothing here fixes their unit.
     */
    private int width;
    private int height;
    /**
     * reply stays null until setReply is called.
     */
    private String reply;
    /**
     * This class fixes no unit or epoch for createTime.
     */
    private long createTime;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
