/*
 * Bottom sheet that picks an export format and a destination. judge sets the order of the format
 * list and which format is selected first. formatText holds the chosen name, and type() turns it
 * into a code at the moment a destination is tapped. QQ and WeChat go to hdff with their
 * SHARE_MEDIA value, while QR and link go to hdff2 with true or false; none of these taps closes
 * the dialog.
 */
package com.example.administrator.picturetransliteration2.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ExportDialog extends Dialog {

    private hd listener;
    private Context context;
    private ListView listview;

    private TextView formatText;
    private View formatView;
    private String format="txt";
    private List<String> data=new ArrayList<>();
    private Boolean judge=false;    //true默认Excel，false默认Word，null按原顺序

    /**
     * This constructor leaves judge false, so Word is listed first and preselected.
     */
    public ExportDialog(@NonNull Context context, hd listener) {
        super(context, R.style.HomeDialog);
        this.context=context;
        this.listener=listener;
    }

    public ExportDialog(@NonNull Context context, Boolean judge, hd listener) {
        super(context, R.style.HomeDialog);
        this.context=context;
        this.judge=judge;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_export);

        formatText=findViewById(R.id.formatText);
        formatView=findViewById(R.id.formatView);

        // In the null case formatText is not set, so it keeps the layout's text; if that text is
        // none of the names, type() returns "4".
        if (this.judge==null){
            data.add("Text");
            data.add("Word");
            data.add("Excel");
            data.add("PDF");
        }else {
            // Unboxing is safe here because null was handled above. The preselected format is
            // always listed first, with the others after it.
            if (judge){
                data.add("Excel");
                formatText.setText("Excel");
                data.add("Text");
                data.add("Word");
                data.add("PDF");
            }else {
                data.add("Word");
                formatText.setText("Word");
                data.add("Text");
                data.add("Excel");
                data.add("PDF");
            }
        }

        listview=findViewById(R.id.listview);
        // data is filled before the adapter is set, so the list opens with its full rows.
        listview.setAdapter(new ExportAdapter());
        formatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same view both opens and closes the format list; picking a row also hides
                // it.
                listview.setVisibility((listview.getVisibility()==View.GONE)? View.VISIBLE: View.GONE);
            }
        });

        findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.qqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the format code, not the format name, so "Text" arrives as "1".
                listener.hdff(SHARE_MEDIA.QQ,type());
            }
        });

        findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff(SHARE_MEDIA.WEIXIN,type());
            }
        });

        findViewById(R.id.qrView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true stands for qrView and false for linkView; the listener decides what each
                // one does.
                listener.hdff2(true,type());
            }
        });

        findViewById(R.id.linkView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff2(false,type());
            }
        });

    }

    public interface hd{
        void hdff(SHARE_MEDIA platform,String format);
        void hdff2(boolean judge,String format);
    }

    /**
     * Each row is a new plain TextView and convertView is not reused. getItem returns the position
     * and every id is 0.
     */
    private class ExportAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView textView=new TextView(context);
            textView.setText(data.get(position));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a row only changes the label; the code is computed later by type().
                    formatText.setText(data.get(position));
                    listview.setVisibility(View.GONE);
                }
            });
            return textView;
        }

    }


    /**
     * The sheet sits at the bottom, full width and as tall as its content.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    /**
     * Compares the label text as a String. "Text" gives "1", "Word" gives "2" and "PDF" gives "3";
     * "Excel" and any other text fall through to "4".
     */
    private String type(){
        if ("Text".equals(""+formatText.getText())) return "1";
        else if ("Word".equals(""+formatText.getText())) return "2";
        else if ("PDF".equals(""+formatText.getText())) return "3";
        else return "4";
    }

}
