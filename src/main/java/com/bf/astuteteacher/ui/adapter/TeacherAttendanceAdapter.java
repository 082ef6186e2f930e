/*
 * Lists a teacher's attendance by day, each row showing the date, a status word for every flag set
 * to 1, and the in and out times. Rows are reused, so binding first clears the four status labels
 * before filling them from the current record. A null list shows no rows.
 */
package com.bf.astuteteacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.TeacherAttendanceResult;

import java.util.List;

/**
 * The list is kept by reference and read on each bind, so changes to it show once the owner
 * notifies the adapter.
 */
public class TeacherAttendanceAdapter extends RecyclerView.Adapter<TeacherAttendanceAdapter.MyViewHolder> {
    private final List<TeacherAttendanceResult> teacherAttendanceList;

    public TeacherAttendanceAdapter(List<TeacherAttendanceResult> items) {
        this.teacherAttendanceList = items;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teacher_attendance_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
       // Shows the date text exactly as stored, with no reformatting.
       holder.attendanceDate.setText(teacherAttendanceList.get(position).getAttandanceDate());
        // Each status label is set only when its flag equals 1, after all are cleared for a
        // recycled row; the leading space and the "and" prefixes let the separate labels read as
        // one phrase, such as Present followed by and Late.
        holder.present.setText("");
        holder.absent.setText("");
        holder.late.setText("");
        holder.leave.setText("");
        if (teacherAttendanceList.get(position).getIsPresent()==1){
            holder.present.setText(" Present");
        }
        // Absent has no leading space or "and" prefix, so it reads as the first word of the
        // phrase.
        if (teacherAttendanceList.get(position).getIsAbsent()==1){
            holder.absent.setText("Absent");
        }
        if (teacherAttendanceList.get(position).getIsLate()==1){
            holder.late.setText("and Late");
        }
        if (teacherAttendanceList.get(position).getIsLeave()==1){
            holder.leave.setText("and Leave");
        }
        // A missing in-time leaves just the label, while a present one is shown as the raw value
        // with no label, so the wording differs between the two cases.
        if (teacherAttendanceList.get(position).getInTime()==null){
            holder.inTime.setText("In-time: ");
        }
        else {
            holder.inTime.setText(teacherAttendanceList.get(position).getInTime());
        }
        // Out-time follows the same rule as in-time.
        if (teacherAttendanceList.get(position).getOutTime()==null){
            holder.outTime.setText("Out-time: " );
        }
        else{holder.outTime.setText(teacherAttendanceList.get(position).getOutTime());
        }


    }

    @Override
    public int getItemCount() {
        return teacherAttendanceList != null ? teacherAttendanceList.size() : 0;
    }


    /**
     * Static because it touches no adapter state; it only holds the eight views found in the row
     * layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView attendanceDate;
        TextView present;
        TextView absent;
        TextView late;
        TextView leave;
        TextView extraPresent;
        TextView inTime;
        TextView outTime;


        public MyViewHolder(View itemView) {
            super(itemView);
            attendanceDate = itemView.findViewById(R.id.teacherAttendanceDate);
            present = itemView.findViewById(R.id.presentText);
            absent = itemView.findViewById(R.id.absentText);
            late = itemView.findViewById(R.id.lateText);
            leave = itemView.findViewById(R.id.leaveText);
            extraPresent = itemView.findViewById(R.id.extraPresentText);
            inTime = itemView.findViewById(R.id.inTimeText);
            outTime = itemView.findViewById(R.id.outTimeText);


        }

    }
}
