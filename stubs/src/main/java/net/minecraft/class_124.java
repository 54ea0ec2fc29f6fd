/** Stand-in for the game's text colours; only those the mod uses. */
package net.minecraft;

public enum class_124 {
    field_1061, field_1060, field_1079, field_1076, field_1075
}
