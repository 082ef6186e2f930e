/*
 * Lets a teacher pick a file, upload it, describe it and save it as a document record tied to an
 * academic year, class, version, section, shift, group and course. The spinners form a chain: the
 * year choice fetches classes, a class choice fetches sections, shifts and groups, and the group
 * answer or a section or group pick fetches courses. Each fetch stores its list in appStorage
 * before its callback refills the matching adapter, and each selection listener writes its chosen
 * ID and name into appStorage. The Confirm dialog reads those choices back to build the saved
 * record, including the document URL stored by the last successful upload.
 */
package com.bf.astuteteacher.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.action.ApiCallAction;
import com.bf.astuteteacher.data.model.AcademicYearResponse;
import com.bf.astuteteacher.data.model.AcademicYearResult;
import com.bf.astuteteacher.data.model.ClassResponse;
import com.bf.astuteteacher.data.model.ClassResult;
import com.bf.astuteteacher.data.model.GetDigitalContentResult;
import com.bf.astuteteacher.data.model.GroupResponse;
import com.bf.astuteteacher.data.model.GroupResult;
import com.bf.astuteteacher.data.model.SaveDocumentResponse;
import com.bf.astuteteacher.data.model.SectionResponse;
import com.bf.astuteteacher.data.model.SectionResult;
import com.bf.astuteteacher.data.model.ShiftResponse;
import com.bf.astuteteacher.data.model.ShiftResult;
import com.bf.astuteteacher.data.model.TeacherBasicInfoResult;
import com.bf.astuteteacher.data.model.TeacherCourseResponse;
import com.bf.astuteteacher.data.model.UploadDocumentResponse;
import com.bf.astuteteacher.data.model.UploadDocumentResult;
import com.bf.astuteteacher.data.model.VersionResponse;
import com.bf.astuteteacher.data.model.VersionResult;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.ui.fragment.DialogSaveDocumentSuccessFragment;
import com.bf.astuteteacher.utilities.FileUtils;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shared state is appStorage from BaseActivity: the fetch methods store result lists there,
 * the spinner listeners store the current choices there, and the save reads them. Network calls go
 * through enqueue, so their callbacks arrive later and in no fixed order relative to each other.
 */
public class UploadDocument extends BaseActivity implements View.OnClickListener {

