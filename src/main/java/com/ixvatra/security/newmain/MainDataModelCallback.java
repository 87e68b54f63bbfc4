package com.ixvatra.security.newmain;

/**
 * The home page's data-model callback, which only needs to exist.
 */
class MainDataModelCallback implements NewMainDataModel.Callback {
    final NewMainFragment fragment;

    MainDataModelCallback(NewMainFragment fragment) {
        this.fragment = fragment;
    }
}
