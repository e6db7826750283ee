package com.jallenor.forum.ar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.home.ui.ScanActivity;
import com.jallenor.forum.R;

/**
 * Stand-in for the AR scanning view of ScanActivity. The AR engine (Baidu DuMix AR, configured by
 * ScanActivity through DuMixARConfig) and the camera it drives cannot be had here, so this page
 * shows the scanning frame with a notice that recognition is unavailable. While an AR scene would
 * fill the screen, interceptsBack is true and the back key closes the scene (handleBack) instead
 * of the screen.
 */
public class ArScanFragment extends Fragment {

    /** True while a scene fills the screen: ScanActivity then hands the back key to handleBack. */
    public boolean interceptsBack = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ar_scan, container, false);
    }

    /** Leaves the full-screen scene: the scan screen's bars come back. */
    public void handleBack() {
        interceptsBack = false;
        if (getActivity() instanceof ScanActivity) {
            ((ScanActivity) getActivity()).arFullScreen(false);
        }
    }
}
