package catalog;

import bestiary.Bestiary.Monster;

import com.badlogic.gdx.utils.IntMap;

/** The bestiary's monsters, by id. */
public class Registry extends IntMap<Monster> {
}
