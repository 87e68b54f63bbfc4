/*
 * Fills one "cm_shortvideo_iconshow" row with type, show and click bytes through chainable
 * setters. Unlike the other tracers here, its constructor does not call reset() itself.
 */
package com.alterel.internalrecommend;

import com.alterel.kinfocreporter.BaseInfocReporter;

public class ShortVideoIconShowTracer extends BaseInfocReporter {

	public ShortVideoIconShowTracer() {
		super("cm_shortvideo_iconshow");
	}

	@Override
	public void reset() {
		setType((byte)0);
		setShow((byte)0);
		setClick((byte)0);
	}
	
	public ShortVideoIconShowTracer setType(byte type) {
		set("type_", type);
		return this;
	}
	
	public ShortVideoIconShowTracer setShow(byte show) {
		set("show_", show);
		return this;
	}
	
	public ShortVideoIconShowTracer setClick(byte click) {
		set("click_", click);
		return this;
	}
}
