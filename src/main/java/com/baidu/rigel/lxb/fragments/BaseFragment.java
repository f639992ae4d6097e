/*
 * Reports each fragment's pause and resume to StatisticsAgent, skipping MenuFragment; any
 * exception from the statistics calls is caught, so the lifecycle still completes.
 */
package com.baidu.rigel.lxb.fragments;

import android.support.v4.app.Fragment;

import com.baidu.statistics.StatisticsAgent;

public class BaseFragment extends Fragment {
	@Override
	public void onPause() {
		super.onPause();
		try {
			if (!(this instanceof MenuFragment)) {
				StatisticsAgent.onPause(this);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (!(this instanceof MenuFragment)) {
				StatisticsAgent.onResume(this);
			}
		} catch (Exception e) {

		}
	}

}
