/*
 * Shows one editable row per student for exam attendance, with name, code and section position as
 * text and present and absent day counts in two fields. Typing a present count fills the absent
 * field with totalWorkingDays minus that count. Both watchers write the accepted numbers back into
 * the result objects in the shared list. The caller reads that edited list back through
 * submitHandler. Only the present field takes input, because binding disables the absent one.
 */
package com.bf.astuteteacher.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.StudentExamAttendanceSummaryResult;

import java.util.List;

public class StudentExamAttendanceSummaryAdapter extends RecyclerView.Adapter<StudentExamAttendanceSummaryAdapter.MyViewHolder> {
    /**
     * Upper limit for both counts and the base the absent count is derived from; the watchers
     * unbox it, so it must not be null once rows are edited.
     */
    Integer totalWorkingDays;
    private final List<StudentExamAttendanceSummaryResult> studentExamAttendanceSummaryResults;

    public StudentExamAttendanceSummaryAdapter(List<StudentExamAttendanceSummaryResult> items,Integer totalWorkingDays) {
        this.studentExamAttendanceSummaryResults = items;
        this.totalWorkingDays = totalWorkingDays;
        notifyDataSetChanged();
    }


    /**
     * Returns the very list the adapter was built with, which the watchers have updated in place,
     * so it holds the entered present and absent counts.
     */
    public List<StudentExamAttendanceSummaryResult> submitHandler(){
        return studentExamAttendanceSummaryResults;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_exam_attendance_summary_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StudentExamAttendanceSummaryResult cItem = studentExamAttendanceSummaryResults.get(position);
        holder.studentName.setText(cItem.getFullName());
        holder.studentCode.setText(cItem.getStudentUniqueCode());
        holder.studentPosition.setText(cItem.getSectionPosition().toString());
        // Present is set before absent: setting it fires the present watcher, which rewrites the
        // absent field (and, through the absent watcher, the stored absent count), and the next
        // line then shows the stored absent value.
        holder.examAttendancePresentEdit.setText(cItem.getTotalPresent().toString());
        holder.examAttendanceAbsentEdit.setText(cItem.getTotalAbsent().toString());
        // Disabled on every bind, so the absent count changes only through the present watcher.
        holder.examAttendanceAbsentEdit.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return studentExamAttendanceSummaryResults != null ? studentExamAttendanceSummaryResults.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView studentCode;
        private final TextView studentPosition;
        private final TextView studentName;
        private final EditText examAttendancePresentEdit;
        private final EditText examAttendanceAbsentEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            studentCode = itemView.findViewById(R.id.studentCodeSummaryView);
            studentPosition = itemView.findViewById(R.id.secPositionSummaryView);
            studentName = itemView.findViewById(R.id.studentNameSummaryView);
            examAttendancePresentEdit = itemView.findViewById(R.id.presentEntryEdit);
            examAttendanceAbsentEdit = itemView.findViewById(R.id.absentEntryEdit);

            // Runs on every change to the present field, including the setText in
            // onBindViewHolder; an empty field or a lone minus sign is skipped so partial typing
            // is not parsed.
            examAttendancePresentEdit.addTextChangedListener(new TextWatcher() {
                @Override

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                            if (!(examAttendancePresentEdit.getText().toString().equals("-"))){
                             // A count above totalWorkingDays only shows an error, and the absent
                             // field and the stored present count keep their previous values; a
                             // count equal to the limit is accepted and gives zero absent days.
                             if(totalWorkingDays < Integer.parseInt(String.valueOf(examAttendancePresentEdit.getText()))) {
                                 examAttendancePresentEdit.setError("Please enter days below "+totalWorkingDays);
                             }else {
                                 // With 20 working days and 17 typed, absent becomes 3, and
                                 // setting that text fires the absent watcher, which stores 3 as
                                 // the total absent.
                                 int absentDays = totalWorkingDays - Integer.parseInt(String.valueOf(examAttendancePresentEdit.getText()));
                                 examAttendanceAbsentEdit.setText(Integer.toString(absentDays));
                                 // getAdapterPosition is read at change time because the holder
                                 // and its watchers are created once and reused for other rows.
                                 studentExamAttendanceSummaryResults.get(getAdapterPosition()).setTotalPresent(Integer.valueOf(String.valueOf(examAttendancePresentEdit.getText())));
                             }
                         }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Stores the absent count only when it is not above totalWorkingDays; larger values
            // stay on screen but are not saved, and empty or minus-only text is skipped.
            examAttendanceAbsentEdit.addTextChangedListener(new TextWatcher() {

                @Override

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        if (!(examAttendanceAbsentEdit.getText().toString().equals("-"))){
                            if(totalWorkingDays >= Integer.parseInt(String.valueOf(examAttendanceAbsentEdit.getText()))){
                                studentExamAttendanceSummaryResults.get(getAdapterPosition()).setTotalAbsent(Integer.valueOf(String.valueOf(examAttendanceAbsentEdit.getText())));
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
        }

    }
}
