package com.valvorix.roadcast.helper.shareintent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.valvorix.roadcast.R;

import java.util.ArrayList;
import java.util.List;

public class NamesParserShareIntent {

	private List<ShareIntentItems> listShareIntents;

	public List<ShareIntentItems> getData(Activity activity) {

		try {

			// Intent used to find all apps that can share an image
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("image/*");

			// Flags of 0 return every matching activity, so an app with several matching
			// activities adds several entries.
			List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(share, 0);

			listShareIntents = new ArrayList<ShareIntentItems>();
			boolean is_fb_found = false;

			for (int i = 0; i < resInfo.size(); i++) {
				ShareIntentItems mShareitem = new ShareIntentItems();
				ResolveInfo ri = resInfo.get(i);

				PackageManager pm = activity.getApplicationContext().getPackageManager();

				ApplicationInfo ai;
				try {
					ai = pm.getApplicationInfo(ri.activityInfo.applicationInfo.packageName, 0);
				} catch (final PackageManager.NameNotFoundException e) {
					ai = null;
				}
				// Used only for the facebook check below; a package that cannot be found gets the
				// label "(unknown)".
				final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");

				mShareitem.setImageName(ri.activityInfo.applicationInfo.loadIcon(activity.getPackageManager()));
				mShareitem.setName(pm.getApplicationLabel(ai).toString());
				mShareitem.setPackageName(ri.activityInfo.packageName);
				mShareitem.setClassName(ri.activityInfo.name);
				listShareIntents.add(mShareitem);
				// A whole-label match ignoring case, so "Facebook" counts but a longer label that
				// contains the word does not.
				if(applicationName.equalsIgnoreCase("facebook")){
					is_fb_found = true;
				}
			}

			// Always offer facebook, even when it is not installed
			if(!is_fb_found){
				ShareIntentItems mShareitem = new ShareIntentItems();
				mShareitem.setImageName(activity.getResources().getDrawable(R.drawable.fb_logo));
				mShareitem.setName("facebook");
				// Empty package and class names mark this entry as having no installed activity
				// behind it.
				mShareitem.setPackageName("");
				mShareitem.setClassName("");
				listShareIntents.add(mShareitem);

			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return listShareIntents;

	}

	/**
	 * Resolves the app's own label through its string resource id.
	 */
	public static String getApplicationName(Context context) {
	    int stringId = context.getApplicationInfo().labelRes;
	    return context.getString(stringId);
	}
}
