/*
 * Callback that receives the gallery position once scrolling has settled.
 */
package com.syladex.taobao.adapter;

public interface GallerySelectedChange {

	public abstract void onSelectedChange(int currentPosition);

}
