// Stand-in for CameraSDK's filter editor (com.muzhi.camerasdk): lists the images of the parameter it got under
// "extra_camerasdk_parameter" and applies no filter; "完成" answers RESULT_OK with the same extras, Back RESULT_CANCELED.
package com.muzhi.camerasdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import java.io.File;

/**
 * Reads the parameter from the launching intent, lists each image's file name above a 完成 button,
 * and returns the caller's own extras as its result.
 */
public class FilterImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraSdkParameterInfo parameter = (CameraSdkParameterInfo) getIntent().getSerializableExtra(PhotoPickActivity.EXTRA_PARAMETER);
        StringBuilder text = new StringBuilder("图片（原图，无滤镜）：");
        if (parameter != null) {
            for (String path : parameter.getImage_list()) {
                text.append('\n').append(new File(path).getName());
            }
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        Button button = new Button(this);
        button.setText("完成");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtras(getIntent()));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(textView);
        layout.addView(button);
        setContentView(layout);
    }
}
