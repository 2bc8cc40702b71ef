// Stand-in for Minecraft's PreparableReloadListener.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public interface class_3302 {
    /**
     * Takes only the barrier; Minecraft's version also receives executors.
     */
    CompletableFuture<?> reload(class_4045 barrier);

    interface class_4045 {
        <T> CompletableFuture<T> method_18352(T value);
    }
}
