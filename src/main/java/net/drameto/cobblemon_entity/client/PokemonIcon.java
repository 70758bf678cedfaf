package net.drameto.cobblemon_entity.client;

import com.cobblemon.mod.common.client.entity.PokemonClientDelegate;
import com.cobblemon.mod.common.client.render.models.blockbench.PoseableEntityModel;
import com.cobblemon.mod.common.client.render.models.blockbench.pose.Pose;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.PokemonModelRepository;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.ItemIcon;
import dev.ftb.mods.ftblibrary.ui.GuiHelper;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

/**
 * Renders a Cobblemon Pokémon as an FTB Quests {@link Icon}: instantiates the spec as a live
 * {@link PokemonEntity} (client world) and renders it with the entity renderer.
 */
@OnlyIn(Dist.CLIENT)
public class PokemonIcon extends Icon {
    /**
     * One full turn every 15 s. For example, 3750 ms into the period gives 90°.
     */
    private static final long SPIN_PERIOD_MS = 15000L;
    // Animation step tick period.
    private static final long ANIM_TICK_INTERVAL_MS = 50L;
    // Walk-cycle indexing scale
    private static final float WALK_ANIM_SPEED = 0.6f;
    /**
     * After a failed creation, the fallback icon shows for at least 1 s before the next attempt,
     * so a bad spec is not rebuilt every frame.
     */
    private static final long CREATE_RETRY_INTERVAL_MS = 1000L;

    /** Default preview — just the Pokémon, nothing else. */
    public static final PokemonIcon MENU = new PokemonIcon("pikachu");

    private final String spec;
    private final float sizeMultiplier;
    private final float offsetX;
    private final float offsetY;
    private final float rotationOffset;
    private final boolean spin;
    private final String animation;
    private final boolean silhouette;

    /**
     * Cached per icon instance; two equal icons still build and animate separate entities.
     */
    private Entity cachedEntity;
    private Level cachedLevel;
    private long nextCreateRetryMs;
    private long animStartMs;
    // Fixed-interval animation stepping (independent of render frame rate).
    private long lastAnimTickMs;

    /** Plain full-size, no-spin, static idle render. */
    public PokemonIcon(String spec) {
        this(spec, 1f, 0f, 0f, 0f, false, "", false);
    }

    /**
     * @param sizeMultiplier scale factor (1 = fit the bounding box)
     * @param offsetX        horizontal offset as a fraction of the cell width (+ = right)
     * @param offsetY        vertical offset as a fraction of the cell height (+ = up)
     * @param rotationOffset extra Y-axis rotation in degrees
     * @param spin           auto-rotate continuously
     * @param animation      animation (pose) to apply ("" = none)
     * @param silhouette     flat black-silhouette fill
     */
    public PokemonIcon(String spec, float sizeMultiplier, float offsetX, float offsetY, float rotationOffset,
                       boolean spin, String animation, boolean silhouette) {
        // Null becomes "" and whitespace is trimmed, so equals and hashCode see the normalized
        // spec.
        this.spec = spec == null ? "" : spec.trim();
        this.sizeMultiplier = sizeMultiplier;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotationOffset = rotationOffset;
        this.spin = spin;
        this.animation = animation == null ? "" : animation;
        this.silhouette = silhouette;
    }

    /**
     * Returns null when there is no client world, or while the retry window after a failed
     * creation is still open.
     */
    private Entity getEntity() {
        Minecraft mc = Minecraft.m_91087_();
        Level level = mc.f_91073_;
        if (level == null) return null;

        // Entity belongs to a specific world; drop it and restart animation on world change.
        if (cachedLevel != level) {
            cachedLevel = level;
            cachedEntity = null;
            // A new world retries immediately instead of waiting out the old window.
            nextCreateRetryMs = 0L;
            animStartMs = 0L;
            lastAnimTickMs = 0L;
        }
        if (cachedEntity != null) return cachedEntity;

        long now = System.currentTimeMillis();
        if (now < nextCreateRetryMs) return null;

        Entity created = PokemonSpec.createPokemon(level, spec);
        if (created != null) {
            created.m_6034_(0, 0, 0);
            created.m_20334_(0, 0, 0);
            created.f_19797_ = 20; // start with some age so the animation isn't frame 0
            // The pose is applied only once, at creation; the cached entity never gets it again.
            if (!animation.isEmpty() && created instanceof PokemonEntity pokemon) applyAnimation(pokemon);
            return cachedEntity = created;
        }
        // Client world not ready yet or unresolvable spec -> retry later (and use fallback)
        nextCreateRetryMs = now + CREATE_RETRY_INTERVAL_MS;
        return null;
    }

