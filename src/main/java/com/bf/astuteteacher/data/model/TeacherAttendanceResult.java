/*
 * Holds one employee's attendance as Gson reads it. It combines per-day details (date, in and out
 * times, status flags) with counts for present, absent, late, leave and external present. Several
 * fields are typed Object, so their runtime class depends on the JSON value, while the four status
 * flags are Integer rather than Boolean. The twenty-argument constructor and the setters store
 * values unchanged, and the getters return them as stored.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherAttendanceResult implements Serializable {
    /**
     * Java serialization compares this value on load; changing it makes earlier serialized copies
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5582489657637545999L;
    @SerializedName("EmployeeAttendanceID")
    @Expose
    private Integer employeeAttendanceID;
    /**
     * Typed Object, so Gson chooses the class at read time and a JSON number becomes Double: 42
     * comes back as 42.0. Casting it to Integer throws ClassCastException, while ((Number)
     * value).intValue() yields 42.
     */
    @SerializedName("EmployeeID")
    @Expose
    private Object employeeID;
    /**
     * Uses the same Object mapping as EmployeeID: a quoted "12" stays a String and an unquoted 12
     * becomes Double 12.0, so code reading it must handle both classes.
     */
    @SerializedName("CourseID")
    @Expose
    private Object courseID;
    /**
     * The count fields are independent Integers. Nothing here derives one from another or from the
     * daily flags, and each is null when its key is missing.
     */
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
     * Kept apart from PresentCount, and no method here adds the two, so 5 present and 2 external
     * present must be summed by the caller to get 7.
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
     * DepartmentName and DesignationName are Object even though they carry names. A JSON string
     * arrives as String and a JSON null as null, so calling toString on the getter's result can
     * throw NullPointerException.
     */
    @SerializedName("DepartmentName")
    @Expose
    private Object departmentName;
    @SerializedName("DesignationName")
    @Expose
    private Object designationName;
    /**
     * Must match the key spelled "AttandanceDate" exactly; the date stays unparsed text.
     */
    @SerializedName("AttandanceDate")
    @Expose
    private String attandanceDate;
    /**
     * IsPresent, IsAbsent, IsLate and IsLeave are Integer, unlike the Boolean flags in
     * StudentAttendanceInfo. Gson reads JSON 1 or 0 here, while a JSON true or false makes parsing
     * fail with JsonSyntaxException. A check such as getIsPresent() == 1 unboxes and throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("IsPresent")
    @Expose
    private Integer isPresent;
    @SerializedName("IsAbsent")
    @Expose
    private Integer isAbsent;
    @SerializedName("IsLate")
    @Expose
    private Integer isLate;
    @SerializedName("IsLeave")
    @Expose
    private Integer isLeave;
    /**
     * An Object-typed status whose class follows the JSON value, so a numeric status arrives as
     * Double and a text one as String.
     */
    @SerializedName("AttendanceStatus")
    @Expose
    private Object attendanceStatus;
    /**
     * InTime and OutTime are raw Strings with no parsing; either is null when its key is missing,
     * and nothing here compares them.
     */
    @SerializedName("InTime")
    @Expose
    private String inTime;
    @SerializedName("OutTime")
    @Expose
    private String outTime;

    /**
     * No args constructor for use in serialization
     *
     */
    public TeacherAttendanceResult() {
    }

    /**
     * Arguments follow field order, and same-typed values sit in runs: employeeID and courseID are
     * adjacent Objects, followed later by five Integer counts and four Integer flags. Misplacing
     * one of them compiles and stores it in the wrong field.
     */
    public TeacherAttendanceResult(Integer employeeAttendanceID, Object employeeID, Object courseID, Integer presentCount, Integer absentCount, Integer lateCount, Integer leaveCount, Integer externalPresentCount, String employeeName, String employeeNumber, Object departmentName, Object designationName, String attandanceDate, Integer isPresent, Integer isAbsent, Integer isLate, Integer isLeave, Object attendanceStatus, String inTime, String outTime) {
        super();
        this.employeeAttendanceID = employeeAttendanceID;
        this.employeeID = employeeID;
        this.courseID = courseID;
        this.presentCount = presentCount;
        this.absentCount = absentCount;
        this.lateCount = lateCount;
        this.leaveCount = leaveCount;
        this.externalPresentCount = externalPresentCount;
        this.employeeName = employeeName;
        this.employeeNumber = employeeNumber;
        this.departmentName = departmentName;
        this.designationName = designationName;
        this.attandanceDate = attandanceDate;
        this.isPresent = isPresent;
        this.isAbsent = isAbsent;
        this.isLate = isLate;
        this.isLeave = isLeave;
        this.attendanceStatus = attendanceStatus;
        this.inTime = inTime;
        this.outTime = outTime;
    }

    /**
     *
     * @return
     *     The employeeAttendanceID
     */
    public Integer getEmployeeAttendanceID() {
        return employeeAttendanceID;
    }

    /**
     *
     * @param employeeAttendanceID
     *     The EmployeeAttendanceID
     */
    public void setEmployeeAttendanceID(Integer employeeAttendanceID) {
        this.employeeAttendanceID = employeeAttendanceID;
    }

    /**
     *
     * @return
     *     The employeeID
     */
    public Object getEmployeeID() {
        return employeeID;
    }

    /**
     *
     * @param employeeID
     *     The EmployeeID
     */
    public void setEmployeeID(Object employeeID) {
        // Accepts any Object, and Gson writes whatever class is stored. After a JSON read turns 42
        // into Double 42.0, writing the object back emits 42.0 rather than 42.
        this.employeeID = employeeID;
    }

    /**
     *
     * @return
     *     The courseID
     */
    public Object getCourseID() {
        return courseID;
    }

    /**
     *
     * @param courseID
     *     The CourseID
     */
    public void setCourseID(Object courseID) {
        this.courseID = courseID;
    }

    /**
     *
     * @return
     *     The presentCount
     */
    public Integer getPresentCount() {
        return presentCount;
    }

    /**
     *
     * @param presentCount
     *     The PresentCount
     */
    public void setPresentCount(Integer presentCount) {
        this.presentCount = presentCount;
    }

    /**
     *
     * @return
     *     The absentCount
     */
    public Integer getAbsentCount() {
        return absentCount;
    }

    /**
     *
     * @param absentCount
     *     The AbsentCount
     */
    public void setAbsentCount(Integer absentCount) {
        this.absentCount = absentCount;
    }

    /**
     *
     * @return
     *     The lateCount
     */
    public Integer getLateCount() {
        return lateCount;
    }

    /**
     *
     * @param lateCount
     *     The LateCount
     */
    public void setLateCount(Integer lateCount) {
        this.lateCount = lateCount;
    }

    /**
     *
     * @return
     *     The leaveCount
     */
    public Integer getLeaveCount() {
        return leaveCount;
    }

    /**
     *
     * @param leaveCount
     *     The LeaveCount
     */
    public void setLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
    }

    /**
     *
     * @return
     *     The externalPresentCount
     */
    public Integer getExternalPresentCount() {
        return externalPresentCount;
    }

    /**
     *
     * @param externalPresentCount
     *     The ExternalPresentCount
     */
    public void setExternalPresentCount(Integer externalPresentCount) {
        this.externalPresentCount = externalPresentCount;
    }

    /**
     *
     * @return
     *     The employeeName
     */
    public String getEmployeeName() {
        return employeeName;
    }

    /**
     *
     * @param employeeName
     *     The EmployeeName
     */
    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     *
     * @return
     *     The employeeNumber
     */
    public String getEmployeeNumber() {
        return employeeNumber;
    }

    /**
     *
     * @param employeeNumber
     *     The EmployeeNumber
     */
    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    /**
     *
     * @return
     *     The departmentName
     */
    public Object getDepartmentName() {
        return departmentName;
    }

    /**
     *
     * @param departmentName
     *     The DepartmentName
     */
    public void setDepartmentName(Object departmentName) {
        this.departmentName = departmentName;
    }

    /**
     *
     * @return
     *     The designationName
     */
    public Object getDesignationName() {
        return designationName;
    }

    /**
     *
     * @param designationName
     *     The DesignationName
     */
    public void setDesignationName(Object designationName) {
        this.designationName = designationName;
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
     *     The isPresent
     */
    public Integer getIsPresent() {
        return isPresent;
    }

    /**
     *
     * @param isPresent
     *     The IsPresent
     */
    public void setIsPresent(Integer isPresent) {
        this.isPresent = isPresent;
    }

    /**
     *
     * @return
     *     The isAbsent
     */
    public Integer getIsAbsent() {
        return isAbsent;
    }

    /**
     *
     * @param isAbsent
     *     The IsAbsent
     */
    public void setIsAbsent(Integer isAbsent) {
        this.isAbsent = isAbsent;
    }

    /**
     *
     * @return
     *     The isLate
     */
    public Integer getIsLate() {
        return isLate;
    }

    /**
     *
     * @param isLate
     *     The IsLate
     */
    public void setIsLate(Integer isLate) {
        this.isLate = isLate;
    }

    /**
     *
     * @return
     *     The isLeave
     */
    public Integer getIsLeave() {
        return isLeave;
    }

    /**
     *
     * @param isLeave
     *     The IsLeave
     */
    public void setIsLeave(Integer isLeave) {
        this.isLeave = isLeave;
    }

    /**
     *
     * @return
     *     The attendanceStatus
     */
    public Object getAttendanceStatus() {
        // The Object comes back as stored, so callers must check its class with instanceof before
        // casting.
        return attendanceStatus;
    }

    /**
     *
     * @param attendanceStatus
     *     The AttendanceStatus
     */
    public void setAttendanceStatus(Object attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    /**
     *
     * @return
     *     The inTime
     */
    public String getInTime() {
        return inTime;
    }

    /**
     *
     * @param inTime
     *     The InTime
     */
    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    /**
     *
     * @return
     *     The outTime
     */
    public String getOutTime() {
        return outTime;
    }

    /**
     *
     * @param outTime
     *     The OutTime
     */
    public void setOutTime(String outTime) {
        // Setters allow null; Gson omits null fields when serializing unless serializeNulls is
        // enabled on the Gson instance.
        this.outTime = outTime;
    }

}
