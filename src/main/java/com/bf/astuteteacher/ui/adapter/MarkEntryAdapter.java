/*
 * Shows one editable row per student for entering exam marks, and writes each edit straight back
 * into the ExamMarkResult list given to the constructor. The holder attaches check-change
 * listeners and text watchers once, and these update whichever item sits at the holder's current
 * adapter position. onBindViewHolder fills the fields from that item and shows, hides or locks
 * columns using the adapter-wide section and publish flags. A caller gets the edited list back
 * from submitHandler.
 */
package com.bf.astuteteacher.ui.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.ExamMarkResult;

import java.util.List;

public class MarkEntryAdapter extends RecyclerView.Adapter<MarkEntryAdapter.MyViewHolder> {

    /**
     * This list is mutated in place by the listeners in MyViewHolder; no copy is kept.
     */
    private final List<ExamMarkResult> examMarkResultList;
    /**
     * The section flags and publish flag apply to every row alike. Views they hide or disable
     * never need resetting when a holder is recycled.
     */
    Boolean isPractical;
    Boolean isSubjective;
    Boolean isObjective;
    Boolean isResultPublish;
    /**
     * These are the upper limits for each section. A typed value above the limit is flagged on the
     * field and not stored.
     */
    Double subjectiveExamMark;
    Double objectiveExamMark;
    Double practicalExamMark;