    /**
     * The document type spinner is filled from the fixed array below; the other spinners are
     * filled from server lists.
     */
    Spinner shiftSpinner, versionSpinner, groupSpinner, sectionSpinner, classSpinner, courseSpinner,
            documentTypeSpinner;
    Spinner academicYearSpinner;
    /**
     * Each adapter is built in its init method around the matching list field. ArrayAdapter.clear
     * and addAll change the list that adapter holds, and notifyDataSetChanged redraws the spinner.
     */
    ArrayAdapter<AcademicYearResult> yearSpinnerAdapter;
    ArrayAdapter<VersionResult> fetchVersionAdapter;
    ArrayAdapter<ClassResult> fetchClassAdapter;
    ArrayAdapter<ShiftResult> fetchShiftAdapter;
    ArrayAdapter<SectionResult> fetchSectionAdapter;
    ArrayAdapter<GroupResult> fetchGroupAdapter;
    ArrayAdapter<TeacherCourseResponse> fetchCourseAdapter;
    Intent intent;
    private AppCompatButton saveDocument;
    LinearLayout groupLinearLayout;
    /**
     * The selection listeners index these lists by spinner position, so each one must hold the
     * same entries in the same order as its adapter shows. The fetch callbacks reassign them from
     * appStorage just before refilling the adapter.
     */
    private List<AcademicYearResult> academicYearResults = new ArrayList<>();
    private List<ClassResult> classResults = new ArrayList<>();
    private List<SectionResult> sectionResults = new ArrayList<>();
    private List<ShiftResult> shiftResults = new ArrayList<>();
    private List<GroupResult> groupResults = new ArrayList<>();
    private List<VersionResult> versionResults = new ArrayList<>();
    private List<TeacherCourseResponse> courseTeacherResults = new ArrayList<>();
    /**
     * Filled by a successful upload and also handed to appStorage.
     */
    private List<UploadDocumentResult> uploadDocumentResults = new ArrayList<>();
    Button fileUploadBtn, selectActiveDate, selectEndDate;
    /**
     * Labels for the document type spinner; the chosen label itself, not its position, is stored
     * as the document type.
     */
    String[] documentType = {"Home Work", "Class Work", "Unit Test", "Exam Paper", "Lesson Plan", "Work Sheet", "Class Notes", "Other"};
    RadioButton student, staff;
    LinearLayout documentSectionLayout;
    TextView uploadMessage, uploadFileName;
    private ProgressBar progress_bar;
    AppCompatEditText title, description;
    /**
     * Built fresh on each Confirm press and passed to the save request.
     */
    GetDigitalContentResult digitalContentResult;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that holds the token, the teacher code and the user's
     * JSON.
     */
    public static final String MyPREFERENCES = "UserInformation";
    UserApiService userApiService;
    /**
     * Parsed once in onCreate from the JSON stored under userBasicInfoResultObject; its full name
     * is sent as the uploader name on save.
     */
    TeacherBasicInfoResult userInformationResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_document);
        // Asks for read access to external storage only when it is not yet granted; the answer
        // comes back with request code 100 in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The same service instance serves every request below, and each request sends the token
        // stored under tokenKey.
        userApiService = UrlLists.getTeacherService();

        Gson gson = new Gson();
        String json = sharedpreferences.getString("userBasicInfoResultObject", "");
        userInformationResult = gson.fromJson(json, TeacherBasicInfoResult.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_activity_upload_document));
        toolbar.setNavigationIcon(R.drawable.ic_arrow);

        // The toolbar's back arrow closes the screen.
        toolbar.setNavigationOnClickListener(view -> finish());

        // Only shows a popup when offline; the setup and the requests below still run.
        if (!appStorage.getConnection()) noConnectionPopup();

        uploadMessage = findViewById(R.id.uploadMessage);
        uploadFileName = findViewById(R.id.uploadFileName);
        academicYearSpinner = findViewById(R.id.academicYearSpinnerContent);
        classSpinner = findViewById(R.id.classNameSpinnerContent);
        versionSpinner = findViewById(R.id.versionNameSpinnerContent);
        sectionSpinner = findViewById(R.id.sectionNameSpinnerContent);
        groupSpinner = findViewById(R.id.groupNameSpinnerContent);
        shiftSpinner = findViewById(R.id.shiftNameSpinnerComment);
        courseSpinner = findViewById(R.id.courseNameSpinnerContent);
        groupLinearLayout = findViewById(R.id.groupLinearLayout);
        selectActiveDate = findViewById(R.id.selectActiveDateBtn);
        selectEndDate = findViewById(R.id.selectEndDate);
        student = findViewById(R.id.studentRadioBtn);
        staff = findViewById(R.id.staffRadioBtn);
        documentSectionLayout = findViewById(R.id.documentSectionLayout);
        // Stored before any radio click, so a save made without touching the radio buttons sends
        // Student as the audience.
        appStorage.setDocumentFor("Student");

        // The two radio buttons are kept exclusive by hand: each click checks one, unchecks the
        // other, and stores both the audience label and the staff flag that the save sends.
        student.setOnClickListener(view -> {
            student.setChecked(true);
            // Unchecking staff here fires the staff button's change listener below, which brings
            // the section area back.
            staff.setChecked(false);
            appStorage.setStaffDocument(false);
            appStorage.setDocumentFor("Student");
        });
        staff.setOnClickListener(view -> {
            staff.setChecked(true);
            student.setChecked(false);
            appStorage.setStaffDocument(true);
            appStorage.setDocumentFor("Staff");
        });
        // Runs on every checked-state change of the staff button, in either direction: a staff
        // document hides the section area and a student one shows it again. INVISIBLE keeps the
        // section area's space in the layout.
        staff.setOnCheckedChangeListener((compoundButton, b) -> {
            try {
                documentSectionLayout.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });

        // Both date buttons share onClick, which tells them apart by reference.
        selectActiveDate.setOnClickListener(this);
        selectEndDate.setOnClickListener(this);
        // Stores today's date, which the save later sends as the creation date.
        todayDate();
        documentTypeSpinner = findViewById(R.id.selectDocumentTypeSpinner);
        // The adapters must exist before the year and version requests below start, because both
        // callbacks clear and refill these adapters.
        initDocumentTypeSpinner();
        yearSpinnerInit();
        classSpinnerInit();
        versionSpinnerInit();
        sectionSpinnerInit();
        groupSpinnerInit();
        shiftSpinnerInit();
        courseSpinnerInit();

        // Runs only when the year list comes back non-empty. It replaces the year list and empties
        // every adapter that depends on a year, so no class, shift, section, group or course from
        // before stays on screen. The class fetch itself starts from the year spinner's listener
        // once the spinner reports a selection.
        getAcademicYear(() -> {
            academicYearResults = appStorage.getAcademicYears();
            yearSpinnerAdapter.clear();
            yearSpinnerAdapter.addAll(academicYearResults);
            yearSpinnerAdapter.notifyDataSetChanged();

            fetchClassAdapter.clear();
            fetchClassAdapter.notifyDataSetChanged();
            fetchShiftAdapter.clear();
            fetchShiftAdapter.notifyDataSetChanged();
            fetchSectionAdapter.clear();
            fetchSectionAdapter.notifyDataSetChanged();
            fetchGroupAdapter.clear();
            fetchGroupAdapter.notifyDataSetChanged();
            fetchCourseAdapter.clear();
            fetchCourseAdapter.notifyDataSetChanged();
        });

        // The year and version requests run concurrently, and either callback may run first. This
        // one also empties the dependent lists, unless the year's classes have come in already.
        getVersion(() -> {
            // Runs only when the version list comes back non-empty.
            versionResults = appStorage.getVersionResults();

            fetchVersionAdapter.clear();
            fetchVersionAdapter.addAll(versionResults);
            fetchVersionAdapter.notifyDataSetChanged();
            // A non-empty class adapter means the year's class answer was handled first, and
            // clearing now would wipe it. For example: year answer, then class answer, then this
            // one, and the class spinner keeps its entries.
            if (!fetchClassAdapter.isEmpty()) return;

            fetchClassAdapter.clear();
            fetchClassAdapter.notifyDataSetChanged();
            fetchShiftAdapter.clear();
            fetchShiftAdapter.notifyDataSetChanged();
            fetchSectionAdapter.clear();
            fetchSectionAdapter.notifyDataSetChanged();
            fetchGroupAdapter.clear();
            fetchGroupAdapter.notifyDataSetChanged();
            fetchCourseAdapter.clear();
            fetchCourseAdapter.notifyDataSetChanged();
        });

        saveDocument = findViewById(R.id.saveBtnUploadDocument);
        // The click only opens a confirmation dialog; the record is built and sent only from its
        // Confirm button.
        saveDocument.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(UploadDocument.this);
            builder.setCancelable(true);
            builder.setTitle("Documents");
            builder.setMessage("If yes, Press CONFIRM - Otherwise Cancel");

            builder.setPositiveButton(
                    "Confirm",
                    (dialog, which) -> {

                        // Looked up on each Confirm, just before their text is read.
                        title = findViewById(R.id.titleEditTextContent);
                        description = findViewById(R.id.descriptionEditTextContent);
                        // The dates are taken as the buttons' shown text: yyyy-MM-d after a pick
                        // in onClick, otherwise the text the button started with. The same values
                        // also go to appStorage as start and end date.
                        String activeDate = String.valueOf(selectActiveDate.getText());
                        appStorage.setStartDate(activeDate);
                        String endDate = String.valueOf(selectEndDate.getText());
                        appStorage.setEndDate(endDate);
                        digitalContentResult = new GetDigitalContentResult();
                        digitalContentResult.setTitle(title.getText().toString());
                        digitalContentResult.setDocumentDescription(description.getText().toString());
                        digitalContentResult.setActiveDate(selectActiveDate.getText().toString());
                        digitalContentResult.setEndDate(selectEndDate.getText().toString());
                        // Type, audience, staff flag and URL come from appStorage, written by the
                        // document type spinner, the radio buttons and the last successful upload.
                        digitalContentResult.setDocumentType(appStorage.getDocumentType());
                        digitalContentResult.setDocFor(appStorage.getDocumentFor());
                        digitalContentResult.setIsStaffDoc(appStorage.getStaffDocument());
                        digitalContentResult.setDocumentURL(appStorage.getDocumentUrl());
                        // These names and IDs are the latest choices that the spinner listeners
                        // and fetch callbacks stored.
                        digitalContentResult.setClassName(appStorage.getClassName());
                        digitalContentResult.setVersionName(appStorage.getVersionName());
                        digitalContentResult.setShiftName(appStorage.getShiftName());
                        digitalContentResult.setSectionName(appStorage.getSectionName());
                        digitalContentResult.setCourseName(appStorage.getCourseName());
                        digitalContentResult.setDocUploadedBy(userInformationResult.getFullName());
                        // The uploader ID is sent as a fixed 0, as are the class document type ID,
                        // the updater and the update time further down.
                        digitalContentResult.setDocUploadedById(0);
                        digitalContentResult.setDocumentURLApi(appStorage.getDocumentUrl());
                        digitalContentResult.setClassID(appStorage.getClassID());
                        digitalContentResult.setVersionID(appStorage.getVersionID());
                        digitalContentResult.setShiftID(appStorage.getShiftID());
                        digitalContentResult.setSectionID(appStorage.getSectionID());
                        // When the class has no groups the listeners store a null group name, and
                        // then both group fields go out as null instead of an earlier group.
                        if (appStorage.getGroupName() == null) {
                            digitalContentResult.setGroupID(null);
                            digitalContentResult.setGroupName(null);
                        } else {
                            digitalContentResult.setGroupID(appStorage.getGroupID());
                            digitalContentResult.setGroupName(appStorage.getGroupName());
                        }
                        digitalContentResult.setCourseID(appStorage.getCourseId());
                        digitalContentResult.setClassDocumentTypeID(0);
                        // The creator is the teacher code from preferences.
                        String teacherCode = sharedpreferences.getString("teacherCode", "");
                        digitalContentResult.setCreatedBy(teacherCode);
                        // CreatedOn is the yyyy-MM-dd date that todayDate stored when the screen
                        // opened.
                        digitalContentResult.setCreatedOn(appStorage.getTodayDate());
                        digitalContentResult.setUpdatedBy(0);
                        digitalContentResult.setUpdatedOn(0);

                        // The action passed here does nothing; the visible outcome comes from
                        // saveDocument itself.
                        saveDocument(digitalContentResult, () -> {

                        });

                    });

            builder.setNegativeButton(android.R.string.cancel,
                    (dialog, which) -> {
                    });

            AlertDialog alert = builder.create();
            alert.show();
        });
        fileUploadBtn = findViewById(R.id.fileUploadBtn);
        fileUploadBtn.setOnClickListener(view -> {
            // Lets any app that can return openable content offer a file of any MIME type; request
            // code 1 is what onActivityResult checks.
            intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "select file"), 1);

        });
    }

    /**
     * Starts an upload only for a completed pick from the chooser that returned a content Uri; a
     * cancelled chooser fails the result check and does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri selectedFileUrl = data.getData();
            // No follow-up is needed here, because the upload callback updates the labels itself.
            uploadFile(selectedFileUrl, () -> {

            });

        }

    }

    /**
     * Matches request code 100 from onCreate; only the first result is looked at, since only one
     * permission was asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
        }
    }

    private void todayDate() {
        Date date = new Date();
        // yyyy-MM-dd in the device's default time zone; the annotation only silences the lint
        // warning about the default locale.
        @SuppressLint("SimpleDateFormat") String today = new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
        appStorage.setTodayDate(today);
        Log.d("date", today);
    }

    /**
     * A response counts as saved when the success flag is true or the message is exactly
     * "Success.". A non-2xx response or a null body shows nothing to the user.
     */
    private void saveDocument(GetDigitalContentResult digitalContentResult, ApiCallAction apiCallAction) {
        // The stored token travels with the request as its first argument, as in every other call
        // here.
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.SaveDocument(token, digitalContentResult).enqueue(new Callback<SaveDocumentResponse>() {
            @Override
            public void onResponse(@NonNull Call<SaveDocumentResponse> call, @NotNull Response<SaveDocumentResponse> response) {
                if (response.isSuccessful()) {
                    SaveDocumentResponse result = response.body();
                    if (result != null) {
                        Log.d("success", result.getIsSuccess().toString());

                        // For example, a body with success false but the message "Success." still
                        // counts as saved and opens the success dialog.
                        if (result.getIsSuccess() || "Success.".equals(result.getMessage())) {
                            showDialogFragment();
                        } else {
                            // Shows the server's message when there is one, otherwise a fixed
                            // hint; only this branch runs the caller's action.
                            Toast.makeText(getApplicationContext(), result.getMessage() != null ? result.getMessage() : "Please Provide the right information", Toast.LENGTH_SHORT).show();
                            apiCallAction.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<SaveDocumentResponse> call, @NotNull Throwable t) {
                // Any transport failure, such as no connection or a body that cannot be parsed,
                // gets the same hint as a rejected save.
                Toast.makeText(getApplicationContext(), "Please Provide the right information", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the picked file as a multipart upload. On a successful answer it records the returned
     * document URL for the later save and shows the file name; a transport failure shows a failed
     * message instead.
     */
    private void uploadFile(Uri fileUri, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        // Resolves the picked content Uri to a File through the project's FileUtils; its name is
        // also what the upload label shows later.
        File originalFile = FileUtils.getFile(this, fileUri);
        Log.d("logData", originalFile.getName());
        // The whole file becomes one multipart part named file, sent under its own file name.
        RequestBody filePart = RequestBody.create(MediaType.parse("multipart/form-data"), originalFile);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", originalFile.getName(), filePart);
        userApiService.UploadDocument(token, file).enqueue(new Callback<UploadDocumentResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadDocumentResponse> call, @NotNull Response<UploadDocumentResponse> response) {
                if (response.isSuccessful()) {
                    UploadDocumentResponse result = response.body();
                    assert result != null;
                    Log.d("message", result.getMessage());
                    // Only a success flag with at least one result counts; anything else leaves
                    // the labels and the stored URL as they were.
                    if (result.getIsSuccess() && result.getResultList().size() >= 1) {
                        uploadDocumentResults = result.getResultList();
                        appStorage.setUploadDocumentResults(uploadDocumentResults);
                        // Each result overwrites the stored URL, so the last one wins: with two
                        // results, the save sends the second result's URL.
                        for (int k = 0; k < uploadDocumentResults.size(); k++) {
                            String documentUrl = uploadDocumentResults.get(k).getDocumentUrl();
                            appStorage.setDocumentUrl(documentUrl);
                            Log.d("logData", documentUrl);
                        }
                        uploadMessage.setText("Upload Successfully.");
                        uploadFileName.setText(originalFile.getName());
                        apiCallAction.onSuccess();
                    }
                }
                // Logged for every response, successful or not.
                Log.d("logData", "Uploaded");
            }

            @Override
            public void onFailure(@NotNull Call<UploadDocumentResponse> call, @NotNull Throwable t) {
                // Only a transport failure changes the label to failed; a rejected upload leaves
                // it unchanged.
                uploadMessage.setText("Upload failed.");
                Toast.makeText(getApplicationContext(), "Upload Failed", Toast.LENGTH_SHORT).show();
                Log.d("upload failed", "Uploaded Failed");
            }
        });

    }

    private void initDocumentTypeSpinner() {
        // Uses the application context and the shared spinner_item layout, like every adapter
        // here.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.spinner_item,
                documentType);
        documentTypeSpinner.setAdapter(spinnerArrayAdapter);

        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // Reads the label through the spinner rather than by position; the first label is
                // stored as soon as the spinner reports its first selection.
                String value = documentTypeSpinner.getSelectedItem().toString();
                appStorage.setDocumentType(value);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });
    }

    private void yearSpinnerInit() {
        // Starts with whatever year list storage already holds; the year request in onCreate
        // refills the adapter later.
        academicYearResults = appStorage.getAcademicYears();
        yearSpinnerAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, academicYearResults);
        academicYearSpinner.setAdapter(yearSpinnerAdapter);

        academicYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the field list, which must mirror the adapter.
                AcademicYearResult academicYearResult = academicYearResults.get(i);
                appStorage.setAcademicYearId(academicYearResult.getAcademicYearID());
                appStorage.setAcademicYearName(academicYearResult.getAcademicName());
                Integer academicYearId = appStorage.getAcademicYearId();

                // A non-positive year ID fetches nothing and leaves the class list as it is.
                if (academicYearId > 0) {
                    getClasses(academicYearId, () -> {
                        // Runs only when the year has at least one class.
                        classResults = appStorage.getClassResults();
                        fetchClassAdapter.clear();
                        fetchClassAdapter.addAll(classResults);
                        fetchClassAdapter.notifyDataSetChanged();
                        // Builds a new class adapter and listener around the list just stored,
                        // replacing the adapter filled just above.
                        classSpinnerInit();

                        // A new year makes every lower choice invalid, so these lists stay empty
                        // until a class is picked again.
                        fetchSectionAdapter.clear();
                        fetchSectionAdapter.notifyDataSetChanged();
                        fetchGroupAdapter.clear();
                        fetchGroupAdapter.notifyDataSetChanged();
                        fetchShiftAdapter.clear();
                        fetchShiftAdapter.notifyDataSetChanged();
                        fetchCourseAdapter.clear();
                        fetchCourseAdapter.notifyDataSetChanged();
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });
    }

    private void classSpinnerInit() {
        classResults = appStorage.getClassResults();
        fetchClassAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, classResults);
        classSpinner.setAdapter(fetchClassAdapter);

        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the class first, because the section, shift, group and course lookups
                // below read the year and class from storage or from these locals.
                ClassResult classResult = classResults.get(i);
                Integer classId = classResult.getClassID();
                appStorage.setClassID(classId);
                appStorage.setClassName(classResult.getClassName());
                Integer academicYearId = appStorage.getAcademicYearId();

                // Only a positive class ID starts the three lookups below. They run concurrently,
                // and each callback updates its own spinner.
                if (classId > 0) {
                    // Runs only when the class has at least one section.
                    getSection(academicYearId, classId, () -> {
                        sectionResults = appStorage.getSectionResults();
                        fetchSectionAdapter.clear();
                        fetchSectionAdapter.addAll(sectionResults);
                        fetchSectionAdapter.notifyDataSetChanged();
                        // The spinner reports no selection when it stays at the same position, so
                        // the class's first section is shown and stored here.
                        sectionSpinner.setSelection(0);
                        appStorage.setSectionID(sectionResults.get(0).getSectionID());
                        appStorage.setSectionName(sectionResults.get(0).getSectionName());

                        // A new section makes the shown courses invalid; the group callback
                        // fetches them again.
                        fetchCourseAdapter.clear();
                        fetchCourseAdapter.notifyDataSetChanged();
                    });
                    // Runs only when the class has at least one shift.
                    getShift(academicYearId, classId, () -> {
                        shiftResults = appStorage.getShiftResults();
                        fetchShiftAdapter.clear();
                        fetchShiftAdapter.addAll(shiftResults);
                        fetchShiftAdapter.notifyDataSetChanged();
                        // Likewise the class's first shift.
                        shiftSpinner.setSelection(0);
                        appStorage.setShiftID(shiftResults.get(0).getShiftID());
                        appStorage.setShiftName(shiftResults.get(0).getShiftName());

                        fetchCourseAdapter.clear();
                        fetchCourseAdapter.notifyDataSetChanged();
                    });
                    // Unlike the section and shift callbacks, this one runs on every response,
                    // with an empty list when the class has no groups or the request was rejected.
                    getGroup(academicYearId, classId, () -> {
                        groupResults = appStorage.getGroupResults();
                        // The class's first group, which is shown and stored below: the stored
                        // group may still be the previous class's.
                        Integer groupId = groupResults.isEmpty() ? null : groupResults.get(0).getGroupID();
                        if (groupResults.size() > 0) {
                            groupLinearLayout.setVisibility(View.VISIBLE);
                            fetchGroupAdapter.clear();
                            fetchGroupAdapter.addAll(groupResults);
                            fetchGroupAdapter.notifyDataSetChanged();
                            groupSpinner.setSelection(0);
                            appStorage.setGroupID(groupId);
                            appStorage.setGroupName(groupResults.get(0).getGroupName());

                            // Shift, version and section IDs are read from storage when this
                            // callback runs, so they reflect whichever section and shift answers
                            // have been stored by then.
                            getCourse(academicYearId, appStorage.getShiftID(), appStorage.getVersionID(), classId, groupId, appStorage.getSectionID(), () -> {
                                courseTeacherResults = appStorage.getCourseResponses();
                                fetchCourseAdapter.clear();
                                fetchCourseAdapter.addAll(courseTeacherResults);
                                fetchCourseAdapter.notifyDataSetChanged();
                            });
                        } else {
                            // Without groups the group row is hidden but keeps its space, and the
                            // stored group is cleared so the save sends no group.
                            groupLinearLayout.setVisibility(View.INVISIBLE);
                            appStorage.setGroupName(null);
                            appStorage.setGroupID(null);
                            // The course lookup gets 0 as the group ID here instead of null.
                            getCourse(academicYearId, appStorage.getShiftID(), appStorage.getVersionID(), classId, 0, appStorage.getSectionID(), () -> {
                                courseTeacherResults = appStorage.getCourseResponses();
                                fetchCourseAdapter.clear();
                                fetchCourseAdapter.addAll(courseTeacherResults);
                                fetchCourseAdapter.notifyDataSetChanged();
                            });
                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void versionSpinnerInit() {
        versionResults = appStorage.getVersionResults();
        fetchVersionAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, versionResults);
        versionSpinner.setAdapter(fetchVersionAdapter);

        versionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A version pick only stores the choice and starts no lookup; courses use the
                // stored version the next time they are fetched.
                VersionResult versionResult = versionResults.get(i);
                appStorage.setVersionName(versionResult.getVersionName());
                appStorage.setVersionID(versionResult.getVersionID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void sectionSpinnerInit() {
        sectionResults = appStorage.getSectionResults();
        fetchSectionAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, sectionResults);
        sectionSpinner.setAdapter(fetchSectionAdapter);

        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A section pick stores it and fetches courses again for the current year, shift,
                // version, class and section.
                SectionResult sectionResult = sectionResults.get(i);
                appStorage.setSectionID(sectionResult.getSectionID());
                appStorage.setSectionName(sectionResult.getSectionName());

                // The branch follows the group list in storage, which the class's group callback
                // last wrote; the adapter is refilled from the groupResults field, set in that
                // same callback.
                if (appStorage.getGroupResults().size() > 0) {
                    groupLinearLayout.setVisibility(View.VISIBLE);
                    fetchGroupAdapter.clear();
                    fetchGroupAdapter.addAll(groupResults);
                    fetchGroupAdapter.notifyDataSetChanged();

                    // Sends the stored group ID, which is either the first group set by the class
                    // callback or a later pick.
                    getCourse(appStorage.getAcademicYearId(), appStorage.getShiftID(), appStorage.getVersionID(), appStorage.getClassID(), appStorage.getGroupID(), appStorage.getSectionID(), () -> {
                        courseTeacherResults = appStorage.getCourseResponses();
                        fetchCourseAdapter.clear();
                        fetchCourseAdapter.addAll(courseTeacherResults);
                        fetchCourseAdapter.notifyDataSetChanged();
                    });
                } else {
                    // Same as the no-group branch of the class listener: hide the row, clear the
                    // stored group, and query with 0.
                    groupLinearLayout.setVisibility(View.INVISIBLE);
                    appStorage.setGroupName(null);
                    appStorage.setGroupID(null);
                    getCourse(appStorage.getAcademicYearId(), appStorage.getShiftID(), appStorage.getVersionID(), appStorage.getClassID(), 0, appStorage.getSectionID(), () -> {
                        courseTeacherResults = appStorage.getCourseResponses();
                        fetchCourseAdapter.clear();
                        fetchCourseAdapter.addAll(courseTeacherResults);
                        fetchCourseAdapter.notifyDataSetChanged();
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void groupSpinnerInit() {
        groupResults = appStorage.getGroupResults();
        fetchGroupAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, groupResults);
        groupSpinner.setAdapter(fetchGroupAdapter);

        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A group pick stores it and fetches courses again for the current class, section,
                // shift and version.
                GroupResult groupResult = groupResults.get(i);
                appStorage.setGroupID(groupResult.getGroupID());
                appStorage.setGroupName(groupResult.getGroupName());
                Integer groupId = appStorage.getGroupID();
                Integer academicYearId = appStorage.getAcademicYearId();
                Integer classId = appStorage.getClassID();
                getCourse(academicYearId, appStorage.getShiftID(), appStorage.getVersionID(), classId, groupId, appStorage.getSectionID(), () -> {
                    courseTeacherResults = appStorage.getCourseResponses();
                    fetchCourseAdapter.clear();
                    fetchCourseAdapter.addAll(courseTeacherResults);
                    fetchCourseAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void shiftSpinnerInit() {
        shiftResults = appStorage.getShiftResults();
        fetchShiftAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, shiftResults);
        shiftSpinner.setAdapter(fetchShiftAdapter);

        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only stores the shift and starts no course lookup.
                ShiftResult shiftResult = shiftResults.get(i);
                appStorage.setShiftID(shiftResult.getShiftID());
                appStorage.setShiftName(shiftResult.getShiftName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void courseSpinnerInit() {
        courseTeacherResults = appStorage.getCourseResponses();
        fetchCourseAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, courseTeacherResults);
        courseSpinner.setAdapter(fetchCourseAdapter);

        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen course ID and name are what the save sends.
                TeacherCourseResponse teacherCourseResponse = courseTeacherResults.get(i);
                appStorage.setCourseId(teacherCourseResponse.getCourseID());
                appStorage.setCourseName(teacherCourseResponse.getCourseName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Follows the same pattern as the class, section, shift and course fetches: the callback runs
     * only for a 2xx response whose body reports success with at least one entry, after the list
     * is stored. Anything else changes nothing.
     */
    private void getAcademicYear(ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetAcademicYear(token).enqueue(new Callback<AcademicYearResponse>() {
            @Override
            public void onResponse(@NonNull Call<AcademicYearResponse> call, @NotNull Response<AcademicYearResponse> response) {
                AcademicYearResponse academicYearResponse;
                if (response.isSuccessful()) {
                    academicYearResponse = response.body();
                    assert academicYearResponse != null;
                    if (academicYearResponse.getIsSuccess() && academicYearResponse.getResultList().size() >= 1) {
                        appStorage.setAcademicYears(academicYearResponse.getResultList());
                        apiCallAction.onSuccess();
                    }
                }
            }

            // A failed request is ignored: no message is shown, and the spinners keep their
            // current lists.
            @Override
            public void onFailure(@NotNull Call<AcademicYearResponse> call, @NotNull Throwable t) {

            }
        });
    }

    private void getVersion(ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetVersion(token).enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(@NonNull Call<VersionResponse> call, @NotNull Response<VersionResponse> response) {
                // Unlike the other fetches, this one reads the body without checking isSuccessful
                // first; an error status has no body and changes nothing.
                VersionResponse versionResponse = response.body();
                // The same condition as the other fetches: the list is stored and the callback
                // runs only when it has at least one entry.
                if (versionResponse != null && versionResponse.getIsSuccess() && versionResponse.getResultList().size() >= 1) {
                    appStorage.setVersionResults(versionResponse.getResultList());
                    apiCallAction.onSuccess();
                }
            }

            @Override
            public void onFailure(@NotNull Call<VersionResponse> call, @NotNull Throwable t) {

            }
        });
    }

    private void getClasses(Integer academicYearId, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        // Classes are asked for per academic year; the section, shift and group lookups add the
        // class ID.
        userApiService.GetClassByTeacher(token, academicYearId).enqueue(new Callback<ClassResponse>() {
            @Override
            public void onResponse(@NonNull Call<ClassResponse> call, @NotNull Response<ClassResponse> response) {
                if (response.isSuccessful()) {
                    ClassResponse classResponse = response.body();
                    assert classResponse != null;
                    if (classResponse.getIsSuccess() && classResponse.getResultList().size() >= 1) {
                        appStorage.setClassResults(classResponse.getResultList());
                        apiCallAction.onSuccess();

                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ClassResponse> call, @NotNull Throwable t) {

            }
        });
    }

    private void getSection(Integer academicYearId, Integer classId, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetSectionByTeacher(token, academicYearId, classId).enqueue(new Callback<SectionResponse>() {
            @Override
            public void onResponse(@NonNull Call<SectionResponse> call, @NotNull Response<SectionResponse> response) {
                if (response.isSuccessful()) {
                    SectionResponse sectionResponse = response.body();
                    assert sectionResponse != null;
                    if (sectionResponse.getIsSuccess() && sectionResponse.getResultList().size() >= 1) {
                        appStorage.setSectionResults(sectionResponse.getResultList());
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<SectionResponse> call, @NotNull Throwable t) {

            }
        });
    }

    private void getShift(Integer academicYearId, Integer classId, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetShiftByTeacher(token, academicYearId, classId).enqueue(new Callback<ShiftResponse>() {
            @Override
            public void onResponse(@NonNull Call<ShiftResponse> call, @NotNull Response<ShiftResponse> response) {
                if (response.isSuccessful()) {
                    ShiftResponse shiftResponse = response.body();
                    assert shiftResponse != null;
                    if (shiftResponse.getIsSuccess() && shiftResponse.getResultList().size() >= 1) {
                        appStorage.setShiftResults(shiftResponse.getResultList());
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ShiftResponse> call, @NotNull Throwable t) {

            }
        });
    }

    /**
     * The only fetch that stores an empty list instead of skipping, so the class listener always
     * learns whether the class has groups.
     */
    private void getGroup(Integer academicYearId, Integer classId, ApiCallAction apiCallAction) {
        String token = sharedpreferences.getString("tokenKey", "");
        userApiService.GetGroupByTeacher(token, academicYearId, classId).enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(@NonNull Call<GroupResponse> call, @NotNull Response<GroupResponse> response) {
                if (response.isSuccessful()) {
                    GroupResponse groupResponse = response.body();
                    // A body that reports failure stores an empty group list, and so does a
                    // non-2xx response.
                    if (groupResponse != null && groupResponse.getIsSuccess())
                        appStorage.setGroupResults(groupResponse.getResultList());
                    else {
                        appStorage.setGroupResults(new ArrayList<>());
                    }
                } else {
                    appStorage.setGroupResults(new ArrayList<>());
                }
                // The callback runs for every response, so the class listener can either hide the
                // group row or fill it.
                apiCallAction.onSuccess();
            }

            // Only a transport failure skips the callback; the group row and stored group then
            // stay as they were.
            @Override
            public void onFailure(@NotNull Call<GroupResponse> call, @NotNull Throwable t) {

            }
        });
    }

    private void getCourse(Integer academicYearId, Integer shiftId, Integer versionId, Integer classId, Integer groupId, Integer sectionId, ApiCallAction apiCallAction) {
        String tokenKey = sharedpreferences.getString("tokenKey", "");
        // Logs the six query values, not the token, under the tokenKey tag.
        Log.d("tokenKey", academicYearId + " " + shiftId + " " + versionId + " " + classId + " " + groupId + " " + sectionId);
        userApiService.GetCourseByTeacher(tokenKey, academicYearId, shiftId, versionId, classId, groupId, sectionId).enqueue(new Callback<List<TeacherCourseResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<TeacherCourseResponse>> call, @NotNull Response<List<TeacherCourseResponse>> response) {
                if (response.isSuccessful()) {
                    // The courseTeacherResults field is left alone here, so an empty answer after a
                    // full one keeps it matching the course spinner; the callback reassigns it
                    // from storage.
                    List<TeacherCourseResponse> courses = response.body();
                    Log.d("DebugResponse", ":" + response.body());
                    // An empty or missing list stores nothing and skips the callback.
                    if (courses != null && courses.size() >= 1) {
                        appStorage.setCourseResponses(courses);
                        apiCallAction.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<List<TeacherCourseResponse>> call, @NotNull Throwable t) {

            }
        });
    }

    /**
     * Opens a date picker preset to today for whichever date button was tapped; the chosen date
     * replaces that button's text, which the save reads later.
     */
    @Override
    public void onClick(View view) {

        if (view == selectActiveDate) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // The picker's month counts from 0, so 1 is added, and one leading zero goes before
            // months under 10; the day gets no padding. For example, month index 2 and day 5 give
            // "-03-5" after the year.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (datePicker, i, i1, i2) -> selectActiveDate.setText(i + "-" + (i1 + 1 < 10 ? "0" : "") + (i1 + 1) + "-" + i2),
                    year, month, day);
            datePickerDialog.show();

        }

        if (view == selectEndDate) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (datePicker, i, i1, i2) -> selectEndDate.setText(i + "-" + (i1 + 1 < 10 ? "0" : "") + (i1 + 1) + "-" + i2),
                    year, month, day);

            datePickerDialog.show();

        }
    }

    /**
     * Shows the progress bar and makes the save button fully transparent for one second, then
     * opens the success dialog and restores both.
     */
    private void showDialogFragment() {
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        saveDocument.setAlpha(0);
        // Show the success dialog after a short delay; if the user has left by then, it still shows
        // on return
        new Handler().postDelayed(() -> {
            showDialogSuccess();
            progress_bar.setVisibility(View.GONE);
            saveDocument.setAlpha(1);
        }, 1000);
    }

    /**
     * Adds the success fragment over the screen's whole content area instead of showing it as a
     * separate dialog, and puts it on the back stack so Back removes it.
     */
    private void showDialogSuccess() {
        FragmentManager fm = getSupportFragmentManager();
        DialogSaveDocumentSuccessFragment dialogFrag = new DialogSaveDocumentSuccessFragment();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss lets the commit go through even after the activity's state is
        // saved, where commit would throw; the added fragment can then be missing if that state is
        // restored.
        fragmentTransaction.add(android.R.id.content, dialogFrag).addToBackStack(null).commitAllowingStateLoss();
    }
}
