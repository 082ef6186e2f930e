/*
 * Lists text books as tappable coloured bars with a title. Each bar's background comes from the
 * book's colour string, and a tap opens the book's link with a view intent through the stored
 * context. The position tag set on each bind lets the click handler find which book was tapped.
 */
package com.bf.astuteteacher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bf.astuteteacher.R;
import com.bf.astuteteacher.data.model.TextBooksListModel;

import java.util.List;

public class TextBookListAdapter extends RecyclerView.Adapter<TextBookListAdapter.MyViewHolder> {
    private List<TextBooksListModel> textBooksLists;
    private Context context;


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, year, genre;
        public RelativeLayout relativeLayoutBar;


        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            relativeLayoutBar = view.findViewById(R.id.relativeLayoutBar);

        }
    }


    public TextBookListAdapter(List<TextBooksListModel> textBooksList, Context context) {
        this.textBooksLists = textBooksList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_books_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TextBooksListModel textBook = textBooksLists.get(position);
        holder.title.setText(textBook.getTitle());
        //Set Color of border
        holder.relativeLayoutBar.setBackgroundColor(Color.parseColor(textBook.getColor()));
        //Set Tag for Relative Layout
        holder.relativeLayoutBar.setTag(position);
        //Set ClickListener  on Relative Layout
        holder.relativeLayoutBar.setOnClickListener(view -> {
            // The tag holds the position from the last bind of this view, not from when the
            // listener was made.
            int tappedPosition = (int) view.getTag();
            TextBooksListModel tappedBook = textBooksLists.get(tappedPosition);
            // ACTION_VIEW lets the system pick an app for the parsed link, for example a browser
            // for a web address.
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(tappedBook.getLink()));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return textBooksLists.size();
    }
}
