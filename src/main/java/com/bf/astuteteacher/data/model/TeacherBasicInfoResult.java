/*
 * Holds a teacher's profile as decoded by Gson: identity and contact details, department,
 * designation, shift and version names with their numeric IDs, status flags, audit fields and
 * photo paths. Each field is filled from its @SerializedName key. The no-argument constructor
 * serves Gson, and the all-argument constructor builds a complete instance by hand. Sixteen
 * getters replace a null field with the empty string while the rest return the field as stored, so
 * whether null can come back depends on which getter is called. Setters store exactly what they
 * receive, including null.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherBasicInfoResult implements Serializable {

    /**
     * Like every field below, the quoted key, not the Java name, selects the JSON member. Keys
     * must match the server exactly as sent, for example "MaritaialStatus" and "MarraigeDate";
     * renaming a Java field is harmless only while its annotation stays.
     */
    @SerializedName("TokenKey")
    @Expose
    private String tokenKey;

    @SerializedName("DesignationName")
    @Expose
    private String designationName;

    @SerializedName("DepartmentName")
    @Expose
    private String departmentName;

    @SerializedName("DesignationShortName")
    @Expose
    private String designationShortName;

    @SerializedName("DepartmentCode")
    @Expose
    private String departmentCode;

    @SerializedName("DepartmentShortName")
    @Expose
    private String departmentShortName;

    @SerializedName("ShiftName")
    @Expose
    private String shiftName;

    @SerializedName("VersionName")
    @Expose
    private String versionName;

    @SerializedName("PhotoUrlCustom")
    @Expose
    private String photoUrlCustom;

    @SerializedName("EmployeeID")
    @Expose
    private Integer employeeID;

    @SerializedName("FullName")
    @Expose
    private String fullName;

    @SerializedName("FatherName")
    @Expose
    private String fatherName;

    @SerializedName("MotherName")
    @Expose
    private String motherName;

    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("FBID")
    @Expose
    private String fbid;

    @SerializedName("Mobile")
    @Expose
    private String mobile;

    @SerializedName("EmployeeType")
    @Expose
    private String employeeType;

    @SerializedName("Gender")
    @Expose
    private String gender;

    @SerializedName("MaritaialStatus")
    @Expose
    private String maritaialStatus;

    @SerializedName("Religion")
    @Expose
    private String religion;

    @SerializedName("Nationality")
    @Expose
    private String nationality;

    @SerializedName("NationalIDCard")
    @Expose
    private String nationalIDCard;

    @SerializedName("PhotoUrl")
    @Expose
    private String photoUrl;

    @SerializedName("EmployeeNumber")
    @Expose
    private String employeeNumber;

    @SerializedName("JoiningDate")
    @Expose
    private String joiningDate;

    @SerializedName("DOB")
    @Expose
    private String dob;

    /**
     * The three flags are boxed Booleans that are null when their keys are absent, and their
     * getters pass null through. Unboxing getIsActive() in a condition throws unless it is checked
     * first.
     */
    @SerializedName("IsDelete")
    @Expose
    private Boolean isDelete;

    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;

    @SerializedName("IsTeacher")
    @Expose
    private Boolean isTeacher;

    /**
     * Object-typed, so a JSON string date arrives as a String and a JSON null as null; there is no
     * date parsing here.
     */
    @SerializedName("MarraigeDate")
    @Expose
    private Object marraigeDate;

    /**
     * The numeric IDs are boxed and null when missing, and unlike most of the name fields their
     * getters have no fallback.
     */
    @SerializedName("DesignationID")
    @Expose
    private Integer designationID;

    @SerializedName("DepartmentID")
    @Expose
    private Integer departmentID;

    @SerializedName("ShiftID")
    @Expose
    private Integer shiftID;

    @SerializedName("VersionID")
    @Expose
    private Integer versionID;

    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;

    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;

    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;

    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;

    @SerializedName("UserID")
    @Expose
    private Integer userID;

    @SerializedName("PresentAddress")
    @Expose
    private String presentAddress;

    @SerializedName("PermanentAddress")
    @Expose
    private String permanentAddress;

    @SerializedName("BloodGroup")
    @Expose
    private String bloodGroup;

    @SerializedName("EncryptedEmployeeID")
    @Expose
    private String encryptedEmployeeID;

    @SerializedName("PhotoUrlWithPath")
    @Expose
    private String photoUrlWithPath;

    /**
     * Fixes the Java serialization identity of the class; changing it breaks deserialization of
     * earlier serialized instances. Gson skips it because it is static.
     */
    private final static long serialVersionUID = -5633129576169265753L;

    /**
     * Gson uses this no-argument constructor to create the object before setting fields by
     * reflection. Removing it while the other constructor remains changes how Gson instantiates
     * the class.
     */
    public TeacherBasicInfoResult() {
    }

    /**
     * Assigns all 44 arguments positionally to the matching fields without null checks. Many
     * neighbouring parameters share the String type, so swapping two of them still compiles and
     * silently stores values in the wrong fields.
     */
    public TeacherBasicInfoResult(String tokenKey, String designationName, String departmentName, String designationShortName, String departmentCode, String departmentShortName, String shiftName, String versionName, String photoUrlCustom, Integer employeeID, String fullName, String fatherName, String motherName, String email, String fbid, String mobile, String employeeType, String gender, String maritaialStatus, String religion, String nationality, String nationalIDCard, String photoUrl, String employeeNumber, String joiningDate, String dob, Boolean isDelete, Boolean isActive, Boolean isTeacher, Object marraigeDate, Integer designationID, Integer departmentID, Integer shiftID, Integer versionID, String createdBy, String createdOn, String updatedBy, String updatedOn, Integer userID, String presentAddress, String permanentAddress, String bloodGroup, String encryptedEmployeeID, String photoUrlWithPath) {
        super();
        this.tokenKey = tokenKey;
        this.designationName = designationName;
        this.departmentName = departmentName;
        this.designationShortName = designationShortName;
        this.departmentCode = departmentCode;
        this.departmentShortName = departmentShortName;
        this.shiftName = shiftName;
        this.versionName = versionName;
        this.photoUrlCustom = photoUrlCustom;
        this.employeeID = employeeID;
        this.fullName = fullName;
        this.fatherName = fatherName;
        this.motherName = motherName;
        this.email = email;
        this.fbid = fbid;
        this.mobile = mobile;
        this.employeeType = employeeType;
        this.gender = gender;
        this.maritaialStatus = maritaialStatus;
        this.religion = religion;
        this.nationality = nationality;
        this.nationalIDCard = nationalIDCard;
        this.photoUrl = photoUrl;
        this.employeeNumber = employeeNumber;
        this.joiningDate = joiningDate;
        this.dob = dob;
        this.isDelete = isDelete;
        this.isActive = isActive;
        this.isTeacher = isTeacher;
        this.marraigeDate = marraigeDate;
        this.designationID = designationID;
        this.departmentID = departmentID;
        this.shiftID = shiftID;
        this.versionID = versionID;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.updatedBy = updatedBy;
        this.updatedOn = updatedOn;
        this.userID = userID;
        this.presentAddress = presentAddress;
        this.permanentAddress = permanentAddress;
        this.bloodGroup = bloodGroup;
        this.encryptedEmployeeID = encryptedEmployeeID;
        this.photoUrlWithPath = photoUrlWithPath;
    }

    /**
     * Returns the stored value as is, null included; unlike the name getters it has no
     * empty-string fallback.
     */
    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    /**
     * Maps a null field to "", so callers can concatenate or display it without a null check, but
     * an absent value and an empty one both read as "". The field itself keeps null, and Gson
     * reads fields rather than getters, so by default it still leaves the key out when
     * re-serializing.
     */
    public String getDesignationName() {
        return designationName == null ? "" : designationName;
    }

    /**
     * Storing null is allowed; the getter above then reports it as "".
     */
    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public String getDepartmentName() {
        return departmentName == null ? "" : departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDesignationShortName() {
        return designationShortName == null ? "" : designationShortName;
    }

    public void setDesignationShortName(String designationShortName) {
        this.designationShortName = designationShortName;
    }

    public String getDepartmentCode() {
        return departmentCode == null ? "" : departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    /**
     * Unlike getDepartmentName and getDepartmentCode, this returns null when the field is null, so
     * code that switches between the full and short name must handle both behaviours.
     */
    public String getDepartmentShortName() {
        return departmentShortName;
    }

    public void setDepartmentShortName(String departmentShortName) {
        this.departmentShortName = departmentShortName;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPhotoUrlCustom() {
        return photoUrlCustom;
    }

    public void setPhotoUrlCustom(String photoUrlCustom) {
        this.photoUrlCustom = photoUrlCustom;
    }

    public Integer getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(Integer employeeID) {
        this.employeeID = employeeID;
    }

    /**
     * Example: with "FullName" missing from the reply the field is null and this returns "", so a
     * length check gives 0 rather than throwing.
     */
    public String getFullName() {
        return fullName == null ? "" : fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns null when "FatherName" is absent; the same holds for motherName, fbid, nationality,
     * nationalIDCard and photoUrl.
     */
    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFbid() {
        return fbid;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmployeeType() {
        return employeeType == null ? "" : employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMaritaialStatus() {
        return maritaialStatus == null ? "" : maritaialStatus;
    }

    public void setMaritaialStatus(String maritaialStatus) {
        this.maritaialStatus = maritaialStatus;
    }

    public String getReligion() {
        return religion == null ? "" : religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationalIDCard() {
        return nationalIDCard;
    }

    public void setNationalIDCard(String nationalIDCard) {
        this.nationalIDCard = nationalIDCard;
    }

    /**
     * Returns null for a missing "PhotoUrl", while getPhotoUrlWithPath returns "" in the same
     * case, so a no-photo check differs between the two.
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getEmployeeNumber() {
        return employeeNumber == null ? "" : employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    /**
     * Returns the raw date string or "", never a parsed date; an empty result means the value was
     * either absent or empty.
     */
    public String getJoiningDate() {
        return joiningDate == null ? "" : joiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        this.joiningDate = joiningDate;
    }

    public String getDob() {
        return dob == null ? "" : dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(Boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public Object getMarraigeDate() {
        return marraigeDate;
    }

    public void setMarraigeDate(Object marraigeDate) {
        this.marraigeDate = marraigeDate;
    }

    public Integer getDesignationID() {
        return designationID;
    }

    public void setDesignationID(Integer designationID) {
        this.designationID = designationID;
    }

    public Integer getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(Integer departmentID) {
        this.departmentID = departmentID;
    }

    public Integer getShiftID() {
        return shiftID;
    }

    public void setShiftID(Integer shiftID) {
        this.shiftID = shiftID;
    }

    public Integer getVersionID() {
        return versionID;
    }

    public void setVersionID(Integer versionID) {
        this.versionID = versionID;
    }

    /**
     * The four audit fields are returned as stored, null included, and are strings rather than
     * parsed timestamps.
     */
    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * userID is read from its own "UserID" key, separate from employeeID, and is null when that
     * key is missing.
     */
    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getPresentAddress() {
        return presentAddress == null ? "" : presentAddress;
    }

    public void setPresentAddress(String presentAddress) {
        this.presentAddress = presentAddress;
    }

    /**
     * Returns null when "PermanentAddress" is absent, even though getPresentAddress returns "" for
     * the same case.
     */
    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    /**
     * Returned as stored, null included; nothing here encodes or decodes it, so it carries the
     * server's string unchanged.
     */
    public String getEncryptedEmployeeID() {
        return encryptedEmployeeID;
    }

    public void setEncryptedEmployeeID(String encryptedEmployeeID) {
        this.encryptedEmployeeID = encryptedEmployeeID;
    }

    /**
     * Falls back to "" like the name getters, so an empty result cannot tell a missing path from
     * an empty one.
     */
    public String getPhotoUrlWithPath() {
        return photoUrlWithPath == null ? "" : photoUrlWithPath;
    }

    public void setPhotoUrlWithPath(String photoUrlWithPath) {
        this.photoUrlWithPath = photoUrlWithPath;
    }
}
