/*
 * Single-method callback interface, onProgressFinish, implemented by listeners elsewhere.
 */
package com.quadera.fashiongirl.interfaces;

public interface IProgressFinish {
	void onProgressFinish();
}
