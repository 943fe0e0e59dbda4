/*
 * Wraps SdkLogger's e method as a one-argument Kotlin function bound to a given logger, so error
 * callbacks can log a Throwable; the owner, name and signature describe that method for
 * reflection.
 */
package io.presage.common.network;

import io.presage.common.log.SdkLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NetworkApiImpl$LogErrorReference extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((SdkLogger) getBoundReceiver()).e((Throwable) obj);
        return Unit.INSTANCE;
    }

    public NetworkApiImpl$LogErrorReference(SdkLogger logger) {
        super(1, logger);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SdkLogger.class);
    }

    @Override
    public final String getName() {
        return "e";
    }

    @Override
    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }
}
