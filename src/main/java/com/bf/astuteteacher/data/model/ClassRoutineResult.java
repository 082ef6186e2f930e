package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One period of a class routine as received from the server. The natural ordering uses
 * periodSerial alone and ignores dayID, so sorting entries from several days interleaves them by
 * period.
 */
public class ClassRoutineResult implements Serializable, Comparable<ClassRoutineResult> {

    /**
     * Changing this value makes previously serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -856808361266145535L;
    @Expose
    @SerializedName("CourseName")
    private String courseName;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives. Text becomes a String, a
     * number becomes a Double, an object becomes a map, and JSON null becomes null. Check the type
     * before casting.
     */
    @Expose
    @SerializedName("TeacherName")
    private Object teacherName;
    @Expose
    @SerializedName("PeriodName")
    private String periodName;
    @Expose
    @SerializedName("DayName")
    private String dayName;
    /**
     * This is the only sort key. Every entry that takes part in a sort must have it set.
     */
    @Expose
    @SerializedName("PeriodSerial")
    private Integer periodSerial;
    @Expose
    @SerializedName("ClassName")
    private String className;
    @Expose
    @SerializedName("ShiftName")
    private String shiftName;
    @Expose
    @SerializedName("SectionName")
    private String sectionName;
    @Expose
    @SerializedName("AcademicName")
    private String academicName;
    @Expose
    @SerializedName("VersionName")
    private String versionName;
    /**
     * Also typed Object, so the same type checks apply as for teacherName.
     */
    @Expose
    @SerializedName("GroupName")
    private Object groupName;
    @Expose
    @SerializedName("ClassRoutineDetailsID")
    private Integer classRoutineDetailsID;
    @Expose
    @SerializedName("ClassRoutineID")
    private Integer classRoutineID;
    @Expose
    @SerializedName("PeriodID")
    private Integer periodID;
    @Expose
    @SerializedName("TeacherID")
    private Integer teacherID;
    @Expose
    @SerializedName("CourseID")
    private Integer courseID;
    /**
     * Times are raw text and are never parsed here; ordering does not look at them.
     */
    @Expose
    @SerializedName("StartTime")
    private String startTime;
    @Expose
    @SerializedName("EndTime")
    private String endTime;
    /**
     * Typed Object, so a numeric room arrives as a Double, not an Integer; for example, 12 in the
     * JSON is read back as 12.0.
     */
    @Expose
    @SerializedName("RoomNo")
    private Object roomNo;
    @Expose
    @SerializedName("DayID")
    private Integer dayID;
    @Expose
    @SerializedName("CreatedBy")
    private String createdBy;
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    /**
     * updatedBy and updatedOn are typed Object, unlike createdBy and createdOn. Serializing this
     * object fails with NotSerializableException if the value stored here is not Serializable.
     */
    @Expose
    @SerializedName("UpdatedBy")
    private Object updatedBy;
    @Expose
    @SerializedName("UpdatedOn")
    private Object updatedOn;
    @Expose
    @SerializedName("Description")
    private String description;
    /**
     * The four IsShow flags are boxed and stay null when their key is absent. Testing one directly
     * in a condition unboxes it and throws.
     */
    @Expose
    @SerializedName("IsShowCourse")
    private Boolean isShowCourse;
    @Expose
    @SerializedName("IsShowTeacher")
    private Boolean isShowTeacher;
    @Expose
    @SerializedName("IsShowRoom")
    private Boolean isShowRoom;
    @Expose
    @SerializedName("IsShowDescription")
    private Boolean isShowDescription;

    /**
     * No args constructor for use in serialization
     *
     */
    public ClassRoutineResult() {
    }

