/*
 * Lists upcoming events with title, description and start and end dates. formatDate reformats each
 * date string before it is shown after a "Start: " or "End: " label. The list is read on each bind
 * and is not copied.
 */
package com.bf.astuteteacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.UpcomingEventResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UpcomingEventsListAdapter extends RecyclerView.Adapter<UpcomingEventsListAdapter.MyViewHolder> {
    private List<UpcomingEventResult> upcomingEventList;


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView startDateTextView, titleTextView, descriptionTextView,endTextView;




        public MyViewHolder(View view) {
            super(view);
            startDateTextView = view.findViewById(R.id.startDateTextView);
            titleTextView = view.findViewById(R.id.titleTextView);
            descriptionTextView = view.findViewById(R.id.descriptionTextView);
            endTextView = view.findViewById(R.id.endTextView);

        }
    }


    public UpcomingEventsListAdapter(List<UpcomingEventResult> upcomingEventList, Context context) {
        this.upcomingEventList = upcomingEventList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upcoming_events_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UpcomingEventResult upcomingEvents = upcomingEventList.get(position);
        String startDate= upcomingEvents.getStartDate();
        // Start and end go through the same formatting, so a null end shows as "End: " with
        // nothing after it.
        String formatedStartDate = formatDate(startDate);
        String endDate =upcomingEvents.getEndDate();
        String formatedEndDate = formatDate(endDate);
        holder.startDateTextView.setText("Start: "+formatedStartDate);
        holder.endTextView.setText("End: "+formatedEndDate);
        holder.titleTextView.setText(upcomingEvents.getTitle());
        holder.descriptionTextView.setText(upcomingEvents.getDescription());
    }
    /**
     * Turns a "yyyy-MM-dd'T'HH:mm:ss" string into "dd-MM-yyyy", dropping the time. Both formats
     * use the default time zone, so the day printed is the day in the input. A date in another
     * form is returned as it came, a missing one as empty text.
     */
    public String formatDate(String date){
        if (date == null) return "";
        // Built on each call, so no SimpleDateFormat, which is not thread-safe, is shared between
        // calls.
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date newDate = null;
        try {
            // parse reads from the start of the text, so trailing characters after the seconds,
            // such as fractions or a zone, are ignored rather than rejected.
            newDate = spf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not match, for example a date with no time part, is shown unchanged.
            return date;
        }
        // The same variable is reused for the output pattern; the time fields of the parsed date
        // are simply not printed.
        spf= new SimpleDateFormat("dd-MM-yyyy");

        return spf.format(newDate);
    }

    @Override
    public int getItemCount() {
        return upcomingEventList.size();
    }
}
