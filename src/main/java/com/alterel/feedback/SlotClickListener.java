package com.alterel.feedback;

import android.view.View;

/**
 * Taps on an attachment slot: the delete mark clears it and reports onDelete; a tap on an empty
 * slot reports onAdd.
 */
class SlotClickListener implements View.OnClickListener {

    private final FeedbackAddView slot;

    SlotClickListener(FeedbackAddView slot) {
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        if (v == slot.deleteView) {
            // The slot is cleared before onDelete, so the listener already sees it empty.
            slot.clear();
            if (slot.listener != null) {
                slot.listener.onDelete(slot);
            }
        } else if (slot.isEmpty() && slot.listener != null) {
            slot.listener.onAdd(slot);
        }
    }
}
