/*
 * Sends the user to the system overlay-permission screen for this app. On return, if
 * Settings.canDrawOverlays now reports the grant, it sets LockStateManager's overlay flag to true
 * and closes.
 */
package zenrono.knock.lock.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import zenrono.knock.lock.utils.LockStateManager;

public class PermissionActivity extends Activity {
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request started in onCreate is handled; if the permission is still off, nothing
        // is recorded and the activity stays open.
        if (requestCode == 123 && Settings.canDrawOverlays(this)) {
            LockStateManager.getInstance(this).getOverlayPermission().set(Boolean.TRUE);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 123);
    }
}
