package net.minecraft.commands;

/** Stand-in for the game's command source: who runs a command, with operator rights or not, and whether output is shown. */
public record CommandSourceStack(String name, boolean operator, boolean console, boolean silent) {
    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(name, operator, console, true);
    }
}
