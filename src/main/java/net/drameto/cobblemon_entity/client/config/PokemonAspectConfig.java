/*
 * Edits a set of aspect names stored as a comma-joined string config value, sharing the mutable
 * selected set with whoever built it. The row text comes from the liveAspects supplier, falling
 * back to selected if the supplier throws. When editing is allowed, a click first copies the live
 * set into selected and then opens a searchable toggle list. Each toggle changes selected in
 * place, calls onEdited, rewrites the stored value, saves and redraws the list, which stays open.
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

import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.drameto.cobblemon_entity.client.PokemonAspects;

/**
 * A clickable value. Shows the current aspects (comma-joined). Clicking opens
 * a {@link ButtonListBaseScreen} multi-toggle list of the known aspects.
 */
@OnlyIn(Dist.CLIENT)
public class PokemonAspectConfig extends ConfigValue<String> {
	/**
	 * Owned by the caller and changed here in place; it may be the very instance that liveAspects
	 * returns.
	 */
	private final Set<String> selected;
	private final Supplier<Set<String>> liveAspects;
	private final Runnable onEdited;

	public PokemonAspectConfig(Set<String> selected, Supplier<Set<String>> liveAspects, Runnable onEdited) {
		this.selected = selected;
		this.liveAspects = liveAspects;
		this.onEdited = onEdited;
	}

	@Override
	public Component getStringForGUI(String value) {
		Set<String> shown;
		try {
			shown = liveAspects.get();
		} catch (Throwable t) {
			shown = selected;
		}
		if (shown.isEmpty()) {
			return Component.m_237115_("cobblemon_entity.config.aspects.none").m_130940_(ChatFormatting.GRAY);
		}
		// Joined with ", " for display, while the stored value uses "," with no space.
		return Component.m_237113_(String.join(", ", shown));
	}

	public void onClicked(Widget widget, MouseButton mouseButton, ConfigCallback callback) {
		if (!getCanEdit()) return;
		try {
			Set<String> live = liveAspects.get();
			// Identity check: if the supplier returns selected itself, clearing it first would
			// leave both empty, so the copy is skipped.
			if (live != selected) {
				selected.clear();
				selected.addAll(live);
			}
		} catch (Throwable ignored) {
		}
		new AspectListScreen(callback).openGui();
	}

	/** Multi-select editor: list screen driven off this row's aspect set. */
	private class AspectListScreen extends ButtonListBaseScreen {
		private final ConfigCallback callback;

		AspectListScreen(ConfigCallback callback) {
			this.callback = callback;
			setTitle(Component.m_237115_("cobblemon_entity.config.aspects"));
			setHasSearchBox(true);
		}

		public void addButtons(Panel panel) {
			// The TreeSet sorts the options and merges in selected aspects missing from the known
			// list, so they can still be toggled off; for example, known {shiny} and selected
			// {mega} give the rows mega, shiny.
			Set<String> options = new TreeSet<>(PokemonAspects.all());
			options.addAll(selected);
			for (String aspect : options) {
				boolean on = selected.contains(aspect);
				Icon icon = on ? Icons.ACCEPT : Icons.COLOR_BLANK;
				Component label = on
						? Component.m_237113_(aspect).m_130940_(ChatFormatting.GREEN)
						: Component.m_237113_(aspect);
				panel.add(new SimpleTextButton(panel, label, icon) {
					public void onClicked(MouseButton button) {
						playClickSound();
						// Toggle in place (same set the text shows live).
						if (!PokemonAspectConfig.this.selected.remove(aspect)) {
							// remove returns false only when the aspect was absent, so one call
							// both switches a present aspect off and signals that a missing one
							// must be added.
							PokemonAspectConfig.this.selected.add(aspect);
						}
						PokemonAspectConfig.this.onEdited.run();
						PokemonAspectConfig.this.setCurrentValue(String.join(",", PokemonAspectConfig.this.selected));
						// Persist now and re-layout the list in place so it
						// reflects the new selection.
						AspectListScreen.this.callback.save(true);
						// Unlike the species and pose pickers, the list stays open so several
						// aspects can be toggled in one visit.
						AspectListScreen.this.refreshWidgets();
					}
				});
			}
		}
	}
}
