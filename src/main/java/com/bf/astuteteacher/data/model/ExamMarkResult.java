/*
 * Carries one student's mark record for one course in one exam, decoded from JSON by Gson through
 * @SerializedName keys and filled by reflection rather than through the setters. It pairs the part
 * marks (subjective, objective, practical) and their total with results delivered alongside them:
 * grade, GPA, pass status, exam total and several positions. Ids for the mark row, student, exam,
 * subject, course and group let a caller match the record to other data. Nothing is computed here:
 * every value is what the JSON held, and any absent key stays null.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamMarkResult implements Serializable {
    /**
     * Pinning this number keeps the Java serialized form stable. Changing it, or renaming,
     * removing or retyping any field, makes previously serialized instances fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2452379995487830426L;
    @SerializedName("ExamName")
    @Expose
    private String examName;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    /**
     * grade and passStatus are free text as received. Nothing here checks them against a fixed
     * set, so comparisons must use the JSON's exact spelling and case.
     */
    @SerializedName("Grade")
    @Expose
    private String grade;
    @SerializedName("StudentUniqueCode")
    @Expose
    private String studentUniqueCode;
    @SerializedName("GroupID")
    @Expose
    private Integer groupID;
    /**
     * gpa and examTotalMark are Doubles, so a JSON number such as 4 is stored as 4.0. A null means
     * the key was missing or sent as null, and unboxing it throws NullPointerException.
     */
    @SerializedName("GPA")
    @Expose
    private Double gpa;
    @SerializedName("ExamTotalMark")
    @Expose
    private Double examTotalMark;
    /**
     * The position fields are Object, so Gson stores a numeric rank as a Double (3 becomes 3.0)
     * and a text rank as a String. Callers must test the type before casting; only sectionPosition
     * is typed as Integer.
     */
    @SerializedName("PositionClass")
    @Expose
    private Object positionClass;
    @SerializedName("PositionInShift")
    @Expose
    private Object positionInShift;
    @SerializedName("PositionInSection")
    @Expose
    private Object positionInSection;
    /**
     * isGradeCalculation is Boolean here but Object in the course model, so the same JSON key
     * yields different Java types depending on which class is parsed.
     */
    @SerializedName("IsGradeCalculation")
    @Expose
    private Boolean isGradeCalculation;
    @SerializedName("IsMarkEntry")
    @Expose
    private Boolean isMarkEntry;
    /**
     * The three exam-total fields are Object as well, so a numeric total arrives as a Double. The
     * keys "TotalObjectiveMarkExamMark" and "TotalPracticalMarkExamMark" must stay spelled exactly
     * this way to match the JSON.
     */
    @SerializedName("TotalSubjectiveExamMark")
    @Expose
    private Object totalSubjectiveExamMark;
    @SerializedName("TotalObjectiveMarkExamMark")
    @Expose
    private Object totalObjectiveMarkExamMark;
    @SerializedName("TotalPracticalMarkExamMark")
    @Expose
    private Object totalPracticalMarkExamMark;
    @SerializedName("SectionPosition")
    @Expose
    private Integer sectionPosition;
    /**
     * As a String, the value keeps any leading zero or plus sign exactly as sent.
     */
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    /**
     * These five adjacent Integer ids are each null when absent. Unboxing one into an int, or
     * using it as a primitive map key, then throws NullPointerException.
     */
    @SerializedName("StudentExamMarksID")
    @Expose
    private Integer studentExamMarksID;
    @SerializedName("StudentID")
    @Expose
    private Integer studentID;
    @SerializedName("ExamID")
    @Expose
    private Integer examID;
    @SerializedName("SubjectID")
    @Expose
    private Integer subjectID;
    @SerializedName("CourseID")
    @Expose
    private Integer courseID;
    /**
     * The part marks and totalMark are stored independently, and no code here checks that they
     * agree. With subjective 40.0, objective 25.0 and practical 20.0, totalMark holds whatever the
     * JSON sent, for example 85.0, and keeps that value if a part is later changed through its
     * setter.
     */
    @SerializedName("SubjectiveMark")
    @Expose
    private Double subjectiveMark;
    @SerializedName("ObjectiveMark")
    @Expose
    private Double objectiveMark;
    @SerializedName("PracticalMark")
    @Expose
    private Double practicalMark;
    @SerializedName("TotalMark")
    @Expose
    private Double totalMark;
    /**
     * The attendance flags are Boolean objects. A null has to be treated as unknown, because
     * unboxing it in an if condition throws NullPointerException.
     */
    @SerializedName("IsPresentSubjective")
    @Expose
    private Boolean isPresentSubjective;
    @SerializedName("IsPresentPractical")
    @Expose
    private Boolean isPresentPractical;
    @SerializedName("PassStatus")
    @Expose
    private String passStatus;
    /**
     * isLeaveApproved is independent of the attendance flags; nothing here ties an approved leave
     * to isPresentSubjective or isPresentPractical.
     */
    @SerializedName("IsLeaveApproved")
    @Expose
    private Boolean isLeaveApproved;
    /**
     * The audit fields are kept as the raw strings received, with no parsing or time-zone
     * handling.
     */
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

    /**
     * Gson can instantiate through this no-arg constructor. Without it, Gson allocates objects
     * without running any constructor.
     */
    public ExamMarkResult() {
    }

    /**
     * This constructor takes 35 positional arguments in field order. Long runs of the same type,
     * such as the five Integer ids, the four mark Doubles and the three Object totals, mean a
     * misordered call still compiles and silently stores values in the wrong fields.
     */
    public ExamMarkResult(String examName, String fullName, String courseName, String grade, String studentUniqueCode, Integer groupID, Double gpa, Double examTotalMark, Object positionClass, Object positionInShift, Object positionInSection, Boolean isGradeCalculation, Boolean isMarkEntry, Object totalSubjectiveExamMark, Object totalObjectiveMarkExamMark, Object totalPracticalMarkExamMark, Integer sectionPosition, String mobile, Integer studentExamMarksID, Integer studentID, Integer examID, Integer subjectID, Integer courseID, Double subjectiveMark, Double objectiveMark, Double practicalMark, Double totalMark, Boolean isPresentSubjective, Boolean isPresentPractical, String passStatus, Boolean isLeaveApproved, String createdBy, String createdOn, String updatedBy, String updatedOn) {
        this.examName = examName;
        this.fullName = fullName;
        this.courseName = courseName;
        this.grade = grade;
        this.studentUniqueCode = studentUniqueCode;
        this.groupID = groupID;
        this.gpa = gpa;
        this.examTotalMark = examTotalMark;
        this.positionClass = positionClass;
        this.positionInShift = positionInShift;
        this.positionInSection = positionInSection;
        this.isGradeCalculation = isGradeCalculation;
        this.isMarkEntry = isMarkEntry;
        this.totalSubjectiveExamMark = totalSubjectiveExamMark;
        this.totalObjectiveMarkExamMark = totalObjectiveMarkExamMark;
        this.totalPracticalMarkExamMark = totalPracticalMarkExamMark;
        this.sectionPosition = sectionPosition;
        this.mobile = mobile;
        this.studentExamMarksID = studentExamMarksID;
        this.studentID = studentID;
        this.examID = examID;
        this.subjectID = subjectID;
        this.courseID = courseID;
        this.subjectiveMark = subjectiveMark;
        this.objectiveMark = objectiveMark;
        this.practicalMark = practicalMark;
        this.totalMark = totalMark;
        this.isPresentSubjective = isPresentSubjective;
        this.isPresentPractical = isPresentPractical;
        this.passStatus = passStatus;
        this.isLeaveApproved = isLeaveApproved;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.updatedBy = updatedBy;
        this.updatedOn = updatedOn;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStudentUniqueCode() {
        return studentUniqueCode;
    }

    public void setStudentUniqueCode(String studentUniqueCode) {
        this.studentUniqueCode = studentUniqueCode;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
    }

    public Double getGpa() {
        return gpa;
    }

    /**
     * Only the stored GPA changes; grade and passStatus keep their received values.
     */
    public void setGpa(Double gpa) {
        this.gpa = gpa;
    }

    public Double getExamTotalMark() {
        return examTotalMark;
    }

    public void setExamTotalMark(Double examTotalMark) {
        this.examTotalMark = examTotalMark;
    }

    public Object getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(Object positionClass) {
        this.positionClass = positionClass;
    }

    public Object getPositionInShift() {
        return positionInShift;
    }

    public void setPositionInShift(Object positionInShift) {
        this.positionInShift = positionInShift;
    }

    public Object getPositionInSection() {
        return positionInSection;
    }

    public void setPositionInSection(Object positionInSection) {
        this.positionInSection = positionInSection;
    }

    public Boolean getIsGradeCalculation() {
        return isGradeCalculation;
    }

    public void setIsGradeCalculation(Boolean isGradeCalculation) {
        this.isGradeCalculation = isGradeCalculation;
    }

    public Boolean getIsMarkEntry() {
        return isMarkEntry;
    }

    public void setIsMarkEntry(Boolean isMarkEntry) {
        this.isMarkEntry = isMarkEntry;
    }

    public Object getTotalSubjectiveExamMark() {
        return totalSubjectiveExamMark;
    }

    public void setTotalSubjectiveExamMark(Object totalSubjectiveExamMark) {
        this.totalSubjectiveExamMark = totalSubjectiveExamMark;
    }

    public Object getTotalObjectiveMarkExamMark() {
        return totalObjectiveMarkExamMark;
    }

    public void setTotalObjectiveMarkExamMark(Object totalObjectiveMarkExamMark) {
        this.totalObjectiveMarkExamMark = totalObjectiveMarkExamMark;
    }

    public Object getTotalPracticalMarkExamMark() {
        return totalPracticalMarkExamMark;
    }

    public void setTotalPracticalMarkExamMark(Object totalPracticalMarkExamMark) {
        this.totalPracticalMarkExamMark = totalPracticalMarkExamMark;
    }

    public Integer getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(Integer sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getStudentExamMarksID() {
        return studentExamMarksID;
    }

    public void setStudentExamMarksID(Integer studentExamMarksID) {
        this.studentExamMarksID = studentExamMarksID;
    }

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public Integer getExamID() {
        return examID;
    }

    public void setExamID(Integer examID) {
        this.examID = examID;
    }

    public Integer getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(Integer subjectID) {
        this.subjectID = subjectID;
    }

    public Integer getCourseID() {
        return courseID;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    public Double getSubjectiveMark() {
        return subjectiveMark;
    }

    /**
     * Only the subjective part is replaced; totalMark, grade, gpa and passStatus keep the values
     * they already held.
     */
    public void setSubjectiveMark(Double subjectiveMark) {
        this.subjectiveMark = subjectiveMark;
    }

    public Double getObjectiveMark() {
        return objectiveMark;
    }

    public void setObjectiveMark(Double objectiveMark) {
        this.objectiveMark = objectiveMark;
    }

    public Double getPracticalMark() {
        return practicalMark;
    }

    public void setPracticalMark(Double practicalMark) {
        this.practicalMark = practicalMark;
    }

    public Double getTotalMark() {
        return totalMark;
    }

    /**
     * Only the stored total is set; the part marks are not adjusted to match it.
     */
    public void setTotalMark(Double totalMark) {
        this.totalMark = totalMark;
    }

    public Boolean getIsPresentSubjective() {
        return isPresentSubjective;
    }

    public void setIsPresentSubjective(Boolean isPresentSubjective) {
        this.isPresentSubjective = isPresentSubjective;
    }

    public Boolean getIsPresentPractical() {
        return isPresentPractical;
    }

    public void setIsPresentPractical(Boolean isPresentPractical) {
        this.isPresentPractical = isPresentPractical;
    }

    public String getPassStatus() {
        return passStatus;
    }

    /**
     * Any string is accepted, including null or empty, because no validation takes place here.
     */
    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public Boolean getIsLeaveApproved() {
        return isLeaveApproved;
    }

    public void setIsLeaveApproved(Boolean isLeaveApproved) {
        this.isLeaveApproved = isLeaveApproved;
    }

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

}
