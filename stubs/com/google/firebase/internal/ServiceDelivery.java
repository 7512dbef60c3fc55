// Helper of the Firebase stand-ins (no counterpart in the real SDK): hands a push event to the
// app's messaging service, the service the manifest declares for
// com.google.firebase.MESSAGING_EVENT, on the main thread, as Google Play services would start it.
package com.google.firebase.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

public final class ServiceDelivery {

    private ServiceDelivery() {
    }

    public static void deliver(Context context, Consumer<FirebaseMessagingService> event) {
        MainThread.post(() -> {
            Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
            for (ResolveInfo info : services) {
                FirebaseMessagingService service = create(context, info.serviceInfo.name);
                service.onCreate();
                event.accept(service);
                service.onDestroy();
            }
        });
    }

    private static FirebaseMessagingService create(Context context, String className) {
        try {
            FirebaseMessagingService service = (FirebaseMessagingService) Class
                    .forName(className, true, FirebaseMessagingService.class.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, context);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start the messaging service " + className, e);
        }
    }
}
