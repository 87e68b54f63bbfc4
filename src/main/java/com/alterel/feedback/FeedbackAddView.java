/*
 * Builds the slot in code from two stacked image views: a full-size picture and a small delete
 * mark pinned top right, hidden while the slot is empty. One SlotClickListener instance is set on
 * both the slot and the mark. setImage fills the slot, shows the mark and then tells the listener;
 * clear resets the slot without telling anyone; show and hide only toggle the slot's visibility.
 */
package com.alterel.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alterel.base.util.system.DimenUtils;
import com.yh.android.cooler.R;

/**
 * One attachment slot of the feedback form: a "+" while empty, else the picked image's thumbnail
 * with a delete mark in its corner. Taps are reported to its OnFeedbackOperListener.
 */
public class FeedbackAddView extends FrameLayout {

    /**
     * Receives a slot's add and delete taps and each image it is given.
     */
    public interface OnFeedbackOperListener {
        void onAdd(FeedbackAddView view);

        void onDelete(FeedbackAddView view);

        void onImageSet(FeedbackAddView view);
    }

    final ImageView imageView;
    final ImageView deleteView;
    OnFeedbackOperListener listener;
    /**
     * True until setImage gets a non-null bitmap; clear sets it back.
     */
    private boolean empty = true;

    public FeedbackAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.feedback_add_image);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deleteView = new ImageView(context);
        deleteView.setImageResource(R.drawable.feedback_del_image);
        deleteView.setVisibility(View.GONE);
        int size = DimenUtils.dp2px(context, 20);
        // Added second, so the mark draws above the picture in the frame.
        addView(deleteView, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        SlotClickListener clickListener = new SlotClickListener(this);
        setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
    }

    public void setOnFeedbackOperListener(OnFeedbackOperListener listener) {
        this.listener = listener;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setImage(Bitmap bitmap) {
        // A null bitmap leaves the slot as it is, and the listener is not told.
        if (bitmap == null) {
            return;
        }
        empty = false;
        imageView.setImageBitmap(bitmap);
        deleteView.setVisibility(View.VISIBLE);
        // The listener is told last, after the slot shows its image; with no listener set, the
        // slot still fills.
        if (listener != null) {
            listener.onImageSet(this);
        }
    }

    /** Back to the empty "+" slot. */
    void clear() {
        empty = true;
        imageView.setImageResource(R.drawable.feedback_add_image);
        deleteView.setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
