/*
 * Shows a bottom-anchored share panel. Each tap on a target passes the matching SHARE_MEDIA value
 * to a caller-supplied listener. The dialog stays open after a target is tapped, and only the end
 * view dismisses it. The optional judge flag hides two targets.
 */
package com.example.administrator.picturetransliteration2.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.administrator.picturetransliteration2.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 类描述：分享bottomlayout
 */

public class ShareDialog extends Dialog {

    private hd shareListener;
    /**
     * When true, the QZONE and WeChat moments entries are hidden. The two-argument constructor
     * leaves it false, so all four targets show.
     */
    private boolean judge = false;

    public ShareDialog(@NonNull Context context, hd shareListener) {
        super(context, R.style.HomeDialog);
        this.shareListener = shareListener;
    }

    public ShareDialog(@NonNull Context context, boolean judge, hd shareListener) {
        super(context, R.style.HomeDialog);
        this.judge = judge;
        this.shareListener = shareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_share);

        // The hidden views still get click listeners further down, but a GONE view cannot be
        // tapped, so those callbacks never fire.
        if (judge) {
            findViewById(R.id.kjView).setVisibility(View.GONE);
            findViewById(R.id.puqView).setVisibility(View.GONE);
        }

        // This is the only control in the dialog that dismisses it.
        findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.qqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here. It stays visible until the end view is tapped
                // or it is closed from outside.
                shareListener.hdff(SHARE_MEDIA.QQ, "1");
            }
        });

        findViewById(R.id.kjView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.hdff(SHARE_MEDIA.QZONE, "1");
            }
        });


        findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.hdff(SHARE_MEDIA.WEIXIN, "1");
            }
        });

        findViewById(R.id.puqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.hdff(SHARE_MEDIA.WEIXIN_CIRCLE, "1");
            }
        });

    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // BOTTOM gravity, full width and zero decor padding make the panel sit flush along the
        // bottom edge of the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    /**
     * Every call in this class passes "1" as the type, with the chosen platform as medial.
     */
    public interface hd {
        void hdff(SHARE_MEDIA medial, String type);
    }
}
