/*
 * Runs an infrared air-conditioner remote screen. Each button press edits the one shared acState.
 * sendState turns that state into a pulse pattern inside IrCodeTable.sendCode, and transmit sends
 * it through ConsumerIrManager. updateUi then redraws the panel from the same state. onCreateView
 * checks for an emitter and binds the views before onStart first draws them. After a fixed cutoff
 * date, a queued handler message loads an express ad, and the power button opens a dialog that
 * leads to a reward video instead of sending a frame.
 */
package com.bralerix.freepaper.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bralerix.freepaper.R;
import com.bralerix.freepaper.ad.ADManager;
import com.bralerix.freepaper.base.BaseFragment;
import com.bralerix.freepaper.util.DateUtil;

import java.util.List;

import model.AcState;
import ir.IrCodeTable;

/**
 * ConsumerIrManager and Context.CONSUMER_IR_SERVICE exist only from API level 19, which is why the
 * whole fragment is limited to KitKat and later.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class AirFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Kept so the views found in initViews stay tied to the layout inflated in onCreateView.
     */
    public View rootView;
    public ConsumerIrManager irManager;
    /**
     * Set only by checkIrSupport. It stays false when there is no IR service, so every onClick
     * branch shows a toast instead of calling sendState, and transmit is never reached with a null
     * irManager.
     */
    public boolean irAvailable;
    public TextView temperatureText, statusText, swingText, speedText, energySavingText, titleText;
    public ImageView windIcon, sleepIcon, autoIcon, heatIcon, timerIcon;
    /**
     * The one state object that onClick edits in place and that both sendState and updateUi read.
     * It lives as long as this fragment instance, so the settings survive view recreation but not
     * a new fragment.
     */
    public AcState acState = new AcState(0, 25, 0, 0, 0, 0);


    /**广告*/
    public ADManager adManager;
    /**广告初始化handler*/
    public Handler uiHandler = new Handler() {
        // The message is queued in initViews, so this runs on the handler's looper after
        // onCreateView returns. The ad loads only when the current time in milliseconds is past
        // the cutoff, which is parsed as seconds and scaled by 1000.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //当前日期大于截止日期
            if (System.currentTimeMillis() > DateUtil.commonChangeUnixDate("yyyy-MM-dd", "2025-07-31") * 1000L){
                //加载广告
                loadExpressAd();
            }
        }
    };

    /**
     * Order matters here: the emitter check and view binding must finish before onStart calls
     * updateUi, which dereferences every text and icon field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.z, container, false);

        // Inflation happens first, so rootView exists before it is handed to setStatusBarColor and
        // initViews.
        setStatusBarColor(rootView, R.id.l1, 0);

        checkIrSupport();
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws from acState each time the fragment becomes visible, so the panel matches the
        // state kept on the instance.
        updateUi(acState);
    }

    /**
     * Uses getActivity(), so it must only run while the fragment is attached, as it is in
     * onCreateView. When there is no IR service, irAvailable keeps its default false, and the user
     * sees the same toast as for a device without an emitter.
     */
    public final void checkIrSupport() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        if (irManager != null) {
            irAvailable = irManager.hasIrEmitter();
            if (!irAvailable) {
                showToast("手机不支持红外功能");
            } else {
                showToast("红外功能已就绪");
            }
        } else {
            showToast("手机不支持红外功能");
        }
    }

    public final void initViews(View rootView) {
       //广告
        adManager = ADManager.getInstance();
        // adManager is assigned just above, before the message that eventually calls loadExpressAd
        // is queued.
        uiHandler.sendEmptyMessage(0);

        titleText=rootView.findViewById(R.id.h1);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int width=dm.widthPixels;
        int height=dm.heightPixels;
        // Each button gets a quarter of the screen width and a tenth of its height in pixels. For
        // example, a 1080x2340 display gives 270x234-pixel buttons.
        int buttonWidth=width/4;
        int buttonHeight=height/10;
        Log.e("gaoyu","宽高"+buttonWidth+""+buttonHeight);

        Button powerButton = rootView.findViewById(R.id.g);
        powerButton.setOnClickListener(this);
        powerButton.setWidth(buttonWidth);
        powerButton.setHeight(buttonHeight);

        Button modeButton = rootView.findViewById(R.id.f);
        modeButton.setOnClickListener(this);
        modeButton.setWidth(buttonWidth);
        modeButton.setHeight(buttonHeight);


        Button tempUpButton = rootView.findViewById(R.id.h);
        tempUpButton.setOnClickListener(this);
        tempUpButton.setWidth(buttonWidth);
        tempUpButton.setHeight(buttonHeight);


        Button tempDownButton = rootView.findViewById(R.id.e);
        tempDownButton.setOnClickListener(this);
        tempDownButton.setWidth(buttonWidth);
        tempDownButton.setHeight(buttonHeight);

        Button windButton = rootView.findViewById(R.id.b);
        windButton.setOnClickListener(this);
        windButton.setWidth(buttonWidth);
        windButton.setHeight(buttonHeight);

        Button swingButton = rootView.findViewById(R.id.c);
        swingButton.setOnClickListener(this);
        swingButton.setWidth(buttonWidth);
        swingButton.setHeight(buttonHeight);

        Button fanButton = rootView.findViewById(R.id.d);
        fanButton.setOnClickListener(this);
        fanButton.setWidth(buttonWidth);
        fanButton.setHeight(buttonHeight);


        // Typeface.createFromAsset throws if the font asset is missing, which would abort view
        // setup before the text and icon fields below are bound.
        Typeface mTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/lcd.TTF");
        temperatureText = rootView.findViewById(R.id.z0);
        temperatureText.setTypeface(mTypeFace);

        statusText = rootView.findViewById(R.id.A0);
        swingText = rootView.findViewById(R.id.B0);
        speedText = rootView.findViewById(R.id.x1);
        energySavingText = rootView.findViewById(R.id.y1);

        windIcon = rootView.findViewById(R.id.o);
        sleepIcon = rootView.findViewById(R.id.r);
        autoIcon = rootView.findViewById(R.id.n);
        heatIcon = rootView.findViewById(R.id.q);
        timerIcon = rootView.findViewById(R.id.p);
    }

    /**
     * Each branch changes acState first and then checks for an emitter. Without an emitter, the
     * state still changes and updateUi redraws it, but nothing is sent.
     */
    @Override
    public void onClick(View v) {
        // 关机状态下只响应电源键
      if (acState.getPower() == 0 && v.getId() != R.id.g) {
            // While the unit is off, only the power button gets through. This return also skips
            // updateUi, so the off panel stays as it was.
            return;
        }

        int id = v.getId();

        // Mode cycles through 0 to 4. For example, 4 + 1 = 5 wraps back to 0, and updateUi has one
        // branch for each of these five values.
        if (id == R.id.f) {
            // 模式切换
            int newMode = acState.getMode() + 1;
            if (newMode > 4) newMode = 0;
            acState.setMode(newMode);
            if (!irAvailable) {
                showToast("手机不支持红外功能");
            } else {
                // 发送红外指令
                sendState(acState);
            }
        }
        else if (id == R.id.g) {
            // 电源开关
            if (acState.getPower() == 0) {
                // Power only toggles between 0 and 1. Any non-zero value counts as on and becomes
                // 0.
                acState.setPower(1);
            } else {
                acState.setPower(0);
            }

            //当前日期大于截止日期
            if (System.currentTimeMillis() > DateUtil.commonChangeUnixDate("yyyy-MM-dd", "2025-07-31") * 1000L){
                //展示弹窗
                showPromoDialog();
            } else {
                // This send path runs only up to the cutoff. After it, a power press still flips
                // acState and redraws the panel, but only the promo dialog appears and no frame is
                // transmitted.
                if (!irAvailable) {
                    showToast("手机不支持红外功能");
                } else {
                    // 发送红外指令
                    sendState(acState);
                }
            }
        }
        else if (id == R.id.h) {
            // 温度升高
            int newTemp = acState.getTemperature() + 1;
            // Temperature stays within 16 to 30 and wraps around. Pressing up at 30 goes to 16,
            // which matches the range sendState encodes.
            if (newTemp > 30) newTemp = 16;
            acState.setTemperature(newTemp);
            if (!irAvailable) {
                showToast("手机不支持红外功能");
            } else {
                // 发送红外指令
                sendState(acState);
            }
        }
        else if (id == R.id.e) {
            // 温度降低
            int newTemp = acState.getTemperature() - 1;
            // The down button wraps the other way. For example, 16 - 1 = 15 becomes 30.
            if (newTemp < 16) newTemp = 30;
            acState.setTemperature(newTemp);
            if (!irAvailable) {
                showToast("手机不支持红外功能");
            } else {
                // 发送红外指令
                sendState(acState);
            }
        }
        else if (id == R.id.b) {
            // 节电换气开关
            if (acState.getEnergySaving() == 0){
                // Any value other than 0 becomes 0, so energy saving alternates between 0 and 1,
                // the two cases sendState and updateUi handle.
                acState.setEnergySaving(1);
            }else {
                acState.setEnergySaving(0);
            }
            if (!irAvailable) {
                showToast("手机不支持红外功能");
            } else {
                // 发送红外指令
                sendState(acState);
            }
        }
        else if (id == R.id.c) {
            // 扫风模式
            int newSwing = acState.getSwing() + 1;
            // Swing cycles through 0 to 3. For example, 3 + 1 = 4 wraps to 0. For 0, sendState
            // writes nothing and keeps the idle frame's slots.
            if (newSwing > 3) newSwing = 0;
            acState.setSwing(newSwing);
            if (!irAvailable) {
                showToast("手机不支持红外功能");
            } else {
                // 发送红外指令
                sendState(acState);
            }
        }
        else if (id == R.id.d) {
            // 风速调节

            int newSpeed = acState.getFanSpeed() + 1;
            // Fan speed cycles 0 to 2, the speeds updateUi has text for. sendState has no pattern
            // for 0.
            if (newSpeed > 2) newSpeed = 0;
            acState.setFanSpeed(newSpeed);
            if (!irAvailable) {
                showToast("手机不支持红外功能");
            } else {
                // 发送红外指令
                sendState(acState);
            }
        }

        // 更新UI
        updateUi(acState);
    }

    /**
     * Outside touches do not close the dialog, and the button on it is the only route from this
     * screen to showRewardVideo.
     */
    public final void showPromoDialog(){
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.t);
        dialog.setCanceledOnTouchOutside(false);
        /*弹窗按钮点击的处理*/
        TextView vipBtn = dialog.findViewById(R.id.T0);
        vipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the video starts, so the video is not shown behind it.
                dialog.dismiss();
                //展示激励视频广告
                showRewardVideo();
            }
        });

        dialog.show();
    }

    /**
     * 加载模板广告
     */
    public final void loadExpressAd() {
        //计算屏幕宽度
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        // The accepted width is the display width in pixels, and exactly one ad is requested.
        AdSlot adSlot = new AdSlot.Builder()
        .setExpressViewAcceptedSize(screenWidth, 0)
        .setAdCount(1)
        .build();
        // Load failures are ignored, so no ad and no message appear when the request fails.
        adManager.mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String message) {
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is skipped, and renderExpressAds only ever gets a list
                // with at least one ad.
                if (ads != null && !ads.isEmpty()) {
                    //展示广告
                    renderExpressAds(ads);
                }
            }

        });
    }

    /**
     * Each loaded ad gets a listener with empty callbacks before render() starts it, so render
     * results are not acted on here.
     */
    public final void renderExpressAds(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ad: ads) {
            //设置广告互动监听回调
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdShow(View view, int type) {
                }
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int i) {
                }
                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                }
            });
            ad.render();
        }
    }

    /**
     * 播放激励视频广告
     */
    public final void showRewardVideo() {
        // The ad is taken from adManager here and cleared after it is shown, so each loaded
        // instance plays at most once.
        TTRewardVideoAd rewardVideoAd = adManager.rewardVideoAd;
        //激励视频广告未加载完成则不展示
        if (rewardVideoAd == null || !adManager.rewardVideoLoaded) {
            Log.e("ADManager", "-----------------------广告加载失败------------------------");
            return;
        }
        //设置激励视频广告回调
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d("ADManager","Callback --> rewardVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("ADManager", "Callback --> rewardVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d("ADManager", "Callback --> rewardVideoAd close");
            }

            @Override
            public void onVideoComplete() {
                Log.d("ADManager", "Callback --> rewardVideoAd complete");
            }

            @Override
            public void onVideoError() {
                Log.e("ADManager", "Callback --> rewardVideoAd error");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // All reward verification details go to the log only. No reward is granted or
                // stored by this fragment.
                String message = "verify:" + rewardVerify + " amount:" + rewardAmount +
                        " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;

                Log.e("ADManager", "Callback --> " + message);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

            }

            @Override
            public void onSkippedVideo() {
                Log.e("ADManager", "Callback --> rewardVideoAd has onSkippedVideo");
            }
        });

        // The video plays over the current activity under a custom scene tag.
        rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        //使用后置空广告实例
        adManager.rewardVideoAd = null;

    }

    /**
     * Builds the pulse pattern by writing into IrCodeTable.sendCode in place. Even slots are marks
     * and odd slots are spaces. A 600/1600 pair encodes a one bit and 600/600 a zero. Slots not
     * written here keep the idle frame's values: sendCode is reset from baseCode after each send.
     */
    public void sendState(AcState state) {
        // The six fields are read once, so the whole frame below is built from one consistent
        // state.
        Log.e("gaoyu","要发送的信息"+state.toString());
            int isOn = state.getPower();
            int temperature = state.getTemperature();
            int mode = state.getMode();
            int fanSpeed = state.getFanSpeed();
            int energySaving = state.getEnergySaving();
            int swing = state.getSwing();

            // This is a reference to the shared static array, not a copy, so every write below
            // changes IrCodeTable.sendCode directly until the reset at the end.
            int[] codeCol = IrCodeTable.sendCode;
            // The 4-bit check value is the low nibble of mode - 1 + (temperature - 16) + 5 + 1 for
            // fan speed 2 + 2 × energySaving. For example, mode 1, 25 degrees, fan 0 and energy 0
            // gives 0 + 9 + 5 = 14, which is "1110". The smallest sum is 4, for mode 0 at 16
            // degrees, so it never goes negative.
            String binStr = Integer.toBinaryString(mode-1+(temperature-16)+5+(fanSpeed==2?1:0)+energySaving+energySaving);
            int binStrLength = binStr.length();
            // Left padding guarantees at least four characters, so the substring below and the
            // four reads of chars never run short.
            if (binStrLength == 3) {
                binStr = "0" + binStr;
            } else if (binStrLength == 2) {
                binStr = "00" + binStr;
            } else if (binStrLength == 1) {
                binStr = "000" + binStr;
            }
            // Keeps only the last four characters, which is the sum modulo 16. For example, the
            // largest sum, 25 ("11001"), becomes "1001".
            binStr = binStr.substring(binStr.length() - 4, binStr.length());
            StringBuffer sb = new StringBuffer(binStr);
            // After reversing, chars[0] holds the lowest bit. "1110" becomes "0111", so num1 = 0
            // and num2, num3 and num4 are 1, matching the lowest-bit-first slot order.
            sb.reverse();
            String newStr = sb.toString();
            Log.e("gaoyu","裁剪之前"+binStr+"裁剪倒序之后"+newStr);
            // Only the first four entries are filled and read. The fifth is never used.
            char[] chars = new char[5];
            for (int i = 0; i < newStr.length(); i++) {
                chars[i] = newStr.charAt(i);
            }
            int num1 = Integer.valueOf(String.valueOf(chars[0])); // 第一位
            int num2 = Integer.valueOf(String.valueOf(chars[1])); // 第二位
            int num3 = Integer.valueOf(String.valueOf(chars[2])); // 第三位
            int num4 = Integer.valueOf(String.valueOf(chars[3])); // 第四位

            // Check bits go into slots 130 to 137, lowest bit first. These branches only ever
            // write a one. A zero bit leaves the idle frame's zero pair.
            if (num1 == 1) {
                Log.e("gaoyu", "第一个数是1");
                codeCol[130] = IrCodeTable.bitMark;
                codeCol[130 + 1] = IrCodeTable.bitOneSpace;
            } else {
                Log.e("gaoyu", "第一个数是0");
            }

            if (num2 == 1) {
                Log.e("gaoyu", "第二个数是1");
                codeCol[132] = IrCodeTable.bitMark;
                codeCol[132 + 1] = IrCodeTable.bitOneSpace;
            } else {
                Log.e("gaoyu", "第二个数是0");
            }

            if (num3 == 1) {
                Log.e("gaoyu", "第三个数是1");
                codeCol[134] = IrCodeTable.bitMark;
                codeCol[134 + 1] = IrCodeTable.bitOneSpace;
            } else {
                Log.e("gaoyu", "第三个数是0");
            }

            if (num4 == 1) {
                Log.e("gaoyu", "第四个数是1");
                codeCol[136] = IrCodeTable.bitMark;
                codeCol[136 + 1] = IrCodeTable.bitOneSpace;
            } else {
                Log.e("gaoyu", "第四个数是0");
            }

            // 设置开关状态
            if (isOn == 1) {
                Log.e("gaoyu", "开");
                codeCol[8] = 600;
                codeCol[8 + 1] = 1600;
            } else {
                codeCol[8] = 600;
                codeCol[8 + 1] = 600;
                Log.e("gaoyu", "关");
            }

// 设置温度状态，16度不修改
            if (temperature == 17) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 1600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 600;
            } else if (temperature == 18) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 1600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 600;
            } else if (temperature == 19) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 1600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 1600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 600;
            } else if (temperature == 20) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 1600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 600;
            } else if (temperature == 21) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 1600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 1600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 600;
            } else if (temperature == 22) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 1600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 1600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 600;
            } else if (temperature == 23) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 1600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 1600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 1600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 600;
            } else if (temperature == 24) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 1600;
            } else if (temperature == 25) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 1600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 1600;
            } else if (temperature == 26) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 1600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 1600;
            } else if (temperature == 27) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 1600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 1600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 1600;
            } else if (temperature == 28) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 1600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 1600;
            } else if (temperature == 29) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 1600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 1600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 1600;
            } else if (temperature == 30) {
                codeCol[18] = 600;
                codeCol[18 + 1] = 600;
                codeCol[20] = 600;
                codeCol[20 + 1] = 1600;
                codeCol[22] = 600;
                codeCol[22 + 1] = 1600;
                codeCol[24] = 600;
                codeCol[24 + 1] = 1600;
            }

