// Stand-in for Minecraft's ServerPlayer: a named player in a server level.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final String name;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }
}
