/*
 * Maps one group's JSON object into boxed GroupID and GroupName fields, which stay null when their
 * keys are absent.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One group of a class; spinners show its name.
 */
public class GroupResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("GroupID")
    @Expose
    private Integer groupID;
    @SerializedName("GroupName")
    @Expose
    private String groupName;

    public Integer getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Shows only the name, so a request that needs the group must take getGroupID from the chosen
     * item.
     */
    @Override
    public String toString() {
        return groupName;
    }
}
