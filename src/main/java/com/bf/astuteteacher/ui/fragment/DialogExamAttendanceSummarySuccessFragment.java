/*
 * Shows a title-less dialog that lists the current exam attendance summary selection: total
 * working days, exam, class, academic year, section, shift, group and version. All values are read
 * from appStorage once, in onCreateView, so they must be stored there before the dialog is shown.
 * The OK button starts MainActivity.
 */
package com.bf.astuteteacher.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.ui.activity.MainActivity;
import com.bf.astuteteacher.ui.base.BaseDialogFragment;

public class DialogExamAttendanceSummarySuccessFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_exam_attendance_summary_success, viewGroup, false);

        final TextView totalWorkingDays = view.findViewById(R.id.totalWorkingDays);
        final TextView examNameText = view.findViewById(R.id.examName);
        final TextView classNameText = view.findViewById(R.id.className);
        final TextView yearNameText = view.findViewById(R.id.yearName);
        final TextView sectionNameText = view.findViewById(R.id.sectionName);
        final TextView shiftNameText = view.findViewById(R.id.shiftName);
        final TextView groupNameText = view.findViewById(R.id.groupName);
        final TextView versionNameText = view.findViewById(R.id.versionName);



        // The count is converted with toString so the number itself is displayed as text, e.g. 22
        // becomes "22".
        totalWorkingDays.setText(appStorage.getTotalWorkingDays().toString());
        examNameText.setText(appStorage.getExamName());
        classNameText.setText(appStorage.getClassName());
        yearNameText.setText(appStorage.getAcademicYearName());
        sectionNameText.setText(appStorage.getSectionName());
        shiftNameText.setText(appStorage.getShiftName());
        // A null group name shows the placeholder "Nothing". An empty string is not null, so it
        // passes through and shows a blank label.
        if (appStorage.getGroupName() == null){
            groupNameText.setText("Nothing");
        }else {
            groupNameText.setText(appStorage.getGroupName());
        }
        versionNameText.setText(appStorage.getVersionName());

        View btnOk = view.findViewById(R.id.fab);
        // Starts MainActivity with a plain Intent that carries no flags or extras.
        btnOk.setOnClickListener(v -> startActivity(new Intent(getContext(), MainActivity.class)));

        return view;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed here because the window feature must be requested before the
        // fragment's view is attached as the dialog's content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
