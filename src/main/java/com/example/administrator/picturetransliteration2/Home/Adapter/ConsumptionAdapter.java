/*
 * Renders each OrderListBean as an order row: order number, item name, a duration label, payment
 * method, payment time and amount. The numeric type chooses the duration label, payType chooses
 * between two payment labels, and payPrice is divided by 100 for the amount. Views are found once
 * per row in InstantiationView and filled on each bind in logic.
 */
package com.example.administrator.picturetransliteration2.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseListViewAdapter;
import com.example.administrator.picturetransliteration2.Bean.OrderListBean;
import com.example.administrator.picturetransliteration2.R;

import java.math.BigDecimal;
import java.util.List;

public class ConsumptionAdapter extends BaseListViewAdapter {

    private List<OrderListBean> mData;

    public ConsumptionAdapter(Context mContext, List<OrderListBean> mData) {
        super(mContext);
        this.mData = mData;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {
        final IViewHolder mViewHolder = (IViewHolder) viewHolder;
        mViewHolder.OrderNumberText.setText(mData.get(position).getOrderNo());
        mViewHolder.NameText.setText(mData.get(position).getItemName());

        // Types 0, 24, 6, 12 and 9999 have fixed labels. Any other value is shown as the number
        // followed by 月, so 3 becomes "3月".
        if (mData.get(position).getType() == 0){
            mViewHolder.DurationText.setText("单次");
        }else if (mData.get(position).getType() == 24){
            mViewHolder.DurationText.setText("两年");
        }else if (mData.get(position).getType() == 6){
            mViewHolder.DurationText.setText("半年");
        }else if (mData.get(position).getType() == 12){
            mViewHolder.DurationText.setText("一年");
        }else if (mData.get(position).getType() == 9999){
            mViewHolder.DurationText.setText("永久");
        }else {
            mViewHolder.DurationText.setText(mData.get(position).getType() + "月");
        }

        // Only payType 1 gives 微信; every other value, including unknown ones, is shown as 支付宝.
        mViewHolder.PaymentMethodText.setText(mData.get(position).getPayType() == 1 ? "微信" : "支付宝");
        mViewHolder.PaymentTimeText.setText(mData.get(position).getPayTime());
        // Dividing by 100 always terminates, so no rounding mode is needed; 4900 shows as "￥49"
        // and 4950 as "￥49.5".
        mViewHolder.moneyText.setText("￥" + mData.get(position).getPayPrice().divide(new BigDecimal("100")).toString());

    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder viewHolder = new IViewHolder();
        viewHolder.OrderNumberText = (TextView) view.findViewById(R.id.OrderNumberText);
        viewHolder.NameText = (TextView) view.findViewById(R.id.NameText);
        viewHolder.DurationText = (TextView) view.findViewById(R.id.DurationText);
        viewHolder.PaymentMethodText = (TextView) view.findViewById(R.id.PaymentMethodText);
        viewHolder.moneyText = (TextView) view.findViewById(R.id.moneyText);
        viewHolder.PaymentTimeText = (TextView) view.findViewById(R.id.PaymentTimeText);

        return viewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_consumption;
    }

    /**
     * Each field is looked up once in InstantiationView and reused whenever the row is rebound.
     */
    private class IViewHolder extends ViewHolder{
        TextView OrderNumberText, NameText, DurationText, PaymentMethodText, PaymentTimeText, moneyText;
    }
}
