// Stand-in for Google Pay's AutoResolveHelper (Google Pay can't be had here): shows the payment
// sheet's outcome to the activity as an activity result on the request code: RESULT_OK with the
// payment data, or RESULT_FIRST_USER (the sheet's error) when the task failed.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        Intent sheet = new Intent(activity, PaymentSheetActivity.class);
        if (task.isSuccessful()) {
            sheet.putExtra(PaymentData.EXTRA_PAYMENT_DATA, task.getResult().toJson());
        }
        activity.startActivityForResult(sheet, requestCode);
    }
}
