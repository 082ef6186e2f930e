/*
 * Carries one class record that Gson maps from JSON, where each field's @SerializedName gives the
 * exact PascalCase key it reads and writes. Gson builds instances through the no-argument
 * constructor and fills the fields by reflection, while other code can use the sixteen-argument
 * constructor. After that, each value goes in and out through a plain getter and setter pair.
 * Every field has a boxed type, so a key missing from the JSON leaves that field null. Being
 * Serializable lets the whole object be passed between components, and toString reduces it to the
 * class name.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassResult implements Serializable {
    /**
     * Pinned so Java serialization accepts streams written by the same class shape. Without it,
     * the runtime derives an ID from the class structure, and any field change would make older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6010326390991675661L;
    @Expose
    @SerializedName("ClassID")
    private Integer classID;
    @Expose
    @SerializedName("ClassName")
    private String className;
    @Expose
    @SerializedName("ClassSerialNumber")
    private Integer classSerialNumber;
    @Expose
    @SerializedName("AcademicSectionName")
    private String academicSectionName;
    /**
     * Flags are boxed, so each has three states: true, false, or null when the JSON omits the key.
     */
    @Expose
    @SerializedName("IsGroup")
    private Boolean isGroup;
    @Expose
    @SerializedName("CreatedBy")
    private String createdBy;
    /**
     * Dates stay as the raw strings from the JSON, and nothing here parses or checks their format.
     */
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("UpdatedBy")
    private String updatedBy;
    @Expose
    @SerializedName("UpdatedOn")
    private String updatedOn;
    /**
     * Held as a whole number, and Gson rejects a fractional JSON value such as 12.5 here with a
     * JsonSyntaxException that fails the whole parse.
     */
    @Expose
    @SerializedName("OwnerRulePercentage")
    private Integer ownerRulePercentage;
    @Expose
    @SerializedName("IsRelatedToGrade")
    private Boolean isRelatedToGrade;
    @Expose
    @SerializedName("RelatedGrade")
    private String relatedGrade;
    @Expose
    @SerializedName("IsRelatedToFirstCourse")
    private Boolean isRelatedToFirstCourse;
    @Expose
    @SerializedName("ResultBasedOnGrade")
    private Boolean resultBasedOnGrade;
    @Expose
    @SerializedName("EducationLevelID")
    private Integer educationLevelID;
    @Expose
    @SerializedName("CloneOptionalSubjectFromClass")
    private Integer cloneOptionalSubjectFromClass;

    /**
     * No args constructor for use in serialization
     *
     */
    public ClassResult() {
    }

    /**
     *
     * @param relatedGrade
     * @param updatedOn
     * @param ownerRulePercentage
     * @param educationLevelID
     * @param createdOn
     * @param createdBy
     * @param updatedBy
     * @param cloneOptionalSubjectFromClass
     * @param className
     * @param isRelatedToFirstCourse
     * @param isGroup
     * @param isRelatedToGrade
     * @param classID
     * @param classSerialNumber
     * @param resultBasedOnGrade
     * @param academicSectionName
     */
    public ClassResult(Integer classID, String className, Integer classSerialNumber, String academicSectionName, Boolean isGroup, String createdBy, String createdOn, String updatedBy, String updatedOn, Integer ownerRulePercentage, Boolean isRelatedToGrade, String relatedGrade, Boolean isRelatedToFirstCourse, Boolean resultBasedOnGrade, Integer educationLevelID, Integer cloneOptionalSubjectFromClass) {
        // Parameters follow field order, not the javadoc order above, so a positional call passes
        // classID first and cloneOptionalSubjectFromClass sixteenth. Swapping two same-typed
        // values such as classID and classSerialNumber still compiles but stores each in the wrong
        // field.
        this.classID = classID;
        this.className = className;
        this.classSerialNumber = classSerialNumber;
        this.academicSectionName = academicSectionName;
        this.isGroup = isGroup;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.updatedBy = updatedBy;
        this.updatedOn = updatedOn;
        this.ownerRulePercentage = ownerRulePercentage;
        this.isRelatedToGrade = isRelatedToGrade;
        this.relatedGrade = relatedGrade;
        this.isRelatedToFirstCourse = isRelatedToFirstCourse;
        this.resultBasedOnGrade = resultBasedOnGrade;
        this.educationLevelID = educationLevelID;
        this.cloneOptionalSubjectFromClass = cloneOptionalSubjectFromClass;
    }

    /**
     *
     * @return
     * The classID
     */
    public Integer getClassID() {
        // Returns the stored reference, which is null if ClassID was absent. Unboxing it to int
        // for arithmetic or comparison then throws NullPointerException.
        return classID;
    }

    /**
     *
     * @param classID
     * The ClassID
     */
    public void setClassID(Integer classID) {
        this.classID = classID;
    }

    /**
     *
     * @return
     * The className
     */
    public String getClassName() {
        return className;
    }

    /**
     *
     * @param className
     * The ClassName
     */
    public void setClassName(String className) {
        // Setters store the value as given, with no checks, and a null name later comes back from
        // toString.
        this.className = className;
    }

    /**
     *
     * @return
     * The classSerialNumber
     */
    public Integer getClassSerialNumber() {
        return classSerialNumber;
    }

    /**
     *
     * @param classSerialNumber
     * The ClassSerialNumber
     */
    public void setClassSerialNumber(Integer classSerialNumber) {
        this.classSerialNumber = classSerialNumber;
    }

    /**
     *
     * @return
     * The academicSectionName
     */
    public String getAcademicSectionName() {
        return academicSectionName;
    }

    /**
     *
     * @param academicSectionName
     * The AcademicSectionName
     */
    public void setAcademicSectionName(String academicSectionName) {
        this.academicSectionName = academicSectionName;
    }

    /**
     *
     * @return
     * The isGroup
     */
    public Boolean getIsGroup() {
        // Because the return type is Boolean, Boolean.TRUE.equals(getIsGroup()) treats null as
        // false, while a direct if (getIsGroup()) throws on null.
        return isGroup;
    }

    /**
     *
     * @param isGroup
     * The IsGroup
     */
    public void setIsGroup(Boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     *
     * @return
     * The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     *
     * @param createdBy
     * The CreatedBy
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     *
     * @return
     * The createdOn
     */
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     *
     * @param createdOn
     * The CreatedOn
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     *
     * @return
     * The updatedBy
     */
    public String getUpdatedBy() {
        return updatedBy;
    }

    /**
     *
     * @param updatedBy
     * The UpdatedBy
     */
    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     *
     * @return
     * The updatedOn
     */
    public String getUpdatedOn() {
        return updatedOn;
    }

    /**
     *
     * @param updatedOn
     * The UpdatedOn
     */
    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     *
     * @return
     * The ownerRulePercentage
     */
    public Integer getOwnerRulePercentage() {
        // Returns the number exactly as received, for example 40 for a JSON value of 40; no
        // scaling to a 0–1 fraction happens here.
        return ownerRulePercentage;
    }

    /**
     *
     * @param ownerRulePercentage
     * The OwnerRulePercentage
     */
    public void setOwnerRulePercentage(Integer ownerRulePercentage) {
        this.ownerRulePercentage = ownerRulePercentage;
    }

    /**
     *
     * @return
     * The isRelatedToGrade
     */
    public Boolean getIsRelatedToGrade() {
        return isRelatedToGrade;
    }

    /**
     *
     * @param isRelatedToGrade
     * The IsRelatedToGrade
     */
    public void setIsRelatedToGrade(Boolean isRelatedToGrade) {
        this.isRelatedToGrade = isRelatedToGrade;
    }

    /**
     *
     * @return
     * The relatedGrade
     */
    public String getRelatedGrade() {
        return relatedGrade;
    }

    /**
     *
     * @param relatedGrade
     * The RelatedGrade
     */
    public void setRelatedGrade(String relatedGrade) {
        this.relatedGrade = relatedGrade;
    }

    /**
     *
     * @return
     * The isRelatedToFirstCourse
     */
    public Boolean getIsRelatedToFirstCourse() {
        return isRelatedToFirstCourse;
    }

    /**
     *
     * @param isRelatedToFirstCourse
     * The IsRelatedToFirstCourse
     */
    public void setIsRelatedToFirstCourse(Boolean isRelatedToFirstCourse) {
        this.isRelatedToFirstCourse = isRelatedToFirstCourse;
    }

    /**
     *
     * @return
     * The resultBasedOnGrade
     */
    public Boolean getResultBasedOnGrade() {
        return resultBasedOnGrade;
    }

    /**
     *
     * @param resultBasedOnGrade
     * The ResultBasedOnGrade
     */
    public void setResultBasedOnGrade(Boolean resultBasedOnGrade) {
        this.resultBasedOnGrade = resultBasedOnGrade;
    }

    /**
     *
     * @return
     * The educationLevelID
     */
    public Integer getEducationLevelID() {
        return educationLevelID;
    }

    /**
     *
     * @param educationLevelID
     * The EducationLevelID
     */
    public void setEducationLevelID(Integer educationLevelID) {
        this.educationLevelID = educationLevelID;
    }

    /**
     *
     * @return
     * The cloneOptionalSubjectFromClass
     */
    public Integer getCloneOptionalSubjectFromClass() {
        return cloneOptionalSubjectFromClass;
    }

    /**
     *
     * @param cloneOptionalSubjectFromClass
     * The CloneOptionalSubjectFromClass
     */
    public void setCloneOptionalSubjectFromClass(Integer cloneOptionalSubjectFromClass) {
        this.cloneOptionalSubjectFromClass = cloneOptionalSubjectFromClass;
    }

    /**
     * Returns only className, so anything that labels items by toString shows the bare name, e.g.
     * "Nine" for ClassName "Nine". When className is null this returns null, and string
     * concatenation then prints "null".
     */
    @Override
    public String toString(){
        return className;
    }



}
