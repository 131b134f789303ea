package com.soldelor.ichampclient.act;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.databinding.ActivityPermissionCheckBinding;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.widget.PermNoticeAdapter;

import java.util.Map;

/**
 * The intro's permission notice: lists what the app asks for and why (R.array.perm_sub_*), takes
 * the marketing push choice, and on confirm asks for the permissions and returns RESULT_OK. Close
 * leaves without asking.
 */
public class PermissionCheckActivity extends AppCompatActivity {
    /** Photos, for saving and uploading images: the app needs them. */
    private static final String REQUIRED = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Registered as a field so it happens before the activity is started, as the activity result
     * API requires; registering later throws.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);

    /** 0 when every permission the app needs is granted, else the number missing. */
    public static int checkPermissionState(Context ctx) {
        // Only the photo permission is checked, so this is 0 or 1; a refused notification
        // permission never counts.
        return ContextCompat.checkSelfPermission(ctx, REQUIRED) == PackageManager.PERMISSION_GRANTED ? 0 : 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPermissionCheckBinding binding = ActivityPermissionCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(R.string.please_permission);

        RecyclerView notice = new RecyclerView(this);
        notice.setLayoutManager(new LinearLayoutManager(this));
        notice.setAdapter(new PermNoticeAdapter(this));
        LinearLayout body = (LinearLayout) binding.layoutUpper.getParent();
        // The notice list goes right after layoutUpper and takes whatever height is left (height
        // 0, weight 1).
        body.addView(notice, body.indexOfChild(binding.layoutUpper) + 1,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        binding.imgClose.setOnClickListener(v -> finish());
        binding.btnConfirm.setOnClickListener(v -> {
            // Saved before the request, so the marketing choice is kept whatever the user answers
            // to the permissions.
            PreferenceManager.getInstance().putString("MARKETING_ALLOW", binding.checkMarketingAllow.isChecked() ? "Y" : "N");
            // Notifications are asked for too (Android 13+), but the app runs without them.
            permissionLauncher.launch(Build.VERSION.SDK_INT >= 33
                    ? new String[]{REQUIRED, Manifest.permission.POST_NOTIFICATIONS} : new String[]{REQUIRED});
        });
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        // RESULT_OK whether or not anything was granted; checkPermissionState tells whether the
        // photo permission is held.
        setResult(RESULT_OK);
        finish();
    }
}