    public MarkEntryAdapter(List<ExamMarkResult> examMarkResultList, Boolean isPractical, Boolean isSubjective, Boolean isObjective, Boolean isResultPublish, Double subjectiveExamMark, Double objectiveExamMark, Double practicalExamMark) {
        this.examMarkResultList = examMarkResultList;
        this.isPractical = isPractical;
        this.isSubjective = isSubjective;
        this.isObjective = isObjective;
        this.isResultPublish = isResultPublish;
        this.subjectiveExamMark = subjectiveExamMark;
        this.objectiveExamMark = objectiveExamMark;
        this.practicalExamMark = practicalExamMark;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list instance the listeners have been editing, so it holds every accepted
     * entry.
     */
    public List<ExamMarkResult> submitHandler() {
        return examMarkResultList;

    }


    /**
     * This class is not static, so its listeners can reach the adapter's list and mark limits.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView studentCode;
        private final TextView studentRoll;
        private final TextView studentName;
        private final TextView presentPracticalText;

        private final EditText mcq;
        private final EditText cq;
        private final EditText practical;

        CheckBox presentMcq;
        CheckBox presentPractical;
        CheckBox leaveApproved;

        public MyViewHolder(View view) {
            super(view);
            studentCode = view.findViewById(R.id.studentCodeMarkView);
            studentRoll = view.findViewById(R.id.secPositionMarkView);
            studentName = view.findViewById(R.id.studentNameMarkView);
            presentPracticalText = view.findViewById(R.id.presentPracticalText);

            mcq = view.findViewById(R.id.mcqMarkEdit);
            cq = view.findViewById(R.id.cqMarkEdit);
            practical = view.findViewById(R.id.pracMarkEdit);


            presentMcq = view.findViewById(R.id.checkboxPresentMCQ);
            presentPractical = view.findViewById(R.id.checkboxPractical);
            leaveApproved = view.findViewById(R.id.checkboxLeaveApproved);

            LinearLayout markEntryBoxLayout = view.findViewById(R.id.markEntryBoxLayout);
            LinearLayout checkboxLayout = view.findViewById(R.id.checkboxLayout);


            // Each listener looks up the item by getAdapterPosition when the event fires, not by
            // the position bound earlier. setChecked in onBindViewHolder also fires these
            // listeners when the state changes.
            presentMcq.setOnCheckedChangeListener((buttonView, isChecked) -> examMarkResultList.get(getAdapterPosition()).setIsPresentSubjective(isChecked));
            leaveApproved.setOnCheckedChangeListener((buttonView, isChecked) -> examMarkResultList.get(getAdapterPosition()).setIsLeaveApproved(isChecked));
            presentPractical.setOnCheckedChangeListener((buttonView, isChecked) -> examMarkResultList.get(getAdapterPosition()).setIsPresentPractical(isChecked));


            mcq.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // a lone "-", "." or "-." is skipped while a number is being typed
                    if (s.length() > 0 && !mcq.getText().toString().matches("-?\\.?")) {
                        // If the limit is 50, typing "5" then "56" first stores 5.0. "56" then
                        // only shows the error, so the item keeps 5.0.
                        if (subjectiveExamMark < Double.parseDouble(String.valueOf(mcq.getText()))) {
                            mcq.setError("Please enter mark below " + subjectiveExamMark);
                        } else if (String.valueOf(mcq.getText()).equals("-1")) {
                            // -1 as subjective mark resets the other marks
                            examMarkResultList.get(getAdapterPosition()).setSubjectiveMark(Double.valueOf(String.valueOf(mcq.getText())));
                            examMarkResultList.get(getAdapterPosition()).setObjectiveMark(0.0);
                            examMarkResultList.get(getAdapterPosition()).setPracticalMark(0.0);
                        } else {
                            examMarkResultList.get(getAdapterPosition()).setSubjectiveMark(Double.valueOf(String.valueOf(mcq.getText())));

                        }

                    } else if (s.length() == 0) {

                        examMarkResultList.get(getAdapterPosition()).setSubjectiveMark(0.0);
                    }
                }


                public void afterTextChanged(Editable s) {

                }


            });

            cq.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rules as the subjective field, against objectiveExamMark, but with no
                    // special value.
                    if (s.length() > 0 && !cq.getText().toString().matches("-?\\.?")) {
                        if (objectiveExamMark < Double.parseDouble(String.valueOf(cq.getText()))) {
                            cq.setError("Please enter mark below " + objectiveExamMark);
                        } else {
                            examMarkResultList.get(getAdapterPosition()).setObjectiveMark(Double.valueOf(cq.getText().toString()));
                        }

                    } else if (s.length() == 0) {
                        examMarkResultList.get(getAdapterPosition()).setObjectiveMark(0.0);
                    }
                }


                public void afterTextChanged(Editable s) {

                }


            });

            practical.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rules again, against practicalExamMark.
                    if (s.length() > 0 && !practical.getText().toString().matches("-?\\.?")) {
                        if (practicalExamMark < Double.parseDouble(String.valueOf(practical.getText()))) {
                            practical.setError("Please enter mark below " + practicalExamMark);
                        } else {
                            examMarkResultList.get(getAdapterPosition()).setPracticalMark(Double.valueOf(practical.getText().toString()));
                        }

                    } else if (s.length() == 0) {
                        examMarkResultList.get(getAdapterPosition()).setPracticalMark(0.0);
                    }
                }


                public void afterTextChanged(Editable s) {

                }


            });


        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View markView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mark_entry_details_list_row, parent, false);

        return new MyViewHolder(markView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ExamMarkResult examMarkResult = examMarkResultList.get(position);

        // Marks are boxed Doubles, so equals(0.0) compares values. Both a zero mark and an
        // untouched mark appear as empty text.
        Double subjectiveMark = examMarkResult.getSubjectiveMark();
        Double objectiveMark = examMarkResult.getObjectiveMark();
        Double practicalMark = examMarkResult.getPracticalMark();


        holder.studentCode.setText(examMarkResult.getStudentUniqueCode());
        // getSectionPosition returns an object, and toString turns it into text for the view.
        holder.studentRoll.setText(examMarkResult.getSectionPosition().toString());
        holder.studentName.setText(examMarkResult.getFullName());


        if (subjectiveMark.equals(0.0)) {
            holder.mcq.setText("");
        } else {
            holder.mcq.setText(subjectiveMark.toString());
        }

        holder.presentMcq.setChecked(examMarkResult.getIsPresentSubjective());


        // The single & evaluates both flags after unboxing. A published objective section is
        // filled and locked, an unpublished one is filled and left editable, and an unused one is
        // made INVISIBLE so it keeps its space in the row.
        if (isObjective & isResultPublish) {
            if (objectiveMark.equals(0.0)) {
                holder.cq.setText("");
            } else {
                holder.cq.setText(objectiveMark.toString());
            }
            holder.cq.setEnabled(false);
        } else if (isObjective) {
            if (objectiveMark.equals(0.0)) {
                holder.cq.setText("");
            } else {
                holder.cq.setText(objectiveMark.toString());
            }
        } else {
            holder.cq.setVisibility(View.INVISIBLE);
        }


        // The practical column follows the same three cases, and its presence checkbox and label
        // are hidden along with it when the section is unused.
        if (isPractical & isResultPublish) {
            if (practicalMark.equals(0.0)) {
                holder.practical.setText("");
            } else {
                holder.practical.setText(practicalMark.toString());
            }
            holder.practical.setEnabled(false);
            holder.presentPractical.setChecked(examMarkResult.getIsPresentPractical());
            holder.presentPractical.setEnabled(false);
        } else if (isPractical){
            if (practicalMark.equals(0.0)) {
                holder.practical.setText("");
            } else {
                holder.practical.setText(practicalMark.toString());
            }
            holder.presentPractical.setChecked(examMarkResult.getIsPresentPractical());
        } else {
            holder.practical.setVisibility(View.INVISIBLE);
            holder.presentPractical.setVisibility(View.INVISIBLE);
            holder.presentPracticalText.setVisibility(View.INVISIBLE);
        }





        // Publishing locks the subjective field and all three checkboxes, whatever sections are in
        // use.
        if (isResultPublish) {
            holder.mcq.setEnabled(false);
            holder.presentMcq.setEnabled(false);
            holder.leaveApproved.setEnabled(false);
            holder.presentPractical.setEnabled(false);
        }

        // Both checkboxes are set from the item on every bind, even when the practical checkbox is
        // hidden, so a recycled holder never keeps another student's state.
        holder.leaveApproved.setChecked(examMarkResult.getIsLeaveApproved());
        holder.presentPractical.setChecked(examMarkResult.getIsPresentPractical());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return examMarkResultList != null ? examMarkResultList.size() : 0;
    }
}
