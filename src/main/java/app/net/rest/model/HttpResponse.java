/*
 * Result of a successful RestClient call: the HTTP status, which is 200 whenever RestClient builds
 * it, plus the reply body parsed as a JSON object.
 */
package app.net.rest.model;

import org.json.JSONObject;

public class HttpResponse {

  private int httpStatus;

  private JSONObject data;

  public HttpResponse(int httpStatus) {
    this.httpStatus = httpStatus;
  }

  public JSONObject getData() {
    return data;
  }

  @Override
  public String toString() {
    return "httpStatus=" + httpStatus + ", data=" + data.toString();
  }

  public void setData(JSONObject data) {
    this.data = data;
  }
}
