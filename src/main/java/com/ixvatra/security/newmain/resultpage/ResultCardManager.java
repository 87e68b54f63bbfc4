/*
 * Builds the ordered list of ResultCard objects for the result page and hands it to an
 * ItemsCallback. Each load clears the list and re-adds cards in a fixed sequence. A card is
 * created only the first time it is needed and reused afterwards, so later listener arguments
 * never reach cards already built. Three cards are conditional: two depend on package checks and
 * one on ShortVideoConfig. Delivery happens synchronously at the end of every load, from both the
 * constructor and bind.
 */
package com.ixvatra.security.newmain.resultpage;

import android.content.Context;

import com.alterel.hpsharelib.base.util.system.ConflictCommons;
import com.alterel.hpsharelib.base.util.system.PackageUtils;
import com.cm.plugincluster.ad.IAd;
import com.ixvatra.security.newmain.config.ShortVideoConfig;
import com.ixvatra.security.newmain.resultpage.callback.ItemsCallback;
import com.ixvatra.security.newmain.resultpage.item.AppItem;
import com.ixvatra.security.newmain.resultpage.item.CleanItem;
import com.ixvatra.security.newmain.resultpage.item.JunkItem;
import com.ixvatra.security.newmain.resultpage.item.MemoryItem;
import com.ixvatra.security.newmain.resultpage.item.NotifyItem;
import com.ixvatra.security.newmain.resultpage.item.PhotoCleanItem;
import com.ixvatra.security.newmain.resultpage.item.QqItem;
import com.ixvatra.security.newmain.resultpage.item.SpaceItem;
import com.ixvatra.security.newmain.resultpage.item.TiktokItem;
import com.ixvatra.security.newmain.resultpage.item.WechatItem;

import java.util.ArrayList;
import java.util.List;

public class ResultCardManager {
    private Context          context;
    private ItemsCallback    adapterCallback;
    /**
     * Reused across loads and passed by reference to the callback, so the receiver holds the same
     * list object that the next load clears and refills.
     */
    private List<ResultCard> cards        = new ArrayList<>();
    private boolean          listLoaded;
    private List<IAd>        ads          = null;
    private PhotoCleanItem photoCleanItem;
    private WechatItem wechatItem;
    private JunkItem junkItem;
    private AppItem appItem;
    private MemoryItem memoryItem;
    private SpaceItem spaceItem;
    private CleanItem cleanItem;
    private TiktokItem tiktokItem;
    private QqItem qqItem;
    private NotifyItem notifyItem;

    public ResultCardManager(Context context, ItemsCallback cb, List<Integer> models, boolean mainSideHintFinish, ResultCard.ResultCardListener listener) {
        this.context = context;
        this.adapterCallback = cb;
        loadItems(models, mainSideHintFinish, listener);
    }

    public void bind(ItemsCallback cb, List<Integer> models, boolean mainSideHintFinish, ResultCard.ResultCardListener listener) {
        // The first non-null callback is kept, and a different one passed later is ignored.
        if (adapterCallback == null) {
            this.adapterCallback = cb;
        }
        loadItems(models, mainSideHintFinish, listener);
    }

    private void loadItems(List<Integer> models, boolean mainSideHintFinish, ResultCard.ResultCardListener listener) {
        // Clearing first means a card from an earlier load drops out when its condition now fails.
        this.cards.clear();

        if (photoCleanItem == null) {
            photoCleanItem = new PhotoCleanItem(context, 105, listener);
        }
        cards.add(photoCleanItem);

        if (junkItem == null) {
            junkItem = new JunkItem(context, 106, listener);
        }
        cards.add(junkItem);

        // The card is added only when the package check passes, and its instance is kept even when
        // a later load skips it.
        if (isWechatInstalled()) {
            if (wechatItem == null) {
                wechatItem = new WechatItem(context, 107, listener);
            }
            cards.add(wechatItem);
        }


        if (appItem == null) {
            appItem = new AppItem(context, 108, listener);
        }
        cards.add(appItem);

        if (memoryItem == null) {
            memoryItem = new MemoryItem(context, 109, listener);
        }
        cards.add(memoryItem);

        if (spaceItem == null) {
            // Built without the listener, with the value 102, which ResultCard.handleClick acts on
            // itself instead of forwarding.
            spaceItem = new SpaceItem(context, 102);
        }
        cards.add(spaceItem);

        if (cleanItem == null) {
            cleanItem = new CleanItem(context, 110, listener);
        }
        cards.add(cleanItem);

        if (ShortVideoConfig.isShortVideoControlEnabled()) {
            if (tiktokItem == null) {
                tiktokItem = new TiktokItem(context, 103);
            }
            cards.add(tiktokItem);
        }

        if (isQqInstalled()) {
            if (qqItem == null) {
                qqItem = new QqItem(context, 104);
            }
            cards.add(qqItem);
        }

        if (notifyItem == null) {
            notifyItem = new NotifyItem(context, 111, listener);
        }
        cards.add(notifyItem);

        // Without a callback the cards are built but not delivered, and listLoaded stays
        // unchanged.
        if (adapterCallback != null) {
            listLoaded = true;
            adapterCallback.onResults(cards);
        }
    }



    private boolean isQqInstalled() {
        // Both package checks require the isCNVersion check as well as the installed package.
        if (ConflictCommons.isCNVersion() && PackageUtils.isHasPackage(context, "com.tencent.mobileqq")) {
            return true;
        }
        return false;
    }

    private boolean isWechatInstalled() {
        if (ConflictCommons.isCNVersion() && PackageUtils.isHasPackage(context, "com.tencent.mm")) {
            return true;
        }
        return false;
    }
}
