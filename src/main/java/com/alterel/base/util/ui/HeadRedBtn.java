package com.alterel.base.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Icon button of the home page's title bar (the auto-start warning and the tab guide). It starts
 * hidden after reset() and shows the image it is given.
 */
public class HeadRedBtn extends ImageView {

    /**
     * Told when the button is clicked.
     */
    public interface OnBtnClickListener {
        void onBtnClick();
    }

    public HeadRedBtn(Context context) {
        super(context);
    }

    public HeadRedBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the button until it is given something to show.
     */
    public void reset() {
        // GONE rather than INVISIBLE, so the title bar lays out as if the button were absent.
        setVisibility(View.GONE);
    }

    /**
     * Sets only the image and leaves visibility unchanged; the caller must still show the button.
     */
    public void setGiftBtnImage(int resId) {
        setImageResource(resId);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        // A null listener clears click handling instead of being wrapped.
        setOnClickListener(listener == null ? null : new HeadRedBtnClickListener(listener));
    }
}
