package com.ralreto.jh.fragment;

import android.support.v4.app.Fragment;

/**
 * support 包 Fragment 的基类。
 */
public class BaseFragmentSupportV4 extends Fragment {
}
