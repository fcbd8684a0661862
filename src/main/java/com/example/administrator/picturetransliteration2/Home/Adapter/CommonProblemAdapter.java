/*
 * Lists CommonProblemBean titles, one per row of the home_item_common_problem layout. A click on a
 * row opens CommonProblemDetailsActivity with that item's id.
 */
package com.example.administrator.picturetransliteration2.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseListViewAdapter;
import com.example.administrator.picturetransliteration2.Bean.CommonProblemBean;
import com.example.administrator.picturetransliteration2.Home.Activity.CommonProblemDetailsActivity;
import com.example.administrator.picturetransliteration2.R;

import java.util.List;

public class CommonProblemAdapter extends BaseListViewAdapter {

    private List<CommonProblemBean> mData;
    private Context context;

    public CommonProblemAdapter(Context mContext, List<CommonProblemBean> mData) {
        super(mContext);
        this.context = mContext;
        this.mData = mData;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {
        final IViewHolder mViewHolder = (IViewHolder) viewHolder;
        // Position is zero-based, so the first row reads "Q0：" followed by its title.
        mViewHolder.text.setText("Q" + position + "：" + mData.get(position).getTitle());

        // The click is bound on the whole row and set again on each bind, so a recycled row opens
        // the item it currently shows rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonProblemDetailsActivity.startCommonProblemDetailsActivity(context, mData.get(position).getId());
            }
        });


    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder viewHolder = new IViewHolder();
        viewHolder.text = (TextView) view.findViewById(R.id.text);

        return viewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_common_problem;
    }

    private class IViewHolder extends ViewHolder{
        TextView text;
    }


}
