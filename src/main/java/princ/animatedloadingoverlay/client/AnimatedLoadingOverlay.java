/*
 * Declares the client-only mod entry point; its constructor receives the mod event bus but
 * registers nothing on it.
 */
package princ.animatedloadingoverlay.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(value = "animated_loading_overlay", dist = Dist.CLIENT)
public class AnimatedLoadingOverlay {

    public AnimatedLoadingOverlay(IEventBus eventBus) {
    }
}
