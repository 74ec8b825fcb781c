/*
 * A component manager is built on first need and then shared. onCreate uses it before Firebase's
 * own setup, and the final callbacks keep every subclass on the f and h route.
 */
package app.util.messaging;

import com.belronex.passengerapp.service.PassengerAppMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The messaging service's injecting base: onCreate injects the service from its component, and the
 * messaging calls reach the app's service as f (a message) and h (a new token).
 */
public abstract class MessagingServiceBase extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a finished
        // manager, and the locked recheck makes sure only one manager is built per service.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * The cast requires the concrete service to be a PassengerAppMessagingService; any other
     * subclass gets a ClassCastException.
     */
    @Override
    public void onCreate() {
        ((PassengerAppMessagingServiceInjector) generatedComponent()).inject((PassengerAppMessagingService) this);
        // Injection comes first so the fields are set before the base class runs anything.
        super.onCreate();
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        f(message);
    }

    @Override
    public final void onNewToken(String token) {
        h(token);
    }

    public abstract void f(RemoteMessage message);

    public abstract void h(String token);
}
