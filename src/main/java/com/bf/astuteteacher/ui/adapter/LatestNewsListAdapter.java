/*
 * Shows a list of LatestNewsResult items as RecyclerView rows, one row per item.
 * onCreateViewHolder inflates the row layout, and the holder looks up its four text views once.
 * onBindViewHolder then fills those views from the item at the given position. It passes the start
 * and end dates through formatDate and renders the description as HTML. The constructor's list is
 * read directly on every bind and count, so its current size sets the number of rows.
 */
package com.bf.astuteteacher.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.LatestNewsResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LatestNewsListAdapter extends RecyclerView.Adapter<LatestNewsListAdapter.MyViewHolder> {

    /**
     * Only the reference is stored. Changes to the caller's list show up on the next bind or
     * count.
     */
    private final List<LatestNewsResult> latestNewsList;

    /**
     * The context parameter is accepted but never stored or used.
     */
    public LatestNewsListAdapter(List<LatestNewsResult> latestNewsList, Context context) {
        this.latestNewsList = latestNewsList;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView newsPublishDateTextView;
        public TextView newsTitleTextView;
        public TextView newsDescriptionTextView;
        public TextView newsEndTextView;


        /**
         * The views are found once per holder and reused each time the holder is bound to another
         * item.
         */
        public MyViewHolder(View view) {
            super(view);
            newsPublishDateTextView = view.findViewById(R.id.newsPublishDateTextView);
            newsTitleTextView = view.findViewById(R.id.newsTitleTextView);
            newsDescriptionTextView = view.findViewById(R.id.newsDescriptionTextView);
            newsEndTextView = view.findViewById(R.id.newsEndTextView);

        }
    }


    @Override
    public LatestNewsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without attaching it; RecyclerView attaches the row itself.
        @SuppressLint("InflateParams") View newsView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.latest_news_list_row, parent, false);

        return new LatestNewsListAdapter.MyViewHolder(newsView);
    }

    @Override
    public void onBindViewHolder(LatestNewsListAdapter.MyViewHolder holder, final int position) {
        final LatestNewsResult latestNews = latestNewsList.get(position);

        String newsStartDate = latestNews.getStartDate();
        String newsEndDate = latestNews.getEndDate();

        // A start date that fails to parse is shown as it came; a null one leaves only the label.
        holder.newsPublishDateTextView.setText("Publish on: " + formatDate(newsStartDate));
        holder.newsTitleTextView.setText(latestNews.getTitle());

        // Html.fromHtml turns markup in the description into styled text rather than showing the
        // tags.
        holder.newsDescriptionTextView.setText(Html.fromHtml(latestNews.getDescription()));
        holder.newsEndTextView.setText("Valid till: " + formatDate(newsEndDate));
    }

    /**
     * Expects a timestamp in yyyy-MM-dd'T'HH:mm:ss form, parsed in the device time zone, and
     * returns it as dd-MM-yyyy. The time of day is dropped. A date in another form is returned as
     * it came, a missing one as empty text.
     */
    public String formatDate(String startDate) {
        Date date = null;
        if (startDate == null) return "";

        // A new formatter is built on each call. The literal 'T' must appear between date and
        // time, or parse throws and the raw text is returned.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            // DateFormat.parse(String) reads from the start of the text and need not consume all
            // of it, so trailing characters after the seconds do not cause a failure.
            date = dateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return startDate;
        }
        return new SimpleDateFormat("dd-MM-yyyy").format(date);

    }

    @Override
    public int getItemCount() {
        // Any item added to or removed from the list changes this count directly.
        return latestNewsList.size();
    }
}
