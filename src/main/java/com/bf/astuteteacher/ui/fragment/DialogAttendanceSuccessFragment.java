/*
 * Shows a confirmation dialog that reads the saved class, year, section, group, date and shift
 * names back from appStorage and shows them as text. Its button opens MainActivity. The only other
 * change is that onCreateDialog removes the title bar, so the inflated layout fills the dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.ui.activity.MainActivity;
import com.bf.astuteteacher.ui.base.BaseDialogFragment;

public class DialogAttendanceSuccessFragment extends BaseDialogFragment {

    public DialogAttendanceSuccessFragment() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_attendance_success, container, false);
        TextView className = view.findViewById(R.id.className);
        TextView yearName = view.findViewById(R.id.yearName);
        TextView sectionName = view.findViewById(R.id.sectionName);
        TextView groupName = view.findViewById(R.id.groupName);
        TextView dateName = view.findViewById(R.id.dateName);
        TextView shiftName = view.findViewById(R.id.shiftName);

        className.setText(appStorage.getClassName());
        yearName.setText(appStorage.getAcademicYearName());
        sectionName.setText(appStorage.getSectionName());
        // The group name is null when the chosen class has no groups, so the fixed text Nothing is
        // shown instead.
        if (appStorage.getGroupName()== null) {
            groupName.setText("Nothing");
        }else {
            groupName.setText(appStorage.getGroupName());
        }



        dateName.setText(appStorage.getSelectDate());
        shiftName.setText(appStorage.getShiftName());

        View fab = view.findViewById(R.id.fab);

        // The button starts MainActivity with a plain intent; this handler does not dismiss the
        // dialog.
        fab.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
        });


        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // dialog without a title bar
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
