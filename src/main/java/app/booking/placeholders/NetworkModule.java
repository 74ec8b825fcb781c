/*
 * Provides the items validator: it null-checks the given module, then returns a new
 * ItemsValidatorImpl on each call.
 */
package app.booking.placeholders;

import java.util.Objects;

import validation.items.ItemsValidator;
import validation.items.ItemsValidatorImpl;

public final class NetworkModule implements t.a.a {
    public static ItemsValidator provideInteractor(ItemsValidatorModule itemsValidatorModule) {
        Objects.requireNonNull(itemsValidatorModule);
        return new ItemsValidatorImpl();
    }
}
