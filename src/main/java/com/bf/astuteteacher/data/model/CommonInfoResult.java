/*
 * Groups three lists that Gson reads from one JSON object under the keys UpcomingEvents, Notices
 * and LatestNews. Gson fills them through the no-argument constructor, or callers pass all three
 * to the three-argument constructor in that order. Each list is read and replaced through its own
 * getter and setter.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonInfoResult implements Serializable {
    private static final long serialVersionUID = -2577762032986595707L;
    /**
     * Starts as null, so a key missing from the JSON leaves the list null rather than empty, and
     * callers check for null before iterating or calling size().
     */
    @Expose
    @SerializedName("UpcomingEvents")
    private List<UpcomingEventResult> upcomingEvents = null;
    @Expose
    @SerializedName("Notices")
    private List<NoticeResult> notices = null;
    @Expose
    @SerializedName("LatestNews")
    private List<LatestNewsResult> latestNews = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public CommonInfoResult() {
    }

    /**
     *
     * @param latestNews
     * @param upcomingEvents
     * @param notices
     */
    public CommonInfoResult(List<UpcomingEventResult> upcomingEvents, List<NoticeResult> notices, List<LatestNewsResult> latestNews) {
        this.upcomingEvents = upcomingEvents;
        this.notices = notices;
        this.latestNews = latestNews;
    }

    /**
     *
     * @return
     * The upcomingEvents
     */
    public List<UpcomingEventResult> getUpcomingEvents() {
        // Hands back the held list itself, not a copy, so any change made through it is seen by
        // everything holding this object.
        return upcomingEvents;
    }

    /**
     *
     * @param upcomingEvents
     * The UpcomingEvents
     */
    public void setUpcomingEvents(List<UpcomingEventResult> upcomingEvents) {
        // Replaces the list reference outright, and passing null clears it back to the same state
        // as a missing key.
        this.upcomingEvents = upcomingEvents;
    }

    /**
     *
     * @return
     * The notices
     */
    public List<NoticeResult> getNotices() {
        return notices;
    }

    /**
     *
     * @param notices
     * The Notices
     */
    public void setNotices(List<NoticeResult> notices) {
        this.notices = notices;
    }

    /**
     *
     * @return
     * The latestNews
     */
    public List<LatestNewsResult> getLatestNews() {
        return latestNews;
    }

    /**
     *
     * @param latestNews
     * The LatestNews
     */
    public void setLatestNews(List<LatestNewsResult> latestNews) {
        this.latestNews = latestNews;
    }

}
