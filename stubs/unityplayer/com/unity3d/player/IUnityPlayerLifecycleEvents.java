// Stand-in for the Unity player's lifecycle listener, handed to the player view on creation.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
}
