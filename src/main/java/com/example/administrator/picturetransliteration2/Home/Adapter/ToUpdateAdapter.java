/*
 * Binds one list row per CheckBean, showing its app version. A bean with a URL gets the
 * newest-version title and a visible update button that opens that URL; a bean without one gets
 * the current-version title and no button. It fills in the layout, count, holder and binding hooks
 * of BaseListViewAdapter.
 */
package com.example.administrator.picturetransliteration2.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseListViewAdapter;
import com.example.administrator.picturetransliteration2.Bean.CheckBean;
import com.example.administrator.picturetransliteration2.R;

import java.util.List;

public class ToUpdateAdapter extends BaseListViewAdapter {

    private Context context;
    /**
     * The caller's list is kept, not copied, so rows follow later changes to it once the list is
     * redrawn.
     */
    private List<CheckBean> mData;

    public ToUpdateAdapter(Context context, List<CheckBean> list) {
        super(context);
        this.context = context;
        this.mData = list;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_to_update;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder holder = new IViewHolder();
        holder.bbhText = view.findViewById(R.id.bbhText);
        holder.gxText = view.findViewById(R.id.gxText);
        holder.titleText = view.findViewById(R.id.titleText);
        return holder;
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {

        IViewHolder holder=(IViewHolder)viewHolder;

        holder.bbhText.setText(mData.get(position).getAppVersion());  //版本
        // Only a null URL counts as absent, so an empty string still shows the button and the
        // newest-version title.
        holder.gxText.setVisibility(mData.get(position).getUrl() != null? View.VISIBLE: View.GONE);       //显示
        holder.titleText.setText(mData.get(position).getUrl() != null? "最新版本":"当前版本");

        holder.gxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read again at click time, so the click uses whatever bean sits at
                // this position when it is tapped.
                if (mData.get(position).getUrl() != null) downloadNewApk(mData.get(position).getUrl());
            }
        });

    }

    private class IViewHolder extends ViewHolder{
        TextView bbhText, gxText, titleText;
    }

    /**
     * Parses the URL and hands it to any app that handles ACTION_VIEW for it, usually a browser
     * that then downloads the file.
     */
    private void downloadNewApk(String apk_url) {
        Uri uri = Uri.parse(apk_url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
    }

}
