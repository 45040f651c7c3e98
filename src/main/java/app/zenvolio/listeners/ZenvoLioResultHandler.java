package app.zenvolio.listeners;

import i.o.b.l_2;

import ui.scroll.sync.b;

import video.downloader.hdvideodownloader.storysaver.dpcreater.Activity_ZenvoLio;

public final class ZenvoLioResultHandler implements l_2 {
    public static final ZenvoLioResultHandler INSTANCE = new ZenvoLioResultHandler();

    @Override
    public final Object invoke(Object result) {
        // Always returns null. A result of any other type fails here with ClassCastException.
        b.a config = (b.a) result;
        int anInt = Activity_ZenvoLio.anInt;
        return null;
    }
}
