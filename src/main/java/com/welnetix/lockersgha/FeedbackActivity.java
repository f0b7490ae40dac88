package com.welnetix.lockersgha;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hands the user's feedback to an e-mail app, addressed to the app's feedback address.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        final EditText etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etFeedback.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@cleanerapp.example"));
                mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
                mail.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser says so when no e-mail app is installed, where a bare start would throw.
                startActivity(Intent.createChooser(mail, getString(R.string.feedback_send)));
            }
        });
    }
}
