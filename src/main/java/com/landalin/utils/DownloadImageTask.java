/*
 * Loads a bitmap array off the main thread: doInBackground passes the stored Resources, ids and
 * colour to Graphics.getBmpArray, and onPostExecute receives the resulting array on the main
 * thread.
 */
package com.landalin.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

public class DownloadImageTask extends AsyncTask<Void, Void, Bitmap[]> {
    private static final String TAG = DownloadImageTask.class.getSimpleName();
    int[] ids;
    int color;
    Resources res;

    DownloadImageTask(Resources res, int[] ids, int color) {
        this.res = res;
        this.ids = ids;
        this.color = color;
    }


    @Override
    protected Bitmap[] doInBackground(Void... voids) {
        return getBitmap();
    }

    @Override
    protected void onPostExecute(Bitmap[] bitmap){
        // A null result only produces a warning; nothing else is done with the bitmaps here.
        if(bitmap == null) Log.w(TAG, "Could download image!");
    }


    private Bitmap[] getBitmap() {
        return Graphics.getBmpArray(res, ids, color);
    }
}