// 设置模式状态
            if (mode == 0) {
                codeCol[2] = 600;
                codeCol[2 + 1] = 600;
                codeCol[4] = 600;
                codeCol[4 + 1] = 600;
                codeCol[6] = 600;
                codeCol[6 + 1] = 600;
            } else if (mode == 1) {
                codeCol[2] = 600;
                codeCol[2 + 1] = 1600;
                codeCol[4] = 600;
                codeCol[4 + 1] = 600;
                codeCol[6] = 600;
                codeCol[6 + 1] = 600;
            } else if (mode == 2) {
                codeCol[2] = 600;
                codeCol[2 + 1] = 600;
                codeCol[4] = 600;
                codeCol[4 + 1] = 1600;
                codeCol[6] = 600;
                codeCol[6 + 1] = 600;
            } else if (mode == 3) {
                codeCol[2] = 600;
                codeCol[2 + 1] = 1600;
                codeCol[4] = 600;
                codeCol[4 + 1] = 1600;
                codeCol[6] = 600;
                codeCol[6 + 1] = 600;
            } else if (mode == 4) {
                codeCol[2] = 600;
                codeCol[2 + 1] = 600;
                codeCol[4] = 600;
                codeCol[4 + 1] = 600;
                codeCol[6] = 600;
                codeCol[6 + 1] = 1600;
            }

