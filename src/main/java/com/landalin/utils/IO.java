package com.landalin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.content.res.AppCompatResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File and resource helpers for saving pictures and loading tool icons.
 */
public class IO {

    /**
     * Writes the bitmap as a JPEG into folderName of external storage, creating the folder.
     */
    public static File saveImage(Bitmap bitmap, String fileName, String folderName) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        // The result is ignored: an existing folder also returns false, and a folder that could
        // not be made makes the stream below throw.
        folder.mkdirs();
        // An existing file of that name is overwritten.
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Writes the picture in from as a JPEG of the given quality to to, then deletes from.
     */
    public static boolean moveAndCompressFile(File from, File to, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(from.getAbsolutePath());
        // Missing or undecodable source: nothing is written and from stays.
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(to)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) return false;
        } catch (IOException e) {
            return false;
        }
        // from is removed only after the JPEG was written; false here means the copy exists but
        // from could not be deleted.
        return from.delete();
    }

    public static Drawable getVectorDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
