/*
 * Builds a three-column grid of the JPEG files in the app-named folder of external storage, sorted
 * by modification time with the newest first. Each cell is a square image whose side is a third of
 * the screen width. The back button and Up both close the screen.
 */
package com.landalin.textlib;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.utils.Graphics;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists the saved artworks, the JPEGs in the folder that the save job writes to, newest first.
 */
public class MyProjectsActivity extends AppCompatActivity {

    static final int COLUMNS = 3;

    File[] works;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_projects_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // listFiles returns null when the folder does not exist or cannot be read, and the next
        // line turns that into an empty list. The filter matches .jpg in any letter case, so
        // IMG.JPG counts too.
        works = new File(Environment.getExternalStorageDirectory(), getString(R.string.name)).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().toLowerCase().endsWith(".jpg");
            }
        });
        if (works == null) works = new File[0];
        Arrays.sort(works, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped so that larger timestamps sort first. Long.compare
                // avoids the overflow that subtracting two long values could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        // On a 1080 px wide screen each cell is 360 x 360 px. The same size is passed to
        // Graphics.getScaledBitmap as its target, so each decoded picture is asked for at cell
        // size.
        final int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        RecyclerView list = findViewById(R.id.works_list);
        list.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(view) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(Graphics.getScaledBitmap(works[position].getAbsolutePath(), size, size));
            }

            @Override
            public int getItemCount() {
                return works.length;
            }
        });

        findViewById(R.id.back_to_editor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
