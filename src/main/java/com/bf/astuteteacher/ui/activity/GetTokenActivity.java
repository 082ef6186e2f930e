/*
 * Verifies a teacher's PIN in two chained network steps and, on success, saves the session and
 * opens MainActivity. onCreate reads campusId, teacherCode and teacherMobile from the launching
 * Intent, shows the mobile number and starts a two-minute countdown. Continue runs attemptVerify,
 * which sends campus, teacher code and PIN to GetToken. A successful reply gives a token key,
 * which getUserDetailsByToken passes to GetTeacherDetails. That second reply is written with the
 * token and teacher code into the "UserInformation" preferences, where the other screens here read
 * "tokenKey".
 */
package com.bf.astuteteacher.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.TeacherBasicInfoResult;
import com.bf.astuteteacher.data.model.TeacherInfoResponse;
import com.bf.astuteteacher.data.restApi.UserApiService;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the appStorage inherited from BaseActivity with the teacher's details as verification goes
 * on, so later screens can read them without another request.
 */
public class GetTokenActivity extends BaseActivity {

    /**
     * campusId, teacherCode and teacherMobile are set once from the Intent extras. pinCode is read
     * again from the input on every Continue press and is sent with the first request.
     */
    String campusId;
    String teacherCode;
    String teacherMobile;
    String pinCode;

    SharedPreferences sharedpreferences;
    /**
     * Preference file name that the other activities also use; the token can only be found again
     * when every screen uses this same name.
     */
    public static final String MyPREFERENCES = "UserInformation" ;
    UserApiService userApiService;

    private TextInputEditText pinNoEditText;
    private TextView tvCountdown;

    /**
     * One dialog is reused for every attempt. It is dismissed when the first request answers or
     * fails, so it is already gone while the details request runs.
     */
    private ProgressDialog dialog;

    /**
     * getIntent().getExtras() must be non-null here: the launching screen has to put the extras
     * in, or the getString calls throw a NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_token_final);

        dialog = new ProgressDialog(this);
        initToolbar();
        tvCountdown=findViewById(R.id.tv_coundown);
        // The countdown only changes the text of tvCountdown; nothing on this screen reads it when
        // deciding whether Continue may run.
        countDownTimer();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        userApiService = UrlLists.getTeacherService();

        campusId=getIntent().getExtras().getString("campusId");
        teacherCode=getIntent().getExtras().getString("teacherCode");
        // The teacher code goes into appStorage at once, before the PIN has been checked.
        appStorage.setTeacherCode(teacherCode);
        teacherMobile= getIntent().getExtras().getString("teacherMobile");

        TextInputEditText mobileEditText = findViewById(R.id.teacherMobile);
        mobileEditText.setText(teacherMobile);

        pinNoEditText = findViewById(R.id.pinNoEditText);
        AppCompatButton buttonContinue =  findViewById(R.id.buttonContinue);
        buttonContinue.setOnClickListener(view -> {
             attemptVerify();
        });
    }

    /**
     * Counts down 2 * 60 * 1000 = 120000 ms with a tick every 1000 ms. For example, with 75000 ms
     * left, minutes = 1 and seconds = 15, so the text is "01:15". The % 60 keeps each part below
     * 60. onFinish sets the final "00:00".
     */
    private void countDownTimer() {
        long timerDurationInMillis = 2 * 60 * 1000;

        CountDownTimer countDownTimer = new CountDownTimer(timerDurationInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                // Format the time as "mm:ss"
                String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

                // Update the TextView with the time left
                tvCountdown.setText(timeLeftFormatted);
            }

            @Override
            public void onFinish() {
                tvCountdown.setText("00:00");
            }
        };

