/*
 * Shows a title-less dialog that displays no stored data. Its single OK button leads to
 * DigitalContentActivity.
 */
package com.bf.astuteteacher.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.ui.activity.DigitalContentActivity;
import com.bf.astuteteacher.ui.base.BaseDialogFragment;

public class DialogSaveDocumentSuccessFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.dialog_save_document_success, viewGroup, false);

        View btnOk = view.findViewById(R.id.fab);
        // Unlike the other success dialogs, OK leads to DigitalContentActivity rather than
        // MainActivity.
        btnOk.setOnClickListener(v -> startActivity(new Intent(getContext(), DigitalContentActivity.class)));

        return view;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is dropped before the content view is attached, which is the only
        // point where the request still applies.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
