/*
 * Stand-in for the SDK's background task (the Presage/Ogury ad SDK, which no registry serves): Factory.create wraps a block,
 * onError sets what gets its failure, and onComplete sets what runs after it and starts it on the
 * SDK's background thread.
 */
package io.presage.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class Task {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private final Function0<?> block;
    private Function1<Throwable, ?> errorHandler;

    private Task(Function0<?> block) {
        this.block = block;
    }

    public static final class Factory {
        public static Task create(Function0<?> block) {
            return new Task(block);
        }
    }

    public Task onError(Function1<Throwable, ?> errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    public Task onComplete(final Function0<?> completion) {
        BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    block.invoke();
                } catch (Throwable error) {
                    if (errorHandler != null) {
                        errorHandler.invoke(error);
                    }
                    return;
                }
                completion.invoke();
            }
        });
        return this;
    }
}
