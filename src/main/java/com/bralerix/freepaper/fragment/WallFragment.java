/*
 * Builds a wallpaper home screen with two horizontal rows of nine randomly picked remote image
 * URLs, an image carousel, and category shortcuts that open list or viewer screens with a title
 * and a numeric type extra. The fragment is its own click listener for the carousel, the shortcut
 * views and the login popup, so one onClick switch routes every tap. A Handler checks a stored
 * flag when it receives a message, and only when the flag is set does it request one express ad.
 * That ad gets dislike and download callbacks, is rendered, and then fills the ad frame. Tapping
 * the open banner shows a login popup when no nickname is stored, and that popup's button starts a
 * WeChat authorization request; otherwise the banner opens the order screen.
 */
package com.bralerix.freepaper.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bralerix.freepaper.R;
import com.bralerix.freepaper.activity.EmojiActivity;
import com.bralerix.freepaper.activity.OrderActivity;
import com.bralerix.freepaper.activity.PicActivity;
import com.bralerix.freepaper.activity.PicListActivity;
import com.bralerix.freepaper.activity.VideoListActivity;
import com.bralerix.freepaper.ad.ADManager;
import com.bralerix.freepaper.adapter.WallAdapter;
import com.bralerix.freepaper.base.BaseFragment;
import com.bralerix.freepaper.util.PreferenceHelper;
import com.bralerix.freepaper.util.SpaceItemDecoration;
import com.bralerix.freepaper.widget.DislikeDialog;
import com.bralerix.freepaper.widget.WxLoginPopwindow;
import com.bralerix.freepaper.widget.carousel.CarouselFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WallFragment extends BaseFragment implements CarouselFragment.OnCarouselClickListener, View.OnClickListener {

    /**
     * WeChat API handle created in initView; the tv_wx_login branch of onClick uses it to check
     * that the app is installed and to send the auth request.
     */
    private IWXAPI api;
    /**
     * URLs for the first row; its item clicks index into this same list by adapter position, so it
     * must stay in step with the adapter built from it.
     */
    private List<String> mList;
    private List<String> mNewList;
    private FrameLayout flAd;
    /**
     * Assigned twice in initView, so after setup it refers to the adapter of the second row, not
     * the first.
     */
    private WallAdapter mAdapter;
    private TextView tvDy, tvRank, tvFj, tvDate;
    private RecyclerView rvPic, rvNew;
    private CarouselFragment mAdFragment;
    private RelativeLayout rlOpen;
    /**
     * Created only in the rl_open branch when no nickname is stored; the tv_wx_login branch
     * dereferences it, relying on that button living inside this popup.
     */
    private WxLoginPopwindow popwindow;
    private ADManager manager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wall, container, false);
        setStatusBarColor(view, R.id.tv_status_bar, Color.TRANSPARENT);
        // The view is inflated without attaching to the container, and initView wires every field
        // before the view is returned.
        initView(view);
        return view;
    }

    private void initView(View view) {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        manager = ADManager.getInstance();
        flAd = view.findViewById(R.id.fl_ad);
        mList = new ArrayList<>();
        mNewList = new ArrayList<>();
        Random random = new Random();
        // Runs for i = 1 to 9, giving nine entries; nextInt(974) yields 0 to 973, so a draw of 42
        // gives a path ending in rm-_42_.jpg, and repeats are possible because draws are
        // independent.
        for (int i = 1; i < 10; i++) {
            int picNum = random.nextInt(974);
            String path = "https://www.wallpaper.example/wp-content/uploads/2022/09/rm-_" + picNum + "_.jpg";
            mList.add(path);
        }

        mNewList = new ArrayList<>();
        Random random1 = new Random();
        for (int i = 1; i < 10; i++) {
            // Same scheme for the second row: nine independent draws in 0 to 303 with a different
            // file prefix.
            int picNum = random1.nextInt(304);
            String path = "https://www.wallpaper.example/wp-content/uploads/2022/09/zx-_" + picNum + "_.jpg";
            mNewList.add(path);
        }

        // The cast and the calls that follow assume the layout hosts a CarouselFragment under this
        // id.
        mAdFragment = (CarouselFragment) getChildFragmentManager().findFragmentById(R.id.fragment_ad);
        mAdFragment.setCornerRadius(8f);
        rvPic = view.findViewById(R.id.rv_pic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPic.setLayoutManager(layoutManager);
        rvPic.addItemDecoration(new SpaceItemDecoration(10));
        mAdapter = new WallAdapter(mContext, mList);
        mAdapter.setOnItemClickListener(new WallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PicActivity.class);
                String picPath = mList.get(position);
                intent.putExtra("picPath", picPath);
                // The name is the last path segment, so a path ending in /rm-_42_.jpg yields
                // rm-_42_.jpg, sent together with the full URL.
                String[] split = picPath.split("/");
                String picName = split[split.length - 1];
                intent.putExtra("picName",picName);
                startActivity(intent);
            }
        });
        rvPic.setAdapter(mAdapter);

        rvNew = view.findViewById(R.id.rv_new);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        rvNew.setLayoutManager(layoutManager1);
        rvNew.addItemDecoration(new SpaceItemDecoration(10));
        mAdapter = new WallAdapter(mContext, mNewList);
        mAdapter.setOnItemClickListener(new WallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PicActivity.class);
                String picPath = mNewList.get(position);
                intent.putExtra("picPath", picPath);
                // Same last-segment split as the first row, here reading from mNewList so
                // positions match the second adapter.
                String[] split = picPath.split("/");
                String picName = split[split.length - 1];
                Log.e("wallpaper_dev", " videoName = "+picName);
                intent.putExtra("picName", picName);
                startActivity(intent);
            }
        });

        rvNew.setAdapter(mAdapter);
        // Both "more" links are handled by the onClick switch below.
        view.findViewById(R.id.tv_new_more).setOnClickListener(this);
        view.findViewById(R.id.tv_hot_more).setOnClickListener(this);

        // Four caption values handed to the carousel together with the bitmap list below.
        Object[] text = new Object[]{"123", "123", "123", "123"};

        List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap ad1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ad1);
        Bitmap ad2 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ad2);
        Bitmap ad3 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ad3);
        Bitmap ad4 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ad4);
        // Six bitmaps in the order ad4, ad1, ad2, ad3, ad4, ad1, so the first entry and the last
        // two repeat images from the other end of the sequence.
        bitmaps.add(ad4);
        bitmaps.add(ad1);
        bitmaps.add(ad2);
        bitmaps.add(ad3);
        bitmaps.add(ad4);
        bitmaps.add(ad1);

        mAdFragment.updateDatas(text, R.drawable.selector_indicator, bitmaps);

        // Registers this fragment for carousel taps; onCarouselClick receives the tapped index.
        mAdFragment.setOnClickListener(this);
        tvDy = view.findViewById(R.id.tv_dy);
        tvRank = view.findViewById(R.id.tv_rank);
        tvFj = view.findViewById(R.id.tv_fj);
        tvDate = view.findViewById(R.id.tv_date);
        tvDy.setOnClickListener(this);
        tvRank.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvFj.setOnClickListener(this);
        rlOpen = view.findViewById(R.id.rl_open);
        rlOpen.setOnClickListener(this);

    }

    /**
     * Bound to the looper of the thread that creates the fragment. On any message it reads
     * firstRule from the wall_data preferences, defaulting to false, and requests an ad only when
     * that flag is true.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Boolean firstRule = (Boolean) PreferenceHelper.get(mContext, "wall_data", "firstRule", false);
            if (firstRule) {
                loadAd();
            }

        }
    };


    private void loadAd() {
        // Needs the fragment to be attached, since getActivity() supplies the window; the display
        // width becomes the accepted express width.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        // Asks for a single ad sized to the screen width, with 0 passed for the height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(width, 0).setAdCount(1)
                .build();

        manager.mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ADManager", " code = " + code + "  ,message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e("ADManager", " onNativeExpressAdLoad = " + ads.size());

                // A null or empty result stops here and leaves the ad frame untouched.
                if (ads == null || ads.isEmpty()) {
                    return;
                }

                bindAdListener(ads);
            }
        });
    }

    /**
     * Each ad gets an interaction listener, is rendered, then placed in flAd; because getVideoView
     * clears the frame first, only the last ad of a list stays visible, and loadAd requests one.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            ad.render();


            getVideoView(flAd, ad);
        }
    }


    /**
     * Dislike and download handling are attached before the view is shown. The express view
     * replaces whatever flAd held and is added only when it has no parent, since a view can belong
     * to one parent at a time. Returns the frame rather than the ad view.
     */
    private View getVideoView(FrameLayout flAd, @NonNull TTNativeExpressAd ad) {
        bindData(flAd, ad);

        if (flAd != null) {
            View expressView = ad.getExpressAdView();
            if (expressView != null) {
                flAd.removeAllViews();
                if (expressView.getParent() == null) {
                    flAd.addView(expressView);
                }
            }
        }

        return flAd;
    }

    private void bindData(FrameLayout flAd, TTNativeExpressAd ad) {
        // Passing false selects the template's built-in dislike popup instead of DislikeDialog.
        bindDislike(ad, false);

        // Download tracking is attached only to ads whose interaction type is a download.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(ad);
        }

    }

    /**
     * With customStyle true, an ad with no filter words gets no custom dialog at all. Otherwise
     * the default popup is bound, which casts mContext to Activity, so the fragment's context must
     * be an Activity for this path.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            final DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认个性化模板中的Dislike弹窗
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                flAd.setVisibility(View.GONE);
                if (enforce) {
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the dislike popup hides the ad frame the same way that choosing a
                // reason does.
                flAd.setVisibility(View.GONE);
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * isValid returns true, so none of the early returns here fire. mHasShowDownloadActive becomes
     * true on the first active-progress callback and stays true for this listener instance.
     */
    private void bindDownloadListener(TTNativeExpressAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            private boolean isValid() {
                return true;
            }
        });
    }


    /**
     * Positions 1, 3 and 4 open the picture list with a title and types 7, 3 and 11. Position 2
     * opens the emoji screen for one GIF with type 1. Position 0 and any other index do nothing.
     */
    @Override
    public void onCarouselClick(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                Intent intent1 = new Intent(getActivity(), PicListActivity.class);
                intent1.putExtra("title", "萌宠");
                intent1.putExtra("type", 7);
                startActivity(intent1);
                break;
            case 2:
                Intent intent = new Intent(getActivity(), EmojiActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("path", "https://www.wallpaper.example/wp-content/uploads/2022/09/emoji_g-_3_.gif");
                startActivity(intent);
                break;
            case 3:
                Intent intent3 = new Intent(getActivity(), PicListActivity.class);
                intent3.putExtra("title", "卡通");
                intent3.putExtra("type", 3);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(getActivity(), PicListActivity.class);
                intent4.putExtra("title", "炫酷");
                intent4.putExtra("type", 11);
                startActivity(intent4);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One switch serves every view registered with this fragment, including the popup's login
        // button, because the popup receives this fragment as its listener.
        switch (v.getId()) {
            case R.id.rl_open:

                // loginType is stored as 1 before the nickname check, so it is written whichever
                // branch runs.
                PreferenceHelper.put(mContext, "user_data", "loginType", 1);
                String nickname = (String) PreferenceHelper.get(mContext, "user_data", "nickname", "");
                // An empty nickname, which includes the default when none was saved, is treated as
                // not logged in.
                if (TextUtils.isEmpty(nickname)) {

                    popwindow = new WxLoginPopwindow(getActivity(), this);
                    popwindow.showAtLocation(getActivity().getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                    // When the popup closes, backgroundAlpha is called with 1f on the hosting
                    // activity.
                    popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            popwindow.backgroundAlpha(getActivity(), 1f);
                        }
                    });
                } else {
                    Intent intentOpen = new Intent(getActivity(), OrderActivity.class);
                    startActivity(intentOpen);
                }

                break;

            case R.id.tv_dy:
                // Opens the video list with no extras.
                Intent intent2 = new Intent(getActivity(), VideoListActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_rank:
                Intent intent5 = new Intent(getActivity(), PicListActivity.class);
                // tv_rank and tv_new_more both send type 13 and differ only in the title.
                intent5.putExtra("title", "最新");
                intent5.putExtra("type", 13);
                startActivity(intent5);
                break;
            case R.id.tv_date:
                Intent intent6 = new Intent(getActivity(), PicListActivity.class);
                intent6.putExtra("title", "节日");
                intent6.putExtra("type", 14);
                startActivity(intent6);
                break;
            case R.id.tv_fj:
                Intent intent7 = new Intent(getActivity(), PicListActivity.class);
                intent7.putExtra("title", "风景");
                // Type 0 is sent here, so the receiving list must treat 0 as a real category
                // value.
                intent7.putExtra("type", 0);
                startActivity(intent7);
                break;
            case R.id.tv_new_more:
                Intent intent8 = new Intent(getActivity(), PicListActivity.class);
                intent8.putExtra("title", "热门");
                intent8.putExtra("type", 13);
                startActivity(intent8);
                break;
            case R.id.tv_hot_more:
                Intent intent9 = new Intent(getActivity(), PicListActivity.class);
                intent9.putExtra("title", "每日");
                intent9.putExtra("type", 15);
                startActivity(intent9);
                break;
            case R.id.tv_wx_login:
                // The popup is closed before the install check, so it also goes away when WeChat
                // is missing; in that case a toast is shown and no request is sent.
                popwindow.dismiss();
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(getContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    break;
                }

                SendAuth.Req req = new SendAuth.Req();
                // Requests the user-info scope; the state string travels with the request and the
                // WeChat SDK returns it in the auth response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            default:
                break;
        }
    }

    /**
     * Callback slot filled by a host through setOnButtonClick; it stays null until then.
     */
    private OnButtonClick onButtonClick;

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Single-method callback that takes no arguments.
     */
    public interface OnButtonClick {
        void onClick();
    }


}
