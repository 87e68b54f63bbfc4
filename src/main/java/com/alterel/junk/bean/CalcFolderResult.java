/*
 * Junk item for a scanned folder, such as a download or Bluetooth directory, with its path, file
 * count, folder type and a lazily created list of file paths. Equality and hashing depend only on
 * the path.
 */
package com.alterel.junk.bean;

import android.text.TextUtils;

import com.cm.plugincluster.junkengine.junk.bean.JunkInfoBase;
import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * /sdcard/download 路径后的数据类
 * 
 */
public class CalcFolderResult extends JunkInfoBase {
	// 文件类型：下载目录
	public static final int DOWNLOAD_TYPE = 1;
	// 文件类型：蓝牙目录
	public static final int BLUTOOTH_TYPE = 2;
	// 显示名
	private String mName = "donwload";
	// 路径：path/{mName}
	private String mPath = null;
	// 文件数量
	private int mFileNum = 0;
	// 缓存文件列表
	private ArrayList<String> mFileList;
	// 文件夹类型：下载目录 蓝牙 等
	private int mFolderType = DOWNLOAD_TYPE; // default is DOWNLOAD_TYPE

	/**
	 * 拷贝构造函数
	 */
	public CalcFolderResult(CalcFolderResult other) {
		super(other);
	}

	public CalcFolderResult(IJunkRequest.EM_JUNK_DATA_TYPE dataType) {
		super(dataType);
	}

	@Override
	public String getName() {
		return mName;
	}
	
	/**
	 * Equality is by path alone; two results without a path are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CalcFolderResult other = (CalcFolderResult) obj;
		return TextUtils.equals(other.getPath(), mPath);
	}

	@Override
	public int hashCode() {
		// A null path hashes to 0, consistent with equals treating two null paths as equal.
		return mPath == null ? 0 : mPath.hashCode();
	}


	@Override
	public int compareTo(JunkInfoBase another) {
		// Every pair compares equal, so sorting imposes no order among these results.
		return 0;
	}

	public void setPath(String path) {
		mPath = path;
	}

	public String getPath() {
		return mPath;
	}

	public void setType(int folderType) {
		mFolderType = folderType;
	}
	
	public int getType() {
		return mFolderType;
	}

	public void setFileNum(int fileNum) {
		this.mFileNum = fileNum;
	}
	
	public int getFileNum() {
		return mFileNum;
	}

	/**
	 * Creates the list on first access, so callers can add to the returned list directly, and such
	 * changes are seen by this result.
	 */
	public ArrayList<String> getFileList() {
		if (mFileList == null) {
			mFileList = new ArrayList<String>();
		}
		return mFileList;
	}
	
	public void appendFileList(String path) {
		// Null or empty paths are ignored, and the list is created only when a real path arrives.
		if (!TextUtils.isEmpty(path)) {
			if (mFileList == null) {
				mFileList = new ArrayList<String>();
			}
			mFileList.add(path);
		}
	}
	
	public void ensureFileListCapacity(int capacity) {
		// Zero or negative capacity does nothing. Otherwise it presizes a new list or grows the
		// existing one; for example, 500 before appending 500 paths avoids repeated resizing.
		if (capacity > 0) {
			if (mFileList == null) {
				mFileList = new ArrayList<String>(capacity);
			} else {
				mFileList.ensureCapacity(capacity);
			}
		}
	}
	
	public void appendAllFileList(List<String> paths) {
		// A null argument is ignored, and a new list is sized to the incoming paths. Entries are
		// added as given, including empty ones, unlike appendFileList.
		if (paths != null) {
			if (mFileList == null) {
				mFileList = new ArrayList<String>(paths.size());
			}
			mFileList.addAll(paths);
		}
	}
}
