/*
 * Shows one legal text as the whole screen. A "tag" extra of 1, or no extra at all, shows the user
 * agreement. Any other value, such as 2, shows the privacy policy.
 */
package me.ixmeren.footballnews.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import me.ixmeren.footballnews.R;

public class UserHttpsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getIntExtra("tag", 1) == 1 ? R.string.user_agreement : R.string.privacy_policy);
        setContentView(text);
    }
}
