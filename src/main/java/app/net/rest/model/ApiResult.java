/*
 * Base result model holding bizCode, message and displayMsg, filled by parse from the reply JSON
 * and written back out as JSON by toString.
 */
package app.net.rest.model;

import app.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the basic class for all result's model
 */
public class ApiResult {
  private String bizCode;
  private String message;
  private String displayMsg;

  public String getBizCode() {
    return this.bizCode;
  }

  @Override
  public String toString() {
    return new JsonUtils.JsonBuilder().put("bizCode", this.bizCode).put("message", this.message).put("displayMsg", this.displayMsg).toJsonString();
  }

  public void parse(JSONObject json) throws JSONException {
    // optString yields "" for a missing key, so after parse bizCode is non-null and RequestTask's
    // bizCode branch can run.
    this.bizCode = json.optString("bizCode");
    this.message = json.optString("message");
    this.displayMsg = json.optString("displayMsg");
  }
}
