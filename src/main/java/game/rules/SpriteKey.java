/*
 * Names the atlas regions the game draws by key, such as the guild emblem that GuildEmblems reads.
 * Each constant carries its lookup string, which for every entry is the constant's name in lower
 * case.
 */
package game.rules;

/** Sprites fetched from an atlas by name. */
public enum SpriteKey {
    ENERGY_DARK("energy_dark"),
    ENERGY_LIGHT("energy_light"),
    ENERGY_NATURE("energy_nature"),
    GLOW("glow"),
    WORLD("world"),
    GUILD_EMBLEM("guild_emblem"),
    GUIDING_ARROW("guiding_arrow"),
    TARGET_POSITION("target_position"),
    UNDERWATER("underwater"),
    SHAPE("shape"),
    ATTACK_COOLDOWN("attack_cooldown"),
    PET_COOLDOWN("pet_cooldown"),
    MOUNT_COOLDOWN("mount_cooldown"),
    RADIAL_PROGRESS("radial_progress"),
    PARTY("party"),
    DEFAULT_PREMIUM("default_premium"),
    BRONZE_PREMIUM("bronze_premium"),
    GOLD_PREMIUM("gold_premium"),
    WORLD_ENEMY("world_enemy"),
    RANKING_PET_POINTS("ranking_pet_points"),
    RANKING_ACHIEVEMENTS("ranking_achievements"),
    RANKING_ATTACK("ranking_attack"),
    RANKING_ARMOR("ranking_armor"),
    RANKING_MAGIC("ranking_magic"),
    RANKING_EXPERIENCE("ranking_experience"),
    RANKING_GOLD("ranking_gold"),
    RANKING_BESTIARY("ranking_bestiary"),
    RANKING_LOGIN_POINTS("ranking_login_points"),
    NEW_PLAYER("new_player"),
    TRADED_PLAYER("traded_player"),
    RETURNING_PLAYER("returning_player"),
    ELITE("elite"),
    ENRAGED("enraged"),
    RAID_BOSS("raid_boss"),
    RAID("raid"),
    DUNGEON("dungeon"),
    PUNISHED("punished"),
    DOOMED("doomed"),
    QUEST("quest"),
    REPUTATION_JOB("reputation_job"),
    TALKING_TO_NPC("talking_to_npc"),
    TRADE("trade"),
    NO_HOUSE_ACCESS("no_house_access"),
    MANA_SHIELD_50_PERCENT("mana_shield_50_percent"),
    MANA_SHIELD_100_PERCENT("mana_shield_100_percent");

    /**
     * Lookups use this string, not the constant's name, so renaming a constant does not change
     * which region it fetches.
     */
    private final String key;

    SpriteKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the same string as getKey.
     */
    public String key() {
        return getKey();
    }
}
