// Stand-in for Unity's UnityPlayer (the game engine): UnitySendMessage prints and keeps what the SDK sends the game.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Unity's UnityPlayer (the Unity engine's Android player): only the member the SDK
 * calls. A message to the game is printed on stdout as "gameObject method message" and kept.
 */
public class UnityPlayer {
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + " " + method + " " + message;
        System.out.println(line);
        messages.add(line);
    }
}
