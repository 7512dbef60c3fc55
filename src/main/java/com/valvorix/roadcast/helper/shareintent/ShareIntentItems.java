package com.valvorix.roadcast.helper.shareintent;

import android.graphics.drawable.Drawable;

/**
 * One share target: its label, its icon, and the package and activity that receive the share
 * (both empty for the fixed facebook entry).
 */
public class ShareIntentItems {

	private String name;
	private Drawable imageName;
	private String packageName;
	private String className;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Drawable getImageName() {
		return imageName;
	}

	public void setImageName(Drawable imageName) {
		this.imageName = imageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
