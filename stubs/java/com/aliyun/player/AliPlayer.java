// Stand-in for the Aliyun player SDK (com.aliyun.player): the player the factory makes.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
