/*
 * A title-bar-only ScreenActivity titled with the vote-result string.
 */
package com.mireren.huazhou.activity;

import com.mireren.huazhou.R;

public class VoteResultActivity extends ScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_vote_result;
    }
}
