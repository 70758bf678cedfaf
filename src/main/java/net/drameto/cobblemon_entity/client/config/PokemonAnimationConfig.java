/*
 * Stores a chosen pose name as a string config value that FTB Library's config GUI shows and
 * edits. The row text shows the raw pose name, or a grey default label when the value is null or
 * empty. When editing is allowed, a click opens a searchable list of the poses that
 * PokemonAnimations reports for whatever spec the supplier yields at that moment. Choosing an
 * entry hands the pose to onPick, stores it, saves through the callback and closes the list. The
 * empty string stands for the default pose throughout.
 */
package net.drameto.cobblemon_entity.client.config;

import dev.ftb.mods.ftblibrary.config.ConfigCallback;
import dev.ftb.mods.ftblibrary.config.ConfigValue;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.SimpleTextButton;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.ui.misc.ButtonListBaseScreen;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.drameto.cobblemon_entity.client.PokemonAnimations;

/**
 * A clickable value. Shows the current animation pose. Clicking
 * opens a {@link ButtonListBaseScreen} selection list of the poses
 * available for the live spec.
 */
@OnlyIn(Dist.CLIENT)
public class PokemonAnimationConfig extends ConfigValue<String> {
    /**
     * Read only when the list is built, not at construction, so the poses follow spec text edited
     * after the row was created.
     */
    private final Supplier<String> liveSpec;
    /**
     * Receives the chosen pose before the row value changes; the default entry passes "".
     */
    private final Consumer<String> onPick;

    public PokemonAnimationConfig(Supplier<String> liveSpec, Consumer<String> onPick) {
        this.liveSpec = liveSpec;
        this.onPick = onPick;
    }

    @Override
    public Component getStringForGUI(String value) {
        // Null and "" both render as the default label, matching the "" that the default entry
        // stores.
        return value == null || value.isEmpty()
                ? Component.m_237115_("cobblemon_entity.config.animation.default").m_130940_(ChatFormatting.GRAY)
                : Component.m_237113_(value);
    }

    public void onClicked(Widget widget, MouseButton mouseButton, ConfigCallback callback) {
        // Read-only rows ignore clicks, so neither the list nor onPick is reached.
        if (!getCanEdit()) return;
        new AnimationListScreen(callback).openGui();
    }

    /** List screen for this row's value; selecting an entry applies it, saves and closes the list. */
    private class AnimationListScreen extends ButtonListBaseScreen {
        private final ConfigCallback callback;

        AnimationListScreen(ConfigCallback callback) {
            this.callback = callback;
            setTitle(Component.m_237115_("cobblemon_entity.config.animation"));
            setHasSearchBox(true);
        }

        public void addButtons(Panel panel) {
            String current = PokemonAnimationConfig.this.getValue();
            // The default option is added first and before the pose lookup, so it is present even
            // when no poses are known and a pose can always be cleared.
            addOption(panel, "", Component.m_237115_("cobblemon_entity.config.animation.default"), current);

            List<String> poses = PokemonAnimations.posesFor(liveSpec.get());
            // With no poses, an info row that only plays a click sound takes the place of the pose
            // entries; the early return leaves just the default and that row.
            if (poses.isEmpty()) {
                panel.add(new SimpleTextButton(panel,
                        Component.m_237115_("cobblemon_entity.config.animation.none").m_130940_(ChatFormatting.GRAY),
                        Icons.INFO) {
                    public void onClicked(MouseButton button) {
                        playClickSound();
                    }
                });
                return;
            }
            for (String pose : poses) {
                addOption(panel, pose, Component.m_237113_(pose), current);
            }
        }

        private void addOption(Panel panel, String value, Component label, String current) {
            // Exact, case-sensitive match: a current value of "" marks the default row with the
            // accept icon and green text, while a null current value marks no row.
            boolean selected = value.equals(current);
            Icon icon = selected ? Icons.ACCEPT : Icons.COLOR_BLANK;
            Component text = selected ? label.m_6881_().m_130940_(ChatFormatting.GREEN) : label;
            panel.add(new SimpleTextButton(panel, text, icon) {
                public void onClicked(MouseButton button) {
                    playClickSound();
                    // onPick runs before setCurrentValue and save(true), and the screen closes
                    // last, so the listener sees the pose before the row value changes.
                    PokemonAnimationConfig.this.onPick.accept(value);
                    PokemonAnimationConfig.this.setCurrentValue(value);
                    AnimationListScreen.this.callback.save(true);
                    AnimationListScreen.this.closeGui();
                }
            });
        }
    }
}
