/*
 * Declares the teacher app's REST calls as a Retrofit interface. Retrofit generates the
 * implementation, resolving each relative path against the base URL it was built with, and each
 * method returns a Call that runs once through execute or enqueue. Most replies share the Message,
 * Result, ResultList and IsSuccess envelope, but GetSchoolList and GetCourseByTeacher return a
 * bare JSON array. Calls chain by ID: the academic year leads to classes, a class leads to
 * sections, shifts and groups, and those IDs feed exams, courses, students, marks and comments.
 */
package com.bf.astuteteacher.data.restApi;

import com.bf.astuteteacher.data.model.AcademicYearResponse;
import com.bf.astuteteacher.data.model.AttendanceSendSmsResponse;
import com.bf.astuteteacher.data.model.ClassResponse;
import com.bf.astuteteacher.data.model.ClassRoutineResponse;
import com.bf.astuteteacher.data.model.CommonInfoResponse;
import com.bf.astuteteacher.data.model.CourseTeacherExamResponse;
import com.bf.astuteteacher.data.model.ExamCommentTypeResponse;
import com.bf.astuteteacher.data.model.ExamCommentTypeValueResponse;
import com.bf.astuteteacher.data.model.ExamCommentsResponse;
import com.bf.astuteteacher.data.model.ExamCommentsResult;
import com.bf.astuteteacher.data.model.ExamMarkResponse;
import com.bf.astuteteacher.data.model.ExamMarkResult;
import com.bf.astuteteacher.data.model.ExamResponse;
import com.bf.astuteteacher.data.model.GetDigitalContentResponse;
import com.bf.astuteteacher.data.model.GetDigitalContentResult;
import com.bf.astuteteacher.data.model.GradeResponse;
import com.bf.astuteteacher.data.model.GroupResponse;
import com.bf.astuteteacher.data.model.SMSHistoryResponse;
import com.bf.astuteteacher.data.model.SaveAttendanceResponse;
import com.bf.astuteteacher.data.model.SaveDocumentResponse;
import com.bf.astuteteacher.data.model.SaveExamCommentsResponse;
import com.bf.astuteteacher.data.model.SaveExamMarkResponse;
import com.bf.astuteteacher.data.model.SaveStudentAttendanceSummaryResponse;
import com.bf.astuteteacher.data.model.SchoolListResponse;
import com.bf.astuteteacher.data.model.SectionResponse;
import com.bf.astuteteacher.data.model.ShiftResponse;
import com.bf.astuteteacher.data.model.StudentAttendanceInfo;
import com.bf.astuteteacher.data.model.StudentAttendanceResponse;
import com.bf.astuteteacher.data.model.StudentExamAttendanceSummaryResponse;
import com.bf.astuteteacher.data.model.StudentExamAttendanceSummaryResult;
import com.bf.astuteteacher.data.model.StudentListResponse;
import com.bf.astuteteacher.data.model.TeacherAttendanceResponse;
import com.bf.astuteteacher.data.model.TeacherAttendanceSummaryResponse;
import com.bf.astuteteacher.data.model.TeacherCourseResponse;
import com.bf.astuteteacher.data.model.TeacherInfoResponse;
import com.bf.astuteteacher.data.model.UploadDocumentResponse;
import com.bf.astuteteacher.data.model.VersionResponse;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The school server's teacher API. Every call but GetSchoolList and GetToken carries the login
 * token as the "token" query parameter; the Save calls send their rows as the JSON body.
 */
public interface UserApiService {

    /**
     * The reply is a top-level JSON array, so it is parsed straight into a List with no envelope
     * object.
     */
    @GET("api/Teacher/GetSchoolList")
    Call<List<SchoolListResponse>> GetSchoolList();

    /**
     * The three credentials go out as URL-encoded query values. The reply has the same envelope
     * type as GetTeacherDetails.
     */
    @GET("api/Teacher/GetToken")
    Call<TeacherInfoResponse> GetToken(@Query("campusId") String campusId, @Query("teacherCode") String teacherCode, @Query("pinCode") String pinCode);

    /**
     * Takes the token from GetToken and returns the same reply type, so the profile can be
     * reloaded without sending the credentials again.
     */
    @GET("api/Teacher/GetTeacherDetails")
    Call<TeacherInfoResponse> GetTeacherDetails(@Query("token") String token);

    @GET("api/Teacher/GetAcademicYear")
    Call<AcademicYearResponse> GetAcademicYear(@Query("token") String token);

    @GET("api/Teacher/GetVersion")
    Call<VersionResponse> GetVersion(@Query("token") String token);