    private Icon fallbackIcon() {
        return ItemIcon.getItemIcon(Items.f_42007_); // barrier
    }

    // Switch the client delegate to the chosen pose, using the pose's first pose type and the
    // moving state. Any failure leaves the default pose.
    private void applyAnimation(PokemonEntity pokemon) {
        try {
            if (!(pokemon.getDelegate() instanceof PokemonClientDelegate delegate)) return;
            PoseableEntityModel<PokemonEntity> model = delegate.getCurrentModel();
            if (model == null) {
                model = PokemonModelRepository.INSTANCE.getPoser(
                        pokemon.getPokemon().getSpecies().getResourceIdentifier(),
                        pokemon.getPokemon().getAspects());
            }
            Pose<PokemonEntity, ?> pose = model == null ? null : model.getPose(animation);
            if (pose == null) return;
            PoseType type = pose.getPoseTypes().stream().findFirst().orElse(null);
            if (type != null) {
                pokemon.m_20088_().m_135381_(PokemonEntity.getPOSE_TYPE(), type);
            }
            pokemon.m_20088_().m_135381_(PokemonEntity.getMOVING(), Boolean.TRUE);
            delegate.setPose(animation);
        } catch (Throwable ignored) {
        }
    }

    /**
     * For example, elapsed 130 ms runs 2 ticks and moves the clock forward 100 ms, carrying 30 ms
     * over. Any gap above 200 ms runs a single tick and resets the clock to now.
     */
    private void advanceAnimations(Entity entity) {
        long now = System.currentTimeMillis();
        // First frame: anchor the clock so the first tick is a full interval later.
        if (lastAnimTickMs == 0L) lastAnimTickMs = now;
        long elapsed = now - lastAnimTickMs;
        // Step the animation ticker at the fixed interval, independent of frame rate
        if (elapsed >= ANIM_TICK_INTERVAL_MS) {
            // On big gaps (icon comes back on-screen) jump forward rather than
            // fast-forwarding frames
            long ticks;
            if (elapsed > ANIM_TICK_INTERVAL_MS * 4) {
                ticks = 1L;
                lastAnimTickMs = now;
            } else {
                ticks = elapsed / ANIM_TICK_INTERVAL_MS;
                lastAnimTickMs += ticks * ANIM_TICK_INTERVAL_MS;
            }
            LivingEntity living = entity instanceof LivingEntity le ? le : null;
            for (long i = 0; i < ticks; i++) {
                entity.f_19797_++;
                // Drive the walk cycle from the timer
                if (living != null) {
                    living.f_267362_.m_267566_(WALK_ANIM_SPEED, 1f);
                }
            }
        }

        // Every frame: advance the Cobblemon posed delegate ticker from wall-clock time
        if (entity instanceof PokemonEntity pokemon && pokemon.getDelegate() instanceof PokemonClientDelegate delegate) {
            if (animStartMs == 0L) animStartMs = now;
            // Age is whole 50 ms steps since the first animated frame. For example, 1000 ms gives
            // age 20.
            delegate.updateAge((int) ((now - animStartMs) / ANIM_TICK_INTERVAL_MS));
        }
    }

