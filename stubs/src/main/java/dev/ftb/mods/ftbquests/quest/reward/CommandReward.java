package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for FTB Quests: a reward that runs a command, with its stock "elevate" and "silent" options. */
public class CommandReward extends Reward {
    private String command = "/say Hi, @p!";
    private boolean elevate;
    private boolean silent;

    public CommandReward(long id, Quest quest) {
        super(id, quest);
    }

    /** Fills each {key} of the command with its value. */
    public static String format(String command, Map<String, Object> overrides) {
        for (Map.Entry<String, Object> e : overrides.entrySet()) {
            command = command.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        return command;
    }

    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
        nbt.m_128359_("command", command);
        if (elevate) nbt.m_128379_("elevate", true);
        if (silent) nbt.m_128379_("silent", true);
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        command = nbt.m_128461_("command");
        elevate = nbt.m_128471_("elevate");
        silent = nbt.m_128471_("silent");
    }

    @Override
    public void writeNetData(FriendlyByteBuf buffer) {
        super.writeNetData(buffer);
        buffer.m_130070_(command);
        buffer.writeBoolean(elevate);
        buffer.writeBoolean(silent);
    }

    @Override
    public void readNetData(FriendlyByteBuf buffer) {
        super.readNetData(buffer);
        command = buffer.m_130277_();
        elevate = buffer.readBoolean();
        silent = buffer.readBoolean();
    }

    @Override
    public void fillConfigGroup(ConfigGroup config) {
        super.fillConfigGroup(config);
        config.addString("command", command, v -> command = v, "/say Hi, @p!");
        config.addBool("elevate", elevate, v -> elevate = v, false);
        config.addBool("silent", silent, v -> silent = v, false);
    }

    /** The stock claim: the whole command as the player, with operator rights when elevated. */
    @Override
    public void claim(ServerPlayer player, boolean notify) {
        CommandSourceStack own = player.m_20203_();
        CommandSourceStack source = new CommandSourceStack(own.name(), own.operator() || elevate, false, silent);
        // This stub fills only {p}, unlike FTB Quests' CommandReward, which also fills
        // placeholders such as {quest} and {chapter} with those objects' ids.
        player.f_8924_.m_129892_().m_230957_(source, format(command, Map.of("p", player.m_36316_().getName())));
    }
}
