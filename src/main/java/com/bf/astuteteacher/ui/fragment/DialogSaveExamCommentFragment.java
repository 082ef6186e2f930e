/*
 * Shows a title-less dialog after an exam comment save, listing the class, academic year, section,
 * group, shift and exam held in appStorage. The labels are filled once, in onCreateView. The OK
 * button starts MainActivity.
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

public class DialogSaveExamCommentFragment extends BaseDialogFragment{
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_save_comment_success, viewGroup, false);

        // These view IDs carry an ExamComment suffix, so they belong to the
        // dialog_save_comment_success layout rather than the IDs shared by the other dialogs.
        final TextView className = view.findViewById(R.id.classNameExamComment);
        final TextView accYearName = view.findViewById(R.id.yearNameExamComment);
        final TextView secName = view.findViewById(R.id.sectionNameExamComment);
        final TextView groupNameExamCom = view.findViewById(R.id.groupNameExamComment);
        final TextView shiftName = view.findViewById(R.id.shiftNameExamComment);
        final TextView examName = view.findViewById(R.id.examNameExamComment);


        className.setText(appStorage.getClassName());
        accYearName.setText(appStorage.getAcademicYearName());
        secName.setText(appStorage.getSectionName());
        // A null group becomes the literal "Nothing", e.g. a class without groups shows "Nothing".
        // An empty string is displayed as is.
        if (appStorage.getGroupName() == null){
            groupNameExamCom.setText("Nothing");
        }else {
            groupNameExamCom.setText(appStorage.getGroupName());
        }
        shiftName.setText(appStorage.getShiftName());
        examName.setText(appStorage.getExamName());

        View btnOk = view.findViewById(R.id.fab);
        // The OK button starts MainActivity with a plain Intent.
        btnOk.setOnClickListener(v -> startActivity(new Intent(getContext(), MainActivity.class)));

        return view;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title is removed before the dialog gets its content view, as the window feature
        // requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
