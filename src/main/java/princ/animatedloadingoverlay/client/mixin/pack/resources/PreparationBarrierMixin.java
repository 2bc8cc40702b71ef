/*
 * Holds back completion of the reload's preparation future while the animation is still running,
 * and leaves completing it to the reload instance. It hooks the anonymous barrier class inside
 * class_4014 and reaches the enclosing instance through this$0 to read and set the
 * SimpleReloadInstanceDuck flags.
 */
package princ.animatedloadingoverlay.client.mixin.pack.resources;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_310;
import net.minecraft.class_3902;
import net.minecraft.class_4014;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

import princ.animatedloadingoverlay.client.duck.pack.resources.SimpleReloadInstanceDuck;

@Mixin(targets = "net/minecraft/class_4014$1")
public class PreparationBarrierMixin {
    /**
     * The enclosing class_4014 instance, which SimpleReloadInstanceMixin turns into a
     * SimpleReloadInstanceDuck so the cast below holds.
     */
    @Shadow(aliases = "field_18053") @Final class_4014<?> this$0;

    @WrapOperation(
            method = {"lambda$wait$0", "method_18374(Lnet/minecraft/class_3302;)V"},
            at = @At(value = "INVOKE", target = "Ljava/util/concurrent/CompletableFuture;complete(Ljava/lang/Object;)Z")
    )
    boolean animatedLoadingOverlay$delayCompletion(CompletableFuture<class_3902> allPreparations, Object value, Operation<Boolean> original) {
        var minecraft = class_310.method_1551();
        // hold back completion while the loading animation is still playing
        if (minecraft.method_18506() instanceof class_425) {
            var duck = (SimpleReloadInstanceDuck) this$0;
            if (!duck.animatedLoadingOverlay$animationFinished()) {
                duck.animatedLoadingOverlay$prepared();
                // Marks the instance prepared and reports success to the caller without
                // completing; SimpleReloadInstanceMixin completes field_18042 once the animation
                // finishes.
                return true;
            }
        }
        return original.call(allPreparations, value);
    }
}
