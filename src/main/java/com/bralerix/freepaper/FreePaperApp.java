/*
 * Configures the app process once at start: the image pipeline is set up and started, then the ad
 * loader begins its preload.
 */
package com.bralerix.freepaper;

import android.app.Application;

import com.bralerix.freepaper.ad.ADManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class FreePaperApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Java memory chunks and no native code: the image pipeline needs no native library.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        // Runs before any activity is created, so every SimpleDraweeView on the screens finds the
        // pipeline ready.
        Fresco.initialize(this, config);
        // Runs after the pipeline is set up; the ad results arrive later through its callbacks.
        ADManager.getInstance().init(this);
    }
}
