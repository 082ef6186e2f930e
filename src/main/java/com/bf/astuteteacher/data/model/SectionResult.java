/*
 * Maps one section's SectionID and SectionName from JSON into boxed fields that are null when
 * their keys are absent.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One section of a class; spinners show its name.
 */
public class SectionResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("SectionID")
    @Expose
    private Integer sectionID;
    @SerializedName("SectionName")
    @Expose
    private String sectionName;

    public Integer getSectionID() {
        return sectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    /**
     * Shows only the name, so callers read getSectionID from the selected item when a request
     * needs the section.
     */
    @Override
    public String toString() {
        return sectionName;
    }
}
