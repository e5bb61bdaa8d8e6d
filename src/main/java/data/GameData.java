package data;

/** The game's loaded definitions. */
public class GameData {
    private final Definitions definitions = new Definitions();

    public Definitions getDefinitions() {
        return definitions;
    }
}
