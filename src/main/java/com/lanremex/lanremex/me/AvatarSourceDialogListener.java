/*
 * Handles a choice in the avatar source dialog by item index: 0 opens the camera, asking for
 * camera permission first, 1 opens the gallery picker and 2 dismisses. Before branching it sets
 * the owner's avatarDir, which the owner's later result handling reads for the camera and crop
 * output paths. Request codes 0 and 1 and permission code 2 must match the ones
 * PersonalInformationActivity checks.
 */
package com.lanremex.lanremex.me;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

import java.io.File;

class AvatarSourceDialogListener implements DialogInterface.OnClickListener {

    final PersonalInformationActivity owner;

    AvatarSourceDialogListener(PersonalInformationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set on every click, cancel included, so avatarDir is non-null by the time a camera,
        // gallery or permission result arrives.
        owner.avatarDir = new File(Environment.getExternalStorageDirectory() + "/LanreMex/avatar");
        boolean avatarDirReady = true;
        if (!owner.avatarDir.exists()) {
            // mkdirs can fail; avatarDirReady then records that the camera must not be pointed at
            // this directory.
            avatarDirReady = owner.avatarDir.mkdirs();
        }
        if (which == 0) {
            int cameraPermission =
                    ActivityCompat.checkSelfPermission(owner, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // Code 2 is matched in PersonalInformationActivity.onRequestPermissionsResult,
                // which starts the camera once the permission is granted.
                ActivityCompat.requestPermissions(owner, new String[]{Manifest.permission.CAMERA},
                        2);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Only when the directory exists is the camera told to write avatar.jpg there, the
                // file that the request-code-0 result later crops.
                if (avatarDirReady) {
                    cameraIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(owner.avatarDir, "avatar.jpg")));
                }
                owner.startActivityForResult(cameraIntent, 0);
            }
        } else if (1 == which) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            owner.startActivityForResult(intent, 1);
        } else if (2 == which) {
            dialog.dismiss();
        }
    }
}
