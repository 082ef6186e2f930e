/*
 * Shows SMS history entries as RecyclerView rows holding a title, a send date and a description.
 * One inflater is made from the constructor's context and reused for every row. Each bind reads
 * the entry at the position, and the date goes through formatDate.
 */
package com.bf.astuteteacher.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.SMSHistoryResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class SMSHistoryAdapter extends RecyclerView.Adapter<SMSHistoryAdapter.MyViewHolder> {

    /**
     * Created once, so onCreateViewHolder does not look up an inflater for each row.
     */
    private final LayoutInflater inflater;
    List<SMSHistoryResult> data;


    public SMSHistoryAdapter(Context context, List<SMSHistoryResult> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the right layout params and
        // leaves attaching to RecyclerView.
        View smsView = inflater.inflate(R.layout.sms_history_list_row, parent, false);
        return new MyViewHolder(smsView);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SMSHistoryResult smsHistory = data.get(position);

        holder.title.setText(smsHistory.getSMSTitle());
        // A send date in another form appears as it came, and a null one as empty text.
        holder.date.setText(formatDate(smsHistory.getSendDate()));
        holder.description.setText(smsHistory.getSMSDescription());

    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Converts yyyy-MM-dd'T'HH:mm:ss to dd-MM-yyyy and drops the time of day. A date in another
     * form is returned as it came, a missing one as empty text.
     */
    public String formatDate(String startDate) {
        Date date = null;
        if (startDate == null) return "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            date = dateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return startDate;
        }
        // parse(String) throws ParseException on failure rather than returning null, so date is
        // set by this point; the check only satisfies the null initial value.
        return new SimpleDateFormat("dd-MM-yyyy").format(Objects.requireNonNull(date));

    }

    /**
     * Static holder that caches the three text views, found once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, description;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.smsTitle);
            date = view.findViewById(R.id.smsDate);
            description = view.findViewById(R.id.smsDescription);

        }
    }
}
