/*
 * Lets a teacher type or pick a grade for each student from a shared dropdown of GradeResult
 * values, and records it with a fixed mark in the given ExamMarkResult list. Each row shows code,
 * section position and name, with the stored grade in the hint. The dropdown's text watcher writes
 * the grade and the constructor's gradeMark into the entry at the holder's adapter position.
 * getItemViewType returns the position, so each row keeps its own holder. submitHandler returns
 * the edited list.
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
import com.bf.astuteteacher.data.model.ExamMarkResult;
import com.bf.astuteteacher.data.model.GradeResult;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class GradeEntryAdapter extends RecyclerView.Adapter<GradeEntryAdapter.MyViewHolder> {
    private final List<ExamMarkResult> examMarkResultList;
    private final ArrayAdapter<GradeResult> dataAdapter;
    /**
     * The same mark is stored as the subjective mark on every entry whose grade is edited,
     * whatever grade is chosen. Entries that are never edited keep their own mark.
     */
    private final Double gradeMark;

    public GradeEntryAdapter(List<ExamMarkResult> examMarkResultList, ArrayAdapter<GradeResult> dataAdapter, Double gradeMark) {
        this.examMarkResultList = examMarkResultList;
        this.dataAdapter = dataAdapter;
        this.gradeMark = gradeMark;

        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, which is the list the row watchers edit in place.
     */
    public List<ExamMarkResult> submitHandler() {
        return examMarkResultList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grade_entry_details_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ExamMarkResult examMarkResult = examMarkResultList.get(position);

        holder.studentCode.setText(examMarkResult.getStudentUniqueCode());
        holder.studentRoll.setText(examMarkResult.getSectionPosition().toString());
        holder.studentName.setText(examMarkResult.getFullName());
        // The hint shows the stored grade: "A" gives "Grade A", and a null grade gives "Grade
        // null" through string concatenation.
        holder.textInputLayout.setHint("Grade " + examMarkResult.getGrade());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return examMarkResultList != null ? examMarkResultList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders, and the grade typed into them, are
        // never shared between students.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView studentCode, studentRoll, studentName;
        AutoCompleteTextView editTextFilledExposedDropdown;
        TextInputLayout textInputLayout;

        public MyViewHolder(View view) {
            super(view);

            studentCode = view.findViewById(R.id.studentCodeMarkView);
            studentRoll = view.findViewById(R.id.secPositionMarkView);
            studentName = view.findViewById(R.id.studentNameMarkView);

            editTextFilledExposedDropdown = view.findViewById(R.id.filled_exposed_dropdownGrade);
            textInputLayout = view.findViewById(R.id.textInputLayoutGrade);

            // Every row's dropdown shares this one adapter, so all rows offer the same grades.
            editTextFilledExposedDropdown.setAdapter(dataAdapter);
            editTextFilledExposedDropdown.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each text change stores the full text as the grade, or "" when the layout
                    // has no edit text, and then sets the fixed mark. Both writes use the adapter
                    // position at that moment.
                    examMarkResultList.get(getAdapterPosition()).setGrade(textInputLayout.getEditText() == null ? "" : textInputLayout.getEditText().getText().toString());
                    examMarkResultList.get(getAdapterPosition()).setSubjectiveMark(gradeMark);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }
    }
}
