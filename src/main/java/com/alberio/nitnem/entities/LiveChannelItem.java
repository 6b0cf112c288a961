/*
 * Public-field holder for one channel entry; IsOffline starts false, every other field null.
 */
package com.alberio.nitnem.entities;

public class LiveChannelItem {

    public String GurudwaraLocation;
    public String GurudwaraName;
    public String ChannelDescription;
    public String ChannelURL;
    public String ChannelImage;
    public Boolean IsOffline = false;
}
