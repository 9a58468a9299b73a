/*
 * Runnable base carrying a mutable name that stays null until setName.
 */
package unnamed;

abstract class NamedTask implements Runnable {

    private String name;

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }
}
