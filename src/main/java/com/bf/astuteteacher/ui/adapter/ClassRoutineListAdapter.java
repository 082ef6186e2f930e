/*
 * Lists class routine entries, one row each, showing course with class, period, shift, section,
 * version, an optional group, and start and end times. onBindViewHolder reads one
 * ClassRoutineResult per position and writes labelled text into the holder's views. The adapter
 * keeps no state besides the list it was given.
 */
package com.bf.astuteteacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.ClassRoutineResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClassRoutineListAdapter extends RecyclerView.Adapter<ClassRoutineListAdapter.MyViewHolder> {
    private final List<ClassRoutineResult> classRoutineInfoList;

    public ClassRoutineListAdapter(List<ClassRoutineResult> classRoutineInfoList) {
        this.classRoutineInfoList = classRoutineInfoList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.routine_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ClassRoutineResult routine = classRoutineInfoList.get(position);

        // Puts course and class on one line: course "Math" with class "Six" shows "Math (Six)".
        holder.courseNameTextView.setText(routine.getCourseName() + " (" + routine.getClassName() + ")");
        holder.periodNameTextView.setText("Period: ".concat(routine.getPeriodName()));
        holder.shiftTextView.setText("Shift: " + routine.getShiftName());
        holder.sectionTextView.setText("Section: " + routine.getSectionName());
        holder.versionTextView.setText("Version: " + routine.getVersionName());
        // Only a null group hides the view, and INVISIBLE keeps its space in the layout. An empty
        // group name still shows "Group: ". The else branch makes the view visible again because a
        // recycled row may have been hidden.
        if(routine.getGroupName()== null){
            holder.groupTextView.setVisibility(View.INVISIBLE);
        }
        else {
            holder.groupTextView.setVisibility(View.VISIBLE);
            holder.groupTextView.setText("Group: " + routine.getGroupName());
        }
        String startTime = routine.getStartTime();
        String endTime = routine.getEndTime();

        try{


            // Times arrive as 24-hour text and are shown as 12-hour text with an AM/PM marker:
            // "13:05" formats as "01:05 PM" in an English locale. parse reads from the start of
            // the text and ignores anything after the minutes, so "08:30:00" shows "08:30 AM".
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timeFormat12Hour = new SimpleDateFormat("hh:mm a");

             // If either time fails to parse, neither setText below runs. The catch then shows
             // both times as they came, so a recycled row keeps no earlier text.
             Date dateStartTime = timeFormat.parse(startTime);
             Date dateEndTime = timeFormat.parse(endTime);

             String time1 = timeFormat12Hour.format(dateStartTime);
            String time2 = timeFormat12Hour.format(dateEndTime);

            holder.startTime.setText(time1);
            holder.endTime.setText(time2);

        }

        catch (Exception e){
            // The stack trace is only logged; the row still shows both raw values.
            e.printStackTrace();
            holder.startTime.setText(startTime);
            holder.endTime.setText(endTime);
        }




    }

    @Override
    public int getItemCount() {
        return classRoutineInfoList.size();
    }

    /**
     * Static holder that only finds its eight text views and holds no link to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView courseNameTextView, periodNameTextView, shiftTextView, sectionTextView,
        versionTextView, groupTextView, startTime, endTime;

        public MyViewHolder(View view) {
            super(view);

            courseNameTextView = view.findViewById(R.id.courseNameTextView);
            periodNameTextView = view.findViewById(R.id.periodNameTextView);
            shiftTextView = view.findViewById(R.id.routineShiftView);
            sectionTextView = view.findViewById(R.id.routineSectionView);
            versionTextView = view.findViewById(R.id.routineVersionView);
            groupTextView = view.findViewById(R.id.routineGroupView);
            startTime = view.findViewById(R.id.startTimeRoutine);
            endTime = view.findViewById(R.id.endTimeRoutine);
        }
    }
}
