/*
 * Turns calls on an annotated service interface into HTTP requests and turns the replies into
 * typed objects. invoke reads the parameter, host, URL and verb annotations into a GameRequest.
 * httpConnection merges default parameters, runs the request on the shared common-HTTP client and
 * rejects non-200 codes. Gson then converts the reply text to the method's generic return type.
 * Each call that reaches the request is timed and sent as an analytics event named after the last
 * path segment of the function. In debug builds, malformed annotations are logged and passed to
 * the error reporter on a background task.
 */
package com.talnero.common.httpInterface;

import app.network.NetworkChecker;
import sdk.base.util.context.AppContext;
import app.assertion.Logger;
import sdk.base.util.report.ErrorReporter;
import app.task.TaskHelper;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.talnero.analytics.Stats;
import com.talnero.analytics.StatsFormatter;
import com.talnero.analytics.collectors.ServiceCollector;
import com.talnero.common.netcore.AHost;
import com.talnero.common.netcore.EMethod;
import com.talnero.common.netcore.GET;
import com.talnero.common.netcore.GameClientManager;
import com.talnero.common.netcore.GameException;
import com.talnero.common.netcore.GameRequest;
import com.talnero.common.netcore.GameResponse;
import com.talnero.common.netcore.IHost;
import com.talnero.common.netcore.POST;
import com.talnero.common.netcore.Param;
import com.talnero.common.netcore.Url;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbsHttpInterface implements InvocationHandler {
	/**
	 * Bucket bounds in seconds for StatsFormatter.formatDuration; the millisecond duration is
	 * divided by 1000 first, so 1,250 ms is formatted as 1.25 against these bounds.
	 */
	private static final float[] REQ_DURATIONS = new float[] { 0.1f, 0.2f, 0.5f, 0.8f, 1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f,
			4.0f,
			4.5f, 5.0f, 6.0f, 7.0f, 8.0f, 9.0f, 10.0f, 12.0f, 15.0f };
	private final String TAG;
	/**
	 * Client for the common-HTTP type, fetched once in the constructor and used for every request
	 * this instance sends.
	 */
	private GameClientManager mClientManager;

	public AbsHttpInterface() {
		TAG = "AbsHttpInterface";
		mClientManager = GameClientManager.getInstance(GameClientManager.CLIENT_TYPE_COMMON_HTTP);
	}

	private void collectConnectionResult(String path, Exception exception, long duration) {
		String tmpPath = path;
		// Only the last segment names the event: "user/get-info" becomes "get-info", and with
		// hyphens removed below the event is "gameconn_getinfo"; a path without "/" is used whole.
		String[] pathStrings = tmpPath.split("/");
		if (pathStrings.length > 1) {
			tmpPath = pathStrings[pathStrings.length - 1];
		}
		try {
			// Any exception while building or sending the event is logged and swallowed here, so
			// reporting does not change the request's outcome.
			Pair<Boolean, Boolean> networkStatus = NetworkChecker.getNetworkStatus(AppContext.getContext());
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("result", exception == null ? "success" : "failed");
			params.put("network", StatsFormatter.formatNetwork(networkStatus));
			// msg and exception are null on success, which LinkedHashMap accepts; exception
			// records the cause's simple class name when there is a cause, else the exception's
			// own.
			params.put("msg", exception == null ? null : exception.getMessage());
			params.put("duration", StatsFormatter.formatDuration(duration / 1000f, REQ_DURATIONS));
			params.put("exception",
					exception == null ? null : (exception.getCause() != null ? exception.getCause() : exception).getClass().getSimpleName());
			params.put("duration_ex", String.valueOf(duration));
			Stats.onSpecialEvent(AppContext.getContext(), "gameconn_" + tmpPath.replaceAll("-", ""), params, ServiceCollector.class);
			Logger.d(TAG, "collectConnectionResult:" + params);

		} catch (Exception e) {
			Logger.e(TAG, "collectConnectionResult failed", e);
		}
	}

	/**
	 * Overlays params on the default device and app parameters, executes the request and returns
	 * the raw result data; any code other than 200 becomes a GameException carrying the response's
	 * code and error message.
	 */
	protected Object httpConnection(GameRequest request, Map<String, String> params) throws GameException {
		try {
			request.setParams(ParamsHelper.getDefaultParams(params));
			GameResponse response = mClientManager.execute(request);
			int resultCode = response.getResultCode();
			// A 500 is also sent to the error reporter, only in debug builds and on a background
			// task; it then falls through to the non-200 check below and is still thrown.
			if (Logger.isDebugEnabled() && resultCode == GameException.CODE_500_ERROR) {
				Logger.e(TAG, " is " + request.getFunction() + ", err = 500");
				TaskHelper.submit(new TaskHelper.SimpleTask() {
					@Override
					public void callback(Exception e) {
						ErrorReporter.report("SERVER ERR(500): " + request.getFunction(), 1);
					}
				});

			}
			if (resultCode != GameException.CODE_200_OK) {
				Logger.e(TAG, " is " + request.getFunction() + ", err = " + resultCode);
				GameException exception = new GameException(response.getResultCode(), "resultCode is not 200! resultCode = "
						+ resultCode + " errorMsg : " + response.getErrorMsg());
				exception.setErrorMsg(response.getErrorMsg());
				throw exception;
			}
			return response.getResultData();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Runs for every call on a proxy built over this handler; returns null for void methods and
	 * empty replies, otherwise the parsed object, and throws GameException for non-200 codes and
	 * unparseable JSON.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	public Object invoke(Object proxy, Method method, Object[] args) throws GameException {

		Object result = null;
		GameException exception = null;
		String functionName = null;
		GameRequest request = new GameRequest();

		//获取请求参数
		Map<String, String> paramsMap = null;
		// The index advances once per parameter, whatever marks it carries, so it follows args.
		Annotation[][] methodParamsAnnotations = method.getParameterAnnotations();
		if (methodParamsAnnotations != null) {
			// Only @Param arguments with a non-empty name and a non-null value go in, each as
			// toString(); a parameter with no annotations adds nothing, and a repeated name keeps
			// the later argument.
			paramsMap = new HashMap<String, String>();
			int index = 0;
			for (Annotation[] annotations : methodParamsAnnotations) {
				for (Annotation annotation : annotations) {
					if (annotation instanceof Param) {
						String paramName = ((Param) annotation).value();
						if (!TextUtils.isEmpty(paramName) && args != null && index < args.length && args[index] != null) {
							paramsMap.put(paramName, args[index].toString());
						}
					} else {
						// Any annotation other than Param is treated as an error, reported in
						// debug builds only; that annotation adds nothing to the map.
						if (Logger.isDebugEnabled()) {
							Logger.e(TAG, "Param annotation is null");
							TaskHelper.submit(new TaskHelper.SimpleTask() {
								@Override
								public void callback(Exception e) {
									ErrorReporter.report(" Param Annotation is  null", 1);
								}
							});

						}
					}
				}
				index++;
			}
		}

		//获取接口host
		AHost hostAnnotation = method.getDeclaringClass().getAnnotation(AHost.class);

		// Only debug builds report a missing AHost; the next line still reads hostAnnotation.host() in
		// every build.
		if (Logger.isDebugEnabled() && hostAnnotation == null) {
			Logger.e(TAG, "iHosst annotation is null");
			TaskHelper.submit(new TaskHelper.SimpleTask() {
				@Override
				public void callback(Exception e) {
					ErrorReporter.report("iHosst annotation is null", 1);
				}
			});
		}
		Class<? extends IHost> hostClass = hostAnnotation.host();
		if (hostClass != null) {
			IHost host = null;
			try {
				// If the host class cannot be instantiated, host stays null and that null is still
				// set on the request.
				host = hostClass.newInstance();
			} catch (Exception hostException) {
				if (Logger.isDebugEnabled()) {
					Logger.e(TAG, "IHost newInstance is fail");
					TaskHelper.submit(new TaskHelper.SimpleTask() {
						@Override
						public void callback(Exception e) {
							ErrorReporter.report("IHost newInstance is fail", 1);
						}
					});
				}
			}
			request.setHost(host);
		}

		Url urlAnnotation = method.getAnnotation(Url.class);
		if (urlAnnotation == null || TextUtils.isEmpty(urlAnnotation.method())) {
			if (Logger.isDebugEnabled()) {
				Logger.e(TAG, "Url Annotation is null");
				TaskHelper.submit(new TaskHelper.SimpleTask() {
					@Override
					public void callback(Exception e) {
						ErrorReporter.report("Url Annotation is null", 1);

					}
				});
			}
		}
		// The function name also becomes the analytics event name in the finally block below.
		functionName = urlAnnotation.method();
		request.setFunction(functionName);

		GET getMethod = method.getAnnotation(GET.class);
		POST postMethod = method.getAnnotation(POST.class);
		if (getMethod == null && postMethod == null) {
			if (Logger.isDebugEnabled()) {
				Logger.e(TAG, "get and post Annotationis null");
				TaskHelper.submit(new TaskHelper.SimpleTask() {
					@Override
					public void callback(Exception e) {
						ErrorReporter.report("get and post Annotation  is null", 1);
					}
				});
			}
		}
		// GET wins when both annotations are present; with neither, no method is set on the
		// request.
		if (getMethod != null) {
			request.setEMethod(EMethod.GET);
		} else if (postMethod != null) {
			request.setEMethod(EMethod.POST);
		}
		// The generic type keeps its type arguments, so a method returning List<Item> is parsed as
		// a list of Item.
		Type returnType = method.getGenericReturnType();

		long startTime = System.currentTimeMillis();
		try {
			result = httpConnection(request, paramsMap);
			// 无返回内容或返回类型为void时不解析
			if (result == null || TextUtils.isEmpty(result.toString()) || returnType == null
					|| "void".equals(returnType.toString())) {
				return null;
			}
			Gson gson = new Gson();
			try {
				result = gson.fromJson(result.toString(), returnType);
			} catch (Exception e) {
				// Assigning exception before throwing makes the finally block report the parse
				// failure.
				exception = new GameException(GameException.CODE_CLIENT_JSON_PARSING, "Gson Automatic parsing is error");
				throw exception;
			}
			return result;
		} catch (GameException ex) {
			// Only GameException is stored for the report; the finally block runs whether the call
			// returned or threw.
			exception = ex;
			throw exception;
		} finally {
			// The measured duration covers both the network call and the JSON parsing.
			collectConnectionResult(functionName, exception, System.currentTimeMillis() - startTime);
		}
	}
}
