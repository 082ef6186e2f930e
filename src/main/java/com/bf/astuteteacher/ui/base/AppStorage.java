/*
 * Holds the process-wide selections and loaded lists that screens pass through AppEngine's single
 * instance instead of through intent extras. Most data comes in triples: a list of choices, the
 * chosen ID and its display name, such as academic year, version, class, section, shift, group,
 * exam and course. Each is set by its own setter, so nothing here keeps an ID matching its name or
 * its list. Getters hand back the stored objects themselves, so a screen that changes a returned
 * list changes it for every other screen. Nothing is written to disk, and a new process starts
 * again from these defaults.
 */
package com.bf.astuteteacher.ui.base;

import com.bf.astuteteacher.data.model.AcademicYearResult;
import com.bf.astuteteacher.data.model.ClassResult;
import com.bf.astuteteacher.data.model.CourseTeacherExamResult;
import com.bf.astuteteacher.data.model.ExamCommentTypeResult;
import com.bf.astuteteacher.data.model.ExamCommentTypeValueResult;
import com.bf.astuteteacher.data.model.ExamCommentsResult;
import com.bf.astuteteacher.data.model.ExamMarkResult;
import com.bf.astuteteacher.data.model.ExamResult;
import com.bf.astuteteacher.data.model.GradeResult;
import com.bf.astuteteacher.data.model.GroupResult;
import com.bf.astuteteacher.data.model.SectionResult;
import com.bf.astuteteacher.data.model.ShiftResult;
import com.bf.astuteteacher.data.model.StudentAttendanceInfo;
import com.bf.astuteteacher.data.model.StudentExamAttendanceSummaryResult;
import com.bf.astuteteacher.data.model.StudentInfoResult;
import com.bf.astuteteacher.data.model.TeacherAttendanceResult;
import com.bf.astuteteacher.data.model.TeacherBasicInfoResult;
import com.bf.astuteteacher.data.model.TeacherCourseResponse;
import com.bf.astuteteacher.data.model.UploadDocumentResult;
import com.bf.astuteteacher.data.model.VersionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's current choices and the lists last loaded for them, shared by every screen through
 * AppEngine. Lists start empty, since spinners wrap them at once; the SMS flags start null until a
 * checkbox is tapped.
 */
public class AppStorage {

