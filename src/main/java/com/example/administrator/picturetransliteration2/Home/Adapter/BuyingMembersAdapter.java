/*
 * Shows one row per BuyingMembersBean with its price and a purchase button, and passes the bean's
 * type string to the hd listener given at construction. The price is divided by 100 for display.
 * The type string picks the period suffix that follows the slash. The list is read by index on
 * every bind, so its size has to match what the adapter was last told.
 */
package com.example.administrator.picturetransliteration2.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseListViewAdapter;
import com.example.administrator.picturetransliteration2.Bean.BuyingMembersBean;
import com.example.administrator.picturetransliteration2.R;

import java.math.BigDecimal;
import java.util.List;

public class BuyingMembersAdapter extends BaseListViewAdapter {

    private List<BuyingMembersBean> mData;
    private hd membershipListener;
    private Context context;

    public BuyingMembersAdapter(Context mContext, List<BuyingMembersBean> mData, hd membershipListener) {
        super(mContext);
        this.mData = mData;
        this.context = mContext;
        this.membershipListener = membershipListener;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {
        final IViewHolder mViewHolder = (IViewHolder) viewHolder;
        // The type string selects the suffix. For example, a type "1" bean priced 1990 shows
        // "￥19.9/月", and one priced 2000 shows "￥20/月", because BigDecimal.divide keeps only the
        // scale the exact quotient needs. Dividing by 100 always terminates, so no rounding mode
        // is needed and divide cannot throw here.
        if ("1".equals(mData.get(position).getType())){
            mViewHolder.jgText.setText("￥" + mData.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/月");
        }else if ("6".equals(mData.get(position).getType())){
            mViewHolder.jgText.setText("￥" + mData.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/半年");
        }else if ("12".equals(mData.get(position).getType())){
            mViewHolder.jgText.setText("￥" + mData.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/一年");
        }else if ("24".equals(mData.get(position).getType())){
            mViewHolder.jgText.setText("￥" + mData.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/两年");
        }else if ("9999".equals(mData.get(position).getType())){
            mViewHolder.jgText.setText("￥" + mData.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/永久");
        }else if ("0".equals(mData.get(position).getType())){
            mViewHolder.jgText.setText("￥" + mData.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/次");
        }else {
            // Any type not matched above is written out as it stands before 月, so type "3" gives
            // "/3月".
            mViewHolder.jgText.setText("￥" + mData.get(position).getPrice().divide(new BigDecimal("100")).toString() + "/" + mData.get(position).getType() + "月");
        }

        // The listener is set again on every bind, so a recycled row reports the type of the
        // position it now shows rather than an earlier one.
        mViewHolder.ljgmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                membershipListener.hdff(mData.get(position).getType());
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder viewHolder = new IViewHolder();
        viewHolder.ljgmText = (TextView) view.findViewById(R.id.ljgmText);
        viewHolder.jgText = (TextView) view.findViewById(R.id.jgText);

        return viewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_buying_members;
    }

    private class IViewHolder extends ViewHolder{
        TextView ljgmText, jgText;
    }


    /**
     * Callback for the purchase button; hdff receives the bean's type string, not its position or
     * price.
     */
    public interface hd {
        public void hdff(String str);
    }

}