    @GET("api/Teacher/GetClassByTeacher")
    Call<ClassResponse> GetClassByTeacher(@Query("token") String token, @Query("academicYearId") Integer academicYearId);

    /**
     * Section, shift and group lookups all take the same year and class pair, so all three can be
     * sent once a class is picked.
     */
    @GET("api/Teacher/GetSectionByTeacher")
    Call<SectionResponse> GetSectionByTeacher(@Query("token") String token, @Query("academicYearId") Integer academicYearId, @Query("classId") Integer classId);

    @GET("api/Teacher/GetShiftByTeacher")
    Call<ShiftResponse> GetShiftByTeacher(@Query("token") String token, @Query("academicYearId") Integer academicYearId, @Query("classId") Integer classId);

    @GET("api/Teacher/GetGroupByTeacher")
    Call<GroupResponse> GetGroupByTeacher(@Query("token") String token, @Query("academicYearId") Integer academicYearId, @Query("classId") Integer classId);

    /**
     * Also needs the group, so it can only run after a group is chosen; a null groupId is left out
     * of the URL.
     */
    @GET("api/Teacher/GetExam")
    Call<ExamResponse> GetExam(@Query("token") String token, @Query("academicYearId") Integer academicYearId, @Query("classId") Integer classId, @Query("groupId") Integer groupId);

    /**
     * Unlike GetCourseByTeacher, it sends no classId or groupId, only the exam together with the
     * shift, version and section.
     */
    @GET("api/Teacher/GetCourseByTeacherForExam")
    Call<CourseTeacherExamResponse> GetCourseByTeacherForExam(@Query("token") String token, @Query("academicYearId") Integer academicYearId, @Query("examId") Integer examId, @Query("shiftId") Integer shiftId, @Query("versionId") Integer versionId, @Query("sectionId") Integer sectionId);

    /**
     * The reply is a bare JSON array, parsed as List<TeacherCourseResponse> with no envelope.
     */
    @GET("api/Teacher/GetCourseByTeacher")
    Call<List<TeacherCourseResponse>> GetCourseByTeacher(@Query("token") String token, @Query("academicYearId") Integer academicYearId, @Query("shiftId") Integer shiftId, @Query("versionId") Integer versionId, @Query("classId") Integer classId, @Query("groupId") Integer groupId, @Query("sectionId") Integer sectionId);

    /**
     * Only the class selects the grade scale.
     */
    @GET("api/Teacher/GetGrade")
    Call<GradeResponse> GetGrade(@Query("token") String token, @Query("classId") Integer classId);

    @GET("api/Teacher/GetStudentList")
    Call<StudentListResponse> GetStudentList(@Query("token") String token, @Query("academicYearId") Integer academicYearId, @Query("classId") Integer classId, @Query("shiftId") Integer shiftId, @Query("groupId") Integer groupId, @Query("versionId") Integer versionId, @Query("sectionId") Integer sectionId);

    /**
     * The parameter order here (class, section, year, shift, group, version) differs from
     * GetStudentList, so arguments cannot be copied across by position. The date goes out as text
     * in whatever format the caller builds.
     */
    @GET("api/Teacher/GetStudentAttendance")
    Call<StudentAttendanceResponse> GetStudentAttendance(@Query("token") String token, @Query("classId") Integer classId, @Query("sectionId") Integer sectionId, @Query("academicYearId") Integer academicYearId, @Query("shiftId") Integer shiftId, @Query("groupId") Integer groupId, @Query("versionId") Integer versionId, @Query("date") String date);

    /**
     * POSTs the edited rows as a JSON array body through the configured converter, while the token
     * and date stay in the query string.
     */
    @POST("api/Teacher/SaveStudentAttendance")
    Call<SaveAttendanceResponse> SaveStudentAttendance(@Query("token") String token, @Query("date") String date, @Body List<StudentAttendanceInfo> attendanceInfoList);

    /**
     * Sends the same body as SaveStudentAttendance, plus absent and late flags as query values; a
     * null flag is left out of the URL.
     */
    @POST("api/Teacher/SaveStudentAttendanceAndSendSMS")
    Call<AttendanceSendSmsResponse> SaveStudentAttendanceAndSendSMS(@Query("token") String token, @Query("date") String date, @Query("absent") Boolean absent, @Query("late") Boolean late, @Body List<StudentAttendanceInfo> attendanceInfoList);

    /**
     * Takes a single courseId, so marks are fetched one course at a time.
     */
    @GET("api/Teacher/GetStudentExamMark")
    Call<ExamMarkResponse> GetStudentExamMark(@Query("token") String token, @Query("examId") Integer examId, @Query("classId") Integer classId, @Query("courseId") Integer courseId, @Query("shiftId") Integer shiftId, @Query("versionId") Integer versionId, @Query("sectionId") Integer sectionId);

