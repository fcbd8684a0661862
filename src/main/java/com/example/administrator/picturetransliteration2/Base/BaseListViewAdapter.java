/*
 * Implements ListView row recycling: a row is inflated and its holder built only when ListView
 * passes no recycled view, and recycled rows reuse the holder stored in their tag while logic
 * refills them for the new position. getItem and getItemId both return the position itself, so
 * callers get no data object from the adapter.
 */
package com.example.administrator.picturetransliteration2.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView 适配器基类：子类给出行布局、行数、控件查找（InstantiationView）和每行的填充（logic），
 * 控件持有者缓存在行 View 的 tag 里。
 */
public abstract class BaseListViewAdapter extends BaseAdapter {

    protected Context context;

    public BaseListViewAdapter(Context context) {
        this.context = context;
    }

    /** 行数 */
    public abstract int mCount();

    /** 填充一行 */
    public abstract void logic(ViewHolder viewHolder, View convertView, int position);

    /** 查找一行的控件 */
    public abstract ViewHolder InstantiationView(View view);

    /** 行布局 */
    public abstract int getLayoutView();

    @Override
    public int getCount() {
        return mCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The parent supplies layout params but the row is not attached, since ListView adds
            // it itself.
            convertView = LayoutInflater.from(context).inflate(getLayoutView(), parent, false);
            viewHolder = InstantiationView(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Relies on recycled views coming from this adapter, so their tag is the holder
            // InstantiationView returned.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so logic must set every field it uses; e.g. a row
        // first filled for position 0 and reused for position 12 keeps its old text unless logic
        // overwrites it.
        logic(viewHolder, convertView, position);
        return convertView;
    }

    /** 子类的控件持有者继承此类 */
    public static class ViewHolder {
    }
}
