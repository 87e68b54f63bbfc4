/*
 * Junk item for offline cache files that can travel through a Parcel. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.alterel.junk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cm.plugincluster.junkengine.junk.bean.JunkInfoBase;
import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

import java.util.ArrayList;

/**
 * 离线缓存垃圾类
 *
 */
public class CacheOfflineResult extends JunkInfoBase implements Parcelable {
	/**
	 * Rebuilds instances through the Parcel constructor; newArray only allocates an array of
	 * nulls.
	 */
	public static final Parcelable.Creator<CacheOfflineResult> CREATOR = new Parcelable.Creator<CacheOfflineResult>() {
		@Override
		public CacheOfflineResult createFromParcel(Parcel source) {
			return new CacheOfflineResult(source);
		}

		@Override
		public CacheOfflineResult[] newArray(int size) {
			return new CacheOfflineResult[size];
		}
	};

	private String mPath = "";
	// 缓存文件列表
	private ArrayList<String> mFilePathList = new ArrayList<String>();
	// 缓存文件相关联的apk包的文件名称
	private String mApkName = "";
	// 缓存文件清理时间
	private int mCleanTime;

	public CacheOfflineResult(IJunkRequest.EM_JUNK_DATA_TYPE dataType) {
		super(dataType);
	}

	public CacheOfflineResult(Parcel in) {
		// The data type comes back by enum name, so it must match an EM_JUNK_DATA_TYPE constant,
		// or valueOf throws.
		super(IJunkRequest.EM_JUNK_DATA_TYPE.valueOf(in.readString()));
		mPath = in.readString();
		mFilePathList = in.readArrayList(CacheOfflineResult.class.getClassLoader());
		mApkName = in.readString();
		mCleanTime = in.readInt();
		mSize = in.readLong();
		// The size-set flag travels as an int: 1 means true, and any other value means false.
		mbHaveSetSize = (in.readInt() == 1) ? true : false;
	}
	
	/**
	 * The display name is the related APK file name, empty by default.
	 */
	@Override
	public String getName() {
		return mApkName;
	}

	@Override
	public int compareTo(JunkInfoBase another) {
		return 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written via toString and parsed back with valueOf in the Parcel constructor.
		dest.writeString(getJunkDataType().toString());
		dest.writeString(mPath);
		dest.writeList(mFilePathList);
		dest.writeString(mApkName);
		dest.writeInt(mCleanTime);
		dest.writeLong(mSize);
		dest.writeInt(mbHaveSetSize ? 1 : 0);
	}

	public ArrayList<String> getFilePathList() {
		return mFilePathList;
	}
}