    /**
     *
     * @param roomNo
     * @param courseName
     * @param createdOn
     * @param classRoutineDetailsID
     * @param startTime
     * @param classRoutineID
     * @param shiftName
     * @param updatedOn
     * @param academicName
     * @param description
     * @param versionName
     * @param periodName
     * @param sectionName
     * @param groupName
     * @param teacherID
     * @param createdBy
     * @param dayName
     * @param isShowRoom
     * @param periodID
     * @param isShowTeacher
     * @param isShowDescription
     * @param updatedBy
     * @param teacherName
     * @param className
     * @param isShowCourse
     * @param courseID
     * @param periodSerial
     * @param endTime
     * @param dayID
     */
    public ClassRoutineResult(String courseName, Object teacherName, String periodName, String dayName, Integer periodSerial, String className, String shiftName, String sectionName, String academicName, String versionName, Object groupName, Integer classRoutineDetailsID, Integer classRoutineID, Integer periodID, Integer teacherID, Integer courseID, String startTime, String endTime, Object roomNo, Integer dayID, String createdBy, String createdOn, Object updatedBy, Object updatedOn, String description, Boolean isShowCourse, Boolean isShowTeacher, Boolean isShowRoom, Boolean isShowDescription) {
        // Stores every argument by reference as given, with no checks.
        this.courseName = courseName;
        this.teacherName = teacherName;
        this.periodName = periodName;
        this.dayName = dayName;
        this.periodSerial = periodSerial;
        this.className = className;
        this.shiftName = shiftName;
        this.sectionName = sectionName;
        this.academicName = academicName;
        this.versionName = versionName;
        this.groupName = groupName;
        this.classRoutineDetailsID = classRoutineDetailsID;
        this.classRoutineID = classRoutineID;
        this.periodID = periodID;
        this.teacherID = teacherID;
        this.courseID = courseID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.roomNo = roomNo;
        this.dayID = dayID;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.updatedBy = updatedBy;
        this.updatedOn = updatedOn;
        this.description = description;
        this.isShowCourse = isShowCourse;
        this.isShowTeacher = isShowTeacher;
        this.isShowRoom = isShowRoom;
        this.isShowDescription = isShowDescription;
    }

    /**
     *
     * @return
     * The courseName
     */
    public String getCourseName() {
        return courseName;
    }

    /**
     *
     * @param courseName
     * The CourseName
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     *
     * @return
     * The teacherName
     */
    public Object getTeacherName() {
        return teacherName;
    }

    /**
     *
     * @param teacherName
     * The TeacherName
     */
    public void setTeacherName(Object teacherName) {
        this.teacherName = teacherName;
    }

    /**
     *
     * @return
     * The periodName
     */
    public String getPeriodName() {
        return periodName;
    }

    /**
     *
     * @param periodName
     * The PeriodName
     */
    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    /**
     *
     * @return
     * The dayName
     */
    public String getDayName() {
        return dayName;
    }

    /**
     *
     * @param dayName
     * The DayName
     */
    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    /**
     *
     * @return
     * The periodSerial
     */
    public Integer getPeriodSerial() {
        // Can return null, and compareTo relies on it not being null.
        return periodSerial;
    }

    /**
     *
     * @param periodSerial
     * The PeriodSerial
     */
    public void setPeriodSerial(Integer periodSerial) {
        this.periodSerial = periodSerial;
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
        this.className = className;
    }

    /**
     *
     * @return
     * The shiftName
     */
    public String getShiftName() {
        return shiftName;
    }

    /**
     *
     * @param shiftName
     * The ShiftName
     */
    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    /**
     *
     * @return
     * The sectionName
     */
    public String getSectionName() {
        return sectionName;
    }

    /**
     *
     * @param sectionName
     * The SectionName
     */
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     *
     * @return
     * The academicName
     */
    public String getAcademicName() {
        return academicName;
    }

    /**
     *
     * @param academicName
     * The AcademicName
     */
    public void setAcademicName(String academicName) {
        this.academicName = academicName;
    }

    /**
     *
     * @return
     * The versionName
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     *
     * @param versionName
     * The VersionName
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     *
     * @return
     * The groupName
     */
    public Object getGroupName() {
        return groupName;
    }

    /**
     *
     * @param groupName
     * The GroupName
     */
    public void setGroupName(Object groupName) {
        this.groupName = groupName;
    }

    /**
     *
     * @return
     * The classRoutineDetailsID
     */
    public Integer getClassRoutineDetailsID() {
        return classRoutineDetailsID;
    }

    /**
     *
     * @param classRoutineDetailsID
     * The ClassRoutineDetailsID
     */
    public void setClassRoutineDetailsID(Integer classRoutineDetailsID) {
        this.classRoutineDetailsID = classRoutineDetailsID;
    }

