/*
 * Shows each student's exam comment in a plain free-text field and keeps the ExamCommentsResult
 * list updated as the text changes. Binding copies the stored comment into the field, and the
 * holder's text watcher copies every change back into the entry at the holder's adapter position.
 * submitHandler returns that same list. There is no per-position view type, so holders are
 * recycled across students and each bind overwrites the field.
 */
package com.bf.astuteteacher.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.ExamCommentTypeValueResult;
import com.bf.astuteteacher.data.model.ExamCommentsResult;

import java.util.List;

public class ExamCommentTextAdapter extends RecyclerView.Adapter<ExamCommentTextAdapter.MyViewHolder> {
    private final List<ExamCommentsResult> examCommentsResultList;
    private final ArrayAdapter<ExamCommentTypeValueResult> examCommentValueDataAdapter;

    public ExamCommentTextAdapter(List<ExamCommentsResult> examCommentsResultList, ArrayAdapter<ExamCommentTypeValueResult> examCommentValueDataAdapter) {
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
                .inflate(R.layout.exam_comment_text_view_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ExamCommentsResult commentsResult = examCommentsResultList.get(position);

        holder.studentCodeText.setText(commentsResult.getStudentUniqueCode());
        holder.studentPositionText.setText(commentsResult.getSectionPosition().toString());
        holder.studentNameText.setText(commentsResult.getFullName());
        // Replaces any earlier text left in a recycled field with this student's comment.
        holder.commentTextEdit.setText(commentsResult.getComments());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return examCommentsResultList != null ? examCommentsResultList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView studentCodeText, studentPositionText, studentNameText;
        public EditText commentTextEdit;

        public MyViewHolder(View view) {
            super(view);

            studentCodeText = view.findViewById(R.id.commentStudentCode);
            studentPositionText = view.findViewById(R.id.commentStudentSP);
            studentNameText = view.findViewById(R.id.commentStudentName);

            commentTextEdit = view.findViewById(R.id.commentValueEditText);
            commentTextEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Copies the full text rather than just the changed range, so the entry holds
                    // what the field shows. The position is read at change time rather than
                    // captured at bind.
                    examCommentsResultList.get(getAdapterPosition()).setComments(commentTextEdit.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }
    }
}
