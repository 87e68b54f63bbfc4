/*
 * A NullNewsFragment that hides its title bar once its activity is created, by which point
 * onCreateView has found the bar.
 */
package com.ixvatra.security.newmain;

import android.os.Bundle;
import android.view.View;

public class NullGameFragment extends NullNewsFragment {
    public static NullGameFragment newGameFragment() {
        return new NullGameFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleBarVisibility(View.GONE);
    }

}