// 设置节电换气状态
            if (energySaving == 1) {
                Log.e("gaoyu", "开启节电换气");
                codeCol[48] = 600;
                codeCol[48 + 1] = 1600;

                codeCol[50] = 600;
                codeCol[50 + 1] = 1600;

            } else {
                codeCol[48] = 600;
                codeCol[48 + 1] = 600;
                codeCol[50] = 600;
                codeCol[50 + 1] = 600;
            }

// 设置风速状态
            if (fanSpeed == 1) {
                codeCol[74] = 600;
                codeCol[74 + 1] = 1600;

            } else if (fanSpeed == 2) {
                codeCol[80] = 600;
                codeCol[80 + 1] = 1600;

            }

// 设置扫风状态
            if (swing == 1) {
                codeCol[10] = 600;
                codeCol[10 + 1] = 1600;
                codeCol[12] = 600;
                codeCol[12 + 1] = 600;

            } else if (swing == 2) {
                codeCol[10] = 600;
                codeCol[10 + 1] = 600;
                codeCol[12] = 600;
                codeCol[12 + 1] = 1600;
            } else if (swing == 3) {
                codeCol[10] = 600;
                codeCol[10 + 1] = 1600;
                codeCol[12] = 600;
                codeCol[12 + 1] = 1600;
            }

            // This builds only a log line of the whole pattern and does not affect what is sent.
            String text =null;
            for (int i = 0; i < codeCol.length; i++) {
                text += String.valueOf(codeCol[i]) + ",";
            }
            Log.e("gaoyu","数组信息是" + text);
            // The carrier is 38000 Hz. ConsumerIrManager reads the array as alternating on and off
            // durations in microseconds, starting with on.
            transmit(38000, codeCol);
            // The static field is replaced with a fresh copy of the idle frame, so the next
            // sendState starts from baseCode and not from this frame's writes. If transmit throws
            // first, this step is skipped and the writes carry over.
            IrCodeTable.sendCode = IrCodeTable.baseCode.clone();

    }

    /**
     * Only the on branch fills the mode, swing, speed and energy texts. Any value outside the
     * handled ranges leaves the previous text and icons in place.
     */
    public void updateUi(AcState state) {
        if (state.getPower() == 1) {

            // Exactly one of the five icons is made visible per mode, and each mode sets all five,
            // so no icon from an earlier mode stays shown.
            if (state.getMode() == 0) {

                statusText.setText(getString(R.string.a)+getString(R.string.b));
                windIcon.setVisibility(View.INVISIBLE);
                sleepIcon.setVisibility(View.INVISIBLE);
                autoIcon.setVisibility(View.VISIBLE);
                heatIcon.setVisibility(View.INVISIBLE);
                timerIcon.setVisibility(View.INVISIBLE);
                temperatureText.setText(String.valueOf(state.getTemperature()) +getResources().getString(R.string.t));
            }
            if (state.getMode() == 1) {

                windIcon.setVisibility(View.VISIBLE);
                sleepIcon.setVisibility(View.INVISIBLE);
                autoIcon.setVisibility(View.INVISIBLE);
                heatIcon.setVisibility(View.INVISIBLE);
                timerIcon.setVisibility(View.INVISIBLE);
                statusText.setText(getString(R.string.a)+getString(R.string.c));
                temperatureText.setText(String.valueOf(state.getTemperature())+getResources().getString(R.string.t));
            }
            if (state.getMode() == 2) {

                windIcon.setVisibility(View.INVISIBLE);
                sleepIcon.setVisibility(View.VISIBLE);
                autoIcon.setVisibility(View.INVISIBLE);
                heatIcon.setVisibility(View.INVISIBLE);
                timerIcon.setVisibility(View.INVISIBLE);
                statusText.setText(getString(R.string.a)+getString(R.string.d));
                // Modes 2 and 3 blank the temperature text, while modes 0, 1 and 4 show it
                // followed by the unit string.
                temperatureText.setText("");

            }
            if (state.getMode() == 3) {

                windIcon.setVisibility(View.INVISIBLE);
                sleepIcon.setVisibility(View.INVISIBLE);
                autoIcon.setVisibility(View.INVISIBLE);
                heatIcon.setVisibility(View.VISIBLE);
                timerIcon.setVisibility(View.INVISIBLE);
                statusText.setText(getString(R.string.a)+getString(R.string.e));
                temperatureText.setText("");

            }
            if (state.getMode() == 4) {

                windIcon.setVisibility(View.INVISIBLE);
                sleepIcon.setVisibility(View.INVISIBLE);
                autoIcon.setVisibility(View.INVISIBLE);
                heatIcon.setVisibility(View.INVISIBLE);
                timerIcon.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.a)+getString(R.string.f));
                temperatureText.setText(String.valueOf(state.getTemperature()) +getResources().getString(R.string.t));

            }
            // Each swing and fan-speed text joins a fixed label resource with a resource chosen by
            // the value, so speed 0 also has its own text.
            if (state.getSwing() == 0) {
                swingText.setText(getString(R.string.r)+getString(R.string.j));
            }
            else if (state.getSwing() == 1) {
                swingText.setText(getString(R.string.r)+getString(R.string.k));
            }
            else if (state.getSwing() == 2) {
                swingText.setText(getString(R.string.r)+getString(R.string.l));
            }
            else if (state.getSwing() == 3) {
                swingText.setText(getString(R.string.r)+getString(R.string.m));
            }
            if (state.getFanSpeed() == 0) {
                speedText.setText(getString(R.string.n)+getString(R.string.o));
            }
            else if (state.getFanSpeed() == 1) {
                speedText.setText(getString(R.string.n)+getString(R.string.p));
            }
            else if (state.getFanSpeed() == 2) {
                speedText.setText(getString(R.string.n)+getString(R.string.q));
            }
            if (state.getEnergySaving() == 0){
                energySavingText.setText(getString(R.string.h));
            }else if ( state.getEnergySaving() == 1){
                energySavingText.setText(getString(R.string.i));
            }

        } else {
            // Off hides every icon and empties every text except statusText, which shows the off
            // status.
            windIcon.setVisibility(View.INVISIBLE);
            sleepIcon.setVisibility(View.INVISIBLE);
            autoIcon.setVisibility(View.INVISIBLE);
            heatIcon.setVisibility(View.INVISIBLE);
            timerIcon.setVisibility(View.INVISIBLE);
            temperatureText.setText("");
            swingText.setText("");
            speedText.setText("");
            energySavingText.setText("");
            statusText.setText(getString(R.string.a)+getString(R.string.g));

        }
    }


    /**
     * Only called from sendState after irAvailable is true, so irManager is non-null here. The
     * success toast is shown once transmit returns, and the pattern length is logged too.
     */
    public final void transmit(int frequency, int[] pattern) {
        irManager.transmit(frequency, pattern);
        showToast("发送成功");
        String text =null;
        for (int i = 0; i < pattern.length; i++) {
            text += String.valueOf(pattern[i]) + ",";
        }
        Log.e("gaoyu","数组信息是" + text);
        Log.e("gaoyu","一共有" + pattern.length);
    }
}
