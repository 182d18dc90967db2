package com.selsarel.jihestock.androidproject.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {

	/**
	 * 获取手机中所有应用市场的包名列表
	 */
	public static ArrayList<String> getMarketPackages(Context context) {
		// Never returns null: a null context or no matching activity yields an empty list.
		ArrayList<String> pnames = new ArrayList<String>();
		if (context != null) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory("android.intent.category.APP_MARKET");
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
			if (infos != null && infos.size() != 0) {
				int size = infos.size();
				for (int i = 0; i < size; i++) {
					String pName = "";
					try {
						// A failed lookup leaves the name empty, and empty names are skipped
						// below.
						pName = infos.get(i).activityInfo.packageName;
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!TextUtils.isEmpty(pName)) {
						pnames.add(pName);
					}
				}
			}
		}
		return pnames;
	}

	/**
	 * 筛选应用市场包名得到手机中已安装的应用市场包名列表
	 */
	public static ArrayList<String> filterInstalledPackages(Context context,
			ArrayList<String> pnames) {
		ArrayList<String> installedPnames = new ArrayList<String>();
		if (context != null && pnames != null && pnames.size() != 0) {
			PackageManager pm = context.getPackageManager();
			// For each candidate the whole installed list is scanned. The break stops at the first
			// match, so a candidate is added at most once per occurrence and the output keeps the
			// order of pnames. A name repeated in pnames is added once for each repeat.
			List<PackageInfo> infos = pm.getInstalledPackages(0);
			int size = infos.size();
			int sumStorePackage = pnames.size();
			for (int i = 0; i < sumStorePackage; i++) {
				for (int j = 0; j < size; j++) {
					String cmpPname = "";
					String pnameItem = pnames.get(i);
					try {
						cmpPname = infos.get(j).applicationInfo.packageName;
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!TextUtils.isEmpty(cmpPname)
							&& cmpPname.equals(pnameItem)) {
						installedPnames.add(cmpPname);
						break;
					}
				}
			}
		}
		return installedPnames;
	}

	/**
	 * 打开应用商店中指定应用的详情页，desPackage不为空时用该包名的应用商店打开；应用包名为空时不做任何操作
	 * @param context
	 * @param desStorePakcgeName 要查看的应用包名
	 * @param desPackage 应用商店包名
	 */
	public static void openMarketDetail(Context context,
			String desStorePakcgeName, String desPackage) {
		try {
			if (!TextUtils.isEmpty(desStorePakcgeName)) {
				Uri uri = Uri.parse("market://details?id="
						+ desStorePakcgeName);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!TextUtils.isEmpty(desPackage)) {
					intent.setPackage(desPackage);
				}
				// NEW_TASK lets the intent start from a context that is not an Activity, such as
				// an application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			// Any failure, such as no app handling the intent, is printed and swallowed, so the
			// caller gets no signal that nothing opened.
			e.printStackTrace();
		}
	}
}
