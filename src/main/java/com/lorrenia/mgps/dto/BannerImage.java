package com.lorrenia.mgps.dto;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A page of a banner pager: the view that shows it and the picture's address.
 */
public class BannerImage {

	private SimpleDraweeView imageView;
	private String url;

	public BannerImage(SimpleDraweeView imageView, String url) {
		this.imageView = imageView;
		this.url = url;
	}

	public SimpleDraweeView getImageView() {
		return imageView;
	}

	public String getUrl() {
		return url;
	}
}
