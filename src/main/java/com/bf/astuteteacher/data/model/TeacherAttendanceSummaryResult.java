/*
 * Holds one row of a teacher attendance summary as Gson decodes it: the employee's identity,
 * per-status counts, and the raw per-day flags, times and date. Every field is filled from its
 * @SerializedName key. Each property has a getter, a void setter and a with-method that returns
 * this for chaining. No value is derived or checked here, so values pass through exactly as
 * received, and any key the reply omits leaves its field null.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherAttendanceSummaryResult implements Serializable {

    /**
     * The quoted keys, not the Java names, decide which JSON member fills each field. A field can
     * be renamed freely, but the annotation text must match the server's key exactly as sent, for
     * example "AttandanceDate".
     */
    @SerializedName("EmployeeAttendanceID")
    @Expose
    private Integer employeeAttendanceID;
    @SerializedName("EmployeeID")
    @Expose
    private Integer employeeID;
    @SerializedName("CourseID")
    @Expose
    private Object courseID;
    @SerializedName("PresentCount")
    @Expose
    private Integer presentCount;
    @SerializedName("AbsentCount")
    @Expose
    private Integer absentCount;
    @SerializedName("LateCount")
    @Expose
    private Integer lateCount;
    @SerializedName("LeaveCount")
    @Expose
    private Integer leaveCount;
    /**
     * A separate counter that nothing here merges into presentCount; any total meant to include it
     * has to add both explicitly.
     */
    @SerializedName("ExternalPresentCount")
    @Expose
    private Integer externalPresentCount;
    @SerializedName("EmployeeName")
    @Expose
    private String employeeName;
    @SerializedName("EmployeeNumber")
    @Expose
    private String employeeNumber;
    /**
     * Object-typed like courseID: a JSON string arrives as a String and a JSON null as null, so
     * calling toString() is only valid after a null check.
     */
    @SerializedName("DepartmentName")
    @Expose
    private Object departmentName;
    @SerializedName("DesignationName")
    @Expose
    private Object designationName;
    /**
     * Kept as the raw string from the reply, with no date parsing or format check, so consumers
     * must parse it in whatever format the server uses.
     */
    @SerializedName("AttandanceDate")
    @Expose
    private String attandanceDate;
    /**
     * These four flags and attendanceStatus are untyped: a JSON true arrives as Boolean.TRUE and a
     * number as a Double. A test like Boolean.TRUE.equals(getIsPresent()) works for any type,
     * while a cast to Boolean fails on a non-Boolean value.
     */
    @SerializedName("IsPresent")
    @Expose
    private Object isPresent;
    @SerializedName("IsAbsent")
    @Expose
    private Object isAbsent;
    @SerializedName("IsLate")
    @Expose
    private Object isLate;
    @SerializedName("IsLeave")
    @Expose
    private Object isLeave;
    @SerializedName("AttendanceStatus")
    @Expose
    private Object attendanceStatus;
    /**
     * In and out times are untyped and unparsed: a string time stays a String and a missing one
     * stays null.
     */
    @SerializedName("InTime")
    @Expose
    private Object inTime;
    @SerializedName("OutTime")
    @Expose
    private Object outTime;
    /**
     * Fixes the Java serialization identity of the class. Changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException. Gson ignores it because it is
     * static.
     */
    private final static long serialVersionUID = -3017116881533966385L;

    public Integer getEmployeeAttendanceID() {
        return employeeAttendanceID;
    }

    public void setEmployeeAttendanceID(Integer employeeAttendanceID) {
        this.employeeAttendanceID = employeeAttendanceID;
    }

    /**
     * Assigns like the setter but returns this, so calls chain, e.g. new
     * TeacherAttendanceSummaryResult().withEmployeeID(3).withPresentCount(20) yields one object
     * with both values set.
     */
    public TeacherAttendanceSummaryResult withEmployeeAttendanceID(Integer employeeAttendanceID) {
        this.employeeAttendanceID = employeeAttendanceID;
        return this;
    }

    public Integer getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(Integer employeeID) {
        this.employeeID = employeeID;
    }

    public TeacherAttendanceSummaryResult withEmployeeID(Integer employeeID) {
        this.employeeID = employeeID;
        return this;
    }

    public Object getCourseID() {
        return courseID;
    }

    public void setCourseID(Object courseID) {
        this.courseID = courseID;
    }

    public TeacherAttendanceSummaryResult withCourseID(Object courseID) {
        this.courseID = courseID;
        return this;
    }

    public Integer getPresentCount() {
        return presentCount;
    }

    public void setPresentCount(Integer presentCount) {
        this.presentCount = presentCount;
    }

    public TeacherAttendanceSummaryResult withPresentCount(Integer presentCount) {
        this.presentCount = presentCount;
        return this;
    }

    public Integer getAbsentCount() {
        return absentCount;
    }

    public void setAbsentCount(Integer absentCount) {
        this.absentCount = absentCount;
    }

    public TeacherAttendanceSummaryResult withAbsentCount(Integer absentCount) {
        this.absentCount = absentCount;
        return this;
    }

    public Integer getLateCount() {
        return lateCount;
    }

    public void setLateCount(Integer lateCount) {
        this.lateCount = lateCount;
    }

    public TeacherAttendanceSummaryResult withLateCount(Integer lateCount) {
        this.lateCount = lateCount;
        return this;
    }

    public Integer getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
    }

    public TeacherAttendanceSummaryResult withLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
        return this;
    }

    public Integer getExternalPresentCount() {
        return externalPresentCount;
    }

    public void setExternalPresentCount(Integer externalPresentCount) {
        this.externalPresentCount = externalPresentCount;
    }

    public TeacherAttendanceSummaryResult withExternalPresentCount(Integer externalPresentCount) {
        this.externalPresentCount = externalPresentCount;
        return this;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public TeacherAttendanceSummaryResult withEmployeeName(String employeeName) {
        this.employeeName = employeeName;
        return this;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public TeacherAttendanceSummaryResult withEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
        return this;
    }

    public Object getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(Object departmentName) {
        this.departmentName = departmentName;
    }

    public TeacherAttendanceSummaryResult withDepartmentName(Object departmentName) {
        this.departmentName = departmentName;
        return this;
    }

    public Object getDesignationName() {
        return designationName;
    }

    public void setDesignationName(Object designationName) {
        this.designationName = designationName;
    }

    public TeacherAttendanceSummaryResult withDesignationName(Object designationName) {
        this.designationName = designationName;
        return this;
    }

    public String getAttandanceDate() {
        return attandanceDate;
    }

    public void setAttandanceDate(String attandanceDate) {
        this.attandanceDate = attandanceDate;
    }

    public TeacherAttendanceSummaryResult withAttandanceDate(String attandanceDate) {
        this.attandanceDate = attandanceDate;
        return this;
    }

    public Object getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(Object isPresent) {
        this.isPresent = isPresent;
    }

    public TeacherAttendanceSummaryResult withIsPresent(Object isPresent) {
        this.isPresent = isPresent;
        return this;
    }

    public Object getIsAbsent() {
        return isAbsent;
    }

    public void setIsAbsent(Object isAbsent) {
        this.isAbsent = isAbsent;
    }

    public TeacherAttendanceSummaryResult withIsAbsent(Object isAbsent) {
        this.isAbsent = isAbsent;
        return this;
    }

    public Object getIsLate() {
        return isLate;
    }

    public void setIsLate(Object isLate) {
        this.isLate = isLate;
    }

    public TeacherAttendanceSummaryResult withIsLate(Object isLate) {
        this.isLate = isLate;
        return this;
    }

    public Object getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(Object isLeave) {
        this.isLeave = isLeave;
    }

    public TeacherAttendanceSummaryResult withIsLeave(Object isLeave) {
        this.isLeave = isLeave;
        return this;
    }

    public Object getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(Object attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public TeacherAttendanceSummaryResult withAttendanceStatus(Object attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
        return this;
    }

    public Object getInTime() {
        return inTime;
    }

    public void setInTime(Object inTime) {
        this.inTime = inTime;
    }

    public TeacherAttendanceSummaryResult withInTime(Object inTime) {
        this.inTime = inTime;
        return this;
    }

    /**
     * Returns the field as stored with no conversion: null when "OutTime" was missing or null,
     * otherwise whatever type Gson produced.
     */
    public Object getOutTime() {
        return outTime;
    }

    public void setOutTime(Object outTime) {
        this.outTime = outTime;
    }

    public TeacherAttendanceSummaryResult withOutTime(Object outTime) {
        this.outTime = outTime;
        return this;
    }

}
