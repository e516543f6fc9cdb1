/*
 * Recognises text in a picture and lists the lines found, one per row; tapping a row copies that
 * line. init() shows the picture named by the "picturePath" extra, reads its bytes and encodes
 * them as Base64. It then calls BaiduRecognizer.recognize behind a loading dialog. Both callbacks
 * close the dialog first. Success passes the JSON answer to showLines(), and failure shows the
 * error text in the message view.
 */
package com.business.card.edit.activity;

import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.business.card.edit.App;
import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.recognition.ApiCallback;
import com.business.card.edit.recognition.BaiduRecognizer;
import com.business.card.edit.utils.BitmapUtils;
import com.business.card.edit.utils.FileUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ScanNext2Activity extends BaseActivity {
    /**
     * Single place for every error, whether from the call, the answer or JSON parsing.
     */
    private TextView message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_next2;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("识别结果");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        message = findViewById(R.id.tv_scan_message);
        String path = getIntent().getStringExtra("picturePath");
        ((ImageView) findViewById(R.id.iv_scan_picture)).setImageBitmap(BitmapUtils.loadBitmap(path));
        // The same file is read twice, once as a bitmap for the preview and once as raw bytes for
        // the request.
        byte[] bytes = FileUtils.readFileBytes(path);
        showLoading("识别中");
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        BaiduRecognizer.recognize(this, Base64.encodeToString(bytes, Base64.NO_WRAP), 0, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                showLines(result);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                message.setText(error);
            }
        });
    }

    /**
     * Parses the recognizer's answer. For {"words_result":[{"words":"A"},{"words":"B"}]} the list
     * shows A and B, and tapping the second row copies "B".
     */
    private void showLines(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // An answer that carries error_msg is treated as a failure, even though it arrived
            // through onSuccess.
            if (json.has("error_msg")) {
                message.setText(json.getString("error_msg"));
                return;
            }
            // A missing words_result or words key throws JSONException, which the catch below
            // turns into a message.
            JSONArray words = json.getJSONArray("words_result");
            ArrayList<String> lines = new ArrayList<>();
            for (int i = 0; i < words.length(); i++) {
                lines.add(words.getJSONObject(i).getString("words"));
            }
            ListView list = findViewById(R.id.lv_scan_lines);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
            // The click uses the same lines list given to the adapter, so position indexes the
            // shown row.
            list.setOnItemClickListener((parent, view, position, id) -> App.getInstance().copyText(lines.get(position)));
        } catch (JSONException e) {
            message.setText(e.getMessage());
        }
    }
}
