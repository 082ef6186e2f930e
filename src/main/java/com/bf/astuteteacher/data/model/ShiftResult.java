/*
 * Maps one shift's ShiftID and ShiftName from JSON into boxed fields that are null when their keys
 * are absent.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shift of a class; spinners show its name.
 */
public class ShiftResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("ShiftID")
    @Expose
    private Integer shiftID;
    @SerializedName("ShiftName")
    @Expose
    private String shiftName;

    public Integer getShiftID() {
        return shiftID;
    }

    public String getShiftName() {
        return shiftName;
    }

    /**
     * Shows only the name, so callers take getShiftID from the selected item when a request needs
     * the shift.
     */
    @Override
    public String toString() {
        return shiftName;
    }
}
