/*
 * Builds the picture links for one category and shows them in a grid, opening PicActivity for a
 * tapped picture. Three resource arrays are read in parallel: pic_types is matched against the
 * type extra, and the same index gives the series name in pic_series and the picture count in
 * pic_counts. All links are built before the adapter is made, and the click listener reads them
 * back from mList by position.
 */
package com.bralerix.freepaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.adapter.PicAdapter;
import com.bralerix.freepaper.info.PicInfo;
import com.bralerix.freepaper.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of wallpapers: extra title is shown, and extra type picks the picture series
 * (res/values/pic_series.xml) whose numbered pictures fill a 3-column grid.
 */
public class PicListActivity extends Activity {
    /**
     * Filled once in onCreate and shared by reference with the adapter and the click listener.
     */
    private List<PicInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // Defaults to 0 when the extra is missing; a type found nowhere in pic_types leaves the
        // grid empty.
        int type = getIntent().getIntExtra("type", 0);
        Resources res = getResources();
        int[] types = res.getIntArray(R.array.pic_types);
        // Every matching index adds its pictures, so a type listed twice in pic_types would put
        // both series into the list.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                String basePath = "https://www.wallpaper-host.example/wp-content/uploads/2022/09/"
                        + res.getStringArray(R.array.pic_series)[i] + "-_";
                int count = res.getIntArray(R.array.pic_counts)[i];
                // Numbering starts at 1. For series abc with count 3, the links end in
                // abc-_1_.jpg, abc-_2_.jpg and abc-_3_.jpg, and each picture's name is just its
                // number.
                for (int j = 1; j <= count; j++) {
                    mList.add(new PicInfo(j + "", basePath + j + "_" + ".jpg"));
                }
            }
        }
        RecyclerView rvPic = findViewById(R.id.rv_pic);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        // 10 px spacing: 5 px on each side of every cell.
        rvPic.addItemDecoration(new SpaceItemDecoration(10));
        PicAdapter adapter = new PicAdapter(this, mList);
        adapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PicListActivity.this, PicActivity.class);
                String picPath = mList.get(position).getPicLink();
                intent.putExtra("picPath", picPath);
                // The title becomes the link's last path segment, such as abc-_2_.jpg, not the
                // PicInfo name.
                String[] separatePathArr = picPath.split("/");
                intent.putExtra("picName", separatePathArr[separatePathArr.length - 1]);
                startActivity(intent);
            }
        });
        rvPic.setAdapter(adapter);
    }
}
