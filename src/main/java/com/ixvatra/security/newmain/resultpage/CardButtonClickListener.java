/*
 * Routes a click on a card's button to that card's handleClick, with the same effect as
 * CardClickListener.
 */
package com.ixvatra.security.newmain.resultpage;

import android.view.View;

class CardButtonClickListener implements View.OnClickListener {
    final ResultCard item;

    CardButtonClickListener(ResultCard item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.handleClick();
    }
}
