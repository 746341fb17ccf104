/*
 * Shows a three-column grid of picture links that it builds locally from two URL prefixes and
 * numbered file names, rather than fetching a list. A pull-down refresh, or `onStart` when the
 * paid gate allows, clears the list and rebuilds the first page. Load-more appends further blocks
 * of 15 and ends its spinner after a delay through `mHandler`. After a preset cutoff time, users
 * without a stored `pay_result` instead see `tvOpen`, which opens either a login popup or the
 * order screen. Tapping a cell passes the link and its last path segment to `PicActivity`.
 */
package com.bralerix.freepaper.fragment;

import android.content.Intent;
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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.activity.OrderActivity;
import com.bralerix.freepaper.activity.PicActivity;
import com.bralerix.freepaper.adapter.PicAdapter;
import com.bralerix.freepaper.base.BaseFragment;
import com.bralerix.freepaper.info.PicInfo;
import com.bralerix.freepaper.util.DateUtil;
import com.bralerix.freepaper.util.NetUtil;
import com.bralerix.freepaper.util.PreferenceHelper;
import com.bralerix.freepaper.util.SpaceItemDecoration;
import com.bralerix.freepaper.widget.WxLoginPopwindow;
import com.bralerix.freepaper.widget.refresh.BGAMoocStyleRefreshViewHolder;
import com.bralerix.freepaper.widget.refresh.BGARefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class VipFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private PicAdapter mAdapter;
    private List<PicInfo> mList;
    private RecyclerView rvPic;
    private BGARefreshLayout mRefreshLayout;
    private String basePath = "";
    private String lastPath = "";
    /**
     * Start index of the latest block, stepped by 15 from 1 (1, 16, 31, …), so the blocks never
     * overlap.
     */
    private int page = 1;
    private String strType = "vip";
    private TextView tvOpen;
    /**
     * Numbers in the first `lastPath` block start here, and `basePath` numbers count down from
     * here, so the two sets of names never meet.
     */
    private int pageNum = 926;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        setStatusBarColor(view, R.id.tv_status_bar, Color.TRANSPARENT);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        long currentTime = System.currentTimeMillis();
        long presetTime = DateUtil.commonChangeUnixDate("yyyy-MM-dd", "2023-06-07") * 1000;
        // Before the cutoff everyone gets the list. After it, an unpaid user only sees `tvOpen`,
        // and the list is left as it was.
        if (currentTime > presetTime) {
            //付费
            if (!PreferenceHelper.get(mContext, "wall_data", "pay_result", false)) {
                tvOpen.setVisibility(View.VISIBLE);
            } else {
                tvOpen.setVisibility(View.GONE);
                if (NetUtil.isNetworkConnected(getContext())) {
                    //重新请求数据
                    page = 1;
                    // The list is cleared before rebuilding because `getPicData(1)` appends;
                    // otherwise every return to this fragment would duplicate the grid.
                    mList.clear();
                    getPicData(page);
                } else {
                    //没有网络
                    mRefreshLayout.endRefreshing();
                    Toast.makeText(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            tvOpen.setVisibility(View.GONE);
            if (NetUtil.isNetworkConnected(getContext())) {
                //重新请求数据
                page = 1;
                mList.clear();
                getPicData(page);
            } else {
                //没有网络
                mRefreshLayout.endRefreshing();
                Toast.makeText(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private IWXAPI api;

    private void initView(View view) {
        // `api` is used only by the login button in the popup. `initView` must run before any
        // click, so this is set first.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
        tvOpen = view.findViewById(R.id.tv_open);
        tvOpen.setOnClickListener(this);
        mList = new ArrayList<>();
        // Item links are prefix + number + "_.jpg". `basePath` feeds the paged blocks and
        // `lastPath` the fixed first block.
        basePath = "https://www.wallpaper-host.example/wp-content/uploads/2022/09/" + strType + "-_";
        lastPath = "https://www.wallpaper-host.example/wp-content/uploads/2022/11/" + strType + "-_";
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setDelegate(this);
        BGAMoocStyleRefreshViewHolder refreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), true);
        refreshViewHolder.setOriginalImage(R.mipmap.icon_wallpaper);
        refreshViewHolder.setUltimateColor(R.color.black);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        rvPic = view.findViewById(R.id.rv_paper);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvPic.setLayoutManager(gridLayoutManager);
        rvPic.addItemDecoration(new SpaceItemDecoration(10));
        mAdapter = new PicAdapter(getContext(), mList);
        mAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), PicActivity.class);
                String picPath = mList.get(position).getPicLink();
                intent.putExtra("picPath", picPath);
                // `picName` is the text after the last '/', so a link ending in "vip-_925_.jpg"
                // gives "vip-_925_.jpg".
                String[] separatePathArr = picPath.split("/");
                String picName = separatePathArr[separatePathArr.length - 1];
                Log.e("PicDebug", " videoName = " + picName);
                intent.putExtra("picName", picName);
                startActivity(intent);
            }
        });
        rvPic.setAdapter(mAdapter);
    }

    private void getPicData(int i) {
        if (i == 1) {
            // With `pageNum` 926 this adds 77 items numbered 926 to 1002, always ahead of the
            // paged items.
            for (int j = pageNum; j < pageNum + 77; j++) {
                mList.add(new PicInfo(j + "", lastPath + j + "_" + ".jpg"));
            }
        }
        // a page is only added while its whole range lies below pageNum
        for (int j = i; j < i + 15 && i + 15 < pageNum; j++) {
            // With `i` = 1 this adds file numbers 925 down to 911, and `i` = 16 gives 910 to 896.
            // The last block that passes is `i` = 901 (numbers 25 to 11). From `i` = 916 onward
            // nothing is added, but the spinner still stops.
            mList.add(new PicInfo(j + "", basePath + (pageNum - j) + "_" + ".jpg"));
        }
        mAdapter.setData(mList);
        // The first page ends the pull-down spinner at once. Later pages end the load-more spinner
        // 1.5 s later through `mHandler`.
        if (i == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mHandler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    private WxLoginPopwindow popwindow;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open://开启权限
                // The login type is stored before the nickname check, so it is set on both paths.
                PreferenceHelper.put(mContext, "user_data", "loginType", 1);
                String nickname = PreferenceHelper.get(mContext, "user_data", "nickname", "");
                // An empty stored nickname counts as not logged in and shows the popup. Passing
                // `this` sends the popup's button clicks back to this `onClick`.
                if (TextUtils.isEmpty(nickname)) {
                    popwindow = new WxLoginPopwindow(getActivity(), this);
                    popwindow.showAtLocation(getActivity().getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                    popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores full background opacity after the popup closes.
                            popwindow.backgroundAlpha(getActivity(), 1f);
                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                }
                break;
            case R.id.tv_wx_login://微信登录
                // `popwindow` is set only in the `tv_open` branch, which is the only way the popup
                // and its login button get shown.
                popwindow.dismiss();
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(mContext, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The scope and state strings go with the SDK's auth request. This code never
                    // reads a result back.
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetUtil.isNetworkConnected(getContext())) {
            page = 1;
            mList.clear();
            getPicData(page);
        } else {
            //没有网络
            mRefreshLayout.endRefreshing();
            Toast.makeText(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetUtil.isNetworkConnected(getContext())) {
            // Advancing by 15 matches the block size in `getPicData`, so load-more continues from
            // where the previous block stopped.
            page = page + 15;
            getPicData(page);
        } else {
            //没有网络
            mRefreshLayout.endLoadingMore();
            Toast.makeText(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only `what` 0, the one value `getPicData` sends, ends load-more.
            if (msg.what == 0) {
                mRefreshLayout.endLoadingMore();
            }
        }
    };

}
