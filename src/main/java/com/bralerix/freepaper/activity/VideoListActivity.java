/*
 * Fills a 3-column grid with cover links numbered from 1 to VIDEO_COUNT and hands them to
 * VideoListAdapter; the list is built in code, not loaded from anywhere.
 */
package com.bralerix.freepaper.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.adapter.VideoListAdapter;
import com.bralerix.freepaper.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic wallpapers: their covers, each with its duration.
 */
public class VideoListActivity extends Activity {
    /** VideoListAdapter holds this many durations, one per cover. */
    private static final int VIDEO_COUNT = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        List<String> covers = new ArrayList<>();
        // Numbering starts at 1, so the links end in dy-_1_.jpg through dy-_150_.jpg, one cover
        // for each list index from 0 to 149.
        for (int i = 1; i <= VIDEO_COUNT; i++) {
            covers.add("https://www.wallpaper-host.example/wp-content/uploads/2022/09/dy-_" + i + "_.jpg");
        }
        RecyclerView rvVideo = findViewById(R.id.rv_video);
        rvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        // The same 5 px per side as the picture grid.
        rvVideo.addItemDecoration(new SpaceItemDecoration(10));
        rvVideo.setAdapter(new VideoListAdapter(this, covers));
    }
}
