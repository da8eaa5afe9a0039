/*
 * Shared grid adapter for thumbnail sections. A fragment creates one with a section title, asks it
 * to inflate its grid, then adds thumbnail and full-picture address pairs as replies arrive and
 * notifies once. getView loads each thumbnail into a fixed-height cell, and a tap opens the
 * picture added with that thumbnail under the section title.
 */
package com.syraren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of thumbnails for the gallery and media coverage sections. A tap opens the full picture
 * added with the thumbnail in WebViewActivity.
 */
public class ThumbAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Parallel to images: add appends to both together, so the thumbnail at index i belongs to the
     * picture at index i.
     */
    List<String> thumbs = new ArrayList<>();
    List<String> images = new ArrayList<>();
    String title;

    ThumbAdapter(String title) {
        this.title = title;
    }

    /** Inflates the grid that shows these thumbnails and opens their pictures on a tap. */
    GridView grid(LayoutInflater inflater, ViewGroup container) {
        // The grid_layout root must be a GridView for this cast; attachToRoot is false because the
        // fragment returns the view for the container.
        GridView imageGrid = (GridView) inflater.inflate(R.layout.grid_layout, container, false);
        imageGrid.setAdapter(this);
        imageGrid.setOnItemClickListener(this);
        return imageGrid;
    }

    /**
     * Does not notify the grid; callers add a whole batch and then call notifyDataSetChanged once.
     */
    void add(String thumb, String image) {
        thumbs.add(thumb);
        images.add(image);
    }

    @Override
    public int getCount() {
        // Counts thumbnails, which always equals the number of pictures because add grows both
        // lists at once.
        return thumbs.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because getView only ever hands out ImageViews, so any recycled view is
        // one of them.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(parent.getContext());
            // Cells fill the column width with a fixed height of 300 pixels, and CENTER_CROP trims
            // thumbnails of other shapes to fit.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Runs for new and recycled cells alike; Picasso drops an earlier load still pending on
        // the same ImageView, so a reused cell shows its new thumbnail.
        Picasso.with(parent.getContext()).load(thumbs.get(position)).into(imageView);
        return imageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's context is the host activity's, which startActivity in WebViewActivity.open
        // needs because the intent sets no new-task flag.
        WebViewActivity.open(parent.getContext(), title, images.get(position));
    }
}
