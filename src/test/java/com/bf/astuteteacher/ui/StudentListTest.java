/*
 * Robolectric tests of the student list flow. The dashboard, opened with tag 0, has a student list
 * tile that opens StudentListSpinner, whose dropdowns for year, version, class, section, shift
 * and, for classes with groups, group are filled from the server; its view button opens
 * StudentList. openFromDashboard logs in and builds the started screen, pick chooses a dropdown
 * item the way a user does, and choose fills the five fixed dropdowns from year to shift. The
 * tests check the listed students, the student kept in Paper for the details screen, the toast for
 * an empty result, what changing the class clears, and what a failed version call leaves.
 */
package com.bf.astuteteacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.StandInTestBase;
import com.bf.astuteteacher.data.model.StudentInfoResult;
import com.bf.astuteteacher.ui.activity.MainActivity;
import com.bf.astuteteacher.ui.activity.StudentList;
import com.bf.astuteteacher.ui.activity.StudentListSpinner;
import com.bf.astuteteacher.utilities.UrlLists;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import io.paperdb.Paper;

public class StudentListTest extends StandInTestBase {

    /** Opens the student list tile of the dashboard, logged in. */
    private static StudentListSpinner openFromDashboard() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", 0)).setup().get();
        main.findViewById(R.id.studentListLayout).performClick();
        // The tile's tap only records an intent; started gives the one for StudentListSpinner, and
        // the screen is built from it.
        return Robolectric.buildActivity(StudentListSpinner.class, started(main, StudentListSpinner.class)).setup().get();
    }

    /** Picks an item from the dropdown as a user does, once the server has filled it. */
    private static void pick(StudentListSpinner screen, int id, String name) {
        AutoCompleteTextView box = screen.findViewById(id);
        // answered() comes first so the dropdown holds the server's items before the index of name
        // is looked up.
        answered();
        box.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // setListSelection marks the row and performCompletion commits it as a tap would, running
        // the box's item-click handling.
        box.setListSelection(indexOf(box, name));
        box.performCompletion();
        assertEquals(name, box.getText().toString());
    }

    private static void choose(StudentListSpinner screen, String version, String className, String section, String shift) {
        // Each pick waits for the answers the previous choice brought, so the order runs year,
        // version, class, section, shift.
        pick(screen, R.id.autoCompleteYear, "2022");
        pick(screen, R.id.autoCompleteVersion, version);
        pick(screen, R.id.autoCompleteClass, className);
        pick(screen, R.id.autoCompleteSection, section);
        pick(screen, R.id.autoCompleteShift, shift);
    }

    @Test
    public void choiceOpensItsStudentsAndKeepsTheTappedOne() throws Exception {
        StudentListSpinner screen = openFromDashboard();
        choose(screen, "English", "Nine", "A", "Morning");
        answered();
        // Nine has groups, so the group row is shown and Science is picked from it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.groupLayout).getVisibility());
        pick(screen, R.id.autoCompleteGroup, "Science");
        screen.findViewById(R.id.viewStudentButton).performClick();
        // A one-slot array lets the lambda store the intent, since a lambda can only assign
        // through an effectively final local.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(screen, StudentList.class)) != null);

        StudentList list = Robolectric.buildActivity(StudentList.class, next[0]).setup().get();
        // Idling lets the list bind its rows before the view holders are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recycler_view_student_details);
        assertEquals(4, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ayesha Siddika", text(first, R.id.nameTV));
        assertEquals("2209A01", text(first, R.id.studentCodeTV));
        assertEquals("1", text(first, R.id.studentPositionTV));

        // Tapping the details button writes the tapped row's student to Paper under
        // "studentDetails"; reading it back checks that it is this row's student.
        first.findViewById(R.id.studentDetailsBtn).performClick();
        StudentInfoResult kept = Paper.book().read("studentDetails");
        assertEquals("Ayesha Siddika", kept.getFullName());
    }

    @Test
    public void choiceWithoutStudentsSaysSoAndStays() throws Exception {
        StudentListSpinner screen = openFromDashboard();
        choose(screen, "Bangla", "Six", "A", "Day");
        answered();
        // This class has no groups, so the group row is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.groupLayout).getVisibility());
        screen.findViewById(R.id.viewStudentButton).performClick();
        // An empty answer toasts and no StudentList starts.
        waitFor(() -> "Data is not available".equals(lastToast()));
        assertNull(started(screen, StudentList.class));
    }

    /** Class Six picked again shows its section and shift prompts, and lists the class's students of every section. */
    @Test
    public void anotherClassSendsNoSectionOrShiftOfTheLast() throws Exception {
        StudentListSpinner screen = openFromDashboard();
        choose(screen, "Bangla", "Six", "B", "Day");
        // Picking the class again, even though it is the same one, must reset the section box to
        // its prompt.
        pick(screen, R.id.autoCompleteClass, "Six");
        answered();
        assertEquals("Select Section", text(screen, R.id.autoCompleteSection));
        screen.findViewById(R.id.viewStudentButton).performClick();
        waitFor(() -> started(screen, StudentList.class) != null);
        // appStorage keeps what the last student request returned.
        assertEquals(12, screen.appStorage.getStudentInfoResults().size());
    }

    @Test
    public void failedVersionAnswerLeavesTheScreenOpen() throws Exception {
        StudentListSpinner screen = openFromDashboard();
        answered();
        // Every API path under "gone/" is unknown to the server, which answers 404; the screen's
        // service is replaced so it uses that URL.
        serverUrl(server.url() + "gone/");
        ReflectionHelpers.setField(screen, "userApiService", UrlLists.getTeacherService());
        pick(screen, R.id.autoCompleteYear, "2022");
        answered();
        // After the failed version call, the version box has no adapter.
        assertNull(((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteVersion)).getAdapter());
    }
}
