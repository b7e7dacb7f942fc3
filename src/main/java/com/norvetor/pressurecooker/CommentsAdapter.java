/*
 * Binds each CommentsModel to a row view through ArrayAdapter's recycling. getView reuses a
 * supplied row or inflates the layout id given to the constructor, then fills four child views
 * found by id. That layout must therefore contain photoImageView, nameTextView, commentRating and
 * commentTextView.
 */
package com.norvetor.pressurecooker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists a recipe's comments in BottomSheetFragment: the author's photo and name, the stars they
 * gave and the comment text, one row of the given layout each.
 */
public class CommentsAdapter extends ArrayAdapter<CommentsModel> {

    private final int resource;

    public CommentsAdapter(@NonNull Context context, int resource, @NonNull List<CommentsModel> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // convertView is a recycled row of the same layout, and every field is set below, so no
        // values from an earlier comment remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }

        ImageView photoImageView = convertView.findViewById(R.id.photoImageView);
        TextView nameTextView = convertView.findViewById(R.id.nameTextView);
        RatingBar ratingBar = convertView.findViewById(R.id.commentRating);
        TextView commentTextView = convertView.findViewById(R.id.commentTextView);

        CommentsModel comment = getItem(position);
        // Glide loads the photo off the main thread and cancels any earlier load into this
        // recycled ImageView.
        Glide.with(getContext()).load(comment.getPhotoUrl()).into(photoImageView);
        nameTextView.setText(comment.getName());
        ratingBar.setRating(comment.getRating());
        commentTextView.setText(comment.getComment());

        return convertView;
    }
}
