/*
 * Asks for a title before saving, prefilled from the listener's nameText(). The confirm button
 * rejects an empty field with a toast and keeps the dialog open; otherwise it passes the text to
 * hdff and closes. Cancel closes without a callback.
 */
package com.example.administrator.picturetransliteration2.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;

public class PreservationDialog extends Dialog {

    private Context context;
    private hd listener;

    private EditText NameEdit;


    public PreservationDialog(@NonNull Context context, hd listener) {
        super(context, R.style.HomeDialog);
        this.context=context;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_preservation);

        NameEdit=findViewById(R.id.NameEdit);
        // nameText() is called twice, once for the null check and once for the value. A null
        // result leaves the field at its layout default.
        if (listener.nameText()!=null) NameEdit.setText(listener.nameText());

        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty field is refused; a title of only spaces passes, because it
                // is not trimmed.
                if ("".equals(""+NameEdit.getText())){
                    new ToastUtil(context).getToast(false,"请输入标题").show();
                    return;
                }
                // The listener gets the field text as a String, and the dialog closes only after a
                // valid title is entered.
                listener.hdff(""+NameEdit.getText());
                dismiss();
            }
        });

    }

    /**
     * nameText supplies the prefill and hdff receives the confirmed, non-empty title.
     */
    public interface hd{
        String nameText();
        void hdff(String titleString);
    }

    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

}
