/*
 * Shows a no-connection screen where the retry button and an image pulse with one shared scale
 * animation. Pressing the button opens SplashScreen with a slide transition and finishes this
 * screen, so the app starts again from the splash. Pressing back closes this activity and all the
 * activities below it in the task, which leaves the app.
 */
package zenrono.knock.lock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenrono.knock.lock.R;

public class NoConexionInternet extends AppCompatActivity {

    Activity actividad;
    Button button;
    Animation animation;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actividad_no_conexion);

        // The anonymous click listener uses actividad as the context for its Intent.
        actividad = this;
        initViews();


    }

    private void initViews() {

        TextView txt_no_internet = findViewById(R.id.txt_no_internet);

        TextView txt_check_internet = findViewById(R.id.txt_check_internet);

        TextView txt_connection_internet = findViewById(R.id.txt_connection_internet);

        button = findViewById(R.id.button3);

        imageView = findViewById(R.id.img_no_internet);

        animation = AnimationUtils.loadAnimation(this, R.anim.scalview);


        // One Animation instance drives both views, so the button and the image scale together.
        button.startAnimation(animation);
        imageView.startAnimation(animation);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(actividad, SplashScreen.class);
                NoConexionInternet.this.startActivity(activityChangeIntent);
                // overridePendingTransition comes straight after startActivity, so the slide
                // applies to this switch and not the default one.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                // Finishing here keeps this screen out of the back stack, so back from
                // SplashScreen does not return to it.
                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed finishes only this activity, and finishAffinity then closes the rest
        // of the task.
        finishAffinity();
    }
}
