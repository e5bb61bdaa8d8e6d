package b4;

import bestiary.Bestiary.Monster;

import com.badlogic.gdx.utils.IntMap;

/** The monsters quests target, by id. */
public class Catalog extends IntMap<Monster> {
}
