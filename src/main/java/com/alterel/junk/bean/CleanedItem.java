/*
 * Pairs a cleaned file path with its size; both fields are public and mutable.
 */
package com.alterel.junk.bean;

public class CleanedItem {
	public String path;
	public long size;
	
	public CleanedItem(String path, long size) {
		this.path = path;
		this.size = size;
	}
}
