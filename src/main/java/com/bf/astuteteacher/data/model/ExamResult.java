/*
 * Holds one exam record as Gson maps it to and from JSON. Each field is bound to a capitalized
 * JSON key by @SerializedName and marked @Expose, so it takes part in mapping both ways when Gson
 * is built to honour that annotation. Values the JSON omits or sends as null stay null, and fields
 * typed Object take whatever Gson builds for the JSON value, such as a String, Double, Boolean,
 * map or list. Getters and setters only read and write fields, except getLastMarkEntryDate, which
 * turns null into an empty string, and toString, which yields the exam name.
 */
package com.bf.astuteteacher.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes every field, and for a field typed Object that succeeds only if its
 * runtime value is itself Serializable; the String, Integer and Boolean fields always qualify.
 */
public class ExamResult implements Serializable {

    /**
     * Java serialization checks this value when reading an instance back, and a stored stamp that
     * differs from this one makes reading fail with InvalidClassException, so keep it unchanged
     * across compatible changes to the fields.
     */
    private final static long serialVersionUID = 6390819987523841782L;
    /**
     * Gson matches this key against the JSON name exactly, case included, so a payload that sends
     * "className" leaves the field null rather than failing the parse.
     */
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("ExamType")
    @Expose
    private String examType;
    /**
     * Typed Object, unlike the String name fields around it, so Gson stores whatever the JSON
     * holds: null when absent, a String for text, a Double for any number, a map for an object;
     * callers must check instanceof before casting.
     */
    @SerializedName("GroupName")
    @Expose
    private Object groupName;
    @SerializedName("ExamTypeCode")
    @Expose
    private String examTypeCode;
    /**
     * Kept as Object while academicYearID below is an Integer; the two come from separate keys and
     * nothing in this class keeps them consistent.
     */
    @SerializedName("AcademicYear")
    @Expose
    private Object academicYear;
    /**
     * Boxed, so a record without this key holds null, and sorting or comparing by it after
     * auto-unboxing to int throws NullPointerException for such a record.
     */
    @SerializedName("DisplayOrder")
    @Expose
    private Integer displayOrder;
    /**
     * Gson accepts a number here, or quoted text it can read as an int; any other value, such as
     * 1.5 or "abc", makes fromJson throw JsonSyntaxException for the whole payload, while JSON
     * null leaves the field null.
     */
    @SerializedName("ExamID")
    @Expose
    private Integer examID;
    @SerializedName("ClassID")
    @Expose
    private Integer classID;
    @SerializedName("AcademicYearID")
    @Expose
    private Integer academicYearID;
    @SerializedName("VersionID")
    @Expose
    private Integer versionID;
    @SerializedName("ExamName")
    @Expose
    private String examName;
    @SerializedName("ExamTypeID")
    @Expose
    private Integer examTypeID;
    /**
     * A numeric JSON value arrives here as a Double, so an id of 7 reads back as 7.0; turning it
     * into an int needs ((Number) value).intValue() after an instanceof check.
     */
    @SerializedName("GroupID")
    @Expose
    private Object groupID;
    /**
     * Integer, so a record without this key reads back null, and code that unboxes it to compare
     * with examID must check for null first.
     */
    @SerializedName("ParentExamID")
    @Expose
    private Integer parentExamID;
    /**
     * Boolean rather than boolean so an absent key stays null, distinct from false;
     * Boolean.TRUE.equals(value) treats null as false without unboxing.
     */
    @SerializedName("IsResultPublish")
    @Expose
    private Boolean isResultPublish;
    /**
     * Unlike isResultPublish, this flag is typed Object: a JSON true arrives as Boolean.TRUE, but
     * a 1 would arrive as the Double 1.0, so equality with Boolean.TRUE holds only for a real JSON
     * boolean.
     */
    @SerializedName("IsMarkAddEditBlocked")
    @Expose
    private Object isMarkAddEditBlocked;
    @SerializedName("ResultPublishedOn")
    @Expose
    private Object resultPublishedOn;
    /**
     * Dates are kept as the raw JSON text with no parsing in this class; their format is whatever
     * the source sends, so any comparison or date arithmetic must parse them first.
     */
    @SerializedName("SemesterStartedFrom")
    @Expose
    private String semesterStartedFrom;
    @SerializedName("SemesterEndDate")
    @Expose
    private String semesterEndDate;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    /**
     * Typed Object while createdBy above is a String, so reading it as text needs an instanceof
     * check or String.valueOf.
     */
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedOn")
    @Expose
    private Object updatedOn;
    @SerializedName("IsResultBasedOnTotalMarks")
    @Expose
    private Boolean isResultBasedOnTotalMarks;
    /**
     * This and the other show, hide and need flags typed Object hold a Boolean only when the JSON
     * sends true or false; Boolean.TRUE.equals(value) returns false for null, a Double or a
     * String.
     */
    @SerializedName("ShowCGPAInReportCard")
    @Expose
    private Object showCGPAInReportCard;
    @SerializedName("ShowPositionInReportCard")
    @Expose
    private Object showPositionInReportCard;
    @SerializedName("ShowFractionOnResultCard")
    @Expose
    private Object showFractionOnResultCard;
    @SerializedName("CommentsTitle")
    @Expose
    private String commentsTitle;
    @SerializedName("NeedCourseGroupingInReportCard")
    @Expose
    private Boolean needCourseGroupingInReportCard;
    /**
     * Plain text labels stored as given; each is null when its key is absent, so a caller showing
     * them needs its own fallback text.
     */
    @SerializedName("SubjectiveLabel")
    @Expose
    private String subjectiveLabel;
    @SerializedName("ObjectiveLabel")
    @Expose
    private String objectiveLabel;
    @SerializedName("PracticalLabel")
    @Expose
    private String practicalLabel;
    @SerializedName("HideHeighestMarkOnReportCard")
    @Expose
    private Boolean hideHeighestMarkOnReportCard;
    @SerializedName("ShowTotalAOnTabulation")
    @Expose
    private Object showTotalAOnTabulation;
    @SerializedName("ShowTotalAPlusOnTabulation")
    @Expose
    private Object showTotalAPlusOnTabulation;
    @SerializedName("ShowSubjectPercentage")
    @Expose
    private Object showSubjectPercentage;
    @SerializedName("HideResultSummary")
    @Expose
    private Object hideResultSummary;
    @SerializedName("IsOxfordPattern")
    @Expose
    private Object isOxfordPattern;
    @SerializedName("ShowMarksDistribution")
    @Expose
    private Object showMarksDistribution;
    @SerializedName("NoteOnReportCard")
    @Expose
    private Object noteOnReportCard;
    @SerializedName("NeedHundredPercentColumn")
    @Expose
    private Object needHundredPercentColumn;
    @SerializedName("NeedPercentageMarkColumn")
    @Expose
    private Object needPercentageMarkColumn;
    @SerializedName("ShowInputedMark")
    @Expose
    private Object showInputedMark;
    /**
     * Typed Object while lastMarkEntryDate below is a String, so the two cannot be compared
     * directly; a JSON string here arrives as a String, anything else as Gson's generic type.
     */
    @SerializedName("MarkEntryStartDate")
    @Expose
    private Object markEntryStartDate;
    /**
     * Only this field's getter replaces null with an empty string; the field itself and its setter
     * still hold null.
     */
    @SerializedName("LastMarkEntryDate")
    @Expose
    private String lastMarkEntryDate;
    @SerializedName("ShowSubObjPracOnFinalReportCard")
    @Expose
    private Boolean showSubObjPracOnFinalReportCard;
    @SerializedName("ConsiderCTPassStatus")
    @Expose
    private Object considerCTPassStatus;
    @SerializedName("PositionBasedOnHonourRule")
    @Expose
    private Object positionBasedOnHonourRule;
    @SerializedName("HideAutoComment")
    @Expose
    private Object hideAutoComment;
    /**
     * These label fields are typed Object: a JSON string arrives as a String whose toString()
     * gives the text, but an absent label is null and calling toString() on it throws
     * NullPointerException.
     */
    @SerializedName("HundredPercentColumnLabel")
    @Expose
    private Object hundredPercentColumnLabel;
    @SerializedName("PercentageMarkColumnLabel")
    @Expose
    private Object percentageMarkColumnLabel;
    @SerializedName("TotalColumnLabel")
    @Expose
    private Object totalColumnLabel;
    @SerializedName("ShowSectionPosition")
    @Expose
    private Object showSectionPosition;
    @SerializedName("ShowShiftPosition")
    @Expose
    private Object showShiftPosition;
    @SerializedName("ShowClassPosition")
    @Expose
    private Object showClassPosition;
    @SerializedName("IsPartCourseCombined")
    @Expose
    private Object isPartCourseCombined;

