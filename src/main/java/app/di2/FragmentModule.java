/*
 * Fragment-scoped module that only keeps the fragment passed to its constructor and provides
 * nothing itself.
 */
package app.di2;

import androidx.fragment.app.Fragment;

public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}
