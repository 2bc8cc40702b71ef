// Stand-in for Minecraft's SimpleReloadInstance.
package net.minecraft;

import java.util.*;
import java.util.concurrent.*;

public class class_4014<S> implements class_4011 {
    final CompletableFuture<class_3902> field_18042 = new CompletableFuture<>();
    private final Set<class_3302> preparing;
    private final CompletableFuture<?> done;

    public class_4014(List<class_3302> listeners, Executor mainThreadExecutor) {
        preparing = new HashSet<>(listeners);
        done = CompletableFuture.allOf(listeners.stream().map(listener -> listener.reload(new class_3302.class_4045() {
            public <T> CompletableFuture<T> method_18352(T value) {
                mainThreadExecutor.execute(() -> method_18374(listener));
                return field_18042.thenApply(x -> value);
            }

            private void method_18374(class_3302 listener) {
                preparing.remove(listener);
                if (preparing.isEmpty()) {
                    field_18042.complete(class_3902.field_17274);
                }
            }
        })).toArray(CompletableFuture[]::new));
    }

    /**
     * Only the completion check; Minecraft's SimpleReloadInstance also reports progress and
     * rethrows listener errors.
     */
    public boolean method_18787() {
        return done.isDone();
    }
}
