/*
 * Shows the user's profile fields and avatar from the "login_info" prefs and routes edits: tapping
 * a field opens PersonInformationInputActivity_ with that field's string id, the contact row opens
 * ContactInfoActivity_, and tapping the avatar opens a take-photo, album or cancel dialog. The
 * avatar flow runs in steps tied by request codes: a camera (0) or album (1) result goes to the
 * image cropper, whose square avatar_upload.jpg in avatarDir is posted to the file endpoint with
 * form type "600". AvatarSourceDialogListener sets avatarDir, and AvatarUploadCallback handles the
 * upload reply.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.app.AlertDialog;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.theartofdev.edmodo.cropper.CropImage;
import com.lanremex.ApiActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

@EActivity(R.layout.activity_personal_information)
public class PersonalInformationActivity extends ApiActivity {

    @ViewById
    TextView username;
    @ViewById
    TextView firstName;
    @ViewById
    TextView lastName;
    @ViewById
    TextView mobile;
    @ViewById
    ImageView avatar;

    /**
     * Holds the string id sent to the input screen; it is set and read only inside onClick.
     */
    private int inputType;
    /**
     * Set by AvatarSourceDialogListener on each dialog click and read here for the camera and crop
     * output files; it stays null in this instance until the dialog has been used.
     */
    File avatarDir;

    @Override
    public void onPrepareIntent(Intent next) {
        // Adds the me footer button id under "default" to the outgoing intent.
        next.putExtra("default", R.id.meFooterButton);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: // photo taken with the camera
                if (resultCode == RESULT_OK) {
                    // The crop source is the fixed avatar.jpg path the camera intent names as its
                    // output, not the returned data. The crop is locked to a 1:1 aspect, sized to
                    // 100 by 100 and saved as JPEG quality 80 to avatar_upload.jpg in avatarDir.
                    CropImage.activity(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/LanreMex/avatar/avatar.jpg")))
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setRequestedSize(100,100)
                            .setAspectRatio(1,1)
                            .setOutputUri(Uri.fromFile(new File(avatarDir, "avatar_upload.jpg")))
                            .setOutputCompressQuality(80)
                            .start(this);
                }
                break;
            case 1: // image picked from the album
                if (resultCode == RESULT_OK) {
                    // The album result carries the picked image's Uri in data; the crop settings
                    // match the camera case, so both paths end in the same avatar_upload.jpg.
                    CropImage.activity(data.getData())
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setRequestedSize(100,100)
                            .setAspectRatio(1,1)
                            .setOutputUri(Uri.fromFile(new File(avatarDir, "avatar_upload.jpg")))
                            .setOutputCompressQuality(80)
                            .start(this);
                }
                break;
            case CropImage.REQUEST_CODE: // cropped image, upload it
                // Only on RESULT_OK is the cropped file uploaded; a cancelled crop leaves the
                // avatar unchanged.
                CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = cropResult.getUri();
                    // Sends the cropped file as a multipart form with type "600" and the part name
                    // "file"; AvatarUploadCallback keeps resultUri so the same local file can be
                    // shown once the server accepts it.
                    sendRequest("post", "/api/v1/file/", new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("type", "600")
                            .addFormDataPart("file", "avatar_upload.jpg",
                                    RequestBody.create(MediaType.parse("image/jpg"), new File(resultUri.getPath())))
                            .build(), new AvatarUploadCallback(this, resultUri));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleSuccessResponse(Response response) {

    }

    @Override
    public String getLogTag() {
        return "PersonalInformationAct";
    }

    @Override
    public Class getNextActivityClass() {
        return MainActivity_.class;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(getLogTag(), "onRequestPermissionsResult: result returned");
        // Only code 2, the camera request made by AvatarSourceDialogListener, is handled; a denial
        // or an empty result does nothing.
        if (requestCode == 2 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(getLogTag(), "onRequestPermissionsResult: permission granted");
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Reuses the avatarDir set by the dialog click that asked for the permission, so the
            // camera writes the avatar.jpg that the code-0 result crops.
            cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(avatarDir, "avatar.jpg")));
            startActivityForResult(cameraIntent, 0);
        }
    }

    @Click({R.id.contact, R.id.username, R.id.firstName, R.id.lastName, R.id.mobile})
    public void onClick(View view) {
        int id = view.getId();
        Intent intent;
        // The contact row needs no field type; every other listed id maps to the string id that
        // the input screen uses as its hint and field selector.
        if (id == R.id.contact) {
            intent = new Intent(this, ContactInfoActivity_.class);
        } else {
            intent = new Intent(this, PersonInformationInputActivity_.class);
            switch (id) {
                case R.id.username:
                    inputType = R.string.username;
                    break;
                case R.id.firstName:
                    inputType = R.string.first_name;
                    break;
                case R.id.lastName:
                    inputType = R.string.last_name;
                    break;
                case R.id.mobile:
                    inputType = R.string.mobile;
                    break;
            }
            intent.putExtra("inputType", inputType);
        }
        startActivity(intent);
    }

    @AfterViews
    public void loadProfile() {
        // Field values come from the "login_info" prefs that the input screen updates; for mobile,
        // the stored text "null" is shown as empty.
        SharedPreferences prefs = getSharedPreferences("login_info", MODE_PRIVATE);

        loadAvatar();
        if (username != null) {
            username.setText(prefs.getString("username", ""));
        }
        if (firstName != null) {
            firstName.setText(prefs.getString("first_name", ""));
        }
        if (lastName != null) {
            lastName.setText(prefs.getString("last_name", ""));
        }
        if (mobile != null) {
            String mobileValue = prefs.getString("mobile_phone", "");
            mobile.setText("null".equals(mobileValue) ? "" : mobileValue);
        }
    }

    public void loadAvatar() {
        // Images are cached in memory and on disk, oriented by their EXIF data and drawn with
        // corners rounded to 35dp converted to pixels.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(dpToPx(35.0f)))
                .build();
        // The prefs value is appended as a path to the fixed server base; when it is absent, only
        // the base is requested.
        String url = "https://www.server.example" + getPrefStringOr("origin_avatar_url", "");
        ImageLoader.getInstance().displayImage(url, avatar, options);
    }

    @Click(R.id.avatar)
    public void showAvatarPicker() {
        // Order matters: AvatarSourceDialogListener treats index 0 as camera, 1 as album and 2 as
        // cancel.
        final String[] items = {
                getString(R.string.take_photo),
                getString(R.string.choose_from_album),
                getString(R.string.cancel),
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new AvatarSourceDialogListener(this));
        AlertDialog dialog = builder.create();

        // The list is styled between create and show: 2px light grey dividers, an empty footer
        // with footer dividers turned off, and no top or bottom padding.
        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(0xffececec));
        listView.setDividerHeight(2);
        listView.addFooterView(new View(getContext()));
        listView.setFooterDividersEnabled(false);
        listView.setPadding(listView.getPaddingLeft(), 0, listView.getPaddingRight(), 0);

        dialog.show();
    }

}
