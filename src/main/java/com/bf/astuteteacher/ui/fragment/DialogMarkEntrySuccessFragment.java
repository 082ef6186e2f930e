/*
 * Shows a title-less dialog for a mark entry, listing the course, exam, class, academic year and
 * section held in appStorage. Its OK button starts MainActivity. The layout is the same as the
 * other success dialogs, minus the group and shift fields.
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

public class DialogMarkEntrySuccessFragment extends BaseDialogFragment{

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_mark_entry_success, viewGroup, false);

        final TextView courseName = view.findViewById(R.id.courseName);
        final TextView examName = view.findViewById(R.id.examName);
        final TextView className = view.findViewById(R.id.className);
        final TextView yearName = view.findViewById(R.id.yearName);
        final TextView sectionName = view.findViewById(R.id.sectionName);

        // Values are copied into the labels once, at view creation, so later changes in appStorage
        // do not update an open dialog.
        courseName.setText(appStorage.getCourseName());
        examName.setText(appStorage.getExamName());
        className.setText(appStorage.getClassName());
        yearName.setText(appStorage.getAcademicYearName());
        sectionName.setText(appStorage.getSectionName());

        View btnOk = view.findViewById(R.id.fab);
        // The OK button starts MainActivity with no flags or extras.
        btnOk.setOnClickListener(v -> startActivity(new Intent(getContext(), MainActivity.class)));

        return view;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested on the freshly built dialog, before its content
        // view is set, or the request has no effect.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
