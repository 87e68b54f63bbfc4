package com.alterel.base.util.ui;

import android.view.View;

/**
 * Hands a click on a HeadRedBtn to its OnBtnClickListener.
 */
class HeadRedBtnClickListener implements View.OnClickListener {

    private final HeadRedBtn.OnBtnClickListener listener;

    HeadRedBtnClickListener(HeadRedBtn.OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // setOnBtnClickListener wraps only non-null listeners.
        listener.onBtnClick();
    }
}