    @Override
    public void draw(GuiGraphics graphics, int x, int y, int w, int h) {
        Entity entity = getEntity();
        if (entity == null) {
            fallbackIcon().draw(graphics, x, y, w, h);
            return;
        }

        advanceAnimations(entity);

        // Fit the bounding box into the cell
        float bbHeight = Math.max(entity.m_20206_(), 0.1f);
        float bbWidth = Math.max(entity.m_20205_(), 0.1f);
        float scaleY = h / bbHeight;
        float scaleX = w / bbWidth;
        // For example, a 32×32 cell with a box 2 high and 1 wide gives min(16, 32) = 16. The
        // multiplier is floored at 0.01, so only a zero or negative w or h leads to the fallback.
        float scale = Math.min(scaleY, scaleX) * Math.max(sizeMultiplier, 0.01f);
        if (scale <= 0f) {
            fallbackIcon().draw(graphics, x, y, w, h);
            return;
        }

        // Center in the cell, offset vertically so feet sit on the bottom edge; the offsets
        // shift it left/right and up/down.
        double cx = x + w / 2.0 + offsetX * w;
        // Adding half the scaled height puts the feet on the bottom edge. With h=32, height 2 and
        // scale 16, that is y+16+16 = y+32. Offset Y is subtracted because screen y grows
        // downward, and offset X 0.25 in a 32-wide cell moves the model 8 px right.
        double cy = y + h / 2.0 + bbHeight * scale / 2.0 - offsetY * h;

        // Optional continuous spin (period SPIN_PERIOD_MS) offset by the configured rotation.
        float spinAngle = spin ? (float) (System.currentTimeMillis() % SPIN_PERIOD_MS) / SPIN_PERIOD_MS * 360f : 0f;
        float totalYaw = spinAngle + rotationOffset;
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_85837_(cx, cy, 64); // depth shift so above quest content; relative to gui z
        pose.m_85841_(scale, scale, -scale);
        pose.m_252781_(Axis.f_252529_.m_252977_(180f)); // flip upright for GUI space
        pose.m_252781_(Axis.f_252436_.m_252977_(totalYaw)); // spin + configured rotation

        // Clear transient body/head rotation for the render; restored afterwards.
        LivingEntity living = entity instanceof LivingEntity le ? le : null;
        // The cached entity is reused across frames, so its rotations are saved here and restored
        // in finally even if rendering throws.
        float prevYRot = entity.m_146908_(), prevXRot = entity.m_146909_();
        float prevYBodyRot = 0f, prevYHeadRotO = 0f, prevYHeadRot = 0f;
        if (living != null) {
            prevYBodyRot = living.f_20883_;
            prevYHeadRotO = living.f_20886_;
            prevYHeadRot = living.f_20885_;
            living.f_20883_ = 0f;
            living.f_20885_ = 0f;
            living.f_20886_ = 0f;
        }
        entity.m_146922_(0f);
        entity.m_146926_(0f);

        // Fixed packed light for the render
        int packedLight = LightTexture.m_109885_(11, 7);
        Lighting.m_84930_();
        // Fixed diffuse light directions for the model
        RenderSystem.setShaderLights(new Vector3f(-1.0F, 1.0F, 1.0F), new Vector3f(1.3F, -1.0F, 1.0F));

        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        // Switched off only for this render; finally always switches it back on.
        dispatcher.m_114468_(false);
        try {
            // Silhouette: flat black fill via the shader color tint
            if (silhouette) RenderSystem.setShaderColor(0f, 0f, 0f, 1f);

            // Render the entity into the GUI buffer source
            RenderSystem.runAsFancy(() ->
                    dispatcher.m_114384_(entity, 0.0, 0.0, 0.0, 0.0f, 1f, pose,
                            graphics.m_280091_(), packedLight));

            // Flush the buffer while the +64 depth translate is still active
            graphics.m_280262_();
        } catch (Throwable t) {
            // Render failures are ignored; state is restored below
        } finally {
            // Resets the tint only when the silhouette set it, returning later GUI draws to white.
            if (silhouette) RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            dispatcher.m_114468_(true);
            // Kept in finally so the pose state opened before the translate is closed even on
            // failure.
            pose.m_85849_();
            // Restore the light state for the rest of the 2D pass
            Lighting.m_84931_();
            entity.m_146922_(prevYRot);
            entity.m_146926_(prevXRot);
            if (living != null) {
                living.f_20883_ = prevYBodyRot;
                living.f_20886_ = prevYHeadRotO;
                living.f_20885_ = prevYHeadRot;
            }
            GuiHelper.setupDrawing(); // normalize GUI drawing state
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares only render settings; the cached entity and clocks are excluded, so equal icons
        // can be at different animation phases.
        return o instanceof PokemonIcon other
                && other.spec.equals(spec)
                && Float.compare(other.sizeMultiplier, sizeMultiplier) == 0
                && Float.compare(other.offsetX, offsetX) == 0
                && Float.compare(other.offsetY, offsetY) == 0
                && Float.compare(other.rotationOffset, rotationOffset) == 0
                && other.spin == spin
                && other.animation.equals(animation)
                && other.silhouette == silhouette;
    }

    @Override
    public int hashCode() {
        return Objects.hash(spec, sizeMultiplier, offsetX, offsetY, rotationOffset, spin, animation, silhouette);
    }

    @Override
    public String toString() {
        // Includes only the spec, so icons that differ only in other settings print the same.
        return "pokemon:" + spec;
    }
}
