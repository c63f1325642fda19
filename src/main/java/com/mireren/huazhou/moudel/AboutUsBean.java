/*
 * Holds one item of the "me" tab: an id, a Chinese and an English name, an icon and a link, each
 * read and written through its own getter and setter.
 */
package com.mireren.huazhou.moudel;

/**
 * One entry of the "me" tab's item grid (OP=GetCenterItem).
 */
public class AboutUsBean {

    /**
     * No field is checked or defaulted; each stays null until it is set.
     */
    private String ID;
    private String Channel_Name;
    private String Channel_Name_English;
    private String Channel_icon;
    private String Url;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getChannel_Name() {
        return Channel_Name;
    }

    public void setChannel_Name(String Channel_Name) {
        this.Channel_Name = Channel_Name;
    }

    public String getChannel_Name_English() {
        return Channel_Name_English;
    }

    public void setChannel_Name_English(String Channel_Name_English) {
        this.Channel_Name_English = Channel_Name_English;
    }

    public String getChannel_icon() {
        return Channel_icon;
    }

    public void setChannel_icon(String Channel_icon) {
        this.Channel_icon = Channel_icon;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