        // Start the countdown timer
        countDownTimer.start();
    }
    /**
     * The back arrow closes this screen without verifying and without saving anything.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());
    }
    /**
     * Checks the PIN locally and then starts the first of the two chained requests; the dialog
     * stays up until that first request answers.
     */
    private void attemptVerify() {

        boolean cancel= false;

        // requireNonNull throws if the field's Editable is null. The text is sent exactly as
        // typed, with no trimming.
        pinCode = Objects.requireNonNull(pinNoEditText.getText()).toString();

        // A blank pin number cancels the verification
        if (pinNoEditText.getText().toString().length()==0){
            pinNoEditText.setError("Pin Number cannot be Blank");
            cancel=true;
        }

        if (!cancel) {

            dialog.setMessage("Please wait..");
            dialog.show();

            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks back on the main thread, so they can touch the dialog and the Toasts
            // directly.
            userApiService.GetToken(campusId,teacherCode,pinCode).enqueue(new Callback<TeacherInfoResponse>() {
                @Override
                public void onResponse(Call<TeacherInfoResponse> call, Response<TeacherInfoResponse> response) {
                    dialog.dismiss();
                    // A non-2xx reply only closes the dialog; no message is shown and nothing is
                    // stored.
                    if (response.isSuccessful()){

                        TeacherInfoResponse teacherInfoResponse = response.body();
                        // A false success flag means the server rejected this PIN; only the
                        // teacher code saved in onCreate stays in appStorage.
                        if (teacherInfoResponse.getIsSuccess()){

                            TeacherBasicInfoResult userBasicInfoResultObject = teacherInfoResponse.getResult();
                            // The basic info from the token reply is stored before the details
                            // call, so it stays in appStorage even if the second request fails.
                            appStorage.setTeacherBasicInfoResult(userBasicInfoResultObject);
                            // Set data in appStorage to access throughout the app
                            appStorage.setTeacherName(userBasicInfoResultObject.getFullName());
                            appStorage.setTeacherEmail(userBasicInfoResultObject.getEmail());
                            appStorage.setTeacherMobile(userBasicInfoResultObject.getMobile());

                            String tokenKey = userBasicInfoResultObject.getTokenKey();

                            // The token key from this reply is the only input the second request
                            // needs.
                            getUserDetailsByToken(tokenKey);

                        }else {
                            Toast.makeText(getApplicationContext(),"Please provide right Pin Number",Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherInfoResponse> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Second step: it fetches the teacher's details with the token and saves the session. The
     * token is set on the returned object before Gson serialises it, so the stored JSON carries it
     * as well as the separate "tokenKey" entry. apply() writes in the background. MainActivity
     * then starts without this screen being finished, so Back from there returns here.
     */
    private void getUserDetailsByToken(String tokenKey) {
        userApiService.GetTeacherDetails(tokenKey).enqueue(new Callback<TeacherInfoResponse>() {
            @Override
            public void onResponse(Call<TeacherInfoResponse> call, Response<TeacherInfoResponse> response) {
                if (response.isSuccessful()){
                    TeacherInfoResponse teacherInfoResponse = response.body();
                    if (teacherInfoResponse.getIsSuccess()){

                        TeacherBasicInfoResult userBasicInfoResultObject = teacherInfoResponse.getResult();
                        userBasicInfoResultObject.setTokenKey(tokenKey);

                        String json = new Gson().toJson(userBasicInfoResultObject);

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("userBasicInfoResultObject", json);
                        editor.putString("tokenKey",tokenKey);
                        editor.putString("teacherCode",teacherCode);

                        editor.apply();

                        Intent mainIntent = new Intent(GetTokenActivity.this,MainActivity.class);
                        Toast.makeText(GetTokenActivity.this, "Verified", Toast.LENGTH_SHORT).show();
                        startActivity(mainIntent);
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Please provide right PIN Number",Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherInfoResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adds the teacher to a PaperDB list under the key named by R.string.user_data_list_db,
     * starting a new list when read returns null. It then stores the JSON and the token in
     * preferences. Nothing checks for duplicates, so each call adds one more entry.
     */
    private void writeDataIntoPaperDBAndUserPreference(String tokenKey, TeacherBasicInfoResult userBasicInfoResultObject) {

        ArrayList<TeacherBasicInfoResult> userDataList = Paper.book().read(getString(R.string.user_data_list_db));
        ArrayList<TeacherBasicInfoResult> newUserDataList = new ArrayList<>();
        // set token in Teacher basic result object
        userBasicInfoResultObject.setTokenKey(tokenKey);

        if(userDataList !=null){
            userDataList.add(userBasicInfoResultObject);
            Paper.book().write(getString(R.string.user_data_list_db), userDataList);
        }
        else {
            newUserDataList.add(userBasicInfoResultObject);
            Paper.book().write(getString(R.string.user_data_list_db), newUserDataList);
        }

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("userBasicInfoResultObject", new Gson().toJson(userBasicInfoResultObject));
        editor.putString("tokenKey",tokenKey);
        editor.apply();
    }

    /**
     * The home item closes the screen and any other item shows its title in a Toast. Both cases
     * still pass the item on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }
}