    /**
     * Starts false, so LoginActivity shows its no-connection popup unless something sets this to
     * true before the login screen is created.
     */
    private Boolean connection = false;
    private String teacherCode;
    private String teacherName;
    private String teacherEmail;
    private String teacherMobile;
    private TeacherBasicInfoResult teacherBasicInfoResult;
    /**
     * Every list starts as an empty ArrayList, so a screen can pass it to an adapter or call
     * size() before any request has loaded it. Only a setter given null makes a getter return
     * null.
     */
    private List<AcademicYearResult> academicYears = new ArrayList<>();
    /**
     * Chosen IDs are Integer and start null. Unboxing one into an int, for example to pass as a
     * primitive argument, throws NullPointerException before a choice is made.
     */
    private Integer academicYearId;
    private String academicYearName;
    private List<VersionResult> versionResults = new ArrayList<>();
    private Integer versionID;
    private String versionName;
    private List<ClassResult> classResults = new ArrayList<>();
    private Integer classID;
    private String className;
    private List<SectionResult> sectionResults = new ArrayList<>();
    private Integer sectionID;
    private String sectionName;
    private List<ShiftResult> shiftResults = new ArrayList<>();
    private Integer shiftID;
    private String shiftName;
    private List<GroupResult> groupResults = new ArrayList<>();
    private Integer groupID;
    private String groupName;
    private List<ExamResult> examResults = new ArrayList<>();
    private Integer examId;
    private String examName;
    /**
     * A Boolean with a false default, like the other flags set on declaration. Reading it in a
     * condition is safe to unbox until a caller stores null.
     */
    private Boolean resultPublished = false;
    private String subjectiveLabel;
    private String objectiveLabel;
    private String practicalLabel;
    /**
     * Courses come as two lists of different element types. courseId and courseName hold one
     * selection, and nothing here records which list that selection came from.
     */
    private List<CourseTeacherExamResult> courseResults = new ArrayList<>();
    private List<TeacherCourseResponse> courseResponses = new ArrayList<>();
    private Integer courseId;
    private String courseName;
    /**
     * The marks are Double and start null. Arithmetic on them unboxes the value, so each must be
     * set before a total is computed.
     */
    private Double subjectiveExamMark;
    private Double objectiveExamMark;
    private Double practicalExamMark;
    /**
     * Three independent flags, so any mix of the three can be true at the same time.
     */
    private Boolean subjective = false;
    private Boolean objective = false;
    private Boolean practical = false;
    private Boolean gradeEntry = false;
    private List<GradeResult> gradeResults = new ArrayList<>();
    /**
     * A separate mark from subjectiveExamMark. Setting one does not change the other.
     */
    private Double gradeSubjectiveMark;
    private List<ExamMarkResult> examMarkResults = new ArrayList<>();
    private List<ExamCommentTypeResult> examCommentTypeResults = new ArrayList<>();
    private Integer examCommentsTypeID;
    /**
     * Starts false, beside examCommentsTypeID, which starts null. A screen must set the type ID
     * before acting on this flag.
     */
    private Boolean valueAsText = false;
    private List<ExamCommentTypeValueResult> examCommentTypeValueResults = new ArrayList<>();
    private List<ExamCommentsResult> examCommentsResults = new ArrayList<>();
    /**
     * Dates here are plain Strings, so no format is checked on storage. Readers and writers must
     * agree on one layout.
     */
    private String selectDate;
    private List<StudentAttendanceInfo> attendanceResults = new ArrayList<>();
    /**
     * absent and late have no default, unlike the other Boolean flags. They stay null until set,
     * and an if on either before then throws NullPointerException.
     */
    private Boolean absent;
    private Boolean late;
    private List<StudentInfoResult> studentInfoResults = new ArrayList<>();
    private List<StudentExamAttendanceSummaryResult> studentExamAttendanceSummaryResults = new ArrayList<>();
    /**
     * Null until set, so code computing a rate from it must check it first and avoid dividing by
     * zero.
     */
    private Integer totalWorkingDays;
    /**
     * startDate and endDate are set separately. Nothing stops the end from being set before the
     * start or from holding an earlier day.
     */
    private String startDate;
    private String endDate;
    private List<TeacherAttendanceResult> teacherAttendanceResults = new ArrayList<>();
    /**
     * month and year start null and are set independently. Code that builds a date from them must
     * set both.
     */
    private Integer month;
    private Integer year;
    private String documentType;
    private String documentFor;
    /**
     * The only document field with a default. The three Strings beside it stay null until set.
     */
    private Boolean staffDocument = false;
    private String documentUrl;
    private String todayDate;
    /**
     * Written only through its setter, as are the teacher fields near the top of the class.
     */
    private List<UploadDocumentResult> uploadDocumentResults = new ArrayList<>();

    /**
     * Returns the stored wrapper. The default keeps it non-null unless a caller sets null.
     */
    public Boolean getConnection() {
        return connection;
    }

    /**
     * Takes a Boolean, so null can be stored, and a later if on getConnection() would then throw
     * on unboxing.
     */
    public void setConnection(Boolean connection) {
        this.connection = connection;
    }

