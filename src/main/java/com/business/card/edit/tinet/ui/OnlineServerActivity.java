/*
 * A chat screen over TOSClientKit. Text typed in the box is appended to a plain string list and
 * sent, each reply is appended to the same list, and a failed send shows a toast with the kit's
 * message. Both sides share one ArrayAdapter, so the list holds messages in arrival order with
 * nothing marking who wrote which.
 */
package com.business.card.edit.tinet.ui;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.business.card.edit.R;
import com.business.card.edit.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tinet.oskit.TOSClientKit;

/**
 * The customer-service chat: the visitor's messages and the service's replies in one list.
 */
public class OnlineServerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_server;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("在线客服");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ArrayAdapter<String> messages = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.messages)).setAdapter(messages);
        EditText input = findViewById(R.id.etMessage);
        findViewById(R.id.send).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Empty or whitespace-only input is ignored and stays in the box; any other text is
            // sent as typed, untrimmed.
            if (text.trim().isEmpty()) {
                return;
            }
            input.setText("");
            // The visitor's message is listed before sending, so it stays in the list even when
            // the send fails.
            messages.add(text);
            TOSClientKit.sendMessage(text, new TOSClientKit.MessageCallback() {
                @Override
                public void onReply(String reply) {
                    messages.add(reply);
                }

                @Override
                public void onError(String message) {
                    Toast.makeText(OnlineServerActivity.this, "发送失败，" + message, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
