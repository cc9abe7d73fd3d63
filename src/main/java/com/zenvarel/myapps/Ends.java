package com.zenvarel.myapps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Opened by the splash check for a copy whose package is not the original one; it only says so.
 */
public class Ends extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This TextView is the only content view; the tests read it as child 0 of
        // android.R.id.content.
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.not_original);
        setContentView(message);
    }
}
