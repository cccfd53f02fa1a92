/*
 * Groups the permission sets the screens use behind checkPermissions, which asks the system only
 * for the permissions not yet granted, using one fixed request code. The result callback closes
 * DialogUtils' permission hint and calls onPermissionGranted only when every result came back
 * granted.
 */
package com.norterio.hwlg.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norterio.hwlg.common.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the runtime permissions a screen needs: each check returns true when all are granted,
 * otherwise it asks for the missing ones and returns false. onPermissionGranted follows once the
 * user grants them all.
 */
public abstract class PermissionActivity extends AppCompatActivity {

    /**
     * Marks results that come from this class; results with any other code are left to super and
     * the subclass.
     */
    private static final int REQUEST_PERMISSIONS = 0x1000;

    public boolean checkLivePermission() {
        return checkPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public boolean checkCameraPermission() {
        return checkPermissions(Manifest.permission.CAMERA);
    }

    public boolean checkReadAndWritePermission() {
        return checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean checkPermissions(String... permissions) {
        List<String> missing = new ArrayList<>();
        // If camera is already granted but audio is not, only RECORD_AUDIO is requested, and the
        // check returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) return;
        // Closed on every outcome, before the grant check, so the hint does not stay up after a
        // denial.
        DialogUtils.dismissRequestPermissionHintDialog();
        for (int result : grantResults) {
            // A single denial returns here, and onPermissionGranted is not called.
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        onPermissionGranted();
    }

    /**
     * 所有申请的权限都已授予
     */
    protected void onPermissionGranted() {
    }
}
