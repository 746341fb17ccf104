/*
 * Inflates the screen layout, tints the status bar area through the base class, and requests
 * native express ads only once the current time is past a fixed cutoff date. The ad request goes
 * through the shared ADManager singleton, asks for one ad sized to the screen width, and returns
 * through a listener. When that listener receives a non-empty list, each ad gets an interaction
 * listener and is then rendered. Control flows from onCreateView to maybeLoadAds, then loadAds,
 * then the SDK callback, then renderAds.
 */
package com.bralerix.freepaper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bralerix.freepaper.R;
import com.bralerix.freepaper.ad.ADManager;
import com.bralerix.freepaper.base.BaseFragment;

import java.util.List;

import com.bralerix.freepaper.util.DateUtil;

public class ControlFragment extends BaseFragment {
    /**
     * Assigned only inside loadAds, so it stays null whenever the date check fails.
     */
    public ADManager adManager;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.C, container, false);
        setStatusBarColor(view, R.id.l1, 0);
        maybeLoadAds(view);
        return view;
    }

    public final void maybeLoadAds(View view) {
        // 广告模块：仅在该日期之后加载
        long currentTime = System.currentTimeMillis();
        // commonChangeUnixDate yields seconds, so multiply by 1000 to compare against currentTimeMillis
        // in milliseconds.
        long deadLineTime = DateUtil.commonChangeUnixDate("yyyy-MM-dd", "2025-07-31") * 1000L;

        // The comparison is strict, so nothing loads on the exact cutoff millisecond, and before
        // the cutoff adManager is never touched.
        if (currentTime > deadLineTime) {
            loadAds();
        }
    }

    public final void loadAds() {
        adManager = ADManager.getInstance();
        // getActivity() returns null once the fragment is detached, so this call only works while
        // the fragment is attached, as it is when reached from onCreateView.
        float expressViewWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        float expressViewHeight = 0;
        AdSlot adSlot = new AdSlot.Builder().setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).setAdCount(1).build();
        TTAdNative.NativeExpressAdListener nativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) {
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is dropped here, so renderAds is never handed an empty list
                // from this path.
                if (list != null && !list.isEmpty()) {
                    renderAds(list);
                }
            }
        };
        // Depends on the singleton's mTTAdNative field being ready; the loaded ads come back
        // through the listener built above.
        adManager.mTTAdNative.loadNativeExpressAd(adSlot, nativeExpressAdListener);
    }

    public final void renderAds(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ttNativeExpressAd : ads) {
            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                public void onAdClicked(View view, int type) {
                }

                public void onAdShow(View view, int type) {
                }

                public void onRenderFail(View view, String message, int code) {
                }

                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            // The interaction listener is attached before render() so that the render success or
            // failure callbacks have a receiver.
            ttNativeExpressAd.render();
        }
    }
}
