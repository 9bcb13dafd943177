/*
 * onCreate reads the target size and the source from the intent, then starts either the camera or
 * the gallery picker. The camera writes into a private file shared through the FileProvider.
 * onActivityResult decodes what came back, fits it with fit, writes it as a JPEG into the cache
 * folder and finishes with that file's path. A cancel or an IOException ends with RESULT_CANCELED
 * and no data.
 */
package com.landalin.textlib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.landalin.adapters.BackToolsAdapter;
import com.landalin.adapters.ImageSourceToolsAdapter;
import com.landalin.utils.Graphics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gets a picture from the gallery or the camera, scales it to fit "width" x "height" and hands
 * its file back as "resized_img_path", with "dest" as it came.
 */
public class ResizeActivity extends AppCompatActivity {

    /**
     * These request codes tell onActivityResult whether to read the picked URI or the captured
     * file.
     */
    static final int PICK = 1, CAPTURE = 2;

    int dest, width, height;
    /**
     * Set only on the camera path; onActivityResult reads it when the request code is CAPTURE.
     */
    File captured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        dest = intent.getIntExtra("dest", BackToolsAdapter.DEST_BACK);
        width = intent.getIntExtra("width", 0);
        height = intent.getIntExtra("height", 0);
        int source = intent.getIntExtra("source", BackToolsAdapter.GALLERY);

        // The background strip numbers its camera 5, the image source strip 2.
        if (source == BackToolsAdapter.CAMERA || source == ImageSourceToolsAdapter.CAMERA) {
            captured = new File(getFilesDir(), "new_image.jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.landalin.textlib.fileprovider", captured));
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(capture, CAPTURE);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set first, so a cancel or an IOException, which never reach the success result, still
        // finish as cancelled.
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK) {
            try {
                Bitmap picture = requestCode == PICK
                        ? BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()))
                        : BitmapFactory.decodeFile(captured.getAbsolutePath());
                // The output name is fixed, so each run overwrites the previous resized picture.
                File resized = new File(getCacheDir(), "resized_img.jpg");
                try (FileOutputStream out = new FileOutputStream(resized)) {
                    fit(picture, width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                setResult(RESULT_OK, new Intent().putExtra("resized_img_path", resized.getAbsolutePath()).putExtra("dest", dest));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * A wide picture is scaled to the width, any other to the height, keeping its shape.
     */
    static Bitmap fit(Bitmap picture, int width, int height) {
        // For example, a 400 x 200 picture is scaled to the requested width, while a 200 x 400 or
        // a square picture is scaled to the height.
        return picture.getWidth() > picture.getHeight()
                ? Graphics.widthScaledBitmap(picture, width)
                : Graphics.heightScaledBitmap(picture, height);
    }
}
