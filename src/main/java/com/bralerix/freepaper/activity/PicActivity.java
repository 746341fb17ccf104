/*
 * Shows a single picture and its title, taken from two intent extras, with no further interaction.
 */
package com.bralerix.freepaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bralerix.freepaper.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One wallpaper: the picture at extra picPath, with picName as its title.
 */
public class PicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PicListActivity sets both extras; if the screen is opened without them, getStringExtra
        // gives null for each.
        setContentView(R.layout.activity_pic);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("picName"));
        ((SimpleDraweeView) findViewById(R.id.iv_pic)).setImageURI(getIntent().getStringExtra("picPath"));
    }
}
