// Stand-in for Tencent X5 TbsReaderView (com.tencent.smtt.sdk): a document viewer that accepts txt, doc, docx, pdf,
// xls and xlsx; it shows a txt file's text and, for the other kinds, the file's name.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TYPES = Arrays.asList("txt", "doc", "docx", "pdf", "xls", "xlsx");
    private final TextView textView;

    /** Events of the reader; the stand-in sends none. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        textView = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(textView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether a file of this extension can be opened. */
    public boolean preOpen(String fileExt, boolean isTemp) {
        return fileExt != null && TYPES.contains(fileExt.toLowerCase());
    }

    /** Shows the file named by "filePath". */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        String text = file.getName();
        if (text.toLowerCase().endsWith(".txt")) {
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                text = file.getName() + "\n" + e.getMessage();
            }
        }
        textView.setText(text);
    }

    /** Closes the shown file. */
    public void onStop() {
        textView.setText("");
    }
}
