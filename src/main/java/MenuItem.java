/**
 * One menu entry: label, id, five option strings kept in argument order, the selected index, a
 * hint, an icon name and a two-slot range with min at range[0] and max at range[1].
 */
final class MenuItem {
    String label;
    int id;
    String[] options = new String[5];
    int selected;
    String hint;
    String icon;
    int[] range = new int[2];

    public MenuItem(String label, int id, String o0, String o1, String o2, String o3, String o4, int selected, String hint, String icon, int min, int max) {
        this.label = label;
        this.id = id;
        this.options[0] = o0;
        this.options[1] = o1;
        this.options[2] = o2;
        this.options[3] = o3;
        this.options[4] = o4;
        this.selected = selected;
        this.hint = hint;
        this.icon = icon;
        this.range[0] = min;
        this.range[1] = max;
    }
}
