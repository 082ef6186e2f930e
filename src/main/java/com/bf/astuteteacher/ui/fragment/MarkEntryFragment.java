/*
 * Drives a chain of dropdowns where a teacher picks academic year, version, class, section, shift,
 * optional group, exam and course, then opens mark or grade entry. Each pick writes its name and
 * ID into the shared appStorage and starts Retrofit requests for the next level. Each request's
 * callback stores the list it got, then builds the next dropdown's adapter from storage. Years
 * load in onCreateView; a year pick loads classes and versions; a class pick loads grades,
 * sections, shifts and groups; and the group answer decides whether exams are requested with a
 * group ID or with 0. An exam pick loads courses using the section, shift and version IDs already
 * in storage, and the load button then opens one of two activities chosen by the picked course's
 * grade-entry flag.
 */
package com.bf.astuteteacher.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bf.astuteteacher.ui.activity.GradeEntryActivity;
import com.bf.astuteteacher.ui.activity.MarkEntryDetailsActivity;
import com.bf.astuteteacher.ui.base.BaseFragment;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkEntryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Local copies of the last successful answers. The dropdown adapters are built from the lists
     * in appStorage, and the load button reads only classResults and examResults from here.
     * Because these start empty, the button stays blocked until a class list and an exam list have
     * arrived.
     */
    List<AcademicYearResult> academicYears = new ArrayList<>();
    List<ClassResult> classResults = new ArrayList<>();
    List<SectionResult> sectionResults = new ArrayList<>();
    List<ShiftResult> shiftResults = new ArrayList<>();
    List<GroupResult> groupResults = new ArrayList<>();
    List<VersionResult> versionResults = new ArrayList<>();
    List<ExamResult> examResults = new ArrayList<>();
    List<CourseTeacherExamResult> courseResults = new ArrayList<>();
    List<GradeResult> gradeResults = new ArrayList<>();
    List<AcademicYearResult> currentYearResults = new ArrayList<>();
    View view;
    /**
     * Each dropdown gets an adapter and an item listener only once its list has arrived. Until
     * then it has no adapter, so there is nothing to pick.
     */
    AutoCompleteTextView yearDropdown, versionDropdown, classDropdown, sectionDropdown, shiftDropdown, groupDropdown, examDropdown, courseDropdown;
    ArrayAdapter<AcademicYearResult> yearAdapter;
    ArrayAdapter<VersionResult> versionAdapter;
    ArrayAdapter<ClassResult> classAdapter;
    ArrayAdapter<SectionResult> sectionAdapter;
    ArrayAdapter<ShiftResult> shiftAdapter;
    ArrayAdapter<GroupResult> groupAdapter;
    ArrayAdapter<ExamResult> examAdapter;
    ArrayAdapter<CourseTeacherExamResult> courseAdapter, fetchCourseAdapter;
    MaterialButton loadBtn;
    TextInputLayout groupLayout;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that holds tokenKey. Every request reads the token
     * again when it is built, so a token saved there later is used by the next request.
     */
    public static final String MyPREFERENCES = "UserInformation";
    Gson gson = new Gson();
    UserApiService userApiService;
    /**
     * Last parsed body of each request. Each is replaced on every server answer, including answers
     * that then fail the success or size check.
     */
    private AcademicYearResponse academicYearResponse;
    private GradeResponse gradeResponse;
    private VersionResponse versionResponse;
    private ClassResponse classResponse;
    private SectionResponse sectionResponse;
    private ShiftResponse shiftResponse;
    private GroupResponse groupResponse;
    private ExamResponse examResponse;
    private CourseTeacherExamResponse courseResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_mark_entry, container, false);


        // requireActivity throws if the fragment is not attached. onCreateView runs while it is
        // attached, so the preferences are in place before any request reads the token.
        sharedpreferences = requireActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // Must be set before getAcademicYear below, since every request method calls through this
        // service.
        userApiService = UrlLists.getTeacherService();

        yearDropdown = view. findViewById(R.id.autoCompleteYear);
        versionDropdown = view. findViewById(R.id.autoCompleteVersion);
        classDropdown = view. findViewById(R.id.autoCompleteClass);
        sectionDropdown = view. findViewById(R.id.autoCompleteSection);
        shiftDropdown = view. findViewById(R.id.autoCompleteShift);
        groupDropdown = view. findViewById(R.id.autoCompleteGroup);
        groupLayout = (TextInputLayout) view. findViewById(R.id.groupLayout);
        examDropdown = view. findViewById(R.id.autoCompleteExam);
        courseDropdown = view. findViewById(R.id.autoCompleteCourse);
        loadBtn = view.findViewById(R.id.loadBtnMark);
        loadBtn.setOnClickListener(view -> {
            // Classes and exams are checked in this fragment's own lists, but courses are checked
            // in storage. getCourse stores an empty list when the server returns none, so an exam
            // with no courses blocks the button. A course must also be picked since the last year,
            // class, group or exam pick, each of which clears the stored course.
            if (classResults.isEmpty() || examResults.isEmpty() || appStorage.getCourseResults().isEmpty() || appStorage.getCourseId() == null) {
                Toast.makeText(getContext(), "Please provide the exam and course info", Toast.LENGTH_SHORT).show();
            } else {
                // The grade-entry flag is written only when a course is picked in
                // initCourseSpinner. So it belongs to the course picked last: true opens grade
                // entry, and false opens mark entry.
                if (appStorage.getGradeEntry()){
                    startActivity(new Intent(getContext(), GradeEntryActivity.class));
                }else {
                    startActivity(new Intent(getContext(), MarkEntryDetailsActivity.class));
                }

            }
        });

        // The callback reads the list back from storage rather than from the answer.
        // getAcademicYear runs it only when at least one year came back, so with no years the year
        // dropdown never gets an adapter.
        getAcademicYear(()->{
            initYearSpinner(appStorage.getAcademicYears());
        });
        return view;
    }

    /**
     * Wires the year dropdown. Picking a year resets every later dropdown's text and starts the
     * class and version requests. This and the init methods below return at once when the answer
     * comes after the user left the screen, as there is no context to build the adapter on.
     */
    private void initYearSpinner(List<AcademicYearResult> results) {
        if (getContext() == null) return;
        yearAdapter = new ArrayAdapter<AcademicYearResult>(getContext(), R.layout.spinner_item, results);
        yearDropdown.setClickable(true);
        yearDropdown.setAdapter(yearAdapter);
        yearDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            // The picked item's string form is compared with each result's name. A result whose
            // string form differs from its name matches nothing, and no ID is stored for it. When
            // two results share a name, every match runs and the last one's IDs stay in storage.
            String item = String.valueOf(adapterView.getItemAtPosition(i));
            // Only the shown text and the stored course are reset here. IDs already in appStorage
            // for version, class, section, shift, group and exam stay as they were until a new
            // pick overwrites them.
            versionDropdown.setText("Select Version");
            // Black marks a reset placeholder and the astute color marks a made choice; every
            // listener below uses the same scheme.
            versionDropdown.setTextColor(getResources().getColor(R.color.black));
            classDropdown.setText("Select Class");
            classDropdown.setTextColor(getResources().getColor(R.color.black));
            sectionDropdown.setText("Select Section");
            sectionDropdown.setTextColor(getResources().getColor(R.color.black));
            shiftDropdown.setText("Select Shift");
            shiftDropdown.setTextColor(getResources().getColor(R.color.black));
            groupDropdown.setText("Select Group");
            groupDropdown.setTextColor(getResources().getColor(R.color.black));
            examDropdown.setText("Select Exam");
            examDropdown.setTextColor(getResources().getColor(R.color.black));
            courseDropdown.setText("Select Course");
            courseDropdown.setTextColor(getResources().getColor(R.color.black));
            appStorage.setCourseId(null);

            yearDropdown.setTextColor(getResources().getColor(R.color.astute));
            // The group box stays hidden until a class pick's group answer shows that the class
            // has groups.
            groupLayout.setVisibility(View.GONE);

            results.forEach(g -> {
                if (g.getAcademicName().equals(item)) {
                    appStorage.setAcademicYearName(g.getAcademicName());
                    appStorage.setAcademicYearId(g.getAcademicYearID());
                    // Classes and versions are requested in parallel and may answer in either
                    // order. Versions don't depend on the year, yet they are fetched again on
                    // every year pick, and each answer replaces the adapter along with its
                    // listener.
                    getClasses(g.getAcademicYearID(), ()->{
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
     * Stores the version pick and fetches nothing. The version ID is read from storage only when
     * an exam is picked, where it goes into the course request. A version picked after the exam
     * therefore leaves the course list unchanged until an exam is picked again.
     */
    private void initVersionSpinner(List<VersionResult> results) {
        if (getContext() == null) return;
        versionAdapter = new ArrayAdapter<VersionResult>(getContext(), R.layout.spinner_item, results);
        versionDropdown.setClickable(true);
        versionDropdown.setAdapter(versionAdapter);
        versionDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            String item = String.valueOf(adapterView.getItemAtPosition(i));
            versionDropdown.setTextColor(getResources().getColor(R.color.astute));
            results.forEach(g -> {
                if (g.getVersionName().equals(item)) {
                    appStorage.setVersionName(g.getVersionName());
                    appStorage.setVersionID(g.getVersionID());
                }
            });
        });
    }

    /**
     * A class pick resets the text of the section through course dropdowns and clears the stored
     * course. It then starts four independent requests whose answers may arrive in any order.
     */
    private void initClassSpinner(List<ClassResult> results) {
        if (getContext() == null) return;
        classAdapter = new ArrayAdapter<ClassResult>(getContext(), R.layout.spinner_item, results);
        classDropdown.setClickable(true);
        classDropdown.setAdapter(classAdapter);
        classDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            String item = String.valueOf(adapterView.getItemAtPosition(i));
            sectionDropdown.setText("Select Section");
            sectionDropdown.setTextColor(getResources().getColor(R.color.black));
            shiftDropdown.setText("Select Shift");
            shiftDropdown.setTextColor(getResources().getColor(R.color.black));
            groupDropdown.setText("Select Group");
            groupDropdown.setTextColor(getResources().getColor(R.color.black));
            examDropdown.setText("Select Exam");
            examDropdown.setTextColor(getResources().getColor(R.color.black));
            courseDropdown.setText("Select Course");
            courseDropdown.setTextColor(getResources().getColor(R.color.black));
            appStorage.setCourseId(null);

            classDropdown.setTextColor(getResources().getColor(R.color.astute));
            results.forEach(g -> {
                if (g.getClassName().equals(item)) {
                    appStorage.setClassName(g.getClassName());
                    appStorage.setClassID(g.getClassID());

                    // Grades are fetched only for what getGrade writes into storage, so the
                    // callback has nothing to do.
                    getGrade(g.getClassID(), ()->{

                    });
                    // Section, shift and group requests take the year ID from storage, that is the
                    // year picked last. The stored ID is the one written by the year pick that
                    // loaded these classes, unless a different year has been picked since.
                    getSection(appStorage.getAcademicYearId(), g.getClassID(), ()->{
                        initSectionSpinner(appStorage.getSectionResults());
                    });
                    getShift(appStorage.getAcademicYearId(), g.getClassID(), ()->{
                        initShiftSpinner(appStorage.getShiftResults());
                    });
                    // getGroup runs this callback on every server answer and stores an empty list
                    // when the answer is unsuccessful, so one branch here always runs. With
                    // groups, the exam request waits for a group pick. Without groups, exams are
                    // requested at once with group ID 0. A network failure runs neither branch.
                    getGroup(appStorage.getAcademicYearId(), g.getClassID(), ()->{
                        if (appStorage.getGroupResults().size() > 0){
                            groupLayout.setVisibility(View.VISIBLE);
                            initGroupSpinner(appStorage.getGroupResults());
                        }else {
                            groupLayout.setVisibility(View.GONE);
                            getExam(appStorage.getAcademicYearId(), appStorage.getClassID(), 0,()->{
                                initExamSpinner(appStorage.getExamResults());
                            });
                        }
                    });
                }
            });
        });
    }

    /**
     * Stores the section pick only. It reaches the course request when an exam is picked next.
     */
    private void initSectionSpinner(List<SectionResult> results) {
        if (getContext() == null) return;
        sectionAdapter = new ArrayAdapter<SectionResult>(getContext(), R.layout.spinner_item, results);
        sectionDropdown.setClickable(true);
        sectionDropdown.setAdapter(sectionAdapter);
        sectionDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            String item = String.valueOf(adapterView.getItemAtPosition(i));
            sectionDropdown.setTextColor(getResources().getColor(R.color.astute));
            results.forEach(g -> {
                if (g.getSectionName().equals(item)) {
                    appStorage.setSectionName(g.getSectionName());
                    appStorage.setSectionID(g.getSectionID());
                }
            });
        });
    }

    /**
     * Stores the shift pick. When a later class's shift answer is empty, getShift skips the
     * callback, so this adapter, its listener and its captured list stay from the earlier class.
     */
    private void initShiftSpinner(List<ShiftResult> results) {
        if (getContext() == null) return;
        shiftAdapter = new ArrayAdapter<ShiftResult>(getContext(), R.layout.spinner_item, results);
        shiftDropdown.setClickable(true);
        shiftDropdown.setAdapter(shiftAdapter);
        shiftDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            String item = String.valueOf(adapterView.getItemAtPosition(i));
            shiftDropdown.setTextColor(getResources().getColor(R.color.astute));
            results.forEach(g -> {
                if (g.getShiftName().equals(item)) {
                    appStorage.setShiftName(g.getShiftName());
                    appStorage.setShiftID(g.getShiftID());
                }
            });
        });
    }

    /**
     * A group pick clears the exam and course text and the stored course, then requests exams for
     * the group. The exam adapter is replaced when that answer arrives.
     */
    private void initGroupSpinner(List<GroupResult> results) {
        if (getContext() == null) return;
        groupAdapter = new ArrayAdapter<GroupResult>(getContext(), R.layout.spinner_item, results);
        groupDropdown.setClickable(true);
        groupDropdown.setAdapter(groupAdapter);
        groupDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            String item = String.valueOf(adapterView.getItemAtPosition(i));
            examDropdown.setText("Select Exam");
            examDropdown.setTextColor(getResources().getColor(R.color.black));
            courseDropdown.setText("Select Course");
            courseDropdown.setTextColor(getResources().getColor(R.color.black));
            appStorage.setCourseId(null);

            groupDropdown.setTextColor(getResources().getColor(R.color.astute));
            results.forEach(g -> {
                if (g.getGroupName().equals(item)) {
                    appStorage.setGroupName(g.getGroupName());
                    appStorage.setGroupID(g.getGroupID());
                    getExam(appStorage.getAcademicYearId(), appStorage.getClassID(), g.getGroupID(),()->{
                        initExamSpinner(appStorage.getExamResults());
                    });
                }
            });
        });
    }

    /**
     * An exam pick stores the exam's labels and publish flag, turns the flag on when the last
     * entry day has passed, then requests the courses for the exam.
     */
    private void initExamSpinner(List<ExamResult> results) {
        if (getContext() == null) return;
        examAdapter = new ArrayAdapter<ExamResult>(getContext(), R.layout.spinner_item, results);
        examDropdown.setClickable(true);
        examDropdown.setAdapter(examAdapter);
        examDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            String item = String.valueOf(adapterView.getItemAtPosition(i));
            courseDropdown.setText("Select Course");
            courseDropdown.setTextColor(getResources().getColor(R.color.black));
            appStorage.setCourseId(null);

            examDropdown.setTextColor(getResources().getColor(R.color.astute));
            results.forEach(g -> {
                if (g.getExamName().equals(item)) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Only the days are compared below, so entry stays open through the whole last
                    // entry day.
                    Date todayDate = Date.from(Instant.now());
                    System.out.println("todayDate " + dateFormat.format(todayDate));

                    appStorage.setExamName(g.getExamName());
                    appStorage.setExamId(g.getExamID());
                    appStorage.setSubjectiveLabel(g.getSubjectiveLabel());
                    appStorage.setObjectiveLabel(g.getObjectiveLabel());
                    appStorage.setPracticalLabel(g.getPracticalLabel());
                    // The server's publish flag is stored first, so the date check below can only
                    // turn it on and never off.
                    appStorage.setResultPublished(g.getIsResultPublish());
                    try {
                        // DateFormat.parse reads from the start of the string and ignores trailing
                        // text, so a value with a time after the date still parses. A value that
                        // does not begin with a date throws ParseException, which is only printed,
                        // and the server's flag stays as stored.
                        Date lastEntryDate = dateFormat.parse(g.getLastMarkEntryDate());
                        if (lastEntryDate != null) {
                            System.out.println("lastEntryDate " + dateFormat.format(lastEntryDate));
                            // Past the last mark entry date, treat the result as published
                            if (dateFormat.format(todayDate).compareTo(dateFormat.format(lastEntryDate)) > 0) {
                                System.out.println("true");
                                appStorage.setResultPublished(true);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The shift, version and section IDs are read from storage at this moment.
                    // Picks made in those dropdowns after the exam do not reach the course list,
                    // and any of them never picked is passed as whatever storage holds.
                    getCourse(appStorage.getAcademicYearId(), g.getExamID(), appStorage.getShiftID(), appStorage.getVersionID(), appStorage.getSectionID(),()->{
                        initCourseSpinner(appStorage.getCourseResults());
                    });
                }
            });
        });
    }

    /**
     * Stores the course with its exam marks, its part flags and its grade-entry flag. This is the
     * only place in this class that sets a non-null course ID, which the load button requires.
     */
    private void initCourseSpinner(List<CourseTeacherExamResult> results) {
        if (getContext() == null) return;
        courseAdapter = new ArrayAdapter<CourseTeacherExamResult>(getContext(), R.layout.spinner_item, results);
        courseDropdown.setClickable(true);
        courseDropdown.setAdapter(courseAdapter);
        courseDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            String item = String.valueOf(adapterView.getItemAtPosition(i));
            courseDropdown.setTextColor(getResources().getColor(R.color.astute));
            results.forEach(g -> {
                if (g.getCourseName().equals(item)) {
                    appStorage.setCourseName(g.getCourseName());
                    appStorage.setCourseId(g.getCourseID());
                    appStorage.setSubjectiveExamMark(g.getSubjectiveExamMark());
                    appStorage.setObjectiveExamMark(g.getObjectiveExamMark());
                    appStorage.setPracticalExamMark(g.getPracticalExamMark());
                    appStorage.setSubjective(g.getIsSubJective());
                    appStorage.setObjective(g.getIsObjective());
                    appStorage.setPractical(g.getIsPractical());
                    // This flag decides, when the load button is pressed, whether
                    // GradeEntryActivity or MarkEntryDetailsActivity opens.
                    appStorage.setGradeEntry(g.getIsGradeEntry());
                }
            });
        });
    }

    /**
     * Reads the token from preferences, using an empty string when none is saved, and queues the
     * call on Retrofit. The callback runs only for a successful answer holding at least one year.
     * A network failure does nothing, so the year dropdown stays unbound.
     */
    private void getAcademicYear(final ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");

        Call<AcademicYearResponse> call = userApiService.GetAcademicYear(token);
        call.enqueue(new Callback<AcademicYearResponse>() {
            @Override
            public void onResponse(Call<AcademicYearResponse> call, Response<AcademicYearResponse> response) {
                if (response.isSuccessful()) {
                    academicYearResponse = response.body();
                    if (academicYearResponse.getIsSuccess() && academicYearResponse.getResultList().size() >= 1) {
                        academicYears = academicYearResponse.getResultList();

                        Log.d("info", gson.toJson(academicYears));

                        // Only years flagged active go into currentYearResults, the list the year
                        // dropdown shows. The same list object is handed to storage on every pass,
                        // so storage ends up holding all active years. It starts empty on each
                        // answer, so a view made again shows each year once.
                        currentYearResults = new ArrayList<>();
                        academicYears.forEach(a -> {
                            if (a.getIsActive()) {
                                currentYearResults.add(a);
                            }
                            appStorage.setAcademicYears(currentYearResults);
                        });
                        // Runs once per answer, after storage already holds the active years, so
                        // the callback can read them back.
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<AcademicYearResponse> call, Throwable t) {
            }
        });

    }

    /**
     * The version list takes no year or class. The callback runs only when the body is non-null,
     * successful and not empty; otherwise storage keeps the earlier versions and the dropdown
     * keeps its earlier adapter.
     */
    private void getVersion(final ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");

        Call<VersionResponse> versionResponseCall = userApiService.GetVersion(token);
        versionResponseCall.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                versionResponse = response.body();
                if (versionResponse != null && versionResponse.getIsSuccess() && versionResponse.getResultList().size() >= 1) {
                    versionResults = versionResponse.getResultList();
                    appStorage.setVersionResults(versionResponse.getResultList());
                    apiCallAction.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the classes this teacher has in the given year. With no classes the callback is
     * skipped: the class dropdown keeps the previous year's adapter, and classResults keeps its
     * old list, which the load button checks.
     */
    private void getClasses(Integer academicYearId, final ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");

        Call<ClassResponse> classResponseCall = userApiService.GetClassByTeacher(token, academicYearId);

        classResponseCall.enqueue(new Callback<ClassResponse>() {
            @Override
            public void onResponse(Call<ClassResponse> call, Response<ClassResponse> response) {
                if (response.isSuccessful()) {
                    classResponse = response.body();
                    if (classResponse != null && classResponse.getIsSuccess() && classResponse.getResultList().size() > 0) {
                        classResults = classResponse.getResultList();
                        appStorage.setClassResults(classResponse.getResultList());
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Follows the getClasses pattern: on an unsuccessful or empty answer, storage and the section
     * dropdown keep the previous class's sections.
     */
    private void getSection(Integer academicYearId, Integer classId, final ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");

        Call<SectionResponse> sectionResponseCall = userApiService.GetSectionByTeacher(token, academicYearId, classId);
        sectionResponseCall.enqueue(new Callback<SectionResponse>() {
            @Override
            public void onResponse(Call<SectionResponse> call, Response<SectionResponse> response) {
                if (response.isSuccessful()) {
                    sectionResponse = response.body();
                    if (sectionResponse.getIsSuccess() && sectionResponse.getResultList().size() > 0) {
                        sectionResults = sectionResponse.getResultList();
                        appStorage.setSectionResults(sectionResponse.getResultList());
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<SectionResponse> call, Throwable t) {

            }
        });
    }

    /**
     * On a successful answer, an empty or failed result stores an empty list but skips the
     * callback. The dropdown then keeps its earlier adapter while the shift list in storage is
     * empty.
     */
    private void getShift(Integer academicYearId, Integer classId, final ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");

        Call<ShiftResponse> shiftResponseCall = userApiService.GetShiftByTeacher(token, academicYearId, classId);
        shiftResponseCall.enqueue(new Callback<ShiftResponse>() {
            @Override
            public void onResponse(Call<ShiftResponse> call, Response<ShiftResponse> response) {
                if (response.isSuccessful()) {
                    shiftResponse = response.body();
                    if (shiftResponse != null) {
                        if (shiftResponse.getIsSuccess() && shiftResponse.getResultList().size() > 0) {
                            shiftResults = shiftResponse.getResultList();
                            appStorage.setShiftResults(shiftResponse.getResultList());
                            apiCallAction.onSuccess();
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
     * Unlike the other loaders, this one stores an empty list and still calls back on an
     * unsuccessful HTTP status or a failed body. The class listener relies on that callback to
     * decide whether to request exams without a group.
     */
    private void getGroup(Integer academicYearId, Integer classId, final ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");

        Call<GroupResponse> groupResponseCall = userApiService.GetGroupByTeacher(token, academicYearId, classId);
        groupResponseCall.enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(Call<GroupResponse> call, Response<GroupResponse> response) {
                if (response.isSuccessful()) {
                    groupResponse = response.body();
                    if (groupResponse != null && groupResponse.getIsSuccess()) {
                        groupResults = groupResponse.getResultList();
                        appStorage.setGroupResults(groupResponse.getResultList());
                    } else {
                        appStorage.setGroupResults(new ArrayList<>());
                    }
                } else {
                    appStorage.setGroupResults(new ArrayList<>());
                }

                apiCallAction.onSuccess();
            }

            @Override
            public void onFailure(Call<GroupResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Group ID 0 is what the class listener sends for a class without groups. The callback runs
     * for any successful body, including an empty list, so the exam dropdown is rebuilt either
     * way.
     */
    private void getExam(Integer academicYearId, Integer classId, Integer groupId, final ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        Call<ExamResponse> examResponseCall = userApiService.GetExam(token, academicYearId, classId, groupId);
        examResponseCall.enqueue(new Callback<ExamResponse>() {
            @Override
            public void onResponse(Call<ExamResponse> call, Response<ExamResponse> response) {
                if (response.isSuccessful()) {
                    examResponse = response.body();
                    if (examResponse != null && examResponse.getIsSuccess()) {
                        // An empty exam list empties the exam dropdown too, and no exam of an
                        // earlier class or group stays stored.
                        if (examResponse.getResultList().size() > 0) {
                            examResults = examResponse.getResultList();
                            appStorage.setExamResults(examResponse.getResultList());
                            Log.d("response", gson.toJson(examResults));
                            apiCallAction.onSuccess();
                        } else {
                            examResults = examResponse.getResultList();
                            appStorage.setExamId(null);
                            appStorage.setExamResults(examResults);
                            apiCallAction.onSuccess();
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
     * Requests the courses of one exam, filtered by shift, version and section. Only a non-empty
     * successful answer runs the callback that rebuilds the course dropdown. Otherwise the
     * dropdown keeps its old adapter and listener while the course list in storage is emptied.
     */
    private void getCourse(Integer academicYearId, Integer examId, Integer shiftId, Integer versionID, Integer sectionID, final ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");

        Call<CourseTeacherExamResponse> courseTeacherExamResponseCall = userApiService.GetCourseByTeacherForExam(token, academicYearId, examId, shiftId, versionID, sectionID);
        courseTeacherExamResponseCall.enqueue(new Callback<CourseTeacherExamResponse>() {
            @Override
            public void onResponse(Call<CourseTeacherExamResponse> call, Response<CourseTeacherExamResponse> response) {
                if (response.isSuccessful()) {
                    courseResponse = response.body();
                    if (courseResponse != null) {
                        if (courseResponse.getIsSuccess() && courseResponse.getResultList().size() > 0) {
                            courseResults = courseResponse.getResultList();
                            appStorage.setCourseResults(courseResponse.getResultList());
                            apiCallAction.onSuccess();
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
     * Stores the class's grade list. The loop writes setGradeSubjectiveMark once per grade, so the
     * value left in storage is the last grade's upper percentage cut to a whole number: a last
     * upper percentage of 79.5 stores 79.0.
     */
    private void getGrade(Integer classId, final ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");

        Call<GradeResponse> gradeResponseCall = userApiService.GetGrade(token, classId);
        gradeResponseCall.enqueue(new Callback<GradeResponse>() {
            @Override
            public void onResponse(Call<GradeResponse> call, Response<GradeResponse> response) {
                if (response.isSuccessful()) {
                    gradeResponse = response.body();
                    if (gradeResponse != null) {
                        if (gradeResponse.getIsSuccess() && gradeResponse.getResultList().size() > 0) {
                            gradeResults = gradeResponse.getResultList();
                            appStorage.setGradeResults(gradeResponse.getResultList());
                            for (int i = 0; i < gradeResponse.getResultList().size(); i++) {
                                GradeResult result = gradeResponse.getResultList().get(i);
                                appStorage.setGradeSubjectiveMark((double) result.getUpperPercentage().intValue());
                            }

                            // Runs only when at least one grade came back; the class listener
                            // passes an empty callback, so this has no further effect there.
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GradeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Clicks on the load button go to the lambda set in onCreateView, so this handler required by
     * View.OnClickListener does nothing.
     */
    @Override
    public void onClick(View view) {
    }
}
