/*
 * On any broadcast it receives, opens the leader home screen when a leader token is stored and the
 * follower home screen when a follower token is stored, so a device holding both tokens starts
 * both. FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no task to start into.
 */
package com.valvorix.roadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;

public class BootUpReceiver extends BroadcastReceiver {

    public BootUpReceiver(){}

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(this.getClass().getSimpleName(), "In On Receive method.");

        RealmManagerClass realmManagerClass=new RealmManagerClass();
        if (!realmManagerClass.getTokenId().equals("")){

            Intent homeIntent= new Intent(context,HomeActivityForLeader.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(homeIntent);

        }

        if (!realmManagerClass.getTokenIdInFollower().equals("")){

            Intent homeIntent= new Intent(context,HomeActivityForFollower.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(homeIntent);
        }

    }
}
