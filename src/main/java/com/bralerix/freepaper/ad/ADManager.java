package com.bralerix.freepaper.ad;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * The app's one ad loader, set up by the Application class. It preloads one reward video, which
 * a screen takes from rewardVideoAd once rewardVideoLoaded says it is cached.
 */
public class ADManager {
    private static ADManager instance;

    public TTAdNative mTTAdNative;
    public TTRewardVideoAd rewardVideoAd;
    public boolean rewardVideoLoaded;

    /**
     * Created on first call and kept for the process, so init's fields are shared by every screen.
     */
    public static ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    public void init(Context context) {
        mTTAdNative = new TTAdNative(context);
        // One ad per request.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_REWARD_CODE_ID").setAdCount(1).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves rewardVideoAd and rewardVideoLoaded as they were.
                Log.e("ADManager", " code = " + code + "  ,message = " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                // The ad object exists but its video is not cached yet. Only onRewardVideoCached
                // marks it playable.
                rewardVideoLoaded = false;
            }

            @Override
            public void onRewardVideoCached() {
                rewardVideoLoaded = true;
            }
        });
    }
}
