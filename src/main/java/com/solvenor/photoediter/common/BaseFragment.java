/*
 * Fragment subclass that adds nothing and serves only as a shared supertype.
 */
package com.solvenor.photoediter.common;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
