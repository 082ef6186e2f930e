/*
 * Holds one student's attendance entry as a bean that Gson maps to and from JSON: identifiers,
 * four attendance flags, a date string and contact details. No logic ties the fields together. The
 * fifteen-argument constructor and the setters store values as given, and the getters return them
 * unchanged, so any agreement between the flags has to come from whoever fills them.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttendanceInfo implements Serializable{
    /**
     * Changing this value stops previously serialized instances from deserializing; Gson ignores
     * it because it is static.
     */
    private final static long serialVersionUID = 504325887669007766L;
    /**
     * Unlike the other keys this one starts in lowercase; Gson matches names case-sensitively, so
     * JSON carrying "TokenKey" would leave this field null.
     */
    @SerializedName("tokenKey")
    @Expose
    private String tokenKey;
    /**
     * StudentID and StudentAttendanceID come from separate keys and are never derived from each
     * other here; either is null when its key is absent.
     */
    @SerializedName("StudentID")
    @Expose
    private Integer studentID;
    @SerializedName("StudentAttendanceID")
    @Expose
    private Integer studentAttendanceID;
    @SerializedName("PeriodID")
    @Expose
    private Integer periodID;
    /**
     * IsPresent, IsLate, IsLeave and IsAbsent are independent Boolean wrappers. Nothing here
     * prevents two of them from being true together, and each is null when its key is missing, so
     * unboxing one in a condition throws NullPointerException.
     */
    @SerializedName("IsPresent")
    @Expose
    private Boolean isPresent;
    @SerializedName("IsLate")
    @Expose
    private Boolean isLate;
    @SerializedName("IsLeave")
    @Expose
    private Boolean isLeave;
    /**
     * Binds only to the key spelled exactly "AttandanceDate". The value stays a raw String with no
     * parsing or format check, so any ordering of dates by this field is textual.
     */
    @SerializedName("AttandanceDate")
    @Expose
    private String attandanceDate;
    @SerializedName("StudentName")
    @Expose
    private String studentName;
    /**
     * A String keeps a leading zero or plus sign that an Integer field would drop.
     */
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("StudentUniqueCode")
    @Expose
    private String studentUniqueCode;
    @SerializedName("IsAbsent")
    @Expose
    private Boolean isAbsent;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * No range check is applied; any integer, or null, is stored as received.
     */
    @SerializedName("SectionPosition")
    @Expose
    private Integer sectionPosition;
    /**
     * CourseID is an Integer here, while TeacherAttendanceResult types its CourseID as Object, so
     * a value cannot pass from one to the other without conversion.
     */
    @SerializedName("CourseID")
    @Expose
    private Integer courseID;

    /**
     * No args constructor for use in serialization
     * 
     */
    public StudentAttendanceInfo() {
    }

    /**
     * Parameters follow field order, and several neighbours share a type: isPresent, isLate and
     * isLeave are adjacent Booleans, and userId, sectionPosition and courseID are adjacent
     * Integers. Swapping two of them compiles and silently stores the values in the wrong fields.
     */
    public StudentAttendanceInfo(String tokenKey, Integer studentID, Integer studentAttendanceID, Integer periodID, Boolean isPresent, Boolean isLate, Boolean isLeave, String attandanceDate, String studentName, String mobile, String studentUniqueCode, Boolean isAbsent, Integer userId, Integer sectionPosition, Integer courseID) {
        super();
        this.tokenKey = tokenKey;
        this.studentID = studentID;
        this.studentAttendanceID = studentAttendanceID;
        this.periodID = periodID;
        this.isPresent = isPresent;
        this.isLate = isLate;
        this.isLeave = isLeave;
        this.attandanceDate = attandanceDate;
        this.studentName = studentName;
        this.mobile = mobile;
        this.studentUniqueCode = studentUniqueCode;
        this.isAbsent = isAbsent;
        this.userId = userId;
        this.sectionPosition = sectionPosition;
        this.courseID = courseID;
    }

    /**
     * 
     * @return
     *     The tokenKey
     */
    public String getTokenKey() {
        return tokenKey;
    }

    /**
     * 
     * @param tokenKey
     *     The tokenKey
     */
    public void setTokenKey(String tokenKey) {
        // Each setter replaces the field in place on this shared instance, so a change made after
        // the object was handed elsewhere is visible to every holder.
        this.tokenKey = tokenKey;
    }

    /**
     * 
     * @return
     *     The studentID
     */
    public Integer getStudentID() {
        return studentID;
    }

    /**
     * 
     * @param studentID
     *     The StudentID
     */
    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    /**
     * 
     * @return
     *     The studentAttendanceID
     */
    public Integer getStudentAttendanceID() {
        return studentAttendanceID;
    }

    /**
     * 
     * @param studentAttendanceID
     *     The StudentAttendanceID
     */
    public void setStudentAttendanceID(Integer studentAttendanceID) {
        this.studentAttendanceID = studentAttendanceID;
    }

    /**
     * 
     * @return
     *     The periodID
     */
    public Integer getPeriodID() {
        return periodID;
    }

    /**
     * 
     * @param periodID
     *     The PeriodID
     */
    public void setPeriodID(Integer periodID) {
        this.periodID = periodID;
    }

    /**
     * 
     * @return
     *     The isPresent
     */
    public Boolean getIsPresent() {
        return isPresent;
    }

    /**
     * 
     * @param isPresent
     *     The IsPresent
     */
    public void setIsPresent(Boolean isPresent) {
        this.isPresent = isPresent;
    }

    /**
     * 
     * @return
     *     The isLate
     */
    public Boolean getIsLate() {
        return isLate;
    }

    /**
     * 
     * @param isLate
     *     The IsLate
     */
    public void setIsLate(Boolean isLate) {
        this.isLate = isLate;
    }

    /**
     * 
     * @return
     *     The isLeave
     */
    public Boolean getIsLeave() {
        return isLeave;
    }

    /**
     * 
     * @param isLeave
     *     The IsLeave
     */
    public void setIsLeave(Boolean isLeave) {
        this.isLeave = isLeave;
    }

    /**
     * 
     * @return
     *     The attandanceDate
     */
    public String getAttandanceDate() {
        return attandanceDate;
    }

    /**
     * 
     * @param attandanceDate
     *     The AttandanceDate
     */
    public void setAttandanceDate(String attandanceDate) {
        this.attandanceDate = attandanceDate;
    }

    /**
     * 
     * @return
     *     The studentName
     */
    public String getStudentName() {
        return studentName;
    }

    /**
     * 
     * @param studentName
     *     The StudentName
     */
    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    /**
     * 
     * @return
     *     The mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 
     * @param mobile
     *     The Mobile
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 
     * @return
     *     The studentUniqueCode
     */
    public String getStudentUniqueCode() {
        return studentUniqueCode;
    }

    /**
     * 
     * @param studentUniqueCode
     *     The StudentUniqueCode
     */
    public void setStudentUniqueCode(String studentUniqueCode) {
        this.studentUniqueCode = studentUniqueCode;
    }

    /**
     * 
     * @return
     *     The isAbsent
     */
    public Boolean getIsAbsent() {
        return isAbsent;
    }

    /**
     * 
     * @param isAbsent
     *     The IsAbsent
     */
    public void setIsAbsent(Boolean isAbsent) {
        this.isAbsent = isAbsent;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The UserId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The sectionPosition
     */
    public Integer getSectionPosition() {
        return sectionPosition;
    }

    /**
     * 
     * @param sectionPosition
     *     The SectionPosition
     */
    public void setSectionPosition(Integer sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    /**
     * 
     * @return
     *     The courseID
     */
    public Integer getCourseID() {
        return courseID;
    }

    /**
     * 
     * @param courseID
     *     The CourseID
     */
    public void setCourseID(Integer courseID) {
        // Setters accept null; when Gson serializes this object, null fields are left out of the
        // JSON unless the Gson instance has serializeNulls enabled.
        this.courseID = courseID;
    }


}