    /**
     *
     * @return
     * The classRoutineID
     */
    public Integer getClassRoutineID() {
        return classRoutineID;
    }

    /**
     *
     * @param classRoutineID
     * The ClassRoutineID
     */
    public void setClassRoutineID(Integer classRoutineID) {
        this.classRoutineID = classRoutineID;
    }

    /**
     *
     * @return
     * The periodID
     */
    public Integer getPeriodID() {
        return periodID;
    }

    /**
     *
     * @param periodID
     * The PeriodID
     */
    public void setPeriodID(Integer periodID) {
        this.periodID = periodID;
    }

    /**
     *
     * @return
     * The teacherID
     */
    public Integer getTeacherID() {
        return teacherID;
    }

    /**
     *
     * @param teacherID
     * The TeacherID
     */
    public void setTeacherID(Integer teacherID) {
        this.teacherID = teacherID;
    }

    /**
     *
     * @return
     * The courseID
     */
    public Integer getCourseID() {
        return courseID;
    }

    /**
     *
     * @param courseID
     * The CourseID
     */
    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    /**
     *
     * @return
     * The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     *
     * @param startTime
     * The StartTime
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     *
     * @return
     * The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     *
     * @param endTime
     * The EndTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     *
     * @return
     * The roomNo
     */
    public Object getRoomNo() {
        return roomNo;
    }

    /**
     *
     * @param roomNo
     * The RoomNo
     */
    public void setRoomNo(Object roomNo) {
        this.roomNo = roomNo;
    }

    /**
     *
     * @return
     * The dayID
     */
    public Integer getDayID() {
        return dayID;
    }

    /**
     *
     * @param dayID
     * The DayID
     */
    public void setDayID(Integer dayID) {
        this.dayID = dayID;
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
    public Object getUpdatedBy() {
        return updatedBy;
    }

    /**
     *
     * @param updatedBy
     * The UpdatedBy
     */
    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     *
     * @return
     * The updatedOn
     */
    public Object getUpdatedOn() {
        return updatedOn;
    }

    /**
     *
     * @param updatedOn
     * The UpdatedOn
     */
    public void setUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The Description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return
     * The isShowCourse
     */
    public Boolean getIsShowCourse() {
        return isShowCourse;
    }

    /**
     *
     * @param isShowCourse
     * The IsShowCourse
     */
    public void setIsShowCourse(Boolean isShowCourse) {
        this.isShowCourse = isShowCourse;
    }

    /**
     *
     * @return
     * The isShowTeacher
     */
    public Boolean getIsShowTeacher() {
        return isShowTeacher;
    }

    /**
     *
     * @param isShowTeacher
     * The IsShowTeacher
     */
    public void setIsShowTeacher(Boolean isShowTeacher) {
        this.isShowTeacher = isShowTeacher;
    }

    /**
     *
     * @return
     * The isShowRoom
     */
    public Boolean getIsShowRoom() {
        return isShowRoom;
    }

    /**
     *
     * @param isShowRoom
     * The IsShowRoom
     */
    public void setIsShowRoom(Boolean isShowRoom) {
        this.isShowRoom = isShowRoom;
    }

    /**
     *
     * @return
     * The isShowDescription
     */
    public Boolean getIsShowDescription() {
        return isShowDescription;
    }

    /**
     *
     * @param isShowDescription
     * The IsShowDescription
     */
    public void setIsShowDescription(Boolean isShowDescription) {
        this.isShowDescription = isShowDescription;
    }

    /**
     * Returns 0 for distinct entries with the same periodSerial, while equals is identity, so the
     * ordering is not consistent with equals. A TreeSet or TreeMap keyed on it keeps only one
     * entry per serial. Collections.sort is stable, so tied entries keep their incoming order.
     */
    @Override
    public int compareTo(ClassRoutineResult classRoutineResult) {
        // Throws NullPointerException if either entry has a null periodSerial, for example when
        // the PeriodSerial key is missing from the JSON.
        return getPeriodSerial().compareTo(classRoutineResult.getPeriodSerial());
    }


}
