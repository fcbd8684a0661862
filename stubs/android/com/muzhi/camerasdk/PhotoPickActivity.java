// Stand-in for CameraSDK's gallery picker (com.muzhi.camerasdk): picks the newest jpg/png files, up to max_image, of the
// device's Pictures folder and lists them; "确定" answers RESULT_OK with them in the parameter's image_list under
// "extra_camerasdk_parameter" (the request's other extras, such as "type", go back too). With no image, or on Back,
// it answers RESULT_CANCELED without data.
package com.muzhi.camerasdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoPickActivity extends Activity {
    static final String EXTRA_PARAMETER = "extra_camerasdk_parameter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraSdkParameterInfo info = (CameraSdkParameterInfo) getIntent().getSerializableExtra(EXTRA_PARAMETER);
        final CameraSdkParameterInfo parameter = info != null ? info : new CameraSdkParameterInfo();
        // The newest images are chosen here without the user picking any, whereas CameraSDK's
        // picker has the user tap images in a gallery grid.
        final ArrayList<String> picked = pick(parameter.getMax_image());

        StringBuilder text = new StringBuilder(picked.isEmpty() ? "图片文件夹中没有图片" : "已选择 " + picked.size() + " 张图片：");
        for (String path : picked) {
            text.append('\n').append(new File(path).getName());
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        Button button = new Button(this);
        button.setText(picked.isEmpty() ? "返回" : "确定");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!picked.isEmpty()) {
                    parameter.setImage_list(picked);
                    Intent data = new Intent().putExtras(getIntent()).putExtra(EXTRA_PARAMETER, parameter);
                    setResult(RESULT_OK, data);
                }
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

    // Newest first.
    private ArrayList<String> pick(int max) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<File> images = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<String> paths = new ArrayList<>();
        for (File file : images.subList(0, Math.min(max, images.size()))) {
            paths.add(file.getPath());
        }
        return paths;
    }
}
