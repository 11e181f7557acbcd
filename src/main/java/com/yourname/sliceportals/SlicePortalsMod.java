/*
 * Mod entry point; initialization only registers the placement handler, passing this instance to
 * it.
 */
package com.yourname.sliceportals;

import net.fabricmc.api.ModInitializer;

public class SlicePortalsMod implements ModInitializer {
    public static final String MODID = "dypiportals";

    @Override
    public void onInitialize() {
        // register the portal placement handler
        PlacementHandler.register(this);
    }
}
