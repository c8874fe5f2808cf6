/**
 * The main menu: its entries and the one the cursor is on.
 */
final class Menu {
    MenuItem[] items;
    /**
     * Starts at the first entry; Up and Down wrap it at both ends.
     */
    int cursor;

    public Menu(MenuItem[] items) {
        this.items = items;
    }
}
