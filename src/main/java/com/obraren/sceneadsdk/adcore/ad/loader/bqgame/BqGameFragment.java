package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

import ad.internal.BaoQuGameLoader;
import ad.stats.ModuleInfo;
import app.redpacket.ExtraRewardGuideHolder;
import app.redpacket.FragmentLoadCallback;

/**
 * The hub's red-packet bar over the game list: the coins the red packets gave, and the extra-reward
 * guide. On opening it loads the hub's state (FragmentLoadCallback), which opens all waiting packets.
 */
public class BqGameFragment extends Fragment {
    public static int fragmentId;
    public boolean destroyed;
    /** Waiting packets are opened once per visit (FragmentLoadCallback). */
    public boolean openAllSent;
    public View redPacketView;
    public TextView rewardCoinText;
    public BqGameExtraRewardGuideView extraRewardGuide;
    public ModuleInfo adPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.scenesdk_bqgame_fragment, container, false);
        redPacketView = root.findViewById(R.id.bqgame_red_packet);
        rewardCoinText = root.findViewById(R.id.bqgame_reward_coin);
        extraRewardGuide = root.findViewById(R.id.bqgame_extra_reward_guide);
        extraRewardGuide.listener = new ExtraRewardGuideHolder(extraRewardGuide);
        adPath = (ModuleInfo) getActivity().getIntent().getSerializableExtra("start_from");
        BaoQuGameLoader.getInstance().loadGame(new FragmentLoadCallback(this));
        return root;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
