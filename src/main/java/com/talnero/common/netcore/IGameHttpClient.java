/*
 * Transport contract that GameClientManager delegates each request to; GameMobileClient implements
 * it.
 */
package com.talnero.common.netcore;

public interface IGameHttpClient {
    GameResponse handleExecute(GameRequest request) throws GameException;
}
