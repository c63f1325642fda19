/*
 * Inflates one shared page layout and fills its single text view with the title the subclass
 * supplies, so each pager page differs only in that title.
 */
package com.mireren.huazhou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mireren.huazhou.R;

/**
 * A page that a pager creates and that shows its title.
 */
public abstract class ScreenFragment extends Fragment {

    /**
     * Returns a string resource id, since it goes to setText(int), which looks the text up in
     * resources.
     */
    protected abstract int getPageTitle();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_page, container, false);
        ((TextView) view.findViewById(R.id.tv_screen_page)).setText(getPageTitle());
        return view;
    }
}
