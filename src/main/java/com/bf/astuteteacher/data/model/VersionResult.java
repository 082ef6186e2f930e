/*
 * Maps one version's VersionID and VersionName from JSON into boxed fields that are null when
 * their keys are absent.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One version (medium of teaching); spinners show its name.
 */
public class VersionResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("VersionID")
    @Expose
    private Integer versionID;
    @SerializedName("VersionName")
    @Expose
    private String versionName;

    public Integer getVersionID() {
        return versionID;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Shows only the name, so callers take getVersionID from the selected item when a request
     * needs the version.
     */
    @Override
    public String toString() {
        return versionName;
    }
}
