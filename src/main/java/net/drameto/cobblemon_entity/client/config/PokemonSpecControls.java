package net.drameto.cobblemon_entity.client.config;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.StringConfig;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.drameto.cobblemon_entity.client.PokemonSpec;

/**
 * Builds the visual model-editor rows inside a saved-entry config group: a live-updating
 * spec field (the real saved {@code spec}) paired with a species picker and an aspect
 * picker. Picking a species or toggling aspects composes the spec and pushes it back
 * through {@code setSpec}; the text field reflects the result and is also directly editable.
 */
@OnlyIn(Dist.CLIENT)
public final class PokemonSpecControls {
	/** Species-token finder (whitespace / start, case-insensitive). */
	private static final Pattern SPECIES_TOKEN = Pattern.compile("(?i)(^|\\s)species=([^\\s]+)");

	private PokemonSpecControls() {
	}

	public static void addControls(ConfigGroup config, String current, Consumer<String> setSpec) {
		// Null becomes "", and surrounding spaces are dropped before parsing.
		String cur = current == null ? "" : current.trim();
		Set<String> aspectBox = new LinkedHashSet<>();
		// Fills aspectBox with the aspects parsed from the saved spec.
		String withoutAspects = PokemonSpec.stripAspects(cur, aspectBox);
		String initialSpecies = PokemonSpec.speciesOf(withoutAspects);

		// Direct edits are trimmed, and null is saved as "".
		StringConfig specField = config.addString("spec", cur, v -> setSpec.accept(v == null ? "" : v.trim()), "");
		specField.setNameKey("cobblemon_entity.config.spec").setOrder(2);
		// Live read of the widget's current value, so we never clobber text typed into the box.
		Supplier<String> liveSpec = specField::getValue;

		// Single-element arrays let the lambdas below change state they capture.
		String[] speciesBox = {initialSpecies};
		boolean[] speciesEdited = {false};
		boolean[] aspectsEdited = {false};
		Runnable push = () -> {
			// Nothing has actually changed yet. We must NOT re-derive the spec
			// from the panel here: the panel's aspect box only folds in the *known*
			// aspects (or gets replaced wholesale by a toggle), so compositing an
			// untouched panel would overwrite any model-only aspect already in the spec —
			// e.g. `chimecho shiny=yes mega=yes`, where `mega` isn't in the chooser list.
			// Rebuild only once a field was genuinely edited.
			if (!speciesEdited[0] && !aspectsEdited[0]) return;
			String live = liveSpec.get() == null ? "" : liveSpec.get().trim();
			// Aspects: pooled only once a toggle is edited; otherwise re-parse the live
			// spec so external text edits to shiny/aspect flow straight in.
			Set<String> effectiveAspects = aspectsEdited[0] ? aspectBox : reparseAspects(live);
			// Replace only the species token, keeping whatever extra tokens the user typed
			// (gender, nature, moves, ivs, …) — these survive species changes and aspect
			// toggles.
			String base = PokemonSpec.stripAspects(live, null);
			// The species token is rewritten only after a real pick, so a species typed into the
			// text survives aspect toggles.
			if (speciesEdited[0]) {
				base = replaceSpecies(base, speciesBox[0]);
			}
			String composed = PokemonSpec.withAspects(base, effectiveAspects);
			// Update the live field and persist.
			specField.setCurrentValue(composed);
			setSpec.accept(composed);
		};

		// Species chooser only updates the species box; the spec follows on push.
		Consumer<String> onPickSpecies = id -> {
			String nv = id == null ? "" : id.trim();
			// Re-picking the species that the box and the live spec already hold sets no flag; push
			// then returns early unless aspects were edited.
			String live = liveSpec.get() == null ? "" : liveSpec.get().trim();
			String liveSpecies = PokemonSpec.speciesOf(PokemonSpec.stripAspects(live, null));
			if (!nv.equals(speciesBox[0]) || !nv.equals(liveSpecies)) {
				speciesBox[0] = nv;
				speciesEdited[0] = true;
			}
			push.run();
		};

		// The row's own save callback is a no-op; picks go through onPickSpecies.
		config.add("species",
				new PokemonSpeciesConfig(onPickSpecies), initialSpecies, v -> {}, "")
				.setNameKey("cobblemon_entity.config.species").setOrder(0);

		// Aspect chooser exposes the selected aspects for live viewing, but only folds
		// known-aspect toggles into the spec (see push). Text-derived aspects stay put.
		Runnable markAspectsEdited = () -> {
			// The flag never resets, so from now on aspectBox, not the spec text, decides the
			// aspects.
			aspectsEdited[0] = true;
			push.run();
		};
		// After an aspect edit this returns aspectBox itself, which PokemonAspectConfig checks by
		// identity.
		Supplier<Set<String>> liveAspects = () -> aspectsEdited[0] ? aspectBox : reparseAspects(liveSpec.get());
		config.add("aspects",
				new PokemonAspectConfig(aspectBox, liveAspects, markAspectsEdited),
				String.join(",", aspectBox), v -> push.run(), "")
				.setNameKey("cobblemon_entity.config.aspects").setOrder(1);
	}

	/** Live aspect set parsed straight from the spec text (no species side effect). */
	private static Set<String> reparseAspects(String spec) {
		Set<String> out = new LinkedHashSet<>();
		PokemonSpec.stripAspects(spec == null ? "" : spec.trim(), out);
		return out;
	}

	/** Swap just the species token in a spec body, preserving every other token verbatim.
	 *  The full {@code {json}} form has no comparable token and is returned unchanged. */
	private static String replaceSpecies(String spec, String species) {
		String s = spec == null ? "" : spec.trim();
		// An empty species or the JSON form leaves the spec as given, only trimmed.
		if (species == null || species.isEmpty() || s.startsWith("{")) {
			return s;
		}
		Matcher m = SPECIES_TOKEN.matcher(s);
		if (m.find()) {
			// Group 1 keeps the leading space, e.g. "level=5 species=eevee" with "pikachu" gives
			// "level=5 species=pikachu".
			return (s.substring(0, m.start()) + m.group(1) + "species=" + species + s.substring(m.end())).trim();
		}
		String[] parts = s.split("\\s+", 2);
		// s is trimmed, so an empty first part means the spec itself is empty.
		if (parts.length == 0 || parts[0].isEmpty()) {
			return species;
		}
		// A leading key=value token is not a species, so the species is put in front: "level=5"
		// gives "pikachu level=5".
		if (parts[0].contains("=")) {
			return species + " " + s;
		}
		// Otherwise the first bare word counts as the species and is swapped: "eevee level=5"
		// gives "pikachu level=5".
		return parts.length == 1 ? species : species + " " + parts[1];
	}
}
