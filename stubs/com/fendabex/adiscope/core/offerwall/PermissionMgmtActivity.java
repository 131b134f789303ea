package com.fendabex.adiscope.core.offerwall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): asks for the permissions listed in
 * the "Permission" extra, then broadcasts that the request ended and closes.
 */
public class PermissionMgmtActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra("Permission");
        requestPermissions(permissions == null ? new String[0] : permissions.toArray(new String[0]), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        sendBroadcast(new Intent(a.class.getName()).setPackage(getPackageName()));
        finish();
    }
}
