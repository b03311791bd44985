package com.lorrenia.android.app.common.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.TypedValue;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.StringUtils;

/**
 * Loads remote images into Fresco's SimpleDraweeView, optionally with a placeholder, rounding
 * or a scale type. An empty URL leaves the view on its placeholder.
 */
public class MyImageLoader {

	/**
	 * The URL as a Uri for Fresco, or null for an empty URL.
	 */
	public static Uri makeUri(String url) {
		return StringUtils.isEmpty(url) ? null : Uri.parse(url);
	}

	public static void load(SimpleDraweeView view, String url) {
		view.setImageURI(makeUri(url));
	}

	public static void load(SimpleDraweeView view, String url, ScalingUtils.ScaleType scaleType) {
		view.getHierarchy().setActualImageScaleType(scaleType);
		load(view, url);
	}

	public static void load(SimpleDraweeView view, String url, RoundingParams params) {
		view.getHierarchy().setRoundingParams(params);
		load(view, url);
	}

	public static void load(SimpleDraweeView view, int placeholderRes, String url) {
		view.getHierarchy().setPlaceholderImage(placeholderRes);
		load(view, url);
	}

	public static void load(SimpleDraweeView view, int placeholderRes, String url, RoundingParams params) {
		GenericDraweeHierarchy hierarchy = view.getHierarchy();
		hierarchy.setPlaceholderImage(placeholderRes);
		hierarchy.setRoundingParams(params);
		load(view, url);
	}

	/**
	 * A user's avatar: round, grey until it has loaded.
	 */
	public static void loadUserIcon(SimpleDraweeView view, String url) {
		GenericDraweeHierarchy hierarchy = view.getHierarchy();
		hierarchy.setPlaceholderImage(new ColorDrawable(view.getResources().getColor(R.color.forum_common_image_placeholder)));
		hierarchy.setRoundingParams(RoundingParams.asCircle());
		load(view, url);
	}

	/**
	 * Forum icons: corners rounded by 8dp.
	 */
	public static RoundingParams makeForumIconParams(Context context) {
		return RoundingParams.fromCornersRadius(dp(context, 8));
	}

	/**
	 * Game icons and pictures: corners rounded by 6dp.
	 */
	public static RoundingParams makeRoundParams(Context context) {
		return RoundingParams.fromCornersRadius(dp(context, 6));
	}

	private static float dp(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
