package net.drameto.cobblemon_entity.client;

import dev.ftb.mods.ftblibrary.util.client.CustomComponentParser;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Turns {pokemon:<spec> width:.. height:.. align:.. fit:..} in quest rich text into an image of the
 * Pokémon; spaces in the spec are written %20. Any other token is left to other parsers.
 */
@OnlyIn(Dist.CLIENT)
public class PokemonTextComponentParser implements CustomComponentParser {
    @Override
    public Component parse(String string, Map<String, String> properties) {
        String spec = properties.get("pokemon");
        if (spec == null) return null;
        ImageComponent image = new ImageComponent();
        image.image = new PokemonIcon(spec.replace("%20", " "));
        image.width = Integer.parseInt(properties.getOrDefault("width", String.valueOf(image.width)));
        image.height = Integer.parseInt(properties.getOrDefault("height", String.valueOf(image.height)));
        String align = properties.getOrDefault("align", "center");
        image.align = align.equals("left") ? 0 : align.equals("right") ? 2 : 1;
        image.fit = Boolean.parseBoolean(properties.getOrDefault("fit", "false"));
        return MutableComponent.m_237204_(image);
    }
}
