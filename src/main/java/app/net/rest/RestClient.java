/*
 * Sends an ApiRequest over HTTP and turns the reply into an HttpResponse holding parsed JSON.
 * execute checks connectivity, logs the request, sends a GET or POST through HttpClient, accepts
 * only status 200, and parses the body as a JSON object. Every failure leaves as a RestException
 * whose code names the kind: 10007 no network, 10010 unsupported method, the HTTP status itself
 * for non-200 replies, 10004 JSON errors, 10008 socket timeout, 10005 other I/O errors and 10006
 * anything else.
 */
package app.net.rest;

import app.assertion.Logger;
import app.network.http.HttpClient;
import app.network.http.NetResponse;
import app.net.rest.model.ApiRequest;
import app.net.rest.model.HttpResponse;
import app.task.text.StringFormatter;
import app.util.PayResultUrlUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
  private HttpResponse execute(ApiRequest request) throws Exception {
    // fails fast when the network is not available
    if (!PayResultUrlUtils.isNetworkAvailable()) {
      // Thrown before the try block, so it is neither logged nor rewrapped by the catches below.
      throw new RestException(10007, "No network, please check your network settings.");
    }

    try {
      Logger.i("SPRestClient",
               "Request: url=" + request.getUrl() + " method=" + request.getHttpMethod()
                   + "\n\t\t headers=" + request.getHeaders().toString()
                   + "\n\t\t params=" + request.getParams().toString());

      NetResponse response = null;
      // The method match ignores case, so "get" or "Post" work; any other verb falls through to
      // code 10010.
      if (request.getHttpMethod().equalsIgnoreCase("GET")) {
        response = HttpClient
            .get(request.getUrl(), request.getHeaders(), request.getParams(), request.getConnectTimeout(), request.getReadTimeout());
      } else if (request.getHttpMethod().equalsIgnoreCase("POST")) {
        // JSON is the default body format; a caller overrides it only with the exact key
        // "Content-Type", since ApiRequest keeps headers in a HashMap and the lookup is case
        // sensitive.
        String contentType = "application/json";
        Map<String, String> headers = request.getHeaders();
        if (headers.containsKey("Content-Type")) {
          contentType = headers.get("Content-Type");
        }
        byte[] postBody = null;
        // Form body joins key=value pairs with "&" in the map's iteration order, values URL
        // encoded; e.g. {a=1, b=x+} gives "a=1&b=x%2B". A null value would throw here, but addParam
        // stores null as "".
        if (contentType.contains("x-www-form-urlencoded")) {
          StringBuilder buf = new StringBuilder();
          Set<Map.Entry<String, Object>> entries = request.getParams().entrySet();
          for (Map.Entry<String, Object> entry : entries) {
            if (buf.length() != 0) {
              buf.append("&");
            }
            buf.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
          }
          postBody = buf.toString().getBytes();
        } else {
          // Otherwise the whole params map, including the default device and version params, is
          // sent as one JSON object.
          JSONObject json = new JSONObject(request.getParams());
          postBody = json.toString().getBytes();
        }
        response = HttpClient.post(request.getUrl(), request.getHeaders(), postBody, request.getConnectTimeout(), request.getReadTimeout());
      } else {
        throw new RestException(10010, "protocol method doesn't support. " + request.getHttpMethod());
      }

      int statusCode = response.getStatusCode();
      // Only exactly 200 counts as success; e.g. a 204 reply throws with code 204 and message
      // "Http status code: 204".
      if (statusCode != 200) {
        throw new RestException(statusCode, StringFormatter.format("Http status code: %d", statusCode));
      }
      String respBody = response.getBody();
      Logger.d("SPRestClient", "Response " + request.getLogUrl() + " \n\t\t" + respBody);
      // A body that is not a JSON object, e.g. a JSON array or an empty string, throws
      // JSONException here and ends as code 10004.
      JSONObject result = new JSONObject(response.getBody());
      HttpResponse response_data = new HttpResponse(statusCode);
      response_data.setData(result);
      return response_data;
    } catch (RestException e) {
      throw e;
    } catch (JSONException e) {
      Logger.e("SPRestClient",
               "url: %s%s* error : params or result *build* error; params : %s ; detail : %s",
               request.getUrl(),
               request.getPath(),
               request.getParams().toString(),
               e);
      throw new RestException(10004, e);
    } catch (IOException e) {
      Logger.e("SPRestClient",
               "url: %s%s* io error : params or result *build* error; params : %s ; detail : %s",
               request.getUrl(),
               request.getPath(),
               request.getParams().toString(),
               e);
      // SocketTimeoutException is a subclass of IOException, so it has to be picked out here;
      // RequestTask routes code 10008 to the timeout hook.
      if (e instanceof SocketTimeoutException) {
        throw new RestException(10008, "Network connection timeout", e);
      } else {
        throw new RestException(10005, e);
      }
    } catch (Exception e) {
      Logger.e("SPRestClient",
               "url: %s%s* unknown error : params or result *build* error; params : %s ; detail : %s",
               request.getUrl(),
               request.getPath(),
               request.getParams().toString(),
               e);
      throw new RestException(10006, e);
    }
  }

  /**
   * Public entry point; it only delegates to execute, which does all the work.
   */
  public HttpResponse request(ApiRequest<?> request) throws Exception {
    return execute(request);
  }

}
