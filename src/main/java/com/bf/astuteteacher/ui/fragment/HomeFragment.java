/*
 * Builds the dashboard screen: a grid of tiles, each opening an activity, plus a weather panel.
 * Three tiles reopen MainActivity with an integer "tag" extra, and the rest start their own
 * activity directly. When the view is created, the fragment checks location permission and the GPS
 * provider, then reads a position through GPSService. If a position is available, it starts a
 * WeatherData task that downloads JSON from the URL built by apiRequest. The result is parsed with
 * Gson into openWeatherMap, and the weather views are filled on the UI thread. Latitude and
 * longitude are static, so every instance shares the last fix.
 */
package com.bf.astuteteacher.ui.fragment;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH;
import static android.content.Context.LOCATION_SERVICE;
import static com.bf.astuteteacher.weather.common.Common.apiRequest;
import static com.bf.astuteteacher.weather.common.Common.getDateNow;
import static com.bf.astuteteacher.weather.common.Common.getImage;
import static com.bf.astuteteacher.weather.common.Common.unixTimeStampToDateTime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.ui.activity.DigitalContentActivity;
import com.bf.astuteteacher.ui.activity.ExamComments;
import com.bf.astuteteacher.ui.activity.LatestNewsActivity;
import com.bf.astuteteacher.ui.activity.MainActivity;
import com.bf.astuteteacher.ui.activity.NoticeBoardActivity;
import com.bf.astuteteacher.ui.activity.RoutineActivity;
import com.bf.astuteteacher.ui.activity.SMSHistoryActivity;
import com.bf.astuteteacher.ui.activity.StudentExamAttendanceSummaryActivity;
import com.bf.astuteteacher.ui.activity.StudentListSpinner;
import com.bf.astuteteacher.ui.activity.TeacherAttendanceActivity;
import com.bf.astuteteacher.ui.activity.UpcomingEventsActivity;
import com.bf.astuteteacher.ui.activity.UserManual;
import com.bf.astuteteacher.ui.activity.UserProfileActivity;
import com.bf.astuteteacher.utilities.GPSService;
import com.bf.astuteteacher.weather.helper.HttpHelper;
import com.bf.astuteteacher.weather.model.OpenWeatherMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;

public class HomeFragment extends Fragment{
    View view;
    SharedPreferences sharedpreferences;
    /**
     * Same preferences file name as RoutineFragment, so both read the data stored under
     * "UserInformation".
     */
    public static final String MyPREFERENCES = "UserInformation";

    /**
     * The initial empty instance is overwritten by each parsed weather response, and may become
     * null if parsing yields nothing.
     */
    OpenWeatherMap openWeatherMap = new OpenWeatherMap();

