/*
 * Builds a read-only screen from the JSON string saved under "userBasicInfoResultObject". Gson
 * turns it into a TeacherBasicInfoResult, whose fields fill five text views and, when a photo path
 * is present, the profile image. Nothing is fetched from the server, so the screen shows what was
 * stored at token time until a new login rewrites it.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.TeacherBasicInfoResult;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * The logged-in teacher's profile, as GetTokenActivity stored it in "UserInformation" under
 * "userBasicInfoResultObject".
 */
public class UserProfileActivity extends BaseActivity {

    /**
     * The same file MainActivity clears on logout and UpcomingEventsActivity reads the token from.
     */
    public static final String MyPREFERENCES = "UserInformation";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_user_profile);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Gson maps JSON keys to the model's field names, so the stored string must use the same
        // names TeacherBasicInfoResult declares.
        TeacherBasicInfoResult teacher = new Gson().fromJson(
                sharedpreferences.getString("userBasicInfoResultObject", ""), TeacherBasicInfoResult.class);

        ((TextView) findViewById(R.id.profileNameTextView)).setText(teacher.getFullName());
        ((TextView) findViewById(R.id.profileDesignationTextView)).setText(teacher.getDesignationName());
        ((TextView) findViewById(R.id.profileDepartmentTextView)).setText(teacher.getDepartmentName());
        ((TextView) findViewById(R.id.profileMobileTextView)).setText(teacher.getMobile());
        ((TextView) findViewById(R.id.profileEmailTextView)).setText(teacher.getEmail());

        // Picasso refuses an empty path, so a teacher without a photo keeps the blank image.
        if (!teacher.getPhotoUrlWithPath().isEmpty()) {
            ImageView profileImageView = findViewById(R.id.profileImageView);
            // Picasso downloads the image off the main thread and sets it on the view when it
            // arrives, so the view keeps its layout image until then.
            Picasso.get().load(teacher.getPhotoUrlWithPath()).into(profileImageView);
        }
    }
}
