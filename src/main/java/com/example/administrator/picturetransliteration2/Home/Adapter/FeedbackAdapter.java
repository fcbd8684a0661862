/*
 * Shows the picked feedback images one per row, each with a delete icon. Deleting removes that
 * path from the list and refreshes the rows. The adapter stores the caller's list reference, so
 * removals here change the caller's list too.
 */
package com.example.administrator.picturetransliteration2.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.picturetransliteration2.Base.BaseListViewAdapter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.Img.PicassoEqualProportionTransformation2;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeedbackAdapter extends BaseListViewAdapter {

    private List<String> path;


    public FeedbackAdapter(Context mContext, List<String> path) {
        super(mContext);
        this.path = path;
    }

    @Override
    public int mCount() {
        return path.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {
        final IViewHolder mViewHolder = (IViewHolder) viewHolder;
        // Loads each image with Picasso through PicassoEqualProportionTransformation2, sized for
        // its own ImageView. home_advertisement is shown while loading and on failure.
        Picasso.with(context).load(path.get(position)).placeholder(R.drawable.home_advertisement).error(R.drawable.home_advertisement)
                .transform(new PicassoEqualProportionTransformation2(mViewHolder.img)).into(mViewHolder.img);

        mViewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list must allow removal. notifyDataSetChanged then rebinds every row so each
                // listener captures its new position; without it, a later delete could remove the
                // wrong item or run past the end.
                path.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder viewHolder = new IViewHolder();
        viewHolder.img = (ImageView) view.findViewById(R.id.img);
        viewHolder.deleteImg = (ImageView) view.findViewById(R.id.deleteImg);
        return viewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_feedback;
    }

    private class IViewHolder extends ViewHolder {
        ImageView img, deleteImg;
    }


}
