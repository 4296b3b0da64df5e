package com.teldalio.moazen.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.teldalio.moazen.activites.AzkarActivity;
import com.teldalio.moazen.events.StoppingServiceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Started by AzkarSabahMasaReceiver with the azkarSabahMasa action and the azkar id. It opens
 * AzkarActivity in a new task with the action and extras it was started with, and keeps running
 * until that screen posts StoppingServiceEvent when it closes.
 */
public class SabahMasaService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent screen = new Intent(this, AzkarActivity.class);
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
