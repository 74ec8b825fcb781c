/*
 * The component's method that fills the messaging service's injected fields.
 */
package app.util.messaging;

import com.belronex.passengerapp.service.PassengerAppMessagingService;

public interface PassengerAppMessagingServiceInjector {
    void inject(PassengerAppMessagingService service);
}
