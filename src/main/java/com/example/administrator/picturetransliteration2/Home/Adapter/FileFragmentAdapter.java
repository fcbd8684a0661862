/*
 * Lists UserWorkListBean works with a thumbnail, name and time, plus rename and delete buttons,
 * and has a selection mode toggled by setDeleteVisible. Renames and single deletes go through
 * dialogs and are reported to deleteCallback by position. Selection only flips each bean's
 * deleteJudge flag. Outside selection mode, a row click opens RecognitionResultsActivity and
 * passes the id in one of two id arguments, depending on isTemp.
 */
package com.example.administrator.picturetransliteration2.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseListViewAdapter;
import com.example.administrator.picturetransliteration2.Bean.UserWorkListBean;
import com.example.administrator.picturetransliteration2.Home.Activity.RecognitionResultsActivity;
import com.example.administrator.picturetransliteration2.Home.Dialog.OkDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.PreservationDialog;
import com.example.administrator.picturetransliteration2.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

public class FileFragmentAdapter extends BaseListViewAdapter {

    private List<UserWorkListBean> mData;
    private Context context;
    private deleteCallback mdeleteCallback;

    /**
     * deleteVisible starts off, and only setDeleteVisible changes it; isTemp is fixed at
     * construction.
     */
    private boolean deleteVisible = false, isTemp = false;

    public FileFragmentAdapter(Context mContext, List<UserWorkListBean> mData, boolean isTemp, deleteCallback deleteCallback) {
        super(mContext);
        this.context = mContext;
        this.mData = mData;
        this.isTemp = isTemp;
        this.mdeleteCallback = deleteCallback;
    }

    @Override
    public int mCount() {
        return mData.size();
    }

    @Override
    public void logic(ViewHolder viewHolder, View convertView, final int position) {
        final IViewHolder mViewHolder = (IViewHolder) viewHolder;
        List<String> mlist;
        // An empty imgs string splits to a single empty element, which the check below skips so
        // Picasso is not asked to load it.
        mlist = Arrays.asList(mData.get(position).getImgs().split(","));

        if (mlist.size() > 0 && mlist.get(0) != null && !"".equals(mlist.get(0))){
            Picasso.with(context).load(mlist.get(0))
                    .placeholder(R.drawable.home_advertisement).error(R.drawable.home_advertisement)
                    .into(mViewHolder.img);
        }

        // A null name or time is shown as empty text.
        mViewHolder.NameText.setText(mData.get(position).getName() != null ? mData.get(position).getName() : "");
        mViewHolder.TimeText.setText(mData.get(position).getGmtCreate() != null ? mData.get(position).getGmtCreate() : "");

        mViewHolder.Button1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reads the current name through nameText and reports the entered text
                // back through setName with this row's position; the adapter itself does not
                // change the bean.
                PreservationDialog mPreservationDialog = new PreservationDialog(context, new PreservationDialog.hd() {
                    @Override
                    public void hdff(String str) {
                        mdeleteCallback.setName(position, str);
                    }

                    @Override
                    public String nameText() {
                        return mData.get(position).getName();
                    }
                });
                mPreservationDialog.show();
            }
        });

        mViewHolder.Button2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkDialog mOkDialog = new OkDialog(context, "删除后不可恢复，您确定要删除？", new OkDialog.hd() {
                    @Override
                    public void hdff() {
                        // The bean is marked with deleteJudge, the same flag selection mode uses,
                        // before the callback runs.
                        mData.get(position).setDeleteJudge(true);
                        mdeleteCallback.delete(position);
                    }
                });
                mOkDialog.show();
            }
        });

        // The check image appears only in selection mode, and its state mirrors the bean's
        // deleteJudge flag.
        mViewHolder.okImg.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        mViewHolder.okImg.setImageResource(mData.get(position).isDeleteJudge() ? R.mipmap.home_check1 : R.mipmap.home_check0);

        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a click toggles the flag and rebinds to redraw the check
                // images instead of opening the result.
                if (deleteVisible){
                    mData.get(position).setDeleteJudge(!mData.get(position).isDeleteJudge());
                    notifyDataSetChanged();
                }else {
                    String str = null;
                    // Types "4", "1" and "5" each map to a label; any other type passes null as
                    // the label.
                    if ("4".equals(mData.get(position).getType())){
                        str = "表格识别";
                    }else if ("1".equals(mData.get(position).getType())){
                        str = "手写识别";
                    }else if ("5".equals(mData.get(position).getType())){
                        str = "文档结构化识别";
                    }
                    // Non-temporary works pass the id as the second argument and temporary ones as
                    // the third, with the other argument left null.
                    if (!isTemp){
                        RecognitionResultsActivity.startRecognitionResultsActivity(context, mData.get(position).getId(), null, str);
                    }else {
                        RecognitionResultsActivity.startRecognitionResultsActivity(context, null, mData.get(position).getId(), str);
                    }
                }

            }
        });

    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder viewHolder = new IViewHolder();
        viewHolder.img = (ImageView) view.findViewById(R.id.img);
        viewHolder.NameText = (TextView) view.findViewById(R.id.NameText);
        viewHolder.TimeText = (TextView) view.findViewById(R.id.TimeText);
        viewHolder.okImg = (ImageView) view.findViewById(R.id.okImg);
        viewHolder.itemView = view.findViewById(R.id.itemView);
        viewHolder.Button1Text = (TextView) view.findViewById(R.id.Button1Text);
        viewHolder.Button2Text = (TextView) view.findViewById(R.id.Button2Text);

        return viewHolder;
    }

    /**
     * Toggles selection mode and clears every bean's deleteJudge, so each entry or exit starts
     * with nothing selected, including flags set by the delete dialog.
     */
    public void setDeleteVisible() {
        deleteVisible = !deleteVisible;

        for (UserWorkListBean b : mData) {
            b.setDeleteJudge(false);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_file;
    }

    private class IViewHolder extends ViewHolder {
        TextView NameText, TimeText, Button1Text, Button2Text;
        ImageView img, okImg;
        View itemView;
    }

    /**
     * delete and setName both receive the row's position within the list given to the constructor.
     */
    public interface deleteCallback {
        public void delete(int num);

        public void setName(int num, String Name);
    }

}
