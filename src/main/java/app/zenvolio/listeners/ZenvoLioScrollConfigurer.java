/*
 * Shared Function1 whose invoke casts its argument to ScrollController.ScrollConfig and returns
 * null; a non-null argument of any other type throws ClassCastException.
 */
package app.zenvolio.listeners;

import kotlin.jvm.functions.Function1;

import ui.scroll.sync.ScrollController;

public final class ZenvoLioScrollConfigurer implements Function1 {
    public static final ZenvoLioScrollConfigurer INSTANCE = new ZenvoLioScrollConfigurer();

    @Override
    public final Object invoke(Object result) {
        ScrollController.ScrollConfig config = (ScrollController.ScrollConfig) result;
        return null;
    }
}
