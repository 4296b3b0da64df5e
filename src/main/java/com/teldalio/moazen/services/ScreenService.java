package com.teldalio.moazen.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.teldalio.moazen.events.StoppingServiceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * An alarm's service: it opens its screen in a new task with the action and extras it was started
 * with, and keeps running until that screen posts StoppingServiceEvent when it closes.
 */
public abstract class ScreenService extends Service {

    /**
     * The activity this service opens.
     */
    protected abstract Class<?> screen();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent screen = new Intent(this, screen());
        screen.setAction(intent.getAction());
        if (intent.getExtras() != null) {
            screen.putExtras(intent.getExtras());
        }
        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(screen);
        return START_NOT_STICKY;
    }

    @Subscribe
    public void onStoppingService(StoppingServiceEvent event) {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
