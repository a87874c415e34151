/*
 * Holds a purchase amount, its currency, an extras Bundle and an r_2 payload in final fields, each
 * stored by the constructor exactly as passed.
 */
package purchase;

import android.os.Bundle;

import com.facebook.appevents.r_2;

import java.math.BigDecimal;
import java.util.Currency;

public final class PurchaseParams {
    public final Bundle extras;
    public final r_2 payload;
    public final BigDecimal amount;
    public final Currency currency;

    public PurchaseParams(BigDecimal amount, Currency currency, Bundle extras, r_2 payload) {
        this.amount = amount;
        this.currency = currency;
        this.extras = extras;
        this.payload = payload;
    }
}