    /**
     * Sends classId in the query next to the rows; ExamMarkResult is both the fetched row type and
     * the saved body type.
     */
    @POST("api/Teacher/SaveStudentExamMark")
    Call<SaveExamMarkResponse> SaveStudentExamMark(@Query("token") String token, @Query("classId") Integer classId, @Body List<ExamMarkResult> examMarkResults);

    @GET("api/Teacher/GetExamCommentType")
    Call<ExamCommentTypeResponse> GetExamCommentType(@Query("token") String token);

    /**
     * Takes an ID taken from a GetExamCommentType result and returns the values offered for that
     * type.
     */
    @GET("api/Teacher/GetExamCommentTypeValue")
    Call<ExamCommentTypeValueResponse> GetExamCommentTypeValue(@Query("token") String token, @Query("examCommentsTypeId") Integer examCommentsTypeId);

    /**
     * Also keyed by comment type, so choosing another type needs a new fetch.
     */
    @GET("api/Teacher/GetExamComments")
    Call<ExamCommentsResponse> GetExamComments(@Query("token") String token, @Query("examId") Integer examId, @Query("classId") Integer classId, @Query("examCommentsTypeId") Integer examCommentsTypeId, @Query("shiftId") Integer shiftId, @Query("versionId") Integer versionId, @Query("sectionId") Integer sectionId);

    /**
     * Only the token goes in the query; the ExamCommentsResult rows make up the whole body.
     */
    @POST("api/Teacher/SaveExamComments")
    Call<SaveExamCommentsResponse> SaveExamComments(@Query("token") String token, @Body List<ExamCommentsResult> examCommentsResults);

    @GET("api/Teacher/GetStudentExamAttendanceSummary")
    Call<StudentExamAttendanceSummaryResponse> GetStudentExamAttendanceSummary(@Query("token") String token, @Query("examId") Integer examId, @Query("classId") Integer classId, @Query("shiftId") Integer shiftId, @Query("versionId") Integer versionId, @Query("sectionId") Integer sectionId);

    /**
     * totalWorkingDays is sent once in the query for the whole list of rows in the body.
     */
    @POST("api/Teacher/SaveStudentExamAttendanceSummary")
    Call<SaveStudentAttendanceSummaryResponse> SaveStudentExamAttendanceSummary(@Query("token") String token, @Query("totalWorkingDays") Integer totalWorkingDays, @Body List<StudentExamAttendanceSummaryResult> summaryResults);

    /**
     * startDate and endDate go out as text in the caller's own format.
     */
    @GET("api/Teacher/GetTeacherAttendance")
    Call<TeacherAttendanceResponse> GetTeacherAttendance(@Query("token") String token, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * month and year are boxed, so a null one is left out of the URL.
     */
    @GET("api/Teacher/GetTeacherAttendanceSummary")
    Call<TeacherAttendanceSummaryResponse> GetTeacherAttendanceSummary(@Query("token") String token, @Query("month") Integer month, @Query("year") Integer year);

    @GET("api/Teacher/GetCommonInfo")
    Call<CommonInfoResponse> GetCommonInfo(@Query("token") String token);

    /**
     * The parameters are primitive int and cannot be null, so smsType and totalRow are sent on
     * every call.
     */
    @GET("api/Teacher/GetSMSHistory")
    Call<SMSHistoryResponse> GetSMSHistory(@Query("token") String token, @Query("smsType") int smsType, @Query("totalRow") int totalRow);

    /**
     * Keyed by a primitive int teacherId rather than by year or class, so the ID is sent on every
     * call.
     */
    @GET("api/Teacher/GetClassRoutineDetailByTeacher")
    Call<ClassRoutineResponse> GetClassRoutineDetailByTeacher(@Query("token") String token, @Query("teacherId") int teacherId);

    @GET("api/Teacher/GetDigitalContent")
    Call<GetDigitalContentResponse> GetDigitalContent(@Query("token") String token);

    @Multipart
    @POST("api/Teacher/UploadDocument")
    Call<UploadDocumentResponse> UploadDocument(@Query("token") String token, @Part MultipartBody.Part file);

    /**
     * Posts one GetDigitalContentResult as the JSON body, reusing the result type of the digital
     * content listing.
     */
    @POST("api/Teacher/SaveDocument")
    Call<SaveDocumentResponse> SaveDocument(@Query("token") String token, @Body GetDigitalContentResult digitalContentResult);
}
