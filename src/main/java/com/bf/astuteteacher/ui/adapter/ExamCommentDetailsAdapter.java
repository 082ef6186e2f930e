/*
 * Lets a teacher type or pick an exam comment for each student from a shared dropdown of comment
 * values, and writes each edit back into the given ExamCommentsResult list. Each row shows code,
 * section position and name, with the stored comment as the field's hint. A text watcher on each
 * row's dropdown copies its text into the entry at the holder's adapter position. getItemViewType
 * returns the position, so each row has its own view type and holders are not reused between
 * positions. submitHandler returns the same list with the edits.
 */
package com.bf.astuteteacher.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.ExamCommentTypeValueResult;
import com.bf.astuteteacher.data.model.ExamCommentsResult;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class ExamCommentDetailsAdapter extends RecyclerView.Adapter<ExamCommentDetailsAdapter.MyViewHolder> {
    private final List<ExamCommentsResult> examCommentsResultList;
    /**
     * A single ArrayAdapter of comment values is set on every row's dropdown, so all rows offer
     * the same choices.
     */
    private final ArrayAdapter<ExamCommentTypeValueResult> examCommentValueDataAdapter;

    public ExamCommentDetailsAdapter(List<ExamCommentsResult> examCommentsResultList, ArrayAdapter<ExamCommentTypeValueResult> examCommentValueDataAdapter) {
        this.examCommentsResultList = examCommentsResultList;
        this.examCommentValueDataAdapter = examCommentValueDataAdapter;
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, which is the list the row watchers edit in place.
     */
    public List<ExamCommentsResult> submitHandler() {
        return examCommentsResultList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_comment_details_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ExamCommentsResult commentsResult = examCommentsResultList.get(position);

        holder.studentCodeText.setText(examCommentsResultList.get(position).getStudentUniqueCode());
        holder.studentPositionText.setText(examCommentsResultList.get(position).getSectionPosition().toString());
        holder.studentNameText.setText(examCommentsResultList.get(position).getFullName());
        // The stored comment appears only as the hint, and the dropdown's own text is never set
        // here. The entry's comment therefore changes only when the user edits the field.
        holder.textInputCommentLayout.setHint(examCommentsResultList.get(position).getComments());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return examCommentsResultList != null ? examCommentsResultList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools holders by view type, and each position gets its own type. A holder
        // bound at position 3 is only ever rebound at position 3, so typed text stays with that
        // student. With 30 students, up to 30 holders can be created.
        return position;
    }

    /**
     * Inner rather than static, so the watcher can reach the list and the shared value adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView studentCodeText, studentPositionText, studentNameText;
        AutoCompleteTextView editTextCommentFilledExposedDropdown;
        TextInputLayout textInputCommentLayout;

        public MyViewHolder(View view) {
            super(view);

            studentCodeText = view.findViewById(R.id.commentStudentCode);
            studentPositionText = view.findViewById(R.id.commentStudentSP);
            studentNameText = view.findViewById(R.id.commentStudentName);

            editTextCommentFilledExposedDropdown = view.findViewById(R.id.filled_exposed_dropdown_comment);
            textInputCommentLayout = view.findViewById(R.id.textInputCommentLayout);

            editTextCommentFilledExposedDropdown.setAdapter(examCommentValueDataAdapter);
            editTextCommentFilledExposedDropdown.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Runs on every change and copies the whole current text; a layout with no
                    // edit text stores "". The position is read at change time, so the entry
                    // written is the holder's current row.
                    examCommentsResultList.get(getAdapterPosition()).setComments(textInputCommentLayout.getEditText() == null ? "" : textInputCommentLayout.getEditText().getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }
    }
}
