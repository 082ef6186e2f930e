/*
 * Shows notices as RecyclerView rows, each with a publish date, title, optional description, end
 * date and optional download area. onBindViewHolder reads the notice at the position, formats both
 * dates with formatDate, and sets visibility on every bind so a recycled row never keeps an
 * earlier notice's state. When a notice has an attachment URL, a click on the download area builds
 * a DownloadTask with the stored context and that URL.
 */
package com.bf.astuteteacher.ui.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.NoticeResult;
import com.bf.astuteteacher.utilities.DownloadTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeBoardListAdapter extends RecyclerView.Adapter<NoticeBoardListAdapter.MyViewHolder> {
    private final List<NoticeResult> noticeList;
    /**
     * Kept for building DownloadTask instances and for showing toasts from onBindViewHolder.
     */
    private final Context mContext;

    private ProgressDialog pDialog;
    public static final int progress_bar_type = 0;

    public NoticeBoardListAdapter(List<NoticeResult> noticeList, Context mContext) {
        this.noticeList = noticeList;

        this.mContext = mContext;

    }

    /**
     * Static, so the holder only caches views and holds no link to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView publishDateTextView;
        public TextView titleTextView;
        public TextView descriptionTextView;
        public TextView endDateTextView;
        public ImageView downloadImageView;
        LinearLayout notificationLayout;
        LinearLayout downloadLayout;


        public MyViewHolder(View view) {
            super(view);
            publishDateTextView = view.findViewById(R.id.publishDateTextView);
            titleTextView = view.findViewById(R.id.titleTextView);
            descriptionTextView = view.findViewById(R.id.descriptionTextView);
            endDateTextView = view.findViewById(R.id.endDateTextView);
            downloadImageView = view.findViewById(R.id.downloadImageView);

            notificationLayout = view.findViewById(R.id.noticeLayout);
            downloadLayout = view.findViewById(R.id.downloadLayout);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached; RecyclerView attaches the row itself.
        @SuppressLint("InflateParams") View noticeView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notice_board_list_row, parent, false);

        return new MyViewHolder(noticeView);
    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final NoticeResult notice = noticeList.get(position);

        String noticePublishDate = notice.getNoticePublishDate();
        String noticeEndDate = notice.getNoticeEndDate();
        String attachedUrlApi = notice.getAttachedUrlApi();


        // A date that fails to parse is shown as it came, and a null one leaves only the label.
        holder.publishDateTextView.setText("Publish Date: " + formatDate(noticePublishDate));
        holder.titleTextView.setText(notice.getNoticeTitile());

        holder.endDateTextView.setText("Valid till: " + formatDate(noticeEndDate));

        // An empty description hides the notice layout and the description view; a description
        // shows both again, as the holder may have shown an empty one before.
        if (notice.getNoticeDescription().isEmpty()) {
            holder.notificationLayout.setVisibility(View.GONE);
            holder.descriptionTextView.setVisibility(View.INVISIBLE);
        } else {
            holder.notificationLayout.setVisibility(View.VISIBLE);
            holder.descriptionTextView.setVisibility(View.VISIBLE);
            holder.descriptionTextView.setText(notice.getNoticeDescription());
        }

        holder.itemView.setOnClickListener(v -> {


        });

        // Only a non-null URL makes the download area visible and clickable. Otherwise it is
        // hidden, so a recycled row offers no earlier notice's attachment.
        if (attachedUrlApi != null) {

            holder.downloadLayout.setVisibility(LinearLayout.VISIBLE);

            // A new listener replaces the old one on each bind, so a click always uses this
            // notice's URL.
            holder.downloadLayout.setOnClickListener(v -> {
                // A new DownloadTask is built per click, and its result is not kept.
                new DownloadTask(mContext, attachedUrlApi);
            });

        } else  {
            holder.downloadLayout.setVisibility(LinearLayout.GONE);
            // This runs on every bind of a row without a URL, including rebinds while scrolling,
            // so the toast can appear many times.
            Toast.makeText(mContext, "Server data not found", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Converts yyyy-MM-dd'T'HH:mm:ss to dd-MM-yyyy and drops the time of day. A date in another
     * form is returned as it came, a missing one as empty text.
     */
    public String formatDate(String startDate) {
        Date date = null;
        if (startDate == null) return "";

        // The pattern requires a literal 'T' between date and time. Text after the seconds is
        // ignored by parse(String), which need not consume the whole string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            date = dateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return startDate;
        }
        return new SimpleDateFormat("dd-MM-yyyy").format(date);

    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, read on each call.
        return noticeList.size();
    }


}
