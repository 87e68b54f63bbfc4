/*
 * Routes a click on a whole card row to the card's handleClick, which also filters rapid repeat
 * clicks.
 */
package com.ixvatra.security.newmain.resultpage;

import android.view.View;

class CardClickListener implements View.OnClickListener {
    final ResultCard item;

    CardClickListener(ResultCard item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.handleClick();
    }
}
