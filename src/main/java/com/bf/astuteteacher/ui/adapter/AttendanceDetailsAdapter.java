/*
 * Shows one row per student with four attendance checkboxes and keeps each student's flags in the
 * given list in step with those boxes. onBindViewHolder fills a row from its StudentAttendanceInfo
 * and adds click rules between the boxes. The holder's checked-change listeners then write every
 * box change into the list entry at the holder's adapter position. submitHandler hands back that
 * same list, so the caller reads the edited flags from it.
 */
package com.bf.astuteteacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.StudentAttendanceInfo;

import java.util.List;

public class AttendanceDetailsAdapter extends RecyclerView.Adapter<AttendanceDetailsAdapter.MyViewHolder> {
    /**
     * The list passed to the constructor is the one the rows edit in place, so its entries change
     * as boxes are ticked.
     */
    private final List<StudentAttendanceInfo> studentAttendanceInfoList;

    public AttendanceDetailsAdapter(List<StudentAttendanceInfo> studentAttendanceInfoList) {
        this.studentAttendanceInfoList = studentAttendanceInfoList;
        notifyDataSetChanged();

    }

    /**
     * Returns the field itself, so the caller gets the entries with every flag set through the
     * checkboxes.
     */
    public List<StudentAttendanceInfo> submitHandler() {
        return studentAttendanceInfoList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_details_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StudentAttendanceInfo student = studentAttendanceInfoList.get(position);

        holder.studentCodeView.setText(studentAttendanceInfoList.get(position).getStudentUniqueCode());
        // The section position is an int, so it is turned into text first; setText with a bare int
        // would treat it as a resource id.
        holder.sectionPosView.setText(Integer.toString(studentAttendanceInfoList.get(position).getSectionPosition()));
        holder.nameView.setText(studentAttendanceInfoList.get(position).getStudentName());
        holder.present.setChecked(student.getIsPresent());
        holder.absent.setChecked(student.getIsAbsent());
        holder.late.setChecked(student.getIsLate());
        holder.leave.setChecked(student.getIsLeave());

        // A click toggles the box first and then runs this handler. Ticking Present clears the
        // other three boxes, and their checked-change listeners clear the matching flags, so only
        // the present flag can stay true.
        holder.present.setOnClickListener(view -> {
            holder.leave.setChecked(false);
            holder.absent.setChecked(false);
            holder.late.setChecked(false);

            // Clears the late flag directly as well; this is the same value the late box's
            // listener writes when that box is unchecked.
            student.setIsLate(false);

        });

        // Absent clears Present, Late and Leave, so at most Absent stays ticked.
        holder.absent.setOnClickListener(view -> {
            holder.present.setChecked(false);
            holder.late.setChecked(false);

            holder.leave.setChecked(false);

        });

        // Late forces Present on and clears Absent and Leave. For example, ticking Late on an
        // empty row ends with present and late true and the other two false.
        holder.late.setOnClickListener(view -> {
            holder.leave.setChecked(false);
            holder.absent.setChecked(false);

            holder.present.setChecked(true);
        });

        // Leave forces Absent on and clears Present and Late, so leave and absent end up true
        // together.
        holder.leave.setOnClickListener(view -> {
            holder.present.setChecked(false);
            holder.late.setChecked(false);

            holder.absent.setChecked(true);
        });

    }

    @Override
    public int getItemCount() {
        return studentAttendanceInfoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView studentCodeView;
        public TextView sectionPosView;
        public TextView nameView;
        public CheckBox present;
        public CheckBox absent;
        public CheckBox late;
        public CheckBox leave;

        public MyViewHolder(View view) {
            super(view);

            studentCodeView = view.findViewById(R.id.studentCodeView);
            sectionPosView = view.findViewById(R.id.secPositionView);
            nameView = view.findViewById(R.id.studentNameView);
            present = view.findViewById(R.id.PresentCheckbox);
            absent = view.findViewById(R.id.AbsentCheckbox);
            late = view.findViewById(R.id.lateCheckbox);
            leave = view.findViewById(R.id.leaveCheckbox);

            // Each box writes its checked state to the list entry at the holder's current adapter
            // position. The model therefore follows both user clicks and the setChecked calls made
            // by the click handlers.
            present.setOnCheckedChangeListener((compoundButton, b) -> studentAttendanceInfoList.get(getAdapterPosition()).setIsPresent(b));


            absent.setOnCheckedChangeListener((compoundButton, b) -> studentAttendanceInfoList.get(getAdapterPosition()).setIsAbsent(b));

            late.setOnCheckedChangeListener((compoundButton, b) -> studentAttendanceInfoList.get(getAdapterPosition()).setIsLate(b));

            leave.setOnCheckedChangeListener((compoundButton, b) -> studentAttendanceInfoList.get(getAdapterPosition()).setIsLeave(b));
        }
    }
}
