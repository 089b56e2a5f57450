/*
 * Describes the device's current connection and grades its quality. detect reads the telephony,
 * connectivity and Wi-Fi services into a NetworkStatus snapshot, and getCurrent keeps a snapshot
 * in a NetworkCache, re-detecting when the cache reports it expired. Separately, refreshEvaluation
 * runs evaluate, which checks availability and then pings addresses, grading each reply with
 * PingResult.classify against thresholds that PingConfig loads from the ping_addresses
 * configuration. The best grade is stored in StateHolder, and threads waiting on its flag are
 * woken. queryNetworkType and queryGeneration answer one question each without building a
 * snapshot.
 */
package app.network;

import app.assertion.Logger;
import app.sdk.common.context.AppContext;
import app.sdk.common.context.NetworkCache;
import app.task.OperatorUtils;
import app.task.PingTool;
import app.task.PingTool.PingStats;
import app.config.ConfigAccess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkStatus {

  private NetworkGeneration generation;
  private NetworkType networkType;
  private String wifiSsid;
  private String simOperator;
  private String simOperatorName;
  /**
   * Boxed, starts false and changes only when a WifiMatcher is set and reports a match for the
   * current IP and SSID.
   */
  private Boolean wifiHot;
  /**
   * Derived from networkType, generation and wifiHot by describeState; detect sets it on every
   * path, but the constructor leaves it null.
   */
  private String stateName;
  /**
   * True by default; detect overwrites it with isConnected only once an available active network
   * is found.
   */
  private boolean connected;
  private static BroadcastReceiver networkReceiver;
  /**
   * Created lazily by getCurrent, which passes the first snapshot, true and 1000L; when an entry
   * expires is up to NetworkCache.
   */
  private static NetworkCache pingCache;
  private static WifiMatcher wifiMatcher;

  /**
   * stateName is not set here, because it depends on the other fields; callers in this class fill
   * the fields first and then call describeState.
   */
  protected NetworkStatus(
          final NetworkType networkType,
          final NetworkGeneration generation,
          final String simOperatorName,
          final String wifiSsid,
          final String simOperator) {

    this.wifiHot = false;
    this.connected = true;
    this.networkType = networkType;
    this.generation = generation;
    this.simOperatorName = simOperatorName;
    this.wifiSsid = wifiSsid;
    this.simOperator = simOperator;
  }

  static void refreshEvaluation() {

    // evaluate runs while this monitor is held, so concurrent refreshes run one at a time and the
    // whole ping pass happens under the lock. The result is then published, the flag set and any
    // thread waiting on this monitor woken.
    synchronized (StateHolder.refreshed) {
      StateHolder.cachedResult = evaluate(AppContext.get());
      StateHolder.refreshed.set(true);
      StateHolder.refreshed.notifyAll();
      Logger.info("NetworkStatus", "refresh evaluate now completed!");
    }
  }

  public String getSimOperatorName() {

    return this.simOperatorName;
  }

  public NetworkGeneration getGeneration() {

    return this.generation;
  }

  public NetworkType getNetworkType() {

    return this.networkType;
  }

  public String getStateName() {

    return this.stateName;
  }

  public String getDisplayName() {

    // An OFFLINE snapshot shows its name alone. Otherwise a suffix tells whether the network is
    // connected, so an available but unconnected 4G link gives MOBILE_4G_OFFLINE.
    if (NetworkType.OFFLINE.equals(this.networkType)) {
      return this.stateName;
    }
    final String suffix = this.connected ? "_CONNECT" : "_OFFLINE";
    return this.stateName + suffix;
  }

  public String getSimOperator() {

    return this.simOperator;
  }

  /**
   * WIFI_HOT appears only when wifiHot is true, and any mobile generation other than 2G, 3G or 4G
   * falls to MOBILE_UNKNOWN.
   */
  private static String describeState(final NetworkStatus status) {
    final NetworkType type = status.getNetworkType();
    switch (type) {
      case WIFI: {
        return status.wifiHot.booleanValue() ? "WIFI_HOT" : "WIFI";
      }
      case MOBILE: {
        switch (status.generation) {
          case MOBILE_2G: {
            return "MOBILE_2G";
          }
          case MOBILE_3G: {
            return "MOBILE_3G";
          }
          case MOBILE_4G: {
            return "MOBILE_4G";
          }
          default: {
            return "MOBILE_UNKNOWN";
          }
        }
      }
      case OFFLINE: {
        return "OFFLINE";
      }
      default: {
        return "UNKNOWN";
      }
    }
  }

  /**
   * Starts as OFFLINE with an UNKNOWN generation and fills the snapshot step by step. It returns
   * early, with stateName set, whenever a service or the active network is missing, so every
   * returned snapshot has a state name.
   */
  public static NetworkStatus detect(final Context context) {

    final TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
            .getSystemService(Context.TELEPHONY_SERVICE);
    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    final NetworkStatus status = new NetworkStatus(NetworkType.OFFLINE, NetworkGeneration.UNKNOWN, null, null, null);

    // Without either service the snapshot stays OFFLINE, with no operator data.
    if (telephonyManager == null || connectivityManager == null) {
      status.stateName = describeState(status);
      return status;
    }

    status.simOperatorName = telephonyManager.getSimOperatorName();
    status.simOperator = telephonyManager.getSimOperator();
    // A null, empty or literal "null" SIM operator name is replaced by the name from
    // OperatorUtils.
    if (status.simOperatorName == null || status.simOperatorName.length() <= 0
            || status.simOperatorName.equals("null")) {
      status.simOperatorName = OperatorUtils.getOperatorName();
    }

    NetworkInfo networkInfo;
    // An exception from the connectivity query counts as no active network, so detect reports
    // OFFLINE instead of failing.
    try {
      networkInfo = connectivityManager.getActiveNetworkInfo();
    } catch (Exception exception) {
      networkInfo = null;
    }

    // An existing but unavailable network also counts as OFFLINE. connected keeps its default
    // true, but getDisplayName does not show it for OFFLINE.
    if (networkInfo == null || !networkInfo.isAvailable()) {
      status.stateName = describeState(status);
      return status;
    }

    final int networkType = networkInfo.getType();
    // Recorded for any available network, including one still connecting; getDisplayName turns it
    // into the _CONNECT or _OFFLINE suffix.
    status.connected = networkInfo.isConnected();

    if (networkType == ConnectivityManager.TYPE_MOBILE) {
      status.networkType = NetworkType.MOBILE;
      // The generation comes from the telephony network type, not from NetworkInfo.
      status.generation = generationFromType(telephonyManager.getNetworkType());
    } else if (networkType == ConnectivityManager.TYPE_WIFI) {
      final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

      if (wifiManager != null) {
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo != null) {
          final String ssid = wifiInfo.getSSID();
          // An empty SSID becomes null. The stored value keeps any surrounding quotes, which are
          // stripped only for the matcher call.
          status.wifiSsid = ((ssid == null || ssid.length() <= 0) ? null : ssid);
          final String ip = formatIp(wifiInfo.getIpAddress());

          if (wifiMatcher != null && ssid != null) {
            status.wifiHot = wifiMatcher.matches(ip, ssid.replace("\"", ""));
          }
        }
      }

      status.networkType = NetworkType.WIFI;
    } else {
      // Any other transport is reported as UNKNOWN rather than OFFLINE.
      status.networkType = NetworkType.UNKNOWN;
    }

    status.stateName = describeState(status);
    return status;
  }

  /**
   * The first call builds the cache from a fresh detection. Later calls re-detect only when the
   * cache reports expiry; otherwise they return the stored snapshot.
   */
  public static NetworkStatus getCurrent(final Context context) {

    if (pingCache == null) {
      pingCache = new NetworkCache(detect(context), true, 1000L);
    } else if (pingCache.isExpired()) {
      pingCache.update(detect(context));
    }

    return (NetworkStatus) pingCache.get();
  }

  /**
   * Follows the same rules as detect for the transport alone: a missing service, a failing query
   * or no available network give OFFLINE.
   */
  public static NetworkType queryNetworkType(final Context context) {

    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return NetworkType.OFFLINE;
    }

    NetworkInfo networkInfo;
    try {
      networkInfo = connectivityManager.getActiveNetworkInfo();
    } catch (Exception exception) {
      networkInfo = null;
    }

    if (networkInfo == null || !networkInfo.isAvailable()) {
      return NetworkType.OFFLINE;
    }

    final int type = networkInfo.getType();
    return (type == ConnectivityManager.TYPE_MOBILE) ? NetworkType.MOBILE
            : ((type == ConnectivityManager.TYPE_WIFI) ? NetworkType.WIFI : NetworkType.UNKNOWN);
  }

  /**
   * Grades connectivity in steps. If both availability flags are false, the result is Bad and
   * noNetwork is set. If only the first flag is true and the current generation may not be pinged,
   * the result is Bad with detail 2G3G. If pinging is turned off in the config, the result stays
   * Unknown. Otherwise every address is pinged and the best grade is kept. The finally block logs
   * and reports whatever was reached, even when an exception cuts the check short.
   */
  private static EvaluateDetail evaluate(final Context context) {

    Logger.info("NetworkStatus", "begin check ping!");

    PingStats bestStats = null;
    // Unknown has the highest ordinal, so the loop keeps the first reply graded Perfect, Passable
    // or Bad.
    PingResult overallResult = PingResult.Unknown;
    boolean noNetwork = false;
    String failureDetail = null;

    try {
      final Pair<Boolean, Boolean> availability = NetworkChecker.checkAvailability(context);

      if (!availability.first && !availability.second) {
        overallResult = PingResult.Bad;
        failureDetail = "no network";
        noNetwork = true;
      } else if (availability.first && !availability.second && !isPing3gAllowed(context)) {
        overallResult = PingResult.Bad;
        failureDetail = "2G3G";
      } else {
        if (!PingConfig.permit) {
          overallResult = PingResult.Unknown;
          failureDetail = "nopermit";
        } else {
          final String[] addresses = PingConfig.getAddresses();

          // only a result better than the current best replaces it
          for (final String address : addresses) {
            final PingStats stats = PingTool.ping(PingConfig.pingCount, address);
            final PingResult classified = PingResult.classify(stats);

            // A lower ordinal is a better grade, and on a tie the earlier address stays. Replies
            // graded Bad, Perfect, Passable leave Perfect with the second address's stats.
            if (classified.ordinal() < overallResult.ordinal()) {
              bestStats = stats;
              overallResult = classified;
            }
          }
        }

        // Also reached on the nopermit path. With no best stats, the earlier detail such as
        // nopermit is kept; otherwise the detail becomes the best reply's address.
        if (bestStats != null && !TextUtils.isEmpty(bestStats.address)) {
          failureDetail = bestStats.address;
        }
      }
    } catch (Exception exception) {
      // The grade stays at whatever it had reached, and noNetwork may already be true; only the
      // detail changes to the exception's message.
      failureDetail = exception.getMessage();
    } finally {
      Logger.info("NetworkStatus", "completed check ping, result:" + overallResult);
      PingConfig.reportResult(context, overallResult, bestStats, failureDetail);
    }

    // Built after the finally block, so a caught exception still yields a result object.
    return new EvaluateDetail(overallResult, bestStats, noNetwork);
  }

  public static NetworkGeneration queryGeneration(final Context context) {

    final TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
            .getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager == null) {
      return NetworkGeneration.UNKNOWN;
    }
    return generationFromType(telephonyManager.getNetworkType());
  }

  /**
   * 4G always allows pinging. 3G allows it only when ping_3g is configured true, and 2G or unknown
   * generations never do.
   */
  private static boolean isPing3gAllowed(final Context context) {

    final NetworkGeneration generation = queryGeneration(context);
    if (generation == NetworkGeneration.MOBILE_4G) {
      return true;
    }
    return generation == NetworkGeneration.MOBILE_3G && PingConfig.ping3g;
  }

  /**
   * Buckets telephony network type codes into generations. Any code not listed, including
   * NETWORK_TYPE_UNKNOWN, gives UNKNOWN.
   */
  public static NetworkGeneration generationFromType(final int type) {

    switch (type) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
      case TelephonyManager.NETWORK_TYPE_GSM:
        return NetworkGeneration.MOBILE_2G;
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
      case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
        return NetworkGeneration.MOBILE_3G;
      case TelephonyManager.NETWORK_TYPE_LTE:
      case TelephonyManager.NETWORK_TYPE_IWLAN:
      case 19:
        return NetworkGeneration.MOBILE_4G;
      default:
        return NetworkGeneration.UNKNOWN;
    }
  }

  /**
   * Turns the int from WifiInfo.getIpAddress into dotted form, lowest byte first, so 0x04030201
   * gives 1.2.3.4. Masking after the sign-extending shift keeps the top byte between 0 and 255.
   */
  private static String formatIp(final int value) {

    return (value & 0xFF) + "." + (value >> 8 & 0xFF) + "." + (value >> 16 & 0xFF) + "."
            + (value >> 24 & 0xFF);
  }

  static {
    networkReceiver = new EvaluateNowReceiver();
    wifiMatcher = null;
  }

  /**
   * UNKNOWN is an available network of another transport; OFFLINE means no available active
   * network.
   */
  public enum NetworkType {
    UNKNOWN(0),
    OFFLINE(1),
    WIFI(2),
    MOBILE(3);

    private int code;
    private static final SparseArray<NetworkType> codeMap = new SparseArray<NetworkType>();

    static {
      final NetworkType[] values = values();
      for (final NetworkType networkType : values) {
        NetworkType.codeMap.put(networkType.code, networkType);
      }
    }

    private NetworkType(final int code) {

      this.code = code;
    }

    public int getCode() {

      return this.code;
    }
  }

  /**
   * The cellular generation as bucketed by generationFromType. UNKNOWN also covers Wi-Fi snapshots
   * and a missing telephony service.
   */
  public enum NetworkGeneration {
    UNKNOWN(0),
    MOBILE_2G(1),
    MOBILE_3G(2),
    MOBILE_4G(3);

    private int code;
    private static final SparseArray<NetworkGeneration> codeMap = new SparseArray<NetworkGeneration>();

    static {
      final NetworkGeneration[] values = values();
      for (final NetworkGeneration networkGeneration : values) {
        NetworkGeneration.codeMap.put(networkGeneration.code, networkGeneration);
      }
    }

    NetworkGeneration(final int code) {

      this.code = code;
    }

    public int getCode() {

      return this.code;
    }
  }

  /**
   * Ping settings read once, when the class is first used, from the ping_addresses config JSON;
   * any key that is absent keeps its default. Because the parse exception is caught silently, a
   * failure part way keeps the values already assigned and the defaults for the rest.
   */
  public static class PingConfig {

    /**
     * False unless the config enables it. evaluate then pings nothing and reports Unknown with
     * detail nopermit.
     */
    private static boolean permit = false;
    private static boolean loopPermit = false;
    /**
     * The number of pings sent to each address, passed to PingTool.ping.
     */
    private static int pingCount = 5;
    private static int pingTimer = 5;
    /**
     * Together with the three fields below, these are the receive-rate floors and average-time
     * limits that classify applies. Times must be strictly below a limit to earn that grade.
     */
    private static float recvPerfectRate = 0.75f;
    private static float recvPassableRate = 0.5f;
    private static int avgTimePerfect = 100;
    private static int avgTimePassable = 300;
    private static boolean ping3g = false;
    private static String[] addresses;
    static final String[] defaultAddresses;

    static {
      final String acfJson = ConfigAccess.getString(AppContext.get(), "ping_addresses");
      if (!TextUtils.isEmpty(acfJson)) {
        try {
          final JSONObject json = new JSONObject(acfJson);
          PingConfig.permit = (json.has("permit") ? json.getBoolean("permit") : false);
          PingConfig.loopPermit = (json.has("loop_permit") ? json.getBoolean("loop_permit") : false);
          PingConfig.pingCount = (json.has("ping_count") ? json.getInt("ping_count") : 5);
          PingConfig.pingTimer = (json.has("ping_timer") ? json.getInt("ping_timer") : 5);
          PingConfig.recvPerfectRate = (json.has("recv_pp_perfect") ? ((float) json.getDouble("recv_pp_perfect"))
                  : 0.75f);
          PingConfig.recvPassableRate = (json.has("recv_pp_passable")
                  ? ((float) json.getDouble("recv_pp_passable"))
                  : 0.5f);
          PingConfig.avgTimePerfect = (json.has("avg_time_perfect") ? json.getInt("avg_time_perfect") : 100);
          PingConfig.avgTimePassable = (json.has("avg_time_passable") ? json.getInt("avg_time_passable") : 300);
          PingConfig.ping3g = (json.has("ping_3g") ? json.getBoolean("ping_3g") : false);
          // Addresses are read only when pinging is permitted, because evaluate asks for them only
          // in that case.
          if (PingConfig.permit && json.has("address")) {
            final JSONArray array = json.getJSONArray("address");
            PingConfig.addresses = new String[array.length()];
            for (int i = 0; i < array.length(); ++i) {
              PingConfig.addresses[i] = array.getString(i);
            }
          }
        } catch (Exception ex) {
        }
      }
      defaultAddresses = new String[] {
              "ping.server.example"
      };
    }

    /**
     * Returns the configured list when it is non-empty and the built-in single default otherwise,
     * so the ping loop always has at least one address.
     */
    static String[] getAddresses() {
      if (PingConfig.addresses != null && PingConfig.addresses.length > 0) {
        return PingConfig.addresses;
      }
      return PingConfig.defaultAddresses;
    }

    static void reportResult(final Context context, final PingResult result, final PingStats stats,
                             final String errorMsg) {
    }
  }

  /**
   * The result of one evaluation, flattened: the grade, the best reply's receive rate and average
   * time, and whether no network was found.
   */
  public static class EvaluateDetail {

    public PingResult result;
    public float recvRate;
    public int roundTrip;
    public boolean noNetwork;

    EvaluateDetail(final PingResult result, final PingStats stats,
                   final boolean noNetwork) {

      this.result = result;
      // 0 when there are no stats.
      this.recvRate = ((stats != null) ? stats.recvRate : 0.0f);
      // -1 marks that there are no stats; the int cast drops any fraction of the average time.
      this.roundTrip = ((stats != null) ? ((int) stats.avgTime) : -1);
      this.noNetwork = noNetwork;
    }

    @Override
    public String toString() {

      return "EvaluateDetail{result=" + this.result + ", revcPercent=" + this.recvRate
              + ", roundTrip=" + this.roundTrip + "}";
    }
  }

  /**
   * Holds the latest evaluation behind the refreshed flag. cachedResult starts as an Unknown
   * result without stats, so it is non-null before the first refresh.
   */
  private static class StateHolder {

    private static ServiceState currentState;
    private static EvaluateDetail cachedResult;
    private static Object lock;
    private static AtomicBoolean refreshed;

    static {
      currentState = ServiceState.Stop;
      cachedResult = new EvaluateDetail(PingResult.Unknown, null, false);
      lock = new Object();
      refreshed = new AtomicBoolean(false);
    }

    private enum ServiceState {
      Running,
      Stop,
      Pause
    }
  }

  /**
   * Ordered from best to worst with Unknown last; evaluate depends on this order when it compares
   * ordinals.
   */
  public enum PingResult {
    Perfect,
    Passable,
    Bad,
    Unknown;

    /**
     * No valid reply, or a receive rate of zero, gives Unknown. At or above the perfect rate, the
     * time decides between Perfect, Passable and Bad. Between the passable and perfect rates the
     * best grade is Passable, and below the passable rate the grade is always Bad. With the
     * defaults, rate 0.8 and time 250 give Passable, rate 0.6 and time 90 also give Passable, and
     * rate 0.4 gives Bad.
     */
    static PingResult classify(final PingStats gStats) {

      if (!gStats.valid || Float.compare(gStats.recvRate, 0.0f) <= 0) {
        return PingResult.Unknown;
      }
      if (Float.compare(gStats.recvRate, PingConfig.recvPerfectRate) >= 0) {
        if (gStats.avgTime < PingConfig.avgTimePerfect) {
          return PingResult.Perfect;
        }
        if (gStats.avgTime < PingConfig.avgTimePassable) {
          return PingResult.Passable;
        }
        return PingResult.Bad;
      } else {
        if (Float.compare(gStats.recvRate, PingConfig.recvPassableRate) >= 0) {
          if (gStats.avgTime < PingConfig.avgTimePassable) {
            return PingResult.Passable;
          }
          return PingResult.Bad;
        }
        return PingResult.Bad;
      }
    }
  }

  /**
   * Decides from the Wi-Fi IP and the SSID with quotes removed whether the connection counts as a
   * hotspot; the answer becomes wifiHot.
   */
  public interface WifiMatcher {
    boolean matches(String ip, String ssid);
  }
}
