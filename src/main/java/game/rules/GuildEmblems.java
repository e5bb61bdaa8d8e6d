/*
 * Picks a guild's emblem frame from the interface atlas, using the index the client stores for
 * that guild.
 */
package game.rules;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import client.GameClient;
import data.GameData;

public class GuildEmblems {
    /** The guild's emblem frame; a guild the client has no emblem for shows the first. */
    public static TextureRegion iconFor(String guild, GameData data, GameClient client) {
        Array<TextureRegion> emblems = data.atlases().getInterfaceAtlas().frames(SpriteKey.GUILD_EMBLEM.getKey());
        // The modulo wraps large indexes, so index 7 over five frames shows frame 2.
        return emblems.get(client.guildEmblems().get(guild, 0) % emblems.size);
    }
}
