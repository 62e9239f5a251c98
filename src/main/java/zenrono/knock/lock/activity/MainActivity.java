/*
 * Shows the home layout and opens SettingActivity from its settings button, with a fade between
 * the two screens.
 */
package zenrono.knock.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zenrono.knock.lock.R;

/**
 * The home screen: its button opens the settings.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_settings_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                // overridePendingTransition applies to the transition just started, so it has to
                // follow startActivity; called before it, the default animation would be used.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }
}
