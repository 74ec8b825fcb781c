// Stand-in for Google Pay's payment sheet (Google Pay can't be had here): hands the payment data it
// was opened with back to the calling activity, or the sheet's error when it has none.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentSheetActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra(PaymentData.EXTRA_PAYMENT_DATA);
        if (json != null) {
            setResult(RESULT_OK, new Intent().putExtra(PaymentData.EXTRA_PAYMENT_DATA, json));
        } else {
            setResult(RESULT_FIRST_USER);
        }
        finish();
    }
}
