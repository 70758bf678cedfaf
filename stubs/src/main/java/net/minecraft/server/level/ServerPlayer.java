package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for the game's player on the server: profile, server, command source and the messages it was sent. */
public class ServerPlayer extends LivingEntity {
    public final MinecraftServer f_8924_;
    private final GameProfile profile;
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, Level level, String name) {
        super(level, 0.6f, 1.8f);
        this.f_8924_ = server;
        this.profile = new GameProfile(m_20148_(), name);
    }

    public GameProfile m_36316_() {
        return profile;
    }

    /** The player's own source; operator rights are read from the server's list when it is made. */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(profile.getName(), f_8924_.m_6846_().m_11303_(profile), false, false);
    }

    public void m_213846_(Component message) {
        messages.add(message);
    }
}
