/*
 * Holds one academic year as Gson fills it from JSON by the keys in each SerializedName. All three
 * fields are boxed, so any key missing from the reply leaves its getter returning null rather than
 * 0 or false.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One academic year; spinners show its name.
 */
public class AcademicYearResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("AcademicYearID")
    @Expose
    private Integer academicYearID;
    @SerializedName("AcademicName")
    @Expose
    private String academicName;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;

    public Integer getAcademicYearID() {
        return academicYearID;
    }

    public String getAcademicName() {
        return academicName;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * Returns only the name, with no ID, so two years with the same name look the same in a list;
     * the ID must be read from the selected object.
     */
    @Override
    public String toString() {
        return academicName;
    }
}
