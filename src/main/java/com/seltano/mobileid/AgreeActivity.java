package com.seltano.mobileid;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltano.mobileid.task.ActivityTask;

import kr.ac.uos.mobileid.R;

/**
 * The terms a user agrees to before the first use of the card; agreeing opens the card.
 */
public class AgreeActivity extends AppCompatActivity {

    @BindView(R.id.webView3)
    WebView webView3_;
    @BindView(R.id.checkBox2)
    CheckBox checkBox2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        ButterKnife.bind(this);
        ActivityTask.INSTANCE.add(this);

        webView3_.loadUrl(getString(R.string.agree_url));

        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // ParentActivity's result goes on to LoginActivity, which started this screen
                Intent myIntent = new Intent(AgreeActivity.this, ParentActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                myIntent.putExtras(getIntent());
                startActivity(myIntent);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
