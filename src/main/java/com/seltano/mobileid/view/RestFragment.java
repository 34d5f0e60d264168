/*
 * The shared web screen from HomeFragment, loading rest_url instead.
 */
package com.seltano.mobileid.view;

import kr.ac.uos.mobileid.R;

/**
 * The cafeterias' menus.
 */
public class RestFragment extends HomeFragment {
    @Override
    protected int getPageUrl() {
        return R.string.rest_url;
    }
}
