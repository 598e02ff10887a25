// Stand-in for the image cropper's screen: shows the source image cropped centred to the aspect ratio
// (and scaled to the requested size); "Crop" writes it as JPEG to the output uri and returns RESULT_OK
// with CropImage's result extra. Back returns RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setResult(RESULT_CANCELED);
        Intent in = getIntent();
        try (InputStream stream = open(in.<Uri>getParcelableExtra(CropImage.SOURCE))) {
            cropped = crop(BitmapFactory.decodeStream(stream), in);
        } catch (IOException | RuntimeException e) {
            cropped = null;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(cropped);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setEnabled(cropped != null);
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no source image");
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }

    private static Bitmap crop(Bitmap source, Intent in) {
        int w = source.getWidth();
        int h = source.getHeight();
        int ax = in.getIntExtra(CropImage.ASPECT_X, 0);
        int ay = in.getIntExtra(CropImage.ASPECT_Y, 0);
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                w = (int) ((long) h * ax / ay);
            } else {
                h = (int) ((long) w * ay / ax);
            }
        }
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2,
                Math.max(1, w), Math.max(1, h));
        int rw = in.getIntExtra(CropImage.WIDTH, 0);
        int rh = in.getIntExtra(CropImage.HEIGHT, 0);
        return rw > 0 && rh > 0 ? Bitmap.createScaledBitmap(result, rw, rh, true) : result;
    }

    private void save() {
        Uri output = getIntent().getParcelableExtra(CropImage.OUTPUT);
        if (output == null) {
            output = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
        }
        int quality = getIntent().getIntExtra(CropImage.QUALITY, 90);
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Crop failed", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.RESULT, output));
        finish();
    }
}
