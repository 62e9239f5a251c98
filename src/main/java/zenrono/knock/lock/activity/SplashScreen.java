/*
 * Chooses the first real screen from the current connectivity and then closes itself, so pressing
 * back never returns to the splash.
 */
package zenrono.knock.lock.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens MainActivity when a network is connected, otherwise NoConexionInternet.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network; the null check sends
        // that case to NoConexionInternet as well.
        boolean connected = network != null && network.isConnected();
        startActivity(new Intent(this, connected ? MainActivity.class : NoConexionInternet.class));
        finish();
    }
}
