/*
 * Loads the school list into a spinner as soon as the screen opens. The login button then checks
 * the code, mobile and school fields locally and makes no server call of its own. If every check
 * passes, it saves the school's name and logo to Paper and passes the campus ID, code and mobile
 * to GetTokenActivity as string extras. The spinner stays empty until getSchoolList's callback
 * fills it, so a tap made before then fails the school check.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.SchoolListResponse;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.paperdb.Paper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First screen without a token: the teacher picks the school and gives the teacher code and
 * mobile number. The school's name and logo go to Paper for the drawer headers, and
 * GetTokenActivity asks for the PIN.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Retrofit client from UrlLists. It is set in onCreate before getSchoolList runs, so the
     * request never sees it unset.
     */
    UserApiService userApiService;

    private Spinner schoolSpinner;
    private ArrayAdapter<SchoolListResponse> schoolAdapter;
    private TextInputEditText teacherCodeEditText;
    private TextInputEditText teacherMobileEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_login);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());

        userApiService = UrlLists.getTeacherService();

        // The flag only triggers a popup. The school request below is still sent, and it fails
        // through onFailure if there is no network.
        if (!appStorage.getConnection()) {
            noConnectionPopup();
        }

        schoolSpinner = findViewById(R.id.schoolSpinner);
        // ArrayAdapter labels each row with the item's toString(). How a school reads in the
        // spinner therefore depends on SchoolListResponse.toString().
        schoolAdapter = new ArrayAdapter<>(this, R.layout.spinner_item);
        schoolSpinner.setAdapter(schoolAdapter);

        teacherCodeEditText = findViewById(R.id.teacherCodeEditText);
        teacherMobileEditText = findViewById(R.id.teacherMobileEditText);

        MaterialButton loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(v -> attemptLogin());

        getSchoolList();
    }

    private void getSchoolList() {
        showProgressDialog();
        // The callback runs after the response arrives, so the adapter may still be empty when
        // onCreate returns. The progress dialog is dismissed on every outcome.
        userApiService.GetSchoolList().enqueue(new Callback<List<SchoolListResponse>>() {
            @Override
            public void onResponse(Call<List<SchoolListResponse>> call, Response<List<SchoolListResponse>> response) {
                dismissProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Clearing first replaces the list instead of appending to it, so a repeated
                    // call never shows a school twice.
                    schoolAdapter.clear();
                    schoolAdapter.addAll(response.body());
                    schoolAdapter.notifyDataSetChanged();
                } else {
                    // A non-2xx status or an empty body leaves the spinner as it was, so
                    // attemptLogin will then find no school selected.
                    Toast.makeText(getApplicationContext(), "School list not found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<SchoolListResponse>> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A blank teacher code or mobile number gets a field error and opens nothing.
     */
    private void attemptLogin() {
        // Every check runs before the flag is read, so a single tap can mark both fields and show
        // the school toast together.
        boolean cancel = false;
        // String.valueOf turns a null Editable into the text "null", which is not empty. Only a
        // truly empty field counts as blank, and whitespace-only input also passes.
        String teacherCode = String.valueOf(teacherCodeEditText.getText());
        String teacherMobile = String.valueOf(teacherMobileEditText.getText());

        if (teacherCode.isEmpty()) {
            teacherCodeEditText.setError("Teacher Code cannot be Blank");
            cancel = true;
        }
        if (teacherMobile.isEmpty()) {
            teacherMobileEditText.setError("Mobile Number cannot be Blank");
            cancel = true;
        }
        // getSelectedItem returns null when the adapter is empty, for example while the list is
        // still loading or after it failed to load.
        SchoolListResponse school = (SchoolListResponse) schoolSpinner.getSelectedItem();
        if (school == null) {
            Toast.makeText(getApplicationContext(), "Please select your school", Toast.LENGTH_LONG).show();
            cancel = true;
        }

        // When cancel is still false, every check passed, including the one that school is
        // non-null, so the calls below cannot hit a null school.
        if (!cancel) {
            // The drawer headers read these two entries.
            Paper.book().write("mySchoolName", school.getSchoolName());
            Paper.book().write("schoolLogoUrl", school.getLogoUrlApi());

            Intent intent = new Intent(this, GetTokenActivity.class);
            // The ID is sent as a String. GetTokenActivity must read it with getStringExtra, not
            // getIntExtra.
            intent.putExtra("campusId", String.valueOf(school.getSchoolInfoID()));
            intent.putExtra("teacherCode", teacherCode);
            intent.putExtra("teacherMobile", teacherMobile);
            startActivity(intent);
        }
    }
}
