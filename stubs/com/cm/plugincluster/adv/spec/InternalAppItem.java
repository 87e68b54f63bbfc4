package com.cm.plugincluster.adv.spec;

/**
 * Stand-in for the ad module's in-house ad item. The ad loader never delivers one, so no item
 * exists at run time.
 */
public class InternalAppItem {

    private final KsAppAdBaseItem adItem = new KsAppAdBaseItem();

    public KsAppAdBaseItem getKsAppAdBaseItem() {
        return adItem;
    }

    /**
     * The item's ad data; marked unavailable once used.
     */
    public static class KsAppAdBaseItem {

        private boolean adAvail = true;

        public void setAdAvail(boolean adAvail) {
            this.adAvail = adAvail;
        }
    }
}
