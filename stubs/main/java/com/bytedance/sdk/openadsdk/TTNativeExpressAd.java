/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry serves:
 * only the members the app calls. README.md, Stand-ins.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A placeholder express ad: a plain "广告" view that renders at the slot's size. */
public class TTNativeExpressAd {
    private final AdSlot adSlot;
    private final TextView expressView;
    private ExpressAdInteractionListener listener;
    private boolean rendered;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        expressView = new TextView(context);
        expressView.setText("广告");
        expressView.setGravity(Gravity.CENTER);
        expressView.setBackgroundColor(Color.LTGRAY);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Reports success to the listener set before it, with the slot's accepted size. */
    public void render() {
        rendered = true;
        if (listener != null) {
            listener.onRenderSuccess(expressView, adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight());
        }
    }

    public boolean isRendered() {
        return rendered;
    }

    public View getExpressAdView() {
        return expressView;
    }

    /** A placeholder opens nothing and downloads nothing. */
    public int getInteractionType() {
        return 0;
    }

    /** A placeholder offers no reasons to dislike it. */
    public DislikeInfo getDislikeInfo() {
        return null;
    }

    public void setDislikeDialog(Dialog dislikeDialog) {
    }

    /**
     * Ignored, unlike the SDK, which shows its dislike dialog and reports the choice here.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Ignored; the SDK reports download progress here.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
