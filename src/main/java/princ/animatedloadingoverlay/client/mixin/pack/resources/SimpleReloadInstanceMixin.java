/*
 * Adds two flags to class_4014 that coordinate the deferred completion. If the animation finishes
 * before preparation, the barrier completes normally. If preparation arrives first, the barrier
 * marks the instance prepared, and the later finish call completes field_18042.
 */
package princ.animatedloadingoverlay.client.mixin.pack.resources;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_3902;
import net.minecraft.class_4014;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import princ.animatedloadingoverlay.client.duck.pack.resources.SimpleReloadInstanceDuck;

@Mixin(class_4014.class)
public class SimpleReloadInstanceMixin implements SimpleReloadInstanceDuck {
    @Unique private boolean animatedLoadingOverlay$animationFinished;
    @Unique private boolean animatedLoadingOverlay$prepared;

    @Shadow @Final CompletableFuture<class_3902> field_18042;

    @Override
    public boolean animatedLoadingOverlay$animationFinished() {
        return animatedLoadingOverlay$animationFinished;
    }

    @Override
    public void animatedLoadingOverlay$animationFinished(boolean status) {
        this.animatedLoadingOverlay$animationFinished = status;
        // This runs on every frame after the last one, so the isDone check prevents repeat
        // completion; passing false, as the first draw does, never completes anything.
        if (status && animatedLoadingOverlay$prepared && !field_18042.isDone()) {
            field_18042.complete(class_3902.field_17274);
        }
    }

    @Override
    public void animatedLoadingOverlay$prepared() {
        // Never reset, so any later finish call on this instance completes the future.
        this.animatedLoadingOverlay$prepared = true;
    }
}
