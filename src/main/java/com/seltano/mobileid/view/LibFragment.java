/*
 * The shared web screen from HomeFragment, loading lib_url instead.
 */
package com.seltano.mobileid.view;

import kr.ac.uos.mobileid.R;

/**
 * The library's page.
 */
public class LibFragment extends HomeFragment {
    @Override
    protected int getPageUrl() {
        return R.string.lib_url;
    }
}
