/*
 * Holds one digital-content record that Gson builds from JSON, binding each JSON key named in
 * @SerializedName to the field below it by reflection rather than through the accessors. Each
 * field has three accessors: a getter, a void setter and a with* method that sets the field and
 * returns the same instance so several assignments can be chained. Nothing here parses or checks
 * values, so dates stay as the raw strings sent, and every field starts as null until Gson or a
 * caller assigns it. The class implements Serializable, so a whole record can be passed as one
 * object, for example inside an Android Bundle or Intent extra.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson needs no constructor beyond the implicit no-argument one, and because no field has an
 * initializer, a JSON key that is absent leaves its field null.
 */
public class GetDigitalContentResult implements Serializable{

    /**
     * Fixed so that Java serialization does not derive an ID from the class shape; adding or
     * removing fields then still lets data written by the old form be read back, with the new
     * fields left null.
     */
    private static final long serialVersionUID = -2712141037819650197L;
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("ShiftName")
    @Expose
    private String shiftName;
    @SerializedName("SectionName")
    @Expose
    private String sectionName;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string arrives as
     * String, a number as Double, an object as a map and null as null; callers must check the type
     * before casting.
     */
    @SerializedName("GroupName")
    @Expose
    private Object groupName;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    @SerializedName("DocFor")
    @Expose
    private String docFor;
    @SerializedName("DocUploadedBy")
    @Expose
    private String docUploadedBy;
    /**
     * Boxed Integer so that a missing or JSON null value stays null instead of becoming 0;
     * unboxing it into an int without a check throws NullPointerException.
     */
    @SerializedName("DocUploadedById")
    @Expose
    private Integer docUploadedById;
    @SerializedName("DocumentURLApi")
    @Expose
    private String documentURLApi;
    @SerializedName("ClassDocumentID")
    @Expose
    private Integer classDocumentID;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("DocumentURL")
    @Expose
    private String documentURL;
    /**
     * Like the other Integer ID fields, a JSON number with a fraction or one outside the int range
     * makes Gson fail the parse of the whole record instead of rounding.
     */
    @SerializedName("ClassID")
    @Expose
    private Integer classID;
    @SerializedName("VersionID")
    @Expose
    private Integer versionID;
    @SerializedName("ShiftID")
    @Expose
    private Integer shiftID;
    @SerializedName("SectionID")
    @Expose
    private Integer sectionID;
    /**
     * Object like GroupName, so a numeric ID sent here comes back as a Double such as 3.0 rather
     * than an Integer 3.
     */
    @SerializedName("GroupID")
    @Expose
    private Object groupID;
    @SerializedName("ClassDocumentTypeID")
    @Expose
    private Object classDocumentTypeID;
    @SerializedName("UploadedBy")
    @Expose
    private Object uploadedBy;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * Kept as the raw text from the server; any comparison or display formatting has to parse it
     * first.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedOn")
    @Expose
    private Object updatedOn;
    @SerializedName("DocumentDescription")
    @Expose
    private String documentDescription;
    /**
     * ActiveDate and EndDate are plain strings, so ordering them as text only matches date order
     * if the server uses a fixed-width sortable format.
     */
    @SerializedName("ActiveDate")
    @Expose
    private String activeDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName("DocumentType")
    @Expose
    private String documentType;
    @SerializedName("CourseID")
    @Expose
    private Integer courseID;
    /**
     * Boxed Boolean with three states: true, false, or null when the key is missing; using it
     * directly in an if statement unboxes it and throws on null.
     */
    @SerializedName("IsStaffDoc")
    @Expose
    private Boolean isStaffDoc;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Assigns the field on this object and returns it, so a chain such as
     * withClassName("A").withTitle("B") fills in one instance rather than building a copy.
     */
    public GetDigitalContentResult withClassName(String className) {
        this.className = className;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public GetDigitalContentResult withVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    /**
     * Declared in the middle of the accessors, yet it is mapped to the VersionName key exactly
     * like the fields at the top.
     */
    @SerializedName("VersionName")
    @Expose
    private String versionName;
    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public GetDigitalContentResult withShiftName(String shiftName) {
        this.shiftName = shiftName;
        return this;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public GetDigitalContentResult withSectionName(String sectionName) {
        this.sectionName = sectionName;
        return this;
    }

    /**
     * Returns the Object stored for GroupName without conversion; the declared type gives callers
     * no promise that it is a String.
     */
    public Object getGroupName() {
        return groupName;
    }

    public void setGroupName(Object groupName) {
        this.groupName = groupName;
    }

    public GetDigitalContentResult withGroupName(Object groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public GetDigitalContentResult withCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    public String getDocFor() {
        return docFor;
    }

    public void setDocFor(String docFor) {
        this.docFor = docFor;
    }

    public GetDigitalContentResult withDocFor(String docFor) {
        this.docFor = docFor;
        return this;
    }

    public String getDocUploadedBy() {
        return docUploadedBy;
    }

    public void setDocUploadedBy(String docUploadedBy) {
        this.docUploadedBy = docUploadedBy;
    }

    public GetDigitalContentResult withDocUploadedBy(String docUploadedBy) {
        this.docUploadedBy = docUploadedBy;
        return this;
    }

    /**
     * Returns the boxed value as stored, so callers comparing two IDs should use equals, because
     * == on Integer compares references outside the small cached range.
     */
    public Integer getDocUploadedById() {
        return docUploadedById;
    }

    public void setDocUploadedById(Integer docUploadedById) {
        this.docUploadedById = docUploadedById;
    }

    public GetDigitalContentResult withDocUploadedById(Integer docUploadedById) {
        this.docUploadedById = docUploadedById;
        return this;
    }

    public String getDocumentURLApi() {
        return documentURLApi;
    }

    public void setDocumentURLApi(String documentURLApi) {
        this.documentURLApi = documentURLApi;
    }

    public GetDigitalContentResult withDocumentURLApi(String documentURLApi) {
        this.documentURLApi = documentURLApi;
        return this;
    }

    public Integer getClassDocumentID() {
        return classDocumentID;
    }

    public void setClassDocumentID(Integer classDocumentID) {
        this.classDocumentID = classDocumentID;
    }

    public GetDigitalContentResult withClassDocumentID(Integer classDocumentID) {
        this.classDocumentID = classDocumentID;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GetDigitalContentResult withTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDocumentURL() {
        return documentURL;
    }

    public void setDocumentURL(String documentURL) {
        this.documentURL = documentURL;
    }

    public GetDigitalContentResult withDocumentURL(String documentURL) {
        this.documentURL = documentURL;
        return this;
    }

    public Integer getClassID() {
        return classID;
    }

    public void setClassID(Integer classID) {
        this.classID = classID;
    }

    public GetDigitalContentResult withClassID(Integer classID) {
        this.classID = classID;
        return this;
    }

    public Integer getVersionID() {
        return versionID;
    }

    public void setVersionID(Integer versionID) {
        this.versionID = versionID;
    }

    public GetDigitalContentResult withVersionID(Integer versionID) {
        this.versionID = versionID;
        return this;
    }

    public Integer getShiftID() {
        return shiftID;
    }

    public void setShiftID(Integer shiftID) {
        this.shiftID = shiftID;
    }

    public GetDigitalContentResult withShiftID(Integer shiftID) {
        this.shiftID = shiftID;
        return this;
    }

    public Integer getSectionID() {
        return sectionID;
    }

    public void setSectionID(Integer sectionID) {
        this.sectionID = sectionID;
    }

    public GetDigitalContentResult withSectionID(Integer sectionID) {
        this.sectionID = sectionID;
        return this;
    }

    public Object getGroupID() {
        return groupID;
    }

    public void setGroupID(Object groupID) {
        this.groupID = groupID;
    }

    public GetDigitalContentResult withGroupID(Object groupID) {
        this.groupID = groupID;
        return this;
    }

    /**
     * Returns whatever Gson produced for ClassDocumentTypeID, typically a Double for a JSON
     * number, so integer use needs an explicit conversion.
     */
    public Object getClassDocumentTypeID() {
        return classDocumentTypeID;
    }

    public void setClassDocumentTypeID(Object classDocumentTypeID) {
        this.classDocumentTypeID = classDocumentTypeID;
    }

    public GetDigitalContentResult withClassDocumentTypeID(Object classDocumentTypeID) {
        this.classDocumentTypeID = classDocumentTypeID;
        return this;
    }

    public Object getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(Object uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public GetDigitalContentResult withUploadedBy(Object uploadedBy) {
        this.uploadedBy = uploadedBy;
        return this;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public GetDigitalContentResult withCreatedBy(String createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public GetDigitalContentResult withCreatedOn(String createdOn) {
        this.createdOn = createdOn;
        return this;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public GetDigitalContentResult withUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
        return this;
    }

    /**
     * UpdatedOn is Object, unlike CreatedOn, so a date string arrives as String but a JSON null
     * stays null and any other JSON type keeps its Gson form.
     */
    public Object getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

    public GetDigitalContentResult withUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
        return this;
    }

    public String getDocumentDescription() {
        return documentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        this.documentDescription = documentDescription;
    }

    public GetDigitalContentResult withDocumentDescription(String documentDescription) {
        this.documentDescription = documentDescription;
        return this;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public GetDigitalContentResult withActiveDate(String activeDate) {
        this.activeDate = activeDate;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public GetDigitalContentResult withEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public GetDigitalContentResult withDocumentType(String documentType) {
        this.documentType = documentType;
        return this;
    }

    public Integer getCourseID() {
        return courseID;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    public GetDigitalContentResult withCourseID(Integer courseID) {
        this.courseID = courseID;
        return this;
    }

    /**
     * Named getIsStaffDoc rather than isStaffDoc; the Boolean return may be null, so
     * Boolean.TRUE.equals(getIsStaffDoc()) avoids an unboxing exception.
     */
    public Boolean getIsStaffDoc() {
        return isStaffDoc;
    }

    public void setIsStaffDoc(Boolean isStaffDoc) {
        this.isStaffDoc = isStaffDoc;
    }

    /**
     * Last of the fluent setters; like the others it mutates and returns this, so a shared
     * instance changed here is changed for every holder of the reference.
     */
    public GetDigitalContentResult withIsStaffDoc(Boolean isStaffDoc) {
        this.isStaffDoc = isStaffDoc;
        return this;
    }
}