    TextView weatherCityTextView,
            weatherLastUpdateTextView,
            weatherDescriptionTextView,
            weatherHumidityTextView,
            weatherTimeTextView,
            weatherCelsiusTextView;
    ImageView weatherImageView;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("WrongViewCast")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.content_dashboard, container, false);

        sharedpreferences = requireActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        LinearLayout teacherAttendanceLayout = view.findViewById(R.id.teacherAttendanceLayout);
        LinearLayout noticeLayout = view.findViewById(R.id.noticeLayout);
        LinearLayout digitalContentLayout = view.findViewById(R.id.digitalContentlayout);
        LinearLayout eduWebsiteLayout = view.findViewById(R.id.eduWebsiteLayout);
        LinearLayout routineLayout = view.findViewById(R.id.routineLayout);
        LinearLayout newsLayout = view.findViewById(R.id.newsLayout);
        LinearLayout commentEntryLayout = view.findViewById(R.id.commentEntryLayout);
        LinearLayout studentAttendanceSummaryLayout = view.findViewById(R.id.studentAttendanceSummaryLayout);
        LinearLayout studentListLayout = view.findViewById(R.id.studentListLayout);
        LinearLayout profileLayout = view.findViewById(R.id.profileLayout);
        LinearLayout studentAttendanceLayout = view.findViewById(R.id.studentAttendanceLL);
        LinearLayout markEntryLayout = view.findViewById(R.id.markEntryLayout);
        LinearLayout smsHistoryLayout = view.findViewById(R.id.smsHistoryLayout);
        LinearLayout userManualLayout = view.findViewById(R.id.userManualLayout);
        LinearLayout upComingEventLayout = view.findViewById(R.id.upComingEventLayout);

        // The three MainActivity tiles are told apart only by the "tag" value: 1 for student
        // attendance, 2 for mark entry, 3 for the education website tile.
        studentAttendanceLayout.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("tag", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        markEntryLayout.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("tag", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });



        eduWebsiteLayout.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("tag", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
        });

        // The remaining tiles start their target activity directly, with no extras.
        profileLayout.setOnClickListener(view -> startActivity(new Intent(getContext(), UserProfileActivity.class)));

        teacherAttendanceLayout.setOnClickListener(view -> startActivity(new Intent(getContext(),
                TeacherAttendanceActivity.class)));

        newsLayout.setOnClickListener(view -> startActivity(new Intent(getContext(), LatestNewsActivity.class)));

        noticeLayout.setOnClickListener(view -> startActivity(new Intent(getContext(), NoticeBoardActivity.class)));

        digitalContentLayout.setOnClickListener(view -> startActivity(new Intent(getContext(), DigitalContentActivity.class)));

        routineLayout.setOnClickListener(view -> startActivity(new Intent(getContext(), RoutineActivity.class)));

        commentEntryLayout.setOnClickListener(view -> startActivity(new Intent(getContext(), ExamComments.class)));

        studentAttendanceSummaryLayout.setOnClickListener(view -> startActivity(new
                Intent(getContext(),
                StudentExamAttendanceSummaryActivity.class)));

        studentListLayout.setOnClickListener(view -> startActivity(new Intent(getContext(), StudentListSpinner.class)));

        smsHistoryLayout.setOnClickListener(view -> startActivity(new Intent(getContext(),
                SMSHistoryActivity.class)));

        upComingEventLayout.setOnClickListener(view -> startActivity(new Intent(getContext(),
                UpcomingEventsActivity.class)));

        userManualLayout.setOnClickListener(view -> startActivity(new Intent(getContext(),
                UserManual.class)));

        // The permission check runs first, so that on a first launch the system prompt appears,
        // and on an already granted device the GPS provider is verified before gpsData reads a
        // location.
        checkDevicePermission();
        gpsData(true);

        // These fields are assigned after gpsData starts the weather task. That is still in time,
        // because AsyncTask delivers onPostExecute on the main thread only after this method has
        // returned.
        weatherImageView = view.findViewById(R.id.weatherImageView);
        weatherCityTextView = view.findViewById(R.id.weatherCityTextView);
        weatherLastUpdateTextView = view.findViewById(R.id.weatherLastUpdateTextView);
        weatherDescriptionTextView = view.findViewById(R.id.weatherDescriptionTextView);
        weatherHumidityTextView = view.findViewById(R.id.weatherHumidityTextView);
        weatherTimeTextView = view.findViewById(R.id.weatherTimeTextView);
        weatherCelsiusTextView = view.findViewById(R.id.weatherCelsiusTextView);

        return view;
    }


    /**
     * Static, so the coordinates are shared by all HomeFragment instances. They keep the previous
     * values when a new fix is unavailable.
     */
    static double latitude;
    static double longitude;

    /**
     * With startGps true, reads a fix and starts the weather download. With false, it only calls
     * GPSService's closeGPS and askUserToStopGPS.
     */
    public void gpsData(boolean startGps) {
        GPSService gps = new GPSService(getContext());
        gps.getLocation();

        if (startGps) {
            if (!gps.isLocationAvailable) {
                Toast.makeText(getContext(), "Your location is not available, please try again.", Toast.LENGTH_SHORT).show();
            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

                // The coordinates are turned into strings for apiRequest, e.g. 23.81 and 90.41
                // become "23.81" and "90.41". The resulting URL is the task's only parameter.
                new WeatherData().execute(apiRequest(String.valueOf(latitude), String.valueOf(longitude)));
            }
        } else {
            gps.closeGPS();
            gps.askUserToStopGPS();
        }
    }


    public void checkDevicePermission() {
        // Below API 23, location permission is granted at install time, so nothing is checked or
        // requested.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (requireActivity().checkSelfPermission(ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Requests fine location and Bluetooth together with request code 0. The provider
                // check is skipped on this path.
                requestPermissions(new String[]{ACCESS_FINE_LOCATION, BLUETOOTH}, 0);
            } else {
                isGPSProviderEnabled();
            }
        }
    }

    /**
     * Returns true when the GPS provider is on. Otherwise it shows a dialog whose Settings button
     * opens the system location settings, and returns false.
     */
    private boolean isGPSProviderEnabled() {
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
            alertDialogBuilder.setMessage("Your location provider is disabled, Please enable from settings to run this meter.");
            alertDialogBuilder.setPositiveButton("Settings", (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen is launched with FLAG_ACTIVITY_NEW_TASK, so it opens in its
                // own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            // Cancel only closes the dialog. No state changes, and the weather fetch still
            // proceeds from gpsData.
            alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> {

            });
            alertDialogBuilder.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fetches the weather JSON off the main thread and renders it on the main thread. Being an
     * inner class, it writes straight into the fragment's weather views and openWeatherMap.
     */
    private class WeatherData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used, the URL passed from gpsData.
            String urlString = strings[0];
            HttpHelper http = new HttpHelper();
            return http.getHTTPData(urlString);
        }

        @Override
        protected void onPostExecute(String stream) {
            super.onPostExecute(stream);
            // The TypeToken yields the plain OpenWeatherMap type, the same as passing the class to
            // Gson.
            Type type = new TypeToken<OpenWeatherMap>() {
            }.getType();

            Gson gson = new Gson();
            // Gson returns null for a null or empty body, which sends the code to the no-internet
            // message below.
            openWeatherMap = gson.fromJson(stream, type);

            // The temperature is truncated toward zero by the int cast, e.g. 27.8 shows as 27 and
            // -3.6 as -3.
            int temperature = (int) (openWeatherMap != null ? openWeatherMap.getMain().getTemp() : 0);

            if (openWeatherMap != null) {
                weatherCityTextView.setText(String.format("%s, %s", openWeatherMap.getName(), openWeatherMap.getSys().getCountry()), null);
                weatherLastUpdateTextView.setText(String.format("Last Updated: %s", getDateNow()));
                // Only the first weather entry is used, both for this description and for the icon
                // below.
                weatherDescriptionTextView.setText(String.format("Status: %s", openWeatherMap.getWeather().get(0).getDescription()));
                // The doubled percent sign prints a literal %, e.g. humidity 65 gives "Humidity:
                // 65%".
                weatherHumidityTextView.setText(String.format("Humidity: %d%%", openWeatherMap.getMain().getHumidity()));
                weatherTimeTextView.setText(String.format("Sunrise: %s / Sunset: %s",
                        unixTimeStampToDateTime(openWeatherMap.getSys().getSunrise()),
                        unixTimeStampToDateTime(openWeatherMap.getSys().getSunset())));
                weatherCelsiusTextView.setText(String.format("%d \u00b0C", temperature));
                // Picasso loads the icon URL built by getImage asynchronously into the image view.
                Picasso.get()
                        .load(getImage(openWeatherMap.getWeather().get(0).getIcon()))
                        .into(weatherImageView);
            }else{
                // A null parse result only changes the city label. The other weather views keep
                // their earlier text.
                weatherCityTextView.setText("Please turn on your internet");
            }


        }
    }

}
