/*
 * Shows one animated image in a single drawee view; all the work is done in onCreate.
 */
package com.bralerix.freepaper.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bralerix.freepaper.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The GIF at extra path, playing as soon as it is loaded.
 */
public class EmojiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji);
        SimpleDraweeView ivGif = findViewById(R.id.iv_pic);
        // A controller is built here instead of calling setImageURI because only the controller
        // takes the autoplay flag; getStringExtra gives null when the extra is absent.
        ivGif.setController(Fresco.newDraweeControllerBuilder()
                .setUri(getIntent().getStringExtra("path"))
                .setAutoPlayAnimations(true)
                .build());
    }
}
