package app.zenvolio.listeners;

import kotlin.jvm.functions.Function1;

import ui.scroll.sync.ScrollController;

import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_ZenvoLio;

public final class ZenvoLioResultHandler implements Function1 {
    public static final ZenvoLioResultHandler INSTANCE = new ZenvoLioResultHandler();

    @Override
    public final Object invoke(Object result) {
        // Always returns null. A result of any other type fails here with ClassCastException.
        ScrollController.ScrollConfig config = (ScrollController.ScrollConfig) result;
        int anInt = Activity_ZenvoLio.anInt;
        return null;
    }
}
