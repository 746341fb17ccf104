/*
 * Builds the VIP order screen from two lists fixed in code. Four plans go into a ListView whose
 * taps move the selection through VipAdapter. Four perks go into a horizontal RecyclerView.
 * Nothing is loaded from outside.
 */
package com.bralerix.freepaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.adapter.VipAdapter;
import com.bralerix.freepaper.adapter.VipHorAdapter;
import com.bralerix.freepaper.bean.VipHorInfo;
import com.bralerix.freepaper.bean.VipInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP order page: the four plans, one selected (the second at first), and the perks. Paying is
 * the billing service's part and is not written here.
 */
public class OrderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Each plan holds a price text, a length text and a discount code from 1 to 4, in list
        // order.
        List<VipInfo> plans = new ArrayList<>();
        plans.add(new VipInfo("¥18", "1个月", 1));
        plans.add(new VipInfo("¥38", "3个月", 2));
        plans.add(new VipInfo("¥68", "12个月", 3));
        plans.add(new VipInfo("¥98", "永久", 4));
        // Declared final so that the anonymous click listener can reach it.
        final VipAdapter vipAdapter = new VipAdapter(this, plans);
        ListView lvVip = findViewById(R.id.lv_vip);
        lvVip.setAdapter(vipAdapter);
        lvVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped row's index in plans, from 0 to 3; VipAdapter's own code
                // decides how the selection is shown.
                vipAdapter.setIsSelected(position);
            }
        });

        // Each perk pairs its label with a mipmap icon id.
        List<VipHorInfo> perks = new ArrayList<>();
        perks.add(new VipHorInfo("高清壁纸", R.mipmap.icon_vip1));
        perks.add(new VipHorInfo("动态壁纸", R.mipmap.icon_vip2));
        perks.add(new VipHorInfo("去除广告", R.mipmap.icon_vip3));
        perks.add(new VipHorInfo("每日更新", R.mipmap.icon_vip4));
        RecyclerView rvVipHor = findViewById(R.id.rv_vip_hor);
        // Horizontal and not reversed, so the perks run left to right in list order.
        rvVipHor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvVipHor.setAdapter(new VipHorAdapter(this, perks));
    }
}
