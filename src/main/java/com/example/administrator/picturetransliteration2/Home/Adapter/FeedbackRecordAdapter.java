/*
 * Builds rows for feedbackListBean records showing status, creation time, content and up to six
 * images. Clicking a record's jjfaView passes its id to the hd listener. Rows are recycled, so
 * each bind first hides every optional view and then shows only what the current record needs.
 * Status 0 gets one label and colour with jjfaView hidden; any other status gets the other label
 * and colour with jjfaView shown. Image URLs fill the six fixed slots in order.
 */
package com.example.administrator.picturetransliteration2.Home.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseListViewAdapter;
import com.example.administrator.picturetransliteration2.Bean.feedbackListBean;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.picturetransliteration2.Util.Img.TailorImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedbackRecordAdapter extends BaseListViewAdapter {

    private List<feedbackListBean> mData;
    private Context context;
    private hd feedbackListener;

    public FeedbackRecordAdapter(Context mContext, List<feedbackListBean> mData, hd feedbackListener) {
        super(mContext);
        this.context = mContext;
        this.mData = mData;
        this.feedbackListener = feedbackListener;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {
        final IViewHolder mViewHolder = (IViewHolder) viewHolder;
        // Resetting first keeps a recycled row from showing image containers or slots left over
        // from a record that had more images.
        mViewHolder.imgView1.setVisibility(View.GONE);
        mViewHolder.imgView2.setVisibility(View.GONE);
        for (ImageView view : mViewHolder.imgs){
            view.setVisibility(View.GONE);
        }

        // Any status other than 0 takes the else branch, so every non-zero value, known or not, is
        // shown as 已解决.
        if (mData.get(position).getStatus() == 0){
            mViewHolder.StateText.setText("待处理");
            mViewHolder.StateText.setTextColor(context.getResources().getColor(R.color.FeedbackRecordTextColor1));
            mViewHolder.jjfaView.setVisibility(View.GONE);
        }else{
            mViewHolder.StateText.setText("已解决");
            mViewHolder.StateText.setTextColor(context.getResources().getColor(R.color.FeedbackRecordTextColor2));
            mViewHolder.jjfaView.setVisibility(View.VISIBLE);
        }

        mViewHolder.TimeText.setText(mData.get(position).getGmtCreate());
        mViewHolder.contentText.setText(mData.get(position).getContent());

        List<String> mlist;

        // Image URLs come as one comma-separated string; a record without images has none.
        mlist = TextUtils.isEmpty(mData.get(position).getImgs()) ? new ArrayList<String>() : Arrays.asList(mData.get(position).getImgs().split(","));
        // imgView1 appears with at least one image and imgView2 only with four or more. For
        // "a,b,c,d,e", both appear and slots 0 to 4 are loaded.
        if (mlist.size() > 0){
            mViewHolder.imgView1.setVisibility(View.VISIBLE);
        }
        if (mlist.size() > 3){
            mViewHolder.imgView2.setVisibility(View.VISIBLE);
        }
        // at most six image slots are shown
        for (int i = 0 ; i < mlist.size() ; i++){
            // Without this check, a seventh URL would index past the end of the six-element imgs
            // array.
            if (i >= 6){
                break;
            }
            mViewHolder.imgs[i].setVisibility(View.VISIBLE);
            // Picasso applies transformations in the order they are added, so TailorImageView runs
            // before the proportional resize.
            Picasso.with(context).load(mlist.get(i))
                    .placeholder(R.drawable.home_advertisement).error(R.drawable.home_advertisement)
                    .transform(new TailorImageView())
                    .transform(new PicassoEqualProportionTransformation2(mViewHolder.imgs[i]))
                    .into(mViewHolder.imgs[i]);
        }


        // The listener is set on every row, but only rows with a non-zero status make jjfaView
        // visible to receive the click.
        mViewHolder.jjfaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackListener.hdff(mData.get(position).getId());
            }
        });

    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder viewHolder = new IViewHolder();
        viewHolder.StateText = (TextView) view.findViewById(R.id.StateText);
        viewHolder.TimeText = (TextView) view.findViewById(R.id.TimeText);
        viewHolder.contentText = (TextView) view.findViewById(R.id.contentText);
        viewHolder.jjfaView = view.findViewById(R.id.jjfaView);
        viewHolder.imgView1 = view.findViewById(R.id.imgView1);
        viewHolder.imgView2 = view.findViewById(R.id.imgView2);
        viewHolder.imgs[0] = (ImageView) view.findViewById(R.id.img1);
        viewHolder.imgs[1] = (ImageView) view.findViewById(R.id.img2);
        viewHolder.imgs[2] = (ImageView) view.findViewById(R.id.img3);
        viewHolder.imgs[3] = (ImageView) view.findViewById(R.id.img4);
        viewHolder.imgs[4] = (ImageView) view.findViewById(R.id.img5);
        viewHolder.imgs[5] = (ImageView) view.findViewById(R.id.img6);
        return viewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_feedback_record;
    }

    private class IViewHolder extends ViewHolder {
        TextView StateText, TimeText, contentText;
        View jjfaView, imgView1, imgView2;

        /**
         * Filled from img1 to img6 in InstantiationView; each index matches the position in the
         * split URL list.
         */
        ImageView[] imgs = new ImageView[6];
    }


    /**
     * hdff receives the clicked record's id string.
     */
    public interface hd {
        public void hdff(String id);
    }
}
