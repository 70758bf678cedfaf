/*
 * Holds a species id as a string config value, shown as a grey "none" label when the value is null
 * or empty. When editing is allowed, a click opens a searchable list that starts with a help row
 * and then lists every implemented species with its icon. Picking a species passes its showdown id
 * to onPick, stores the id, saves and closes the list.
 */
package net.drameto.cobblemon_entity.client.config;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;

import dev.ftb.mods.ftblibrary.config.ConfigCallback;
import dev.ftb.mods.ftblibrary.config.ConfigValue;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.SimpleTextButton;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.ui.misc.ButtonListBaseScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.drameto.cobblemon_entity.client.PokemonIcon;

/**
 * A clickable value. Shows the currently selected species showdown id. Clicking
 * opens a {@link ButtonListBaseScreen} list of all implemented species.
 */
@OnlyIn(Dist.CLIENT)
public class PokemonSpeciesConfig extends ConfigValue<String> {
	/**
	 * Receives the showdown id before the row value is set.
	 */
	private final Consumer<String> onPick;

	public PokemonSpeciesConfig(Consumer<String> onPick) {
		this.onPick = onPick;
	}

	@Override
	public Component getStringForGUI(String value) {
		return value == null || value.isEmpty()
				? Component.m_237115_("cobblemon_entity.config.species.none").m_130940_(ChatFormatting.GRAY)
				: Component.m_237113_(value);
	}

	public void onClicked(Widget widget, MouseButton mouseButton, ConfigCallback callback) {
		if (!getCanEdit()) return;
		new SpeciesListScreen(callback).openGui();
	}

	/** List screen for this row's value; picking an entry applies it, saves and closes the list. */
	private class SpeciesListScreen extends ButtonListBaseScreen {
		private final ConfigCallback callback;

		SpeciesListScreen(ConfigCallback callback) {
			this.callback = callback;
			setTitle(Component.m_237115_("cobblemon_entity.config.species"));
			setHasSearchBox(true);
		}

		public void addButtons(Panel panel) {
			// The help row comes first; clicking it only closes the list and leaves the value
			// unchanged.
			panel.add(new SimpleTextButton(panel,
					Component.m_237115_("cobblemon_entity.config.species.help").m_130940_(ChatFormatting.GRAY),
					Icons.INFO) {
				public void onClicked(MouseButton button) {
					playClickSound();
					SpeciesListScreen.this.closeGui();
				}
			});

			List<Species> all;
			// If reading the species registry throws, the list shows only the help row.
			try {
				// Copied into a new list so the sort below does not reorder the registry's own
				// collection.
				all = new ArrayList<>(PokemonSpecies.INSTANCE.getImplemented());
			} catch (Throwable t) {
				return;
			}
			// Sorted case-insensitively by getName, not by the translated name shown on each
			// button.
			all.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
			for (Species species : all) {
				// The id, not the displayed name, is what onPick receives and what the row stores.
				String id = species.showdownId();
				Icon icon;
				// A species whose icon fails to build gets the accept icon, so one failure does
				// not drop the rest of the list.
				try {
					icon = new PokemonIcon(id);
				} catch (Throwable t) {
					icon = Icons.ACCEPT;
				}
				panel.add(new SimpleTextButton(panel, species.getTranslatedName(), icon) {
					public void onClicked(MouseButton button) {
						playClickSound();
						// The pick callback runs before the value is set and saved, and the list
						// closes last.
						PokemonSpeciesConfig.this.onPick.accept(id);
						PokemonSpeciesConfig.this.setCurrentValue(id);
						SpeciesListScreen.this.callback.save(true);
						SpeciesListScreen.this.closeGui();
					}
				});
			}
		}
	}
}
