package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

/** Stand-in for the game's server: its players, its commands and its console. */
public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    public Commands commands = new Commands();

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack("Server", true, true, false);
    }
}
