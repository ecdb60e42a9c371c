// Stand-in for Minecraft's PlayerList: who is on, logins and logouts, and chat broadcasts printed as server log lines.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    public final List<ServerPlayer> players = new ArrayList<>();
    public final List<Component> broadcasts = new ArrayList<>();

    public int m_11309_() { return players.size(); }

    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    /**
     * Overlay is ignored and no player receives it; the message is only kept and printed.
     */
    public void m_240416_(Component message, boolean overlay) {
        broadcasts.add(message);
        System.out.println("[Server thread/INFO] [minecraft/MinecraftServer]: " + message.getString());
    }

    public void login(ServerPlayer player) {
        m_240416_(Component.m_237113_(player.name + " joined the game").m_130940_(ChatFormatting.YELLOW), false);
        players.add(player);
        player.f_19853_.players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.f_19853_.players.remove(player);
        m_240416_(Component.m_237113_(player.name + " left the game").m_130940_(ChatFormatting.YELLOW), false);
    }
}