    /**
     * No args constructor for use in serialization
     */
    public ExamResult() {
    }

    /**
     * @param examID
     * @param examTypeID
     * @param isOxfordPattern
     * @param commentsTitle
     * @param isPartCourseCombined
     * @param academicYearID
     * @param markEntryStartDate
     * @param createdBy
     * @param showSubObjPracOnFinalReportCard
     * @param isResultBasedOnTotalMarks
     * @param isMarkAddEditBlocked
     * @param examTypeCode
     * @param showTotalAOnTabulation
     * @param versionID
     * @param needCourseGroupingInReportCard
     * @param hundredPercentColumnLabel
     * @param hideHeighestMarkOnReportCard
     * @param parentExamID
     * @param semesterEndDate
     * @param showPositionInReportCard
     * @param classID
     * @param groupName
     * @param showFractionOnResultCard
     * @param displayOrder
     * @param showMarksDistribution
     * @param isResultPublish
     * @param createdOn
     * @param hideResultSummary
     * @param showSectionPosition
     * @param needHundredPercentColumn
     * @param examType
     * @param lastMarkEntryDate
     * @param hideAutoComment
     * @param showCGPAInReportCard
     * @param updatedBy
     * @param practicalLabel
     * @param semesterStartedFrom
     * @param groupID
     * @param showInputedMark
     * @param considerCTPassStatus
     * @param showClassPosition
     * @param resultPublishedOn
     * @param positionBasedOnHonourRule
     * @param academicYear
     * @param totalColumnLabel
     * @param noteOnReportCard
     * @param objectiveLabel
     * @param showSubjectPercentage
     * @param className
     * @param showShiftPosition
     * @param percentageMarkColumnLabel
     * @param updatedOn
     * @param examName
     * @param subjectiveLabel
     * @param showTotalAPlusOnTabulation
     * @param needPercentageMarkColumn
     */
    public ExamResult(String className, String examType, Object groupName, String examTypeCode, Object academicYear, Integer displayOrder, Integer examID, Integer classID, Integer academicYearID, Integer versionID, String examName, Integer examTypeID, Object groupID, Integer parentExamID, Boolean isResultPublish, Object isMarkAddEditBlocked, Object resultPublishedOn, String semesterStartedFrom, String semesterEndDate, String createdBy, String createdOn, Object updatedBy, Object updatedOn, Boolean isResultBasedOnTotalMarks, Object showCGPAInReportCard, Object showPositionInReportCard, Object showFractionOnResultCard, String commentsTitle, Boolean needCourseGroupingInReportCard, String subjectiveLabel, String objectiveLabel, String practicalLabel, Boolean hideHeighestMarkOnReportCard, Object showTotalAOnTabulation, Object showTotalAPlusOnTabulation, Object showSubjectPercentage, Object hideResultSummary, Object isOxfordPattern, Object showMarksDistribution, Object noteOnReportCard, Object needHundredPercentColumn, Object needPercentageMarkColumn, Object showInputedMark, Object markEntryStartDate, String lastMarkEntryDate, Boolean showSubObjPracOnFinalReportCard, Object considerCTPassStatus, Object positionBasedOnHonourRule, Object hideAutoComment, Object hundredPercentColumnLabel, Object percentageMarkColumnLabel, Object totalColumnLabel, Object showSectionPosition, Object showShiftPosition, Object showClassPosition, Object isPartCourseCombined) {
        // Calls Object's constructor, as would happen implicitly; the assignments below copy each
        // argument as given, with no null checks or defaults.
        super();
        // Arguments are positional and many neighbours share a type, so swapping two Strings such
        // as className and examType, or two Object flags, compiles and silently stores values in
        // the wrong fields; the parameter tags above list them in a different order from the
        // signature.
        this.className = className;
        this.examType = examType;
        this.groupName = groupName;
        this.examTypeCode = examTypeCode;
        this.academicYear = academicYear;
        this.displayOrder = displayOrder;
        this.examID = examID;
        this.classID = classID;
        this.academicYearID = academicYearID;
        this.versionID = versionID;
        this.examName = examName;
        this.examTypeID = examTypeID;
        this.groupID = groupID;
        this.parentExamID = parentExamID;
        this.isResultPublish = isResultPublish;
        this.isMarkAddEditBlocked = isMarkAddEditBlocked;
        this.resultPublishedOn = resultPublishedOn;
        this.semesterStartedFrom = semesterStartedFrom;
        this.semesterEndDate = semesterEndDate;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.updatedBy = updatedBy;
        this.updatedOn = updatedOn;
        this.isResultBasedOnTotalMarks = isResultBasedOnTotalMarks;
        this.showCGPAInReportCard = showCGPAInReportCard;
        this.showPositionInReportCard = showPositionInReportCard;
        this.showFractionOnResultCard = showFractionOnResultCard;
        this.commentsTitle = commentsTitle;
        this.needCourseGroupingInReportCard = needCourseGroupingInReportCard;
        this.subjectiveLabel = subjectiveLabel;
        this.objectiveLabel = objectiveLabel;
        this.practicalLabel = practicalLabel;
        this.hideHeighestMarkOnReportCard = hideHeighestMarkOnReportCard;
        this.showTotalAOnTabulation = showTotalAOnTabulation;
        this.showTotalAPlusOnTabulation = showTotalAPlusOnTabulation;
        this.showSubjectPercentage = showSubjectPercentage;
        this.hideResultSummary = hideResultSummary;
        this.isOxfordPattern = isOxfordPattern;
        this.showMarksDistribution = showMarksDistribution;
        this.noteOnReportCard = noteOnReportCard;
        this.needHundredPercentColumn = needHundredPercentColumn;
        this.needPercentageMarkColumn = needPercentageMarkColumn;
        this.showInputedMark = showInputedMark;
        this.markEntryStartDate = markEntryStartDate;
        this.lastMarkEntryDate = lastMarkEntryDate;
        this.showSubObjPracOnFinalReportCard = showSubObjPracOnFinalReportCard;
        this.considerCTPassStatus = considerCTPassStatus;
        this.positionBasedOnHonourRule = positionBasedOnHonourRule;
        this.hideAutoComment = hideAutoComment;
        this.hundredPercentColumnLabel = hundredPercentColumnLabel;
        this.percentageMarkColumnLabel = percentageMarkColumnLabel;
        this.totalColumnLabel = totalColumnLabel;
        this.showSectionPosition = showSectionPosition;
        this.showShiftPosition = showShiftPosition;
        this.showClassPosition = showClassPosition;
        this.isPartCourseCombined = isPartCourseCombined;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public Object getGroupName() {
        return groupName;
    }

    /**
     * Accepts any value; when Gson writes this object out it serializes the runtime type of what
     * was stored, so a String gives a JSON string and a map gives a nested object under
     * "GroupName".
     */
    public void setGroupName(Object groupName) {
        this.groupName = groupName;
    }

    public String getExamTypeCode() {
        return examTypeCode;
    }

    public void setExamTypeCode(String examTypeCode) {
        this.examTypeCode = examTypeCode;
    }

    public Object getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(Object academicYear) {
        this.academicYear = academicYear;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getExamID() {
        return examID;
    }

    public void setExamID(Integer examID) {
        this.examID = examID;
    }

    public Integer getClassID() {
        return classID;
    }

    public void setClassID(Integer classID) {
        this.classID = classID;
    }

    public Integer getAcademicYearID() {
        return academicYearID;
    }

    public void setAcademicYearID(Integer academicYearID) {
        this.academicYearID = academicYearID;
    }

    public Integer getVersionID() {
        return versionID;
    }

    public void setVersionID(Integer versionID) {
        this.versionID = versionID;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Integer getExamTypeID() {
        return examTypeID;
    }

    public void setExamTypeID(Integer examTypeID) {
        this.examTypeID = examTypeID;
    }

    public Object getGroupID() {
        return groupID;
    }

    public void setGroupID(Object groupID) {
        this.groupID = groupID;
    }

    public Integer getParentExamID() {
        return parentExamID;
    }

    public void setParentExamID(Integer parentExamID) {
        this.parentExamID = parentExamID;
    }

    /**
     * Returns the boxed value unchanged, so if (getIsResultPublish()) throws NullPointerException
     * when the key was absent from the JSON.
     */
    public Boolean getIsResultPublish() {
        return isResultPublish;
    }

    public void setIsResultPublish(Boolean isResultPublish) {
        this.isResultPublish = isResultPublish;
    }

    public Object getIsMarkAddEditBlocked() {
        return isMarkAddEditBlocked;
    }

    public void setIsMarkAddEditBlocked(Object isMarkAddEditBlocked) {
        this.isMarkAddEditBlocked = isMarkAddEditBlocked;
    }

    public Object getResultPublishedOn() {
        return resultPublishedOn;
    }

    public void setResultPublishedOn(Object resultPublishedOn) {
        this.resultPublishedOn = resultPublishedOn;
    }

    public String getSemesterStartedFrom() {
        return semesterStartedFrom;
    }

    public void setSemesterStartedFrom(String semesterStartedFrom) {
        this.semesterStartedFrom = semesterStartedFrom;
    }

    public String getSemesterEndDate() {
        return semesterEndDate;
    }

    public void setSemesterEndDate(String semesterEndDate) {
        this.semesterEndDate = semesterEndDate;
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

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Boolean getIsResultBasedOnTotalMarks() {
        return isResultBasedOnTotalMarks;
    }

    public void setIsResultBasedOnTotalMarks(Boolean isResultBasedOnTotalMarks) {
        this.isResultBasedOnTotalMarks = isResultBasedOnTotalMarks;
    }

    public Object getShowCGPAInReportCard() {
        return showCGPAInReportCard;
    }

    public void setShowCGPAInReportCard(Object showCGPAInReportCard) {
        this.showCGPAInReportCard = showCGPAInReportCard;
    }

    public Object getShowPositionInReportCard() {
        return showPositionInReportCard;
    }

    public void setShowPositionInReportCard(Object showPositionInReportCard) {
        this.showPositionInReportCard = showPositionInReportCard;
    }

    public Object getShowFractionOnResultCard() {
        return showFractionOnResultCard;
    }

    public void setShowFractionOnResultCard(Object showFractionOnResultCard) {
        this.showFractionOnResultCard = showFractionOnResultCard;
    }

    public String getCommentsTitle() {
        return commentsTitle;
    }

    public void setCommentsTitle(String commentsTitle) {
        this.commentsTitle = commentsTitle;
    }

    public Boolean getNeedCourseGroupingInReportCard() {
        return needCourseGroupingInReportCard;
    }

    public void setNeedCourseGroupingInReportCard(Boolean needCourseGroupingInReportCard) {
        this.needCourseGroupingInReportCard = needCourseGroupingInReportCard;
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

    public Boolean getHideHeighestMarkOnReportCard() {
        return hideHeighestMarkOnReportCard;
    }

    public void setHideHeighestMarkOnReportCard(Boolean hideHeighestMarkOnReportCard) {
        this.hideHeighestMarkOnReportCard = hideHeighestMarkOnReportCard;
    }

    public Object getShowTotalAOnTabulation() {
        return showTotalAOnTabulation;
    }

    public void setShowTotalAOnTabulation(Object showTotalAOnTabulation) {
        this.showTotalAOnTabulation = showTotalAOnTabulation;
    }

    public Object getShowTotalAPlusOnTabulation() {
        return showTotalAPlusOnTabulation;
    }

    public void setShowTotalAPlusOnTabulation(Object showTotalAPlusOnTabulation) {
        this.showTotalAPlusOnTabulation = showTotalAPlusOnTabulation;
    }

    public Object getShowSubjectPercentage() {
        return showSubjectPercentage;
    }

    public void setShowSubjectPercentage(Object showSubjectPercentage) {
        this.showSubjectPercentage = showSubjectPercentage;
    }

    public Object getHideResultSummary() {
        return hideResultSummary;
    }

    public void setHideResultSummary(Object hideResultSummary) {
        this.hideResultSummary = hideResultSummary;
    }

    public Object getIsOxfordPattern() {
        return isOxfordPattern;
    }

    public void setIsOxfordPattern(Object isOxfordPattern) {
        this.isOxfordPattern = isOxfordPattern;
    }

    public Object getShowMarksDistribution() {
        return showMarksDistribution;
    }

    public void setShowMarksDistribution(Object showMarksDistribution) {
        this.showMarksDistribution = showMarksDistribution;
    }

    public Object getNoteOnReportCard() {
        return noteOnReportCard;
    }

    public void setNoteOnReportCard(Object noteOnReportCard) {
        this.noteOnReportCard = noteOnReportCard;
    }

    public Object getNeedHundredPercentColumn() {
        return needHundredPercentColumn;
    }

    public void setNeedHundredPercentColumn(Object needHundredPercentColumn) {
        this.needHundredPercentColumn = needHundredPercentColumn;
    }

    public Object getNeedPercentageMarkColumn() {
        return needPercentageMarkColumn;
    }

    public void setNeedPercentageMarkColumn(Object needPercentageMarkColumn) {
        this.needPercentageMarkColumn = needPercentageMarkColumn;
    }

    public Object getShowInputedMark() {
        return showInputedMark;
    }

    public void setShowInputedMark(Object showInputedMark) {
        this.showInputedMark = showInputedMark;
    }

    public Object getMarkEntryStartDate() {
        return markEntryStartDate;
    }

    public void setMarkEntryStartDate(Object markEntryStartDate) {
        this.markEntryStartDate = markEntryStartDate;
    }

    /**
     * Normalizes only on read: with JSON {"LastMarkEntryDate": null} or no such key, the field
     * holds null and this returns "", so callers can call isEmpty() or compare strings without a
     * null check.
     */
    public String getLastMarkEntryDate() {
        if (lastMarkEntryDate == null) {
            return "";
        }
        return lastMarkEntryDate;
    }

    /**
     * Stores null as given; a following getLastMarkEntryDate call returns "" for it, so a caller
     * cannot tell a cleared value from one that was never set.
     */
    public void setLastMarkEntryDate(String lastMarkEntryDate) {
        this.lastMarkEntryDate = lastMarkEntryDate;
    }

    public Boolean getShowSubObjPracOnFinalReportCard() {
        return showSubObjPracOnFinalReportCard;
    }

    public void setShowSubObjPracOnFinalReportCard(Boolean showSubObjPracOnFinalReportCard) {
        this.showSubObjPracOnFinalReportCard = showSubObjPracOnFinalReportCard;
    }

    public Object getConsiderCTPassStatus() {
        return considerCTPassStatus;
    }

    public void setConsiderCTPassStatus(Object considerCTPassStatus) {
        this.considerCTPassStatus = considerCTPassStatus;
    }

    public Object getPositionBasedOnHonourRule() {
        return positionBasedOnHonourRule;
    }

    public void setPositionBasedOnHonourRule(Object positionBasedOnHonourRule) {
        this.positionBasedOnHonourRule = positionBasedOnHonourRule;
    }

    public Object getHideAutoComment() {
        return hideAutoComment;
    }

    public void setHideAutoComment(Object hideAutoComment) {
        this.hideAutoComment = hideAutoComment;
    }

    /**
     * Returns the raw Object; String.valueOf on it gives the text for a String, a form such as
     * 12.0 for a number, and "null" for an absent label.
     */
    public Object getHundredPercentColumnLabel() {
        return hundredPercentColumnLabel;
    }

    public void setHundredPercentColumnLabel(Object hundredPercentColumnLabel) {
        this.hundredPercentColumnLabel = hundredPercentColumnLabel;
    }

    public Object getPercentageMarkColumnLabel() {
        return percentageMarkColumnLabel;
    }

    public void setPercentageMarkColumnLabel(Object percentageMarkColumnLabel) {
        this.percentageMarkColumnLabel = percentageMarkColumnLabel;
    }

    public Object getTotalColumnLabel() {
        return totalColumnLabel;
    }

    public void setTotalColumnLabel(Object totalColumnLabel) {
        this.totalColumnLabel = totalColumnLabel;
    }

    public Object getShowSectionPosition() {
        return showSectionPosition;
    }

    public void setShowSectionPosition(Object showSectionPosition) {
        this.showSectionPosition = showSectionPosition;
    }

    public Object getShowShiftPosition() {
        return showShiftPosition;
    }

    public void setShowShiftPosition(Object showShiftPosition) {
        this.showShiftPosition = showShiftPosition;
    }

    public Object getShowClassPosition() {
        return showClassPosition;
    }

    public void setShowClassPosition(Object showClassPosition) {
        this.showClassPosition = showClassPosition;
    }

    public Object getIsPartCourseCombined() {
        return isPartCourseCombined;
    }

    public void setIsPartCourseCombined(Object isPartCourseCombined) {
        this.isPartCourseCombined = isPartCourseCombined;
    }

    /**
     * Returns examName alone, so two exams with the same name print identically; when examName is
     * null this returns null, and string concatenation then shows "null". Equality stays Object
     * identity, since toString is the only Object method overridden here.
     */
    @Override
    public String toString() {
        return examName;
    }
}
