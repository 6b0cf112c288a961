/*
 * Public-field record for one feed entry, filled by ConfigParser.ParseFeeds; its counters are
 * boxed Integers, and postTime stays null there.
 */
package com.alberio.nitnem.entities;

public class FeedItem {
    public Integer id;
    public Integer type;
    public String title;
    public String contentURL;
    public String postTime;
    public Integer totalShares;
    public Integer totalLikes;
    public Integer totalViews;
    public Integer totalLoves;
    public Integer postedBy;
    public String postedByUserName;
    public String UserProfileImageURL;
}
