/*
 * The shared web screen from HomeFragment, loading seat_url instead.
 */
package com.seltano.mobileid.view;

import kr.ac.uos.mobileid.R;

/**
 * The reading rooms' seats.
 */
public class RecFragment extends HomeFragment {
    @Override
    protected int getPageUrl() {
        return R.string.seat_url;
    }
}
