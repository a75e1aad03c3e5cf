package com.taltevex.app.android.abstraction;

import android.support.v4.app.Fragment;

/**
 * Base of the other-version fragments (support library, for support pager adapters).
 */
public class BaseFragment extends Fragment {
}
