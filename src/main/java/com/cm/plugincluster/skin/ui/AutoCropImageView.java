package com.cm.plugincluster.skin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Skinnable background image that fills its bounds and crops what does not fit.
 */
public class AutoCropImageView extends ImageView {

    public AutoCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
