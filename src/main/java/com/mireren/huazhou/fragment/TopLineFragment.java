package com.mireren.huazhou.fragment;

import android.os.Bundle;

/**
 * The top-line tab as NewMainActivity creates it and MessageListActivity reads it (ivred): the page
 * of NewTopLineFragment. NewMainActivity passes no arguments, so it starts with an empty set: no
 * channel "ID" to preselect, the first page shows.
 */
public class TopLineFragment extends NewTopLineFragment {

    public TopLineFragment() {
        setArguments(new Bundle());
    }
}
