/*
 * Drives a chain of dependent dropdowns through which a teacher picks academic year, version,
 * class, section, shift, an optional group, exam and course before opening a mark or grade entry
 * screen. Each pick writes its name and ID into appStorage and starts Retrofit requests; their
 * callbacks fill appStorage lists and then build the next dropdown. The year list loads in
 * onCreate. A year choice loads classes and versions, and a class choice loads grades, sections,
 * shifts and groups. Groups, or their absence, lead to exams, and an exam leads to courses.
 * Picking a higher level resets the text of the lower fields and clears the stored course list,
 * and the load button only moves on once classes, exams and courses are all present.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.action.ApiCallAction;
import com.bf.astuteteacher.data.model.AcademicYearResponse;
import com.bf.astuteteacher.data.model.AcademicYearResult;
import com.bf.astuteteacher.data.model.ClassResponse;
import com.bf.astuteteacher.data.model.ClassResult;
import com.bf.astuteteacher.data.model.CourseTeacherExamResponse;
import com.bf.astuteteacher.data.model.CourseTeacherExamResult;
import com.bf.astuteteacher.data.model.ExamResponse;
import com.bf.astuteteacher.data.model.ExamResult;
import com.bf.astuteteacher.data.model.GradeResponse;
import com.bf.astuteteacher.data.model.GradeResult;
import com.bf.astuteteacher.data.model.GroupResponse;
import com.bf.astuteteacher.data.model.GroupResult;
import com.bf.astuteteacher.data.model.SectionResponse;
import com.bf.astuteteacher.data.model.SectionResult;
import com.bf.astuteteacher.data.model.ShiftResponse;
import com.bf.astuteteacher.data.model.ShiftResult;
import com.bf.astuteteacher.data.model.VersionResponse;
import com.bf.astuteteacher.data.model.VersionResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * appStorage, inherited from BaseActivity, is where every pick and every loaded list ends up; the
 * dropdowns are built from its lists and the load button reads its course list and grade-entry
 * flag.
 */
public class TestSpinner extends BaseActivity {

    /**
     * Name of the private preferences file opened in onCreate, from which every request reads the
     * auth token under the key tokenKey.
     */
    public static final String MyPREFERENCES = "UserInformation";
    /**
     * Read on each request rather than once, so each call sends whatever token is stored at the
     * moment it is made.
     */
    SharedPreferences sharedpreferences;
    /**
     * Shared by every request method; each method enqueues one call and handles the answer in its
     * own anonymous Callback.
     */
    UserApiService userApiService;

    /**
     * These hold the latest results each loader kept; most keep only a non-empty one, but an
     * empty shift or exam answer empties its list. The spinners themselves are built from the
     * lists kept in appStorage.
     */
    List<AcademicYearResult> academicYears = new ArrayList<>();
    List<VersionResult> versionResults = new ArrayList<>();
    List<ClassResult> classResults = new ArrayList<>();
    List<SectionResult> sectionResults = new ArrayList<>();
    List<ShiftResult> shiftResults = new ArrayList<>();
    List<GroupResult> groupResults = new ArrayList<>();
    List<ExamResult> examResults = new ArrayList<>();
    List<CourseTeacherExamResult> courseResults = new ArrayList<>();
    List<GradeResult> gradeResults = new ArrayList<>();
    /**
     * Only ever added to in this class, never cleared, and it is the list given to appStorage as
     * the academic years, so the year dropdown shows active years only.
     */
    List<AcademicYearResult> currentYearResults = new ArrayList<>();

    /**
     * Each holds the last parsed body of its request; they are written and read only inside the
     * matching onResponse.
     */
    private AcademicYearResponse academicYearResponse;
    private VersionResponse versionResponse;
    private ClassResponse classResponse;
    private SectionResponse sectionResponse;
    private ShiftResponse shiftResponse;
    private GroupResponse groupResponse;
    private ExamResponse examResponse;
    private CourseTeacherExamResponse courseResponse;
    private GradeResponse gradeResponse;


