/*
 * Collects a feedback text and, on submit, either asks for content or thanks the user and closes;
 * the shown code does not send or store the text.
 */
package com.bralerix.freepaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bralerix.freepaper.R;

/**
 * Feedback: a text and a submit button; an empty text is asked for, a text is thanked for.
 */
public class OpinBackActivity extends Activity implements View.OnClickListener {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opin_back);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // trim makes a text of only spaces count as empty, so it is rejected the same way as no
        // text.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        // Closing only on the accepted path keeps the screen open for another try after an empty
        // submit.
        finish();
    }
}
