package architectury_inject_ftb_quests_cobblemon_entity_common_d8956efcb29b467baadc007ed86d9438_d73cc254e6373b0a3c7ecfd5be65dca36e66d477364e90a847a7fe7a61597eafftbquestscobblemonentitycommon300devjar;

/**
 * Fake implementation for actually injected platform specific methods
 * in common classes.
 */
public final class PlatformMethods {
    /**
     * Always returns "forge" here, so any code branching on the platform target only ever sees
     * this value.
     */
    public static String getCurrentTarget() {
        return "forge";
    }
}
