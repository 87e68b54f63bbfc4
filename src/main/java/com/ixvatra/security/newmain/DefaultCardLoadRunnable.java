/*
 * Deferred task that asks a CardImageLoader to load a card view's icon path. The path is read when
 * run executes, not when the task is built.
 */
package com.ixvatra.security.newmain;

import com.ixvatra.security.util.CardImageLoader;

/**
 * 用CardImageLoader加载卡片图标的Runnable
 *
 */
class DefaultCardLoadRunnable implements Runnable {
    
    final CardImageLoader loader;
    final NewMainResultPageDefaultCardView cardView;

    DefaultCardLoadRunnable(NewMainResultPageDefaultCardView view, CardImageLoader loader) {
        cardView = view;
        this.loader = loader;
    }
    
    @Override
    public void run() {
        loader.load(cardView.iconPath);
    }
}
