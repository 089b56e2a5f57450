/*
 * Holds one process-wide IGameHttpClient and runs requests through it. getInstance builds the
 * singleton with double-checked locking on the first call only, so the type passed to later calls
 * is ignored; execute then delegates to the client and hands back its response or GameException.
 */
package com.talnero.common.netcore;

/**
 * 根据客户端类型，创建对应的网络客户端
 */
public class GameClientManager {
    private static final String TAG = "GameClientManager";

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static GameClientManager sInstance = null;
    private IGameHttpClient mClient;
    public static final int CLIENT_TYPE_COMMON_HTTP = 0;

    private GameClientManager(int type) {
        // Any type other than CLIENT_TYPE_COMMON_HTTP leaves mClient null, which makes every
        // execute call throw RuntimeException.
        if (type == CLIENT_TYPE_COMMON_HTTP) {
            mClient = new GameMobileClient();
        }
    }

    public static GameClientManager getInstance(int type) {
        if (sInstance == null) {
            synchronized (GameClientManager.class) {
                if (sInstance == null) {
                    sInstance = new GameClientManager(type);
                }
            }
        }

        return sInstance;
    }

    public GameResponse execute(GameRequest request) throws GameException {
        if (mClient == null) {
            throw new RuntimeException("client singleton is not init!");
        }

        GameResponse response = null;
        GameException netException = null;
        try {
            response = mClient.handleExecute(request);
        } catch (GameException e) {
            netException = e;
        }

        // A non-null response is returned whatever its result code, so callers must check
        // getResultCode; the saved exception is rethrown only when handleExecute threw.
        if (response != null && response.getResultCode() == GameException.CODE_200_OK) {
            return response;
        } else {
            if (response == null) {
                throw netException;
            } else {
                return response;
            }
        }
    }
}
