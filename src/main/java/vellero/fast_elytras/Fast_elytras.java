/*
 * Common mod entry point with an empty initializer; the elytra behaviour lives in
 * Fast_elytrasClient.
 */
package vellero.fast_elytras;

import net.fabricmc.api.ModInitializer;

public class Fast_elytras implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
