/*
 * Lists digital content items with title, description, active and end dates, and a download area
 * that appears only when the item has a document URL. onBindViewHolder formats both dates through
 * formatDate. For a non-empty URL, a click on the download area constructs a DownloadTask with the
 * context given to the constructor and that item's URL.
 */
package com.bf.astuteteacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.GetDigitalContentResult;
import com.bf.astuteteacher.utilities.DownloadTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DigitalContentAdapter extends RecyclerView.Adapter<DigitalContentAdapter.MyViewHolder> {
    private final List<GetDigitalContentResult> getDigitalContentResults;
    /**
     * Context from the constructor, kept only to pass to DownloadTask on a download click.
     */
    private Context mContext;

    public DigitalContentAdapter(List<GetDigitalContentResult> getDigitalContentResults, Context context) {
        this.getDigitalContentResults = getDigitalContentResults;
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upload_digital_content_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GetDigitalContentResult content = getDigitalContentResults.get(position);
        String activeDate = content.getActiveDate();
        String endDate = content.getEndDate();
        String url = content.getDocumentURLApi();
        // formatDate returns a date that cannot be parsed as it came, so both date lines are
        // always set, also on a recycled row.
        holder.publishDateTextView.setText("Active From: " + formatDate(activeDate));
        holder.endDateTextView.setText("Valid till: " + formatDate(endDate));
        holder.documentTitleTextView.setText(content.getTitle());
        holder.contentDescriptionTextview.setText(content.getDocumentDescription());

        // An empty URL hides the download area but keeps its space. The other branch both shows
        // the area again and rebinds its click to this row's URL, since a recycled holder may
        // still carry another item's listener.
        if (url.isEmpty()) {
            holder.downloadLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.downloadLayout.setVisibility(View.VISIBLE);
            // A new DownloadTask is built on every click, and the result is not kept.
            holder.downloadLayout.setOnClickListener(view -> new DownloadTask(mContext, url));
        }
        holder.itemView.setOnClickListener(v -> {

        });
    }

    /**
     * Turns an API timestamp with date and time into day-month-year text and drops the time. For
     * example, day 9 of month 3 prints as "09-03-" followed by the four-digit year.
     */
    private String formatDate(String d) {
        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat desiredFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date dateOld = null;

        try {
            // parse reads from the start of the text and ignores anything after the seconds, so a
            // value with extra trailing text still converts.
            dateOld = apiFormat.parse(d);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            // a date in another form is shown as it came, a missing one as empty text
            return d == null ? "" : d;
        }
        return desiredFormat.format(dateOld);
    }

    @Override
    public int getItemCount() {
        return getDigitalContentResults.size();
    }

    /**
     * Static holder with no link to the adapter, so all per-item data is set in onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView publishDateTextView, documentTitleTextView, contentDescriptionTextview, endDateTextView;
        ImageView downloadImageView;
        LinearLayout downloadLayout;

        public MyViewHolder(View view) {
            super(view);

            publishDateTextView = view.findViewById(R.id.publishDateTextView);
            documentTitleTextView = view.findViewById(R.id.titleTextView);
            contentDescriptionTextview = view.findViewById(R.id.descriptionTextView);
            endDateTextView = view.findViewById(R.id.endDateTextView);

            downloadImageView = view.findViewById(R.id.downloadImageView);
            downloadLayout = view.findViewById(R.id.downloadLayout);
        }
    }
}
