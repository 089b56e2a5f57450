/*
 * Gathers device and app attributes for requests and looks up activities for an action.
 * getBaseParams starts from the AppConfig map plus fixed SDK version fields. collectDeviceInfo
 * adds location, ids, SIM counts, carrier and build values on top, and getDeviceInfoJson
 * serialises that map. The package helpers return an empty list or null instead of throwing on the
 * failures they catch.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Pair;

import app.assertion.KeyValueStorage;
import app.lannerex.LannerexIds;
import app.config.AppConfig;
import app.network.NetworkStatus;
import app.task.DeviceInfo;

import com.talnero.location.MixLocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviceInfoUtils {

	/**
	 * Returns "" for a null context or when building or serialising the map fails.
	 */
	public static String getDeviceInfoJson(Context ctx) {
		if (ctx == null) {
			return "";
		}
		Map<String, Object> map;
		String val = "";

		try {
			map = collectDeviceInfo(ctx);
			JSONObject obj = new JSONObject(map);
			val = obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * Returns an empty map for a null context or when AppConfig fails. The version keys are
	 * written after toMap, so they replace any keys of the same name from the config.
	 */
	public static Map<String, Object> getBaseParams(Context ctx) {
		Map<String, Object> baseParams = new HashMap<>();

		if (ctx == null) {
			return baseParams;
		}

		try {
			AppConfig config = AppConfig.create(ctx);
			baseParams = config.toMap();
			baseParams.put("sdkVerCode", 10171);
			baseParams.put("sdkVerName", "1.1.71");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseParams;
	}

	public static Map<String, Object> collectDeviceInfo(Context ctx) {
		//收集设备信息（定位、SIM卡、运营商等）
		Map<String, Object> configParams = DeviceInfoUtils.getBaseParams(ctx);

		// A single try covers every step, so a failure keeps the keys already added and skips all
		// later ones.
		try {
			Pair pair = MixLocationManager.getInstance().getLocation();
			if (pair != null) {
				configParams.put("lat", pair.first);
				configParams.put("lng", pair.second);
			}

			if (!TextUtils.isEmpty(LannerexIds.getNdId())) {
				configParams.put("ndId", LannerexIds.getNdId());
			}
			int simCount = DeviceInfo.getSimCount(ctx);

			// A negative count is left out instead of being sent.
			if (simCount >= 0) {
				configParams.put("simCnt", simCount);
			}
			int simActiveCount = DeviceInfo.getActiveSimCount(ctx);

			if (simActiveCount >= 0) {
				configParams.put("simActiveCnt", simActiveCount);
			}
			NetworkStatus status = NetworkStatus.detect(ctx);

			if (!TextUtils.isEmpty(status.getSimOperatorName())) {
				configParams.put("carrier", status.getSimOperatorName());
			}

			if (!TextUtils.isEmpty(DeviceInfo.getBuildNum())) {
				configParams.put("buildNum", DeviceInfo.getBuildNum());
			}

			if (!TextUtils.isEmpty(DeviceInfo.getCidSn())) {
				configParams.put("cidSn", DeviceInfo.getCidSn());
			}

			// Unlike the fields above, ad_app_id is put even when its value is empty.
			String adAppId = new KeyValueStorage(ctx).getString("ad_app_id");
			configParams.put("ad_app_id", adAppId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return configParams;
	}

	/**
	 * 过滤指定包名
	 *
	 * @param blackListPkg 要过滤掉的包名，为空时不过滤
	 */
	public static List<ResolveInfo> filterResolveInfos(Context ctx, String actionName, List<String> blackListPkg) {
		// Entries with no activityInfo or package name are dropped. With a non-empty blacklist, an
		// entry is kept only if its package matches none of the non-empty names: ["", "a.b"] keeps
		// "c.d" and drops "a.b".
		List<ResolveInfo> allList = IntentUtils.queryViewActivities(ctx, actionName, null, PackageManager.MATCH_DEFAULT_ONLY);
		List<ResolveInfo> list = new ArrayList<>();

		if (allList != null && allList.size() > 0) {
			boolean find = false;

			for (ResolveInfo info : allList) {
				if (info.activityInfo == null || info.activityInfo.packageName == null) {
					continue;
				}
				if (blackListPkg != null && blackListPkg.size() > 0) {
					// Reset for each entry so one blacklisted package does not cause later ones to
					// be dropped.
					find = false;

					for (String pkg : blackListPkg) {
						if (TextUtils.isEmpty(pkg)) {
							continue;
						}
						if (pkg.equals(info.activityInfo.packageName)) {
							find = true;
						}
					}
					if (!find) {
						list.add(info);
					}
				} else {
					list.add(info);
				}
			}
		}
		return list;
	}

	/**
	 * Returns null for an empty name or when the lookup fails, for example when the package is not
	 * installed.
	 */
	public static PackageInfo getPackageInfoSafe(Context context, String pkgName) {
		if (TextUtils.isEmpty(pkgName)) {
			return null;
		}
		PackageInfo info = null;

		try {
			info = context.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (Exception e) {

		}
		return info;
	}
}
