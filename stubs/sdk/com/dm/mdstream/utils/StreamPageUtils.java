// Stand-in for com.dm.mdstream.utils.StreamPageUtils (a recommendation-stream SDK with no public coordinates).
// The stream service cannot be had: the page it makes says there is no content.
package com.dm.mdstream.utils;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class StreamPageUtils {
    private StreamPageUtils() {
    }

    public static Fragment createStreamListFragment(String recommendKey) {
        StreamListFragment fragment = new StreamListFragment();
        Bundle args = new Bundle();
        args.putString("recommend_key", recommendKey);
        fragment.setArguments(args);
        return fragment;
    }

    /** The stream page: without the service it shows that there is no content. */
    public static class StreamListFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView empty = new TextView(inflater.getContext());
            empty.setGravity(Gravity.CENTER);
            empty.setText("暂无内容");
            return empty;
        }
    }
}