    /**
     * Each teacher setter only stores its argument. No check is made, and no other field changes.
     */
    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }

    public void setTeacherMobile(String teacherMobile) {
        this.teacherMobile = teacherMobile;
    }

    public void setTeacherBasicInfoResult(TeacherBasicInfoResult teacherBasicInfoResult) {
        this.teacherBasicInfoResult = teacherBasicInfoResult;
    }

    /**
     * The live list is returned, so clear() or add() on the result edits the list every screen
     * sees.
     */
    public List<AcademicYearResult> getAcademicYears() {
        return academicYears;
    }

    /**
     * Stores the reference it is given, so a caller that keeps and later changes that list changes
     * the shared value too.
     */
    public void setAcademicYears(List<AcademicYearResult> academicYears) {
        this.academicYears = academicYears;
    }

    public Integer getAcademicYearId() {
        return academicYearId;
    }

    /**
     * Only the ID is stored. setAcademicYearName must be called as well if the screen shows the
     * name.
     */
    public void setAcademicYearId(Integer academicYearId) {
        this.academicYearId = academicYearId;
    }

    public String getAcademicYearName() {
        return academicYearName;
    }

    public void setAcademicYearName(String academicYearName) {
        this.academicYearName = academicYearName;
    }

    public List<VersionResult> getVersionResults() {
        return versionResults;
    }

    public void setVersionResults(List<VersionResult> versionResults) {
        this.versionResults = versionResults;
    }

    public Integer getVersionID() {
        return versionID;
    }

    public void setVersionID(Integer versionID) {
        this.versionID = versionID;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public List<ClassResult> getClassResults() {
        return classResults;
    }

    /**
     * Replacing the class list leaves classID and className as they were, so an earlier choice can
     * outlive a new list.
     */
    public void setClassResults(List<ClassResult> classResults) {
        this.classResults = classResults;
    }

    public Integer getClassID() {
        return classID;
    }

    public void setClassID(Integer classID) {
        this.classID = classID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<SectionResult> getSectionResults() {
        return sectionResults;
    }

    /**
     * The same rule holds for each list setter: the matching ID and name are left as they were.
     */
    public void setSectionResults(List<SectionResult> sectionResults) {
        this.sectionResults = sectionResults;
    }

    public Integer getSectionID() {
        return sectionID;
    }

    public void setSectionID(Integer sectionID) {
        this.sectionID = sectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public List<ShiftResult> getShiftResults() {
        return shiftResults;
    }

    public void setShiftResults(List<ShiftResult> shiftResults) {
        this.shiftResults = shiftResults;
    }

    public Integer getShiftID() {
        return shiftID;
    }

    public void setShiftID(Integer shiftID) {
        this.shiftID = shiftID;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public List<GroupResult> getGroupResults() {
        return groupResults;
    }

    public void setGroupResults(List<GroupResult> groupResults) {
        this.groupResults = groupResults;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the exam list object itself, so changes made through it reach every screen.
     */
    public List<ExamResult> getExamResults() {
        return examResults;
    }

    public void setExamResults(List<ExamResult> examResults) {
        this.examResults = examResults;
    }

    public Integer getExamId() {
        return examId;
    }

    /**
     * Changing the exam does not reset resultPublished, the labels or the exam marks below.
     */
    public void setExamId(Integer examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Boolean getResultPublished() {
        return resultPublished;
    }

    /**
     * Accepts null, which replaces the false default.
     */
    public void setResultPublished(Boolean resultPublished) {
        this.resultPublished = resultPublished;
    }

    public String getSubjectiveLabel() {
        return subjectiveLabel;
    }

    public void setSubjectiveLabel(String subjectiveLabel) {
        this.subjectiveLabel = subjectiveLabel;
    }

    public String getObjectiveLabel() {
        return objectiveLabel;
    }

    public void setObjectiveLabel(String objectiveLabel) {
        this.objectiveLabel = objectiveLabel;
    }

    public String getPracticalLabel() {
        return practicalLabel;
    }

    public void setPracticalLabel(String practicalLabel) {
        this.practicalLabel = practicalLabel;
    }

    public List<CourseTeacherExamResult> getCourseResults() {
        return courseResults;
    }

    public void setCourseResults(List<CourseTeacherExamResult> courseResults) {
        this.courseResults = courseResults;
    }

    public List<TeacherCourseResponse> getCourseResponses() {
        return courseResponses;
    }

    public void setCourseResponses(List<TeacherCourseResponse> courseResponses) {
        this.courseResponses = courseResponses;
    }

    public Integer getCourseId() {
        return courseId;
    }

    /**
     * Only the ID changes here. The course lists and courseName are not looked up or updated.
     */
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Double getSubjectiveExamMark() {
        return subjectiveExamMark;
    }

    /**
     * Stores the Double as given, null included. No range is checked against the other marks.
     */
    public void setSubjectiveExamMark(Double subjectiveExamMark) {
        this.subjectiveExamMark = subjectiveExamMark;
    }

    public Double getObjectiveExamMark() {
        return objectiveExamMark;
    }

    public void setObjectiveExamMark(Double objectiveExamMark) {
        this.objectiveExamMark = objectiveExamMark;
    }

    public Double getPracticalExamMark() {
        return practicalExamMark;
    }

    public void setPracticalExamMark(Double practicalExamMark) {
        this.practicalExamMark = practicalExamMark;
    }

    public Boolean getSubjective() {
        return subjective;
    }

    /**
     * Takes a Boolean, so null can replace the false default.
     */
    public void setSubjective(Boolean subjective) {
        this.subjective = subjective;
    }

    public Boolean getObjective() {
        return objective;
    }

    public void setObjective(Boolean objective) {
        this.objective = objective;
    }

    public Boolean getPractical() {
        return practical;
    }

    public void setPractical(Boolean practical) {
        this.practical = practical;
    }

    public Boolean getGradeEntry() {
        return gradeEntry;
    }

    /**
     * Independent of the three part flags above. Setting it changes none of them.
     */
    public void setGradeEntry(Boolean gradeEntry) {
        this.gradeEntry = gradeEntry;
    }

    public List<GradeResult> getGradeResults() {
        return gradeResults;
    }

    public void setGradeResults(List<GradeResult> gradeResults) {
        this.gradeResults = gradeResults;
    }

    public Double getGradeSubjectiveMark() {
        return gradeSubjectiveMark;
    }

    /**
     * Stored apart from subjectiveExamMark. Neither setter copies into the other.
     */
    public void setGradeSubjectiveMark(Double gradeSubjectiveMark) {
        this.gradeSubjectiveMark = gradeSubjectiveMark;
    }

    public List<ExamMarkResult> getExamMarkResults() {
        return examMarkResults;
    }

    public void setExamMarkResults(List<ExamMarkResult> examMarkResults) {
        this.examMarkResults = examMarkResults;
    }

    public List<ExamCommentTypeResult> getExamCommentTypeResults() {
        return examCommentTypeResults;
    }

    public void setExamCommentTypeResults(List<ExamCommentTypeResult> examCommentTypeResults) {
        this.examCommentTypeResults = examCommentTypeResults;
    }

    public Integer getExamCommentsTypeID() {
        return examCommentsTypeID;
    }

    /**
     * Only the type ID is stored. The value list and the valueAsText flag keep what they held.
     */
    public void setExamCommentsTypeID(Integer examCommentsTypeID) {
        this.examCommentsTypeID = examCommentsTypeID;
    }

    public Boolean getValueAsText() {
        return valueAsText;
    }

    public void setValueAsText(Boolean valueAsText) {
        this.valueAsText = valueAsText;
    }

    public List<ExamCommentTypeValueResult> getExamCommentTypeValueResults() {
        return examCommentTypeValueResults;
    }

    public void setExamCommentTypeValueResults(List<ExamCommentTypeValueResult> examCommentTypeValueResults) {
        this.examCommentTypeValueResults = examCommentTypeValueResults;
    }

    public List<ExamCommentsResult> getExamCommentsResults() {
        return examCommentsResults;
    }

    public void setExamCommentsResults(List<ExamCommentsResult> examCommentsResults) {
        this.examCommentsResults = examCommentsResults;
    }

    public String getSelectDate() {
        return selectDate;
    }

    /**
     * Stores the String as given, with no parsing or check of its format.
     */
    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public List<StudentAttendanceInfo> getAttendanceResults() {
        return attendanceResults;
    }

    public void setAttendanceResults(List<StudentAttendanceInfo> attendanceResults) {
        this.attendanceResults = attendanceResults;
    }

    public Boolean getAbsent() {
        return absent;
    }

    /**
     * Until this is called, getAbsent returns null rather than false.
     */
    public void setAbsent(Boolean absent) {
        this.absent = absent;
    }

    public Boolean getLate() {
        return late;
    }

    /**
     * Until this is called, getLate returns null, just as getAbsent does.
     */
    public void setLate(Boolean late) {
        this.late = late;
    }

    public List<StudentInfoResult> getStudentInfoResults() {
        return studentInfoResults;
    }

    public void setStudentInfoResults(List<StudentInfoResult> studentInfoResults) {
        this.studentInfoResults = studentInfoResults;
    }

    public List<StudentExamAttendanceSummaryResult> getStudentExamAttendanceSummaryResults() {
        return studentExamAttendanceSummaryResults;
    }

    public void setStudentExamAttendanceSummaryResults(List<StudentExamAttendanceSummaryResult> studentExamAttendanceSummaryResults) {
        this.studentExamAttendanceSummaryResults = studentExamAttendanceSummaryResults;
    }

    public Integer getTotalWorkingDays() {
        return totalWorkingDays;
    }

    /**
     * No check is made here, so zero or a negative count is stored as given.
     */
    public void setTotalWorkingDays(Integer totalWorkingDays) {
        this.totalWorkingDays = totalWorkingDays;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Not compared with startDate, so either order of the two dates is accepted.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<TeacherAttendanceResult> getTeacherAttendanceResults() {
        return teacherAttendanceResults;
    }

    public void setTeacherAttendanceResults(List<TeacherAttendanceResult> teacherAttendanceResults) {
        this.teacherAttendanceResults = teacherAttendanceResults;
    }

    public Integer getMonth() {
        return month;
    }

    /**
     * Stored as given, with no range check on the month number.
     */
    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentFor() {
        return documentFor;
    }

    public void setDocumentFor(String documentFor) {
        this.documentFor = documentFor;
    }

    public Boolean getStaffDocument() {
        return staffDocument;
    }

    /**
     * Accepts null, which replaces the false default.
     */
    public void setStaffDocument(Boolean staffDocument) {
        this.staffDocument = staffDocument;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    /**
     * Stored as a plain String. The value is neither parsed nor resolved against a base URL.
     */
    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    /**
     * Keeps the caller's list reference, like every list setter in this class.
     */
    public void setUploadDocumentResults(List<UploadDocumentResult> uploadDocumentResults) {
        this.uploadDocumentResults = uploadDocumentResults;
    }
}
