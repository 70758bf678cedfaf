/*
 * Exercises how tasks, rewards, chapter images and command rewards store the mixed-in settings:
 * NBT writing and reading, network sync, config rows and command-reward claims. Helpers write an
 * object to a fresh tag, copy one object into another through a byte buffer, and find a config row
 * by id. Most tests compare tags after a round trip, so any field lost on the way breaks the
 * equality. Claims run against a server whose command dispatcher records each run with its source,
 * so the assertions read the commands actually issued.
 */
package net.drameto.cobblemon_entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ConfigValue;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.reward.CommandReward;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.task.Task;

import io.netty.buffer.Unpooled;

import java.util.Comparator;
import java.util.List;

import net.drameto.cobblemon_entity.client.PokemonIcon;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** Jobs 2, 3, 4 (saving and syncing), 9 and 10, through the stand-in FTB Quests classes with the mixins applied. */
class QuestDataTest {
    /**
     * Shared parent for every object here; its id 0x10 and its chapter's 0x20 reappear in the
     * filled {quest} and {chapter} placeholders.
     */
    static final Quest QUEST = new Quest(0x10, new Chapter(0x20));

    static PokemonImageSettings pokemon(Object holder) {
        return ((PokemonImageHolder) holder).cobblemonentity$pokemon();
    }

    static CompoundTag write(QuestObjectBase object) {
        CompoundTag nbt = new CompoundTag();
        object.writeData(nbt);
        return nbt;
    }

