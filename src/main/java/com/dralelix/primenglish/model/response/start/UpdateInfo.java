/*
 * Update details from the start response: version code and name, URL and description, held as
 * plain fields with accessors.
 */
package com.dralelix.primenglish.model.response.start;

/**
 * 启动接口返回的升级信息
 */
public class UpdateInfo {
    /**
     * Integer version number, kept separate from the display versionName.
     */
    public int versionCode;
    public String versionName;
    public String url;
    public String description;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
