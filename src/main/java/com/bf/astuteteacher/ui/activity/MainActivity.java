/*
 * Drives a single activity class that shows several sections. An int "tag" extra picks the
 * content: a fragment in content_frame for tags 1 and 2 and the default, or a two-column grid of
 * text books built from a bundled JSON file for tag 3. Each drawer item starts an activity in a
 * fresh task, either another screen or MainActivity again with a new tag, so the back stack never
 * grows through the drawer. Logout clears the stored token and user object plus the whole Paper
 * book, then returns to LoginActivity. The drawer header reads the school name and logo that
 * LoginActivity saved in Paper.
 */
package com.bf.astuteteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.TextBooksListModel;
import com.bf.astuteteacher.ui.adapter.TextBookListAdapter;
import com.bf.astuteteacher.ui.base.BaseActivity;
import com.bf.astuteteacher.ui.fragment.AttendanceFragment;
import com.bf.astuteteacher.ui.fragment.HomeFragment;
import com.bf.astuteteacher.ui.fragment.MarkEntryFragment;
import com.bf.astuteteacher.utilities.UrlLists;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.paperdb.Paper;

import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The main screen with the navigation drawer. The "tag" extra picks the part shown: 0 (or none)
 * the dashboard, 1 attendance, 2 mark entry, 3 the text books.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * This is the same preference file name used by UpcomingEventsActivity and
     * UserProfileActivity. Logout has to remove keys from this exact file to reach what those
     * screens read.
     */
    public static final String MyPREFERENCES = "UserInformation";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the support action bar is what lets setTitle and onCreateOptionsMenu
        // below act on it.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toggle icon from the drawer's current open or closed state. Without
        // it, the hamburger icon may not appear at first.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Index 0 is the first header inflated into the NavigationView. The logo and name views
        // are looked up inside it, not in the activity layout.
        ImageView schoolLogoImage = navigationView.getHeaderView(0).findViewById(R.id.schoolLogoImage);
        loadImage(schoolLogoImage);
        TextView schoolNameText = navigationView.getHeaderView(0).findViewById(R.id.schoolNameText);
        schoolNameText.setText(Paper.book().read("mySchoolName"));
        navigationView.setNavigationItemSelectedListener(this);

        // A missing extra gives 0. Any value other than 1, 2 or 3, such as 7, also falls through
        // to the dashboard branch.
        int tag = getIntent().getIntExtra("tag", 0);
        Fragment fragment = null;
        if (tag == 1) {
            setTitle(R.string.title_attendance);
            fragment = new AttendanceFragment();
        } else if (tag == 2) {
            setTitle(R.string.title_mark_entry);
            fragment = new MarkEntryFragment();
        } else if (tag == 3) {
            setTitle(R.string.title_text_books);
            // Tag 3 creates no fragment. The recycler view in the activity layout is made visible
            // and filled instead, so the null check below skips the transaction.
            loadTextBooks();
        } else {
            setTitle(R.string.title_dashboard);
            fragment = new HomeFragment();
        }
        // After a recreation the fragment manager restores the fragment itself.
        if (fragment != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    /**
     * The tiles come from res/raw/text_books.json. A relative link is resolved against the
     * server's base URL, the same setting UrlLists uses.
     */
    private void loadTextBooks() {
        // The JSON file must be an array of objects matching TextBooksListModel's fields.
        // TypeToken keeps the List element type, which the List class alone would lose at run
        // time.
        List<TextBooksListModel> textBooks = new Gson().fromJson(
                new InputStreamReader(getResources().openRawResource(R.raw.text_books), StandardCharsets.UTF_8),
                new TypeToken<List<TextBooksListModel>>() {
                }.getType());
        // URI.resolve follows the standard relative-reference rules. With a base path ending
        // "/api/", the link "books/a.pdf" becomes ".../api/books/a.pdf". If the base ends "/api"
        // without a slash, the last segment is replaced, giving ".../books/a.pdf". A link that
        // already has a scheme is kept as it is.
        URI serverUrl = URI.create(UrlLists.getServerUrl());
        for (TextBooksListModel textBook : textBooks) {
            textBook.setLink(serverUrl.resolve(textBook.getLink()).toString());
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view_text_books);
        recyclerView.setVisibility(View.VISIBLE);
        // Two columns per row, so five books fill three rows and the last row holds one tile.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new TextBookListAdapter(textBooks, this));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first. Only a second press reaches the default handling and
        // finishes the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the settings item as handled, but nothing else happens when it
            // is chosen.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // NEW_TASK with CLEAR_TASK discards every activity in the task, this one included, before
        // the target starts. Back from any screen opened here therefore leaves the app rather than
        // returning to this one.
        if (id == R.id.nav_home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_routine) {
            Intent intent = new Intent(this, RoutineActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_attendance) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_mark_entry) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_teacher_attendance) {
            Intent intent = new Intent(this, TeacherAttendanceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_sms_history) {
            Intent intent = new Intent(this, SMSHistoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_notice_board) {
            Intent intent = new Intent(this, NoticeBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_latest_news) {
            Intent intent = new Intent(this, LatestNewsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_upcoming_events) {
            Intent intent = new Intent(this, UpcomingEventsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_digital_content) {
            Intent intent = new Intent(this, DigitalContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_text_books) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_myprofile) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_contact_us) {
            Intent intent = new Intent(this, ContactUsInstitution.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_logout) {
            // Removing the token and user info from "UserInformation" logs the user out; the
            // Paper cache goes too, so the next teacher sees nothing of this one.
            sharedpreferences.edit().remove("userBasicInfoResultObject").apply();
            sharedpreferences.edit().remove("tokenKey").apply();
            // destroy() wipes the default Paper book, which includes mySchoolName and
            // schoolLogoUrl. The drawer header stays blank until the next login writes them again.
            Paper.book().destroy();
            Intent intent = new Intent(this, LoginActivity.class);
            // finishAffinity closes this activity and those below it in the task, so Back from
            // LoginActivity cannot return to a screen of the logged-out teacher.
            finishAffinity();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(this, AboutUsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // The drawer is closed even when an item starts a new task, and true tells NavigationView
        // the item was handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