    /**
     * The buffer is read back in the order it was written; the receiver is returned so the result
     * can go straight into write.
     */
    static <T extends QuestObjectBase> T synced(T from, T to) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        from.writeNetData(buffer);
        to.readNetData(buffer);
        return to;
    }

    static ConfigValue<?> row(ConfigGroup group, String id) {
        return group.getValues().stream().filter(v -> v.id.equals(id)).findFirst().orElseThrow();
    }

    @Test
    void taskSettingsRoundTripThroughTheQuestFileAndTheNetwork() {
        CompoundTag settings = new CompoundTag();
        settings.m_128359_("spec", "shiny charizard");
        settings.m_128350_("size", 2f);
        settings.m_128350_("offset_x", 0.25f);
        settings.m_128350_("offset_y", -0.5f);
        settings.m_128350_("rotation", 45f);
        settings.m_128379_("spin", true);
        settings.m_128359_("animation", "fly");
        settings.m_128379_("silhouette", false);
        settings.m_128379_("use_as_quest_icon", true);
        CompoundTag nbt = new CompoundTag();
        nbt.m_128379_("optional", true);
        nbt.m_128365_("cobblemon_entity", settings);

        Task task = new Task(1, QUEST);
        task.readData(nbt);
        PokemonImageSettings s = pokemon(task);
        assertTrue(s.enabled && s.spin && s.useAsQuestIcon && !s.silhouette);
        assertEquals("shiny charizard", s.spec);
        assertEquals(0.25f, s.offsetX);
        // Writing the read task must give back exactly the input tag, so both the settings block
        // and the task's own optional flag survive.
        assertEquals(nbt, write(task));

        // Syncing to a fresh task with the same id must carry both the settings and optional.
        Task copy = synced(task, new Task(1, QUEST));
        assertTrue(copy.optional);
        assertEquals(nbt, write(copy));
    }

    @Test
    void disabledSettingsWriteNothingAndAMissingKeyTurnsTheObjectOff() {
        Task task = new Task(2, QUEST);
        pokemon(task).spec = "eevee";
        // Settings that are not enabled leave no cobblemon_entity key, even when a spec is set.
        assertFalse(write(task).m_128441_("cobblemon_entity"));

        pokemon(task).enabled = true;
        pokemon(task).dirty = false;
        // Reading a tag without the key disables the settings and sets dirty so the cached icon is
        // dropped; the synced copy then shows a non-Pokémon icon.
        task.readData(new CompoundTag());
        assertFalse(pokemon(task).enabled);
        assertTrue(pokemon(task).dirty);
        assertFalse(synced(task, new Task(2, QUEST)).getIcon() instanceof PokemonIcon);
    }

    @Test
    void legacyFlagsBecomeTheAnimationAndAMissingSizeReadsAsOne() {
        // Each pair is the boolean written and the animation expected: an old fly or walk flag
        // becomes that animation, while an explicit animation value beats a fly flag set beside
        // it.
        String[][] cases = {{"fly", "fly"}, {"walk", "walk"}, {"animation", "sleep"}};
        for (String[] c : cases) {
            CompoundTag settings = new CompoundTag();
            settings.m_128359_("spec", "pikachu");
            if (c[0].equals("animation")) settings.m_128359_("animation", "sleep");
            settings.m_128379_(c[0].equals("animation") ? "fly" : c[0], true);
            CompoundTag nbt = new CompoundTag();
            nbt.m_128365_("cobblemon_entity", settings);
            Task task = new Task(3, QUEST);
            task.readData(nbt);
            assertEquals(c[1], pokemon(task).animation);
            // None of these tags contain a size, so 1 is the value read by default.
            assertEquals(1f, pokemon(task).size);
        }
    }

    @Test
    void rewardCarriesSettingsAndTheNoAnnounceToggle() {
        Reward reward = new Reward(5, QUEST);
        ConfigGroup group = new ConfigGroup("reward", null);
        reward.fillConfigGroup(group);
        ConfigValue<?> toggle = row(group, "no_announce");
        assertEquals("cobblemon_entity.reward.no_announce", toggle.getNameKey());
        // The toggle is written only when on; while off the key is absent.
        assertFalse(write(reward).m_128441_("cobblemonentity_no_announce"));
        ((ConfigValue<Boolean>) toggle).setCurrentValue(true);
        // Saving the group runs the row's setter, which is the only route to the mixed-in field
        // here.
        group.save(true);
        assertTrue(((NoAnnounceHolder) reward).cobblemonentity$isNoAnnounce());

        pokemon(reward).enabled = true;
        pokemon(reward).spec = "eevee";
        CompoundTag nbt = write(reward);
        assertTrue(nbt.m_128471_("cobblemonentity_no_announce"));
        Reward read = new Reward(5, QUEST);
        read.readData(nbt);
        assertTrue(((NoAnnounceHolder) read).cobblemonentity$isNoAnnounce());
        assertEquals(nbt, write(read));
        // Both the file read and the network copy must reproduce the tag with the flag and the
        // settings.
        assertEquals(nbt, write(synced(reward, new Reward(5, QUEST))));
    }

    @Test
    void chapterImageSavesAndSyncsItsSettings() {
        ChapterImage image = new ChapterImage(QUEST.chapter);
        pokemon(image).enabled = true;
        pokemon(image).spec = "vulpix alolan";
        pokemon(image).silhouette = true;
        CompoundTag nbt = image.writeData(new CompoundTag());
        assertEquals("vulpix alolan", nbt.m_128469_("cobblemon_entity").m_128461_("spec"));

        ChapterImage read = new ChapterImage(QUEST.chapter);
        read.readData(nbt);
        assertEquals(nbt, read.writeData(new CompoundTag()));
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        image.writeNetData(buffer);
        ChapterImage copy = new ChapterImage(QUEST.chapter);
        copy.readNetData(buffer);
        assertEquals(nbt, copy.writeData(new CompoundTag()));
    }

    static ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), new Level(), "Ash");
        player.m_6034_(1.5, 64, -3.2);
        return player;
    }

    static CommandReward commandReward(String runBy, boolean silent) {
        CompoundTag nbt = new CompoundTag();
        // Leading and trailing spaces, an empty part between semicolons and a leading slash all
        // sit in this one string, so claims cover trimming, skipping and slash removal.
        nbt.m_128359_("command", " say {p} at {x} {y} {z} in {quest}/{chapter}; ;/give {p} diamond ");
        nbt.m_128359_("cobblemonentity_run_by", runBy);
        nbt.m_128379_("silent", silent);
        CommandReward reward = new CommandReward(7, QUEST);
        reward.readData(nbt);
        return reward;
    }

    @Test
    void runByIsSavedOnlyWhenNotPlayerSyncedAndChosenInPlaceOfElevate() {
        // An unknown run-by name reads as PLAYER, and PLAYER is the default that is not written.
        CommandReward reward = commandReward("NOBODY", false);
        assertFalse(write(reward).m_128441_("cobblemonentity_run_by"));
        ConfigGroup group = new ConfigGroup("reward", null);
        reward.fillConfigGroup(group);
        // Sorted by order, run_by comes first, and the stock elevate row is replaced by it.
        List<String> ids = group.getValues().stream().sorted(Comparator.comparingInt(ConfigValue::getOrder)).map(v -> v.id).toList();
        assertEquals("run_by", ids.get(0));
        assertFalse(ids.contains("elevate"));
        assertEquals("cobblemon_entity.command_reward.command", row(group, "command").getNameKey());

        ((ConfigValue<RunBy>) row(group, "run_by")).setCurrentValue(RunBy.CONSOLE);
        group.save(true);
        CompoundTag nbt = write(reward);
        assertEquals("CONSOLE", nbt.m_128461_("cobblemonentity_run_by"));
        // Reading CONSOLE from a tag and choosing it in the editor must yield the same saved tag.
        assertEquals(nbt, write(commandReward("CONSOLE", false)));
        assertEquals(nbt, write(synced(reward, new CommandReward(7, QUEST))));
    }

    @Test
    void claimRunsEachPartAsThePlayerWithPlaceholdersFilled() {
        ServerPlayer player = player();
        commandReward("PLAYER", false).claim(player, true);
        CommandSourceStack source = new CommandSourceStack("Ash", false, false, false);
        // The placeholders take the player's name, floored coordinates (1.5, 64, -3.2 give 1 64
        // -4) and the ids as 16 hex digits; the empty part is dropped and the slash stripped from
        // give.
        assertEquals(List.of(new Commands.Run(source, "say Ash at 1 64 -4 in 0000000000000010/0000000000000020"),
            new Commands.Run(source, "give Ash diamond")), player.f_8924_.m_129892_().runs);
    }

    @Test
    void playerOpRightsLastOnlyForTheClaimEvenWhenACommandThrows() {
        ServerPlayer player = player();
        CommandReward reward = commandReward("PLAYER_OP", false);
        reward.claim(player, true);
        // Every command must run with operator rights, and the player must not hold them once the
        // claim is over.
        assertTrue(player.f_8924_.m_129892_().runs.stream().allMatch(r -> r.source().operator()));
        assertFalse(player.f_8924_.m_6846_().m_11303_(player.m_36316_()));

        // A dispatcher that throws on every command checks that the rights are taken back even
        // when the claim fails midway.
        player.f_8924_.commands = new Commands() {
            @Override
            public int m_230957_(CommandSourceStack source, String command) {
                throw new IllegalStateException(command);
            }
        };
        assertThrows(IllegalStateException.class, () -> reward.claim(player, true));
        assertFalse(player.f_8924_.m_6846_().m_11303_(player.m_36316_()));

        // With the player already holding the rights, a failing claim must leave them in place
        // rather than remove rights it did not grant.
        player.f_8924_.m_6846_().m_5749_(player.m_36316_());
        assertThrows(IllegalStateException.class, () -> reward.claim(player, true));
        assertTrue(player.f_8924_.m_6846_().m_11303_(player.m_36316_()));
    }

    @Test
    void consoleRunsFromTheServerAndSilentSuppressesOutput() {
        ServerPlayer player = player();
        // Both parts run from a server source with all three flags set; the player's own source is
        // not used.
        commandReward("CONSOLE", true).claim(player, true);
        assertEquals(2, player.f_8924_.m_129892_().runs.size());
        assertTrue(player.f_8924_.m_129892_().runs.stream()
            .allMatch(r -> r.source().equals(new CommandSourceStack("Server", true, true, true))));
    }

    @Test
    void noAnnounceRewardIsClaimedOnceWithoutAnnouncement() {
        TeamData team = new TeamData();
        ServerPlayer player = player();
        CommandReward flagged = commandReward("PLAYER", false);
        ((NoAnnounceHolder) flagged).cobblemonentity$setNoAnnounce(true);
        // Claiming the same flagged reward twice at different times runs its two commands only
        // once and leaves it marked claimed.
        team.claimReward(player, flagged, true, 100L);
        team.claimReward(player, flagged, true, 200L);
        assertTrue(team.isRewardClaimed(player.m_20148_(), flagged));
        assertEquals(2, player.f_8924_.m_129892_().runs.size());

        Reward plain = new Reward(8, QUEST);
        Reward quiet = new Reward(9, QUEST);
        ((NoAnnounceHolder) quiet).cobblemonentity$setNoAnnounce(true);
        team.claimReward(player, quiet, true, 300L);
        assertTrue(team.isRewardClaimed(player.m_20148_(), quiet));
        // A quiet reward sends the player no message, while the plain reward claimed after it
        // sends exactly one.
        assertTrue(player.messages.isEmpty());
        team.claimReward(player, plain, true, 300L);
        assertEquals(1, player.messages.size());
    }
}
