/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry serves:
 * only the members the app calls. README.md, Stand-ins.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad loader. A load answers at once: as many placeholder express ads as the slot asks, or one
 * reward video, which is cached as soon as it is loaded.
 */
public class TTAdNative {
    private final Context context;
    /** Every express ad delivered so far, in order. */
    public final List<TTNativeExpressAd> expressAds = new ArrayList<>();

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Never calls onError, unlike the SDK, which loads over the network and can fail.
     */
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new TTNativeExpressAd(context, adSlot));
        }
        expressAds.addAll(ads);
        listener.onNativeExpressAdLoad(ads);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
