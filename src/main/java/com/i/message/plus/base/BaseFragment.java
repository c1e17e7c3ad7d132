package com.i.message.plus.base;

import android.support.v4.app.Fragment;

/**
 * Common parent of the app's fragments.
 */
public class BaseFragment extends Fragment {
}
