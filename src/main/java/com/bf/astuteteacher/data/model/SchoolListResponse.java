/*
 * Holds one school entry that Gson maps from JSON. Each field is bound to a capitalized key by
 * @SerializedName and filled either reflectively after the no-argument constructor or all at once
 * by the seven-argument constructor. toString yields the combined school-and-campus name, so any
 * code that turns this object into text shows that name.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolListResponse implements Serializable {

    /**
     * Read only by Java serialization; changing it makes instances written under the old value
     * fail to load with InvalidClassException, and Gson skips static fields by default.
     */
    private final static long serialVersionUID = 7223006989969999034L;
    /**
     * Key matching is case-sensitive; a missing key leaves this null, so unboxing the getter's
     * result to int throws NullPointerException.
     */
    @SerializedName("SchoolInfoID")
    @Expose
    private Integer schoolInfoID;
    @SerializedName("SchoolName")
    @Expose
    private String schoolName;
    @SerializedName("SchoolCode")
    @Expose
    private String schoolCode;
    @SerializedName("CampusName")
    @Expose
    private String campusName;
    @SerializedName("SchoolNameWithCampus")
    @Expose
    private String schoolNameWithCampus;
    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("LogoUrlApi")
    @Expose
    private String logoUrlApi;

    /**
     * No args constructor for use in serialization
     */
    public SchoolListResponse() {
    }

    /**
     * Every argument after the first is a String, so passing two of them in swapped order still
     * compiles and stores each in the other's field.
     */
    public SchoolListResponse(Integer schoolInfoID, String schoolName, String schoolCode, String campusName, String schoolNameWithCampus, String logoUrl, String logoUrlApi) {
        super();
        this.schoolInfoID = schoolInfoID;
        this.schoolName = schoolName;
        this.schoolCode = schoolCode;
        this.campusName = campusName;
        this.schoolNameWithCampus = schoolNameWithCampus;
        this.logoUrl = logoUrl;
        this.logoUrlApi = logoUrlApi;
    }

    public Integer getSchoolInfoID() {
        return schoolInfoID;
    }

    public void setSchoolInfoID(Integer schoolInfoID) {
        this.schoolInfoID = schoolInfoID;
    }


    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getSchoolNameWithCampus() {
        return schoolNameWithCampus;
    }

    public void setSchoolNameWithCampus(String schoolNameWithCampus) {
        this.schoolNameWithCampus = schoolNameWithCampus;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrlApi() {
        return logoUrlApi;
    }

    public void setLogoUrlApi(String logoUrlApi) {
        this.logoUrlApi = logoUrlApi;
    }


    /**
     * Gives null when SchoolNameWithCampus was absent or null in the JSON, which string
     * concatenation then prints as the text "null".
     */
    @Override
    public String toString() {
        return schoolNameWithCampus;
    }


}
