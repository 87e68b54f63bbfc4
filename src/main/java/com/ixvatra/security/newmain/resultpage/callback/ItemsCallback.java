/*
 * Callback that delivers a list of ResultCard objects to its implementer.
 */
package com.ixvatra.security.newmain.resultpage.callback;

import com.ixvatra.security.newmain.resultpage.ResultCard;

import java.util.List;

public interface ItemsCallback {
    void onResults(List<ResultCard> resultCards);
}