    /**
     * Container of the group dropdown, shown only when the chosen class has groups and hidden
     * again whenever a new year is picked.
     */
    TextInputLayout groupLayout;
    MaterialButton loadBtn;
    /**
     * Each dropdown gets its placeholder text reset to a "Select ..." string in black when a
     * higher level changes, and turns the astute colour when a value is picked in it.
     */
    AutoCompleteTextView yearDropdown, versionDropdown, classDropdown, sectionDropdown, shiftDropdown, groupDropdown, examDropdown, courseDropdown;
    /**
     * Each adapter is replaced, and its click listener set again, every time its init method runs
     * with a new list.
     */
    ArrayAdapter<AcademicYearResult> yearAdapter;
    ArrayAdapter<VersionResult> versionAdapter;
    ArrayAdapter<ClassResult> classAdapter;
    ArrayAdapter<SectionResult> sectionAdapter;
    ArrayAdapter<ShiftResult> shiftAdapter;
    ArrayAdapter<GroupResult> groupAdapter;
    ArrayAdapter<ExamResult> examAdapter;
    ArrayAdapter<CourseTeacherExamResult> courseAdapter;

    /**
     * Used only to log the exam list as JSON.
     */
    Gson gson = new Gson();



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_spinner);

        //hooks
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService= UrlLists.getTeacherService();

        yearDropdown = findViewById(R.id.autoCompleteYear);
        versionDropdown = findViewById(R.id.autoCompleteVersion);
        classDropdown = findViewById(R.id.autoCompleteClass);
        sectionDropdown = findViewById(R.id.autoCompleteSection);
        shiftDropdown = findViewById(R.id.autoCompleteShift);
        groupDropdown = findViewById(R.id.autoCompleteGroup);

        groupLayout = findViewById(R.id.groupLayout);

        examDropdown = findViewById(R.id.autoCompleteExam);
        courseDropdown = findViewById(R.id.autoCompleteCourse);
        loadBtn = findViewById(R.id.loadBtnMark);

        // Example: with classes and exams loaded but the chosen exam returning no courses,
        // getCourse stores an empty course list, so the toast shows instead of a new screen.
        loadBtn.setOnClickListener(view ->{
            // The class field is replaced only by non-empty responses, so after one successful
            // load it stays non-empty; an exam answer with no exams empties the exam field. The
            // course check reads appStorage instead,
            // which getCourse resets to an empty list when the result is unsuccessful or empty, and
            // which a new year, class or group empties until an exam brings its courses. In
            // practice this check is what blocks the button.
            if(
                    (!classResults.isEmpty())&&
                            (!examResults.isEmpty())&&
                            !appStorage.getCourseResults().isEmpty()
            ){
                // The flag is the one stored by the last course pick; true opens grade entry,
                // anything else opens mark entry.
                if(appStorage.getGradeEntry()){
                    startActivity(new Intent(getApplicationContext(),GradeEntryActivity.class));
                }else {
                    startActivity(new Intent(getApplicationContext(), MarkEntryDetailsActivity.class));
                }
            }else {
                Toast.makeText(getApplicationContext(),"Please provide the exam and course info",Toast.LENGTH_SHORT).show();
            }
        });


        // The year dropdown is built only if the year request answers successfully with at least
        // one year; every later dropdown is built from a user pick further down the chain.
        getAcademicYear(()->{
           initYearSpinner(appStorage.getAcademicYears());
        });

    }

    /**
     * Builds the year dropdown over the given list; a pick resets every lower field and loads that
     * year's classes and versions.
     */
    private void initYearSpinner(List<AcademicYearResult> academicYearResults){

        // ArrayAdapter shows each item's toString(), so the text a user sees is what the click
        // handler compares against the academic name.
        yearAdapter = new ArrayAdapter<AcademicYearResult>(getApplicationContext(), R.layout.spinner_item, academicYearResults);
        yearDropdown.setClickable(true);
        yearDropdown.setAdapter(yearAdapter);

        yearDropdown.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked item's string form is matched back to a result by comparing it with each
            // academic name; if nothing matches, no ID is stored and no request is sent.
            String name = String.valueOf(parent.getItemAtPosition(position));
            // Besides the course list, only the placeholder text and colour of the dependent fields
            // are reset here. The IDs and names already in appStorage stay until a new choice is
            // made in each field.
            versionDropdown.setText("Select Version"); versionDropdown.setTextColor(getResources().getColor(R.color.black));
            classDropdown.setText("Select Class");classDropdown.setTextColor(getResources().getColor(R.color.black));
            sectionDropdown.setText("Select Section");sectionDropdown.setTextColor(getResources().getColor(R.color.black));
            shiftDropdown.setText("Select Shift");shiftDropdown.setTextColor(getResources().getColor(R.color.black));
            groupDropdown.setText("Select Group");groupDropdown.setTextColor(getResources().getColor(R.color.black));
            examDropdown.setText("Select Exam");examDropdown.setTextColor(getResources().getColor(R.color.black));
            courseDropdown.setText("Select Course");courseDropdown.setTextColor(getResources().getColor(R.color.black));
            yearDropdown.setTextColor(getResources().getColor(R.color.astute));
            // Hidden until the new class's groups are known, so a group list from another year
            // cannot be picked meanwhile.
            groupLayout.setVisibility(View.GONE);
            // An empty course list keeps the load button blocked until an exam under the new year
            // brings courses again.
            appStorage.setCourseResults(new ArrayList<>());

            // Every entry with the same name is handled, so with duplicate names each one sends
            // its own requests and the last one's ID is the one that stays stored.
            academicYearResults.forEach(academicYearResult -> {
                if(academicYearResult.getAcademicName().equals(name)){
                    appStorage.setAcademicYearName(academicYearResult.getAcademicName());
                    appStorage.setAcademicYearId(academicYearResult.getAcademicYearID());
                    // Classes and versions are requested together; their answers may arrive in
                    // either order, and each builds only its own dropdown.
                    getClasses(academicYearResult.getAcademicYearID(),()->{
                        initClassSpinner(appStorage.getClassResults());
                    });
                    getVersion(()->{
                        initVersionSpinner(appStorage.getVersionResults());
                    });
                }
            });

        });
    }

    /**
     * A version pick only records name and ID, and nothing reloads; the version is read when an
     * exam is picked, so a later change reaches the course list only after the exam is picked
     * again.
     */
    private void initVersionSpinner(List<VersionResult> versionResults){
        versionAdapter = new ArrayAdapter<VersionResult>(getApplicationContext(), R.layout.spinner_item, versionResults);
        versionDropdown.setClickable(true);
        versionDropdown.setAdapter(versionAdapter);
        // Replaces any listener set by an earlier build, so only the current list is searched.
        versionDropdown.setOnItemClickListener((parent, view, position, id) -> {
            String name = String.valueOf(parent.getItemAtPosition(position));
            versionDropdown.setTextColor(getResources().getColor(R.color.astute));

            versionResults.forEach(result->{
                if(result.getVersionName().equals(name)){
                    appStorage.setVersionName(result.getVersionName());
                    appStorage.setVersionID(result.getVersionID());
                }
            });
        });
    }

    /**
     * Builds the class dropdown; a pick resets the lower fields, drops section and shift, and
     * requests grades, sections, shifts and groups for that year and class.
     */
    private void initClassSpinner(List<ClassResult> classResultList){
        classAdapter = new ArrayAdapter<ClassResult>(getApplicationContext(), R.layout.spinner_item, classResultList);
        classDropdown.setClickable(true);
        classDropdown.setAdapter(classAdapter);
        
        classDropdown.setOnItemClickListener((parent, view, position, id) -> {
            String name = String.valueOf(parent.getItemAtPosition(position));
            sectionDropdown.setText("Select Section");sectionDropdown.setTextColor(getResources().getColor(R.color.black));
            shiftDropdown.setText("Select Shift");shiftDropdown.setTextColor(getResources().getColor(R.color.black));
            groupDropdown.setText("Select Group");groupDropdown.setTextColor(getResources().getColor(R.color.black));
            examDropdown.setText("Select Exam");examDropdown.setTextColor(getResources().getColor(R.color.black));
            courseDropdown.setText("Select Course");courseDropdown.setTextColor(getResources().getColor(R.color.black));
            classDropdown.setTextColor(getResources().getColor(R.color.astute));
            appStorage.setCourseResults(new ArrayList<>());
            // The previous class's section and shift are dropped, so none is sent for courses until
            // they are picked again.
            appStorage.setSectionID(null);appStorage.setSectionName(null);
            appStorage.setShiftID(null);appStorage.setShiftName(null);

            classResultList.forEach(classResult -> {
                if(classResult.getClassName().equals(name)){
                    appStorage.setClassName(classResult.getClassName());
                    appStorage.setClassID(classResult.getClassID());

                    // Sends the grade request, with a callback that does nothing.
                    getGrade(classResult.getClassID(),()->{});

                    //get Dropdown Data based on selected class id
                    getSection(appStorage.getAcademicYearId(), classResult.getClassID(),()->{
                        initSectionSpinner(appStorage.getSectionResults());
                    });
                    getShift(appStorage.getAcademicYearId(), classResult.getClassID(),()->{
                        initShiftSpinner(appStorage.getShiftResults());
                    });

                    // The group answer decides the path to exams: the group callback runs after
                    // any HTTP answer, but not on a network failure.
                    getGroup(appStorage.getAcademicYearId(),classResult.getClassID(),()->{
                        // With groups, the user must pick one, and that pick loads exams; without
                        // groups, exams are loaded at once.
                        if(appStorage.getGroupResults().size()>0){
                            groupLayout.setVisibility(View.VISIBLE);
                            initGroupSpinner(appStorage.getGroupResults());
                        }else {
                            groupLayout.setVisibility(View.GONE);
                            // Group ID 0 is sent when the class has no groups; the group ID stored
                            // in appStorage is not used here.
                            getExam(appStorage.getAcademicYearId(),appStorage.getClassID(),0,()->{
                                initExamSpinner(appStorage.getExamResults());
                            });
                        }
                    });
                }
            });


        });

    }

    /**
     * Picking a section only records it; it is read when an exam is picked, so a section changed
     * afterwards affects courses only once the exam is picked again.
     */
    private void initSectionSpinner(List<SectionResult> sectionResultList){
        sectionAdapter = new ArrayAdapter<SectionResult>(getApplicationContext(), R.layout.spinner_item, sectionResultList);
        sectionDropdown.setClickable(true);
        sectionDropdown.setAdapter(sectionAdapter);
        sectionDropdown.setOnItemClickListener((parent, view, position, id) -> {
            String name = String.valueOf(parent.getItemAtPosition(position));
            sectionDropdown.setTextColor(getResources().getColor(R.color.astute));
            sectionResultList.forEach(sectionResult -> {
                if(sectionResult.getSectionName().equals(name)){
                    appStorage.setSectionName(sectionResult.getSectionName());
                    appStorage.setSectionID(sectionResult.getSectionID());
                }
            });

        });

    }

    /**
     * Like the section dropdown, a pick only records name and ID for the next course request.
     */
    private void initShiftSpinner(List<ShiftResult> shiftResultList){
        shiftAdapter = new ArrayAdapter<ShiftResult>(getApplicationContext(), R.layout.spinner_item, shiftResultList);
        shiftDropdown.setClickable(true);
        shiftDropdown.setAdapter(shiftAdapter);
        shiftDropdown.setOnItemClickListener((parent, view, position, id) -> {
            String name = String.valueOf(parent.getItemAtPosition(position));
            shiftDropdown.setTextColor(getResources().getColor(R.color.astute));
            shiftResultList.forEach(shiftResult -> {
                if(shiftResult.getShiftName().equals(name)){
                    appStorage.setShiftName(shiftResult.getShiftName());
                    appStorage.setShiftID(shiftResult.getShiftID());
                }
            });
        });
    }

    /**
     * Builds the group dropdown; a pick resets exam and course, clears the course list and loads
     * exams for year, class and the picked group.
     */
    private void initGroupSpinner(List<GroupResult> groupResultList){
        groupAdapter = new ArrayAdapter<GroupResult>(getApplicationContext(), R.layout.spinner_item, groupResultList);
        groupDropdown.setClickable(true);
        groupDropdown.setAdapter(groupAdapter);
        groupDropdown.setOnItemClickListener((parent, view, position, id) -> {
            String name = String.valueOf(parent.getItemAtPosition(position));
            examDropdown.setText("Select Exam");examDropdown.setTextColor(getResources().getColor(R.color.black));
            courseDropdown.setText("Select Course");courseDropdown.setTextColor(getResources().getColor(R.color.black));
            groupDropdown.setTextColor(getResources().getColor(R.color.astute));
            // Clearing here keeps the load button blocked until the new group's exam brings
            // courses.
            appStorage.setCourseResults(new ArrayList<>());

            groupResultList.forEach(groupResult -> {
                if(groupResult.getGroupName().equals(name)){
                    appStorage.setGroupName(groupResult.getGroupName());
                    appStorage.setGroupID(groupResult.getGroupID());
                    getExam(appStorage.getAcademicYearId(),appStorage.getClassID(),groupResult.getGroupID(),()->{
                        initExamSpinner(appStorage.getExamResults());
                    });
                }
            });
        });

    }

    /**
     * Builds the exam dropdown, which may be empty when getExam found no exams; a pick stores the
     * exam and its details and requests its courses.
     */
    private void initExamSpinner(List<ExamResult> examResultList){
        examAdapter = new ArrayAdapter<ExamResult>(getApplicationContext(), R.layout.spinner_item, examResultList);
        examDropdown.setClickable(true);
        examDropdown.setAdapter(examAdapter);
        examDropdown.setOnItemClickListener((parent, view, position, id) -> {
            String name = String.valueOf(parent.getItemAtPosition(position));
            // Only the course text is reset; the stored course list is replaced when getCourse
            // answers.
            courseDropdown.setText("Select Course");courseDropdown.setTextColor(getResources().getColor(R.color.black));
            examDropdown.setTextColor(getResources().getColor(R.color.astute));

            examResultList.forEach(examResult -> {
                if(examResult.getExamName().equals(name)){
                    appStorage.setExamName(examResult.getExamName());
                    appStorage.setExamId(examResult.getExamID());

                    // The three labels and the published flag are copied as given for use after
                    // this screen.
                    appStorage.setSubjectiveLabel(examResult.getSubjectiveLabel());
                    appStorage.setObjectiveLabel(examResult.getObjectiveLabel());
                    appStorage.setPracticalLabel(examResult.getPracticalLabel());

                    appStorage.setResultPublished(examResult.getIsResultPublish());

                    // Shift, version and section come from appStorage as they stand at this
                    // moment. If the user has not picked section and shift again after changing
                    // the class, none is sent for them.
                    getCourse(appStorage.getAcademicYearId(),examResult.getExamID(), appStorage.getShiftID(), appStorage.getVersionID(),
                            appStorage.getSectionID(),()->{
                                initCourseSpinner(appStorage.getCourseResults());
                            });
                }
            });
        });

    }

    /**
     * Builds the course dropdown; a pick stores the course's ID, its three exam marks, its three
     * part flags and the grade-entry flag that the load button checks.
     */
    private void initCourseSpinner(List<CourseTeacherExamResult> courseTeacherExamResultList){
        courseAdapter = new ArrayAdapter<CourseTeacherExamResult>(getApplicationContext(), R.layout.spinner_item, courseTeacherExamResultList);
        courseDropdown.setClickable(true);
        courseDropdown.setAdapter(courseAdapter);
        courseDropdown.setOnItemClickListener((parent, view, position, id) -> {
            String name = String.valueOf(parent.getItemAtPosition(position));
            courseDropdown.setTextColor(getResources().getColor(R.color.astute));
            // Every course with the clicked name overwrites the stored values, so with duplicate
            // names the last match wins.
            courseTeacherExamResultList.forEach(result->{
                if(result.getCourseName().equals(name)){
                    appStorage.setCourseName(result.getCourseName());
                    appStorage.setCourseId(result.getCourseID());
                    appStorage.setSubjectiveExamMark(result.getSubjectiveExamMark());
                    appStorage.setObjectiveExamMark(result.getObjectiveExamMark());
                    appStorage.setPracticalExamMark(result.getPracticalExamMark());

                    appStorage.setSubjective(result.getIsSubJective());
                    appStorage.setObjective(result.getIsObjective());
                    appStorage.setPractical(result.getIsPractical());
                    appStorage.setGradeEntry(result.getIsGradeEntry());
                }
            });
        });
    }

    /**
     * Requests every academic year; only a successful answer with at least one year stores its
     * active years and runs the callback.
     */
    private void getAcademicYear(ApiCallAction onApiCallAction) {
        String token = sharedpreferences.getString("tokenKey","");
        userApiService.GetAcademicYear(token).enqueue(new Callback<AcademicYearResponse>() {
            @Override
            public void onResponse(Call<AcademicYearResponse> call, Response<AcademicYearResponse> response) {
                if(response.isSuccessful()){
                    academicYearResponse = response.body();
                    // Any other answer leaves the year dropdown unbuilt and shows no message.
                    if(academicYearResponse.getIsSuccess()) {
                        if(academicYearResponse.getResultList().size()>=1) {
                            academicYears = academicYearResponse.getResultList();
                            // Example: three years with only the second active gives a year
                            // dropdown holding that single year.
                            academicYears.forEach(academicYearResult -> {
                                if (academicYearResult.getIsActive()) {
                                    currentYearResults.add(academicYearResult);
                                }
                                // The same list is passed on every pass of the loop, so after the
                                // loop appStorage holds all active years.
                                appStorage.setAcademicYears(currentYearResults);
                            });
                            // Runs once, after the whole list has been filtered.
                            onApiCallAction.onSuccess();
                        }
                    }
                }
            }

            // A network failure is ignored: nothing is stored, the callback is not run and no
            // message appears; the other requests below behave the same way.
            @Override
            public void onFailure(Call<AcademicYearResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the version list, which does not depend on year or class; it is requested again each
     * time a year is picked.
     */
    private void getVersion(ApiCallAction onApiCallAction){
        String token = sharedpreferences.getString("tokenKey","");
        userApiService.GetVersion(token).enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {

                // Retrofit gives a null body for a non-2xx answer, so the null check below also
                // covers error statuses here.
                versionResponse = response.body();
                if(versionResponse != null && versionResponse.getIsSuccess()) {
                    // An empty list stores nothing and runs no callback, so the version dropdown
                    // keeps whatever it held before.
                    if (versionResponse.getResultList().size() >= 1) {
                        versionResults = versionResponse.getResultList();
                        appStorage.setVersionResults(versionResponse.getResultList());
                        onApiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the classes of the given year; only a successful, non-null, non-empty answer stores
     * them and builds the class dropdown.
     */
    private void getClasses(Integer year, ApiCallAction onApiCallAction){
        String token = sharedpreferences.getString("tokenKey","");
        userApiService.GetClassByTeacher(token,year).enqueue(new Callback<ClassResponse>() {
            @Override
            public void onResponse(Call<ClassResponse> call, Response<ClassResponse> response) {
                if(response.isSuccessful()) {
                    classResponse = response.body();
                    if(classResponse!=null) {
                        if (classResponse.getIsSuccess()) {
                            if (classResponse.getResultList().size() > 0) {

                                // The class field, checked by the load button, is only ever
                                // replaced by a non-empty list.
                                classResults = classResponse.getResultList();
                                appStorage.setClassResults(classResponse.getResultList());
                                onApiCallAction.onSuccess();
                            }

                        }
                    }

                }


            }

            @Override
            public void onFailure(Call<ClassResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads sections for year and class; only a successful, non-empty answer stores them and
     * rebuilds the section dropdown, otherwise the callback is not run and the dropdown keeps its
     * earlier adapter.
     */
    private void getSection(Integer year,Integer classId, ApiCallAction onApiCallAction){
        String token = sharedpreferences.getString("tokenKey","");
        userApiService.GetSectionByTeacher(token,year,classId).enqueue(new Callback<SectionResponse>() {
            @Override
            public void onResponse(Call<SectionResponse> call, Response<SectionResponse> response) {
                if(response.isSuccessful()) {
                    sectionResponse = response.body();
                    if(sectionResponse.getIsSuccess()) {
                        if (sectionResponse.getResultList().size() > 0) {
                            sectionResults = sectionResponse.getResultList();
                            appStorage.setSectionResults(sectionResponse.getResultList());
                            onApiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SectionResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads shifts for year and class; a non-empty successful answer stores them and rebuilds the
     * shift dropdown.
     */
    private void getShift(Integer year,Integer classId, ApiCallAction onApiCallAction){
        String token = sharedpreferences.getString("tokenKey","");
        userApiService.GetShiftByTeacher(token,year,classId).enqueue(new Callback<ShiftResponse>() {
            @Override
            public void onResponse(Call<ShiftResponse> call, Response<ShiftResponse> response) {
                if(response.isSuccessful()) {
                    shiftResponse = response.body();
                    if(shiftResponse!=null) {
                        if (shiftResponse.getIsSuccess() && shiftResponse.getResultList().size() > 0) {
                            shiftResults = shiftResponse.getResultList();
                            appStorage.setShiftResults(shiftResponse.getResultList());
                            onApiCallAction.onSuccess();
                        }else {

                            shiftResults = shiftResponse.getResultList();
                            appStorage.setShiftResults(new ArrayList<>());

                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<ShiftResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads groups for year and class; anything but a successful, non-null answer stores an empty
     * group list, which leads the class handler to load exams with group 0.
     */
    private void getGroup(Integer academicYearId,Integer classId, ApiCallAction onApiCallAction){
        String token = sharedpreferences.getString("tokenKey","");
        userApiService.GetGroupByTeacher(token,academicYearId,classId).enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(Call<GroupResponse> call, Response<GroupResponse> response) {
                if(response.isSuccessful()) {
                    groupResponse = response.body();
                    if (groupResponse!=null && groupResponse.getIsSuccess()) {
                        groupResults = groupResponse.getResultList();
                        appStorage.setGroupResults(groupResponse.getResultList());
                    }else {
                        appStorage.setGroupResults(new ArrayList<>());
                    }
                }else {
                    appStorage.setGroupResults(new ArrayList<>());
                }
                    // Runs after every HTTP answer, error status included, so the exam chain
                    // always continues; only a network failure stops it.
                    onApiCallAction.onSuccess();
            }

            @Override
            public void onFailure(Call<GroupResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads exams for year, class and group, where group 0 stands for a class without groups.
     */
    private void getExam(Integer academicYearId,Integer classId,Integer groupId,ApiCallAction onApiCallAction){
        String token = sharedpreferences.getString("tokenKey","");
        userApiService.GetExam(token,academicYearId,classId,groupId).enqueue(new Callback<ExamResponse>() {
            @Override
            public void onResponse(Call<ExamResponse> call, Response<ExamResponse> response) {
                if(response.isSuccessful()) {
                    examResponse = response.body();
                    if(examResponse!=null) {
                        if (examResponse.getIsSuccess()) {
                            if (examResponse.getResultList().size() > 0) {
                                examResults = examResponse.getResultList();
                                appStorage.setExamResults(examResponse.getResultList());

                                // Logs the exam list under the tag "response" as JSON.
                                Log.d("response",gson.toJson(examResults));

                                // Builds the exam dropdown from the list just stored.
                                onApiCallAction.onSuccess();
                            } else {
                                // No exams empties the exam list, and no exam of an earlier class
                                // or group stays stored.
                                examResults = examResponse.getResultList();
                                appStorage.setExamId(null);
                                appStorage.setExamResults(examResults);
                                // Also runs for an empty list, so the exam dropdown is rebuilt
                                // with nothing in it.
                                onApiCallAction.onSuccess();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ExamResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the courses of one exam, filtered by the year, shift, version and section passed in,
     * any of which may be null.
     */
    private void getCourse(Integer academicYearId,Integer examId, Integer shiftId,Integer versionId,
                           Integer sectionId,ApiCallAction onApiCallAction){
        String token = sharedpreferences.getString("tokenKey","");
        userApiService.GetCourseByTeacherForExam(token,academicYearId,examId,shiftId,versionId,sectionId).enqueue(new Callback<CourseTeacherExamResponse>() {
            @Override
            public void onResponse(Call<CourseTeacherExamResponse> call, Response<CourseTeacherExamResponse> response) {
                if(response.isSuccessful()) {
                    courseResponse = response.body();
                    if(courseResponse!=null) {
                        // Only a successful, non-empty answer stores the courses and builds the
                        // course dropdown.
                        if (courseResponse.getIsSuccess() && courseResponse.getResultList().size() > 0) {
                            courseResults = courseResponse.getResultList();
                            appStorage.setCourseResults(courseResponse.getResultList());
                            onApiCallAction.onSuccess();
                        }else {
                            appStorage.setCourseResults(new ArrayList<>());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CourseTeacherExamResponse> call, Throwable t) {

            }
        });
    }



    /**
     * Loads the grades of a class; a successful, non-empty answer stores the list and sets the
     * grade subjective mark.
     */
    private void getGrade(Integer classId, ApiCallAction onApiCallAction){
        String token = sharedpreferences.getString("tokenKey","");
        userApiService.GetGrade(token,classId).enqueue(new Callback<GradeResponse>() {
            @Override
            public void onResponse(Call<GradeResponse> call, Response<GradeResponse> response) {
                if(response.isSuccessful()) {
                    gradeResponse = response.body();
                    if(gradeResponse!=null) {
                        if (gradeResponse.getIsSuccess()) {
                            if (gradeResponse.getResultList().size() > 0) {
                                gradeResults = gradeResponse.getResultList();
                                appStorage.setGradeResults(gradeResponse.getResultList());

                                // Each pass overwrites the same stored value, so only the last
                                // grade's upper percentage remains; intValue drops any fraction,
                                // e.g. a last entry of 79.9 is stored as 79.0.
                                for(int i=0;i<gradeResponse.getResultList().size();i++){
                                    GradeResult gradeResult = gradeResponse.getResultList().get(i);
                                    appStorage.setGradeSubjectiveMark((double) gradeResult.getUpperPercentage().intValue());
                                }

                                // The class handler passes an empty callback, so this step does
                                // nothing there.
                                onApiCallAction.onSuccess();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<GradeResponse> call, Throwable t) {

            }
        });
    }

}
