package com.pririrex.minimed.fota.testui;

import android.text.Editable;
import android.text.TextWatcher;

import asset.stream.Loader;

public final class BridarexPackageVersionSetupActivity$VersionTextWatcher implements TextWatcher {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(-117679448);
    }

    /**
     * Built only with a live activity, so the library loaded by its static block is in place for
     * these natives.
     */
    BridarexPackageVersionSetupActivity$VersionTextWatcher(BridarexPackageVersionSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The list shows the packages whose name holds the text typed.
        BridarexPackageVersionSetupActivity.getPackageListAdapter(activity).getFilter().filter(editable);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
