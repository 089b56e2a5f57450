/*
 * Sends GameRequests through the app HttpClient and turns JSON replies into GameResponses.
 * handleExecute picks doGet or doPost by request method and asks the request's IHost for the base
 * URL each time; both build the URL as host plus the function name with underscores turned into
 * slashes. A 200 HTTP reply is parsed for its code, msg and timestamp fields, while other
 * statuses, JSON errors and other failures become GameExceptions. IOExceptions are retried by
 * recursion, with the attempt count kept on the request itself.
 */
package com.talnero.common.netcore;

import app.assertion.Logger;
import app.network.http.HttpClient;
import app.network.http.NetResponse;
import app.core.common.utils.text.StringFormatter;

import android.text.TextUtils;

import com.talnero.common.httpInterface.ParamsHelper;
import com.talnero.logindialog.utils.GameSettingsStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMobileClient implements IGameHttpClient {
    /**
     * Connect and read timeouts passed to every HttpClient.request call.
     */
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 15000;
    public static final long CONNECT_RECRYCNT_TIMEOUT = 10000;
    private static final String TAG = "GameMobileClient";
    /**
     * Highest attempt count that may still retry; since a request's count starts at 1, one call
     * makes at most four attempts before CODE_NETWORK_ERROR.
     */
    private static final int RETRYCNT = 3;

    /**
     * Maps a function name to a URL path, e.g. "user_login" becomes "user/login"; a null function
     * throws NullPointerException, which doGet and doPost wrap as CODE_CLIENT_ERROR.
     */
    private static String convertFunction(String function) {
        return function.replace("_", "/");
    }

    /**
     * Passes the params map unchanged with an empty header map, so, unlike doPost, no
     * Authorization or content-type header is sent.
     */
    private GameResponse doGet(String host, GameRequest request) throws GameException {
        JSONObject resultjson;
        int code;
        NetResponse result;
        int httpCode;
        String resultString;

        try {
            String url = StringFormatter.format("%s/%s", host, convertFunction(request.getFunction()));
            Map<String, String> params = request.getParams();
            String paramInfo = params == null ? null : params.toString();
            Logger.debug(TAG, "GET request " + request.getFunction()
                    + ", " + url + "\uff0c params:" + paramInfo);

            result = HttpClient.request("api", url, new HashMap<String, String>(), params,
                    CONNECT_TIMEOUT, READ_TIMEOUT);

            httpCode = result.getStatusCode();
            // Any non-200 status is thrown as GameHttpException; it is not an IOException, so it
            // is not retried and reaches the caller with its status.
            if (httpCode != GameException.CODE_200_OK) {
                throw new GameException.GameHttpException(httpCode,
                        StringFormatter.format("Http status code: %d", httpCode));

            } else {
                resultString = result.getBody();
                Logger.debug(TAG, "GET response " + request.getFunction()
                        + ", " + resultString);

                // A non-JSON body throws JSONException here and ends as CODE_CLIENT_JSON_ERROR; a
                // missing code field becomes CODE_UNKNOWN_ERROR rather than an exception, while a
                // non-numeric one throws.
                resultjson = new JSONObject(resultString);
                if (resultjson.has("code")) {
                    code = resultjson.getInt("code");
                } else {
                    code = GameException.CODE_UNKNOWN_ERROR;
                }

                // optLong yields 0 when timestamp is absent.
                long timestamp = resultjson.optLong("timestamp");
                GameResponse response = new GameResponse(httpCode, code);
                response.setTimestamp(timestamp);

                // Only a body code of 200 stores the whole raw body as result data; e.g.
                // {"code":4301,"msg":"bad"} gives result code 4301, errorMsg "bad" and null data,
                // returned to the caller rather than thrown.
                if (code == GameException.CODE_200_OK) {
                    response.setResultData(resultString);
                } else {
                    response.setErrorMsg(resultjson.has("msg") ? resultjson.getString("msg") : null);
                }
                return response;
            }
        } catch (JSONException e) {
            Logger.error(TAG, "gateway *%s* error : params or result *build* error; params : %s ; detail : %s", request.getFunction(), String.valueOf(request.getParams()), e);
            throw new GameException(GameException.CODE_CLIENT_JSON_ERROR, e);
        } catch (IOException ioe) {
            // The count lives on the request and starts at 1: failures at counts 1, 2 and 3 retry
            // and the one at 4 throws, so a reused request keeps the retries it already spent.
            if (request.getmEofRetryCnt() > RETRYCNT) {
                throw new GameException(GameException.CODE_NETWORK_ERROR, ioe);
            }
            Logger.error(TAG, "EOFException and retry post!");

            try {
                // Back-off grows linearly in milliseconds: 1, 3 and 5 ms before the second, third
                // and fourth attempts.
                Thread.sleep((request.getmEofRetryCnt() - 1) * 2 + 1);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                throw new GameException(GameException.CODE_NETWORK_ERROR, ioe);
            } finally {
                // Runs even when the sleep is interrupted, so the count advances before either the
                // retry or the thrown error.
                request.setmEofRetryCnt(request.getmEofRetryCnt() + 1);
            }

            // Recursion repeats the whole request, including URL building and logging.
            return doGet(host, request);

        } catch (GameException.GameHttpException e) {
            // Rethrown as is; otherwise the generic Exception clause below would rewrap it as
            // CODE_CLIENT_ERROR and lose its HTTP status type.
            throw e;
        } catch (Exception e) {
            Logger.error(TAG,
                    "gateway *%s* unknown error : params or result *build* error; params : %s ; detail : %s",
                    request.getFunction(), String.valueOf(request.getParams()), e);
            // Catches runtime failures such as a null function or params that break logging, so
            // callers see only GameException.
            throw new GameException(GameException.CODE_CLIENT_ERROR, e);
        }
    }

    /**
     * Serializes params through ParamsHelper.getBodyMaps into a JSON-typed body and, when
     * GameSettingsStore has a non-empty valid token, adds a Bearer Authorization header; reply
     * parsing, error mapping and retry match doGet.
     */
    private GameResponse doPost(String host, GameRequest request) throws GameException {
        JSONObject resultjson;
        int code;
        NetResponse result;
        int httpCode;
        String resultString;

        try {
            String url = StringFormatter.format("%s/%s", host, convertFunction(request.getFunction()));

            String paramsString = ParamsHelper.getBodyMaps(request.getParams());

            Map<String, String> header = new HashMap<String, String>();
            header.put("Content-Type", "application/json");
            header.put("Accept-Charset", "UTF-8");
            if (!TextUtils.isEmpty(GameSettingsStore.getValidToken())) {
                header.put("Authorization", "Bearer " + GameSettingsStore.getValidToken());
            }

            result = HttpClient.request("api", url, header, paramsString.getBytes(),
                    CONNECT_TIMEOUT, READ_TIMEOUT);

            httpCode = result.getStatusCode();
            if (httpCode != GameException.CODE_200_OK) {
                throw new GameException.GameHttpException(httpCode,
                        StringFormatter.format("Http status code: %d", httpCode));

            } else {
                resultString = result.getBody();
                Logger.debug(TAG, "POST response " + request.getFunction()
                        + ", " + resultString);

                resultjson = new JSONObject(resultString);
                if (resultjson.has("code")) {
                    code = resultjson.getInt("code");
                } else {
                    code = GameException.CODE_UNKNOWN_ERROR;
                }
                long timestamp = resultjson.optLong("timestamp");
                GameResponse response = new GameResponse(httpCode, code);
                response.setTimestamp(timestamp);

                if (code == GameException.CODE_200_OK) {
                    response.setResultData(resultString);
                } else {
                    response.setErrorMsg(resultjson.has("msg") ? resultjson.getString("msg") : null);
                }

                return response;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Logs only the parameter keys, not their values, unlike doGet.
            Logger.error(TAG,
                    "gateway *%s* error : params or result *build* error; params : %s ; detail : %s",
                    request.getFunction(), request.getParams() == null ? null : request.getParams().keySet(), e);
            throw new GameException(GameException.CODE_CLIENT_JSON_ERROR, e);
        } catch (IOException ioe) {
            // Same attempt limit as doGet, shared through the request's counter.
            if (request.getmEofRetryCnt() > RETRYCNT) {
                throw new GameException(GameException.CODE_NETWORK_ERROR, ioe);
            }
            Logger.error(TAG, "EOFException and retry post!");

            try {
                Thread.sleep((request.getmEofRetryCnt() - 1) * 2 + 1);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                throw new GameException(GameException.CODE_NETWORK_ERROR, ioe);
            } finally {
                request.setmEofRetryCnt(request.getmEofRetryCnt() + 1);
            }

            return doPost(host, request);

        } catch (GameException.GameHttpException e) {
            // Kept out of the generic clause below for the same reason as in doGet.
            throw e;
        } catch (Exception e) {
            Logger.error(TAG,
                    "gateway *%s* unknown error : params or result *build* error; params : %s ; detail : %s",
                    request.getFunction(), request.getParams() == null ? null : request.getParams().keySet(), e);
            throw new GameException(GameException.CODE_CLIENT_ERROR, e);
        }
    }

    @Override
    public GameResponse handleExecute(GameRequest request) throws GameException {
        if (request.getEMethod() == EMethod.GET) {
            return doGet(request.getHost().getHost(), request);
        } else if (request.getEMethod() == EMethod.POST) {
            return doPost(request.getHost().getHost(), request);
        } else {
            throw new GameException(GameException.CODE_CLIENT_ERROR, "unsupport request method!");
        }
    }
}
