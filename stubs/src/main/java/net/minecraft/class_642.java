/** Stand-in for the game's server entry. */
package net.minecraft;

/**
 * Keeps only an address and a local flag; the game's server entry also holds a name.
 */
public class class_642 {
    public String field_3761;
    private final boolean local;

    public class_642(String address, boolean local) {
        this.field_3761 = address;
        this.local = local;
    }

    public boolean method_2994() {
        return local;
    }
}
