/*
 * Maps one event's Title, Description, StartDate and EndDate keys to String fields and returns
 * each unchanged through its getter; a field is null when its key is absent.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One upcoming event. Dates are yyyy-MM-dd'T'HH:mm:ss text.
 */
public class UpcomingEventResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Kept as text and not parsed; a caller that needs a date must parse it with the stated
     * pattern and handle null.
     */
    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
