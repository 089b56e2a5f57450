/*
 * Base for one REST call: a subclass supplies the path and HTTP method, while this class holds
 * headers, params, timeouts and the callback. The constructor seeds common device and version
 * params and sets both timeouts to 15000 ms. start submits a RequestTask that runs the request in
 * the background, and RequestTask reports the outcome through the protected on* hooks, which
 * forward to the CallbackAdapter. parseResponse turns the reply JSON into the result model.
 */
package app.net.rest.model;

import app.task.TaskHelper;
import app.task2.BaseTask;
import app.task.HexUtils;
import app.pay.config.BuildTypeHolder;
import app.pay.config.HostType;
import app.core.AppContext;
import app.core.Instantiator;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * the basic class for all rest request
 *
 * @param <T> The representation of Request result's Java model class
 */

public abstract class ApiRequest<T extends ApiResult> {
  protected CallbackAdapter listener;
  /**
   * The first type argument of the subclass's generic superclass, read by reflection in the
   * constructor.
   */
  protected Type responseType;
  private BaseTask task;
  private Context context;
  private Class<T> modelClass;
  private int readTimeout;
  private int connectTimeout;
  private Map<String, String> headers;
  private Map<String, Object> params;
  private int apiVersion;
  private String defaultHttpMethod;
  private final int defaultConnectTimeout = 15000;
  private final int defaultReadTimeout = 15000;
  private final int defaultRetryCount = 1;

  /**
   * Order matters: apiVersion is set before initDefaults so the api_version param reads "1", and
   * both maps must exist before any param is added.
   */
  @SuppressWarnings("unchecked") public ApiRequest(Class<T> clazz) {
    this.headers = new HashMap<String, String>();
    this.params = new HashMap<String, Object>();
    this.apiVersion = 1;
    this.defaultHttpMethod = "GET";
    this.modelClass = clazz;

    initDefaults();
    setConnectTimeout(defaultConnectTimeout);
    setReadTimeout(defaultReadTimeout);

    // Requires the concrete class to extend a parameterized type directly, e.g. class X extends
    // ApiRequest<Foo>; if its superclass is not parameterized, getGenericSuperclass returns a
    // plain Class and this cast throws ClassCastException.
    final Type genType = getClass().getGenericSuperclass();
    this.responseType = ((ParameterizedType)genType).getActualTypeArguments()[0];
  }

  private void initDefaults() {
    // Screen size and app version come from the app-wide context, not from the context passed to
    // start, so AppContext must be set before any request is constructed.
    int screenWidth = HexUtils.getScreenWidth(AppContext.get());
    int screenHeight = HexUtils.getScreenHeight(AppContext.get());

    addParam("api_version", "" + this.apiVersion);
    // Put directly because these values are never null; a later addParam with the same key
    // overwrites them.
    params.put("os_type", "android");
    params.put("os_version", "" + android.os.Build.VERSION.SDK_INT);
    params.put("app_version", "" + HexUtils.getAppVersion(AppContext.get()));
    params.put("sdk_version", "10171");
    params.put("screen_width", "" + screenWidth);
    params.put("screen_height", "" + screenHeight);

  }

  public Map<String, String> getHeaders() {
    return this.headers;
  }

  public Map<String, Object> getParams() {
    return this.params;
  }

  protected void onDealError(Exception e, Context context, ApiResult apiResult) {
    if (listener != null) {
      listener.onDealError(e, context, apiResult);
    }
  }

  public int getConnectTimeout() {
    return this.connectTimeout;
  }

  public int getReadTimeout() {
    return this.readTimeout;
  }

  /**
   * The base URL depends on getHostType, which subclasses may override; the path is appended right
   * after it with no separator added.
   */
  public String getUrl() {
    return BuildTypeHolder.getUrl(getHostType()) + getPath();
  }

  /**
   * RestClient uses this for its response log line; by default it equals getUrl, and a subclass
   * can override it to log something else.
   */
  public String getLogUrl() {
    return this.getUrl();
  }

  protected HostType getHostType() {
    return HostType.GateWay;
  }

  public abstract String getPath();

  public abstract String getHttpMethod();

  public void addHeader(String k, String v) {
    this.headers.put(k, v);
  }

  public void setReadTimeout(int millis) {
    this.readTimeout = millis;
  }

  protected void onOtherError(Exception e, Context context, ApiResult apiResult) {
    if (listener != null) {
      listener.onOtherError(e, context, apiResult);
    }
  }

  public void addParam(String k, Object v) {
    // Null becomes "" so values added here are never null when RestClient's form encoding calls
    // toString on them.
    if (v == null) {
      this.params.put(k, "");
    } else {
      this.params.put(k, v);
    }
  }

  protected void onNoNetwork(Exception e, Context context, ApiResult apiResult) {
    if (listener != null) {
      listener.onNoNetwork(e, context, apiResult);
    }
  }

  public void setConnectTimeout(int millis) {
    this.connectTimeout = millis;
  }

  @SuppressWarnings("unchecked") public T parseResponse(JSONObject json) throws Exception {
    // On a parse error the same instance is reparsed from a fixed error object, so the caller gets
    // a result with bizCode "10004" instead of an exception; only a failure in creating the
    // instance or in that fallback parse propagates.
    ApiResult apiResult = (ApiResult)Instantiator.create(modelClass, null);
    try {
      apiResult.parse(json);
      return (T)apiResult;
    } catch (Exception e) {
      e.printStackTrace();
      String error = "{\"bizCode\":\"10004\",\"message\":\"The format of data is error." + "\"}";
      apiResult.parse(new JSONObject(error));
      return (T)apiResult;
    }
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setListener(CallbackAdapter listener) {
    // Links the adapter back to this request before storing it; passing null just clears the
    // callback.
    if (listener != null) {
      listener.setApiRequest(this);
    }
    this.listener = listener;
  }

  public void start(Context context) {
    if (task != null) {
      // 将上次的提交cancel掉
      task.cancel(true);
    }
    // This request is passed both as the owner, whose hooks RequestTask calls, and as the request
    // the task runs.
    task = new RequestTask(this, context, this);
    TaskHelper.submit(task);
  }

  protected void onTimeout(Exception e, Context context, ApiResult apiResult) {
    if (listener != null) {
      listener.onTimeout(e, context, apiResult);
    }
  }
}
