package data;

public class Definitions {
    private final ItemRegistry items = new ItemRegistry();

    public ItemRegistry getItems() {
        return items;
    }
}
