package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's command dispatcher: records each command it runs, with its source. */
public class Commands {
    public record Run(CommandSourceStack source, String command) {
    }

    public final List<Run> runs = new ArrayList<>();

    public int m_230957_(CommandSourceStack source, String command) {
        runs.add(new Run(source, command.startsWith("/") ? command.substring(1) : command));
        return 1;
    }
}
