/*
 * Parcel creator callbacks for SLViewPager.SavedState. createFromParcel hands the parcel and class
 * loader to the SavedState constructor. newArray returns an array of the requested size with null
 * elements. Both overrides forward to the public helpers.
 */
package com.ixvatra.security.newmain;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * 保存SavedState信息的Creator
 *
 */
final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<SLViewPager.SavedState> {
    @Override
    public SLViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return createSavedState(in, loader);
    }
    @Override
    public SLViewPager.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public SLViewPager.SavedState createSavedState(Parcel in, ClassLoader loader) {
        return new SLViewPager.SavedState(in, loader);
    }

    public SLViewPager.SavedState[] newSavedStateArray(int size){
        return new SLViewPager.SavedState[size];
    }
}
