/*
 * Lists students, one row each, with name, unique code and section position. A tap on a row's
 * details icon saves that student's object to Paper storage under a fixed key for another screen
 * to read. The list is shown as given; the adapter keeps a reference to it and does not change it.
 */
package com.bf.astuteteacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.StudentInfoResult;

import io.paperdb.Paper;

import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.MyViewHolder> {

    private Context context;
    private final List<StudentInfoResult> studentInfoResultList;

    public StudentListAdapter(List<StudentInfoResult> items,Context context) {
        this.studentInfoResultList = items;
        this.context=context;
        notifyDataSetChanged();
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StudentInfoResult cItem = studentInfoResultList.get(position);

        holder.name.setText(cItem.getFullName());
        holder.studentCode.setText(cItem.getStudentUniqueCode().toString());
        holder.sectionPosition.setText(cItem.getSectionPosition().toString());
        // Stores the selected student for the details page
        holder.studentDetailsBtn.setOnClickListener(view -> {
            // Each tap overwrites the value under this key, so only the last tapped student is
            // kept; cItem is the object captured when the row was bound.
            Paper.book().write("studentDetails", cItem);
        });

    }

    @Override
    public int getItemCount() {
        return studentInfoResultList.size();
    }


    /**
     * Finds the row's views once when the holder is created; binding only fills them in.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, studentCode;
        TextView sectionPosition;

        ImageView studentDetailsBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nameTV);
            studentCode = itemView.findViewById(R.id.studentCodeTV);
            sectionPosition = itemView.findViewById(R.id.studentPositionTV);
            studentDetailsBtn = itemView.findViewById(R.id.studentDetailsBtn);


        }

    }
}
