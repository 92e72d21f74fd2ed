/*
 * Reads pixel sizes for layout. The action bar height comes from the theme's actionBarSize
 * attribute and the tab strip from an app dimension. The status and navigation bar heights are
 * looked up by name among platform resources and come back as 0 when the platform defines no such
 * resource.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.res.TypedArray;

import cn.fennoto.gancao.doctor.R;

public class DisplayUtils {

	public static int getActionBarSize(Context context) {
		TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
				new int[] { R.attr.actionBarSize });
		// getDimension falls back to 0 when the theme lacks the attribute; the cast truncates
		// fractional pixels.
		int actionBarSize = (int) styledAttributes.getDimension(0, 0);
		styledAttributes.recycle();
		return actionBarSize;
	}

	public static int getTabsHeight(Context context) {
		return (int) context.getResources().getDimension(R.dimen.tabsHeight);
	}


	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static int getNavigationBarHeight(Context context) {
		int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
